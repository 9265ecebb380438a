/*
 * Applies an equalizer to streamed PCM audio. setEqParams checks and stores the band gains and
 * raises paramsChanged when they differ from the stored ones. applyPcmData passes data to the
 * inherited processData under the lock, which ends in the applyEffect override here. That override
 * builds the SoundGround engine from the current gains on first use, or pushes rebuilt parameters
 * to an existing engine when paramsChanged is set, then processes the buffer frame by frame in
 * place. The lock also guards release, setAudioFormat and the gain update, so the engine is never
 * replaced or freed mid-frame.
 */
package com.huawei.hms.audioeditor.sdk;

import android.content.Context;

import com.huawei.hms.audioeditor.common.agc.HAEApplication;
import com.huawei.hms.audioeditor.sdk.engine.audio.RequestParas;
import com.huawei.hms.audioeditor.sdk.engine.audio.SoundGround;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.AbilityInfoHelper;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventAudioAbilityInfo;
import com.huawei.hms.audioeditor.sdk.operations.StringUtils;

import java.util.Arrays;

public class HAEEqualizerStream extends AudioStreamBase {
    /**
     * Enables the EQ module and gives the left and right channels the same gains, each as its own
     * copy, so the engine's arrays never alias eqGains.
     */
    private RequestParas buildRequestParas() {
        RequestParas requestParas = new RequestParas();
        requestParas.setEqModule(1);
        requestParas.setsEQLGain(eqGains.clone());
        requestParas.setsEQRGain(eqGains.clone());
        return requestParas;
    }

    private final Object lock = new Object();
    /**
     * Starts from a copy of the defaults, so the shared constant is never modified through this
     * field.
     */
    private int[] eqGains = AudioParameters.EQUALIZER_DEFAULT_VALUE.clone();
    /**
     * Raised by setEqParams on a real change and cleared by applyEffect once the new parameters
     * reach an existing engine.
     */
    private boolean paramsChanged;

    private SoundGround soundGround;

    public HAEEqualizerStream() {
        abilityName = "Equalizer";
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
        // The engine is created lazily on the first processed buffer; if the context is null or
        // construction throws, soundGround stays null, this buffer is returned unprocessed and
        // creation is retried on the next call.
        if (null == soundGround) {
            try {
                Context context = HAEApplication.getInstance().getAppContext().getApplicationContext();
                if (context != null) {
                    soundGround = new SoundGround(context.getAssets(), buildRequestParas());
                }
            } catch (Exception e) {
                StringUtils.logException(e, StringUtils.newStringBuilder("new SoundGround error : "), "HAEEqualizerStream");
            }
        } else if (paramsChanged) {
            soundGround.updateParams(buildRequestParas());
            paramsChanged = false;
        }

        if (soundGround != null) {
            // Only whole frames are processed: for example, with 1000 bytes and a frameSize of
            // 480, two frames run and the trailing 40 bytes are left as they were.
            int pcmPackage = inputPcmData.length / frameSize;

            byte[] everyFramePCM = new byte[frameSize];
            for (int i = 0; i < pcmPackage; i++) {
                System.arraycopy(inputPcmData, i * frameSize, everyFramePCM, 0, frameSize);
                byte[] outputData = soundGround.processFrame(everyFramePCM);
                // Each processed frame overwrites the same slice of the input array, so one
                // scratch buffer serves every frame.
                System.arraycopy(outputData, 0, inputPcmData, i * frameSize, frameSize);
            }
            // convertBack runs only when the engine exists and the base class set needConvert;
            // without an engine the data is returned as received.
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
            // Passes 48000 as the fourth argument to the base setFormat and returns its result
            // code.
            return super.setFormat(channelCount, bitPerSample, samplePerSec, 48000);
        }
    }

    /**
     * The base values are used to generate the file settings in the equalizer.
     * Values range from -10 to +10.
     *
     * @param newEqGains  Equalizer value array.
     * @return  0: success
     *          others: failure
     */
    public int setEqParams(int[] newEqGains) {
        int ret = 0;
        // A null array or a wrong length fails at once and leaves the stored gains unchanged.
        if (null == newEqGains || newEqGains.length != AudioParameters.EQUALIZER_PARAMS_LENGTH) {
            ret = ERROR_PARAMETER;
        } else {
            // Any gain outside -10..10 sets the error code; the array is still stored below, and
            // only the return value and paramsValid reflect the error.
            for (int param : newEqGains) {
                if (param < -10 || param > 10) {
                    ret = ERROR_PARAMETER;
                    break;
                }
            }

            synchronized (lock) {
                // paramsChanged is raised only on an actual difference, so resending the same
                // gains never triggers an engine update; the clone keeps later edits by the caller
                // from reaching eqGains.
                if (!Arrays.equals(eqGains, newEqGains)) {
                    paramsChanged = true;
                }
                eqGains = newEqGains.clone();
            }

            AbilityInfoHelper.setEqualizerParams(eqGains, abilityInfo);
        }
        // paramsValid follows the result of the most recent call.
        paramsValid = ret == 0;
        return ret;
    }

}
