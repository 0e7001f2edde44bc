// Stand-in for the MPAndroidChart library (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.DecimalFormat;

public class LineChart extends BarLineChartBase<LineData> {
    private final DecimalFormat mValueFormat = new DecimalFormat("#.##");

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas c) {
        for (ILineDataSet s : mData.getDataSets()) {
            int shown = (int) Math.ceil(s.getEntryCount() * mPhaseX);
            if (shown == 0) continue;
            Path path = new Path();
            float lx = 0, ly = 0;
            for (int i = 0; i < shown; i++) {
                Entry e = s.getEntryForIndex(i);
                float x = px(e.getX()), y = py(e.getY());
                if (i == 0) path.moveTo(x, y);
                else if (s.getMode() == LineDataSet.Mode.CUBIC_BEZIER || s.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                    float cx = (lx + x) / 2;
                    path.cubicTo(cx, ly, cx, y, x, y);
                } else if (s.getMode() == LineDataSet.Mode.STEPPED) {
                    path.lineTo(x, ly);
                    path.lineTo(x, y);
                } else path.lineTo(x, y);
                lx = x;
                ly = y;
            }
            if (s instanceof LineDataSet && ((LineDataSet) s).isDrawFilledEnabled() && ((LineDataSet) s).getFillDrawable() != null) {
                Path fill = new Path(path);
                fill.lineTo(lx, mContent.bottom);
                fill.lineTo(px(s.getEntryForIndex(0).getX()), mContent.bottom);
                fill.close();
                c.save();
                c.clipPath(fill);
                ((LineDataSet) s).getFillDrawable().setBounds((int) mContent.left, (int) mContent.top, (int) mContent.right, (int) mContent.bottom);
                ((LineDataSet) s).getFillDrawable().draw(c);
                c.restore();
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(s.getColor(0));
            mPaint.setStrokeWidth(dp(s.getLineWidth()));
            c.drawPath(path, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            mTextPaint.setColor(s.getValueTextColor());
            mTextPaint.setTextSize(s.getValueTextSize());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            float r = dp(s.getCircleRadius());
            for (int i = 0; i < shown; i++) {
                Entry e = s.getEntryForIndex(i);
                float x = px(e.getX()), y = py(e.getY());
                if (s.isDrawCirclesEnabled()) {
                    mPaint.setColor(s.getCircleColor());
                    c.drawCircle(x, y, r, mPaint);
                    if (s.isDrawCircleHoleEnabled()) {
                        mPaint.setColor(Color.WHITE);
                        c.drawCircle(x, y, r / 2, mPaint);
                    }
                }
                if (s.isDrawValuesEnabled()) c.drawText(mValueFormat.format(e.getY()), x, y - r - dp(3), mTextPaint);
            }
        }
    }
}
