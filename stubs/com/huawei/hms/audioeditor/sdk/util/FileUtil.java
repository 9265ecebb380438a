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

    public static boolean checkStoragePermission(Context context) {
        return context != null && context.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    /** Whether a file name has no path separator and none of the characters file systems refuse. */
    public static boolean isFileNameAvailable(String name) {
        return name != null && !name.isEmpty() && !name.matches(".*[\\\\/:*?\"<>|].*");
    }

    /** Whether a file of that name can be created in the folder (tried and removed). */
    public static boolean checkFileWritePermission(String dir, String name) {
        File probe = new File(dir, name);
        try {
            return probe.createNewFile() && probe.delete();
        } catch (java.io.IOException e) {
            return false;
        }
    }

    public static String getAudioSeparateStorageDirectory(Context context) {
        return new File(context.getFilesDir(), "separation").getPath();
    }

    /** The extension without the dot, or "". */
    public static String getFileExtensionName(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /** The file name without its extension. */
    public static String getFileName(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    public static String getCacheDir(Context context) {
        return context.getCacheDir().getPath();
    }

    /** Deletes the file at the path. */
    public static boolean delete(Context context, String path) {
        File file = new File(path);
        return !file.exists() || file.delete();
    }

    /** Decrypts an AES (ECB, PKCS5) file with the key's UTF-8 bytes into {@code target}; false on failure. */
    public static boolean decryptFile(File source, File target, String key) {
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(
                    key.getBytes(java.nio.charset.StandardCharsets.UTF_8), "AES"));
            java.nio.file.Files.write(target.toPath(), cipher.doFinal(java.nio.file.Files.readAllBytes(source.toPath())));
            return true;
        } catch (java.io.IOException | java.security.GeneralSecurityException e) {
            return false;
        }
    }
}
