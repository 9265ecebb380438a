package com.huawei.hms.audioeditor.sdk.download;

import java.io.File;

/**
 * Hears a model download.
 */
public interface DownloadListener {
    void onSuccess(String name, File file);

    void onFailure(String name, Exception exception);

    void onProgress(long read, long total);
}
