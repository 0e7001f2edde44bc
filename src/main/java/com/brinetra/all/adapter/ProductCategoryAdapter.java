/*
 * Shows product categories, each row holding the category name above a nested three-column grid of
 * its products. onBindViewHolder builds a fresh ProductAdapter for each row from
 * getProductEntityList and sets it on the inner RecyclerView. A tap on a product posts a
 * SelectProductEvent carrying that product to the bus from BusProvider, so the selection reaches
 * bus subscribers rather than a callback on this adapter.
 */
package com.brinetra.all.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.xrecyclerview.RecyclerAdapter;
import cn.droidlover.xdroidmvp.xrecyclerview.RecyclerItemCallback;

import com.brinetra.all.R;
import com.brinetra.all.bus.SelectProductEvent;
import com.brinetra.all.database.entity.Product;
import com.brinetra.all.database.entity.ProductCategory;

public class ProductCategoryAdapter extends RecyclerAdapter<ProductCategory, ProductCategoryAdapter.ViewHolder> {
    private Context mContext;

    public ProductCategoryAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_product_category_item,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ProductCategory productCategory = data.get(position);
        holder.mProductCategoryName.setText(productCategory.getProductTypeName());
        // A new GridLayoutManager and a new ProductAdapter are created on every bind, replacing
        // whatever a recycled row held before.
        holder.mProductList.setLayoutManager(new GridLayoutManager(mContext, 3));
        ProductAdapter productAdapter = new ProductAdapter(mContext);
        productAdapter.setData(productCategory.getProductEntityList());
        productAdapter.setRecItemClick(new RecyclerItemCallback<Product, ProductAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, Product model, int tag, ProductAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // The event is posted after the default handling in super.onItemClick.
                SelectProductEvent event = new SelectProductEvent(model);
                BusProvider.getBus().post(event);
            }
        });
        holder.mProductList.setAdapter(productAdapter);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_product_category_name)
        TextView mProductCategoryName;
        @BindView(R.id.rv_product_list)
        RecyclerView mProductList;

        ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
