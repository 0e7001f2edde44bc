/*
 * Title-bar activity variant on base_titlebar_black_activity in which the subclass chooses the
 * title bar's visibility and, through a colour resource id, the colour of both the title bar and
 * the status bar tint.
 */
package com.brinetra.all.base;

import android.os.Bundle;

import cn.droidlover.xdroidmvp.mvp.IPresent;

import com.brinetra.all.R;

public abstract class BaseTitleBlackActivity<P extends IPresent> extends BaseTitleActivity<P> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int color = getTitlebarColor();
        findViewById(R.id.base_titlebar_layout)
                .setVisibility(getTitleBarVisibility());
        // A resource id of 0 keeps the parent's white status tint and the title-bar background
        // from the layout.
        if (getTitlebarColor() != 0) {
            findViewById(R.id.base_titlebar_layout).setBackgroundColor(getResources().getColor(color));
            tintManager.setStatusBarTintColor(getResources().getColor(color));
        }
    }

    protected abstract int getTitlebarColor();

    protected abstract int getTitleBarVisibility();

    @Override
    public int getLayoutId() {
        return R.layout.base_titlebar_black_activity;
    }

}
