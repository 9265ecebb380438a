/*
 * Makes a fade-in and fade-out change on one audio asset undoable. The constructor reads the
 * asset's current fade times in milliseconds; execute and redo apply the new pair through the
 * lane, and undo applies the old pair.
 */
package com.huawei.hms.audioeditor.sdk.operations;

import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.history.HistoryAction;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;

/**
 * Provide undo and redo operations for the fade in and fade out.
 */
public class FadeOperation extends HistoryAction {
    private HAEAudioLane lane;
    private HAEAudioAsset asset;
    private int index;

    private int oldFadeInMs;
    private int oldFadeOutMs;
    private int newFadeInMs;
    private int newFadeOutMs;

    public FadeOperation(HAEAudioLane lane, int index, int fadeInTimeMs, int fadeOutTimeMs) {
        super("淡入淡出");
        this.lane = lane;
        asset = (HAEAudioAsset) lane.getAssetByIndex(index);
        this.index = index;
        // These are read at construction, so creating the operation after the fade has been
        // applied would make undo restore the new values.
        oldFadeInMs = asset.getFadeInTimeMs();
        oldFadeOutMs = asset.getFadeOutTimeMs();
        this.newFadeInMs = fadeInTimeMs;
        this.newFadeOutMs = fadeOutTimeMs;
    }

    @Override
    public boolean execute() {
        return lane.applyFade(index, newFadeInMs, newFadeOutMs);
    }

    @Override
    public boolean redo() {
        return lane.applyFade(index, newFadeInMs, newFadeOutMs);

    }

    @Override
    public boolean undo() {
        return lane.applyFade(index, oldFadeInMs, oldFadeOutMs);
    }
}
