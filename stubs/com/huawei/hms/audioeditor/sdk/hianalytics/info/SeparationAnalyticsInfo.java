package com.huawei.hms.audioeditor.sdk.hianalytics.info;

/**
 * Stand-in for the SDK's analytics record of a separation: it holds the values and reports nothing.
 */
public class SeparationAnalyticsInfo {
    long startTime;
    long timeStamp;
    int sampleDep;
    int channels;
    int sampleRate;
    String fileType;
    String type;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setSampleDep(int sampleDep) {
        this.sampleDep = sampleDep;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setType(String type) {
        this.type = type;
    }
}
