package com.huawei.hms.audioeditor.sdk;

import com.huawei.hms.audioeditor.common.agc.HAEApplication;
import com.huawei.hms.audioeditor.sdk.engine.audio.RequestParas;
import com.huawei.hms.audioeditor.sdk.engine.audio.SoundGroundFileProcessor;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.AbilityInfoHelper;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventAudioAbilityInfo;

/**
 * The equaliser on an audio file: ten band gains (-10..10 dB, e.g. an {@link AudioParameters} preset).
 */
public class HAEEqualizerFile extends SoundGroundFileProcessor {

    public HAEEqualizerFile() {
        abilityName = "Equalizer";
        abilityInfo = new EventAudioAbilityInfo();
    }

    /** Sets the gains; 2008 (and nothing set) unless there are ten, each -10..10. */
    public int setEqParams(int[] gains) {
        if (isProcessing() || gains == null || gains.length != AudioParameters.EQUALIZER_PARAMS_LENGTH) {
            return ERROR_PARAMETER;
        }
        for (int gain : gains) {
            if (gain < -10 || gain > 10) {
                return ERROR_PARAMETER;
            }
        }
        RequestParas param = new RequestParas();
        param.setEqModule(1);
        param.setsEQLGain(gains);
        param.setsEQRGain(gains);
        setRequestParas(param);
        return 0;
    }

    public void applyAudioFile(String inputPath, String outPutPath, String fileName, ChangeSoundCallback callback) {
        if (requestParas == null || requestParas.getEqModule() == 0) {
            release();
            if (callback != null) {
                callback.onFail(ERROR_PARAMETER);
            }
            return;
        }
        AbilityInfoHelper.setEqualizerParams(requestParas.getsEQLGain(), abilityInfo);
        applyFile(HAEApplication.getInstance().getAppContext(), inputPath, outPutPath, fileName, callback);
    }
}
