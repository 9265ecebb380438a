/*
 * Wraps moving an asset between lanes, or within one lane, to a new start time as a history
 * action, all through the timeline's moveLaneAsset. The old start time is read in doApply, so
 * doApply must run before undo.
 */
package com.huawei.hms.audioeditor.sdk.operations;

import com.huawei.hms.audioeditor.sdk.HAETimeLine;
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.history.HistoryAction;
import com.huawei.hms.audioeditor.sdk.lane.HAELane;

/**
 * Undoable operation that moves an asset to another lane or start time.
 */
public class MoveAssetOperation extends HistoryAction {
    private long oldStartTime;

    private HAETimeLine timeLine;

    private HAELane fromLane;

    private int assetIndex;

    private HAELane toLane;

    private long newStartTime;

    public MoveAssetOperation(HAETimeLine timeLine, HAELane fromLane, int assetIndex, HAELane toLane,
        long newStartTime) {
        super("拖移");
        this.timeLine = timeLine;
        this.fromLane = fromLane;
        this.assetIndex = assetIndex;
        this.toLane = toLane;
        this.newStartTime = newStartTime;
    }

    @Override
    public boolean doApply() {
        // Read before the move, while the asset still sits at assetIndex on fromLane.
        oldStartTime = fromLane.getAssetByIndex(assetIndex).getStartTime();
        return timeLine.moveLaneAsset(fromLane, toLane, assetIndex, newStartTime);
    }

    @Override
    public boolean redo() {
        return timeLine.moveLaneAsset(fromLane, toLane, assetIndex, newStartTime);
    }

    @Override
    public boolean undo() {
        // Finds the moved asset on the target lane by its new start time. With several matches the
        // last one wins; with none, index 0 is moved.
        int oldIndex = 0;
        for (HAEAsset asset : toLane.getAssets()) {
            if (asset.getStartTime() == newStartTime) {
                oldIndex = asset.getIndex();
            }
        }
        return timeLine.moveLaneAsset(toLane, fromLane, oldIndex, oldStartTime);
    }
}
