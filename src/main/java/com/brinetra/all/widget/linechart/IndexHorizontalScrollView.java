package com.brinetra.all.widget.linechart;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroller that tells its chart the scroll offset and the largest possible one, so the
 * chart can move its marker with the scrolling.
 */
public class IndexHorizontalScrollView extends HorizontalScrollView {
    private MyBaseChatView mChartView;

    public IndexHorizontalScrollView(Context context) {
        super(context);
    }

    public IndexHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setToday24HourView(MyBaseChatView view) {
        mChartView = view;
        notifyChart();
    }

    private void notifyChart() {
        if (mChartView == null) return;
        int max = computeHorizontalScrollRange() - computeHorizontalScrollExtent();
        // The charts divide by the largest offset, so it is never passed as 0.
        mChartView.setScrollOffset(getScrollX(), Math.max(1, max));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        notifyChart();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        notifyChart();
    }
}
