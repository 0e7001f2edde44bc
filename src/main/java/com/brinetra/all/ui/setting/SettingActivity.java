/*
 * Main settings list. It shows the app version and, when logged in, the username and the account
 * and security entries, and sends each row to its sub-screen or the exit dialog. It publishes
 * itself in the static mContext so GenSetingActivity can finish it after a language change, and
 * clears that reference on destroy. Each creation adds one to a LitePal-stored page counter, and
 * each span from resume to stop is recorded through MailPoint.
 */
package com.brinetra.all.ui.setting;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.model.MyData;
import com.brinetra.all.model.UserDetailInfo;
import com.brinetra.all.present.setting.SettingP;
import com.brinetra.all.util.MailPoint;
import com.brinetra.all.util.SDKUtil;
import com.brinetra.all.util.StatusBarUtil;

import org.litepal.crud.DataSupport;

public class SettingActivity extends BaseTitleActivity<SettingP> {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.dv_account)
    View dv_account;
    @BindView(R.id.ll_account_set)
    LinearLayout llAccountSet;
    @BindView(R.id.ll_safe_set)
    LinearLayout llSafeSet;
    @BindView(R.id.ll_gen_set)
    LinearLayout llGenSet;
    @BindView(R.id.ll_about_us)
    LinearLayout llAboutUs;
    @BindView(R.id.ll_ding)
    LinearLayout llDing;

    private long startClickTime;   //进入本页的时间
    /**
     * Set in initData and cleared in onDestroy only while it still points at this instance, so
     * destroying an older instance does not erase a newer one's reference.
     */
    public static SettingActivity mContext;
    @Override
    public void initData(android.os.Bundle savedInstanceState) {
        mContext = this;
        setBackImg();
        getLeftTextView().setText("返回");
        getTitleTextView().setText("设置");

        tvVersion.setText(SDKUtil.getPackageInfo(context).versionName);

        if (StatusBarUtil.StatusBarLightMode(context) == 0) {     //判断是否成功的设置了状态栏颜色
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.gray_cc));
        }

        //================点击数=====================
        MyData point = DataSupport.findFirst(MyData.class);//页面访问计数
        if (point == null){
            point = new MyData();
            point.pageNum++;
            point.save();
        }else {
            point.pageNum++;
            point.save();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // When logged in, the presenter fetches the profile; when logged out, the account divider
        // and the account and security rows are hidden immediately.
        boolean isLogin = SharedPref.getInstance(context).getBoolean("is_login",false);
        if (isLogin) {
            getP().getPersonalInfo();
        }else {
            dv_account.setVisibility(View.GONE);
            llAccountSet.setVisibility(View.GONE);
            llSafeSet.setVisibility(View.GONE);
        }
        // Reset on every resume, so each recorded span covers one visible period rather than the
        // whole lifetime of the activity.
        startClickTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //启动点击埋点、停留时间埋点
        MailPoint.savePageData(1, "Page_Settings", "", "My", startClickTime, System.currentTimeMillis());
    }

    @Override
    protected void onDestroy() {
        if (mContext == this) {
            mContext = null;
        }
        super.onDestroy();
    }

    /**
     * Public refresh. When logged out it hides the same rows as onResume. When logged in it shows
     * the username from the cached UserDetailInfo, leaving the text unchanged if no username is
     * stored.
     */
    public void updateUi(){
        boolean isLogin = SharedPref.getInstance(context).getBoolean("is_login",false);
        if (!isLogin) {
            dv_account.setVisibility(View.GONE);
            llAccountSet.setVisibility(View.GONE);
            llSafeSet.setVisibility(View.GONE);
            return;
        }
        // The profile is read from SharedPref under the class name, with a fresh UserDetailInfo as
        // the default, so the null check mostly catches a missing username.
        UserDetailInfo userDetailInfo = SharedPref.getInstance(context).getPreferences(UserDetailInfo.class.getName(), new UserDetailInfo());
        if (userDetailInfo == null || userDetailInfo.getUsername() == null){
            return;
        }
        tvName.setText(userDetailInfo.getUsername() );
    }

    @Override
    public SettingP newP() {
        return new SettingP();
    }


    public static void launch(Activity activity) {
        Router.newIntent(activity).to(SettingActivity.class).data(new Bundle()).launch();
    }

    @OnClick({R.id.ll_account_set, R.id.ll_safe_set, R.id.ll_gen_set, R.id.ll_about_us,R.id.ll_ding,R.id.bt_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_account_set:
                AccountSettingActivity.launch(context);
                break;
            case R.id.ll_safe_set:
                SafeSetingActivity.launch(context);
                break;
            case R.id.ll_gen_set:
                GenSetingActivity.launch(context);
                break;
            case R.id.ll_about_us:
                AboutUsActivity.launch(context);
                break;
            case R.id.ll_ding:
                showTs("敬请期待");
                break;
            case R.id.bt_exit:
                showExitDialog();
                break;
        }
    }

    /**
     * Opens the store details page limited to a single store package. If that app is not
     * installed, startActivity throws ActivityNotFoundException, which is caught and logged.
     */
    private void dianzan(){
        //应用市场的链接
        Uri uri = Uri.parse("market://details?id=" + "com.brinetra.boxwifi");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            //防止没有安装的情况
            intent.setPackage("com.qihoo.appstore");
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected int getContentResId() {
        return R.layout.setting_act_seting;
    }
}
