package com.brinetra.all.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinetra.all.R;
import com.brinetra.all.model.TypeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Reference rows: a value range and what it means.
 */
public class HazardAssessmentDataAdapter extends RecyclerView.Adapter<HazardAssessmentDataAdapter.Holder> {
    private List<TypeModel> mList = new ArrayList<>();

    public void setData(List<TypeModel> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mef200_hazard_data_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.mAngle.setText(mList.get(position).getAngle());
        holder.mDetail.setText(mList.get(position).getDetail());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        TextView mAngle, mDetail;

        public Holder(@NonNull View itemView) {
            super(itemView);
            mAngle = itemView.findViewById(R.id.angle);
            mDetail = itemView.findViewById(R.id.detail);
        }
    }
}
