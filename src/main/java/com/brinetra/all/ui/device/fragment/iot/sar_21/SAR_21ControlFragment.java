/*
 * Drives the control screen for SAR-21 Bluetooth fragrance sprayers. It scans for a device whose
 * name contains "SAR-21", connects to the latest match, subscribes to its read characteristic and
 * shows each incoming packet as battery, spray timings, spray count and a remaining-days estimate.
 * User actions arrive two ways: the scene buttons and interval picker on this screen, and
 * app-internal broadcasts asking for a spray, a count reset, new start times or a new code. Each
 * action becomes a command that ConnectUtil builds from the last read verification code, and the
 * presenter writes it. System Bluetooth broadcasts and the connection callback keep the connected
 * view and the shared "sar21_is_connect" flag in step, and a dropped SAR-21 link or an empty scan
 * starts a new scan. initData must run first to create the stores, receivers and handler the
 * callbacks use, and onDestroy undoes those registrations and drops the link.
 */
package com.brinetra.all.ui.device.fragment.iot.sar_21;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Build;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.qqtheme.framework.widget.WheelView;

import com.google.gson.Gson;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.utils.ByteUtils;
import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.base.BaseFragment;
import com.brinetra.all.bluetooth.BluetoothCallback;
import com.brinetra.all.bluetooth.BluetoothConnectStateCallBack;
import com.brinetra.all.bluetooth.BluetoothDataInfoCallBack;
import com.brinetra.all.bluetooth.BluetoothUtil;
import com.brinetra.all.bluetooth.ConnectUtil;
import com.brinetra.all.bluetooth.Constants;
import com.brinetra.all.popwindow.CommonPopupWindow;
import com.brinetra.all.present.device.fragment.iot.sar_21.SAR_21ControlP;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.util.ListDataSave;
import com.brinetra.all.util.LogUtils;
import com.brinetra.all.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment bound to the SAR_21ControlP presenter; getP() supplies it for the device writes, the
 * scene lookup and the day estimate below.
 */
public class SAR_21ControlFragment extends BaseFragment<SAR_21ControlP> {

    private String           TAG             = SAR_21ControlFragment.class.getSimpleName();
    @BindView(R.id.iv_wc) ImageView    ivWc;
    @BindView(R.id.iv_home) ImageView    ivHome;
    @BindView(R.id.iv_work) ImageView    ivWork;
    @BindView(R.id.iv_custom) ImageView    ivCustom;

    @BindView(R.id.tv_day_time_min) TextView     tvDayTimeMin;
    @BindView(R.id.tv_night_time_min) TextView     tvNightTimeMin;
    @BindView(R.id.tv_fragrnt_spray) TextView     tvFragrntSpray;
    @BindView(R.id.tv_replace_water) TextView     tvReplaceWater;
    @BindView(R.id.tv_replace) TextView     tvReplace;
    @BindView(R.id.iv_electric) ImageView    ivElectric;
    @BindView(R.id.tv_electric) TextView     tvElectric;
    @BindView(R.id.ll_content_view) LinearLayout llContentView;
    @BindView(R.id.tv_buletooth_hint) TextView     tvBuletoothHint;
    @BindView(R.id.rl_bul_view) RelativeLayout rlBulView;
    @BindView(R.id.ll_device_connect) LinearLayout llDeviceConnect;

