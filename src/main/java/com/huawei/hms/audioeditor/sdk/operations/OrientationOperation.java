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
        oldPosition = asset.getSpaceOrientation();
        this.newPosition = orientationPoint;
    }

    @Override
    public boolean execute() {
        boolean result = lane.applyOrientation(index, newPosition);
        return result;
    }

    @Override
    public boolean redo() {
        boolean result = lane.applyOrientation(index, newPosition);
        return result;

    }

    @Override
    public boolean undo() {
        boolean result = lane.applyOrientation(index, oldPosition);
        return result;
    }
}
