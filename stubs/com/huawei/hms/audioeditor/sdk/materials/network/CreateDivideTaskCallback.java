package com.huawei.hms.audioeditor.sdk.materials.network;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.HttpCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.network.exception.SeparationException;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio.SeparationCreateTaskResp;
import com.huawei.hms.audioeditor.sdk.materials.network.request.CreateInstrumentSeparationTaskEvent;

/**
 * The task is created: its instruments are kept under its id, and its status is polled.
 */
class CreateDivideTaskCallback implements HttpCallBackListener<CreateInstrumentSeparationTaskEvent, SeparationCreateTaskResp> {
    private final SeparationCloudDataManager manager;
    private final CloudCallBackListener<?> listener;

    CreateDivideTaskCallback(SeparationCloudDataManager manager, CloudCallBackListener<?> listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onFinish(CreateInstrumentSeparationTaskEvent event, SeparationCreateTaskResp response) {
        manager.taskId = response.getTaskId();
        SeparationCloudDataManager.updateSeparationInstruments(manager.taskId, manager.mInstruments);
        if (!manager.isComplete) {
            manager.startQueryInstrumentTaskStatus(manager.taskId);
        }
    }

    @Override
    public void onError(CreateInstrumentSeparationTaskEvent event, int errorCode, String message) {
        listener.onError(new SeparationException(message, errorCode));
    }
}
