/*
 * Management screen for one MEF200 device. It labels five setting rows and a delete button, then
 * sends each tap to another screen, a sensitivity dialog or a delete flow. At setup it asks the
 * connected device for its settings over Bluetooth and also listens for a broadcast carrying the
 * same data. Both sources feed getDevicesAlarmThresholdData, which parses the reply into the
 * presenter's danger, alarm and sensor fields. The alarm, calibration and sensitivity actions
 * later read those presenter fields, so they hold whatever the last reply set. Deletion runs
 * through one or two confirmation dialogs before the presenter is asked to delete.
 */
package com.brinetra.all.ui.device.fragment.iot.mef200;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson.JSON;
import com.inuker.bluetooth.library.utils.ByteUtils;
import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.base.BaseFragment;
import com.brinetra.all.bluetooth.BluetoothDataInfoCallBack;
import com.brinetra.all.bluetooth.BluetoothUtil;
import com.brinetra.all.bluetooth.ConnectUtil;
import com.brinetra.all.present.device.fragment.iot.mef200.MEF200ManageP;
import com.brinetra.all.ui.device.DeviceInfoActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.Global;
import com.brinetra.all.util.LogUtils;
import com.brinetra.all.util.MailPoint;
import com.brinetra.all.util.StringUtil;

import java.util.List;

/**
 * @description 甲醛检测仪-MEF200 - 管理fragment
 */
public class MEF200ManageFragment extends BaseFragment<MEF200ManageP> {
    private static final String TAG = "MEF200ManageFragment";
    /**
     * Set through initObje and passed unchanged as an extra to the alarm threshold screen; it
     * stays null until initObje is called.
     */
    private String alarmRangeJson;
    /**
     * Content text of the unit row, found in initData and written in onResume.
     */
    private TextView companyTextView;
    @BindView(R.id.cl_device_info)
    ConstraintLayout clDeviceInfo;
    @BindView(R.id.cl_company_selected)
    ConstraintLayout clCompanySelected;
    @BindView(R.id.cl_alarm_value)
    ConstraintLayout clAlarmValue;
    @BindView(R.id.cl_harmful_hints)
    ConstraintLayout clHarmfulHints;
    @BindView(R.id.cl_device_calibration)
    ConstraintLayout clDeviceCalibration;
    @BindView(R.id.device_delete)
    public Button mDeviceDel;
    /**
     * Registered in initData and unregistered in onDestroy, on the same context.
     */
    private CustomBroadcast mBroadcast;
    /**
     * Label of the unit currently shown, chosen in onResume and sent with the unit-row analytics
     * event.
     */
    private String dataId;
    private Dialog dialog;
    private long startClicktime;
    private Dialog mSelectAvatar;
    private Dialog dialogHint;
    /**
     * Taken from the fragment arguments; when it is non-empty, deleting needs a second
     * confirmation.
     */
    private String antiFakeCodeid;

