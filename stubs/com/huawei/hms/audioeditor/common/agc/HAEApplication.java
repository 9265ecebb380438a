package com.huawei.hms.audioeditor.common.agc;

import android.content.Context;

/**
 * Stand-in for the SDK's application holder: the application context, set once by the app at its start.
 */
public class HAEApplication {

    private static final HAEApplication INSTANCE = new HAEApplication();
    private Context appContext;

    public static HAEApplication getInstance() {
        return INSTANCE;
    }

    public void setAppContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public Context getAppContext() {
        return appContext;
    }
}
