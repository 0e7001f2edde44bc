/*
 * Shows the notification settings screen as four check boxes. initData asks the presenter for the
 * three share-related settings and for the system message setting. The presenter's results come
 * back through noticeResult and setSystemMgsSetting, which set the boxes. Each click sends the
 * box's new state back through the presenter. The three share boxes send the strings "1" (checked)
 * and "2" (unchecked), while the system box sends the integers 1 and 0.
 */
package com.brinetra.all.ui.my;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.model.MessageSetResult;
import com.brinetra.all.present.my.NoticeSettingP;

public class NoticeSetingActivity extends BaseTitleActivity<NoticeSettingP> {
    @BindView(R.id.cb_yaoqing)
    CheckBox cb_yaoqing;
    @BindView(R.id.cb_shengqing)
    CheckBox cb_shengqing;
    @BindView(R.id.cb_moshengren)
    CheckBox cb_moshengren;
    @BindView(R.id.cb_system)
    CheckBox mSystem;

    /**
     * Key sent with the system box's state to setSystemMgsSetting on the presenter.
     */
    public static final String MESSAGE_TYPE_SYSTEM = "msg_sys";

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText("消息设置");
        getP().getSet();
        getP().getSystemMsgSetting();
        initListener();
    }

    private void initListener() {
        // A CheckBox toggles itself before its click listener runs, so isChecked() here already
        // gives the state the user just chose.
        cb_yaoqing.setOnClickListener(v -> getP().messageSet("invite_share", cb_yaoqing.isChecked() ? "1" : "2"));
        cb_shengqing.setOnClickListener(v -> getP().messageSet("apply_share", cb_shengqing.isChecked() ? "1" : "2"));
        cb_moshengren.setOnClickListener(v -> getP().messageSet("stranger", cb_moshengren.isChecked() ? "1" : "2"));
        mSystem.setOnClickListener(v -> getP().setSystemMgsSetting(MESSAGE_TYPE_SYSTEM, mSystem.isChecked() ? 1 : 0));

    }

    @Override
    protected int getContentResId() {
        return R.layout.my_act_notice_seting;
    }


    @Override
    public NoticeSettingP newP() {
        return new NoticeSettingP();
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(NoticeSetingActivity.class)
                .data(new Bundle())
                .launch();
    }

    public void noticeResult(MessageSetResult result) {
        // If the result, its data or message_set is null, the boxes keep their current state.
        if (result != null && result.getData() != null && result.getData().getMessage_set() != null) {
            MessageSetResult.DataBean.MessageSetBean message_set = result.getData().getMessage_set();
            // Only the value 1 checks a box, so 2 or any other value unchecks it.
            cb_yaoqing.setChecked(message_set.getInvite_share() == 1);
            cb_shengqing.setChecked(message_set.getApply_share() == 1);
            cb_moshengren.setChecked(message_set.getStranger() == 1);
        }
    }

    public void setSystemMgsSetting(int msgSetting) {
        // Only 1 checks the system box, so 0 or any other value unchecks it.
        mSystem.setChecked(msgSetting == 1);
    }
}
