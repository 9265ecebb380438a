package com.huawei.hms.audioeditor.sdk;

/**
 * This class defines the separate callback.
 *
 */
public interface AudioSeparateCallBack {

    /**
     * start separate successfully.
     *
     * @param vocalPath
     * @param accompPath
     */
    void onSuccess(String vocalPath, String accompPath);

    /**
     * start separate failed.
     *
     * @param errorCode error code
     */
    void onFail(int errorCode);

    /**
     * separation progress.
     *
     * @param progress
     */
    void onProgress(int progress);

    /**
     * separate task is canceled.
     *
     */
    void onCancel();
}
