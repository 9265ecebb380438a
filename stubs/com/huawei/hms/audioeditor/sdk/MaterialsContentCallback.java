package com.huawei.hms.audioeditor.sdk;

import com.huawei.hms.audioeditor.sdk.materials.network.response.MaterialsCutContentResp;
import com.huawei.hms.audioeditor.sdk.materials.network.CloudCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.network.MaterialsCallBack;

/**
 * Hands a page of a column's materials on, or the error as the SDK's code.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
class MaterialsContentCallback implements CloudCallBackListener<MaterialsCutContentResp> {
    private final HAEMaterialsManageFile owner;
    private final MaterialsCallBack callBack;

    MaterialsContentCallback(HAEMaterialsManageFile owner, MaterialsCallBack callBack) {
        this.owner = owner;
        this.callBack = callBack;
    }

    @Override
    public void onFinish(MaterialsCutContentResp result) {
        if (callBack != null) {
            callBack.onFinish(result.getContentList());
        }
    }

    @Override
    public void onError(Exception exception) {
        owner.handleError(exception, callBack);
    }
}
