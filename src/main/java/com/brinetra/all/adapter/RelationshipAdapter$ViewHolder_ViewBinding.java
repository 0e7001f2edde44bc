/*
 * Binds the single relationship text view to RelationshipAdapter.ViewHolder and nulls it on
 * unbind. The lookup fails if the row lacks that id or the view is not a TextView, and a second
 * unbind throws.
 */
package com.brinetra.all.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class RelationshipAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RelationshipAdapter.ViewHolder target;

  @UiThread
  public RelationshipAdapter$ViewHolder_ViewBinding(RelationshipAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mRelationship = Utils.findRequiredViewAsType(source, R.id.tv_relationship, "field 'mRelationship'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationshipAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelationship = null;
  }
}
