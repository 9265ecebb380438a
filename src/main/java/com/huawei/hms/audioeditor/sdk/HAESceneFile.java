package com.huawei.hms.audioeditor.sdk;

import com.huawei.hms.audioeditor.common.agc.HAEApplication;
import com.huawei.hms.audioeditor.sdk.engine.audio.RequestParas;
import com.huawei.hms.audioeditor.sdk.engine.audio.SoundGroundFileProcessor;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.AbilityInfoHelper;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventAudioAbilityInfo;

public class HAESceneFile extends SoundGroundFileProcessor {
    /**
     * Scene file processing
     */
    public HAESceneFile() {
        abilityName = "Scene";
        abilityInfo = new EventAudioAbilityInfo();
    }

    /**
     * Set and use the scene type for the audio
     *
     * @param inputPath File path
     * @param outPutPath File output path
     * @param fileName File name
     * @param callback callback
     */
    public void applyAudioFile(String inputPath, String outPutPath, String fileName,
                               ChangeSoundCallback callback) {
        RequestParas param = requestParas;
        // A scene must be set first. Missing parameters or an etModule of 0 release the processor
        // and fail with 2008.
        if (param == null || param.getEtModule() == 0) {
            release();
            if (callback != null) {
                callback.onFail(2008);
            }
            return;
        }
        AbilityInfoHelper.setEnvironmentType(param.getEnvironmentType(), abilityInfo);
        super.applyFile(HAEApplication.getInstance().getAppContext(), inputPath, outPutPath, fileName,
                callback);
    }

    /**
     * Set the scene type used for processing the file
     *
     * @param environmentType to describe the use scene type, 0 to 3
     */
    public void setTypeOfFile(int environmentType) {
        // Ignored while a file is being processed, so a run keeps the scene it started with.
        if (isProcessing()) {
            return;
        }
        // Values other than 0 to 3 are ignored without error, and the previous setting stays.
        if (environmentType != 0 && environmentType != 1
                && environmentType != 2 && environmentType != 3) {
            return;
        }
        // A new parameter set each time, so only the scene module and type are carried over.
        RequestParas param = new RequestParas();
        param.setEtModule(1);
        param.setEnvironmentType(environmentType);
        super.setRequestParas(param);
    }
}
