/*
 * Connects the share management fragment to its layout. It stores device_info as mDeviceInfo and
 * sends clicks on that row and on cancel_share to onViewClcik through debounced listeners. unbind
 * clears the field and the listeners and may run only once.
 */
package com.brinetra.all.ui.device.fragment.iot.share;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class ShareDeviceManageFragment_ViewBinding implements Unbinder {
    private ShareDeviceManageFragment target;

    private View view7f090356;
    private View view7f0903cb;

    @UiThread
    public ShareDeviceManageFragment_ViewBinding(final ShareDeviceManageFragment target, View source) {
        this.target = target;

        View view;
        // Throws when device_info is missing from source, naming the field and method in the
        // message.
        view = Utils.findRequiredView(source, R.id.device_info, "field 'mDeviceInfo' and method 'onViewClcik'");
        target.mDeviceInfo = view;
        view7f090356 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClcik(p0);
            }
        });
        // cancel_share is bound only for its click and is never stored on the fragment.
        view = Utils.findRequiredView(source, R.id.cancel_share, "method 'onViewClcik'");
        view7f0903cb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClcik(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareDeviceManageFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDeviceInfo = null;

        view7f090356.setOnClickListener(null);
        view7f090356 = null;
        view7f0903cb.setOnClickListener(null);
        view7f0903cb = null;
    }
}
