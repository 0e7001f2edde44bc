/*
 * Draws a vertically growing balance trace. Each addData sample becomes a point on a new row,
 * shifted left or right of a center line by the difference between its two values, and the points
 * are joined by a cubic path over a grid with time labels. Rows are a twentieth of the view's
 * height. Once samples pass the bottom edge, a background thread scrolls the canvas up, and touch
 * drags can take over that scroll. The thread, the touch handler and onDraw share scrollY,
 * touchStatus, touchScroll, dis and lastDataY. onMeasure has to run before addData, since the
 * mapping uses the measured width, lineCenter and lineSpace.
 */
package com.brinetra.all.widget.cbs30;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.brinetra.all.ui.device.fragment.iot.cbs30.CBS30BalanceAct;
import com.brinetra.all.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CBS30View extends View {

    /**
     * Given in dp and turned into pixels in init, then overwritten in onMeasure with height /
     * minCount.
     */
    private float lineSpace = 17;  //行高
    private int tabLineColor = 0xffededed;  //格子的颜色
    private int textColor = 0xff666666;    //文字的颜色
    /**
     * Seconds per row for the left labels; row 4 reads 0.25 * 4 = 1.0s.
     */
    private float timeIntervalValue = 0.25f; //数据时间间隔

    private LinearGradient linearGradient;  //绘制的进度条盒子

    private int leftSpace = 40; //左侧的间距

    private int balancePointColor = 0xff5f1f76;  //平孚点的颜色
    private int balanceLineColor = 0xff601f79;     //平孚线的颜色
    private float balanceRadius = 5;    //平孚点 半径

    /**
     * Trimmed to the newest maxLineCount points on each add. After addData it is the same list
     * object as copyList.
     */
    private List<PointF> dataList;  //总数据集合
    private List<PointF> copyList;    //实绘制的数据集合

    private PathMeasure mPathMeasure;
    private Path progressPath;
    private Path linPath;
    private Paint progressPaint;
    private Paint tabPaint;
    private Paint textPaint;
    private Paint balancePaint;

    private int maxLineCount = 100;           //保留的最大数据点数
    /**
     * Pixel x of the center line, set in onMeasure; a sample whose two values are equal lands
     * here.
     */
    private float lineCenter;
    /**
     * Clamp for each input value, and the divisor that turns their difference into a ratio.
     */
    private float weight = 100;          //体重最大值
    private int minCount = 20;                //最小的一屏的行数
    private Thread myThread;
    /**
     * Counts every sample ever added, trimmed ones included, so lastDataY keeps growing with it.
     */
    private int currentCount;
    /**
     * Canvas offset while auto-scrolling. It only moves downward in value, to getMeasuredHeight()
     * - lastDataY, which puts the newest row on the bottom edge.
     */
    private float scrollY;

    /**
     * Start index of the kept window in dataList; it stays 0 until more than maxLineCount samples
     * exist.
     */
    private int subIndex;
    private boolean isConnect;

    private int touchStatus = -1;   //    -1初始化  0按下  1抬起  2滑动
    /**
     * downY, touchScroll, dis and touchHeight hold a drag: where the press landed, the offset at
     * press, the upward finger distance, and the offset drawn from them.
     */
    private float downY;
    private float touchScroll;
    private float dis;
    private long downTime;   //按下时的时间
    private long maxTime = 1000;   //判断按住的最大时间
    private float touchHeight;
    /**
     * y of the newest row, lineSpace * currentCount.
     */
    private float lastDataY;

    private Context context;
    /**
     * True once lastDataY exceeds the height; only then do touch scrolling and the scrolled draw
     * apply.
     */
    private boolean isOutViewHeight;

    private BalanceCallBack balanceCallBack;

    public CBS30View(Context context, AttributeSet attrs, int def) {
        super(context, attrs, def);
        this.context = context;
        init(context);
    }

    public CBS30View(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    public CBS30View(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        // The int cast after dpToPx's +0.5 rounds to the nearest pixel.
        lineSpace = (int) dpToPx(lineSpace);
        leftSpace = (int) dpToPx(leftSpace);
        // Stays a float, so it keeps the 0.5 that dpToPx adds.
        balanceRadius = dpToPx(balanceRadius);
        dataList = new ArrayList<>();
        copyList = new ArrayList<>();
        initPat();
        initPaint(context);
    }

    private void initPat() {
        progressPath = new Path();
        linPath = new Path();
    }

    private void initPaint(Context context) {
        /*画笔*/
        progressPaint = new Paint();
        /*  设置是否使用抗锯齿功能，会消耗较大资源，绘制图形速度会变慢。 */
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(5);
        progressPaint.setColor(ContextCompat.getColor(context, android.R.color.black));
        progressPaint.setStyle(Paint.Style.STROKE);


        tabPaint = new Paint();
        tabPaint.setAntiAlias(true);
        tabPaint.setStyle(Paint.Style.STROKE);
        tabPaint.setColor(tabLineColor);
        tabPaint.setStrokeWidth(1);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setStrokeWidth(10);
        textPaint.setTextSize(25);


        balancePaint = new Paint();
        balancePaint.setAntiAlias(true);
        balancePaint.setStyle(Paint.Style.STROKE);
        balancePaint.setColor(balancePointColor);
        balancePaint.setStrokeWidth(balanceRadius);
    }

    public void addData(int oneVale, int twoVale) {
        // New Path objects on every sample, so savePath rebuilds the whole curve from copyList
        // rather than appending to it.
        initPat();
        isConnect = true;
        currentCount++;
        float xLen = getMeasuredWidth() - leftSpace;
        new Random().nextInt(Math.max(1, (int) xLen));

        // With lineSpace 50 the fifth sample sits at y 250.
        lastDataY = lineSpace * currentCount;

        // Values at or above weight are clamped to it; smaller ones, negatives included, pass
        // through.
        int aL = oneVale >= weight ? (int) weight : oneVale;
        int bL = twoVale >= weight ? (int) weight : twoVale;

        dataList.add(getPointFValue(aL, bL));

        // At 101 points subIndex becomes 1 and the sublist keeps points 1 to 100, dropping the
        // oldest.
        if (dataList.size() > maxLineCount) {
            subIndex = dataList.size() - maxLineCount;
        }

        // A new ArrayList copy of the window, which is then assigned to both fields so they share
        // it.
        copyList = new ArrayList<>(dataList.subList(subIndex, dataList.size()));

        dataList = copyList;

        isOutViewHeight = lastDataY > getMeasuredHeight();

        // The first three samples are only stored. From the fourth on, the context has to be a
        // CBS30BalanceAct, because it is cast to one to dismiss its dialog.
        if (currentCount <= 3) return;
        ((CBS30BalanceAct) context).dissDialog();

        savePath();

        // Once the content is taller than the view the thread does the redraws; before that a
        // single invalidate is enough.
        if (isOutViewHeight) {
            startThread();
        } else {
            invalidate();
        }
    }

    /**
     * Starts at most one thread while myThread is alive. It runs until isConnect is false or
     * fewer than three samples exist.
     */
    private void startThread() {
        if (myThread == null || !myThread.isAlive()) {
            LogUtils.e("Thread " + Thread.currentThread() + " = \u521d\u59cb\u5316");
            myThread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    while (isConnect && currentCount >= 3) {
                        // During or just after a touch, scrollY is pinned to the bottom limit.
                        // Auto-scroll resumes once maxTime (1000 ms) has passed since the last
                        // press or move.
                        if (touchStatus == 2 || touchStatus == 1) {
                            scrollY = getMeasuredHeight() - lastDataY;
                            if (System.currentTimeMillis() - downTime > maxTime) {
                                touchStatus = -1;
                                touchScroll = 0;
                            }
                        } else {
                            // Each 25 ms tick moves up a tenth of a row. With lineSpace 50 that is
                            // 5 px, about 200 px per second, until the clamp stops it at the
                            // newest row.
                            scrollY -= lineSpace * 0.1f;

                            if (scrollY < getMeasuredHeight() - lastDataY) {
                                scrollY = getMeasuredHeight() - lastDataY;
                            }
                            try {
                                sleep(25);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        // postInvalidate because this runs off the UI thread.
                        postInvalidate();
                    }
                    LogUtils.e("Thread " + Thread.currentThread() + " = \u7ed3\u675f");
                }
            };
            myThread.start();
        }
    }

    private void savePath() {
        // The loop reads copyList at i + 1, so processList must have fewer entries than copyList.
        // The move to the first point happens once, then each pass adds one cubic segment ending
        // at the next point.
        List<ControlPoint> processList = ControlPoint.getControlPointList(copyList);
        for (int i = 0; i < processList.size(); i++) {
            if (i == 0) {
                progressPath.moveTo(copyList.get(i).x, copyList.get(i).y);
            }

            progressPath.cubicTo(processList.get(i).getConPoint1().x,
                    processList.get(i).getConPoint1().y,
                    processList.get(i).getConPoint2().x,
                    processList.get(i).getConPoint2().y,
                    copyList.get(i + 1).x,
                    copyList.get(i + 1).y);
        }
    }

    private void saveLinePath() {
        //画中线
        linPath.moveTo((int) lineCenter, copyList.get(0).y);
        linPath.lineTo((int) lineCenter, lastDataY);

        //画边框-左线
        linPath.moveTo(leftSpace, copyList.get(0).y);
        linPath.lineTo(leftSpace, lastDataY);

        //画横线
        for (int i = subIndex; i <= (currentCount < minCount ? minCount : currentCount); i++) {
            linPath.moveTo(leftSpace, i * lineSpace);
            linPath.lineTo(getMeasuredWidth(), i * lineSpace);
        }
    }

    public void setConnect(boolean isConnect) {
        this.isConnect = isConnect;
    }

    /**
     * The loop ends at its next check. A later startThread creates a fresh thread once this one
     * has ended.
     */
    public void stopThread() {
        isConnect = false;
    }

    /**
     * Width 1040 and leftSpace 40 give xLen 1000 and a half-span of 400. With aL 30, bL 70 and
     * weight 100, pH is 0.4 and value is 160, so x = 540 + 160 = 700. A difference of ±weight
     * reaches ±40% of xLen from the center.
     */
    private PointF getPointFValue(int aL, int bL) {
        float xLen = getMeasuredWidth() - leftSpace;

        float pH = (bL - aL) / weight;   //百分比
        float startX = xLen * 0.8f;   //80%

        float startX1 = startX / 2;
        float value = pH * startX1;

        // The listener gets the center and the offset once per sample, before the point is built.
        if (balanceCallBack != null) {
            balanceCallBack.callBack(lineCenter, value);
        }

        if (value != 0) {
            float x = lineCenter + value;
            return new PointF(x, lastDataY);
        } else {
            float x = lineCenter;
            return new PointF(x, lastDataY);
        }
    }

    /**
     * Same mapping as getPointFValue, for a ratio already divided by weight: 0.25 with xLen 1000
     * gives lineCenter + 100.
     */
    public float getBalanceXvalue(float balanceValue) {
        float xLen = getMeasuredWidth() - leftSpace;

        float startX = xLen * 0.8f;   //80%

        float startX1 = startX / 2;
        float value = balanceValue * startX1;

        if (value != 0) {
            LogUtils.e("getBalanceXvalue = " + (lineCenter + value));
            return lineCenter + value;
        } else {
            LogUtils.e("getBalanceXvalue = " + lineCenter);
            return lineCenter;
        }

    }

    /**
     * Adds 0.5 away from zero so a later int cast rounds. For example, 17 dp at density 2.75 is
     * 46.75 + 0.5 = 47.25, cast to 47.
     */
    private float dpToPx(float dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        int gDisU = dp >= 0 ? 1 : -1;
        float gdis = 0.5f * gDisU;//四舍五入
        return dp * scale + gdis; //四舍五入
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Five stops across the plot width, mirrored about the middle stop, which lines up with
        // lineCenter.
        linearGradient = new LinearGradient(leftSpace, 0, getMeasuredWidth(), 0,
                new int[]{0xfff14848, 0xfff5932c, 0xff77d41d, 0xfff5932c, 0xfff14848},
                null, Shader.TileMode.CLAMP);

        progressPaint.setShader(linearGradient);
        // Twenty rows fill the view, so the content outgrows it with the twenty-first sample.
        lineSpace = (getMeasuredHeight() * 1.0f) / minCount;

        int lLen = getMeasuredWidth() - leftSpace;
        // Integer division, so an lLen of 1001 gives 500.
        lineCenter = lLen / 2 + leftSpace;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch scrolling applies only when the content is taller than the view, yet every event
        // is consumed either way.
        if (isOutViewHeight) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:  //手指按下
                    downY = event.getY();
                    // From idle, a drag starts at the auto-scroll offset; after a lift, it
                    // continues from the offset last drawn.
                    if (touchStatus < 0) {
                        touchStatus = 0;
                        touchScroll = scrollY;
                    } else if (touchStatus == 1)
                        touchScroll = touchHeight;

                    Log.e("down", "down = " + (getMeasuredHeight() - lastDataY) + "         ||  touchScroll = " + touchScroll);
                    downTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_MOVE://滑动
                    touchStatus = 2;
                    dis = downY - event.getY();
                    // Refreshing downTime on every move keeps the thread's one-second timeout from
                    // ending a slow drag.
                    downTime = System.currentTimeMillis();
                    // While connected the thread repaints; once disconnected, the drag has to
                    // invalidate itself.
                    if (!isConnect) {
                        invalidate();
                    }
                    break;
                case MotionEvent.ACTION_UP:   //抬起手
                    touchStatus = 1;
                    Log.e("down", "downTime = " + (System.currentTimeMillis() - downTime));
                    break;

            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Height 1000 and lastDataY 1500 make the limit -500. A touchScroll of -400 dragged up 200
        // px gives -600, which is past it, so the offset snaps to scrollY and touch mode ends.
        if (touchStatus > 0) {
            touchHeight = touchScroll - dis;

            if (touchHeight < getMeasuredHeight() - lastDataY) {
                touchHeight = scrollY;
                touchStatus = -1;
            }
            canvas.translate(0, touchHeight);
            Log.e("eeeee", "scrollY = " + touchHeight);
        } else if (isOutViewHeight) {
            canvas.translate(0, scrollY);
            LogUtils.e("onDraw = " + scrollY);
        }
        // Grid first, then the curve, then the labels, whose white margin covers anything drawn
        // left of leftSpace.
        drawLine(canvas);
        drawPath(canvas);
        drawTimeText(canvas);
    }

    private void drawTimeText(Canvas canvas) {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.FILL);
        p.setColor(Color.WHITE);
        p.setStrokeWidth(20);
        // Fills the margin from 0 to lastDataY in white, drawn after the curve, so grid and curve
        // parts left of leftSpace are hidden.
        canvas.drawRect(0, 0, leftSpace, lastDataY, p);
        Rect rect = new Rect();
        // At least minCount labels, so the first screen is fully labelled before data reaches it.
        for (int i = 1; i <= (currentCount < minCount ? minCount : currentCount); i++) {
            String text = timeIntervalValue * i + "s";
            textPaint.getTextBounds(text, 0, text.length(), rect);

            // 文字宽度
            int textWidth = rect.right - rect.left;

            // Right-aligned 5 dp left of the margin, with the baseline on the row line.
            canvas.drawText(text, leftSpace - textWidth - dpToPx(5), i * lineSpace, textPaint);
        }
    }

    private void drawEquilibriumPoint(Canvas canvas, float aX, float aY, float bX, float bY) {
        balancePaint.setAntiAlias(true);
        balancePaint.setStyle(Paint.Style.FILL);
        balancePaint.setColor(balancePointColor);
        balancePaint.setStrokeWidth(balanceRadius);

        canvas.drawCircle(aX, aY, balanceRadius, balancePaint);
        canvas.drawCircle(bX, bY, balanceRadius, balancePaint);

        balancePaint.setAntiAlias(true);
        balancePaint.setStyle(Paint.Style.FILL);
        balancePaint.setColor(balanceLineColor);
        balancePaint.setStrokeWidth(balanceRadius);

        canvas.drawLine(aX, aY, bX, bY, balancePaint);
    }

    private void drawLine(Canvas canvas) {
        // Skipped before the first sample, because copyList.get(0) needs a point. The row lines
        // run from subIndex up to max(minCount, currentCount).
        if (currentCount > 0) {
            //画中线
            canvas.drawLine((int) lineCenter, copyList.get(0).y, (int) lineCenter, lastDataY, tabPaint);

            //画边框-左线
            canvas.drawLine(leftSpace, copyList.get(0).y, leftSpace, lastDataY, tabPaint);

            //画横线
            for (int i = subIndex; i <= (currentCount < minCount ? minCount : currentCount); i++) {
                canvas.drawLine(leftSpace, i * lineSpace, getMeasuredWidth(), i * lineSpace, tabPaint);
            }
        }
    }

    private void drawPath(Canvas canvas) {
        canvas.drawPath(progressPath, progressPaint);
    }

    private void drawSearch(Canvas canvas) {
        mPathMeasure.setPath(progressPath, false);
        Path dst = new Path();
        mPathMeasure.getSegment(0, mPathMeasure.getLength() * 1.0f, dst, true);
        canvas.drawPath(dst, progressPaint);
    }

    /**
     * The callback receives lineCenter and each sample's offset from getPointFValue.
     */
    public void setBalanceCallBack(BalanceCallBack balanceCallBack) {
        this.balanceCallBack = balanceCallBack;
    }

    public interface BalanceCallBack {
        void callBack(float tx, float offset);
    }

}
