/*
 * Shows one row per IbsUserInfoEntity.DataBean with a round avatar and a nickname, and passes
 * edit, delete and row taps to a single OnClickListener. Rows use R.layout.ibs_user_info_item,
 * given through getLayoutId, and newViewHolder wraps each view in a ViewHolder. The listener is
 * read at click time, so it can be set before or after the list fills. With none set, taps do
 * nothing.
 */
package com.brinetra.all.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.brinetra.all.R;
import com.brinetra.all.model.IbsUserInfoEntity;
import com.brinetra.all.util.ActivityUtil;
import com.brinetra.all.util.ImageUtil;

public class IbsUserInfoAdapter extends SimpleRecAdapter<IbsUserInfoEntity.DataBean, IbsUserInfoAdapter.ViewHolder> {
    public IbsUserInfoAdapter(Context context) {
        super(context);
    }

    private OnClickListener onClickListener;

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        IbsUserInfoEntity.DataBean dataBean = data.get(position);
        // A null or empty photo shows the bundled default_avatar. Otherwise the photo is loaded as
        // a circle, with default_avatar passed for both fallback drawables and both sizes taken
        // from the screen width. The Activity cast means the adapter must be built with an
        // Activity context.
        if (!TextUtils.isEmpty(dataBean.photo)) {
            ImageUtil.loadCircleImage(context, dataBean.photo, R.drawable.default_avatar, R.drawable.default_avatar,
                    ActivityUtil.getScreenWidthMetrics((Activity) context), //头像从服务器拿
                    ActivityUtil.getScreenWidthMetrics((Activity) context),
                    holder.iv_user);
        } else {
            // Loading the default on this branch also replaces any avatar left over in a recycled
            // holder.
            ImageUtil.loadNativeCommonImage(context, R.drawable.default_avatar, holder.iv_user);
        }
        holder.tv_user_name.setText(dataBean.nickname);
        // Each of the three handlers captures this row's dataBean, so the callback gets the item
        // bound at that time rather than one looked up by position when clicked.
        holder.iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.edit(dataBean);
                }
            }
        });

        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.delete(dataBean);
                }
            }
        });
        holder.rl_content_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onClickItem(dataBean);
                }
            }
        });
    }

    public void setItemOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ibs_user_info_item;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_user)
        ImageView iv_user;
        @BindView(R.id.tv_user_name)
        TextView tv_user_name;
        @BindView(R.id.iv_edit)
        ImageView iv_edit;
        @BindView(R.id.iv_delete)
        ImageView iv_delete;
        @BindView(R.id.rl_content_view)
        RelativeLayout rl_content_view;

        public ViewHolder(View root) {
            super(root);
            KnifeKit.bind(this, root);
        }
    }

    /**
     * Row callbacks: edit and delete come from the two icons, and onClickItem from the row
     * container. Each receives the bound DataBean itself.
     */
    public interface OnClickListener {
        /**
         * 编辑
         *
         * @param userInfo
         */
        void edit(IbsUserInfoEntity.DataBean userInfo);

        /**
         * 删除
         *
         * @param userInfo
         */
        void delete(IbsUserInfoEntity.DataBean userInfo);

        /**
         * 点击条目
         *
         * @param userInfo
         */
        void onClickItem(IbsUserInfoEntity.DataBean userInfo);
    }


}
