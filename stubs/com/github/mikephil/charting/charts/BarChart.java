// Stand-in for the MPAndroidChart library (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;

public class BarChart extends BarLineChartBase<BarData> {
    private final DecimalFormat mValueFormat = new DecimalFormat("#.##");
    private boolean mDrawBarShadow, mDrawValueAboveBar = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    @Override
    protected float xPadding() {
        return mData == null ? 0.5f : mData.getBarWidth() / 2;
    }

    @Override
    protected void drawData(Canvas c) {
        float half = mData.getBarWidth() / 2, base = py(Math.max(mYMin, Math.min(mYMax, 0f)));
        mPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (IBarDataSet s : mData.getDataSets()) {
            mTextPaint.setColor(s.getValueTextColor());
            mTextPaint.setTextSize(s.getValueTextSize());
            float th = Utils.calcTextHeight(mTextPaint, "8");
            int shown = (int) Math.ceil(s.getEntryCount() * mPhaseX);
            for (int i = 0; i < shown; i++) {
                BarEntry e = s.getEntryForIndex(i);
                float l = px(e.getX() - half), r = px(e.getX() + half), y = py(e.getY());
                if (mDrawBarShadow) {
                    mPaint.setColor(Color.rgb(215, 215, 215));
                    c.drawRect(l, mContent.top, r, mContent.bottom, mPaint);
                }
                mPaint.setColor(s.getColor(i));
                c.drawRect(l, Math.min(y, base), r, Math.max(y, base), mPaint);
                if (s.isDrawValuesEnabled()) {
                    float ty = mDrawValueAboveBar ? Math.min(y, base) - dp(3) : Math.min(y, base) + th + dp(3);
                    c.drawText(mValueFormat.format(e.getY()), (l + r) / 2, ty, mTextPaint);
                }
            }
        }
    }
}
