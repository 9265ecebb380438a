package com.huawei.hms.audioeditor.sdk;

import com.huawei.hms.audioeditor.sdk.materials.network.MaterialsDownloadCallBack;
import com.huawei.hms.audioeditor.sdk.materials.network.MaterialsDownloadListener;
import com.huawei.hms.audioeditor.sdk.materials.network.exception.MaterialsException;

import java.io.File;

/**
 * Hands a material download's progress and file on, or its failure as an error code (the download's own, or
 * 4004).
 */
class ResourceDownloadCallback implements MaterialsDownloadListener {
    private final MaterialsDownloadCallBack callBack;

    ResourceDownloadCallback(HAEMaterialsManageFile owner, MaterialsDownloadCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onDownloadSuccess(File file) {
        if (callBack != null) {
            callBack.onDownloadSuccess(file);
        }
    }

    @Override
    public void onDownloading(int progress) {
        if (callBack != null) {
            callBack.onDownloading(progress);
        }
    }

    @Override
    public void onDownloadFailed(Exception exception) {
        if (callBack != null) {
            callBack.onDownloadFailed(exception instanceof MaterialsException
                    ? ((MaterialsException) exception).getErrorCode() : 4004);
        }
    }
}
