package com.huawei.hms.audioeditor.sdk.operations;

import com.huawei.hms.audioeditor.sdk.effect.AudioEffect;
import com.huawei.hms.audioeditor.sdk.effect.HAEEffect;

/**
 *Sound field effect classification
 */
public class SoundFieldEffect extends HAEEffect implements AudioEffect {
    /**
     * Create sound field effect object
     * @param options HAEEffect
     */
    public SoundFieldEffect(Options options) {
        // Fixes the effect type to SOUND_FIELD; options pass through unchanged.
        super(options, HAEEffectType.SOUND_FIELD);
    }
}
