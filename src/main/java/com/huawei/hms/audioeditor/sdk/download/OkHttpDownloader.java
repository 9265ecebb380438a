/*
 * Downloads a URL into a target file and reports progress, success and failure to a
 * DownloadListener under the model name. Type 1 streams the whole body on the calling thread, with
 * up to three attempts. Type 2 sends one GET only to learn the size, pre-sizes the file, starts up
 * to three OkHttpDownloadThread workers and returns. Those workers then drive completion through
 * addDownloaded, fail and isFailed, which are synchronized because they share downloadedBytes,
 * totalBytes and failed. The downloading flag is set when a download starts and cleared on failure
 * or when the count reaches the total.
 */
package com.huawei.hms.audioeditor.sdk.download;

import com.huawei.hms.audioeditor.common.utils.CloseUtils;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.httpclient.Submit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * Download task by okhttp.
 */
public class OkHttpDownloader {
    private static final String TAG = "AISDK_MODEL_OkHttpDownloader";

    /**
     * Set when a percentage repeats the previous one and cleared after a report; reportProgress
     * notifies a new percentage only while it is set.
     */
    private boolean progressReported = false;

    private int lastPercent = 0;

    private String modelName;

    private String url;

    private File targetFile;

    private DownloadListener listener;

    private boolean downloading = false;

    private boolean failed = false;

    private long downloadedBytes = 0L;

    /**
     * Content length of the body; type 2 keeps an earlier nonzero value instead of reading it
     * again.
     */
    private long totalBytes = 0L;

    public OkHttpDownloader(String name, String url, File file, DownloadListener listener) {
        this.modelName = name;
        this.url = url;
        this.targetFile = file;
        this.listener = listener;
    }

    public void download(HttpClient client, int type) {
        switch (type) {
            case 1:
                this.downloading = true;
                int retries = 0;

                boolean result = false;
                // retries++ < 3 allows attempts 1 to 3; a non-200 status or an IOException from
                // execute ends the download without retry.
                while (retries++ < 3 && !result) {
                    Request request = client.newRequest().url(this.url).build();
                    Response<ResponseBody> response;
                    try {
                        Submit<ResponseBody> call = client.newSubmit(request);
                        response = call.execute();
                        if (response.getCode() != 200) {
                            response.close();
                            this.notifyFailure(new Exception("singleThreadDownload failed"));
                            return;
                        }
                    } catch (IOException e) {
                        this.notifyFailure(new Exception("singleThreadDownload failed"));
                        return;
                    }

                    // Each attempt restarts from scratch, so the count resets and the seek below
                    // goes to byte 0.
                    this.downloadedBytes = 0L;
                    ResponseBody body = response.getBody();
                    if (body == null) {
                        SmartLog.e(TAG, "singleThreadDownloadImpl responseBody is null");
                        CloseUtils.close(response);
                    } else {
                        RandomAccessFile writeFile = null;

                        try {
                            this.totalBytes = body.getContentLength();
                            writeFile = new RandomAccessFile(this.targetFile, "rwd");
                            // Pre-sizes the file to the content length before writing from the
                            // start.
                            writeFile.setLength(this.totalBytes);
                            writeFile.seek(this.downloadedBytes);
                        } catch (IOException e) {
                            SmartLog.e(TAG, "singleThreadDownloadImpl create RandomAccessFile failed");
                            // this attempt counts as failed
                            CloseUtils.close(writeFile);
                            CloseUtils.close(response);
                            writeFile = null;
                        }

                        if (writeFile != null) {
                            byte[] buffer = new byte[2048];
                            InputStream is = body.getInputStream();

                            try {
                                while (true) {
                                    int bytesRead;
                                    if ((bytesRead = is.read(buffer)) != -1) {
                                        writeFile.write(buffer, 0, bytesRead);
                                        this.downloadedBytes += bytesRead;
                                        this.reportProgress(this.downloadedBytes, this.totalBytes);
                                        continue;
                                    }
                                    break;
                                }
                                result = true;
                            } catch (IOException e) {
                                SmartLog.e(TAG, "singleThreadDownloadImpl InputStream read failed: " + e.getMessage());
                            } finally {
                                try {
                                    writeFile.close();
                                    is.close();
                                    response.close();
                                } catch (IOException e) {
                                    SmartLog.e(TAG, "singleThreadDownloadImpl close failed");
                                }
                            }
                            // onSuccess fires only when the stream ended cleanly and at least the
                            // content length was written.
                            if (result && this.downloadedBytes >= this.totalBytes && this.listener != null) {
                                this.listener.onSuccess(this.modelName, this.targetFile);
                            }
                        }
                    }

                    // A failed attempt, including a null body or a file that would not open,
                    // resets the reported progress to 0 before retrying.
                    if (!result) {
                        this.reportProgress(0L, this.totalBytes);
                        SmartLog.w(TAG, "download failed, retry " + retries + " times");
                    }
                }

                // Single-thread failures call notifyFailure directly, so failed stays false on
                // this path.
                if (!result) {
                    this.notifyFailure(new Exception("singleThreadDownloadImpl failed"));
                }

                this.downloading = false;
                break;
            case 2:
                this.downloading = true;

                Request request = client.newRequest().url(this.url).method("GET").build();
                Response<ResponseBody> response;
                try {
                    Submit<ResponseBody> call = client.newSubmit(request);
                    response = call.execute();
                    // This response is used only for its content length and is closed in finally
                    // without reading the body.
                    if (response.getCode() != 200) {
                        SmartLog.e(TAG, "multiThreadDownload response: " + response.toString());
                        response.close();
                        this.notifyFailure(new Exception("multiThreadDownload failed"));
                        return;
                    }
                } catch (IOException e) {
                    SmartLog.e(TAG, "multiThreadDownload failed: " + e.getMessage());
                    this.notifyFailure(new Exception("multiThreadDownload failed"));
                    return;
                }

                RandomAccessFile raf = null;
                try {
                    ResponseBody body = response.getBody();
                    // Returning here still runs finally, which closes the response.
                    if (body.getContentLength() <= 0L) {
                        this.notifyFailure(new Exception("Unknown file size"));
                        return;
                    }

                    raf = new RandomAccessFile(this.targetFile, "rwd");
                    if (this.totalBytes == 0L) {
                        this.totalBytes = body.getContentLength();
                        raf.setLength(this.totalBytes);
                    }

                    raf.close();
                    // Rounds up to ceil(total / 3). Example: 10 bytes gives 4, so the threads
                    // cover 0-3, 4-7 and 8-11.
                    long blockSize = this.totalBytes / 3L;
                    blockSize = this.totalBytes % 3L != 0L ? blockSize + 1L : blockSize;

                    // The second test drops workers whose start lies past the end: 2 bytes gives
                    // block 1, and only two threads start.
                    for (int i = 0; i < 3 && (long) i * blockSize < this.totalBytes; ++i) {
                        // Worker indexes are 1-based, because OkHttpDownloadThread computes its
                        // range from them.
                        OkHttpDownloadThread thread = new OkHttpDownloadThread(client, this, i + 1, blockSize);
                        thread.start();
                    }
                } catch (IOException e) {
                    this.notifyFailure(e);
                    return;
                } finally {
                    try {
                        if (raf != null) {
                            raf.close();
                        }
                        response.close();
                    } catch (IOException e) {
                        SmartLog.i(TAG, "IOException:" + e.getMessage());
                    }
                }
                // Returns once the workers are started; completion arrives later on their threads.
                break;
            default:
                SmartLog.w(TAG, "Unknown download type");
        }
    }

