package com.huawei.hms.audioeditor.sdk.materials.network;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.sdk.materials.network.response.MaterialsDownLoadUrlResp;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

/**
 * With the new URL of an updated material, downloads it again.
 */
class UpdateDownloadUrlCallback implements CloudCallBackListener<MaterialsDownLoadUrlResp> {
    private final MaterialsCutContent content;
    private final MaterialsLocalDataManager manager;

    UpdateDownloadUrlCallback(MaterialsCutContent content, MaterialsLocalDataManager manager) {
        this.content = content;
        this.manager = manager;
    }

    @Override
    public void onFinish(MaterialsDownLoadUrlResp response) {
        MaterialsCloudDataManager.initMaterialsDownLoadUrlResp(response, content, manager);
    }

    @Override
    public void onError(Exception exception) {
        SmartLog.e("UpdateDownloadUrlCallback", String.valueOf(exception.getMessage()));
    }
}
