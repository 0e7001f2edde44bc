/*
 * Shows the page whose address arrives in the intent's "value" extra inside a WebView, using the
 * "name" extra as the title. initData reads both extras and then configures and loads the WebView
 * in a single pass.
 */
package com.brinetra.all.ui.setting;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;

public class AboutDetailActivity extends BaseTitleActivity {
    private String value,name;
    @BindView(R.id.webView)
    public WebView mWebView;

    @Override
    protected int getContentResId() {
        return R.layout.activity_about_detail;
    }

    @Override
    public Object newP() {
        // This screen works without a presenter.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBackImg();
        getLeftTextView().setText("返回");

        value = getIntent().getStringExtra("value");
        name = getIntent().getStringExtra("name");

        getTitleTextView().setText(name);

        initWebView();
    }

    private void initWebView() {
        WebSettings mWebSettings = mWebView.getSettings();
        // Colour 0 is fully transparent, so the layout's background shows behind the page.
        mWebView.setBackgroundColor(0);

        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebSettings.setSavePassword(false);
        mWebSettings.setSupportZoom(true);// 设置出现缩放工具
        mWebSettings.setUseWideViewPort(true);

        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setAllowFileAccess(false);

        // Mixed content mode exists only from Lollipop on. Compatibility mode lets an https page
        // load some http subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Both branches set the same layout algorithm. On KitKat and later, a thrown exception is
        // printed and the remaining settings are still applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }

        mWebSettings.setLoadWithOverviewMode(true);
        // Pinch zoom is enabled, while setDisplayZoomControls(false) below hides the on-screen
        // zoom buttons.
        mWebSettings.setBuiltInZoomControls(true);

        mWebSettings.setDisplayZoomControls(false);

        // 设置是否开启DOM存储API权限，默认false，未开启，设置为true，WebView能够使用DOM storage API
        mWebSettings.setDomStorageEnabled(true);
        // 设置WebView是否开启地理定位，默认为true，开启。
        mWebSettings.setGeolocationEnabled(true);

        mWebSettings.setSupportMultipleWindows(true);
        // Every load bypasses the cache, so the page is fetched again each time this screen opens.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Loading comes last so that all of the settings above apply to this page.
        mWebView.loadUrl(value);
    }
}
