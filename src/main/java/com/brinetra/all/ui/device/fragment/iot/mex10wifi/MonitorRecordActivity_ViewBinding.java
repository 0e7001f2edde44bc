/*
 * Connects MonitorRecordActivity to its layout with ButterKnife: the constructor looks up each
 * required view by id, stores it in the activity's fields and attaches click handlers, and unbind
 * later clears them. The delete button and the img_store view forward clicks to onDelete and
 * onViewClicked. Their views are kept in fields only so unbind can remove those listeners. Each
 * binding can be unbound once.
 */
package com.brinetra.all.ui.device.fragment.iot.mex10wifi;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class MonitorRecordActivity_ViewBinding implements Unbinder {
  private MonitorRecordActivity target;

  private View viewBtDelete;

  private View viewImgStore;

  @UiThread
  public MonitorRecordActivity_ViewBinding(MonitorRecordActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target,
        target.getWindow().getDecorView());
  }

  @UiThread
  public MonitorRecordActivity_ViewBinding(MonitorRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the source, so a layout missing any of
    // these views fails here rather than later.
    target.mSaveCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_save, "field 'mSaveCheckBox'", CheckBox.class);
    target.mSubView = Utils.findRequiredView(source, R.id.sub_view, "field 'mSubView'");
    target.mShowTypeGroup = Utils.findRequiredViewAsType(source, R.id.rg_show_type, "field 'mShowTypeGroup'", RadioGroup.class);
    target.mDayGroup = Utils.findRequiredViewAsType(source, R.id.rg_time_type2, "field 'mDayGroup'", RadioGroup.class);
    target.mHourGroup = Utils.findRequiredViewAsType(source, R.id.rg_time_type, "field 'mHourGroup'", RadioGroup.class);
    target.mHourUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit_bellow, "field 'mHourUnit'", TextView.class);
    target.mDayUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit_bellow2, "field 'mDayUnit'", TextView.class);
    target.rlNotSupported = Utils.findRequiredViewAsType(source, R.id.rl_not_supported, "field 'rlNotSupported'", RelativeLayout.class);
    target.llChart1 = Utils.findRequiredViewAsType(source, R.id.ll_chart1, "field 'llChart1'", LinearLayout.class);
    target.llChart2 = Utils.findRequiredViewAsType(source, R.id.ll_chart2, "field 'llChart2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_delete, "field 'btDelete' and method 'onDelete'");
    target.btDelete = Utils.castView(view, R.id.bt_delete, "field 'btDelete'", Button.class);
    viewBtDelete = view;
    // The debouncing listener drops a click that follows another too closely, so one quick double
    // tap does not run onDelete twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDelete(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_store, "method 'onViewClicked'");
    viewImgStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitorRecordActivity target = this.target;
    // A second call throws instead of silently doing nothing, because the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSaveCheckBox = null;
    target.mSubView = null;
    target.mShowTypeGroup = null;
    target.mDayGroup = null;
    target.mHourGroup = null;
    target.mHourUnit = null;
    target.mDayUnit = null;
    target.rlNotSupported = null;
    target.llChart1 = null;
    target.llChart2 = null;
    target.btDelete = null;

    // Removing the listeners stops the anonymous handlers, which capture the activity, from being
    // reachable through the views.
    viewBtDelete.setOnClickListener(null);
    viewBtDelete = null;
    viewImgStore.setOnClickListener(null);
    viewImgStore = null;
  }
}
