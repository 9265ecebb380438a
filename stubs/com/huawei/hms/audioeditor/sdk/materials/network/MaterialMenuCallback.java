package com.huawei.hms.audioeditor.sdk.materials.network;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.HttpCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.network.utils.DataConvert;
import com.huawei.hms.audioeditor.sdk.operations.StringUtils;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.menu.MaterialMenuEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.menu.MaterialMenuResp;

/**
 * Hands the menus (or the error) on.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
class MaterialMenuCallback implements HttpCallBackListener<MaterialMenuEvent, MaterialMenuResp> {
    private final CloudCallBackListener listener;

    MaterialMenuCallback(int[] state, CloudCallBackListener listener, MaterialMenuEvent event) {
        this.listener = listener;
    }

    @Override
    public void onFinish(MaterialMenuEvent event, MaterialMenuResp response) {
        listener.onFinish(response.getMenuList());
    }

    @Override
    public void onError(MaterialMenuEvent event, int errorCode, String message) {
        StringUtils.notifyMaterialsError(message, errorCode, listener);
    }
}
