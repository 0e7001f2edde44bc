/*
 * Wires each view field of a ShareContactAdapter.ViewHolder to its child view in an inflated item
 * layout, and clears those fields again on unbind. The constructor looks up every id inside the
 * given source view and assigns the result to the holder. The stored holder acts as the bound
 * state: unbind drops it, so unbind works once per binding and a second call throws.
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

public class ShareContactAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShareContactAdapter.ViewHolder target;

  @UiThread
  public ShareContactAdapter$ViewHolder_ViewBinding(ShareContactAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is a required one, so an id absent from the source layout fails here; the quoted
    // field name labels that failure.
    target.mFriendAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mFriendAvatar'", ImageView.class);
    target.mFriendName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mFriendName'", TextView.class);
    target.mFriendSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mFriendSex'", ImageView.class);
    target.mFriendRelationship = Utils.findRequiredViewAsType(source, R.id.tv_relationship, "field 'mFriendRelationship'", TextView.class);
    target.mFriendOwnAmount = Utils.findRequiredViewAsType(source, R.id.tv_own_device_amount, "field 'mFriendOwnAmount'", TextView.class);
    target.mFriendSameAmount = Utils.findRequiredViewAsType(source, R.id.tv_same_device_amount, "field 'mFriendSameAmount'", TextView.class);
    target.mSharingTime = Utils.findRequiredViewAsType(source, R.id.tv_sharing_time, "field 'mSharingTime'", TextView.class);
    target.mOperator = Utils.findRequiredViewAsType(source, R.id.operator, "field 'mOperator'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareContactAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, and the guard makes a repeated call fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFriendAvatar = null;
    target.mFriendName = null;
    target.mFriendSex = null;
    target.mFriendRelationship = null;
    target.mFriendOwnAmount = null;
    target.mFriendSameAmount = null;
    target.mSharingTime = null;
    target.mOperator = null;
  }
}
