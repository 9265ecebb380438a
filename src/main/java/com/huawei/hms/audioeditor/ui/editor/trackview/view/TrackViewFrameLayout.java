/*
 * Row container for track views that reads each touch for selection and drag gestures, then passes
 * it on through normal dispatch. A down event records the position and time. A later move that has
 * stayed within 20 px for over 500 ms on an unlocked WaveTrackView starts dragging that view,
 * stores its uuid in the provider and stops the parent from intercepting. A short tap selects the
 * track under the finger, or clears the selection if that track was already selected.
 * longPressTriggered blocks further long presses until the provider's drag-state LiveData emits a
 * value that DpConverter.isValid accepts.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.view;

import android.Manifest;
import android.content.Context;
import android.graphics.Point;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;

import com.huawei.hms.audioeditor.ui.core.DpConverter;
import com.huawei.hms.audioeditor.ui.core.EditorProvider;

import java.util.List;

public class TrackViewFrameLayout extends FrameLayout {

    /**
     * Offset added to each child's start X in hit tests, so a child counts as hit when
     * getStartX()+touchRadius < x < getStartX()+touchRadius+getTrackWidth(). For example, startX
     * 100, radius 54 px and width 200 give 154 < x < 354.
     */
    private static int touchRadius = DpConverter.dpToPx(18f);
    /**
     * Only stored and returned here; touch handling never reads it.
     */
    private int selectedIndex = -1;
    private Point downPoint = new Point();
    /**
     * Set when a drag starts and cleared only by the drag-state observer, so one row starts at
     * most one drag between resets.
     */
    private boolean longPressTriggered = false;
    private long lastDownTime;
    private Context context;
    private EditorProvider viewModel;
    private int trackType;

    /**
     * Uses the given height in pixels; trackType keeps its default of 0.
     */
    public TrackViewFrameLayout(Context context, EditorProvider viewModel, int height) {
        super(context);
        this.context = context;
        this.viewModel = viewModel;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        setLayoutParams(layoutParams);
        observeDragReset();
    }

    private void observeDragReset() {
        // The context is cast to LifecycleOwner, so it must be one (an activity or fragment host),
        // and the observation follows that lifecycle.
        viewModel.getDragState().observe((LifecycleOwner) context, isReset -> {
            if (DpConverter.isValid(isReset)) {
                longPressTriggered = false;
            }
        });
    }

    /**
     * height acts only as a flag: 0 gives a 30dp row and any other value gives a 48dp row.
     */
    public TrackViewFrameLayout(Context context, int trackType, EditorProvider viewModel, int height) {
        super(context);
        this.context = context;
        this.viewModel = viewModel;
        this.trackType = trackType;
        if (height == 0) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpConverter.dpToPx(30f));
            setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpConverter.dpToPx(48f));
            setLayoutParams(layoutParams);
        }
        observeDragReset();
    }

    public int getTrackType() {
        return trackType;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downPoint.x = (int) ev.getX();
                downPoint.y = (int) ev.getY();
                lastDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                // A long press without moving starts dragging the touched track
                if (!longPressTriggered) {
                    // Both offsets must be under 20 px and over 500 ms must have passed. For
                    // example, down at (100,50) and a move to (110,55) 600 ms later qualifies.
                    if (Math.abs(downPoint.x - ev.getX()) < 20 && Math.abs(downPoint.y - ev.getY()) < 20 && System.currentTimeMillis() - lastDownTime > 500) {
                        BaseTrackView view = null;
                        // Children are cast to BaseTrackView until the first ImageView, which ends
                        // the scan, and the first child whose span contains x wins.
                        for (int i = 0; i < getChildCount(); i++) {
                            if (getChildAt(i) instanceof ImageView) {
                                break;
                            }
                            BaseTrackView child = (BaseTrackView) getChildAt(i);
                            if (child.getStartX() + touchRadius < ev.getX() && child.getStartX() + touchRadius + child.getTrackWidth() > ev.getX()) {
                                view = child;
                                break;
                            }
                        }
                        // Only a WaveTrackView can be dragged; a hit on any other track type does
                        // nothing.
                        if (view instanceof WaveTrackView) {
                            if (!view.isLocked()) {
                                longPressTriggered = true;
                                // Haptic feedback of 80 ms is given only when the VIBRATE
                                // permission is held and a vibrator service exists.
                                if (DpConverter.hasPermission(context, new String[]{Manifest.permission.VIBRATE})) {
                                    Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                                    if (vibrator != null) {
                                        vibrator.vibrate(80);
                                    }
                                }
                                viewModel.setDragUuid(view.getUuid());
                                // Keeps the scrolling parent from taking over the following move
                                // events while the track is dragged.
                                getParent().requestDisallowInterceptTouchEvent(true);
                                ((WaveTrackView) view).setDragging(true);
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap needs both offsets under 20 px and under 500 ms; a release at exactly 500
                // ms is neither a tap nor a long press.
                if (Math.abs(downPoint.x - ev.getX()) < 20 && Math.abs(downPoint.y - ev.getY()) < 20 && System.currentTimeMillis() - lastDownTime < 500) {
                    for (int i = 0; i < getChildCount(); i++) {
                        // This scan stops at the first LinearLayout rather than an ImageView, and
                        // clears the dragging flag on each WaveTrackView it passes.
                        if (getChildAt(i) instanceof LinearLayout) {
                            break;
                        }
                        BaseTrackView view = (BaseTrackView) getChildAt(i);
                        if (view instanceof WaveTrackView) {
                            ((WaveTrackView) view).setDragging(false);
                        }
                        // The master track ends the scan, so it and every child after it can never
                        // be selected by a tap.
                        if (view instanceof WaveMasterTrackView) {
                            break;
                        }
                        if (view.getStartX() + touchRadius < ev.getX() && view.getStartX()
                            + touchRadius + view.getTrackWidth() > ev.getX()) {
                            if (view.getUuid() != null && view.getUuid().equals(viewModel.getSelectedUuid().getValue())) {
                                // Tapping the selected track clears the selection unless a selected range was hit
                                boolean isSelect = true;
                                float xPoint = ev.getX();
                                float yPoint = ev.getY();
                                // A tap strictly inside any selected range keeps the selection;
                                // the range bounds are compared in this layout's coordinates.
                                List<WaveTrackView.TrackRange> selectTrackRangeList = viewModel.getSelectedRanges();
                                if (selectTrackRangeList != null && selectTrackRangeList.size() > 0) {
                                    for (int index = 0; index < selectTrackRangeList.size(); index++) {
                                        if (xPoint < selectTrackRangeList.get(index).right && xPoint > selectTrackRangeList.get(index).left
                                                && yPoint > selectTrackRangeList.get(index).top && yPoint < selectTrackRangeList.get(index).bottom) {
                                            isSelect = false;
                                        }
                                    }
                                }
                                if (isSelect) {
                                    // An empty uuid means no track is selected.
                                    viewModel.setSelectedUuid("");
                                }
                                break;
                            } else {
                                // Tapping an unselected track selects it, replacing any earlier
                                // selection.
                                viewModel.setSelectedUuid(view.getUuid());
                            }
                            break;
                        }
                    }
                } else {
                    // Any release that is not a tap clears the dragging flag on every
                    // WaveTrackView before the first ImageView.
                    for (int i = 0; i < getChildCount(); i++) {
                        if (getChildAt(i) instanceof ImageView) {
                            break;
                        }
                        BaseTrackView view = (BaseTrackView) getChildAt(i);
                        if (view instanceof WaveTrackView) {
                            ((WaveTrackView) view).setDragging(false);
                        }
                    }
                }
        }
        // Every event still reaches the children, whatever gesture was detected above.
        return super.dispatchTouchEvent(ev);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
