/*
 * Device management screen: it fills a list from the Mex10BleManageList string array, opens
 * DeviceInfoActivity with product type "A", and runs deletion through confirm dialogs. Deleting
 * asks once. When the fragment received a non-empty anti_fake_codeid argument, it asks a second
 * time with the antifakecode_hint text before calling the presenter's deleteDevice with
 * ConfigUtil.CURRENT_DEVICE_ID. deleteDevicesSuccess sends a broadcast with a fixed action.
 */
package com.brinetra.all.ui.device.fragment.iot.mex10ble;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.adapter.Mex10BleManageAdapter;
import com.brinetra.all.base.BaseFragment;
import com.brinetra.all.model.TypeModel;
import com.brinetra.all.present.device.fragment.iot.mex10ble.Mex10BleManageP;
import com.brinetra.all.ui.device.DeviceInfoActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Mex10BleManageFragment extends BaseFragment<Mex10BleManageP> {

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindArray(R.array.Mex10BleManageList)
    public String[] mArrays;
    @BindView(R.id.device_delete)
    public Button mDelete;
    @BindView(R.id.deviceInfoLayout)
    public RelativeLayout mDeviceInfo;

    private Mex10BleManageAdapter mAdapter;
    /**
     * Both dialogs are kept in fields so their own button listeners can dismiss them.
     */
    private Dialog dialog;
    private Dialog dialogHint;
    /**
     * Stays null when no arguments are passed; only its emptiness is checked, and that decides
     * whether the extra hint dialog appears.
     */
    private String antiFakeCodeid;
    
    @Override
    public Mex10BleManageP newP() { return new Mex10BleManageP(); }

    @Override
    public int getLayoutId() { return R.layout.fragment_mex10ble_manage_layout; }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            antiFakeCodeid = getArguments().getString("anti_fake_codeid");
        }

        // The layout manager must be in place before initRecyclerViewData attaches the adapter;
        // without one the RecyclerView lays out no rows.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        initRecyclerViewData();

        mDeviceInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes product_type "A" as a string extra to DeviceInfoActivity.
                Router.newIntent(context).to(DeviceInfoActivity.class).putString("product_type", "A").launch();
            }
        });

        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDevice();
            }
        });
    }

    private void initRecyclerViewData() {
        mAdapter = new Mex10BleManageAdapter(context);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setData(getData());
    }

    private List<TypeModel> getData() {
        // Builds one TypeModel per array entry, in array order, with only its name set; an empty
        // array gives an empty list.
        List<TypeModel> list = new ArrayList<>();
        for (int i = 0; i < mArrays.length; i++) {
            TypeModel model = new TypeModel();
            model.setName(mArrays[i]);
            list.add(model);
        }
        return list;
    }

    private void showDeleteDevice() {
        // requireNonNull throws if the fragment is no longer attached, and the getActivity call on
        // the next argument relies on that check.
        dialog = DialogUtil.dialogMeF200Flow(getActivity(),  null, "删除设备",
                getString(R.string.delete_device_content), "删除", "取消",
                Objects.requireNonNull(getActivity()).getResources().getColor(R.color.color_da90e2),
                getActivity().getResources().getColor(R.color.text_gray_tips),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if(!TextUtils.isEmpty(antiFakeCodeid)) {
                            showDeleteDeviceHint(getString(R.string.antifakecode_hint));
                        } else {
                            // The numeric ID is passed in its String.valueOf text form.
                            getP().deleteDevice(String.valueOf(ConfigUtil.CURRENT_DEVICE_ID));
                        }
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        // Avoids calling show on a dialog that is already showing.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void showDeleteDeviceHint(String content) {
        // Same dialog style as showDeleteDevice, with caller-supplied text; confirming here
        // deletes with no further check.
        dialogHint = DialogUtil.dialogMeF200Flow(getActivity(),  null, "删除设备",
                content, "删除", "取消",
                Objects.requireNonNull(getActivity()).getResources().getColor(R.color.color_da90e2),
                getActivity().getResources().getColor(R.color.text_gray_tips),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogHint.dismiss();
                        getP().deleteDevice(String.valueOf(ConfigUtil.CURRENT_DEVICE_ID));
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogHint.dismiss();
                    }
                });
        if (!dialogHint.isShowing()) {
            dialogHint.show();
        }
    }

    /**
     * Only announces success by broadcast and does not touch the list. It is skipped when the
     * fragment has no context.
     */
    public void deleteDevicesSuccess() {
        Intent intent = new Intent();
        intent.setAction("com.brinetra.custom.mef200.devices.delete");
        if(context != null)
            context.sendBroadcast(intent);
    }
}
