package com.huawei.hms.audioeditor.sdk.materials.network;

/**
 * The result of a cloud request: its value, or the error.
 */
public interface CloudCallBackListener<T> {
    void onFinish(T result);

    void onError(Exception exception);
}
