package com.huawei.hms.audioeditor.sdk.operations;

import com.huawei.hms.audioeditor.sdk.effect.AudioEffect;
import com.huawei.hms.audioeditor.sdk.effect.HAEEffect;

/**
 * Noise reduction effect
 */
public class NoiseReductionEffect extends HAEEffect implements AudioEffect {
    /**
     * Create noise reduction effect object
     * @param options HAEEffect
     */
    public NoiseReductionEffect(Options options) {
        // Fixes the effect type to REDUCE_NOISE; options pass through unchanged.
        super(options, HAEEffectType.REDUCE_NOISE);
    }
}
