/*
 * Binds the refresh layout and the goods RecyclerView that MainShopFragment declares with
 * @BindView, failing when either id is missing or has another type; unbind clears both fields and
 * throws if the bindings were already cleared.
 */
package com.brinetra.all.ui.start.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brinetra.all.R;

public class MainShopFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null so that a second call can be detected.
   */
  private MainShopFragment target;

  @UiThread
  public MainShopFragment_ViewBinding(MainShopFragment target, View source) {
    this.target = target;

    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SmartRefreshLayout.class);
    target.rv_out = Utils.findRequiredViewAsType(source, R.id.rv_out, "field 'rv_out'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.springView = null;
    target.rv_out = null;
  }
}
