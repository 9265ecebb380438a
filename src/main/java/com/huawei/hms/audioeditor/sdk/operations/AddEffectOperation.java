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

    private long endTime;

    public AddEffectOperation(HAEEffectLane effectLane, HAEEffect effect, long startTime, long endTime) {
        super("Add special effects");
        this.effectLane = effectLane;
        this.effect = effect;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public boolean apply() {
        return effectLane.addEffect(effect, startTime, this.endTime);
    }

    @Override
    public boolean doApply() {
        return effectLane.addEffect(effect, startTime, this.endTime);
    }

    @Override
    public boolean redo() {
        return effectLane.addEffect(effect, startTime, this.endTime);
    }

    @Override
    public boolean undo() {
        return effectLane.removeEffect(effect.getIndex());
    }
}
