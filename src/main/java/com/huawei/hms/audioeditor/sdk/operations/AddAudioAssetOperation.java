/*
 * Wraps adding an audio asset to an audio lane at a start position as a history action, using the
 * asset's origin length as the placed length. Redo adds a fresh copy instead of the original
 * object. Undo removes whatever asset sits at the index that the original asset reports.
 */
package com.huawei.hms.audioeditor.sdk.operations;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.history.HistoryAction;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;

/**
 * Undoable operation that adds an audio asset to a lane.
 */
public class AddAudioAssetOperation extends HistoryAction {
    private HAEAudioLane lane;

    private HAEAsset asset;

    private long position;

    public AddAudioAssetOperation(HAEAudioLane lane, HAEAsset asset, long position) {
        super("音乐");
        this.lane = lane;
        this.asset = asset;
        this.position = position;
    }

    @Override
    public boolean doApply() {
        return lane.addAsset(asset, position, asset.getOriginLength());
    }

    @Override
    public boolean redo() {
        HAEAsset newAsset = asset.copy();
        return lane.addAsset(newAsset, position, asset.getOriginLength());
    }

    @Override
    public boolean undo() {
        return lane.removeAssetByIndex(asset.getIndex());
    }
}
