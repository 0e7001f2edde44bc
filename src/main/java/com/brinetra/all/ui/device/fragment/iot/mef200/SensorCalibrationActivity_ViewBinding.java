/*
 * Fills SensorCalibrationActivity's RecyclerView and resource-array fields through ButterKnife's
 * Unbinder contract. The constructor sets the fields, and unbind releases the view.
 */
package com.brinetra.all.ui.device.fragment.iot.mef200;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class SensorCalibrationActivity_ViewBinding implements Unbinder {
    private SensorCalibrationActivity target;

    @UiThread
    public SensorCalibrationActivity_ViewBinding(SensorCalibrationActivity target) {
        // The window's decor view serves as the root for the view lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SensorCalibrationActivity_ViewBinding(SensorCalibrationActivity target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id of this type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        Resources res = source.getContext().getResources();
        target.mName = res.getStringArray(R.array.mef200_sensor_name);
        target.mMixNumber = res.getStringArray(R.array.mef200_sensor_mix_number);
        target.mMaxNumber = res.getStringArray(R.array.mef200_sensor_max_number);
        target.mMax = res.getIntArray(R.array.mef200_sensor_max);
        // Reads the same array as mMax, so mMultiple and mMax hold equal values.
        target.mMultiple = res.getIntArray(R.array.mef200_sensor_max);
        target.mUnit = res.getStringArray(R.array.mef200_sensor_unit);
    }

    @Override
    @CallSuper
    public void unbind() {
        SensorCalibrationActivity target = this.target;
        // A second unbind throws. Only the RecyclerView is cleared; the arrays stay on the
        // activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
