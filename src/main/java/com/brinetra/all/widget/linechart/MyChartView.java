/*
 * Draws a horizontally scrollable line chart of one reading series as a fixed-size view. It shows
 * a dashed alarm line, date labels, colored threshold bands, and a pill-shaped value label that
 * follows a scroll position. The constructor carries the previous reading over non-positive ones
 * and stretches the top of the value axis. init then sizes the view from the item count and caches
 * each item's pixel point, which every later drawing step reads. Each onDraw paints the alarm and
 * base lines, the dates, the label and marker, and last the polyline tinted by the band colors
 * through an offscreen SRC_IN composite. setScrollOffset, called with a position and its maximum,
 * maps it to an x on the chart, picks the current item and triggers a redraw.
 */
package com.brinetra.all.widget.linechart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.brinetra.all.R;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.StringUtil;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 综合折线图
 */
public class MyChartView
        extends
        View implements MyBaseChatView {
    /**
     * Chart kinds for mType; each selects its own band layout in drewTable and its own label
     * thresholds and number format in drawPoint.
     */
    private static final int TYPE_CH2O = 1;
    private static final int TYPE_COMPREHENSIVE = 0;
    private static final int TYPE_HUM = 5;
    private static final int TYPE_PM25 = 3;
    private static final int TYPE_TEMP = 4;
    private static final int TYPE_TVOC = 2;
    /**
     * Sets the y of the dashed line in drawLine and, with realMaxValue, bounds the axis scale from
     * below.
     */
    private float alarmValue;          //  报警值
    /**
     * Read only in the pollutant branch of drewTable, where realMaxValue against twice this value
     * decides whether a third band sits above twice the alarm height.
     */
    private float alterValue;          // 规范阈值
    private Bitmap bitmapAlertHigh;    //  高报警图片
    private   Bitmap bitmapAlertMid; //  中报警图片
    private  Bitmap bitmapAlertNormal;    //  低报警图片
    private  Bitmap bitmapGray;    //  灰色图片
    private float chartHeight;         //  折线图最大高度
    private Context context;
    private int  dateHeight;           //  日期 Y坐标
    private int dateWidth;             //  日期占位宽度
    private List<MyTimeItem> dateStrs;        //  日期
    private Bitmap dstBmp;             //   结果图形
    /**
     * Replaced by the record count in init; bounds the slot searches in calculateItemIndex and
     * getTempBarY.
     */
    private int ITEM_SIZE = 24;        //  条目数量
    private int  ITEM_WIDTH = 25;      //  条目宽度
    /**
     * The first item's slot begins at the left margin, which is also where the marker sits at
     * scroll offset zero; half of it shifts the date labels.
     */
    private int      MARGIN_LEFT_ITEM = 220;        //  左边距
    private int MARGIN_RIGHT_ITEM = 80;//  右边距
    /**
     * After the constructor this holds the axis top, not the passed maximum: the larger of that
     * maximum and alarmValue, divided by 0.7.
     */
    private float maxValue;            //  图表刻度最大值
    private float  minValue;//  实际获取的最小值

    /**
     * Overwritten in init from a dimension resource; onMeasure reports it whatever the parent's
     * constraints.
     */
    private int mHeight = 400;         // 视图高度
    private int mType;//0 综合  1甲醛  2Tvoc  3pm2.5  4温度  5湿度

    private int  mWidth;               //  视图宽度
    private Paint paintBg;             // 背景底层视图

    private Paint paintCircleGray;     //  点的颜色
    private Paint paintCircleGrayDark; //  点的颜色
    private Paint paintCircleHigh;     //  点的颜色
    private Paint paintCircleMid;      //  点的颜色
    private Paint paintCircleNormal;   //  点的颜色

    private Paint paintScaleAlarm;     //  报警阈值线
    private Paint paintTextBacground;  //  温度背景
    private  Paint paintTextDate; //  画日期
    private  Paint paintTextWhite; //  画日期白色
    private Paint paintVerticalLine;   //  垂直可滚动线
    private float pointHorizontalOffSet;//  第一个点距离左边界的距离
    private float pointRadius;         //  点的半径
    private float pointVerticalOffSet; //  最高点距上边界的距离
    private List<MyDataItem> recordList;      //  折线图数据结构见MyDataItem
    private Bitmap srcBmp;             //   底层视图

    /**
     * Base unit set to 30 in init; text size, point offsets and point radius are fixed multiples
     * of it.
     */
    private  float tb; //  标准尺寸值

    private  float textSize;           // 文字大小
    private DecimalFormat mDoubleFormat;
    private DecimalFormat mSingleFormat;
    /**
     * Index into recordList whose value the label shows; recomputed only in setScrollOffset, so it
     * starts at the first item.
     */
    private int  currentItemIndex = 0; //  当前所在条目

    /**
     * Both offsets come from setScrollOffset; a zero maximum pins the marker to the left margin.
     */
    private int  maxScrollOffset = 0;  //  最大可滑动距离
    private int scrollOffset = 0;      //  当前滑动距离

    /**
     * initList must run before init, because init reads the repaired readings to place points. The
     * axis top is the larger of maxValue and alarmValue divided by 0.7, so that value plots at 70%
     * of chartHeight. For example, maxValue 50 with alarmValue 75 gives a top of about 107.1.
     * realMaxValue keeps the unscaled maximum for the band decisions.
     */
    public MyChartView(
            Context context,
            List<MyDataItem> recordList,//当前多条折线图数据
            List<MyTimeItem> dateStrs,
            float alterValue,
            float alarmValue,
            float maxValue, int mType, float minValue) {
        super(context);
        this.context = context;
        initList(recordList);
        this.dateStrs = dateStrs;
        this.alterValue = alterValue;
        this.alarmValue = alarmValue;
        this.maxValue = maxValue;
        this.minValue=minValue;
        this.realMaxValue=maxValue;
        System.out.println("base--maxValue-0--->" + this.maxValue);

        if (maxValue < alarmValue) {
            this.maxValue = alarmValue / 0.7f;
        } else {
            this.maxValue = maxValue / 0.7f;
        }
        System.out.println("base--alterValue--->" + this.alterValue);
        System.out.println("base--realMaxValue--->" + realMaxValue);
        System.out.println("base--maxValue-1-->" + this.maxValue);
        System.out.println("base--alarmValue--->" + this.alarmValue);
        System.out.println("base--minValue--->" + this.minValue);

        this.mType = mType;
        mDoubleFormat=new DecimalFormat("0.00");
        mSingleFormat=new DecimalFormat("0.0");
        init();
    }

   /**
    * Walks forward from index 1 and replaces any reading at or below zero with its predecessor, so
    * runs fill by carrying forward: [12, 0, -3, 15] becomes [12, 12, 12, 15]. Index 0 is never
    * changed, and a null or empty list is stored as it is.
    */
   private void initList(List<MyDataItem> list) {
       if (list != null && list.size() > 0) {
           for (int i = 0; i < list.size(); i++) {
               if (i > 0) {
                   if (list.get(i).getTemperature()<=0.0f) {
                       list.get(i).setTemperature(list.get(i - 1).getTemperature());
                   }
               } }

       }
       this.recordList = list;
        System.out.println("base---recordList-->"+(list == null ? 0 : list.size()));
    }

    /**
     * Always reports the size computed in init, ignoring the measure specs: all item slots plus
     * both margins wide.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * The order sets the stacking: alarm and base lines, dates, then the label and marker, and
     * last the tinted polyline, which paints over anything earlier where they overlap.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLine(canvas);
        drawDate(canvas);
        drawPoint(canvas);
        drawBgView(canvas);
    }
//动态绘画最新数据折线图
    private void drawBgView(Canvas canvas) {
        // Allocates both full-size bitmaps on every draw: srcBmp gets the color bands and dstBmp
        // the white polyline. Inside a fresh layer the polyline goes down first. The bands follow
        // with SRC_IN, which keeps band pixels only where the polyline already has alpha, so the
        // line takes the color of the band it crosses and the rest of the bands never show.
        // Restoring the layer composites the result onto the view. Clearing the Xfermode leaves
        // the shared paintBg plain for the next draw.
        srcBmp = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        dstBmp = Bitmap.createBitmap(mWidth, srcBmp.getHeight(), Bitmap.Config.ARGB_8888);
        // 新建一个图层
        int saveLayer = canvas.saveLayer(0, 0, getWidth(), getHeight(), paintBg, Canvas.ALL_SAVE_FLAG);
        Canvas canvasbmpColor = new Canvas(srcBmp);
        drewTable(canvasbmpColor);
        Canvas canvasbmpMark = new Canvas(dstBmp);
        drawDataLine(canvasbmpMark);
        canvas.drawBitmap(dstBmp, 0, 0, paintBg);
        // 设置 Xfermode
        paintBg.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(srcBmp, 0, 0, paintBg);
        // 清除混合模式
        paintBg.setXfermode(null);
        //恢复画布绘图
        canvas.restoreToCount(saveLayer);
    }

    /**
     * Joins each cached point to the next with a 2-pixel white segment; n points give n − 1
     * segments, and a single point draws nothing. Only the alpha of this drawing matters, since
     * drawBgView uses it as the mask.
     */
    private void drawDataLine(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, R.color.white));
        paint.setStrokeWidth(2f);
        paint.setAntiAlias(true);
        for (int i = 0; i < recordList.size(); i++) {
            float startX = recordList.get(i).getTempPoint().x;
            float startY = recordList.get(i).getTempPoint().y;
            int flag = i + 1;
            if (flag < recordList.size()) {
                float stopX = recordList.get(flag).getTempPoint().x;
                float stopY = recordList.get(flag).getTempPoint().y;
                canvas.drawLine(startX, startY, stopX, stopY, paint);
            }

        }
    }

    /**
     * Fills the band bitmap for the current chart kind, each band at alpha 130. The bands are seen
     * only through the polyline mask, so a band's extent decides which stretch of the line gets
     * its color.
     */
    private void drewTable(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.colorAccent));
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.FILL);

        int[] bgTable = {
                R.color.alert_exceed_high,
                R.color.bad_gradient_start,
                R.color.secondary_gradient_start,
                R.color.good_gradient_start,
                R.color.excellent_gradient_start,

        };
        switch (mType) {
            case TYPE_COMPREHENSIVE://0 综合
                // Comprehensive kind: five equal bands from y 48 down, running from the alarm
                // color at the top to excellent at the bottom. With chartHeight 320, j is (320 −
                // 96) / 5 = 44, giving bands at 48–92, 92–136, 136–180, 180–224 and 224–268.
                int j = ((int) chartHeight - 96) / 5;
                for (int i = 0; i < bgTable.length; i++) {
                    // top  盒子上边缘 bottom 下边缘
                    paint.setColor(getResources().getColor(bgTable[i]));
                    paint.setAlpha(130);
                    int top = 48 + i * j;
                    int bottom = 48 + (i + 1) * j;
                    canvas.drawRect(new Rect(0, top, mWidth, bottom), paint);
                    // The lowest band is drawn a second time 5 pixels taller, reaching 273 in the
                    // example above.
                    if (i == 4) {
                        bottom += 5;
                        canvas.drawRect(new Rect(0, top, mWidth, bottom), paint);
                    }
                }


                break;
            case TYPE_PM25://pm25  3
            case TYPE_TVOC://Tvoc  2
            case TYPE_CH2O://甲醛  1

                int[] bg = {R.color.alert_exceed_high,
                        R.color.bad_gradient_start,
                        R.color.excellent_gradient_start
                };
                // Pollutant kinds split at the alarm line, using the same y formula as drawLine
                // and the points. Below twice alterValue both branches draw the same thing: the
                // bad color above the alarm line and excellent from it down to chartHeight.
                if (realMaxValue<=alterValue){
                    paint.setColor(getResources().getColor(bg[1]));
                    paint.setAlpha(130);
                    float startY1=chartHeight-(chartHeight/maxValue*alarmValue)-2*pointVerticalOffSet;
                    int top1= (int) startY1;
                    canvas.drawRect(new Rect(0, 0, mWidth, top1), paint);
                    paint.setColor(getResources().getColor(bg[2]));
                    paint.setAlpha(130);
                    int bottom1= (int) chartHeight;
                    canvas.drawRect(new Rect(0, top1, mWidth, bottom1), paint);
                }else if (realMaxValue>alterValue&&realMaxValue<alterValue*2){
                    paint.setColor(getResources().getColor(bg[1]));
                    paint.setAlpha(130);
                    float startY1=chartHeight-(chartHeight/maxValue*alarmValue)-2*pointVerticalOffSet;
                    int top1= (int) startY1;
                    canvas.drawRect(new Rect(0, 0, mWidth, top1), paint);
                    paint.setColor(getResources().getColor(bg[2]));
                    paint.setAlpha(130);
                    int bottom1= (int) chartHeight;
                    canvas.drawRect(new Rect(0, top1, mWidth, bottom1), paint);
                }else if (realMaxValue>=alterValue*2){
                    paint.setColor(getResources().getColor(bg[0]));
                    paint.setAlpha(130);
                    float startY2=chartHeight-(chartHeight/maxValue*alarmValue)-2*pointVerticalOffSet-(chartHeight/maxValue*alarmValue);
                    int Top2= (int) startY2;
                    canvas.drawRect(new Rect(0, 0, mWidth, Top2), paint);
                    paint.setColor(getResources().getColor(bg[1]));
                    paint.setAlpha(130);
                    float startY1=chartHeight-(chartHeight/maxValue*alarmValue)-2*pointVerticalOffSet;
                    int top1= (int) startY1;
                    canvas.drawRect(new Rect(0, Top2, mWidth, top1), paint);
                    paint.setColor(getResources().getColor(bg[2]));
                    paint.setAlpha(130);
                    int bottom1= (int) chartHeight;
                    canvas.drawRect(new Rect(0, top1, mWidth, bottom1), paint);
                }


                break;
            case TYPE_TEMP:
            case TYPE_HUM:

                int[] bgthum = {R.color.alert_exceed_high,
                        R.color.bad_gradient_start,
                        R.color.excellent_gradient_start,
                        R.color.bad_gradient_start,
                        R.color.alert_exceed_high,};
                // Temperature and humidity: four boundaries cut the range into five zones.
                // bgthum[i + 1] colors the zone above boundary i and bgthum[0] the zone below the
                // lowest. For temperature, under 14 and over 32 are alarm, 14–18 and 28–32 bad,
                // and 18–28 excellent, the same split drawPoint uses for the label.
                int[] betweenValue = mType == TYPE_HUM ? new int[]{20, 40, 60, 80} : new int[]{14, 18, 28, 32};
                float max = realMaxValue;

                // The band scale tops out at the larger of realMaxValue and alarmValue, mapped to
                // y = start, while zero maps to start + realChartHeight. With chartHeight 320 and
                // pointVerticalOffSet 24, start is 96 − 48 = 48 and realChartHeight is 224. That
                // is the same 48 to 272 span the points use, so band edges meet points of equal
                // value.
                float standardHeight = realMaxValue > alarmValue ? realMaxValue : alarmValue;
                boolean isBig = false;
                int start = (int) chartHeight * 3 / 10;
                float realChartHeight = chartHeight - 4 * pointVerticalOffSet;
                start = start - (int) pointVerticalOffSet * 2;

                // 从最高的分界值往下逐段绘制背景色带
                for (int i = betweenValue.length - 1; i >= 0; i--) {
                    // Boundaries above the scale top are skipped. The first one kept draws the
                    // topmost zone from just above start down to its own y, and later ones fill
                    // the strip between the previous boundary, held in max, and themselves. If
                    // even the lowest boundary exceeds the top, for example a temperature top of
                    // 10, the loop draws nothing, not even the bottom zone.
                    if (betweenValue[i] > standardHeight) {
                        continue;
                    }
                    if (!isBig) {
                        isBig = true;
                        float startY = realChartHeight - ((betweenValue[i] / standardHeight) * realChartHeight);
                        paint.setColor(getResources().getColor(bgthum[i + 1]));
                        paint.setAlpha(130);
                        canvas.drawRect(new Rect(0, start - 2, mWidth, (int) (startY + start) + 1), paint);
                    } else {
                        float topY = realChartHeight - ((max / standardHeight) * realChartHeight);
                        float height = (max - betweenValue[i]) / standardHeight * realChartHeight;
                        paint.setColor(getResources().getColor(bgthum[i + 1]));
                        paint.setAlpha(130);
                        canvas.drawRect(new Rect(0, (int) topY + start, mWidth, (int) (topY + height) + start), paint);
                    }

                    max = betweenValue[i];

                    // After the lowest boundary, the zone below it is filled down to chartHeight
                    // in bgthum[0].
                    if (i == 0) {
                        float end = chartHeight;

                        paint.setColor(getResources().getColor(bgthum[0]));
                        paint.setAlpha(130);
                        canvas.drawRect(new Rect(0, (int) ((1 - max / standardHeight) * realChartHeight + start), mWidth, (int) end), paint);
                    }
                }

                break;
        }


    }
    //总体折线图

    private void        drawLine(Canvas canvas) {

        // 绘制报警线
        Path path = new Path();
        // Dashed alarm line at the y where alarmValue plots on the point scale; every kind ends
        // with this same formula, temperature by keeping the initial value. It stops
        // MARGIN_RIGHT_ITEM short of the right edge, and the solid line at chartHeight uses the
        // date paint as the baseline.
        float startY = chartHeight - (chartHeight / maxValue * alarmValue) - 2 * pointVerticalOffSet;
        if (mType == TYPE_PM25 || mType == TYPE_TVOC) {
            startY = chartHeight - (chartHeight / maxValue * alarmValue) - 2 * pointVerticalOffSet;
        } else if (mType == TYPE_COMPREHENSIVE) {
            startY=chartHeight - (chartHeight / maxValue * alarmValue) - 2 * pointVerticalOffSet;
        } else if (mType == TYPE_CH2O){
            startY = chartHeight - (chartHeight / maxValue * alarmValue) - 2 * pointVerticalOffSet;

        }else if (mType == TYPE_HUM){

            startY = chartHeight - (chartHeight / maxValue * alarmValue) - 2 * pointVerticalOffSet;
            System.out.println("base--maxValue-1->" + maxValue);
            System.out.println("base--alarmValue-1->" + alarmValue);
            System.out.println("base--realMaxValue-1->" + realMaxValue);
        }
        path.reset();
        path.moveTo(0, startY);
        path.lineTo(mWidth - MARGIN_RIGHT_ITEM, startY);
        canvas.drawPath(path, paintScaleAlarm);
       canvas.drawLine(0,chartHeight,mWidth,chartHeight,paintTextDate);
    }

    /**
     * Unscaled maximum passed to the constructor; drewTable compares it with the thresholds, while
     * maxValue holds the stretched axis top.
     */
    private float realMaxValue;
    /**
     * Draws the value label and the vertical marker at the scroll position. The pill's height on
     * screen follows the interpolated line from getTempBarY. Its text and color come from the
     * reading at currentItemIndex, so between items the pill moves smoothly while its value
     * changes only when the index does.
     */
    private void drawPoint(Canvas canvas) {
        if (recordList.isEmpty()) {
            return;
        }
        Paint paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, R.color.gray_8a));
        paint.setShadowLayer(pointRadius / 2, 0, 1f, Color.GRAY);
        paint.setStrokeWidth(pointRadius / 2);
        paint.setAntiAlias(true);
        //跟着点的移动
        int termVOffset = getTempBarY();
        int scrollBarX = getScrollBarX();
        int leftTopY = 0;
        // The pill sits textSize + 10 pixels above the line, 46 with textSize 36, clamped at the
        // top edge so a high point cannot push it off the view.
        leftTopY = termVOffset - (int) textSize - 10;
        if (leftTopY <= 0) {
            leftTopY = 0;
        }

        int rightBottomX = getScrollBarX() + ITEM_WIDTH;
        int rightBottomY = leftTopY + (int) textSize + 10;
        int[] colors = {
                R.color.danger_gradient_start,
                R.color.bad_gradient_start,
                R.color.secondary_gradient_start,
                R.color.good_gradient_start,
                R.color.excellent_gradient_start};
        // The pill reaches 45 pixels past each side of the item slot, 115 wide with ITEM_WIDTH 25.
        // Its corner radius is half its height, so the ends are fully round.
        Rect bar = new Rect(scrollBarX - 45, leftTopY, rightBottomX + 45, rightBottomY);
        RectF rectF = new RectF(bar);
        int offset = (rightBottomY - leftTopY) / 2;
        // Label colors use the raw reading, independent of the axis scale; each branch sets both
        // the pill paint and the marker paint.
        float v = recordList.get(currentItemIndex).getTemperature();
        switch (mType) {
            case TYPE_COMPREHENSIVE://综合
                // Comprehensive: steps of 20, from excellent below 20 to danger at 80 and above.
                // The text is the reading truncated to an int, so 79.9 shows as 79 on a
                // bad-colored pill.
                if (v < 20){
                    paintTextBacground.setColor(ContextCompat.getColor(context, colors[4]));
                    paintVerticalLine.setColor(ContextCompat.getColor(context, colors[4]));
                }else if (v>=20&&v<40){
                    paintTextBacground.setColor(ContextCompat.getColor(context, colors[3]));
                    paintVerticalLine.setColor(ContextCompat.getColor(context, colors[3]));
                }else if(v>=40&&v<60){
                    paintTextBacground.setColor(ContextCompat.getColor(context, colors[2]));
                    paintVerticalLine.setColor(ContextCompat.getColor(context, colors[2]));
                }else if(v>=60&&v<80){
                    paintTextBacground.setColor(ContextCompat.getColor(context, colors[1]));
                    paintVerticalLine.setColor(ContextCompat.getColor(context, colors[1]));
                }else if (v>=80){
                    paintTextBacground.setColor(ContextCompat.getColor(context, colors[0]));
                    paintVerticalLine.setColor(ContextCompat.getColor(context, colors[0]));
                }
                paintTextBacground.setAlpha(130);
                canvas.drawRoundRect(rectF, offset, offset, paintTextBacground);
                canvas.drawText("" + (int) recordList.get(currentItemIndex).getTemperature(),
                        scrollBarX + ITEM_WIDTH / 2,
                        leftTopY + textSize,
                        paintTextWhite);
                break;
            case TYPE_CH2O://甲醛
            case TYPE_TVOC://Tvoc
            case TYPE_PM25:////pm25

                // Pollutant limits: PM2.5 uses 100 and 200, formaldehyde 0.08 and 0.16, and TVOC a
                // configured standard divided by 100 and twice that. The float cast makes the
                // division fractional, so a standard of 60 gives 0.6 and 1.2. Below the first
                // limit is excellent, up to the second bad, and above it danger; a NaN reading
                // fails every comparison and also gets danger.
                float v1 = 100;
                float v2 = 200;
                if (mType == TYPE_PM25) {
                    v1 = 100;
                    v2 = 200;
                } else {
                    if (mType==TYPE_CH2O){
                        v1 = (float) 0.08;
                        v2 = (float) 0.16;
                    }else {
                        v1 = (float) ConfigUtil.sTvocStandardValue / 100;
                        v2 = (float) ConfigUtil.sTvocStandardValue / 100 * 2;
                    }

                }
                if (v < v1) {
                    paintTextBacground.setColor(ContextCompat.getColor(context, colors[4]));
                    paintVerticalLine.setColor(ContextCompat.getColor(context, colors[4]));
                } else if (v >= v1 && v < v2) {
                    paintTextBacground.setColor(ContextCompat.getColor(context, colors[1]));
                    paintVerticalLine.setColor(ContextCompat.getColor(context, colors[1]));
                } else if (v >= v2) {
                    paintTextBacground.setColor(ContextCompat.getColor(context, colors[0]));
                    paintVerticalLine.setColor(ContextCompat.getColor(context, colors[0]));
                }else {
                    paintTextBacground.setColor(ContextCompat.getColor(context, colors[0]));
                    paintVerticalLine.setColor(ContextCompat.getColor(context, colors[0]));
                }
                paintTextBacground.setAlpha(130);
                canvas.drawRoundRect(rectF, offset, offset, paintTextBacground);
                // Pollutant values show two decimals, so a reading of 35 shows as 35.00.
                canvas.drawText("" + mDoubleFormat.format(recordList.get(currentItemIndex).getTemperature()), scrollBarX + ITEM_WIDTH / 2, leftTopY + textSize, paintTextWhite);
                break;
            case TYPE_TEMP://温度
            case TYPE_HUM://湿度
                // Temperature and humidity reuse the drewTable boundaries, so the pill matches the
                // band under the line: the middle range is excellent, its neighbors bad, the outer
                // ranges danger, and the text keeps one decimal.
                if (mType==TYPE_TEMP){
                   if (v < 14) {
                       paintTextBacground.setColor(ContextCompat.getColor(context, colors[0]));
                       paintVerticalLine.setColor(ContextCompat.getColor(context, colors[0]));
                   } else if (v >= 14 && v < 18) {
                       paintTextBacground.setColor(ContextCompat.getColor(context, colors[1]));
                       paintVerticalLine.setColor(ContextCompat.getColor(context, colors[1]));
                   } else if (v >= 18 && v < 28 ) {
                       paintTextBacground.setColor(ContextCompat.getColor(context, colors[4]));
                       paintVerticalLine.setColor(ContextCompat.getColor(context, colors[4]));
                   } else if (v >=28 && v < 32 ) {
                       paintTextBacground.setColor(ContextCompat.getColor(context, colors[1]));
                       paintVerticalLine.setColor(ContextCompat.getColor(context, colors[1]));
                   }else {
                       paintTextBacground.setColor(ContextCompat.getColor(context, colors[0]));
                       paintVerticalLine.setColor(ContextCompat.getColor(context, colors[0]));
                   }
                   paintTextBacground.setAlpha(130);
                    canvas.drawRoundRect(rectF, offset, offset, paintTextBacground);
                canvas.drawText("" + mSingleFormat.format(recordList.get(currentItemIndex).getTemperature()), scrollBarX + ITEM_WIDTH / 2, leftTopY + textSize, paintTextWhite);
               }else {
                   if (v < 20) {
                       paintTextBacground.setColor(ContextCompat.getColor(context, colors[0]));
                       paintVerticalLine.setColor(ContextCompat.getColor(context, colors[0]));
                   } else if (v >= 20 && v < 40) {
                       paintTextBacground.setColor(ContextCompat.getColor(context, colors[1]));
                       paintVerticalLine.setColor(ContextCompat.getColor(context, colors[1]));
                   } else if (v >= 40 && v < 60) {
                       paintTextBacground.setColor(ContextCompat.getColor(context, colors[4]));
                       paintVerticalLine.setColor(ContextCompat.getColor(context, colors[4]));
                   } else if (v >=60 && v < 80) {
                       paintTextBacground.setColor(ContextCompat.getColor(context, colors[1]));
                       paintVerticalLine.setColor(ContextCompat.getColor(context, colors[1]));
                   }else {
                       paintTextBacground.setColor(ContextCompat.getColor(context, colors[0]));
                       paintVerticalLine.setColor(ContextCompat.getColor(context, colors[0]));
                   }
                   paintTextBacground.setAlpha(130);
                    canvas.drawRoundRect(rectF, offset, offset, paintTextBacground);
                canvas.drawText("" + mSingleFormat.format(recordList.get(currentItemIndex).getTemperature()), scrollBarX + ITEM_WIDTH / 2, leftTopY + textSize, paintTextWhite);
               }

                break;

        }
        // The marker runs from the pill's bottom down to one pointVerticalOffSet above
        // chartHeight, on the pill's center line; its color was set above and its alpha is fixed
        // here.
        Path path = new Path();
        path.moveTo(scrollBarX + ITEM_WIDTH / 2, rightBottomY);
        float startY = chartHeight - pointVerticalOffSet;
        path.lineTo(scrollBarX + ITEM_WIDTH / 2, startY);
        paintVerticalLine.setAlpha(130);
        canvas.drawPath(path, paintVerticalLine);
    }

    /**
     * Spreads the time labels evenly across the data width, centering label i at MARGIN_LEFT_ITEM
     * / 2 + dateWidth × (0.7 + i). With 24 items and 5 dates, dateWidth is 150, so labels sit at
     * 215, 365, 515 and so on.
     */
    private void drawDate(Canvas canvas) {
        // 绘制日期
        if (dateStrs == null) {
            return;
        }
        for (int i = 0; i < dateStrs.size(); i++) {
            canvas.drawText(dateStrs.get(i).getTime(), MARGIN_LEFT_ITEM / 2 + dateWidth * (0.7f + i), dateHeight, paintTextDate);
            String day = dateStrs.get(i).getDay();
            // A non-blank day adds a second text row textSize + 2 lower, centered at the same x as
            // the next time label. A dot sits 0.4 of a step to its left, nudged 8 pixels right.
            // The paint is set back to the text color afterwards, because drawLine and the
            // following labels share it.
            if (!StringUtil.isBlank(day)) {
                paintTextDate.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
                canvas.drawCircle(8f + dateWidth * (1.3f + i) + MARGIN_LEFT_ITEM / 2f, dateHeight - textSize / 2 + 4, pointRadius / 2, paintTextDate);
                canvas.drawText(dateStrs.get(i).getDay(), MARGIN_LEFT_ITEM / 2 + dateWidth * (i + 1.7f),
                        dateHeight + textSize + 2,
                        paintTextDate);
                paintTextDate.setColor(ContextCompat.getColor(context, R.color.text_color));

            }

        }
    }

    /**
     * Must run after the fields are set, since it sizes everything from the record and date
     * counts; a null list returns at once, leaving the default sizes and no paints. Width is both
     * margins plus one 25-pixel slot per item, so 24 items give 220 + 80 + 600 = 900. With one
     * date or none, the date step is the whole data width; otherwise it is that width divided by
     * the gaps between dates.
     */
    private void init() {
        if (recordList == null) {
            return;
        }
        mHeight = (int) context.getResources().getDimension(R.dimen.y400);
        ITEM_SIZE = recordList.size();
        mWidth = MARGIN_LEFT_ITEM + MARGIN_RIGHT_ITEM + ITEM_SIZE * ITEM_WIDTH;
        // The integer arithmetic happens before the float store: a height of 400 gives chartHeight
        // 320 and a date row at 360.
        chartHeight = mHeight * 4 / 5;
        dateHeight = mHeight * 9 / 10;

        if (dateStrs == null || dateStrs.size() <= 1) {
            dateWidth = ITEM_SIZE * ITEM_WIDTH;
        } else {
            dateWidth = ITEM_SIZE * ITEM_WIDTH / (dateStrs.size() - 1);
        }
        tb = 30;
        textSize = 1.2f * tb;
        pointHorizontalOffSet = ITEM_WIDTH / 2;
        pointVerticalOffSet = 0.8f * tb;
        pointRadius = 0.3f * tb;

        // Pixels per unit, falling back to 1 when the axis top is zero so nothing divides by zero.
        // Each point sits at its slot center, x = 25i + 12 + 220, and at y = chartHeight − value ×
        // k − 48. With chartHeight 320, axis top 100 and value 50, item 3 lands at (307, 112).
        // These cached points feed both the polyline and the marker height.
        float k = maxValue == 0 ? 1 : chartHeight / maxValue;
        for (int i = 0; i < recordList.size(); i++) {
            float x = i * ITEM_WIDTH + pointHorizontalOffSet + MARGIN_LEFT_ITEM;
            float temp = recordList.get(i).getTemperature();
            float y = chartHeight - temp * k - 2 * pointVerticalOffSet;
            Point point = new Point((int) x, (int) y);
            recordList.get(i).setTempPoint(point);
        }

        initPaint();

    }

    /**
     * Builds every paint and scaled bitmap once from the sizes init computed, so it must follow
     * them; the alarm line and the marker share one dash pattern, 5 on and 5 off.
     */
    private  void initPaint() {
        // 设置虚线
        DashPathEffect pathEffect = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
        paintScaleAlarm = new Paint();
        paintScaleAlarm.setStyle(Paint.Style.STROKE);
        paintScaleAlarm.setColor(ContextCompat.getColor(context, R.color.alert_exceed_high));
        paintScaleAlarm.setStrokeWidth(2);
        paintScaleAlarm.setPathEffect(pathEffect);
        paintVerticalLine = new Paint();
        paintVerticalLine.setStyle(Paint.Style.STROKE);
        paintVerticalLine.setColor(ContextCompat.getColor(context, R.color.alert_exceed_high));
        paintVerticalLine.setStrokeWidth(2);
        paintVerticalLine.setPathEffect(pathEffect);
        paintTextDate = new Paint();
        paintTextDate.setAntiAlias(true);
        paintTextDate.setColor(ContextCompat.getColor(context, R.color.text_color));
        paintTextDate.setTextSize(textSize);
        paintTextDate.setTextAlign(Paint.Align.CENTER);
        paintTextDate.setStyle(Paint.Style.FILL);
        paintTextWhite = new Paint();
        paintTextWhite.setAntiAlias(true);
        paintTextWhite.setColor(ContextCompat.getColor(context, R.color.white));
        paintTextWhite.setTextSize(textSize);
        paintTextWhite.setTextAlign(Paint.Align.CENTER);
        paintTextWhite.setStyle(Paint.Style.FILL);
        paintTextBacground = new Paint();
        paintTextBacground.setAntiAlias(true);
        paintTextBacground.setColor(ContextCompat.getColor(context, R.color.map_low));
        paintTextBacground.setTextSize(textSize);
        paintTextBacground.setTextAlign(Paint.Align.LEFT);
        paintTextBacground.setStyle(Paint.Style.FILL);

         paintCircleNormal= new Paint();
        paintCircleNormal.setColor(ContextCompat.getColor(context, R.color.map_low));
        paintCircleNormal.setShadowLayer(pointRadius / 2, 0, 1f, Color.GRAY);
         paintCircleMid= new Paint();
        paintCircleMid.setColor(ContextCompat.getColor(context, R.color.map_mid));
        paintCircleMid.setShadowLayer(pointRadius / 2, 0, 1f, Color.GRAY);
        paintCircleHigh= new Paint();
        paintCircleHigh.setColor(ContextCompat.getColor(context, R.color.map_high));
        paintCircleHigh.setShadowLayer(pointRadius / 2, 0, 1f, Color.GRAY);
        paintCircleGray = new Paint();
        paintCircleGray.setColor(ContextCompat.getColor(context, R.color.gray_8a));
        paintCircleGray.setShadowLayer(pointRadius / 2, 0, 1f, Color.GRAY);
        paintCircleGrayDark= new Paint();
        paintCircleGrayDark.setColor(ContextCompat.getColor(context,R.color.gray_d9));
        paintCircleGrayDark.setShadowLayer(pointRadius / 2, 0, 1f, Color.GRAY);
        // Each marker image is scaled to one pixel narrower than a date step and
        // pointVerticalOffSet high.
        bitmapAlertNormal = alterBitmapScale(BitmapFactory.decodeResource(getResources(), R.drawable.chart_blue), dateWidth-1, pointVerticalOffSet);

        bitmapAlertMid = alterBitmapScale(BitmapFactory.decodeResource(getResources(), R.drawable.chart_green), dateWidth-1, pointVerticalOffSet);
        bitmapAlertHigh = alterBitmapScale(BitmapFactory.decodeResource(getResources(), R.drawable.chart_red), dateWidth-1, pointVerticalOffSet);
        bitmapGray = alterBitmapScale(BitmapFactory.decodeResource(getResources(), R.drawable.chart_gray), dateWidth-1, pointVerticalOffSet);

        // paintBg carries the SRC_IN mode only inside drawBgView and is reset there afterwards.
        paintBg = new Paint();
        paintBg.setAntiAlias(true);
        paintBg.setColor(ContextCompat.getColor(context, R.color.white));
        paintBg.setStyle(Paint.Style.FILL);
    }

    /**
     * 按目标宽高缩放bitmap
     *
     * @param bitmap    原图
     * @param dst_w     目标宽度
     * @param dst_h     目标高度
     * @return Bitmap
     */
    private Bitmap alterBitmapScale(Bitmap bitmap, float dst_w, float dst_h) {
        // Scales by independent x and y factors, so the aspect ratio is not kept: a 100 by 40
        // source aimed at 149 by 24 uses factors 1.49 and 0.6. The float parameters keep the
        // division fractional, and the filter flag smooths the resize.
        int src_w = bitmap.getWidth();
        int src_h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(dst_w / src_w, dst_h / src_h);
        Bitmap dstbmp = Bitmap.createBitmap(bitmap, 0, 0, src_w, src_h,
                matrix, true);
        return dstbmp;
    }

    /**
     * 参数偏移量和最大可偏移位数 进而推算出当前条目index
     */
    @Override
    public void setScrollOffset(int scrollOffset, int maxScrollOffset) {
        // Both fields must be stored before the index is recomputed, since calculateItemIndex
        // reads them through getScrollBarX; invalidate then redraws the label and marker at the
        // new place.
        this.maxScrollOffset = maxScrollOffset;
        this.scrollOffset = scrollOffset;
        currentItemIndex = calculateItemIndex(scrollOffset);
        invalidate();
    }

    /**
     * Derives the index from getScrollBarX, which reads the stored offsets. Window i spans 208 +
     * 25i up to 233 + 25i, centered on where the marker sits when it lines up with item i, so the
     * nearest item wins. With 24 items, x 795 falls in window 23, which is 783 to 808. Past every
     * window it returns the last index, or −1 when there are no items.
     */
    private   int calculateItemIndex(int scrollOffset) {
        int scrollBarX = getScrollBarX();
        int nextX = MARGIN_LEFT_ITEM - ITEM_WIDTH / 2;
        int i = 0;
        while (i < ITEM_SIZE) {
            nextX += ITEM_WIDTH;
            if (scrollBarX < nextX) {
                return i;
            }
            i++;
        }
        return i - 1;
    }

    /**
     * Maps the offset linearly onto the item range, from the left margin at 0 to the last slot's
     * start at the maximum. Multiplying before dividing keeps integer precision: with 24 items,
     * offset 300 of 600 gives 575 × 300 / 600 = 287, plus 220 is 507.
     */
    private  int getScrollBarX() {
//        当前温度条x 偏移距离= (条目数 - 1) * 条目宽度 * 偏移值 /  最大可偏移量 + 左边距

        if (maxScrollOffset == 0) {
            return MARGIN_LEFT_ITEM;
        }
        return (ITEM_SIZE - 1) * ITEM_WIDTH * scrollOffset / maxScrollOffset + MARGIN_LEFT_ITEM;
    }

    /**
     * Finds the slot holding the marker, counting from the left margin, then interpolates linearly
     * between that item's point and the next by how far into the slot the marker is. At x 507 the
     * slot is 11 and the marker is 12 of 25 pixels in, so y = y11 + 0.48 × (y12 − y11). On the
     * last item, or beyond all slots, it returns the last point's y.
     */
    private int getTempBarY() {
//         实际点与点之间具体偏移量
        int scrollBarX = getScrollBarX();
        Point leftPointF = null;
        int nextX = MARGIN_LEFT_ITEM;
        int i = 0;
        while (i < ITEM_SIZE) {
            nextX += ITEM_WIDTH;
            if (scrollBarX < nextX) {
                leftPointF = recordList.get(i).getTempPoint();
                break;
            }
            i++;
        }
        int nextIndex = i + 1;
        if (nextIndex < ITEM_SIZE && leftPointF != null) {
            int offset = (scrollBarX - MARGIN_LEFT_ITEM) % ITEM_WIDTH;
            Point rightPointF = recordList.get(nextIndex).getTempPoint();
            return (int) (leftPointF.y + offset * 1.0 / ITEM_WIDTH * (rightPointF.y - leftPointF.y));
        }
        return recordList.get(ITEM_SIZE - 1).getTempPoint().y;
    }

    /**
     * Frees the marker images and the two bitmaps left from the latest drawBgView.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        recyclerBitmap(bitmapAlertNormal);
        recyclerBitmap(bitmapAlertMid);
        recyclerBitmap(bitmapAlertHigh);
        recyclerBitmap(bitmapGray);
        recyclerBitmap(srcBmp);
        recyclerBitmap(dstBmp);
    }

    /**
     * Skips null and already recycled bitmaps, so detaching before any draw, or detaching twice,
     * does not recycle anything twice.
     */
    private void recyclerBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

    }

}
