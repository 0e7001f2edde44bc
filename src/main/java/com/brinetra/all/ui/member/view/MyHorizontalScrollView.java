/*
 * Reports where a horizontal scroll settles after the finger lifts. On ACTION_UP a runnable is
 * posted that reads getScrollX every DETECT_SCROLL_DELAY ms and calls the listener once two
 * readings in a row match, while a new drag cancels the pending poll. setHandler and
 * setOnScrollListener must be called before the first touch, since the handler and listener are
 * used without checks.
 */
package com.brinetra.all.ui.member.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView {

    /**
     * Poll interval in milliseconds.
     */
    public static final int DETECT_SCROLL_DELAY = 50;

    /**
     * Last reading, kept across lifts: if a scroll settled at 240 and the next lift still reads
     * 240, the first run reports at once.
     */
    private int mCurrentScrollX = -666666;
    private Handler mHandler;
    private OnScrollListener mOnScrollListener;
    // Polls the scroll position until it stops changing, then reports it
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (getScrollX() == mCurrentScrollX) {
                mOnScrollListener.onScrollListener(mCurrentScrollX);
                mHandler.removeCallbacks(mRunnable);
            } else {
                mHandler.postDelayed(mRunnable, DETECT_SCROLL_DELAY);
            }
            // Stored after the comparison so the next run compares against this reading; readings
            // 300, 360, 360 report 360 on the third run.
            mCurrentScrollX = getScrollX();
        }
    };

    public MyHorizontalScrollView(Context context) {
        this(context, null);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // Cancels any poll still pending from an earlier lift, so it cannot report a
                // position in the middle of a drag.
                mHandler.removeCallbacks(mRunnable);
                break;
            case MotionEvent.ACTION_UP:
                mHandler.post(mRunnable);
                break;
        }
        // The base class still handles every event, so scrolling itself is unchanged.
        return super.onTouchEvent(ev);
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    public interface OnScrollListener {
        void onScrollListener(int scrollX);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }
}
