/*
 * Connects the fields of CAPS400OfflineActivity to its layout for ButterKnife. It sends taps on
 * btn_operation and tv_look to onViewClicked through debouncing listeners. unbind clears the
 * fields and listeners and may be called only once.
 */
package com.brinetra.all.ui.airCleaner;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class CAPS400OfflineActivity_ViewBinding implements Unbinder {
  private CAPS400OfflineActivity target;

  private View btnOperationView;

  private View tvLookView;

  @UiThread
  public CAPS400OfflineActivity_ViewBinding(CAPS400OfflineActivity target) {
    // The root is the window's decor view, so the layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CAPS400OfflineActivity_ViewBinding(final CAPS400OfflineActivity target, View source) {
    this.target = target;

    View view;
    target.imgSuccess = Utils.findRequiredViewAsType(source, R.id.imgSuccess, "field 'imgSuccess'", ImageView.class);
    target.tvActiveSuccess = Utils.findRequiredViewAsType(source, R.id.tvActiveSuccess, "field 'tvActiveSuccess'", TextView.class);
    // btn_operation and tv_look are both fields and click targets, so each is looked up once,
    // cast, and kept for unbinding. A later setBtnOperation call replaces this button's listener
    // with its own.
    view = Utils.findRequiredView(source, R.id.btn_operation, "field 'btnOperation' and method 'onViewClicked'");
    target.btnOperation = Utils.castView(view, R.id.btn_operation, "field 'btnOperation'", Button.class);
    btnOperationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look, "field 'tvLook' and method 'onViewClicked'");
    target.tvLook = Utils.castView(view, R.id.tv_look, "field 'tvLook'", TextView.class);
    tvLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CAPS400OfflineActivity target = this.target;
    // Throws on a repeat call, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSuccess = null;
    target.tvActiveSuccess = null;
    target.btnOperation = null;
    target.tvLook = null;

    // Removing the listeners releases their hold on the activity. By this point the button may
    // carry the listener from setBtnOperation, which is removed the same way.
    btnOperationView.setOnClickListener(null);
    btnOperationView = null;
    tvLookView.setOnClickListener(null);
    tvLookView = null;
  }
}
