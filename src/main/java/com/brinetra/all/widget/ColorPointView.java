package com.brinetra.all.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The point dragged over a ColorPicker wheel of the same size. Each touch gives the HSV colour
 * under the point (hue in degrees, saturation and value 0..1) to the listener.
 */
public class ColorPointView extends View {
    public interface OnSeekColorListener {
        void onSeekColorListener(float[] hsv);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSeekColorListener mListener;
    private float mX = -1, mY = -1;

    public ColorPointView(Context context) {
        this(context, null);
    }

    public ColorPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4);
        mPaint.setColor(Color.DKGRAY);
    }

    public void setOnSeekColorListener(OnSeekColorListener listener) {
        mListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(getWidth(), getHeight()) / 2f;
        if (r <= 0) return false;
        float dx = event.getX() - cx, dy = event.getY() - cy;
        float d = (float) Math.hypot(dx, dy);
        if (d > r) {
            dx = dx * r / d;
            dy = dy * r / d;
            d = r;
        }
        mX = cx + dx;
        mY = cy + dy;
        float hue = (float) Math.toDegrees(Math.atan2(dy, dx));
        if (hue < 0) hue += 360;
        if (mListener != null) mListener.onSeekColorListener(new float[]{hue, d / r, 1f});
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mX >= 0) canvas.drawCircle(mX, mY, Math.min(getWidth(), getHeight()) / 30f + 6, mPaint);
    }
}
