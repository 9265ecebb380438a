/*
 * Lets the user drag a selected clip view along and across the track rows of this list, snaps its
 * edges to nearby points, and hands the drop to the editor provider. bindViewModel must run first.
 * It stores the provider and copies its time, zoom level and pixels-per-unit values into fields.
 * When a uuid is selected, it finds the matching track view and rebuilds the snap point list.
 * dispatchTouchEvent then works from that state: DOWN records the finger; each MOVE moves,
 * re-parents, snaps and auto-scrolls the view; UP commits the move and clears the drag state.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.view;

import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;
import com.huawei.hms.audioeditor.sdk.lane.HAELane;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.common.utils.ScreenUtils;
import com.huawei.hms.audioeditor.ui.common.utils.TimeUtils;
import com.huawei.hms.audioeditor.ui.core.DpConverter;
import com.huawei.hms.audioeditor.ui.core.EditorProvider;
import com.huawei.hms.audioeditor.ui.core.TrackItemProvider;
import com.huawei.hms.audioeditor.ui.editor.trackview.adapter.MainLineRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainRecyclerView extends RecyclerView {
    private EditorProvider viewModel;

    /**
     * Playhead time from the provider; when a uuid is selected it becomes the first snap point.
     */
    private long currentTime = 0;

    /**
     * Used for the screen width, the vibrator and as the LifecycleOwner for the observers, so it
     * must implement LifecycleOwner.
     */
    private Context context;

    /**
     * Zoom level passed to TimeUtils.getTimeUnit; it is 4 until the zoom level observer delivers
     * the provider's value.
     */
    private int scale = 4;

    /**
     * Pixels per time unit at the current zoom, used for every time-to-pixel conversion here; it
     * is 120dp until the zoom value observer fires.
     */
    private double pixelsPerSecond = DpConverter.dpToPx(120f);

    /**
     * Track view that matches the selected uuid, or null when none matched; it is moved between
     * row layouts while dragging.
     */
    private BaseTrackView dragView;
    /**
     * Start time the clip gets on drop; a negative value cancels the move in ACTION_UP.
     */
    private long dragTime;

    /**
     * touchOffsetX starts as the down x and is shifted by the gap on each snap, so x minus it
     * gives the view's offset. oldX is the previous move x and gives the direction. snapTarget is
     * the pixel the view is snapped to, or -1.
     */
    private float touchOffsetX, oldX, snapTarget = -1;
    /**
     * Raw screen x at touch down; auto-scroll goes right only when the finger is right of it, and
     * left only when it is left of it.
     */
    private float startScrollX;
    /**
     * True while a non-empty uuid is selected; it gates all move and up handling.
     */
    private boolean dragging;

    /**
     * Last row layout the finger was over; its selected index chooses the drop target, and -1
     * means the appended placeholder row.
     */
    private TrackViewFrameLayout hoveredLayout;

    /**
     * Snap points in pixels and time, rebuilt each time a uuid is selected.
     */
    private List<AssetLocation> assetLocations = new ArrayList<>();
    /**
     * An edge snaps when it lies strictly between 0 and this many pixels past a point, on the side
     * the finger comes from.
     */
    private final int snapThreshold = DpConverter.dpToPx(3f);
    /**
     * 0 means the view follows the finger, -1 means the left edge is snapped, and 1 means the
     * right edge is snapped. A snapped view skips the free-follow update until a release check
     * clears the state.
     */
    int snapState = 0;

    /**
     * Outer horizontal scroller, looked up again from the grandparent on each drag move.
     */
    private MainHorizontalScrollView scrollView;

    public MainRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public MainRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MainRecyclerView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction() & ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The offset base and the direction reference both start at the down point, so the
                // first move's offset equals the distance moved.
                touchOffsetX = ev.getX();
                oldX = ev.getX();
                startScrollX = ev.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    viewModel.setDragMoveTag("");
                    viewModel.setEditState(1);
                    if (dragView != null) {

                        // Row switching, snapping and scrolling need the view to sit in a row
                        // layout; otherwise the move goes straight to the pointer count check.
                        if (dragView.getParent() instanceof TrackViewFrameLayout) {
                            // Finger displacement since down, less any snap shifts; it is only
                            // used to check that the left edge stays at or after zero.
                            int dragSnapX = (int) (ev.getX() - touchOffsetX); // 开始位移
                            View viewUnder = findChildViewUnder(ev.getX(), ev.getY());
                            TrackViewFrameLayout originalLayout  = (TrackViewFrameLayout) dragView.getParent();
                            if (viewUnder instanceof TrackViewFrameLayout) {
                                hoveredLayout = (TrackViewFrameLayout) viewUnder;
                                // 跟踪移动到的目标track
                                if (hoveredLayout.getSelectedIndex() != originalLayout.getSelectedIndex() && viewModel.getLanes().size() > 1) {
                                    // Reached only when the hovered row differs from the view's
                                    // row and more than one lane exists; the view moves to that
                                    // row's layout right away.
                                    vibrate();
                                    originalLayout.removeView(dragView);
                                    hoveredLayout.addView(dragView);
                                }
                            } else {
                                // When no row is under the finger and it is below the original
                                // row's bottom edge, a placeholder row is offered for a new lane.
                                float targetY = originalLayout .getY() + originalLayout .getHeight();
                                if (ev.getY() > targetY && originalLayout .getSelectedIndex() != -1) {
                                    MainLineRecyclerViewAdapter mainLineRecyclerViewAdapter = (MainLineRecyclerViewAdapter) getAdapter();
                                    TrackItemProvider provider = mainLineRecyclerViewAdapter.trackItemProvider;
                                    List<TrackItemProvider.TrackSegment> segments = provider.getLane().segments;
                                    // 只添加一次新轨道
                                    if (provider.getType() == 1 && (segments.isEmpty() || segments.get(segments.size() - 1).id != -1)) {
                                        // A segment with id -1 marks the placeholder. Checking the
                                        // last segment's id stops repeated moves from appending
                                        // more than one, and only a provider of type 1 gets one.
                                        segments.add(new TrackItemProvider.TrackSegment(-1, new ArrayList<>(), 1));
                                        // The insert is announced at the last item position so the
                                        // list shows the new row.
                                        mainLineRecyclerViewAdapter.notifyItemInserted(provider.getTrackItems().size() - 1);
                                    }
                                }
                            }
                            // 拖动后的起始位置不小于0时, 进行吸附判断
                            boolean isInTime = leftTimeAt(dragSnapX) >= 0;
                            // leftTimeAt returns a pixel position: the view's start plus the
                            // displacement. Moving and snapping are skipped while that position
                            // would fall before zero.
                            if (isInTime) {
                                SmartLog.i("handleAdsorb", "x: " + ev.getX() + " oldX: " + oldX);
                                SmartLog.i("handleAdsorb", "assetLocations: " + assetLocations.toString());
                                SmartLog.i("handleAdsorb", "dragView.getStartX(): " + dragView.getStartX());
                                // In the free state the view follows the finger and the drop time
                                // is recomputed from its new start pixel; for example, 720px at
                                // 360px per unit with a time unit of 1000 gives 2000.
                                if (snapState == 0) {
                                    dragView.updateOffset(ev.getX() - touchOffsetX);
                                    dragTime =
                                            (long) ((dragView.getStartX() / pixelsPerSecond) * TimeUtils.getTimeUnit(scale));
                                }

                                // Moving left: first release any snap the finger has pulled far
                                // enough from, then look for a point that an edge lies just to the
                                // right of.
                                if (ev.getX() < oldX) {
                                    // A left-edge snap is released once the prospective left edge
                                    // is more than the threshold left of the target; the view then
                                    // jumps back under the finger.
                                    if (snapState == -1 && (this.snapTarget < 0 || this.snapTarget - leftTimeAt(ev.getX() - touchOffsetX) > this.snapThreshold)) {
                                        this.snapState = 0;
                                        this.snapTarget = -1;
                                        dragView.updateOffset(ev.getX() - touchOffsetX);
                                        dragTime = (long) ((dragView.getStartX() / pixelsPerSecond) * TimeUtils.getTimeUnit(scale));
                                    }
                                    // A right-edge snap is released the same way, measured on the
                                    // prospective right edge.
                                    if (snapState == 1 && (this.snapTarget - rightTimeAt(ev.getX() - touchOffsetX)) > snapThreshold) {
                                        this.snapState = 0;
                                        this.snapTarget = -1;
                                        dragView.updateOffset(ev.getX() - touchOffsetX);
                                        dragTime = (long) ((dragView.getStartX() / pixelsPerSecond) * TimeUtils.getTimeUnit(scale));
                                    }
                                    // Points are tried in list order and the first hit wins. For
                                    // each point, the left edge is checked against its start and
                                    // then its end, then the right edge against its start and then
                                    // its end.
                                    for (AssetLocation assetLocation : this.assetLocations) {
                                        int delta = dragView.getStartX() - assetLocation.startX;
                                        // Example with a 9px threshold: a left edge at 105 and a
                                        // point at 100 give a delta of 5. touchOffsetX grows by 5,
                                        // so the same finger x now yields an offset 5px smaller,
                                        // and the drop time becomes the point's time.
                                        if (delta > 0 && delta < this.snapThreshold) {
                                            this.touchOffsetX = this.touchOffsetX + delta;
                                            dragView.updateOffset(ev.getX() - touchOffsetX);
                                            this.snapTarget = assetLocation.startX;
                                            this.dragTime = assetLocation.startTime;
                                            this.snapState = -1;
                                            this.vibrate();
                                            break;
                                        } else {
                                            delta = (dragView.getStartX()) - assetLocation.endX;
                                            if (delta > 0 && delta < this.snapThreshold) {
                                                this.touchOffsetX = this.touchOffsetX + delta;
                                                dragView.updateOffset(ev.getX() - touchOffsetX);
                                                this.snapTarget = assetLocation.endX;
                                                this.dragTime = assetLocation.endTime;
                                                this.snapState = -1;
                                                this.vibrate();
                                                break;
                                            } else {
                                                // The right edge is the start pixel plus the track
                                                // width; snapping it goes through snapTo, which
                                                // stores a start time derived from the point rather
                                                // than the point's own time.
                                                delta = (int) ((dragView.getStartX() + dragView.getTrackWidth()) - assetLocation.startX);
                                                if (delta > 0 && delta < this.snapThreshold) {
                                                    this.touchOffsetX = this.touchOffsetX + delta;
                                                    this.snapTo(ev, assetLocation.startX, assetLocation.startTime);
                                                    break;
                                                } else {
                                                    delta = (int) ((dragView.getStartX() + dragView.getTrackWidth()) - assetLocation.endX);
                                                    if (delta > 0 && delta < this.snapThreshold) {
                                                        this.touchOffsetX = this.touchOffsetX + delta;
                                                        this.snapTo(ev, assetLocation.endX, assetLocation.endTime);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else if (ev.getX() > oldX) {
                                    // Moving right mirrors the left case: release snaps the finger
                                    // has pulled more than the threshold past, then look for
                                    // points that lie just right of an edge.
                                    if (snapState == -1 && (this.snapTarget < 0 || leftTimeAt(ev.getX() - touchOffsetX) - this.snapTarget > this.snapThreshold)) {
                                        this.snapState = 0;
                                        this.snapTarget = -1;
                                        dragView.updateOffset(ev.getX() - touchOffsetX);
                                        dragTime = (long) ((dragView.getStartX() / pixelsPerSecond) * TimeUtils.getTimeUnit(scale));
                                    }
                                    if (snapState == 1 && rightTimeAt(ev.getX() - touchOffsetX) - this.snapTarget > snapThreshold) {
                                        this.snapState = 0;
                                        this.snapTarget = -1;
                                        dragView.updateOffset(ev.getX() - touchOffsetX);
                                        dragTime = (long) ((dragView.getStartX() / pixelsPerSecond) * TimeUtils.getTimeUnit(scale));
                                    }
                                    for (AssetLocation assetLocation : this.assetLocations) {
                                        // Here delta is the point minus the edge, so touchOffsetX
                                        // shrinks and the offset grows toward the point.
                                        int delta = assetLocation.startX - dragView.getStartX();
                                        if (delta > 0 && delta < snapThreshold) {
                                            touchOffsetX = touchOffsetX - delta;
                                            dragView.updateOffset(ev.getX() - touchOffsetX);
                                            this.snapTarget = assetLocation.startX;
                                            this.dragTime = assetLocation.startTime;
                                            this.snapState = -1;
                                            this.vibrate();
                                            break;
                                        } else {
                                            delta = assetLocation.endX - dragView.getStartX();
                                            if (delta > 0 && delta < snapThreshold) {
                                                touchOffsetX = touchOffsetX - delta;
                                                dragView.updateOffset(ev.getX() - touchOffsetX);
                                                this.snapTarget = assetLocation.endX;
                                                this.dragTime = assetLocation.endTime;
                                                this.snapState = -1;
                                                this.vibrate();
                                                break;
                                            } else {
                                                delta = (int) (assetLocation.startX - dragView.getStartX() - dragView.getTrackWidth());
                                                if (delta > 0 && delta < snapThreshold) {
                                                    touchOffsetX = touchOffsetX - delta;
                                                    this.snapTo(ev, assetLocation.startX, assetLocation.startTime);
                                                    break;
                                                } else {
                                                    delta = (int) (assetLocation.endX - dragView.getStartX() - dragView.getTrackWidth());
                                                    if (delta > 0 && delta < snapThreshold) {
                                                        touchOffsetX = touchOffsetX - delta;
                                                        this.snapTo(ev, assetLocation.endX, assetLocation.endTime);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // The next move's direction is judged against this x, including
                                // right after a snap.
                                oldX = ev.getX();
                                if (getParent().getParent() instanceof MainHorizontalScrollView) {
                                    scrollView = (MainHorizontalScrollView) getParent().getParent();
                                    // The edge zones are one eighth of the screen width: on a
                                    // 1080px screen, scrolling starts left of 135 or right of 945,
                                    // and a raw x of 1000 scrolls by 55.
                                    int screenWidth = ScreenUtils.getScreenWidth(context);
                                    double leftScale = DpConverter.divide(screenWidth, 8.0f); // 轨道左边滑动的边界
                                    double rightScale = screenWidth - leftScale; // 轨道右边滑动的边界
                                    // The scroll amount grows with how far the finger is inside
                                    // the zone; the left case gives a negative amount.
                                    if (DpConverter.isGreater(ev.getRawX(), startScrollX) && DpConverter.isGreater(ev.getRawX(), rightScale)) { // 向右触发边界
                                        int moveTo = (int) DpConverter.round(DpConverter.subtract(ev.getRawX(), rightScale), 0);
                                        scrollView.scrollByOffset(moveTo); // 向右滚动
                                    } else if (DpConverter.isGreater(startScrollX, ev.getRawX()) && DpConverter.isGreater(leftScale, ev.getRawX())) { // 向左触发边界
                                        int moveTo = (int) DpConverter.round(DpConverter.subtract(ev.getRawX(), leftScale), 0);
                                        scrollView.scrollByOffset(moveTo); // 向左滚动
                                    } else {
                                        SmartLog.i("xxxxxx", "else: startScrollX:" + startScrollX + "event.getRawX():" + ev.getRawX());
                                    }
                                }
                            }
                        }
                    }
                }
                SmartLog.i("TAG", "ACTION_MOVE2：" + ev.getX(0));
                // With two or more pointers the move is not passed on to RecyclerView, whether or
                // not a drag is active.
                if (ev.getPointerCount() >= 2) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    viewModel.setDragEndTag("");

                    if (dragView != null && dragView.getAsset() != null) {
                        // A negative start time moves nothing and only resets the provider's drag
                        // state.
                        if (dragTime < 0) {
                            viewModel.resetDragState();
                        } else if (dragView.getAsset().getType() == HAEAsset.HAEAssetType.AUDIO) {
                            HAELane.HAELaneType laneType = HAELane.HAELaneType.AUDIO;
                            // If no move ever reached a row layout, nothing is moved, but the
                            // state is still reset and the lanes refreshed.
                            if (hoveredLayout != null) {
                                // Index -1 is the placeholder row: the asset goes to a new lane,
                                // but only when more than one lane exists.
                                if (hoveredLayout.getSelectedIndex() == -1) {
                                    if (viewModel.getLanes().size() > 1) {
                                        viewModel.moveToNewLane(laneType, dragView.getAsset().getLaneIndex(), dragView.getAsset().getIndex(), dragTime);
                                    }
                                } else {
                                    viewModel.moveAsset(laneType, dragView.getAsset().getLaneIndex(), dragView.getAsset().getIndex(), this.hoveredLayout.getSelectedIndex(), dragTime);
                                }
                            }
                            viewModel.resetDragState();
                            viewModel.refreshLanes();
                        }
                    } else {
                        viewModel.resetDragState();
                        viewModel.refreshLanes();
                    }
                    // Cleared on every drag that ends, so later moves are ignored until the
                    // selected uuid changes again.
                    dragging = false;
                    hoveredLayout = null;
                    viewModel.setDragFlag(false);
                }
                break;
            default:
                break;
        }
        // Every event except the multi-pointer move above still reaches RecyclerView's own
        // handling.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Observes the editor state and records the dragged track view together with its snap points.
     *
     * @param viewModel The view model to bind to the corresponding data.
     */
    public void bindViewModel(EditorProvider viewModel) {
        this.viewModel = viewModel;
        // Each observer casts the context to LifecycleOwner, so binding fails for a context that
        // is not one.
        viewModel.getCurrentTime().observe((LifecycleOwner) context, time -> currentTime = time); // 当前时间
        viewModel.getZoomLevel().observe((LifecycleOwner) context, level -> scale = level); // 当前的缩放级别
        viewModel.getZoomValue().observe((LifecycleOwner) context, value -> pixelsPerSecond = value); // 当前的缩放值
        viewModel.getSelectedUuid().observe((LifecycleOwner) context, uuid -> { // 根据当前被选中的资产记录拖动对象
            // Any non-empty uuid starts a drag; an empty one ends it and leaves dragView and the
            // snap points as they were.
            dragging = !DpConverter.isEmpty(uuid);
            if (!dragging) return;
            // Cleared first, so a uuid that matches no attached view leaves dragView null and
            // later moves do nothing.
            dragView = null;

            // 遍历所有 TrackView
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                if (view instanceof TrackViewFrameLayout) {
                    TrackViewFrameLayout frameLayout = (TrackViewFrameLayout) view;

                    // 记录拖动的对象
                    for (int j = 0; j < frameLayout.getChildCount(); j++) {
                        // Every child of a row layout is cast to BaseTrackView, and only children
                        // currently attached to the list are searched.
                        BaseTrackView dragView = (BaseTrackView) frameLayout.getChildAt(j);

                        if (dragView != null && uuid.equals(dragView.getUuid())) {
                            this.dragView = dragView;
                            // The drop time starts at the clip's current start, so an UP before
                            // any snap or free move keeps that start.
                            dragTime = dragView.getStartTime();

                            // 吸附点记录
                            if (this.dragView != null) {
                                // The playhead is always the first point, stored as a zero-width
                                // location.
                                assetLocations.clear();
                                assetLocations.add(new AssetLocation(timeToPixel(currentTime), timeToPixel(currentTime), currentTime, currentTime));
                                for (HAEAudioLane audioLane : this.viewModel.getTimeLine().getAllAudioLane()) {
                                    for (HAEAsset audioAsset : audioLane.getAssets()) {
                                        if (audioAsset instanceof HAEAudioAsset) { // 音乐
                                            List<Float> footList = ((HAEAudioAsset) audioAsset).getFootPrintList();
                                            for (Float footPrint : footList) {
                                                // Footprints are offsets inside the asset, so the
                                                // asset start is added to get the timeline time; the
                                                // fraction is dropped by longValue.
                                                long pts = footPrint.longValue();
                                                long time = pts + audioAsset.getStartTime();
                                                this.assetLocations.add(new AssetLocation(timeToPixel(time), timeToPixel(time), time, time));
                                            }
                                        }
                                    }
                                }
                                // 如果拖动的对象为音乐
                                if (dragView.getAsset() != null && dragView.getAsset().getType() == HAEAsset.HAEAssetType.AUDIO) {
                                    // 记录其他资产的起止位置
                                    for (HAEAudioLane lane : this.viewModel.getTimeLine().getAllAudioLane()) {
                                        for (HAEAsset asset : lane.getAssets()) {
                                            // Other assets contribute their start and end; the
                                            // dragged asset is skipped by uuid so it cannot snap
                                            // to its own edges.
                                            if (!asset.getUuid().equals(dragView.getUuid())) {
                                                this.assetLocations.add(new AssetLocation(timeToPixel(asset.getStartTime()), timeToPixel(asset.getEndTime()), asset.getStartTime(), asset.getEndTime()));
                                            }
                                        }
                                    }
                                }
                            }
                            // Stops at the first matching view.
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * Time divided by the zoom's time unit, times pixels per unit, truncated to int; for example,
     * 2000 with a unit of 1000 at 360px gives 720.
     */
    private int timeToPixel(long time) {
        return (int) ((time / TimeUtils.getTimeUnit(scale)) * pixelsPerSecond);
    }

    /**
     * Returns pixels: the given displacement plus the clip's stored start time converted with the
     * current zoom.
     */
    private double leftTimeAt(float snapLeft) {
        return (snapLeft + dragView.getStartTime() / TimeUtils.getTimeUnit(scale) * pixelsPerSecond);
    }

    /**
     * Same conversion for the right edge, using the clip's end time.
     */
    private double rightTimeAt(float snapRight) {
        return (snapRight + dragView.getEndTime() / TimeUtils.getTimeUnit(scale) * pixelsPerSecond);
    }

    /**
     * A right-edge snap makes the point the clip's end, so the drop start is the point's time
     * minus the duration; for example, 5000 - 2000 = 3000.
     */
    private void snapTo(MotionEvent event, int pos, long time) {
        dragView.updateOffset(event.getX() - touchOffsetX);
        this.snapTarget = pos;
        this.dragTime = time - dragView.getDuration();
        this.snapState = 1;
        this.vibrate();
    }

    private void vibrate() {
        // Vibrates only when the VIBRATE permission check passes; otherwise snaps and row changes
        // give no feedback.
        if (DpConverter.hasPermission(context, new String[]{"android.permission.VIBRATE"})) {
            // 获取系统振动服务
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // 判断振动服务是否可用
            if (vibrator != null) {
                // One 80 ms pulse.
                vibrator.vibrate(80);
            }
        }
    }

    /**
     * 辅助记录每个资源的X轴开始位置和结束位置
     */
    private static class AssetLocation {
        /**
         * The playhead and footprint points use equal start and end values; asset boundaries use
         * the asset's own start and end.
         */
        public int startX;
        public int endX;
        public long startTime;
        public long endTime;

        AssetLocation(int startX, int endX, long startTime, long endTime) {
            this.startX = startX; // 开始位置的X轴
            this.endX = endX; // 结束位置的X轴
            this.startTime = startTime; // 开始位置的时间
            this.endTime = endTime; // 结束位置的时间
        }
    }
}
