/*
 * Makes a voice change on one audio asset undoable. The constructor records the asset's current
 * float sound type, execute and redo apply the requested type through the lane's applySoundType,
 * and undo applies the recorded one.
 */
package com.huawei.hms.audioeditor.sdk.operations;

import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.history.HistoryAction;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;

/**
 * Provide undo and redo operations for the voice change.
 */
public class VoiceChangeOperation extends HistoryAction {
    private HAEAudioLane lane;
    private HAEAudioAsset asset;
    private int index;

    private float oldSoundType;
    private float newSoundType;

    public VoiceChangeOperation(HAEAudioLane lane, int index, float type) {
        super("变声");
        this.lane = lane;
        // The lane entry at index must be an HAEAudioAsset; any other asset type throws
        // ClassCastException.
        asset = (HAEAudioAsset) lane.getAssetByIndex(index);
        this.index = index;
        oldSoundType = asset.getSoundType();
        this.newSoundType = type;
    }

    @Override
    public boolean execute() {
        return lane.applySoundType(index, newSoundType);
    }

    @Override
    public boolean redo() {
        return lane.applySoundType(index, newSoundType);

    }

    @Override
    public boolean undo() {
        return lane.applySoundType(index, oldSoundType);
    }
}
