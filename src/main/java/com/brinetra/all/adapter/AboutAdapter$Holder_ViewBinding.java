/*
 * Implements ButterKnife's Unbinder for AboutAdapter.Holder. The constructor finds four views in
 * the row by id and stores them in the holder's public fields. unbind later nulls those fields so
 * the holder no longer references the views.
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

public class AboutAdapter$Holder_ViewBinding implements Unbinder {

    private AboutAdapter.Holder target;

    @UiThread
    public AboutAdapter$Holder_ViewBinding(AboutAdapter.Holder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row or the view is of another class;
        // the quoted field name is used in that error.
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", RelativeLayout.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mVersion = Utils.findRequiredViewAsType(source, R.id.version, "field 'mVersion'", TextView.class);
        target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutAdapter.Holder target = this.target;
        // unbind can succeed only once, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayout = null;
        target.mName = null;
        target.mVersion = null;
        target.mBack = null;
    }
}
