package com.huawei.hms.audioeditor.common.agc;

import android.content.Context;

/**
 * Stand-in for the SDK's application settings: the app id (none: no AppGallery Connect file here), the package
 * name and the signing certificate's fingerprint (none).
 */
public class HAEApplicationSetting {
    private final String packageName;

    private HAEApplicationSetting(String packageName) {
        this.packageName = packageName;
    }

    public static HAEApplicationSetting fromResource(Context context) {
        return new HAEApplicationSetting(context == null ? null : context.getPackageName());
    }

    public String getAppId() {
        return null;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getCertFingerprint() {
        return null;
    }
}
