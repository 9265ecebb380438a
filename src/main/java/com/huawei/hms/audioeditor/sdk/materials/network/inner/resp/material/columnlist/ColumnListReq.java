/*
 * Fetches the column list. A caller builds it with a callback and calls columnListReqAsync; the
 * base request then sends the event using the ColumnListConverter from getConverter and delivers
 * the ColumnListResp to that callback.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.columnlist;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.HttpCallBackListener;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.IMessageConverter;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport.HttpRequest;
import com.huawei.hms.audioeditor.common.network.http.base.BaseRequest;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

public class ColumnListReq extends BaseRequest<ColumnListEvent, ColumnListResp> {
    private static final String TAG = "CutColumnListReq";

    public ColumnListReq(HttpCallBackListener<ColumnListEvent, ColumnListResp> httpCallback) {
        super(httpCallback);
    }

    /**
     * 异步（栏目列表）
     *
     * @param columnListEvent columnListEvent
     * @return {@link int}
     */
    public int columnListReqAsync(ColumnListEvent columnListEvent) {
        SmartLog.d(TAG, "columnListReqAsync");
        if (checkNetWorkPermission()) {
            send(columnListEvent);
            return 0;
        } else {
            return 9;
        }
    }

    /**
     * 获取获取栏目列表的转换器
     *
     * @param event event
     * @return {@link IMessageConverter}
     */
    @Override
    protected IMessageConverter<ColumnListEvent, ColumnListResp, HttpRequest, String> getConverter(
        ColumnListEvent event) {
        return new ColumnListConverter();
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }
}
