/*
 * Wraps changing an audio asset's speed and pitch together as a history action. The old speed and
 * pitch are read from the asset when the operation is constructed, so it must be built before the
 * change is made. doApply and redo set the new pair and undo sets the old pair, each time by the
 * stored index.
 */
package com.huawei.hms.audioeditor.sdk.operations;

import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.history.HistoryAction;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;

/**
 * Undoable operation that changes the speed and pitch of an audio asset.
 */
public class SpeedChangeOperation extends HistoryAction {
    private HAEAudioLane lane;

    private HAEAudioAsset asset;

    private int index;

    private float newSpeed;

    private float newPitch;

    private float oldSpeed;

    private float oldPitch;

    public SpeedChangeOperation(HAEAudioLane lane, int index, float newSpeed, float newPitch) {
        super("变速");
        this.lane = lane;
        this.asset = (HAEAudioAsset) lane.getAssetByIndex(index);
        this.index = index;
        this.oldSpeed = asset.getSpeed();
        this.newSpeed = newSpeed;
        this.oldPitch = asset.getPitch();
        this.newPitch = newPitch;
    }

    @Override
    public boolean doApply() {
        return lane.changeSpeedAndPitch(index, newSpeed, newPitch);
    }

    @Override
    public boolean redo() {
        return lane.changeSpeedAndPitch(index, newSpeed, newPitch);
    }

    @Override
    public boolean undo() {
        return lane.changeSpeedAndPitch(index, oldSpeed, oldPitch);
    }
}
