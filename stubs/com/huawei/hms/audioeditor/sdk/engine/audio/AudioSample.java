package com.huawei.hms.audioeditor.sdk.engine.audio;

/**
 * The shape of interleaved PCM: sample format, rate and channels.
 */
public class AudioSample {

    private final SampleFormat sampleFormat;
    private final int sampleRate;
    private final int channels;

    public AudioSample(SampleFormat sampleFormat, int sampleRate, int channels) {
        this.sampleFormat = sampleFormat;
        this.sampleRate = sampleRate;
        this.channels = channels;
    }

    public SampleFormat getSampleFormat() {
        return sampleFormat;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannels() {
        return channels;
    }

    /** Bytes of one sample of one channel. */
    public int getBytesPerSample() {
        switch (sampleFormat) {
            case HMC_SAMPLE_FMT_U8:
                return 1;
            case HMC_SAMPLE_FMT_S16:
                return 2;
            default:
                return 4;
        }
    }
}
