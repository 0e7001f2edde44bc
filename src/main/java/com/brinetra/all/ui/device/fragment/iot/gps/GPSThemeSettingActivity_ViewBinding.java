/*
 * Looks up the theme grid RecyclerView by id under a root view, assigns it to
 * GPSThemeSettingActivity.mThemeList, and clears it on unbind.
 */
package com.brinetra.all.ui.device.fragment.iot.gps;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class GPSThemeSettingActivity_ViewBinding implements Unbinder {
    private GPSThemeSettingActivity target;

    @UiThread
    public GPSThemeSettingActivity_ViewBinding(GPSThemeSettingActivity target) {
        // Uses the window's decor view as root, so the activity's layout must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GPSThemeSettingActivity_ViewBinding(GPSThemeSettingActivity target, View source) {
        this.target = target;

        target.mThemeList = Utils.findRequiredViewAsType(source, R.id.theme_list, "field 'mThemeList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GPSThemeSettingActivity target = this.target;
        // Unbinding twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mThemeList = null;
    }
}
