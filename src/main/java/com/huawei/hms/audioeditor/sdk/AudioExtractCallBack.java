package com.huawei.hms.audioeditor.sdk;

/**
 * Callback for audio extraction: progress, success with the output path, failure with an error
 * code, or cancellation.
 */
public interface AudioExtractCallBack {

    /**
     * start extraction successfully.
     *
     * @param outputPath
     */
    void onSuccess(String outputPath);

    /**
     * start extraction failed.
     *
     * @param errorCode error code
     */
    void onFail(int errorCode);

    /**
     * Audio extraction progress.
     *
     * @param progress
     */
    void onProgress(int progress);

    /**
     * Audio extraction is canceled.
     *
     */
    void onCancel();
}
