/*
 * Static helpers for local file work on Android: existence and emptiness checks, copying,
 * renaming, deleting single files or whole trees, reading and writing UTF-8 text, and deriving an
 * extension and MIME type from a path. Most methods catch exceptions, log them and return false,
 * an empty string, null or zero instead of throwing. Several build on each other: copyFile reports
 * success through isFileExists, isFolderEmpty starts from isDirectoryExists, mimeType relies on
 * extension, and createFile calls makeSureFullDirExist. Streams and channels are closed through
 * CloseUtils in finally blocks.
 */
package com.huawei.hms.audioeditor.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;

import com.huawei.hms.audioeditor.common.network.http.ability.util.AppContext;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.channels.FileChannel;
import java.util.Locale;

/**
 * 文件功能辅助方法类
 */
public final class FileUtils {

    private static final String TAG = "FileUtils";

    /**
     * Private constructor blocks instantiation, since every member is static.
     */
    private FileUtils() {
    }

    /**
     * The stream opens in append mode, so existing content is kept, and a missing file is created.
     * An IOException is only logged, so the caller cannot tell that the write failed. There is no
     * explicit flush; the buffered text is written out when the writer is closed in finally.
     */
    public static void appendToFile(File file, String msg) {
        BufferedWriter out = null;
        try {
            out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8"));
            out.write(msg);
        } catch (IOException ioe) {
            SmartLog.e(TAG, ioe.getMessage());
        } finally {
            CloseUtils.close(out);
        }
    }

    /**
     * 文件复制
     *
     * @param fromFile 要复制的文件目录
     * @param toFile   要粘贴的文件目录
     * @return true则复制成功
     */
    public static boolean copyFile(String fromFile, String toFile) {
        // If either path is empty, no copy happens and the result falls through to
        // isFileExists(toFile). So an empty fromFile with an existing non-empty toFile still
        // returns true.
        if(!TextUtils.isEmpty(fromFile) && !TextUtils.isEmpty(toFile)) {
            File source = new File(fromFile);
            File target = new File(toFile);
            SmartLog.d(TAG, "copyFile:" + fromFile + " to " + toFile);
            if (!source.exists()) {
                SmartLog.w(TAG, "copyFile from File isnot exists!");
                return false;
            }
            FileChannel fileInput = null;
            FileChannel fileOutput = null;
            try {
                fileInput = new FileInputStream(source).getChannel();
                // FileOutputStream truncates an existing target before the source bytes are
                // transferred from position 0.
                fileOutput = new FileOutputStream(target).getChannel();
                fileOutput.transferFrom(fileInput, 0, fileInput.size());
            } catch (FileNotFoundException fileNotFound) {
                SmartLog.e(TAG, fileNotFound.getMessage());
                return false;
            } catch (IOException ioe) {
                SmartLog.e(TAG, ioe.getMessage());
                return false;
            } finally {
                CloseUtils.close(fileInput);
                CloseUtils.close(fileOutput);
            }
        }
        // Success means the target is a regular file with length above zero. Copying a 0-byte
        // source therefore returns false even though the copy itself completed.
        return isFileExists(toFile);
    }

    /**
     * 创建文件夹及文件
     *
     * @param context 上下文
     * @param dirPath 文件夹名
     * @param filePath 文件名
     */
    public static void createFile(Context context, String dirPath, String filePath) {
        try {
            // The directory made is dirPath plus a "privacy" subfolder, but filePath is used on
            // its own. If the file's parent is missing, createNewFile throws, and the catch below
            // only logs it.
            File dir = new File(dirPath + File.separator + "privacy");
            makeSureFullDirExist(dir);
            File file = new File(filePath);
            if (!file.exists()) {
                if (!file.createNewFile()) {
                    SmartLog.w(TAG, "Create file failed");
                }
            }
        } catch (Exception e) {
            SmartLog.e(TAG, e.toString());
        }
    }

    /**
     * 删除文件
     *
     * @param filePath 文件路径
     * @return true则删除成功
     */
    public static boolean deleteFile(String filePath) {
        // Returns false for an empty path, for a file that does not exist and for a failed delete.
        // This differs from deleteFile(File), which treats a missing file as success. A non-empty
        // directory also fails here, because File.delete removes only empty directories.
        boolean isDeleteSuccess = false;
        if (!TextUtils.isEmpty(filePath)) {
            File f = new File(filePath);
            if (f.exists()) {
                isDeleteSuccess = f.delete();
                if (!isDeleteSuccess) {
                    SmartLog.w(TAG, "delete file failed");
                }
            }
        }
        return isDeleteSuccess;
    }

