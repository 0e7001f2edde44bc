/*
 * Drives a device management screen with three rows: device info, a row whose labels are set to
 * firmware update text, and device removal. initData reads the fragment arguments and then sets
 * the row labels. This needs mDeviceInfo and mAlarmPrompt to be bound first. Info and firmware
 * clicks open their activities with product_type "A". A firmware click is refused when
 * ConfigUtil.isOffline is 0. Removal goes through one or two confirmation dialogs before the
 * presenter's unbindDevice is called. The public methods at the end let other code navigate to
 * MainActivity, store a status value or show the unbind failure message.
 */
package com.brinetra.all.ui.device.fragment.iot.caps400;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseFragment;
import com.brinetra.all.present.device.fragment.iot.caps400.Caps400WifiManageP;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.airCleaner.FirmwareUpdateActivity;
import com.brinetra.all.ui.device.DeviceInfoActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.Constants;
import com.brinetra.all.util.DialogUtil;

import io.reactivex.rxjava3.disposables.Disposable;

public class CAPS400WifiManageFragment extends BaseFragment<Caps400WifiManageP> {

    private static final String TAG = CAPS400WifiManageFragment.class.getSimpleName();
    @BindView(R.id.device_info)
    View mDeviceInfo;
    @BindView(R.id.alarm_prompt)
    View mAlarmPrompt;
    private Switch mAlarmPromptSwitch;
    private Dialog mUnbindDeviceDialog;
    private Dialog mUnbindDeviceHintDialog;

    /**
     * Static, so one value is shared by every instance and outlives this fragment; only
     * setAlarmPromptSwitchBackground writes it here.
     */
    public static int mAlarmPromptSwitchStatus = 0;

    private Disposable mMessageContentDisposable;

    private boolean mIsHidden;

    /**
     * Refreshed with the current time in milliseconds on every onResume.
     */
    private long startClicktime;
    /**
     * A non-empty value adds a second confirmation dialog before the device is unbound.
     */
    private String antiFakeCodeid;
    private String productModel;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without arguments both fields stay null, and a null antiFakeCodeid counts as empty in
        // the removal flow.
        if (getArguments() != null) {
            antiFakeCodeid = getArguments().getString("anti_fake_codeid");
            productModel = getArguments().getString("product_model");
        }
        // Dereferences mDeviceInfo and mAlarmPrompt, so it throws a NullPointerException if the
        // views are not bound yet.
        initSettingItemTitle();
    }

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
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mIsHidden = hidden;
    }

    @Override
    public Caps400WifiManageP newP() {
        return new Caps400WifiManageP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_caps400_wifi_manage;
    }

    @Override
    protected void onDestoryLazy() {
        // Releases the RxBus subscription before the base class tears down.
        unSubscribeRxBus(mMessageContentDisposable);
        super.onDestoryLazy();
    }


    private void initSettingItemTitle() {
        // Both rows contain a tv_title, so each lookup is scoped to its row view rather than to
        // the fragment root.
        TextView deviceInfoTitle = (TextView) mDeviceInfo.findViewById(R.id.tv_title);
        TextView alarmPromptTitle = (TextView) mAlarmPrompt.findViewById(R.id.tv_title);
        TextView alarmPromptcontent = (TextView) mAlarmPrompt.findViewById(R.id.tv_content);
        deviceInfoTitle.setText(R.string.setting_item_device_info);
        // The alarm_prompt row is relabelled here, and clicking it opens FirmwareUpdateActivity.
        alarmPromptTitle.setText(R.string.firmware_update);
        alarmPromptcontent.setText(R.string.my_self_settings);
        alarmPromptcontent.setVisibility(View.VISIBLE);
    }


    @OnClick({R.id.alarm_prompt, R.id.device_delete, R.id.device_info})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.device_delete:
                showDeleteDeviceDialog();
                break;
            case R.id.alarm_prompt:
                // When isOffline is 0, only a toast is shown and the break skips navigation.
                if (ConfigUtil.isOffline == 0) {
                    showTs("设备已离线");
                    break;
                }
                Router.newIntent(context).to(FirmwareUpdateActivity.class).putString("product_type", "A").launch();
                break;
            case R.id.device_info:
                Router.newIntent(context).to(DeviceInfoActivity.class)
                        .putString("product_type", "A")
                        .launch();
                break;
        }
    }


    private void showDeleteDeviceDialog() {
        // The dialog is kept in a field because the button lambdas must dismiss it. Confirming
        // either opens the hint dialog or unbinds straight away.
        mUnbindDeviceDialog = DialogUtil.dialogFlow(context, null,
                getString(R.string.delete_device_title), getString(R.string.delete_device_content),
                getString(R.string.confirm), getString(R.string.click_cancel), v -> {
                    mUnbindDeviceDialog.dismiss();
                    // Example: with antiFakeCodeid "X" the hint dialog appears, and unbinding
                    // waits for a second confirm. With null or "" the unbind runs at once.
                    if (!TextUtils.isEmpty(antiFakeCodeid)) {
                        showDeleteDeviceHintDialog();
                    } else {
                        // The device id comes from the shared Constants.childItem, not from this
                        // fragment's arguments.
                        getP().unbindDevice(Constants.childItem.getDid());
                    }

                }, v -> {
                    mUnbindDeviceDialog.dismiss();
                });
    }


    private void showDeleteDeviceHintDialog() {
        mUnbindDeviceHintDialog = DialogUtil.dialogFlow(context, null,
                getString(R.string.delete_device_title), getString(R.string.antifakecode_hint),
                getString(R.string.confirm), getString(R.string.click_cancel), v -> {
                    mUnbindDeviceHintDialog.dismiss();
                    getP().unbindDevice(Constants.childItem.getDid());
                }, v -> {
                    mUnbindDeviceHintDialog.dismiss();
                });
    }


    public void intentToMainActivity() {
        Router.newIntent(context).to(MainActivity.class)
                .launch();
    }

    public void setAlarmPromptSwitchBackground(int current) {
        // Only stores the value in the static field; no view is updated here.
        mAlarmPromptSwitchStatus = current;
    }

    public void showUnbindFailure() {
        showTs(getString(R.string.delete_device_failed));
    }

}
