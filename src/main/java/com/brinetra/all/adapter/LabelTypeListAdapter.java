package com.brinetra.all.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinetra.all.R;
import com.brinetra.all.model.LabelTypeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One option tile per entry; the selected entry is drawn selected.
 */
public class LabelTypeListAdapter extends RecyclerView.Adapter<LabelTypeListAdapter.Holder> {
    private Context mContext;
    private List<LabelTypeEntity> mList = new ArrayList<>();
    private OnClickItem mOnClickItem;

    public LabelTypeListAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<LabelTypeEntity> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setOnClickItem(OnClickItem onClickItem) {
        mOnClickItem = onClickItem;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.label_type_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final LabelTypeEntity entity = mList.get(position);
        holder.mContent.setText(entity.content);
        holder.mContent.setSelected(entity.selected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickItem != null) {
                    mOnClickItem.onClick(entity);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        TextView mContent;

        public Holder(@NonNull View itemView) {
            super(itemView);
            mContent = itemView.findViewById(R.id.tv_content);
        }
    }

    public interface OnClickItem {
        void onClick(LabelTypeEntity entity);
    }
}
