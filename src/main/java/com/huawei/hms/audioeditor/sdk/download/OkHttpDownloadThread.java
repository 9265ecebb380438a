/*
 * Fetches one byte range of the downloader's URL and writes it at the matching offset of the
 * shared target file. The thread index is 1-based and all threads share one segment size, so
 * thread n covers bytes segmentSize*(n-1) through n*segmentSize-1. Each chunk written is added to
 * the downloader's shared count through addDownloaded. The read loop checks isFailed, so it stops
 * once any thread has failed. An attempt that fails while opening or reading the file is retried,
 * up to three attempts in all. A non-206 status or a failed request ends the whole download at
 * once through fail.
 */
package com.huawei.hms.audioeditor.sdk.download;

import com.huawei.hms.audioeditor.common.utils.CloseUtils;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.httpclient.Submit;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * Download thread task by okhttp.
 */
public class OkHttpDownloadThread extends Thread {
    private static final String TAG = "AISDK_MODEL_OkHttpDownloadThread";

    private static final String RANGE = "RANGE";

    private static final int BUFFER_SIZE = 2048;

    private final HttpClient client;

    private final OkHttpDownloader downloader;

    /**
     * Bytes per thread as computed by the downloader; the last range may run past the file's end.
     */
    private final long segmentSize;

    private final int threadIndex;

    /**
     * Bytes written in the current attempt only, so a failed attempt can be taken back from the
     * shared total.
     */
    private long downloaded = 0L;

    public OkHttpDownloadThread(HttpClient client, OkHttpDownloader downloader, int index, long size) {
        this.client = client;
        this.downloader = downloader;
        this.threadIndex = index;
        this.segmentSize = size;
    }

    private long getStartPosition() {
        long startPosition = segmentSize * (threadIndex - 1);
        SmartLog.d(TAG, "thread " + threadIndex + " start position:" + startPosition);
        return startPosition;
    }

    @Override
    public void run() {
        long start = getStartPosition();
        // Example: with segment 4, thread 3 requests bytes=8-11.
        long end = threadIndex * segmentSize - 1;
        SmartLog.d(TAG, "thread " + threadIndex + " end position:" + end);
        String url = downloader.getUrl();
        int retries = 0;

        boolean result = false;
        while (retries++ < 3 && !result) {
            Request request = client.newRequest().url(url).method("GET").addHeader(RANGE,
                "bytes=" + start + "-" + end).build();
            Submit<ResponseBody> call = client.newSubmit(request);
            Response<ResponseBody> response;
            try {
                response = call.execute();
                // Only 206 Partial Content shows the server honoured the range.
                if (response.getCode() != 206) {
                    response.close();
                    downloader.fail(new Exception("OkHttpDownloadThread failed"));
                    return;
                }
            } catch (IOException e) {
                downloader.fail(new Exception("OkHttpDownloadThread failed"));
                return;
            }

            downloaded = 0L;
            RandomAccessFile raf = null;
            ResponseBody body = response.getBody();

            try {
                // Each attempt opens its own handle on the shared file; "rwd" writes content
                // synchronously to the device.
                raf = new RandomAccessFile(downloader.getFile(), "rwd");
                long startPosition = getStartPosition();
                if (startPosition != 0L) {
                    raf.seek(startPosition);
                }
            } catch (IOException e) {
                SmartLog.e(TAG, "downloadFileImpl create RandomAccessFile failed");
                // this attempt counts as failed
                CloseUtils.close(raf);
                CloseUtils.close(response);
                raf = null;
            }

            if (raf != null) {
                InputStream is = body.getInputStream();
                byte[] buffer = new byte[BUFFER_SIZE];

                try {
                    int bytesRead;
                    // Leaving because isFailed is already true still sets result, so no retry
                    // follows.
                    while (!downloader.isFailed() &&
                        (bytesRead = is.read(buffer)) != -1) {
                        raf.write(buffer, 0, bytesRead);
                        downloaded += bytesRead;
                        downloader.addDownloaded(bytesRead);
                    }
                    result = true;
                } catch (IOException e) {
                    SmartLog.w(TAG, "ThreadID: " + threadIndex + " download filed, already download: " +
                        downloaded);
                } finally {
                    try {
                        raf.close();
                        is.close();
                        response.close();
                    } catch (IOException e) {
                        SmartLog.e(TAG, "downloadFileImpl close failed");
                    }
                }

                if (result) {
                    SmartLog.d(TAG, "Thread " + threadIndex + " download complete " +
                        downloaded + " in " + segmentSize);
                }
            }

            if (!result) {
                // Removes this attempt's bytes from the shared count, so the retry, which restarts
                // at the segment's start, is not counted twice.
                downloader.addDownloaded(downloaded * -1L);
                SmartLog.w(TAG, "ThreadId: " + threadIndex + " download failed, retry " + retries + " times");
            }
        }

        if (!result) {
            downloader.fail(new Exception("OkHttpDownloadThread failed"));
        }
    }
}
