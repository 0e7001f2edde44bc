/*
 * Wires the icon, name and content views of a MemberPrivilegeAdapter.ViewHolder to their ids in a
 * row view, and clears them again on unbind.
 */
package com.brinetra.all.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class MemberPrivilegeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MemberPrivilegeAdapter.ViewHolder target;

  @UiThread
  public MemberPrivilegeAdapter$ViewHolder_ViewBinding(MemberPrivilegeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type fails here with an exception naming the field.
    target.mPrivilegeIcon = Utils.findRequiredViewAsType(source, R.id.privilege_icon, "field 'mPrivilegeIcon'", ImageView.class);
    target.mPrivilegeName = Utils.findRequiredViewAsType(source, R.id.privilege_name, "field 'mPrivilegeName'", TextView.class);
    target.mPrivilegeContent = Utils.findRequiredViewAsType(source, R.id.privilege_content, "field 'mPrivilegeContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberPrivilegeAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPrivilegeIcon = null;
    target.mPrivilegeName = null;
    target.mPrivilegeContent = null;
  }
}
