/*
 * Connects HealthReportNewActivity's @BindView and @BindArray fields to views and string arrays.
 * The constructor looks up each id under the given root view and stores the typed view in the
 * matching field, and unbind clears those fields; a second unbind throws.
 */
package com.brinetra.all.ui.device.activity.ibs;

import android.content.res.Resources;
import android.view.View;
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

public class HealthReportNewActivity_ViewBinding implements Unbinder {
    private HealthReportNewActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set when this runs.
     */
    @UiThread
    public HealthReportNewActivity_ViewBinding(HealthReportNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredViewAsType fails when an id is missing or has another view type, and the quoted
     * field name appears in that error.
     */
    @UiThread
    public HealthReportNewActivity_ViewBinding(HealthReportNewActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mBodyScore = Utils.findRequiredViewAsType(source, R.id.bodyScore, "field 'mBodyScore'", TextView.class);
        target.mBodyAge = Utils.findRequiredViewAsType(source, R.id.bodyAge, "field 'mBodyAge'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.nestView, "field 'mScrollView'", NestedScrollView.class);

        target.mTopTime = Utils.findRequiredViewAsType(source, R.id.topTime, "field 'mTopTime'", TextView.class);
        target.mHead = Utils.findRequiredViewAsType(source, R.id.head, "field 'mHead'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'mLayoutTop'", RelativeLayout.class);
        target.mShareFooter = Utils.findRequiredViewAsType(source, R.id.shareFooter, "field 'mShareFooter'", ImageView.class);

        target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.containerLayout, "field 'mContainerLayout'", LinearLayout.class);

        target.mLayoutBodyScore = Utils.findRequiredViewAsType(source, R.id.layoutPoint, "field 'mLayoutBodyScore'", RelativeLayout.class);
        target.mLayoutBodyAge = Utils.findRequiredViewAsType(source, R.id.layoutAge, "field 'mLayoutBodyAge'", RelativeLayout.class);

        // The arrays come from the context's resources rather than from views, so unbind leaves
        // them set.
        Resources res = source.getContext().getResources();
        target.mHealthNames = res.getStringArray(R.array.HealthTypeArrays);
        target.mTips = res.getStringArray(R.array.IBSControlTips);
    }

    @Override
    @CallSuper
    public void unbind() {
        HealthReportNewActivity target = this.target;
        // Clearing target first makes any later call end in this exception rather than nulling the
        // fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these are nulled, any code that still runs, such as the delayed capture in the
        // activity, must check its view field for null before use.
        target.mRecyclerView = null;
        target.mBodyScore = null;
        target.mBodyAge = null;
        target.mTime = null;
        target.mContent = null;
        target.mScrollView = null;
        target.mTopTime = null;
        target.mHead = null;
        target.mName = null;
        target.mLayoutTop = null;
        target.mShareFooter = null;
        target.mContainerLayout = null;
        target.mLayoutBodyScore = null;
        target.mLayoutBodyAge = null;
    }
}
