package com.huawei.hms.audioeditor.sdk.operations;

import com.huawei.hms.audioeditor.sdk.effect.AudioEffect;
import com.huawei.hms.audioeditor.sdk.effect.HAEEffect;

/**
 * Style effect
 */
public class StyleEffect extends HAEEffect implements AudioEffect {
    /**
     * Create style effect obejct
     *
     * @param options HAEEffect
     */
    public StyleEffect(Options options) {
        // Fixes the effect type to STYLE; options pass through unchanged.
        super(options, HAEEffectType.STYLE);
    }
}
