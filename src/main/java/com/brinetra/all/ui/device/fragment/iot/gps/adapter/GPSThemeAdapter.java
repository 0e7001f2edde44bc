/*
 * Shows theme choices with an icon and a name, and marks one as chosen. The selection is kept in
 * mIsSelect, a flag list parallel to data. resetIsSelect must run after data is set and before the
 * first bind, because onBindViewHolder reads the flag at each position, and a shorter list throws
 * IndexOutOfBoundsException. A tap clears every flag, marks the tapped position, redraws, and then
 * reports the item to the callback with tag 0.
 */
package com.brinetra.all.ui.device.fragment.iot.gps.adapter;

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
import com.brinetra.all.ui.device.fragment.iot.gps.data.ThemeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:主题皮肤的Adapter
 */

public class GPSThemeAdapter extends RecyclerAdapter<ThemeItem, GPSThemeAdapter.ViewHolder>{
    private Context mContext;
    private static final String TAG="GPSThemeAdapter";
    /**
     * One flag per data position. A true flag shows the chosen mark.
     */
    private List<Boolean> mIsSelect;

    public GPSThemeAdapter(Context context) {
        super(context);
        mContext = context;
        mIsSelect = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_gps_theme_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ThemeItem themeItem = data.get(position);
        holder.mThemeIcon.setImageResource(themeItem.getDrawable());
        holder.mThemeName.setText(themeItem.getName());
        if (mIsSelect.get(position)) {
            holder.mThemeChoose.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the mark's space in the layout, so a row's size
            // does not change with the selection.
            holder.mThemeChoose.setVisibility(View.INVISIBLE);
        }
        holder.mThemeParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a callback, the tap does nothing, not even moving the selection.
                if (getRecItemClick() != null) {
                    resetIsSelect();
                    // Example: with three themes and position 1 tapped, the flags become false,
                    // true, false before the redraw.
                    mIsSelect.set(position, true);
                    notifyDataSetChanged();
                    getRecItemClick().onItemClick(position, themeItem, 0, holder);
                }
            }
        });

    }

    /**
     * Rebuilds the flags as all false, one per current data item. Call it after data changes so
     * the sizes match.
     */
    public void resetIsSelect() {
        mIsSelect.clear();
        for (int i = 0; i < data.size(); i++) {
            mIsSelect.add(i, false);
        }
    }

    /**
     * Sets one flag without clearing the others or redrawing. Call it after resetIsSelect and then
     * notify, or more than one mark may show. position must be less than data's size.
     */
    public void setSelect(int position) {
        mIsSelect.set(position,true);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.theme_parent)
        View mThemeParent;
        @BindView(R.id.theme_icon)
        ImageView mThemeIcon;
        @BindView(R.id.theme_name)
        TextView mThemeName;
        @BindView(R.id.theme_choose)
        View mThemeChoose;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
