/*
 * Binds the five views of an IbsUserInfoAdapter.ViewHolder from a row view and clears them again.
 * The constructor resolves each id inside source and assigns the typed result to the holder's
 * fields, whose underscore names serve as the error labels. unbind may run only once: it nulls its
 * own target reference first, so a second call throws IllegalStateException before touching the
 * fields.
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

public class IbsUserInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
    private IbsUserInfoAdapter.ViewHolder target;

    @UiThread
    public IbsUserInfoAdapter$ViewHolder_ViewBinding(IbsUserInfoAdapter.ViewHolder target, View source) {
        this.target = target;

        // A missing id, or a view of another class, makes the lookup throw with the quoted field
        // name.
        target.iv_user = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'iv_user'", ImageView.class);
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
        target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
        target.rl_content_view = Utils.findRequiredViewAsType(source, R.id.rl_content_view, "field 'rl_content_view'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        IbsUserInfoAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iv_user = null;
        target.tv_user_name = null;
        target.iv_edit = null;
        target.iv_delete = null;
        target.rl_content_view = null;
    }
}
