/*
 * Connects AddProductNewFragment's search box and two lists to views in the given layout by id,
 * and sets them back to null on unbind.
 */
package com.brinetra.all.ui.add.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class AddProductNewFragment_ViewBinding implements Unbinder {
  private AddProductNewFragment target;

  @UiThread
  public AddProductNewFragment_ViewBinding(AddProductNewFragment target, View source) {
    this.target = target;

    target.mSearchProduct = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'mSearchProduct'", EditText.class);
    target.rcvLeft = Utils.findRequiredViewAsType(source, R.id.rcvLeft, "field 'rcvLeft'", RecyclerView.class);
    target.rcvRight = Utils.findRequiredViewAsType(source, R.id.rcvRight, "field 'rcvRight'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddProductNewFragment target = this.target;
    // A second unbind finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchProduct = null;
    target.rcvLeft = null;
    target.rcvRight = null;
  }
}
