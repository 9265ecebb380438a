package com.huawei.hms.audioeditor.sdk;


import com.huawei.hms.audioeditor.sdk.materials.network.CloudCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.network.MaterialsCallBack;

/**
 * Hands the menus on, or the error as the SDK's code.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
class FatherIdCallback implements CloudCallBackListener<java.util.List> {
    private final HAEMaterialsManageFile owner;
    private final MaterialsCallBack callBack;

    FatherIdCallback(HAEMaterialsManageFile owner, MaterialsCallBack callBack) {
        this.owner = owner;
        this.callBack = callBack;
    }

    @Override
    public void onFinish(java.util.List result) {
        if (callBack != null) {
            callBack.onFinish(result);
        }
    }

    @Override
    public void onError(Exception exception) {
        owner.handleError(exception, callBack);
    }
}
