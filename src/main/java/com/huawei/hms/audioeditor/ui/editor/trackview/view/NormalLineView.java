/*
 * Draws a thin strip for a track lane, with one bar per asset placed by start time and duration
 * and a dot for each footprint timestamp inside the bar. The zoom level and pixels-per-unit come
 * from provider observers that post a repaint; setLineData supplies the lane and track type.
 * Nothing is drawn for track type 1, a null lane, or a lane with no segments of type 1. Measuring
 * gives a height of 5dp only when some segment holds assets.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.ui.common.utils.TimeUtils;
import com.huawei.hms.audioeditor.ui.core.DpConverter;
import com.huawei.hms.audioeditor.ui.core.EditorProvider;
import com.huawei.hms.audioeditor.ui.core.TrackItemProvider;

public class NormalLineView extends View {
    private EditorProvider viewModel;
    private int zoom;
    private double scaleFactor;
    private int trackType;
    private TrackItemProvider.TrackLane lineData;
    /**
     * Vertical position of the strip; it is reset to 6 at the start of each draw.
     */
    private int drawY = 0;
    private boolean enabled = true;

    public NormalLineView(Context context, EditorProvider viewModel) {
        super(context);
        this.viewModel = viewModel;
        // Both observers cast the context to LifecycleOwner and post a repaint, so zoom changes
        // redraw the strip.
        this.viewModel.getZoomValue().observe((LifecycleOwner) context, aDouble -> {
            scaleFactor = aDouble;
            this.post(this::invalidate);
        });
        this.viewModel.getZoomLevel().observe((LifecycleOwner) context, integer -> {
            zoom = integer;
            this.post(this::invalidate);
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ((ViewGroup.MarginLayoutParams) getLayoutParams()).setMargins(DpConverter.dpToPx(18.0f), 0, 0, 0);
        // The layout params must be MarginLayoutParams; the 18dp left margin is set on every draw
        // and a relayout is posted so it takes effect.
        this.post(this::requestLayout);
        drawY = 6;

        if (enabled && trackType != 1 && lineData != null && lineData.getSegments(1).size() != 0) {
            Paint paint = new Paint();
            paint.setColor(Color.parseColor("#FF4ABEA1"));

            Paint circlePaint = new Paint();
            circlePaint.setStrokeCap(Paint.Cap.ROUND);
            circlePaint.setColor(Color.parseColor("#FFD1A738"));
            circlePaint.setStyle(Paint.Style.FILL);
            circlePaint.setStrokeWidth(DpConverter.dpToPx(4f));
            for (TrackItemProvider.TrackSegment segment : lineData.getSegments(1)) {
                for (HAEAsset audioAsset : segment.assets) {
                    // Start and duration are converted to pixels at the current zoom to give the
                    // bar's left edge and width.
                    int left = (int) (audioAsset.getStartTime() / TimeUtils.getTimeUnit(zoom) * scaleFactor);
                    int width = (int) (audioAsset.getDuration() / TimeUtils.getTimeUnit(zoom) * scaleFactor);

                    RectF rectF = new RectF(left, drawY, left + width, DpConverter.dpToPx(1.0f) + drawY);
                    canvas.drawRoundRect(rectF, DpConverter.dpToPx(1.0f), DpConverter.dpToPx(1.0f), paint);

                    // Every asset is cast to HAEAudioAsset; when it has no footprint list only the
                    // bar is drawn.
                    if (((HAEAudioAsset) audioAsset).getFootPrintList() == null) continue;

                    for (Float stamp : ((HAEAudioAsset) audioAsset).getFootPrintList()) {
                        // The footprint time is divided by speed and trimIn is subtracted to get
                        // time within the shown clip; for example, 3000 at speed 2 with trimIn 500
                        // gives 1000. Dots outside 0..width are skipped.
                        double pos = (stamp / ((HAEAudioAsset) audioAsset).getSpeed() - audioAsset.getTrimIn()) / TimeUtils.getTimeUnit(zoom) * scaleFactor; // 时间戳位置
                        if (0 <= pos && width >= pos) {
                            canvas.drawPoint((float) pos + left, drawY, circlePaint);
                        }
                    }
                }
            }
            drawY += DpConverter.dpToPx(5.0f);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (lineData == null) return;
        int width = getMeasuredWidth();
        int height = 0;
        // Height is 5dp if any segment holds an asset and 0 otherwise, so empty lanes collapse.
        for (TrackItemProvider.TrackSegment segment : lineData.segments) {
            if (segment.assets.size() > 0) {
                height = DpConverter.dpToPx(5.0f);
                break;
            }
        }
        setMeasuredDimension(width, height);
    }

    public void setLineData(TrackItemProvider.TrackLane lineData, int type) {
        this.lineData = lineData;
        this.trackType = type;
        // The repaint is posted to run later rather than called directly.
        this.post(this::invalidate);
    }
}
