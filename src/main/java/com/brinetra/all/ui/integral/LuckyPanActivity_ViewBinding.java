/*
 * Connects LuckyPanActivity's three view fields and its rules-button click to views in the layout,
 * and undoes this in unbind. The required lookups throw if a view is missing or has the wrong
 * type. The click reaches onViewClicked through a debouncing listener. unbind nulls the fields and
 * removes the listener, and a second call throws.
 */
package com.brinetra.all.ui.integral;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gongwen.marqueen.SimpleMarqueeView;
import com.brinetra.all.R;
import com.brinetra.all.widget.luckpan.LuckPanLayout;
import com.brinetra.all.widget.luckpan.RotatePan;

public class LuckyPanActivity_ViewBinding implements Unbinder {
  private LuckyPanActivity target;

  private View btRegularView;

  @UiThread
  public LuckyPanActivity_ViewBinding(LuckyPanActivity target) {
    // With no explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LuckyPanActivity_ViewBinding(final LuckyPanActivity target, View source) {
    this.target = target;

    target.marqueeView3 = Utils.findRequiredViewAsType(source, R.id.marqueeView3, "field 'marqueeView3'", SimpleMarqueeView.class);
    target.rotatePan = Utils.findRequiredViewAsType(source, R.id.rotatePan, "field 'rotatePan'", RotatePan.class);
    target.luckpan_layout = Utils.findRequiredViewAsType(source, R.id.luckpan_layout, "field 'luckpan_layout'", LuckPanLayout.class);
    View view;
    // The view is kept in a field so unbind can remove its click listener later.
    view = Utils.findRequiredView(source, R.id.bt_regular, "method 'onViewClicked'");
    btRegularView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyPanActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marqueeView3 = null;
    target.rotatePan = null;
    target.luckpan_layout = null;

    btRegularView.setOnClickListener(null);
    btRegularView = null;
  }
}
