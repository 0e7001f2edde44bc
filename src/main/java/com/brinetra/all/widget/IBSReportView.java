/*
 * Draws a fixed 100dp ring made of a full-circle track, a progress arc that grows clockwise from
 * the top, and a scaled bitmap dot that rides the arc's end. init builds the paints, the scaled
 * dot and the geometry once. startAnimation runs a 2-second animator from 270° to 480°, and each
 * frame writes the angle into targetDegree and invalidates, so onDraw always renders the current
 * angle. At the end the arc covers 210° and the dot sits at 120°, on the lower left. recycle
 * releases the animator and the dot bitmap.
 */
package com.brinetra.all.widget;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.brinetra.all.R;
import com.brinetra.all.util.DisplayUtil;

public class IBSReportView extends View {

    private Paint paint;//画笔
    private Paint strokePaint;//边框画笔
    private RectF rectF;
    private float radius;
    private Bitmap bitmap;
    private ValueAnimator animator;
    private Paint.FontMetrics fontMetrics;
    /**
     * Ring side in px, from 100dp; the rect and the dot coordinates use this value, not the
     * measured view size.
     */
    private int size;
    private float newSize;
    private int strokeWidth;
    private static final float BORDER_WIDTH = 5f;//边框默认宽度(dp)
    private static final float ANIMATION_START_DEGREE = 270f;//动画开始值
    private static final float ANIMATION_TARGET_DEGREE = 480f;//动画结束值
    /**
     * Current end angle of the arc in canvas degrees, where 0 is 3 o'clock and angles run
     * clockwise; the arc sweeps from 270 to this value, so 270 means an empty arc.
     */
    private float targetDegree = 45;

    public IBSReportView(Context context) {
        this(context, null);
    }

    public IBSReportView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IBSReportView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        //进度画笔
        paint = new Paint();
        paint.setColor(Color.parseColor("#b1ff56"));
        strokeWidth = DisplayUtil.dip2px(getContext(),BORDER_WIDTH);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);//设置拐角
        paint.setStrokeCap(Paint.Cap.ROUND);//设置是否使用圆角


        strokePaint = new Paint();
        strokePaint.setColor(Color.parseColor("#0e000000"));
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);//设置拐角
        strokePaint.setStrokeCap(Paint.Cap.ROUND);//设置是否使用圆角


        fontMetrics = paint.getFontMetrics();
        size = DisplayUtil.dip2px(getContext(),100f);


        //缩放
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.ibs_point);
        Matrix matrix = new Matrix();
        newSize = DisplayUtil.dip2px(getContext(), 17);//圆点缩放后的大小
        // A uniform scale makes the dot's width equal newSize and keeps its aspect ratio; for
        // example, a 102px-wide image with newSize 51px gives scale 0.5.
        float scale = newSize / bitmap.getWidth();//宽度缩放比例
        matrix.postScale(scale, scale);
        this.bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        // The int arithmetic truncates before the float store: size 300 and strokeWidth 15 give
        // 285/2 = 142. This puts the dot centre on the middle of the stroke, because the rect
        // below is inset by half a stroke on each side.
        radius = (size - strokeWidth)/2;//除以2 弧度的一半
        rectF = new RectF(strokeWidth/2, strokeWidth/2, size - strokeWidth/2, size - strokeWidth/2);//四边进行内缩和留边，这里是一个正方形

        //属性动画
        animator = ValueAnimator.ofFloat(ANIMATION_START_DEGREE, ANIMATION_TARGET_DEGREE);
        animator.setDuration(2000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                targetDegree = (float)animation.getAnimatedValue();
                invalidate();
            }
        });

        // Starting at 270 gives a zero sweep, so the first draw shows only the track and the dot
        // at the top.
        targetDegree = ANIMATION_START_DEGREE;
        invalidate();


    }


    private int getFontHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.top);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(targetDegree > 0) {
            //偏移画布
            canvas.translate(newSize/2,newSize/2);
            //画外圆边框
            canvas.drawArc(rectF, ANIMATION_START_DEGREE, 360, false, strokePaint);
            //画弧度
            canvas.drawArc(rectF, ANIMATION_START_DEGREE, targetDegree - ANIMATION_START_DEGREE, false, paint);
            //画圆点
            canvas.drawBitmap(bitmap, (float) ((size / 2) + radius * Math.cos(targetDegree * Math.PI / 180) - (bitmap.getWidth() / 2)),
                    (float) ((size / 2) + radius * Math.sin(targetDegree * Math.PI / 180) - (bitmap.getHeight() / 2)), paint);

        }
    }




    /**
     * 启动动画
     */
    public void startAnimation() {
        // Cancelling a running animation first makes each call restart the sweep from 270°.
        if(animator != null) {
            if(animator.isRunning()) {
                animator.cancel();
            }
            animator.start();
        }
    }

    /**
     * Only changes how the angle moves over the 2 seconds; the start and end angles stay fixed.
     */
    public void setInterpolator(TimeInterpolator value) {
        if(animator != null) {
            animator.setInterpolator(value);
        }
    }

    /**
     * paint and bitmap become null here and onDraw uses both, so call this only once the view will
     * not draw again. A second call passes the null checks and does nothing further.
     */
    public void recycle() {
        strokePaint = null;
        paint = null;
        if(animator != null) {
            if(animator.isRunning()) {
                animator.cancel();
            }
            animator.end();
            animator = null;
        }

        if(bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }


}
