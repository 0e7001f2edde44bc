package com.brinetra.all.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinetra.all.R;
import com.brinetra.all.model.HistorySelectedEntity;
import com.brinetra.all.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * History records: label, start time and length; the selected record is checked.
 */
public class HistorySelectedAdapter extends RecyclerView.Adapter<HistorySelectedAdapter.Holder> {
    private Context mContext;
    private List<HistorySelectedEntity.DataBean.ListBean> mList = new ArrayList<>();
    private OnClickItemListener mListener;

    public HistorySelectedAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<HistorySelectedEntity.DataBean.ListBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.history_selected_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final HistorySelectedEntity.DataBean.ListBean bean = mList.get(position);
        holder.mLabel.setText(bean.labelName);
        holder.mTime.setText(DateUtils.getFormatTimeFromTimestamp(bean.startTime, "yyyy/MM/dd HH:mm:ss"));
        holder.mLength.setText(bean.timeCost == null ? "" : DateUtils.generateTime(Long.valueOf(bean.timeCost) * 1000));
        holder.mSelect.setSelected(bean.selected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickItem(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        TextView mLabel, mTime, mLength;
        ImageView mSelect;

        public Holder(@NonNull View itemView) {
            super(itemView);
            mLabel = itemView.findViewById(R.id.tv_label);
            mTime = itemView.findViewById(R.id.tv_start_time);
            mLength = itemView.findViewById(R.id.tv_time_length);
            mSelect = itemView.findViewById(R.id.iv_select);
        }
    }

    public interface OnClickItemListener {
        void onClickItem(HistorySelectedEntity.DataBean.ListBean itemEntity);
    }
}