    public File getFile() {
        return targetFile;
    }

    /**
     * Polled by each worker's read loop, so every worker stops reading after the first failure.
     */
    public synchronized boolean isFailed() {
        return this.failed;
    }

    public boolean isDownloading() {
        return this.downloading;
    }

    /**
     * Clears downloading and tells the listener; it does not set failed, which only fail does.
     */
    private void notifyFailure(Exception e) {
        this.downloading = false;
        if (this.listener != null) {
            this.listener.onFailure(this.modelName, e);
        }
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * Called by workers with each chunk, and with a negative size to undo a failed attempt;
     * reaching the total reports success and clears downloading.
     */
    public synchronized void addDownloaded(long size) {
        this.downloadedBytes += size;
        this.reportProgress(this.downloadedBytes, this.totalBytes);
        if (this.downloadedBytes >= this.totalBytes) {
            if (this.listener != null) {
                this.listener.onSuccess(this.modelName, this.targetFile);
            }

            this.downloading = false;
        }
    }

    /**
     * Only the first failure reaches the listener; later calls from other workers are ignored.
     */
    public synchronized void fail(Exception e) {
        if (!this.failed) {
            this.failed = true;
            this.notifyFailure(e);
        }
    }

    /**
     * Computes read*100/total, or 0 when total is not positive. A new percentage is reported only
     * if the previous one came in at least twice: percents 0, 0, 1, 2, 2, 3 report 1 and 3 but
     * skip 2.
     */
    private void reportProgress(long read, long total) {
        int percent = total > 0 ? (int) (read * 100L / total) : 0;
        if (percent != lastPercent) {
            if (progressReported) {
                SmartLog.i(TAG, "model(" + this.modelName + ") already download: " + percent + "%");
                if (this.listener != null) {
                    this.listener.onProgress(read, total);
                }

                progressReported = false;
            }
        } else {
            progressReported = true;
        }

        lastPercent = percent;
    }
}
