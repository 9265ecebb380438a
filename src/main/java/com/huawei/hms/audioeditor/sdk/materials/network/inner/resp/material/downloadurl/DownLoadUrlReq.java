/*
 * Starts a download-address lookup. downloadUrlReqAsync gates on network permission, and send
 * hands the event to the base request. getConverter supplies the DownLoadUrlConverter that builds
 * the call and parses the DownLoadUrlResp returned through the callback.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.downloadurl;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.HttpCallBackListener;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.IMessageConverter;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport.HttpRequest;
import com.huawei.hms.audioeditor.common.network.http.base.BaseRequest;

/**
 * 获取下载地址
 */
public class DownLoadUrlReq extends BaseRequest<DownLoadUrlEvent, DownLoadUrlResp> {
    private static final String TAG = "DownLoadUrlReq";

    public DownLoadUrlReq(HttpCallBackListener<DownLoadUrlEvent, DownLoadUrlResp> httpCallback) {
        super(httpCallback);
    }

    /**
     * 获取下载地址
     *
     * @param downLoadUrlEvent downLoadUrlEvent
     * @return {@link int}
     */
    public int downloadUrlReqAsync(DownLoadUrlEvent downLoadUrlEvent) {
        if (checkNetWorkPermission()) {
            send(downLoadUrlEvent);
            return 0;
        } else {
            return 9;
        }
    }

    @Override
    protected IMessageConverter<DownLoadUrlEvent, DownLoadUrlResp, HttpRequest, String> getConverter(
            DownLoadUrlEvent event) {
        return new DownLoadUrlConverter();
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }
}
