package com.huawei.hms.audioeditor.sdk.lane;

import com.huawei.hms.audioeditor.sdk.DataConvertible;
import com.huawei.hms.audioeditor.sdk.effect.EffectFactory;
import com.huawei.hms.audioeditor.sdk.effect.HAEEffect;
import com.huawei.hms.audioeditor.sdk.operations.AddEffectOperation;
import com.huawei.hms.audioeditor.sdk.operations.StringUtils;
import com.huawei.hms.audioeditor.sdk.store.file.bean.project.HAEDataLane;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Special effects track class
 *
 */
public class HAEEffectLane implements DataConvertible<HAEDataLane> {

    private static final String TAG = "HAEEffectLane";

    /**
     * startTime is never reassigned, so getDuration() equals endTime, the lane length set by the
     * constructor.
     */
    private long startTime = 0L;

    private long endTime = 0L;

    /**
     * Stays -1 until setIndex is called; addEffect stamps this value on each effect as its lane
     * index.
     */
    private int index = -1;

    /**
     * Kept sorted by start time, with no two effects overlapping; each effect's index equals its
     * position. Callers may iterate this list while it changes, because CopyOnWriteArrayList
     * iterators work on a snapshot.
     */
    private final List<HAEEffect> effects = new CopyOnWriteArrayList<>();

    /**
     * Constructor for creating an HAEEffectLane object with the given end time.
     *
     * @param endTime The end time of the effect lane.
     */
    public HAEEffectLane(long endTime) {
        this.endTime = endTime;
    }



    /**
     * Updates the index of each effect to its position in the list.
     */
    private void updateEffectIndices() {
        // Iterate over each element in the List
        for (int i = 0; i < effects.size(); i++) {
            // Update the index of the effect stored in the current element
            effects.get(i).updateIndex(i);
        }
    }

    /**
     * Adds an effect to the list of effects at the specified start time and
     * duration.
     * 
     * @param effect The effect to be added.
     * @param startTime The start time of the effect.
     * @param duration The duration of the effect.
     * @return True if the effect is added successfully, false otherwise.
     */
    public boolean addEffect(HAEEffect effect, long startTime, long duration) {

        if (effect == null) {
            return false;
        }

        // Rejects a start inside an existing half-open span [start, end), or an earlier start
        // whose span reaches past an existing start. Touching ends are allowed: with 100–200
        // present, start 200 is accepted, and start 50 is accepted for duration 50 but not for 51.
        for (HAEEffect existing : effects) {
            long effectStartTime = existing.getStartTime();
            long effectEndTime = existing.getEndTime();
            if (startTime >= effectStartTime && startTime < effectEndTime
                    || startTime < effectStartTime && startTime + duration > effectStartTime) {
                return false;
            }
        }

        // Counts the effects starting before the new one, so inserting here keeps the list sorted
        // by start time.
        int insertIndex = 0;
        for (HAEEffect existing : effects) {
            long effectStartTime = existing.getStartTime();
            if (startTime > effectStartTime) {
                insertIndex++;
            }
        }

        // Times are set before the add, so the list never holds the effect with stale times.
        effect.setLaneIndex(index);
        effect.setStartTime(startTime);
        effect.setEndTime(startTime + duration);
        effects.add(insertIndex, effect);

        // Every effect after insertIndex moved one slot, so all indices are rewritten.
        updateEffectIndices();

        return true;
    }

    /**
     * Creates an effect from the options and inserts it into this effect lane.
     *
     * @param options  Effect options used to create the effect.
     * @param startTime The start time of the effect.
     * @param duration  The duration of the effect.
     * @return The inserted effect object, or null if it could not be created or inserted.
     */
    public HAEEffect appendEffect(HAEEffect.Options options, long startTime, long duration) {
        HAEEffect effect = EffectFactory.create(options);
        if (effect == null) {
            SmartLog.e(TAG, "appendEffect failed");
            return null;
        }

        // Goes through insertEffect, so its parameter checks apply and null is returned on
        // rejection.
        return insertEffect(effect, startTime, duration) ? effect : null;
    }

    /**
     * Cuts the effect at the given index and updates its start or end time based on the trim type.
     *
     * @param index The index of the effect to cut.
     * @param cutTime The amount of time to cut from the effect.
     * @param trimType The type of cut operation to perform. Can be TRIM_IN or TRIM_OUT.
     * @return true if the cut operation was successful, false otherwise.
     */
    public boolean cutEffect(int index, long cutTime, HAEEffect.HAEEffectTrimType trimType) {
        // TRIM_IN moves the start later by cutTime, and TRIM_OUT moves the end earlier; a negative
        // cutTime lengthens the effect. For example, 100–500 with TRIM_IN and 50 becomes 150–500.
        // Nothing changes unless every check passes.
        if (index < 0 || index >= effects.size()) {
            StringUtils.logError("cutEffect invalid parameter, index:", index, TAG);
            return false;
        }

        long startTime;
        long endTime;

        HAEEffect effect = effects.get(index);
        if (trimType == HAEEffect.HAEEffectTrimType.TRIM_IN) {
            startTime = effect.getStartTime() + cutTime;
            endTime = effect.getEndTime();
            if (startTime >= endTime) {
                SmartLog.e(TAG, "StartTime >= EndTime");
                return false;
            }
            // Neighbour lookup relies on the effect's index matching its list position.
            if (effect.getIndex() >= 1) {
                long leftEndTime = effects.get(effect.getIndex() - 1).getEndTime();
                if (leftEndTime > startTime) {
                    SmartLog.e(TAG, "this StartTime < left EndTime");
                    return false;
                }
            }
            // The trimmed length may not exceed the lane length; this can only fail when a
            // negative cutTime lengthens the effect.
            if (getDuration() < (endTime - startTime)) {
                SmartLog.e(TAG, "cutTimeLineEffect over limit");
                return false;
            }
            effect.setStartTime(startTime);
        } else {
            startTime = effect.getStartTime();
            endTime = effect.getEndTime() - cutTime;
            if (endTime <= startTime) {
                SmartLog.e(TAG, "StartTime < EndTime");
                return false;
            }
            if (effect.getIndex() < effects.size() - 1) {
                long rightStartTime = effects.get(effect.getIndex() + 1).getStartTime();
                if (rightStartTime < endTime) {
                    SmartLog.e(TAG, "this EndTime > right StartTime");
                    return false;
                }
            }
            if (getDuration() < (endTime - startTime)) {
                SmartLog.e(TAG, "cutTimeLineEffect over limit");
                return false;
            }
            effect.setEndTime(endTime);
        }
        return true;
    }

