/*
 * Click handler for one row of the AI type list: selects only the clicked entry in the adapter's
 * data, redraws the whole list, then reports the view and position to the adapter's item listener.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.adapter;

import android.view.View;

class AiTypeNameClickListener implements View.OnClickListener {
    final int position;

    final AiTypeNameRecycleViewAdapter adapter;

    AiTypeNameClickListener(AiTypeNameRecycleViewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < adapter.dataList.size(); i++) {
            if (i == position) {
                adapter.dataList.get(i).setSelected(true);
            } else {
                adapter.dataList.get(i).setSelected(false);
            }
        }
        adapter.notifyDataSetChanged();
        adapter.onItemClickListener.onItemClick(v, position);
    }
}
