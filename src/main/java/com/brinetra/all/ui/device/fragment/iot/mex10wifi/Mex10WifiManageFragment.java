/*
 * Drives the management page of a MEX Wi-Fi device: it titles and wires a list of setting rows,
 * opens the related screens on tap, and runs an alarm-prompt switch whose state lives in the
 * static mAlarmPromptSwitchStatus. Commands go out as JSON built from BaseData or MexSetData
 * through the presenter's sendCommand. Replies come back as MessageContentEvent strings on the
 * RxJava bus that registerEventBus subscribes to. A switch tap flips the state at once, and the
 * matching reply either keeps it or flips it back. Deleting the device goes through one or two
 * confirm dialogs before the presenter's unbindDevice.
 */
package com.brinetra.all.ui.device.fragment.iot.mex10wifi;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.google.gson.Gson;
import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.base.BaseFragment;
import com.brinetra.all.bus.MessageContentEvent;
import com.brinetra.all.present.device.fragment.iot.mex10wifi.Mex10WifiManageP;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.configureNet.DeviceActiveProductActivity;
import com.brinetra.all.ui.device.DeviceInfoActivity;
import com.brinetra.all.ui.device.DeviceShareActivity;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.BaseData;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.MexSetData;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.Constants;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.MailPoint;
import com.brinetra.all.util.StringUtil;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

public class Mex10WifiManageFragment extends BaseFragment<Mex10WifiManageP> {

    private static final String TAG = "Mex10WifiManageFragment";

    @BindView(R.id.reset_device_net)
    View mResetDeviceNet;

    @BindView(R.id.device_info)
    View mDeviceInfo;

    @BindView(R.id.alarm_prompt)
    View mAlarmPrompt;
    /**
     * The switch inside the alarm_prompt row; it stays null until initAlarmPromptItem runs, and
     * setAlarmPromptSwitchBackground dereferences it, so that method must not be called earlier.
     */
    private Switch mAlarmPromptSwitch;
    /**
     * Static, so the value is shared by every instance and outlives this fragment; 1 shows the on
     * drawable and any other value shows off.
     */
    public static int mAlarmPromptSwitchStatus;

    @BindView(R.id.sensor_setting)
    View mSensorSetting;

    @BindView(R.id.alarm_setting)
    View mAlarmSetting;

    @BindView(R.id.light_setting)
    View mLightSetting;

    @BindView(R.id.monitor_record)
    View mMonitorRecord;

    private Disposable mMessageContentDisposable;

    private Dialog mUnbindDeviceDialog;
    private Dialog mUnbindDeviceHintDialog;

    /**
     * Both are read from the fragment arguments in initData and stay null when there are none; an
     * empty or null antiFakeCodeid skips the extra delete hint dialog.
     */
    private String productModel;
    private String antiFakeCodeid;

