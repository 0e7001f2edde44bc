/*
 * Fills a Mex10BleThresholdActivity's fields: the list view is looked up under a root view, and
 * six per-row arrays are loaded from that view's resources. unbind later clears only the view
 * reference.
 */
package com.brinetra.all.ui.device.fragment.iot.mex10ble;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class Mex10BleThresholdActivity_ViewBinding implements Unbinder {
    private Mex10BleThresholdActivity target;

    @UiThread
    public Mex10BleThresholdActivity_ViewBinding(Mex10BleThresholdActivity target) {
        // The decor view is the root, so the content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Mex10BleThresholdActivity_ViewBinding(Mex10BleThresholdActivity target, View source) {
        this.target = target;

        // Throws when the id is missing or the view is not a RecyclerView; the quoted text names
        // the field in the error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        // Arrays are read from the root view's context resources and are kept after unbind.
        target.mArrays = res.getStringArray(R.array.mex10ble_threshold_name);
        target.mMixNumber = res.getStringArray(R.array.mex10ble_threshold_mix_number);
        target.mMaxNumber = res.getStringArray(R.array.mex10ble_threshold_max_number);
        target.mMax = res.getIntArray(R.array.mex10ble_threshold_max);
        target.mMultiple = res.getIntArray(R.array.mex10ble_threshold_multiple);
        target.mUnit = res.getStringArray(R.array.mex10ble_threshold_unit);
    }

    @Override
    @CallSuper
    public void unbind() {
        Mex10BleThresholdActivity target = this.target;
        // Calling unbind twice throws, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view is released; the arrays keep their references.
        target.mRecyclerView = null;
    }
}
