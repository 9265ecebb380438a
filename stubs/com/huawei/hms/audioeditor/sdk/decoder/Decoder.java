package com.huawei.hms.audioeditor.sdk.decoder;

/**
 * Stand-in for the SDK's audio segment decoder interface and its listener.
 */
interface Decoder {
    void setListener(DecodeListener listener);

    void stop();

    void setInput(AudioFrame audioFrame);

    void start();

    /** Decoded frames, errors and the end of a segment. */
    interface DecodeListener {
        void onDecodeComplete(String taskId);

        void onFrameDecoded(AudioFrame audioFrame);

        void onDecodeError(String taskId, int errorCode, String errorMsg);
    }
}
