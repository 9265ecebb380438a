/*
 * Draws an effect track as a filled bar with rounded corners and an optional white text label,
 * then lets the base class draw on top of it. The fill color comes from the effect type. The bar's
 * geometry comes from startPadding, getStartX() and getTrackWidth(). onMeasure fixes the height at
 * 30dp to match the bar's bottom edge. Cut events are only logged.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.huawei.hms.audioeditor.sdk.effect.HAEEffect;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.core.DpConverter;

public class SpecialTrackView extends BaseTrackView {
    /**
     * Picks the fill color in onDraw. Null gives red, and any type without its own case gets the
     * import_button_search color.
     */
    private HAEEffect.HAEEffectType effectType;
    /**
     * When null, onDraw draws no text and only the colored bar is shown.
     */
    private String label;

    protected SpecialTrackView() {
        super(null, null);
    }

    @Override
    void onCutEvent(long length, int indicator) {
        // The track is not changed by a cut: the length is only written to the log and the
        // indicator is ignored.
        SmartLog.i("handleCutEvent", length + "");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        int color;
        if (effectType != null) {
            switch (effectType) {
                case STYLE:
                    color = getResources().getColor(R.color.bg_style);
                    break;
                case EQUALIZER:
                    color = getResources().getColor(R.color.bg_equilibrium);
                    break;
                case SOUND_FIELD:
                    color = getResources().getColor(R.color.bg_sound);
                    break;
                case SOUND_TYPE:
                    color = getResources().getColor(R.color.bg_voice_change);
                    break;
                case REDUCE_NOISE:
                    color = getResources().getColor(R.color.bg_reduce_noise);
                    break;
                case ENVIRONMENT:
                    color = getResources().getColor(R.color.bg_environment);
                    break;
                default:
                    color = getResources().getColor(R.color.import_button_search);
                    break;
            }
        } else {
            color = Color.RED;
        }
        paint.setColor(color);
        paint.setAntiAlias(true);
        // The bar runs from 1dp to 30dp vertically and is getTrackWidth() wide. For example,
        // startPadding 20, startX 100 and width 300 give left 120 and right 420.
        RectF rectF = new RectF(startPadding + getStartX(), DpConverter.dpToPx(1f),
            (float) (startPadding + getStartX() + getTrackWidth()), DpConverter.dpToPx(30f));
        // The selected track is drawn with square corners
        canvas.drawRoundRect(rectF, getUuid().equals(viewModel.getSelectedUuid().getValue()) ? 0 : DpConverter.dpToPx(4f),
            !getUuid().equals(viewModel.getSelectedUuid().getValue()) ? DpConverter.dpToPx(4f) : 0, paint);

        if (label != null) {
            Paint deviationPaint = new Paint();
            deviationPaint.setTextSize(DpConverter.dpToPx(10f));
            deviationPaint.setAntiAlias(true);
            deviationPaint.setColor(Color.WHITE);
            // A scale of -1 mirrors the glyphs horizontally for right-to-left layouts, so the
            // drawing position below shifts by the text width to keep the label in the same span
            // as in left-to-right mode.
            if (DpConverter.isRtl()) {
                deviationPaint.setTextScaleX(-1);
            } else {
                deviationPaint.setTextScaleX(1);
            }
            if (DpConverter.isRtl()) {
                canvas.drawText(label, startPadding + getStartX() + DpConverter.dpToPx(10f) + getTextWidth(label, deviationPaint), DpConverter.dpToPx(20f), deviationPaint);
            } else {
                // The text baseline is at 20dp, 10dp in from the bar's left edge.
                canvas.drawText(label, startPadding + getStartX() + DpConverter.dpToPx(10f), DpConverter.dpToPx(20f), deviationPaint);
            }

        }
        // The base class draws after the bar and label, so anything it paints appears on top of
        // them.
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The 30dp height matches the bar's bottom edge in onDraw, whatever the measure specs
        // asked for.
        setViewHeight(DpConverter.dpToPx(30f));
    }
}
