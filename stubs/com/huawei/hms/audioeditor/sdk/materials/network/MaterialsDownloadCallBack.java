package com.huawei.hms.audioeditor.sdk.materials.network;

import java.io.File;

/**
 * How a material download goes: its progress, the file, or the error code.
 */
public interface MaterialsDownloadCallBack {
    void onDownloadFailed(int errorCode);

    void onDownloadSuccess(File file);

    void onDownloading(int progress);
}
