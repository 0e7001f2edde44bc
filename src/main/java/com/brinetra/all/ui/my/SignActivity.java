/*
 * Shows the user's check-in streak, total check-ins and points, with a toggle for a check-in
 * reminder. Cached UserDetailInfo from SharedPref is shown first, and then the presenter's
 * getPersonalInfo is asked for fresh data. updateUi renders either one, but shows a streak toast
 * only for type 0 and only when the reminder preference is on. The checkbox and updateUi share the
 * "assign_notice" preference. Like the place screen, it bumps the MyData page counter on create
 * and records the visible span on stop.
 */
package com.brinetra.all.ui.my;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.model.MyData;
import com.brinetra.all.model.UserDetailInfo;
import com.brinetra.all.present.my.SignP;
import com.brinetra.all.ui.integral.IntegralListActivity;
import com.brinetra.all.util.MailPoint;
import com.brinetra.all.util.StatusBarUtil;

import org.litepal.crud.DataSupport;

public class SignActivity extends BaseTitleActivity<SignP> {
    @BindView(R.id.tv_num1)
    TextView tvNum1;
    @BindView(R.id.tv_num2)
    TextView tvNum2;
    @BindView(R.id.tv_num3)
    TextView tvNum3;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.bt_hint)
    Button bt_hint;
    @BindView(R.id.cb_hint)
    CheckBox cbHint;
    @BindView(R.id.tv_jifen)
    TextView tv_jifen;

    @BindView(R.id.iv_checked1)
    ImageView ivChecked1;
    @BindView(R.id.tv_sign_jifen1)
    TextView tvSignJifen1;
    @BindView(R.id.tv_sign_day1)
    TextView tvSignDay1;
    @BindView(R.id.iv_checked2)
    ImageView ivChecked2;
    @BindView(R.id.tv_sign_jifen2)
    TextView tvSignJifen2;
    @BindView(R.id.tv_sign_day2)
    TextView tvSignDay2;
    @BindView(R.id.iv_checked3)
    ImageView ivChecked3;
    @BindView(R.id.tv_sign_jifen3)
    TextView tvSignJifen3;
    @BindView(R.id.tv_sign_day3)
    TextView tvSignDay3;


    @Override
    protected int getContentResId() {
        return R.layout.my_act_sign;
    }

    @Override
    public SignP newP() {
        return new SignP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBackImg();
        getLeftTextView().setText("返回");
        getTitleTextView().setText("签到记录");
        int systemUi = StatusBarUtil.StatusBarLightMode(context);
        if (systemUi == 0) {
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.gray_cc));
        }
        // The checkbox mirrors "assign_notice", which defaults to false; the listener is attached
        // afterwards, so restoring the state does not write it back, but every later toggle is
        // saved.
        cbHint.setChecked(SharedPref.getInstance(context).getBoolean("assign_notice", false));

        cbHint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SharedPref.getInstance(context).putBoolean("assign_notice", b);
            }
        });
        // Falls back to an empty UserDetailInfo when nothing is cached, so updateUi has something
        // to render before fresh data arrives; type 1 suppresses the streak toast.
        UserDetailInfo info = (UserDetailInfo) SharedPref.getInstance(context).getPreferences(UserDetailInfo.class.getName(), new UserDetailInfo());
        updateUi(info, 1);
        getP().getPersonalInfo();

        // Same page counter as the place screen: it creates the MyData row on first use, otherwise
        // increments and saves it.
        MyData myData = DataSupport.findFirst(MyData.class);
        if (myData==null){
            MyData myData1 = new MyData();
            myData1.pageNum++;
            myData1.save();
        }else{
            myData.pageNum++;
            myData.save();
        }
    }

    public void updateUi(UserDetailInfo info, int type) {
        if (info == null) {
            return;
        }
        // addView takes the raw streak, setSum the running total, and points are shown as plain
        // text.
        addView(info.getQd_day());
        setSum(info.getQd_sum());
        tv_jifen.setText(info.getJifen() + "");
        boolean haNotice = SharedPref.getInstance(context).getBoolean("assign_notice", false);

        //type 为0说明是签到成功后
        if (type == 0) {
            if (haNotice) {
                // A zero streak gives no toast, even though addView displays it as one day.
                if (info.getQd_day() != 0) {
                    showTs("已连续签到" + info.getQd_day() + "天");
                }
            }
        }

    }

    /**
     * For example, 257 shows 2, 5, 7, while 1234 shows 12, 3, 4, because the hundreds view takes
     * everything above 99.
     */
    private void setSum(int qd_sum) {
        // 拆分为百位、十位、个位
        tvNum1.setText((qd_sum / 100) + "");
        int t = (qd_sum) % 100;
        tvNum2.setText(t / 10 + "");
        tvNum3.setText((qd_sum) % 10 + "");
    }


    /**
     * Lays out a three-day window of slots and ticks those already signed. The streak picks its
     * place: day 4 ticks slot 1 of days 4 to 6, day 5 ticks slots 1 and 2 of the same window, and
     * day 6 ticks all three, so windows run 1–3, 4–6 and so on.
     */
    public void addView(int day) {
        // Zero is shown as one day, which keeps every window label at day 1 or later.
        if (day == 0) {
            day = 1;
        }
        bt_hint.setText("已连续签到" + day + "天");

        // A remainder of 0 means the window is complete, with today in slot 3 and the two earlier
        // days before it.
        int a = day % 3;//0,1,2
        if (a == 0) {
            ivChecked1.setVisibility(View.VISIBLE);
            ivChecked2.setVisibility(View.VISIBLE);
            ivChecked3.setVisibility(View.VISIBLE);

            tvSignJifen1.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvSignJifen2.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvSignJifen3.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvSignDay1.setText("第" + (day - 2) + "天");
            tvSignDay2.setText("第" + (day - 1) + "天");
            tvSignDay3.setText("第" + (day) + "天");
        } else if (a == 1) {
            ivChecked1.setVisibility(View.VISIBLE);
            ivChecked2.setVisibility(View.GONE);
            ivChecked3.setVisibility(View.GONE);

            tvSignJifen1.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvSignJifen2.setTextColor(getResources().getColor(R.color.gray_8a));
            tvSignJifen3.setTextColor(getResources().getColor(R.color.gray_8a));

            // Remainder 1 means today opens a new window, so only slot 1 is ticked and the next
            // two days are shown ahead in gray.
            tvSignDay1.setText("第" + (day) + "天");
            tvSignDay2.setText("第" + (day + 1) + "天");
            tvSignDay3.setText("第" + (day + 2) + "天");
        } else {
            ivChecked1.setVisibility(View.VISIBLE);
            ivChecked2.setVisibility(View.VISIBLE);
            ivChecked3.setVisibility(View.GONE);

            tvSignJifen1.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvSignJifen2.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvSignJifen3.setTextColor(getResources().getColor(R.color.gray_8a));

            // Remainder 2 puts today in the middle slot, with yesterday ticked before it and
            // tomorrow still gray.
            tvSignDay1.setText("第" + (day - 1) + "天");
            tvSignDay2.setText("第" + (day) + "天");
            tvSignDay3.setText("第" + (day + 1) + "天");
        }

    }


    /**
     * 跳转
     *
     * @param from
     */
    public static void launch(Activity from) {
        Router.newIntent(from)
                .to(SignActivity.class)
                .data(new Bundle())
                .launch();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start of the visible span, paired with the stop time in onStop.
        startClickTime=System.currentTimeMillis();

    }
    private long startClickTime;

    @Override
    protected void onStop() {
        super.onStop();
        // Logs this page's visit from the last onResume to now.
        MailPoint.savePageData(1,"Page_SignOn","","My",startClickTime,System.currentTimeMillis());
    }

    /**
     * Both the points row and the streak button open the points list.
     */
    @OnClick({R.id.rl_jifen, R.id.bt_hint})
    public void onViewClicked() {
        IntegralListActivity.launch(context);
    }


}