    /**
     * Saved address list, read under ListDataSave.SAR21_ADDRESS_LIST by
     * initIsShowVerificationDialog to decide whether an address still needs the code dialog.
     */
    public  ListDataSave    dataListSave;
    /**
     * Assigned only by initIsShowVerificationDialog, to the address of the device it was given.
     */
    public  String          deviceAddress;
    private BluetoothHandler                bluetoothHandler;
    /**
     * Scan results for the current search; onSearchStop treats an empty list as "nothing found"
     * and schedules a rescan, and onDestroy clears it.
     */
    private List<BluetoothDevice> bluetoothDevices = new ArrayList<>();
    /**
     * Stays -1 until the first packet arrives, then holds the code from entry 1 of the latest
     * packet. Every ConnectUtil command builder here is passed this value, and the rename on
     * connect waits while it is still -1.
     */
    public  int     verificationCode = -1;
    /**
     * Pending-rename flag, cleared as soon as the rename command has been written, so each connect
     * sends the rename at most once.
     */
    private boolean isNewDevice      = false;
    /**
     * Follows the link state reported by bluetoothConnectStateCallBack, separate from the
     * preference flag that isConnectView writes.
     */
    private boolean isBluetoothConnect;
    /**
     * Local copy of the device's count, raised or zeroed here right after a command so the label
     * changes before the next packet, which then overwrites it.
     */
    private int    fragrantSprayCount;    //喷香次数
    private static final int BLUETOOTH_SCAN_DURATION = 10 * 1000;//搜索设备时长：10s
    /**
     * Passed with the 10 s duration to startSearchBleDevice; a rescan after an empty result is
     * started by BluetoothHandler.
     */
    private static final int BLUETOOTH_SCAN_TIMES    = 1;
    private static final int NO_SEARCH_BLUETOOTH_DEVICE = 4001;//未搜索到蓝牙设备消息
    /**
     * The latest interval picker; each showSeleceteTimeDialog call replaces it, and its confirm
     * and cancel buttons dismiss it.
     */
    private CommonPopupWindow selecteTimePopupView;    //选择喷雾周期

    @Override
    public int getLayoutId() {
        return R.layout.sar_21_control_layout;
    }

    @Override
    public SAR_21ControlP newP() {
        return new SAR_21ControlP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        dataListSave = new ListDataSave(getActivity(), "sar_21_device_address");
        requestBluetoothOpen();
        registerBoradcastReceiver();
        bluetoothHandler = new BluetoothHandler();
        // Connect and disconnect events from BluetoothUtil arrive through this callback; it is the
        // only place the read subscription is made, so without it no packet reaches onResponse.
        BluetoothUtil.getInstance().setOnBluetoothConnectCallBack(bluetoothConnectStateCallBack);
        BluetoothUtil.getInstance().registerBluetoothStateListener();
        initSetDayText(false, "--");
        isConnectView(false);
    }

    /**
     * 连接
     */
    private BluetoothConnectStateCallBack bluetoothConnectStateCallBack = new BluetoothConnectStateCallBack() {
        @Override
        public void onConnect(String msg) {
            LogUtils.d(TAG, "连接成功--->" + msg);
            isBluetoothConnect = true;
            // Subscribes to the read characteristic of the SAR21 service; each notification then
            // lands in bluetoothDataInfoCallBack.onResponse.
            BluetoothUtil.getInstance().registerRead(Constants.SAR21_UUID_SERVICE, Constants.SAR21_UUID_READ, 1, bluetoothDataInfoCallBack);
        }

        @Override
        public void onDisconnect() {
            LogUtils.d(TAG, "连接断开/失败");
            isBluetoothConnect = false;
            // The notification is stopped before rescanning, so a later connect registers a fresh
            // one through onConnect.
            BluetoothUtil.getInstance().stopNotify(Constants.SAR21_UUID_SERVICE, Constants.SAR21_UUID_READ);
            searchBluetoothDevice();
        }

        @Override
        public void onConnectFailure() {
        }
    };

