/*
 * Sends a separation type query after a network permission check, and hands each event to a new
 * SeparationAudioTypeConverter. Replies reach the listener passed to the constructor.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.HttpCallBackListener;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.IMessageConverter;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport.HttpRequest;
import com.huawei.hms.audioeditor.common.network.http.base.BaseRequest;
import com.huawei.hms.audioeditor.sdk.materials.network.request.SeparationInstrumentTypeEvent;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

public class SeparationAudioTypeReq extends BaseRequest<SeparationInstrumentTypeEvent, SeparationTypeResp> {
    private static final String TAG = "DivideAudioReq";

    public SeparationAudioTypeReq(HttpCallBackListener<SeparationInstrumentTypeEvent, SeparationTypeResp> listener) {
        super(listener);
    }

    /**
     * 异步发送请求
     *
     * @param request 请求事件
     * @return 0 表示已发送，9 表示无网络权限
     */
    public int reqAsync(SeparationInstrumentTypeEvent request) {
        // The log line comes before the permission check, so it appears even on the early return.
        SmartLog.d(TAG, "reqAsync");
        // Without network permission the method returns before send, so no request goes out and
        // the listener is not told.
        if (!checkNetWorkPermission()) {
            return 9;
        }
        send(request);
        return 0;
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Override
    protected IMessageConverter<SeparationInstrumentTypeEvent, SeparationTypeResp, HttpRequest, String>
    getConverter(SeparationInstrumentTypeEvent columnContentRequest) {
        // A fresh converter is built on each call; the event argument is not used to choose it.
        return new SeparationAudioTypeConverter();
    }
}
