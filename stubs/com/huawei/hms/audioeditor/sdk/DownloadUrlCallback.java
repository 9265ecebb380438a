package com.huawei.hms.audioeditor.sdk;

import com.huawei.hms.audioeditor.sdk.materials.network.response.MaterialsDownLoadUrlResp;
import com.huawei.hms.audioeditor.sdk.materials.network.CloudCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.network.MaterialsCallBack;

/**
 * Hands a material's download URL on (unless downloads were cancelled), or the error as the SDK's code.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
class DownloadUrlCallback implements CloudCallBackListener<MaterialsDownLoadUrlResp> {
    private final HAEMaterialsManageFile owner;
    private final MaterialsCallBack callBack;

    DownloadUrlCallback(HAEMaterialsManageFile owner, MaterialsCallBack callBack) {
        this.owner = owner;
        this.callBack = callBack;
    }

    @Override
    public void onFinish(MaterialsDownLoadUrlResp result) {
        if (callBack != null && !owner.cancelled) {
            callBack.onFinish(result.getDownloadUrl());
        }
    }

    @Override
    public void onError(Exception exception) {
        owner.handleError(exception, callBack);
    }
}
