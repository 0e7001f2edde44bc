/*
 * Finds a Bluetooth LE device named exactly CSNM40SP, connects to it, polls its state and sends it
 * five-byte hex command frames from a control screen. Scan results lead to a connect call. The
 * connection callback then starts a handler loop that reads the device about every 500 ms. Each
 * reply is split into two-character fields that redraw the grids, switches, seek bars and battery
 * view. User actions write frames through writeInfo and clear isRefresh, so the next poll does not
 * overwrite the optimistic UI. Disconnection, from either the ACL broadcast or the library
 * callback, resets the UI and restarts scanning.
 */
package com.brinetra.all.ui.device.fragment.iot.csnm40;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.utils.ByteUtils;
import com.brinetra.all.R;
import com.brinetra.all.adapter.CSNM40ControlAdapter;
import com.brinetra.all.adapter.CSNM40ControlAdapter2;
import com.brinetra.all.base.BaseFragment;
import com.brinetra.all.bluetooth.BluetoothCallback;
import com.brinetra.all.bluetooth.BluetoothConnectStateCallBack;
import com.brinetra.all.bluetooth.BluetoothDataInfoCallBack;
import com.brinetra.all.bluetooth.BluetoothUtil;
import com.brinetra.all.bluetooth.ConnectUtil;
import com.brinetra.all.present.device.fragment.iot.csnm40.Csnm40ControlP;
import com.brinetra.all.util.ImageUtil;
import com.brinetra.all.util.LogUtils;
import com.brinetra.all.util.StringUtil;
import com.brinetra.all.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;


/**
 * Acts as the read callback for the device and as the click listener for both mode grids.
 */
public class CSNM40ControlFragment extends BaseFragment<Csnm40ControlP> implements BluetoothDataInfoCallBack, CSNM40ControlAdapter.csnm40ItemClickCallBack, CSNM40ControlAdapter2.csnm40ItemClickCallBack2 {


