package com.huawei.hms.audioeditor.ui.editor.trackview.view;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.ui.common.utils.TimeUtils;
import com.huawei.hms.audioeditor.ui.core.DpConverter;
import com.huawei.hms.audioeditor.ui.core.EditorProvider;

/**
 * A track of the timeline: one asset drawn from its start time, at the editor's zoom, {@link #startPadding} in
 * from the left; a drag moves it by an offset. It takes the touches that land on it, so that its lane frame sees
 * the whole tap or press.
 */
public abstract class BaseTrackView extends View {

    protected final EditorProvider viewModel;
    protected int startPadding = DpConverter.dpToPx(18f);
    private HAEAsset asset;
    private String uuid;
    private float offset;
    private int viewHeight = -1;

    protected BaseTrackView(Context context, EditorProvider viewModel) {
        super(context);
        this.viewModel = viewModel;
        setClickable(true);
    }

    public HAEAsset getAsset() {
        return asset;
    }

    protected void setAsset(HAEAsset asset) {
        this.asset = asset;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean isLocked() {
        return false;
    }

    public long getStartTime() {
        return asset == null ? 0 : asset.getStartTime();
    }

    public long getEndTime() {
        return asset == null ? 0 : asset.getEndTime();
    }

    public long getDuration() {
        return getEndTime() - getStartTime();
    }

    protected double pixelsPerMs() {
        return viewModel.getZoomValue().getValue() / TimeUtils.getTimeUnit(viewModel.getZoomLevel().getValue());
    }

    /** Where the track starts, in px from the timeline's start (its drag offset included). */
    public int getStartX() {
        return (int) (getStartTime() * pixelsPerMs() + offset);
    }

    public double getTrackWidth() {
        return getDuration() * pixelsPerMs();
    }

    /** Moves the drawn track by {@code offset} px from where its asset is. */
    public void updateOffset(float offset) {
        this.offset = offset;
        requestLayout();
        invalidate();
    }

    public float getTextWidth(String text, Paint paint) {
        return paint.measureText(text);
    }

    /** Sets the height, in px (a measure spec gives its size). */
    public void setViewHeight(int height) {
        viewHeight = MeasureSpec.getSize(height);
        setMeasuredDimension(getMeasuredWidth(), viewHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (startPadding * 2 + getStartX() + getTrackWidth());
        int height = viewHeight > 0 ? viewHeight : MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(Math.max(width, 0), height);
    }

    abstract void onCutEvent(long length, int indicator);
}
