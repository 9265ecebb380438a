package com.huawei.hms.audioeditor.common.utils;

/**
 * Array helpers of the SDK.
 */
public final class ArrayUtils {

    private ArrayUtils() {
    }

    public static boolean isEmpty(String[] array) {
        return array == null || array.length == 0;
    }
}
