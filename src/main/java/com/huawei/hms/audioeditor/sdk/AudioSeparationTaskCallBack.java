/*
 * Delivers one task's typed result, or its ID and error code.
 */
package com.huawei.hms.audioeditor.sdk;

public interface AudioSeparationTaskCallBack<T> {
    void onResult(T result);
    void onFail(String taskId, int errorCode);


}
