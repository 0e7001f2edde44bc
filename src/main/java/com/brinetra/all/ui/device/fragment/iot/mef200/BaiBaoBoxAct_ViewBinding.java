/*
 * Binds BaiBaoBoxAct's views with Butter Knife. The constructor looks up each view under the given
 * root, assigns it to the activity's fields, and routes clicks on the back area and the five
 * buttons to target.onClick. Each clicked view is kept in a field so unbind can remove its
 * listener and clear the activity's fields. Binding must run after the layout is set, since every
 * lookup is required, and unbind may be called only once.
 */
package com.brinetra.all.ui.device.fragment.iot.mef200;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetra.all.R;
import com.brinetra.all.view.SmartImageView;

public class BaiBaoBoxAct_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which checks for null here to reject a second call.
   */
  private BaiBaoBoxAct target;

  /**
   * These six fields hold the views that were given click listeners, kept only so unbind can
   * detach them.
   */
  private View view7f090486;

  private View view7f090380;

  private View view7f090381;

  private View view7f090382;

  private View view7f090383;

  private View view7f090384;

  @UiThread
  public BaiBaoBoxAct_ViewBinding(BaiBaoBoxAct target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaiBaoBoxAct_ViewBinding(final BaiBaoBoxAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that error.
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.ivBackground, "field 'ivBackground'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onClick'");
    view7f090486 = view;
    // DebouncingOnClickListener drops quick repeat clicks, then passes the view to onClick, which
    // tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // ivBtn1 to ivBtn5 are bound here as click sources and again below into imgs.
    view = Utils.findRequiredView(source, R.id.ivBtn1, "method 'onClick'");
    view7f090380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBtn2, "method 'onClick'");
    view7f090381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBtn3, "method 'onClick'");
    view7f090382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBtn4, "method 'onClick'");
    view7f090383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBtn5, "method 'onClick'");
    view7f090384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Each list keeps the order of its ids, so index i matches slot i in toListAct and
    // resultSuccess. listFilteringNull drops nulls, but required lookups never return one, so each
    // list holds five views.
    target.tvNmaes = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tvName1, "field 'tvNmaes'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvName2, "field 'tvNmaes'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvName3, "field 'tvNmaes'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvName4, "field 'tvNmaes'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvName5, "field 'tvNmaes'", TextView.class));
    target.tvRemarks = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tvRemarks1, "field 'tvRemarks'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvRemarks2, "field 'tvRemarks'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvRemarks3, "field 'tvRemarks'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvRemarks4, "field 'tvRemarks'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvRemarks5, "field 'tvRemarks'", TextView.class));
    target.imgs = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.ivBtn1, "field 'imgs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.ivBtn2, "field 'imgs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.ivBtn3, "field 'imgs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.ivBtn4, "field 'imgs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.ivBtn5, "field 'imgs'", ImageView.class));
    target.boxIvs = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.ivBg1, "field 'boxIvs'", SmartImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.ivBg2, "field 'boxIvs'", SmartImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.ivBg3, "field 'boxIvs'", SmartImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.ivBg4, "field 'boxIvs'", SmartImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.ivBg5, "field 'boxIvs'", SmartImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    BaiBaoBoxAct target = this.target;
    // Fails on a second call because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so they no longer reference the views.
    target.ivBackground = null;
    target.tvNmaes = null;
    target.tvRemarks = null;
    target.imgs = null;
    target.boxIvs = null;

    // Removing the listeners drops the anonymous classes that captured target, so the views no
    // longer reference the activity.
    view7f090486.setOnClickListener(null);
    view7f090486 = null;
    view7f090380.setOnClickListener(null);
    view7f090380 = null;
    view7f090381.setOnClickListener(null);
    view7f090381 = null;
    view7f090382.setOnClickListener(null);
    view7f090382 = null;
    view7f090383.setOnClickListener(null);
    view7f090383 = null;
    view7f090384.setOnClickListener(null);
    view7f090384 = null;
  }
}
