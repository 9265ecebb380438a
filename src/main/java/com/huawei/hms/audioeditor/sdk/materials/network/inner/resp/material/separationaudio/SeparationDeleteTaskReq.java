/*
 * Sends a SeparationDeleteTaskEvent through BaseRequest with the listener given to the
 * constructor. reqAsync sends only after the network permission check passes. getConverter
 * supplies a SeparationDeleteTaskConverter to shape the request and parse the reply into a
 * SeparationQueryTaskResp.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.HttpCallBackListener;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.IMessageConverter;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport.HttpRequest;
import com.huawei.hms.audioeditor.common.network.http.base.BaseRequest;
import com.huawei.hms.audioeditor.sdk.bean.SeparationQueryTaskResp;
import com.huawei.hms.audioeditor.sdk.materials.network.request.SeparationDeleteTaskEvent;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

public class SeparationDeleteTaskReq extends BaseRequest<SeparationDeleteTaskEvent, SeparationQueryTaskResp> {
    private static final String TAG = "SeparationDeleteTaskReq";

    public SeparationDeleteTaskReq(HttpCallBackListener<SeparationDeleteTaskEvent, SeparationQueryTaskResp> listener) {
        super(listener);
    }

    /**
     * Returns 0 once send has been called, and 9 when checkNetWorkPermission returns false, in
     * which case nothing is sent; the return value only tells whether send was called, not the
     * outcome of the delete.
     */
    public int reqAsync(SeparationDeleteTaskEvent event) {
        SmartLog.d(TAG, "reqAsync");
        if (checkNetWorkPermission()) {
            send(event);
            return 0;
        } else {
            return 9;
        }
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    /**
     * The event argument is ignored, and a fresh converter is built on each call, so requests
     * share no converter state.
     */
    @Override
    protected IMessageConverter<SeparationDeleteTaskEvent, SeparationQueryTaskResp, HttpRequest, String>
    getConverter(SeparationDeleteTaskEvent responseModel) {
        return new SeparationDeleteTaskConverter();
    }
}
