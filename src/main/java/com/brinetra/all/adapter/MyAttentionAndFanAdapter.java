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
import com.brinetra.all.model.MyAttentionFanModel;
import com.brinetra.all.util.ImageUtil;

import java.util.List;

/**
 * Followed users or fans: avatar, name, sign and a follow button (selected while not followed).
 */
public class MyAttentionAndFanAdapter extends RecyclerAdapter<MyAttentionFanModel, MyAttentionAndFanAdapter.Holder> {
    private final OnClickCallBack mCallBack;

    public MyAttentionAndFanAdapter(Context context, OnClickCallBack callBack) {
        super(context);
        mCallBack = callBack;
    }

    public List<MyAttentionFanModel> getData() {
        return data;
    }

    /**
     * A follow request for this row succeeded: its state flips.
     */
    public void updateAttentionState(int position) {
        if (position >= 0 && position < data.size()) {
            data.get(position).setAttention(!data.get(position).isAttention());
            notifyItemChanged(position);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.my_attention_fan_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        MyAttentionFanModel model = data.get(position);
        ImageUtil.loadCircleImage(context, model.getImage(), R.mipmap.en_home_pager_picture, R.mipmap.en_home_pager_picture, holder.mImg);
        holder.mName.setText(model.getName());
        holder.mSubName.setText(model.getSubName());
        holder.mAttention.setSelected(!model.isAttention());
        holder.mAttention.setText(model.isAttention() ? R.string.news_person_attention_has : R.string.news_person_attention_title);
        holder.mAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.onAttention(position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.onItemClick(position);
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        public ImageView mImg;
        @BindView(R.id.name)
        public TextView mName;
        @BindView(R.id.subName)
        public TextView mSubName;
        @BindView(R.id.attention)
        public TextView mAttention;

        public Holder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

    public interface OnClickCallBack {
        void onAttention(int position);

        void onItemClick(int position);
    }
}
