/*
 * Title-bar activity base on base_titlebar_activity that also manages the status bar through
 * SystemBarTintManager. onCreate makes the status bar translucent and creates the tint manager
 * before the parent's onCreate. Afterwards it pads the status spacer view by the status bar height
 * and may repaint the tint white depending on StatusBarUtil. bindEvent inflates the subclass
 * layout and caches the title-bar views that the getters and helpers use. Back clicks on the two
 * GPS fence screens also send Umeng analytics events.
 */
package com.brinetra.all.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.IPresent;

import com.brinetra.all.R;
import com.brinetra.all.bus.ExitAppEvent;
import com.brinetra.all.model.MyData;
import com.brinetra.all.ui.device.fragment.iot.gps.GPSAddFenceActivity;
import com.brinetra.all.ui.device.fragment.iot.gps.GPSElectronicFenceActivity;
import com.brinetra.all.ui.english.start.HomePagerActivity;
import com.brinetra.all.util.ActivityUtil;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.CookieUtils;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.LogDebugUtil;
import com.brinetra.all.util.MailPoint;
import com.brinetra.all.util.StatusBarUtil;
import com.brinetra.all.util.SystemBarTintManager;
import com.brinetra.all.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import org.litepal.crud.DataSupport;

public abstract class BaseTitleActivity<P extends IPresent> extends BaseActivity<P> {
    public LinearLayout llContent;
    public TextView mBaseBack, mBaseTitle, mBaseEnsure;
    public LinearLayout mRightLayout;
    private LinearLayout mActivityLoading;
    private LinearLayout ll_left;
    public ImageView ivRightBtn;
    /**
     * Created only on KitKat and later by setStatusBarColor and null on older versions, so every
     * use in this class sits behind a version check.
     */
    protected SystemBarTintManager tintManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flag and tint manager are set up before super.onCreate, ahead of the content
        // view; setStatusBarSpace comes after it because it needs the status padding view from the
        // layout.
        setStatusBarColor();
        super.onCreate(savedInstanceState);
        setStatusBarSpace();
        // LOLLIPOP is later than KITKAT, so tintManager is non-null inside this branch; the tint
        // is set to white again when StatusBarLightMode returns 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            /*设置statusbar字体颜色为深色或浅色*/
            if (StatusBarUtil.StatusBarLightMode(context) == 0) {
                tintManager.setStatusBarTintColor(getResources().getColor(R.color.white));
            }
        }

        // Applies the same per-creation counter as the other base: the first MyData row gets
        // pageNum raised by one, or a new row is saved when none exists.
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
     * Adds the translucent status flag, then creates a tint manager that draws white behind the
     * status bar; before KitKat nothing is changed.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void setStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 创建状态栏的管理实例
            tintManager = new SystemBarTintManager(this);
            //激活状态栏设置
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Pads the spacer view at the top by the system status bar height so the title bar is not
     * drawn under the translucent status bar.
     */
    private void setStatusBarSpace(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 获取状态栏高度
            int statusBarHeight = tintManager.getConfig().getStatusBarHeight();
            findViewById(R.id.base_titlebar_status_padding).setPadding(0, statusBarHeight, 0, 0);
        }
    }

    /**
     * The title-bar fields and getters stay null until this has run after the parent's bindEvent.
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
     * Adds the content layout at match_parent both ways, then caches the title-bar views; each
     * call adds another copy.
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
        return R.layout.base_titlebar_activity;
    }

    /**
     * Registers this activity as listener only for the right text and the left container.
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
     * The left container first sends an Umeng event when this is one of the two GPS fence screens
     * and then goes back; the right text calls baseGoEnsure, and other ids go to the parent.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_titlebar_ensure:
                baseGoEnsure();
                break;
            case R.id.ll_left:
                if (this instanceof GPSElectronicFenceActivity) {
                    // 围栏页退出
                    MobclickAgent.onEvent(this, "gps_click_fence_exit");
                } else if (this instanceof GPSAddFenceActivity) {
                    // 围栏区域页退出
                    MobclickAgent.onEvent(this, "gps_click_fence_area_back");
                }
                onBackPressed();
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    /**
     * Empty hook for the right title-bar text that subclasses can override.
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
     * Swaps the content container for the loading view; llContent must already be set by
     * setContentActivity, and hideActivityLoading reverses the swap.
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
     * On confirmation it records the logout, broadcasts the exit action and clears the WebView
     * cache and X5 cookies. It also blanks the stored key, server_token and
     * ConfigUtil.SERVER_TOKEN, sets is_login to false and posts an ExitAppEvent on the bus.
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
                        // The static token is cleared because checks such as the fragment's
                        // isLogin read it directly, not the stored value.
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
     * Runs the same cleanup without the logout record or the bus event, and ends by opening
     * HomePagerActivity.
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
     * Broadcasts the login-exit action with no extras to any receiver registered for it.
     */
    public void sendLoginExitBroadcast() {
        Intent intent = new Intent();
        intent.setAction("com.brinetra.all.ui.start" +
                ".isLogin.exit");
        sendBroadcast(intent);
    }
}
