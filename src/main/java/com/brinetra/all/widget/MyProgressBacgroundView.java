package com.brinetra.all.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.brinetra.all.model.SampleLocModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The strip behind the trail seek bar: one slice per stretch between two points, coloured like the
 * trail line (grey gap, yellow speeding, red excessive) and green where the drive is normal.
 */
public class MyProgressBacgroundView extends View {
    private static final int[] STATUS_COLORS = {0xFF3FD0CA, 0xAA333333, 0xFFF6CA71, 0xFFF67171};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<SampleLocModel> mLocs = new ArrayList<>();

    public MyProgressBacgroundView(Context context) {
        this(context, null);
    }

    public MyProgressBacgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLocs(List<SampleLocModel> locs) {
        mLocs.clear();
        if (locs != null) {
            mLocs.addAll(locs);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = mLocs.size() - 1;
        float left = getPaddingLeft(), width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (n < 1 || width <= 0) {
            return;
        }
        for (int i = 1; i <= n; i++) {
            int status = mLocs.get(i).getStatus();
            mPaint.setColor(status >= 0 && status < STATUS_COLORS.length ? STATUS_COLORS[status] : Color.LTGRAY);
            canvas.drawRect(left + width * (i - 1) / n, getPaddingTop(), left + width * i / n,
                    getHeight() - getPaddingBottom(), mPaint);
        }
    }
}
