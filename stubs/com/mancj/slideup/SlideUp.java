// Stand-in for the SlideUp library (not served by any registry): only the members this app calls.
package com.mancj.slideup;

import android.animation.ValueAnimator;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * Slides a view in from (and out to) one side. Listeners get the hidden part in percent (100 =
 * fully hidden) and the visibility when it changes. The view can be dragged towards its side.
 */
public class SlideUp implements View.OnTouchListener {
    public enum State {
        HIDDEN, SHOWED
    }

    public interface Listener {
        interface Events extends Listener {
            void onSlide(float percent);

            void onVisibilityChanged(int visibility);
        }
    }

    private final View mView;
    private final List<Listener> mListeners;
    private final boolean mVertical;
    private final int mSign;
    private ValueAnimator mAnimator;
    private float mDownPos, mDownTrans;

    SlideUp(SlideUpBuilder b) {
        mView = b.sliderView;
        mListeners = b.listeners;
        int g = b.startGravity;
        mVertical = g == Gravity.BOTTOM || g == Gravity.TOP;
        mSign = g == Gravity.TOP || g == Gravity.START || g == Gravity.LEFT ? -1 : 1;
        (b.touchView != null ? b.touchView : mView).setOnTouchListener(this);
        if (b.startState == State.HIDDEN) {
            mView.setVisibility(View.GONE);
            notifySlide(100f);
        }
    }

    private float size() {
        return mVertical ? mView.getHeight() : mView.getWidth();
    }

    private float trans() {
        return mVertical ? mView.getTranslationY() : mView.getTranslationX();
    }

    private void setTrans(float t) {
        if (mVertical) mView.setTranslationY(t);
        else mView.setTranslationX(t);
        float s = size();
        notifySlide(s > 0 ? Math.abs(t) / s * 100f : 0f);
    }

    private void notifySlide(float percent) {
        for (Listener l : mListeners) if (l instanceof Listener.Events) ((Listener.Events) l).onSlide(percent);
    }

    private void notifyVisibility(int v) {
        for (Listener l : mListeners) if (l instanceof Listener.Events) ((Listener.Events) l).onVisibilityChanged(v);
    }

    public boolean isVisible() {
        return mView.getVisibility() == View.VISIBLE;
    }

    public void show() {
        if (!isVisible()) {
            mView.setVisibility(View.VISIBLE);
            notifyVisibility(View.VISIBLE);
            mView.post(new Runnable() {
                @Override
                public void run() {
                    setTrans(mSign * size());
                    animateTo(0, false);
                }
            });
        } else animateTo(0, false);
    }

    public void hide() {
        if (isVisible()) animateTo(mSign * size(), true);
    }

    private void animateTo(float target, final boolean hideAtEnd) {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofFloat(trans(), target).setDuration(300);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                setTrans((Float) a.getAnimatedValue());
                if (hideAtEnd && a.getAnimatedFraction() >= 1f && isVisible()) {
                    mView.setVisibility(View.GONE);
                    notifyVisibility(View.GONE);
                }
            }
        });
        mAnimator.start();
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        float pos = mVertical ? e.getRawY() : e.getRawX();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownPos = pos;
                mDownTrans = trans();
                return isVisible();
            case MotionEvent.ACTION_MOVE:
                float t = mDownTrans + pos - mDownPos;
                setTrans(mSign > 0 ? Math.max(0, Math.min(size(), t)) : Math.min(0, Math.max(-size(), t)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (Math.abs(trans()) > size() / 3) hide();
                else show();
                if (Math.abs(pos - mDownPos) < 1 && e.getActionMasked() == MotionEvent.ACTION_UP) v.performClick();
                return true;
            default:
                return false;
        }
    }
}
