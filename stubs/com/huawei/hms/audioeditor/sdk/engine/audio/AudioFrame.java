package com.huawei.hms.audioeditor.sdk.engine.audio;

/**
 * A block of interleaved PCM with its time stamp (ms) and shape. It keeps its own copy of the data.
 */
public class AudioFrame {

    private final long timeStamp;
    private byte[] data;
    private final int bitDepth;
    private final int channels;
    private final int sampleRate;

    public AudioFrame(long timeStamp, byte[] data, int bitDepth, int channels, int sampleRate) {
        this.timeStamp = timeStamp;
        this.data = data == null ? new byte[0] : data.clone();
        this.bitDepth = bitDepth;
        this.channels = channels;
        this.sampleRate = sampleRate;
    }

    public AudioFrame copy() {
        return new AudioFrame(timeStamp, data, bitDepth, channels, sampleRate);
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getBitDepth() {
        return bitDepth;
    }

    public int getChannels() {
        return channels;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getExtra() {
        return sampleRate;
    }
}
