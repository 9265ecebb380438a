package com.huawei.hms.audioeditor.sdk.lane;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.engine.audio.OrientationPoint;
import com.huawei.hms.audioeditor.sdk.engine.audio.RequestParas;

/**
 * A lane of audio assets. Its apply/set methods change one asset's settings as they are told (the operations
 * call them, and call them again with the old values to undo).
 */
public class HAEAudioLane extends HAELane {

    /** Lane head states: the "off" half lit (the lane is silent), the "on" half lit. */
    public static final int MUTE_OFF = 1;
    public static final int MUTE_ON = 3;

    private int mute;

    public HAEAudioLane() {
        super(HAELaneType.AUDIO);
    }

    public int getMute() {
        return mute;
    }

    public void setMute(int mute) {
        this.mute = mute;
    }

    private HAEAudioAsset audioAsset(int index) {
        HAEAsset asset = getAssetByIndex(index);
        return asset instanceof HAEAudioAsset ? (HAEAudioAsset) asset : null;
    }

    @Override
    protected float speedOf(HAEAsset asset) {
        return ((HAEAudioAsset) asset).getSpeed();
    }

    /** Takes the equaliser part (module and gains) of {@code paras}. */
    public boolean applyEqualizer(int index, RequestParas paras) {
        HAEAudioAsset asset = audioAsset(index);
        if (asset == null || paras == null) {
            return false;
        }
        asset.getRequestParas().setEqModule(paras.getEqModule());
        asset.getRequestParas().setsEQLGain(paras.getsEQLGain());
        asset.getRequestParas().setsEQRGain(paras.getsEQRGain());
        return true;
    }

    /** Takes the environment part (module and type) of {@code paras}. */
    public boolean applyEnvironment(int index, RequestParas paras) {
        HAEAudioAsset asset = audioAsset(index);
        if (asset == null || paras == null) {
            return false;
        }
        asset.getRequestParas().setEtModule(paras.getEtModule());
        asset.getRequestParas().setEnvironmentType(paras.getEnvironmentType());
        return true;
    }

    /** Replaces all the sound-ground parameters of the asset. */
    public boolean setRequestParas(int index, RequestParas paras) {
        HAEAudioAsset asset = audioAsset(index);
        if (asset == null || paras == null) {
            return false;
        }
        asset.setRequestParas(paras.copy());
        return true;
    }

    /** Fades in and out, each at most the asset's length together. */
    public boolean applyFade(int index, int fadeInTimeMs, int fadeOutTimeMs) {
        HAEAudioAsset asset = audioAsset(index);
        if (asset == null || fadeInTimeMs < 0 || fadeOutTimeMs < 0
                || fadeInTimeMs + fadeOutTimeMs > asset.getDuration()) {
            return false;
        }
        asset.setFadeEffect(fadeInTimeMs, fadeOutTimeMs);
        return true;
    }

    public boolean applyReduceNoise(int index, boolean reduceNoise) {
        HAEAudioAsset asset = audioAsset(index);
        if (asset == null) {
            return false;
        }
        asset.setReduceNoise(reduceNoise);
        return true;
    }

    public boolean applyOrientation(int index, OrientationPoint point) {
        HAEAudioAsset asset = audioAsset(index);
        if (asset == null) {
            return false;
        }
        asset.setSpaceOrientation(point);
        return true;
    }

    /** Sets the style (lba module); 0 or -1 is none. */
    public boolean applyStyle(int index, int style) {
        HAEAudioAsset asset = audioAsset(index);
        if (asset == null) {
            return false;
        }
        asset.getRequestParas().setLbaModule(Math.max(style, 0));
        return true;
    }

    public boolean setStyle(int index, int style) {
        return applyStyle(index, style);
    }

    /** Sets the surround type 0..3; -1 turns the surround module off. */
    public boolean applySurround(int index, int surroundType) {
        HAEAudioAsset asset = audioAsset(index);
        if (asset == null || surroundType < -1 || surroundType > 3) {
            return false;
        }
        asset.getRequestParas().setSurroundType(surroundType);
        asset.getRequestParas().setSurroundModule(surroundType == -1 ? 0 : 1);
        return true;
    }

    public boolean setSurround(int index, int surroundType) {
        return applySurround(index, surroundType);
    }

    public boolean applySoundType(int index, float soundType) {
        HAEAudioAsset asset = audioAsset(index);
        if (asset == null) {
            return false;
        }
        asset.setSoundType(soundType);
        return true;
    }

    /**
     * Sets speed (0.5..2) and pitch (0.5..2); the asset keeps its start and plays its trimmed part at the new
     * speed, which must not reach the next asset.
     */
    public boolean changeSpeedAndPitch(int index, float speed, float pitch) {
        HAEAudioAsset asset = audioAsset(index);
        if (asset == null || speed < 0.5f || speed > 2f || pitch < 0.5f || pitch > 2f) {
            return false;
        }
        long played = asset.getOriginLength() - asset.getTrimIn() - asset.getTrimOut();
        long duration = (long) Math.ceil(played / speed);
        if (overlaps(asset, asset.getStartTime(), asset.getStartTime() + duration)) {
            return false;
        }
        asset.setSpeedAndPitch(speed, pitch);
        asset.setTime(asset.getStartTime(), duration);
        return true;
    }

    /**
     * Splits the asset at {@code splitTime} (timeline ms, inside it) into two: the first keeps the fade in, the
     * second the fade out.
     */
    public boolean splitAsset(HAEAudioAsset target, long splitTime) {
        HAEAsset found = target == null ? null : getAssetByIndex(target.getIndex());
        if (!(found instanceof HAEAudioAsset) || splitTime <= found.getStartTime() || splitTime >= found.getEndTime()) {
            return false;
        }
        HAEAudioAsset asset = (HAEAudioAsset) found;
        HAEAudioAsset second = asset.copy();
        long cut = Math.round((splitTime - asset.getStartTime()) * asset.getSpeed());
        long played = asset.getOriginLength() - asset.getTrimIn() - asset.getTrimOut();
        long end = asset.getEndTime();
        asset.setTrim(asset.getTrimIn(), asset.getTrimOut() + played - cut);
        asset.setTime(asset.getStartTime(), splitTime - asset.getStartTime());
        asset.setFadeOutTimeMs(0);
        second.setTrim(second.getTrimIn() + cut, second.getTrimOut());
        second.setTime(splitTime, end - splitTime);
        second.setFadeInTimeMs(0);
        return insertAsset(second, asset.getIndex() + 1);
    }

    /** Joins {@code second}, the split-off rest of {@code main} right after it, back into {@code main}. */
    public boolean mergeAssets(HAEAudioAsset main, HAEAudioAsset second) {
        if (main == null || second == null || second.getIndex() != main.getIndex() + 1
                || main.getEndTime() != second.getStartTime() || !main.getPath().equals(second.getPath())) {
            return false;
        }
        main.setTrim(main.getTrimIn(), second.getTrimOut());
        main.setTime(main.getStartTime(), second.getEndTime() - main.getStartTime());
        return removeAssetByIndex(second.getIndex());
    }
}
