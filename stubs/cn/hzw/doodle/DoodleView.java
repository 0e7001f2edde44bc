// Stand-in for the Doodle library (not served by any registry): only the members this app calls.
package cn.hzw.doodle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleColor;
import cn.hzw.doodle.core.IDoodleItem;
import cn.hzw.doodle.core.IDoodlePen;
import cn.hzw.doodle.core.IDoodleShape;
import cn.hzw.doodle.core.IDoodleTouchDetector;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the picture fitted and centred and draws the items over it. Touches go to the touch
 * detector; save() renders the items onto a copy of the picture and hands it to the listener.
 */
public class DoodleView extends View implements IDoodle {
    private final Bitmap mBitmap;
    private final IDoodleListener mListener;
    private IDoodleTouchDetector mTouchDetector, mDefaultTouchDetector;
    private final List<IDoodleItem> mItems = new ArrayList<>();
    private IDoodleItem mPreview;
    private IDoodleColor mColor = new DoodleColor(Color.RED);
    private IDoodlePen mPen = DoodlePen.BRUSH;
    private IDoodleShape mShape;
    private float mSize, mScale = 1f, mTransX, mTransY;
    private boolean mEditMode, mDrawableOutside, mZoomerEnabled, mReady;

    public DoodleView(Context context, Bitmap bitmap, IDoodleListener listener) {
        this(context, bitmap, listener, null);
    }

    public DoodleView(Context context, Bitmap bitmap, IDoodleListener listener, IDoodleTouchDetector touchDetector) {
        super(context);
        mBitmap = bitmap;
        mListener = listener;
        mTouchDetector = touchDetector;
        mSize = 6 * getResources().getDisplayMetrics().density;
    }

    public void setDefaultTouchDetector(IDoodleTouchDetector detector) {
        mDefaultTouchDetector = detector;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        IDoodleTouchDetector d = mTouchDetector != null ? mTouchDetector : mDefaultTouchDetector;
        return d != null && d.onTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mBitmap != null && w > 0 && h > 0) {
            mScale = Math.min(w / (float) mBitmap.getWidth(), h / (float) mBitmap.getHeight());
            mTransX = (w - mBitmap.getWidth() * mScale) / 2;
            mTransY = (h - mBitmap.getHeight() * mScale) / 2;
        }
        if (!mReady && w > 0 && h > 0) {
            mReady = true;
            if (mListener != null) mListener.onReady(this);
        }
    }

    /** View x to picture x. */
    public float toX(float touchX) {
        return (touchX - mTransX) / mScale;
    }

    public float toY(float touchY) {
        return (touchY - mTransY) / mScale;
    }

    void setPreviewItem(IDoodleItem item) {
        mPreview = item;
        invalidate();
    }

    void addItem(IDoodleItem item) {
        mItems.add(item);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) return;
        canvas.save();
        canvas.translate(mTransX, mTransY);
        canvas.scale(mScale, mScale);
        canvas.drawBitmap(mBitmap, 0, 0, null);
        if (!mDrawableOutside) canvas.clipRect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        for (IDoodleItem item : mItems) item.draw(canvas);
        if (mPreview != null) mPreview.draw(canvas);
        canvas.restore();
    }

    @Override
    public List<IDoodleItem> getAllItem() {
        return mItems;
    }

    @Override
    public IDoodleColor getColor() {
        return mColor;
    }

    @Override
    public void setColor(IDoodleColor color) {
        mColor = color;
        invalidate();
    }

    @Override
    public IDoodlePen getPen() {
        return mPen;
    }

    @Override
    public void setPen(IDoodlePen pen) {
        mPen = pen;
        invalidate();
    }

    public void setShape(IDoodleShape shape) {
        mShape = shape;
    }

    public IDoodleShape getShape() {
        return mShape;
    }

    @Override
    public float getSize() {
        return mSize;
    }

    /** Stroke width in picture pixels. */
    @Override
    public void setSize(float size) {
        mSize = size;
        invalidate();
    }

    @Override
    public boolean isDrawableOutside() {
        return mDrawableOutside;
    }

    @Override
    public void setIsDrawableOutside(boolean drawableOutside) {
        mDrawableOutside = drawableOutside;
        invalidate();
    }

    public boolean isEditMode() {
        return mEditMode;
    }

    /** In edit mode a tap selects a stroke instead of drawing. */
    public void setEditMode(boolean editMode) {
        mEditMode = editMode;
        invalidate();
    }

    public void enableZoomer(boolean enable) {
        mZoomerEnabled = enable;
    }

    @Override
    public void refresh() {
        invalidate();
    }

    @Override
    public boolean undo() {
        if (mItems.isEmpty()) return false;
        mItems.remove(mItems.size() - 1);
        invalidate();
        return true;
    }

    public void clear() {
        mItems.clear();
        invalidate();
    }

    @Override
    public void save() {
        if (mBitmap == null) return;
        Bitmap out = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas c = new Canvas(out);
        for (IDoodleItem item : mItems) {
            boolean sel = item instanceof DoodlePath && ((DoodlePath) item).isSelected();
            if (sel) ((DoodlePath) item).setSelected(false);
            item.draw(c);
            if (sel) ((DoodlePath) item).setSelected(true);
        }
        if (mListener != null) {
            mListener.onSaved(this, out, new Runnable() {
                @Override
                public void run() {
                    invalidate();
                }
            });
        }
    }
}
