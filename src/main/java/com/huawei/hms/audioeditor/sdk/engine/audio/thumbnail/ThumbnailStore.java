/*
 * Keeps waveform thumbnail data on disk, in folders named by the first ten characters of a digest
 * of the audio file. Callers get a folder from getCachedWaveFolder or getAudioCachePath.
 * writeThumbnailData stores data there as JSON, and readThumbnailData parses the fixed "file_db"
 * file in that folder back into a ThumbnailData. Reads and writes are synchronized on the one
 * shared instance, so through it a read never runs at the same time as a write. I/O and parse
 * failures are logged and end in null or no output, not exceptions; only the two path methods
 * declare IOException.
 */
package com.huawei.hms.audioeditor.sdk.engine.audio.thumbnail;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.huawei.hms.audioeditor.common.agc.HAEApplication;
import com.huawei.hms.audioeditor.sdk.operations.StringUtils;
import com.huawei.hms.audioeditor.sdk.util.FileDigestUtil;
import com.huawei.hms.audioeditor.sdk.util.FileUtil;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.HashMap;

/**
 * Reads and writes cached thumbnail data.
 */
public class ThumbnailStore {
    /**
     * Configured to serialize NaN and infinite floating-point values, which Gson rejects by
     * default.
     */
    private volatile Gson gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();

    /**
     * The holder is initialized on the first getInstance call, and JVM class initialization runs
     * once, even when calls are concurrent.
     */
    private static class InstanceHolder {
        static ThumbnailStore instance = new ThumbnailStore();
    }

