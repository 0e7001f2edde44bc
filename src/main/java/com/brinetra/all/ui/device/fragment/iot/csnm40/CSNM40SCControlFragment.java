/*
 * Drives a Bluetooth LE massage device. It scans for a peripheral whose name equals the selected
 * product model, connects to it, then polls its state and mirrors that state into the sliders,
 * grids and switches. Once the connect callback fires, BluetoothHandler posts a read, and each
 * good reply schedules the next read 500 ms later, forming a polling loop. User actions send
 * five-byte hex commands through writeInfo and clear isRefresh, so the next poll does not undo the
 * change on screen. Disconnects reset the screen and restart scanning, and onDestroy tears all of
 * it down.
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
import com.brinetra.all.widget.ShadowContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * CSNM40按摩仪 控制界面
 */
public class CSNM40SCControlFragment extends BaseFragment<Csnm40ControlP> implements BluetoothDataInfoCallBack, CSNM40ControlAdapter.csnm40ItemClickCallBack, CSNM40ControlAdapter2.csnm40ItemClickCallBack2 {


    /**
     * MAC of the connected device, set in onConnect. writeInfo sends every command to it, and the
     * ACL broadcast handling compares against it. It stays null until the first connection.
     */
    String deviceMac;

    private static final int NO_SEARCH_BLUETOOTH_DEVICE = 4005;         // 没有搜索到蓝牙设备
    private static final int BLUETOOTH_UNCONNECTED = 4009;              // 蓝牙未连接
    private static final int BLUETOOTH_GET_LOCKING_DATA_SUCCESS = 4006; // 蓝牙读取数据
    private static final int BLUETOOTH_DISCONTENT = 13110;              // 蓝牙断开连接
    private static final int DISCONNECT_DATA = 555;
    /**
     * 蓝牙搜索相关
     */
    private BluetoothHandler bluetoothHandler;
    private static final int BLUETOOTH_SCAN_TIMES = 3;                  // 定义扫描次数
    private static final int BLUETOOTH_SCAN_DURATION = 3000;            // 搜索一次，持续时间（只针对扫描有效）
    @BindView(R.id.iv_top_bt)
    ImageView ivTopBt;
    @BindView(R.id.iv_gif_left)
    ImageView ivGifLeft;
    @BindView(R.id.iv_gif_right)
    ImageView ivGifRight;
    @BindView(R.id.iv_resume_left)
    ImageView ivResumLeft;
    @BindView(R.id.iv_resume_right)
    ImageView ivResumRight;
    @BindView(R.id.csnm_mygrid1)
    MyGridView csnmGrid1;
    @BindView(R.id.csnm_mygrid2)
    MyGridView csnmGrid2;
    @BindView(R.id.sb_maic)
    SeekBar sbMaic;
    @BindView(R.id.sb_time)
    SeekBar sbTime;
    @BindView(R.id.tvm_right_num)
    TextView tvmRightNum;
    @BindView(R.id.tvm_middle_num)
    TextView tvmMiddleNum;
    @BindView(R.id.tvt_right_num)
    TextView tvtRightNum;
    @BindView(R.id.tvt_middle_num)
    TextView tvtMiddleNum;
    @BindView(R.id.iv_add_hot)
    ImageView ivAddHot;
    @BindView(R.id.iv_shake)
    ImageView ivShake;
    @BindView(R.id.iv_tips_sound)
    ImageView ivTipsSound;
    @BindView(R.id.time_sl)
    ImageView timeSl;
    @BindView(R.id.time_ad)
    ImageView timeAd;
    @BindView(R.id.mai_title)
    TextView maiTitle;
    @BindView(R.id.mai_sl)
    ImageView maiSl;
    @BindView(R.id.mai_ad)
    ImageView maiAd;
    @BindView(R.id.rest_time_title)
    TextView restTimeTitle;
    @BindView(R.id.sh_show_content)
    ShadowContainer shadowContainer;
    /**
     * Only showTextToast assigns this field. The other warnings in this class use one-off toasts
     * that are never cancelled.
     */
    private Toast toast;
    @BindView(R.id.bt_save)
    TextView btSave;
    /**
     * Both are overwritten by each poll and also by the +/- buttons. The buttons recompute them
     * from the slider progress rather than from the previous value.
     */
    private int sMaili;//当前力度
    private int sAnTime;//当前按摩时间

