/*
 * Records an equalizer change on one audio asset of a lane so it can be applied, redone and
 * undone. The constructor snapshots the asset's current RequestParas, execute and redo apply the
 * new parameters through the lane, and undo reapplies the snapshot. Build the object before the
 * change is applied; otherwise the snapshot already holds the new state.
 */
package com.huawei.hms.audioeditor.sdk.operations;

import android.util.Log;

import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.engine.audio.RequestParas;
import com.huawei.hms.audioeditor.sdk.history.HistoryAction;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;

/**
 * Provide undo and redo operations for the equalizer adjustment.
 */
public class BalancerOperation extends HistoryAction {
    private HAEAudioLane lane;
    private HAEAudioAsset asset;
    private int index;

    private RequestParas oldParas;
    private RequestParas newParas;

    public BalancerOperation(HAEAudioLane lane, int index, RequestParas balancerParas) {
        super("均衡器");
        this.lane = lane;
        // The lane entry at index must be an HAEAudioAsset, or this cast throws
        // ClassCastException.
        asset = (HAEAudioAsset) lane.getAssetByIndex(index);
        this.index = index;
        oldParas = asset.getRequestParas().copy();
        this.newParas = balancerParas;
    }

    @Override
    public boolean execute() {
        return lane.applyEqualizer(index, newParas);
    }

    @Override
    public boolean redo() {
        return lane.applyEqualizer(index, newParas);

    }

    @Override
    public boolean undo() {
        Log.e("opdebug", "oldRequestParas2 " + oldParas);
        return lane.applyEqualizer(index, oldParas);
    }
}
