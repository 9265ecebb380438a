/*
 * Click handler for one language row: writes true for the clicked index and false for every other
 * index into the adapter's selection map, redraws the list, then reports the click to the
 * adapter's item listener.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.adapter;

import android.view.View;

class LanguageClickListener implements View.OnClickListener {
    final int position;

    final LanguageAdapter adapter;

    LanguageClickListener(LanguageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < adapter.languageList.size(); i++) {
            if (i == position) {
                adapter.selectedMap.put(i, true);
            } else {
                adapter.selectedMap.put(i, false);
            }
        }
        adapter.notifyDataSetChanged();
        adapter.onItemClickListener.onItemClick(v, position);
    }
}
