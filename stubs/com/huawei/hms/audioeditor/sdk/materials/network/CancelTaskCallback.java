package com.huawei.hms.audioeditor.sdk.materials.network;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.HttpCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.network.exception.SeparationException;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio.SeparationAudioResp;
import com.huawei.hms.audioeditor.sdk.materials.network.request.CancelSeparationEvent;

/**
 * Tells the listener, if there is one, how a task's cancellation went.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
class CancelTaskCallback implements HttpCallBackListener<CancelSeparationEvent, SeparationAudioResp> {
    private final SeparationCloudDataManager manager;
    private final CloudCallBackListener listener;

    CancelTaskCallback(SeparationCloudDataManager manager, CloudCallBackListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onFinish(CancelSeparationEvent event, SeparationAudioResp response) {
        if (listener != null) {
            listener.onFinish(event.getTaskId());
        }
    }

    @Override
    public void onError(CancelSeparationEvent event, int errorCode, String message) {
        if (listener != null) {
            listener.onError(new SeparationException(message, errorCode));
        }
    }
}
