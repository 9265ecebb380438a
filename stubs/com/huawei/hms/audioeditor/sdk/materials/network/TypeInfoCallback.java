package com.huawei.hms.audioeditor.sdk.materials.network;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.HttpCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio.SeparationTypeResp;
import com.huawei.hms.audioeditor.sdk.materials.network.exception.SeparationException;
import com.huawei.hms.audioeditor.sdk.materials.network.request.SeparationInstrumentTypeEvent;

/**
 * Hands the instrument types the cloud separates (or the error) on.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
class TypeInfoCallback implements HttpCallBackListener<SeparationInstrumentTypeEvent, SeparationTypeResp> {
    private final CloudCallBackListener listener;

    TypeInfoCallback(CloudCallBackListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFinish(SeparationInstrumentTypeEvent event, SeparationTypeResp response) {
        listener.onFinish(response.getSupportType());
    }

    @Override
    public void onError(SeparationInstrumentTypeEvent event, int errorCode, String message) {
        listener.onError(new SeparationException(message, errorCode));
    }
}
