/*
 * Shows the devices shared with the user as RecyclerView rows, each with an image, a display name,
 * the owner and a connection status. onBindViewHolder fills a recycled ViewHolder from the item at
 * its position. It also attaches two click listeners that report to the adapter's item-click
 * callback, passing TAG_VIEW_DIV or TAG_VIEW_DELETE to say whether the row body or its delete text
 * was tapped. The ViewHolder binds its views in its own constructor.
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

import com.bumptech.glide.Glide;
import com.brinetra.all.R;
import com.brinetra.all.model.ShareDeviceResult;
import com.brinetra.all.util.ImageUtil;
import com.brinetra.all.util.StringUtil;

/**
 * 共享设备
 */

public class MainDeviceShareAdapter extends SimpleRecAdapter<ShareDeviceResult.DataBean.ListBean, MainDeviceShareAdapter.ViewHolder> {

    /**
     * These values are passed as the tag argument of onItemClick, so one callback can tell the two
     * tappable areas apart.
     */
    public static final int TAG_VIEW_DIV = 0;
    public static final int TAG_VIEW_DELETE = 1;

    public MainDeviceShareAdapter(Context context) {
        super(context);
    }


    @Override
    public MainDeviceShareAdapter.ViewHolder newViewHolder(View rootView) {
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            // An exception anywhere below is only printed by the catch, and the row keeps whatever
            // was set before the failure.
            ShareDeviceResult.DataBean.ListBean item = data.get(position);

            Glide.with(context).load(item.getImage()).into(holder.im_device_type);
            ImageUtil.loadNativeCommonImage(context, R.drawable.sharing_number, holder.iv_room);

            holder.device_name.setText(item.getName());
            if (!StringUtil.isBlank(item.getNote())) {
                holder.device_name.setText(item.getNote());
            }

            // A non-blank note wins over the name. For example, a note of "Kitchen" with a name of
            // "Plug" shows "Kitchen", while a blank note shows "Plug".
            if (!StringUtil.isBlank(item.getNote())) {
                holder.device_name.setText(item.getNote());
            } else {
                holder.device_name.setText(item.getName());
            }

            holder.device_room.setText(item.getOwner());

            //整体部分触发监听
            holder.ll_div.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MainDeviceShareAdapter.this.getRecItemClick() != null) {
                        MainDeviceShareAdapter.this.getRecItemClick().onItemClick(position, item, TAG_VIEW_DIV, holder);
                    }

                }
            });

            String trackerProductModel = context.getString(R.string.gps_product_model);

            // Rows whose model equals the tracker model string, ignoring case, hide all three
            // status views. A null model never matches, so those rows show them. Both branches set
            // visibility because a recycled holder may still carry the values from another row.
            if (trackerProductModel.equalsIgnoreCase(item.getModel())) {
                holder.iv_state.setVisibility(View.GONE);
                holder.view_state.setVisibility(View.GONE);
                holder.tv_state.setVisibility(View.GONE);
            } else {
                holder.iv_state.setVisibility(View.VISIBLE);
                holder.view_state.setVisibility(View.VISIBLE);
                holder.tv_state.setVisibility(View.VISIBLE);
            }

            holder.iv_state.setImageResource(R.drawable.wifi);
            // Only "ONLINE" or "ON" count as connected, and the match is case-sensitive. A null
            // getIsOnline() counts as not connected.
            if ("ONLINE".equals(item.getIsOnline()) || "ON".equals(item.getIsOnline())) {
                //在线
                holder.view_state.setBackgroundResource(R.drawable.shape_oral_green);
                holder.tv_state.setText("已连接");
            } else {
                holder.view_state.setBackgroundResource(R.drawable.shape_oral_gray_d3);
                holder.tv_state.setText("等待连接");
            }

            // The delete label and its listener are reset on every bind, so the callback gets this
            // row's position and item together with TAG_VIEW_DELETE.
            holder.tv_sub_delete.setText("取消共享");

            //滑删触发监听
            holder.tv_sub_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //回调给外部
                    if (MainDeviceShareAdapter.this.getRecItemClick() != null) {
                        MainDeviceShareAdapter.this.getRecItemClick().onItemClick(position, item, TAG_VIEW_DELETE, holder);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        // This is the row layout for every item, and it must contain each id bound in ViewHolder.
        return R.layout.home_item_device_list;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_sub_delete)
        TextView tv_sub_delete;//侧滑删除

        @BindView(R.id.ll_div)
        LinearLayout ll_div;//侧滑父View

        @BindView(R.id.im_device_type)
        ImageView im_device_type;//设备类型

        @BindView(R.id.device_name)
        TextView device_name;//设备名

        @BindView(R.id.iv_room)
        ImageView iv_room;//所属房间/工厂

        @BindView(R.id.device_room)
        TextView device_room;//房间/工厂名称

        @BindView(R.id.iv_state)
        ImageView iv_state;//状态图标

        @BindView(R.id.tv_state)
        TextView tv_state;//状态文本

        @BindView(R.id.view_state)
        View view_state;//连接状态背景

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
