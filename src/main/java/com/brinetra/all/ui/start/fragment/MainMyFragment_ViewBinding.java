/*
 * Wires MainMyFragment to its inflated layout with ButterKnife. The constructor looks up each
 * required view by id, stores it in the fragment's fields, and attaches debounced click listeners
 * that forward to the fragment's handlers. Views that carry listeners are also kept in this
 * object's own fields. That lets unbind, which may run only once after construction, detach those
 * listeners and null every field it set on the fragment.
 */
package com.brinetra.all.ui.start.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetra.all.R;
import com.brinetra.all.widget.MyImageView;
import com.brinetra.all.widget.RoundProgressBarTime;

import lecho.lib.hellocharts.view.LineChartView;

public class MainMyFragment_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind; null here means the bindings were already
     * released, which unbind treats as an error.
     */
    private MainMyFragment target;

    /**
     * Each of these six fields holds a view that received a click listener, kept only so unbind
     * can remove that listener again.
     */
    private View tvAssignView;
    private View luckyDrawView;
    private View llNoticeView;
    private View msgLayoutView;
    private View ivAddView;
    private View myImageView;

    /**
     * Must run on the UI thread; source is the root view to search. A missing id or a view of the
     * wrong type makes the lookup throw, with the quoted description in its message, so the layout
     * and these ids must stay in step.
     */
    @UiThread
    public MainMyFragment_ViewBinding(final MainMyFragment target, View source) {
        this.target = target;

        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
        target.llLevel = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'llLevel'", LinearLayout.class);
        target.tvAssignDay = Utils.findRequiredViewAsType(source, R.id.tv_assign_day, "field 'tvAssignDay'", TextView.class);
        target.tv_collection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tv_collection'", TextView.class);
        target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
        // Looked up as a plain View first because the same reference is needed both for the typed
        // field and for the listener below.
        View view = Utils.findRequiredView(source, R.id.tv_assign, "field 'tvAssign' and method 'onViewClicked'");
        target.tvAssign = Utils.castView(view, R.id.tv_assign, "field 'tvAssign'", TextView.class);

        tvAssignView = view;

        // The anonymous listener captures target, so the fragment stays reachable from this view
        // until unbind clears the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });

        target.vpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'vpGuide'", ViewPager.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.ll_user_info = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'll_user_info'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.lucky_draw, "field 'lucky_draw' and method 'onIntentToMyHomePage'");
        target.lucky_draw = Utils.castView(view, R.id.lucky_draw, "field 'lucky_draw'", MyImageView.class);

        luckyDrawView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view along because lucky_draw, ll_notice and my_image all
                // share onIntentToMyHomePage, which receives that view as its argument.
                target.onIntentToMyHomePage(p0);
            }
        });

        target.chart_top = Utils.findRequiredViewAsType(source, R.id.chart_top, "field 'chart_top'", LineChartView.class);
        target.tv_notice1 = Utils.findRequiredViewAsType(source, R.id.tv_notice1, "field 'tv_notice1'", TextView.class);
        target.tv_notice2 = Utils.findRequiredViewAsType(source, R.id.tv_notice2, "field 'tv_notice2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_notice, "field 'll_notice' and method 'onIntentToMyHomePage'");
        target.ll_notice = Utils.castView(view, R.id.ll_notice, "field 'll_notice'", LinearLayout.class);

        llNoticeView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIntentToMyHomePage(p0);
            }
        });

        target.mPoint = Utils.findRequiredViewAsType(source, R.id.point, "field 'mPoint'", MyImageView.class);
        target.rpProgress = Utils.findRequiredViewAsType(source, R.id.rp_progress, "field 'rpProgress'", RoundProgressBarTime.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.medalRecyclerView, "field 'mRecyclerView'", RecyclerView.class);

        // msgLayout and iv_add have no field on the fragment; they only route clicks to
        // headImageClick, again with the clicked view.
        view = Utils.findRequiredView(source, R.id.msgLayout, "method 'headImageClick'");

        msgLayoutView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.headImageClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_add, "method 'headImageClick'");

        ivAddView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.headImageClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.my_image, "method 'onIntentToMyHomePage'");

        myImageView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIntentToMyHomePage(p0);
            }
        });
    }

    /**
     * Subclasses that override this must call it. A second call throws IllegalStateException
     * because target was nulled by the first.
     */
    @CallSuper
    @Override
    public void unbind() {
        MainMyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are released so that any later call fails at the check above.
        this.target = null;

        target.ivHead = null;
        target.tvUserName = null;
        target.ivLevel = null;
        target.llLevel = null;
        target.tvAssignDay = null;
        target.tv_collection = null;
        target.tvJifen = null;
        target.tvAssign = null;
        target.vpGuide = null;
        target.llContent = null;
        target.ll_user_info = null;
        target.lucky_draw = null;
        target.chart_top = null;
        target.tv_notice1 = null;
        target.tv_notice2 = null;
        target.ll_notice = null;
        target.mPoint = null;
        target.rpProgress = null;
        target.mRecyclerView = null;

        // Removing each listener drops the captured fragment reference; the stored views are then
        // nulled so this object holds no view either.
        tvAssignView.setOnClickListener(null);
        tvAssignView = null;

        luckyDrawView.setOnClickListener(null);
        luckyDrawView = null;

        llNoticeView.setOnClickListener(null);
        llNoticeView = null;

        msgLayoutView.setOnClickListener(null);
        msgLayoutView = null;

        ivAddView.setOnClickListener(null);
        ivAddView = null;

        myImageView.setOnClickListener(null);
        myImageView = null;
    }
}
