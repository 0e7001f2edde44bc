/*
 * Shows a flat list of MyAllDevice records as rows of home_item_device_list. Each bind fills the
 * icon and name, then picks one of three styling routines by product type: "A" shows the
 * connection-state area, "B" hides it and shows the room, and any other value shows use-up or
 * purchase-date info. Taps on the row body and on the delete label go to the inherited item-click
 * callback, together with a tag constant telling which view was tapped.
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
import com.brinetra.all.model.MyAllDevice;
import com.brinetra.all.util.CalendarUtil;
import com.brinetra.all.util.ImageUtil;
import com.brinetra.all.util.ResourceUtil;
import com.brinetra.all.util.StringUtil;

public class MainDeviceAdapter extends SimpleRecAdapter<MyAllDevice, MainDeviceAdapter.ViewHolder> {

    /**
     * Tags passed to onItemClick so that one callback can tell a row tap from a delete tap.
     */
    public static final int TAG_VIEW_DIV = 0;
    public static final int TAG_VIEW_DELETE = 1;

    public MainDeviceAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_item_device_list;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MyAllDevice item = data.get(position);
        // default_image is passed in both drawable slots of loadImage.
        ImageUtil.loadImage(context, item.getProductEntity().getProductIcon(), R.drawable.default_image, R.drawable.default_image, holder.im_device_type);
        // A blank bdname falls back to the product's English name.
        if (!StringUtil.isBlank(item.getBdname())) {
            holder.device_name.setText(item.getBdname());
        } else {
            holder.device_name.setText(item.getProductEntity().getProductEnName());
        }

        // equals is called on the product type itself, so it must be non-null. Any value other
        // than "A" or "B", including an empty string, goes to setConsumeUi.
        if (item.getProductType().equals("A")) {
            setIotUi(holder, item);
        } else if (item.getProductType().equals("B")) {
            setAiUi(holder, item);
        } else {
            setConsumeUi(holder, item);
        }

        // The listeners are replaced on every bind, so a reused holder reports the position and
        // item of its latest bind.
        holder.ll_div.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, item, TAG_VIEW_DIV, holder);
                }
            }
        });

        holder.tv_sub_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, item, TAG_VIEW_DELETE, holder);
                }
            }
        });
    }

    private void setIotUi(ViewHolder holder, MyAllDevice item) {
        // A transparent background and full alpha undo the dimming that setConsumeUi applies to a
        // reused holder.
        holder.ll_div.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        holder.ll_div.setAlpha(1);

        // The bottom bar and state dot are shown again here because the other two branches hide
        // them.
        holder.ll_bottom.setVisibility(View.VISIBLE);
        holder.view_state.setVisibility(View.VISIBLE);
        holder.device_room.setText(item.getRoomname());
        holder.iv_room.setImageResource(ResourceUtil.getRoomDrable(context, item.getRoomname()));
        holder.tv_sub_delete.setText("删除设备");

        // Models matching these string resources, ignoring case, hide the state icon, dot and
        // text. The code below still sets their image and text, which stay hidden.
        if (getString(R.string.gps_product_model).equalsIgnoreCase(item.getProductModel())
                || getString(R.string.mef_200_product_model).equalsIgnoreCase(item.getProductModel())
                || getString(R.string.mef_200dt_product_model).equalsIgnoreCase(item.getProductModel())
                || getString(R.string.sar_21_product_model).equalsIgnoreCase(item.getProductModel())
                || getString(R.string.ibs100_product_model).equalsIgnoreCase(item.getProductModel())
                || getString(R.string.mex_10_bluetooth).equalsIgnoreCase(item.getProductModel())) {
            holder.iv_state.setVisibility(View.GONE);
            holder.view_state.setVisibility(View.GONE);
            holder.tv_state.setVisibility(View.GONE);
        }
        // An isActived of 0 wins over the online flag. Otherwise getIsIot of 1 picks the wifi
        // icon, and any other value picks bluetooth.
        if (item.getIsActived() == 0) {
            holder.iv_state.setImageResource(R.drawable.unlink);
            holder.view_state.setBackgroundResource(R.drawable.shape_oral_gray_d3);
            holder.tv_state.setText("未激活");
        } else {
            if (item.getProductEntity().getIsIot() == 1) {
                holder.iv_state.setImageResource(R.drawable.wifi);
            } else {
                holder.iv_state.setImageResource(R.drawable.bluetooth);
            }

            // The online test ignores case, so "online" and "Online" both count. A blank value or
            // any other text gives the gray waiting state.
            if (!StringUtil.isBlank(item.getIsOnline()) && item.getIsOnline().toUpperCase().equals("ONLINE")) {
                holder.view_state.setBackgroundResource(R.drawable.shape_oral_green);
                holder.tv_state.setText("已连接");
            } else {
                holder.view_state.setBackgroundResource(R.drawable.shape_oral_gray_d3);
                holder.tv_state.setText("等待连接");
            }
        }
    }

    private void setAiUi(ViewHolder holder, MyAllDevice item) {
        holder.ll_bottom.setVisibility(View.GONE);
        holder.view_state.setVisibility(View.GONE);

        holder.device_room.setText(item.getRoomname());
        holder.iv_room.setImageResource(ResourceUtil.getRoomDrable(context, item.getRoomname()));
        holder.tv_sub_delete.setText("删除设备");
    }

    private void setConsumeUi(ViewHolder holder, MyAllDevice item) {
        holder.ll_bottom.setVisibility(View.GONE);
        holder.view_state.setVisibility(View.GONE);

        holder.tv_sub_delete.setText("删除产品");
        // An isUseUp of 1 dims the row to half alpha on gray and shows the run-out icon. Otherwise
        // getCreatedDate is passed to convertMilliSecondToDate for the purchase-date label.
        if (item.getIsUseUp() == 1) {
            holder.device_room.setText("已耗尽");
            holder.iv_room.setImageResource(R.drawable.runout);
            holder.ll_div.setAlpha(0.5f);
            holder.ll_div.setBackgroundColor(context.getResources().getColor(R.color.gray_e3));
        } else {
            holder.device_room.setText("购买日期 " + CalendarUtil.convertMilliSecondToDate(item.getCreatedDate()));
            holder.iv_room.setImageResource(R.drawable.purchase_date);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_div)
        LinearLayout ll_div;
        @BindView(R.id.im_device_type)
        ImageView im_device_type;
        @BindView(R.id.device_name)
        TextView device_name;
        @BindView(R.id.iv_room)
        ImageView iv_room;
        @BindView(R.id.device_room)
        TextView device_room;
        @BindView(R.id.iv_state)
        ImageView iv_state;
        @BindView(R.id.tv_state)
        TextView tv_state;
        @BindView(R.id.view_state)
        View view_state;
        @BindView(R.id.ll_bottom)
        LinearLayout ll_bottom;
        @BindView(R.id.tv_sub_delete)
        TextView tv_sub_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
