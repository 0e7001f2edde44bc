/*
 * Draws a wide bar chart of readings: one colored bar per record, a dashed alarm line, a baseline,
 * time and day labels under the bars, and a rounded value bubble that follows a scroll position
 * fed in from outside. The constructor stores the lists and limits, then calls init. init sizes
 * the view from the record count and stores each record's bar top back into the record as a Point.
 * onDraw paints lines, labels and bars from those points. setScrollOffset maps the scroll position
 * to an x coordinate, picks the current item and redraws, and drawPoint reads that state to place
 * the bubble.
 */
package com.brinetra.all.widget.linechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.brinetra.all.R;
import com.brinetra.all.util.StringUtil;

import java.text.DecimalFormat;
import java.util.List;

public class MyChartViewRect extends View implements MyBaseChatView {


    private List<MyDataItem> recordList;
    private List<MyTimeItem> dateStrs;

    //paint for line
    private Paint paintScaleAlarm; // alarm scale line
    private Paint paintVerticalLine;

    //paint for text
    private Paint paintTextDate;
    private Paint paintTextWhite;
    private Paint paintTextBacground;

    //paint for circle
    private Paint paintCircleNormal;
    private Paint paintCircleMid;
    private Paint paintCircleHigh;
    private Paint paintCircleGray;
    private Paint paintCircleGrayDark;

    /**
     * Replaced by the record count in init; ITEM_WIDTH is the horizontal pitch in pixels given to
     * each record.
     */
    private int ITEM_SIZE = 24;
    private int ITEM_WIDTH = 120;
    private int MARGIN_LEFT_ITEM = 220;
    private int MARGIN_RIGHT_ITEM = 80;

    private int mWidth; // virtual width
    private int mHeight = 400; // virtual height

    private float textSize; // text size
    private float chartHeight; // chart height, expect height for circle and bottom text
    private int dateHeight; // baseline for the date text
    private int dateWidth; // width per date label

    private float pointRadius; // circle radius, 0.3 time tb
    private float pointHorizontalOffSet; // item width half
    private float pointVerticalOffSet; // point bottom margin, 0.8 time tb


    //高温报警值
    private float alarmValue;
    //低温报警值
    private float alterValue;
    //最大温度
    private float maxValue;

    private int mType;
    private static final int TYPE_COMPREHENSIVE = 0;
    private static final int TYPE_CH2O = 1;
    private static final int TYPE_TVOC = 2;
    private static final int TYPE_PM25 = 3;
    private static final int TYPE_TEMP = 4;
    private static final int TYPE_HUM = 5;
    private Context context;

    private DecimalFormat mDoubleFormat;
    private DecimalFormat mSingleFormat;

    public MyChartViewRect(Context context, List<MyDataItem> list, List<MyTimeItem> dateStrs, float alterValue, float alarmValue, float maxValue, int type) {
        super(context);
        this.context = context;
        this.recordList = list;
        this.dateStrs = dateStrs;
        this.alterValue = alterValue;
        this.alarmValue = alarmValue;
        this.maxValue = maxValue;

        // The larger of maxValue and alarmValue is divided by 0.7, so that value fills 70% of the
        // chart height. For example, max 70 and alarm 100 give a top of about 142.86.
        if(maxValue < alarmValue){
            this.maxValue = alarmValue/0.7f;
        }else{
            this.maxValue = maxValue/0.7f;
        }
        this.mType = type;
        mDoubleFormat = new DecimalFormat("0.00");
        mSingleFormat = new DecimalFormat("0.0");
        init();
    }

    private float tb;
    /**
     * Derives every layout size from recordList and the y400 dimension; when recordList is null it
     * returns at once, leaving mHeight at 400 and mWidth at 0.
     */
    private void init() {

        if (recordList == null) {
            return;
        }
        mHeight = (int) context.getResources().getDimension(R.dimen.y400);
        ITEM_SIZE = recordList.size();
        // Left margin plus right margin plus one pitch per record, e.g. 24 records give 220 + 80 +
        // 24 * 120 = 3180 px.
        mWidth = MARGIN_LEFT_ITEM + MARGIN_RIGHT_ITEM + ITEM_SIZE * ITEM_WIDTH;
        chartHeight = mHeight * 9 / 10;
        dateHeight = mHeight * 19 / 20;
        // dateStrs must hold at least one entry, since its size is a divisor here; 24 records with
        // 6 labels give 480 px per label slot.
        dateWidth = ITEM_SIZE*ITEM_WIDTH / dateStrs.size();

        // With tb at 30: text size 36, half pitch 60, vertical offset 24 and radius 9.
        tb = 30f;
        textSize = tb*1.2F;
        pointHorizontalOffSet = ITEM_WIDTH / 2;
        pointVerticalOffSet = tb * 0.8F;
        pointRadius = tb * 0.3F;

        float tempHigh = maxValue;
        float tempLow = 0;
        // Pixels per unit of value, with zero as the bottom; scale falls back to 1 when maxValue
        // is 0, which avoids dividing by zero.
        float scale = tempHigh == tempLow ? 1 : (chartHeight / tempHigh);
        for (int i = 0; i < recordList.size(); i++) {
            float dx = i * ITEM_WIDTH + (pointHorizontalOffSet) + MARGIN_LEFT_ITEM;
            // The bar baseline sits at chartHeight - 48. With mHeight 400, chartHeight is 360; a
            // value of 100 against a top of 142.86 rises 252 px, giving y = 60.
            float dy = chartHeight - recordList.get(i).getTemperature() * scale - pointVerticalOffSet*2;
            recordList.get(i).setTempPoint(new Point((int) dx, (int) dy));
        }

        initPaint();
    }

