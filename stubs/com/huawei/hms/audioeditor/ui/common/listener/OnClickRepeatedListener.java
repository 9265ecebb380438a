package com.huawei.hms.audioeditor.ui.common.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes a click on, but not a second one within half a second.
 */
public class OnClickRepeatedListener implements View.OnClickListener {

    private static final long INTERVAL_MS = 500;
    private final View.OnClickListener listener;
    private long lastClick = -INTERVAL_MS;

    public OnClickRepeatedListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick >= INTERVAL_MS) {
            lastClick = now;
            listener.onClick(v);
        }
    }
}
