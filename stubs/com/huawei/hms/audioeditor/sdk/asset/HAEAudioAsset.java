package com.huawei.hms.audioeditor.sdk.asset;

import com.huawei.hms.audioeditor.sdk.engine.audio.OrientationPoint;
import com.huawei.hms.audioeditor.sdk.engine.audio.RequestParas;

import java.util.ArrayList;
import java.util.List;

/**
 * An audio file on an audio lane, with its settings: fades, speed and pitch, noise reduction, voice type,
 * orientation and the sound-ground parameters (equaliser, environment, style, surround).
 */
public class HAEAudioAsset extends HAEAsset {

    private RequestParas requestParas = new RequestParas();
    private int fadeInTimeMs;
    private int fadeOutTimeMs;
    private float speed = 1f;
    private float pitch = 1f;
    private boolean reduceNoise;
    private float soundType;
    private OrientationPoint spaceOrientation;
    private boolean mute;
    private final List<Float> footPrintList = new ArrayList<>();

    public HAEAudioAsset(String path, long originLength) {
        super(path, originLength);
    }

    @Override
    public HAEAudioAsset copy() {
        HAEAudioAsset copy = copyTo(new HAEAudioAsset(getPath(), getOriginLength()));
        copy.requestParas = requestParas.copy();
        copy.fadeInTimeMs = fadeInTimeMs;
        copy.fadeOutTimeMs = fadeOutTimeMs;
        copy.speed = speed;
        copy.pitch = pitch;
        copy.reduceNoise = reduceNoise;
        copy.soundType = soundType;
        copy.spaceOrientation = spaceOrientation;
        copy.mute = mute;
        return copy;
    }

    public RequestParas getRequestParas() {
        return requestParas;
    }

    public void setRequestParas(RequestParas requestParas) {
        this.requestParas = requestParas;
    }

    public int getFadeInTimeMs() {
        return fadeInTimeMs;
    }

    public void setFadeInTimeMs(int fadeInTimeMs) {
        this.fadeInTimeMs = fadeInTimeMs;
    }

    public int getFadeOutTimeMs() {
        return fadeOutTimeMs;
    }

    public void setFadeOutTimeMs(int fadeOutTimeMs) {
        this.fadeOutTimeMs = fadeOutTimeMs;
    }

    public void setFadeEffect(int fadeInTimeMs, int fadeOutTimeMs) {
        this.fadeInTimeMs = fadeInTimeMs;
        this.fadeOutTimeMs = fadeOutTimeMs;
    }

    public float getSpeed() {
        return speed;
    }

    public float getPitch() {
        return pitch;
    }

    public void setSpeedAndPitch(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }

    public boolean isReduceNoise() {
        return reduceNoise;
    }

    public void setReduceNoise(boolean reduceNoise) {
        this.reduceNoise = reduceNoise;
    }

    public float getSoundType() {
        return soundType;
    }

    public void setSoundType(float soundType) {
        this.soundType = soundType;
    }

    public OrientationPoint getSpaceOrientation() {
        return spaceOrientation;
    }

    public void setSpaceOrientation(OrientationPoint spaceOrientation) {
        this.spaceOrientation = spaceOrientation;
    }

    @Override
    public HAEAssetType getType() {
        return HAEAssetType.AUDIO;
    }

    /** Marked times of the asset (ms into its file). */
    public List<Float> getFootPrintList() {
        return footPrintList;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }
}