    /**
     * Builds every paint once. drawPoint and drawDate later change the colors of some of these
     * paints in place, so the colors can carry over between draws.
     */
    private void initPaint() {

        // create paint for scale, dash and gap length is 5
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
        paintScaleAlarm = new Paint();
        paintScaleAlarm.setStyle(Paint.Style.STROKE);
        paintScaleAlarm.setColor(ContextCompat.getColor(context, R.color.alert_exceed_high));
        paintScaleAlarm.setStrokeWidth(2);
        paintScaleAlarm.setPathEffect(dashPathEffect);

        paintVerticalLine = new Paint();
        paintVerticalLine.setStyle(Paint.Style.STROKE);
        paintVerticalLine.setColor(ContextCompat.getColor(context, R.color.alert_exceed_high));
        paintVerticalLine.setStrokeWidth(2);
        paintVerticalLine.setPathEffect(dashPathEffect);
        // create paint for date common text
        paintTextDate = new Paint();
        paintTextDate.setAntiAlias(true);
        paintTextDate.setColor(ContextCompat.getColor(context, R.color.text_color));
        paintTextDate.setTextSize(textSize);
        paintTextDate.setTextAlign(Align.CENTER);
        paintTextDate.setStyle(Paint.Style.FILL);

        paintTextWhite = new Paint();
        paintTextWhite.setAntiAlias(true);
        paintTextWhite.setColor(ContextCompat.getColor(context, R.color.white));
        paintTextWhite.setTextSize(textSize);
        paintTextWhite.setTextAlign(Align.CENTER);
        paintTextWhite.setStyle(Paint.Style.FILL);

        paintTextBacground = new Paint();
        paintTextBacground.setAntiAlias(true);
        paintTextBacground.setColor(ContextCompat.getColor(context, R.color.map_low));
        paintTextBacground.setTextSize(textSize);
        paintTextBacground.setTextAlign(Align.LEFT);
        paintTextBacground.setStyle(Paint.Style.FILL);

        // create paint for temperature bars
        paintCircleNormal = new Paint();
        paintCircleNormal.setColor(ContextCompat.getColor(context, R.color.map_low));

        paintCircleNormal.setShadowLayer(pointRadius / 2F, 0, 1, Color.GRAY);
        paintCircleMid = new Paint();
        paintCircleMid.setColor(ContextCompat.getColor(context, R.color.map_mid));
        paintCircleMid.setShadowLayer(pointRadius / 2F, 0, 1, Color.GRAY);
        paintCircleHigh = new Paint();
        paintCircleHigh.setColor(ContextCompat.getColor(context, R.color.map_high));
        paintCircleHigh.setShadowLayer(pointRadius / 2F, 0, 1, Color.GRAY);
        paintCircleGray = new Paint();
        paintCircleGray.setColor(ContextCompat.getColor(context, R.color.gray_8a));
        paintCircleGray.setShadowLayer(pointRadius / 2F, 0, 1, Color.GRAY);
        paintCircleGrayDark = new Paint();
        paintCircleGrayDark.setColor(ContextCompat.getColor(context, R.color.gray_d9));
        paintCircleGrayDark.setShadowLayer(pointRadius / 2F, 0, 1, Color.GRAY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the parent's measure specs and always reports the full computed chart size.
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bars are drawn last so they cover the baseline and the alarm line.
        drawLine(canvas);
        drawDate(canvas);
        drawPoint(canvas);
    }

    private void drawLine(Canvas canvas) {
        // draw scale line
        Path pathScale = new Path();
        // Same mapping as the bar tops in init, using the scaled maxValue.
        float y = chartHeight - ((chartHeight)/maxValue)*alarmValue - pointVerticalOffSet*2;
        // The alarm line is drawn as two dashed halves that meet at the midpoint of the drawn
        // width, which excludes the right margin.
        pathScale.moveTo(0, y);
        pathScale.lineTo((mWidth-MARGIN_RIGHT_ITEM)/2, y);
        canvas.drawPath(pathScale, paintScaleAlarm);

        pathScale.reset();
        pathScale.moveTo((mWidth-MARGIN_RIGHT_ITEM)/2, y);
        pathScale.lineTo(mWidth-MARGIN_RIGHT_ITEM, y);
        canvas.drawPath(pathScale, paintScaleAlarm);


        // The baseline sits one pixel below the bar bottoms and spans the full width in the date
        // text color.
        canvas.drawLine(0, chartHeight - pointVerticalOffSet*2 + 1, mWidth, chartHeight - pointVerticalOffSet*2 + 1, paintTextDate);
    }

    private void drawPoint(Canvas canvas) {
        if (recordList.isEmpty()) {
            return;
        }
        // draw temperature bars
        for (int i = 0; i < recordList.size(); i++) {
            // Type 0 records get no bar, and no bubble when they are the current item; types 1 to
            // 3 use the normal color, 4 the mid color and 5 the high color, and any other type
            // draws nothing.
            if( recordList.get(i).getType() == 0){
                continue;
            }
            float cx = recordList.get(i).getTempPoint().x;
            float cy = recordList.get(i).getTempPoint().y;

            // A 24 px wide bar centered on the record's x, running from its precomputed top down
            // to the baseline.
            Rect b = new Rect((int)(cx-12), (int)(cy), (int)(cx+12), (int)(chartHeight - pointVerticalOffSet*2));
            RectF rect = new RectF(b);

            if(recordList.get(i).getType() == 1 ){
                canvas.drawRect(rect, paintCircleNormal);
            }else if(recordList.get(i).getType() == 2 ){
                canvas.drawRect(rect, paintCircleNormal);
            }else if(recordList.get(i).getType() == 3 ){
                canvas.drawRect(rect, paintCircleNormal);
            }else if(recordList.get(i).getType() == 4 ){
                canvas.drawRect(rect, paintCircleMid);
            }else if(recordList.get(i).getType() == 5 ){
                canvas.drawRect(rect, paintCircleHigh);
            }

        }

        if( recordList.get(currentItemIndex).getType() == 0){
            return;
        }
        // The bubble's bottom sits 10 px above the interpolated bar height at the scroll x, and
        // its top is one text height plus 10 px higher, clamped to 0 so it stays in view.
        int top = getTempBarY() - 10;
        int left = getScrollBarX();
        top = top - (int) textSize - 10;
        if(top <= 0){
            top = 0;
        }

        // The bubble starts at the scroll x and is one item pitch wide. With a height of textSize
        // + 10, the corner radius of half that height makes the ends fully round.
        int right = getScrollBarX() + ITEM_WIDTH;
        int bottom = (int) textSize + top + 10;
        // For types outside 1 to 5, the bubble keeps whatever color an earlier frame left on
        // paintTextBacground.
        if(recordList.get(currentItemIndex).getType() == 1 ){
            paintTextBacground.setColor(ContextCompat.getColor(context, R.color.map_low));
            paintVerticalLine.setColor(ContextCompat.getColor(context, R.color.map_low));
        }else if(recordList.get(currentItemIndex).getType() == 2 ){
            paintTextBacground.setColor(ContextCompat.getColor(context, R.color.map_low));
            paintVerticalLine.setColor(ContextCompat.getColor(context, R.color.map_low));
        }else if(recordList.get(currentItemIndex).getType() == 3 ){
            paintTextBacground.setColor(ContextCompat.getColor(context, R.color.map_low));
            paintVerticalLine.setColor(ContextCompat.getColor(context, R.color.map_low));
        }else if(recordList.get(currentItemIndex).getType() == 4 ){
            paintTextBacground.setColor(ContextCompat.getColor(context, R.color.map_mid));
            paintVerticalLine.setColor(ContextCompat.getColor(context, R.color.map_mid));
        }else if(recordList.get(currentItemIndex).getType() == 5 ){
            paintTextBacground.setColor(ContextCompat.getColor(context, R.color.map_high));
            paintVerticalLine.setColor(ContextCompat.getColor(context, R.color.map_high));
        }


        // draw current temperature
        Rect b = new Rect(left, top, right, bottom);
        RectF rect = new RectF(b);
        int roundRadius = (bottom - top) / 2;
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paintTextBacground);

        // mType 0 and 3 truncate the value to an integer, 1 and 2 show two decimals, and 4 and 5
        // show one; other values draw only the empty bubble.
        switch (mType){
            case 0:
            case 3:
                canvas.drawText("" + (int) recordList.get(currentItemIndex).getTemperature(),
                        left + ITEM_WIDTH / 2, top + textSize, paintTextWhite);
                break;
            case 1:
            case 2:
                canvas.drawText("" + mDoubleFormat.format(recordList.get(currentItemIndex).getTemperature()),
                        left + ITEM_WIDTH / 2, top + textSize, paintTextWhite);
                break;
            case 4:
                canvas.drawText("" + mSingleFormat.format(recordList.get(currentItemIndex).getTemperature()),
                        left + ITEM_WIDTH / 2, top + textSize, paintTextWhite);
                break;
            case 5:
                canvas.drawText("" + mSingleFormat.format(recordList.get(currentItemIndex).getTemperature()),
                        left + ITEM_WIDTH / 2, top + textSize, paintTextWhite);
                break;
        }

    }

