/*
 * Sends a content-detail request. columnDetailReqAsync checks network permission and passes the
 * event to send. The base request then uses the ContentDetailConverter from getConverter to build
 * the call and parse the reply, which reaches the callback given at construction.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.contentdetail;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.HttpCallBackListener;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.IMessageConverter;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport.HttpRequest;
import com.huawei.hms.audioeditor.common.network.http.base.BaseRequest;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

public class ContentDetailReq extends BaseRequest<ContentDetailEvent, ContentDetailResp> {
    private static final String TAG = "CutColumnListReq";

    public ContentDetailReq(HttpCallBackListener<ContentDetailEvent, ContentDetailResp> httpCallback) {
        super(httpCallback);
    }

    /**
     * 异步（内容列表）
     *
     * @param contentDetailEvent contentDetailEvent
     * @return {@link int}
     */
    public int columnDetailReqAsync(ContentDetailEvent contentDetailEvent) {
        SmartLog.d(TAG, "columnDetailReqAsync");
        if (checkNetWorkPermission()) {
            send(contentDetailEvent);
            return 0;
        } else {
            return 9;
        }
    }

    /**
     * 获取内容详情的转换器
     *
     * @param event event
     * @return {@link IMessageConverter}
     */
    @Override
    protected IMessageConverter<ContentDetailEvent, ContentDetailResp, HttpRequest, String> getConverter(
        ContentDetailEvent event) {
        return new ContentDetailConverter();
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }
}
