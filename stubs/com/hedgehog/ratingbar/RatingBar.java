// Stand-in for the hedgehog RatingBar library (not served by any registry): only the members this app calls.
package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** Five stars in a row, filled up to the set (fractional) star count. */
public class RatingBar extends View {
    private static final int COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float starCount;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStar(float count) {
        starCount = Math.max(0, Math.min(COUNT, count));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        int h = resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int s = h - getPaddingTop() - getPaddingBottom();
        setMeasuredDimension(resolveSize(s * COUNT + s / 4 * (COUNT - 1) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec), h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float s = getHeight() - getPaddingTop() - getPaddingBottom(), gap = s / 4;
        for (int i = 0; i < COUNT; i++) {
            float l = getPaddingLeft() + i * (s + gap), cx = l + s / 2, cy = getPaddingTop() + s / 2;
            star.reset();
            for (int k = 0; k < 10; k++) {
                double a = Math.PI / 5 * k - Math.PI / 2;
                float r = k % 2 == 0 ? s / 2 : s / 5;
                float x = cx + (float) (r * Math.cos(a)), y = cy + (float) (r * Math.sin(a));
                if (k == 0) star.moveTo(x, y);
                else star.lineTo(x, y);
            }
            star.close();
            paint.setColor(Color.LTGRAY);
            canvas.drawPath(star, paint);
            float fill = Math.max(0, Math.min(1, starCount - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(l, cy - s / 2, l + s * fill, cy + s / 2);
                paint.setColor(0xFFFFB400);
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }
}
