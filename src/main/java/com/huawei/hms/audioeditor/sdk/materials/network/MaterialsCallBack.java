package com.huawei.hms.audioeditor.sdk.materials.network;

/**
 * Material callback interface
 *
 */
public interface MaterialsCallBack<T> {
    /**
     * Method to be called when an error occurs.
     *
     * @param error An integer representing the error code.
     */
    void onError(int error);

    /**
     * Method called when the task is finished.
     * 
     * @param result The result of the task.
     */
    void onFinish(T result);
}
