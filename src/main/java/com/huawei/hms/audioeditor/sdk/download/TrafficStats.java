/*
 * Thread-safe counters grouped by type: each record call adds a byte count and a request count
 * under two keys within one type's bucket. One lock guards only finding or creating a bucket, and
 * each bucket has its own lock for its sums, so updates to different types do not block each
 * other.
 */
package com.huawei.hms.audioeditor.sdk.download;

import java.util.HashMap;
import java.util.Map;

class TrafficStats {

    private final Object lock = new Object();

    private Map<String, CounterBucket> counters = new HashMap<>();

    void record(String type, String subTypeKey, long recvBytes, String reqKey, long reqCount) {
        CounterBucket bucket;
        // Holding the outer lock only for the lookup means two threads recording the same new type
        // still share a single bucket.
        synchronized (lock) {
            bucket = counters.get(type);
            if (bucket == null) {
                bucket = new CounterBucket();
                counters.put(type, bucket);
            }
        }
        // For example, calling record("a", "x", 100, "y", 1) twice leaves x at 200 and y at 2. If
        // both keys are equal, both values add into that one key.
        bucket.addPair(subTypeKey, recvBytes, reqKey, reqCount);
    }

    private static class CounterBucket {

        private final Object lock = new Object();

        private Map<String, Long> counts = new HashMap<>();

        void addPair(String key1, long value1, String key2, long value2) {
            synchronized (lock) {
                add(key1, value1);
                add(key2, value2);
            }
        }

        /**
         * A null key skips its value, while the other key in the same pair is still counted.
         */
        private void add(String key, long value) {
            if (key == null) {
                return;
            }
            Long counter = counts.get(key);
            long result = counter != null ? counter + value : value;
            counts.put(key, result);
        }
    }
}
