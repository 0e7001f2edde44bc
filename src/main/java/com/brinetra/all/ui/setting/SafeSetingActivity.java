/*
 * Security settings screen whose one action opens ChangePwdActivity with request code 100 and
 * closes itself when that screen returns result code 200. SafeSettingP is its presenter.
 * userPwdVerified is a public callback that shows "密码错误" on failure or opens the same password
 * screen on success.
 */
package com.brinetra.all.ui.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.present.setting.SafeSettingP;
import com.brinetra.all.ui.my.ChangePwdActivity;
import com.brinetra.all.util.StatusBarUtil;

public class SafeSetingActivity extends BaseTitleActivity<SafeSettingP> {
    private Dialog dialog;
    @Override
    public void initData(Bundle savedInstanceState) {
        setBackImg();
        getLeftTextView().setText("返回");
        getTitleTextView().setText("安全设置");

        if (StatusBarUtil.StatusBarLightMode(context) == 0) {     //判断是否成功的设置了状态栏颜色
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.gray_cc));
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.setting_act_safe_seting;
    }

    @Override
    public SafeSettingP newP() {
        return new SafeSettingP();
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(SafeSetingActivity.class).data(new Bundle()).launch();
    }

    @OnClick(R.id.changePsw)
    public void onViewClicked() {
        // Uses the same request code as userPwdVerified, so onActivityResult treats both launches
        // alike.
        Router.newIntent(context).to(ChangePwdActivity.class).requestCode(100).data(new Bundle()).launch();
    }

    public void userPwdVerified(boolean isSuccess) {
        if (!isSuccess){
            showTs("密码错误");
        }else {
            Router.newIntent(context).to(ChangePwdActivity.class).requestCode(100).data(new Bundle()).launch();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match. For example, result 200 for request 100 closes security settings;
        // any other result keeps it open.
        if (requestCode == 100 && resultCode == 200){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null){
            dialog.dismiss();
            dialog = null;
        }
    }
}
