package com.brinetra.all.widget.luckpan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Prize wheel: one sector per prize name, sector 0 centred at the top and the rest clockwise,
 * each with its name and (once loaded) its picture. The image list keeps one slot per sector.
 */
public class RotatePan extends View {
    private static final int DEFAULT_COUNT = 6;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final List<Bitmap> images = new ArrayList<>();
    private String[] strs = new String[0];

    public RotatePan(Context context) {
        this(context, null);
    }

    public RotatePan(Context context, AttributeSet attrs) {
        super(context, attrs);
        fill(DEFAULT_COUNT);
    }

    private void fill(int count) {
        while (images.size() < count) images.add(null);
    }

    public int getCount() {
        return strs.length > 0 ? strs.length : DEFAULT_COUNT;
    }

    public List<Bitmap> getImages() {
        return images;
    }

    public void setImages(List<Bitmap> list) {
        if (list != images) {
            images.clear();
            if (list != null) images.addAll(list);
        }
        fill(getCount());
        invalidate();
    }

    public void setStr(String[] strs) {
        this.strs = strs == null ? new String[0] : strs;
        fill(getCount());
        invalidate();
    }

    public String[] getStr() {
        return strs;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(w, resolveSize(w, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = getCount();
        float size = Math.min(getWidth(), getHeight()), cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2f;
        float sweep = 360f / n;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(r / 9);
        for (int i = 0; i < n; i++) {
            paint.setColor(i % 2 == 0 ? 0xFFFFD86B : 0xFFFFF4D6);
            canvas.drawArc(oval, -90 - sweep / 2 + i * sweep, sweep, true, paint);
            canvas.save();
            canvas.rotate(i * sweep, cx, cy);
            paint.setColor(Color.DKGRAY);
            if (i < strs.length && strs[i] != null) canvas.drawText(strs[i], cx, cy - r * 0.75f, paint);
            Bitmap b = i < images.size() ? images.get(i) : null;
            if (b != null) {
                float half = r / 6;
                canvas.drawBitmap(b, null, new RectF(cx - half, cy - r * 0.65f, cx + half, cy - r * 0.65f + 2 * half), null);
            }
            canvas.restore();
        }
    }
}