    /**
     * Log tag, taken from the class's simple name.
     */
    private String TAG = CSNM40ControlFragment.class.getSimpleName();
    @BindView(R.id.csnm_mygrid1)
    MyGridView csnmGrid1;
    @BindView(R.id.csnm_mygrid2)
    MyGridView csnmGrid2;
    @BindView(R.id.tv_blu)
    TextView tvBlu;
    @BindView(R.id.iv_blu)
    ImageView ivBlu;
    @BindView(R.id.fl_lian)
    FrameLayout flLian;
    @BindView(R.id.fl_wei)
    FrameLayout flWei;
    @BindView(R.id.power)
    TextView mPower;
    @BindView(R.id.tvt_middle_num)
    TextView tvtMiddleNum;
    @BindView(R.id.tvt_right_num)
    TextView tvtRightNum;
    @BindView(R.id.tv_rest_time)
    TextView tvRestTime;
    @BindView(R.id.sb_time)
    SeekBar sbTime;
    @BindView(R.id.tvm_middle_num)
    TextView tvmMiddleNum;
    @BindView(R.id.tvm_right_num)
    TextView tvmRightNum;
    @BindView(R.id.time_sl)
    ImageView timeSl;
    @BindView(R.id.rest_time_title)
    TextView restTimeTitle;
    @BindView(R.id.time_ad)
    ImageView timeAd;
    @BindView(R.id.sb_maic)
    SeekBar sbMaic;
    @BindView(R.id.mai_sl)
    ImageView maiSl;
    @BindView(R.id.mai_title)
    TextView maiTitle;
    @BindView(R.id.mai_ad)
    ImageView maiAd;
    @BindView(R.id.iv_gif_left)
    ImageView ivGifLeft;
    @BindView(R.id.iv_gif_right)
    ImageView ivGifRight;
    @BindView(R.id.iv_add_hot)
    ImageView ivAddHot;
    @BindView(R.id.iv_shake)
    ImageView ivShake;
    @BindView(R.id.iv_tips_sound)
    ImageView ivTipsSound;
    @BindView(R.id.bt_save)
    TextView btSave;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.iv_top_bt)
    ImageView ivTopBt;
    @BindView(R.id.iv_resume_left)
    ImageView ivResumLeft;
    @BindView(R.id.iv_resume_right)
    ImageView ivResumRight;
    @BindView(R.id.ll_power_source)
    LinearLayout llPowerSource;
    @BindView(R.id.iv_source)
    ImageView ivSource;
    /**
     * The grid adapters keep a single selected position, and -1 clears the selection; that
     * position is what the click handlers translate into command bytes.
     */
    private CSNM40ControlAdapter mAdapter;
    private CSNM40ControlAdapter2 mAdapter2;

    /**
     * The icons and labels are parallel arrays indexed by grid position. Positions 0–7 map
     * directly to the command values sent in sonClickListener, so reordering these entries changes
     * which command each tile sends.
     */
    private int[] icon = {R.drawable.csnm_one_select, R.drawable.csnm_two_select, R.drawable.csnm_four_select, R.drawable.csnm_five_select,
            R.drawable.csnm_six_select, R.drawable.csnm_seven_select, R.drawable.csnm_eight_select, R.drawable.csnm_three_select};
    private String[] iconName = {"自定义", "自动循环", "舒缓", "放松", "休闲", "活力", "动感", "振动热敷"};

    /**
     * These six entries are parallel to iconName2. Position 0 corresponds to device value 05, and
     * positions 1–5 correspond to values 00–04 (see onClickListener2 and initMonitorData).
     */
    private int[] icon2 = {R.drawable.csnm_nine_select, R.drawable.csnm_ten_select, R.drawable.csnm_eleven_select, R.drawable.csnm_twe_select, R.drawable.csnm_thir_select, R.drawable.csnm_ft_select};
    private String[] iconName2 = {"自动", "同时", "上下", "左右", "交叉", "循环"};
    /**
     * These local switch flags decide whether the next tap sends the on or the off frame. Device
     * reports overwrite them only while isRefresh is true.
     */
    private boolean isHotOn = false;
    private boolean isShakeOn = false;
    private boolean isSoundOn = false;
    /**
     * This flag is true while the device reports it is running, i.e. field 2 is not "00". Mode
     * switching is refused while it is true, and the fine adjust buttons are refused while it is
     * false.
     */
    private boolean isPowerOn = false;
    //设备连接码
    String deviceMac;
    /**
     * These are handler message codes; only the disconnect, read and no-device codes have a case
     * in BluetoothHandler.
     */
    private static final int BLUETOOTH_UNCONNECTED = 4009;
    private static final int BLUETOOTH_DISCONTENT = 13110;
    private static final int NO_SEARCH_BLUETOOTH_DEVICE = 4005;
    //蓝牙扫描时间
    private static final int BLUETOOTH_SCAN_DURATION = 3000;
    //蓝牙搜索次数
    private static final int BLUETOOTH_SCAN_TIMES = 3;
    /**
     * Set by onConnect and by the matching ACL_CONNECTED broadcast, and cleared on disconnect.
     * Every user action checks it first and shows a prompt instead of writing when it is false.
     */
    public boolean isBluetoothConnect;
    private static final int BLUETOOTH_GET_LOCKING_DATA_SUCCESS = 4006;
    /**
     * Scan results matching the target name. onDeviceFounded clears the list before adding, so it
     * holds at most one device.
     */
    private List<BluetoothDevice> bluetoothDevices = new ArrayList<>();

    /**
     * A static flag, so its value is shared by every instance of this class. It tracks both the
     * connection and the run/pause toggles.
     */
    public static boolean isBluetoothC = false;

    private boolean isDelay; //默认不延时
    //全局的Toast
    private Toast toast;
    /**
     * Mirrors the mode position last reported by the device or tapped by the user.
     */
    private int num = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        // liTotal is the upper bound used by the intensity plus button. It matches the seek bar
        // max of 19 set below.
        liTotal = 19;
        LiMiddle = 10;

        tvmMiddleNum.setText(LiMiddle + "");
        tvmRightNum.setText(liTotal + "");

        // The intensity bar runs 0–19 and the time bar 0–30. The listeners below clamp low values:
        // intensity 0 is sent as 1, and time below 5 is sent as 5.
        sbMaic.setMax(19);
        sbTime.setMax(30);
        mAdapter = new CSNM40ControlAdapter(context, icon, iconName);
        mAdapter.setOnCsnm40ItemClickListener(this);
        csnmGrid1.setAdapter(mAdapter);

        mAdapter2 = new CSNM40ControlAdapter2(context, icon2, iconName2);
        mAdapter2.setOnCsnm40ItemClickListener2(this);
        csnmGrid2.setAdapter(mAdapter2);

        //蓝牙处理
        requestBluetoothOpen();
        registerBoradcastReceiver();
        bluetoothHandler = new BluetoothHandler();
        BluetoothUtil.getInstance().setOnBluetoothConnectCallBack(bluetoothConnectStateCallBack);
        BluetoothUtil.getInstance().registerBluetoothStateListener();
        //搜索设备
        searchBluetoothDevice();
        initView();
    }

    /**
     * The seek bars stay disabled until a device report or the run toggle shows the device is
     * running.
     */
    private void initView() {
        btSave.setVisibility(View.VISIBLE);
        //Gif
        ImageUtil.loadNativeCommonImage(context, R.drawable.blu_on_left, ivGifLeft);
        ImageUtil.loadNativeCommonImage(context, R.drawable.blu_on_right, ivGifRight);
        sbTime.setEnabled(false);
        sbMaic.setEnabled(false);
        sbMaic.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Writes only when the finger is lifted, so dragging sends one frame rather than one
            // per step. For example, a release at 7 sends "03" "00" getHex(7) "00" getHex(10); the
            // last byte is the command code 3 plus the value.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (isBluetoothConnect) {
                    int progress = seekBar.getProgress();
                    if (progress == 0) {
                        progress = 1;
                    }
                    maiTitle.setText(String.format(context.getString(R.string.csnm_lidu), progress + ""));
                    StringBuffer data = new StringBuffer();
                    data.append("03").append("00").append(ConnectUtil.getHex(progress)).append("00").append(ConnectUtil.getHex(progress + 3));
                    writeInfo(data.toString());
                    // Skips the UI refresh on the next poll so the value just sent is not reverted
                    // by a report that predates it.
                    isRefresh = false;
                } else {
                    Toast.makeText(context, "请先连接设备", Toast.LENGTH_SHORT).show();
                }
            }
        });

        sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // This handler clamps to a minimum of 5 and frames the value under command 05, with a
            // trailing byte of value + 5. For example, a release at 3 sends 5 with trailing
            // getHex(10).
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (isBluetoothConnect) {
                    int progress = seekBar.getProgress();
                    if (progress < 5) {
                        progress = 5;
                    }
                    restTimeTitle.setText(String.format(context.getString(R.string.csnm_time), progress + ""));
                    StringBuffer data = new StringBuffer();
                    data.append("05").append("00").append(ConnectUtil.getHex(progress)).append("00").append(ConnectUtil.getHex(progress + 5));
                    writeInfo(data.toString());
                    isRefresh = false;
                } else {
                    Toast.makeText(context, "请先连接设备", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * The right and middle numbers are shown in the intensity labels at startup.
     */
    private int liTotal;
    private int LiMiddle;

    /**
     * Expects the fields of one device report in fixed order. Index 0 is never used, index 1 is
     * the battery level, 2 is run/pause, 3 is the mode, 4 is intensity, 5 is the motion pattern,
     * and 6 is time. Indices 7–9 are the heat, shake and sound switches, 10 is the power source,
     * and 11–12 are the remaining time. At least 13 entries are read.
     */
    private void initMonitorData(List<String> list) {
        String strTole = list.get(0);
        String lieI = list.get(1);
        String boolBT = list.get(2);
        String startId = list.get(3);
        String sEar = list.get(4);
        String mMID = list.get(5);
        String sTime = list.get(6);
        String boolTemp = list.get(7);
        String boolMai = list.get(8);
        String boolVoice = list.get(9);
        String sourcePower = list.get(10);
        String restTime0 = list.get(11);
        String restTime1 = list.get(12);

        sMaili = ConnectUtil.getHexDataInteger(sEar);
        sAnTime = ConnectUtil.getHexDataInteger(sTime);
        // The two remaining-time fields are combined into one integer. It is then split with /60
        // and %60 into "m:s" with no zero padding, so 125 shows as "2:5".
        int restTime = ConnectUtil.getHexDataInteger(restTime0, restTime1);
        int restM = restTime / 60;
        int restS = restTime % 60;
        String rest = restM + ":" + restS;
        // Intensity and time are always parsed into the fields used by the plus/minus buttons.
        // Only the visible widgets are held back when a user command has just been sent.
        if (isRefresh) {
            maiTitle.setText(String.format(context.getString(R.string.csnm_lidu), sMaili + ""));
            restTimeTitle.setText(String.format(context.getString(R.string.csnm_time), sAnTime + ""));
            tvRestTime.setText(String.format(context.getString(R.string.csnm_rest_time), rest));

            // Intensity 1 shares slider position 0, because the bar's 0 stands for the minimum of
            // 1. Likewise any time of 5 or less is drawn at position 0.
            if (sMaili == 1) {
                sbMaic.setProgress(0);
            } else {
                sbMaic.setProgress(sMaili);
            }

            if (sAnTime <= 5) {
                sbTime.setProgress(0);
            } else {
                sbTime.setProgress(sAnTime);
            }

            // "00" means paused. In that state the tile and slider controls are disabled and the
            // static images replace the animated ones; the run toggle in onViewClicked2 applies
            // the same UI changes.
            if (boolBT.equals("00")) {
                ivTopBt.setSelected(true);
                isPowerOn = false;
                isBluetoothC = false;
                ivGifRight.setVisibility(View.GONE);
                ivGifLeft.setVisibility(View.GONE);
                ivResumLeft.setVisibility(View.VISIBLE);
                ivResumRight.setVisibility(View.VISIBLE);
                sbTime.setEnabled(false);
                sbMaic.setEnabled(false);
            } else {
                ivTopBt.setSelected(false);
                isPowerOn = true;
                isBluetoothC = true;
                ivGifRight.setVisibility(View.VISIBLE);
                ivGifLeft.setVisibility(View.VISIBLE);
                ivResumLeft.setVisibility(View.GONE);
                ivResumRight.setVisibility(View.GONE);
                sbTime.setEnabled(true);
                sbMaic.setEnabled(true);
            }

            if (boolTemp.equals("00")) {
                ivAddHot.setImageResource(R.mipmap.switch_off);
                isHotOn = false;
            } else {
                ivAddHot.setImageResource(R.mipmap.switch_on);
                isHotOn = true;
            }

            if (boolMai.equals("00")) {
                ivShake.setImageResource(R.mipmap.switch_off);
                isShakeOn = false;
            } else {
                ivShake.setImageResource(R.mipmap.switch_on);
                isShakeOn = true;
            }

            if (boolVoice.equals("00")) {
                ivTipsSound.setImageResource(R.mipmap.switch_off);
                isSoundOn = false;
            } else {
                ivTipsSound.setImageResource(R.mipmap.switch_on);
                isSoundOn = true;
            }

            // Device codes "01"–"07" select grid positions 1–7, and any other code, including
            // "00", selects position 0. The value is also mirrored into num.
            if (startId.equals("01")) {
                mAdapter.setSelectState(1);
                num = 1;
            } else if (startId.equals("02")) {
                mAdapter.setSelectState(2);
                num = 2;
            } else if (startId.equals("03")) {
                mAdapter.setSelectState(3);
                num = 3;
            } else if (startId.equals("04")) {
                mAdapter.setSelectState(4);
                num = 4;
            } else if (startId.equals("05")) {
                mAdapter.setSelectState(5);
                num = 5;
            } else if (startId.equals("06")) {
                mAdapter.setSelectState(6);
                num = 6;
            } else if (startId.equals("07")) {
                mAdapter.setSelectState(7);
                num = 7;
            } else {
                mAdapter.setSelectState(0);
                num = 0;
            }
            mAdapter.notifyDataSetChanged();
            // The motion pattern list is rotated: device "05" is position 0 and "00"–"04" are
            // positions 1–5. Any other code leaves the previous selection in place.
            if (mMID.equals("05")) {
                mAdapter2.setSelectState(0);
            } else if (mMID.equals("00")) {
                mAdapter2.setSelectState(1);

            } else if (mMID.equals("01")) {
                mAdapter2.setSelectState(2);

            } else if (mMID.equals("02")) {
                mAdapter2.setSelectState(3);

            } else if (mMID.equals("03")) {
                mAdapter2.setSelectState(4);

            } else if (mMID.equals("04")) {
                mAdapter2.setSelectState(5);
            }
            mAdapter2.notifyDataSetChanged();
        }

        // The refresh is suppressed for one report only. The report after it redraws everything
        // again.
        if (isRefresh == false) {
            isRefresh = true;
        }


        // 电池电量获取
        int sourceSign = ConnectUtil.getHexDataInteger(sourcePower);
        int powerLevel = ConnectUtil.getHexDataInteger(lieI);
        mPower.setText(powerLevel + "%");
        Log.d("TSG", lieI + "返回的是:" + powerLevel);

        // With power source 0 the icon is chosen by level band. For example, 55 falls to
        // source_power60 and 81 falls to power_source100. Sources 1 and 2 replace the percentage
        // text and keep the default battery100 icon. Any other source uses the battery_ing
        // drawable.
        int resId = R.drawable.idx1_icon_battery100;
        if (sourceSign == 0) {
            if (powerLevel <= 20) {
                resId = R.mipmap.power_source20;
            } else if (powerLevel <= 40) {
                resId = R.mipmap.power_source40;
            } else if (powerLevel <= 60) {
                resId = R.mipmap.source_power60;
            } else if (powerLevel <= 80) {
                resId = R.mipmap.power_source80;
            } else {
                resId = R.mipmap.power_source100;
            }
        } else if (sourceSign == 1) {
            mPower.setText(getString(R.string.mef200_power_full));
        } else if (sourceSign == 2) {
            mPower.setText(getString(R.string.mef200_power_status));
        } else {
            resId = R.drawable.idx1_icon_battery_ing;
        }
        ivSource.setImageResource(resId);


    }


    private BluetoothHandler bluetoothHandler;

    /**
     * Runs on the thread that created it in initData. It turns connection events into UI updates,
     * repeated reads and rescans.
     */
    private class BluetoothHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // After a disconnect the UI is reset, other screens are told via broadcast, and
                // scanning restarts.
                case BLUETOOTH_DISCONTENT:
                    //蓝牙连接断开回调
                    isShowBultoothHint(false);
                    sendBroadcastStatus(false);
                    searchBluetoothDevice();
                    break;
                // Each pass issues one read with this fragment as the callback. onResponse reposts
                // this same message after 500 ms, which forms the polling loop for as long as
                // replies arrive.
                case BLUETOOTH_GET_LOCKING_DATA_SUCCESS:
                    //读取数据
                    BluetoothUtil.getInstance().deviceReadInfo(deviceMac, 0, CSNM40ControlFragment.this, null);
                    //蓝牙已连接 控制界面显示蓝牙连接提示
                    isShowBultoothHint(true);
                    sendBroadcastStatus(true);
                    break;
                case NO_SEARCH_BLUETOOTH_DEVICE:
                    searchBluetoothDevice();
                    break;
            }
        }


    }

    /**
     * 搜索蓝牙设备
     */
    private void searchBluetoothDevice() {
        BluetoothUtil.getInstance().clearRequest();
        BluetoothUtil.getInstance().setBluetoothSearchCallback(callback);
        BluetoothUtil.getInstance().startSearchBleDevice(BLUETOOTH_SCAN_DURATION, BLUETOOTH_SCAN_TIMES);
    }

    /**
     * 请求打开蓝牙
     */
    private void requestBluetoothOpen() {
        // Turns the adapter on directly through BluetoothAdapter.enable rather than asking the
        // user.
        if (!BluetoothUtil.getInstance().isBluetoothOpen()) {
            LogUtils.d(TAG, "未开启蓝牙");
            isDelay = true;
            //开启蓝牙
            BluetoothAdapter.getDefaultAdapter().enable();
        } else {
            isDelay = false;
            LogUtils.d(TAG, "蓝牙已开启");
        }
    }

    //蓝牙搜索回调
    private BluetoothCallback callback = new BluetoothCallback() {
        @Override
        public void onSearchStart() {
            LogUtils.d(TAG, "开始搜索蓝牙设备");
            //开始搜索
            if (bluetoothDevices != null) {
                bluetoothDevices.clear();
            }
        }

        // Results without a name are ignored. Each exact match triggers a connect to that address,
        // so several matches in one scan can each start a connect.
        @Override
        public void onDeviceFounded(SearchResult device) {
            String deviceName = device.device.getName();
            if (TextUtils.isEmpty(deviceName)) {
                return;
            }
            // The list is cleared on each matching result, so it holds at most the latest match.
            if (device.device.getName().equals("CSNM40SP")) {
                if (bluetoothDevices != null) {
                    bluetoothDevices.clear();
                }
                LogUtils.e(TAG, "发现设备，准备连接");
                bluetoothDevices.add(device.device);
                LogUtils.e(TAG, bluetoothDevices.get(0).getAddress());
                BluetoothUtil.getInstance().connectDevice(bluetoothDevices.get(0).getAddress());

            }
        }

        @Override
        public void onSearchStop() {
            LogUtils.e(TAG, "onSearchStop");
            if (bluetoothDevices.size() > 0) {
                LogUtils.d(TAG, "停止搜索-搜索到蓝牙设备-->" + bluetoothDevices.get(0).getAddress());
            } else {
                LogUtils.d(TAG, "停止搜索蓝牙设备--未搜索到CSNM相关蓝牙设备...");
                if (bluetoothHandler != null) {
                    bluetoothHandler.sendEmptyMessage(NO_SEARCH_BLUETOOTH_DEVICE);
                }
            }
        }

        @Override
        public void onSearchCanceled() {
            LogUtils.e(TAG, "onSearchCanceled");
            //停止搜索
        }

        @Override
        public void onBluetoothState(boolean isOn) {
            LogUtils.e(TAG, "onBluetoothState");
            //蓝牙状态变化
        }
    };


    /**
     * 是否显示蓝牙连接提示
     */
    public void isShowBultoothHint(boolean isShow) {
        if (isShow) {
            flLian.setVisibility(View.VISIBLE);
            llPowerSource.setVisibility(View.VISIBLE);
            llTop.setSelected(true);
            ivBlu.setSelected(true);
            tvBlu.setSelected(true);

            tvBlu.setText("已连接");

            flWei.setVisibility(View.GONE);
            tvRestTime.setVisibility(View.VISIBLE);
        } else {
            flLian.setVisibility(View.GONE);
            flWei.setVisibility(View.VISIBLE);
            llPowerSource.setVisibility(View.GONE);
            llTop.setSelected(false);
            ivBlu.setSelected(false);
            tvBlu.setSelected(false);
            tvBlu.setText("未连接");
            mAdapter.setSelectState(-1);
            mAdapter.notifyDataSetChanged();
            mAdapter2.setSelectState(-1);
            mAdapter2.notifyDataSetChanged();
            tvRestTime.setVisibility(View.INVISIBLE);
            ivAddHot.setImageResource(R.mipmap.switch_off);
            ivTipsSound.setImageResource(R.mipmap.switch_off);
            ivShake.setImageResource(R.mipmap.switch_off);

            sbTime.setEnabled(false);
            sbMaic.setEnabled(false);

        }
    }

    /**
     * 注册蓝牙广播接收者
     */
    private void registerBoradcastReceiver() {
        if (getActivity() == null) {
            return;
        }
        IntentFilter bluetoothFilter = new IntentFilter(
                BluetoothAdapter.ACTION_STATE_CHANGED);
        IntentFilter connectFilter = new IntentFilter(
                BluetoothDevice.ACTION_ACL_CONNECTED);
        IntentFilter disconnectFilter = new IntentFilter(
                BluetoothDevice.ACTION_ACL_DISCONNECTED);
        getActivity().registerReceiver(stateChangeReceiver, bluetoothFilter);
        getActivity().registerReceiver(stateChangeReceiver, connectFilter);
        getActivity().registerReceiver(stateChangeReceiver, disconnectFilter);
    }

    private BroadcastReceiver stateChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            BluetoothDevice bluetoothDevice = intent
                    .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            switch (action) {
                case BluetoothDevice.ACTION_ACL_CONNECTED:
                    //蓝牙设备连接上回调
                    if (bluetoothDevice == null || !bluetoothDevice.getAddress().equals(deviceMac)) {
                        break;
                    }
                    isBluetoothConnect = true;
                    isBluetoothC = true;
                    break;
                case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                    //蓝牙设备断开
                    if (bluetoothDevice == null || !bluetoothDevice.getAddress().equals(deviceMac)) {
                        break;
                    }
                    isBluetoothConnect = false;
                    isBluetoothC = false;
                    LogUtils.d(TAG, "蓝牙设备:" + bluetoothDevice.getName() + "已断开");

                    // The receiver runs on the main thread, so it resets the UI directly rather
                    // than going through the handler. It then starts a rescan.
                    isShowBultoothHint(false);
                    searchBluetoothDevice();
                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    final int state = intent.getIntExtra(
                            BluetoothAdapter.EXTRA_STATE, 0);
                    switch (state) {
                        case BluetoothAdapter.STATE_ON:
                            //开启蓝牙
                            LogUtils.d(TAG, "蓝牙已开启");
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            //关闭蓝牙
                            LogUtils.d(TAG, "蓝牙已关闭");
                            // If Bluetooth is turned off, it is switched back on immediately.
                            requestBluetoothOpen();
                            if (bluetoothHandler != null) {
                                bluetoothHandler.sendEmptyMessage(BLUETOOTH_UNCONNECTED);
                            }
                            break;
                    }
                    break;
            }
        }

    };

    /**
     * 蓝牙连接状态回调
     */
    private BluetoothConnectStateCallBack bluetoothConnectStateCallBack = new BluetoothConnectStateCallBack() {
        @Override
        public void onConnect(String deviceMac) {
            LogUtils.d(TAG, "连接成功--->" + deviceMac);
            isBluetoothConnect = true;
            isBluetoothC = true;
            CSNM40ControlFragment.this.deviceMac = deviceMac;
            if (bluetoothHandler != null) {
                bluetoothHandler.sendEmptyMessageDelayed(BLUETOOTH_GET_LOCKING_DATA_SUCCESS, 1000);
            }
        }

        @Override
        public void onDisconnect() {
            //设备连接断开
            LogUtils.d(TAG, "连接断开/失败");
            if (bluetoothHandler != null) {
                bluetoothHandler.sendEmptyMessage(BLUETOOTH_DISCONTENT);
            }
            isBluetoothConnect = false;
            isBluetoothC = false;
        }

        @Override
        public void onConnectFailure() {

        }
    };

    @Override
    public void onResponse(int code, int data, byte[] value) {
        LogUtils.e(TAG, "流程   蓝牙    返回数据 ");
        String dataSet = ByteUtils.byteToString(value);
        if (data == 0 && !TextUtils.isEmpty(dataSet)) {
            //处理返回的数据
            List<String> list = StringUtil.getStrList(dataSet, 2);
            if (list.size() > 0) {
                initMonitorData(list);
            }
            bluetoothHandler.sendEmptyMessageDelayed(BLUETOOTH_GET_LOCKING_DATA_SUCCESS, 500);
        }
    }

    @Override
    public void onSendData(int i, int i1) {

    }


    /**
     * The mode position last chosen by tapping; bt_save sends it. It starts at 1 and is not
     * updated from device reports.
     */
    private int selectIndex = 1;

    @Override
    public void sonClickListener(int position) {
        if (!isBluetoothConnect) {
            showTextToast("请先连接设备");
            return;
        }
        // Modes can only be changed while the device is paused.
        if (isPowerOn) {
         showTextToast("模式切换请在暂停时操作");
            return;
        }

        mAdapter.setSelectState(position);
        mAdapter.notifyDataSetChanged();
        isRefresh = false;
        num = position;
        selectIndex = num;
        // Each mode frame is 02 00 pos 00 (2+pos). For example, position 3 sends 0200030005.
        switch (position) {
            case 0:
                writeInfo("0200000002");
                break;
            case 1:
                writeInfo("0200010003");
                break;
            case 2:
                writeInfo("0200020004");
                break;
            case 3:
                writeInfo("0200030005");
                break;
            case 4:
                writeInfo("0200040006");
                break;
            case 5:
                writeInfo("0200050007");
                break;
            case 6:
                writeInfo("0200060008");
                break;
            case 7:
                writeInfo("0200070009");
                break;
        }

    }

    @Override
    public void onClickListener2(int position) {
        if (!isBluetoothConnect) {
            showTextToast("请先连接设备");
            return;
        }

        mAdapter2.setSelectState(position);
        mAdapter2.notifyDataSetChanged();
        isRefresh = false;
        // Pattern frames use command 04. Position 0 sends value 05, and positions 1–5 send 00–04,
        // each with a trailing byte of 4 + value.
        switch (position) {
            case 0:
                writeInfo("0400050009");
                break;
            case 1:
                writeInfo("0400000004");
                break;
            case 2:
                writeInfo("0400010005");
                break;
            case 3:
                writeInfo("0400020006");
                break;
            case 4:
                writeInfo("0400030007");
                break;
            case 5:
                writeInfo("0400040008");
                break;
        }


    }


    //为false时，下一次回传数据不刷新界面
    private boolean isRefresh = true;
    /**
     * 向设备写数据
     *
     * @param data 写入的数据
     */
    private void writeInfo(String data) {
        byte[] dataBy = ByteUtils.stringToBytes(data);
        BluetoothUtil.getInstance().deviceWriteInfo(deviceMac, dataBy, 4, this);
    }

    @Override
    public Csnm40ControlP newP() {
        return new Csnm40ControlP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.csnm40_control_layout;
    }

    @OnClick({R.id.iv_add_hot, R.id.iv_shake, R.id.time_sl, R.id.time_ad, R.id.mai_sl, R.id.mai_ad})
    public void onViewClicked(View view) {
        if (!isBluetoothConnect) {
            showTextToast("请先连接设备");
            return;
        }
        if (!isPowerOn) {
            showTextToast("此功能需在按摩中进行调节");
            return;
        }
        int progress;
        switch (view.getId()) {
            case R.id.iv_add_hot:
                if (!isHotOn) {
                    // The heat frames use command 06, shake uses 07 and sound uses 08. The value
                    // is 01 or 00, and the trailing byte is the code plus the value, e.g.
                    // 0600010007.
                    writeInfo("0600010007");
                    ivAddHot.setImageResource(R.mipmap.switch_on);
                    isHotOn = true;

                } else {
                    writeInfo("0600000006");
                    ivAddHot.setImageResource(R.mipmap.switch_off);
                    isHotOn = false;
                }
                break;
            //抖动
            case R.id.iv_shake:
                if (!isShakeOn) {
                    writeInfo("0700010008");
                    ivShake.setImageResource(R.mipmap.switch_on);
                    isShakeOn = true;
                } else {
                    writeInfo("0700000007");
                    ivShake.setImageResource(R.mipmap.switch_off);
                    isShakeOn = false;
                }
                break;
            case R.id.time_sl:
                // Time step down with the floor at 5. For example, a bar at 6 gives 5, which is
                // not above 5, so 5 is sent and the bar goes to position 0; a bar at 10 sends 9
                // with trailing getHex(14).
                sAnTime = sbTime.getProgress();
                if (sAnTime < 5) {
                    sAnTime = 5;
                }
                progress = sAnTime - 1;
                if (progress > 5) {
                    restTimeTitle.setText(String.format(context.getString(R.string.csnm_time), progress + ""));
                    sbTime.setProgress(progress);
                    writeInfo("05" + "00" + ConnectUtil.getHex(progress) + "00" + ConnectUtil.getHex(progress + 5));
                } else {
                    restTimeTitle.setText(String.format(context.getString(R.string.csnm_time), "5"));
                    sbTime.setProgress(0);
                    writeInfo("05" + "00" + ConnectUtil.getHex(5) + "00" + ConnectUtil.getHex(5 + 5));
                }
                break;
            case R.id.time_ad:
                sAnTime = sbTime.getProgress();
                if (sAnTime < 5) {
                    sAnTime = 5;
                }
                // Time step up. A bar below 5 is treated as 5, so the first press sends 6. At 30
                // the next press would reach 31, so only a toast is shown.
                progress = sAnTime + 1;
                if (progress <= 30) {
                    restTimeTitle.setText(String.format(context.getString(R.string.csnm_time), progress + ""));
                    sbTime.setProgress(progress);
                    writeInfo("05" + "00" + ConnectUtil.getHex(progress) + "00" + ConnectUtil.getHex(progress + 5));
                } else {
                    Toast.makeText(context, "已经是最长按摩时间", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.mai_sl:
                // Intensity step down with the floor at 1. A bar at 2 gives 1, which is not above
                // 1, so 1 is sent with trailing getHex(4) and the bar goes to position 0.
                sMaili = sbMaic.getProgress();
                if (sMaili == 0) {
                    sMaili = 1;
                }
                progress = sMaili - 1;
                if (progress > 1) {
                    maiTitle.setText(String.format(context.getString(R.string.csnm_lidu), progress + ""));
                    sbMaic.setProgress(progress);
                    StringBuffer data = new StringBuffer();
                    data.append("03").append("00").append(ConnectUtil.getHex(progress)).append("00").append(ConnectUtil.getHex(progress + 3));
                    writeInfo(data.toString());
                } else {
                    maiTitle.setText(String.format(context.getString(R.string.csnm_lidu), "1"));
                    sbMaic.setProgress(0);
                    StringBuffer data = new StringBuffer();
                    data.append("03").append("00").append(ConnectUtil.getHex(1)).append("00").append(ConnectUtil.getHex(1 + 3));
                    writeInfo(data.toString());
                }
                break;
            case R.id.mai_ad:
                sMaili = sbMaic.getProgress();
                if (sMaili == 0) {
                    sMaili = 1;
                }
                // Intensity step up, capped by liTotal (19). A bar at 0 counts as 1, so the first
                // press sends 2.
                progress = sMaili + 1;
                if (progress <= liTotal) {
                    maiTitle.setText(String.format(context.getString(R.string.csnm_lidu), progress + ""));
                    sbMaic.setProgress(progress);
                    StringBuffer data = new StringBuffer();
                    data.append("03").append("00").append(ConnectUtil.getHex(progress)).append("00").append(ConnectUtil.getHex(progress + 3));
                    writeInfo(data.toString());
                } else {
                    Toast.makeText(context, "已经是最大力度", Toast.LENGTH_SHORT).show();
                }
                break;
        }

        isRefresh = false;
    }

    /**
     * 展示Toast
     *
     * @param s 提示内容
     */
    private void showTextToast(String s) {
        if (toast != null) {
            toast.cancel();
            toast = Toast.makeText(getContext(), s, Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(getContext(), s, Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    @OnClick({R.id.bt_save, R.id.iv_tips_sound, R.id.iv_top_bt})
    public void onViewClicked2(View view) {
        // Save, sound and run/pause need only a connection, not a running device.
        if (!isBluetoothConnect) {
            Toast.makeText(context, "请先连接设备", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            case R.id.bt_save:
                // The save frame is built from selectIndex as "09000" + index + "00" +
                // getHex(index + 9). For example, index 2 gives "0900020" followed by "0" and
                // getHex(11).
                writeInfo("09000" + selectIndex + "00" + ConnectUtil.getHex(selectIndex + 9));
                Toast.makeText(context, "已经保存设置", Toast.LENGTH_SHORT).show();
                break;
            //提示音
            case R.id.iv_tips_sound:
                if (!isSoundOn) {
                    writeInfo("0800010009");
                    ivTipsSound.setImageResource(R.mipmap.switch_on);
                    isSoundOn = true;
                } else {
                    writeInfo("0800000008");
                    ivTipsSound.setImageResource(R.mipmap.switch_off);
                    isSoundOn = false;
                }
                break;
            case R.id.iv_top_bt:
                // Toggles run/pause from the local flag. 0100000001 pauses and 0100010002 runs,
                // and the UI is switched the same way initMonitorData does for field 2.
                if (isPowerOn) {
                    writeInfo("0100000001");
                    sbTime.setEnabled(false);
                    sbMaic.setEnabled(false);
                    ivTopBt.setSelected(true);
                    isPowerOn = false;
                    isBluetoothC = false;
                    ivGifRight.setVisibility(View.GONE);
                    ivGifLeft.setVisibility(View.GONE);
                    ivResumLeft.setVisibility(View.VISIBLE);
                    ivResumRight.setVisibility(View.VISIBLE);

                } else {
                    writeInfo("0100010002");
                    sbTime.setEnabled(true);
                    sbMaic.setEnabled(true);
                    ivTopBt.setSelected(false);
                    isPowerOn = true;
                    isBluetoothC = true;
                    ivGifRight.setVisibility(View.VISIBLE);
                    ivGifLeft.setVisibility(View.VISIBLE);
                    ivResumLeft.setVisibility(View.GONE);
                    ivResumRight.setVisibility(View.GONE);
                }
                break;
        }
        isRefresh = false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BluetoothUtil.getInstance().unregisterBluetoothStateListener();
        BluetoothUtil.getInstance().unregisterConnectStatusListener();
        BluetoothUtil.getInstance().clearRequest();
        BluetoothUtil.getInstance().disconnectDevice();
        BluetoothUtil.getInstance().stopSearchBleDevice();
        if (bluetoothHandler != null) {
            bluetoothHandler.removeCallbacksAndMessages(null);
        }
        if (getActivity() == null) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        if (stateChangeReceiver != null) {
            getActivity().unregisterReceiver(stateChangeReceiver);
        }
        if (bluetoothDevices != null) {
            bluetoothDevices.clear();
        }
    }

    /**
     * 发送广播  通知界面 显示连接状态
     *
     * @param info 广播内容
     */
    private void sendBroadcastStatus(boolean info) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("com.brinetra.custom.mef200.connect");
        intent.putExtra("isConnect", info);
        context.sendBroadcast(intent);
    }

    //档位
    private int sMaili;
    //时间
    private int sAnTime;


}
