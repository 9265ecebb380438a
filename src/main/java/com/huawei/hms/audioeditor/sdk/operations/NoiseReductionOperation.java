/*
 * Makes switching noise reduction on or off for one audio asset undoable. The constructor records
 * whether the asset currently has it enabled, execute and redo apply the requested flag through
 * the lane, and undo applies the recorded one.
 */
package com.huawei.hms.audioeditor.sdk.operations;

import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.history.HistoryAction;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;

/**
 * Provide undo and redo operations for the noise adjustment.
 */
public class NoiseReductionOperation extends HistoryAction {
    private HAEAudioLane lane;
    private HAEAudioAsset asset;
    private int index;

    private boolean oldReduceNoise;
    private boolean newReduceNoise;

    public NoiseReductionOperation(HAEAudioLane lane, int index, boolean isReduceNoise) {
        super("降噪");
        this.lane = lane;
        asset = (HAEAudioAsset) lane.getAssetByIndex(index);
        this.index = index;
        // Captured before the change, so undoing an enable restores false if the asset had noise
        // reduction off.
        oldReduceNoise = asset.isReduceNoise();
        this.newReduceNoise = isReduceNoise;
    }

    @Override
    public boolean execute() {
        return lane.applyReduceNoise(index, newReduceNoise);
    }

    @Override
    public boolean redo() {
        return lane.applyReduceNoise(index, newReduceNoise);

    }

    @Override
    public boolean undo() {
        return lane.applyReduceNoise(index, oldReduceNoise);
    }
}
