package com.huawei.hms.audioeditor.sdk.util;

import java.io.File;
import java.io.IOException;

/**
 * Check sums of files, to tell whether a cached file is still the one recorded.
 */
public final class FileContentReader {

    private FileContentReader() {
    }

    /** The file's digest ({@link FileDigestUtil}), or null when it can't be read. */
    public static String calculateCheckSum(File file, boolean quick) {
        try {
            return file.isFile() ? FileDigestUtil.getFileDigest(file, quick) : null;
        } catch (IOException e) {
            return null;
        }
    }
}
