package com.huawei.hms.audioeditor.sdk.decoder;

public class AudioFrame {

    private String taskId;
    private byte[] data;
    private int sampleRate;
    private boolean enabled;
    private int type;
    private boolean paused;
    private int channels;
    private int format;
    private int offset;
    private boolean muted;
    private boolean isFinal;

    AudioFrame(String taskId, byte[] bytes, int sampleRate, boolean enabled, int type, boolean paused, int channels, int format, int offset, boolean muted, boolean isFinal) {
        this.taskId = taskId;
        this.data = bytes.clone();
        this.sampleRate = sampleRate;
        this.enabled = enabled;
        this.type = type;
        this.paused = paused;
        this.channels = channels;
        this.format = format;
        this.offset = offset;
        this.muted = muted;
        this.isFinal = isFinal;
    }

    public boolean isFinal() {
        return isFinal;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getOffset() {
        return offset;
    }

    public int getChannels() {
        return channels;
    }

    public int getFormat() {
        return format;
    }

    public byte[] getData() {
        return data.clone();
    }

    public String getTaskId() {
        return taskId;
    }

    public boolean isSegmentBoundary() {
        return type == 1 || type == -1;
    }

    public boolean isEndMarker() {
        return type == -1;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isMuted() {
        return muted;
    }

    public static class Builder {

        private String taskId;
        private byte[] data;
        private int sampleRate;
        private boolean enabled;
        private int type;
        private boolean paused;
        private int channels;
        private int format;
        private int offset;
        private boolean muted;
        private boolean isFinal;

        public Builder setTaskId(String taskId) {
            this.taskId = taskId;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setOffset(int offset) {
            this.offset = offset;
            return this;
        }

        public Builder setPaused(boolean paused) {
            this.paused = paused;
            return this;
        }

        public Builder setChannels(int channels) {
            this.channels = channels;
            return this;
        }

        public Builder setData(byte[] data) {
            this.data = data.clone();
            return this;
        }

        public Builder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public Builder setFinal(boolean aFinal) {
            isFinal = aFinal;
            return this;
        }

        public Builder setFormat(int format) {
            this.format = format;
            return this;
        }

        public Builder setSampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder copyFrom(AudioFrame audioFrame) {
            this.taskId = audioFrame.taskId;
            this.data = audioFrame.data;
            this.sampleRate = audioFrame.sampleRate;
            this.enabled = audioFrame.enabled;
            this.type = audioFrame.type;
            this.paused = audioFrame.paused;
            this.channels = audioFrame.channels;
            this.format = audioFrame.format;
            this.offset = audioFrame.offset;
            this.muted = audioFrame.muted;
            this.isFinal = audioFrame.isFinal;
            return this;
        }

        public AudioFrame build() {
            return new AudioFrame(
                    taskId,
                    data,
                    sampleRate,
                    enabled,
                    type,
                    paused,
                    channels,
                    format,
                    offset,
                    muted,
                    isFinal);
        }
    }
}
