/*
 * Runs a GPS tracker's management screen: setting rows that open detail screens, four on/off
 * switches, a restart flow and a delete flow. A tapped switch flips its value in mGpsSettings and
 * its drawable at once, then sends a JSON command through the presenter. Device replies arrive on
 * the Rx bus as MessageContentEvent. A reply with val 1 saves the settings to the disk cache, and
 * any other val reverts the flip. Settings load from that cache on resume or are requested from
 * the presenter, and onDestroy releases the bus subscription, handler callbacks, dialogs and
 * timer.
 */
package com.brinetra.all.ui.device.fragment.iot.gps;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.google.gson.Gson;
import com.brinetra.all.R;
import com.brinetra.all.bus.MessageContentEvent;
import com.brinetra.all.present.device.fragment.iot.gps.GPSManageP;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.device.fragment.BaseDeviceManageFragment;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSBaseData;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSSettings;
import com.brinetra.all.util.Constants;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.Global;
import com.brinetra.all.util.MailPoint;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

public class GPSManageFragment extends BaseDeviceManageFragment<GPSManageP> {

    private static final String TAG = "GPSManageFragment";

    /**
     * Tags stored on the four switches so that the single mOnClickListener can tell which row was
     * tapped; the values must stay distinct.
     */
    private static final int SWITCH_VIEW_SHOCK_ALARM_TAG = 1;
    private static final int SWITCH_VIEW_LOW_ELECTRICITY_ALARM_TAG = 2;
    private static final int SWITCH_VIEW_OFFLINE_ALARM_TAG = 3;
    private static final int SWITCH_VIEW_RECORD_SETTING_TAG = 4;

    @BindView(R.id.collection)
    View mCollection;
    @BindView(R.id.theme_setting)
    View mThemeSetting;
    @BindView(R.id.electronic_fence)
    View mElectronicFence;
    @BindView(R.id.positioning_mode)
    View mPositioningMode;
    TextView mPositioningModeContent;
    @BindView(R.id.positioning_cycle)
    View mPositioningCycle;
    TextView mPositioningCycleContent;
    @BindView(R.id.upload_mode)
    View mUploadMode;
    TextView mUploadModeContent;
    @BindView(R.id.alarm_prompt)
    View mAlarmPrompt;
    @BindView(R.id.speeding_alarm)
    View mSpeedingAlarm;
    @BindView(R.id.shock_alarm)
    View mShockAlarm;
    /**
     * The on/off state is shown through the background drawable (R.drawable.on or off), not
     * through the Switch's checked state.
     */
    Switch mShockAlarmSwitch;
    @BindView(R.id.low_electricity_alarm)
    View mLowElectricityAlarm;
    Switch mLowElectricityAlarmSwitch;
    @BindView(R.id.offline_alarm)
    View mOfflineAlarm;
    Switch mOfflineAlarmSwitch;
    @BindView(R.id.record_setting)
    View mRecordSetting;
    Switch mRecordSettingSwitch;
    @BindView(R.id.device_restart)
    View mDeviceRestart;

