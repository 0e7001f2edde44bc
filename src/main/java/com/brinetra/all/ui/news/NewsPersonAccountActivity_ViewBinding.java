/*
 * Binds twelve view fields of NewsPersonAccountActivity to views in its layout and clears them
 * again on unbind. The one-argument constructor searches the activity's whole window, and the
 * two-argument constructor searches any given root view. Each lookup goes through Butterknife's
 * findRequiredViewAsType, so a missing id or a view of the wrong class fails inside the
 * constructor, and the quoted field name appears in that error. unbind may run only once per
 * binding, because the second call finds target already null and throws.
 */
package com.brinetra.all.ui.news;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xdroidmvp.xrecyclerview.XRecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brinetra.all.R;

public class NewsPersonAccountActivity_ViewBinding implements Unbinder {
  private NewsPersonAccountActivity target;

  @UiThread
  public NewsPersonAccountActivity_ViewBinding(NewsPersonAccountActivity target) {
    // The decor view is the window's top view, so every view the activity inflated can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsPersonAccountActivity_ViewBinding(NewsPersonAccountActivity target, View source) {
    this.target = target;

    // The field and the id have different names here; the layout must have a SmartRefreshLayout
    // with the id springView.
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.springView, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.mUserInfoLayout = Utils.findRequiredViewAsType(source, R.id.userInfoLayout, "field 'mUserInfoLayout'", LinearLayout.class);
    target.mDevicesNumber = Utils.findRequiredViewAsType(source, R.id.devicesNumber, "field 'mDevicesNumber'", TextView.class);
    target.mAttentionNumber = Utils.findRequiredViewAsType(source, R.id.attentionNumber, "field 'mAttentionNumber'", TextView.class);
    target.mFanNumber = Utils.findRequiredViewAsType(source, R.id.fanNumber, "field 'mFanNumber'", TextView.class);
    target.mQuestionLayout = Utils.findRequiredViewAsType(source, R.id.questionLayout, "field 'mQuestionLayout'", RelativeLayout.class);
    target.mAnswerLayout = Utils.findRequiredViewAsType(source, R.id.answerLayout, "field 'mAnswerLayout'", RelativeLayout.class);
    target.mIndicator1 = Utils.findRequiredViewAsType(source, R.id.indicator1, "field 'mIndicator1'", TextView.class);
    target.mIndicator2 = Utils.findRequiredViewAsType(source, R.id.indicator2, "field 'mIndicator2'", TextView.class);
    target.mAttentionLayout = Utils.findRequiredViewAsType(source, R.id.attentionLayout, "field 'mAttentionLayout'", LinearLayout.class);
    target.mFanLayout = Utils.findRequiredViewAsType(source, R.id.fanLayout, "field 'mFanLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsPersonAccountActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so even if a later line fails, this
    // binding no longer holds the activity.
    this.target = null;

    // Nulling every bound field stops the activity from holding views after its layout is torn
    // down.
    target.mSmartRefresh = null;
    target.mRecyclerView = null;
    target.mUserInfoLayout = null;
    target.mDevicesNumber = null;
    target.mAttentionNumber = null;
    target.mFanNumber = null;
    target.mQuestionLayout = null;
    target.mAnswerLayout = null;
    target.mIndicator1 = null;
    target.mIndicator2 = null;
    target.mAttentionLayout = null;
    target.mFanLayout = null;
  }
}
