/*
 * Click handler for a lane head's mute-off button: it looks up the track item at its bound
 * position and, when a track view listener is set and the lane holds at least one asset, calls
 * onMuteClick with 0 and that lane's index.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.adapter;

import android.view.View;

import com.huawei.hms.audioeditor.ui.core.TrackItemProvider;

class SoundMuteOffClickListener implements View.OnClickListener {
    final SoundRecyclerViewAdapter adapter;

    final int position;

    SoundMuteOffClickListener(SoundRecyclerViewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.trackViewListener != null) {
            if (position == -1) return;
            TrackItemProvider.TrackItem trackItem = adapter.trackData.getTrackItems().get(position);
            if (trackItem.lane.assets.size() > 0) {
                adapter.trackViewListener.onMuteClick(0, trackItem.lane.index);
            }
        }
    }
}
