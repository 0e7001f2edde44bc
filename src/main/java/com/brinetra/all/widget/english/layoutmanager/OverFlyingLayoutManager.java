package com.brinetra.all.widget.english.layoutmanager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Linear pager layout: the page is the child nearest the centre, and CenterScrollListener snaps it there.
 */
public class OverFlyingLayoutManager extends LinearLayoutManager {

    public OnPageChangeListener onPageChangeListener;

    public OverFlyingLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    private int center(View child) {
        return getOrientation() == VERTICAL
                ? (getDecoratedTop(child) + getDecoratedBottom(child)) / 2
                : (getDecoratedLeft(child) + getDecoratedRight(child)) / 2;
    }

    private int parentCenter() {
        return getOrientation() == VERTICAL
                ? getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2
                : getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
    }

    private View centerChild() {
        View best = null;
        int bestDist = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int dist = Math.abs(center(child) - parentCenter());
            if (dist < bestDist) {
                bestDist = dist;
                best = child;
            }
        }
        return best;
    }

    public int getCurrentPosition() {
        View child = centerChild();
        return child == null ? 0 : getPosition(child);
    }

    public int getOffsetToCenter() {
        View child = centerChild();
        return child == null ? 0 : center(child) - parentCenter();
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
