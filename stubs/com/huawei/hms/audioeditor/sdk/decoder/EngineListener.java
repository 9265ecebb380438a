package com.huawei.hms.audioeditor.sdk.decoder;

import android.os.Bundle;

/**
 * Stand-in for the SDK's engine listener: synthesis start and end, events
 * (0 start, 1 end, 2 text range), audio, warnings and errors.
 */
interface EngineListener {
    void onAudio(String taskId, AudioFrame audioFrame);

    void onWarn(String taskId, int messageType, String result);

    void onEvent(String taskId, int event, Bundle params);

    void onSynthesisStart(String taskId);

    void onError(String taskId, int errorCode, String errorMsg);

    void onSynthesisEnd(String taskId);
}
