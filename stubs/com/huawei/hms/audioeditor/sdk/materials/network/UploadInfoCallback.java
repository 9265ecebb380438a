package com.huawei.hms.audioeditor.sdk.materials.network;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.HttpCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.network.exception.SeparationException;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio.SeparationAudioResp;
import com.huawei.hms.audioeditor.sdk.materials.network.request.SeparationAudioEvent;

/**
 * Hands the upload information (or the error) on.
 */
class UploadInfoCallback implements HttpCallBackListener<SeparationAudioEvent, SeparationAudioResp> {
    private final CloudCallBackListener<SeparationAudioResp> listener;

    UploadInfoCallback(CloudCallBackListener<SeparationAudioResp> listener) {
        this.listener = listener;
    }

    @Override
    public void onFinish(SeparationAudioEvent event, SeparationAudioResp response) {
        listener.onFinish(response);
    }

    @Override
    public void onError(SeparationAudioEvent event, int errorCode, String message) {
        listener.onError(new SeparationException(message, errorCode));
    }
}