    /**
     * Subscription to MessageContentEvent on the bus, opened in initData and disposed in
     * onDestroy.
     */
    private Disposable mSettingDispose;
    /**
     * Holds the most recent device reply; each bus event replaces it with a newly parsed object.
     */
    private GPSBaseData mGpsBaseData;
    private Gson mGson;
    private CountDownTimer countDownTimer;
    private Dialog mDeleteDeviceDialog;
    private Dialog mDeviceRestartDialog;
    private Handler mHandler;
    /**
     * Seconds left in the restart countdown; showDeviceRestartDialog sets it to 31 before the
     * first tick.
     */
    private int mLeftTime = 30;
    /**
     * Each run takes one second off the countdown. While time remains it reposts itself one second
     * later and updates the dialog text. When the count reaches 0 it closes the dialog. From 31
     * the immediate first run shows 30, and after 29 more one-second runs the text reads 1. The
     * next run brings it to 0 and closes the dialog, about 30 seconds after it opened.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mLeftTime--;
            if (mLeftTime > 0) {
                mHandler.postDelayed(this, 1000);
                mDeviceRestartTime.setText(String.format(getString(R.string.device_restart_left_time), mLeftTime));
            } else {
                if (mDeviceRestartDialog != null) {
                    mDeviceRestartDialog.dismiss();
                }
                // Clearing the reference lets showDeviceRestartDialog and onDestroy skip a dialog
                // that is already closed.
                mDeviceRestartDialog = null;
            }
        }
    };
    /**
     * Current device settings; 1 means on for the switch values. onResumeLazy can leave it null
     * when the cache is empty, and the click handlers check for null before using it.
     */
    private GPSSettings mGpsSettings;
    private Dialog dialog;
    private TextView mDeviceRestartTime;
    private Dialog mDeleteDeviceHintDialog;
    private Dialog mOpenRecordSwitchDialog;
    /**
     * Read from the "anti_fake_codeid" argument; a non-empty value adds a second confirmation
     * before the device is unbound.
     */
    private String antiFakeCodeid;
    private long startClicktime;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gps_manage;
    }

    /**
     * initViewContent runs first because it needs the bound row views. The empty GPSSettings is a
     * placeholder until onResumeLazy or setGpsSettings supplies real values. mHandler must exist
     * before the bus subscription starts, because an RST reply uses it.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null){
            antiFakeCodeid = getArguments().getString("anti_fake_codeid");
        }
        initViewContent();
        mGpsBaseData = new GPSBaseData();
        mGpsSettings = new GPSSettings();
        mGson = new Gson();
        mHandler = new Handler();
        registerSettingDispose();
    }

    /**
     * Each bus event is a JSON reply with a key and a val. For the four switch keys the click
     * handler has already flipped the value locally. A val of 1 saves the current settings, and
     * any other val flips the value back with (x + 1) % 2 and repaints the switch. Example: shock
     * alarm at 0, tap makes it 1, a reply of val 0 turns it back to 0.
     */
    private void registerSettingDispose() {
        mSettingDispose = BusProvider.getBus().toFlowable(MessageContentEvent.class).subscribe(new Consumer<MessageContentEvent>() {
            @Override
            public void accept(MessageContentEvent messageContentEvent) throws Exception {
                // Gson builds a new GPSBaseData from the event content, replacing the previous
                // reply.
                mGpsBaseData = mGson.fromJson(messageContentEvent.getContent(), GPSBaseData.class);
                String key = mGpsBaseData.getKey();
                int status = mGpsBaseData.getVal();

                switch (key) {
                    case "GON":
                        if (status == 1) {
                            getP().writeGpsSettingsToDiskLruCache(mGpsSettings);
                        } else {
                            mGpsSettings.setGon((mGpsSettings.getGon() + 1) % 2);
                            mShockAlarmSwitch.setBackgroundResource(mGpsSettings.getGon() == 1 ? R.drawable.on : R.drawable.off);
                        }
                        break;

                    case "BAT":
                        if (status == 1) {
                            getP().writeGpsSettingsToDiskLruCache(mGpsSettings);
                        } else {
                            mGpsSettings.setBat((mGpsSettings.getBat() + 1) % 2);
                            mLowElectricityAlarmSwitch.setBackgroundResource(mGpsSettings.getBat() == 1 ? R.drawable.on : R.drawable.off);
                        }
                        break;

                    case "offline":
                        if (status == 1) {
                            getP().writeGpsSettingsToDiskLruCache(mGpsSettings);
                        } else {
                            mGpsSettings.setOffline((mGpsSettings.getOffline() + 1) % 2);
                            mOfflineAlarmSwitch.setBackgroundResource(mGpsSettings.getOffline() == 1 ? R.drawable.on : R.drawable.off);
                        }
                        break;

                    // LOM and SPO are changed on other screens, so this screen's copy is flipped
                    // only on a val of 1 and then saved. Other vals are ignored, and nothing is
                    // repainted because neither has a switch here.
                    case "LOM":
                        if (status == 1) {
                            mGpsSettings.setLom((mGpsSettings.getLom() + 1) % 2);
                            getP().writeGpsSettingsToDiskLruCache(mGpsSettings);
                        }
                        break;

                    case "SPO":
                        if (status == 1) {
                            mGpsSettings.setSpo((mGpsSettings.getSpo() + 1) % 2);
                            getP().writeGpsSettingsToDiskLruCache(mGpsSettings);
                        }
                        break;

                    // Any RST reply, whatever its val, closes the pending dialog (dissDialog) and
                    // starts the 30-second restart countdown.
                    case "RST":
                        dissDialog();
                        showDeviceRestartDialog();
                        break;

                    case "recswitch":
                        if (status == 1) {
                            getP().writeGpsSettingsToDiskLruCache(mGpsSettings);
                        } else {
                            mGpsSettings.setRecSwitch((mGpsSettings.getRecSwitch() + 1) % 2);
                            mRecordSettingSwitch.setBackgroundResource(mGpsSettings.getRecSwitch() == 1 ? R.drawable.on : R.drawable.off);
                        }
                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * The disk cache comes first; if it holds nothing, the presenter is asked to fetch the
     * settings, and setGpsSettings later fills them in.
     */
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        mGpsSettings = getP().readGpsSettingsFromDiskLruCache();
        if (mGpsSettings != null) {
            setSwitchViewStatus();
        } else {
            getP().getGpsSettings();
        }
    }

    /**
     * Requires a non-null mGpsSettings; any value other than 1 is drawn as off.
     */
    private void setSwitchViewStatus() {
        mShockAlarmSwitch.setBackgroundResource(mGpsSettings.getGon() == 1 ? R.drawable.on : R.drawable.off);
        mLowElectricityAlarmSwitch.setBackgroundResource(mGpsSettings.getBat() == 1 ? R.drawable.on : R.drawable.off);
        mOfflineAlarmSwitch.setBackgroundResource(mGpsSettings.getOffline() == 1 ? R.drawable.on : R.drawable.off);
        mRecordSettingSwitch.setBackgroundResource(mGpsSettings.getRecSwitch() == 1 ? R.drawable.on : R.drawable.off);
    }

    @Override
    public GPSManageP newP() {
        return new GPSManageP();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records when the screen was last resumed.
        startClicktime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Each row is an included layout with tv_title, tv_content, underline, arrow_right and
     * switch_view. Titles are set here. Underlines are hidden on the theme, upload mode, record
     * and restart rows. Arrows are hidden on the four switch rows and the restart row.
     */
    private void initViewContent() {
        ((TextView) mCollection.findViewById(R.id.tv_title)).setText(R.string.gps_manage_collection);
        ((TextView) mThemeSetting.findViewById(R.id.tv_title)).setText(R.string.gps_manage_theme_setting);
        mThemeSetting.findViewById(R.id.underline).setVisibility(View.INVISIBLE);
        ((TextView) mElectronicFence.findViewById(R.id.tv_title)).setText(R.string.gps_manage_electronic_fence);
        ((TextView) mPositioningMode.findViewById(R.id.tv_title)).setText(R.string.gps_manage_positioning_mode);
        ((TextView) mPositioningCycle.findViewById(R.id.tv_title)).setText(R.string.gps_manage_positioning_cycle);
        ((TextView) mUploadMode.findViewById(R.id.tv_title)).setText(R.string.gps_manage_upload_mode);
        mUploadMode.findViewById(R.id.underline).setVisibility(View.INVISIBLE);
        ((TextView) mAlarmPrompt.findViewById(R.id.tv_title)).setText(R.string.gps_manage_alarm_prompt);
        ((TextView) mSpeedingAlarm.findViewById(R.id.tv_title)).setText(R.string.gps_manage_speeding_alarm);
        ((TextView) mShockAlarm.findViewById(R.id.tv_title)).setText(R.string.gps_manage_shock_alarm);
        mShockAlarm.findViewById(R.id.arrow_right).setVisibility(View.GONE);
        ((TextView) mLowElectricityAlarm.findViewById(R.id.tv_title)).setText(R.string.gps_manage_low_electricity_alarm);
        mLowElectricityAlarm.findViewById(R.id.arrow_right).setVisibility(View.GONE);
        ((TextView) mOfflineAlarm.findViewById(R.id.tv_title)).setText(R.string.gps_manage_offline_alarm);
        mOfflineAlarm.findViewById(R.id.arrow_right).setVisibility(View.GONE);
        ((TextView) mRecordSetting.findViewById(R.id.tv_title)).setText(R.string.gps_manage_record_setting);
        mRecordSetting.findViewById(R.id.arrow_right).setVisibility(View.GONE);
        mRecordSetting.findViewById(R.id.underline).setVisibility(View.INVISIBLE);
        ((TextView) mDeviceRestart.findViewById(R.id.tv_title)).setText(R.string.gps_manage_device_restart);
        mDeviceRestart.findViewById(R.id.underline).setVisibility(View.INVISIBLE);
        mDeviceRestart.findViewById(R.id.arrow_right).setVisibility(View.GONE);

        mPositioningModeContent = (TextView) mPositioningMode.findViewById(R.id.tv_content);
        mPositioningCycleContent = (TextView) mPositioningCycle.findViewById(R.id.tv_content);
        mUploadModeContent = (TextView) mUploadMode.findViewById(R.id.tv_content);

        // Each of the four switches is made visible, tagged, and given the same click listener.
        mShockAlarmSwitch = (Switch) mShockAlarm.findViewById(R.id.switch_view);
        mShockAlarmSwitch.setVisibility(View.VISIBLE);
        mShockAlarmSwitch.setTag(SWITCH_VIEW_SHOCK_ALARM_TAG);
        mShockAlarmSwitch.setOnClickListener(mOnClickListener);

        mLowElectricityAlarmSwitch = (Switch) mLowElectricityAlarm.findViewById(R.id.switch_view);
        mLowElectricityAlarmSwitch.setVisibility(View.VISIBLE);
        mLowElectricityAlarmSwitch.setTag(SWITCH_VIEW_LOW_ELECTRICITY_ALARM_TAG);
        mLowElectricityAlarmSwitch.setOnClickListener(mOnClickListener);

        mOfflineAlarmSwitch = (Switch) mOfflineAlarm.findViewById(R.id.switch_view);
        mOfflineAlarmSwitch.setVisibility(View.VISIBLE);
        mOfflineAlarmSwitch.setTag(SWITCH_VIEW_OFFLINE_ALARM_TAG);
        mOfflineAlarmSwitch.setOnClickListener(mOnClickListener);

        mRecordSettingSwitch = (Switch) mRecordSetting.findViewById(R.id.switch_view);
        mRecordSettingSwitch.setVisibility(View.VISIBLE);
        mRecordSettingSwitch.setTag(SWITCH_VIEW_RECORD_SETTING_TAG);
        mRecordSettingSwitch.setOnClickListener(mOnClickListener);
    }

    /**
     * The handler acts only on switch_view clicks after settings exist. A flip with (x + 1) % 2
     * turns 0 into 1 and 1 into 0. The handler logs the new state, repaints, and sends the
     * command. The value changes before any reply, and the bus handler confirms or reverts it.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.switch_view && mGpsSettings != null) {
                int status;
                switch ((int) v.getTag()) {
                    case SWITCH_VIEW_SHOCK_ALARM_TAG:
                        status = (mGpsSettings.getGon() + 1) % 2;
                        mGpsSettings.setGon(status);
                        // 震动报警,打点:开关关闭-off,开关打开-on
                        MailPoint.savePageData(2, "Btn_Manage_SharkAlarmSwitch", status== 1 ? "on" : "off", Global.productModel, System.currentTimeMillis(), 0L);
                        mShockAlarmSwitch.setBackgroundResource(status == 1 ? R.drawable.on : R.drawable.off);
                        getP().sendCommand(createCommand("GON", status));
                        break;

                    case SWITCH_VIEW_LOW_ELECTRICITY_ALARM_TAG:
                        status = (mGpsSettings.getBat() + 1) % 2;
                        // 低电量报警，打点：开关关闭-off，开关打开-on
                        MailPoint.savePageData(2, "Btn_Manage_LowQuantityAlarmSwitch", status == 1 ? "on" : "off", Global.productModel, System.currentTimeMillis(), 0L);
                        mGpsSettings.setBat(status);
                        mLowElectricityAlarmSwitch.setBackgroundResource(status == 1 ? R.drawable.on : R.drawable.off);
                        getP().sendCommand(createCommand("BAT", status));
                        break;

                    case SWITCH_VIEW_OFFLINE_ALARM_TAG:
                        status = (mGpsSettings.getOffline() + 1) % 2;
                        // 离线报警，打点：开关关闭-off，开关打开-on
                        MailPoint.savePageData(2, "Btn_Manage_OfflineAlarmSwitch", status == 1 ? "on" : "off", Global.productModel, System.currentTimeMillis(), 0L);
                        mGpsSettings.setOffline(status);
                        mOfflineAlarmSwitch.setBackgroundResource(status == 1 ? R.drawable.on : R.drawable.off);
                        getP().sendCommand(createCommand("offline", status));
                        break;

                    // Turning recording on from 0 first needs a one-time warning to be accepted,
                    // remembered in SharedPref under "is_show_recode_window_device". Turning it
                    // off skips the warning.
                    case SWITCH_VIEW_RECORD_SETTING_TAG:
                        if (mGpsSettings.getRecSwitch() == 0) {
                            boolean is_show_recode_window = SharedPref.getInstance(getActivity()).getBoolean("is_show_recode_window_device", false);
                            if (!is_show_recode_window) {
                                showOpenRecordSwitchDialog();
                            } else {
                                openRecode();
                            }
                        } else {
                            status = (mGpsSettings.getRecSwitch() + 1) % 2;
                            // 录音设置，打点：开关关闭-off，开关打开-on
                            MailPoint.savePageData(2, "Btn_Manage_RecordSwitch", status == 1 ? "on" : "off", Global.productModel, System.currentTimeMillis(), 0L);
                            mGpsSettings.setRecSwitch(status);
                            mRecordSettingSwitch.setBackgroundResource(status == 1 ? R.drawable.on : R.drawable.off);
                            getP().sendCommand(createCommand("recswitch", status));
                        }
                        break;

                    default:
                        break;
                }
            }
        }
    };

    /**
     * Most rows log a page event and open their detail activity. The positioning mode, cycle,
     * upload and speeding rows pass current values (lom, sam, pos, and spo/nos/tos) and do nothing
     * while the settings are null.
     */
    @OnClick({R.id.collection, R.id.theme_setting, R.id.electronic_fence, R.id.positioning_mode, R.id.positioning_cycle, R.id.upload_mode, R.id.alarm_prompt, R.id.speeding_alarm, R.id.device_restart, R.id.device_info, R.id.device_share, R.id.device_delete})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.collection:
                // 收藏，打点：无参
                MailPoint.savePageData(2, "Btn_Manage_Collect", "", Global.productModel, System.currentTimeMillis(), 0L);
                Router.newIntent(context).to(GPSCollectionActivity.class).launch();
                break;

            case R.id.theme_setting:
                // 主题设置，打点：无参
                MailPoint.savePageData(2, "Btn_Manage_Topic", "", Global.productModel, System.currentTimeMillis(), 0L);
                Router.newIntent(context).to(GPSThemeSettingActivity.class).launch();
                break;

            case R.id.electronic_fence:
                // 电子围栏，打点：无参
                MailPoint.savePageData(2, "Btn_Manage_Fence", "", Global.productModel, System.currentTimeMillis(), 0L);
                // The fence screen is opened with isManage set to true, and an analytics event is
                // also sent when the fragment is attached to an activity.
                Router.newIntent(context).to(GPSElectronicFenceActivity.class).putBoolean("isManage", true).launch();
                if (getActivity() != null) {
                    MobclickAgent.onEvent(getActivity(), "gps_click_fence");
                }
                break;

            case R.id.positioning_mode:
                // 定位模式，打点：无参
                MailPoint.savePageData(2, "Btn_Manage_LocationMode", "", Global.productModel, System.currentTimeMillis(), 0L);
                if (mGpsSettings != null) {
                    Router.newIntent(context).to(GPSPositioningModeActivity.class).putInt("positioning_mode", mGpsSettings.getLom()).launch();
                }
                break;

            case R.id.positioning_cycle:
                // 定位周期，打点：无参
                MailPoint.savePageData(2, "Btn_Manage_LocationCycle", "", Global.productModel, System.currentTimeMillis(), 0L);
                if (mGpsSettings != null) {
                    Router.newIntent(context).to(GPSPositioningCycleActivity.class).putInt("positioning_cycle", mGpsSettings.getSam()).launch();
                }
                break;

            case R.id.upload_mode:
                // 上传模式，打点：无参
                MailPoint.savePageData(2, "Btn_Manage_UploadMode", "", Global.productModel, System.currentTimeMillis(), 0L);
                if (mGpsSettings != null) {
                    Router.newIntent(context).to(GPSUploadModeActivity.class).putInt("upload_mode", mGpsSettings.getPos()).launch();
                }
                break;

            case R.id.alarm_prompt:
                // 报警提示，打点：无参
                MailPoint.savePageData(2, "Btn_Manage_AlarmMode", "", Global.productModel, System.currentTimeMillis(), 0L);
                Router.newIntent(context).to(GPSAlarmPromptActivity.class).launch();
                break;

            case R.id.speeding_alarm:
                // 超速报警范围，打点：无参
                MailPoint.savePageData(2, "Btn_Manage_HighSpeedRange", "", Global.productModel, System.currentTimeMillis(), 0L);
                if (mGpsSettings != null) {
                    Router.newIntent(context).to(GPSSpeedingAlarmActivity.class).putInt("spo", mGpsSettings.getSpo()).putInt("nos", mGpsSettings.getNos()).putInt("tos", mGpsSettings.getTos()).launch();
                }
                break;

            case R.id.device_restart:
                // 设备重启，打点：无参
                MailPoint.savePageData(2, "Btn_Manage_Reboot", "", Global.productModel, System.currentTimeMillis(), 0L);
                // Asks for confirmation first; the countdown starts only when the device's RST
                // reply arrives on the bus.
                showDeviceRestart();
                break;

            case R.id.device_info:
                // The info, share and delete rows hand off to helpers from
                // BaseDeviceManageFragment.
                intentToDeviceInfoActivity("A");
                break;

            case R.id.device_share:
                intentToDeviceShareActivity();
                break;

            case R.id.device_delete:
                showDeleteDeviceDialogInSub();
                break;

            default:
                break;
        }
    }

    /**
     * The confirmation dialog is built once and reused. Confirming sends RST with val 1, and the
     * isShowing check keeps the dialog from being shown twice.
     */
    private void showDeviceRestart() {
        if (dialog == null) {
            dialog = DialogUtil.dialogFlow(context, null, "设备重启", "您的设备预计将在30秒后重启，在此期间您将无法操控您的设备", "确定", "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getP().sendCommand(createCommand("RST", 1));
                    dialog.dismiss();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * One ten-second timer is created lazily and restarted on each call; its ticks do nothing.
     * When it finishes, it acts only if the dialog is still showing, meaning no reply closed it in
     * time. It then closes the dialog and shows a timeout message.
     */
    public void showTimerDialog() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(10000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    if (isShowDialog()) {
                        dissDialog();
                        showTs("操作超时，请检查您设备的状态");
                    }
                }
            };
        }
        countDownTimer.start();
    }

    /**
     * Removing the pending runnable and closing any earlier dialog stops two countdowns from
     * running at once. A fresh dialog is built each time. It can be cancelled with back but not by
     * touching outside it, and posting the runnable at once shows the first tick straight away.
     */
    private void showDeviceRestartDialog() {
        mHandler.removeCallbacks(mRunnable);
        if (mDeviceRestartDialog != null) {
            mDeviceRestartDialog.dismiss();
        }
        mLeftTime = 31;
        mDeviceRestartDialog = new Dialog(context, R.style.myDialog);
        mDeviceRestartDialog.setContentView(R.layout.dialog_device_restart);
        mDeviceRestartTime = (TextView) mDeviceRestartDialog.findViewById(R.id.time);
        mDeviceRestartTime.setText(String.format(getString(R.string.device_restart_left_time), mLeftTime));
        mDeviceRestartDialog.setCanceledOnTouchOutside(false);
        mDeviceRestartDialog.setCancelable(true);
        mDeviceRestartDialog.show();
        mHandler.post(mRunnable);
    }

    /**
     * After the first confirmation, a non-empty antiFakeCodeid shows a second hint dialog before
     * unbinding. Otherwise the device with Constants.childItem's id is unbound directly.
     */
    private void showDeleteDeviceDialogInSub() {
        mDeleteDeviceDialog = showDeleteDeviceDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeleteDeviceDialog.dismiss();

                if (!TextUtils.isEmpty(antiFakeCodeid)){
                    showSeleteDeviceHintDialog(getString(R.string.antifakecode_hint));
                }else {
                    getP().unbindDevice(Constants.childItem.getDid());
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeleteDeviceDialog.dismiss();
            }
        });
    }

    /**
     * The parameter carries the hint text, which the caller passes as the antifakecode_hint
     * string, not the stored id. Confirming unbinds the device.
     */
    private void showSeleteDeviceHintDialog(String antiFakeCodeid){
        mDeleteDeviceHintDialog = showDeleteDeviceDialog(antiFakeCodeid, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeleteDeviceHintDialog.dismiss();
                getP().unbindDevice(Constants.childItem.getDid());
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeleteDeviceHintDialog.dismiss();
            }
        });
    }

    public void intentToMainActivity() {
        Router.newIntent(context).to(MainActivity.class).launch();
    }

    public void showUnbindFailure() {
        showTs(getString(R.string.delete_device_failed));
    }

    private void showOpenRecordSwitchDialog() {
        DialogUtil.showWarnDialog(getActivity(),getString(R.string.warn_recode_tips), getString(R.string.check_recode_tips), new DialogUtil.OnDialogBtnClickedListener() {
            @Override
            public void onOkClicked() {
                SharedPref.getInstance(getActivity()).putBoolean("is_show_recode_window_device", true);
                openRecode();
            }
        });
    }

    /**
     * Flips the record value and sends "recswitch"; the bus reply then confirms or reverts the
     * change.
     */
    private void openRecode(){
        int status = (mGpsSettings.getRecSwitch() + 1) % 2;
        mGpsSettings.setRecSwitch(status);
        mRecordSettingSwitch.setBackgroundResource(status == 1 ? R.drawable.on : R.drawable.off);
        getP().sendCommand(createCommand("recswitch", status));
    }

    /**
     * Builds the JSON by string concatenation, so the key is inserted unescaped and must not
     * contain quotes. The time is in whole seconds, cast to int. Example: key "GON", value 1, at
     * 1,234,567,890 ms gives {"key":"GON","val":1,"time":1234567}.
     */
    private String createCommand(String key, int value) {
        return "{\"key\":\"" + key + "\",\"val\":" + value + ",\"time\":" + (int) (System.currentTimeMillis() / 1000) + "}";
    }

    /**
     * Replaces the settings and repaints the four switches, so the argument must not be null.
     */
    public void setGpsSettings(GPSSettings gpsSettings) {
        mGpsSettings = gpsSettings;
        setSwitchViewStatus();
    }

    /**
     * Disposes the bus subscription before teardown so later replies don't touch destroyed views.
     * Clears every pending handler callback, including the countdown runnable. Closes the open
     * dialogs and cancels the timeout timer before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        unSubscribeRxBus(mSettingDispose);
        mHandler.removeCallbacksAndMessages(null);
        if (mDeleteDeviceDialog != null) {
            if (mDeleteDeviceDialog.isShowing()) {
                mDeleteDeviceDialog.dismiss();
            }
            mDeleteDeviceDialog = null;
        }
        if (mDeviceRestartDialog != null) {
            if (mDeviceRestartDialog.isShowing()) {
                mDeviceRestartDialog.dismiss();
            }
            mDeviceRestartDialog = null;
        }
        if (mOpenRecordSwitchDialog != null) {
            if (mOpenRecordSwitchDialog.isShowing()) {
                mOpenRecordSwitchDialog.dismiss();
            }
            mOpenRecordSwitchDialog = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }


}
