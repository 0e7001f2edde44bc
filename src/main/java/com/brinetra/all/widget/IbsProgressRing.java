/*
 * Renders a ring whose unfilled remainder carries a three-stop background gradient and whose
 * filled part carries a two-stop progress gradient, plus a white dot at the progress position.
 * Attributes are read once in the constructor, and onMeasure derives the arc rect from the
 * measured size and padding. onDraw paints background, progress and dot, in that order, into the
 * cached bitmap and then copies it to screen. Progress runs on a 0–360 scale and is turned into
 * arc degrees through unitAngle, while the dot uses progress directly as degrees.
 */
package com.brinetra.all.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.brinetra.all.R;
import com.brinetra.all.util.LogUtils;

/**
 * Gradient ring drawn in 1° segments into an offscreen bitmap. The bitmap is rebuilt when
 * progress differs from the last drawn value, when setProgress is called, or when the size changes.
 */
public class IbsProgressRing extends View {
    // 主要属性
    private float progress,progressWidth,unitAngle;
    private int progressStartColor,progressEndColor,bgStartColor,bgMidColor,bgEndColor,mMeasureWidth,mMeasureHeight,startAngle,sweepAngle;
    private boolean showAnim;

    private Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG),
            progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG),
            dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    private Bitmap bmp;//离屏缓存Bitmap
    private RectF pRectF;
    private float curProgress = 0,//当前进度
            radius = 20,//小圆点的半径
            off = 5;//偏移距离


    public IbsProgressRing(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        //获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressRing);
        progressStartColor = typedArray.getColor(R.styleable.ProgressRing_progressStartColor, Color.YELLOW);
        progressEndColor = typedArray.getColor(R.styleable.ProgressRing_progressEndColor, progressStartColor);
        bgStartColor = typedArray.getColor(R.styleable.ProgressRing_bgStartColor, Color.LTGRAY);
        bgMidColor = typedArray.getColor(R.styleable.ProgressRing_bgMidColor, bgStartColor);
        bgEndColor = typedArray.getColor(R.styleable.ProgressRing_bgEndColor, bgStartColor);
        progress = typedArray.getInt(R.styleable.ProgressRing_progress,0);
        progressWidth = typedArray.getDimension(R.styleable.ProgressRing_strokeWidth,8f);
        startAngle = typedArray.getInt(R.styleable.ProgressRing_startDegree,90);
        sweepAngle = typedArray.getInt(R.styleable.ProgressRing_sweepDegree,360);
        showAnim = typedArray.getBoolean(R.styleable.ProgressRing_showAnim,true);
        typedArray.recycle();

        // Degrees of arc per progress unit: sweep 360 gives 1 and sweep 270 gives 0.75, so
        // progress 200 fills 150°. Dividing by 360.0 keeps the fraction that int division would
        // drop.
        unitAngle = (float) (sweepAngle / 360.0);

        //背景画笔
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);//设置圆角
        bgPaint.setStrokeWidth(progressWidth);

        //进度画笔
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);//设置圆角
        progressPaint.setStrokeWidth(progressWidth);

        //小圆点画笔
        dotPaint.setColor(Color.WHITE);
        dotPaint.setAntiAlias(true);
        dotPaint.setStrokeWidth(radius);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        LogUtils.e("IbsProgressRing = onMeasure ");
        // drawCircle reads these sizes, so a measure pass must come before the first draw.
        mMeasureWidth = getMeasuredWidth();
        mMeasureHeight = getMeasuredHeight();
        // The rect is rebuilt on every measure pass from the current size and padding. The inset
        // covers half the stroke, half the dot radius and off.
        float offset = progressWidth / 2; //设置信号弧度进度宽度的偏移值
        pRectF = new RectF(getPaddingLeft() + offset + radius / 2 + off, getPaddingTop() + offset + radius / 2 + off,
                mMeasureWidth - offset - getPaddingRight() - radius /2 - off, mMeasureHeight - offset - getPaddingBottom() - radius /2 - off);


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The cache is keyed on progress and view size; setProgress clears it so new colours show.
        if(bmp != null && curProgress == progress && bmp.getWidth() == getWidth() && bmp.getHeight() == getHeight()) {
            canvas.drawBitmap(bmp,0,0,null);
        } else {
            // On the repaint path a new bitmap the size of the view is allocated. curProgress is
            // set before the layers are drawn because drawBg and drawProgress read it.
            bmp = Bitmap.createBitmap(getWidth(),getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bmp);

            curProgress = progress;
            //画背景
            drawBg(c);
            //画进度
            drawProgress(c);
            //画小圆点
            drawCircle(c);
            canvas.drawBitmap(bmp,0,0,null);
        }
        LogUtils.e("IbsProgressRing = onDraw " +showAnim + " || curProgress = "+curProgress +  " || progress = "+progress);
    }

    /**
     * 画背景
     * @param canvas
     */
    private void drawBg(Canvas canvas) {
        // Int division happens before widening: sweep 360 gives mid 180, and sweep 271 gives 135.
        float mid = sweepAngle /2;
        // The local copy shadows the field, so the loop can count down without changing the
        // configured sweep.
        int sweepAngle = this.sweepAngle;
        int p = (int) (curProgress * unitAngle);
        // Walks 1° segments from the far end of the sweep back toward p and stops above it, so the
        // background covers only the unfilled part. Segment s spans startAngle+s to
        // startAngle+s+1. With sweep 360, segment 270 gets (270-180)/180 = 0.5 between the mid and
        // end colours, segment 90 gets 0.5 between the mid and start colours, and segment 180 is
        // exactly the mid colour.
        while (sweepAngle > p) {
            if(sweepAngle - mid > 0) {//后半部分
                bgPaint.setColor(getGradient((sweepAngle - mid) / mid, bgMidColor, bgEndColor));
            } else {//上半部分
                bgPaint.setColor(getGradient((mid - sweepAngle) / mid, bgMidColor, bgStartColor));
            }
            canvas.drawArc(pRectF, startAngle + sweepAngle, 1,false,bgPaint);
            --sweepAngle;
        }
    }


    /**
     * 画进度
     * @param canvas
     */
    private void drawProgress(Canvas canvas) {
        // Uses the same p as drawBg, so the progress and background parts meet at the progress
        // end.
        int p = (int) (curProgress * unitAngle);
        int i = 0;
        // The inclusive bound draws p+1 segments, and the colour fraction i/p runs from the start
        // colour to the end colour; progress 180 with unitAngle 1 draws segments 0 to 180. When p
        // is 0 the single fraction is 0/0, which is NaN, and the int casts in getGradient turn
        // every channel to 0, giving a fully transparent colour.
        while (i <= p) {
            progressPaint.setColor(getGradient((float) i / p,progressStartColor,progressEndColor));
            canvas.drawArc(pRectF, startAngle + i, 1,false,progressPaint);
            ++i;
        }
    }

    private void drawCircle(Canvas canvas) {
        Path path = new Path();
        // The angle is measured clockwise from the bottom, matching the default startDegree of 90.
        // Progress 0 puts the dot at (cx, cy+R), 90 at the left, 180 at the top through the second
        // branch, and 270 at the right. R is half the measured width minus half the dot radius,
        // half the stroke and off, which is the arc's centreline radius when padding is zero; the
        // same R serves the vertical axis. Progress of 360 or more draws no dot.
        if(progress < 180) {
            double hudu = progress * (Math.PI / 180);
            path.addCircle((float) (mMeasureWidth/2 -(mMeasureWidth/2 - radius /2 - progressWidth/2 -off) * Math.sin(hudu)),
                    (float) (mMeasureHeight/2 +(mMeasureWidth/2 - radius /2 - progressWidth/2 -off) * Math.cos(hudu)),
                    radius, Path.Direction.CW);
            canvas.drawPath(path,dotPaint);
        }
        else if(progress < 360) {
            double hudu = (progress - 180) * (Math.PI / 180);
            path.addCircle((float) (mMeasureWidth/2 +(mMeasureWidth/2 - radius /2 - progressWidth/2 - off) * Math.sin(hudu)),
                    (float) (mMeasureHeight/2 -(mMeasureWidth/2 - radius /2 - progressWidth/2 - off) * Math.cos(hudu)),
                    radius, Path.Direction.CW);
            canvas.drawPath(path,dotPaint);
        }

    }


    /**
     * 设置进度
     * @param progress
     */
    public void setProgress(float progress, int progressStartColor,int progressEndColor) {
        System.out.println("base----progress--->"+progress);
        this.progress = progress;
        this.progressStartColor = progressStartColor;
        this.progressEndColor = progressEndColor;
        bmp = null;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    /**
     * A linear per-channel ARGB blend, truncated to int: fraction 0.5 between red channels 200 and
     * 100 gives 150. Fractions above 1 clamp to the end colour; values below 0 are not clamped.
     */
    public int getGradient(float fraction, int starValue, int endValue) {
        if (fraction > 1){
            fraction = 1;
        }

        int a0, r0, g0, b0, a1, r1, g1, b1, a, r, g, b;
        a0 = Color.alpha(starValue);
        r0 = Color.red(starValue);
        b0 = Color.blue(starValue);
        g0 = Color.green(starValue);

        a1 = Color.alpha(endValue);
        r1 = Color.red(endValue);
        b1 = Color.blue(endValue);
        g1 = Color.green(endValue);

        a = (int)(a0 + fraction * (a1 - a0));
        r = (int)(r0 + fraction * (r1 - r0));
        g = (int)(g0 + fraction * (g1 - g0));
        b = (int)(b0 + fraction * (b1 - b0));

        return Color.argb(a,r,g,b);
    }


}
