package com.huawei.hms.audioeditor.sdk.lane;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;

import java.util.ArrayList;
import java.util.List;

/**
 * A lane of the timeline: assets in time order, none overlapping another. An asset's index is its place in the
 * lane.
 */
public class HAELane {

    /** Which end of an asset a trim moves. */
    public enum HAETrimType {
        TRIM_IN,
        TRIM_OUT
    }

    /** The kind of a lane. */
    public enum HAELaneType {
        AUDIO
    }

    private final List<HAEAsset> assets = new ArrayList<>();
    private final HAELaneType type;
    private int index = -1;

    public HAELane(HAELaneType type) {
        this.type = type;
    }

    public HAELaneType getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
        for (HAEAsset asset : assets) {
            asset.setLaneIndex(index);
        }
    }

    public List<HAEAsset> getAssets() {
        return assets;
    }

    public HAEAsset getAssetByIndex(int index) {
        return index < 0 || index >= assets.size() ? null : assets.get(index);
    }

    public HAEAsset getAssetByUuid(String uuid) {
        for (HAEAsset asset : assets) {
            if (asset.getUuid().equals(uuid)) {
                return asset;
            }
        }
        return null;
    }

    /** Places the asset at {@code startTime} for {@code duration} ms; false where it would overlap another. */
    public boolean addAsset(HAEAsset asset, long startTime, long duration) {
        if (asset == null || startTime < 0 || duration <= 0 || overlaps(null, startTime, startTime + duration)) {
            return false;
        }
        asset.setTime(startTime, duration);
        int position = 0;
        while (position < assets.size() && assets.get(position).getStartTime() < startTime) {
            position++;
        }
        return insertAsset(asset, position);
    }

    /** Puts the asset at {@code index} as it is. */
    public boolean insertAsset(HAEAsset asset, int index) {
        if (asset == null || index < 0 || index > assets.size()) {
            return false;
        }
        assets.add(index, asset);
        updateIndices();
        return true;
    }

    public boolean removeAssetByIndex(int index) {
        if (index < 0 || index >= assets.size()) {
            return false;
        }
        assets.remove(index);
        updateIndices();
        return true;
    }

    /** Removes the asset; with {@code ripple} the assets after it move left to close the gap. */
    public boolean deleteAsset(int index, boolean ripple) {
        HAEAsset removed = getAssetByIndex(index);
        if (removed == null || !removeAssetByIndex(index)) {
            return false;
        }
        if (ripple) {
            for (int i = index; i < assets.size(); i++) {
                assets.get(i).movePosition(-removed.getDuration());
            }
        }
        return true;
    }

    /**
     * Trims the asset by {@code offset} timeline ms at one end (a negative offset gives back what was trimmed):
     * TRIM_IN moves its start right, TRIM_OUT its end left.
     */
    public boolean trimAsset(int index, long offset, HAETrimType trimType) {
        HAEAsset asset = getAssetByIndex(index);
        if (asset == null) {
            return false;
        }
        long source = Math.round(offset * speedOf(asset));
        long start = asset.getStartTime();
        long end = asset.getEndTime();
        long trimIn = asset.getTrimIn();
        long trimOut = asset.getTrimOut();
        if (trimType == HAETrimType.TRIM_IN) {
            start += offset;
            trimIn += source;
        } else {
            end -= offset;
            trimOut += source;
        }
        if (start >= end || start < 0 || trimIn < 0 || trimOut < 0 || overlaps(asset, start, end)) {
            return false;
        }
        asset.setTime(start, end - start);
        asset.setTrim(trimIn, trimOut);
        return true;
    }

    protected float speedOf(HAEAsset asset) {
        return 1f;
    }

    /** Whether [start, end) overlaps an asset of this lane other than {@code except}. */
    protected boolean overlaps(HAEAsset except, long start, long end) {
        for (HAEAsset other : assets) {
            if (other != except && start < other.getEndTime() && other.getStartTime() < end) {
                return true;
            }
        }
        return false;
    }

    protected void updateIndices() {
        for (int i = 0; i < assets.size(); i++) {
            assets.get(i).setIndex(i);
            assets.get(i).setLaneIndex(index);
        }
    }
}
