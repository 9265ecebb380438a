package com.huawei.hms.audioeditor.sdk.materials.network;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.HttpCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.network.utils.DataConvert;
import com.huawei.hms.audioeditor.sdk.operations.StringUtils;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.contentdetail.ContentDetailEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.contentdetail.ContentDetailResp;

/**
 * Hands the materials' details (or the error) on.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
class ContentDetailCallback implements HttpCallBackListener<ContentDetailEvent, ContentDetailResp> {
    private final CloudCallBackListener listener;

    ContentDetailCallback(int[] state, CloudCallBackListener listener, ContentDetailEvent event, String sign) {
        this.listener = listener;
    }

    @Override
    public void onFinish(ContentDetailEvent event, ContentDetailResp response) {
        listener.onFinish(DataConvert.contentResp2MTSContents(response));
    }

    @Override
    public void onError(ContentDetailEvent event, int errorCode, String message) {
        StringUtils.notifyMaterialsError(message, errorCode, listener);
    }
}
