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
 * Unit rows; type 1 marks the checked unit.
 */
public class UnitSelectAdapter extends RecyclerView.Adapter<UnitSelectAdapter.Holder> {
    private List<TypeModel> mList = new ArrayList<>();
    private OnUnitSelectCallBack mCallBack;

    public UnitSelectAdapter(OnUnitSelectCallBack callBack) {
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
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mef200_unit_select_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        TypeModel model = mList.get(position);
        holder.mName.setText(model.getName());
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
        TextView mName;
        ImageView mSelect;

        public Holder(@NonNull View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.name);
            mSelect = itemView.findViewById(R.id.select);
        }
    }

    public interface OnUnitSelectCallBack {
        void onClickListener(int position);
    }
}
