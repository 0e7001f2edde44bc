// Stand-in for the Doodle library (not served by any registry): only the members this app calls.
package cn.hzw.doodle;

import android.view.MotionEvent;

import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleItem;
import cn.hzw.doodle.core.IDoodleSelectableItem;

/**
 * Outside edit mode a scroll draws a stroke and a tap a dot; in edit mode a tap selects the stroke
 * under the finger (or clears the selection) and a scroll does nothing.
 */
public class DoodleOnTouchGestureListener {
    public interface ISelectionListener {
        void onSelectedItem(IDoodle doodle, IDoodleSelectableItem selectableItem, boolean selected);

        void onCreateSelectableItem(IDoodle doodle, float x, float y);
    }

    private final DoodleView mDoodle;
    private final ISelectionListener mSelectionListener;
    private DoodlePath mCurrent;
    private IDoodleSelectableItem mSelected;
    private boolean mSupportScaleItem = true;

    public DoodleOnTouchGestureListener(DoodleView doodle, ISelectionListener listener) {
        mDoodle = doodle;
        mSelectionListener = listener;
    }

    public void onScrollBegin(MotionEvent e, float downX, float downY) {
        if (mDoodle.isEditMode()) return;
        mCurrent = new DoodlePath(mDoodle.getColor(), mDoodle.getPen(), mDoodle.getSize(), mDoodle.toX(downX), mDoodle.toY(downY));
        mDoodle.setPreviewItem(mCurrent);
    }

    public void onScroll(MotionEvent e) {
        if (mCurrent == null) return;
        mCurrent.lineTo(mDoodle.toX(e.getX()), mDoodle.toY(e.getY()));
        mDoodle.refresh();
    }

    public void onScrollEnd(MotionEvent e) {
        if (mCurrent == null) return;
        mDoodle.setPreviewItem(null);
        mDoodle.addItem(mCurrent);
        mCurrent = null;
    }

    public void onSingleTapUp(MotionEvent e) {
        float x = mDoodle.toX(e.getX()), y = mDoodle.toY(e.getY());
        if (!mDoodle.isEditMode()) {
            mDoodle.addItem(new DoodlePath(mDoodle.getColor(), mDoodle.getPen(), mDoodle.getSize(), x, y));
            return;
        }
        IDoodleSelectableItem hit = null;
        for (int i = mDoodle.getAllItem().size() - 1; i >= 0 && hit == null; i--) {
            IDoodleItem item = mDoodle.getAllItem().get(i);
            if (item instanceof IDoodleSelectableItem && ((IDoodleSelectableItem) item).contains(x, y)) hit = (IDoodleSelectableItem) item;
        }
        if (hit != null) setSelectedItem(hit);
        else if (mSelected != null) setSelectedItem(null);
        else if (mSelectionListener != null) mSelectionListener.onCreateSelectableItem(mDoodle, x, y);
    }

    public void setSupportScaleItem(boolean support) {
        mSupportScaleItem = support;
    }

    public IDoodleSelectableItem getSelectedItem() {
        return mSelected;
    }

    public void setSelectedItem(IDoodleSelectableItem item) {
        IDoodleSelectableItem old = mSelected;
        if (old == item) return;
        mSelected = item;
        if (old != null) {
            old.setSelected(false);
            if (mSelectionListener != null) mSelectionListener.onSelectedItem(mDoodle, old, false);
        }
        if (item != null) {
            item.setSelected(true);
            if (mSelectionListener != null) mSelectionListener.onSelectedItem(mDoodle, item, true);
        }
        mDoodle.refresh();
    }

    /** The picture is always shown fitted, so centring only redraws it. */
    public void center() {
        mDoodle.refresh();
    }
}
