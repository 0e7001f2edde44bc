package com.brinetra.all.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.brinetra.all.model.Mex10BleXValueModel;
import com.brinetra.all.model.Mex10LineChartModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Line chart of one MEX10 reading: points keyed by sample index, x labels, y range [min, max].
 * Point colour follows the point's state (1 normal, 2 mildly over, 3 over).
 */
public class Mex10LineChart extends View {
    private static final int[] STATE_COLORS = {Color.parseColor("#00BFBD"), Color.parseColor("#00BFBD"),
            Color.parseColor("#FFB400"), Color.parseColor("#F5454B")};
    private final Paint mLine = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Map<Integer, Mex10LineChartModel> mValues = new HashMap<>();
    private final List<Mex10BleXValueModel> mXValues = new ArrayList<>();
    private final List<Float> mYValues = new ArrayList<>();
    private boolean mHistory;
    private int mTimeType;

    public Mex10LineChart(Context context) {
        this(context, null);
    }

    public Mex10LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = getResources().getDisplayMetrics().density;
        mLine.setStrokeWidth(2 * d);
        mText.setTextSize(10 * d);
        mText.setColor(Color.GRAY);
    }

    /** history: labels of a day/week/month range (timeType 0/1/2); else live samples, every label. */
    public void setValue(int type, Map<Integer, Mex10LineChartModel> values, List<Mex10BleXValueModel> xValues,
                         List<Float> yValues, boolean history, int timeType) {
        mValues.clear();
        mValues.putAll(values);
        mXValues.clear();
        mXValues.addAll(xValues);
        mYValues.clear();
        mYValues.addAll(yValues);
        mHistory = history;
        mTimeType = timeType;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = mXValues.size();
        if (n == 0 || mYValues.size() < 2) {
            return;
        }
        float pad = mText.getTextSize() * 2, w = getWidth() - 2 * pad, h = getHeight() - 2 * pad;
        float min = mYValues.get(0), max = mYValues.get(mYValues.size() - 1);
        float range = max > min ? max - min : 1;
        canvas.drawText(String.valueOf(max), 0, pad, mText);
        canvas.drawText(String.valueOf(min), 0, pad + h, mText);
        float step = n > 1 ? w / (n - 1) : 0;
        int every = mHistory ? Math.max(1, n / (mTimeType == 0 ? 6 : 7)) : 1;
        Path path = new Path();
        for (int i = 0; i < n; i++) {
            float x = pad + i * step;
            if (i % every == 0) {
                canvas.drawText(mXValues.get(i).getValue(), x, getHeight() - mText.getTextSize() / 2, mText);
            }
            Mex10LineChartModel m = mValues.get(mXValues.get(i).getPosition());
            if (m == null) {
                continue;
            }
            float y = pad + h - (m.getValue() - min) / range * h;
            if (path.isEmpty()) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            mLine.setStyle(Paint.Style.FILL);
            mLine.setColor(STATE_COLORS[Math.max(0, Math.min(3, m.getType()))]);
            canvas.drawCircle(x, y, mLine.getStrokeWidth() * 1.5f, mLine);
        }
        mLine.setStyle(Paint.Style.STROKE);
        mLine.setColor(STATE_COLORS[0]);
        canvas.drawPath(path, mLine);
    }
}
