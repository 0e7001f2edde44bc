/*
 * Shows the help and feedback screen with a hotline number. The number starts as the default in
 * tel and is replaced when getConfigureSuccess receives a config entry keyed "Feedback_400Phone".
 * The feedback row opens HelpFeedBackActivity with whatever number tel holds at click time, and
 * the function-intro row only shows a toast.
 */
package com.brinetra.all.ui.my;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.model.AboutResult;
import com.brinetra.all.present.my.HelpCallBackP;
import com.brinetra.all.util.StatusBarUtil;

import java.util.List;

/**
 * 帮助与反馈
 */
public class HelpCallBackActivity extends BaseTitleActivity<HelpCallBackP> {
    @BindView(R.id.tel)
    public TextView mTel;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.ll_func_intro)
    LinearLayout llFuncIntro;
    /**
     * Number shown on screen and passed to the feedback screen; it keeps the default until a
     * matching config value replaces it.
     */
    private String tel = "400-000-0000";

    @Override
    public void initData(Bundle savedInstanceState) {
        setBackImg();
        getLeftTextView().setText("返回");
        getTitleTextView().setText("帮助与反馈");
        if (StatusBarUtil.StatusBarLightMode(context) == 0) {
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.gray_cc));
        }
        getP().getConfigure();
    }

    @Override
    public HelpCallBackP newP() {
        return new HelpCallBackP();
    }

    @Override
    protected int getContentResId() {
        return R.layout.my_act_help_callback;
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(HelpCallBackActivity.class)
                .data(new Bundle())
                .launch();
    }

    @OnClick({R.id.ll_feedback, R.id.ll_func_intro})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_feedback:
                //意见反馈
                Router.newIntent(context)
                        .to(HelpFeedBackActivity.class)
                        .putString("tel", tel)
                        .launch();
                break;
            case R.id.ll_func_intro:
                showTs("敬请期待");
                break;
            default:
                break;
        }
    }

    public void getConfigureSuccess(List<AboutResult.DataBean> dataBeans) {
        // Takes the first entry with the key and stops; with no match or an empty list, tel is
        // unchanged and the default is shown.
        for (AboutResult.DataBean dataBean : dataBeans) {
            if ("Feedback_400Phone".equals(dataBean.getConfigKey())) {
                tel = dataBean.getConfigValue();
                break;
            }
        }
        mTel.setText(tel);
    }
}
