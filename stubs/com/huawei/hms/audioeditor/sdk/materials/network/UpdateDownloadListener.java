package com.huawei.hms.audioeditor.sdk.materials.network;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.File;

/**
 * An updated material is downloaded: the local store keeps its new file.
 */
class UpdateDownloadListener implements MaterialsDownloadListener {
    private final MaterialsLocalDataManager manager;
    private final MaterialsCutContent content;

    UpdateDownloadListener(MaterialsLocalDataManager manager, MaterialsCutContent content) {
        this.manager = manager;
        this.content = content;
    }

    @Override
    public void onDownloadSuccess(File file) {
        content.setLocalPath(file.getPath());
        manager.updateMaterialsCutContent(content);
    }

    @Override
    public void onDownloading(int progress) {
    }

    @Override
    public void onDownloadFailed(Exception exception) {
        SmartLog.e("UpdateDownloadListener", String.valueOf(exception.getMessage()));
    }
}
