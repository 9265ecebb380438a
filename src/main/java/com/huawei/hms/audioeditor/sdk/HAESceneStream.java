/*
 * Applies a scene (environment) effect to streamed PCM audio. setEnvironmentType checks and stores
 * the type and raises paramsChanged on a valid change. applyPcmData runs the inherited processData
 * under the lock, which ends in applyEffect. That method creates the SoundGround engine on first
 * use or pushes rebuilt parameters when paramsChanged is set, then processes whole frames in
 * place. The lock guards environmentType, paramsChanged and soundGround across processing,
 * release, format setup and type updates.
 */
package com.huawei.hms.audioeditor.sdk;

import android.content.Context;

import com.huawei.hms.audioeditor.common.agc.HAEApplication;
import com.huawei.hms.audioeditor.sdk.engine.audio.RequestParas;
import com.huawei.hms.audioeditor.sdk.engine.audio.SoundGround;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.AbilityInfoHelper;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventAudioAbilityInfo;
import com.huawei.hms.audioeditor.sdk.operations.StringUtils;

public class HAESceneStream extends AudioStreamBase {
    /**
     * The environment module is always enabled with the stored type, even when that type is -1,
     * and both channels get zero equalizer gains from newly allocated arrays.
     */
    private RequestParas buildRequestParas() {
        RequestParas requestParas = new RequestParas();
        requestParas.setEtModule(1);
        requestParas.setEnvironmentType(environmentType);
        requestParas.setsEQLGain(new int[AudioParameters.EQUALIZER_PARAMS_LENGTH]);
        requestParas.setsEQRGain(new int[AudioParameters.EQUALIZER_PARAMS_LENGTH]);
        return requestParas;
    }

    private final Object lock = new Object();

    /**
     * -1 until a type is set; setEnvironmentType also accepts -1 as a valid value.
     */
    private int environmentType = -1;
    private boolean paramsChanged;

    private SoundGround soundGround;

    public HAESceneStream() {
        abilityName = "Scene";
        abilityInfo = new EventAudioAbilityInfo();
    }

    /**
     * use for calculate after setting the base parameters
     *
     * @param data pcm data
     * @return data after calculate
     */
    public byte[] applyPcmData(byte[] data) {
        synchronized (lock) {
            return processData(data);
        }
    }

    @Override
    byte[] applyEffect(byte[] inputPcmData) {
        // Lazily built from the current type; on a null context or an exception it stays null, the
        // buffer passes through unchanged and creation is retried on the next call.
        if (null == soundGround) {
            try {
                Context context = HAEApplication.getInstance().getAppContext().getApplicationContext();
                if (context != null) {
                    soundGround = new SoundGround(context.getAssets(), buildRequestParas());
                }
            } catch (Exception e) {
                StringUtils.logException(e, StringUtils.newStringBuilder("new SoundGround error : "), "HAESceneStream");
            }
        } else if (paramsChanged) {
            soundGround.updateParams(buildRequestParas());
            paramsChanged = false;
        }

        if (soundGround != null) {
            // Only whole frames are processed; for example, 1000 bytes with a frameSize of 480
            // gives two frames, and the last 40 bytes are left untouched.
            int pcmPackage = inputPcmData.length / frameSize;

            byte[] everyFramePCM = new byte[frameSize];
            for (int i = 0; i < pcmPackage; i++) {
                System.arraycopy(inputPcmData, i * frameSize, everyFramePCM, 0, frameSize);
                byte[] outputData = soundGround.processFrame(everyFramePCM);
                // Output goes back into the same slice of the input array, so one scratch frame
                // buffer is reused for every frame.
                System.arraycopy(outputData, 0, inputPcmData, i * frameSize, frameSize);
            }
            if (needConvert) {
                inputPcmData = convertBack(inputPcmData);
            }
        }
        return inputPcmData;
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
            // Passes 48000 as the fourth argument to setFormat, as the equalizer and sound field
            // streams also do.
            return super.setFormat(channelCount, bitPerSample, samplePerSec, 48000);
        }
    }

    /**
     * Specifies the audioDataStream scene type of the environment.
     * @param environmentType  Scene type, 0 to 3, or -1.
     * @return  0: success
     *          others: failure
     */
    public int setEnvironmentType(int environmentType) {
        int ret = 0;
        // Only 0 to 3 and -1 pass; any other value makes paramsValid false and returns
        // ERROR_PARAMETER.
        if (0 != environmentType
                && 1 != environmentType
                && 2 != environmentType
                && 3 != environmentType
                && -1 != environmentType) {
            paramsValid = false;
            ret = ERROR_PARAMETER;
        } else {
            paramsValid = true;
            AbilityInfoHelper.setEnvironmentType(environmentType, abilityInfo);
        }
        // A rejected type is still stored but never raises paramsChanged, so it reaches the engine
        // only if the engine is created while it is stored or a later valid change triggers an
        // update.
        synchronized (lock) {
            if (ret == 0 && this.environmentType != environmentType) {
                paramsChanged = true;
            }
            this.environmentType = environmentType;
        }
        return ret;
    }
}
