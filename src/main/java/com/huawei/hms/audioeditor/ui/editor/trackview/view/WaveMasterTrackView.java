/*
 * Display-only waveform for the master track. Each volume sample is drawn as a vertical gradient
 * line centered on the track's middle. Three horizontal lines are drawn through that middle.
 * setWaveAsset copies speed, trim points, start time, duration and footprints from the asset, then
 * calls loadWave. onDraw maps each sample's time to x through pixelsPerUnit, which is recomputed
 * from track width over duration while needsRelayout is true. Two marker handles can be dragged
 * between fixed limits. Releasing one calls onCutEvent, which only logs, sets needsRelayout and
 * clears the selection; onAudioEvent only logs.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;

import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.bean.HAEAudioVolumeObject;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.utils.TimeUtils;
import com.huawei.hms.audioeditor.ui.core.DpConverter;
import com.huawei.hms.audioeditor.ui.core.EditorProvider;

import java.util.ArrayList;
import java.util.List;

public class WaveMasterTrackView extends BaseWaveTrackView {
    private static final String TAG = "WaveMasterTrackView";
    /**
     * Cleared and refilled from the asset's footprint list on each setWaveAsset call.
     */
    private final List<Float> footPrints = new ArrayList<>();
    /**
     * One-element flag array that setContentWidth and setWaveAsset both reset to false.
     */
    private final boolean[] updatePending = {false};
    private int selectedPosition = -1;
    private boolean needsRelayout = true;
    private boolean draggingStartMarker;
    private boolean draggingEndMarker;
    /**
     * Pixels per unit of time. For example, a 600 px track over a duration of 12000 gives 0.05.
     */
    private float pixelsPerUnit = 0;
    /**
     * Taken at construction and refreshed in onDraw while needsRelayout is true; it is the x
     * position of a sample whose time equals trimIn.
     */
    private int waveStartX = getStartX() + startPadding;
    private int startColor = Color.parseColor("#198981F7"), endColor;

    private Paint centerLinePaint;

    private Paint waveformPaint;

    private Bitmap controlBitmap;

    private int bitmapWidth, bitmapHeight;

    private int scaledWidth, scaledHeight;

    private double startMarkerX, endMarkerX;

    /**
     * Together with minOffset this fixes the marker limits at 50 for the start marker and 450 for
     * the end marker.
     */
    private double initialWidth = 400;

    private int minOffset = 50;

    private int startLimit = minOffset;

    private double endLimit = initialWidth + minOffset;

    private int markerY;

    public WaveMasterTrackView(final Activity activity, final EditorProvider editor, final int startColor,
        final int endColor) {
        super(activity, editor, 1);
        this.startColor = startColor;
        this.endColor = endColor;
        centerLinePaint = new Paint();
        centerLinePaint.setAntiAlias(true);
        centerLinePaint.setColor(Color.parseColor("#FF0D0326"));
        centerLinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The center line is 8 px wide at scale 1 or less and 5 px otherwise.
        int strokeSize = scale <= 1 ? 8 : 5;
        if(centerLinePaint != null) {
            centerLinePaint.setStrokeWidth(strokeSize);
        }
        waveformPaint = new Paint();
        waveformPaint.setAntiAlias(true);
        // The gradient runs along the vector from (0,0) to (5,100), so its colors change almost
        // only vertically and are mirrored beyond that span.
        LinearGradient linearGradient = new LinearGradient(0, 0, 5, 100, this.startColor, this.endColor, Shader.TileMode.MIRROR);
        waveformPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        waveformPaint.setShader(linearGradient);
        waveformPaint.setStrokeWidth(5);
        if (controlBitmap == null) {
            controlBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.line_control);
        }
        bitmapHeight = controlBitmap.getHeight();
        bitmapWidth = controlBitmap.getWidth();
        scaledWidth = bitmapWidth;
        scaledHeight = bitmapHeight;
        Matrix matrix = new Matrix();
        // The scaled sizes equal the original ones, so both factors are 1 and the bitmap keeps its
        // size. Its width and height are read back afterwards for the marker hit tests.
        float scaleWidth = ((float) scaledWidth) / bitmapWidth;
        float scaleHeight = ((float) scaledHeight) / bitmapHeight;

        matrix.postScale(scaleWidth, scaleHeight);
        controlBitmap = Bitmap.createBitmap(controlBitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
        bitmapHeight = controlBitmap.getHeight();
        bitmapWidth = controlBitmap.getWidth();
    }

    @Override
    public void setScale(int scale) {
        this.scale = scale;
        // A change of scale drops any selection.
        setSelectedPosition(-1);
    }

    @Override
    public void setContentWidth(double width) {
        // Rounded to a whole number before the redraw is requested.
        contentWidth = DpConverter.round(width, 0);
        postInvalidate();
        updatePending[0] = false;
    }

    @Override
    void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public double getTrackWidth() {
        // The total duration in time units for the current scale, times unitWidth, minus the cut
        // and offset widths. For example, 60000 / 1000 * 10 = 600, and a start cut of 50 leaves
        // 550.
        return getTotalDuration() / TimeUtils.getTimeUnit(scale) * unitWidth - startCutWidth - endCutWidth - offsetWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = getMeasuredHeight();
        // The track area runs from 3dp down to the measured height, so middleY lies slightly below
        // the view's center.
        RectF rectF = new RectF(startPadding + getStartX(), DpConverter.dpToPx(3f),
            (float) (startPadding + getStartX() + getTrackWidth()), h);

        if (needsRelayout) {
            pixelsPerUnit = (rectF.right - rectF.left) / duration;
        }
        super.onDraw(canvas);

        float middleY = rectF.centerY();
        float drawY;
        float drawX = rectF.left;
        if (needsRelayout) {
            waveStartX = getStartX() + startPadding;
        }
        // volumeObjects is copied into drawVolumes each frame; drawVolumes is cleared after
        // drawing, so with null volumeObjects nothing is drawn.
        if (volumeObjects != null) {
            drawVolumes.clear();
            drawVolumes.addAll(volumeObjects);
        }
        if (drawVolumes.size() > 0) {
            for (HAEAudioVolumeObject item : drawVolumes) {
                if (item == null) {
                    continue;
                }
                // For example, waveStartX 120, time 3000, trimIn 1000 and 0.05 px per unit give x
                // = 220.
                drawX = waveStartX + (item.getTime() - trimIn) * pixelsPerUnit;
                if (drawX < rectF.left) {
                    continue;
                }
                drawX = Math.max(rectF.left, drawX);

                // The loop stops at the first point past the right edge, so later entries are
                // never drawn even if they would fit.
                if (drawX > rectF.right) {
                    break;
                }
                drawY = middleY - getVolumeHeight(item);
                canvas.drawLine(drawX, drawY, drawX, middleY + getVolumeHeight(item), waveformPaint);
            }
            drawVolumes.clear();
            // The two waveform-colored lines sit 1dp above and below the middle and end at the
            // track's right edge. The center line runs to the canvas width. All three are drawn
            // only when there were volume samples.
            final int strokeSize = DpConverter.dpToPx(1f);
            final int lineWidth = strokeSize / 2;
            canvas.drawLine(waveStartX, middleY - strokeSize, rectF.right, middleY - strokeSize, waveformPaint);
            canvas.drawLine(waveStartX, middleY + lineWidth, canvas.getWidth(), middleY + lineWidth, centerLinePaint);
            canvas.drawLine(waveStartX, middleY + strokeSize, rectF.right, middleY + strokeSize, waveformPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setViewHeight(heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press counts on a marker when it is within half the bitmap height of markerY
                // and half the bitmap width of the marker's x. The start marker is tested first,
                // so it wins where the two overlap.
                boolean onMarkerY = Math.abs(y - markerY) < bitmapHeight / 2.0;
                boolean onStartMarker =
                    Math.abs(x - startMarkerX) < bitmapWidth / 2.0;
                boolean onEndMarker =
                    Math.abs(x - endMarkerX) < bitmapWidth / 2.0;

                if(onMarkerY && onStartMarker) {
                    draggingStartMarker = true;
                } else if (onMarkerY && onEndMarker) {
                    draggingEndMarker = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (draggingStartMarker) {
                    // The start marker follows x only while it stays at least one bitmap width
                    // left of the end marker and no more than half a width (integer division)
                    // below startLimit, then it is clamped. For example, with width 40, x = 40 is
                    // accepted and set to 50.
                    if(x <= endMarkerX - bitmapWidth && x >= startLimit - bitmapWidth / 2) {
                        startMarkerX = (int) x;
                        if(startMarkerX < startLimit) {
                            startMarkerX = startLimit;
                        }
                        postInvalidate();
                    }
                } else if (draggingEndMarker) {
                    // The end marker follows x only while it stays at least one bitmap width right
                    // of the start marker and no more than half a width past endLimit. For
                    // example, with width 40, x = 465 is accepted and clamped to 450.
                    if(x >= startMarkerX + bitmapWidth && x <= endLimit + bitmapWidth / 2.0F) {
                        endMarkerX = (int) x;
                        if(endMarkerX > endLimit) {
                            endMarkerX = endLimit;
                        }
                        postInvalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                if (draggingEndMarker || draggingStartMarker) {
                    // Indicator 1 means the start marker was released and -1 the end marker. The
                    // cut widths, cutTime and cutState are reset afterwards.
                    onCutEvent(cutTime, draggingStartMarker ? 1 : -1);
                    startCutWidth = endCutWidth = 0;
                    cutTime = 0;
                    cutState = -1;
                }
                getParent().requestDisallowInterceptTouchEvent(false);
                draggingEndMarker = false;
                draggingStartMarker = false;
                break;
        }

        // While a marker is dragged, the event is consumed and the parent is kept from
        // intercepting; otherwise the base class handles it.
        if (draggingEndMarker || draggingStartMarker) {
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        getParent().requestDisallowInterceptTouchEvent(false);
        return super.onTouchEvent(event);
    }

    @Override
    int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    void onCutEvent(long length, int indicator) {
        // Length and indicator are ignored here.
        SmartLog.i("handleCutEvent", "just display, do nothing event");
        needsRelayout = true;
        setSelectedPosition(-1);
    }

    @Override
    public void onAudioEvent(int delta, int indicator, MotionEvent event) {
        SmartLog.i("handlecutAudio", "just display, do nothing event");
    }

    public void setWaveAsset(HAEAudioAsset asset) {
        SmartLog.d(TAG, "WaveMasterTrackView setWaveAsset " + asset);
        speed = asset.getSpeed();
        setAsset(asset);
        updatePending[0] = false;
        // The trim-in point is divided by speed to 5 decimals and then truncated. For example,
        // 3000 at speed 1.5 gives 2000.
        trimIn = (long) DpConverter.divide(asset.getTrimIn(), speed, 5);
        trimOut = asset.getTrimOut();
        startTime = asset.getStartTime();
        duration = asset.getDuration();
        // A trim-out of 0 is treated as untrimmed, so the track runs to the full duration.
        if (trimOut == 0L) {
            trimOut = duration;
        }
        // The content width comes from the asset's original length, and setContentWidth also
        // requests a redraw.
        setContentWidth(asset.getOriginLength());
        cachedPoints.clear();
        footPrints.clear();
        if (asset.getFootPrintList().size() > 0) {
            footPrints.addAll(asset.getFootPrintList());
        }
        setSelectedPosition(-1);
        // Cached points and footprints are reset before loadWave so the new wave does not mix with
        // the old asset's data.
        loadWave(waveSource);
    }

    private float getVolumeHeight(HAEAudioVolumeObject volume) {
        float max = volume.getMaxValue();
        int drawValue = volume.getVolume();
        // Half the measured height uses integer division and is then scaled by volume over max.
        // For example, height 101, volume 60 and max 120 give 50 * 60 / 120 = 25 px on each side
        // of the middle.
        return Math.abs(getMeasuredHeight()) / 2 * drawValue / max;
    }

    /**
     * The listener is ignored.
     */
    public void setOnWaveEventListener(OnWaveEventListener onWaveEventListener) {
    }
}
