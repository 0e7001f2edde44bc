package com.brinetra.all.adapter;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinetra.all.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Devices found by a scan; tapping a row asks the callback to connect to that position.
 */
public class BlueDeviceListAdapter extends RecyclerView.Adapter<BlueDeviceListAdapter.Holder> {
    private List<BluetoothDevice> mList = new ArrayList<>();
    private OnBluetoothConnectCallBack mCallBack;

    public void setCallBack(OnBluetoothConnectCallBack callBack) {
        mCallBack = callBack;
    }

    public void setData(List<BluetoothDevice> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public List<BluetoothDevice> getData() {
        return mList;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mef200_bluetooth_device_item, parent, false));
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        BluetoothDevice device = mList.get(position);
        holder.mName.setText(device.getName());
        holder.mAddress.setText(device.getAddress());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.onConnect(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        TextView mName, mAddress;

        public Holder(@NonNull View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.name);
            mAddress = itemView.findViewById(R.id.address);
        }
    }

    public interface OnBluetoothConnectCallBack {
        void onConnect(int position);
    }
}
