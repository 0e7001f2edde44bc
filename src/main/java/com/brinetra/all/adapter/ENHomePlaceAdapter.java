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
 * Place list of the English home dialog: the selected place is highlighted, and the row marked show
 * carries the close image.
 */
public class ENHomePlaceAdapter extends RecyclerView.Adapter<ENHomePlaceAdapter.Holder> {
    private List<TypeModel> mList = new ArrayList<>();
    private OnHomePlaceCallBack mCallBack;

    public void setData(List<TypeModel> list) {
        mList = list == null ? new ArrayList<TypeModel>() : list;
        notifyDataSetChanged();
    }

    public void setCallBack(OnHomePlaceCallBack callBack) {
        mCallBack = callBack;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_pager_place_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        TypeModel model = mList.get(position);
        holder.name.setText(model.getName());
        holder.name.setSelected(model.isSelect());
        holder.img.setVisibility(model.isShow() ? View.VISIBLE : View.INVISIBLE);
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) mCallBack.onClickName(position);
            }
        });
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) mCallBack.onClickImg();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView img;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            img = itemView.findViewById(R.id.img);
        }
    }

    public interface OnHomePlaceCallBack {
        void onClickName(int position);

        void onClickImg();
    }
}
