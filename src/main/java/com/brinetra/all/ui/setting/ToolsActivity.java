/*
 * Tools screen with one entry that opens QuerySecurityCodeActivity. It has no presenter and only
 * sets up the title bar and the status bar tint.
 */
package com.brinetra.all.ui.setting;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.ui.securityCode.QuerySecurityCodeActivity;
import com.brinetra.all.util.StatusBarUtil;

public class ToolsActivity extends BaseTitleActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        if (StatusBarUtil.StatusBarLightMode(context) == 0) {     //判断是否成功的设置了状态栏颜色
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.gray_cc));
        }
        getLeftTextView().setText(R.string.back_to_last);
        getTitleTextView().setText(R.string.tools_title);
        // The title color is set to black explicitly instead of being left to the base title
        // style.
        getTitleTextView().setTextColor(getResources().getColor(R.color.black));
    }

    @OnClick({R.id.query_security_code})
    public void onViewClick(View view) {
        // The switch has a single case, so a new tool row needs both its id in the @OnClick list
        // and a case here.
        switch (view.getId()) {
            case R.id.query_security_code:
                Router.newIntent(this).to(QuerySecurityCodeActivity.class).launch();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_tools;
    }

    @Override
    public Object newP() {
        return null;
    }
}
