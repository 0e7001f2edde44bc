package com.brinetra.all.ui.integral;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.util.ConfigUtil;

/**
 * 积分规则: the server's points rules page, links kept inside the web view.
 */
public class IntegralRegularActivity extends BaseTitleActivity {
    @BindView(R.id.integral_regular)
    WebView mIntegralRegular;

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText("积分规则");
        mIntegralRegular.setWebViewClient(new WebViewClient());
        mIntegralRegular.loadUrl(ConfigUtil.sCurrentBaseUrl + ConfigUtil.INTEGRAL_REGULAR_URL);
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
