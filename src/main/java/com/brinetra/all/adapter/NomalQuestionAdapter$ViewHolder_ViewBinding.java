/*
 * Binds the four views of one question row to the fields of NomalQuestionAdapter.ViewHolder and
 * clears them on unbind. The constructor fills each field from the row view, and unbind drops the
 * holder reference before nulling every field.
 */
package com.brinetra.all.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class NomalQuestionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NomalQuestionAdapter.ViewHolder target;

  @UiThread
  public NomalQuestionAdapter$ViewHolder_ViewBinding(NomalQuestionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the row has no view with that id or the view has another type, and the
    // quoted text names the field in that error.
    target.tv_q_index = Utils.findRequiredViewAsType(source, R.id.tv_q_index, "field 'tv_q_index'", TextView.class);
    target.tv_question = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tv_question'", TextView.class);
    target.tv_anser = Utils.findRequiredViewAsType(source, R.id.tv_anser, "field 'tv_anser'", TextView.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NomalQuestionAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_q_index = null;
    target.tv_question = null;
    target.tv_anser = null;
    target.root_view = null;
  }
}
