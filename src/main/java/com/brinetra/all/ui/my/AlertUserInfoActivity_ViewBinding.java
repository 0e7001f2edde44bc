/*
 * Binds AlertUserInfoActivity's mUsername EditText from the given root, or from the window decor
 * view when none is passed, and fails at bind time if the id is missing or is not an EditText.
 * unbind nulls the field and throws if called twice.
 */
package com.brinetra.all.ui.my;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class AlertUserInfoActivity_ViewBinding implements Unbinder {
    private AlertUserInfoActivity target;

    @UiThread
    public AlertUserInfoActivity_ViewBinding(AlertUserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AlertUserInfoActivity_ViewBinding(AlertUserInfoActivity target, View source) {
        this.target = target;

        target.mUsername = Utils.findRequiredViewAsType(source, R.id.et_alert_info, "field 'mUsername'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlertUserInfoActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUsername = null;
    }
}
