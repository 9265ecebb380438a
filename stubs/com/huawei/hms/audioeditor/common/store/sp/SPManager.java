package com.huawei.hms.audioeditor.common.store.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.hms.audioeditor.common.agc.HAEApplication;

/**
 * A named shared-preferences store of the SDK.
 */
public final class SPManager {

    private final String name;

    private SPManager(String name) {
        this.name = name;
    }

    public static SPManager get(String name) {
        return new SPManager(name);
    }

    public SharedPreferences preferences() {
        return HAEApplication.getInstance().getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
