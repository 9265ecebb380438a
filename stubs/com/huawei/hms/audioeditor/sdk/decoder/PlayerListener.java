package com.huawei.hms.audioeditor.sdk.decoder;

/**
 * Stand-in for the SDK's player listener: segment end ({@code onStop}), pause, start, resume,
 * text range reached, errors, and the audio running out ({@code onDrain}).
 */
interface PlayerListener {
    void onStop(String taskId, boolean interrupted);

    void onPause(String taskId);

    void onStart(String taskId);

    void onResume(String taskId);

    void onRangeStart(String taskId, int start, int end);

    void onError(String taskId, int errorCode, String errorMsg);

    void onDrain(String taskId);
}
