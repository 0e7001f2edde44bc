/*
 * Wires an NHealthReportNewActivity to its layout. The constructor looks up each required view by
 * id and stores it in the activity's fields, then loads two string arrays from resources. unbind
 * later clears the view fields so the activity stops holding them. The binding keeps only the
 * target reference, which unbind can use once.
 */
package com.brinetra.all.ui.device.activity.ibs;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class NHealthReportNewActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared in unbind; null means the bindings are already released.
     */
    private NHealthReportNewActivity target;

    /**
     * Binds against the window's decor view, so the activity's content must already be set when
     * this runs; the two-argument constructor does the work.
     */
    @UiThread
    public NHealthReportNewActivity_ViewBinding(NHealthReportNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NHealthReportNewActivity_ViewBinding(NHealthReportNewActivity target, View source) {
        this.target = target;

        // Each lookup is required: ButterKnife throws IllegalStateException naming the field in
        // the quoted text when the id is missing. The as-type variant also fails when the found
        // view is not of the given class.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mBodyScore = Utils.findRequiredViewAsType(source, R.id.bodyScore, "field 'mBodyScore'", TextView.class);
        target.mBodyAge = Utils.findRequiredViewAsType(source, R.id.bodyAge, "field 'mBodyAge'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.nestView, "field 'mScrollView'", NestedScrollView.class);
        target.mTopTime = Utils.findRequiredViewAsType(source, R.id.tv_topTime, "field 'mTopTime'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.mShareFooter = Utils.findRequiredViewAsType(source, R.id.shareFooter, "field 'mShareFooter'", ImageView.class);
        target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.containerLayout, "field 'mContainerLayout'", LinearLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.flMyContent = Utils.findRequiredViewAsType(source, R.id.fl_my_content, "field 'flMyContent'", FrameLayout.class);
        target.ivTitlebg = Utils.findRequiredViewAsType(source, R.id.iv_titlebg, "field 'ivTitlebg'", ImageView.class);
        target.ffShowContent = Utils.findRequiredViewAsType(source, R.id.ff_show_content, "field 'ffShowContent'", FrameLayout.class);

        // The arrays come from the source view's context resources, so they follow its current
        // configuration; they are plain values, not views.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mHealthNames = res.getStringArray(R.array.HealthTypeArrays);
        target.mTips = res.getStringArray(R.array.IBSControlTips);
    }

    @Override
    @CallSuper
    public void unbind() {
        NHealthReportNewActivity target = this.target;
        // A second unbind call throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view fields are reset; mHealthNames and mTips keep their arrays.
        target.mRecyclerView = null;
        target.mBodyScore = null;
        target.mBodyAge = null;
        target.mTime = null;
        target.mContent = null;
        target.mScrollView = null;
        target.mTopTime = null;
        target.tvName = null;
        target.rlTop = null;
        target.ivHead = null;
        target.mShareFooter = null;
        target.mContainerLayout = null;
        target.ivBack = null;
        target.flMyContent = null;
        target.ivTitlebg = null;
        target.ffShowContent = null;
    }
}
