package com.huawei.hms.audioeditor.sdk.materials.network;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.HttpCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.network.utils.DataConvert;
import com.huawei.hms.audioeditor.sdk.operations.StringUtils;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.columncontent.ColumnContentListEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.columncontent.ColumnContentListResp;

/**
 * Hands a page of a column's materials (or the error) on.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
class ColumnContentCallback implements HttpCallBackListener<ColumnContentListEvent, ColumnContentListResp> {
    private final CloudCallBackListener listener;

    ColumnContentCallback(int[] state, CloudCallBackListener listener, ColumnContentListEvent event) {
        this.listener = listener;
    }

    @Override
    public void onFinish(ColumnContentListEvent event, ColumnContentListResp response) {
        listener.onFinish(DataConvert.contentResp2MTSContentsResp(response));
    }

    @Override
    public void onError(ColumnContentListEvent event, int errorCode, String message) {
        StringUtils.notifyMaterialsError(message, errorCode, listener);
    }
}
