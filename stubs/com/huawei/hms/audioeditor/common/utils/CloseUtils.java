package com.huawei.hms.audioeditor.common.utils;

import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams quietly.
 */
public final class CloseUtils {

    private CloseUtils() {
    }

    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            SmartLog.e("CloseUtils", e.getMessage());
        }
    }
}
