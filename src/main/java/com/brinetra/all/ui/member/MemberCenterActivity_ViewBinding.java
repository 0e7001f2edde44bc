/*
 * Binds MemberCenterActivity's growth value text, privilege and task lists and level scroller from
 * the given root view, and routes debounced clicks on the level description view to
 * onStartLevelDescriptionActivity. Each lookup fails at bind time if the id is missing or the view
 * has another type. unbind clears every field it set and removes the click listener, and a second
 * call throws.
 */
package com.brinetra.all.ui.member;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetra.all.R;
import com.brinetra.all.ui.member.view.MyHorizontalScrollView;

public class MemberCenterActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private MemberCenterActivity target;

    /**
     * Kept only so unbind can remove the click listener installed here.
     */
    private View memberLevelDescriptionView;

    @UiThread
    public MemberCenterActivity_ViewBinding(MemberCenterActivity target) {
        // With no explicit root, the activity window's decor view is searched, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberCenterActivity_ViewBinding(final MemberCenterActivity target, View source) {
        this.target = target;

        target.mGrowthValue = Utils.findRequiredViewAsType(source, R.id.growth_value, "field 'mGrowthValue'", TextView.class);
        target.mPrivilegeList = Utils.findRequiredViewAsType(source, R.id.privilege_list, "field 'mPrivilegeList'", RecyclerView.class);
        target.mTaskList = Utils.findRequiredViewAsType(source, R.id.task_list, "field 'mTaskList'", RecyclerView.class);
        target.mMemberLevel = Utils.findRequiredViewAsType(source, R.id.member_level, "field 'mMemberLevel'", MyHorizontalScrollView.class);
        memberLevelDescriptionView = Utils.findRequiredView(source, R.id.member_level_description, "method 'onStartLevelDescriptionActivity'");
        // The debouncing listener ignores rapid repeat clicks, so the description screen is not
        // opened twice from one burst of taps.
        memberLevelDescriptionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onStartLevelDescriptionActivity();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberCenterActivity target = this.target;
        // Clearing target first makes any later unbind fail here instead of touching the views
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGrowthValue = null;
        target.mPrivilegeList = null;
        target.mTaskList = null;
        target.mMemberLevel = null;

        memberLevelDescriptionView.setOnClickListener(null);
        memberLevelDescriptionView = null;
    }
}
