/*
 * Fills a Mex10BleSensorActivity's fields: the list and calibration views are looked up under a
 * root view, and six per-row arrays are loaded from that view's resources. unbind later clears
 * only the two view references.
 */
package com.brinetra.all.ui.device.fragment.iot.mex10ble;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class Mex10BleSensorActivity_ViewBinding implements Unbinder {
    private Mex10BleSensorActivity target;

    @UiThread
    public Mex10BleSensorActivity_ViewBinding(Mex10BleSensorActivity target) {
        // Uses the window's decor view as root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Mex10BleSensorActivity_ViewBinding(Mex10BleSensorActivity target, View source) {
        this.target = target;

        // Throws if no view with this id exists or it has another type; the quoted text names the
        // field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mCalibration = Utils.findRequiredViewAsType(source, R.id.calibration, "field 'mCalibration'", RelativeLayout.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        // Arrays come from the resources of the root view's context and stay set after unbind.
        target.mArrays = res.getStringArray(R.array.Mex10BleSensorList);
        target.mMixNumber = res.getStringArray(R.array.mex10ble_sensor_mix_number);
        target.mMaxNumber = res.getStringArray(R.array.mex10ble_sensor_max_number);
        target.mMax = res.getIntArray(R.array.mex10ble_sensor_max);
        target.mMultiple = res.getIntArray(R.array.mex10ble_sensor_multiple);
        target.mUnit = res.getStringArray(R.array.mex10ble_sensor_unit);
    }

    @Override
    @CallSuper
    public void unbind() {
        Mex10BleSensorActivity target = this.target;
        // A second call throws, because target is nulled after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the views are released; the arrays keep their references.
        target.mRecyclerView = null;
        target.mCalibration = null;
    }
}