    /**
     * 读取数据回调
     */
    private BluetoothDataInfoCallBack bluetoothDataInfoCallBack = new BluetoothDataInfoCallBack() {
        @Override
        public void onSendData(int status, int failedReason) {
        }

        @Override
        public void onResponse(int status, int flag, byte[] data) {
            // Packet layout as read below: after conversion to a string and
            // StringUtil.getStrList(…, 2), entry 1 is the code, 2 the battery, 3 and 4 the day and
            // night start times, 5 and 6 the day and night intervals in minutes, and 8 the spray
            // count. Each entry goes through ConnectUtil.getIbsHexData, and entries 0 and 7 are
            // not read. The list needs at least nine entries or get(8) throws.
            String       strData = ByteUtils.byteToString(data);
            List<String> strList = StringUtil.getStrList(strData, 2);
            LogUtils.d(TAG, "read----->" + new Gson().toJson(strList).toString());
            verificationCode = ConnectUtil.getIbsHexData(strList.get(1));
            LogUtils.d(TAG, "read--获取到的2位校验码--->" + verificationCode);
            // The code goes to the presenter on every packet, before the rename and before any
            // other write this method triggers.
            getP().sarWriteFat(verificationCode);
            // A new device linked before its first packet is renamed once the code is known.
            if (isNewDevice) {
                isNewDevice = false;
                getP().sar21WriteDevice(ConnectUtil.getSAR21upName(verificationCode));
            }
            int electriccity = ConnectUtil.getIbsHexData(strList.get(2));
            // The presenter turns the battery value into both the icon and the label.
            getP().initElectricQuantity(ivElectric, tvElectric, electriccity);
            int dayTimeStart   = ConnectUtil.getIbsHexData(strList.get(3));
            int nightTimeStart = ConnectUtil.getIbsHexData(strList.get(4));
            // Stored under the same keys the day_time_start broadcast writes, so the saved values
            // follow whichever came last.
            SharedPref.getInstance(getActivity()).putInt("day_start_time", dayTimeStart);
            SharedPref.getInstance(getActivity()).putInt("nigth_start_time", nightTimeStart);
            int dayMinut   = ConnectUtil.getIbsHexData(strList.get(5));
            int nightMinut = ConnectUtil.getIbsHexData(strList.get(6));
            // The device's count replaces whatever the spray and clean broadcasts set locally.
            fragrantSprayCount = ConnectUtil.getIbsHexData(strList.get(8));
            if (tvFragrntSpray != null) {
                tvFragrntSpray.setText(String.valueOf(fragrantSprayCount));
            }
            initSetTime(dayMinut, nightMinut);
            // For scene indices 0 to 2, initButtomSelecte also writes that scene's preset
            // intervals back to the device and overwrites the labels just set; index 3 only
            // changes icons.
            int sceneType = getP().getSceneType(dayMinut, nightMinut);
            initButtomSelecte(sceneType);
            // The estimate uses the fixed 2000 together with the spray count, start times and
            // intervals. The replace button shows when the result is 15 or less, for example 12
            // shows it and 20 hides it, and the number appears in the sar21_hint_15 text either
            // way.
            int yue_day = getP().getDayCount(2000, fragrantSprayCount, nightTimeStart, dayTimeStart, nightMinut, dayMinut);
            initSetDayText(yue_day > 15 ? false : true, String.valueOf(yue_day));
        }
    };


