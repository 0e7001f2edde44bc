/*
 * Binds a fragment's views and clickable regions to the fields of a CBS30ControlFragment and loads
 * three string arrays from resources for it. The constructor looks up every view by id in the
 * inflated source hierarchy, casts it to the field's declared type and stores it on the target.
 * For eleven clickable views it installs a listener that forwards to the target's single onClick
 * method. unbind undoes that work once, clearing the view fields and detaching each listener, so
 * the constructor must run before unbind and unbind must run only once per instance.
 */
package com.brinetra.all.ui.device.fragment.iot.cbs30;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetra.all.R;
import com.brinetra.all.widget.IbsProgressRing;
import com.stx.xmarqueeview.XMarqueeView;

/**
 * Implements Unbinder so the fragment can keep this object and release every binding through one
 * unbind call when its view is torn down.
 */
public class CBS30ControlFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being populated; unbind sets it to null, and a null value marks the bindings as
   * already cleared.
   */
  private CBS30ControlFragment target;

  /**
   * These eleven fields hold each view that received a click listener, so unbind can detach the
   * listener later even from views that have no field on the fragment.
   */
  private View userClickView;
  private View targetWeightClickView;
  private View progressVauleClickView;
  private View measurementCountClickView;
  private View noDataClickView;
  private View bodyIndexGuideClickView;
  private View balanceBarClickView;
  private View honorClickView;
  private View cvBalanceClickView;
  private View balanceHelpClickView;
  private View reducePlanClickView;

  /**
   * Must run on the main thread because it reads views and sets listeners on them. A required id
   * missing from source, or a view of the wrong class, makes the lookup throw, and the quoted
   * description in each call names the field or method in that error.
   */
  @UiThread
  public CBS30ControlFragment_ViewBinding(final CBS30ControlFragment target, View source) {
    this.target = target;

    View view;
    // viewTop is stored as a plain View because no type is requested for it, while the following
    // lookups cast to the field's declared widget class.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.tvBuletoothHint = Utils.findRequiredViewAsType(source, R.id.tv_buletooth_hint, "field 'tvBuletoothHint'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", LinearLayout.class);
    target.btYidong = Utils.findRequiredViewAsType(source, R.id.bt_yidong, "field 'btYidong'", Button.class);
    target.btZhifang = Utils.findRequiredViewAsType(source, R.id.bt_zhifang, "field 'btZhifang'", Button.class);
    target.btDanwei = Utils.findRequiredViewAsType(source, R.id.bt_danwei, "field 'btDanwei'", Button.class);
    target.tvFatView = Utils.findRequiredViewAsType(source, R.id.tv_fat_view, "field 'tvFatView'", TextView.class);
    target.tvBodyScore = Utils.findRequiredViewAsType(source, R.id.tv_body_score, "field 'tvBodyScore'", TextView.class);
    // Views that are both a field and a click target are found once as a plain View, then cast
    // into the field and reused for the listener, so the same instance serves both.
    view = Utils.findRequiredView(source, R.id.iv_user, "field 'ivUser' and method 'onClick'");
    target.ivUser = Utils.castView(view, R.id.iv_user, "field 'ivUser'", ImageView.class);
    userClickView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one from any
    // such listener is still pending, so quick double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the clicked view itself, so the fragment's onClick has to tell the
        // sources apart by the view's id.
        target.onClick(v);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.llPerfectLowView = Utils.findRequiredViewAsType(source, R.id.ll_perfect_low, "field 'llPerfectLowView'", LinearLayout.class);
    target.ivHistroy = Utils.findRequiredViewAsType(source, R.id.iv_histroy, "field 'ivHistroy'", ImageView.class);
    target.progressRingView = Utils.findRequiredViewAsType(source, R.id.progressRing_view, "field 'progressRingView'", IbsProgressRing.class);
    target.tvWeightView = Utils.findRequiredViewAsType(source, R.id.tv_weight_vaule, "field 'tvWeightView'", TextView.class);
    target.tvWeightCompanyView = Utils.findRequiredViewAsType(source, R.id.tv_weight_company, "field 'tvWeightCompanyView'", TextView.class);
    target.llRecordData = Utils.findRequiredViewAsType(source, R.id.ll_record_data, "field 'llRecordData'", ImageView.class);
    target.ivHintMesasgeImage = Utils.findRequiredViewAsType(source, R.id.iv_mesasge_image, "field 'ivHintMesasgeImage'", ImageView.class);
    target.tvHintMesageText = Utils.findRequiredViewAsType(source, R.id.tv_mesage_hint, "field 'tvHintMesageText'", TextView.class);
    target.xMarqueeView = Utils.findRequiredViewAsType(source, R.id.upview, "field 'xMarqueeView'", XMarqueeView.class);
    target.progressBarView = Utils.findRequiredViewAsType(source, R.id.progressBar_view, "field 'progressBarView'", ProgressBar.class);
    target.tvTargetWeight = Utils.findRequiredViewAsType(source, R.id.tv_target_weight, "field 'tvTargetWeight'", TextView.class);
    target.recyclerTableView = Utils.findRequiredViewAsType(source, R.id.recycler_view_table, "field 'recyclerTableView'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.llRecordView = Utils.findRequiredViewAsType(source, R.id.ll_record_view, "field 'llRecordView'", LinearLayout.class);
    target.llBottomView = Utils.findRequiredViewAsType(source, R.id.ll_bottom_view, "field 'llBottomView'", LinearLayout.class);
    // The target weight row follows the same lookup, cast and listener steps as the avatar image
    // above.
    view = Utils.findRequiredView(source, R.id.ll_target_weight, "field 'llTargetWeight' and method 'onClick'");
    target.llTargetWeight = Utils.castView(view, R.id.ll_target_weight, "field 'llTargetWeight'", LinearLayout.class);
    targetWeightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The framed progress value is also clickable; the separate fl_progress frame found further
    // down gets no listener.
    view = Utils.findRequiredView(source, R.id.fl_progress_vaule, "field 'flProgressVauleView' and method 'onClick'");
    target.flProgressVauleView = Utils.castView(view, R.id.fl_progress_vaule, "field 'flProgressVauleView'", FrameLayout.class);
    progressVauleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvConnectionState = Utils.findRequiredViewAsType(source, R.id.tv_connection_state, "field 'tvConnectionState'", TextView.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", ImageView.class);
    target.flProgressView = Utils.findRequiredViewAsType(source, R.id.fl_progress, "field 'flProgressView'", FrameLayout.class);
    target.tvBalanceValue = Utils.findRequiredViewAsType(source, R.id.tvBalanceValue, "field 'tvBalanceValue'", TextView.class);
    // The measurement count text is clickable, while the progress bar next to it below is bound
    // only as a field.
    view = Utils.findRequiredView(source, R.id.tvMeasurementCount, "field 'tvMeasurementCount' and method 'onClick'");
    target.tvMeasurementCount = Utils.castView(view, R.id.tvMeasurementCount, "field 'tvMeasurementCount'", TextView.class);
    measurementCountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.pbMeasurement = Utils.findRequiredViewAsType(source, R.id.pbMeasurement, "field 'pbMeasurement'", ProgressBar.class);
    target.ivDSJ = Utils.findRequiredViewAsType(source, R.id.ivDSJ, "field 'ivDSJ'", ImageView.class);
    // The no-data text gets a click listener as well as a field.
    view = Utils.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData' and method 'onClick'");
    target.tvNoData = Utils.castView(view, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    noDataClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The body index guide image is bound both as a field and as a click target.
    view = Utils.findRequiredView(source, R.id.iv_body_index_guide, "field 'ivBodyIndexGuide' and method 'onClick'");
    target.ivBodyIndexGuide = Utils.castView(view, R.id.iv_body_index_guide, "field 'ivBodyIndexGuide'", ImageView.class);
    bodyIndexGuideClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The balance bar image is bound both as a field and as a click target.
    view = Utils.findRequiredView(source, R.id.iv_balance_bar, "field 'ivBalanceBar' and method 'onClick'");
    target.ivBalanceBar = Utils.castView(view, R.id.iv_balance_bar, "field 'ivBalanceBar'", ImageView.class);
    balanceBarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on four views are looked up only to receive a listener. No fragment field refers
    // to them, so the click-view fields are the sole handle unbind has on them.
    view = Utils.findRequiredView(source, R.id.ll_honor, "method 'onClick'");
    honorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The cvBalance view joins the same shared onClick path.
    view = Utils.findRequiredView(source, R.id.cvBalance, "method 'onClick'");
    cvBalanceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBalanceHelp, "method 'onClick'");
    balanceHelpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llReducePlan, "method 'onClick'");
    reducePlanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The list order is cbL1 to cbL4, so index 0 is cbL1. A missing box makes the required lookup
    // throw before the list is built, so the null filter never shortens it and the list holds four
    // boxes.
    target.cbLefts = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.cbL1, "field 'cbLefts'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.cbL2, "field 'cbLefts'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.cbL3, "field 'cbLefts'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.cbL4, "field 'cbLefts'", CheckBox.class));
    // cbRights is built the same way from cbR1 to cbR4, so left and right boxes with the same
    // index sit at matching positions.
    target.cbRights = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.cbR1, "field 'cbRights'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.cbR2, "field 'cbRights'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.cbR3, "field 'cbRights'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.cbR4, "field 'cbRights'", CheckBox.class));
    // The arrays are read once here through the views' context; unbind leaves these three array
    // fields set on the fragment.
    Resources resources = source.getContext().getResources();
    target.topItemName = resources.getStringArray(R.array.IBSControlArrays);
    target.mMonthArrays = resources.getStringArray(R.array.MonthEnglishName);
    target.mTips = resources.getStringArray(R.array.IBSControlTips);
  }

  /**
   * Subclasses that override unbind must call this version, or the fields and listeners bound here
   * stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    CBS30ControlFragment target = this.target;
    // A second call finds target already null and throws instead of dereferencing the cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the instance counts as unbound from this point even
    // though the local copy is still used below.
    this.target = null;

    // Nulling each view field lets the fragment outlive its view hierarchy without keeping the old
    // views reachable through these references.
    target.viewTop = null;
    target.tvBuletoothHint = null;
    target.contentView = null;
    target.btYidong = null;
    target.btZhifang = null;
    target.btDanwei = null;
    target.tvFatView = null;
    target.tvBodyScore = null;
    target.ivUser = null;
    target.tvUserName = null;
    target.llPerfectLowView = null;
    target.ivHistroy = null;
    target.progressRingView = null;
    target.tvWeightView = null;
    target.tvWeightCompanyView = null;
    target.llRecordData = null;
    target.ivHintMesasgeImage = null;
    target.tvHintMesageText = null;
    target.xMarqueeView = null;
    target.progressBarView = null;
    target.tvTargetWeight = null;
    target.recyclerTableView = null;
    target.recyclerView = null;
    target.scrollView = null;
    target.llRecordView = null;
    target.llBottomView = null;
    target.llTargetWeight = null;
    target.flProgressVauleView = null;
    target.tvConnectionState = null;
    target.ivProgress = null;
    target.flProgressView = null;
    target.tvBalanceValue = null;
    target.tvMeasurementCount = null;
    target.pbMeasurement = null;
    target.ivDSJ = null;
    target.tvNoData = null;
    target.ivBodyIndexGuide = null;
    target.ivBalanceBar = null;
    // Both checkbox lists are dropped as whole lists; the boxes inside keep no listeners from this
    // class.
    target.cbLefts = null;
    target.cbRights = null;

    // Removing each listener breaks the path from the view back to the fragment through the
    // anonymous listener's captured target.
    userClickView.setOnClickListener(null);
    userClickView = null;
    targetWeightClickView.setOnClickListener(null);
    targetWeightClickView = null;
    progressVauleClickView.setOnClickListener(null);
    progressVauleClickView = null;
    measurementCountClickView.setOnClickListener(null);
    measurementCountClickView = null;
    noDataClickView.setOnClickListener(null);
    noDataClickView = null;
    bodyIndexGuideClickView.setOnClickListener(null);
    bodyIndexGuideClickView = null;
    balanceBarClickView.setOnClickListener(null);
    balanceBarClickView = null;
    honorClickView.setOnClickListener(null);
    honorClickView = null;
    cvBalanceClickView.setOnClickListener(null);
    cvBalanceClickView = null;
    balanceHelpClickView.setOnClickListener(null);
    balanceHelpClickView = null;
    // This is the last of the eleven listener views; after it every reference taken in the
    // constructor except the string arrays has been released.
    reducePlanClickView.setOnClickListener(null);
    reducePlanClickView = null;
  }
}
