/*
 * Connects RoomSetActivity to its layout. It finds the two RecyclerViews by id and stores them in
 * mSelectScene and mSelectRoom. Clicks on btn_confirm go to onConfirm through a listener that
 * drops rapid repeat clicks. unbind clears these references and the listener, and it may run only
 * once.
 */
package com.brinetra.all.ui.device;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class RoomSetActivity_ViewBinding implements Unbinder {
  private RoomSetActivity target;

  private View view7f090122;

  @UiThread
  public RoomSetActivity_ViewBinding(RoomSetActivity target) {
    // With only the activity given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomSetActivity_ViewBinding(final RoomSetActivity target, View source) {
    this.target = target;

    View view;
    target.mSelectScene = Utils.findRequiredViewAsType(source, R.id.rv_select_scene, "field 'mSelectScene'", RecyclerView.class);
    target.mSelectRoom = Utils.findRequiredViewAsType(source, R.id.rv_select_room, "field 'mSelectRoom'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onConfirm'");
    view7f090122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomSetActivity target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectScene = null;
    target.mSelectRoom = null;

    view7f090122.setOnClickListener(null);
    view7f090122 = null;
  }
}
