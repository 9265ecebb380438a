/*
 * Wraps deleting the asset at an index as a history action, with ripple telling the lane whether
 * later assets close the gap. The asset is captured by index in the constructor, before any
 * deletion. Undo inserts a copy of it back at the same index.
 */
package com.huawei.hms.audioeditor.sdk.operations;

import com.huawei.hms.audioeditor.sdk.HAETimeLine;
import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.history.HistoryAction;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;
import com.huawei.hms.audioeditor.sdk.lane.HAELane;

import java.util.List;

/**
 * Undoable operation that deletes an asset from a lane, optionally closing the gap.
 */
public class DeleteAssetOperation extends HistoryAction {
    private HAELane lane;

    private int index;

    private HAEAsset removedAsset;

    private boolean ripple = false;

    public DeleteAssetOperation(HAELane lane, int index) {
        super("删除");
        this.lane = lane;
        this.index = index;
        // Captured here because after the deletion the index no longer points at this asset.
        this.removedAsset = lane.getAssetByIndex(index);
    }

    @Override
    public boolean doApply() {
        return lane.deleteAsset(index, ripple);
    }

    @Override
    public boolean redo() {
        return lane.deleteAsset(index, ripple);
    }

    @Override
    public boolean undo() {
        // The editor instance and its timeline may be absent; in that case the copy is inserted
        // without the mute update.
        HuaweiAudioEditor audioEditor = HuaweiAudioEditor.getInstance();
        HAETimeLine timeLine = null;
        if (audioEditor != null) {
            timeLine = audioEditor.getTimeLine();
        }
        HAEAsset copyAsset = removedAsset.copy();
        if (timeLine != null) {
            // Requires the lane to be an audio lane and the asset an audio asset, or the casts
            // fail.
            copyAsset = timeLine.updateAssetMute((HAEAudioAsset) copyAsset, (HAEAudioLane) lane);
        }
        // With ripple, every asset from index onward is pushed later by the removed duration
        // before the copy goes back in, reopening the gap.
        if (ripple) {
            List<HAEAsset> assets = lane.getAssets();
            long duration = removedAsset.getDuration();
            for (int i = index; i < assets.size(); i++) {
                HAEAsset nextAsset = lane.getAssetByIndex(i);
                if (nextAsset != null) {
                    nextAsset.movePosition(duration);
                }
            }
        }
        return lane.insertAsset(copyAsset, index);
    }

    public DeleteAssetOperation(HAELane lane, int index, boolean ripple) {
        super("删除");
        this.lane = lane;
        this.index = index;
        this.removedAsset = lane.getAssetByIndex(index);
        this.ripple = ripple;
    }
}
