/*
 * Measures elapsed times between named marks. addDefinition registers definitions per group. Each
 * definition fires when a given key is marked and stores the time since a parent mark under a
 * target key. A constructor given a group name copies that group's definitions into its own
 * entries, so definitions must be added before the analyzer is built. mark stamps the current time
 * on a key. For a seeded key, DelayEntry.update derives each dependent delay, stores it, and
 * passes reportable ones within the threshold to the shared CountRecorder, while getDelay reads
 * stored values back.
 */
package com.huawei.hms.audioeditor.sdk.download;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.atomic.AtomicInteger;

public class DelayAnalyzer {
    private static CountRecorder recorder = new CountRecorder();
    private static Map<String, DelayGroup> definitions = new HashMap<>();
    private static final AtomicInteger idCounter = new AtomicInteger(0);
    private final String name;
    private final int index;
    /**
     * 30 minutes; values outside [0, 1800000) are neither returned by getDelay nor reported.
     */
    private int thresholdMs = 1800000;
    private boolean enabled = true;
    /**
     * Raw mark times and derived delays share this one key space.
     */
    private Map<String, DelayEntry> entries = new HashMap<>();

    DelayAnalyzer() {
        this.index = -1;
        this.name = "NotSet";
    }

    public int getIndex() {
        return this.index;
    }

    /**
     * An unknown key only gets its time recorded, with no dependents to derive anything from it.
     */
    public void mark(String key) {
        if (!this.enabled) {
            return;
        }
        long cur = System.currentTimeMillis();
        DelayEntry entry = this.entries.get(key);
        if (entry == null) {
            this.entries.put(key, this.newEntry(cur, null));
        } else {
            entry.update(cur);
        }
    }

    /**
     * Filed under name, the key whose mark fires it; parent names the start mark and key names the
     * entry that receives the delay.
     */
    public static void addDefinition(String group, String key, String parent, String name, boolean enableReport) {
        DelayGroup delayGroup = definitions.get(group);
        if (delayGroup == null) {
            delayGroup = new DelayGroup();
            definitions.put(group, delayGroup);
        }

        List<DelayDefinition> defs = delayGroup.byKey.get(name);
        if (defs == null) {
            defs = new ArrayList<>();
            delayGroup.byKey.put(name, defs);
        }

        defs.add(DelayDefinition.create(parent, key, enableReport));
    }

    /**
     * Seeds each trigger key of the group with time 0 so that a later mark on it runs update.
     */
    DelayAnalyzer(String name) {
        this.name = name;
        this.index = idCounter.getAndIncrement();
        DelayGroup delayGroup = definitions.get(name);
        if (delayGroup == null) {
            Log.w("DelayAnalyzer", "no delay definition for " + name);
        } else {
            Iterator<Entry<String, List<DelayDefinition>>> iterator = delayGroup.byKey.entrySet().iterator();

            while (iterator.hasNext()) {
                Entry<String, List<DelayDefinition>> e = iterator.next();
                this.entries.put(e.getKey(), this.newEntry(0L, e.getValue()));
            }

        }
    }

    public long getDelay(String name) {
        if (!this.enabled) {
            return -1L;
        } else {
            DelayEntry d = this.entries.get(name);
            // An absent key, a negative value or one of 30 minutes or more all give -1.
            return d != null && this.isWithinThreshold(d.time) ? d.time : -1L;
        }
    }

    private DelayEntry newEntry(long value, List<DelayDefinition> dependencies) {
        DelayEntry delayEntry = new DelayEntry();
        delayEntry.time = value;
        delayEntry.dependents = dependencies;
        return delayEntry;
    }

    private boolean isWithinThreshold(long delay) {
        return delay >= 0L && delay < this.thresholdMs;
    }

    private static class DelayGroup {
        Map<String, List<DelayDefinition>> byKey;

        private DelayGroup() {
            this.byKey = new HashMap<>();
        }
    }

    private static class DelayDefinition {
        String from;
        String to;
        boolean report;

        private DelayDefinition() {
        }

        static DelayDefinition create(String from, String to, boolean report) {
            DelayDefinition def = new DelayDefinition();
            def.from = from;
            def.to = to;
            def.report = report;
            return def;
        }
    }

    /**
     * Non-static so it reaches the outer analyzer's entries, name and threshold.
     */
    private class DelayEntry {
        long time;
        List<DelayDefinition> dependents;

        private DelayEntry() {
        }

        void update(long cur) {
            this.time = cur;
            if (this.dependents != null) {
                Iterator<DelayDefinition> iterator = this.dependents.iterator();

                // Stores the delay since each definition's start mark under its target key.
                while (iterator.hasNext()) {
                    DelayDefinition def = iterator.next();
                    DelayEntry fromEntry = entries.get(def.from);
                    long delay;
                    // Example: a start marked at 1000 and a trigger at 1250 store 250. With no
                    // start entry the delay is the raw timestamp, and a start entry still at its
                    // seeded 0 gives the same huge value; either is stored but fails the
                    // threshold, so it is never reported or returned.
                    if (fromEntry == null) {
                        delay = this.time;
                    } else {
                        delay = this.time - fromEntry.time;
                    }

                    entries.put(def.to, newEntry(delay, null));
                    if (def.report && isWithinThreshold(delay)) {
                        recorder.recordCount(name, def.to, delay);
                    }
                }
            }

        }
    }
}
