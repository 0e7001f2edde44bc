/*
 * Draws the left-hand scene list for adding a product, one item_add_product_left row per
 * ProductSceneResult.DataBean. convert styles the row whose adapter position equals selIndex as
 * selected and every other row as plain, then sets the scene name. The selection lives only in
 * selIndex, which is set from outside through setSelIndex.
 */
package com.brinetra.all.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brinetra.all.R;
import com.brinetra.all.model.ProductSceneResult;

import java.util.List;

public class AddProductLeftAdapter
        extends BaseQuickAdapter<ProductSceneResult.DataBean, BaseViewHolder> {
    private Context mContext;
    /**
     * This is the position of the highlighted row. It defaults to 0, so the first scene is drawn
     * selected until setSelIndex is called.
     */
    private int selIndex;

    public AddProductLeftAdapter(@Nullable List<ProductSceneResult.DataBean> data,
                                 Context mContext) {
        super(R.layout.item_add_product_left, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper,
                           ProductSceneResult.DataBean item) {

        TextView tv = helper.getView(R.id.tv);
        // Example: with selIndex 2, the row at position 2 gets a white background, c_1ec3c5 bold
        // text at 15, and rows 0, 1 and 3 get grey_f8, gray_33 normal text at 13.
        if (helper.getAdapterPosition() == selIndex) {
            helper.setBackgroundColor(R.id.tv, ContextCompat
                    .getColor(mContext, R.color.white));
            helper.setTextColor(R.id.tv, ContextCompat
                    .getColor(mContext, R.color.c_1ec3c5));

            // Both branches set typeface and size, so a recycled row never keeps the other style.
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv.setTextSize(15);
        } else {
            helper.setBackgroundColor(R.id.tv, ContextCompat
                    .getColor(mContext, R.color.grey_f8));
            helper.setTextColor(R.id.tv, ContextCompat
                    .getColor(mContext, R.color.gray_33));

            tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv.setTextSize(13);
        }
        helper.setText(R.id.tv, item.getSceneName());
    }

    /**
     * This only stores the index; rows already on screen keep their old style until the adapter
     * binds them again.
     */
    public void setSelIndex(int selIndex) {
        this.selIndex = selIndex;
    }
}
