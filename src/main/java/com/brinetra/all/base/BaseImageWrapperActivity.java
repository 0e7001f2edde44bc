/*
 * Builds an activity screen from a shared title-bar layout plus a content layout the subclass
 * supplies, and adds title-bar, loading-state and sign-out helpers. After the parent's bindEvent,
 * this class's bindEvent inflates the subclass layout into the content container and then caches
 * the title-bar views. Every getter and show/hide helper therefore depends on bindEvent having
 * run. Each onCreate also raises a page counter kept in the first MyData row through LitePal.
 * onClick sends clicks on the right text to the baseGoEnsure hook and clicks on the left container
 * to back navigation.
 */
package com.brinetra.all.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.IPresent;

import com.brinetra.all.R;
import com.brinetra.all.bus.ExitAppEvent;
import com.brinetra.all.model.MyData;
import com.brinetra.all.ui.english.start.HomePagerActivity;
import com.brinetra.all.util.ActivityUtil;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.CookieUtils;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.LogDebugUtil;
import com.brinetra.all.util.MailPoint;
import com.brinetra.all.util.StatusBarUtil;
import com.brinetra.all.util.ToastUtil;

import org.litepal.crud.DataSupport;

public abstract class BaseImageWrapperActivity<P extends IPresent> extends BaseActivity<P> {
    public LinearLayout llContent;
    public TextView mBaseBack, mBaseTitle, mBaseEnsure;
    public LinearLayout mRightLayout;
    private LinearLayout mActivityLoading;
    private LinearLayout ll_left;
    public ImageView ivRightBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBar looks up base_titlebar_status_padding by id, so the layout from getLayoutId
        // must already be the content view when this runs.
        setStatusBar();

