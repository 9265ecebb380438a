package com.huawei.hms.audioeditor.sdk.materials.network;

import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio.SeparationAudioResp;
import com.huawei.hms.audioeditor.sdk.materials.network.request.SeparationAudioEvent;

/**
 * With the upload information, uploads the audio.
 */
class UploadInfoResultCallback implements CloudCallBackListener<SeparationAudioResp> {
    private final SeparationCloudDataManager manager;
    private final SeparationAudioEvent event;
    private final CloudCallBackListener<?> listener;

    UploadInfoResultCallback(SeparationCloudDataManager manager, SeparationAudioEvent event,
                             CloudCallBackListener<?> listener) {
        this.manager = manager;
        this.event = event;
        this.listener = listener;
    }

    @Override
    public void onFinish(SeparationAudioResp response) {
        manager.upLoadTask(response, event);
    }

    @Override
    public void onError(Exception exception) {
        listener.onError(exception);
    }
}
