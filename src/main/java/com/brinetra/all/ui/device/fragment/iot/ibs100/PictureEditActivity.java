/*
 * Lets the user draw over a bitmap that arrives on the event bus, then sends the edited picture
 * back the same way. initData wires the buttons and subscribes to ReportPictureEvent. When the
 * event arrives, initBitmap wraps the bitmap in a DoodleViewWrapper, attaches the gesture listener
 * and adds the view to the container. Undo stores the newest item in mMapTemp under a running
 * counter, and the restore button adds it back; the selected state of the two buttons shows which
 * action is available. Saving posts the result bitmap as a new ReportPictureEvent and closes the
 * screen.
 */
package com.brinetra.all.ui.device.fragment.iot.ibs100;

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

public class PictureEditActivity extends BaseTitleActivity {
    @BindView(R.id.doodle_container)
    public FrameLayout mContainer;

    @BindView(R.id.undn1)
    public ImageView mRecall;
    @BindView(R.id.undn2)
    public ImageView mClear;
    @BindViews({R.id.drawLine1, R.id.drawLine2, R.id.drawLine3, R.id.drawLine4})
    public List<ImageView> mDrawLines;

    /**
     * Picture from the most recent ReportPictureEvent; it is the base image for the doodle view.
     */
    private Bitmap mBitmap;
    /**
     * Set in initBitmap to the same object as mDoodleView, and null until the bus event arrives.
     */
    private IDoodle mDoodle;
    private Disposable disposable;
    /**
     * Undone items keyed 0, 1, 2… in undo order, with count as the next free key, so count - 1 is
     * the most recently undone item. For example, two undos store keys 0 and 1 and leave count at
     * 2; one restore then re-adds key 1 and drops count to 1.
     */
    private Map<Integer, IDoodleItem> mMapTemp = new HashMap<>();
    private int count = 0;

    private DoodleView mDoodleView;
    private DoodleOnTouchGestureListener mTouchGestureListener;
    private static final int DEFAULT_LINE_WIDTH = 40;

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(getString(R.string.ibs_picture_edit_title));
        getRightTextView().setText(getString(R.string.save));

        mRecall.setOnClickListener(this);
        mClear.setOnClickListener(this);
        mDrawLines.get(0).setOnClickListener(this);
        mDrawLines.get(1).setOnClickListener(this);
        mDrawLines.get(2).setOnClickListener(this);
        mDrawLines.get(3).setOnClickListener(this);
        // Pre-selects the third width button, which matches the size 70 that onReady applies.
        mDrawLines.get(2).setSelected(true);
        getRightTextView().setOnClickListener(this);
        registerEvent();

