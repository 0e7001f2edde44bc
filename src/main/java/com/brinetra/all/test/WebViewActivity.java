/*
 * Shows the activity_web_view layout and loads the fixed url field into its com.tencent.smtt.sdk
 * WebView once, when the activity is created.
 */
package com.brinetra.all.test;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brinetra.all.R;
import com.tencent.smtt.sdk.WebView;

public class WebViewActivity extends AppCompatActivity {


    private WebView mWebView;
    private String url = "https://www.baidu.com/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        mWebView = (WebView) findViewById(R.id.webView);
        mWebView.loadUrl(url);
    }

}
