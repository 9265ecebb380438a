package com.huawei.hms.audioeditor.common.utils;

import java.util.Locale;

/**
 * Stand-in for the SDK's language helper: the device language with its script and country.
 */
public final class LanguageUtils {
    private LanguageUtils() {
    }

    public static String getWholeI18N() {
        return Locale.getDefault().toLanguageTag();
    }
}
