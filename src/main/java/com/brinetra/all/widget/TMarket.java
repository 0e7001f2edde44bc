/*
 * Chart marker that draws, above the highlighted point, a filled downward triangle under a 48 by
 * 24 dp box in one fixed color, and writes the entry's y value in white centered in the box.
 * refreshContent stores the entry and draw reads it, so the text appears only once an entry has
 * been set. Both offset methods return null.
 */
package com.brinetra.all.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

public class TMarket implements IMarker {
    private Entry mEntry;

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        mEntry = entry;
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // New Paint objects are made on every draw call.
        Paint p = new Paint();
        p.setColor(Color.parseColor("#00BFBD"));

        Path path = new Path();
        //1，绘制三角形
        path.moveTo(posX, posY - Utils.convertDpToPixel(5));
        // Tip 5 dp above the point, base 18 dp above it and 16 dp wide.
        path.lineTo(posX - Utils.convertDpToPixel(8),  posY - Utils.convertDpToPixel(18));
        path.lineTo(posX + Utils.convertDpToPixel(8),  posY - Utils.convertDpToPixel(18));
        path.close();
        canvas.drawPath(path, p);

        //2，绘制矩形，宽48x高24
        RectF rectF = new RectF(posX - Utils.convertDpToPixel(24),  posY - Utils.convertDpToPixel(41),posX + Utils.convertDpToPixel(24),posY - Utils.convertDpToPixel(17));
        canvas.drawRect(rectF,p);

        if (mEntry != null) {
            // The float y as text, such as 12.5 giving "12.5".
            String txt = mEntry.getY()+"";
            //3，添加文字
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);

            // 字体大小
            paint.setTextSize(Utils.convertDpToPixel(10));

            float fontW = Utils.calcTextWidth(paint, txt);
            float fontH = Utils.calcTextHeight(paint, txt);

            // Centers the text in the box. At density 2 the box is 96 by 48 px, and text 40 px
            // wide and 14 px high gives x = left + 28 and a baseline 17 px above the bottom.
            float x = rectF.left + (Utils.convertDpToPixel(48) - fontW)/2;
            float y = rectF.bottom - (Utils.convertDpToPixel(24) - fontH)/2;
            canvas.drawText(txt, x, y, paint);
        }
    }

    @Override
    public MPPointF getOffset() {
        return null;
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        return null;
    }
}
