/*
 * Sends an audio separation event after a network permission check, and hands each event to a new
 * SeparationAudioConverter. Replies reach the listener given at construction.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.HttpCallBackListener;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.IMessageConverter;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport.HttpRequest;
import com.huawei.hms.audioeditor.common.network.http.base.BaseRequest;
import com.huawei.hms.audioeditor.sdk.materials.network.request.SeparationAudioEvent;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

public class SeparationAudioReq extends BaseRequest<SeparationAudioEvent, SeparationAudioResp> {
    private static final String TAG = "DivideAudioReq";

    public SeparationAudioReq(HttpCallBackListener<SeparationAudioEvent, SeparationAudioResp> listener) {
        super(listener);
    }

    /**
     * 异步发送请求
     *
     * @param request 请求事件
     * @return 0 表示已发送，9 表示无网络权限
     */
    public int reqAsync(SeparationAudioEvent request) {
        // The log line comes before the permission check, so it is written even when nothing is
        // sent.
        SmartLog.d(TAG, "reqAsync");
        // Without network permission the method returns before send, and the listener receives
        // nothing for this event.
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
    protected IMessageConverter<SeparationAudioEvent, SeparationAudioResp, HttpRequest, String> getConverter(
        SeparationAudioEvent columnContentRequest) {
        // A new converter is built on each call, and the event argument is ignored when choosing
        // it.
        return new SeparationAudioConverter();
    }
}
