/*
 * Lists user profiles as rows with an avatar, a nickname, and edit and delete icons. Each tap is
 * passed, together with the row's DataBean, to one OnClickListener. The edit and delete icons call
 * edit or delete, and the rest of the row calls onClickItem. Rows bind from the base adapter's
 * data list, and the adapter itself neither edits nor removes entries.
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

public class CbsUserInfoAdapter extends SimpleRecAdapter<IbsUserInfoEntity.DataBean, CbsUserInfoAdapter.ViewHolder> {

    private OnClickListener onClickListener;

    public CbsUserInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cbs_user_info_item;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final IbsUserInfoEntity.DataBean dataBean = data.get(position);
        // A null or empty photo shows default_avatar directly. This also overwrites any avatar
        // left in a recycled holder.
        if (!TextUtils.isEmpty(dataBean.photo)) {
            // Loads a circular image with default_avatar as both placeholder and error image, and
            // passes the screen width metric as both size arguments. Context is cast to Activity,
            // so an Activity context is needed whenever a photo is present.
            ImageUtil.loadCircleImage(context, dataBean.photo, R.drawable.default_avatar,
                    R.drawable.default_avatar, ActivityUtil.getScreenWidthMetrics((Activity) context),
                    ActivityUtil.getScreenWidthMetrics((Activity) context), holder.iv_user);
        } else {
            ImageUtil.loadNativeCommonImage(context, R.drawable.default_avatar, holder.iv_user);
        }
        holder.tv_user_name.setText(dataBean.nickname);

        // The listener is read at tap time; with none registered, the tap does nothing.
        holder.iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) onClickListener.edit(dataBean);
            }
        });

        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) onClickListener.delete(dataBean);
            }
        });

        holder.rl_content_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) onClickListener.onClickItem(dataBean);
            }
        });
    }

    public void setItemOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Each callback receives the DataBean taken from the data list for that row.
     */
    public interface OnClickListener {
        void onClickItem(IbsUserInfoEntity.DataBean dataBean);

        void edit(IbsUserInfoEntity.DataBean dataBean);

        void delete(IbsUserInfoEntity.DataBean dataBean);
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

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
