package com.brinetra.all.widget.luckpan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * Holds the wheel (its RotatePan child) with the start button over it. rotate spins the wheel
 * several turns so that the given sector stops under the pointer at the top, then tells the listener.
 */
public class LuckPanLayout extends FrameLayout {
    private static final int TURNS = 5;
    private AnimationEndListener listener;
    private boolean rotating;

    public interface AnimationEndListener {
        void endAnimation(int index);
    }

    public LuckPanLayout(Context context) {
        this(context, null);
    }

    public LuckPanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationEndListener(AnimationEndListener listener) {
        this.listener = listener;
    }

    /** Spins to sector index after delay ms; a call while the wheel turns is ignored. */
    public void rotate(final int index, int delay) {
        RotatePan pan = null;
        for (int i = 0; i < getChildCount() && pan == null; i++) {
            if (getChildAt(i) instanceof RotatePan) pan = (RotatePan) getChildAt(i);
        }
        if (pan == null || rotating) return;
        float sweep = 360f / pan.getCount();
        float from = pan.getRotation() % 360;
        float to = 360 * TURNS - index * sweep;
        ObjectAnimator animator = ObjectAnimator.ofFloat(pan, "rotation", from, to);
        animator.setDuration(3000);
        animator.setStartDelay(Math.max(0, delay));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rotating = false;
                if (listener != null) listener.endAnimation(index);
            }
        });
        rotating = true;
        animator.start();
    }
}
