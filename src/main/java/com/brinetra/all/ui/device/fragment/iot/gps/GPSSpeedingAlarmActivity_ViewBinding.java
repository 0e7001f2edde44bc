/*
 * Attaches the three @BindView views of GPSSpeedingAlarmActivity by looking each one up by id
 * under a root view, and clears them again on unbind.
 */
package com.brinetra.all.ui.device.fragment.iot.gps;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class GPSSpeedingAlarmActivity_ViewBinding implements Unbinder {
    private GPSSpeedingAlarmActivity target;

    @UiThread
    public GPSSpeedingAlarmActivity_ViewBinding(GPSSpeedingAlarmActivity target) {
        // With no root given, the window's decor view is searched, so the layout must already be
        // inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GPSSpeedingAlarmActivity_ViewBinding(GPSSpeedingAlarmActivity target, View source) {
        this.target = target;

        target.mSpeedingAlarm = Utils.findRequiredView(source, R.id.speeding_alarm, "field 'mSpeedingAlarm'");
        target.mSpeedingCommon = Utils.findRequiredViewAsType(source, R.id.speeding_common, "field 'mSpeedingCommon'", EditText.class);
        target.mSpeedingExcessive = Utils.findRequiredViewAsType(source, R.id.speeding_excessive, "field 'mSpeedingExcessive'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GPSSpeedingAlarmActivity target = this.target;
        // A second unbind throws instead of passing silently, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSpeedingAlarm = null;
        target.mSpeedingCommon = null;
        target.mSpeedingExcessive = null;
    }
}
