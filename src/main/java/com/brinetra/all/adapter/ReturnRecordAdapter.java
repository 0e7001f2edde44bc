/*
 * Binds cash-return application records into rows of item_return_record, with BaseQuickAdapter
 * calling convert once per visible row. Each row shows the amount after a currency sign, the
 * phone, the formatted apply date and a colored status label chosen from the state code. The
 * rlReView view is registered for child clicks but hidden for refused records.
 */
package com.brinetra.all.adapter;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brinetra.all.R;
import com.brinetra.all.model.CashRecordRsp;

import java.text.SimpleDateFormat;
import java.util.List;

public class ReturnRecordAdapter extends BaseQuickAdapter<CashRecordRsp.DataBean.ListBean, BaseViewHolder> {

    private Context mContext;
    /**
     * The pattern keeps day precision only, and this one instance formats the date for every row.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public ReturnRecordAdapter(@Nullable List<CashRecordRsp.DataBean.ListBean> data, Context mContext) {
        super(R.layout.item_return_record, data);
        // Clicks on rlReView reach the adapter's child click listener, not the row's item click
        // listener.
        addChildClickViewIds(R.id.rlReView);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, CashRecordRsp.DataBean.ListBean item) {
        helper.setText(R.id.tvMoney, "￥" + item.getReturnMoney());
        helper.setText(R.id.tvPhone, "申请手机号：" + item.getPhone());
        // SimpleDateFormat.format treats the Long as milliseconds since the epoch, so the apply
        // date must be stored in that unit.
        helper.setText(R.id.tvDate, "申请日期：" + simpleDateFormat.format(Long.valueOf(item.getApplyDate())));
        // States 1 to 4 mean applied, agreed, refused and cash returned; any other value leaves
        // the status text and color as the recycled row last had them.
        switch (item.getState()) {
            case 1://已申请
                helper.setText(R.id.tvStatus, "已申请");
                helper.setTextColor(R.id.tvStatus, ContextCompat.getColor(mContext, R.color.c_fbb62a));
                break;
            case 2://已同意
                helper.setText(R.id.tvStatus, "已同意");
                helper.setTextColor(R.id.tvStatus, ContextCompat.getColor(mContext, R.color.c_55bcbb));
                break;
            case 3://已拒绝
                helper.setText(R.id.tvStatus, "已拒绝");
                helper.setTextColor(R.id.tvStatus, ContextCompat.getColor(mContext, R.color.red_ff));
                break;
            case 4://已返现
                helper.setText(R.id.tvStatus, "已返现");
                helper.setTextColor(R.id.tvStatus, ContextCompat.getColor(mContext, R.color.c_55bcbb));
                break;
        }
        // Only refused records (state 3) hide rlReView. The else path must also call setGone
        // because rows are reused and could still be hidden from an earlier refused item.
        if (item.getState() == 3) {
            helper.setGone(R.id.rlReView, true);
        } else {
            helper.setGone(R.id.rlReView, false);
        }
    }
}
