package com.huawei.hms.audioeditor.sdk.materials.network;

import com.huawei.hms.audioeditor.common.network.upload.UploadUtil;
import com.huawei.hms.audioeditor.sdk.bean.SeparationBean;
import com.huawei.hms.audioeditor.sdk.materials.network.exception.SeparationException;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio.SeparationAudioResp;
import com.huawei.hms.audioeditor.sdk.materials.network.request.CreateInstrumentSeparationTaskEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The audio is uploaded: creates the separation task of the wanted instruments (comma-joined).
 */
class UploadCallback implements UploadUtil.UploadListener {
    private final SeparationCloudDataManager manager;
    private final SeparationAudioResp upload;

    UploadCallback(SeparationCloudDataManager manager, SeparationAudioResp upload) {
        this.manager = manager;
        this.upload = upload;
    }

    @Override
    public void onSuccess(String response) {
        List<String> instruments = new ArrayList<>();
        for (SeparationBean bean : manager.mInstruments) {
            instruments.add(bean.getInstrument());
        }
        CreateInstrumentSeparationTaskEvent event = new CreateInstrumentSeparationTaskEvent();
        event.setFileId(upload.getFileId());
        event.setInstrument(String.join(",", instruments));
        manager.createInstrumentDivideTask(event, manager.mListener);
    }

    @Override
    public void onFailure(Exception exception) {
        manager.mListener.onError(new SeparationException("upload failed: " + exception.getMessage(), -4));
    }
}
