/*
 * Base activity that puts a subclass layout under a shared title bar with a left back area, a
 * title, right-hand text, a right-side layout and a loading panel. onCreate makes the status bar
 * translucent with a white tint and pads a status strip so the title bar sits below it. bindEvent
 * inflates the layout from getContentResId into the content container and then looks up the title
 * views. Taps on the right text reach the baseGoEnsure hook, taps on the left area call
 * onBackPressed, and other ids go to the base class. Every view field stays null until bindEvent
 * has run.
 */
package com.brinetra.all.base;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.IPresent;

import com.brinetra.all.R;
import com.brinetra.all.bus.ExitAppEvent;
import com.brinetra.all.util.ActivityUtil;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.CookieUtils;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.StatusBarUtil;
import com.brinetra.all.util.SystemBarTintManager;
import com.brinetra.all.util.ToastUtil;

public abstract class BaseTitleEnglishActivity<P extends IPresent> extends BaseActivity<P> {
    /**
     * Receives the inflated subclass layout and is hidden or shown by the loading methods, so
     * those methods need it set first.
     */
    public LinearLayout llContent;
    public TextView mBaseBack;
    private LinearLayout ll_left;
    public TextView mBaseTitle;
    public TextView mBaseEnsure;
    public LinearLayout mRightLayout;
    private LinearLayout mActivityLoading;
    /**
     * Created only on API 19 and above in setStatusBarColor; every use below sits behind the same
     * or a higher version check, so it is set wherever it is read.
     */
    protected SystemBarTintManager tintManager;

    /**
     * Kept in a field so the two click listeners, which run later, can dismiss the dialog; each
     * showExitDialog call replaces it.
     */
    private Dialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate; setStatusBarSpace below reads the tintManager created here,
        // so the two calls must keep this order.
        setStatusBarColor();
        super.onCreate(savedInstanceState);
        setStatusBarSpace();
        // Lollipop implies KitKat, so tintManager is set at this point; when StatusBarLightMode
        // returns 0 the tint is set to white again, and any other result keeps the tint from
        // setStatusBarColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && StatusBarUtil.StatusBarLightMode(context) == 0){
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.white));
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void setStatusBarColor(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The status bar becomes translucent so content can draw beneath it, and the tint
            // manager supplies the white color behind it.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.white));
        }
    }

    private void setStatusBarSpace() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Pads the top of the status strip by the bar height from the tint manager's config,
            // so the title bar starts below the translucent bar; for example, a 72 px bar gives 72
            // px of top padding.
            findViewById(R.id.base_titlebar_status_padding).setPadding(0, tintManager.getConfig().getStatusBarHeight(), 0, 0);
        }
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        // The content container and title bar fields are assigned only from here on.
        setContentActivity();
    }

    protected void setBackImg() {
        // Reads ll_left, which is null until setContentActivity has run.
        ll_left.setVisibility(View.VISIBLE);
    }


    protected abstract int getContentResId();

    @Override
    public int getLayoutId() {
        // Outer layout holding the title bar, status strip, content container and loading panel;
        // each id looked up in this class must exist in it or in the inflated body.
        return R.layout.base_titlebar_english_activity;
    }


    /**
     * 填入内容Activity
     */
    protected void setContentActivity() {
        llContent = (LinearLayout) findViewById(R.id.base_titlebar_content);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent drops the root's own layout params, so the MATCH_PARENT
        // params given on the next call decide its size.
        View view = inflater.inflate(getContentResId(), null);
        llContent.addView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        baseInitView();
    }

    private void baseInitView() {
        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        mBaseBack = (TextView) findViewById(R.id.base_titlebar_back);
        mBaseTitle = (TextView) findViewById(R.id.base_titlebar_text);
        mBaseEnsure = (TextView) findViewById(R.id.base_titlebar_ensure);
        // The right text and the left container both route taps to onClick below; the back
        // TextView gets no listener of its own.
        mBaseEnsure.setOnClickListener(this);
        ll_left.setOnClickListener(this);
        mRightLayout = (LinearLayout) findViewById(R.id.base_titlebar_rightlayout);
        mActivityLoading = (LinearLayout) findViewById(R.id.ll_base_activityloading);
    }

    /**
     * Empty hook run when the right title text is tapped; subclasses override it.
     */
    protected void baseGoEnsure() {

    }

    @Override
    public void onClick(View v) {
        // Ids not matched here go to super.onClick.
        switch (v.getId()) {
            case R.id.base_titlebar_ensure:
                baseGoEnsure();
                break;
            case R.id.ll_left:
                onBackPressed();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * 隐藏TitleBar
     */
    protected void hideTitleBar() {
        findViewById(R.id.base_titlebar_layout).setVisibility(View.GONE);
    }

    /**
     * 显示TitleBar
     */
    protected void showTitleBar() {
        findViewById(R.id.base_titlebar_layout).setVisibility(View.VISIBLE);
    }

    /**
     * 显示Activity加载中
     */
    protected void showActivityLoading() {
        // Looks the panel up again rather than trusting the cached field, but still reads
        // llContent directly, so setContentActivity must have run.
        mActivityLoading = (LinearLayout) findViewById(R.id.ll_base_activityloading);
        mActivityLoading.setVisibility(View.VISIBLE);
        llContent.setVisibility(View.GONE);
    }

    /**
     * 隐藏Activity加载中
     */
    protected void hideActivityLoading() {
        // Uses the cached panel, so baseInitView or showActivityLoading must have assigned it.
        llContent.setVisibility(View.VISIBLE);
        mActivityLoading.setVisibility(View.GONE);
    }

    /**
     * 获取标题控件
     */
    public TextView getTitleTextView() {
        return mBaseTitle;
    }

    public TextView getRightTextView() {
        return mBaseEnsure;
    }

    public TextView getLeftTextView() {
        return mBaseBack;
    }

    public LinearLayout getLeftLL() {
        return ll_left;
    }
    public LinearLayout getmRightLayout() {
        return mRightLayout;
    }

    @Override
    public void showNetError() {
        ToastUtil.showShort(getApplicationContext(), getString(R.string.net_error));
    }

    public void showExitDialog() {
        if (dialog != null) {
            dialog = null;
        }
        // Both listeners dismiss through the dialog field, which already holds the returned dialog
        // by the time either one is tapped.
        dialog = DialogUtil.dialogFlow(context, null, "退出登录", "确定退出登录？", getString(R.string.confirm), getString(R.string.click_cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Clears WebView cache and cookies, empties the stored key and token and
                        // the static token copy, and marks the user logged out; ExitAppEvent is
                        // posted only after all of these are reset.
                        ActivityUtil.clearWebViewCache(context);
                        CookieUtils.clearX5Cookie(context);
                        SharedPref.getInstance(context).putString("key", "");
                        SharedPref.getInstance(context).putString("server_token","");
                        ConfigUtil.SERVER_TOKEN = "";
                        SharedPref.getInstance(context).putBoolean("is_login", false);
                        BusProvider.getBus().post(new ExitAppEvent(true, true));
                        dialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
    }
}
