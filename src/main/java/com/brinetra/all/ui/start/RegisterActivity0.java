package com.brinetra.all.ui.start;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseActivity;
import com.brinetra.all.present.start.Register1P;
import com.brinetra.all.present.start.Register2P;

/**
 * First registration step, where the user picks a personal or company account.
 */
public class RegisterActivity0 extends BaseActivity<Register1P> {

    /**
     * Static reference to the most recent instance. It is set in initData and cleared in
     * onDestroy when it still points to this instance and the screen is finishing, since
     * Register1P finishes it through this field also after the system destroyed it.
     */
    public static RegisterActivity0 mContext;
    @BindView(R.id.iv_type_person)
    ImageView iv_type_person;
    @BindView(R.id.iv_type_company)
    ImageView iv_type_company;

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
    }

    @Override
    protected void onDestroy() {
        if (mContext == this && isFinishing()) {
            mContext = null;
        }
        super.onDestroy();
    }

    @Override
    public Register1P newP() {
        return new Register1P();
    }

    @Override
    public int getLayoutId() {
        return R.layout.start_act_register0;
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(RegisterActivity0.class)
                .data(new Bundle())
                .launch();
    }

    @OnClick({R.id.iv_type_person, R.id.iv_type_company})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_type_person:
                // isCompany is static state on Register2P. RegisterActivity1 passes it to
                // registerByCode, so it must be set before that screen opens: 0 for person, 1 for
                // company.
                Register2P.isCompany = 0;
                RegisterActivity1.launch(context);
                break;
            case R.id.iv_type_company:
                Register2P.isCompany = 1;
                RegisterActivity1.launch(context);
                break;
        }
    }
}
