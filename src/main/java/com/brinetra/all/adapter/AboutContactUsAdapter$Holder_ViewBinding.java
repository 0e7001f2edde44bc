/*
 * Implements ButterKnife's Unbinder for AboutContactUsAdapter.Holder. The constructor looks up the
 * row's layout, name, value text and arrow by id and stores them in the holder's public fields.
 * unbind clears those fields again so the holder stops referencing the row's views.
 */
package com.brinetra.all.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class AboutContactUsAdapter$Holder_ViewBinding implements Unbinder {

    private AboutContactUsAdapter.Holder target;

    @UiThread
    public AboutContactUsAdapter$Holder_ViewBinding(AboutContactUsAdapter.Holder target, View source) {
        this.target = target;

        // Each lookup throws if the layout lacks the id or the found view is not the requested
        // class; the quoted field name is used in that error.
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", RelativeLayout.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mVersion = Utils.findRequiredViewAsType(source, R.id.version, "field 'mVersion'", TextView.class);
        target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutContactUsAdapter.Holder target = this.target;
        // A second unbind call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayout = null;
        target.mName = null;
        target.mVersion = null;
        target.mBack = null;
    }
}
