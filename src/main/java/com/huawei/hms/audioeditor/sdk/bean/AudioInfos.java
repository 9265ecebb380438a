package com.huawei.hms.audioeditor.sdk.bean;

/**
 * Audio information
 */
public class AudioInfos {
    /**
     * All fields start at 0 or false. The audio therefore counts as not valid until
     * setValidAudio(true) is called.
     */
    private int sampleRate; //Default sampling rate.

    private int channels; //Number of channels.

    private int sampleFmt; //Default format.

    private boolean isValidAudio; //Whether the current audio information is valid.

    private long duration; //duration.

    /**
     * Get the audio duration
     *
     * @return long
     */
    public long getDuration() {
        return duration;
    }

    /**
     * get Channels
     *
     * @return int
     */
    public int getChannels() {
        return channels;
    }

    /**
     * Get the number of bits sampled per audio
     *
     * @return int
     */
    public int getSampleDep() {
        // Maps the format code to bits per sample. Codes 0-4 and 5-9 give the same sequence: 8,
        // 16, 32, 32, 64. For example, sampleFmt 6 gives 16. Any other code, negative ones
        // included, gives 0, so callers must handle 0 rather than expect an exception.
        int sampleDep = 0;
        switch (sampleFmt) {
            case 0:
                sampleDep = 8;
                break;
            case 1:
                sampleDep = 16;
                break;
            case 2:
                sampleDep = 32;
                break;
            case 3:
                sampleDep = 32;
                break;
            case 4:
                sampleDep = 64;
                break;
            case 5:
                sampleDep = 8;
                break;
            case 6:
                sampleDep = 16;
                break;
            case 7:
                sampleDep = 32;
                break;
            case 8:
                sampleDep = 32;
                break;
            case 9:
                sampleDep = 64;
                break;
            default:
                break;
        }
        return sampleDep;
    }

    /**
     * Get the audio sampling bit format
     *
     * @return int
     */
    public int getSampleFmt() {
        return sampleFmt;
    }

    /**
     * Get the audio sampling rate
     *
     * @return int
     */
    public int getSampleRate() {
        return sampleRate;
    }

    /**
     * Get whether it is a valid audio
     *
     * @return boolean
     */
    public boolean isValidAudio() {
        return isValidAudio;
    }

    /**
     * Set whether valid audio
     *
     * @param hasValidAudio Is valid audio
     */
    public void setValidAudio(boolean hasValidAudio) {
        this.isValidAudio = hasValidAudio;
    }

    @Override
    public String toString() {
        return "AudioInfos{" + "sampleRate=" + sampleRate + ", channels=" + channels + ", sampleFmt=" + sampleFmt
            + ", isValidAudio=" + isValidAudio + ", duration=" + duration + '}';
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public void setSampleFmt(int sampleFmt) {
        this.sampleFmt = sampleFmt;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