    /**
     * 注册的蓝牙广播
     */
    private void registerBoradcastReceiver() {
        // Without a host activity nothing is registered and no scan starts.
        if (getActivity() == null)
            return;
        IntentFilter stateChangeFilter       = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        IntentFilter connectFilter           = new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED);
        IntentFilter disconnectFilter        = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        // All four app actions begin with a space; a sender must use the identical string, leading
        // space included, or the filter will not match.
        IntentFilter connectDeviceFilter     = new IntentFilter(" com.brinetra.all.ui.device.fragment.iot.sar21.Air_injection");
        IntentFilter clearDataFilter         = new IntentFilter(" com.brinetra.all.ui.device.fragment.iot.sar21.clean");
        IntentFilter sprayTimeDataFilter     = new IntentFilter(" com.brinetra.all.ui.device.fragment.iot.sar21.day_time_start");
        IntentFilter verificationCodeFilter  = new IntentFilter(" com.brinetra.all.ui.device.fragment.iot.sar21.verification_code");
        // One receiver serves all three system Bluetooth actions and uses the plain overload,
        // while the app actions go through registerAppReceiver.
        getActivity().registerReceiver(stateChangeReceiver, stateChangeFilter);
        getActivity().registerReceiver(stateChangeReceiver, connectFilter);
        getActivity().registerReceiver(stateChangeReceiver, disconnectFilter);
        registerAppReceiver(settingBluetoothDevice, connectDeviceFilter);
        registerAppReceiver(settingBluetoothDevice, clearDataFilter);
        registerAppReceiver(settingBluetoothDevice, sprayTimeDataFilter);
        registerAppReceiver(settingBluetoothDevice, verificationCodeFilter);
        // The scan starts after registration, so a connect during it already reaches
        // stateChangeReceiver.
        searchBluetoothDevice();
    }

    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // From Android 13 (TIRAMISU) the receiver is registered as not exported, so only
        // broadcasts from inside this app reach it; older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(receiver, filter);
        }
    }

    /**
     * 控制蓝牙广播设备
     */
    private BroadcastReceiver settingBluetoothDevice = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the four app filters route here, so the action is always one of those
            // space-prefixed strings.
            String action = intent.getAction();
            if (action.equals(" com.brinetra.all.ui.device.fragment.iot.sar21.Air_injection")) {//点击喷香剂按钮
                Log.d(TAG, "<-----请求--喷香--->");
                // The spray command is written first, then the count is raised locally at once;
                // entry 8 of the next packet replaces it.
                getP().sar21WriteDevice(ConnectUtil.getSAR21FragrantSpray(verificationCode));
                fragrantSprayCount++;
                if (tvFragrntSpray != null) {
                    tvFragrntSpray.setText(String.valueOf(fragrantSprayCount));
                }
            } else if (action.equals(" com.brinetra.all.ui.device.fragment.iot.sar21.clean")) {//清零
                Log.d(TAG, "<-----请求--喷香次数清零--->");
                // The count and label drop to 0 before and regardless of the device's reply.
                fragrantSprayCount = 0;
                getP().sar21WriteDevice(ConnectUtil.getSAR21CleanCount(verificationCode));
                if (tvFragrntSpray != null) {
                    tvFragrntSpray.setText("0");
                }
            } else if (action.equals(" com.brinetra.all.ui.device.fragment.iot.sar21.day_time_start")) {//白天晚上起始时间
                // Missing extras default to 0; both times are saved, then sent in one command with
                // the current code.
                int dayTime   = intent.getIntExtra("dayTime", 0);
                int nightTime = intent.getIntExtra("nightTime", 0);
                Log.d(TAG, "白天晚上起始时间--->白天：" + dayTime + "晚上：" + nightTime);
                SharedPref.getInstance(getActivity()).putInt("day_start_time", dayTime);
                SharedPref.getInstance(getActivity()).putInt("nigth_start_time", nightTime);
                getP().sar21WriteDevice(ConnectUtil.getSAR21SprayStartTime(verificationCode, dayTime, nightTime));
            } else if (action.equals(" com.brinetra.all.ui.device.fragment.iot.sar21.verification_code")) {//验证码
                // This local shadows the field: sarWriteCode gets the field's current code and the
                // requested new one. The field changes only when a later packet reports a code.
                int verificationCode = intent.getIntExtra("verificationCode", 0);
                Log.d(TAG, "修改身份验证码--->" + verificationCode);
                getP().sarWriteCode(SAR_21ControlFragment.this.verificationCode, verificationCode);
            }
        }
    };

    /**
     * 蓝牙打开、关闭、连接、断开的广播状态更改
     */
    private BroadcastReceiver stateChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String                action = intent.getAction();
            // ACTION_STATE_CHANGED carries no EXTRA_DEVICE, so device is null in that case and
            // only the ACL cases use it.
            BluetoothDevice       device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (blueState) {
                        case BluetoothAdapter.STATE_TURNING_ON:
                            break;
                        case BluetoothAdapter.STATE_ON:
                            LogUtils.d(TAG, "蓝牙已开启");
                            isShowBultoothHint(false);
                            searchBluetoothDevice();
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            LogUtils.d(TAG, "蓝牙已关闭");
                            // Turning off hides the device panel and calls requestBluetoothOpen,
                            // which enables the radio again; the STATE_ON that follows hides the
                            // hint and rescans.
                            isShowBultoothHint(true);
                            isConnectView(false);
                            requestBluetoothOpen();
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            break;
                        default:
                            break;
                    }
                    break;
                // ACL links to remote devices whose name does not contain "SAR-21", as the search
                // matches, are ignored here.
                case BluetoothDevice.ACTION_ACL_CONNECTED://连接
                    if (device == null || device.getName() == null || !device.getName().contains("SAR-21")) {
                        break;
                    }
                    LogUtils.d(TAG, "蓝牙设备:" + device.getName() + "设备Address:" + device.getAddress() + "已连接");
                    // isVisitor reads this flag before any scene button acts; isConnectView below
                    // writes it again.
                    SharedPref.getInstance(getActivity()).putBoolean("sar21_is_connect", true);
                    // Only a device whose name is exactly "SAR-21" counts as new and is sent the
                    // rename command, here when its code is already read, else with the first
                    // packet. The search matches any name containing "SAR-21".
                    if ("SAR-21".equals(device.getName())) {
                        isNewDevice = true;
                    } else {
                        isNewDevice = false;
                    }
                    if (isNewDevice && verificationCode != -1) {
                        isNewDevice = false;
                        getP().sar21WriteDevice(ConnectUtil.getSAR21upName(verificationCode));
                    }
                    isConnectView(true);
                    break;
                case BluetoothDevice.ACTION_ACL_DISCONNECTED://断开
                    if (device == null || device.getName() == null || !device.getName().contains("SAR-21")) {
                        break;
                    }
                    LogUtils.d(TAG, "蓝牙设备:" + device.getName() + "已断开");
                    SharedPref.getInstance(getActivity()).putBoolean("sar21_is_connect", false);
                    // The view flips to disconnected and a new 10 s scan starts.
                    isConnectView(false);
                    searchBluetoothDevice();
                    break;
            }
        }
    };

    private void initSetDayText(boolean isShow, String dayCount) {
        // dayCount is placed into the sar21_hint_15 HTML string, and isShow only toggles the
        // replace button. Each call sets a new click listener, replacing the previous one.
        tvReplaceWater.setText(Html.fromHtml(getString(R.string.sar21_hint_15, dayCount)));
        tvReplace.setVisibility(isShow ? View.VISIBLE : View.GONE);
        tvReplace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These application fields are set before MainActivity is launched, and the host
                // activity is then finished.
                SenHomeApplication.getSenHomeApplication().mainCurrPosition = 2;
                SenHomeApplication.getSenHomeApplication().goodsUrlType = 0;
                MainActivity.launch(context);
                getActivity().finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nothing is released when the fragment has no activity.
        if (getActivity() == null)
            return;
        if (stateChangeReceiver != null) {
            // One unregisterReceiver call removes a receiver from every filter it was registered
            // with, so stateChangeReceiver (three filters) and settingBluetoothDevice (four) each
            // need a single call.
            getActivity().unregisterReceiver(stateChangeReceiver);
        }
        if(bluetoothDevices!=null)
            bluetoothDevices.clear();
        if (settingBluetoothDevice != null) {
            getActivity().unregisterReceiver(settingBluetoothDevice);
        }
        // Bluetooth teardown runs after the receivers are gone: listeners removed, pending
        // requests cleared, the device disconnected and any scan stopped.
        BluetoothUtil.getInstance().unregisterBluetoothStateListener();
        BluetoothUtil.getInstance().unregisterConnectStatusListener();
        BluetoothUtil.getInstance().clearRequest();
        BluetoothUtil.getInstance().disconnectDevice();
        BluetoothUtil.getInstance().stopSearchBleDevice();
    }

    /**初始化时间**/
    private void initSetTime(int dayTime, int nightTime) {
        // Updates only the labels; nothing is written to the device.
        tvDayTimeMin.setText(String.valueOf(dayTime));
        tvNightTimeMin.setText(String.valueOf(nightTime));
    }

    @Override
    @OnClick({R.id.iv_wc, R.id.iv_home, R.id.iv_work, R.id.iv_custom})
    public void onClick(View view) {
        // Each scene button acts only when isVisitor returns true; otherwise a toast shows and
        // nothing changes. The custom button highlights scene 3, which writes nothing, then opens
        // the picker, whose confirm writes the chosen intervals.
        switch (view.getId()) {
            case R.id.iv_wc:
                if (!isVisitor())
                    return;
                initButtomSelecte(0);
                break;
            case R.id.iv_home:
                if (!isVisitor())
                    return;
                initButtomSelecte(1);
                break;
            case R.id.iv_work:
                if (!isVisitor())
                    return;
                initButtomSelecte(2);
                break;
            case R.id.iv_custom://选择喷雾周期
                if (!isVisitor())
                    return;
                initButtomSelecte(3);
                showSeleceteTimeDialog();//选择日期间隔
                break;
        }
    }

    private boolean isVisitor() {
        // Returns true only when the stored "sar21_is_connect" flag is set and "is_visitor" is
        // not. Both default to false when absent. The connect check runs first, so a disconnected
        // visitor sees the connect hint.
        boolean isConnect = SharedPref.getInstance(getActivity()).getBoolean("sar21_is_connect", false);
        boolean isVisitor = SharedPref.getInstance(getActivity()).getBoolean("is_visitor", false);
        if (!isConnect) {
            showTs(getString(R.string.sar21_device_isconnect));
            return false;
        }
        if (isVisitor) {
            showTs(getString(R.string.sar21_isvisitor_hint));
            return false;
        }
        return true;
    }

    private void initButtomSelecte(int position) {
        // Highlights one of four scene icons and swaps the background. Presets: 0 writes 30 day /
        // 120 night minutes, 1 writes 60/90 and 2 writes 45/120, each through writeIntervalDevice.
        // Position 3 writes nothing, and any other position changes nothing.
        switch (position) {
            case 0:
                ivWc.setImageResource(R.mipmap.sar_21_control_icon_barthrookm2);
                ivHome.setImageResource(R.mipmap.sar_21_control_icon_livingroom);
                ivWork.setImageResource(R.mipmap.sar_21_control_icon_office);
                ivCustom.setImageResource(R.mipmap.sar_21_control_icon_setting);
                initSetTime(30, 120);
                writeIntervalDevice(30, 120);
                llContentView.setBackgroundResource(R.drawable.sar21_wc);
                break;
            case 1:
                ivWc.setImageResource(R.mipmap.sar_21_control_icon_barthrookm);
                ivHome.setImageResource(R.mipmap.sar_21_control_icon_livingroom2);
                ivWork.setImageResource(R.mipmap.sar_21_control_icon_office);
                ivCustom.setImageResource(R.mipmap.sar_21_control_icon_setting);
                initSetTime(60, 90);
                writeIntervalDevice(60, 90);
                llContentView.setBackgroundResource(R.drawable.sar21_home);
                break;
            case 2:
                ivWc.setImageResource(R.mipmap.sar_21_control_icon_barthrookm);
                ivHome.setImageResource(R.mipmap.sar_21_control_icon_livingroom);
                ivWork.setImageResource(R.mipmap.sar_21_control_icon_office2);
                ivCustom.setImageResource(R.mipmap.sar_21_control_icon_setting);
                initSetTime(45, 120);
                writeIntervalDevice(45, 120);
                llContentView.setBackgroundResource(R.drawable.sar21_work);
                break;
            case 3:
                ivWc.setImageResource(R.mipmap.sar_21_control_icon_barthrookm);
                ivHome.setImageResource(R.mipmap.sar_21_control_icon_livingroom);
                ivWork.setImageResource(R.mipmap.sar_21_control_icon_office);
                ivCustom.setImageResource(R.mipmap.sar_21_control_icon_setting2);
                break;
        }
    }

    /**
     * 请求打开蓝牙
     */
    private void requestBluetoothOpen() {
        // When the radio is off, the hint shows and enable() turns it on without asking the user.
        // Success arrives later as ACTION_STATE_CHANGED with STATE_ON, which hides the hint and
        // starts a scan.
        if (!BluetoothUtil.getInstance().isBluetoothOpen()) {
            LogUtils.d(TAG, "未开启蓝牙");
            isShowBultoothHint(true);
            BluetoothAdapter.getDefaultAdapter().enable();
            return;
        }
    }

    public void isShowBultoothHint(boolean isShow) {
        tvBuletoothHint.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void isConnectView(boolean isConnect) {
        // Shows either the connect prompt or the device panel, never both, and writes the shared
        // flag that gates the scene buttons to match.
        llDeviceConnect.setVisibility(isConnect?View.GONE:View.VISIBLE);
        rlBulView.setVisibility(isConnect?View.VISIBLE:View.GONE);
        SharedPref.getInstance(getActivity()).putBoolean("sar21_is_connect", isConnect);
    }

    private void showSeleceteTimeDialog() {
        if (getActivity() == null)
            return;
        // Builds a new picker on each call. Both wheels show three items at a time, have no
        // divider line and do not wrap.
        View       upView= LayoutInflater.from(getActivity()).inflate(R.layout.sar21_selecte_time_laytout, null);
        WheelView  wheelView = upView.findViewById(R.id.wheel_day);//白天时间
        WheelView  nightWheelView = upView.findViewById(R.id.wheel_night);//晚上时间
        TextView   tvCancel = upView.findViewById(R.id.tv_cancel);
        TextView   tvCommint= upView.findViewById(R.id.tv_commint);
        WheelView.DividerConfig config  = new WheelView.DividerConfig();
        config.setVisible(false);//隐藏线条
        wheelView.setTextSize(20);
        wheelView.setTextColor(0xFF888888, 0xFF000000);
        wheelView.setCycleDisable(true);//不循环
        wheelView.setDividerConfig(config);
        wheelView.setVisibleItemCount(3);
        wheelView.setOffset(2);

        nightWheelView.setTextSize(20);
        nightWheelView.setTextColor(0xFF888888, 0xFF000000);
        nightWheelView.setCycleDisable(true);//不循环
        nightWheelView.setDividerConfig(config);
        nightWheelView.setVisibleItemCount(3);
        nightWheelView.setOffset(2);
        List<Integer> timeVaules = new ArrayList<>();
        List<String> itemArray = new ArrayList<>();
        itemArray.clear();
        timeVaules.clear();
        // Both wheels list 16 values: index i gives 15 + 15·i minutes, so i = 0 is 15 and i = 15
        // is 240.
        for (int i = 0; i <16; i++) {
            int time = 15 + i*15;
            timeVaules.add(time);
            itemArray.add(time+"min");
        }
        wheelView.setItems(itemArray);
        nightWheelView.setItems(itemArray);
        // Both wheels start at index 1, that is 30 min.
        wheelView.setSelectedIndex(1);
        nightWheelView.setSelectedIndex(1);
        tvCommint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This checks the presenter's isVisitor field, not the preference that this
                // fragment's isVisitor() reads; for a visitor the toast shows and the popup stays
                // open.
                if (getP().isVisitor) {
                    showTs(getString(R.string.sar21_isvisitor_hint));
                    return;
                }
                int dayIndex = wheelView.getSelectedIndex();
                int nightIndex = nightWheelView.getSelectedIndex();
                // Indices map back through timeVaules, so choosing "45min" on the day wheel (index
                // 2) writes 45.
                int dayV = timeVaules.get(dayIndex);
                int nightV = timeVaules.get(nightIndex);
                writeIntervalDevice(dayV,nightV);
                if (selecteTimePopupView != null) {
                    selecteTimePopupView.dismiss();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selecteTimePopupView != null) {
                    selecteTimePopupView.dismiss();
                }
            }
        });

        // The view is measured before the popup is built. The popup is full width, has background
        // level 0.5, closes on an outside touch and is shown centred over llContentView.
        CommonPopupWindow.measureWidthAndHeight(upView);
        selecteTimePopupView = new CommonPopupWindow.Builder(getActivity())
                .setView(upView)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.AnimUp)
                .setOutsideTouchable(true)
                .create();
        selecteTimePopupView.setFocusable(true);
        if (!selecteTimePopupView.isShowing()) {
            selecteTimePopupView.showAtLocation(llContentView, Gravity.CENTER, 0, 0);
        }
    }

    private void writeIntervalDevice(int dayCount,int nightCount){
        // Updates the labels, then builds the interval command from the current verificationCode
        // and both minute values for the presenter to write. It is called by the scene presets,
        // the picker confirm and, through initButtomSelecte, onResponse.
        LogUtils.d(TAG,"写入白天晚上时间间隔--->白天："+dayCount+"  晚上："+nightCount);
        initSetTime(dayCount,nightCount);
        getP().sar21WriteDevice(ConnectUtil.getSAR21SprayInterval(verificationCode, dayCount, nightCount));
    }
    private void searchBluetoothDevice() {
        // Each call replaces BluetoothUtil's search callback and starts a 10 s scan. When a scan
        // ends with no match, a message to BluetoothHandler starts the next one, so scanning
        // repeats until a SAR-21 device is found.
        BluetoothUtil.getInstance().setBluetoothSearchCallback(new BluetoothCallback() {
            @Override
            public void onSearchStart() {
                LogUtils.d(TAG, "开始搜索蓝牙设备");
                bluetoothDevices.clear();
            }

            @Override
            public void onDeviceFounded(SearchResult result) {
                // Devices without a name are skipped before the name match.
                if (TextUtils.isEmpty(result.device.getName())) {
                    return;
                }
                // The list is emptied at the start of a scan and for every SAR-21 match, so it
                // holds at most the latest SAR-21 match.
                if (bluetoothDevices != null && result.device.getName().contains("SAR-21")) {
                    bluetoothDevices.clear();
                }
                if (result.device.getName().contains("SAR-21")) {
                    result.device.getUuids();
                    LogUtils.d(TAG, "搜索到蓝牙设备deviceName:" + result.getName()
                            + "  deviceAddress:" + result.getAddress());
                    bluetoothDevices.add(result.device);
                    // connectDevice is called at once for each SAR-21 match, so a later match in
                    // the same scan connects again with its own address.
                    BluetoothUtil.getInstance().connectDevice(bluetoothDevices.get(0).getAddress());
                }
            }

            @Override
            public void onSearchStop() {
                // A scan that saw a SAR-21 device only logs here, because onDeviceFounded already
                // asked for the connection.
                if (bluetoothDevices.size() > 0) {
                    LogUtils.d(TAG, "停止搜索-搜索到蓝牙设备-->" + bluetoothDevices.get(0).getAddress());
                } else {
                    LogUtils.d(TAG, "停止搜索蓝牙设备--未搜索到IBS100相关蓝牙设备...");
                    if (bluetoothHandler != null) {
                        bluetoothHandler.sendEmptyMessage(NO_SEARCH_BLUETOOTH_DEVICE);
                    }
                }
            }
            @Override
            public void onSearchCanceled() {
                LogUtils.d(TAG, "--onSearchCanceled...");
            }
            @Override
            public void onBluetoothState(boolean isOpenBluetooth) {
                if (!isOpenBluetooth) {
                    LogUtils.d(TAG, "蓝牙断开了...");
                }
            }
        });
        BluetoothUtil.getInstance().startSearchBleDevice(BLUETOOTH_SCAN_DURATION, BLUETOOTH_SCAN_TIMES);
    }
    /**
     * 蓝牙设置密码输入框
     */
    private void initIsShowVerificationDialog(BluetoothDevice device) {
        // The device name and the saved list must be non-null. A name longer than six characters
        // opens the dialog in mode 1 only when the address is not in the saved list; a name of six
        // or fewer, such as "SAR-21" itself, opens it in mode 0. For example, "SAR-21AB" with its
        // address already saved shows no dialog.
        List<String> addressList = dataListSave.getDataList(ListDataSave.SAR21_ADDRESS_LIST);
        LogUtils.e(TAG, "addressList----->" + new Gson().toJson(addressList).toString());
        deviceAddress = device.getAddress();
        if (device.getName().length() > 6) {//设备名称大于6位，判断Address是否存在
            boolean isVerification = addressList.size() > 0 && addressList.contains(deviceAddress) ? false : true;
            if (isVerification) {
                getP().showVerificationDialog(getActivity(), 1);
            }
        } else {
            getP().showVerificationDialog(getActivity(), 0);
        }
    }

    /**
     * Bound to the looper of the thread that creates it in initData; its only message restarts the
     * scan.
     */
    private class BluetoothHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == NO_SEARCH_BLUETOOTH_DEVICE) {
                searchBluetoothDevice();
            }
        }
    }
}
