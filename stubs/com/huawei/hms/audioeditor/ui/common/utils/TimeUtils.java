package com.huawei.hms.audioeditor.ui.common.utils;

/**
 * Time scale of the editor's timeline.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /** Milliseconds per unit of the timeline at a zoom level: 1 s at level 4, halved per level above. */
    public static double getTimeUnit(int zoomLevel) {
        return 1000.0 * Math.pow(2, 4 - zoomLevel);
    }
}
