/*
 * Draws a ring of short tick marks, caches the drawing in a bitmap, and can run a looping dot
 * animation. onMeasure fixes the arc bounds in pRectF, which every drawing helper needs. onDraw
 * either copies the cached bitmap or redraws it from the background ticks, the progress ticks and
 * a dot. setProgress and the animation counter change the value that forces a redraw.
 * showAnimation starts a java.util.Timer whose task posts to a Handler every 10 ms; the handler
 * advances the dot angle and invalidates, and hideAnimation or detaching cancels both.
 */
package com.brinetra.all.widget.cbs30;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;

import java.util.Timer;
import java.util.TimerTask;

public class CbsProgressRing extends View {

    private Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    private Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    private Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    private int progressStartColor;
    private int progressEndColor;
    private int bgStartColor;
    private int bgMidColor;
    private int bgEndColor;

    //当前进度角度
    private float progress;

    //当前显示的进度
    private float curProgress = 0;

    //进度条宽度
    private float progressWidth;

    //初始位置
    private int startAngle;

    //总角度
    private int sweepAngle;

    //进度条动画
    private boolean showAnim;

    //控件测量宽度
    private int mMeasureWidth;

    //控件测量高度
    private int mMeasureHeight;

    //进度条框的rect
    private RectF pRectF;

    //进度条小球半径
    private float radius = 26f;

    //单位角度，总角度/360
    private float unitAngle;

    //进度条的额外偏移
    private float off = 5f;

    //是否显示进度球
    private boolean isShowIcon = false;

    //是否展示背景加载动画
    private boolean isAnimation = false;

    private Bitmap bmp;

    //是否开始动画
    private boolean isStart = false;

    //动画当前角度
    private float progressData = 0;

    //已绘制的动画角度
    private float currentProgressData = 0;

    private Timer timer;
    private TimerTask task;

    public CbsProgressRing(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by index into the ProgressRing styleable, so these positions must
        // match the order of that array; the defaults apply when an attribute is absent.
        TypedArray ta = context.obtainStyledAttributes(attrs, com.brinetra.all.R.styleable.ProgressRing);
        progressStartColor = ta.getColor(5, Color.YELLOW);
        progressEndColor = ta.getColor(4, progressStartColor);
        bgStartColor = ta.getColor(2, Color.LTGRAY);
        bgMidColor = ta.getColor(1, bgStartColor);
        bgEndColor = ta.getColor(0, bgStartColor);
        progress = ta.getInt(3, 0);
        progressWidth = ta.getDimension(6, 4);
        startAngle = ta.getInt(8, 90);
        sweepAngle = ta.getInt(9, 360);
        showAnim = ta.getBoolean(7, true);
        ta.recycle();

        // Ratio that maps a progress value onto the sweep: with sweepAngle 270 it is 0.75, so
        // progress 180 fills 135 degrees of ticks.
        unitAngle = (float) ((double) sweepAngle / 360);

        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        bgPaint.setStrokeWidth(progressWidth);
        // The paint colors come from application color resources, not from the color attributes
        // read above.
        bgPaint.setColor(SenHomeApplication.getSenHomeApplication().getResources().getColor(R.color.cbs_circle_bg));


        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(progressWidth);
        progressPaint.setColor(SenHomeApplication.getSenHomeApplication().getResources().getColor(R.color.cbs_circle));

        dotPaint.setColor(SenHomeApplication.getSenHomeApplication().getResources().getColor(R.color.btn_blue));

        dotPaint.setAntiAlias(true);
        dotPaint.setStrokeWidth(radius);
    }

