/*
 * Draws a narrow overlay for a line chart: a dashed vertical line on its right edge, a grey label
 * at the height of the alarm threshold, and two rounded badges with the maximum and minimum
 * readings. The constructor fixes the readings and type, init builds the three paints, onMeasure
 * stores the width and 4/5 of the height, and onDraw works from those sizes, so positions only
 * make sense after a measure pass. Every height is scaled against maxValue, and drawText pushes
 * the two badges apart when they would overlap.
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

public class LineChartScaleView extends View {

    private int totalWidth;
    private float chartHeight;

    private Context context;
    private Paint paintText;
    private Paint paintX;
    private Paint paintTextBacground;
    /**
     * Largest reading, printed in the max badge; it also sets how high that badge sits.
     */
    private float realMaxValue;
    private float alarmValue;
    /**
     * Scale ceiling used as the divisor for every height; it is the larger of realMax and alarm,
     * not the max argument.
     */
    private float maxValue;
    private float minValue;
    private float alterValue;
    private float tb; //基础值
    private float textSize;//文字大小
    private float pointVerticalOffSet;//点的垂直偏移量
    /**
     * Chooses the label text and the number format; any value outside the TYPE_ constants matches
     * neither switch in drawText, so only the line and the empty badges are drawn.
     */
    private int mType;
    private static final int TYPE_COMPREHENSIVE = 0;
    private static final int TYPE_CH2O = 1;
    private static final int TYPE_TVOC = 2;
    private static final int TYPE_PM25 = 3;
    private static final int TYPE_TEMP = 4;
    private static final int TYPE_HUM = 5;
    /**
     * Two decimals serve CH2O and TVOC, one decimal serves temperature and humidity; DecimalFormat
     * rounds half-even, so 23.46 becomes 23.5.
     */
    private DecimalFormat mDoubleFormat,mSingleFormat;

    public LineChartScaleView(Context context, float realMax,float max,float alarm,float min,int type) {
        super(context);
        this.context = context;
        this.alterValue = max;
        this.alarmValue = alarm;
        this.minValue = min;
        this.realMaxValue = realMax;
        // Raising the ceiling to the alarm keeps the threshold label inside the chart when every
        // reading is below it; for example, realMax 40 and alarm 75 give maxValue 75.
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
     * All sizes derive from tb: text is 30 * 1.2 = 36 px and the point offset is 24 px. The
     * background colour set here is replaced in drawText before each use.
     */
    private void init(){
        tb =30f;
        textSize = tb * 1.2f;
        pointVerticalOffSet = tb * 0.8f;
        paintTextBacground = new Paint();
        paintTextBacground.setAntiAlias(true);//抗锯齿
        paintTextBacground.setColor(ContextCompat.getColor(context,R.color.map_low));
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
        // Sizes are read straight from the specs whatever their mode, so they reflect what the
        // parent offered.
        totalWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Integer arithmetic truncates before the float store: a 503 px height gives 2012 / 5 =
        // 402.
        chartHeight = MeasureSpec.getSize(heightMeasureSpec) * 4 / 5;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The line is drawn first so the labels paint over it.
        drawStraightLine(canvas);
        drawText(canvas);
    }
    /**
     * 绘制直线*
     */
    public void drawStraightLine(Canvas canvas) {
        Path dashPath = new Path();
        // At x = totalWidth the line runs down the right edge, from the top to chartHeight.
        dashPath.moveTo(totalWidth , 0);
        dashPath.lineTo(totalWidth, chartHeight);
        // Alternating 5 px dashes and 5 px gaps, with the pattern shifted by 1 px of phase.
        DashPathEffect effects = new DashPathEffect(new float[] { 5, 5, 5, 5}, 1);
        paintX.setPathEffect(effects);
        canvas.drawPath(dashPath, paintX);
    }
    /**
     * 绘制文字
     */
    public void drawText(Canvas canvas) {
        // A value maps to chartHeight * 0.7 * value / maxValue above the bottom, then moves one
        // text height higher for the baseline; chartHeight 400, maxValue 100 and realMax 100 give
        // 400 - 280 - 36 = 84. A maxValue of zero gives no finite position.
        float yMax = chartHeight - (chartHeight / (maxValue / 0.7f ) )* realMaxValue - textSize;
        // The minimum uses the same mapping: min 20 gives 400 - 56 - 36 = 308.
        float yMin = chartHeight - (chartHeight / (maxValue / 0.7f) )* minValue  - textSize;
        LogUtils.e("yMax:" + yMax);
        LogUtils.e("yMin:" + yMin);
        LogUtils.e("textSize*1.5:" + (textSize*1.5));
        // Badges closer than 2.5 text heights (90 px) are set 1.5 text heights (54 px) apart: near
        // the top, yMin moves down below yMax; elsewhere, yMax moves up above yMin. In the example
        // above the gap is 224, so nothing moves.
        if (yMin - yMax < textSize*2.5){
            if (yMax < textSize*2.5){
                yMin = (int)(yMax+textSize*1.5);
            }else {
                // The int cast drops the fraction, so yMin 100 gives yMax 100 - 54 = 46.
                yMax = (int)(yMin-textSize*1.5);
            }
        }

        // The grey threshold label sits at the alarm value, scaled by 0.75 instead of 0.7 and
        // raised only half a text height above that point.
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
                // TVOC takes its label from ConfigUtil and divides it by 100 as a float, so a
                // stored 60 prints as 0.6.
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

        // The shared background paint is recoloured before each badge, so the two fills come from
        // here and not from init.
        paintTextBacground.setColor(ContextCompat.getColor(context,R.color.map_high));
        // The badge spans x 10 to 160, and vertically from one text height above the baseline to
        // 12 px below it; the corner radius is 10 + 18 = 28.
        Rect rectMax = new Rect(10, (int) (yMax-textSize),160, (int) (yMax + 12));
        RectF rectFMax = new RectF(rectMax);
        canvas.drawRoundRect(rectFMax, (int)(10+textSize/2), (int)(10+textSize/2), paintTextBacground);

        paintTextBacground.setColor(ContextCompat.getColor(context,R.color.map_low));
        Rect rectMin = new Rect(10, (int) (yMin-textSize),160, (int) (yMin + 12));
        RectF rectFMin = new RectF(rectMin);
        canvas.drawRoundRect(rectFMin, (int)(10+textSize/2), (int)(10+textSize/2), paintTextBacground);

        // This switch runs after the badges so the white text lands on top; the previous switch
        // left paintText grey, so each case sets white again.
        switch (mType){
            case TYPE_COMPREHENSIVE:
                paintText.setColor(Color.WHITE);
                // The int cast truncates, so 35.9 shows as max35.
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
            case TYPE_PM25:
                paintText.setColor(Color.WHITE);
                canvas.drawText(String.valueOf("max"+(int)realMaxValue) , totalWidth/2 , yMax, paintText);
                canvas.drawText(String.valueOf("min"+(int)minValue) , totalWidth/2 , yMin, paintText);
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
