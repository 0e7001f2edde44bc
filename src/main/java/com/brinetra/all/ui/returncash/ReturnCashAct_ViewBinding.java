/*
 * Binds ReturnCashAct's four input fields, the image RecyclerView, the three labels tv1 to tv3 and
 * the red_packet_strs string array. It sends btnSubmit and ll_left clicks to the activity's
 * onClick through debouncing listeners. The single-argument constructor uses the window's decor
 * view as the root. unbind nulls the bound view fields and detaches both click listeners, but
 * leaves mArray in place.
 */
package com.brinetra.all.ui.returncash;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xdroidmvp.xrecyclerview.XRecyclerView;

import com.brinetra.all.R;

public class ReturnCashAct_ViewBinding implements Unbinder {
  private ReturnCashAct target;

  private View submitView;

  private View leftView;

  @UiThread
  public ReturnCashAct_ViewBinding(ReturnCashAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnCashAct_ViewBinding(final ReturnCashAct target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a missing id or a wrong view type throws here rather than at
    // first use.
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.edPhone, "field 'edPhone'", EditText.class);
    target.edAlipay = Utils.findRequiredViewAsType(source, R.id.edAlipay, "field 'edAlipay'", EditText.class);
    target.edCashCode = Utils.findRequiredViewAsType(source, R.id.edCashCode, "field 'edCashCode'", EditText.class);
    target.edOrderNum = Utils.findRequiredViewAsType(source, R.id.edOrderNum, "field 'edOrderNum'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onClick'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Builds tvs in tv1, tv2, tv3 order, which initView pairs with mArray by index.
    target.tvs = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tvs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tvs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tvs'", TextView.class));
    Context context = source.getContext();
    Resources res = context.getResources();
    // The array is read from the resources of the root view's context.
    target.mArray = res.getStringArray(R.array.red_packet_strs);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnCashAct target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edPhone = null;
    target.edAlipay = null;
    target.edCashCode = null;
    target.edOrderNum = null;
    target.recyclerView = null;
    target.tvs = null;

    submitView.setOnClickListener(null);
    submitView = null;
    leftView.setOnClickListener(null);
    leftView = null;
  }
}
