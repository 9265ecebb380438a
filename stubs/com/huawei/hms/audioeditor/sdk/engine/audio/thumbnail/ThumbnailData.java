package com.huawei.hms.audioeditor.sdk.engine.audio.thumbnail;

/**
 * What the thumbnail store keeps of an audio file's cached wave (JSON, in its file_db).
 */
public class ThumbnailData {
    public String checkSum;
    public String filePath;
    public int maxVolume;
    public int channelCount;
    public int blockAlign;
    public int decodeSpaceTime;
    public boolean isSuccess;
    public long lastParsedPosition;
}
