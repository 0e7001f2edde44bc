/*
 * Fills the scene name TextView of a SelectSceneAdapter.ViewHolder from its item view and fails
 * when tv_scene is missing or not a TextView. Unbind clears the field once; a second unbind throws
 * IllegalStateException.
 */
package com.brinetra.all.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class SelectSceneAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectSceneAdapter.ViewHolder target;

  @UiThread
  public SelectSceneAdapter$ViewHolder_ViewBinding(SelectSceneAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mScene = Utils.findRequiredViewAsType(source, R.id.tv_scene, "field 'mScene'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSceneAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScene = null;
  }
}
