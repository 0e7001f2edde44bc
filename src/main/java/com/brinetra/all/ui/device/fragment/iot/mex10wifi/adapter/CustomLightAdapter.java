/*
 * Shows custom light colors in a RecyclerView, one item per CustomLightData from the base
 * adapter's data list. Each item is inflated from layout_light_item, its image tinted with the
 * entry's HSV color and labelled with its alias. A tap on the open view is passed to the listener
 * from getRecItemClick as onItemClick with tag 0, a long press on the item as onItemLongClick with
 * tag 1; with no listener set both are ignored.
 */
package com.brinetra.all.ui.device.fragment.iot.mex10wifi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.xrecyclerview.RecyclerAdapter;

import com.brinetra.all.R;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.CustomLightResult;

public class CustomLightAdapter extends RecyclerAdapter<CustomLightResult.CustomLightData, CustomLightAdapter.ViewHolder> {
    private Context mContext;
    private static final String TAG = "CustomLightAdapter";

    public CustomLightAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but without attaching, since RecyclerView
        // adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_light_item, parent, false);
        return new CustomLightAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CustomLightResult.CustomLightData customLightData = data.get(position);
        float colorH = customLightData.getColorH();
        // S and V are stored as 0–100 and scaled to 0–1 for HSVToColor, while H is passed as
        // degrees; e.g. S 80 gives 0.8.
        float colorS = (float) ((double) customLightData.getColorS() / 100);
        float colorV = (float) ((double) customLightData.getColorV() / 100);
        int color = Color.HSVToColor(new float[]{colorH, colorS, colorV});
        holder.mLightColor.setColorFilter(color);
        holder.mLightAlias.setText(customLightData.getAlias());
        // Listeners capture the position and item of this bind call, so they report what was bound
        // here.
        holder.mOpenLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, customLightData, 0, holder);
                }
            }
        });
        holder.mParent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemLongClick(position, customLightData, 1, holder);
                }
                // Returns false, so the long press is not reported as consumed to the view.
                return false;
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.light_item_parent)
        public ConstraintLayout mParent;

        @BindView(R.id.light_color)
        ImageView mLightColor;

        @BindView(R.id.light_alias)
        TextView mLightAlias;

        @BindView(R.id.open_light)
        TextView mOpenLight;

        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from the inflated item view.
            KnifeKit.bind(this, view);
        }
    }
}
