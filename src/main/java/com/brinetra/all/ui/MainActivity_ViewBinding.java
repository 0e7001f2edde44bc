/*
 * Connects a MainActivity to its inflated views. The constructor looks up each view by resource
 * id, casts it to the field's type and stores it on the activity. It also wires three views to the
 * activity's onTopViewClicked. unbind reverses this by clearing the activity's view fields and the
 * click listeners. It works only once per binding, because the first call drops the target.
 */
package com.brinetra.all.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.brinetra.all.R;
import com.brinetra.all.widget.MyImageView;
import com.brinetra.all.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * The activity receiving the views. unbind sets it to null, and that null is how a second
     * unbind is detected.
     */
    private MainActivity target;

    /**
     * These clickable views are kept only so unbind can detach their listeners.
     */
    private View view7f09038b;

    private View view7f0907de;

    private View view7f090529;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // With no explicit root, lookups run against the window's decor view, so the content view
        // must already be set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType throws an IllegalStateException naming the quoted field if
        // the id is absent or the view has another type. A layout change therefore fails here
        // instead of later with a null field.
        target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationView.class);
        target.base_titlebar_status_padding = Utils.findRequiredViewAsType(source, R.id.base_titlebar_status_padding, "field 'base_titlebar_status_padding'", RelativeLayout.class);
        target.tv_titlebar_text = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_text, "field 'tv_titlebar_text'", TextView.class);
        // The description names both the field and the method because this one view serves both.
        // It is looked up once, then cast into the field and given the click listener.
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onTopViewClicked'");
        target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        view7f09038b = view;
        // DebouncingOnClickListener forwards to doClick but drops clicks that arrive in quick
        // succession after the first, so a double tap calls onTopViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTopViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jifen, "field 'tv_jifen' and method 'onTopViewClicked'");
        target.tv_jifen = Utils.castView(view, R.id.tv_jifen, "field 'tv_jifen'", TextView.class);
        view7f0907de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTopViewClicked(v);
            }
        });
        target.ll_weather_top = Utils.findRequiredViewAsType(source, R.id.ll_weather_top, "field 'll_weather_top'", RelativeLayout.class);
        target.tvTempTop = Utils.findRequiredViewAsType(source, R.id.tv_temp_top, "field 'tvTempTop'", TextView.class);
        target.tvLocTop = Utils.findRequiredViewAsType(source, R.id.tv_loc_top, "field 'tvLocTop'", TextView.class);
        target.ivWeatherTop = Utils.findRequiredViewAsType(source, R.id.iv_weather_top, "field 'ivWeatherTop'", ImageView.class);
        target.tvWeatherTop = Utils.findRequiredViewAsType(source, R.id.tv_weather_top, "field 'tvWeatherTop'", TextView.class);
        target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", LinearLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.noViewPager, "field 'mViewPager'", NoScrollViewPager.class);
        target.mMyMsg = Utils.findRequiredViewAsType(source, R.id.msgLayout, "field 'mMyMsg'", RelativeLayout.class);
        target.mPoint = Utils.findRequiredViewAsType(source, R.id.point, "field 'mPoint'", MyImageView.class);
        target.llLocation = Utils.findRequiredViewAsType(source, R.id.llLocation, "field 'llLocation'", LinearLayout.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
        target.llView = Utils.findRequiredViewAsType(source, R.id.llView, "field 'llView'", LinearLayout.class);
        target.llView2 = Utils.findRequiredViewAsType(source, R.id.llView2, "field 'llView2'", LinearLayout.class);
        target.tv_air_condition = Utils.findRequiredViewAsType(source, R.id.tv_air_condition, "field 'tv_air_condition'", TextView.class);
        // my_msg has no field on the activity. It is bound only for the click handler, so only its
        // listener and the view7f090529 reference exist.
        view = Utils.findRequiredView(source, R.id.my_msg, "method 'onTopViewClicked'");
        view7f090529 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTopViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigation = null;
        target.base_titlebar_status_padding = null;
        target.tv_titlebar_text = null;
        target.ivAdd = null;
        target.tv_jifen = null;
        target.ll_weather_top = null;
        target.tvTempTop = null;
        target.tvLocTop = null;
        target.ivWeatherTop = null;
        target.tvWeatherTop = null;
        target.mMainLayout = null;
        target.mViewPager = null;
        target.mMyMsg = null;
        target.mPoint = null;
        target.llLocation = null;
        target.tvLocation = null;
        target.llView = null;
        target.llView2 = null;
        target.tv_air_condition = null;

        // The anonymous listeners capture target, so removing them cuts the views' link back to
        // the activity.
        view7f09038b.setOnClickListener(null);
        view7f09038b = null;
        view7f0907de.setOnClickListener(null);
        view7f0907de = null;
        view7f090529.setOnClickListener(null);
        view7f090529 = null;
    }
}
