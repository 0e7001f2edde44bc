// Stand-in for the SegmentedBarView library (not served by any registry): only the members this app calls.
package com.zhouyou.view.segmentedbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal bar split into coloured segments with their descriptions below; a value is shown
 * as a bubble with a pointer above the bar at its position.
 */
public class SegmentedBarView extends View {
    private final List<Segment> segments = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private Float value;
    private String valueText;
    private int barHeight, gapWidth, descriptionTextColor = Color.GRAY, descriptionTextSize, valueTextSize;
    private int signWidth, signHeight, sideRule;
    private boolean showSegmentText = true, showDescriptionText;

    public SegmentedBarView(Context context) {
        this(context, null);
    }

    public SegmentedBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = getResources().getDisplayMetrics().density;
        barHeight = (int) (12 * d);
        gapWidth = (int) (2 * d);
        descriptionTextSize = valueTextSize = (int) (14 * d);
        signWidth = (int) (80 * d);
        signHeight = (int) (30 * d);
    }

    public void setSegments(List<Segment> list) {
        segments.clear();
        if (list != null) segments.addAll(list);
        requestLayout();
        invalidate();
    }

    public void setValue(float value, String valueText) {
        this.value = value;
        this.valueText = valueText;
        requestLayout();
        invalidate();
    }

    public void setBarHeight(int px) {
        barHeight = px;
        requestLayout();
    }

    public void setGapWidth(int px) {
        gapWidth = px;
        invalidate();
    }

    public void setShowSegmentText(boolean show) {
        showSegmentText = show;
        invalidate();
    }

    public void setShowDescriptionText(boolean show) {
        showDescriptionText = show;
        requestLayout();
    }

    public void setDescriptionTextColor(int color) {
        descriptionTextColor = color;
        invalidate();
    }

    public void setDescriptionTextSize(int px) {
        descriptionTextSize = px;
        requestLayout();
    }

    public void setValueTextSize(int px) {
        valueTextSize = px;
        invalidate();
    }

    public void setValueSignSize(int width, int height) {
        signWidth = width;
        signHeight = height;
        requestLayout();
    }

    /** 0 gives rounded outer ends, anything else square ends. */
    public void setSegmentSideRule(int rule) {
        sideRule = rule;
        invalidate();
    }

    private int signSpace() {
        return value == null ? 0 : signHeight + signHeight / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = getPaddingTop() + getPaddingBottom() + signSpace() + barHeight + (showDescriptionText ? descriptionTextSize * 2 : 0);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (segments.isEmpty()) return;
        float left = getPaddingLeft(), width = getWidth() - getPaddingLeft() - getPaddingRight();
        float top = getPaddingTop() + signSpace(), n = segments.size();
        float min = segments.get(0).getMinValue(), max = segments.get(segments.size() - 1).getMaxValue();
        float segW = (width - gapWidth * (n - 1)) / n, r = barHeight / 2f;
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < n; i++) {
            Segment s = segments.get(i);
            float l = left + i * (segW + gapWidth);
            paint.setColor(s.getColor());
            rect.set(l, top, l + segW, top + barHeight);
            float rl = sideRule == 0 && i == 0 ? r : 0, rr = sideRule == 0 && i == n - 1 ? r : 0;
            Path shape = new Path();
            shape.addRoundRect(rect, new float[]{rl, rl, rr, rr, rr, rr, rl, rl}, Path.Direction.CW);
            canvas.drawPath(shape, paint);
            if (showSegmentText) {
                paint.setColor(Color.WHITE);
                paint.setTextSize(barHeight * 0.6f);
                DecimalFormat f = new DecimalFormat("#.#");
                canvas.drawText(f.format(s.getMinValue()) + " - " + f.format(s.getMaxValue()), l + segW / 2, top + barHeight * 0.75f, paint);
            }
            if (showDescriptionText && s.getDescriptionText() != null) {
                paint.setColor(descriptionTextColor);
                paint.setTextSize(descriptionTextSize);
                canvas.drawText(s.getDescriptionText(), l + segW / 2, top + barHeight + descriptionTextSize * 1.4f, paint);
            }
        }
        if (value == null || max <= min) return;
        float x = left + Math.max(0f, Math.min(1f, (value - min) / (max - min))) * width;
        float bx = Math.max(left, Math.min(x - signWidth / 2f, left + width - signWidth)), by = getPaddingTop();
        paint.setColor(Color.DKGRAY);
        rect.set(bx, by, bx + signWidth, by + signHeight);
        canvas.drawRoundRect(rect, signHeight / 4f, signHeight / 4f, paint);
        Path p = new Path();
        p.moveTo(x - signHeight / 4f, by + signHeight);
        p.lineTo(x + signHeight / 4f, by + signHeight);
        p.lineTo(x, by + signHeight + signHeight / 3f);
        p.close();
        canvas.drawPath(p, paint);
        if (valueText != null) {
            paint.setColor(Color.WHITE);
            paint.setTextSize(valueTextSize);
            canvas.drawText(valueText, bx + signWidth / 2f, by + signHeight / 2f + valueTextSize / 3f, paint);
        }
    }
}
