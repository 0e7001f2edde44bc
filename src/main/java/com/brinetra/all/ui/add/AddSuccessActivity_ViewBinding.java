/*
 * Connects AddSuccessActivity to its layout. The constructor looks up the required back_to_main
 * view, stores it as mBack and routes its clicks to onBackToMain, and unbind reverses each step.
 * The one-argument constructor searches the activity's decor view.
 */
package com.brinetra.all.ui.add;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class AddSuccessActivity_ViewBinding implements Unbinder {
    private AddSuccessActivity target;

    private View viewBackToMain;

    @UiThread
    public AddSuccessActivity_ViewBinding(AddSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddSuccessActivity_ViewBinding(final AddSuccessActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back_to_main, "field 'mBack' and method 'onBackToMain'");
        target.mBack = Utils.castView(view, R.id.back_to_main, "field 'mBack'", Button.class);
        viewBackToMain = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a double tap starts one navigation.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackToMain(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddSuccessActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding is released once.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBack = null;

        viewBackToMain.setOnClickListener(null);
        viewBackToMain = null;
    }
}
