package com.brinetra.all.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetra.all.R;
import com.brinetra.all.model.TypeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the My tab's menu entries (names from a string array).
 */
public class MySelfMenuAdapter extends RecyclerView.Adapter<MySelfMenuAdapter.Holder> {

    private final List<TypeModel> data = new ArrayList<>();
    private final OnCallBackMenu callBack;

    public MySelfMenuAdapter(String[] names, OnCallBackMenu callBack, int type) {
        this.callBack = callBack;
        for (String name : names) {
            TypeModel model = new TypeModel();
            model.setName(name);
            model.setType(type);
            data.add(model);
        }
    }

    public List<TypeModel> getData() {
        return data;
    }

    /**
     * The dot belongs to the message center, the first entry of the first tab (type 0).
     */
    public void updatePoint(boolean show) {
        if (!data.isEmpty() && data.get(0).getType() == 0) {
            data.get(0).red = show;
            notifyItemChanged(0);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_self_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        TypeModel model = data.get(position);
        holder.tvName.setText(model.getName());
        holder.point.setVisibility(model.red ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onClickItemListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tvName;
        View point;

        Holder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_menu_name);
            point = itemView.findViewById(R.id.v_menu_point);
        }
    }

    public interface OnCallBackMenu {
        void onClickItemListener(int pos);
    }
}
