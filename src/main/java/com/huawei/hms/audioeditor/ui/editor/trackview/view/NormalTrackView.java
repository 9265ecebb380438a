/*
 * Draws one track row: a rounded, translucent background between 10dp and 40dp down, running from
 * startX across width pixels. It then adds either the label or, for type 1, a thin bar for each
 * asset, placed by start time and duration at the current zoom. The row height is fixed at 40dp,
 * and a type of -1 draws nothing.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.ui.common.utils.TimeUtils;
import com.huawei.hms.audioeditor.ui.core.DpConverter;
import com.huawei.hms.audioeditor.ui.core.TrackItemProvider;

import java.util.List;

public class NormalTrackView extends View {
    /**
     * -1 skips all drawing and 1 selects the asset bars.
     */
    private int type;
    private List<TrackItemProvider.TrackSegment> segments;
    /**
     * Left edge of the background, in pixels.
     */
    private int startX;
    private int width;
    private String label;
    private boolean showText;
    /**
     * The label is drawn only when both flags are set, and it then takes the place of the asset
     * bars.
     */
    private boolean showLabel;
    private int zoom;
    /**
     * Pixels per time unit, used with TimeUtils.getTimeUnit(zoom) to place the bars.
     */
    private double scale;
    private Paint fillPaint;

    public NormalTrackView(Context context) {
        super(context);
    }

    /**
     * @return trackType
     */
    public int getType() {
        return type;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        ((ViewGroup.MarginLayoutParams) getLayoutParams()).setMargins(DpConverter.dpToPx(18f), 0, 0, 0);
        // The layout params must be MarginLayoutParams; the 18dp margin is set and a relayout
        // posted on every draw, even before the -1 check.
        post(this::requestLayout);
        super.onDraw(canvas);
        if (type == -1) return; // 类型为 -1 时不绘制

        // 轨道背景
        Paint bgPaint = new Paint();
        bgPaint.setColor(Color.parseColor("#1AFFFFFF"));
        bgPaint.setAntiAlias(true);

        RectF rectF;
        rectF = new RectF(startX, (float) DpConverter.dpToPx(10.0f), (float) (startX + width), DpConverter.dpToPx(40.0f));
        canvas.drawRoundRect(rectF, DpConverter.dpToPx(4.0f), DpConverter.dpToPx(4.0f), bgPaint);

        // 名称
        if (showLabel && showText) {
            Paint textPaint = new Paint();
            textPaint.setColor(Color.parseColor("#66FFFFFF"));
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(DpConverter.dpToPx(10f));
            Typeface typeface = Typeface.create("HWtext-55ST", Typeface.NORMAL);
            textPaint.setTypeface(typeface);

            // 设置文本的位置
            Rect bounds = new Rect();
            textPaint.getTextBounds(label, 0, label.length(), bounds);
            // The baseline sits the text's measured height plus 19dp below the top, 6dp in from
            // the left.
            float baseLineY = bounds.height();

            canvas.drawText(label, DpConverter.dpToPx(6f), baseLineY + DpConverter.dpToPx(19f), textPaint
            );
        } else if (type == 1) { // 填充
            // Type 1 needs fillPaint and segments set; each asset becomes a 2dp bar between 24dp
            // and 26dp down.
            fillPaint.setColor(Color.parseColor("#00B54D"));
            for (TrackItemProvider.TrackSegment segment : segments) {
                for (HAEAsset asset : segment.assets) {
                    int left = (int) (asset.getStartTime() / TimeUtils.getTimeUnit(zoom) * scale);
                    int defWidth = (int) (asset.getDuration() / TimeUtils.getTimeUnit(zoom) * scale);
                    rectF = new RectF(
                            left,
                            DpConverter.dpToPx(24f),
                            (float) (left + defWidth),
                            DpConverter.dpToPx(26f));
                    canvas.drawRoundRect(rectF, DpConverter.dpToPx(1.0f), DpConverter.dpToPx(1.0f), fillPaint);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is fixed at 40dp whatever the spec; the width stays as measured.
        setMeasuredDimension(getMeasuredWidth(), DpConverter.dpToPx(40f));
    }
}