    /**
     * Deletes a private file in the application's data file directory.
     *
     * @param fileName name of the file
     * @return boolean value which indicates true if operation was successful,
     * otherwise false
     */
    public static boolean deleteFileInDataFileDir(String fileName) {
        // Context.deleteFile removes the named file from the app's private files directory, using
        // the context held by AppContext.
        Context context = AppContext.getContext();
        return context.deleteFile(fileName);
    }

    public static String extension(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // Example "/a/b.mp3": slash=2 and dot=4, so "mp3" is returned. For "/a.b/c" the dot (2)
        // lies before the slash (4), giving "". For "x." the dot is the last character, also
        // giving "". With no slash and no dot, both indexes are -1, the check passes and cutString
        // is called from index 0.
        int slash = path.lastIndexOf("/");
        int extensionIndex = path.lastIndexOf(".");
        if (extensionIndex < slash  || extensionIndex >= path.length() - 1) {
            return "";
        }
        return StringUtils.cutString(path, extensionIndex + 1, path.length());
    }

    public static String getCanonicalPath(File file) {
        // Callers must handle two failure values: null for a null file and "" when the canonical
        // path cannot be resolved.
        if (file == null) {
            return null;
        }
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            SmartLog.w(TAG, "CanonicalPath is not avaliable.");
            return "";
        }
    }

    /**
     * 获取文件夹大小（单位：字节）
     *
     * @param file 文件夹
     * @return 文件夹中文件总字节大小
     */
    public static long getFolderSize(File file) {
        // Recursion sums File.length of regular files only; directory entries themselves add
        // nothing. A null listing adds 0. A SecurityException stops the scan and returns the
        // partial sum.
        long size = 0;
        if (file != null && file.exists()) {
            try {
                File[] files = file.listFiles();
                if (files != null && files.length > 0) {
                    for (File temp : files) {
                        // 如果下面还有文件
                        size = temp.isDirectory() ? size + getFolderSize(temp) : size + temp.length();
                    }
                }
            } catch (SecurityException e) {
                Log.e(TAG, "get CacheData failed.");
            }
        }
        return size;
    }

    /**
     * Fetch the entire contents of an asset file into a single string.
     *
     * @param context context used to open the assets
     * @param fileName name of the asset file
     * @return the file's lines joined and trimmed, or an empty string on read failure
     */
    public static String getJsonFromFile(Context context, String fileName) {
        // Lines are appended without separators, so the lines "{", " \"a\":1" and "}" become "{
        // \"a\":1}". The buffer is cleared on IOException, so partial content is never returned.
        StringBuilder buf = new StringBuilder();
        InputStreamReader assetsReader = null;
        BufferedReader bufReader = null;
        try {
            assetsReader = new InputStreamReader(context.getAssets().open(fileName), "UTF-8");
            bufReader = new BufferedReader(assetsReader);
            String str;
            while ((str = bufReader.readLine()) != null) {
                buf.append(str);
            }
        } catch (IOException e) {
            SmartLog.e(TAG, "assets read exception", e);
            buf.delete(0, buf.length());
        } finally {
            CloseUtils.close(bufReader);
            CloseUtils.close(assetsReader);
        }
        return buf.toString().trim();
    }

    /**
     * 判断文件夹是否存在
     *
     * @param dirPath 文件夹目录
     * @return true则文件夹存在
     */
    public static boolean isDirectoryExists(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return false;
        }
        try {
            File dir = new File(dirPath);
            return dir.exists() && dir.isDirectory();
        } catch (SecurityException e) {
            SmartLog.e(TAG, "isDirectoryExists", e);
            return false;
        } catch (Exception e) {
            SmartLog.e(TAG, "isDirectoryExists:", e);
            return false;
        }
    }

    /**
     * Unlike isFileExists, there is no empty-path check, and directories count as existing. A null
     * path makes the File constructor throw, and the catch turns that into false.
     */
    public static boolean isExistFile(String filePath) {
        boolean exists;
        try {
            File file = new File(filePath);
            exists = file.exists();
        } catch (Exception e) {
            return false;
        }
        return exists;
    }

    public static boolean isFileExists(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        try {
            File f = new File(filePath);
            // Requires a regular file with length above zero, so an existing empty file is
            // reported as absent.
            return f.exists() && f.isFile() && f.length() > 0;
        } catch (Exception e) {
            SmartLog.e(TAG, "isFileExists:", e);
            return false;
        }
    }

    /**
     * 判断文件夹是否为空
     *
     * @param folderPath 文件夹路径
     * @return 文件夹为空时返回true
     */
    public static boolean isFolderEmpty(String folderPath) {
        // A missing path, a path that is not a directory and a listing failure are all reported as
        // empty.
        if (!isDirectoryExists(folderPath)) {
            return true;
        }
        try {
            String[] fileList = new File(folderPath).list();
            return ArrayUtils.isEmpty(fileList);
        } catch (SecurityException e) {
            SmartLog.e(TAG, "isFolderEmpty", e);
            return true;
        } catch (Exception e) {
            SmartLog.e(TAG, "isFolderEmpty:", e);
        }
        return true;
    }

    /**
     * 判断文件夹是否存在且非空
     *
     * @param folderPath 文件夹目录
     * @return true则文件夹存在且非空
     */
    @Deprecated
    public static boolean isFolderExists(String folderPath) {
        if (TextUtils.isEmpty(folderPath)) {
            return false;
        }
        try {
            File folder = new File(folderPath);
            boolean isExists = folder.exists() && folder.isDirectory();
            if (!isExists) {
                return false;
            } else {
                String[] fileList = folder.list();
                return fileList != null && fileList.length > 0;
            }
        } catch (SecurityException e) {
            SmartLog.e(TAG, "isFolderExists", e);
            return false;
        } catch (Exception e) {
            SmartLog.e(TAG, "isFolderExists:", e);
            return false;
        }
    }

    /**
     * mkdirs also creates missing parents. Failure is only logged, so callers cannot assume the
     * directory exists afterwards. A null dir is not handled.
     */
    public static void makeSureFullDirExist(File dir) {
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                SmartLog.w(TAG, "Create dir failed");
            }
        }
    }

    public static String mimeType(String path) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension(path));
        return type == null ? "*/*" : type;
    }

    public static String mirrorDirection(String text, String mirrorWordLiteral) {
        // In right-to-left locales, each occurrence of mirrorWordLiteral is prefixed with the
        // U+200F right-to-left mark so it lays out right to left. Otherwise the text is returned
        // unchanged.
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            return text.replace(mirrorWordLiteral, "\u200F" + mirrorWordLiteral);
        } else {
            return text;
        }
    }

    public static String readJsonFromFile(String filePath) {
        File file = new File(filePath);
        BufferedReader reader = null;
        InputStreamReader is = null;
        // Stays null when reading fails or when the file is empty, because readLine returns null
        // at end of stream.
        String dataStr = null;
        try {
            is = new InputStreamReader(new FileInputStream(file), "UTF-8");
            reader = new BufferedReader(is);
            // 只读取第一行
            dataStr = reader.readLine();
        } catch (IOException e) {
            SmartLog.e(TAG, e.toString());
        } finally {
            CloseUtils.close(is);
            CloseUtils.close(reader);
        }
        return dataStr;
    }

    /**
     * 文件重命名
     *
     * @param strNewFileName 新的文件名
     * @param filePath       要重命名的文件目录
     * @return true则重命名成功
     */
    public static boolean renameFile(String strNewFileName, String filePath) {
        // strNewFileName is used as the full target path, not as a name in the same directory. A
        // bare name therefore resolves against the process working directory.
        if(!TextUtils.isEmpty(strNewFileName) && !TextUtils.isEmpty(filePath)) {
            // 老的文件名
            File oldFile = new File(filePath);
            SmartLog.d(TAG, "renameFile:" + filePath + " to " + strNewFileName);
            // 重命名
            return oldFile.renameTo(new File(strNewFileName));
        }
        return false;
    }

    public static void writeToFile(String str, String path) {
        File file = new File(path);
        // 创建文件及写文件
        FileOutputStream out = null;
        try {
            // FileOutputStream replaces any existing content. A null str throws inside the try,
            // and the broad catch only logs it.
            out = new FileOutputStream(file);
            // 将字符串写入到文本文件中
            out.write(str.getBytes("UTF-8"));
            out.flush();
        } catch (Exception e) {
            SmartLog.e(TAG, e.toString());
        } finally {
            CloseUtils.close(out);
        }
    }

    /**
     * Delete filePath
     *
     * @param file File
     * @return true if successfully delete
     */
    public static boolean deleteFile(File file) {
        // A null or missing file counts as already deleted and returns true.
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isFile()) {
            boolean isDeleteSuccess = file.delete();
            if (!isDeleteSuccess) {
                SmartLog.w(TAG, "delete file failed");
            }
            return isDeleteSuccess;
        }
        // Children are deleted first, because File.delete fails on a non-empty directory. Failures
        // on children are ignored, but any leftover entry makes the final delete return false.
        File[] files = file.listFiles();
        if (files != null && files.length > 0) {
            for (File f : files) {
                deleteFile(f);
            }
        }

        return file.delete();
    }
}
