package com.brinetra.all.ui.integral;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;

/**
 * 积分规则. The first commit names no address for the rules page, so the web view stays empty.
 */
public class IntegralRegularActivity extends BaseTitleActivity {
    @BindView(R.id.integral_regular)
    WebView mIntegralRegular;

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText("积分规则");
    }

    @Override
    protected int getContentResId() {
        return R.layout.integral_activity_regular;
    }

    @Override
    public Object newP() {
        return null;
    }

    public static void launch(Activity from) {
        Router.newIntent(from).to(IntegralRegularActivity.class).launch();
    }
}
