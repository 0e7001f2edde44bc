/*
 * Looks up each of the six views a contact row holder needs in the row's root view and stores them
 * in the holder's fields, then clears them again on unbind. The constructor runs once per holder,
 * before any data is bound, and unbind may be called only once.
 */
package com.brinetra.all.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class ContactListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets this to null to mark the bindings as cleared.
   */
  private ContactListAdapter.ViewHolder target;

  @UiThread
  public ContactListAdapter$ViewHolder_ViewBinding(ContactListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the inflated
    // layout or the view has a different type.
    target.mFriendParent = Utils.findRequiredViewAsType(source, R.id.friend_parent, "field 'mFriendParent'", ConstraintLayout.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUsername'", TextView.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mSex'", ImageView.class);
    target.mOwnDeviceAmount = Utils.findRequiredViewAsType(source, R.id.tv_own_device_amount, "field 'mOwnDeviceAmount'", TextView.class);
    target.mSameDeviceAmount = Utils.findRequiredViewAsType(source, R.id.tv_same_device_amount, "field 'mSameDeviceAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactListAdapter.ViewHolder target = this.target;
    // A second unbind call finds the target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFriendParent = null;
    target.mAvatar = null;
    target.mUsername = null;
    target.mSex = null;
    target.mOwnDeviceAmount = null;
    target.mSameDeviceAmount = null;
  }
}
