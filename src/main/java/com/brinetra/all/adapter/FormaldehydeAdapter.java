package com.brinetra.all.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinetra.all.R;
import com.brinetra.all.model.FromaldehydeListVauleResult;
import com.brinetra.all.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Province averages, shown in the selected unit.
 */
public class FormaldehydeAdapter extends RecyclerView.Adapter<FormaldehydeAdapter.Holder> {
    private Context mContext;
    private List<FromaldehydeListVauleResult.DataBean.ProvinceAvgListBean> mList = new ArrayList<>();

    public FormaldehydeAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<FromaldehydeListVauleResult.DataBean.ProvinceAvgListBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.formaldehyde_province_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        FromaldehydeListVauleResult.DataBean.ProvinceAvgListBean bean = mList.get(position);
        holder.mName.setText(bean.provinceName);
        holder.mValue.setText(NumberUtils.floatToString(NumberUtils.changeUnitFolatValue(mContext, bean.avgValue)));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        TextView mName, mValue;

        public Holder(@NonNull View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.tv_province);
            mValue = itemView.findViewById(R.id.tv_avg);
        }
    }
}