        // The dialog stays up until the picture event arrives and the subscriber dismisses it.
        showDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the bus subscription so that events posted after the screen is gone no longer
        // reach it.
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
            // Nothing to undo when the doodle has no items.
            if (mDoodle.getAllItem().size() <= 0) return;
            // Keeps the last item before undo removes it, so the restore button can add it back.
            mMapTemp.put(count, mDoodle.getAllItem().get(mDoodle.getAllItem().size() - 1));
            count++;
            // Restore becomes available because at least one item is now stored.
            mClear.setSelected(true);
            mDoodle.undo();
            // Dims the undo button once the last item is gone.
            if (mDoodle.getAllItem().size() <= 0) {
                mRecall.setSelected(false);
            }
        }
        if (v == mClear) {
            //还可以去显示已经撤回的view
            if (mMapTemp.size() > 0) {
                // Re-adds the most recently undone item and redraws. The map entry itself stays
                // until count reaches zero, when the whole map is cleared.
                mDoodle.getAllItem().add(mMapTemp.get(count - 1));
                mDoodle.refresh();
                count--;
            }
            // Once every stored item has been restored, the counter and map reset and the restore
            // button dims.
            if (count <= 0) {
                count = 0;
                mMapTemp.clear();
                mClear.setSelected(false);
            }
            // Undo is enabled exactly when the doodle holds items again.
            if (mDoodle.getAllItem().size() <= 0) {
                mRecall.setSelected(false);
            } else
                mRecall.setSelected(true);
        }

        // Width buttons 1 to 4 map to sizes 40, 60, 70 and 80, and resetStatus highlights the
        // chosen one.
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
        // save() leads to onSaved in initBitmap, which hands the edited bitmap on and closes the
        // screen.
        if (v == getRightTextView()) {
            mDoodle.save();
        }
    }

    /**
     * Clears the selection on all width buttons, then selects the one at index, so exactly one
     * stays highlighted.
     */
    private void resetStatus(int index) {
        for (ImageView view : mDrawLines) {
            view.setSelected(false);
        }
        mDrawLines.get(index).setSelected(true);
    }

    private void registerEvent() {
        // Each ReportPictureEvent dismisses the loading dialog and rebuilds the doodle from the
        // event's bitmap.
        disposable = BusProvider.getBus().toFlowable(ReportPictureEvent.class).subscribe(new Consumer<ReportPictureEvent>() {
            @Override
            public void accept(ReportPictureEvent reportPictureEvent) throws Exception {
                dissDialog();
                mBitmap = reportPictureEvent.getBt();

                initBitmap();

            }
        });
    }

    private void initBitmap() {

        // Assigns one wrapper to both fields, so calls through mDoodle go through the wrapper's
        // overrides, such as setSize.
        mDoodle = mDoodleView = new DoodleViewWrapper(this, mBitmap, new IDoodleListener() {
            @Override
            public void onSaved(IDoodle doodle, Bitmap bitmap, Runnable runnable) {
                // Sends the edited bitmap back as a ReportPictureEvent; the runnable argument is
                // not run here.
                BusProvider.getBus().post(new ReportPictureEvent(bitmap));
                finish();
            }

            @Override
            public void onReady(IDoodle doodle) {
                // Initial pen colour and width, applied once the doodle view reports that it is
                // ready.
                mDoodle.setColor(new DoodleColor(Color.parseColor("#00BFBD")));
                mDoodle.setSize(70);
            }
        }, null);

        // Handles touch selection of existing items. Selecting one swaps the doodle's pen, colour
        // and size for the item's own, and deselecting restores them.
        mTouchGestureListener = new DoodleOnTouchGestureListener(mDoodleView, new DoodleOnTouchGestureListener.ISelectionListener() {
            IDoodlePen mLastPen = null;
            IDoodleColor mLastColor = null;
            Float mSize = null;

            IDoodleItemListener mIDoodleItemListener = new IDoodleItemListener() {
                @Override
                public void onPropertyChanged(int property) {
                }
            };

            @Override
            public void onSelectedItem(IDoodle doodle, IDoodleSelectableItem selectableItem, boolean selected) {
                if (selected) {
                    // Each value is captured only when none is held yet, so moving the selection
                    // from one item to another keeps the values from before the first selection.
                    if (mLastPen == null) {
                        mLastPen = mDoodle.getPen();
                    }
                    if (mLastColor == null) {
                        mLastColor = mDoodle.getColor();
                    }
                    if (mSize == null) {
                        mSize = mDoodle.getSize();
                    }

                    // Turns on edit mode, which the wrapper uses to allow drawing outside the
                    // picture.
                    mDoodleView.setEditMode(true);

                    mDoodle.setPen(selectableItem.getPen());
                    mDoodle.setColor(selectableItem.getColor());
                    mDoodle.setSize(selectableItem.getSize());
                    selectableItem.addItemListener(mIDoodleItemListener);

                } else {
                    selectableItem.removeItemListener(mIDoodleItemListener);

                    // Restores the remembered pen, colour and size only when no item remains
                    // selected, then clears them so the next selection captures fresh values.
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

            // After each finished scroll gesture, enables the undo button when the doodle holds
            // any item and dims it otherwise.
            @Override
            public void onScrollEnd(MotionEvent event) {
                super.onScrollEnd(event);
                if (mDoodle.getAllItem().size() > 0) {
                    mRecall.setSelected(true);
                } else {
                    mRecall.setSelected(false);
                }
            }
        };
        // Routes the doodle view's touch events through the gesture listener above.
        DoodleTouchDetector detector = new DoodleTouchDetector(getApplicationContext(), mTouchGestureListener);

        mDoodleView.setDefaultTouchDetector(detector);
        // The view is added only after the bitmap has arrived, and it fills the container.
        mContainer.addView(mDoodleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * DoodleView subclass that keeps the gesture listener's selected item in step with size
     * changes, undo, clear and edit mode.
     */
    private class DoodleViewWrapper extends DoodleView {
        Boolean mLastIsDrawableOutside = null;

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
            // Also applies the new size to the selected item, so the width buttons can resize an
            // item being edited.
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

        @Override
        public boolean undo() {
            // Drops the selection before undoing, so no removed item stays selected.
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
            // Ignores a request for the current mode, so the saved drawable-outside flag is not
            // overwritten.
            if (editMode == isEditMode()) {
                return;
            }

            super.setEditMode(editMode);
            if (editMode) {
                // Remembers the current flag and allows drawing outside the picture while editing.
                mLastIsDrawableOutside = mDoodle.isDrawableOutside();
                mDoodle.setIsDrawableOutside(true);
            } else {
                if (mLastIsDrawableOutside != null) {
                    mDoodle.setIsDrawableOutside(mLastIsDrawableOutside);
                }
                // Leaving edit mode restores the earlier flag, re-centres the picture and clears
                // the selection. When nothing was selected, setPen(getPen()) reapplies the current
                // pen first.
                mTouchGestureListener.center();

                if (mTouchGestureListener.getSelectedItem() == null) {
                    setPen(getPen());
                }
                mTouchGestureListener.setSelectedItem(null);
            }
        }

    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_picture_edit;
    }

    @Override
    public Object newP() {
        // This screen uses no presenter.
        return null;
    }
}
