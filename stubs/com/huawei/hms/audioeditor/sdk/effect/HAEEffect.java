package com.huawei.hms.audioeditor.sdk.effect;

import java.util.UUID;

/**
 * An effect on an effect lane, from its start to its end time; it affects one audio lane or, when global, all.
 */
public class HAEEffect {

    /** The kinds of effect. */
    public enum HAEEffectType {
        ENVIRONMENT,
        EQUALIZER,
        FILTER,
        REDUCE_NOISE,
        SOUND_FIELD,
        SOUND_TYPE,
        STYLE
    }

    /** Which end of an effect a cut moves. */
    public enum HAEEffectTrimType {
        TRIM_IN,
        TRIM_OUT
    }

    /** What an effect is made from. */
    public static class Options {
        private final HAEEffectType effectType;

        public Options(HAEEffectType effectType) {
            this.effectType = effectType;
        }

        public HAEEffectType getEffectType() {
            return effectType;
        }
    }

    private final Options options;
    private final HAEEffectType effectType;
    private String uuid = UUID.randomUUID().toString();
    private long startTime;
    private long endTime;
    private int index = -1;
    private int laneIndex = -1;
    private int affectIndex = -1;
    private boolean globalAffect;

    public HAEEffect(Options options, HAEEffectType effectType) {
        this.options = options;
        this.effectType = effectType;
    }

    public HAEEffectType getEffectType() {
        return effectType;
    }

    /** A copy of the same kind, times and indices, with its own uuid. */
    public HAEEffect copy() {
        HAEEffect copy = EffectFactory.create(options);
        copy.startTime = startTime;
        copy.endTime = endTime;
        copy.index = index;
        copy.laneIndex = laneIndex;
        copy.affectIndex = affectIndex;
        copy.globalAffect = globalAffect;
        return copy;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getIndex() {
        return index;
    }

    public void updateIndex(int index) {
        this.index = index;
    }

    public int getLaneIndex() {
        return laneIndex;
    }

    public void setLaneIndex(int laneIndex) {
        this.laneIndex = laneIndex;
    }

    public int getAffectIndex() {
        return affectIndex;
    }

    public void setAffectIndex(int affectIndex) {
        this.affectIndex = affectIndex;
    }

    public boolean isGlobalAffect() {
        return globalAffect;
    }

    public void setGlobalAffect(boolean globalAffect) {
        this.globalAffect = globalAffect;
    }
}
