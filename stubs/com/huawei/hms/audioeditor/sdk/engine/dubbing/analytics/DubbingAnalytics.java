package com.huawei.hms.audioeditor.sdk.engine.dubbing.analytics;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the SDK's dubbing analytics: reports nowhere (no analytics service here).
 */
public class DubbingAnalytics {
    private static final DubbingAnalytics INSTANCE = new DubbingAnalytics();

    public static DubbingAnalytics getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void reportEvent(String taskId, int event, Bundle options) {
    }

    public void recordTask(String taskId) {
    }

    public void release() {
    }
}
