package com.huawei.hms.audioeditor.sdk.materials.network;

import com.huawei.hms.audioeditor.sdk.bean.SeparationBean;

import java.util.List;

/**
 * Separation call back
 */
public interface SeparationCloudCallBack<T> {
    /**
     * Notification that the separation task is completed
     *
     * @param instruments instruments of separation
     */
    void onFinish(List<SeparationBean> instruments);

    /**
     * Notification exception
     *
     * @param code Error code
     */
    void onError(int code);
}
