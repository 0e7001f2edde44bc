/*
 * Snaps a paging RecyclerView so that an item ends centered once scrolling stops, and passes
 * scroll-state changes and page selections to the OverFlyingLayoutManager's page listener. When
 * scrolling goes idle, the listener asks the layout manager how far the view is from center. A
 * nonzero offset starts a smooth scroll along the layout's orientation and sets a flag, so the
 * idle state that follows reports the selected page instead of measuring again. The cast at the
 * top requires the RecyclerView's layout manager to be an OverFlyingLayoutManager.
 */
package com.brinetra.all.widget.english.layoutmanager;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 滑动时的状态的监听的类
 */
public class CenterScrollListener extends RecyclerView.OnScrollListener
{
    /**
     * True only from the moment a corrective smooth scroll starts until the idle event that ends
     * it.
     */
    private boolean mAutoSet = false;
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState)
    {
        super.onScrollStateChanged(recyclerView, newState);
        OverFlyingLayoutManager overFlyingLayoutManager = (OverFlyingLayoutManager) recyclerView.getLayoutManager();
        OverFlyingLayoutManager.OnPageChangeListener onPageChangeListener = overFlyingLayoutManager.onPageChangeListener;
        if (onPageChangeListener != null)
        {
            onPageChangeListener.onPageScrollStateChanged(newState);
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE)
        {
            if (mAutoSet)
            {
                if (onPageChangeListener != null)
                    onPageChangeListener.onPageSelected(overFlyingLayoutManager.getCurrentPosition());
                mAutoSet = false;
                // Returning here keeps a finished snap from measuring the offset again and
                // starting another scroll.
                return;
            }
            int dx = overFlyingLayoutManager.getOffsetToCenter();
            if (dx != 0)
            {
                if (overFlyingLayoutManager.getOrientation() == RecyclerView.VERTICAL)
                    recyclerView.smoothScrollBy(0, dx);
                else
                    recyclerView.smoothScrollBy(dx, 0);
                mAutoSet = true;
            } else {
                if (onPageChangeListener != null)
                    onPageChangeListener.onPageSelected(overFlyingLayoutManager.getCurrentPosition());
                mAutoSet = false;
            }
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
            // A user drag or a fling clears the flag, so the next idle state measures the offset
            // to center afresh.
            mAutoSet = false;
        }
    }
}