    /**
     * Label slot i is centered at 220 + (i + 0.5) * dateWidth. When a day string is present, a
     * small dot at the slot's left edge and the day text one line lower are drawn in the primary
     * color. paintTextDate is then reset, because the time labels and the baseline share it.
     */
    private void drawDate(Canvas canvas) {
        // draw date labels
        for (int i = 0; i < dateStrs.size(); i++) {
            // draw x axis label
            canvas.drawText(dateStrs.get(i).getTime(), i*dateWidth+dateWidth*0.5F + MARGIN_LEFT_ITEM, dateHeight - pointVerticalOffSet, paintTextDate);
            if (!StringUtil.isBlank(dateStrs.get(i).getDay())) {
                paintTextDate.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
                canvas.drawCircle(i*dateWidth + MARGIN_LEFT_ITEM+8, dateHeight - textSize / 2 + 4 - pointVerticalOffSet, pointRadius / 2, paintTextDate);
                canvas.drawText(dateStrs.get(i).getDay(), i*dateWidth + dateWidth*0.5F + MARGIN_LEFT_ITEM, dateHeight + textSize + 2 - pointVerticalOffSet, paintTextDate);
                paintTextDate.setColor(ContextCompat.getColor(context, R.color.text_color));
            }
        }
    }


    private int currentItemIndex = 0;
    private int maxScrollOffset = 0;
    private int scrollOffset = 0;

