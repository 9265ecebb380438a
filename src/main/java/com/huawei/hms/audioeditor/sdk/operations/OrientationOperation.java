/*
 * Makes a change to an audio asset's spatial orientation undoable. The constructor keeps the
 * asset's current OrientationPoint and the requested one, execute and redo apply the requested
 * point through the lane, and undo applies the kept one.
 */
package com.huawei.hms.audioeditor.sdk.operations;

import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.engine.audio.OrientationPoint;
import com.huawei.hms.audioeditor.sdk.history.HistoryAction;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;

/**
 * Provide undo and redo operations for the spatial orientation adjustment.
 */
public class OrientationOperation extends HistoryAction {
    private HAEAudioLane lane;
    private HAEAudioAsset asset;
    private int index;

    private OrientationPoint oldPosition;
    private OrientationPoint newPosition;

    public OrientationOperation(HAEAudioLane lane, int index, OrientationPoint orientationPoint) {
        super("空间方位");
        this.lane = lane;
        asset = (HAEAudioAsset) lane.getAssetByIndex(index);
        this.index = index;
        // Keeps the object returned by getSpaceOrientation itself; unlike the equalizer and
        // environment operations, no copy() is taken here.
        oldPosition = asset.getSpaceOrientation();
        this.newPosition = orientationPoint;
    }

    @Override
    public boolean execute() {
        return lane.applyOrientation(index, newPosition);
    }

    @Override
    public boolean redo() {
        return lane.applyOrientation(index, newPosition);

    }

    @Override
    public boolean undo() {
        return lane.applyOrientation(index, oldPosition);
    }
}
