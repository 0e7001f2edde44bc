/*
 * Looks up the fragment's four required views and two string arrays from the given root and stores
 * them in its fields; unbind clears the view fields and may run only once.
 */
package com.brinetra.all.ui.device.fragment.iot.mex10ble;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class Mex10BleControlFragment_ViewBinding implements Unbinder {
    private Mex10BleControlFragment target;

    @UiThread
    public Mex10BleControlFragment_ViewBinding(Mex10BleControlFragment target, View source) {
        this.target = target;

        // Each lookup throws if the layout lacks the id or the view has another type, so the
        // fragment's layout must hold all four.
        target.mControlLayout = Utils.findRequiredViewAsType(source, R.id.control, "field 'mControlLayout'", LinearLayout.class);
        target.mDeviceConnectLayout = Utils.findRequiredViewAsType(source, R.id.deviceConnect, "field 'mDeviceConnectLayout'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTitleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'mTitleName'", TextView.class);

        // The arrays come from the root view's context resources, and mUnits needs an entry for
        // each mArrays entry when rows are built.
        Resources res = source.getContext().getResources();
        target.mArrays = res.getStringArray(R.array.Mex10BleControlList);
        target.mUnits = res.getStringArray(R.array.Mex10BleControlUnit);
    }

    @CallSuper
    @Override
    public void unbind() {
        Mex10BleControlFragment target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only views are released; the arrays remain on the fragment.
        target.mControlLayout = null;
        target.mDeviceConnectLayout = null;
        target.mRecyclerView = null;
        target.mTitleName = null;
    }
}
