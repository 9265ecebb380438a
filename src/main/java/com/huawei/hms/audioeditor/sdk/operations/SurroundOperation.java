/*
 * Makes a surround change on one audio asset undoable. The constructor reads the surround type
 * from the asset's RequestParas, execute and redo pass the new type to applySurround, and undo
 * passes the old one.
 */
package com.huawei.hms.audioeditor.sdk.operations;

import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.history.HistoryAction;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;

/**
 * Provide undo and redo operations for the surrounding adjustment.
 */
public class SurroundOperation extends HistoryAction {
    private HAEAudioLane lane;
    private HAEAudioAsset asset;
    private int index;

    /**
     * The constructor replaces the -1 initializer before any method can read it.
     */
    private int oldSurroundType = -1;
    private int newSurroundType;

    public SurroundOperation(HAEAudioLane lane, int index, int type) {
        super("声场");
        this.lane = lane;
        asset = (HAEAudioAsset) lane.getAssetByIndex(index);
        this.index = index;
        oldSurroundType = asset.getRequestParas().getSurroundType();
        this.newSurroundType = type;
    }

    @Override
    public boolean execute() {
        return lane.applySurround(index, newSurroundType);
    }

    @Override
    public boolean redo() {
        return lane.applySurround(index, newSurroundType);

    }

    @Override
    public boolean undo() {
        return lane.applySurround(index, oldSurroundType);
    }
}
