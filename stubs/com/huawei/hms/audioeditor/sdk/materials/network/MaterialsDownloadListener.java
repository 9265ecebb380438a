package com.huawei.hms.audioeditor.sdk.materials.network;

import java.io.File;

/**
 * Hears a download: its progress, the file, or the failure.
 */
public interface MaterialsDownloadListener {
    void onDownloadSuccess(File file);

    void onDownloading(int progress);

    void onDownloadFailed(Exception exception);
}
