/*
 * Static helpers that build messages, write them to SmartLog at error or debug level, and report
 * failures to a CloudCallBackListener as a MaterialsException or a SeparationException. They keep
 * no state.
 */
package com.huawei.hms.audioeditor.sdk.operations;

import com.huawei.hms.audioeditor.sdk.materials.network.CloudCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.network.exception.MaterialsException;
import com.huawei.hms.audioeditor.sdk.materials.network.exception.SeparationException;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.IOException;

/**
 * String building, logging and error reporting helpers.
 */
public class StringUtils {
    public static StringBuilder newStringBuilder(String str) {
        return new StringBuilder().append(str);
    }

    /**
     * Appends both strings onto the given builder with the separator between them, and returns
     * that same builder; for example, "a", ':' and "b" add "a:b".
     */
    public static StringBuilder appendWithSeparator(StringBuilder sb, String str1, char separator, String str2) {
        return sb.append(str1).append(separator).append(str2);
    }

    public static void logIOException(IOException e, StringBuilder sb, String tag) {
        // Appends to the caller's builder, so reusing that builder after this call keeps the
        // exception message in it.
        sb.append(e.getMessage());
        SmartLog.e(tag, sb.toString());
    }

    public static void logException(Exception e, StringBuilder sb, String tag) {
        sb.append(e.getMessage());
        SmartLog.e(tag, sb.toString());
    }

    public static void notifyMaterialsError(String message, int errorClass, CloudCallBackListener listener) {
        // The listener is called directly on the current thread; a null listener throws
        // NullPointerException.
        MaterialsException materialsException = new MaterialsException(message, errorClass);
        listener.onError(materialsException);
    }

    public static void notifySeparationError(String message, int errorClass, CloudCallBackListener listener) {
        SeparationException separationException = new SeparationException(message, errorClass);
        listener.onError(separationException);
    }

    public static void logError(String message, int errorClass, String tag) {
        // No separator is inserted: the message "code=" with errorClass 5 logs "code=5".
        String sb = message +
                errorClass;
        SmartLog.e(tag, sb);
    }

    public static void logDebug(StringBuilder sb, int i, String tag) {
        sb.append(i);
        SmartLog.d(tag, sb.toString());
    }
}
