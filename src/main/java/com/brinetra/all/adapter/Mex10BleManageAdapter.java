/*
 * Lists named entries in a RecyclerView and turns a tap on a row into navigation. setData stores
 * the given list and redraws. Each bind shows the entry's name and installs a click listener keyed
 * by the row's position rather than by the entry. Positions 0 to 2 open Mex10BleSensorActivity,
 * Mex10BleThresholdActivity and Mex10BleLightActivity only while the static connection flag on
 * Mex10BleControlFragment is set, and otherwise show a not-connected toast. Position 3 opens
 * Mex10BlePMActivity without that check, and any other position does nothing.
 */
package com.brinetra.all.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.model.TypeModel;
import com.brinetra.all.ui.device.fragment.iot.mex10ble.Mex10BleControlFragment;
import com.brinetra.all.ui.device.fragment.iot.mex10ble.Mex10BleLightActivity;
import com.brinetra.all.ui.device.fragment.iot.mex10ble.Mex10BlePMActivity;
import com.brinetra.all.ui.device.fragment.iot.mex10ble.Mex10BleSensorActivity;
import com.brinetra.all.ui.device.fragment.iot.mex10ble.Mex10BleThresholdActivity;
import com.brinetra.all.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class Mex10BleManageAdapter extends RecyclerView.Adapter<Mex10BleManageAdapter.Holder> {
    /**
     * Starts empty so the count is zero before setData; a null list is also counted as zero.
     */
    private List<TypeModel> mList = new ArrayList<>();
    /**
     * The Activity from the constructor; every screen launched from a row click starts from it.
     */
    private Activity mActivity;

    public Mex10BleManageAdapter(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Keeps the caller's list itself rather than a copy, and redraws every row.
     */
    public void setData(List<TypeModel> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mex10ble_manage_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.initData(position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        private View mItemView;

        @BindView(R.id.name)
        public TextView mName;
        @BindView(R.id.layout)
        public RelativeLayout mLayout;

        public Holder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
            mItemView = itemView;
        }

        public void initData(final int position) {
            // Only the name comes from the model; the click action depends on the position, so the
            // list order must match the switch cases.
            final TypeModel data = mList.get(position);

            mName.setText(data.getName());

            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The connection flag is read when the row is tapped, not when it is bound, so
                    // a connection made after drawing is honoured without a redraw.
                    switch (position) {
                        case 0:
                            if (!Mex10BleControlFragment.isConnectStatus) {
                                ToastUtil.showShort(mItemView.getContext(), mItemView.getContext().getResources().getString(R.string.mex10ble_bluetooth_no_connect));
                            } else {
                                Router.newIntent(mActivity).to(Mex10BleSensorActivity.class).launch();
                            }
                            break;
                        case 1:
                            if (!Mex10BleControlFragment.isConnectStatus) {
                                ToastUtil.showShort(mItemView.getContext(), mItemView.getContext().getResources().getString(R.string.mex10ble_bluetooth_no_connect));
                            } else {
                                Router.newIntent(mActivity).to(Mex10BleThresholdActivity.class).launch();
                            }
                            break;
                        case 2:
                            if (!Mex10BleControlFragment.isConnectStatus) {
                                ToastUtil.showShort(mItemView.getContext(), mItemView.getContext().getResources().getString(R.string.mex10ble_bluetooth_no_connect));
                            } else {
                                Router.newIntent(mActivity).to(Mex10BleLightActivity.class).launch();
                            }
                            break;
                        // This case launches without checking the connection flag.
                        case 3:
                            Router.newIntent(mActivity).to(Mex10BlePMActivity.class).launch();
                            break;
                        // Position 4 and any position without a case leave the tap without effect.
                        case 4:
                            break;
                    }
                }
            });

        }
    }
}
