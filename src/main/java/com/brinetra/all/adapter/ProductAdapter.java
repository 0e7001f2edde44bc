/*
 * Lists Product records in a RecyclerView, each row showing an image, a name and the English name.
 * onCreateViewHolder inflates the rows and binds their views through the holder. onBindViewHolder
 * loads the small icon, sets the texts, and hands taps on the row container to the item-click
 * callback held by the RecyclerAdapter base.
 */
package com.brinetra.all.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.xrecyclerview.RecyclerAdapter;

import com.brinetra.all.R;
import com.brinetra.all.database.entity.Product;
import com.brinetra.all.util.ImageUtil;

public class ProductAdapter extends RecyclerAdapter<Product, ProductAdapter.ViewHolder> {
    private static final String TAG = "ProductAdapter";

    private Context mContext;

    public ProductAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With the parent's context and attachToRoot false, the layout params come from the parent
        // while RecyclerView adds the view itself.
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_product_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Product product = data.get(position);
        ImageUtil.loadImage(mContext, product.getProductSmallIcon(), R.drawable.default_image, R.drawable.default_image, 240, 240, holder.mProductImage);
        holder.mProductName.setText(product.getProductName());
        // The code label shows the product's English name.
        holder.mProductCode.setText(product.getProductEnName());
        holder.mProductParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRecItemClick() != null) {
                    // getAdapterPosition is read at tap time, so the index follows later inserts
                    // or removals. The product is the one captured at bind, and 0 is always passed
                    // as the third argument.
                    getRecItemClick().onItemClick(holder.getAdapterPosition(), product, 0, holder);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_parent)
        LinearLayout mProductParent;

        @BindView(R.id.iv_product_image)
        ImageView mProductImage;
        @BindView(R.id.tv_product_name)
        TextView mProductName;
        @BindView(R.id.tv_product_code)
        TextView mProductCode;
        ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
