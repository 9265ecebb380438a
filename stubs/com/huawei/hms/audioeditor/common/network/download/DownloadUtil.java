package com.huawei.hms.audioeditor.common.network.download;

import android.content.Context;

import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Downloads a file into a folder on a worker, with progress; {@link #destroyDownLoadTask} stops the running
 * downloads (they fail).
 */
public class DownloadUtil {

    /** Hears a download. */
    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(Exception exception);
    }

    private static final HttpClient CLIENT = new HttpClient.Builder().build();
    private static final Set<Thread> RUNNING = ConcurrentHashMap.newKeySet();

    public static void download(Context context, String url, String dir, String fileName, OnDownloadListener listener) {
        Thread thread = new Thread(() -> {
            File target = new File(dir, fileName);
            try (Response<ResponseBody> response = CLIENT.newSubmit(CLIENT.newRequest().url(url).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.getCode());
                }
                long total = response.getBody().getContentLength();
                new File(dir).mkdirs();
                try (InputStream in = response.getBody().getInputStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                        if (!RUNNING.contains(Thread.currentThread())) {
                            throw new IOException("download cancelled");
                        }
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0) {
                            listener.onDownloading((int) (done * 100 / total));
                        }
                    }
                }
                listener.onDownloadSuccess(target);
            } catch (IOException | RuntimeException e) {
                if (target.exists() && !target.delete()) {
                    target.deleteOnExit();
                }
                listener.onDownloadFailed(e instanceof IOException ? (IOException) e : new IOException(e));
            } finally {
                RUNNING.remove(Thread.currentThread());
            }
        }, "DownloadUtil");
        RUNNING.add(thread);
        thread.start();
    }

    public static void destroyDownLoadTask() {
        RUNNING.clear();
    }
}
