package com.brinetra.all.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinetra.all.R;
import com.brinetra.all.model.TypeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Danger light sensitivity rows; type 1 marks the selected row.
 */
public class DangerLightAdapter extends RecyclerView.Adapter<DangerLightAdapter.Holder> {
    private List<TypeModel> mList = new ArrayList<>();
    private onDangerLightCallBack mCallBack;

    public DangerLightAdapter(onDangerLightCallBack callBack) {
        mCallBack = callBack;
    }

    public void setData(List<TypeModel> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public List<TypeModel> getData() {
        return mList;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mef200_danger_light_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        TypeModel model = mList.get(position);
        holder.mName.setText(model.getName());
        holder.mDetail.setText(model.getDetail());
        holder.mSelect.setVisibility(model.getType() == 1 ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.onClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        TextView mName, mDetail;
        ImageView mSelect;

        public Holder(@NonNull View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.name);
            mDetail = itemView.findViewById(R.id.detail);
            mSelect = itemView.findViewById(R.id.select);
        }
    }

    public interface onDangerLightCallBack {
        void onClickListener(int position);
    }
}