    @Override
    public void onResume() {
        super.onResume();
        // A stored value of 0, or no stored value since 0 is the default, selects the ppm label;
        // any other number selects the second unit label. companyTextView is assigned in initData,
        // so this needs initData to have run first.
        if (SharedPref.getInstance(getContext()).getInt("hcho_unit_type", 0) == 0) {
            dataId = getString(R.string.ppm_company);
            companyTextView.setText(getString(R.string.ppm_company));
        } else {
            dataId = getString(R.string.mef200_unit_flag2);
            companyTextView.setText(getString(R.string.mef200_unit_flag2));
        }
        startClicktime = System.currentTimeMillis();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without arguments antiFakeCodeid stays null, which TextUtils.isEmpty in the delete flow
        // treats as empty.
        if (getArguments() != null) {
            antiFakeCodeid = getArguments().getString("anti_fake_codeid");
        }
        //设备信息
        clDeviceInfo.findViewById(R.id.underline).setVisibility(View.GONE);
        clCompanySelected.findViewById(R.id.underline).setVisibility(View.GONE);
        ((TextView) clDeviceInfo.findViewById(R.id.tv_title)).setText("设备信息");
        //报警阈值设置
        ((TextView) clAlarmValue.findViewById(R.id.tv_title)).setText("报警阈值设置");
        //甲醛危害提示灵敏度设置
        ((TextView) clHarmfulHints.findViewById(R.id.tv_title)).setText("甲醛危害提示灵敏度设置");
        //传感器校准
        ((TextView) clDeviceCalibration.findViewById(R.id.tv_title)).setText("传感器校准");
        //单位选择
        ((TextView) clCompanySelected.findViewById(R.id.tv_title)).setText("单位选择");
        companyTextView = clCompanySelected.findViewById(R.id.tv_content);
        companyTextView.setVisibility(View.VISIBLE);
        // Every row and the delete button route into onClick; the delete button reaches it only
        // through this listener, since its id is not in the @OnClick list.
        clDeviceInfo.setOnClickListener(this);
        clAlarmValue.setOnClickListener(this);
        clHarmfulHints.setOnClickListener(this);
        clDeviceCalibration.setOnClickListener(this);
        clCompanySelected.setOnClickListener(this);
        mDeviceDel.setOnClickListener(this);
        //在此处读取设备信息 甲醛值  校准传感器
        readDevicesInfo();
        // A second source of device data: broadcasts with this action carry a reply string that
        // goes through the same parser as the direct read.
        mBroadcast = new CustomBroadcast();
        IntentFilter intentFilterCustom = new IntentFilter();
        intentFilterCustom.addAction("com.brinetra.custom.mef200.devices.read.info");
        context.registerReceiver(mBroadcast, intentFilterCustom);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when both are non-null; mBroadcast is null if initData never ran, so
        // that case is skipped.
        if (mBroadcast != null && context != null)
            context.unregisterReceiver(mBroadcast);

    }

    @Override
    public MEF200ManageP newP() {
        return new MEF200ManageP();
    }

