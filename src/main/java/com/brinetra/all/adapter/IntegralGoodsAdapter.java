/*
 * Lists IntegralGoods items, each row showing a name, a point value and an icon. A tap on a row is
 * forwarded to the item click listener of the RecyclerAdapter base. This adapter inflates its own
 * rows from R.layout.my_item_integral_goods in onCreateViewHolder.
 */
package com.brinetra.all.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.xrecyclerview.RecyclerAdapter;

import com.brinetra.all.R;
import com.brinetra.all.database.entity.IntegralGoods;
import com.brinetra.all.util.ImageUtil;

public class IntegralGoodsAdapter extends RecyclerAdapter<IntegralGoods, IntegralGoodsAdapter.ViewHolder> {

    private Context mContext;

    public IntegralGoodsAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false gives the row the parent's layout params without
        // attaching it; the RecyclerView attaches it later.
        View view = LayoutInflater.from(mContext).inflate(R.layout.my_item_integral_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        IntegralGoods goods = data.get(position);
        holder.mGoodsName.setText(goods.getGoodsName());
        holder.mGoodsIntegral.setText(String.valueOf(goods.getPointValue()));
        // The icon is requested at 280 by 280, with default_image for both fallback drawables.
        ImageUtil.loadImage(mContext, goods.getGoodsIcon(), R.drawable.default_image, R.drawable.default_image, 280, 280, holder.mGoodsIcon);
        // Even positions show the divider and odd ones hide it with INVISIBLE, which keeps its
        // space. Positions 0, 2 and 4 show it; 1 and 3 do not.
        holder.mDivideVertical.setVisibility(position % 2 == 0 ? View.VISIBLE : View.INVISIBLE);
        holder.mGoodsIntegralParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position, item and holder passed are those captured at bind time, and the
                // third argument is always 0.
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, goods, 0, holder);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.goods_integral_parent)
        View mGoodsIntegralParent;
        @BindView(R.id.goods_name)
        TextView mGoodsName;
        @BindView(R.id.goods_integral)
        TextView mGoodsIntegral;
        @BindView(R.id.goods_icon)
        ImageView mGoodsIcon;
        @BindView(R.id.divide_vertical)
        View mDivideVertical;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
