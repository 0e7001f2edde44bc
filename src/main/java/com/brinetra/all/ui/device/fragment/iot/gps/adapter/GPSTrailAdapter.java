package com.brinetra.all.ui.device.fragment.iot.gps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.xrecyclerview.RecyclerAdapter;

import com.brinetra.all.R;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSTrailItem;

import java.text.DecimalFormat;

/**
 * History trips: start time, start and end address, distance and duration; a tap opens the trip.
 */
public class GPSTrailAdapter extends RecyclerAdapter<GPSTrailItem, GPSTrailAdapter.ViewHolder> {
    private final DecimalFormat mDoubleFormat = new DecimalFormat("0.00");

    public GPSTrailAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_gps_trail_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final GPSTrailItem item = data.get(position);
        holder.mStartTime.setText(Kits.Date.getYmdhm(item.getStartTime()));
        holder.mStartAddress.setText(item.getStartAddress());
        holder.mEndAddress.setText(item.getEndAddress());
        holder.mDistance.setText(item.getDistance() < 1000.0
                ? String.format(getString(R.string.history_trail_item_total_distance_meter), mDoubleFormat.format(item.getDistance()))
                : String.format(getString(R.string.history_trail_item_total_distance), mDoubleFormat.format(item.getDistance() / 1000.0)));
        int t = item.getTimeCost();
        holder.mTimeCost.setText(String.format(getString(R.string.history_trail_item_time_cost),
                twoDigits(t / 3600), twoDigits(t % 3600 / 60), twoDigits(t % 60)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, item, 0, holder);
                }
            }
        });
    }

    private static String twoDigits(int v) {
        return v < 10 ? "0" + v : String.valueOf(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.start_time)
        TextView mStartTime;
        @BindView(R.id.start_address)
        TextView mStartAddress;
        @BindView(R.id.end_address)
        TextView mEndAddress;
        @BindView(R.id.total_distance)
        TextView mDistance;
        @BindView(R.id.total_time)
        TextView mTimeCost;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
