/*
 * Draws the right-hand product list, one item_add_product_right row per ProductListModel. convert
 * shows the product name as the title and the product model as the second line. It then loads the
 * small icon into ivIcon through ImageUtil, using the context given at construction.
 */
package com.brinetra.all.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brinetra.all.R;
import com.brinetra.all.model.ProductSceneResult;
import com.brinetra.all.util.ImageUtil;

import java.util.List;

public class AddProductRightAdapter
        extends BaseQuickAdapter<ProductSceneResult.DataBean.ProductListModel, BaseViewHolder> {

    private Context mContext;

    public AddProductRightAdapter(@Nullable List<ProductSceneResult.DataBean.ProductListModel> data,
            Context mContext) {
        super(R.layout.item_add_product_right, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductSceneResult.DataBean.ProductListModel item) {
        helper.setText(R.id.tvTitle, item.getProductName());
        helper.setText(R.id.tvName, item.getProductModel());
        // The same default_image drawable is passed for both drawable arguments of
        // ImageUtil.loadImage.
        ImageUtil.loadImage(mContext, item.getProductSmallIcon(), R.drawable.default_image,
                R.drawable.default_image, (ImageView) helper.getView(R.id.ivIcon));
    }
}
