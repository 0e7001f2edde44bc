/*
 * Binds DeviceServiceFragment to its layout. The constructor looks up four display views, a
 * ListView and seven clickable views, copying most of them into the fragment's fields. Each
 * clickable view gets a debounced listener that forwards to the fragment's onViewClick(View). The
 * view* fields mirror the clickable views so unbind() can detach listeners even for
 * consult_after_sale, which the fragment does not store; unbind() clears the fragment's fields,
 * then the listeners, and refuses a second call.
 */
package com.brinetra.all.ui.device.fragment.iot;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class DeviceServiceFragment_ViewBinding implements Unbinder {
  private DeviceServiceFragment target;

  /**
   * One per clickable id; each is set in the constructor before its listener is attached and is
   * cleared after its listener is removed.
   */
  private View viewAboutProduct;

  private View viewBindSecurityCode;

  private View viewDownloadFile;

  private View viewCommonProblem;

  private View viewFlowQuery;

  private View viewBuyAgain;

  private View viewConsultAfterSale;

  @UiThread
  public DeviceServiceFragment_ViewBinding(final DeviceServiceFragment target, View source) {
    this.target = target;

    View view;
    target.mDeviceImage = Utils.findRequiredViewAsType(source, R.id.device_image, "field 'mDeviceImage'", ImageView.class);
    target.mDeviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'mDeviceName'", TextView.class);
    target.mDeviceModel = Utils.findRequiredViewAsType(source, R.id.device_model, "field 'mDeviceModel'", TextView.class);
    target.mDeviceMaintenance = Utils.findRequiredViewAsType(source, R.id.device_maintenance, "field 'mDeviceMaintenance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.about_product, "field 'mAboutProduct' and method 'onViewClick'");
    target.mAboutProduct = view;
    viewAboutProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // bind_security_code is clickable here as well as stored, so onViewClick must handle its id.
    view = Utils.findRequiredView(source, R.id.bind_security_code, "field 'mBindSecurityCode' and method 'onViewClick'");
    target.mBindSecurityCode = view;
    viewBindSecurityCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.flow_query, "field 'mFlowQuery' and method 'onViewClick'");
    target.mFlowQuery = view;
    viewFlowQuery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The untyped view keeps the listener, while castView checks that buy_again is a TextView
    // before storing it as mBugAgain; a different widget class throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.buy_again, "field 'mBugAgain' and method 'onViewClick'");
    target.mBugAgain = Utils.castView(view, R.id.buy_again, "field 'mBugAgain'", TextView.class);
    viewBuyAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // listv must be a ListView; no click listener is attached to it here.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listv, "field 'mListView'", ListView.class);
    // consult_after_sale is clickable but not stored in the fragment; viewConsultAfterSale is its
    // only retained reference.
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
    DeviceServiceFragment target = this.target;
    // Throws on a second unbind(), since the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every fragment field set in the constructor is nulled, eleven in all, so stale views cannot
    // be reached through the fragment after its view is destroyed.
    target.mDeviceImage = null;
    target.mDeviceName = null;
    target.mDeviceModel = null;
    target.mDeviceMaintenance = null;
    target.mAboutProduct = null;
    target.mBindSecurityCode = null;
    target.mDownloadFile = null;
    target.mCommonProblem = null;
    target.mFlowQuery = null;
    target.mBugAgain = null;
    target.mListView = null;

    // Detaching each listener breaks the view-to-fragment link held by the captured target; until
    // this runs, a click would still call onViewClick.
    viewAboutProduct.setOnClickListener(null);
    viewAboutProduct = null;
    viewBindSecurityCode.setOnClickListener(null);
    viewBindSecurityCode = null;
    viewDownloadFile.setOnClickListener(null);
    viewDownloadFile = null;
    viewCommonProblem.setOnClickListener(null);
    viewCommonProblem = null;
    viewFlowQuery.setOnClickListener(null);
    viewFlowQuery = null;
    viewBuyAgain.setOnClickListener(null);
    viewBuyAgain = null;
    viewConsultAfterSale.setOnClickListener(null);
    viewConsultAfterSale = null;
  }
}
