/*
 * Wraps adding an effect to an effect lane over a start time and duration as a history action.
 * doApply and redo call addEffect with the same stored effect object and timing. Undo removes the
 * effect at the index that effect reports.
 */
package com.huawei.hms.audioeditor.sdk.operations;

import com.huawei.hms.audioeditor.sdk.effect.HAEEffect;
import com.huawei.hms.audioeditor.sdk.history.HistoryAction;
import com.huawei.hms.audioeditor.sdk.lane.HAEEffectLane;

/**
 * Undoable operation that adds an effect to an effect lane.
 */
public class AddEffectOperation extends HistoryAction {
    private HAEEffectLane effectLane;

    private HAEEffect effect;

    private long startTime;

    private long duration;

    public AddEffectOperation(HAEEffectLane effectLane, HAEEffect effect, long startTime, long duration) {
        super("Add special effects");
        this.effectLane = effectLane;
        this.effect = effect;
        this.startTime = startTime;
        this.duration = duration;
    }

    /**
     * apply is overridden with the same call as doApply, so either entry point adds the effect
     * with the stored timing.
     */
    @Override
    public boolean apply() {
        return effectLane.addEffect(effect, startTime, duration);
    }

    @Override
    public boolean doApply() {
        return effectLane.addEffect(effect, startTime, duration);
    }

    @Override
    public boolean redo() {
        return effectLane.addEffect(effect, startTime, duration);
    }

    @Override
    public boolean undo() {
        return effectLane.removeEffect(effect.getIndex());
    }
}
