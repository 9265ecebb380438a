package com.huawei.hms.audioeditor.sdk.operations;

import com.huawei.hms.audioeditor.sdk.effect.AudioEffect;
import com.huawei.hms.audioeditor.sdk.effect.HAEEffect;

/**
 * Properties of environment
 */
public class EnvironmentEffect extends HAEEffect implements AudioEffect {
    /**
     * Create environment object
     *
     * @param options HAEEffect
     */
    public EnvironmentEffect(Options options) {
        // Fixes the effect type to ENVIRONMENT; the options are passed through unchanged.
        super(options, HAEEffectType.ENVIRONMENT);
    }
}
