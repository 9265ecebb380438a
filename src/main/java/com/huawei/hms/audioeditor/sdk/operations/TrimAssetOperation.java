/*
 * Wraps trimming an asset as a history action, passing the index, offset and trim type straight to
 * the lane. Undo calls the same trim with the offset negated, so a trim of 500 is reversed by a
 * trim of -500 of the same type.
 */
package com.huawei.hms.audioeditor.sdk.operations;

import com.huawei.hms.audioeditor.sdk.history.HistoryAction;
import com.huawei.hms.audioeditor.sdk.lane.HAELane;

/**
 * Undoable operation that trims an asset on a lane.
 */
public class TrimAssetOperation extends HistoryAction {
    private HAELane lane;
    private int assetIndex;
    private long trimOffset;
    private HAELane.HAETrimType trimType;

    public TrimAssetOperation(HAELane lane, int assetIndex, long trimOffset,
            HAELane.HAETrimType trimType) {
        super("裁剪");
        this.lane = lane;
        this.assetIndex = assetIndex;
        this.trimOffset = trimOffset;
        this.trimType = trimType;
    }

    @Override
    public boolean doApply() {
        return lane.trimAsset(assetIndex, trimOffset, trimType);
    }

    @Override
    public boolean redo() {
        return lane.trimAsset(assetIndex, trimOffset, trimType);
    }

    @Override
    public boolean undo() {
        return lane.trimAsset(assetIndex, trimOffset * -1, trimType);
    }
}
