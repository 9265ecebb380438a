package com.huawei.hms.audioeditor.sdk;

import com.huawei.hms.audioeditor.sdk.materials.network.response.MaterialsCutColumnResp;
import com.huawei.hms.audioeditor.sdk.materials.network.CloudCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.network.MaterialsCallBack;

/**
 * Hands a menu's columns on, or the error as the SDK's code.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
class ColumnsCallback implements CloudCallBackListener<MaterialsCutColumnResp> {
    private final HAEMaterialsManageFile owner;
    private final MaterialsCallBack callBack;

    ColumnsCallback(HAEMaterialsManageFile owner, MaterialsCallBack callBack) {
        this.owner = owner;
        this.callBack = callBack;
    }

    @Override
    public void onFinish(MaterialsCutColumnResp result) {
        if (callBack != null) {
            callBack.onFinish(result.getMaterialsCutColumnList());
        }
    }

    @Override
    public void onError(Exception exception) {
        owner.handleError(exception, callBack);
    }
}
