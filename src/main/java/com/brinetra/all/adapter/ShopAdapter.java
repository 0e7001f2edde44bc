package com.brinetra.all.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinetra.all.R;
import com.brinetra.all.model.GoodsListResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods page: row 0 is the header view (banner), every other row a group of goods shown by
 * ShopItemAdapter in a grid.
 */
public class ShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_GROUP = 1;

    private final Context context;
    private View header;
    private List<GoodsListResult.DataOut> data = new ArrayList<>();

    public ShopAdapter(Context context) {
        this.context = context;
    }

    public void setHeader(View header) {
        this.header = header;
    }

    /**
     * The list's first item stands for the header row.
     */
    public void setData(List<GoodsListResult.DataOut> data) {
        this.data = data == null ? new ArrayList<GoodsListResult.DataOut>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 && header != null ? TYPE_HEADER : TYPE_GROUP;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            if (header.getParent() != null) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            return new RecyclerView.ViewHolder(header) {
            };
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_item_shop_group, parent, false);
        RecyclerView goods = view.findViewById(R.id.rv_goods);
        goods.setLayoutManager(new GridLayoutManager(context, 3));
        goods.setNestedScrollingEnabled(false);
        goods.setAdapter(new ShopItemAdapter(context));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        RecyclerView goods = holder.itemView.findViewById(R.id.rv_goods);
        ((ShopItemAdapter) goods.getAdapter()).setData(data.get(position).getData());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