    /**
     * Evaluated once when the fragment is constructed: a deviceMax20IfMax20pType of 1 gives
     * MEX20P, anything else gives MEX20. It is passed as the model name to each
     * MailPoint.savePageData call here.
     */
    String deviceModelName = SenHomeApplication.getSenHomeApplication().deviceMax20IfMax20pType == 1 ? "MEX20P" : "MEX20";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mex_wifi_manage;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            antiFakeCodeid = getArguments().getString("anti_fake_codeid");
            productModel = getArguments().getString("product_model");
        }
        // The row setup reads the BindView fields, and the subscription is registered last, after
        // the switch exists, because reply handling redraws that switch.
        initSettingItemTitle();
        invisibleAnyItemUnderline();
        initAlarmPromptItem();
        registerEventBus();
    }

    private long startClicktime;

    @Override
    public void onResume() {
        super.onResume();
        startClicktime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Asks the device for its current arguments each time the page lazily resumes; the bus
        // handler routes the matching read reply to the presenter's getDeviceArgsData.
        BaseData baseData = new BaseData();
        baseData.setUid(String.valueOf(ConfigUtil.USER_ID));
        baseData.setDid(String.valueOf(ConfigUtil.CURRENT_DEVICE_ID));
        baseData.setType(BaseData.TYPE_READ_WRITE_DEVICE_ARGS);
        baseData.setFunction(BaseData.FUNCTION_READ_DEVICE_ARGS);
        getP().sendCommand(new Gson().toJson(baseData));
        // Until that reply arrives, the switch shows the warning state held by
        // Mex10WifiControlFragment, and this call also overwrites mAlarmPromptSwitchStatus with
        // it.
        setAlarmPromptSwitchBackground(Mex10WifiControlFragment.mWarning);

    }

    /**
     * Set by onHiddenChanged; the bus handler reads it to decide whether a successful warning
     * write flips the switch again.
     */
    private boolean mIsHidden;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.mIsHidden = hidden;
    }

    @Override
    public Mex10WifiManageP newP() {
        return new Mex10WifiManageP();
    }

    @Override
    protected void onDestoryLazy() {
        // Drops the bus subscription before the base teardown so later messages no longer reach
        // this fragment's views or presenter.
        unSubscribeRxBus(mMessageContentDisposable);
        super.onDestoryLazy();
    }

    private void initSettingItemTitle() {
        TextView mResetDeviceNetTitle = mResetDeviceNet.findViewById(R.id.tv_title);
        TextView mDeviceInfoTitle = mDeviceInfo.findViewById(R.id.tv_title);
        TextView mAlarmPromptTitle = mAlarmPrompt.findViewById(R.id.tv_title);
        TextView mSensorSettingTitle = mSensorSetting.findViewById(R.id.tv_title);
        TextView mAlarmSettingTitle = mAlarmSetting.findViewById(R.id.tv_title);
        TextView mLightSettingTitle = mLightSetting.findViewById(R.id.tv_title);
        TextView mMonitorRecordTitle = mMonitorRecord.findViewById(R.id.tv_title);

        mResetDeviceNetTitle.setText(R.string.setting_item_reset_iot_net);
        mDeviceInfoTitle.setText(R.string.setting_item_device_info);
        mAlarmPromptTitle.setText(R.string.setting_item_alarm_prompt);
        mSensorSettingTitle.setText(R.string.setting_item_sensor);
        mAlarmSettingTitle.setText(R.string.setting_item_alarm);
        mLightSettingTitle.setText(R.string.setting_item_light);
        mMonitorRecordTitle.setText(R.string.setting_item_monitor_record);
    }

    /**
     * Hides the divider under the device_info and monitor_record rows only; the other rows keep
     * theirs.
     */
    private void invisibleAnyItemUnderline() {
        mDeviceInfo.findViewById(R.id.underline).setVisibility(View.INVISIBLE);
        mMonitorRecord.findViewById(R.id.underline).setVisibility(View.INVISIBLE);
    }

    private void initAlarmPromptItem() {
        ImageView mArrowRight = mAlarmPrompt.findViewById(R.id.arrow_right);
        // The alarm prompt row shows a switch in place of the arrow used by rows that open another
        // screen.
        mArrowRight.setVisibility(View.GONE);

        mAlarmPromptSwitch = mAlarmPrompt.findViewById(R.id.switch_view);
        mAlarmPromptSwitch.setVisibility(View.VISIBLE);
        mAlarmPromptSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown and the state flipped before any reply, so the switch
                // changes at once: (0+1)%2 gives 1 and (1+1)%2 gives 0. The reply handler later
                // calls dissDialog and may undo the flip.
                showDialog();
                mAlarmPromptSwitchStatus = (mAlarmPromptSwitchStatus + 1) % 2;
                MailPoint.savePageData(2, "Btn_Manage_Alarm",
                        mAlarmPromptSwitchStatus == 1 ? "on" : "off", deviceModelName,
                        System.currentTimeMillis(), 0);
                setAlarmPromptSwitchBackground(mAlarmPromptSwitchStatus);

                // The new state, 0 or 1, is sent as the warning value; writeMexSetData renames the
                // key for this function.
                writeMexSetData(BaseData.TYPE_READ_WRITE_DEVICE_ARGS, BaseData.FUNCTION_WRITE_WARNING_VALUE
                        , mAlarmPromptSwitchStatus);
            }
        });
    }

    /**
     * Builds a MexSetData with the current user and device ids, the given type and function, and
     * first as the only value field, then serializes it with Gson and hands the JSON to the
     * presenter.
     */
    protected void writeMexSetData(int type, int function, int first) {
        MexSetData mexSetData = new MexSetData();
        mexSetData.setUid(String.valueOf(ConfigUtil.USER_ID));
        mexSetData.setDid(String.valueOf(ConfigUtil.CURRENT_DEVICE_ID));
        mexSetData.setType(type);
        mexSetData.setFunction(function);
        MexSetData.ValueBean valueBean = new MexSetData.ValueBean();
        valueBean.setFirst(first);
        mexSetData.setValue(valueBean);
        Gson gson = new Gson();
        String json = gson.toJson(mexSetData);
        //MEX在Warning的value有些特殊
        if (function == BaseData.FUNCTION_WRITE_WARNING_VALUE) {
            // A plain text replace over the whole JSON string, so every occurrence of first is
            // renamed, not just the value key.
            json = json.replace("first", "warning");
        }
        getP().sendCommand(json);
    }

    private void registerEventBus() {
        // Every MessageContentEvent posted on the shared bus reaches this consumer; messages are
        // told apart only by the type and function parsed from their text.
        mMessageContentDisposable = BusProvider.getBus().toFlowable(MessageContentEvent.class)
                .subscribe(new Consumer<MessageContentEvent>() {
                    @Override
                    public void accept(MessageContentEvent messageContentEvent) throws Exception {
                        String content = messageContentEvent.getContent();
                        // Expected form is at least four "_"-separated parts, read as
                        // x_type_function_first. For example, "x_255_10_1" gives type 255,
                        // function 10 and first 1. Shorter messages and a non-numeric type or
                        // function are ignored.
                        if (!StringUtil.isBlank(content)) {
                            String[] arr = content.split("_");
                            if (arr.length < 4) {
                                return;
                            }
                            int type;
                            int function;
                            try {
                                type = Integer.valueOf(arr[1]);
                                function = Integer.valueOf(arr[2]);
                            } catch (NumberFormatException e) {
                                return;
                            }
                            int first;
                            try {
                                first = Integer.valueOf(arr[3]);
                                // For a warning write reply, failure undoes the flip made by the
                                // switch click listener, returning the switch to its previous
                                // state. Success leaves it alone unless the fragment is hidden.
                                // Any other first value matches no case and leaves the dialog
                                // open.
                                if (type == BaseData.TYPE_READ_WRITE_DEVICE_ARGS
                                        && function == BaseData.FUNCTION_WRITE_WARNING_VALUE) {
                                    switch (first) {
                                        case BaseData.RESULT_FAILURE:
                                            dissDialog();
                                            mAlarmPromptSwitchStatus = (mAlarmPromptSwitchStatus + 1) % 2;
                                            setAlarmPromptSwitchBackground(mAlarmPromptSwitchStatus);
                                            break;
                                        case BaseData.RESULT_SUCCESS:
                                            dissDialog();
                                            if (mIsHidden) {
                                                mAlarmPromptSwitchStatus = (mAlarmPromptSwitchStatus + 1) % 2;
                                                setAlarmPromptSwitchBackground(mAlarmPromptSwitchStatus);
                                            }
                                            break;
                                    }
                                } else if (type == BaseData.TYPE_READ_WRITE_DEVICE_ARGS
                                        && function == BaseData.FUNCTION_READ_DEVICE_ARGS && first == BaseData.RESULT_QUERY) {
                                    getP().getDeviceArgsData(content);
                                }
                            } catch (Exception e) {
                                // Reached when the fourth part is not a number or when anything in
                                // the try block throws; for a read reply, only the raw fourth
                                // part, not the whole message, is then given to getDeviceArgsData.
                                content = arr[3];
                                if (type == BaseData.TYPE_READ_WRITE_DEVICE_ARGS
                                        && function == BaseData.FUNCTION_READ_DEVICE_ARGS) {
                                    getP().getDeviceArgsData(content);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * set AlarmPromptSwitch Background
     */
    public void setAlarmPromptSwitchBackground(int current) {
        // Also stores the value, so a caller passing the control fragment's state resyncs the
        // shared status as well as the drawable.
        mAlarmPromptSwitchStatus = current;
        mAlarmPromptSwitch.setBackgroundResource(current == 1 ? R.drawable.on : R.drawable.off);

    }

    @OnClick({R.id.reset_device_net, R.id.device_info, R.id.sensor_setting,
            R.id.alarm_setting, R.id.light_setting, R.id.monitor_record, R.id.device_delete,R.id.device_share})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.reset_device_net:
                // Restarts network setup for this product model; productModel may be null when the
                // fragment had no arguments.
                DeviceActiveProductActivity.start(getActivity(), 2, productModel);
                break;
            case R.id.device_info:
                Router.newIntent(context)
                        .to(DeviceInfoActivity.class)
                        .putString("product_type", "A")
                        .launch();
                break;
            case R.id.sensor_setting:
                MailPoint.savePageData(2, "Btn_Manage_Correct", "", deviceModelName,
                        System.currentTimeMillis(), 0);
                Router.newIntent(context)
                        .to(SensorSettingActivity.class)
                        .launch();
                break;
            case R.id.alarm_setting:
                MailPoint.savePageData(2, "Btn_Manage_AlarmRange", "", deviceModelName,
                        System.currentTimeMillis(), 0);
                Router.newIntent(context)
                        .to(AlarmSettingActivity.class)
                        .launch();
                break;
            case R.id.light_setting:
                MailPoint.savePageData(2, "Btn_Manage_Light", "", deviceModelName,
                        System.currentTimeMillis(), 0);
                SettingLightActivity.start(getActivity());
                break;
            case R.id.monitor_record:
                // Logs the same event name as the alarm switch, with the current on or off state,
                // before opening the record screen.
                MailPoint.savePageData(2, "Btn_Manage_Alarm", mAlarmPromptSwitchStatus == 1 ? "on" : "off", deviceModelName,
                        System.currentTimeMillis(), 0);
                Router.newIntent(context)
                        .to(MonitorRecordActivity.class)
                        .launch();
                break;
            case R.id.device_delete:
                showDeleteDeviceDialog();
                break;
            case R.id.device_share:
                Router.newIntent(context)
                        .to(DeviceShareActivity.class)
                        .launch();
                break;
            default:
                break;
        }
    }

    private void showDeleteDeviceDialog() {
        // First dialog of the delete flow: confirm leads to the anti-fake hint dialog when
        // antiFakeCodeid is set, otherwise straight to unbinding the device held in
        // Constants.childItem.
        mUnbindDeviceDialog = DialogUtil.dialogFlow(context, null,
                getString(R.string.delete_device_title),
                getString(R.string.delete_device_content),
                getString(R.string.confirm), getString(R.string.click_cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mUnbindDeviceDialog.dismiss();
                        if (!TextUtils.isEmpty(antiFakeCodeid)) {
                            showDeleteDeviceHintDialog();
                        } else {
                            getP().unbindDevice(Constants.childItem.getDid());
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mUnbindDeviceDialog.dismiss();
                    }
                });
    }

    private void showDeleteDeviceHintDialog() {
        // Second confirmation, shown only for devices with an anti-fake code; confirm unbinds and
        // cancel just closes it.
        mUnbindDeviceHintDialog = DialogUtil.dialogFlow(context, null,
                getString(R.string.delete_device_title),
                getString(R.string.antifakecode_hint),
                getString(R.string.confirm), getString(R.string.click_cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mUnbindDeviceHintDialog.dismiss();
                        getP().unbindDevice(Constants.childItem.getDid());
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mUnbindDeviceHintDialog.dismiss();
                    }
                });
    }

    public void intentToMainActivity() {
        Router.newIntent(context).to(MainActivity.class).launch();
    }

    /**
     * Reports a failed unbind as a short message with the delete_device_failed text through the
     * base fragment.
     */
    public void showUnbindFailure() {
        showTs(getString(R.string.delete_device_failed));
    }

}
