package com.huawei.hms.audioeditor.sdk.materials.network;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.HttpCallBackListener;
import com.huawei.hms.audioeditor.sdk.bean.SeparationQueryTaskResp;
import com.huawei.hms.audioeditor.sdk.materials.network.exception.SeparationException;
import com.huawei.hms.audioeditor.sdk.materials.network.request.SeparationInstrumentQueryTaskEvent;

/**
 * Hands the task's status (or the error) on.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
class QueryTaskCallback implements HttpCallBackListener<SeparationInstrumentQueryTaskEvent, SeparationQueryTaskResp> {
    private final CloudCallBackListener listener;

    QueryTaskCallback(CloudCallBackListener listener, SeparationInstrumentQueryTaskEvent event) {
        this.listener = listener;
    }

    @Override
    public void onFinish(SeparationInstrumentQueryTaskEvent event, SeparationQueryTaskResp response) {
        listener.onFinish(response);
    }

    @Override
    public void onError(SeparationInstrumentQueryTaskEvent event, int errorCode, String message) {
        listener.onError(new SeparationException(message, errorCode));
    }
}
