/*
 * Long-click handler for a lane head view: passes an empty string to the editor's setSelectedUuid
 * and returns true to consume the event.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.adapter;

import android.view.View;

class SoundLongClickListener implements View.OnLongClickListener {
    final SoundRecyclerViewAdapter adapter;

    SoundLongClickListener(SoundRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.editor.setSelectedUuid("");
        return true;
    }
}
