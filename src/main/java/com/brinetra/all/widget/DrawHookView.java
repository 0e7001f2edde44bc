/*
 * Draws an animated check mark: a circle arc grows over the first 100 frames, and then two strokes
 * form a hook. Each onDraw advances the step counters and calls postInvalidate, so drawing goes on
 * for as long as the view is shown. The stroke geometry comes from onMeasure and uses the larger
 * measured side.
 */
package com.brinetra.all.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brinetra.all.R;

public class DrawHookView extends View {

    /**
     * progress counts the frames drawn, and the line offsets grow from the start points set in
     * onMeasure.
     */
    private int progress = 0, line1_x = 0, line1_y = 0, line2_x = 0, line2_y = 0;
    private int line1_start_x = 0, line1_start_y = 0, line2_start_x = 0, line2_start_y = 0;
    private Paint mDrawHookPaint;
    private int  mWidth;

    private RectF mRectF;

    public DrawHookView(Context context) {
        this(context, null);
    }

    public DrawHookView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawHookView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDrawHookPaint = new Paint();
        mDrawHookPaint.setColor(getResources().getColor(R.color.colorPrimary));
        mDrawHookPaint.setStrokeWidth(9);
        mDrawHookPaint.setStyle(Paint.Style.STROKE);
        mDrawHookPaint.setAntiAlias(true);
        mRectF = new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        int mHeight = getMeasuredHeight();
        mWidth = mWidth >= mHeight ? mWidth : mHeight;
        line1_start_x = mWidth / 4;
        line1_start_y = mWidth / 2 - 15;
        line2_start_x = mWidth / 2 - 3;
        line2_start_y = mWidth * 3 / 4 - 15;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        progress++;
        //画圆
        int centre = getWidth() / 2; // 获取圆心的x坐标
        int radius = (getWidth() / 2) - 5; // 圆环的半径
        mRectF.set(centre - radius - 1, centre - radius - 1, centre + radius + 1, centre + radius + 1); // 用于定义的圆弧的形状和大小的界限
        // The sweep runs counter-clockwise from 235 degrees, for example -180 at progress 50; from
        // 100 on it covers the whole circle.
        canvas.drawArc(mRectF, 235, -360 * progress / 100, false, mDrawHookPaint);
        if (progress >= 100) {
            //画线1
            if (line1_start_x + line1_x < mWidth / 2) {
                line1_x = line1_x + mWidth / 12;
                line1_y = line1_y + mWidth / 12;
            }
            canvas.drawLine(line1_start_x, line1_start_y, line1_start_x + line1_x,
                    line1_start_y + line1_y, mDrawHookPaint);
            //画线2
            if (line1_start_x + line1_x >= mWidth / 2 && line2_start_y - line2_y > mWidth * 3 / 8) {
                line2_x = line2_x + mWidth / 8;
                line2_y = line2_y + mWidth / 8;
                canvas.drawLine(line2_start_x, line2_start_y, line2_start_x + line2_x, line2_start_y - line2_y, mDrawHookPaint);
            } else {
                canvas.drawLine(line2_start_x, line2_start_y, line2_start_x + line2_x, line2_start_y - line2_y, mDrawHookPaint);
            }

        }
        postInvalidate();
    }
}
