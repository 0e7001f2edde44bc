/*
 * Wires the views of Mex10WifiControlFragment to its fields and routes clicks on four of them to
 * its onViewClick. The constructor looks up each view by id in the source view. Each view is
 * required, so a layout that lacks one of the ids fails at bind time rather than later. unbind
 * reverses this: it clears the fields, detaches the click listeners and may be called only once.
 */
package com.brinetra.all.ui.device.fragment.iot.mex10wifi;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetra.all.R;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.view.AirParameterDetailView;
import com.brinetra.all.widget.AutoSettingViewPager;
import com.brinetra.all.widget.LightSettingView;

public class Mex10WifiControlFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private Mex10WifiControlFragment target;

  /**
   * The clickable views are held here only so that unbind can remove their listeners.
   */
  private View soundSwitchView;

  private View switchCompositeCardView;

  private View imgRefreshView;

  private View slideUpView;

  @UiThread
  public Mex10WifiControlFragment_ViewBinding(final Mex10WifiControlFragment target, View source) {
    this.target = target;

    View view;
    target.mHomepageParent = Utils.findRequiredViewAsType(source, R.id.homepage_parent, "field 'mHomepageParent'", ConstraintLayout.class);
    target.mMonitorTime = Utils.findRequiredViewAsType(source, R.id.tv_monitor, "field 'mMonitorTime'", TextView.class);
    // The description string is used in the exception message if the id is missing or the view has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_sound_switch, "field 'mSoundSwitch' and method 'onViewClick'");
    target.mSoundSwitch = Utils.castView(view, R.id.iv_sound_switch, "field 'mSoundSwitch'", ImageView.class);
    soundSwitchView = view;
    // DebouncingOnClickListener ignores a further click posted before the previous one has been
    // handled, so quick double taps call onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mAirParameter = Utils.findRequiredViewAsType(source, R.id.vp_air_parameter, "field 'mAirParameter'", AutoSettingViewPager.class);
    target.mCompositeStandardCard = Utils.findRequiredView(source, R.id.composite_standard_card, "field 'mCompositeStandardCard'");
    view = Utils.findRequiredView(source, R.id.switch_composite_card, "field 'mSwitchCompositeCard' and method 'onViewClick'");
    // Kept as a plain View with no cast, so any view type at this id is accepted.
    target.mSwitchCompositeCard = view;
    switchCompositeCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mSelectAirParameter = Utils.findRequiredViewAsType(source, R.id.select_air_parameter, "field 'mSelectAirParameter'", RadioGroup.class);
    target.mRbComposite = Utils.findRequiredViewAsType(source, R.id.rb_composite, "field 'mRbComposite'", RadioButton.class);
    target.mRbCh2o = Utils.findRequiredViewAsType(source, R.id.rb_ch2o, "field 'mRbCh2o'", RadioButton.class);
    target.mRbTvoc = Utils.findRequiredViewAsType(source, R.id.rb_tvoc, "field 'mRbTvoc'", RadioButton.class);
    target.mRbPm25 = Utils.findRequiredViewAsType(source, R.id.rb_pm25, "field 'mRbPm25'", RadioButton.class);
    target.mRbTempHum = Utils.findRequiredViewAsType(source, R.id.rb_temp_hum, "field 'mRbTempHum'", RadioButton.class);
    target.mAirParameterDetailView = Utils.findRequiredViewAsType(source, R.id.air_parameter_detail, "field 'mAirParameterDetailView'", AirParameterDetailView.class);
    target.lightSetting = Utils.findRequiredViewAsType(source, R.id.lightSetting, "field 'lightSetting'", LightSettingView.class);
    view = Utils.findRequiredView(source, R.id.img_refresh, "field 'imgRefresh' and method 'onViewClick'");
    target.imgRefresh = Utils.castView(view, R.id.img_refresh, "field 'imgRefresh'", ImageView.class);
    imgRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // slide_up has no field on the fragment; it is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.slide_up, "method 'onViewClick'");
    slideUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Mex10WifiControlFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mHomepageParent = null;
    target.mMonitorTime = null;
    target.mSoundSwitch = null;
    target.mAirParameter = null;
    target.mCompositeStandardCard = null;
    target.mSwitchCompositeCard = null;
    target.mSelectAirParameter = null;
    target.mRbComposite = null;
    target.mRbCh2o = null;
    target.mRbTvoc = null;
    target.mRbPm25 = null;
    target.mRbTempHum = null;
    target.mAirParameterDetailView = null;
    target.lightSetting = null;
    target.imgRefresh = null;

    // Listeners are removed so that the views no longer hold a reference to the fragment through
    // the anonymous listeners.
    soundSwitchView.setOnClickListener(null);
    soundSwitchView = null;
    switchCompositeCardView.setOnClickListener(null);
    switchCompositeCardView = null;
    imgRefreshView.setOnClickListener(null);
    imgRefreshView = null;
    slideUpView.setOnClickListener(null);
    slideUpView = null;
  }
}
