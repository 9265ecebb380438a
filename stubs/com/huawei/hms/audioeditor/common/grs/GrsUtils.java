package com.huawei.hms.audioeditor.common.grs;

import android.content.Context;

/**
 * Stand-in for the SDK's service address lookup: the base URL of the cloud service is the one setting
 * {@code hae.cloud.url} (a system property; the start command and the tests point it at the stand-in server).
 */
public final class GrsUtils {

    public static final String SETTING = "hae.cloud.url";

    private GrsUtils() {
    }

    public static String getBusinessUrl(Context context) {
        return System.getProperty(SETTING, "");
    }
}
