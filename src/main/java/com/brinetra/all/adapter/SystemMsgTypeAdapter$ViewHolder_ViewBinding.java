/*
 * Looks up the parent, label and selection-marker views of a SystemMsgTypeAdapter.ViewHolder in an
 * item layout and assigns them, then nulls them on unbind. The parent and marker are found as
 * plain views, the label as a TextView.
 */
package com.brinetra.all.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class SystemMsgTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SystemMsgTypeAdapter.ViewHolder target;

  @UiThread
  public SystemMsgTypeAdapter$ViewHolder_ViewBinding(SystemMsgTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mMsgTypeParent = Utils.findRequiredView(source, R.id.msg_type_parent, "field 'mMsgTypeParent'");
    target.mMsgType = Utils.findRequiredViewAsType(source, R.id.msg_type, "field 'mMsgType'", TextView.class);
    target.mSelect = Utils.findRequiredView(source, R.id.select, "field 'mSelect'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMsgTypeAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMsgTypeParent = null;
    target.mMsgType = null;
    target.mSelect = null;
  }
}
