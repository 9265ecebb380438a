package com.huawei.hms.audioeditor.sdk;

import com.huawei.hms.audioeditor.sdk.bean.SeparationBean;

import java.util.List;

/**
 * Hands the on-device separation's results to the current task's callback; when the task ends (finished,
 * failed or cancelled), the next one starts.
 */
public class SeparationResultCallback {

    private final HAELocalAudioSeparationFile file;

    public SeparationResultCallback(HAELocalAudioSeparationFile file) {
        this.file = file;
    }

    private AudioSeparationCallBack callBack() {
        return file.currentTask == null ? null : file.currentTask.getCallBack();
    }

    public void onResult(SeparationBean bean) {
        if (callBack() != null) {
            callBack().onResult(bean);
        }
    }

    public void onFinish(List<SeparationBean> beans) {
        if (callBack() != null) {
            callBack().onFinish(beans);
        }
        file.finishCurrentTask();
    }

    public void onFail(int errorCode) {
        if (callBack() != null) {
            callBack().onFail(errorCode);
        }
        file.finishCurrentTask();
    }

    public void onCancel() {
        if (callBack() != null) {
            callBack().onCancel();
        }
        file.finishCurrentTask();
    }
}
