/*
 * Shows goods in a RecyclerView with image, title, sub-name and price, and reports row clicks by
 * position to an optional listener. Callers append pages with add or replace everything with
 * refresh. Both change the constructor's list in place, so the caller's list and the adapter's
 * list stay one object.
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
import com.brinetra.all.model.BaiBaoBoxRsp;

import java.util.List;

/*
 *商品适配器
 */
public class BoxGoodsAdapter extends RecyclerView.Adapter<BoxGoodsAdapter.ViewHolder> {

    private List<BaiBaoBoxRsp.DataBean.GoodsListBean> mList;
    private Context mContext;
    private OnItemClickListener onItemClickListener = null;

    public BoxGoodsAdapter(Context context, List<BaiBaoBoxRsp.DataBean.GoodsListBean> list) {
        this.mList = list;
        mContext = context;
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_recommdlist, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        BaiBaoBoxRsp.DataBean.GoodsListBean newgoods = mList.get(position);
        Glide.with(mContext).load(newgoods.getGoodsImg()).into(holder.imageView);
        holder.title.setText(newgoods.getGoodsName());
        holder.name.setText(newgoods.getDeSubName());
        // The price is shown as given, prefixed with the yuan sign and with no number formatting.
        holder.tvPrice.setText("¥" + newgoods.getPrice());
        // Captures the bind-time position. Appending with add does not shift earlier rows, so
        // their positions stay valid.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();

    }

    /**
     * Caches the four views once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView title;
        private final TextView name;
        View myView;
        TextView tvPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            myView = itemView;
            imageView = (ImageView) itemView.findViewById(R.id.img_avatar);
            title = (TextView) itemView.findViewById(R.id.tv_goodstitle);
            name = (TextView) itemView.findViewById(R.id.tv_goodsname);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_goodsprice);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 底部添加数据
     */
    public void add(List<BaiBaoBoxRsp.DataBean.GoodsListBean> data) {
        // Appends after the current end and announces only the new range. With 10 items and 5
        // added, positions 10 to 14 are inserted and rows 0 to 9 are not rebound.
        int startPosition = mList.size();
        mList.addAll(startPosition, data);
        notifyItemRangeInserted(startPosition, data.size());
    }

    /**
     * 替换全部数据
     */
    public void refresh(List<BaiBaoBoxRsp.DataBean.GoodsListBean> data) {
        // Removing every element of mList from itself empties it in place and keeps the same list
        // object. The new data is then copied in and all rows are redrawn.
        mList.removeAll(mList);
        mList.addAll(data);
        notifyDataSetChanged();
    }
}
