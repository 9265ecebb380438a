package com.huawei.hms.audioeditor.sdk.materials.network;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.HttpCallBackListener;
import com.huawei.hms.audioeditor.sdk.bean.SeparationQueryTaskResp;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.sdk.materials.network.request.SeparationDeleteTaskEvent;

/**
 * Logs how a task's deletion went.
 */
class DeleteTaskCallback implements HttpCallBackListener<SeparationDeleteTaskEvent, SeparationQueryTaskResp> {
    @Override
    public void onFinish(SeparationDeleteTaskEvent event, SeparationQueryTaskResp response) {
        SmartLog.d("DeleteTaskCallback", "task deleted");
    }

    @Override
    public void onError(SeparationDeleteTaskEvent event, int errorCode, String message) {
        SmartLog.e("DeleteTaskCallback", "delete failed: " + errorCode);
    }
}
