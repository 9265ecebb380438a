package com.huawei.hms.audioeditor.sdk.materials.network;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.HttpCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.network.utils.DataConvert;
import com.huawei.hms.audioeditor.sdk.operations.StringUtils;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.columnlist.ColumnListEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.columnlist.ColumnListResp;

/**
 * Hands a menu's columns (or the error) on.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
class ColumnListCallback implements HttpCallBackListener<ColumnListEvent, ColumnListResp> {
    private final CloudCallBackListener listener;

    ColumnListCallback(int[] state, CloudCallBackListener listener, ColumnListEvent event, String sign, boolean[] hasJudged) {
        this.listener = listener;
    }

    @Override
    public void onFinish(ColumnListEvent event, ColumnListResp response) {
        listener.onFinish(DataConvert.columnResp2MTSContentsResp(response));
    }

    @Override
    public void onError(ColumnListEvent event, int errorCode, String message) {
        StringUtils.notifyMaterialsError(message, errorCode, listener);
    }
}
