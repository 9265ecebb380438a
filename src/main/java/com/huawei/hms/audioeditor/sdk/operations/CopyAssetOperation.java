/*
 * Wraps placing an already-made copy of an asset on a lane as a history action, sized to the
 * source asset's duration. The first apply records the copy's index by looking it up through its
 * uuid. Undo removes whatever asset sits at that recorded index. Redo re-adds the same copy object
 * without refreshing the index.
 */
package com.huawei.hms.audioeditor.sdk.operations;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.history.HistoryAction;
import com.huawei.hms.audioeditor.sdk.lane.HAELane;

/**
 * Undoable operation that places a copy of an asset on a lane.
 */
public class CopyAssetOperation extends HistoryAction {
    private int copiedIndex;

    private HAELane lane;

    private HAEAsset sourceAsset;

    private HAEAsset copyAsset;

    private long position;

    public CopyAssetOperation(HAELane lane, HAEAsset sourceAsset, HAEAsset copyAsset, long position) {
        super("复制");
        this.lane = lane;
        this.sourceAsset = sourceAsset;
        this.copyAsset = copyAsset;
        this.position = position;
    }

    @Override
    public boolean doApply() {
        boolean added = lane.addAsset(copyAsset, position, sourceAsset.getDuration());
        if (added) {
            copiedIndex = lane.getAssetByUuid(copyAsset.getUuid()).getIndex();
        }
        return added;
    }

    @Override
    public boolean redo() {
        return lane.addAsset(copyAsset, position, sourceAsset.getDuration());
    }

    @Override
    public boolean undo() {
        return lane.removeAssetByIndex(copiedIndex);
    }
}
