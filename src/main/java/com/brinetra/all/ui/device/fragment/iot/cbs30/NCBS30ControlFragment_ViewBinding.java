/*
 * Binds NCBS30ControlFragment's view fields, click targets and string arrays from the fragment's
 * root view, and undoes the view part in unbind. The constructor looks up each view by id and
 * casts it to the field's type. On eight views it attaches a debouncing listener that forwards to
 * target.onClick, and it fills three String[] fields from resources. It keeps those eight views in
 * its own fields so unbind can remove their listeners after nulling the target's fields; unbind
 * must run only once.
 */
package com.brinetra.all.ui.device.fragment.iot.cbs30;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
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
import com.stx.xmarqueeview.XMarqueeView;

public class NCBS30ControlFragment_ViewBinding implements Unbinder {
  private NCBS30ControlFragment target;

  /**
   * Kept only so unbind can detach each listener; llBalanceClick and ivBalanceHelpClick have no
   * matching target field, so these are their only references here.
   */
  private View ivUserClick;
  private View llTargetWeightClick;
  private View progressVauleClick;
  private View ivNoDataClick;
  private View ivBodyIndexGuideClick;
  private View ivBalanceBarClick;
  private View llBalanceClick;
  private View ivBalanceHelpClick;

  /**
   * Only this two-argument constructor exists, so the caller passes the root view. Every lookup
   * searches under source and throws if an id is missing or the view has the wrong type.
   */
  @UiThread
  public NCBS30ControlFragment_ViewBinding(final NCBS30ControlFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the target's field, remembered for
    // unbind, then given its listener.
    View view;
    // viewTop is taken as a plain View, so no type cast is checked.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.tvBuletoothHint = Utils.findRequiredViewAsType(source, R.id.tv_buletooth_hint, "field 'tvBuletoothHint'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", LinearLayout.class);
    target.tvFatView = Utils.findRequiredViewAsType(source, R.id.tv_fat_view, "field 'tvFatView'", TextView.class);
    target.tvBodyScore = Utils.findRequiredViewAsType(source, R.id.tv_body_score, "field 'tvBodyScore'", TextView.class);
    // The description names both the field and onClick, so a failed lookup reports which binding
    // needed the view.
    view = Utils.findRequiredView(source, R.id.iv_user, "field 'ivUser' and method 'onClick'");
    target.ivUser = Utils.castView(view, R.id.iv_user, "field 'ivUser'", ImageView.class);
    ivUserClick = view;
    // DebouncingOnClickListener forwards through doClick and drops a click that arrives before the
    // previous click's re-enable post has run, so a double tap calls target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The fragment's single onClick serves all eight views and must tell them apart by the
        // View it receives.
        target.onClick(p0);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.llPerfectLowView = Utils.findRequiredViewAsType(source, R.id.ll_perfect_low, "field 'llPerfectLowView'", LinearLayout.class);
    target.tvRecodeData = Utils.findRequiredViewAsType(source, R.id.tv_recode_data, "field 'tvRecodeData'", TextView.class);
    target.llCbsData = Utils.findRequiredViewAsType(source, R.id.ll_cbs_data, "field 'llCbsData'", LinearLayout.class);
    target.tvWeightView = Utils.findRequiredViewAsType(source, R.id.tv_weight_vaule, "field 'tvWeightView'", TextView.class);
    target.tvWeightCompanyView = Utils.findRequiredViewAsType(source, R.id.tv_weight_company, "field 'tvWeightCompanyView'", TextView.class);
    // The field is looked up as an ImageView, so the view with this id must be one.
    target.llRecordData = Utils.findRequiredViewAsType(source, R.id.ll_record_data, "field 'llRecordData'", ImageView.class);
    target.tvHintMesageText = Utils.findRequiredViewAsType(source, R.id.tv_mesage_hint, "field 'tvHintMesageText'", TextView.class);
    target.xMarqueeView = Utils.findRequiredViewAsType(source, R.id.upview, "field 'xMarqueeView'", XMarqueeView.class);
    target.progressBarView = Utils.findRequiredViewAsType(source, R.id.progressBar_view, "field 'progressBarView'", ProgressBar.class);
    target.tvTargetWeight = Utils.findRequiredViewAsType(source, R.id.tv_target_weight, "field 'tvTargetWeight'", TextView.class);
    target.recyclerTableView = Utils.findRequiredViewAsType(source, R.id.recycler_view_table, "field 'recyclerTableView'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.llRecordView = Utils.findRequiredViewAsType(source, R.id.ll_record_view, "field 'llRecordView'", LinearLayout.class);
    target.llBottomView = Utils.findRequiredViewAsType(source, R.id.ll_bottom_view, "field 'llBottomView'", LinearLayout.class);
    // Same find, cast, remember and listen steps as ivUser.
    view = Utils.findRequiredView(source, R.id.ll_target_weight, "field 'llTargetWeight' and method 'onClick'");
    target.llTargetWeight = Utils.castView(view, R.id.ll_target_weight, "field 'llTargetWeight'", LinearLayout.class);
    llTargetWeightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cast uses the FrameLayout type of flProgressVauleView, while the remembered view goes
    // into progressVauleClick.
    view = Utils.findRequiredView(source, R.id.fl_progress_vaule, "field 'flProgressVauleView' and method 'onClick'");
    target.flProgressVauleView = Utils.castView(view, R.id.fl_progress_vaule, "field 'flProgressVauleView'", FrameLayout.class);
    progressVauleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvConnectionState = Utils.findRequiredViewAsType(source, R.id.tv_connection_state, "field 'tvConnectionState'", TextView.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", ImageView.class);
    target.ivProgressVaule = Utils.findRequiredViewAsType(source, R.id.iv_progress_vaule, "field 'ivProgressVaule'", ImageView.class);
    target.tvBalanceValue = Utils.findRequiredViewAsType(source, R.id.tvBalanceValue, "field 'tvBalanceValue'", TextView.class);
    target.ivDSJ = Utils.findRequiredViewAsType(source, R.id.ivDSJ, "field 'ivDSJ'", ImageView.class);
    // ivNoData, ivBodyIndexGuide and ivBalanceBar repeat the same steps and add three more of the
    // eight debounced click views.
    view = Utils.findRequiredView(source, R.id.iv_no_data, "field 'ivNoData' and method 'onClick'");
    target.ivNoData = Utils.castView(view, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    ivNoDataClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_body_index_guide, "field 'ivBodyIndexGuide' and method 'onClick'");
    target.ivBodyIndexGuide = Utils.castView(view, R.id.iv_body_index_guide, "field 'ivBodyIndexGuide'", ImageView.class);
    ivBodyIndexGuideClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_balance_bar, "field 'ivBalanceBar' and method 'onClick'");
    target.ivBalanceBar = Utils.castView(view, R.id.iv_balance_bar, "field 'ivBalanceBar'", ImageView.class);
    ivBalanceBarClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCycleBg = Utils.findRequiredViewAsType(source, R.id.iv_cycle_bg, "field 'ivCycleBg'", ImageView.class);
    target.tvProgressHeight = Utils.findRequiredViewAsType(source, R.id.tv_progress_height, "field 'tvProgressHeight'", TextView.class);
    // Bound for clicks only: no target field is set, so the fragment reaches this view only
    // through the View passed to onClick.
    view = Utils.findRequiredView(source, R.id.ll_balance, "method 'onClick'");
    llBalanceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like ll_balance, ivBalanceHelp is bound only for its click.
    view = Utils.findRequiredView(source, R.id.ivBalanceHelp, "method 'onClick'");
    ivBalanceHelpClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both lists keep id order, so cbLefts.get(0) is cbL1 and get(3) is cbL4, and the same holds
    // for cbRights. Required lookups mean neither list drops an entry.
    target.cbLefts = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.cbL1, "field 'cbLefts'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.cbL2, "field 'cbLefts'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.cbL3, "field 'cbLefts'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.cbL4, "field 'cbLefts'", CheckBox.class));
    target.cbRights = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.cbR1, "field 'cbRights'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.cbR2, "field 'cbRights'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.cbR3, "field 'cbRights'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.cbR4, "field 'cbRights'", CheckBox.class));
    // The arrays are read from the source view's context at bind time, so they reflect that
    // context's resources, such as its locale, at that moment.
    Context context = source.getContext();
    Resources res = context.getResources();
    // These String[] fields hold no views, so unbind leaves them set.
    target.topItemName = res.getStringArray(R.array.IBSControlArrays);
    target.mMonthArrays = res.getStringArray(R.array.MonthEnglishName);
    target.mTips = res.getStringArray(R.array.IBSControlTips);
  }

  @Override
  @CallSuper
  public void unbind() {
    NCBS30ControlFragment target = this.target;
    // Throws on a second call, since target and the click fields were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means the fragment object no longer holds references to the old views.
    target.viewTop = null;
    target.tvBuletoothHint = null;
    target.contentView = null;
    target.tvFatView = null;
    target.tvBodyScore = null;
    target.ivUser = null;
    target.tvUserName = null;
    target.llPerfectLowView = null;
    target.tvRecodeData = null;
    target.llCbsData = null;
    target.tvWeightView = null;
    target.tvWeightCompanyView = null;
    target.llRecordData = null;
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
    target.ivProgressVaule = null;
    target.tvBalanceValue = null;
    target.ivDSJ = null;
    target.ivNoData = null;
    target.ivBodyIndexGuide = null;
    target.ivBalanceBar = null;
    target.ivCycleBg = null;
    target.tvProgressHeight = null;
    target.cbLefts = null;
    target.cbRights = null;

    // Listeners are removed through the kept views, because the target's fields are already null
    // and two of these views never had a field. Each holder is then nulled.
    ivUserClick.setOnClickListener(null);
    ivUserClick = null;
    llTargetWeightClick.setOnClickListener(null);
    llTargetWeightClick = null;
    progressVauleClick.setOnClickListener(null);
    progressVauleClick = null;
    ivNoDataClick.setOnClickListener(null);
    ivNoDataClick = null;
    ivBodyIndexGuideClick.setOnClickListener(null);
    ivBodyIndexGuideClick = null;
    ivBalanceBarClick.setOnClickListener(null);
    ivBalanceBarClick = null;
    llBalanceClick.setOnClickListener(null);
    llBalanceClick = null;
    ivBalanceHelpClick.setOnClickListener(null);
    ivBalanceHelpClick = null;
  }
}
