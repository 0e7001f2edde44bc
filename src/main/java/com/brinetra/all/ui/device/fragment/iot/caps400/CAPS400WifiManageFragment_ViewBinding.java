/*
 * Connects the fragment's views to its fields and click handler. The constructor finds three
 * required views in source and writes two of them into the fragment's fields. It gives each view a
 * debouncing listener that forwards to onViewClick. unbind reverses all of this and may run only
 * once per binding.
 */
package com.brinetra.all.ui.device.fragment.iot.caps400;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class CAPS400WifiManageFragment_ViewBinding implements Unbinder {
    private CAPS400WifiManageFragment target;

    private View deviceInfoView;
    private View alarmPromptView;

    @UiThread
    public CAPS400WifiManageFragment_ViewBinding(final CAPS400WifiManageFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, naming the field and method in the message.
        view = Utils.findRequiredView(source, R.id.device_info, "field 'mDeviceInfo' and method 'onViewClick'");
        target.mDeviceInfo = view;
        deviceInfoView = view;
        // The debouncing listener ignores further clicks until the pending one has been handled,
        // so a quick double tap does not launch a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.alarm_prompt, "field 'mAlarmPrompt' and method 'onViewClick'");
        target.mAlarmPrompt = view;
        alarmPromptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        // device_delete has no fragment field; the reference is kept only so unbind can remove its
        // listener.
        view = Utils.findRequiredView(source, R.id.device_delete, "method 'onViewClick'");
        deviceDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

    private View deviceDeleteView;

    @Override
    @CallSuper
    public void unbind() {
        CAPS400WifiManageFragment target = this.target;
        // A second unbind call fails here because target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDeviceInfo = null;
        target.mAlarmPrompt = null;

        // Clearing the listeners drops the anonymous classes that capture target, so the views no
        // longer keep the fragment reachable.
        deviceInfoView.setOnClickListener(null);
        deviceInfoView = null;
        alarmPromptView.setOnClickListener(null);
        alarmPromptView = null;
        deviceDeleteView.setOnClickListener(null);
        deviceDeleteView = null;
    }
}
