/*
 * Fills the four view fields of a SelectRoomAdapter.ViewHolder from its item view and clears them
 * again on unbind. The constructor looks each view up by id and casts it. It fails with an error
 * naming the field when the layout lacks the id or the view has another type.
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

public class SelectRoomAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectRoomAdapter.ViewHolder target;

  @UiThread
  public SelectRoomAdapter$ViewHolder_ViewBinding(SelectRoomAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mRoomParent = Utils.findRequiredViewAsType(source, R.id.room_parent, "field 'mRoomParent'", ConstraintLayout.class);
    target.mRoomPicture = Utils.findRequiredViewAsType(source, R.id.iv_room_picture, "field 'mRoomPicture'", ImageView.class);
    target.mRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'mRoomName'", TextView.class);
    target.mRoomSelect = Utils.findRequiredViewAsType(source, R.id.iv_room_select, "field 'mRoomSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectRoomAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so unbind may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoomParent = null;
    target.mRoomPicture = null;
    target.mRoomName = null;
    target.mRoomSelect = null;
  }
}
