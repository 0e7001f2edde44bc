package com.brinetra.all.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.xrecyclerview.RecyclerAdapter;

import com.brinetra.all.R;
import com.brinetra.all.util.ImageUtil;

/**
 * Goods detail pictures. Row 0 is the header view (its list entry is a placeholder); every other
 * row is one full-width picture.
 */
public class GoodsImageAdapter extends RecyclerAdapter<String, RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0, TYPE_IMAGE = 1;
    private View header;

    public GoodsImageAdapter(Context context) {
        super(context);
    }

    public void setHeader(View header) {
        this.header = header;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 && header != null ? TYPE_HEADER : TYPE_IMAGE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_HEADER) {
            view = header;
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        } else {
            ImageView iv = new ImageView(context);
            iv.setAdjustViewBounds(true);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            view = iv;
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_IMAGE) {
            ImageUtil.loadImage(context, data.get(position), R.drawable.default_image, R.drawable.default_image, (ImageView) holder.itemView);
        }
    }
}
