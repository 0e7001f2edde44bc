/*
 * Draws the same right-edge chart overlay as the plain scale view: a dashed vertical line, a grey
 * alarm-threshold label, and rounded max and min badges. Here the chart area is 9/10 of the
 * measured height, and the dashed line stops two point offsets above its bottom. The constructor
 * stores the readings and type, init prepares the paints, onMeasure records the sizes that onDraw
 * needs, and drawText keeps the badges from overlapping before drawing the text on them.
 */
package com.brinetra.all.widget.linechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.brinetra.all.R;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogUtils;

import java.text.DecimalFormat;

public class LineChartScaleViewRect extends View {

    private int totalWidth;
    private float chartHeight;

    private Context context;
    private Paint paintText;
    private Paint paintX;
    private Paint paintTextBacground;
    private float realMaxValue;
    private float alarmValue;
    /**
     * Divisor for every height: the larger of realMax and alarm, so the alarm line always fits
     * inside the scale.
     */
    private float maxValue;
    private float minValue;
    private float alterValue;
    private float tb; //基础值
    private float textSize;//文字大小
    private float pointVerticalOffSet;//点的垂直偏移量
    private int mType;
    private static final int TYPE_COMPREHENSIVE = 0;
    private static final int TYPE_CH2O = 1;
    private static final int TYPE_TVOC = 2;
    private static final int TYPE_PM25 = 3;
    private static final int TYPE_TEMP = 4;
    private static final int TYPE_HUM = 5;
    /**
     * Two-decimal output for CH2O and TVOC, one decimal for temperature and humidity; 0.125
     * formats as 0.12 under half-even rounding.
     */
    private DecimalFormat mDoubleFormat,mSingleFormat;

