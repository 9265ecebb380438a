package c.plus.plan.audio.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import c.plus.plan.audio.R;

/**
 * Where a sound is, seen from the front (right and up) or from above (right and front): the listener's picture
 * in the middle and a point the user drags. Both coordinates are -1..1, 0 at the centre.
 */
public class SpaceRenderPositionView extends View {

    /** Seen from the front: horizontal is right, vertical is up. */
    public static final int TYPE_FRONT = 0;
    /** Seen from above: horizontal is right, vertical is front. */
    public static final int TYPE_TOP = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Bitmap centre;
    private final int viewType;
    private final float pointRadius;
    private float horizontal;
    private float vertical;

    public SpaceRenderPositionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SpaceRenderPositionView);
        paint.setColor(a.getColor(R.styleable.SpaceRenderPositionView_srp_active_color, Color.GREEN));
        int bitmap = a.getResourceId(R.styleable.SpaceRenderPositionView_srp_center_bitmap, 0);
        centre = bitmap == 0 ? null : BitmapFactory.decodeResource(getResources(), bitmap);
        pointRadius = a.getDimension(R.styleable.SpaceRenderPositionView_srp_point_radius, 8f);
        viewType = a.getInt(R.styleable.SpaceRenderPositionView_srp_view_type, TYPE_FRONT);
        a.recycle();
    }

    public int getViewType() {
        return viewType;
    }

    public float getHorizontal() {
        return horizontal;
    }

    public float getVertical() {
        return vertical;
    }

    /** Puts the point, each coordinate kept within -1..1. */
    public void setPoint(float horizontal, float vertical) {
        this.horizontal = Math.max(-1, Math.min(1, horizontal));
        this.vertical = Math.max(-1, Math.min(1, vertical));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float halfWidth = getWidth() / 2f;
        float halfHeight = getHeight() / 2f;
        if (halfWidth <= 0 || halfHeight <= 0) {
            return false;
        }
        setPoint((event.getX() - halfWidth) / halfWidth, (halfHeight - event.getY()) / halfHeight);
        getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        if (centre != null) {
            int size = (int) Math.min(cx, cy);
            canvas.drawBitmap(centre, null, new Rect((int) cx - size / 2, (int) cy - size / 2, (int) cx + size / 2,
                    (int) cy + size / 2), null);
        }
        canvas.drawCircle(cx + horizontal * (cx - pointRadius), cy - vertical * (cy - pointRadius), pointRadius, paint);
    }
}
