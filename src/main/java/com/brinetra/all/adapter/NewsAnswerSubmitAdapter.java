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
 * Pictures of a question being written; a model without a file is the "add" tile.
 */
public class NewsAnswerSubmitAdapter extends RecyclerAdapter<ImageModel, NewsAnswerSubmitAdapter.Holder> {
    private OnCustomListener mListener;

    public NewsAnswerSubmitAdapter(Context context) {
        super(context);
    }

    public void setListener(OnCustomListener listener) {
        mListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.news_answer_submit_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        ImageModel model = data.get(position);
        if (model.getFile() == null) {
            holder.mImg.setImageResource(R.mipmap.news_answer_add_image);
        } else {
            Glide.with(context).load(model.getFile()).into(holder.mImg);
        }
        holder.mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCustomerListener(v, position);
                }
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        public ImageView mImg;

        public Holder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
