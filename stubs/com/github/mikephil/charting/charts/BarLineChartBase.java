// Stand-in for the MPAndroidChart library (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Common part of the line and bar charts: keeps data, axes, legend and settings, draws axes, grid
 * and labels for the visible x window and lets the subclass draw the data into the content area.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final Legend mLegend = new Legend();
    protected final Description mDescription = new Description();
    protected final RectF mContent = new RectF();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float mPhaseX = 1f;
    protected float mXMin, mXMax, mYMin, mYMax, mLowX = Float.NaN;
    private String mNoDataText = "No chart data available.";
    private boolean mTouchEnabled = true, mDragEnabled = true, mScaleEnabled = true, mPinchZoom;
    private boolean mHighlightPerTap = true, mHighlightPerDrag = true, mDrawGridBackground;
    private float mDragDecelerationFrictionCoef = 0.9f, mExtraLeft, mExtraRight;
    private float mVisibleXRangeMax = Float.MAX_VALUE, mVisibleXRangeMin;
    private OnChartGestureListener mGestureListener;
    private final ChartTouchListener mTouchListener;
    private ValueAnimator mAnimator;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchListener = new ChartTouchListener(this);
    }

    protected abstract void drawData(Canvas canvas);

    /** Room added on both sides of the data x range. */
    protected float xPadding() {
        return 0f;
    }

    public void setData(T data) {
        mData = data;
        mLowX = Float.NaN;
        notifyDataSetChanged();
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        if (mData != null) mData.notifyDataChanged();
        calcRanges();
    }

    public void animateX(int durationMillis) {
        animateX(durationMillis, Easing.EasingOption.Linear);
    }

    public void animateX(int durationMillis, Easing.EasingOption option) {
        if (mAnimator != null) mAnimator.cancel();
        if (durationMillis <= 0) {
            mPhaseX = 1f;
            invalidate();
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillis);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                mPhaseX = (Float) a.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTap = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDrag = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** Extra room left of the chart, in dp. */
    public void setExtraLeftOffset(float offset) {
        mExtraLeft = Utils.convertDpToPixel(offset);
    }

    public void setExtraRightOffset(float offset) {
        mExtraRight = Utils.convertDpToPixel(offset);
    }

    public void setOnChartGestureListener(OnChartGestureListener l) {
        mGestureListener = l;
    }

    public OnChartGestureListener getOnChartGestureListener() {
        return mGestureListener;
    }

    /** At most maxXRange x units are shown at once; the rest is reached by dragging. */
    public void setVisibleXRange(float maxXRange, float minXRange) {
        mVisibleXRangeMax = maxXRange;
        mVisibleXRangeMin = minXRange;
        calcRanges();
        invalidate();
    }

    public float getLowestVisibleX() {
        calcRanges();
        return mLowX;
    }

    public float getHighestVisibleX() {
        calcRanges();
        return Math.min(mXMax, mLowX + visibleWidth());
    }

    /** Moves the visible window by a drag of dxPixels. */
    public void translateBy(float dxPixels) {
        if (mContent.width() <= 0) return;
        mLowX -= dxPixels * visibleWidth() / mContent.width();
        calcRanges();
        invalidate();
    }

    protected float visibleWidth() {
        return Math.max(Math.min(mXMax - mXMin, mVisibleXRangeMax), Math.min(mVisibleXRangeMin, mXMax - mXMin));
    }

    protected void calcRanges() {
        boolean empty = mData == null || mData.getEntryCount() == 0;
        float xmin = empty ? 0 : mData.getXMin() - xPadding(), xmax = empty ? 1 : mData.getXMax() + xPadding();
        mXMin = mXAxis.isAxisMinCustom() ? mXAxis.getAxisMinimum() : xmin;
        mXMax = mXAxis.isAxisMaxCustom() ? mXAxis.getAxisMaximum() : xmax;
        if (mXMax <= mXMin) mXMax = mXMin + 1;
        float ymin = empty ? 0 : mData.getYMin(), ymax = empty ? 1 : mData.getYMax();
        float range = ymax - ymin == 0 ? Math.max(1f, Math.abs(ymax)) : ymax - ymin;
        mYMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : ymin - range * mAxisLeft.getSpaceBottom() / 100f;
        mYMax = mAxisLeft.isAxisMaxCustom() ? mAxisLeft.getAxisMaximum() : ymax + range * mAxisLeft.getSpaceTop() / 100f;
        if (mYMax <= mYMin) mYMax = mYMin + 1;
        float w = visibleWidth();
        if (Float.isNaN(mLowX)) mLowX = mXMin;
        mLowX = Math.max(mXMin, Math.min(mLowX, mXMax - w));
    }

    protected float px(float x) {
        return mContent.left + (x - mLowX) / visibleWidth() * mContent.width();
    }

    protected float py(float y) {
        return mContent.bottom - (y - mYMin) / (mYMax - mYMin) * mContent.height();
    }

    protected float dp(float v) {
        return Utils.convertDpToPixel(v);
    }

    private static List<Float> labels(AxisBase a, float min, float max) {
        List<Float> out = new ArrayList<>();
        int n = a.getLabelCount();
        float range = max - min;
        if (a.isForceLabelsEnabled()) {
            for (int i = 0; i < n; i++) out.add(min + range * i / (n - 1));
            return out;
        }
        double raw = Math.max(range / n, a.getGranularity());
        if (raw <= 0) return out;
        double mag = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = Math.ceil(raw / mag) * mag;
        for (double v = Math.ceil(min / step) * step; v <= max + step * 1e-4; v += step) out.add((float) v);
        return out;
    }

    private void textStyle(AxisBase a) {
        mTextPaint.setColor(a.getTextColor());
        mTextPaint.setTextSize(a.getTextSize());
        mTextPaint.setTypeface(a.getTypeface());
    }

    private float labelWidth(YAxis a) {
        if (!a.isEnabled() || !a.isDrawLabelsEnabled() || a.getLabelPosition() != YAxis.YAxisLabelPosition.OUTSIDE_CHART) return 0;
        textStyle(a);
        float w = 0;
        for (float v : labels(a, mYMin, mYMax)) w = Math.max(w, mTextPaint.measureText(a.getValueFormatter().getFormattedValue(v, a)));
        return w + a.getXOffset();
    }

    private void drawYAxis(Canvas c, YAxis a, boolean leftSide) {
        if (!a.isEnabled()) return;
        textStyle(a);
        boolean outside = a.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        mTextPaint.setTextAlign(leftSide == outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float tx = leftSide ? (outside ? mContent.left - a.getXOffset() : mContent.left + a.getXOffset())
                : (outside ? mContent.right + a.getXOffset() : mContent.right - a.getXOffset());
        float half = Utils.calcTextHeight(mTextPaint, "8") / 2f;
        mPaint.setStyle(Paint.Style.STROKE);
        for (float v : labels(a, mYMin, mYMax)) {
            float y = py(v);
            if (a.isDrawGridLinesEnabled()) {
                mPaint.setColor(a.getGridColor());
                mPaint.setStrokeWidth(1f);
                mPaint.setPathEffect(a.getGridDashPathEffect());
                c.drawLine(mContent.left, y, mContent.right, y, mPaint);
                mPaint.setPathEffect(null);
            }
            if (a.isDrawLabelsEnabled()) c.drawText(a.getValueFormatter().getFormattedValue(v, a), tx, y + half, mTextPaint);
        }
        if (a.isDrawAxisLineEnabled()) {
            mPaint.setColor(a.getAxisLineColor());
            mPaint.setStrokeWidth(a.getAxisLineWidth());
            float x = leftSide ? mContent.left : mContent.right;
            c.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
        }
    }

    private void drawXAxis(Canvas c) {
        if (!mXAxis.isEnabled()) return;
        textStyle(mXAxis);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        XAxis.XAxisPosition pos = mXAxis.getPosition();
        boolean top = pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED;
        boolean bottom = pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED;
        float th = Utils.calcTextHeight(mTextPaint, "8");
        mPaint.setStyle(Paint.Style.STROKE);
        for (float v : labels(mXAxis, mLowX, mLowX + visibleWidth())) {
            float x = px(v);
            if (x < mContent.left - 1 || x > mContent.right + 1) continue;
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(mXAxis.getGridColor());
                mPaint.setStrokeWidth(1f);
                mPaint.setPathEffect(mXAxis.getGridDashPathEffect());
                c.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
                mPaint.setPathEffect(null);
            }
            if (!mXAxis.isDrawLabelsEnabled()) continue;
            String s = mXAxis.getValueFormatter().getFormattedValue(v, mXAxis);
            if (top) c.drawText(s, x, mContent.top - dp(4), mTextPaint);
            if (bottom) c.drawText(s, x, mContent.bottom + th + dp(4), mTextPaint);
            if (pos == XAxis.XAxisPosition.TOP_INSIDE) c.drawText(s, x, mContent.top + th + dp(4), mTextPaint);
            if (pos == XAxis.XAxisPosition.BOTTOM_INSIDE) c.drawText(s, x, mContent.bottom - dp(4), mTextPaint);
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setColor(mXAxis.getAxisLineColor());
            mPaint.setStrokeWidth(mXAxis.getAxisLineWidth());
            float y = top || pos == XAxis.XAxisPosition.TOP_INSIDE ? mContent.top : mContent.bottom;
            c.drawLine(mContent.left, y, mContent.right, y, mPaint);
        }
    }

    private void drawLegend(Canvas c, float y) {
        mTextPaint.setColor(mLegend.getTextColor());
        mTextPaint.setTextSize(mLegend.getTextSize());
        mTextPaint.setTypeface(mLegend.getTypeface());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float form = dp(8), gap = dp(6), total = 0;
        List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        for (IDataSet<? extends Entry> s : sets) total += form + gap + mTextPaint.measureText(String.valueOf(s.getLabel())) + gap * 2;
        float x = mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT ? mContent.left
                : mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT ? mContent.right - total
                : (getWidth() - total) / 2f;
        float half = Utils.calcTextHeight(mTextPaint, "8") / 2f;
        mPaint.setStyle(Paint.Style.FILL);
        for (IDataSet<? extends Entry> s : sets) {
            mPaint.setColor(s.getColor(0));
            if (mLegend.getForm() == Legend.LegendForm.CIRCLE) c.drawCircle(x + form / 2, y, form / 2, mPaint);
            else if (mLegend.getForm() == Legend.LegendForm.LINE) c.drawRect(x, y - dp(1), x + form, y + dp(1), mPaint);
            else if (mLegend.getForm() != Legend.LegendForm.NONE) c.drawRect(x, y - form / 2, x + form, y + form / 2, mPaint);
            String label = String.valueOf(s.getLabel());
            c.drawText(label, x + form + gap, y + half, mTextPaint);
            x += form + gap + mTextPaint.measureText(label) + gap * 2;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            mTextPaint.setTextSize(dp(12));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        calcRanges();
        float left = getPaddingLeft() + mExtraLeft + dp(5), right = getWidth() - getPaddingRight() - mExtraRight - dp(5);
        float top = getPaddingTop() + dp(5), bottom = getHeight() - getPaddingBottom() - dp(5);
        float legendH = mLegend.isEnabled() ? mLegend.getTextSize() * 2 : 0, legendY = 0;
        if (legendH > 0 && mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
            legendY = top + legendH / 2;
            if (!mLegend.isDrawInsideEnabled()) top += legendH;
        } else if (legendH > 0) {
            legendY = bottom - legendH / 2;
            if (!mLegend.isDrawInsideEnabled()) bottom -= legendH;
        }
        left += labelWidth(mAxisLeft);
        right -= labelWidth(mAxisRight);
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            textStyle(mXAxis);
            float h = Utils.calcTextHeight(mTextPaint, "8") + dp(8);
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED) bottom -= h;
            if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) top += h;
        }
        mContent.set(left, top, Math.max(left + 1, right), Math.max(top + 1, bottom));
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        drawXAxis(canvas);
        canvas.save();
        canvas.clipRect(mContent);
        drawData(canvas);
        canvas.restore();
        for (LimitLine l : mAxisLeft.getLimitLines()) {
            float y = py(l.getLimit());
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(l.getLineColor());
            mPaint.setStrokeWidth(dp(l.getLineWidth()));
            canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            mTextPaint.setColor(l.getTextColor());
            mTextPaint.setTextSize(l.getTextSize());
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            if (l.getLabel() != null) canvas.drawText(l.getLabel(), mContent.right, y - dp(4), mTextPaint);
        }
        if (legendH > 0) drawLegend(canvas, legendY);
        if (mDescription.isEnabled() && mDescription.getText() != null && !mDescription.getText().isEmpty()) {
            mTextPaint.setColor(mDescription.getTextColor());
            mTextPaint.setTextSize(mDescription.getTextSize());
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), mContent.right, mContent.bottom - dp(4), mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) return super.onTouchEvent(event);
        return mTouchListener.onTouch(this, event);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) mAnimator.cancel();
        super.onDetachedFromWindow();
    }
}
