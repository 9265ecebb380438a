package com.huawei.hms.audioeditor.sdk;

import com.huawei.hms.audioeditor.sdk.materials.network.CloudCallBackListener;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

/**
 * Logs how cancelling the running cloud separation went; the running count goes down.
 */
class CancelAllCallBack implements CloudCallBackListener<Object> {

    CancelAllCallBack(AudioSeparationImpl impl) {
        AudioSeparationImpl.runningTasks = Math.max(0, AudioSeparationImpl.runningTasks - 1);
    }

    @Override
    public void onFinish(Object result) {
        SmartLog.d("CancelAllCallBack", "separation cancelled");
    }

    @Override
    public void onError(Exception exception) {
        SmartLog.e("CancelAllCallBack", "cancel failed: " + exception.getMessage());
    }
}