    /**
     * update the scroll position and redraw the current item
     *
     * @param scrollOffset
     * @param maxScrollOffset
     */
    @Override
    public void setScrollOffset(int scrollOffset, int maxScrollOffset) {
        this.maxScrollOffset = maxScrollOffset;
        this.scrollOffset = scrollOffset;
        currentItemIndex = calculateItemIndex(scrollOffset);
        invalidate();
    }

    /**
     * Rounds the scroll x to the nearest item: item i is chosen while the offset from the left
     * margin is below 60 + 120 * i. For example, x 1600 gives offset 1380, which picks item 12.
     * Past the end it returns the last item.
     */
    private int calculateItemIndex(int scrollOffset) {
        int sbx = getScrollBarX();
        int inner_index = MARGIN_LEFT_ITEM - ITEM_WIDTH / 2;
        for (int i = 0; i < ITEM_SIZE; i++) {
            inner_index += ITEM_WIDTH;
            if (sbx < inner_index) {
                return i;
            }
        }
        return ITEM_SIZE - 1;
    }

    /**
     * Maps scrollOffset in 0..maxScrollOffset linearly onto the item x range. With 24 items and 50
     * of 100, this gives 23 * 120 * 50 / 100 + 220 = 1600. Multiplying before dividing keeps the
     * integer precision, and a zero maximum pins the result to the left margin.
     */
    private int getScrollBarX() {
        if (maxScrollOffset == 0) {
            return MARGIN_LEFT_ITEM;
        }
        return (ITEM_SIZE - 1) * ITEM_WIDTH * scrollOffset / maxScrollOffset + MARGIN_LEFT_ITEM;
    }

    /**
     * Unlike calculateItemIndex, this floors to the item at or left of the scroll x and blends
     * linearly toward the next bar top, so the bubble glides between bars. With x 1600 it uses
     * items 11 and 12 with fraction 60 / 120, i.e. halfway.
     */
    private int getTempBarY() {
        int sbx = getScrollBarX();
        int inner_index = MARGIN_LEFT_ITEM;
        Point left = null;
        int j = 0;
        for (; j < ITEM_SIZE; j++) {
            inner_index += ITEM_WIDTH;
            if (sbx < inner_index) {
                left = recordList.get(j).getTempPoint();
                break;
            }
        }

        // interpolate between the found item and the next one
        j = j + 1;
        if (j < ITEM_SIZE && left != null) {
            Point right = recordList.get(j).getTempPoint();
            int o = (sbx - MARGIN_LEFT_ITEM) % ITEM_WIDTH;
            return (int) (left.y + ((o) * 1.0 / ITEM_WIDTH) * (right.y - left.y));
        }

        // Reached for the last item or past the end, so recordList must not be empty here.
        return recordList.get(ITEM_SIZE - 1).getTempPoint().y;
    }

}
