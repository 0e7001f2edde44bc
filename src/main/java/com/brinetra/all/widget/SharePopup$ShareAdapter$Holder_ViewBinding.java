/*
 * Butter Knife binding for the share grid's item holder: the constructor looks up three required
 * child views in the item view and stores them in the holder's fields, and unbind sets those
 * fields back to null.
 */
package com.brinetra.all.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class SharePopup$ShareAdapter$Holder_ViewBinding implements Unbinder {
    private SharePopup.ShareAdapter.Holder target;

    @UiThread
    public SharePopup$ShareAdapter$Holder_ViewBinding(SharePopup.ShareAdapter.Holder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // and puts the quoted field name into that error message.
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", LinearLayout.class);
        target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SharePopup.ShareAdapter.Holder target = this.target;
        // Because target is nulled on the first call, a second unbind throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayout = null;
        target.mImg = null;
        target.mName = null;
    }
}
