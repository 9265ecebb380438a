/*
 * Wraps splitting an audio asset at a time as a history action, with undo merging the parts back.
 * doApply saves the asset's fade-in and fade-out times before splitting. Undo treats the asset at
 * the original's index and the one after it as the two parts, restores the saved fades on the
 * first part and merges the two.
 */
package com.huawei.hms.audioeditor.sdk.operations;

import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.history.HistoryAction;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;

/**
 * Undoable operation that splits an audio asset at a given time.
 */
public class SplitAssetOperation extends HistoryAction {
    private HAEAudioLane lane;

    private HAEAudioAsset asset;

    private long splitTime;

    private int fadeInMs;

    private int fadeOutMs;

    public SplitAssetOperation(HAEAudioLane lane, HAEAudioAsset asset, long splitTime) {
        super("分割");
        this.lane = lane;
        this.asset = asset;
        this.splitTime = splitTime;
    }

    @Override
    public boolean doApply() {
        this.fadeInMs = asset.getFadeInTimeMs();
        this.fadeOutMs = asset.getFadeOutTimeMs();
        return lane.splitAsset(asset, splitTime);
    }

    @Override
    public boolean redo() {
        return lane.splitAsset(asset, splitTime);
    }

    @Override
    public boolean undo() {
        HAEAudioAsset mainAsset = (HAEAudioAsset) lane.getAssetByIndex(asset.getIndex());
        HAEAudioAsset secondAsset = (HAEAudioAsset) lane.getAssetByIndex(asset.getIndex() + 1);
        // Depends on doApply having run first; otherwise both saved fades are 0.
        mainAsset.setFadeInTimeMs(fadeInMs);
        mainAsset.setFadeOutTimeMs(fadeOutMs);
        mainAsset.setFadeEffect(fadeInMs, fadeOutMs);
        return lane.mergeAssets(mainAsset, secondAsset);
    }
}
