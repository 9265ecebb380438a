/*
 * Filter effect: passes the caller's options to HAEEffect, tagged with HAEEffectType.FILTER.
 */
package com.huawei.hms.audioeditor.sdk.operations;

import com.huawei.hms.audioeditor.sdk.effect.AudioEffect;
import com.huawei.hms.audioeditor.sdk.effect.HAEEffect;

/**
 * FilterEffect
 */
public class FilterEffect extends HAEEffect implements AudioEffect {
    /**
     * Create FilterEffect object
     *
     * @param options HAEEffect
     */
    public FilterEffect(Options options) {
        // The type is fixed here; callers choose only the options.
        super(options, HAEEffectType.FILTER);
    }
}
