package com.huawei.hms.audioeditor.sdk.operations;

import com.huawei.hms.audioeditor.sdk.effect.AudioEffect;
import com.huawei.hms.audioeditor.sdk.effect.HAEEffect;

/**
 * Class represents the equalizer.
 */
public class EqualizerEffect extends HAEEffect implements AudioEffect {
    /**
     * Create equalizer object
     *
     * @param options HAEEffect
     */
    public EqualizerEffect(Options options) {
        // Fixes the effect type to EQUALIZER; the options are passed through unchanged.
        super(options, HAEEffectType.EQUALIZER);
    }
}