    /**
     * 底部状态栏
     */
    @BindView(R.id.fl_lian)
    FrameLayout flLian;
    @BindView(R.id.fl_wei)
    FrameLayout flWei;
    @BindView(R.id.tv_rest_time)
    TextView tvRestTime;
    @BindView(R.id.iv_blu)
    ImageView ivBlu;
    @BindView(R.id.tv_blu)
    TextView tvBlu;
    @BindView(R.id.iv_source)
    ImageView ivSource;
    @BindView(R.id.ll_power_source)
    LinearLayout llPowerSource;
    @BindView(R.id.ll_shake)
    LinearLayout llShake;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.power)
    TextView mPower;
    private String TAG = CSNM40SCControlFragment.class.getSimpleName();

    /**
     * Holds at most one device, the latest scan match. onSearchStop uses it to decide whether a
     * rescan is needed.
     */
    private List<BluetoothDevice> bluetoothDevices = new ArrayList<>();
    /**
     * Also the exact Bluetooth name the scan callback matches against. It decides whether the
     * second grid and its vibration patterns exist.
     */
    private String typeName;//区分是CSNM40S 还是CSNM40C
    /**
     * Static, so it is shared by every instance of this fragment. It becomes true on connect and
     * on power-on, and false on disconnect and on power-off.
     */
    public static boolean isBluetoothC;

    /**
     * The icon and name arrays are parallel. An item's position is the index that sonClickListener
     * turns into a command and that initMonitorData restores from the mode byte.
     */
    private int[] iconS = {R.drawable.csnm_two_select, R.drawable.csnm_four_select, R.drawable.csnm_five_select, R.drawable.csnm_six_select, R.drawable.csnm_seven_select, R.drawable.csnm_eight_select, R.drawable.csnm_three_select};
    private String[] iconNameS = {"自动循环", "舒缓", "放松", "休闲", "活力", "动感", "振动热敷"};
    /**
     * Second grid, CSNM40S only. Positions 0, 1 and 2 correspond to the device values 05, 00 and
     * 01, both when writing in onClickListener2 and when reading back in initMonitorData.
     */
    private int[] icon2S = {R.drawable.csnm_nine_select, R.drawable.csnm_ten_select, R.drawable.csnm_eleven_select};
    private String[] iconName2S = {"自动", "同时", "上下"};
    /**
     * CSNM40C lacks the vibration-heat entry, so its grid holds six modes instead of seven.
     */
    private int[] iconC = {R.drawable.csnm_two_select, R.drawable.csnm_four_select, R.drawable.csnm_five_select, R.drawable.csnm_six_select, R.drawable.csnm_seven_select, R.drawable.csnm_eight_select};
    private String[] iconNameC = {"自动循环", "舒缓", "放松", "休闲", "活力", "动感",};

    private CSNM40ControlAdapter mAdapter;
    private CSNM40ControlAdapter2 mAdapter2;
    private boolean isHotOn=false;//是否开启加热
 private boolean isShakeOn=false;//是否开启震动
  private boolean isSoundOn=false;//是否开启提示音
    /**
     * Mirrors the device's power byte. While it is true, mode switching is refused and the heat,
     * vibration, time and level controls are accepted.
     */
    private boolean isPowerOn=false;//是否开机
   private int selectIndex=-1;
   private int num=0;
    private int liTotal;
    private int LiMiddle;
    private float ppmVaule;
    /**
     * Each user command clears this flag. initMonitorData then skips one UI refresh and sets it
     * back, so the poll right after a write cannot revert the control the user just changed.
     */
    private boolean isRefresh=true;//是否用设备返回的数据刷新界面

    @Override
    public void initData(Bundle savedInstanceState) {
        // Any model string other than CSNM40C takes the CSNM40S path. The argument itself must be
        // present, because equals is called on it directly.
        if (getArguments().getString("product_model").equals("CSNM40C")){
            typeName = "CSNM40C";
            // CSNM40C hides the vibration row and the shadow container. mAdapter2 stays null on
            // this path, which is why isShowBultoothHint checks it before use.
            llShake.setVisibility(View.GONE);
            shadowContainer.setVisibility(View.GONE);
            //控制界面从0-15档
            liTotal=15;
            LiMiddle=8;
            tvmMiddleNum.setText(""+LiMiddle);
            tvmRightNum.setText(""+liTotal);
            // The level slider's progress is the level itself, with 0 standing for level 1, so its
            // maximum matches liTotal.
            sbMaic.setMax(15);
            //初始化网格视图1
            mAdapter = new CSNM40ControlAdapter(context, iconC, iconNameC);
            mAdapter.setOnCsnm40ItemClickListener(this);
            csnmGrid1.setAdapter(mAdapter);
        }else{
            typeName = "CSNM40S";
            //控制界面从0-15档
            liTotal=15;
            LiMiddle=8;
            tvmMiddleNum.setText(""+LiMiddle);
            tvmRightNum.setText(""+liTotal);
            sbMaic.setMax(15);
            //初始化网格视图1
            mAdapter = new CSNM40ControlAdapter(context, iconS, iconNameS);
            mAdapter.setOnCsnm40ItemClickListener(this);
            csnmGrid1.setAdapter(mAdapter);
            //初始化网格视图2
            mAdapter2 = new CSNM40ControlAdapter2(context, icon2S, iconName2S);
            mAdapter2.setOnCsnm40ItemClickListener2(this);
            csnmGrid2.setAdapter(mAdapter2);

        }

        // The handler is created and the connect callback registered before the scan starts. That
        // way an early match can already connect and schedule its first read.
        requestBluetoothOpen();
        registerBoradcastReceiver();
        bluetoothHandler = new BluetoothHandler();
        // 设置连接状态
        BluetoothUtil.getInstance().setOnBluetoothConnectCallBack(bluetoothConnectStateCallBack);
        BluetoothUtil.getInstance().registerBluetoothStateListener();
        // 搜索设备
        searchBluetoothDevice();
        // initView runs last and leaves both sliders disabled. They are enabled only when a poll
        // reports the device powered on, or when the power button turns it on.
        initView();
    }

    private void initView() {
        //图片
        ImageUtil.loadNativeCommonImage(context,R.drawable.blu_on_left,ivGifLeft);
        ImageUtil.loadNativeCommonImage(context,R.drawable.blu_on_right,ivGifRight);

        //初始化没开机时的选择框
        sbTime.setEnabled(false);
        sbMaic.setEnabled(false);
        //设置力度滑动条
        sbMaic.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if(isBluetoothConnect){
                    int i = seekBar.getProgress();
                    if(i==0){//力度默认最小档档位为1
                        i=1;
                    }
                    // The label updates at once. The slider keeps progress 0 for level 1, matching
                    // how initMonitorData maps level 1 back to progress 0.
                    maiTitle.setText(String.format(context.getString(R.string.csnm_lidu), i + ""));
                    // The last field is the command byte plus the value, the same rule the fixed
                    // commands follow (02+01 gives 03). (i + 3) is appended as one hex byte,
                    // so level 8 appends 11 in hex.
                    String date = "03" + "00" + ConnectUtil.getHex(i) + "00" + ConnectUtil.getHex(i + 3);
                    writeInfo(date);
                    //避免每次点击后被刷新
                    isRefresh=false;
                }else{
                    Toast.makeText(context, "请先连接设备", Toast.LENGTH_SHORT).show();
                }

            }
        });
        //设置时间滑动条
        sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if(isBluetoothConnect){
                    int i = seekBar.getProgress();
                    // Times below 5 minutes are raised to 5. For example, a drag that stops at 3
                    // labels and sends 5.
                    if(i<5){
                        i=5;
                    }
                    restTimeTitle.setText(String.format(context.getString(R.string.csnm_time), i + ""));
                    // Same layout as the level command, with 05 as the command byte and the value
                    // plus 5 as the last field. For example, 20 minutes appends 25 as one hex byte.
                    String date = "05" + "00" + ConnectUtil.getHex(i) + "00" + ConnectUtil.getHex(i + 5);
                    writeInfo(date);
                    //避免每次点击后被刷新
                    isRefresh=false;
                }else{
                    Toast.makeText(context, "请先连接设备", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    //刷新控制界面
    private void initMonitorData(List<String> list) {
        // initMonitorData reads each piece as one hex byte. It expects at least 13 pieces, because
        // indices 0 to 12 are read unconditionally before any check.
        String msg1 = list.get(0);
        String msg2 = list.get(1);//电量
        String msg3 = list.get(2);//开机状态
        String msg4 = list.get(3);//当前模式
        String msg5 = list.get(4);//当前力度
        String msg6 = list.get(5);//振动自动模式
        String msg7 = list.get(6);//按摩时间
        String msg8 = list.get(7);//加热开关状态
        String msg9 = list.get(8);//震动开关状态
        String msg10 = list.get(9);//提示音开关状态
        String msg11 = list.get(10);//充电状态
        String msg12 = list.get(11);//剩余按摩时间
        String msg13 = list.get(12);//剩余按摩时间
        sMaili = ConnectUtil.getHexDataInteger(msg5);
        sAnTime = ConnectUtil.getHexDataInteger(msg7);
        //刷新UI界面
        int restTime = ConnectUtil.getHexDataInteger(msg12, msg13);//剩余按摩时间
        int hour = restTime / 60;
        int minute = restTime % 60;
        String s = "" + hour + ":" + minute;
        if(isRefresh){
            maiTitle.setText(String.format(context.getString(R.string.csnm_lidu), sMaili + ""));
            restTimeTitle.setText(String.format(context.getString(R.string.csnm_time), sAnTime + ""));
            tvRestTime.setText(String.format(context.getString(R.string.csnm_rest_time), s));
            //进度条
            if (sMaili==1){
                sbMaic.setProgress(0);
            }else {
                sbMaic.setProgress(sMaili);
            }

            // In the same way, times of 5 minutes or less map to progress 0, matching the slider
            // handler's floor of 5.
            if(sAnTime<=5){
                sbTime.setProgress(0);
            }else {
                sbTime.setProgress(sAnTime);
            }

            //开关初始化(开机、加热、震动、声音)
            if (msg3.equals("00")) {//关机状态
                ivTopBt.setSelected(true);
                isPowerOn=false;
                isBluetoothC = false;
                ivGifRight.setVisibility(View.GONE);
                ivGifLeft.setVisibility(View.GONE);
                ivResumLeft.setVisibility(View.VISIBLE);
                ivResumRight.setVisibility(View.VISIBLE);
                sbTime.setEnabled(false);
                sbMaic.setEnabled(false);

            } else {
                ivTopBt.setSelected(false);
                isPowerOn=true;
                isBluetoothC = true;
                ivGifRight.setVisibility(View.VISIBLE);
                ivGifLeft.setVisibility(View.VISIBLE);
                ivResumLeft.setVisibility(View.GONE);
                ivResumRight.setVisibility(View.GONE);
                sbTime.setEnabled(true);
                sbMaic.setEnabled(true);
            }

            // Each switch byte reads 00 for off, and any other value counts as on. The local flag
            // is synced so the next tap sends the opposite command.
            if (msg8.equals("00")) {//加热开关
                ivAddHot.setImageResource(R.mipmap.switch_off);
                isHotOn=false;
            } else {
                ivAddHot.setImageResource(R.mipmap.switch_on);
                isHotOn=true;
            }

            if (msg9.equals("00")) {//震动开关
                ivShake.setImageResource(R.mipmap.switch_off);
                isShakeOn=false;
            } else {
                ivShake.setImageResource(R.mipmap.switch_on);
                isShakeOn=true;
            }

            if (msg10.equals("00")) {//提示音开关
                ivTipsSound.setImageResource(R.mipmap.switch_off);
                isSoundOn=false;
            } else {
                ivTipsSound.setImageResource(R.mipmap.switch_on);
                isSoundOn=true;
            }


            //选中按摩模式
            if (msg4.equals("01")) {//自动循环
                mAdapter.setSelectState(0);
                mAdapter.notifyDataSetChanged();
                num=0;
            }else if (msg4.equals("02")){//舒缓
                mAdapter.setSelectState(1);
                mAdapter.notifyDataSetChanged();
                num=1;
            }else if (msg4.equals("03")){//放松
                mAdapter.setSelectState(2);
                mAdapter.notifyDataSetChanged();
                num=2;

            }else if (msg4.equals("04")){//休闲
                mAdapter.setSelectState(3);
                mAdapter.notifyDataSetChanged();
                num=3;

            }else if (msg4.equals("05")){//活力
                mAdapter.setSelectState(4);
                mAdapter.notifyDataSetChanged();
                num=4;

            }else if (msg4.equals("06")){//动感
                mAdapter.setSelectState(5);
                mAdapter.notifyDataSetChanged();
                num=5;

            }else if (msg4.equals("07")){//振动热敷
                mAdapter.setSelectState(6);
                mAdapter.notifyDataSetChanged();
                num=6;

            }else{//没有模式选择
                mAdapter.setSelectState(0);
                mAdapter.notifyDataSetChanged();
                num=0;

            }
            //选中振动模式(CSNM40S)
            if(typeName=="CSNM40S") {
                if (msg6.equals("05")) {//自动
                    mAdapter2.setSelectState(0);

                } else if (msg6.equals("00")) {//同时
                    mAdapter2.setSelectState(1);

                } else if (msg6.equals("01")) {//上下
                    mAdapter2.setSelectState(2);
                }
                mAdapter2.notifyDataSetChanged();
            }
        }
        //界面更新完，控制界面模式、档位变化时，可以进行刷新了
        if(!isRefresh){
            isRefresh=true;
        }

        // Battery and charge state sit outside the isRefresh block, so they update on every poll.
        int sourceSign = ConnectUtil.getHexDataInteger(msg11);
        int powerLevel = ConnectUtil.getHexDataInteger(msg2);
        mPower.setText(powerLevel+"%");
        Log.d("TSG",msg2+"返回的是:"+powerLevel);
        int res = R.drawable.idx1_icon_battery100;
        // A value of 0 means discharging, and the icon is chosen by 20-point bands; for example,
        // 45 lands in the third band and shows source_power60. Values 1 and 2 replace the
        // percentage with a status text but keep the default icon. Any other value shows the
        // charging icon.
        switch (sourceSign) {
            case 0:
                //放电
                if (powerLevel <= 20) {
                    res = R.mipmap.power_source20;
                } else if (powerLevel <= 40) {
                    res = R.mipmap.power_source40;
                } else if (powerLevel <= 60) {
                    res = R.mipmap.source_power60;
                } else if (powerLevel <= 80) {
                    res = R.mipmap.power_source80;
                } else {
                    res = R.mipmap.power_source100;
                }
                break;
            case 1:
                //充满
                mPower.setText(getString(R.string.mef200_power_full));
                break;

            case 2:
                //充电
                mPower.setText(getString(R.string.mef200_power_status));

                break;
            default:
                //充电中
                res = R.drawable.idx1_icon_battery_ing;
                break;
        }
        ivSource.setImageResource(res);
    }

    // 搜索蓝牙设备
    private void searchBluetoothDevice() {
        // Pending requests are cleared and the search callback reinstalled before each scan. This
        // method runs again after an empty scan and after every disconnect.
        BluetoothUtil.getInstance().clearRequest();
        BluetoothUtil.getInstance().setBluetoothSearchCallback(callback);
        BluetoothUtil.getInstance().startSearchBleDevice(BLUETOOTH_SCAN_DURATION, BLUETOOTH_SCAN_TIMES);
    }
    /**
     * 搜索蓝牙外部设备的回调
     */
    private BluetoothCallback callback = new BluetoothCallback() {
        @Override
        public void onSearchStart() {
            LogUtils.d(TAG, "开始搜索蓝牙设备");
            // The list is reset at each scan start, so onSearchStop sees only matches from the
            // current round.
            if (bluetoothDevices != null) {
                bluetoothDevices.clear();
            }
        }

        @Override
        public void onDeviceFounded(SearchResult device) {
            LogUtils.d(TAG, "搜索到蓝牙设备" + "deviceName:" + device.getName() + "  deviceAddress:" + device.getAddress());
            // The list is cleared for every matching result, so it holds at most the latest device
            // whose name matches typeName. Every match triggers a connect.
            if (!TextUtils.isEmpty(device.device.getName())) {
                if (device.device.getName().equals(typeName)) {
                    if (bluetoothDevices != null) {
                        bluetoothDevices.clear();
                    }
                    LogUtils.e(TAG, "发现设备，准备连接");
                    bluetoothDevices.add(device.device);
                    LogUtils.e(TAG, bluetoothDevices.get(0).getAddress());
                    BluetoothUtil.getInstance().connectDevice(bluetoothDevices.get(0).getAddress());
                }
            }
        }

        @Override
        public void onSearchStop() {
            LogUtils.e(TAG, "onSearchStop");
            // An empty list means nothing matched this round, so a rescan is posted. After a
            // match, the connect attempt reports through the connect callback instead.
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
        }

        @Override
        public void onBluetoothState(boolean isBluetooth) {
            LogUtils.e(TAG, "onBluetoothState");
        }
    };


    /*蓝牙连接状态***************************************************************************************************************************************/
    private BluetoothConnectStateCallBack bluetoothConnectStateCallBack = new BluetoothConnectStateCallBack() {
        @Override
        public void onConnect(String deviceMAC) {
            //连接成功
            LogUtils.d(TAG, "连接成功--->" + deviceMAC);
            isBluetoothConnect = true;
            isBluetoothC = true;
            deviceMac = deviceMAC;
            // The first read is posted one second after the connection. From then on, onResponse
            // keeps the loop going at 500 ms.
            if (bluetoothHandler != null) {
                bluetoothHandler.sendEmptyMessageDelayed(BLUETOOTH_GET_LOCKING_DATA_SUCCESS, 1000);
            }
        }

        @Override
        public void onDisconnect() {
            LogUtils.d(TAG, "连接断开/失败");
            //连接失败或者连接断开
            if (bluetoothHandler != null) {
                // The UI reset and rescan go through the handler, while the flags are cleared here
                // directly.
                bluetoothHandler.sendEmptyMessage(BLUETOOTH_DISCONTENT);
            }
            isBluetoothConnect = false;
            isBluetoothC = false;
        }

        @Override
        public void onConnectFailure() {
        }


    };

    public boolean isBluetoothConnect = false;//  蓝牙是否连接成功

    /**
     * 蓝牙状态消息的Handler
     * 1.没有搜索到蓝牙设备
     * 2.蓝牙读取数据
     * 3.蓝牙断开连接
     */
    private class BluetoothHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs on the looper of the thread that ran initData. Every read message also reshows
            // the connected bar and rebroadcasts the status, so both repeat with each poll.
            switch (msg.what) {
                case NO_SEARCH_BLUETOOTH_DEVICE:
                    //没有搜索到蓝牙设备
                    searchBluetoothDevice();
                    break;

                case BLUETOOTH_GET_LOCKING_DATA_SUCCESS:
                    //蓝牙返回数据成功
                    BluetoothUtil.getInstance().deviceReadInfo(deviceMac, 0, CSNM40SCControlFragment.this, null);
                    isShowBultoothHint(true);
                    sendBroadcastStatus(true);
                    break;
                case BLUETOOTH_DISCONTENT:
                    //蓝牙断开连接
                    isShowBultoothHint(false);
                    sendBroadcastStatus(false);
                    // A disconnect resets the screen, tells listeners through the broadcast and
                    // starts a fresh scan for the same model.
                    searchBluetoothDevice();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 前往开启蓝牙
     */
    private boolean isDelay;

    private void requestBluetoothOpen() {
        // BluetoothAdapter.enable returns before the adapter is on. The outcome arrives later as
        // ACTION_STATE_CHANGED, which the receiver below handles.
        if (!BluetoothUtil.getInstance().isBluetoothOpen()) {
            LogUtils.d(TAG, "未开启蓝牙");
            isDelay = true;
            //利用系统将蓝牙打开
            BluetoothAdapter.getDefaultAdapter().enable();

        } else {
            isDelay = false;
            LogUtils.d(TAG, "蓝牙已开启");
        }
    }

    /**
     * 是否显示 蓝牙提示bar
     *
     * @param isConnect true 显示底栏
     */
    public void isShowBultoothHint(boolean isConnect) {
        // Connecting changes only the status bar, and the controls are filled in by the next poll.
        // Disconnecting clears both grids with -1, shows every switch as off and disables the
        // sliders. The isHotOn, isShakeOn, isSoundOn and isPowerOn flags keep their last values.
        if (isConnect) {//连接
            flLian.setVisibility(View.VISIBLE);
            llPowerSource.setVisibility(View.VISIBLE);
            llTop.setSelected(true);
            ivBlu.setSelected(true);
            tvBlu.setSelected(true);
            tvBlu.setText("已连接");
            flWei.setVisibility(View.GONE);
            tvRestTime.setVisibility(View.VISIBLE);
        } else {//未连接
            flLian.setVisibility(View.GONE);
            flWei.setVisibility(View.VISIBLE);
            llPowerSource.setVisibility(View.GONE);
            llTop.setSelected(false);
            ivBlu.setSelected(false);
            tvBlu.setSelected(false);
            tvBlu.setText("未连接");
            mAdapter.setSelectState(-1);
            mAdapter.notifyDataSetChanged();

            if(mAdapter2 != null) {
                mAdapter2.setSelectState(-1);
                mAdapter2.notifyDataSetChanged();
            }
            tvRestTime.setVisibility(View.INVISIBLE);
            //底部初始化状态
            ivAddHot.setImageResource(R.mipmap.switch_off);
            ivTipsSound.setImageResource(R.mipmap.switch_off);
            ivShake.setImageResource(R.mipmap.switch_off);

            //进度条不可触
            sbTime.setEnabled(false);
            sbMaic.setEnabled(false);

        }
    }

    /**
     * 蓝牙开关及设备连接状态的广播接收者
     */
    private BroadcastReceiver stateChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // One receiver serves all three registered actions. The device extra is null for
            // adapter state changes.
            String action = intent.getAction();
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            switch (action) {
                case BluetoothDevice.ACTION_ACL_CONNECTED:
                    //连接
                    if (device == null || !device.getAddress().equals(deviceMac)) {
                        break;
                    }
                    // Only the flags change here. The UI waits for the read loop that the connect
                    // callback starts.
                    isBluetoothConnect = true;
                    isBluetoothC = true;
                    break;
                case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                    //断开
                    if (device == null || !device.getAddress().equals(deviceMac)) {
                        break;
                    }
                    isBluetoothConnect = false;
                    isBluetoothC = false;
                    LogUtils.d(TAG, "蓝牙设备:" + device.getName() + "已断开");
                    // This path resets the UI and rescans directly, without going through the
                    // handler.
                    isShowBultoothHint(false);
                    //断开继续搜索蓝牙
                    searchBluetoothDevice();
                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (blueState) {
                        case BluetoothAdapter.STATE_TURNING_ON:
                            break;
                        case BluetoothAdapter.STATE_ON:
                            LogUtils.d(TAG, "蓝牙已开启");
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            break;
                        // Turning the adapter off triggers another enable request.
                        case BluetoothAdapter.STATE_OFF:
                            LogUtils.d(TAG, "蓝牙已关闭");
                            requestBluetoothOpen();
                            if (bluetoothHandler != null) {
                                bluetoothHandler.sendEmptyMessage(BLUETOOTH_UNCONNECTED);
                            }
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /*****注册广播接收者*****************************************************************************************************/
    private void registerBoradcastReceiver() {
        // Registration needs the hosting activity; without one, no receiver is registered.
        if (getActivity() == null) {
            return;
        }
        IntentFilter stateChangeFilter = new
                IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        IntentFilter connectDevFilter = new
                IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED);
        IntentFilter disConnectDevFilter = new
                IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);

        // The same receiver is registered three times, once per filter. The single
        // unregisterReceiver call in onDestroy removes all three.
        getActivity().registerReceiver(stateChangeReceiver, stateChangeFilter);
        getActivity().registerReceiver(stateChangeReceiver, connectDevFilter);
        getActivity().registerReceiver(stateChangeReceiver, disConnectDevFilter);
    }

    /**
     * 发送广播
     *
     * @param isConnect true 连接混成功
     */
    private void sendBroadcastStatus(boolean isConnect) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        // Listeners can read the boolean isConnect extra. This broadcast goes out on every read
        // cycle with true and on each handler disconnect with false.
        intent.setAction("com.brinetra.custom.mef200.connect");
        intent.putExtra("isConnect", isConnect);
        context.sendBroadcast(intent);
    }

    /**
     * 设备返回数据
     *
     * @param code
     * @param status
     * @param data
     */
    @Override
    public void onResponse(int code, int status, byte[] data) {
        LogUtils.e(TAG, "流程   蓝牙    返回数据 ");

        // The reply is turned into a string by ByteUtils and split with getStrList(tx, 2).
        String tx = ByteUtils.byteToString(data);

        LogUtils.e(TAG, tx);

        // The next read is scheduled only when status is 0 and the reply text is non-empty.
        // Otherwise this method posts no further read.
        if(status==0){
            if(!TextUtils.isEmpty(tx)){
                List<String> list = StringUtil.getStrList(tx, 2);
                if(list.size()>0){
                    initMonitorData(list);
                }
                // This delayed message is what keeps polling: every accepted reply schedules the
                // next read 500 ms later.
                bluetoothHandler.sendEmptyMessageDelayed(BLUETOOTH_GET_LOCKING_DATA_SUCCESS, 500);
            }
        }
    }

    @Override
    public void onSendData(int code, int status) {

    }

    //CSNM40S = 模式点击
    @Override
    public void sonClickListener(int position) {
        // Mode changes are allowed only while connected and while the device is paused, that is,
        // when isPowerOn is false.
        if(!isBluetoothConnect){
            showTextToast("请先连接设备");
        }else if(isPowerOn){
            showTextToast("模式切换请在暂停时操作");
        } else{
            // The grid selection updates before the write so it shows at once. Clearing isRefresh
            // keeps the next poll from reverting it.
            mAdapter.setSelectState(position);
            mAdapter.notifyDataSetChanged();
            //避免每次点击后被刷新
            isRefresh=false;
            num=position;
            //        写入数据格式：
            switch (position) {
                case 0:
                    //自动循环
                    writeInfo("0200010003");
                    break;
                case 1:
                    //舒缓
                    writeInfo("0200020004");
                    break;
                case 2:
                    //放松
                    writeInfo("0200030005");
                    break;
                case 3:
                    //休闲
                    writeInfo("0200040006");
                    break;
                case 4:
                    //活力
                    writeInfo("0200050007");
                    break;
                case 5:
                    //动感
                    writeInfo("0200060008");
                    break;
                case 6:
                    //振动热敷
                    writeInfo("0200070009");
                    break;

                default:
                    break;
            }

        }

    }
    //CSNM40S = 震动模式
    @Override
    public void onClickListener2(int position) {
        if(!isBluetoothConnect){
            showTextToast("请先连接设备");
        }else{
            mAdapter2.setSelectState(position);
            mAdapter2.notifyDataSetChanged();
            //避免每次点击后被刷新
            isRefresh=false;
            //写入数据格式：
            switch (position) {
                case 0:  //自动:0400050009
                    writeInfo("0400050009");
                    break;
                case 1:  //同时:0400000004
                    writeInfo("0400000004");
                    break;
                case 2:  //上下:0400010005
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

                default:
                    break;
            }

        }

    }

    @OnClick({R.id.iv_add_hot, R.id.iv_shake, R.id.time_sl, R.id.time_ad, R.id.mai_ad, R.id.mai_sl})
    public void onViewClicked(View view) {
        // These controls need both a connection and a powered-on device.
        if(!isBluetoothConnect){
            showTextToast("请先连接设备");
        }else{
            if(!isPowerOn){
                showTextToast("此功能需在按摩中进行调节");
            }else{
                switch (view.getId()) {

                    case R.id.iv_add_hot:
                        // The image and flag flip right after the write, without waiting for the
                        // device. A later poll re-syncs them from the device's reply.
                        if (!isHotOn) {
                            //    加热开:0600010007
                            writeInfo("0600010007");
                            ivAddHot.setImageResource(R.mipmap.switch_on);
                            isHotOn=true;
                        } else {
                            //    加热关:0600000006
                            writeInfo("0600000006");
                            ivAddHot.setImageResource(R.mipmap.switch_off);
                            isHotOn=false;
                        }
                        break;
                    case R.id.iv_shake://震动开关
                        if (!isShakeOn) {
                            //    震动开:0700010008
                            writeInfo("0700010008");
                            ivShake.setImageResource(R.mipmap.switch_on);
                            isShakeOn=true;
                        } else {
                            //    震动关:0700000007
                            writeInfo("0700000007");
                            ivShake.setImageResource(R.mipmap.switch_off);
                            isShakeOn=false;
                        }
                        break;
                    case R.id.time_sl:
                        // The value starts from the slider progress, with anything below 5 read as
                        // 5. For example, progress 12 becomes 11 and sends 11, while progress 6 or
                        // lower ends at 5 with the slider at 0.
                        sAnTime = sbTime.getProgress();
                        if(sAnTime<5){
                            sAnTime=5;
                        }
                        sAnTime -= 1;
                        if (sAnTime<=5) {
                            sbTime.setProgress(0);
                            sAnTime = 5;
                            restTimeTitle.setText(String.format(context.getString(R.string.csnm_time), sAnTime + ""));
                            //		设置按摩时间05+00+时间+00+（时间+5）
                            String date = "05" + "00" + ConnectUtil.getHex(sAnTime) + "00" + ConnectUtil.getHex(sAnTime + 5);
                            writeInfo(date);
                        } else {
                            //		设置按摩时间05+00+时间+00+（时间+5）
                            restTimeTitle.setText(String.format(context.getString(R.string.csnm_time), sAnTime + ""));
                            sbTime.setProgress(sAnTime);
                            String date = "05" + "00" + ConnectUtil.getHex(sAnTime) + "00" + ConnectUtil.getHex(sAnTime + 5);
                            writeInfo(date);
                        }
                        break;
                    case R.id.time_ad://按摩时间:+1
                        // Progress 0 is read as 5 and becomes 6. 30 minutes is the upper limit;
                        // asking for 31 only shows a toast and writes nothing.
                        sAnTime = sbTime.getProgress();
                        if(sAnTime<5){
                            sAnTime=5;
                        }
                        sAnTime += 1;
                        if (sAnTime <= 30) {
                            //		设置按摩时间05+00+时间+00+（时间+5）
                            restTimeTitle.setText(String.format(context.getString(R.string.csnm_time), sAnTime + ""));
                            sbTime.setProgress(sAnTime);
                            String date = "05" + "00" + ConnectUtil.getHex(sAnTime) + "00" + ConnectUtil.getHex(sAnTime + 5);
                            writeInfo(date);

                        } else {
                            Toast.makeText(context, "已经是最长按摩时间", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.mai_sl:
                        // Progress 0 stands for level 1. For example, progress 3 becomes 2 and
                        // sends level 2, while progress 2 or less ends at level 1 with the slider
                        // at 0.
                        sMaili = sbMaic.getProgress();
                        if(sMaili<1){
                            sMaili=1;
                        }
                        sMaili -= 1;

                        if (sMaili>1) {
                            maiTitle.setText(String.format(context.getString(R.string.csnm_lidu), sMaili + ""));
                            sbMaic.setProgress(sMaili);
                            String date = "03" + "00" + ConnectUtil.getHex(sMaili) + "00" + ConnectUtil.getHex(sMaili+ 3);
                            writeInfo(date);

                        } else {
                            maiTitle.setText(String.format(context.getString(R.string.csnm_lidu), 1 + ""));
                            sbMaic.setProgress(0);
                            String date = "03" + "00" + ConnectUtil.getHex(1) + "00" + ConnectUtil.getHex(1 + 3);
                            writeInfo(date);
                        }
                        break;
                    case R.id.mai_ad://力度:+1
                        // Progress 0 counts as level 1 and becomes 2. Anything past liTotal (15)
                        // only shows a toast and writes nothing.
                        sMaili = sbMaic.getProgress();
                        if(sMaili<1){
                            sMaili=1;
                        }
                        sMaili += 1;

                        if (sMaili <= liTotal) {//控制滑动条的范围都加一
                            maiTitle.setText(String.format(context.getString(R.string.csnm_lidu), sMaili + ""));
                            sbMaic.setProgress(sMaili);
                            String date = "03" + "00" + ConnectUtil.getHex(sMaili) + "00" + ConnectUtil.getHex(sMaili + 3);
                            writeInfo(date);
                        } else {
                            Toast.makeText(context, "已经是最大力度", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        break;
                }
                //避免每次点击后被刷新
                isRefresh=false;
            }
        }

    }

    /**
     * 控制开机、提示音的操作
     */
    @OnClick({R.id.bt_save, R.id.iv_tips_sound, R.id.iv_top_bt})
    public void onViewClicked2(View view) {

        // Power and sound need only a connection; the device does not have to be powered on.
        if(!isBluetoothConnect){
            Toast.makeText(context,"请先连接设备",Toast.LENGTH_SHORT).show();
        }else{
            switch (view.getId()) {
                case R.id.iv_top_bt://开机:
                    // Power-off disables the sliders and shows the resting images, and power-on
                    // does the reverse. The screen changes before the device confirms.
                    if (isPowerOn) {//关机
                        //		关机:0100000001
                        writeInfo("0100000001");
                        sbTime.setEnabled(false);
                        sbMaic.setEnabled(false);

                            ivTopBt.setSelected(true);

                        isPowerOn=false;
                        isBluetoothC = false;
                        ivGifRight.setVisibility(View.GONE);
                        ivGifLeft.setVisibility(View.GONE);
                        ivResumLeft.setVisibility(View.VISIBLE);
                        ivResumRight.setVisibility(View.VISIBLE);

                    } else {
                        //		开机:0100010002
                        writeInfo("0100010002");
                        sbTime.setEnabled(true);
                        sbMaic.setEnabled(true);

                            ivTopBt.setSelected(false);

                        isPowerOn=true;
                        isBluetoothC = true;
                        ivGifRight.setVisibility(View.VISIBLE);
                        ivGifLeft.setVisibility(View.VISIBLE);
                        ivResumLeft.setVisibility(View.GONE);
                        ivResumRight.setVisibility(View.GONE);
                    }
                    break;

                // The sound switch's image and flag flip together with the write, just like the
                // heat and vibration switches.
                case R.id.iv_tips_sound://提示音开关
                    if (!isSoundOn) {
                        //		提示音开:0800010009
                        writeInfo("0800010009");
                        ivTipsSound.setImageResource(R.mipmap.switch_on);
                        isSoundOn=true;
                    } else {
                        //		提示音关:0800000008
                        writeInfo("0800000008");
                        ivTipsSound.setImageResource(R.mipmap.switch_off);
                        isSoundOn=false;
                    }
                    break;
                default:
                    break;
            }
            //避免每次点击后被刷新
            isRefresh=false;
        }

    }

    /**
     * The hex string is converted to bytes and sent to whatever deviceMac currently holds, with
     * this fragment passed as the result callback.
     */
    private void writeInfo(String s1) {
        BluetoothUtil.getInstance().deviceWriteInfo(deviceMac, ByteUtils.stringToBytes(s1), 4, this);
    }

    /**
     * 封装init并创建对象
     *
     * @return
     */
    @Override
    public Csnm40ControlP newP() {
        // Supplies the presenter that fills BaseFragment's type parameter.
        return new Csnm40ControlP();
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
        // Listeners are removed, pending requests cleared, the device disconnected and scanning
        // stopped. Removing every handler message ends the polling loop and any pending rescan.
        super.onDestroy();
        BluetoothUtil.getInstance().unregisterBluetoothStateListener();
        BluetoothUtil.getInstance().unregisterConnectStatusListener();
        BluetoothUtil.getInstance().clearRequest();
        BluetoothUtil.getInstance().disconnectDevice();
        BluetoothUtil.getInstance().stopSearchBleDevice();
        if (bluetoothHandler != null) {
            bluetoothHandler.removeCallbacksAndMessages(null);
        }

        // Without an attached activity, the toast and receiver cleanup below is skipped.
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



    @Override
    public int getLayoutId() {
        return R.layout.csnm40_control_layout;
    }

    private void showTextToast(final String msg) {
        // Cancelling the previous toast before showing a new one keeps repeated taps from queueing
        // messages.
        if (toast != null) {
            toast.cancel();
            toast = Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT);
        }
        toast.show();
    }
}
