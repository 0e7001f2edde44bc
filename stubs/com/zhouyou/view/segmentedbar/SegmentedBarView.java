// Stand-in for the SegmentedBarView library (not served by any registry): only the members this app calls.
package com.zhouyou.view.segmentedbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal bar split into equal-width segments, each with its own colour. Optionally draws each
 * segment's label on it, the range bounds below it and a value marker with text above it.
 */
public class SegmentedBarView extends View {
    public static final int SIDE_RULE_ROUNDED = 1;
    private final List<Segment> segments = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Float value;
    private String valueText;
    private int barHeight = 20, gapWidth, sideRule = SIDE_RULE_ROUNDED;
    private int descriptionTextSize = 24, valueTextSize = 28, signWidth = 30, signHeight = 20;
    private int descriptionTextColor = Color.GRAY;
    private boolean showSegmentText = true, showDescriptionText;

    public SegmentedBarView(Context context) {
        super(context);
    }

    public SegmentedBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSegments(List<Segment> segments) {
        this.segments.clear();
        if (segments != null) this.segments.addAll(segments);
        requestLayout();
        invalidate();
    }

    public List<Segment> getSegments() {
        return segments;
    }

    public void setValue(Float value, String valueText) {
        this.value = value;
        this.valueText = valueText;
        requestLayout();
        invalidate();
    }

    public String getValueText() {
        return valueText;
    }

    public void setBarHeight(int barHeight) {
        this.barHeight = barHeight;
        requestLayout();
    }

    public void setGapWidth(int gapWidth) {
        this.gapWidth = gapWidth;
        invalidate();
    }

    public void setShowSegmentText(boolean show) {
        this.showSegmentText = show;
        invalidate();
    }

    public void setShowDescriptionText(boolean show) {
        this.showDescriptionText = show;
        requestLayout();
    }

    public void setDescriptionTextColor(int color) {
        this.descriptionTextColor = color;
        invalidate();
    }

    public void setDescriptionTextSize(int size) {
        this.descriptionTextSize = size;
        requestLayout();
    }

    public void setSegmentSideRule(int rule) {
        this.sideRule = rule;
        invalidate();
    }

    public void setValueTextSize(int size) {
        this.valueTextSize = size;
        requestLayout();
    }

    public void setValueSignSize(int width, int height) {
        this.signWidth = width;
        this.signHeight = height;
        requestLayout();
    }

    private int valueAreaHeight() {
        return value == null ? 0 : valueTextSize + signHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = getPaddingTop() + getPaddingBottom() + valueAreaHeight() + barHeight + (showDescriptionText ? descriptionTextSize * 2 : 0);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = segments.size();
        if (n == 0) return;
        float left = getPaddingLeft(), width = getWidth() - left - getPaddingRight();
        float segWidth = (width - gapWidth * (n - 1)) / n;
        float top = getPaddingTop() + valueAreaHeight(), bottom = top + barHeight;
        float radius = sideRule == SIDE_RULE_ROUNDED ? barHeight / 2f : 0;
        for (int i = 0; i < n; i++) {
            Segment s = segments.get(i);
            float x = left + i * (segWidth + gapWidth);
            paint.setColor(s.getColor());
            canvas.drawRoundRect(x, top, x + segWidth, bottom, radius, radius, paint);
            if (showSegmentText && s.getDescriptionText() != null) {
                paint.setColor(Color.WHITE);
                paint.setTextSize(barHeight * 0.6f);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(s.getDescriptionText(), x + segWidth / 2, bottom - barHeight * 0.3f, paint);
            }
            if (showDescriptionText) {
                paint.setColor(descriptionTextColor);
                paint.setTextSize(descriptionTextSize);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(format(s.getMinValue()), x, bottom + descriptionTextSize * 1.5f, paint);
                if (i == n - 1) canvas.drawText(format(s.getMaxValue()), x + segWidth, bottom + descriptionTextSize * 1.5f, paint);
            }
            if (value != null && value >= s.getMinValue() && value <= s.getMaxValue()) {
                float range = s.getMaxValue() - s.getMinValue();
                float vx = x + (range > 0 ? (value - s.getMinValue()) / range : 0) * segWidth;
                paint.setColor(s.getColor());
                Path sign = new Path();
                sign.moveTo(vx - signWidth / 2f, top - signHeight);
                sign.lineTo(vx + signWidth / 2f, top - signHeight);
                sign.lineTo(vx, top);
                sign.close();
                canvas.drawPath(sign, paint);
                if (valueText != null) {
                    paint.setTextSize(valueTextSize);
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(valueText, vx, top - signHeight - 4, paint);
                }
            }
        }
    }

    private static String format(float v) {
        return v == (int) v ? String.valueOf((int) v) : String.valueOf(v);
    }
}
