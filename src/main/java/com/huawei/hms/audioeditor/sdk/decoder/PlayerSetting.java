/*
 * Mutable holder for player output parameters: stream type, sample rate, channel config, audio
 * format and play mode. Setters return this so they can be chained, as in SpeakerListCallback.
 * Unset fields stay 0.
 */
package com.huawei.hms.audioeditor.sdk.decoder;

/**
 * Player Setting
 */
public class PlayerSetting {
    /**
     * stream type
     */
    private int streamType;

    /**
     * sampleRate
     */
    private int sampleRate;

    /**
     * audio channelConfig
     */
    private int channelConfig;

    /**
     * audio format
     */
    private int audioFormat;

    /**
     * mode type
     */
    private int playMode;

    public int getAudioFormat() {
        return audioFormat;
    }

    public int getChannelConfig() {
        return channelConfig;
    }

    public int getPlayMode() {
        return playMode;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getStreamType() {
        return streamType;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PlayerSetting{");
        sb.append("streamType=").append(streamType);
        // The label reads sampleRateInHz, although the field is sampleRate.
        sb.append(", sampleRateInHz=").append(sampleRate);
        sb.append(", channelConfig=").append(channelConfig);
        sb.append(", audioFormat=").append(audioFormat);
        sb.append(", playMode=").append(playMode);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Each setter overwrites its field and returns the same instance, so a chain builds a single
     * object.
     */
    public PlayerSetting setAudioFormat(int audioFormat) {
        this.audioFormat = audioFormat;
        return this;
    }

    public PlayerSetting setChannelConfig(int channelConfig) {
        this.channelConfig = channelConfig;
        return this;
    }

    public PlayerSetting setPlayMode(int playMode) {
        this.playMode = playMode;
        return this;
    }

    public PlayerSetting setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    public PlayerSetting setStreamType(int streamType) {
        this.streamType = streamType;
        return this;
    }
}
