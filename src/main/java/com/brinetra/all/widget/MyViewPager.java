package com.brinetra.all.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tab pager switched by the screen's own buttons (no swiping).
 */
public class MyViewPager extends NoScrollViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
