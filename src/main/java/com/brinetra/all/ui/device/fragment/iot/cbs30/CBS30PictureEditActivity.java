/*
 * Lets the user draw over a picture and send the edited picture back on the event bus. The picture
 * is not passed in at start: initData shows a dialog and subscribes to ReportPictureEvent, and an
 * event hides the dialog and builds the doodle view around its bitmap, so mDoodle and the drawing
 * views stay null until then. mRecall undoes the last item and parks it in mMapTemp, mClear puts
 * parked items back in reverse order, and the four drawLine buttons pick pen sizes 40, 60, 70 and
 * 80. Saving posts a new ReportPictureEvent with the result and finishes the activity.
 */
package com.brinetra.all.ui.device.fragment.iot.cbs30;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.BindViews;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.hzw.doodle.DoodleColor;
import cn.hzw.doodle.DoodleOnTouchGestureListener;
import cn.hzw.doodle.DoodleTouchDetector;
import cn.hzw.doodle.DoodleView;
import cn.hzw.doodle.IDoodleListener;
import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleColor;
import cn.hzw.doodle.core.IDoodleItem;
import cn.hzw.doodle.core.IDoodleItemListener;
import cn.hzw.doodle.core.IDoodlePen;
import cn.hzw.doodle.core.IDoodleSelectableItem;
import cn.hzw.doodle.core.IDoodleShape;
import cn.hzw.doodle.core.IDoodleTouchDetector;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.bus.ReportPictureEvent;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CBS30PictureEditActivity extends BaseTitleActivity  {

    /**
     * Pen size buttons in order 40, 60, 70 and 80; exactly one is selected at a time.
     */
    @BindViews({R.id.drawLine1, R.id.drawLine2, R.id.drawLine3, R.id.drawLine4})
    public List<ImageView> mDrawLines;

    /**
     * Undo button; its selected state shows whether any item is on the canvas.
     */
    @BindView(R.id.undn1)
    public ImageView mRecall;

    /**
     * Redo button; its selected state shows whether parked items are waiting in mMapTemp.
     */
    @BindView(R.id.undn2)
    public ImageView mClear;

    @BindView(R.id.doodle_container)
    public FrameLayout mContainer;

    private DoodleView mDoodleView;
    private DoodleOnTouchGestureListener mTouchGestureListener;

    private IDoodle mDoodle;
    private Bitmap mBitmap;
    /**
     * Undone items keyed by undo order, with key count-1 holding the most recent. Undoing C then B
     * stores C at 0 and B at 1 with count 2; redo adds B back, then C.
     */
    private Map<Integer, IDoodleItem> mMapTemp = new HashMap<>();
    private int count = 0;
    private Disposable disposable;
    private static final int DEFAULT_LINE_WIDTH = 40;

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(getString(R.string.ibs_picture_edit_title));
        getRightTextView().setText(getString(R.string.save));
        getRightTextView().setTextSize(15);
        mRecall.setOnClickListener(this);
        mClear.setOnClickListener(this);
        mDrawLines.get(0).setOnClickListener(this);
        mDrawLines.get(1).setOnClickListener(this);
        mDrawLines.get(2).setOnClickListener(this);
        mDrawLines.get(3).setOnClickListener(this);
        // Preselects the size-70 button to match the size onReady sets.
        mDrawLines.get(2).setSelected(true);
        getRightTextView().setOnClickListener(this);
        registerEvent();
        // The dialog stays up until a ReportPictureEvent arrives.
        showDialog();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this no event can build another doodle view for the closed activity.
        unSubscribeRxBus(disposable);
        if (mMapTemp != null) {
            mMapTemp.clear();
        }

    }

    @Override
    public void onClick(View v) {
        if (v == getLeftLL()) {
            finish();
        }

        if (v == mRecall) {
            // Nothing to undo when the item list is empty. The top item is stored before undo()
            // removes it, so mClear can add it back.
            if (mDoodle.getAllItem().size() <= 0) return;
            mMapTemp.put(count, mDoodle.getAllItem().get(mDoodle.getAllItem().size() - 1));
            count++;
            // A parked item now exists, so redo becomes available.
            mClear.setSelected(true);
            mDoodle.undo();

            if (mDoodle.getAllItem().size() <= 0) {
                mRecall.setSelected(false);
            }
        }

        if (v == mClear) {

            if (mMapTemp.size() > 0) {
                // Adds straight into the list from getAllItem() and redraws. The map entry stays;
                // count moves below it, and the whole map is cleared when count reaches 0, e.g.
                // two undos give count 2, two redos bring it to 0 and empty the map.
                mDoodle.getAllItem().add(mMapTemp.get(count - 1));
                mDoodle.refresh();
                count--;
            }
            if (count <= 0) {
                count = 0;
                mMapTemp.clear();
                mClear.setSelected(false);
            }

            // Undo availability follows whether any item is left on the canvas.
            if (mDoodle.getAllItem().size() <= 0) {
                mRecall.setSelected(false);
            } else {
                mRecall.setSelected(true);
            }
        }

        // When an item is selected, DoodleViewWrapper.setSize also resizes that item.
        if (v == mDrawLines.get(0)) {
            mDoodle.setSize(40);
            resetStatus(0);
        }

        if (v == mDrawLines.get(1)) {
            mDoodle.setSize(60);
            resetStatus(1);
        }

        if (v == mDrawLines.get(2)) {
            mDoodle.setSize(70);
            resetStatus(2);
        }

        if (v == mDrawLines.get(3)) {
            mDoodle.setSize(80);
            resetStatus(3);
        }

        if (v == getRightTextView()) {
            // save() reports back through onSaved in initBitmap, which posts the result and closes
            // the screen.
            mDoodle.save();
        }
    }

    /**
     * Clears every size button, then selects the one at the given index.
     */
    private void resetStatus(int status) {
        for (ImageView imageView : mDrawLines) {
            imageView.setSelected(false);
        }
        mDrawLines.get(status).setSelected(true);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_cbspicture_edit;
    }

    /**
     * No presenter is used.
     */
    @Override
    public Object newP() {
        return null;
    }

    private void registerEvent() {
        // Each ReportPictureEvent replaces mBitmap and builds a new doodle view from it, added to
        // mContainer.
        disposable = BusProvider.getBus().toFlowable(ReportPictureEvent.class)
                .subscribe(new Consumer<ReportPictureEvent>() {
                    @Override
                    public void accept(ReportPictureEvent event) throws Exception {
                        dissDialog();
                        mBitmap = event.getBt();
                        initBitmap();
                    }
                });
    }

    private void initBitmap() {
        // mDoodle and mDoodleView are the same wrapper object, typed once as IDoodle for drawing
        // calls and once as the view for edit mode and layout.
        mDoodle = mDoodleView = new DoodleViewWrapper(this, mBitmap, new IDoodleListener() {
            @Override
            public void onSaved(IDoodle doodle, Bitmap bitmap, Runnable runnable) {
                BusProvider.getBus().post(new ReportPictureEvent(bitmap));
                finish();
            }

            @Override
            public void onReady(IDoodle doodle) {
                // Starting color and size 70, matching the button preselected in initData.
                mDoodle.setColor(new DoodleColor(Color.parseColor("#00BFBD")));
                mDoodle.setSize(70f);
            }
        }, null);
        mTouchGestureListener = new DoodleOnTouchGestureListener(mDoodleView, new DoodleOnTouchGestureListener.ISelectionListener() {
            IDoodleItemListener mIDoodleItemListener = new IDoodleItemListener() {
                @Override
                public void onPropertyChanged(int property) {
                }
            };

            // Pen, color and size in use before the first selection; captured only when null and
            // given back once nothing is selected.
            IDoodlePen mLastPen = null;
            IDoodleColor mLastColor = null;
            Float mSize = null;

            @Override
            public void onSelectedItem(IDoodle doodle, IDoodleSelectableItem selectableItem, boolean selected) {
                if (selected) {
                    if (mLastPen == null) {
                        mLastPen = mDoodle.getPen();
                    }
                    if (mLastColor == null) {
                        mLastColor = mDoodle.getColor();
                    }
                    if (mSize == null) {
                        mSize = mDoodle.getSize();
                    }
                    // Selecting an item enters edit mode and loads that item's pen, color and
                    // size, so the size buttons then resize the item.
                    mDoodleView.setEditMode(true);
                    mDoodle.setPen(selectableItem.getPen());
                    mDoodle.setColor(selectableItem.getColor());
                    mDoodle.setSize(selectableItem.getSize());
                    selectableItem.addItemListener(mIDoodleItemListener);

                } else {
                    selectableItem.removeItemListener(mIDoodleItemListener);
                    // Restores only once no item is selected any more, then nulls the saved values
                    // so the next selection captures fresh ones.
                    if (mTouchGestureListener.getSelectedItem() == null) {
                        if (mLastPen != null) {
                            mDoodle.setPen(mLastPen);
                            mLastPen = null;
                        }
                        if (mLastColor != null) {
                            mDoodle.setColor(mLastColor);
                            mLastColor = null;
                        }
                        if (mSize != null) {
                            mDoodle.setSize(mSize);
                            mSize = null;
                        }

                    }
                }
            }

            @Override
            public void onCreateSelectableItem(IDoodle doodle, float x, float y) {

            }
        }) {
            @Override
            public void setSupportScaleItem(boolean support) {
                super.setSupportScaleItem(support);
            }

            @Override
            public void onScrollEnd(MotionEvent event) {
                super.onScrollEnd(event);
                // When a scroll gesture ends, undo availability is set from whether any item
                // exists.
                if (mDoodle.getAllItem().size() > 0) {
                    mRecall.setSelected(true);

                } else {
                    mRecall.setSelected(false);
                }
            }
        };

        // Touches on the doodle view go through mTouchGestureListener, which drives selection and
        // the undo button.
        DoodleTouchDetector detector = new DoodleTouchDetector(getApplicationContext(), mTouchGestureListener);
        mDoodleView.setDefaultTouchDetector(detector);
        mContainer.addView(mDoodleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 画笔尺寸改变时同步到选中的item，编辑模式切换时保存并恢复绘制范围设置
     */
    private class DoodleViewWrapper extends DoodleView {

        public DoodleViewWrapper(Context context, Bitmap bitmap, IDoodleListener doodleListener) {
            super(context, bitmap, doodleListener);
        }

        public DoodleViewWrapper(Context context, Bitmap bitmap, IDoodleListener doodleListener, IDoodleTouchDetector touchDetector) {
            super(context, bitmap, doodleListener, touchDetector);
        }

        @Override
        public void setPen(IDoodlePen pen) {
            super.setPen(pen);

        }

        @Override
        public void setShape(IDoodleShape shape) {
            super.setShape(shape);

        }

        @Override
        public void setSize(float size) {
            // super runs first so getSize() returns the size the doodle kept, which is then copied
            // to the selected item.
            super.setSize(size);

            if (mTouchGestureListener.getSelectedItem() != null) {
                mTouchGestureListener.getSelectedItem().setSize(getSize());
            }
        }

        @Override
        public void setColor(IDoodleColor color) {
            super.setColor(color);

        }

        @Override
        public void enableZoomer(boolean enable) {
            super.enableZoomer(enable);

        }

        /**
         * Drawable-outside setting saved on entering edit mode; null until edit mode is first
         * entered, so leaving edit mode before that keeps the setting as it is.
         */
        Boolean mLastIsDrawableOutside = null;

        @Override
        public boolean undo() {
            // Clears the selection before the last item is undone.
            mTouchGestureListener.setSelectedItem(null);
            return super.undo();
        }

        @Override
        public void clear() {
            super.clear();
            mTouchGestureListener.setSelectedItem(null);
        }

        @Override
        public void setEditMode(boolean editMode) {
            // A call with the current mode does nothing, so the setting is saved once per entry
            // into edit mode.
            if (editMode == isEditMode()) return;
            super.setEditMode(editMode);
            if (editMode) {
                mLastIsDrawableOutside = mDoodle.isDrawableOutside();
                mDoodle.setIsDrawableOutside(true);
            } else {
                // Leaving edit mode restores the saved setting, recenters, reapplies the current
                // pen when nothing is selected and then drops the selection.
                if (mLastIsDrawableOutside != null)
                    mDoodle.setIsDrawableOutside(mLastIsDrawableOutside);
                mTouchGestureListener.center();
                if (mTouchGestureListener.getSelectedItem() == null) {
                    setPen(getPen());
                }
                mTouchGestureListener.setSelectedItem(null);
            }
        }
    }
}
