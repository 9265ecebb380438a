package com.huawei.hms.audioeditor.sdk;

import com.huawei.hms.audioeditor.sdk.materials.network.CloudCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.network.exception.SeparationException;

/**
 * Tells the caller of {@link AudioSeparationImpl#cancelTask} how it went: 0, or the task and the error code.
 */
class CancelTaskCallBack implements CloudCallBackListener<Object> {

    private final AudioSeparationTaskCallBack<Integer> callBack;
    private final String taskId;

    CancelTaskCallBack(AudioSeparationImpl impl, AudioSeparationTaskCallBack<Integer> callBack, String taskId) {
        this.callBack = callBack;
        this.taskId = taskId;
    }

    @Override
    public void onFinish(Object result) {
        if (callBack != null) {
            callBack.onResult(0);
        }
    }

    @Override
    public void onError(Exception exception) {
        if (callBack != null) {
            callBack.onFail(taskId, exception instanceof SeparationException
                    ? ((SeparationException) exception).getErrorCode() : 4004);
        }
    }
}