    /**
     * These rows are bound both by this annotation and by the listeners set in initData.
     */
    @OnClick({R.id.cl_device_info, R.id.cl_alarm_value, R.id.cl_harmful_hints, R.id.cl_device_calibration, R.id.cl_company_selected})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //设备信息
            case R.id.cl_device_info:
                Router.newIntent(context)
                        .to(DeviceInfoActivity.class)
                        .putString("product_type", "A")
                        .launch();
                break;
            //单位选择
            case R.id.cl_company_selected:
                // Sets the shared Global.MEF200_SELECT flag before the unit screen opens;
                // showSensitivityDialog sets the same value.
                Global.MEF200_SELECT = "MEF200";
                MailPoint.savePageData(2, "Btn_Manage_Unit", dataId, "MEF200", System.currentTimeMillis(), 0L);
                Router.newIntent(getActivity())
                        .to(UnitSelectActivity.class)
                        .launch();
                break;
            //报警阈值设置
            case R.id.cl_alarm_value:
                // The alarm screen needs a live connection; when the application-wide flag says
                // there is none, a toast is shown and nothing opens.
                if (!isConnect()) {
                    showTs(getString(R.string.blue_title));
                    return;
                }
                MailPoint.savePageData(2, "Btn_Manage_AlarmRange", "", "MEF200", System.currentTimeMillis(), 0L);
                // The thresholds passed are the ones getDevicesAlarmThresholdData last stored on
                // the presenter; before any reply arrives they are whatever the presenter already
                // held.
                Router.newIntent(getActivity())
                        .putFloat("mef200_alarm_hcho", getP().alarmHcho)
                        .putFloat("mef200_alarm_tvoc", getP().alarmTvoc)
                        .putString("mef200_manager_alarm", alarmRangeJson)
                        .to(AlarmThresholdActivity.class)
                        .launch();
                break;
            case R.id.cl_device_calibration:
                // The calibration screen has the same connection check as the alarm row.
                if (!isConnect()) {
                    showTs(getString(R.string.blue_title));
                    return;
                }
                MailPoint.savePageData(2, "Btn_Manage_Correct", "", "MEF200", System.currentTimeMillis(), 0L);
                // Passes the four signed calibration offsets decoded in
                // getDevicesAlarmThresholdData.
                Router.newIntent(getActivity())
                        .putInt("mef200_manager_sensor_hcho", getP().sensorHcho)
                        .putInt("mef200_manager_sensor_hcho_tvoc", getP().sensorTvoc)
                        .putInt("mef200_manager_sensor_hcho_temp", getP().sensorTemp)
                        .putInt("mef200_manager_sensor_hcho_humi", getP().sensorHumi)
                        .to(SensorCalibrationActivity.class)
                        .launch();
                break;
            case R.id.cl_harmful_hints:
                showSensitivityDialog();
                break;
            // Reached through the listener set in initData rather than through the annotation.
            case R.id.device_delete:
                showDeleteDevice();
                break;
            default:
                break;
        }
    }

    private void showSensitivityDialog() {
        // With no connection a toast is shown and no dialog opens.
        if (!isConnect()) {
            showTs(getString(R.string.blue_title));
            return;
        }
        Global.MEF200_SELECT = "MEF200";
        MailPoint.savePageData(2, "Btn_Manage_Sensitivity", "", "MEF200", System.currentTimeMillis(), 0L);
        // The dialog is built with the current danger level. Each level choice updates the
        // presenter first and then writes the matching level to the current device address.
        mSelectAvatar = DialogUtil.mef200SensitivityCommonDialog(getActivity(), getP().danger, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // The top, middle and btn3 buttons map to levels 2, 1 and 0; the bottom button
                    // only closes the dialog and writes nothing.
                    case R.id.btn_top:
                        getP().danger = 2;
                        BluetoothUtil.getInstance().deviceWriteInfo(BluetoothUtil.getInstance().getCurrMacAddress(), ConnectUtil.setDangerLight(2), 4, null);
                        mSelectAvatar.dismiss();
                        break;
                    case R.id.btn_mid:
                        getP().danger = 1;
                        BluetoothUtil.getInstance().deviceWriteInfo(BluetoothUtil.getInstance().getCurrMacAddress(), ConnectUtil.setDangerLight(1), 4, null);
                        mSelectAvatar.dismiss();
                        break;
                    case R.id.btn_bottom:
                        mSelectAvatar.dismiss();

                        break;
                    case R.id.btn3:
                        getP().danger = 0;
                        BluetoothUtil.getInstance().deviceWriteInfo(BluetoothUtil.getInstance().getCurrMacAddress(), ConnectUtil.setDangerLight(0), 4, null);
                        mSelectAvatar.dismiss();
                        break;
                }
            }
        });

    }

    private void showDeleteDeviceHint(String msg) {
        // Second confirmation, shown only when the device has an anti-fake code id; confirming
        // deletes the device whose id is ConfigUtil.CURRENT_DEVICE_ID.
        dialogHint = DialogUtil.dialogMeF200Flow(getActivity(), null, "删除设备", msg, "删除", "取消", getActivity().getResources().getColor(R.color.color_da90e2), getActivity().getResources().getColor(R.color.text_gray_tips), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogHint.dismiss();
                getP().deleteDevice(String.valueOf(ConfigUtil.CURRENT_DEVICE_ID));
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogHint.dismiss();
            }
        });
        if (!dialogHint.isShowing()) {
            dialogHint.show();
        }
    }

    private void showDeleteDevice() {
        dialog = DialogUtil.dialogMeF200Flow(getActivity(), null, "删除设备", getString(R.string.delete_device_content), "删除", "取消", getActivity().getResources().getColor(R.color.color_da90e2), getActivity().getResources().getColor(R.color.text_gray_tips), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // With an anti-fake code id, the first confirmation opens the hint dialog instead
                // of deleting; without one it deletes at once.
                if (!TextUtils.isEmpty(antiFakeCodeid)) {
                    showDeleteDeviceHint(getString(R.string.antifakecode_hint));
                    return;
                }
                getP().deleteDevice(String.valueOf(ConfigUtil.CURRENT_DEVICE_ID));
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Announces a finished deletion by broadcast; nothing is sent when the fragment has no
     * context.
     */
    public void deleteDevicesSuccess() {
        Intent intent = new Intent();
        intent.setAction("com.brinetra.custom.mef200.devices.delete");
        if (context != null)
            context.sendBroadcast(intent);
    }


    private boolean isConnect() {
        // Reads the application-wide connection flag rather than querying Bluetooth.
        return SenHomeApplication.getSenHomeApplication().isMef200Connect;
    }


    public class CustomBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtils.w(action);
            // Only this action is handled. Its string extra "data" is split by
            // StringUtil.getStrList(code, 2) and parsed like a direct read.
            if ("com.brinetra.custom.mef200.devices.read.info".equals(action)) {
                //设备信息
                String code = intent.getStringExtra("data");
                List<String> strList = StringUtil.getStrList(code, 2);
                if (strList.size() > 0) {
                    getDevicesAlarmThresholdData(strList);
                }
            }
        }
    }


    private void readDevicesInfo() {
        // Requests device info for the current address. The reply bytes become a string, an empty
        // string is dropped, and the rest goes through the same parse as the broadcast path.
        BluetoothUtil.getInstance().deviceReadInfo(BluetoothUtil.getInstance().getCurrMacAddress(), 1, new BluetoothDataInfoCallBack() {
            @Override
            public void onSendData(int i, int i1) {
            }

            @Override
            public void onResponse(int i, int i1, byte[] response) {
                String code = ByteUtils.byteToString(response);
                if (!TextUtils.isEmpty(code)) {
                    List<String> strList = StringUtil.getStrList(code, 2);
                    if (strList.size() > 0) {
                        getDevicesAlarmThresholdData(strList);
                    }
                }
            }
        }, null);
    }

    private void getDevicesAlarmThresholdData(List<String> strList) {
        // A reply handled without a context is ignored, so the presenter fields stay unchanged.
        if (context == null) {
            return;
        }
        // Index 12 is the highest one read, so at least 13 entries are needed; a shorter list
        // leaves every field unchanged.
        if (strList == null || strList.size() <= 12) {
            return;
        }
        // Indexes 6 and 7 form the formaldehyde alarm value and 8 and 9 the TVOC alarm, each
        // combined from a high and a low part by ConnectUtil.getHexData. Index 1 is the danger
        // level and indexes 2 to 5 are the four calibration offsets.
        String strHchoHign = strList.get(6);
        String strHchoLow = strList.get(7);
        String strTvocHigh = strList.get(8);
        String strTvocLow = strList.get(9);
        String strDangerInteger = strList.get(1);
        String mef200sensorHcho = strList.get(2);
        String mef200sensorTvoc = strList.get(3);
        String mef200sensorTemp = strList.get(4);
        String mef200sensorHumi = strList.get(5);
        String mef200reservedTxt = strList.get(12);
        getP().danger = ConnectUtil.getHexDataInteger(strDangerInteger);
        getP().alarmHcho = ConnectUtil.getHexData(strHchoHign, strHchoLow);
        getP().alarmTvoc = ConnectUtil.getHexData(strTvocHigh, strTvocLow);
        //校准传感器 甲醛值
        getP().sensorHcho = ConnectUtil.getHexDataInteger(mef200sensorHcho) >= 128 ? (ConnectUtil.getHexDataInteger(mef200sensorHcho) - 255 - 1) : ConnectUtil.getHexDataInteger(mef200sensorHcho);
        getP().sensorTvoc = ConnectUtil.getHexDataInteger(mef200sensorTvoc) >= 128 ? (ConnectUtil.getHexDataInteger(mef200sensorTvoc) - 255 - 1) : ConnectUtil.getHexDataInteger(mef200sensorTvoc);
        getP().sensorTemp = ConnectUtil.getHexDataInteger(mef200sensorTemp) >= 128 ? (ConnectUtil.getHexDataInteger(mef200sensorTemp) - 255 - 1) : ConnectUtil.getHexDataInteger(mef200sensorTemp);
        getP().sensorHumi = ConnectUtil.getHexDataInteger(mef200sensorHumi) >= 128 ? (ConnectUtil.getHexDataInteger(mef200sensorHumi) - 255 - 1) : ConnectUtil.getHexDataInteger(mef200sensorHumi);
        LogUtils.d(TAG, "list -->" + JSON.toJSONString(strList));
        LogUtils.d(TAG, "sensorHcho -->" + getP().sensorHcho);
        LogUtils.d(TAG, "sensorTvoc -->" + getP().sensorTvoc);
        LogUtils.d(TAG, "sensorTemp -->" + getP().sensorTemp);
        LogUtils.d(TAG, "sensorHumi -->" + getP().sensorHumi);
        LogUtils.d(TAG, "getP().alarmHcho" + getP().alarmHcho);
        LogUtils.d(TAG, "getP().alarmTvoc" + getP().alarmTvoc);
    }

    /**
     * Stores the alarm range JSON that the alarm threshold row forwards; it is not parsed here.
     */
    public void initObje(String alarmRangeJson) {
        this.alarmRangeJson = alarmRangeJson;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mef200_layout;
    }

}
