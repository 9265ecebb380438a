package com.huawei.hms.audioeditor.sdk;

/**
 * The progress and result of a format conversion.
 */
public interface OnTransformCallBack {
    void onProgress(int progress);

    void onSuccess(String outPutPath);

    void onFail(int errorCode);

    void onCancel();
}
