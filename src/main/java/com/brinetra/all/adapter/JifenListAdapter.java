package com.brinetra.all.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.xrecyclerview.RecyclerAdapter;

import com.brinetra.all.R;
import com.brinetra.all.model.JifenListResult;
import com.brinetra.all.util.CalendarUtil;

/**
 * Points history rows: holderType 2 is a month heading with its income and expense totals,
 * holderType 1 a record with its time.
 */
public class JifenListAdapter extends RecyclerAdapter<JifenListResult.DataBeanOut.BaseDataBean, JifenListAdapter.ViewHolder> {

    public JifenListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getHolderType();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 2 ? R.layout.my_item_jifen_month : R.layout.my_item_jifen_record;
        return new ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        JifenListResult.DataBeanOut.BaseDataBean bean = data.get(position);
        if (bean instanceof JifenListResult.DataBeanOut.MonthdataBean) {
            JifenListResult.DataBeanOut.MonthdataBean month = (JifenListResult.DataBeanOut.MonthdataBean) bean;
            holder.tvMonth.setText(CalendarUtil.ifShowNowMonth(month.getMonth()));
            holder.tvIn.setText("收入：" + month.getEnt_num() + "积分");
            holder.tvOut.setText("支出：" + month.getOut_num() + "积分");
        } else if (bean instanceof JifenListResult.DataBeanOut.DataBean.ListBean) {
            holder.tvTime.setText(CalendarUtil.convertSecondsToDateTime(((JifenListResult.DataBeanOut.DataBean.ListBean) bean).getTime()));
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvMonth, tvIn, tvOut, tvTime;

        ViewHolder(View view) {
            super(view);
            tvMonth = view.findViewById(R.id.tv_month);
            tvIn = view.findViewById(R.id.tv_in);
            tvOut = view.findViewById(R.id.tv_out);
            tvTime = view.findViewById(R.id.tv_time);
        }
    }
}
