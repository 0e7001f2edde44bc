package com.brinetra.all.ui.member;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.util.ConfigUtil;

/**
 * Member level description: the server's level explanation page, links kept inside the web view.
 */
public class LevelDescriptionActivity extends BaseTitleActivity {
    @BindView(R.id.member_level_description)
    WebView mLevelDescriptionWebView;

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText("等级说明");
        mLevelDescriptionWebView.setWebViewClient(new WebViewClient());
        mLevelDescriptionWebView.loadUrl(ConfigUtil.sCurrentBaseUrl + ConfigUtil.MEMBER_LEVEL_DESCRIPTION_URL);
    }

    @Override
    protected int getContentResId() {
        return R.layout.member_activity_level_description;
    }

    @Override
    public Object newP() {
        return null;
    }
}
