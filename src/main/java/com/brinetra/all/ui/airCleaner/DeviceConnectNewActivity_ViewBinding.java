/*
 * Binds DeviceConnectNewActivity's layout, a Wi-Fi name and password form plus a separate loading
 * panel with a seek bar and hint text, to the activity's fields. Three views, the password
 * visibility image, the start button and the Wi-Fi settings image, send their taps to one
 * onViewClicked(View), which must tell them apart by the view it receives. unbind undoes every
 * field and listener and is single-use.
 */
package com.brinetra.all.ui.airCleaner;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class DeviceConnectNewActivity_ViewBinding implements Unbinder {
  private DeviceConnectNewActivity target;

  /**
   * The three *Bound fields hold the clickable views so unbind can remove their listeners;
   * img_wifi_setting is reachable only through imgWifiSettingBound, since the activity has no
   * field for it.
   */
  private View imgPwdVisiablityBound;

  private View btnStartConnectBound;

  private View imgWifiSettingBound;

  @UiThread
  public DeviceConnectNewActivity_ViewBinding(DeviceConnectNewActivity target) {
    // Searches from the decor view, so all ids must lie within the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceConnectNewActivity_ViewBinding(final DeviceConnectNewActivity target, View source) {
    this.target = target;

    View view;
    target.imgProduct = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'imgProduct'", ImageView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if an id is
    // missing or a view is not the stated class.
    target.edtTxtWifiName = Utils.findRequiredViewAsType(source, R.id.edtTxt_wifi_name, "field 'edtTxtWifiName'", EditText.class);
    target.edtTxtWifiPassword = Utils.findRequiredViewAsType(source, R.id.edtTxt_wifi_password, "field 'edtTxtWifiPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_pwd_visiablity, "field 'imgPwdVisiablity' and method 'onViewClicked'");
    target.imgPwdVisiablity = Utils.castView(view, R.id.img_pwd_visiablity, "field 'imgPwdVisiablity'", ImageView.class);
    imgPwdVisiablityBound = view;
    // Each debouncing listener forwards the tapped view and drops a repeat tap arriving before it
    // re-enables itself on the next main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_connect, "field 'btnStartConnect' and method 'onViewClicked'");
    target.btnStartConnect = Utils.castView(view, R.id.btn_start_connect, "field 'btnStartConnect'", Button.class);
    btnStartConnectBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearContent = Utils.findRequiredViewAsType(source, R.id.linear_content, "field 'linearContent'", LinearLayout.class);
    target.linearLoading = Utils.findRequiredViewAsType(source, R.id.linear_loading, "field 'linearLoading'", LinearLayout.class);
    target.imgLoadingProduct = Utils.findRequiredViewAsType(source, R.id.img_loading_product, "field 'imgLoadingProduct'", ImageView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    // The field tvHintTime is filled from the id tv_hint; renaming either one needs the matching
    // change here.
    target.tvHintTime = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHintTime'", TextView.class);
    target.tvNewLoadingTitle = Utils.findRequiredViewAsType(source, R.id.tv_new_loading_title, "field 'tvNewLoadingTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_wifi_setting, "method 'onViewClicked'");
    imgWifiSettingBound = view;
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
    DeviceConnectNewActivity target = this.target;
    // Throws on a second call, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgProduct = null;
    target.tvDeviceName = null;
    target.edtTxtWifiName = null;
    target.edtTxtWifiPassword = null;
    target.imgPwdVisiablity = null;
    target.btnStartConnect = null;
    target.linearContent = null;
    target.linearLoading = null;
    target.imgLoadingProduct = null;
    target.seekbar = null;
    target.tvHintTime = null;
    target.tvNewLoadingTitle = null;

    // Each listener captures target, so leaving them would keep the activity reachable from its
    // views.
    imgPwdVisiablityBound.setOnClickListener(null);
    imgPwdVisiablityBound = null;
    btnStartConnectBound.setOnClickListener(null);
    btnStartConnectBound = null;
    imgWifiSettingBound.setOnClickListener(null);
    imgWifiSettingBound = null;
  }
}
