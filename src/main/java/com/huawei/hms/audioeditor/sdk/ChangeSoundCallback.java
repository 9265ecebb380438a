package com.huawei.hms.audioeditor.sdk;

/**
 * Callback for a sound change: progress, success with the output path, failure with an error code,
 * or cancellation.
 */
public interface ChangeSoundCallback {

    /**
     * change sound successfully .
     *
     * @param outputPath
     */
    void onSuccess(String outputPath);

    /**
     * change sound failed.
     *
     * @param errorCode
     */
    void onFail(int errorCode);

    /**
     * change sound progress.
     *
     * @param progress
     */
    void onProgress(int progress);

    /**
     * change sound is cancelled.
     *
     */
    void onCancel();

}
