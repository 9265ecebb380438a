package com.huawei.hms.audioeditor.ui.editor.trackview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Scrolls the track area sideways; a drag near an edge scrolls it on.
 */
public class MainHorizontalScrollView extends HorizontalScrollView {

    public MainHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void scrollByOffset(int px) {
        scrollBy(px, 0);
    }
}
