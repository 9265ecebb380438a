package com.huawei.hms.audioeditor.sdk;

/**
 * This class defines the AI separate audio callback.
 * @param <T>
 */
public interface AudioSeparationCreateCallBack<T> {
    /**
     * start separate successfully.
     * @param result
     */
    void onStart(T result);

    /**
     * start separate failed.
     * @param taskId task id
     * @param errorCode error code
     */
    void onFail(String taskId, int errorCode);


    /**
     * separation result.
     * @param result
     */
    void onResult(T result);
}
