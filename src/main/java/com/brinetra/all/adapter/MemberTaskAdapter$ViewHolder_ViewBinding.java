/*
 * Wires the six views of a MemberTaskAdapter.ViewHolder, including the plain underline view, to
 * their ids in a row view, and clears them once on unbind.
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

public class MemberTaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MemberTaskAdapter.ViewHolder target;

  @UiThread
  public MemberTaskAdapter$ViewHolder_ViewBinding(MemberTaskAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a wrong view type throws with the field name in
    // the message.
    target.mTaskIcon = Utils.findRequiredViewAsType(source, R.id.task_icon, "field 'mTaskIcon'", ImageView.class);
    target.mTaskName = Utils.findRequiredViewAsType(source, R.id.task_name, "field 'mTaskName'", TextView.class);
    target.mTaskGrowthValue = Utils.findRequiredViewAsType(source, R.id.task_growth_value, "field 'mTaskGrowthValue'", TextView.class);
    target.mTaskDescription = Utils.findRequiredViewAsType(source, R.id.task_description, "field 'mTaskDescription'", TextView.class);
    target.mTaskExecute = Utils.findRequiredViewAsType(source, R.id.task_execute, "field 'mTaskExecute'", TextView.class);
    // The underline is looked up as a plain View with no type check, since only its visibility is
    // changed.
    target.mTaskUnderline = Utils.findRequiredView(source, R.id.task_underline, "field 'mTaskUnderline'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberTaskAdapter.ViewHolder target = this.target;
    // target doubles as the bound flag: null means the bindings are already cleared, so unbind
    // cannot run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaskIcon = null;
    target.mTaskName = null;
    target.mTaskGrowthValue = null;
    target.mTaskDescription = null;
    target.mTaskExecute = null;
    target.mTaskUnderline = null;
  }
}
