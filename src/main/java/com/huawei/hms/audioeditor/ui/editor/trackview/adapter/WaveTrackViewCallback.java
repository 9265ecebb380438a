/*
 * Wave event listener given to each new wave view; it stores nothing from the adapter and
 * overrides nothing.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.adapter;

import com.huawei.hms.audioeditor.ui.editor.trackview.view.OnWaveEventListener;

class WaveTrackViewCallback implements OnWaveEventListener {
    WaveTrackViewCallback(WaveTrackRecyclerViewAdapter adapter) {
    }
}
