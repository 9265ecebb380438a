package com.huawei.hms.audioeditor.common.network.http.ability.component.init;

import android.content.Context;

/**
 * Stand-in for the SDK's REST client set-up: the stand-in network kit needs none, so it is ready at once.
 */
public final class HVIAbilitySDK {
    private HVIAbilitySDK() {
    }

    public static boolean isRestClientInit() {
        return true;
    }

    public static void initRestClient(Context context) {
    }
}
