/*
 * Sets up a titled screen for a personal weight-loss plan, with a back image, a back label and the
 * heading, over the layout act_weight_loss_program.
 */
package com.brinetra.all.ui.device.fragment.iot.cbs30;

import android.os.Bundle;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;

public class WeightLossProgramAct extends BaseTitleActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        setBackImg();
        getLeftTextView().setText("返回");
        getTitleTextView().setText("您的专属减肥方案");
    }

    /**
     * 初始化布局资源
     */
    @Override
    protected int getContentResId() {
        return R.layout.act_weight_loss_program;
    }

    @Override
    public Object newP() {
        return null;
    }
}
