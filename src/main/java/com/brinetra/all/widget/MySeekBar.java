package com.brinetra.all.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * SeekBar that can be locked: while drag is off it ignores touches, so only code moves it.
 */
public class MySeekBar extends AppCompatSeekBar {

    private boolean drag = true;

    public MySeekBar(Context context) {
        super(context);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrag(boolean drag) {
        this.drag = drag;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return drag && super.onTouchEvent(event);
    }
}
