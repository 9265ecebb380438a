package com.huawei.hms.audioeditor.sdk;

import com.huawei.hms.audioeditor.sdk.bean.SeparationBean;

import java.util.List;

/**
 * This class defines the AI separate audio callback.
 *
 */
public interface AudioSeparationCallBack {
    /**
     * start separate successfully.
     *
     * @param separationBeans
     */
    void onFinish(List<SeparationBean> separationBeans);

    /**
     * start separate failed.
     *
     * @param errorCode error code
     */
    void onFail(int errorCode);
    /**
     * Receives a single instrument's SeparationBean, while onFinish receives the whole list.
     */
    void onResult(SeparationBean separationBean);

    /**
     * separation task is canceled.
     *
     */
    void onCancel();
}
