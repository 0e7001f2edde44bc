// Stand-in for the Doodle library (not served by any registry): only the members this app calls.
package cn.hzw.doodle;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import cn.hzw.doodle.core.IDoodleColor;
import cn.hzw.doodle.core.IDoodleItemListener;
import cn.hzw.doodle.core.IDoodlePen;
import cn.hzw.doodle.core.IDoodleSelectableItem;

import java.util.ArrayList;
import java.util.List;

/** One free-hand stroke, in picture coordinates. */
public class DoodlePath implements IDoodleSelectableItem {
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<IDoodleItemListener> listeners = new ArrayList<>();
    private final IDoodleColor color;
    private final IDoodlePen pen;
    private float size;
    private boolean selected;

    public DoodlePath(IDoodleColor color, IDoodlePen pen, float size, float x, float y) {
        this.color = color;
        this.pen = pen;
        this.size = size;
        path.moveTo(x, y);
        path.lineTo(x, y);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void lineTo(float x, float y) {
        path.lineTo(x, y);
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setPathEffect(null);
        if (color != null) color.config(paint);
        paint.setStrokeWidth(size);
        canvas.drawPath(path, paint);
        if (selected) {
            RectF r = bounds();
            paint.setStrokeWidth(2);
            paint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
            canvas.drawRect(r, paint);
        }
    }

    private RectF bounds() {
        RectF r = new RectF();
        path.computeBounds(r, true);
        r.inset(-size / 2, -size / 2);
        return r;
    }

    @Override
    public IDoodleColor getColor() {
        return color;
    }

    @Override
    public IDoodlePen getPen() {
        return pen;
    }

    @Override
    public float getSize() {
        return size;
    }

    @Override
    public void setSize(float size) {
        this.size = size;
        for (IDoodleItemListener l : new ArrayList<>(listeners)) l.onPropertyChanged(IDoodleItemListener.PROPERTY_SIZE);
    }

    @Override
    public void addItemListener(IDoodleItemListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    @Override
    public void removeItemListener(IDoodleItemListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public boolean contains(float x, float y) {
        return bounds().contains(x, y);
    }
}
