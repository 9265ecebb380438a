package com.huawei.hms.audioeditor.sdk.asset;

import java.util.UUID;

/**
 * A piece of media placed on a lane: the file, the part of it that plays (trimmed at both ends, in the file's
 * time) and where it plays on the timeline (start and end, in timeline ms).
 */
public abstract class HAEAsset {

    /** The kinds of asset. */
    public enum HAEAssetType {
        AUDIO
    }

    private String uuid = UUID.randomUUID().toString();
    private final String path;
    private final long originLength;
    private int index = -1;
    private int laneIndex = -1;
    private long startTime;
    private long endTime;
    private long trimIn;
    private long trimOut;

    protected HAEAsset(String path, long originLength) {
        this.path = path;
        this.originLength = originLength;
        this.endTime = originLength;
    }

    public abstract HAEAssetType getType();

    /** A copy with its own uuid, not on a lane. */
    public abstract HAEAsset copy();

    protected <T extends HAEAsset> T copyTo(T copy) {
        HAEAsset c = copy;
        c.startTime = startTime;
        c.endTime = endTime;
        c.trimIn = trimIn;
        c.trimOut = trimOut;
        return copy;
    }

    public String getUuid() {
        return uuid;
    }

    public String getPath() {
        return path;
    }

    public long getOriginLength() {
        return originLength;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getLaneIndex() {
        return laneIndex;
    }

    public void setLaneIndex(int laneIndex) {
        this.laneIndex = laneIndex;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getDuration() {
        return endTime - startTime;
    }

    public long getTrimIn() {
        return trimIn;
    }

    public long getTrimOut() {
        return trimOut;
    }

    /** Places the asset at {@code startTime}, playing for {@code duration}. */
    public void setTime(long startTime, long duration) {
        this.startTime = startTime;
        this.endTime = startTime + duration;
    }

    public void setTrim(long trimIn, long trimOut) {
        this.trimIn = trimIn;
        this.trimOut = trimOut;
    }

    /** Moves the asset along the timeline by {@code offset} ms. */
    public void movePosition(long offset) {
        startTime += offset;
        endTime += offset;
    }
}
