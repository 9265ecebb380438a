package com.huawei.hms.audioeditor.sdk.materials.network;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.HttpCallBackListener;
import com.huawei.hms.audioeditor.sdk.hianalytics.impl.HianalyticsEventMaterial;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventMaterialInfo;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.downloadurl.DownLoadUrlEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.downloadurl.DownLoadUrlResp;
import com.huawei.hms.audioeditor.sdk.materials.network.response.MaterialsDownLoadUrlResp;
import com.huawei.hms.audioeditor.sdk.operations.StringUtils;

/**
 * Hands a material's download URL (or the error) on.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
class DownloadUrlCallback implements HttpCallBackListener<DownLoadUrlEvent, DownLoadUrlResp> {
    private final CloudCallBackListener listener;
    private final EventMaterialInfo info;

    DownloadUrlCallback(CloudCallBackListener listener, EventMaterialInfo info) {
        this.listener = listener;
        this.info = info;
    }

    @Override
    public void onFinish(DownLoadUrlEvent event, DownLoadUrlResp response) {
        MaterialsDownLoadUrlResp resp = new MaterialsDownLoadUrlResp();
        resp.setDownloadUrl(response.getDownloadUrl());
        info.setEndTime(System.currentTimeMillis());
        HianalyticsEventMaterial.postEvent(info, true);
        listener.onFinish(resp);
    }

    @Override
    public void onError(DownLoadUrlEvent event, int errorCode, String message) {
        info.setEndTime(System.currentTimeMillis());
        HianalyticsEventMaterial.postEvent(info, false);
        StringUtils.notifyMaterialsError(message, errorCode, listener);
    }
}
