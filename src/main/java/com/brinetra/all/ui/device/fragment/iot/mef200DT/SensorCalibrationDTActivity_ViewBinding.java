/*
 * Copies the recycler view and five resource arrays into the activity's fields when constructed,
 * using the window's decor view unless a root view is given; unbind clears the view reference and
 * may run only once.
 */
package com.brinetra.all.ui.device.fragment.iot.mef200DT;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class SensorCalibrationDTActivity_ViewBinding implements Unbinder {
    private SensorCalibrationDTActivity target;

    @UiThread
    public SensorCalibrationDTActivity_ViewBinding(SensorCalibrationDTActivity target) {
        // Binds against the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SensorCalibrationDTActivity_ViewBinding(SensorCalibrationDTActivity target, View source) {
        this.target = target;

        // Throws if the layout lacks a view with this id or the view has another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);

        Resources res = source.getContext().getResources();
        target.mName = res.getStringArray(R.array.mef200DT_sensor_name);
        target.mMixNumber = res.getStringArray(R.array.mef200DT_sensor_mix_number);
        target.mMaxNumber = res.getStringArray(R.array.mef200DT_sensor_max_number);
        target.mMax = res.getIntArray(R.array.mef200DT_sensor_max);
        // mMultiple is filled from the same array as mMax, so the two hold equal values.
        target.mMultiple = res.getIntArray(R.array.mef200DT_sensor_max);
        target.mUnit = res.getStringArray(R.array.mef200DT_sensor_unit);
    }

    @CallSuper
    @Override
    public void unbind() {
        SensorCalibrationDTActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view is cleared; the arrays stay on the activity.
        target.mRecyclerView = null;
    }
}
