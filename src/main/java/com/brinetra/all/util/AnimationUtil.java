/*
 * Slides a view vertically with a decelerating property animation while fading it. The show path
 * makes the view visible before animating, and the hide path removes it from layout only when the
 * animation ends.
 */
package com.brinetra.all.util;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class AnimationUtil {

    public static void showViewFromBottom(final View view, int from, int offset, float alphaFrom, float alphaTo, int duration) {
        // 开始动画之前，先取消掉之前的动画
        view.animate().cancel();
        // 设置动画的起始位置
        view.setTranslationY(from);
        view.setVisibility(View.VISIBLE);
        view.setAlpha(alphaFrom);
        view.animate().alpha(alphaTo).translationYBy(offset).setDuration(duration).setInterpolator(new DecelerateInterpolator());
    }

    public static void hideViewFromTop(final View view, int offset, float alphaFrom, int alphaTo,int duration) {
        view.animate().cancel();
        view.setAlpha(alphaFrom);
        // The end action runs only if this animation finishes normally, so a later cancel() on the
        // same view leaves the view at its partly hidden state instead of GONE.
        view.animate().alpha(alphaTo).translationYBy(offset).setDuration(duration).setInterpolator(new DecelerateInterpolator()).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
            }
        });
    }
}
