/*
 * Wires DeviceIntelligentServiceFragment to its layout. The constructor finds four display views
 * with checked types (an ImageView and three TextViews) and stores four clickable rows plus the
 * bind_security_code view as fields. It attaches click listeners to five views, all of which call
 * the fragment's onViewClick(View). The view* fields exist so unbind() can later strip those
 * listeners; construction must follow inflation, and unbind() may run at most once per binding.
 */
package com.brinetra.all.ui.device.fragment.intelligent;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class DeviceIntelligentServiceFragment_ViewBinding implements Unbinder {
  private DeviceIntelligentServiceFragment target;

  /**
   * Holds the clicked views; buy_again and consult_after_sale have no fragment field, so these are
   * the only references unbind() can use to detach them.
   */
  private View viewAboutProduct;

  private View viewDownloadFile;

  private View viewCommonProblem;

  private View viewBuyAgain;

  private View viewConsultAfterSale;

  @UiThread
  public DeviceIntelligentServiceFragment_ViewBinding(final DeviceIntelligentServiceFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both locates and casts; a missing id or a view of another class
    // throws IllegalStateException naming the quoted field.
    target.mDeviceImage = Utils.findRequiredViewAsType(source, R.id.device_image, "field 'mDeviceImage'", ImageView.class);
    target.mDeviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'mDeviceName'", TextView.class);
    target.mDeviceModel = Utils.findRequiredViewAsType(source, R.id.device_model, "field 'mDeviceModel'", TextView.class);
    target.mDeviceMaintenance = Utils.findRequiredViewAsType(source, R.id.device_maintenance, "field 'mDeviceMaintenance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.about_product, "field 'mAboutProduct' and method 'onViewClick'");
    target.mAboutProduct = view;
    viewAboutProduct = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click's re-enable is
    // still pending, so a quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // bind_security_code is stored but given no listener here, so taps on it never reach
    // onViewClick through this binding.
    target.mBindSecurityCode = Utils.findRequiredView(source, R.id.bind_security_code, "field 'mBindSecurityCode'");
    view = Utils.findRequiredView(source, R.id.download_file, "field 'mDownloadFile' and method 'onViewClick'");
    target.mDownloadFile = view;
    viewDownloadFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_problem, "field 'mCommonProblem' and method 'onViewClick'");
    target.mCommonProblem = view;
    viewCommonProblem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_again, "method 'onViewClick'");
    viewBuyAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.consult_after_sale, "method 'onViewClick'");
    viewConsultAfterSale = view;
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
    DeviceIntelligentServiceFragment target = this.target;
    // Nulling this.target first makes any repeat call throw instead of touching view* fields that
    // have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields lets the destroyed view hierarchy be collected while the
    // fragment instance lives on; code that reads these fields after unbind() sees null.
    target.mDeviceImage = null;
    target.mDeviceName = null;
    target.mDeviceModel = null;
    target.mDeviceMaintenance = null;
    target.mAboutProduct = null;
    target.mBindSecurityCode = null;
    target.mDownloadFile = null;
    target.mCommonProblem = null;

    // The listeners reach the fragment through the captured final target, so they must be removed
    // here or clicks would still arrive.
    viewAboutProduct.setOnClickListener(null);
    viewAboutProduct = null;
    viewDownloadFile.setOnClickListener(null);
    viewDownloadFile = null;
    viewCommonProblem.setOnClickListener(null);
    viewCommonProblem = null;
    viewBuyAgain.setOnClickListener(null);
    viewBuyAgain = null;
    viewConsultAfterSale.setOnClickListener(null);
    viewConsultAfterSale = null;
  }
}
