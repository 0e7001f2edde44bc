/*
 * Shows the cash rebate total and leads either to the record list or to the application form.
 * initData sets the title, adds a record icon to the right title area and asks the presenter for
 * the total. The presenter is expected to call resultSuccess, which keeps the returned bean and
 * shows the amount. Tapping tvSQ forwards that bean to ReturnCashAct, so a tap before the total
 * arrives sends null.
 */
package com.brinetra.all.ui.returncash;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.model.CashEnvelopesRsp;
import com.brinetra.all.present.returncash.CashEnvelopesP;

public class CashEnvelopesAct extends BaseTitleActivity<CashEnvelopesP> {
    @BindView(R.id.tvSQ)
    TextView tvSQ;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvMoney2)
    TextView tvMoney2;
    private CashEnvelopesRsp.DataBean cashBean;

    @Override
    protected int getContentResId() {
        return R.layout.act_cash_envelopes;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText("现金返利");
        initRightView();
        // The reply comes back through resultSuccess.
        getP().getTotalAmount();
    }
    private void initRightView() {
        getmRightLayout().setVisibility(View.VISIBLE);
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.ico_record_black);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.newIntent(CashEnvelopesAct.this)
                        .to(ReturnRecordAct.class)
                        .launch();
            }
        });
        getmRightLayout().addView(imageView);

    }
    @Override
    public CashEnvelopesP newP() {
        return new CashEnvelopesP();
    }
    @OnClick({R.id.ll_left,R.id.tvSQ})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                onBackPressed();
                break;
            case R.id.tvSQ:
                Router.newIntent(this)
                        .putSerializable("cashBean", cashBean)
                        .to(ReturnCashAct.class)
                        .launch();
                break;
        }
    }
    /**
     * Starts this screen with an empty Bundle.
     */
    public static void launch(Activity from) {
        Router.newIntent(from)
                .to(CashEnvelopesAct.class)
                .data(new Bundle())
                .launch();
    }

    public void resultSuccess(CashEnvelopesRsp.DataBean data) {
        cashBean = data;
        Spannable spannableString = new SpannableString(data.getTotalAmount());
        // Sets the text from the decimal point to the end at dip2px(31) pixels; for "12.50",
        // indices 2 to 5, that is ".50", get the size.
        spannableString.setSpan(new AbsoluteSizeSpan(dip2px(31)), data.getTotalAmount().indexOf("."), data.getTotalAmount().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMoney.setText(spannableString);
    }
    /**
     * Converts dp to pixels with rounding: 31 dp at density 3.0 gives 31 * 3 + 0.5 = 93.5, cast to
     * 93.
     */
    public int dip2px(int dpValue){
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5d);
    }
}
