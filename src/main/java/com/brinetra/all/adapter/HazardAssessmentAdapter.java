package com.brinetra.all.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinetra.all.R;
import com.brinetra.all.model.HazardAssessmentModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Hazard levels: range, level name on its level colour, and the advice text.
 */
public class HazardAssessmentAdapter extends RecyclerView.Adapter<HazardAssessmentAdapter.Holder> {
    private List<HazardAssessmentModel> mList = new ArrayList<>();

    public void setData(List<HazardAssessmentModel> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mef200_hazard_assessment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        HazardAssessmentModel model = mList.get(position);
        holder.mRange.setText(model.getRange());
        holder.mName.setText(model.getName());
        if (model.getBackgroundRes() != 0) {
            holder.mName.setBackgroundResource(model.getBackgroundRes());
        } else {
            holder.mName.setBackground(holder.mDefaultBackground);
        }
        holder.mDetail.setText(model.getDetail());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        TextView mRange, mName, mDetail;
        Drawable mDefaultBackground;

        public Holder(@NonNull View itemView) {
            super(itemView);
            mRange = itemView.findViewById(R.id.range);
            mName = itemView.findViewById(R.id.name);
            mDefaultBackground = mName.getBackground();
            mDetail = itemView.findViewById(R.id.detail);
        }
    }
}