        // Counts activity creations: with no MyData row yet, a new one is saved with pageNum
        // raised once from its initial value; otherwise the existing row is raised by one and
        // saved again.
        MyData myData = DataSupport.findFirst(MyData.class);
        if (myData == null) {
            MyData mData = new MyData();
            mData.pageNum++;
            mData.save();
        } else {
            myData.pageNum++;
            myData.save();
        }
    }

    /**
     * The title-bar fields are filled only once this has run, after the parent's bindEvent;
     * overrides must call super before touching them.
     */
    @Override
    public void bindEvent() {
        super.bindEvent();
        setContentActivity();
        LogDebugUtil.d("SENHOME", "TITLE BIND EVENT");
    }

    protected void setBackImg() {
        ll_left.setVisibility(View.VISIBLE);
    }

    /**
     * The content layout is inflated with no parent and added at match_parent in both directions;
     * each call adds another copy to the container.
     */
    protected void setContentActivity() {
        llContent = (LinearLayout) findViewById(R.id.base_titlebar_content);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(getContentResId(), null);
        llContent.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        baseInitView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_title_wrapper_activity;
    }

    /**
     * Registers this activity as click listener only for the right text and the left container, so
     * other title-bar views reach onClick only if a subclass registers them.
     */
    private void baseInitView() {
        ivRightBtn = (ImageView) findViewById(R.id.ivRightBtn);
        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        mBaseBack = (TextView) findViewById(R.id.base_titlebar_back);
        mBaseTitle = (TextView) findViewById(R.id.base_titlebar_text);
        mBaseEnsure = (TextView) findViewById(R.id.base_titlebar_ensure);
        mBaseEnsure.setOnClickListener(this);
        ll_left.setOnClickListener(this);
        mRightLayout = (LinearLayout) findViewById(R.id.base_titlebar_rightlayout);
        mActivityLoading = (LinearLayout) findViewById(R.id.ll_base_activityloading);
    }

    public void setIvRightBtnRes(int resId){
        ivRightBtn.setVisibility(View.VISIBLE);
        ivRightBtn.setImageResource(resId);
    }

    public ImageView getIvRightBtn(){
        return ivRightBtn;
    }

    /**
     * The right text goes to the baseGoEnsure hook, the left container goes back, and any other id
     * is passed to the parent handler.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_titlebar_ensure:
                baseGoEnsure();
                break;
            case R.id.ll_left:
                onBackPressed();
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    protected void baseGoEnsure() {

    }

    protected void hideTitleBar() {
        findViewById(R.id.base_titlebar_layout).setVisibility(View.GONE);
    }

    protected void showTitleBar() {
        findViewById(R.id.base_titlebar_layout).setVisibility(View.VISIBLE);
    }

    /**
     * Swaps the content container for the loading view, and hideActivityLoading reverses the swap;
     * llContent must already be set by setContentActivity.
     */
    protected void showActivityLoading() {
        mActivityLoading = (LinearLayout) findViewById(R.id.ll_base_activityloading);
        mActivityLoading.setVisibility(View.VISIBLE);
        llContent.setVisibility(View.GONE);
    }

    protected void hideActivityLoading() {
        llContent.setVisibility(View.VISIBLE);
        mActivityLoading.setVisibility(View.GONE);
    }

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

    protected abstract int getContentResId();

    @Override
    public void showNetError() {
        ToastUtil.showShort(getApplicationContext(), getString(R.string.net_error));
    }

    /**
     * Only confirmation does anything. It records a Btn_Logout event for the My page, broadcasts
     * the exit action and clears the WebView cache and X5 cookies. It then blanks the stored key
     * and server_token, sets is_login to false and posts an ExitAppEvent on the bus.
     */
    public void showExitDialog() {
        DialogUtil.showDefaultDialog(
                context,
                getString(R.string.en_settings_sign_out_message),
                getString(R.string.default_ok),
                getString(R.string.default_cancel),
                8,
                2,
                true,
                -1,
                -1,
                new DialogUtil.OnDefaultDialogListener() {
                    @Override
                    public void onSure() {
                        MailPoint.savePageData(2,
                                "Btn_Logout", "", "My",
                                System.currentTimeMillis(), 0L);
                        sendLoginExitBroadcast();
                        ActivityUtil.clearWebViewCache
                                (context);
                        CookieUtils.clearX5Cookie
                                (context);
                        SharedPref.getInstance(context)
                                .putString("key", "");
                        SharedPref.getInstance(context)
                                .putString
                                        (
                                                "server_token",
                                                "");
                        // The static token is cleared as well as the stored one because login
                        // checks such as the fragment's isLogin read ConfigUtil.SERVER_TOKEN
                        // directly.
                        ConfigUtil.SERVER_TOKEN = "";
                        SharedPref.getInstance(context)
                                .putBoolean("is_login",
                                        false);
                        BusProvider.getBus().post
                                (new ExitAppEvent(true,
                                        true));
                    }
                });
    }

    /**
     * Runs the same cleanup as showExitDialog but without the logout record and bus event, and
     * ends by opening HomePagerActivity.
     */
    public void showExitDialogEnglish() {
        DialogUtil.showDefaultDialog(
                context,
                getString(R.string.en_settings_sign_out_message),
                getString(R.string.default_ok),
                getString(R.string.default_cancel),
                8,
                2,
                true,
                -1,
                -1,
                new DialogUtil.OnDefaultDialogListener() {
                    @Override
                    public void onSure() {
                        sendLoginExitBroadcast();
                        ActivityUtil.clearWebViewCache
                                (context);
                        CookieUtils.clearX5Cookie
                                (context);
                        SharedPref.getInstance(context)
                                .putString("key", "");
                        SharedPref.getInstance(context)
                                .putString
                                        (
                                                "server_token",
                                                "");
                        ConfigUtil.SERVER_TOKEN = "";
                        SharedPref.getInstance(context)
                                .putBoolean("is_login",
                                        false);
                        HomePagerActivity.launch(context);
                    }
                });
    }

    /**
     * Any receiver registered for this action is told about the sign-out; the intent carries no
     * extras.
     */
    public void sendLoginExitBroadcast() {
        Intent intent = new Intent();
        intent.setAction("com.brinetra.all.ui.start" +
                ".isLogin.exit");
        sendBroadcast(intent);
    }

    /**
     * 状态栏（沉浸式）
     */
    protected void setStatusBar() {
        // Called from onCreate; the second call needs the status padding view from the base
        // layout.
        StatusBarUtil.setColor(this, getResources().getColor(R.color
                .colorPrimary));
        StatusBarUtil.setTranslucentForImageView(this, 0, findViewById
                (R.id.base_titlebar_status_padding));
    }
}
