/*
 * Makes an environment change on one audio asset undoable. The constructor stores copy() of the
 * asset's current RequestParas, execute and redo pass the new parameters to the lane's
 * applyEnvironment, and undo passes the saved copy. Every call addresses the asset by index, so
 * that index must still point to the same asset when undo or redo runs.
 */
package com.huawei.hms.audioeditor.sdk.operations;

import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.engine.audio.RequestParas;
import com.huawei.hms.audioeditor.sdk.history.HistoryAction;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;

/**
 * Provide undo and redo operations for the environment.
 */
public class EnvironmentOperation extends HistoryAction {
    private HAEAudioLane lane;
    private HAEAudioAsset asset;
    private int index;

    private RequestParas oldParas;
    private RequestParas newParas;

    public EnvironmentOperation(HAEAudioLane lane, int index, RequestParas environmentParas) {
        super("环境");
        this.lane = lane;
        asset = (HAEAudioAsset) lane.getAssetByIndex(index);
        this.index = index;
        oldParas = asset.getRequestParas().copy();
        this.newParas = environmentParas;
    }

    @Override
    public boolean execute() {
        return lane.applyEnvironment(index, newParas);
    }

    @Override
    public boolean redo() {
        return lane.applyEnvironment(index, newParas);

    }

    @Override
    public boolean undo() {
        return lane.applyEnvironment(index, oldParas);
    }
}
