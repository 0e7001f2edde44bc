package com.brinetra.all.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Opens (type 0) a view from height 0 to the given height, or closes (type 1) it to 0 and then
 * hides it.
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
        view.requestLayout();
    }

    @Override
    protected void applyTransformation(float t, Transformation tr) {
        float f = mType == 0 ? t : 1 - t;
        mView.getLayoutParams().height = (int) (mHeight * f);
        if (mType != 0 && t >= 1f) mView.setVisibility(View.GONE);
        mView.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
