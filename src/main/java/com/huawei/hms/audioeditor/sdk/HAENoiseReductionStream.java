package com.huawei.hms.audioeditor.sdk;

import com.huawei.hms.audioeditor.sdk.engine.audio.VqeVoice;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventAudioAbilityInfo;
import com.huawei.hms.audioeditor.sdk.operations.StringUtils;

public class HAENoiseReductionStream extends AudioStreamBase {

    private final Object lock = new Object();

    private VqeVoice vqeVoice;

    public HAENoiseReductionStream() {
        // This effect has no parameters to set, so the stream counts as valid from the start,
        // unlike the other streams.
        paramsValid = true;
        abilityName = "NoiseReduction";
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
        // Created lazily. If construction throws, the data is returned unprocessed and creation is
        // retried on the next call.
        if (null == vqeVoice) {
            try {
                vqeVoice = new VqeVoice();
            } catch (Exception e) {
                StringUtils.logException(e, StringUtils.newStringBuilder("new VqeVoice error : "),
                        "HAENoiseReductionStream");
            }
        }
        if (null != vqeVoice) {
            inputPcmData = vqeVoice.processPcm(inputPcmData);
            // convertBack runs only on data the engine has processed.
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
            if (vqeVoice != null) {
                vqeVoice.release();
                vqeVoice = null;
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
            // Passes 16000 as the last argument, where the equalizer, scene and sound field
            // streams pass 48000.
            return super.setFormat(channelCount, bitPerSample, samplePerSec, 16000);
        }
    }
}
