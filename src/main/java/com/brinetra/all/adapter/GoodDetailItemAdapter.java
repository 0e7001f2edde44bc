/*
 * Lists goods matched to a product on its detail page. SimpleRecAdapter inflates the layout from
 * getLayoutId and hands it to newViewHolder, where ButterKnife fills the holder's views.
 * onBindViewHolder shows each item's name and a 100 by 100 image, and makes a row tap open
 * GoodsDetailActivity for that item's id.
 */
package com.brinetra.all.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.model.GoodsDetailResult;
import com.brinetra.all.ui.shop.GoodsDetailActivity;
import com.brinetra.all.util.ImageUtil;

public class GoodDetailItemAdapter extends SimpleRecAdapter<GoodsDetailResult.DataBean.GoodsMatchBean, GoodDetailItemAdapter.ViewHolder> {

    public GoodDetailItemAdapter(Context context) {
        super(context);
    }

    @Override public int getLayoutId() {
        return R.layout.shop_item_goods_detail;
    }

    @Override public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,  int position) {
       final GoodsDetailResult.DataBean.GoodsMatchBean goodsMatchBean = data.get(position);
        holder.tv_device_name.setText(goodsMatchBean.getGoodsName());
        // The placeholder and the error image are both default_image, so a missing or failed image
        // shows the default.
        ImageUtil.loadImage(context, goodsMatchBean.getGoodsImage(), R.drawable.default_image, R.drawable.default_image, 100, 100, holder.iv_device);
        // The id is read at bind time, so the click opens the goods this row displayed.
        final int id = goodsMatchBean.getGoodsId();
        holder.ll_root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast needs the adapter to be built with an Activity context; any other
                // Context type throws ClassCastException on tap. The id travels under the extra
                // key data.
                Router.newIntent((Activity) context)
                        .to(GoodsDetailActivity.class)
                        .putInt("data", id)
                        .launch();
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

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
