/*
 * Supplies ListBaseAdapter with the item_caps400_control_module row layout for a list of Cs items.
 */
package com.brinetra.all.adapter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.brinetra.all.R;
import com.brinetra.all.model.Cs;
import com.brinetra.all.recyclerView.adapter.ListBaseAdapter;
import com.brinetra.all.recyclerView.adapter.SuperViewHolder;

public class ProductVagueAdapter extends ListBaseAdapter<Cs> {
    private Context mContext;

    public ProductVagueAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        Cs productVagueItem = mDataList.get(position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_caps400_control_module;
    }
}
