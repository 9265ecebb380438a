package com.huawei.hms.audioeditor.sdk.engine.audio;

/**
 * The PCM shape the speed engine works on: channels, sample rate and bits per sample.
 */
public class AudioSpeedParameters {

    private final int channel;
    private final int sampleRate;
    private final int bitRate;

    public AudioSpeedParameters(int channel, int sampleRate, int bitRate) {
        this.channel = channel;
        this.sampleRate = sampleRate;
        this.bitRate = bitRate;
    }

    public int getChannel() {
        return channel;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getBitRate() {
        return bitRate;
    }
}
