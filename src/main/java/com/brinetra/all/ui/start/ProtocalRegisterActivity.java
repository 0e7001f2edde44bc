/*
 * Shows the service agreement page in a WebView with a progress bar. initData sets the title and
 * status bar color and configures the WebView for uncached, fit-to-width loading. It then posts to
 * the agreement endpoint and installs clients that drive the progress bar and keep link navigation
 * inside the view. The screen has no presenter and is opened through launch.
 */
package com.brinetra.all.ui.start;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.StatusBarUtil;

public class ProtocalRegisterActivity extends BaseTitleActivity {


    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.wv_body)
    WebView wvBody;


    @Override
    public void initData(Bundle bundle) {
        setBackImg();
        getTitleTextView().setText("《示例应用服务条款》");
        // The gray tint is applied only when StatusBarUtil.StatusBarLightMode returns 0.
        if (StatusBarUtil.StatusBarLightMode(context) == 0) {
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.gray_cc));
        }
        WebSettings webSettings = wvBody.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        // With no cache, each opening fetches the page from the network.
        webSettings.setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Sent as a POST with an empty body, built from whatever base URL is current when the
        // screen opens.
        wvBody.postUrl(ConfigUtil.sCurrentBaseUrl + "/javaApis/system/getLawAgreement", "".getBytes());
        wvBody.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; lower values only move it forward.
                if (newProgress == 100) {
                    //隐藏进度条
                    pbProgress.setVisibility(View.GONE);
                } else {
                    //设置进度值
                    pbProgress.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        wvBody.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads in this same WebView instead of another app; returning true
                // marks the URL as handled.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public Object newP() {
        // No presenter for this screen.
        return null;
    }


    public static void launch(Activity activity) {
        Router.newIntent(activity).to(ProtocalRegisterActivity.class).data(new Bundle()).launch();
    }

    @Override
    protected int getContentResId() {
        return R.layout.start_act_protocal_register;
    }
}
