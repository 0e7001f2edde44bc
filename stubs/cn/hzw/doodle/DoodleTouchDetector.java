// Stand-in for the Doodle library (not served by any registry): only the members this app calls.
package cn.hzw.doodle;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import cn.hzw.doodle.core.IDoodleTouchDetector;

/** Splits a touch sequence into a tap or a scroll (begin, moves, end) for the gesture listener. */
public class DoodleTouchDetector implements IDoodleTouchDetector {
    private final DoodleOnTouchGestureListener mListener;
    private final int mSlop;
    private float mDownX, mDownY;
    private boolean mScrolling;

    public DoodleTouchDetector(Context context, DoodleOnTouchGestureListener listener) {
        mListener = listener;
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = e.getY();
                mScrolling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mScrolling && Math.hypot(e.getX() - mDownX, e.getY() - mDownY) > mSlop) {
                    mScrolling = true;
                    mListener.onScrollBegin(e, mDownX, mDownY);
                }
                if (mScrolling) mListener.onScroll(e);
                break;
            case MotionEvent.ACTION_UP:
                if (mScrolling) mListener.onScrollEnd(e);
                else mListener.onSingleTapUp(e);
                mScrolling = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mScrolling) mListener.onScrollEnd(e);
                mScrolling = false;
                break;
            default:
                break;
        }
        return true;
    }
}