    /**
     * 设置小球是否展示
     * @param isShow
     */
    public void setShowIcon(boolean isShow){
        // Nothing is invalidated and the cache is kept, so the flag only shows once the bitmap is
        // next rebuilt.
        this.isShowIcon = isShow;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mMeasureWidth = getMeasuredWidth();
        mMeasureHeight = getMeasuredHeight();
        // The bounds are built only on the first measure, and later size changes keep them. Each
        // side is inset by padding, half the stroke width, half the dot radius and off, so width
        // 200, stroke 4 and no padding give left 2+13+5 = 20 and right 200-20 = 180.
        if (pRectF == null) {
            //定义的圆弧的形状和大小的界限
            float off = progressWidth/2;
            pRectF = new RectF(getPaddingLeft()+ off+radius/2+this.off, getPaddingTop()+ off+radius/2+this.off,
                    mMeasureWidth - off - getPaddingRight()-radius/2-this.off, mMeasureHeight - off - getPaddingBottom()-radius/2-this.off);
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // In animation mode the cache key is the dot angle progressData, otherwise it is progress;
        // the bitmap is redrawn only when the key differs from the value saved with it, and
        // otherwise it is just copied to the screen.
        if (isAnimation){
            if (bmp != null && currentProgressData == progressData){
                canvas.drawBitmap(bmp, 0, 0, null);
            }else{
                currentProgressData = progressData;
                // A new bitmap of the current view size is allocated on each change of the key.
                bmp = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas2 = new Canvas(bmp);
                drawBg(canvas2);
                // Both tick passes use bgPaint here, so the whole ring keeps the background color
                // and only the dot at progressData moves.
                drawProgressAnima(canvas2);
                drawCircleAnima(canvas2);
                //将bitmap绘制到画布上
                canvas.drawBitmap(bmp, 0, 0, null);
            }
        }else{
            if (bmp != null && curProgress == progress){
                //将bitmap绘制到画布上
                canvas.drawBitmap(bmp, 0, 0, null);
            }else{
                bmp = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas2 = new Canvas(bmp);
                // curProgress must be updated before drawing because the tick helpers read it, not
                // progress.
                curProgress = progress;
                drawBg(canvas2);
                drawProgress(canvas2);
                if (isShowIcon){
                    drawCircle(canvas2);
                }
                //将bitmap绘制到画布上
                canvas.drawBitmap(bmp, 0, 0, null);
            }
        }
    }

    /**
     * 进度条背景
     * @param canvas
     */
    private void drawBg(Canvas canvas){
        //刻度放在中间
        int strokeIndex = sweepAngle/2;
        int start = sweepAngle;
        int show = (int)(curProgress*unitAngle);
        // Walks down from sweepAngle to just above the filled part, so background and progress
        // ticks don't overlap. With sweepAngle 360, startAngle 90 and progress 100, show is 100
        // and ticks fall at start 360, 351, down to 108.
        while (start > show){
            // A tick is a 2-degree round-capped arc at each angle divisible by 9, measured
            // clockwise from 3 o'clock as Canvas.drawArc does; testing start+startAngle keeps
            // ticks on the same absolute angles whatever startAngle is.
            if ((start+startAngle)%9 == 0){
                canvas.drawArc(pRectF, start+startAngle, 2, false, bgPaint);
            }
            start--;
        }
    }

    private void drawProgressAnima(Canvas canvas){
        int start = 0;
        int show = (int)(curProgress*unitAngle);
        while (start <= show){
            if ((start+startAngle)%9 == 0){
                canvas.drawArc(pRectF, start+startAngle, 2, false, bgPaint);
            }
            start++;
        }
    }

    private void drawProgress(Canvas canvas){
        int start = 0;
        int show = (int)(curProgress*unitAngle);
        // Fills from 0 up to and including show; in the example above that is start 0, 9, up to
        // 99, twelve ticks in the progress color.
        while (start <= show){
            if ((start+startAngle)%9 == 0){
                canvas.drawArc(pRectF, start+startAngle, 2, false, progressPaint);
            }
            start++;
        }
    }

    /**
     * 计算线性渐变色
     * @param fraction
     * @param startValue
     * @param endValue
     * @return
     */
    public int getGradient(float fraction, int startValue, int endValue) {
        // Only fractions above 1 are clamped; each channel is interpolated linearly and truncated,
        // so fraction 0.5 from red 255 to 0 gives 127.
        if (fraction > 1) fraction = 1;

        int startA = Color.alpha(startValue);
        int startR = Color.red(startValue);
        int startB = Color.blue(startValue);
        int startG = Color.green(startValue);

        int endA = Color.alpha(endValue);
        int endR = Color.red(endValue);
        int endB = Color.blue(endValue);
        int endG = Color.green(endValue);

        return Color.argb((int) (startA + (endA - startA) * fraction), (int) (startR + (endR - startR) * fraction), (int) (startG + (endG - startG) * fraction), (int)
                (startB + (endB - startB) * fraction));
    }

    /**
     * 进度条尾部的小球
     * @param canvas
     */
    private void drawCircle(Canvas canvas){
        Path path = new Path();
        //根据当前进度算出小球的坐标位置
        if (progress < 180){
            double element = progress * (Math.PI/180);
            //左半边
            path.addCircle((float) (mMeasureWidth/2-((mMeasureWidth/2-radius/2-progressWidth/2-this.off)*Math.sin(element))), (float) ((mMeasureHeight/2)+(mMeasureWidth/2-radius/2-progressWidth/2-this.off)*Math.cos(element)), radius, Path.Direction.CW);
            canvas.drawPath(path, dotPaint);
        }else if (progress < 360){
            // The second half continues from the top, so 270 puts the dot at the right.
            double element = (progress-180) * (Math.PI/180);
            //右半边
            path.addCircle((float) (mMeasureWidth/2+((mMeasureWidth/2-radius/2-progressWidth/2-this.off)*Math.sin(element))), (float) ((mMeasureHeight/2)-(mMeasureWidth/2-radius/2-progressWidth/2-this.off)*Math.cos(element)), radius, Path.Direction.CW);
            canvas.drawPath(path, dotPaint);
        }
    }

    /**
     * 设置当前进度
     * @param progress 当前进度
     * @param progressStartColor 进度条渐变开始颜色
     * @param progressEndColor 进度条渐变结束颜色
     * @param isShowIcon 是否显示进度球
     */
    public void setProgress(float progress,int progressStartColor,int progressEndColor,boolean isShowIcon) {
        // Any running animation is stopped first, and because that clears bmp when one was
        // running, the static image is rebuilt.
        hideAnimation();
        this.progress = progress;
        this.progressStartColor = progressStartColor;
        this.progressEndColor = progressEndColor;
        this.isShowIcon = isShowIcon;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }


    /**
     * 画动画中的进度条小球
     * @param canvas
     */
    private void drawCircleAnima(Canvas canvas){
        Path path = new Path();
        //根据当前动画角度算出小球的坐标位置
        if (progressData < 180){
            double element = progressData * (Math.PI/180);
            //左半边
            path.addCircle((float) (mMeasureWidth/2-((mMeasureWidth/2-radius/2-progressWidth/2-this.off)*Math.sin(element))), (float) ((mMeasureHeight/2)+(mMeasureWidth/2-radius/2-progressWidth/2-this.off)*Math.cos(element)), radius, Path.Direction.CW);
            canvas.drawPath(path, dotPaint);
        }else if (progressData <= 360){
            double element = (progressData-180) * (Math.PI/180);
            //右半边
            path.addCircle((float) (mMeasureWidth/2+((mMeasureWidth/2-radius/2-progressWidth/2-this.off)*Math.sin(element))), (float) ((mMeasureHeight/2)-(mMeasureWidth/2-radius/2-progressWidth/2-this.off)*Math.cos(element)), radius, Path.Direction.CW);
            canvas.drawPath(path, dotPaint);
        }
    }


    /**
     * 开启动画
     */
    public void showAnimation(){
        isAnimation = true;
        start();
    }

    /**
     * 关闭动画
     */
    public void hideAnimation(){
        if (isAnimation){
            // The cached bitmap holds an animation frame, so the static image must be rebuilt.
            bmp = null;
            invalidate();
        }
        isAnimation = false;
        // stop runs even when no animation was on, resetting the dot angle and clearing queued
        // ticks.
        stop();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // isAnimation survives detaching, so a reattached view resumes its animation, starting
        // from angle 0 because stop reset it.
        if (isAnimation){
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    /**
     * Built with the no-argument constructor, the Handler uses the looper of the thread that
     * creates the view, so ticks are handled and invalidate is called there rather than on the
     * timer thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 0){
                // Wraps 360 back to 0 before incrementing, so the angle runs 1 to 360, one degree
                // per 10 ms tick, a full turn in about 3.6 s.
                if (progressData == 360){
                    progressData = 0;
                }
                progressData++;
                //判断定时任务开启状态
                if (isStart){
                    invalidate();
                }

            }
        }
    };

    /**
     * 开启定时任务
     */
    private void start(){

        // The isStart guard keeps a second call from scheduling the same task twice, which
        // java.util.Timer rejects with an IllegalStateException.
        if (!isStart){
            if (timer == null){
                timer = new Timer();
            }
            if (task == null){
                task = new MyTask();
            }

            isStart = true;
            // Fixed-delay schedule: first run after 10 ms, then every 10 ms.
            timer.schedule(task,10,10);
        }
    }

    /**
     *  关闭定时任务的方法
     */
    private void stop(){
        isStart = false;
        progressData = 0;
        currentProgressData = 0;
        // A cancelled Timer and an already scheduled TimerTask cannot be scheduled again, so both
        // are dropped and start creates fresh ones.
        if (timer != null){
            timer.cancel();
            timer = null;
        }
        if (task != null){
            task = null;
        }
        // Removes ticks already queued by the timer so none arrives after the reset above.
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * 实现定时任务
     */
    class MyTask extends TimerTask{
        @Override
        public void run() {
            // Runs on the Timer's background thread and only posts message 0, leaving state
            // changes to the handler.
            handler.sendEmptyMessage(0);
        }
    }

}
