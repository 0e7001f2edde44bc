/*
 * ButterKnife binding for NoticeSetingActivity. It looks up the four check boxes by id under a
 * root view and stores them in the activity's fields. unbind drops those references again. The
 * one-argument constructor uses the window's decor view as the root, so the whole window is
 * searched.
 */
package com.brinetra.all.ui.my;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class NoticeSetingActivity_ViewBinding implements Unbinder {
  private NoticeSetingActivity target;

  @UiThread
  public NoticeSetingActivity_ViewBinding(NoticeSetingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeSetingActivity_ViewBinding(NoticeSetingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view is not a CheckBox.
    target.cb_yaoqing = Utils.findRequiredViewAsType(source, R.id.cb_yaoqing, "field 'cb_yaoqing'", CheckBox.class);
    target.cb_shengqing = Utils.findRequiredViewAsType(source, R.id.cb_shengqing, "field 'cb_shengqing'", CheckBox.class);
    target.cb_moshengren = Utils.findRequiredViewAsType(source, R.id.cb_moshengren, "field 'cb_moshengren'", CheckBox.class);
    target.mSystem = Utils.findRequiredViewAsType(source, R.id.cb_system, "field 'mSystem'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeSetingActivity target = this.target;
    // unbind can run only once, because target is nulled below and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb_yaoqing = null;
    target.cb_shengqing = null;
    target.cb_moshengren = null;
    target.mSystem = null;
  }
}
