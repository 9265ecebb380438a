package com.huawei.hms.audioeditor.common.utils;

/**
 * String helpers of the SDK.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** The part of {@code str} from {@code start} to {@code end}, or "" when the bounds don't fit. */
    public static String cutString(String str, int start, int end) {
        if (str == null || start < 0 || end > str.length() || start > end) {
            return "";
        }
        return str.substring(start, end);
    }
}
