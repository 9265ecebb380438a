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

    /** The prefix of the SDK's folders in the app's files (none). */
    public String getTag() {
        return "";
    }

    /** The licence id the app was given; none is given here. */
    public String getLicenseId() {
        return null;
    }

    /** The app's settings when the app sets them (it does not; they come from its resources). */
    public HAEApplicationSetting getAppSetting() {
        return null;
    }

    /** The sign-in token; no sign-in service here, so none. */
    public String getAuthorizationToken() {
        return null;
    }
}
