package com.brinetra.all.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.brinetra.all.model.MyArticleCollectionResult;
import com.brinetra.all.util.ImageUtil;

import java.util.List;

/**
 * Collected articles: icon (first of a ';' list) and title; the row opens the article, the
 * button cancels the collection.
 */
public class MyArticleCollectionAdapter extends RecyclerAdapter<MyArticleCollectionResult.DataBean.ArticleInfo, MyArticleCollectionAdapter.Holder> {
    private final OnClickCallBack mCallBack;

    public MyArticleCollectionAdapter(Context context, OnClickCallBack callBack) {
        super(context);
        mCallBack = callBack;
    }

    public List<MyArticleCollectionResult.DataBean.ArticleInfo> getData() {
        return data;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.my_article_collection_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        MyArticleCollectionResult.DataBean.ArticleInfo info = data.get(position);
        holder.mTitle.setText(info.getArticleTitle());
        String url = info.getArticleIcon();
        ImageUtil.loadRoundImage(context, TextUtils.isEmpty(url) ? "" : url.split(";")[0], R.drawable.default_image, holder.mImg);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.onLayoutClick(position);
            }
        });
        holder.mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.onCancelCollection(position);
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        public ImageView mImg;
        @BindView(R.id.title)
        public TextView mTitle;
        @BindView(R.id.cancel)
        public TextView mCancel;

        public Holder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

    public interface OnClickCallBack {
        void onCancelCollection(int position);

        void onLayoutClick(int position);
    }
}
