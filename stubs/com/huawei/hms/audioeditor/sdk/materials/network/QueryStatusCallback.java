package com.huawei.hms.audioeditor.sdk.materials.network;

import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.audioeditor.sdk.bean.SeparationQueryTaskResp;
import com.huawei.hms.audioeditor.sdk.materials.network.exception.SeparationException;

/**
 * A task's status: done (2) downloads the stems, not started (0) or running (1) asks again after a wait (up to
 * the retry limit, then time out), anything else is the task's error.
 */
class QueryStatusCallback implements CloudCallBackListener<SeparationQueryTaskResp> {
    static final String STATUS_NOT_STARTED = "0";
    static final String STATUS_RUNNING = "1";
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private final SeparationCloudDataManager manager;

    QueryStatusCallback(SeparationCloudDataManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFinish(SeparationQueryTaskResp response) {
        if (manager.isComplete) {
            return;
        }
        String status = response.getStatusCode();
        if (SeparationCloudDataManager.UPLOAD_STATUS.equals(status)) {
            manager.downLoadTask(response);
        } else if (STATUS_NOT_STARTED.equals(status) || STATUS_RUNNING.equals(status)) {
            if (++manager.retryCount > SeparationCloudDataManager.MAX_RETRYCOUNT) {
                manager.timeOut();
            } else {
                HANDLER.postDelayed(() -> manager.startQueryInstrumentTaskStatus(manager.taskId),
                        SeparationCloudDataManager.WAIT_MILLIS);
            }
        } else {
            onError(new SeparationException(response.getErrorMsg(), response.getErrorCode()));
        }
    }

    @Override
    public void onError(Exception exception) {
        if (manager.mListener != null && !manager.isComplete) {
            manager.mListener.onError(exception);
        }
    }
}
