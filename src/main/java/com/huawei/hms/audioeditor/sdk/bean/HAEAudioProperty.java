package com.huawei.hms.audioeditor.sdk.bean;

/**
 * Audio attribute
 */
public class HAEAudioProperty {

    private int channels;

    private int encodeFormat;

    private int sampleRate;

    /**
     * Get audio channels
     *
     * @return int
     */
    public int getChannels() {
        return channels;
    }

    /**
     * Get the audio encoding format
     *
     * @return int
     */
    public int getEncodeFormat() {
        return encodeFormat;
    }

    /**
     * Get audio sampling rate
     *
     * @return int
     */
    public int getSampleRate() {
        return sampleRate;
    }

    /**
     * Set audio channels
     *
     * @param channels Number of audio channels
     */
    public void setChannels(int channels) {
        this.channels = channels;
    }

    /**
     * Set the audio encoding format. The default value is 0
     *
     * @param encodeFormat Audio encoding format
     */
    public void setEncodeFormat(int encodeFormat) {
        this.encodeFormat = encodeFormat;
    }

    /**
     * Set audio sampling rate
     *
     * @param sampleRate Audio sampling rate
     */
    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    /**
     * Leaves all three fields at 0; setEncodeFormat describes 0 as the default format.
     */
    public HAEAudioProperty() {
    }

    /**
     * Takes encodeFormat, sampleRate, channels in that order, which differs from the field order.
     * Swapping two int arguments compiles silently. For example, (0, 44100, 2) sets format 0, rate
     * 44100 and 2 channels.
     */
    public HAEAudioProperty(int encodeFormat, int sampleRate, int channels) {
        this.encodeFormat = encodeFormat;
        this.sampleRate = sampleRate;
        this.channels = channels;
    }
}
