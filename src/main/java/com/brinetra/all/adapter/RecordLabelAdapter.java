package com.brinetra.all.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinetra.all.R;
import com.brinetra.all.model.RecordLabelResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Label groups (isDefault 1: preset labels, 0: the user's own). Each group lists its labels; the
 * selected label is drawn selected and labels with show set carry a delete mark.
 */
public class RecordLabelAdapter extends RecyclerView.Adapter<RecordLabelAdapter.Holder> {
    private List<RecordLabelResult.DataBean> mList = new ArrayList<>();
    private OnRecordLabelCallBack mCallBack;

    public RecordLabelAdapter(OnRecordLabelCallBack callBack) {
        mCallBack = callBack;
    }

    public void setData(List<RecordLabelResult.DataBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public List<RecordLabelResult.DataBean> getData() {
        return mList;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mef200_record_label_group, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int groupPos) {
        RecordLabelResult.DataBean group = mList.get(groupPos);
        holder.mTitle.setText(group.getIsDefault() == 1 ? R.string.mef200_record_label_default : R.string.mef200_record_label_custom);
        holder.mLabels.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(holder.itemView.getContext());
        for (int i = 0; i < group.getList().size(); i++) {
            final int childPos = i;
            RecordLabelResult.DataBean label = group.getList().get(i);
            View child = inflater.inflate(R.layout.mef200_record_label_item, holder.mLabels, false);
            TextView name = child.findViewById(R.id.labelName);
            name.setText(label.getLabelName());
            name.setSelected(label.isSelect());
            View delete = child.findViewById(R.id.delete);
            delete.setVisibility(label.isShow() ? View.VISIBLE : View.GONE);
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallBack.onItemClickListener(groupPos, childPos);
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallBack.onDeleteListener(groupPos, childPos);
                }
            });
            holder.mLabels.addView(child);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        TextView mTitle;
        LinearLayout mLabels;

        public Holder(@NonNull View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.title);
            mLabels = itemView.findViewById(R.id.labels);
        }
    }

    public interface OnRecordLabelCallBack {
        void onItemClickListener(int groupPos, int childPos);

        void onDeleteListener(int groupPos, int childPos);
    }
}
