/*
 * Wires the CSNM40 control fragment to its inflated layout. The constructor looks up each required
 * view by id, stores it in the fragment's fields, and attaches click listeners that forward to
 * onViewClicked or onViewClicked2; unbind later reverses all of it. The nine views given listeners
 * are also kept in this object's own fields, because unbind must still reach them after the
 * fragment's fields are cleared. Three controls (ivTopBt, ivTipsSound, btSave) go to
 * onViewClicked2. The other six (maiSl, maiAd, timeSl, timeAd, ivAddHot, ivShake) go to
 * onViewClicked. The fragment must not use these fields after unbind.
 */
package com.brinetra.all.ui.device.fragment.iot.csnm40;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetra.all.R;
import com.brinetra.all.widget.MyGridView;

public class CSNM40ControlFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind sees null and throws.
   */
  private CSNM40ControlFragment target;

  /**
   * Views holding a click listener, kept so unbind can remove that listener. The fragment's own
   * fields for them are nulled first, so these become the only remaining handle.
   */
  private View ivTopBtListenerView;
  private View maiSlListenerView;
  private View maiAdListenerView;
  private View timeSlListenerView;
  private View timeAdListenerView;
  private View ivAddHotListenerView;
  private View ivShakeListenerView;
  private View ivTipsSoundListenerView;
  private View btSaveListenerView;

  /**
   * Annotated for the main thread. Each findRequired call throws IllegalStateException if the id
   * is absent from source. The typed lookups also throw if the view is of another class. The
   * quoted description names the field in the message, so a layout change fails here at bind time
   * rather than as a later NullPointerException.
   */
  @UiThread
  public CSNM40ControlFragment_ViewBinding(final CSNM40ControlFragment target, View source) {
    this.target = target;

    target.csnmGrid1 = Utils.findRequiredViewAsType(source, R.id.csnm_mygrid1, "field 'csnmGrid1'", MyGridView.class);
    target.csnmGrid2 = Utils.findRequiredViewAsType(source, R.id.csnm_mygrid2, "field 'csnmGrid2'", MyGridView.class);
    target.ivBlu = Utils.findRequiredViewAsType(source, R.id.iv_blu, "field 'ivBlu'", ImageView.class);
    target.tvBlu = Utils.findRequiredViewAsType(source, R.id.tv_blu, "field 'tvBlu'", TextView.class);
    target.mPower = Utils.findRequiredViewAsType(source, R.id.power, "field 'mPower'", TextView.class);
    target.ivSource = Utils.findRequiredViewAsType(source, R.id.iv_source, "field 'ivSource'", ImageView.class);
    target.flWei = Utils.findRequiredViewAsType(source, R.id.fl_wei, "field 'flWei'", FrameLayout.class);
    target.ivGifLeft = Utils.findRequiredViewAsType(source, R.id.iv_gif_left, "field 'ivGifLeft'", ImageView.class);
    // Views that need a listener are fetched untyped first, so the same View instance can be cast
    // into the fragment field and also receive setOnClickListener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_top_bt, "field 'ivTopBt' and method 'onViewClicked2'");
    target.ivTopBt = Utils.castView(view, R.id.iv_top_bt, "field 'ivTopBt'", ImageView.class);
    ivTopBtListenerView = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks until a posted
    // main-thread runnable re-enables it. Its enabled flag is shared by every such listener, so
    // two taps in the same frame, even on different buttons, reach the fragment once. doClick
    // passes on the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    target.ivGifRight = Utils.findRequiredViewAsType(source, R.id.iv_gif_right, "field 'ivGifRight'", ImageView.class);
    target.flLian = Utils.findRequiredViewAsType(source, R.id.fl_lian, "field 'flLian'", FrameLayout.class);
    target.tvRestTime = Utils.findRequiredViewAsType(source, R.id.tv_rest_time, "field 'tvRestTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mai_sl, "field 'maiSl' and method 'onViewClicked'");
    target.maiSl = Utils.castView(view, R.id.mai_sl, "field 'maiSl'", ImageView.class);
    maiSlListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // sbMaic is bound without any listener in this class. Only the images beside it, maiSl and
    // maiAd, get click handling here.
    target.sbMaic = Utils.findRequiredViewAsType(source, R.id.sb_maic, "field 'sbMaic'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.mai_ad, "field 'maiAd' and method 'onViewClicked'");
    target.maiAd = Utils.castView(view, R.id.mai_ad, "field 'maiAd'", ImageView.class);
    maiAdListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvmMiddleNum = Utils.findRequiredViewAsType(source, R.id.tvm_middle_num, "field 'tvmMiddleNum'", TextView.class);
    target.tvmRightNum = Utils.findRequiredViewAsType(source, R.id.tvm_right_num, "field 'tvmRightNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.time_sl, "field 'timeSl' and method 'onViewClicked'");
    target.timeSl = Utils.castView(view, R.id.time_sl, "field 'timeSl'", ImageView.class);
    timeSlListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sbTime = Utils.findRequiredViewAsType(source, R.id.sb_time, "field 'sbTime'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.time_ad, "field 'timeAd' and method 'onViewClicked'");
    target.timeAd = Utils.castView(view, R.id.time_ad, "field 'timeAd'", ImageView.class);
    timeAdListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvtMiddleNum = Utils.findRequiredViewAsType(source, R.id.tvt_middle_num, "field 'tvtMiddleNum'", TextView.class);
    target.tvtRightNum = Utils.findRequiredViewAsType(source, R.id.tvt_right_num, "field 'tvtRightNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_hot, "field 'ivAddHot' and method 'onViewClicked'");
    target.ivAddHot = Utils.castView(view, R.id.iv_add_hot, "field 'ivAddHot'", ImageView.class);
    ivAddHotListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shake, "field 'ivShake' and method 'onViewClicked'");
    target.ivShake = Utils.castView(view, R.id.iv_shake, "field 'ivShake'", ImageView.class);
    ivShakeListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivTipsSound and btSave, like ivTopBt, forward to onViewClicked2 rather than onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_tips_sound, "field 'ivTipsSound' and method 'onViewClicked2'");
    target.ivTipsSound = Utils.castView(view, R.id.iv_tips_sound, "field 'ivTipsSound'", ImageView.class);
    ivTipsSoundListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onViewClicked2'");
    target.btSave = Utils.castView(view, R.id.bt_save, "field 'btSave'", TextView.class);
    btSaveListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    // The remaining views are display-only, so they need no listener field.
    target.llPowerSource = Utils.findRequiredViewAsType(source, R.id.ll_power_source, "field 'llPowerSource'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.restTimeTitle = Utils.findRequiredViewAsType(source, R.id.rest_time_title, "field 'restTimeTitle'", TextView.class);
    target.maiTitle = Utils.findRequiredViewAsType(source, R.id.mai_title, "field 'maiTitle'", TextView.class);
    target.ivResumLeft = Utils.findRequiredViewAsType(source, R.id.iv_resume_left, "field 'ivResumLeft'", ImageView.class);
    target.ivResumRight = Utils.findRequiredViewAsType(source, R.id.iv_resume_right, "field 'ivResumRight'", ImageView.class);
  }

  /**
   * Call at most once per binding. It releases view references and listeners so the view hierarchy
   * is no longer tied to the fragment through this object.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared before any other work. A repeated call
    // then fails fast at the null check instead of nulling everything again.
    CSNM40ControlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are nulled, fragment code that touches a view after unbind gets a
    // NullPointerException instead of a stale view.
    target.csnmGrid1 = null;
    target.csnmGrid2 = null;
    target.ivBlu = null;
    target.tvBlu = null;
    target.mPower = null;
    target.ivSource = null;
    target.flWei = null;
    target.ivGifLeft = null;
    target.ivTopBt = null;
    target.ivGifRight = null;
    target.flLian = null;
    target.tvRestTime = null;
    target.maiSl = null;
    target.sbMaic = null;
    target.maiAd = null;
    target.tvmMiddleNum = null;
    target.tvmRightNum = null;
    target.timeSl = null;
    target.sbTime = null;
    target.timeAd = null;
    target.tvtMiddleNum = null;
    target.tvtRightNum = null;
    target.ivAddHot = null;
    target.ivShake = null;
    target.ivTipsSound = null;
    target.btSave = null;
    target.llPowerSource = null;
    target.llTop = null;
    target.restTimeTitle = null;
    target.maiTitle = null;
    target.ivResumLeft = null;
    target.ivResumRight = null;

    // Each anonymous listener captures the final target. Removing the listeners stops a view that
    // outlives the binding from keeping the fragment reachable.
    ivTopBtListenerView.setOnClickListener(null);
    ivTopBtListenerView = null;
    maiSlListenerView.setOnClickListener(null);
    maiSlListenerView = null;
    maiAdListenerView.setOnClickListener(null);
    maiAdListenerView = null;
    timeSlListenerView.setOnClickListener(null);
    timeSlListenerView = null;
    timeAdListenerView.setOnClickListener(null);
    timeAdListenerView = null;
    ivAddHotListenerView.setOnClickListener(null);
    ivAddHotListenerView = null;
    ivShakeListenerView.setOnClickListener(null);
    ivShakeListenerView = null;
    ivTipsSoundListenerView.setOnClickListener(null);
    ivTipsSoundListenerView = null;
    btSaveListenerView.setOnClickListener(null);
    btSaveListenerView = null;
  }
}
