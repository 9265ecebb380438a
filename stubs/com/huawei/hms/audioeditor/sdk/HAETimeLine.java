package com.huawei.hms.audioeditor.sdk;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;
import com.huawei.hms.audioeditor.sdk.lane.HAELane;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's timeline: its audio lanes, top to bottom.
 */
public class HAETimeLine {

    private final List<HAEAudioLane> audioLanes = new ArrayList<>();

    public HAEAudioLane appendAudioLane() {
        HAEAudioLane lane = new HAEAudioLane();
        lane.setIndex(audioLanes.size());
        audioLanes.add(lane);
        return lane;
    }

    public HAEAudioLane getAudioLane(int index) {
        return index < 0 || index >= audioLanes.size() ? null : audioLanes.get(index);
    }

    public List<HAEAudioLane> getAllAudioLane() {
        return audioLanes;
    }

    /** The asset, muted as the lane it goes back to is. */
    public HAEAsset updateAssetMute(HAEAudioAsset asset, HAEAudioLane lane) {
        asset.setMute(lane.getMute() == HAEAudioLane.MUTE_OFF);
        return asset;
    }

    /**
     * Moves the asset at {@code index} of {@code from} to {@code newStartTime} on {@code to} (the same lane or
     * another), keeping its length; false, and nothing moved, where it would overlap there.
     */
    public boolean moveLaneAsset(HAELane from, HAELane to, int index, long newStartTime) {
        HAEAsset asset = from.getAssetByIndex(index);
        if (asset == null || to == null) {
            return false;
        }
        long oldStartTime = asset.getStartTime();
        long duration = asset.getDuration();
        from.removeAssetByIndex(index);
        if (to.addAsset(asset, newStartTime, duration)) {
            return true;
        }
        from.addAsset(asset, oldStartTime, duration);
        return false;
    }
}
