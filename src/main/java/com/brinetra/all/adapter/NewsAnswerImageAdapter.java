package com.brinetra.all.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.xrecyclerview.RecyclerAdapter;

import com.brinetra.all.R;
import com.brinetra.all.util.ImageUtil;

/**
 * Grid of a question's pictures, one URL per cell.
 */
public class NewsAnswerImageAdapter extends RecyclerAdapter<String, NewsAnswerImageAdapter.Holder> {

    public NewsAnswerImageAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.news_answer_image_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ImageUtil.loadRoundImage(context, data.get(position), R.drawable.default_image, holder.mImg);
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
