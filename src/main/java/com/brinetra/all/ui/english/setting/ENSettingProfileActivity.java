package com.brinetra.all.ui.english.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;

/**
 * Settings of the English profile screen: signing out.
 */
public class ENSettingProfileActivity extends BaseTitleActivity {

    @Override
    protected int getContentResId() {
        return R.layout.en_setting_profile_activity;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBackImg();
        getTitleTextView().setText(R.string.en_setting_profile_title);
    }

    @OnClick(R.id.tv_sign_out)
    public void onViewClicked(View view) {
        showExitDialogEnglish();
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(ENSettingProfileActivity.class).launch();
    }
}
