/*
 * Connects the adapter's row holder to the views of its inflated item layout using ButterKnife.
 * The constructor looks up each of the fourteen view ids inside the given item view and stores the
 * typed view in the matching holder field. unbind clears those same fields and then refuses to run
 * again. When a view is added or removed, the fields assigned here and the fields cleared in
 * unbind must stay the same set.
 */
package com.brinetra.all.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;
import com.zhouyou.view.segmentedbar.SegmentedBarView;

public class HealthReportDetailAdapter$Holder_ViewBinding implements Unbinder {
    /**
     * This is the holder whose fields this binding fills. It becomes null once unbind has run,
     * which is how a repeated unbind is detected.
     */
    private HealthReportDetailAdapter.Holder target;

    @UiThread
    public HealthReportDetailAdapter$Holder_ViewBinding(HealthReportDetailAdapter.Holder target,
                                                        View source) {
        this.target = target;

        // Each lookup throws an exception that names the quoted field if the id is missing from
        // the layout or the view is not of the stated class. A layout change therefore shows up
        // when the holder is created, not on first use.
        target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.tvVaule = Utils.findRequiredViewAsType(source, R.id.tv_vaule, "field 'tvVaule'", TextView.class);
        target.tvLable = Utils.findRequiredViewAsType(source, R.id.tv_lable, "field 'tvLable'", TextView.class);
        target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", ImageView.class);
        target.tvHintTop = Utils.findRequiredViewAsType(source, R.id.tv_hint_top, "field 'tvHintTop'", TextView.class);
        target.llParView = Utils.findRequiredViewAsType(source, R.id.ll_par_view, "field 'llParView'", LinearLayout.class);
        target.tvHintButtom = Utils.findRequiredViewAsType(source, R.id.tv_hint_buttom, "field 'tvHintButtom'", TextView.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", LinearLayout.class);
        target.mLayoutHead = Utils.findRequiredViewAsType(source, R.id.layoutHead, "field 'mLayoutHead'", RelativeLayout.class);
        target.mIsShowLine = Utils.findRequiredViewAsType(source, R.id.isShow, "field 'mIsShowLine'", TextView.class);
        target.mBarView = Utils.findRequiredViewAsType(source, R.id.barView, "field 'mBarView'", SegmentedBarView.class);
        target.mWink = Utils.findRequiredViewAsType(source, R.id.wink, "field 'mWink'", ImageView.class);
        target.llButtomHint = Utils.findRequiredViewAsType(source, R.id.ll_buttom_hint, "field 'llButtomHint'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HealthReportDetailAdapter.Holder target = this.target;
        // The reference is cleared before the fields, so a second unbind hits this check and
        // throws instead of clearing an already released holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this every view field of the holder is null, so the holder must not be bound to
        // data again.
        target.mImg = null;
        target.mName = null;
        target.tvVaule = null;
        target.tvLable = null;
        target.mStatus = null;
        target.tvHintTop = null;
        target.llParView = null;
        target.tvHintButtom = null;
        target.mLayout = null;
        target.mLayoutHead = null;
        target.mIsShowLine = null;
        target.mBarView = null;
        target.mWink = null;
        target.llButtomHint = null;
    }
}
