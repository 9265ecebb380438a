package com.huawei.hms.audioeditor.common.network.http.ability.util;

import android.content.Context;

import com.huawei.hms.audioeditor.common.agc.HAEApplication;

/**
 * Stand-in for the network kit's context holder; it reads the one the app set in {@link HAEApplication}.
 */
public final class AppContext {

    private AppContext() {
    }

    public static Context getContext() {
        return HAEApplication.getInstance().getAppContext();
    }
}
