package com.brinetra.all.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.xrecyclerview.RecyclerAdapter;

import com.bumptech.glide.Glide;
import com.brinetra.all.R;
import com.brinetra.all.base.OnCustomListener;
import com.brinetra.all.model.ImageModel;

/**
 * Square tiles of picked images; a model without a file shows the "add" tile.
 */
public class ImageAdapter extends RecyclerAdapter<ImageModel, ImageAdapter.ViewHolder> {
    private OnCustomListener listener;
    private int itemWidth;

    public ImageAdapter(Context context) {
        super(context);
    }

    public void setListener(OnCustomListener listener) {
        this.listener = listener;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ImageModel model = data.get(position);
        if (itemWidth > 0) {
            ViewGroup.LayoutParams lp = holder.mImage.getLayoutParams();
            lp.width = itemWidth;
            lp.height = itemWidth;
            holder.mImage.setLayoutParams(lp);
        }
        if (model.getFile() == null) {
            holder.mImage.setImageResource(R.drawable.help_face_add_image);
        } else {
            Glide.with(context).load(model.getFile()).into(holder.mImage);
        }
        holder.mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCustomerListener(view, position);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        ImageView mImage;

        ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
