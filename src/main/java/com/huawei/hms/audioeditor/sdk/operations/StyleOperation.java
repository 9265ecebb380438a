/*
 * Makes a style change on one audio asset undoable. The constructor reads the LbaModule value from
 * the asset's current RequestParas, execute and redo apply the new value through the lane's
 * applyStyle, and undo applies the old one.
 */
package com.huawei.hms.audioeditor.sdk.operations;

import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.history.HistoryAction;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;

/**
 * Provide undo and redo operations for the style adjustment.
 */
public class StyleOperation extends HistoryAction {
    private HAEAudioLane lane;
    private HAEAudioAsset asset;
    private int index;

    private int oldLbaModule;
    private int newLbaModule;


    public StyleOperation(HAEAudioLane lane, int index, int styleData) {
        super("风格");
        this.lane = lane;
        asset = (HAEAudioAsset) lane.getAssetByIndex(index);
        this.index = index;
        // Read before the change is applied; building the operation afterwards would make undo
        // reapply the new style.
        oldLbaModule = asset.getRequestParas().getLbaModule();
        this.newLbaModule = styleData;
    }

    @Override
    public boolean execute() {
        return lane.applyStyle(index, newLbaModule);
    }

    @Override
    public boolean redo() {
        return lane.applyStyle(index, newLbaModule);

    }

    @Override
    public boolean undo() {
        return lane.applyStyle(index, oldLbaModule);
    }
}
