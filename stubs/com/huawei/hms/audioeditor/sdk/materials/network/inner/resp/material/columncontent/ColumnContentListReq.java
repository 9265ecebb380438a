package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.columncontent;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.HttpCallBackListener;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.IMessageConverter;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport.HttpRequest;
import com.huawei.hms.audioeditor.common.network.http.base.BaseRequest;

/**
 * The request of a page of a column's materials.
 */
public class ColumnContentListReq extends BaseRequest<ColumnContentListEvent, ColumnContentListResp> {

    private static final String TAG = "ColumnContentListReq";

    public ColumnContentListReq(HttpCallBackListener<ColumnContentListEvent, ColumnContentListResp> listener) {
        super(listener);
    }

    /** Sends it: 0, or 9 without the network permission. */
    public int columnContentReqAsync(ColumnContentListEvent event) {
        if (!checkNetWorkPermission()) {
            return 9;
        }
        send(event);
        return 0;
    }

    @Override
    protected IMessageConverter<ColumnContentListEvent, ColumnContentListResp, HttpRequest, String> getConverter(
            ColumnContentListEvent event) {
        return new ColumnContentListConverter();
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }
}
