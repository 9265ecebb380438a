package com.huawei.hms.audioeditor.sdk.effect;

/**
 * Marks an effect that changes audio.
 */
public interface AudioEffect {
}
