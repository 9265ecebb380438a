package com.huawei.hms.audioeditor.sdk.util;

import android.content.Context;

import java.io.File;

/**
 * File helpers of the SDK.
 */
public final class FileUtil {

    private FileUtil() {
    }

    /** Makes the folders above {@code path} and removes a file already there. */
    public static void createParentFolderAndDeleteExits(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            SmartLog.e("FileUtil", "cannot create " + parent);
        }
        if (file.exists() && !file.delete()) {
            SmartLog.e("FileUtil", "cannot delete " + path);
        }
    }

    /** The SDK's cache root: the app's files folder (where the thumbnail store keeps its data too). */
    public static String getCacheRootDirectory(Context context) {
        return context == null || context.getFilesDir() == null ? "" : context.getFilesDir().getAbsolutePath();
    }
}
