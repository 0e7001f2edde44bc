/*
 * Air parameter detail page event holding a page position and a slide-down click flag, filled
 * through setters and read back by the receiver.
 */
package com.brinetra.all.bus;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * @description: 空气参数详情页点事件
 */
public class AirParameterDetailEvent implements IBus.IEvent{
    /**
     * Defaults to 0 when never set, so an unset position cannot be told apart from a real position
     * 0.
     */
    private int mPageChangePosition;
    private boolean mIsClickSlideDown;
    public void setIsClickSlideDown(boolean isClickSlideDown) {
        mIsClickSlideDown = isClickSlideDown;
    }

    public boolean getIsClickSlideDown(){
        return mIsClickSlideDown;
    }
    public void setPageChangePosition(int position){
        mPageChangePosition = position;
    }
    public int getPageChangePosition(){
        return mPageChangePosition;
    }
    @Override
    public int getTag() {
        return 0;
    }
}
