/*
 * Applies a sound field (surround) effect to streamed PCM audio, with -1 meaning the effect is
 * off. setSoundType checks and stores the type and raises paramsChanged on a valid change.
 * applyPcmData runs the inherited processData under the lock, ending in applyEffect. That method
 * creates the SoundGround engine on first use or pushes rebuilt parameters on a change, then
 * processes whole frames in place. The lock keeps updates to the type and the engine's lifetime
 * from overlapping with frame processing.
 */
package com.huawei.hms.audioeditor.sdk;

import android.content.Context;

import com.huawei.hms.audioeditor.common.agc.HAEApplication;
import com.huawei.hms.audioeditor.sdk.engine.audio.RequestParas;
import com.huawei.hms.audioeditor.sdk.engine.audio.SoundGround;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.AbilityInfoHelper;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventAudioAbilityInfo;
import com.huawei.hms.audioeditor.sdk.operations.StringUtils;

public class HAESoundFieldStream extends AudioStreamBase {

    /**
     * -1 maps to surround module 0 (off); any other stored type enables module 1 with that type.
     * Both channels always get zero equalizer gains.
     */
    private RequestParas buildRequestParas() {
        RequestParas requestParas = new RequestParas();
        if (surroundType != -1) {
            requestParas.setSurroundModule(1);
            requestParas.setSurroundType(surroundType);
        } else {
            requestParas.setSurroundModule(0);
        }
        requestParas.setsEQLGain(new int[AudioParameters.EQUALIZER_PARAMS_LENGTH]);
        requestParas.setsEQRGain(new int[AudioParameters.EQUALIZER_PARAMS_LENGTH]);
        return requestParas;
    }

    private final Object lock = new Object();

    /**
     * -1 by default, so an engine built before setSoundType is called has the surround module
     * turned off.
     */
    private int surroundType = -1;
    private boolean paramsChanged;

    private SoundGround soundGround;

    public HAESoundFieldStream() {
        abilityName = "SoundField";
        abilityInfo = new EventAudioAbilityInfo();
    }

    /**
     * use for calculate after setting the base parameters
     *
     * @param inputData pcm data
     * @return data after calculate
     */
    public byte[] applyPcmData(byte[] inputData) {
        synchronized (lock) {
            return processData(inputData);
        }
    }

    @Override
    byte[] applyEffect(byte[] inputData) {
        // Created lazily with the current type; if the context is null or construction throws, the
        // data passes through unprocessed and creation is retried on the next call.
        if (null == soundGround) {
            try {
                Context context = HAEApplication.getInstance().getAppContext().getApplicationContext();
                if (context != null) {
                    soundGround = new SoundGround(context.getAssets(), buildRequestParas());
                }
            } catch (Exception e) {
                StringUtils.logException(e, StringUtils.newStringBuilder("new SoundGround error : "), "HAESoundFieldStream");
            }
        } else if (paramsChanged) {
            soundGround.updateParams(buildRequestParas());
            paramsChanged = false;
        }

        if (soundGround != null) {
            // Integer division drops any partial frame: 1000 bytes with a frameSize of 480
            // processes two frames and leaves the last 40 bytes as they were.
            int pcmPackage = inputData.length / frameSize;

            byte[] everyFramePCM = new byte[frameSize];
            for (int i = 0; i < pcmPackage; i++) {
                System.arraycopy(inputData, i * frameSize, everyFramePCM, 0, frameSize);
                byte[] outputData = soundGround.processFrame(everyFramePCM);
                // Each result overwrites its own slice of the input, so the returned array is the
                // caller's buffer modified in place unless convertBack replaces it.
                System.arraycopy(outputData, 0, inputData, i * frameSize, frameSize);
            }
            if (needConvert) {
                inputData = convertBack(inputData);
            }
        }
        return inputData;
    }

    /**
     * release all resource
     */
    @Override
    public void release() {
        synchronized (lock) {
            super.release();
            if (soundGround != null) {
                soundGround.release();
                soundGround = null;
            }
        }
    }

    /**
     * Format the input data.
     *
     * @param channelCount Number of channels.
     * @param bitPerSample Number of bits per sample.
     * @param samplePerSec Sample rate.
     */
    public int setAudioFormat(int channelCount, int bitPerSample, int samplePerSec) {
        synchronized (lock) {
            // Passes 48000 as the fourth argument to the base setFormat and returns its result
            // code.
            return super.setFormat(channelCount, bitPerSample, samplePerSec, 48000);
        }
    }

    /**
     * Specifies the sound field type.
     * @param surroundType  Effect type, 0 to 3, or -1 to turn the effect off.
     * @return  0: success
     *          others: failure
     */
    public int setSoundType(int surroundType) {
        int ret = 0;
        // Accepts 0 to 3, or -1 to switch the effect off; anything else makes paramsValid false
        // and returns ERROR_PARAMETER.
        if (0 != surroundType
                && 1 != surroundType
                && 2 != surroundType
                && 3 != surroundType
                && -1 != surroundType) {
            paramsValid = false;
            ret = ERROR_PARAMETER;
        } else {
            paramsValid = true;
            AbilityInfoHelper.setSurroundType(surroundType, abilityInfo);
        }
        // paramsChanged is raised only for a valid value that differs from the stored one; a
        // rejected value is stored anyway but does not trigger an engine update on its own.
        synchronized (lock) {
            if (ret == 0 && this.surroundType != surroundType) {
                paramsChanged = true;
            }
            this.surroundType = surroundType;
        }
        return ret;
    }
}
