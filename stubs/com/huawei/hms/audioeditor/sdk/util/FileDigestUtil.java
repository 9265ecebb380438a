package com.huawei.hms.audioeditor.sdk.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-256 digests of files, as hex.
 */
public final class FileDigestUtil {

    private FileDigestUtil() {
    }

    /** The digest of the file's content, or with {@code quick} of its path, length and first 64 KiB. */
    public static String getFileDigest(File file, boolean quick) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            if (quick) {
                digest.update((file.getAbsolutePath() + ":" + file.length()).getBytes());
            }
            byte[] buffer = new byte[8192];
            long left = quick ? 65536 : Long.MAX_VALUE;
            int n;
            while (left > 0 && (n = in.read(buffer, 0, (int) Math.min(buffer.length, left))) > 0) {
                digest.update(buffer, 0, n);
                left -= n;
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }
}
