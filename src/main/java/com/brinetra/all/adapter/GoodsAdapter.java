/*
 * Shows recommended goods in a RecyclerView. Each row has an icon loaded by Glide, a title, a
 * subtitle and a price prefixed with the yuan sign. The list given to the constructor is kept and
 * changed in place: add appends items with a ranged insert notice, and refresh replaces the
 * contents and redraws everything. Row taps go to an optional OnItemClickListener with the bound
 * position.
 */
package com.brinetra.all.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brinetra.all.R;
import com.brinetra.all.model.PageGoods;

import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.ViewHolder> {

    private List<PageGoods> mList;
    private Context mContext;


    public void setOnItemClickListener(GoodsAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private GoodsAdapter.OnItemClickListener onItemClickListener = null;

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
    public GoodsAdapter(Context context,List<PageGoods> list ) {

        this.mList = list;
        this.mContext = context;
    }



    /**
     * Caches the four views once per inflated row, so binding does not search the view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView tvPrice;
        ImageView imageView;
        View myView;
        private final TextView name;

        public ViewHolder(View view) {
            super(view);
            myView = view;
            imageView = (ImageView) view.findViewById(R.id.img_avatar);
            title=view.findViewById(R.id.tv_goodstitle);
            name=view.findViewById(R.id.tv_goodsname);
            tvPrice=view.findViewById(R.id.tv_goodsprice);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_recommdlist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GoodsAdapter.ViewHolder holder, final int position) {
        PageGoods goods = mList.get(position);
        // Glide ties the load to mContext's lifecycle and replaces any earlier load on this
        // ImageView when the row is reused.
        Glide.with(mContext).load(goods.recommendIcon).into(holder.imageView) ;

        holder.title.setText(goods.recommendSubTitle);
        holder.name.setText(goods.recommendTitle);
        // price is concatenated as it is after the yuan sign, so a price of 12.5 displays as
        // ¥12.5.
        holder.tvPrice.setText("¥"+goods.price);

        //给ItemView添加点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    // position is captured at bind time; add only inserts after existing rows, so
                    // earlier rows keep valid positions.
                    onItemClickListener.onItemClick(v,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Inserting at the old size appends to the list. With 10 items and 5 new ones, rows 10 to 14
     * are announced, so existing rows are not rebound.
     */
    public void add(List<PageGoods> addMsgList) {
        int position = mList.size();
        mList.addAll(position, addMsgList);
        notifyItemRangeInserted(position, addMsgList.size());
    }

    public void refresh(List<PageGoods> newMsgList) {
        // Removing every element of the list from itself empties it, so the list must be mutable,
        // as add also requires.
        mList.removeAll(mList);
        mList.addAll(newMsgList);
        notifyDataSetChanged();
    }

}