    public LineChartScaleViewRect(Context context, float realMax, float max, float alarm, float min, int type) {
        super(context);
        this.context = context;
        this.alterValue = max;
        this.alarmValue = alarm;
        this.minValue = min;
        this.realMaxValue = realMax;
        // For example, realMax 120 and alarm 75 keep maxValue at 120, so the max badge sits at the
        // 70% mark.
        if (realMax < alarm){
            this.maxValue = alarm;
        }else {
            this.maxValue = realMax;
        }
        this.mType = type;
        mDoubleFormat = new DecimalFormat("0.00");
        mSingleFormat =  new DecimalFormat("0.0");
        init();
    }
    /**
     * Text is 36 px; the 24 px point offset shortens the dashed line.
     */
    private void init(){
        tb =30f;
        textSize = tb * 1.2f;
        pointVerticalOffSet = tb * 0.8f;
        paintTextBacground = new Paint();
        paintTextBacground.setAntiAlias(true);//抗锯齿
        // This colour never reaches the canvas, because drawText sets both badge colours before
        // drawing.
        paintTextBacground.setColor(ContextCompat.getColor(context,R.color.alert_exceed_low));
        paintTextBacground.setTextSize(textSize);
        paintTextBacground.setTextAlign(Paint.Align.LEFT);
        paintTextBacground.setStyle(Paint.Style.FILL);
        paintText = new Paint();
        paintText.setAntiAlias(true);//抗锯齿
        paintText.setColor(ContextCompat.getColor(context,R.color.white));
        paintText.setTextSize(textSize);
        paintText.setTextAlign(Paint.Align.CENTER);
        paintText.setStyle(Paint.Style.FILL);
        paintX = new Paint();
        paintX.setStyle(Paint.Style.STROKE);
        paintX.setStrokeWidth(2);
        paintX.setColor(ContextCompat.getColor(context,R.color.text_color));
        paintX.setAntiAlias(true);//抗锯齿
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        totalWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Truncates in int before the store: a 503 px height gives 4527 / 10 = 452.
        chartHeight = MeasureSpec.getSize(heightMeasureSpec) * 9 / 10;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawStraightLine(canvas);
        drawText(canvas);
    }
    /**
     * 绘制直线*
     */
    public void drawStraightLine(Canvas canvas) {
        Path dashPath = new Path();
        dashPath.moveTo(totalWidth , 0);
        // The line ends 2 * 24 = 48 px above chartHeight, so with chartHeight 452 it stops at 404.
        dashPath.lineTo(totalWidth, chartHeight-pointVerticalOffSet*2);
        DashPathEffect effects = new DashPathEffect(new float[] { 5, 5, 5, 5}, 1);
        paintX.setPathEffect(effects);
        canvas.drawPath(dashPath, paintX);
    }
    /**
     * 绘制文字
     */
    public void drawText(Canvas canvas) {
        // The baseline is chartHeight minus 70% of the height scaled by realMax / maxValue, minus
        // the text size; chartHeight 452, realMax = maxValue gives 452 - 316.4 - 36 = 99.6.
        float yMax = chartHeight - (chartHeight / (maxValue / 0.7f ) )* realMaxValue - textSize;
        // A minimum of 0 puts the baseline one text height above chartHeight: 452 - 36 = 416.
        float yMin = chartHeight - (chartHeight / (maxValue / 0.7f) )* minValue  - textSize;

        LogUtils.e("yMax:" + yMax);
        LogUtils.e("yMin:" + yMin);
        LogUtils.e("textSize*1.5:" + (textSize*1.5));

        // When the gap is under 90 px, the badges are reset to 54 px apart, moving whichever badge
        // leaves the pair on screen: yMin drops if yMax is within 90 px of the top, otherwise yMax
        // rises.
        if (yMin - yMax < textSize*2.5){
            if (yMax < textSize*2.5){
                yMin = (int)(yMax+textSize*1.5);
            }else {
                // For example, yMax 200 and yMin 240 become yMax 240 - 54 = 186.
                yMax = (int)(yMin-textSize*1.5);
            }
        }

        // The threshold label uses 0.75 of the height scale and a half-text offset, so it sits
        // apart from the max and min baselines.
        switch (mType){
            case TYPE_COMPREHENSIVE:
                paintText.setColor(Color.LTGRAY);
                canvas.drawText(String.valueOf( context.getResources().getString(R.string.pm2Standard)) , totalWidth/2 , chartHeight - (chartHeight / (maxValue / 0.75f))*alarmValue - textSize/2, paintText);
                break;
            case TYPE_CH2O:
                paintText.setColor(Color.LTGRAY);
                canvas.drawText(String.valueOf( context.getResources().getString(R.string.ch2oStandard)) , totalWidth/2 , chartHeight - (chartHeight / (maxValue / 0.75f))*alarmValue - textSize/2, paintText);
                break;
            case TYPE_TVOC:
                paintText.setColor(Color.LTGRAY);
                // The float division prints the ConfigUtil value over 100, so 45 shows as 0.45.
                canvas.drawText(String.valueOf( ((float)ConfigUtil.sTvocStandardValue)/100) , totalWidth/2 , chartHeight - (chartHeight / (maxValue / 0.75f))*alarmValue - textSize/2, paintText);
                break;
            case TYPE_PM25:
                paintText.setColor(Color.LTGRAY);
                canvas.drawText(String.valueOf( context.getResources().getString(R.string.pm2Standard)) , totalWidth/2 , chartHeight - (chartHeight / (maxValue / 0.75f))*alarmValue - textSize/2, paintText);
                break;
            case TYPE_TEMP:
                paintText.setColor(Color.LTGRAY);
                canvas.drawText(String.valueOf( context.getResources().getString(R.string.tempStandard)) , totalWidth/2 , chartHeight - (chartHeight / (maxValue / 0.75f))*alarmValue - textSize/2, paintText);
                break;
            case TYPE_HUM:
                paintText.setColor(Color.LTGRAY);
                canvas.drawText(String.valueOf( context.getResources().getString(R.string.humStandard)) , totalWidth/2 , chartHeight - (chartHeight / (maxValue / 0.75f))*alarmValue - textSize/2, paintText);
                break;
        }

        // The high and low badge colours are applied in this order on one shared paint, so each
        // drawRoundRect must follow its own setColor.
        paintTextBacground.setColor(ContextCompat.getColor(context,R.color.map_high));
        // The rounded badge covers x 10 to 160, from the text top (baseline - 36) to 12 px under
        // the baseline, with 28 px corners.
        Rect rectMax = new Rect(10, (int) (yMax-textSize),160, (int) (yMax + 12));
        RectF rectFMax = new RectF(rectMax);
        canvas.drawRoundRect(rectFMax, (int)(10+textSize/2), (int)(10+textSize/2), paintTextBacground);

        paintTextBacground.setColor(ContextCompat.getColor(context,R.color.map_low));
        Rect rectMin = new Rect(10, (int) (yMin-textSize),160, (int) (yMin + 12));
        RectF rectFMin = new RectF(rectMin);
        canvas.drawRoundRect(rectFMin, (int)(10+textSize/2), (int)(10+textSize/2), paintTextBacground);

        // This runs last so the white text paints over the badges; each case resets the colour
        // left grey by the label switch.
        switch (mType){
            case TYPE_COMPREHENSIVE:
            // PM2.5 falls through to the comprehensive case, sharing its truncated integer text.
            case TYPE_PM25:
                paintText.setColor(Color.WHITE);
                // The cast drops decimals: a realMax of 58.7 prints as max58.
                canvas.drawText(String.valueOf("max"+(int)realMaxValue) , totalWidth/2 , yMax, paintText);
                canvas.drawText(String.valueOf("min"+(int)minValue) , totalWidth/2 , yMin, paintText);
                break;
            case TYPE_CH2O:
                paintText.setColor(Color.WHITE);
                canvas.drawText(String.valueOf("max"+mDoubleFormat.format(realMaxValue)) , totalWidth/2 , yMax, paintText);
                canvas.drawText(String.valueOf("min"+mDoubleFormat.format(minValue)) , totalWidth/2 , yMin, paintText);
                break;
            case TYPE_TVOC:
                paintText.setColor(Color.WHITE);
                canvas.drawText(String.valueOf("max"+mDoubleFormat.format(realMaxValue)) , totalWidth/2 , yMax, paintText);
                canvas.drawText(String.valueOf("min"+mDoubleFormat.format(minValue)) , totalWidth/2 , yMin, paintText);
                break;

            case TYPE_TEMP:
                paintText.setColor(Color.WHITE);
                canvas.drawText(String.valueOf("max"+mSingleFormat.format(realMaxValue)) , totalWidth/2 , yMax, paintText);
                canvas.drawText(String.valueOf("min"+mSingleFormat.format(minValue)) , totalWidth/2 , yMin, paintText);
                break;
            case TYPE_HUM:
                paintText.setColor(Color.WHITE);
                canvas.drawText(String.valueOf("max"+mSingleFormat.format(realMaxValue)) , totalWidth/2 , yMax, paintText);
                canvas.drawText(String.valueOf("min"+mSingleFormat.format(minValue)) , totalWidth/2 , yMin, paintText);
                break;
        }

    }
}
