package com.huawei.hms.audioeditor.sdk.bean;

/**
 * The audio volume returned by a callback
 */
public class HAEAudioVolumeObject implements Comparable<HAEAudioVolumeObject>{

    /**
     * Volume and max value can only be set through the three-argument constructor. The no-argument
     * constructor leaves them at 0.
     */
    private long mTime;

    private int mVolume;

    private int mMaxValue;

    public HAEAudioVolumeObject() {
    }

    /**
     * Returns the maximum value that can be obtained
     *
     * @return int
     */
    public int getMaxValue() {
        return mMaxValue;
    }

    /**
     * Returns the timestamp on the audio
     *
     * @return long
     */
    public long getTime() {
        return mTime;
    }

    /**
     * Returns the volume at the time the callback is executed
     *
     * @return int
     */
    public int getVolume() {
        return mVolume;
    }

    /**
     *  Sets the timestamp on the audio
     * @param time Timestamp on audio
     */
    public void setTime(long time) {
        mTime = time;
    }

    @Override
    public String toString() {
        // Leaves out mMaxValue.
        return "HAEAudioVolumeObject{" + "mTime=" + mTime + ", mVolume=" + mVolume + '}';
    }

    /**
     * Constructors
     *
     * @param time Timestamp on audio
     * @param volume The volume at the time the callback is executed
     * @param maxValue The maximum value that can be obtained
     */
    public HAEAudioVolumeObject(long time, int volume, int maxValue) {
        mTime = time;
        mVolume = volume;
        mMaxValue = maxValue;
    }

    @Override
    public int compareTo(HAEAudioVolumeObject object) {
        // Orders by timestamp only, earliest first. Two objects with the same time compare as 0
        // whatever their volumes.
        return (int) (this.getTime() - object.getTime());
    }
}
