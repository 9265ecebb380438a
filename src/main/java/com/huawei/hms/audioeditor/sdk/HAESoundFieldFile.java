package com.huawei.hms.audioeditor.sdk;

import com.huawei.hms.audioeditor.common.agc.HAEApplication;
import com.huawei.hms.audioeditor.sdk.engine.audio.RequestParas;
import com.huawei.hms.audioeditor.sdk.engine.audio.SoundGroundFileProcessor;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.AbilityInfoHelper;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventAudioAbilityInfo;

public class HAESoundFieldFile extends SoundGroundFileProcessor {
    /**
     * Sound effect processing class
     */
    public HAESoundFieldFile() {
        abilityName = "SoundField";
        abilityInfo = new EventAudioAbilityInfo();
    }

    /**
     * Set and use the sound field type for the audio
     *
     * @param inputPath File path
     * @param outPutPath File output path
     * @param fileName File name
     * @param callback callback
     */
    public void applyAudioFile(String inputPath, String outPutPath, String fileName,
                               ChangeSoundCallback callback) {
        RequestParas param = requestParas;
        // A sound field must be set first. Missing parameters or a surround module of 0 release
        // the processor and fail with 2008.
        if (param == null || param.getSurroundModule() == 0) {
            release();
            if (callback != null) {
                callback.onFail(2008);
            }
            return;
        }
        AbilityInfoHelper.setSurroundType(param.getSurroundType(), abilityInfo);
        super.applyFile(HAEApplication.getInstance().getAppContext(), inputPath, outPutPath, fileName,
                callback);
    }

    /**
     * Set the sound field type used for processing the file
     *
     * @param surroundType to describe the sound field type, 0 to 3
     */
    public void setTypeOfFile(int surroundType) {
        // Ignored while a file is being processed, so a run keeps the type it started with.
        if (isProcessing()) {
            return;
        }
        // Values other than 0 to 3 are ignored without error, and the previous setting stays.
        if (surroundType != 0 && surroundType != 1
                && surroundType != 2
                && surroundType != 3) {
            return;
        }
        // A new parameter set each time, so only the surround module and type are carried over.
        RequestParas param = new RequestParas();
        param.setSurroundModule(1);
        param.setSurroundType(surroundType);
        super.setRequestParas(param);
    }

}
