/*
 * Final fields for PCM bytes, sample rate, channel and format, set only through the Builder; unset
 * Builder fields give null or 0.
 */
package com.huawei.hms.audioeditor.sdk.engine.dubbing;

/**
 * Stand-in for the SDK's AI dubbing audio fragment: PCM data with its sample rate, channel mask and encoding.
 */
public class HAEAiDubbingAudioInfo {
    private final byte[] audioData;
    private final int sampleRate;
    private final int channel;
    private final int audioFormat;

    private HAEAiDubbingAudioInfo(Builder builder) {
        audioData = builder.audioData;
        sampleRate = builder.sampleRate;
        channel = builder.channel;
        audioFormat = builder.audioFormat;
    }

    public byte[] getAudioData() {
        return audioData;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannel() {
        return channel;
    }

    public int getAudioFormat() {
        return audioFormat;
    }

    /** Builds an audio fragment. */
    public static class Builder {
        private byte[] audioData;
        private int sampleRate;
        private int channel;
        private int audioFormat;

        public Builder setAudioData(byte[] audioData) {
            this.audioData = audioData;
            return this;
        }

        public Builder setSampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
            return this;
        }

        public Builder setChannel(int channel) {
            this.channel = channel;
            return this;
        }

        public Builder setAudioFormat(int audioFormat) {
            this.audioFormat = audioFormat;
            return this;
        }

        public HAEAiDubbingAudioInfo build() {
            return new HAEAiDubbingAudioInfo(this);
        }
    }
}
