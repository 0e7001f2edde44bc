/*
 * Shows a list of wish entries, one row per item, with the poster's avatar, name, level icon and
 * date, a wish title built from the entry's type code, and the message text. Type codes are turned
 * into display names through a map that setTypeData fills; rows bound before that call show the
 * raw code instead. Rows are inflated from my_item_wish_pool, and their views are attached in the
 * ViewHolder constructor. Only taps on the avatar are passed to the registered item-click
 * listener.
 */
package com.brinetra.all.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.brinetra.all.R;
import com.brinetra.all.model.WishPoolResult;
import com.brinetra.all.model.WishTypeResult;
import com.brinetra.all.util.CalendarUtil;
import com.brinetra.all.util.ImageUtil;
import com.brinetra.all.util.ResourceUtil;
import com.brinetra.all.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WishPoolAdapter extends SimpleRecAdapter<WishPoolResult.DataBean.ListBean, WishPoolAdapter.ViewHolder> {

    // 用来存储类型 name 和数字的对应关系
    private Map<String, String> typeData = new HashMap<>();

    public WishPoolAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_item_wish_pool;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // getUsersEntity() is dereferenced here without a check, so each item must carry a users
        // entity for its image, name and member level.
        final WishPoolResult.DataBean.ListBean dataBean = getDataSource().get(position);
        ImageUtil.loadCircleImage(context, dataBean.getUsersEntity().getImage(), R.drawable.default_image,
                R.drawable.default_image, 150, 150, holder.img_avatar);
        holder.tv_username.setText(dataBean.getUsersEntity().getUsername());
        holder.iv_level.setImageResource(ResourceUtil.getLevelDrawable(dataBean.getUsersEntity().getMemberLevel()));
        holder.tv_date.setText(CalendarUtil.convertToMMdd(dataBean.getCreatedDate()));

        // Blank type gives an empty title; a type with a non-blank mapped name gives "我希望 #name#";
        // otherwise the raw code is shown. For example, type "2" with map entry "2"→"A" yields
        // "我希望 #A#", and with no entry yields "我希望 #2#".
        if (!StringUtil.isBlank(dataBean.getMsgType())) {
            if (typeData != null && !StringUtil.isBlank(typeData.get(dataBean.getMsgType()))) {
                holder.tv_wish_title.setText("我希望 #" + typeData.get(dataBean.getMsgType()) + "#");
            } else {
                holder.tv_wish_title.setText("我希望 #" + dataBean.getMsgType() + "#");
            }
        } else {
            holder.tv_wish_title.setText("");
        }

        // Holders are reused, so the blank branch must reset the text or the previous row's
        // message would stay visible.
        if (!StringUtil.isBlank(dataBean.getMsg())) {
            holder.tv_wish_detail.setText(dataBean.getMsg());
        } else {
            holder.tv_wish_detail.setText("");
        }
        // The listener keeps this bind's position and item, passes 0 as the third argument, and
        // does nothing when no listener is registered.
        holder.img_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, dataBean, 0, holder);
                }
            }
        });
    }

    /**
     * Adds each type code with its display name. A repeated code keeps the last name, and earlier
     * entries are never removed. Visible rows are not refreshed, so they keep their old title
     * until they are bound again.
     */
    public void setTypeData(List<WishTypeResult.DataBean> list) {
        for (WishTypeResult.DataBean bean : list) {
            typeData.put(bean.getMsgType(), bean.getMsgTypeName());
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root_view)
        LinearLayout root_view;
        @BindView(R.id.img_avatar)
        ImageView img_avatar;
        @BindView(R.id.tv_username)
        TextView tv_username;
        @BindView(R.id.iv_level)
        ImageView iv_level;
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_wish_title)
        TextView tv_wish_title;
        @BindView(R.id.tv_wish_detail)
        TextView tv_wish_detail;

        public ViewHolder(View itemView) {
            super(itemView);
            // KnifeKit.bind fills the @BindView fields from itemView, so they can be used as soon
            // as construction finishes.
            KnifeKit.bind(this, itemView);
        }
    }
}
