/*
 * Passes each count to the inherited record method under the key "count::" plus its name.
 */
package com.huawei.hms.audioeditor.sdk.download;

/**
 * Analytics counting class.
 */
final class CountRecorder extends TrafficStats {

    CountRecorder() {
    }

    void recordCount(String group, String name, long count) {
        record(group, name, count, ("count::" + name), 1L);
    }
}
