/*
 * Voice effect: passes the caller's options to HAEEffect with the type fixed to
 * HAEEffectType.SOUND_TYPE.
 */
package com.huawei.hms.audioeditor.sdk.operations;

import com.huawei.hms.audioeditor.sdk.effect.AudioEffect;
import com.huawei.hms.audioeditor.sdk.effect.HAEEffect;

/**
 * Voice effect
 */
public class SoundTypeEffect extends HAEEffect implements AudioEffect {
    public SoundTypeEffect(Options options) {
        super(options, HAEEffectType.SOUND_TYPE);
    }
}
