/*
 * Connects an IBS100ControlFragment to its inflated layout. The constructor looks up each required
 * view by id, casts it to the field's type and stores it on the fragment. It then attaches click
 * handlers that all forward to the fragment's single onClick and copies three string arrays from
 * resources. unbind reverses this by nulling the fragment's view fields and detaching every click
 * listener. The constructor must run on the UI thread after the layout exists, and unbind may be
 * called only once per binding.
 */
package com.brinetra.all.ui.device.fragment.iot.ibs100;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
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

public class IBS100ControlFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private IBS100ControlFragment target;

  /**
   * Each click view field keeps the view that got a listener, so unbind can remove that listener
   * even after the fragment's own fields are cleared; llHonorClickView has no matching fragment
   * field.
   */
  private View ivUserClickView;

  private View llTargetWeightClickView;

  private View flProgressVauleClickView;

  private View tvNoDataClickView;

  private View ivBodyIndexGuideClickView;

  private View llHonorClickView;

  @UiThread
  public IBS100ControlFragment_ViewBinding(IBS100ControlFragment target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw IllegalStateException naming the quoted
    // field when the id is missing from source. The typed variant also throws when the view is not
    // of the requested class, so layout ids and field types must stay in step.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.tvBuletoothHint = Utils.findRequiredViewAsType(source, R.id.tv_buletooth_hint, "field 'tvBuletoothHint'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", LinearLayout.class);
    target.btYidong = Utils.findRequiredViewAsType(source, R.id.bt_yidong, "field 'btYidong'", Button.class);
    target.btZhifang = Utils.findRequiredViewAsType(source, R.id.bt_zhifang, "field 'btZhifang'", Button.class);
    target.btDanwei = Utils.findRequiredViewAsType(source, R.id.bt_danwei, "field 'btDanwei'", Button.class);
    target.tvFatView = Utils.findRequiredViewAsType(source, R.id.tv_fat_view, "field 'tvFatView'", TextView.class);
    target.tvBodyScore = Utils.findRequiredViewAsType(source, R.id.tv_body_score, "field 'tvBodyScore'", TextView.class);
    View view;
    // Views that are both fields and click targets are found once and cast separately with
    // castView. The same View instance is kept for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_user, "field 'ivUser' and method 'onClick'");
    target.ivUser = Utils.castView(view, R.id.iv_user, "field 'ivUser'", ImageView.class);
    ivUserClickView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still blocking input, so a rapid double tap reaches onClick once. The tapped view is passed
    // on so onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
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
    view = Utils.findRequiredView(source, R.id.ll_target_weight, "field 'llTargetWeight' and method 'onClick'");
    target.llTargetWeight = Utils.castView(view, R.id.ll_target_weight, "field 'llTargetWeight'", LinearLayout.class);
    llTargetWeightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_progress_vaule, "field 'flProgressVauleView' and method 'onClick'");
    target.flProgressVauleView = Utils.castView(view, R.id.fl_progress_vaule, "field 'flProgressVauleView'", FrameLayout.class);
    flProgressVauleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvConnectionState = Utils.findRequiredViewAsType(source, R.id.tv_connection_state, "field 'tvConnectionState'", TextView.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", ImageView.class);
    target.flProgressView = Utils.findRequiredViewAsType(source, R.id.fl_progress, "field 'flProgressView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData' and method 'onClick'");
    target.tvNoData = Utils.castView(view, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    tvNoDataClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_body_index_guide, "field 'ivBodyIndexGuide' and method 'onClick'");
    target.ivBodyIndexGuide = Utils.castView(view, R.id.iv_body_index_guide, "field 'ivBodyIndexGuide'", ImageView.class);
    ivBodyIndexGuideClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_honor is bound only for its click, and the fragment gets no field for it; a missing id
    // still throws.
    view = Utils.findRequiredView(source, R.id.ll_honor, "method 'onClick'");
    llHonorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The arrays are read through the layout's context, so they follow its current configuration,
    // such as locale; unbind does not clear them.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.topItemName = res.getStringArray(R.array.IBSControlArrays);
    target.mMonthArrays = res.getStringArray(R.array.MonthEnglishName);
    target.mTips = res.getStringArray(R.array.IBSControlTips);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and nulls the field first, so the clears below still reach the
    // fragment while any later unbind call hits the null check and throws.
    IBS100ControlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.tvNoData = null;
    target.ivBodyIndexGuide = null;

    // Listeners are removed before the views are dropped, so the views no longer hold the
    // anonymous listeners that capture the fragment.
    ivUserClickView.setOnClickListener(null);
    ivUserClickView = null;
    llTargetWeightClickView.setOnClickListener(null);
    llTargetWeightClickView = null;
    flProgressVauleClickView.setOnClickListener(null);
    flProgressVauleClickView = null;
    tvNoDataClickView.setOnClickListener(null);
    tvNoDataClickView = null;
    ivBodyIndexGuideClickView.setOnClickListener(null);
    ivBodyIndexGuideClickView = null;
    llHonorClickView.setOnClickListener(null);
    llHonorClickView = null;
  }
}