    /**
     * Obtains the singleton instance.
     *
     * @return ThumbnailStore instance
     */
    public static ThumbnailStore getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Builds "<cache root>/audioCache/<first ten digest chars>"; for example, a digest starting
     * "0123456789ab" gives ".../audioCache/0123456789". Returns null when no digest is produced,
     * when the app context or its files directory is missing, or when the cache root is empty. A
     * missing folder is created, but a failed mkdirs is only logged and the path is still
     * returned.
     */
    public String getCachedWaveFolder(String path) throws IOException {
        String fileName = FileDigestUtil.getFileDigest(new File(path), true);
        if (fileName == null) {
            return null;
        }
        String folder = fileName.substring(0, 10);
        // Checked even though the path is built from the cache root, so a missing files directory
        // still yields null.
        if (HAEApplication.getInstance().getAppContext() == null || HAEApplication.getInstance().getAppContext()
            .getFilesDir() == null) {
            return null;
        }
        String cacheFolder = FileUtil.getCacheRootDirectory(HAEApplication.getInstance().getAppContext());
        if (TextUtils.isEmpty(cacheFolder)) {
            SmartLog.e("ThumbnailHelper", "getCachedWaveFolder error ");
            return null;
        }
        String result = StringUtils.newStringBuilder(cacheFolder).append(File.separator).append("audioCache")
            .append(File.separator).append(folder).toString();
        File cacheDir = new File(result);
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            SmartLog.e("ThumbnailHelper", "create the cache path failed.");
        }
        return result;
    }

    /**
     * Read data from the cache.
     *
     * @param cacheFile Input cache file
     * @return data
     */
    public synchronized ThumbnailData readThumbnailData(String cacheFile) {
        if (cacheFile == null) {
            SmartLog.e("ThumbnailHelper", "Can not create cacheFile");
            return null;
        }

        // The file name is always "file_db", so a later read finds the data only if
        // writeThumbnailData was called with that name.
        String dbPath = StringUtils.newStringBuilder(cacheFile).append(File.separator).append("file_db").toString();
        ThumbnailData thumbnailData = null;
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(new FileInputStream(dbPath), "UTF-8"));
            // Reads in 2048-char chunks and appends only the charRead characters of each, so a
            // short last read adds no stale characters.
            char[] tempChars = new char[2048];
            StringBuilder sb = new StringBuilder();
            int charRead;
            while ((charRead = br.read(tempChars)) != -1) {
                sb.append(new String(tempChars, 0, charRead));
            }
            String result = sb.toString();
            // An empty file parses to null, and malformed JSON is caught below; both leave the
            // result null.
            thumbnailData = new Gson().fromJson(result, ThumbnailData.class);
        } catch (JsonSyntaxException e) {
            SmartLog.i("ThumbnailHelper", "JsonSyntaxException");
        } catch (IOException e) {
            // A missing file is the normal cache miss: it is logged at info level and returns
            // null.
            SmartLog.i("ThumbnailHelper", "No DB FILE");
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    StringUtils.logException(e, StringUtils.newStringBuilder("ReadThumbnailData Error :"), "ThumbnailHelper");
                }
            }
        }

        return thumbnailData;
    }

    /**
     * Uses the same ten-character folder name as getCachedWaveFolder, but rooted at the canonical
     * files directory, and never creates the folder.
     */
    public String getAudioCachePath(String audioPath) throws IOException {
        String fileName = FileDigestUtil.getFileDigest(new File(audioPath), true);
        if (fileName == null) {
            return null;
        }
        String waveFileName = fileName.substring(0, 10);
        if (HAEApplication.getInstance().getAppContext() == null || HAEApplication.getInstance().getAppContext()
            .getFilesDir() == null) {
            return null;
        }
        return HAEApplication.getInstance().getAppContext().getFilesDir().getCanonicalPath()
            + File.separator + "audioCache" + File.separator + waveFileName;
    }

    /**
     * Obtains the output stream of a file.
     *
     * @param path Input file path
     * @param append Whether to append
     * @return Output stream of the file
     */
    public static BufferedOutputStream getBufferedOutputStreamFromFile(String path, boolean append) {
        // Returns null for an empty path, a path with no separator, or an IOException. Otherwise
        // it creates the parent folders and the file when needed, and the caller must close the
        // returned stream.
        BufferedOutputStream bufferedOutputStream = null;
        try {
            if (TextUtils.isEmpty(path)) {
                return null;
            }
            // For example, "/a/b/c.bin" gives the parent "/a/b", while a bare "c.bin" has no
            // separator and returns null.
            int pathLevelEnd = path.lastIndexOf(File.separator);
            if (pathLevelEnd == -1) {
                return null;
            }
            String parentPath = path.substring(0, pathLevelEnd);
            File parentFp = new File(parentPath);
            if (!parentFp.exists() && !parentFp.mkdirs()) {
                SmartLog.e("ThumbnailHelper", "create the parent path failed.");
            }

            File tmpFp = new File(path);
            if (!tmpFp.exists() && !tmpFp.createNewFile()) {
                SmartLog.e("ThumbnailHelper", "create the target file failed.");
            }
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(tmpFp, append));
        } catch (IOException e) {
            SmartLog.e("GetBufferedOutputStreamFromFile exception", e.getMessage());
        }

        return bufferedOutputStream;
    }

    /**
     * Writes data to the cache.
     *
     * @param data Input data
     * @param cacheFile Input cache file path
     * @param fileName Input file name
     */
    public synchronized void writeThumbnailData(ThumbnailData data, String cacheFile, String fileName) {
        // Serialization runs before the old file is deleted, so if it throws, the existing file
        // stays in place.
        String dataJson = gson.toJson(data);
        BufferedWriter writer = null;
        OutputStreamWriter outputStreamWriter = null;
        // For example, "/c/x" and "file_db" become "/c/x/file_db".
        if (!cacheFile.endsWith(File.separator)) {
            cacheFile = StringUtils.newStringBuilder(cacheFile).append(File.separator).toString();
        }

        try {
            File dir = new File(cacheFile);
            // mkdirs also returns false when the folder already exists, so this log appears on
            // every rewrite and does not stop the write.
            if (!dir.mkdirs()) {
                SmartLog.e("ThumbnailHelper", "create dir failed!");
            }
            File file = new File(cacheFile + fileName);
            // Whichever branch runs, the FileOutputStream below opens the path with append false,
            // creating the file or truncating it.
            if (file.exists()) {
                if (!file.delete()) {
                    SmartLog.e("ThumbnailHelper", "delete old file failed");
                }
            } else {
                if (!file.createNewFile()) {
                    SmartLog.e("ThumbnailHelper", "create new file failed");
                }
            }
            outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file, false), Charset.defaultCharset());
            writer = new BufferedWriter(outputStreamWriter);
            writer.write(dataJson);
        } catch (IOException e) {
            SmartLog.e("ThumbnailHelper", "writeDataToFile Error :" + e.getMessage());
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    SmartLog.e("ThumbnailHelper", e.getMessage());
                }
            }
            if (outputStreamWriter != null) {
                try {
                    outputStreamWriter.close();
                } catch (IOException e) {
                    SmartLog.e("ThumbnailHelper", e.getMessage());
                }
            }
        }
    }

    /**
     * Returns start_time + space_time × index; for example, 1000 + 40 × 5 = 1200, and null params
     * give 0. Both entries must hold Long values, because the casts unbox them and a missing key
     * throws NullPointerException.
     */
    public long calculateTimeIndex(HashMap<String, Object> params, int index) {
        if (params == null) {
            return 0;
        }
        long startTime = (long) params.get("start_time");
        long spaceTime = (long) params.get("space_time");
        return startTime + spaceTime * index;
    }
}
