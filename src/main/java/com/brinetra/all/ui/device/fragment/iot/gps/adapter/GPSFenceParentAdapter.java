/*
 * Shows geofence parents, one row each, with the fence name, a safe-area or danger-area badge, an
 * on/off switch, and either a nested list of child areas or an add prompt. Taps on the row, its
 * content area, a child row, the switch, the add prompt and the delete button all go to the single
 * item-click callback of the base adapter. The TAG_ constants tell those taps apart. The callback
 * gets the position, the data item and the holder captured at bind time. The listener decides what
 * each tag means, since this adapter changes no data on a click.
 */
package com.brinetra.all.ui.device.fragment.iot.gps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.xrecyclerview.RecyclerAdapter;

import com.brinetra.all.R;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSFenceChild;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSFenceParent;
import com.brinetra.all.widget.SwipeLayout;

import java.util.List;

/**
 * Description:围栏父项的Adapter
 */

public class GPSFenceParentAdapter extends RecyclerAdapter<GPSFenceParent, GPSFenceParentAdapter.ViewHolder> {
    private Context mContext;
    private boolean mIsShowDeleteView;

    //TAG
    public static final int TAG_SWITCH_FENCE_OPEN = 1;
    /**
     * Values passed as the third argument of the item-click callback, so one listener can tell
     * which control was hit.
     */
    public static final int TAG_SWITCH_FENCE_CLOSE = 2;
    public static final int TAG_SWITCH_DELETE = 3;
    public static final int TAG_CLICK_PARENT = 4;
    public static final int TAG_ADD_ITEM = 5;

    public GPSFenceParentAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached to it, so the row gets the parent's layout
        // params and RecyclerView adds it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_gps_fence_parent_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The listeners below capture this item and this position as finals. They keep reporting
        // them until the row is bound again.
        final GPSFenceParent dataItem = data.get(position);
        holder.mFenceName.setText(dataItem.getRailName());
        // Only rail type 1 gets the safe-area text and background. Any other value falls through
        // to the danger style.
        if (dataItem.getRailType() == 1) {
            holder.mAreaType.setText(R.string.safe_area);
            holder.mAreaType.setBackgroundResource(R.drawable.shape_bg_button_agree);
        } else {
            holder.mAreaType.setText(R.string.danger_area);
            holder.mAreaType.setBackgroundResource(R.drawable.shape_fence_danger_area_bg);
        }
        // When Kits.Empty.check finds child areas, the nested list replaces the add prompt;
        // otherwise only the add prompt shows. Each bind builds a new layout manager and a new
        // child adapter, so a recycled row keeps nothing from its previous item.
        if (!Kits.Empty.check(dataItem.getIotGpsRailAreaEntityList())) {
            holder.mAddItem.setVisibility(View.GONE);
            holder.mFenceChildren.setVisibility(View.VISIBLE);
            holder.mFenceChildren.setLayoutManager(new LinearLayoutManager(mContext));
            GPSFenceChildAdapter adapter = new GPSFenceChildAdapter(mContext);
            adapter.setOnItemClickListener(new GPSFenceChildAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View child) {
                    holder.mFenceParent.performClick();
                }
            });
            holder.mFenceChildren.setAdapter(adapter);
            // spiltDataItem returns its argument unchanged, so setData receives the parent item's
            // own list object.
            adapter.setData(spiltDataItem(dataItem.getIotGpsRailAreaEntityList()));
        } else {
            holder.mFenceChildren.setVisibility(View.GONE);
            holder.mAddItem.setVisibility(View.VISIBLE);
        }
        // An isEnabled value of 1 shows the switch as selected. Any other value shows it as off.
        holder.mSwitchFence.setSelected(dataItem.getIsEnabled() == 1);
        holder.mFenceParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is fetched at click time, so one set after binding still receives
                // the click. With no callback set, the tap does nothing.
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, dataItem, TAG_CLICK_PARENT, holder);
                }
            }
        });
        holder.centerVertical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the tap to the parent row, so taps on the content area produce the same
                // TAG_CLICK_PARENT event.
                holder.mFenceParent.performClick();
            }
        });
        holder.mSwitchFence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRecItemClick() != null) {
                    // The tag names the requested change: a switch that is off reports OPEN, and
                    // one that is on reports CLOSE. The selected state is not flipped here, so the
                    // listener must update the data or the view for the switch to change.
                    boolean isSelected = holder.mSwitchFence.isSelected();
                    getRecItemClick().onItemClick(position, dataItem,
                            !isSelected ? TAG_SWITCH_FENCE_OPEN : TAG_SWITCH_FENCE_CLOSE, holder);
                }
            }
        });
        holder.mAddItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, dataItem,
                            TAG_ADD_ITEM, holder);
                }
            }
        });
        holder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, dataItem,
                            TAG_SWITCH_DELETE, holder);
                }
            }
        });
    }

    /**
     * Stores the flag, then redraws every row.
     */
    public void setIsShowDeleteView(boolean isShow) {
        this.mIsShowDeleteView = isShow;
        notifyDataSetChanged();
    }

    private List<GPSFenceChild> spiltDataItem(List<GPSFenceChild> data) {
        return data;
    }

    /**
     * Row holder. The fields are filled in the constructor. Click listeners can reach the public
     * ones through the holder they receive.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fence_parent)
        RelativeLayout mFenceParent;
        @BindView(R.id.fence_name)
        TextView mFenceName;
        @BindView(R.id.area_type)
        TextView mAreaType;
        @BindView(R.id.switch_fence)
        ImageView mSwitchFence;
        @BindView(R.id.fence_children)
        RecyclerView mFenceChildren;
        @BindView(R.id.add_item)
        public TextView mAddItem;
        @BindView(R.id.delete)
        public TextView mDelete;
        @BindView(R.id.swipeLayout)
        public SwipeLayout mSwipeLayout;
        @BindView(R.id.ll_content_view)
        LinearLayout centerVertical;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView. onBindViewHolder reads them, so this must
            // finish before any bind.
            KnifeKit.bind(this, itemView);
        }
    }
}
