package com.huawei.hms.audioeditor.sdk.hianalytics.impl;

import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventMaterialInfo;

/**
 * Stand-in for the SDK's analytics of material use: it reports nothing.
 */
public final class HianalyticsEventMaterial {

    private HianalyticsEventMaterial() {
    }

    public static void postEvent(EventMaterialInfo info, boolean success) {
    }
}
