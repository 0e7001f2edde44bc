/*
 * Base activity that puts a subclass layout under a shared title bar with an optional right image
 * button, counts each creation in a stored MyData record, and offers logout dialogs. onCreate
 * calls super, colors the status bar blue, then raises pageNum on the first MyData row. bindEvent
 * inflates the layout from getContentResId into the content container and binds the title views;
 * onClick sends right-text taps to baseGoEnsure and left taps to onBackPressed. Both logout
 * dialogs broadcast an exit action and reset stored login state; one posts ExitAppEvent and the
 * other opens HomePagerActivity.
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

public abstract class BaseTitleScallImaActivity<P extends IPresent> extends BaseActivity<P> {
    public LinearLayout llContent;
    public TextView mBaseBack;
    private LinearLayout ll_left;
    public TextView mBaseTitle;
    public TextView mBaseEnsure;
    public LinearLayout mRightLayout;
    private LinearLayout mActivityLoading;
    /**
     * Right image button, null until baseInitView runs and hidden until setIvRightBtnRes makes it
     * visible.
     */
    public ImageView ivRightBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because setStatusBar looks up the content container, which
        // must be in the window by then.
        setStatusBar();
        // Loads the first MyData row, creating one if none is stored, adds one to pageNum and
        // saves it. Each onCreate of any subclass counts, recreation included; a stored 9 becomes
        // 10.
        MyData myData = DataSupport.findFirst(MyData.class);
        if (myData == null) {
            MyData myDatanew = new MyData();
            myDatanew.pageNum++;
            myDatanew.save();
        } else {
            myData.pageNum++;
            myData.save();
        }
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        // The content and title bar fields exist only once this returns.
        setContentActivity();
        LogDebugUtil.d("SENHOME", "TITLE BIND EVENT");
    }

    protected void setBackImg() {
        ll_left.setVisibility(View.VISIBLE);
    }


    protected abstract int getContentResId();

    @Override
    public int getLayoutId() {
        // Layout for this variant's title bar; each id read in this class must exist in it or in
        // the inflated body.
        return R.layout.base_title_scallimabar_activity;
    }


    /**
     * 填入内容Activity
     */
    protected void setContentActivity() {
        llContent = (LinearLayout) findViewById(R.id.base_titlebar_content);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null parent drops the body's root layout params, so the MATCH_PARENT params below size
        // it.
        View view = inflater.inflate(getContentResId(), null);
        llContent.addView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        baseInitView();
    }

    private void baseInitView() {
        // Until this runs, ivRightBtn and the other title fields are null.
        ivRightBtn = (ImageView) findViewById(R.id.ivRightBtn);
        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        mBaseBack = (TextView) findViewById(R.id.base_titlebar_back);
        mBaseTitle = (TextView) findViewById(R.id.base_titlebar_text);
        mBaseEnsure = (TextView) findViewById(R.id.base_titlebar_ensure);
        // The right text and the left container route taps to onClick; ivRightBtn is not wired
        // here.
        mBaseEnsure.setOnClickListener(this);
        ll_left.setOnClickListener(this);
        mRightLayout = (LinearLayout) findViewById(R.id.base_titlebar_rightlayout);
        mActivityLoading = (LinearLayout) findViewById(R.id.ll_base_activityloading);
    }

    /**
     * Makes the right image visible and sets its drawable; it throws if called before bindEvent,
     * because ivRightBtn is unset then.
     */
    public void setIvRightBtnRes(int res) {
        ivRightBtn.setVisibility(View.VISIBLE);
        ivRightBtn.setImageResource(res);
    }

    public ImageView getIvRightBtn() {
        return ivRightBtn;
    }

    /**
     * Empty hook for taps on the right title text; subclasses override it.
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
        // Fetches the panel again, but llContent is read as is and must already be set by
        // setContentActivity.
        mActivityLoading = (LinearLayout) findViewById(R.id.ll_base_activityloading);
        mActivityLoading.setVisibility(View.VISIBLE);
        llContent.setVisibility(View.GONE);
    }

    /**
     * 隐藏Activity加载中
     */
    protected void hideActivityLoading() {
        // Uses the panel cached by baseInitView or showActivityLoading.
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
        // Arguments pass straight to DialogUtil; only onSure is overridden, so cancel triggers
        // nothing in this class.
        DialogUtil.showDefaultDialog(context, getString(R.string.en_settings_sign_out_message),
                getString(R.string.default_ok), getString(R.string.default_cancel),
                8, 2, true, -1, -1,
                new DialogUtil.OnDefaultDialogListener() {
                    @Override
                    public void onSure() {
                        // Logs the logout tap with the current time before any stored state
                        // changes.
                        MailPoint.savePageData(2, "Btn_Logout", "", "My", System.currentTimeMillis(), 0L);
                        // Order: exit broadcast, cache and cookie clearing, stored key and token
                        // emptied, static token reset, login flag false, and ExitAppEvent last.
                        sendLoginExitBroadcast();
                        ActivityUtil.clearWebViewCache(context);
                        CookieUtils.clearX5Cookie(context);
                        SharedPref.getInstance(context).putString("key", "");
                        SharedPref.getInstance(context).putString("server_token", "");
                        ConfigUtil.SERVER_TOKEN = "";
                        SharedPref.getInstance(context).putBoolean("is_login", false);
                        BusProvider.getBus().post(new ExitAppEvent(true, true));
                    }
                });
    }

    public void showExitDialogEnglish() {
        DialogUtil.showDefaultDialog(context, getString(R.string.en_settings_sign_out_message),
                getString(R.string.default_ok), getString(R.string.default_cancel),
                8, 2, true, -1, -1,
                new DialogUtil.OnDefaultDialogListener() {
                    @Override
                    public void onSure() {
                        // Same reset as showExitDialog minus the tracking call; it finishes by
                        // opening HomePagerActivity rather than posting ExitAppEvent.
                        sendLoginExitBroadcast();
                        ActivityUtil.clearWebViewCache(context);
                        CookieUtils.clearX5Cookie(context);
                        SharedPref.getInstance(context).putString("key", "");
                        SharedPref.getInstance(context).putString("server_token", "");
                        ConfigUtil.SERVER_TOKEN = "";
                        SharedPref.getInstance(context).putBoolean("is_login", false);
                        HomePagerActivity.launch(context);
                    }
                });
    }

    public void sendLoginExitBroadcast() {
        // Implicit broadcast with only an action and no extras; each receiver registered for this
        // action gets it.
        Intent intent = new Intent();
        intent.setAction("com.brinetra.all.ui.start.isLogin.exit");
        sendBroadcast(intent);
    }

    protected void setStatusBar() {
        // Unlike the image variant, this uses btn_blue, passes an extra 0 to setColor, and gives
        // the content container rather than the status padding view to the translucent helper.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.btn_blue), 0);
        StatusBarUtil.setTranslucentForImageView(this, 0, findViewById(R.id.base_titlebar_content));
    }
}
