package com.huawei.hms.audioeditor.sdk.engine.dubbing.engine.common;

/**
 * Stand-in for the SDK's speaker list manager: the speaker a type names is made ready before synthesis (the
 * cloud engine needs nothing loaded); its callback reports a speaker list request (state 0 ok, 1 failed).
 */
public class SpeakerListManager {
    private static final SpeakerListManager INSTANCE = new SpeakerListManager();

    public static SpeakerListManager getInstance() {
        return INSTANCE;
    }

    public void prepare(String type) {
    }

    /** The result of a speaker list request. */
    public interface Callback {
        void onResult(int state, int failedCode);
    }
}
