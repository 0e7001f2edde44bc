/*
 * Shows devices grouped under scene headers in a two-level expandable list built on
 * BaseExpandableRecyclerViewAdapter. setData replaces the list of DataBean groups and refreshes
 * it. Each group header binds the scene name, the icon and an arrow for its expand state. Each
 * child MyAllDevice reuses the home_item_device_list row and is styled by product type, much as in
 * the flat device adapter. Taps on a child's row body or delete label both go to one
 * ViewOnclicListener, which receives the tapped view.
 */
package com.brinetra.all.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetra.all.R;
import com.brinetra.all.adapter.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;
import com.brinetra.all.model.MyAllDevice;
import com.brinetra.all.model.MyAllDeviceResult;
import com.brinetra.all.util.CalendarUtil;
import com.brinetra.all.util.ImageUtil;
import com.brinetra.all.util.ResourceUtil;
import com.brinetra.all.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainDeviceAllAdapter extends BaseExpandableRecyclerViewAdapter<MyAllDeviceResult.DataBean, MyAllDevice, MainDeviceAllAdapter.GroupVH, MainDeviceAllAdapter.ChildVH> {

    /**
     * The group list starts empty and can be replaced with null through setData; getGroupCount
     * treats null as zero groups.
     */
    private List<MyAllDeviceResult.DataBean> mList;
    private Map<String, Boolean> expandMap;
    private Context context;
    public MainDeviceAllAdapter(Context context) {
        mList = new ArrayList<>();
        this.context = context;
        expandMap = new HashMap<>();
    }

    /**
     * Stores the caller's list reference directly, so later changes to that list appear on the
     * next refresh. notifyDataSetChanged redraws all rows.
     */
    public void setData(List<MyAllDeviceResult.DataBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setExpandMap(Map<String,Boolean> map){
        expandMap = map;
    }

    @Override
    public int getGroupCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public MyAllDeviceResult.DataBean getGroupItem(int position) {
        // There is no bounds check, so position must be below getGroupCount.
        return mList.get(position);
    }


    @Override
    public GroupVH onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        // Headers use main_item_all_device_top. Children reuse the flat adapter's row layout, so
        // ChildVH finds the same ids.
        return new GroupVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.main_item_all_device_top, parent, false));
    }

    @Override
    public ChildVH onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new ChildVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_device_list, parent, false));
    }

    @Override
    public void onBindGroupViewHolder(GroupVH holder, final MyAllDeviceResult.DataBean item, boolean expand) {
        holder.tv_name.setText(item.getSceneName());
        // The arrow follows the expand flag, up when expanded and down when collapsed. GroupVH
        // repeats the same mapping when the group toggles.
        if(item.isExpandable()){
            holder.iv_arrow.setVisibility(View.VISIBLE);
            holder.iv_arrow.setImageResource(expand ? R.drawable.arrow_up : R.drawable.arrow_down);
        }else{
            holder.iv_arrow.setVisibility(View.VISIBLE);
        }
        ImageUtil.loadImage(context, item.getSceneIcon(), R.drawable.default_image, R.drawable.default_image, holder.iv_device_type);
    }

    @Override
    public void onBindChildViewHolder(ChildVH holder, final MyAllDeviceResult.DataBean group, final MyAllDevice childBean) {
        ImageUtil.loadImage(context, childBean.getProductEntity().getProductIcon(), R.drawable.default_image, R.drawable.default_image, holder.im_device_type);
        if (!StringUtil.isBlank(childBean.getBdname())) {
            holder.device_name.setText(childBean.getBdname());
        } else {
            holder.device_name.setText(childBean.getProductEntity().getProductEnName());
        }

        // This is the same three-way dispatch as the flat adapter, so the product type must be
        // non-null; any value other than "A" or "B" goes to setConsumeUi.
        if (childBean.getProductType().equals("A")) {
            setIotUi(holder, group, childBean);
        } else if (childBean.getProductType().equals("B")) {
            setAiUi(holder, group, childBean);
        } else {
            setConsumeUi(holder, group, childBean);
        }
        // Both taps make the same listener call; only the view argument differs between a delete
        // tap and a row tap.
        holder.tv_sub_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onclick(childBean, view);
                }
            }
        });
        holder.ll_div.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onclick(childBean, view);
                }
            }
        });
    }

    private void setIotUi(ChildVH holder, MyAllDeviceResult.DataBean group, MyAllDevice item) {
        // Resets the half alpha and gray background that setConsumeUi may have left on a reused
        // row.
        holder.ll_div.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        holder.ll_div.setAlpha(1);

        holder.ll_bottom.setVisibility(View.VISIBLE);
        holder.view_state.setVisibility(View.VISIBLE);
        holder.device_room.setText(item.getRoomname());
        holder.iv_room.setImageResource(ResourceUtil.getRoomDrable(context, item.getRoomname()));
        holder.tv_sub_delete.setText("删除");

        // Each model matched here, ignoring case, hides the state icon, dot and text. The checks
        // are separate ifs, so more than one can run.
        if (context.getString(R.string.gps_product_model).equalsIgnoreCase(item.getProductModel())) {
            holder.iv_state.setVisibility(View.GONE);
            holder.view_state.setVisibility(View.GONE);
            holder.tv_state.setVisibility(View.GONE);
        }
        if (context.getString(R.string.mef_200_product_model).equalsIgnoreCase(item.getProductModel())) {
            holder.iv_state.setVisibility(View.GONE);
            holder.view_state.setVisibility(View.GONE);
            holder.tv_state.setVisibility(View.GONE);
        }
        if (context.getString(R.string.mef_200dt_product_model).equalsIgnoreCase(item.getProductModel())) {
            holder.iv_state.setVisibility(View.GONE);
            holder.view_state.setVisibility(View.GONE);
            holder.tv_state.setVisibility(View.GONE);
        }
        if (context.getString(R.string.ibs100_product_model).equalsIgnoreCase(item.getProductModel())
                || context.getString(R.string.cbs30_product_model).equalsIgnoreCase(item.getProductModel())) {
            holder.iv_state.setVisibility(View.GONE);
            holder.view_state.setVisibility(View.GONE);
            holder.tv_state.setVisibility(View.GONE);
        }
        if (context.getString(R.string.sar_21_product_model).equalsIgnoreCase(item.getProductModel())
                || context.getString(R.string.mex_10_bluetooth).equalsIgnoreCase(item.getProductModel())) {
            holder.iv_state.setVisibility(View.GONE);
            holder.view_state.setVisibility(View.GONE);
            holder.tv_state.setVisibility(View.GONE);
        }

        // The two mex_20 wifi models explicitly show all three state views, undoing any hiding
        // left on a reused holder.
        if (context.getString(R.string.mex_20_wifi_product_model).equalsIgnoreCase(item.getProductModel())
                || context.getString(R.string.mex_20p_wifi_product_model).equalsIgnoreCase(item.getProductModel()) ) {
            holder.iv_state.setVisibility(View.VISIBLE);
            holder.view_state.setVisibility(View.VISIBLE);
            holder.tv_state.setVisibility(View.VISIBLE);
        }
        // An isActived of 0 takes priority over online status. This adapter uses shape_oral_eee
        // for both the inactive and the waiting dot.
        if (item.getIsActived() == 0) {
            holder.iv_state.setImageResource(R.drawable.unlink);
            holder.view_state.setBackgroundResource(R.drawable.shape_oral_eee);
            holder.tv_state.setText("未激活");
        } else {
            if (item.getProductEntity().getIsIot() == 1) {
                holder.iv_state.setImageResource(R.drawable.wifi);
            } else {
                holder.iv_state.setImageResource(R.drawable.bluetooth);
            }

            // The online test ignores case; a blank value or any other text means waiting.
            if (!StringUtil.isBlank(item.getIsOnline()) && item.getIsOnline().toUpperCase().equals("ONLINE")) {
                holder.view_state.setBackgroundResource(R.drawable.shape_oral_green);
                holder.tv_state.setText("已连接");
            } else {
                holder.view_state.setBackgroundResource(R.drawable.shape_oral_eee);
                holder.tv_state.setText("等待连接");
            }
        }
    }

    private void setAiUi(ChildVH holder, MyAllDeviceResult.DataBean group, MyAllDevice item) {
        // Type "B" rows hide the state area but still show the room name and its icon.
        holder.ll_bottom.setVisibility(View.GONE);
        holder.view_state.setVisibility(View.GONE);

        holder.device_room.setText(item.getRoomname());
        holder.iv_room.setImageResource(ResourceUtil.getRoomDrable(context, item.getRoomname()));
        holder.tv_sub_delete.setText("删除");
    }

    private void setConsumeUi(ChildVH holder, MyAllDeviceResult.DataBean group, MyAllDevice item) {
        holder.ll_bottom.setVisibility(View.GONE);
        holder.view_state.setVisibility(View.GONE);

        holder.tv_sub_delete.setText("删除");
        // An isUseUp of 1 dims the row and shows the run-out icon. Otherwise the label shows the
        // purchase date from getCreatedDate.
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

    /**
     * One listener serves both child tap targets; when it is null, taps are ignored.
     */
    ViewOnclicListener listener;
    public void setViewOnclickListener(ViewOnclicListener listener) {
        this.listener = listener;
    }

    public interface ViewOnclicListener {
        /**
         * view is the tapped view, either ll_div or tv_sub_delete.
         */
        void onclick(MyAllDevice item, View view);
    }

    /**
     * Finds views by id directly; a field stays null if the inflated layout lacks that id.
     */
    static class ChildVH extends RecyclerView.ViewHolder {
        ImageView im_device_type;
        TextView device_name;
        ImageView iv_room;
        TextView device_room;
        ImageView iv_state;
        TextView tv_state;
        View view_state;
        LinearLayout ll_bottom;
        LinearLayout ll_div;
        ChildVH(View itemView) {
            super(itemView);
            im_device_type = (ImageView) itemView.findViewById(R.id.im_device_type);
            device_name = (TextView) itemView.findViewById(R.id.device_name);
            iv_room = (ImageView) itemView.findViewById(R.id.iv_room);
            device_room = itemView.findViewById(R.id.device_room);
            iv_state = itemView.findViewById(R.id.iv_state);
            tv_state = itemView.findViewById(R.id.tv_state);
            view_state = itemView.findViewById(R.id.view_state);
            ll_bottom = itemView.findViewById(R.id.ll_bottom);
            tv_sub_delete = itemView.findViewById(R.id.tv_sub_delete);
            ll_div = itemView.findViewById(R.id.ll_div);
        }
        TextView tv_sub_delete;
    }

    /**
     * Header holder whose arrow is the only view it changes when the expand state changes.
     */
    static class GroupVH extends BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder {
        ImageView iv_device_type;
        TextView tv_name;
        ImageView iv_arrow;

        GroupVH(View itemView) {
            super(itemView);
            iv_device_type = itemView.findViewById(R.id.iv_device_type);
            iv_arrow = itemView.findViewById(R.id.iv_arrow);
            tv_name = itemView.findViewById(R.id.tv_name);
        }

        @Override
        protected void onExpandStatusChanged(RecyclerView.Adapter relatedAdapter, boolean expanded) {
            // Swaps the arrow to match the new expanded flag, using the same up/down mapping as
            // onBindGroupViewHolder.
            iv_arrow.setImageResource(expanded ? R.drawable.arrow_up : R.drawable.arrow_down);
        }
    }
}
