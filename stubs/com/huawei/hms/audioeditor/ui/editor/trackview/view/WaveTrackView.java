package com.huawei.hms.audioeditor.ui.editor.trackview.view;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.core.DpConverter;
import com.huawei.hms.audioeditor.ui.core.EditorProvider;

/**
 * An audio asset's block on its lane: selected it is outlined, dragged it is faded.
 */
public class WaveTrackView extends BaseWaveTrackView {

    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean dragging;

    public WaveTrackView(Activity activity, EditorProvider viewModel, HAEAudioAsset asset) {
        super(activity, viewModel, 0);
        setAsset(asset);
        setUuid(asset.getUuid());
        duration = asset.getDuration();
        fill.setColor(Color.parseColor("#FF8981F7"));
        outline.setColor(Color.WHITE);
        outline.setStyle(Paint.Style.STROKE);
        outline.setStrokeWidth(DpConverter.dpToPx(2f));
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
        setAlpha(dragging ? 0.6f : 1f);
    }

    public boolean isDragging() {
        return dragging;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF rect = new RectF(startPadding + getStartX(), DpConverter.dpToPx(4f),
                (float) (startPadding + getStartX() + getTrackWidth()), getHeight() - DpConverter.dpToPx(4f));
        canvas.drawRoundRect(rect, DpConverter.dpToPx(4f), DpConverter.dpToPx(4f), fill);
        if (getUuid() != null && getUuid().equals(viewModel.getSelectedUuid().getValue())) {
            canvas.drawRoundRect(rect, DpConverter.dpToPx(4f), DpConverter.dpToPx(4f), outline);
        }
    }

    @Override
    void onCutEvent(long length, int indicator) {
        SmartLog.i("WaveTrackView", "cut " + length + " at " + indicator);
    }

    /** A selected part of the track, in px. */
    public static class TrackRange extends RectF {
    }
}
