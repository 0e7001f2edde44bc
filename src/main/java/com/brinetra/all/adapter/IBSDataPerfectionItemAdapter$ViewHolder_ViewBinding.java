/*
 * Wires the three view fields of an IBSDataPerfectionItemAdapter.ViewHolder to views found by id
 * under a source view, and clears them on unbind. The constructor does every lookup at once.
 * Unbind works only once, because it nulls the stored target and a second call throws.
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

public class IBSDataPerfectionItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IBSDataPerfectionItemAdapter.ViewHolder target;

  @UiThread
  public IBSDataPerfectionItemAdapter$ViewHolder_ViewBinding(
      IBSDataPerfectionItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each typed lookup throws, naming the field, if the id is absent from the source view or the
    // view found has another class.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.viewOvel = Utils.findRequiredView(source, R.id.view_ovel, "field 'viewOvel'");
    target.llContentView = Utils.findRequiredViewAsType(source, R.id.ll_content_view, "field 'llContentView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IBSDataPerfectionItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.viewOvel = null;
    target.llContentView = null;
  }
}