    /**
     * Retrieves the HAEEffect object at the specified index in the effects list.
     *
     * @param index The index of the effect to retrieve.
     * @return The HAEEffect object at the specified index, null if the index is out of bounds.
     */
    public HAEEffect getEffect(int index) {
        if (index < 0 || index >= effects.size()) {
            StringUtils.logError("removeEffect invalid param: ", index, TAG);
            return null;
        }
        return effects.get(index);
    }

    /**
     * Returns a list of effects associated with this object.
     *
     * @return A list of HAEEffect objects.
     */
    public List<HAEEffect> getEffects() {
        // Returns the live list; changes made through it skip the ordering, overlap and index
        // upkeep done here.
        return effects;
    }

    /**
     * Returns the end time of this object.
     *
     * @return The end time of this object.
     */
    public long getEndTime() {
        return endTime;
    }

    /**
     * Returns the index of this object.
     *
     * @return The index of this object.
     */
    public int getIndex() {
        return index;
    }

    /**
     * Inserts an effect into this lane with the given start time and duration.
     *
     * @param effect The effect to be inserted.
     * @param startTime The start time of the effect.
     * @param duration The duration of the effect.
     * @return true if the effect was inserted successfully, false otherwise.
     */
    public boolean insertEffect(HAEEffect effect, long startTime, long duration) {
        // A start of 0 is allowed, but the duration must be positive.
        if (effect == null || startTime < 0 || duration <= 0) {
            SmartLog.e(TAG, "insertEffect param is invalid");
            return false;
        }
        AddEffectOperation operation = new AddEffectOperation(this, effect, startTime, duration);
        return operation.execute();
    }

    /**
     * Removes all effects from the lane.
     */
    public void removeAllEffects() {
        effects.clear();
    }

    /**
     * Removes the effect at the specified index from the list of effects.
     *
     * @param index The index of the effect to be removed.
     * @return True if the effect was removed successfully, false otherwise.
     */
    public boolean removeEffect(int index) {
        if (index >= effects.size() || index < 0) {
            StringUtils.logError("removeEffect invalid param: ", index, TAG);
            return false;
        }
        effects.remove(index);
        // Effects after the removed one shift down, so indices are rewritten.
        updateEffectIndices();
        return true;
    }

    /**
     * Replaces the effect at the given index with a copy that applies globally.
     *
     * @param index The index of the effect.
     * @return true if the effect was replaced, false if the index is invalid.
     */
    public boolean setAffectGlobal(int index) {
        if (index < 0 || index >= effects.size()) {
            SmartLog.e(TAG, "setAffectGlobal index is invalid");
            return false;
        }
        // The effect is replaced by a copy rather than changed in place; the uuid is set from the
        // old effect so the replacement keeps its identity.
        HAEEffect oldEffect = effects.get(index);
        HAEEffect effect = oldEffect.copy();
        effect.setUuid(oldEffect.getUuid());
        effect.setGlobalAffect(true);
        effects.set(index, effect);
        return true;
    }

    /**
     * Replaces the effect at the given index with a copy that applies to the given lane.
     *
     * @param index The index of the effect.
     * @param laneIndex The index of the lane the effect applies to.
     * @return true if the effect was replaced, false if the index is invalid.
     */
    public boolean setAffectLane(int index, int laneIndex) {
        if (index < 0 || index >= effects.size()) {
            SmartLog.e(TAG, "setAffectLane index is invalid");
            return false;
        }
        HAEEffect oldEffect = effects.get(index);
        HAEEffect effect = oldEffect.copy();
        effect.setUuid(oldEffect.getUuid());
        effect.setAffectIndex(laneIndex);
        effects.set(index, effect);
        return true;
    }

    /**
     * Inserts an effect into the current lane using its own start and end time.
     *
     * @param effect The effect to be inserted.
     * @return The inserted effect if successful, null otherwise.
     */
    public HAEEffect appendEffect(HAEEffect effect) {
        if (effect == null) {
            SmartLog.e(TAG, "appendEffect failed");
            return null;
        }
        // Duration comes from the effect's own times; an effect whose end is not after its start
        // fails the duration check in insertEffect.
        return insertEffect(effect, effect.getStartTime(), effect.getEndTime() - effect.getStartTime()) ? effect : null;
    }

    /**
     * Sets the index of this lane.
     *
     * @param index The index of this lane.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * The lane length is the upper bound that cutEffect enforces on a trimmed effect.
     */
    private long getDuration() {
        return this.endTime - this.startTime;
    }

}
