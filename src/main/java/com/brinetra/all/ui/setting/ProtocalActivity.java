/*
 * Shows the software license and service agreement in a WebView, loaded by POST from the
 * getLawAgreement path under the current base URL. initData first configures the WebView and
 * starts the load. It then attaches a chrome client that drives the progress bar and a view client
 * that keeps links inside this WebView and cancels loads with certificate errors.
 */
package com.brinetra.all.ui.setting;

import android.app.Activity;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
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

public class ProtocalActivity extends BaseTitleActivity {

    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.wv_body)
    WebView wvBody;

    @Override
    protected int getContentResId() {
        return R.layout.setting_act_protocal;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (StatusBarUtil.StatusBarLightMode(context) == 0) {     //判断是否成功的设置了状态栏颜色
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.gray_cc));
        }

        setBackImg();
        getTitleTextView().setText("软件许可及服务协议");
        WebSettings settings = wvBody.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        // With caching off, every visit posts again and shows the latest text. Wide viewport plus
        // overview mode scale the page to the screen width, and the single-column layout reflows
        // text to fit.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // sCurrentBaseUrl is read each time this runs, so the request follows whatever base URL
        // ConfigUtil holds at that moment.
        String post = ConfigUtil.sCurrentBaseUrl + "/javaApis/system/getLawAgreement";
        // A null post body sends an empty POST. The clients below are attached in the same
        // main-thread call, before any WebView callback can be delivered.
        wvBody.postUrl(post, null);
        wvBody.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden rather than filled and is never made visible again. For
                // example, 40 then 100 leaves it GONE, even for later link loads.
                if (newProgress == 100) {
                    pbProgress.setVisibility(View.GONE);
                } else {
                    pbProgress.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        wvBody.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading each link here and returning true keeps navigation inside this screen
                // instead of handing URLs to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();// 证书错误时取消加载
            }
        });
    }

    @Override
    public Object newP() {
        return null;
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(ProtocalActivity.class).data(new Bundle()).launch();
    }
}
