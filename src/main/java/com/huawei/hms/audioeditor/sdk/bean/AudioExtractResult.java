/*
 * Plain mutable holder describing one audio item: name, path, MIME type, and the numeric duration,
 * size and add-time values. Setters store values exactly as given, with no checks. Fields that are
 * never set keep Java defaults: null for the Strings and 0 for the longs.
 */
package com.huawei.hms.audioeditor.sdk.bean;

/**
 * Extract the audio of the result
 */
public class AudioExtractResult {

    private long addTime;

    private long audioDuration;

    private String audioName;

    private String audioPath;

    private long audioSize;

    private String mimeType;

    public long getAddTime() {
        return addTime;
    }

    public long getAudioDuration() {
        return audioDuration;
    }

    public String getAudioName() {
        return audioName;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public long getAudioSize() {
        return audioSize;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setAudioDuration(long audioDuration) {
        this.audioDuration = audioDuration;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public void setAudioSize(long audioSize) {
        this.audioSize = audioSize;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    @Override
    public String toString() {
        // Prints name and path first, then duration, size, addTime and mimeType, not in
        // declaration order. A null String appears as the text null between the quotes, because
        // string concatenation converts null that way.
        return "AudioExtractResult{" + "audioName='" + audioName + '\'' + ", audioPath='" + audioPath + '\''
            + ", audioDuration=" + audioDuration + ", audioSize=" + audioSize + ", addTime=" + addTime
            + ", mimeType='" + mimeType + '\'' + '}';
    }
}
