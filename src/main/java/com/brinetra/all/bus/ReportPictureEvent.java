/*
 * Event that hands a Bitmap from the report page to its receiver; the bitmap is null with the
 * empty constructor and is stored by reference, not copied.
 */
package com.brinetra.all.bus;

import android.graphics.Bitmap;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * @description: 报告页获取图片后配置旧报告图片
 */
public class ReportPictureEvent implements IBus.IEvent {

    private Bitmap bt;

    public ReportPictureEvent(){

    }
    public ReportPictureEvent(Bitmap bt) {
        this.bt = bt;
    }

    public Bitmap getBt() {
        return bt;
    }

    public void setBt(Bitmap bt) {
        this.bt = bt;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
