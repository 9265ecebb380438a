package com.huawei.hms.audioeditor.sdk.effect;

import com.huawei.hms.audioeditor.sdk.operations.EnvironmentEffect;
import com.huawei.hms.audioeditor.sdk.operations.EqualizerEffect;
import com.huawei.hms.audioeditor.sdk.operations.FilterEffect;
import com.huawei.hms.audioeditor.sdk.operations.NoiseReductionEffect;
import com.huawei.hms.audioeditor.sdk.operations.SoundFieldEffect;
import com.huawei.hms.audioeditor.sdk.operations.SoundTypeEffect;
import com.huawei.hms.audioeditor.sdk.operations.StyleEffect;

/**
 * Makes the effect that options name.
 */
public final class EffectFactory {

    private EffectFactory() {
    }

    /** The effect of the options' type, or null without one. */
    public static HAEEffect create(HAEEffect.Options options) {
        if (options == null || options.getEffectType() == null) {
            return null;
        }
        switch (options.getEffectType()) {
            case ENVIRONMENT:
                return new EnvironmentEffect(options);
            case EQUALIZER:
                return new EqualizerEffect(options);
            case FILTER:
                return new FilterEffect(options);
            case REDUCE_NOISE:
                return new NoiseReductionEffect(options);
            case SOUND_FIELD:
                return new SoundFieldEffect(options);
            case SOUND_TYPE:
                return new SoundTypeEffect(options);
            default:
                return new StyleEffect(options);
        }
    }
}
