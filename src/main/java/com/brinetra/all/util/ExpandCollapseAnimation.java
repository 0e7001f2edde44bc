package com.brinetra.all.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Opens (type 0) a panel from no height to the given height, or closes it (type 1) down to none and
 * then hides it. Set it on the view with setAnimation.
 */
public class ExpandCollapseAnimation extends Animation {
    private final View mView;
    private final int mHeight;
    private final int mType;

    public ExpandCollapseAnimation(View view, int height, int type) {
        mView = view;
        mHeight = height;
        mType = type;
        setDuration(300);
        if (type == 0) {
            view.getLayoutParams().height = 0;
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float shown = mType == 0 ? interpolatedTime : 1 - interpolatedTime;
        if (mType == 1 && interpolatedTime >= 1f) {
            mView.setVisibility(View.GONE);
            mView.getLayoutParams().height = mHeight;
        } else {
            mView.getLayoutParams().height = (int) (mHeight * shown);
        }
        mView.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
