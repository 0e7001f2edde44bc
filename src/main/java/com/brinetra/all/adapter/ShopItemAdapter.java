/*
 * Shows goods items with name, image, an owned marker and a promotion label background, and opens
 * the goods detail screen when an item is tapped. getLayoutId names the item layout and
 * newViewHolder wraps an item view in a ViewHolder whose fields KnifeKit binds. Every visible
 * state is set on each bind, including hiding and clearing, so a recycled row never keeps another
 * item's marker or label.
 */
package com.brinetra.all.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.model.GoodsListResult;
import com.brinetra.all.ui.shop.GoodsDetailActivity;
import com.brinetra.all.util.ImageUtil;
import com.brinetra.all.util.StringUtil;

public class ShopItemAdapter extends SimpleRecAdapter<GoodsListResult.DataOut.DataInner, ShopItemAdapter.ViewHolder> {


    public ShopItemAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GoodsListResult.DataOut.DataInner dataInner = data.get(position);
        holder.tv_device_name.setText(dataInner.getGoodsName());
        ImageUtil.loadImage(context, dataInner.getGoodsImage(),
                R.drawable.default_image, R.drawable.default_image, 120, 120,
                holder.iv_device);
        // The owned marker shows only when ownIt is exactly "YES"; a blank value or any other text
        // hides it.
        if (!StringUtil.isBlank(dataInner.getOwnIt())) {
            if (dataInner.getOwnIt().equals("YES")) {
                holder.iv_choose.setVisibility(View.VISIBLE);
            } else {
                holder.iv_choose.setVisibility(View.GONE);
            }
        } else {
            holder.iv_choose.setVisibility(View.GONE);
        }
        //标签类型：SALE-促销;PRO-新品;HOT-热卖
        if (!StringUtil.isBlank(dataInner.getLabelType())) {
            if (dataInner.getLabelType().equals("SALE")) {
                holder.fl_hot.setBackgroundResource(R.drawable.sp_sale);
            } else if (dataInner.getLabelType().equals("PRO")) {
                holder.fl_hot.setBackgroundResource(R.drawable.sp_pro);
            } else if (dataInner.getLabelType().equals("HOT")) {
                holder.fl_hot.setBackgroundResource(R.drawable.sp_hot);
            } else {
                holder.fl_hot.setBackgroundResource(R.color.transparent);
            }
        } else {
            holder.fl_hot.setBackgroundResource(R.color.transparent);
        }

        // The id is copied into a final local so the click listener can capture it.
        final int goodsId = dataInner.getGoodsId();
        holder.ll_root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Casts the context to Activity, so the adapter must be built with an Activity
                // context; the detail screen gets the goods id under "data" and isToMainActivity
                // set to 1.
                Router.newIntent((Activity) context)
                        .to(GoodsDetailActivity.class)
                        .putInt("data", goodsId)
                        .putInt("isToMainActivity", 1)
                        .launch();
            }
        });


    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.start_item_goods_item;
    }


    static public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fl_hot)
        FrameLayout fl_hot;
        @BindView(R.id.iv_choose)
        ImageView iv_choose;
        @BindView(R.id.iv_device)
        ImageView iv_device;
        @BindView(R.id.tv_device_name)
        TextView tv_device_name;
        @BindView(R.id.ll_root_view)
        LinearLayout ll_root_view;

        ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
