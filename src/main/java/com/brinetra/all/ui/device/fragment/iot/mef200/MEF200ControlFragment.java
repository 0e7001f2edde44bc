/*
 * Runs a screen that finds a Bluetooth LE meter by its advertised name, connects to it, polls its
 * readings about once a second and shows them as value tiles, a dial, a battery line and a bar
 * chart that refreshes on a chosen interval. Search, connect-state and response callbacks from
 * BluetoothUtil are turned into mHandler messages or posts of this fragment's run(), so layout
 * swaps, dialogs and tile updates happen in handleMessage and run(). The flags isConnectDevices,
 * isConnectFailure, isOverLoading and isCome carry the connection state between those callbacks
 * and the handler cases. initData must run first: it builds the panels, registers the broadcast
 * receiver and starts the REFRESH_CHART loop, and onDestroyView undoes all three. Settings that
 * arrive in customerPhoneSuccess supply the limits and texts for the high-reading alert that
 * initMonitorData, computeShwoPPmDialog and ppmStartIsShowDialog evaluate on each reading.
 */
package com.brinetra.all.ui.device.fragment.iot.mef200;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.router.Router;

import com.github.mikephil.charting.charts.BarChart;
import com.google.gson.Gson;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.utils.ByteUtils;
import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.adapter.BlueDeviceListAdapter;
import com.brinetra.all.adapter.MEF200ControlTypeAdapter;
import com.brinetra.all.adapter.MeF200GoodsAdapter;
import com.brinetra.all.base.BaseFragment;
import com.brinetra.all.bluetooth.BluetoothCallback;
import com.brinetra.all.bluetooth.BluetoothConnectStateCallBack;
import com.brinetra.all.bluetooth.BluetoothDataInfoCallBack;
import com.brinetra.all.bluetooth.BluetoothUtil;
import com.brinetra.all.bluetooth.ConnectUtil;
import com.brinetra.all.model.CustomerPhoneResult;
import com.brinetra.all.model.FromaldehydeVauleResult;
import com.brinetra.all.model.KernalMEF200Detail;
import com.brinetra.all.model.MEF200Reust1;
import com.brinetra.all.model.MEF200Reust2;
import com.brinetra.all.model.MEF200Reust3;
import com.brinetra.all.model.MEF200TypeModel;
import com.brinetra.all.model.MeF200GoodsResult;
import com.brinetra.all.model.RecordLabelResult;
import com.brinetra.all.model.TypeModel;
import com.brinetra.all.present.device.fragment.iot.mef200.MEF200ControlP;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.device.CalibrationAc;
import com.brinetra.all.ui.device.FormaldehydeVauleAc;
import com.brinetra.all.ui.device.LabelTypeListAc;
import com.brinetra.all.util.ActivityUtil;
import com.brinetra.all.util.AppUtils;
import com.brinetra.all.util.BarChartUtils;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.Global;
import com.brinetra.all.util.LogUtils;
import com.brinetra.all.util.MailPoint;
import com.brinetra.all.util.StringUtil;
import com.brinetra.all.util.ToastUtil;
import com.brinetra.all.util.onButtonClick;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MEF200ControlFragment extends BaseFragment<MEF200ControlP> implements BluetoothCallback, BluetoothConnectStateCallBack, BluetoothDataInfoCallBack, Runnable {

    private String TAG           = MEF200ControlFragment.class.getSimpleName();
    /**
     * Passed with BLUETOOTH_SCAN_DURATION to startSearchBleDevice, so one scan pass of 3000 ms is
     * made per tap on the connect button.
     */
    private static final int BLUETOOTH_SCAN_TIMES    = 1;             //扫描次数
    private static final int BLUETOOTH_SCAN_DURATION = 3 * 1000;      //扫描时长

    /**
     * Selector for initControlData: 0 inflates the connect-button panel, and any other value
     * inflates the live chart panel.
     */
    private static final int CONTROL_TYPE_BLUETOOTH = 0x00;
    private static final int CONTROL_TYPE_CHART     = 0x01;

    // Handler 消息
    private static final int BLUETOOTH_RESULT_SUCCESS       = 1;
    /**
     * Handler message codes; the Bluetooth callbacks below send these instead of touching views
     * directly, and handleMessage maps each one to a UI change.
     */
    private static final int BLUETOOTH_CONNECT_DISSUCCESS   = 2;
    private static final int BLUETOOTH_STATE_FAILURE        = 3;
    private static final int BLUETOOTH_SEARCH_MODE_CHANGE   = 4;
    private static final int SEARCH_DEVICES_BLUETOOTH_NULL  = 5;
    private static final int SEARCH_DEVICES_BLUETOOTH_CLOSE = 8;
    private static final int READ_INFO_ONCE                 = 1001;
    /**
     * READ_INFO issues another type-0 read; onResponse schedules it 1000 ms after each type-0
     * response, and that chain is what keeps readings coming.
     */
    private static final int READ_INFO                      = 1002;
    private static final int LOADING_UPDATE_TIME_SHOW       = 1004;
    private static final int SEND_PPM_DIALOG                = 1007;
    /**
     * SEND_WHAT disconnects the current device and drops pending Bluetooth requests when handled.
     */
    private static final int SEND_WHAT                      = 0x1111;

    /**
     * mTypeName, mUnit and the two drawable arrays are indexed together in getDataTypeListData, so
     * both string arrays need at least as many entries as mef200_data_drawable.
     */
    @BindArray(R.array.mef200TypeName)
    public  String[] mTypeName;
    @BindView(R.id.control)
    public  FrameLayout          mControlLayout;
    private BlueDeviceListAdapter  mBlueDeviceAdapter;
    /**
     * Devices whose advertised name matched during the current scan; onDisconnect clears it so a
     * later scan starts empty.
     */
    private List<BluetoothDevice>  mBluetoothDeviceList = new ArrayList<>();
    @BindView(R.id.barTitle)
    public  TextView               mBarTitle;
    @BindView(R.id.unit)
    public  TextView               mBarChartUnit;
    @BindArray(R.array.mef200_data_unit1)
    public  String[]             mUnit;
    private CustomBroadcast        mBroadcast;
    /**
     * A found device is listed only when its advertised name equals this string exactly.
     */
    @BindString(R.string.mef_200_product_model)
    public String                mProductName;
    /**
     * Set in onConnect and used as the target of every later read, write and disconnect.
     */
    private String                 currAddressMac;
    private ImageView              mChartImg;
    private TextView               mPower;
    private Chronometer            mTimer;
    private LinearLayout           mAlarmLayout;
    private ImageView              mEdit;
    /**
     * True from the BLUETOOTH_RESULT_SUCCESS case until a disconnect or Bluetooth-off message;
     * run(), REFRESH_CHART and the tile callback do their work only while it is set.
     */
    private boolean                isConnectDevices;
    /**
     * Set when Bluetooth turns off or a connection fails, so the generic disconnect dialog is
     * skipped once; each dialog's confirm clears it.
     */
    private boolean                isConnectFailure;
    /**
     * Becomes true in READ_INFO_ONCE, is reset by onDisconnect and is passed to getDevicesData on
     * each chart refresh.
     */
    private boolean                isOverLoading;
    @BindView(R.id.data_recyclerView)
    public RecyclerView          mDataRecyclerView;
    private MEF200ControlTypeAdapter nDataTypeAdapter;
    private LinearLayout  mLoadingLayout;
    private LinearLayout  mContentLayout;
    private TextView      mLoadingTime;
    private String       productModel;
    private int          productDid = 0;
    /**
     * Combined HCHO/TVOC level from calulatorComposite; setDangerValues uses it with
     * iamgeDashboard to pick the dial picture.
     */
    private int          currLevel = 0;// 等级值
    private TextView     mHchoNumber;
    private TextView     mDangle;
    private ImageView    mChartBg1;
    public List<TypeModel> mBarChartsList = new ArrayList<>();
    /**
     * Index of the selected value tile; chooses the chart unit, title and default Y data, and
     * resets to 0 on each new connection.
     */
    private int typeData = 0;
    private BarChartUtils barChartUtils;
    /**
     * Semicolon-joined upload batches built in run(); one getUploadDataMas() result is appended
     * each time the per-batch counter reaches 0.
     */
    public String    mUploadList = "";
    /**
     * Upload session id; a new one is taken on each connection and after a label change flushes
     * the buffered data.
     */
    private String   uploadUUID  = "";
    /**
     * Comma-joined HCHO readings of the current streak at or above ppmVauleOne; it is sent along
     * when the alert dialog opens and is emptied when the streak breaks or the rate limit blocks
     * the dialog.
     */
    private StringBuffer listBuffer = new StringBuffer();
    /**
     * Marks that readings have started for this connection; run() uses it to send a first
     * READ_INFO during warm-up, and a disconnect resets it.
     */
    private boolean  isCome;
    private String   mef200HintText;
    private String   mef200DtHintText;
    /**
     * 25 dial pictures handed to setDangerValues together with currLevel.
     */
    private int[]   iamgeDashboard = new int[]{
            R.drawable.dashboard_0, R.drawable.dashboard_1, R.drawable.dashboard_2,
            R.drawable.dashboard_3, R.drawable.dashboard_4, R.drawable.dashboard_5,
            R.drawable.dashboard_6, R.drawable.dashboard_7, R.drawable.dashboard_8,
            R.drawable.dashboard_9, R.drawable.dashboard_10, R.drawable.dashboard_11,
            R.drawable.dashboard_12, R.drawable.dashboard_13, R.drawable.dashboard_14,
            R.drawable.dashboard_15, R.drawable.dashboard_16, R.drawable.dashboard_17,
            R.drawable.dashboard_18, R.drawable.dashboard_19, R.drawable.dashboard_20,
            R.drawable.dashboard_21, R.drawable.dashboard_22, R.drawable.dashboard_23,R.drawable.dashboard_24,};

    //=============================广告============================================================

    @BindView(R.id.rl_more)
    RelativeLayout  rlMore;
    private int     ppmCountVauleOne;
    private int     ppmCountVauleTwo;
    private int     ppmCountVauleThree;
    private double  ppmCountTimeOne;
    private double  ppmCountTimeTwo;
    private double  ppmCountTimeThree;
    /**
     * ppmCountOne/Two are how many alerts are allowed within ppmCountTimeOne/Two hours;
     * ppmStartIsShowDialog divides each hour span by its count to get a minimum gap in seconds.
     */
    private int     ppmCountOne;
    private int     ppmCountTwo;
    private int     ppmCountThree;
    /**
     * Lower and upper HCHO limits from the Rules1 setting: the lower one starts a streak, the
     * upper one picks the mode of the low-reading dialog.
     */
    private double  ppmVauleOne;
    private double  ppmVauleTwo;
    private double  ppmVauleThree;
    /**
     * Seconds a reading must stay at or above ppmVauleOne before the alert may show, read from the
     * Rules1 "continued" field.
     */
    private int ppmTimeOne;
    private int  ppmTimeTwo;
    private int ppmTimeThree;
    /**
     * Streak timestamps in epoch seconds; 0 means no streak is running, and onConnect resets them
     * so a new connection starts fresh.
     */
    private long  ppmCurrentTime;
    private long  ppmStartTimeOne = 0;
    private long ppmStartTimeTwo = 0;
    private long ppmStartTimeThree = 0;
    private String  MEF200Rules1;
    private String  MEF200Rules2;
    private String  MEF200Rules3;
    private Dialog   dialog2;
    /**
     * Dialog texts from the Rules2 setting: tip is the question shown by showPPMDialog, topYes the
     * reply to a positive answer, tipNoLowLimit the text of the follow-up dialog.
     */
    private String  tip;
    private String  topYes;
    private String  tipNohighLimit;
    private String  tipNoLowLimit;
    private String  telPhone;
    private Dialog   dialog;
    private Dialog   mCalibrationDialogOne;
    private Dialog   mTelPhoneDialog;
    private Dialog         showAreaList;
    /**
     * Parsed Rules3 setting; supplies the button tips and goods ids used by showPPmLowDialog, so
     * that dialog depends on this setting having arrived.
     */
    private MEF200Reust3 page3;
    private Dialog        ppmDialog;
    private Dialog        ppmLowDialog;
    private int         ppmDialogRuleTime;
    /**
     * Alarm thresholds for HCHO and TVOC; Control_AlarmValue replaces them, and a value of 0 or
     * less there falls back to these same defaults.
     */
    public double hcho = 0.08;
    public double tvoc = 0.6;
    private String    ppmDialogGoodId;
    private String ppmDialogTitleName;
    private String ppmDialogGoodImageUrl;

    //=============================广告============================================================


//***************     商品列表相关变量
    @BindView(R.id.recyclerView)
    RecyclerView                     recyclerView;
    private MeF200GoodsAdapter adapter;
    /**
     * Same list instance is given to the goods adapter; the success and failure handlers refill or
     * empty it in place rather than replacing it.
     */
    private List<MeF200GoodsResult.DataBean> entityList = new ArrayList<>();
//***************     商品列表相关变量

    //***************     测量日期相关变量
    @BindView(R.id.tv_measured_date)
    TextView     tvMeasuredDate;
    private Dialog measuredDialog;
    private SharedPref sharedPref;
    //***************     测量日期相关变量

    long         currentTime;
    // 以下是柱状图
    @BindView(R.id.barChartView)
    public  BarChart             mBarChartView;
    @BindArray(R.array.mef200_hazard_assessment_result)
    public  String[]             mResultAngle;

    /**
     * Lives in the chart panel, so it stays null until initControlData has inflated that panel.
     */
    private TextView             mLabelName;
    private String               productLabelName;
    /**
     * Latest HCHO reading after the 34 cap; showPPmLowDialog compares it with ppmVauleTwo to
     * choose its mode.
     */
    private float                ppmVaule;

    @BindView(R.id.tv_average_vaule)
    TextView               tvAverageVaule;
    @BindView(R.id.tv_formaldehyde_concentration)
    TextView               tvFormaldehydeConcentration;
    @BindView(R.id.tv_tong_cheng)
    TextView               tvTongCheng;
    @BindView(R.id.tv_company_one)
    TextView               tvCompanyOne;
    @BindView(R.id.tv_company_two)
    TextView               tvCompanyTwo;
    @BindView(R.id.ivBao)
    ImageView               ivBao;
    @BindView(R.id.ll_calibration)
    LinearLayout              llCalibration;
    @BindView(R.id.ll_calculator)
    LinearLayout              llCalculator;
    @BindView(R.id.iv_advertisement)
    ImageView              ivAdvertisement;
    @BindView(R.id.ll_mef200)
    LinearLayout              llMef200;

    /**
     * Passed to the box screen as "boxBg"; nothing in this class assigns it, so it is sent as an
     * empty string.
     */
    private String boxBg = "";
    private String goodsBg = "";

    /**
     * Setup order matters: preferences before the refresh label, the connect panel before
     * Bluetooth use, barChartUtils before the tile list and chart, and the receiver before any
     * broadcast can arrive.
     */
    @Override
    public void initData(Bundle bundle) {
        // Refresh index is stored per user under REFRESH_FREQUENCY plus the user id; 0 (the
        // 1-second label) is used when nothing is saved.
        sharedPref = SharedPref.getInstance(getActivity());
        selSecondIndex = sharedPref.getInt(REFRESH_FREQUENCY + ConfigUtil.USER_ID, 0);
        // barChartUtils is still null at this point, so setRefreshTimeText skips clearing the
        // chart and only sets the label and saves the index.
        setRefreshTimeText(selSecondIndex);
        initControlData(CONTROL_TYPE_BLUETOOTH);
        // Must exist before initDataTypeList, whose tile callback calls setEmptyData on it, and
        // before initBarChartData.
        barChartUtils = new BarChartUtils();
        initDataTypeList(mDataRecyclerView);
        initChartData();
        // First run() pass; with no device connected yet it changes nothing.
        mHandler.post(this);
        LogUtils.e(TAG, "初始化了初始化了初始化了初始化了初始化了初始化了初始化了初始化了");
        // Receives label updates, device deletion and adapter state changes; onDestroyView
        // unregisters it, so registration and unregistration stay paired with this view.
        mBroadcast = new CustomBroadcast();
        IntentFilter intentReceiver = new IntentFilter();
        intentReceiver.addAction("com.brinetra.custom.mef200.devices.update.label");
        intentReceiver.addAction("com.brinetra.custom.mef200.devices.delete");
        intentReceiver.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentReceiver.addAction("android.bluetooth.device.action.ACL_CONNECTED");
        intentReceiver.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
        intentReceiver.addAction("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED");
        context.registerReceiver(mBroadcast, intentReceiver);
        // Model, device id and label come from the arguments; productDid stays 0 and the label
        // stays null when none are given.
        if (getArguments() != null) {
            productModel = getArguments().getString("product_model");
            productDid = getArguments().getInt("product_devices_did");
            productLabelName = getArguments().getString("product_devices_label_name");
        }
        // The goods list is requested only when a product model was passed in.
        if (!TextUtils.isEmpty(productModel)) {
            getP().requsetGoodsList(productModel);
        }
        // Registers for connect and disconnect callbacks before any connection is attempted, so
        // onConnect reaches this fragment even when the device connects straight from
        // onSearchStop.
        BluetoothUtil.getInstance().setOnBluetoothConnectCallBack(this);
        BluetoothUtil.getInstance().registerBluetoothStateListener();
        initBarChartData();
        // 测量数据标识
        SenHomeApplication.getSenHomeApplication().deviceMefType = true;
        // Requests the remote setting list; customerPhoneSuccess reads such a list into limits,
        // hint texts and the service number.
        getP().requsetCustomerPhone();

        reQuestArea();

        // Opens the area list; its positive action asks for confirmation, and only a confirmed
        // abandon closes both the question and the list.
        llMef200.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final List<KernalMEF200Detail> data = getP().data;
                showAreaList = DialogUtil.ShowAreaList(getActivity(), data, new onButtonClick() {
                    private Dialog dialog2;

                    @Override
                    public void OnPositive() {
                        // This dialog2 is the anonymous class's own field, not the fragment's
                        // dialog2 used by showPPMDialog.
                        dialog2 = DialogUtil.showDefaultDialog(getActivity(), "还差最后2步，确定放弃评测?", new onButtonClick() {
                            @Override
                            public void OnPositive() {
                                dialog2.dismiss();
                                showAreaList.dismiss();
                            }

                            @Override
                            public void OnNegative() {
                                dialog2.dismiss();
                            }
                        });
                    }

                    @Override
                    public void OnNegative() {

                    }
                });
            }
        });
        // Starts the chart refresh loop at once; the REFRESH_CHART case re-queues itself, so this
        // single send is enough.
        mHandler.sendEmptyMessageDelayed(REFRESH_CHART, 0);
    }

    private void reQuestArea() {
        getP().loadCommomMefArea();
    }

    @Override
    public MEF200ControlP newP() {
        return new MEF200ControlP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mef200_control_layout;
    }

    /**
     * Re-applies settings that may have changed on other screens: the unit labels, calculator data
     * for the saved region, the alarm switch and, when connected, the device thresholds.
     */
    @Override
    public void onResume() {
        super.onResume();
        getP().setBarChartUnit(mBarChartUnit, typeData);
        // Unit type 0 shows mef200_unit_flag1, any other value mef200_unit_flag2, in both labels
        // and the tiles.
        tvCompanyOne.setText(getP().getUnitType() ==0 ? getString(R.string.mef200_unit_flag1) : getString(R.string.mef200_unit_flag2));
        tvCompanyTwo.setText(getP().getUnitType() ==0 ? getString(R.string.mef200_unit_flag1) : getString(R.string.mef200_unit_flag2));
        if (nDataTypeAdapter != null) {
            nDataTypeAdapter.updateUnit(getP().getUnitType() == 0 ? getString(R.string.mef200_unit_flag1) : getString(R.string.mef200_unit_flag2));
        }
        // Region codes come from preferences and are sent as empty strings when none are saved.
        getP().requsetCalculator(String.valueOf(ConfigUtil.CURRENT_DEVICE_ID),SharedPref.getInstance(getActivity()).getString("province_code",""),SharedPref.getInstance(getActivity()).getString("city_code",""));
        // mAlarmLayout exists only once the chart panel has been inflated; if so, the saved switch
        // state is restored and written to the device again.
        if (mAlarmLayout != null) {
            mAlarmLayout.setSelected(SharedPref.getInstance(getContext()).getBoolean("alarm_threshold_switch", false));
            setAlarmOnOff();
        }
        if (isConnectDevices) {
            readDevicesInfo();
        }

        startClicktime = System.currentTimeMillis();
    }

    /**
     * 读取设备的相关信息
     */
    private void readDevicesInfo() {
        // A type-1 read; its reply goes to onResponse case 1, which stores the device's alarm
        // thresholds.
        BluetoothUtil.getInstance().deviceReadInfo(BluetoothUtil.getInstance().getCurrMacAddress(), 1, this, null);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Undoes initData and the connection: the receiver is unregistered, the device disconnected,
     * and removing all handler messages and callbacks ends both the chart loop and the one-second
     * polling chain.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SenHomeApplication.getSenHomeApplication().isMef200Connect = false;
        context.unregisterReceiver(mBroadcast);
        // A MAC exists only after onConnect, so nothing is disconnected when no device was ever
        // connected here.
        if (!TextUtils.isEmpty(currAddressMac)) {
            BluetoothUtil.getInstance().disconnectDevice(currAddressMac);
        }
        BluetoothUtil.getInstance().clearRequest();
        BluetoothUtil.getInstance().unregisterBluetoothStateListener();
        stopCountTimer();
        mHandler.removeCallbacksAndMessages(null);
        barChartUtils.Clear();
    }

    /**
     * 创建动态布局
     *
     * @param layoutType
     */
    private void initControlData(int layoutType) {
        // Skipped when the activity is gone or finishing, because inflating and reading resources
        // would then fail.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Each call replaces the whole panel; view fields from the chart branch are rebound on
        // every re-inflation, so they always refer to the current panel.
        mControlLayout.removeAllViews();
        View view = null;
        FrameLayout.LayoutParams params;
        if (layoutType == CONTROL_TYPE_BLUETOOTH) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.mef200_bluetooth_connect_layout, null);
            LinearLayout blueConnect = (LinearLayout) view.findViewById(R.id.blueConnect);
            blueConnect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MailPoint.savePageData(2, "Btn_Controll_BLEConnect", "", "MEF200", System.currentTimeMillis(), 0);
                    // Order of checks: no BLE support shows a toast, Bluetooth off shows the
                    // enable dialog through the handler, otherwise a scan starts and the spinner
                    // panel replaces the button.
                    if (BluetoothUtil.getInstance().isSupportBle()) {
                        if (BluetoothUtil.getInstance().isBluetoothOpen()) {
                            //蓝牙已经开启
                            BluetoothUtil.getInstance().setBluetoothSearchCallback(MEF200ControlFragment.this);
                            BluetoothUtil.getInstance().setOnBluetoothConnectCallBack(MEF200ControlFragment.this);
                            BluetoothUtil.getInstance().registerBluetoothStateListener();
                            // Results come back through onDeviceFounded and onSearchStop, which
                            // choose between a direct connect, the device list and the no-device
                            // dialog.
                            BluetoothUtil.getInstance().startSearchBleDevice(BLUETOOTH_SCAN_DURATION, BLUETOOTH_SCAN_TIMES);
                            initBeingBlueLayout();
                        } else {
                            mHandler.sendEmptyMessage(SEARCH_DEVICES_BLUETOOTH_CLOSE);
                        }
                    } else {
                        ToastUtil.showShort(getContext(), getString(R.string.mef200_no_support_blue));
                    }
                }
            });
        } else {
            // Chart panel shown while connected; the readings fields start as "--" until
            // initMonitorData fills them.
            view = LayoutInflater.from(getActivity()).inflate(R.layout.mef200_chart_layout, null);
            mChartImg        = (ImageView) view.findViewById(R.id.chartImg);
            mPower           = (TextView) view.findViewById(R.id.power);
            mTimer           = (Chronometer) view.findViewById(R.id.timer);
            mAlarmLayout     = (LinearLayout) view.findViewById(R.id.alarmLayout);
            mEdit            = (ImageView) view.findViewById(R.id.edit);
            mHchoNumber      = (TextView) view.findViewById(R.id.number);
            mLabelName       = (TextView) view.findViewById(R.id.labelName);
            // With no product model the default chart title is shown; otherwise the label passed
            // in the arguments is shown.
            mLabelName.setText(TextUtils.isEmpty(productModel) ? getResources().getString(R.string.mef200_chart_title) : productLabelName);
            mDangle          = (TextView) view.findViewById(R.id.status);
            mLoadingLayout   = (LinearLayout) view.findViewById(R.id.layoutLoading);
            mContentLayout   = (LinearLayout) view.findViewById(R.id.layoutContent);
            mLoadingTime     = (TextView) view.findViewById(R.id.loadingTime);
            mChartBg1        = (ImageView) view.findViewById(R.id.chartBackground1);
            mDangle.setText("--");
            mHchoNumber.setText("--");
            // These views route to onClick below, which tells them apart by object identity rather
            // than id.
            mChartImg.setOnClickListener(this);
            mAlarmLayout.setOnClickListener(this);
            mEdit.setOnClickListener(this);
        }
        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mControlLayout.addView(view, params);
    }

    /**
     * Restarts the elapsed-time display from now on each connection.
     */
    private void startCountTimer() {
        mTimer.setBase(SystemClock.elapsedRealtime());
        mTimer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                LogUtils.d(TAG, "_fun#startCountTimer:chronometer = " + chronometer.getFormat());
                // Hours, minutes and seconds are derived from the elapsed milliseconds: 125000 ms
                // gives h=0, m=2, s=5.
                int h = (int) ((SystemClock.elapsedRealtime() - mTimer.getBase()) / 1000 / 60 / 60);
                int m = (int) ((SystemClock.elapsedRealtime() - mTimer.getBase()) / 1000 / 60) % 60;
                int s = (int) ((SystemClock.elapsedRealtime() - mTimer.getBase()) / 1000) % 60;
                // The chronometer text is MM:SS below one hour, so the format adds a 0h: prefix:
                // at 125 s the format is "00:%s", shown as 00:02:05. At 59:59, and while under ten
                // hours, only a leading 0 is added, matching the H:MM:SS text that follows; from
                // ten hours on the text is shown unchanged.
                if (h < 1) {
                    if (m == 59 && s == 59) {
                        mTimer.setFormat("0%s");
                    } else {
                        mTimer.setFormat("0" + String.valueOf(h) + ":%s");
                    }
                } else if (h < 10) {
                    mTimer.setFormat("0%s");
                } else {
                    mTimer.setFormat("%s");
                }
            }
        });
        mTimer.start();
    }

    /**
     * Null-safe because onDestroyView may run before the chart panel, and so mTimer, ever existed.
     */
    private void stopCountTimer() {
        if (mTimer != null) {
            mTimer.stop();
        }
    }

    /**
     * Rotating-icon panel shown while scanning or connecting; the linear interpolator keeps the
     * rotation speed constant.
     */
    private void initBeingBlueLayout() {
        mControlLayout.removeAllViews();

        View view = LayoutInflater.from(context).inflate(R.layout.mef200_bluetooth_isstart_connect_layout, null);
        ImageView imgView = (ImageView) view.findViewById(R.id.img);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_round_rotate);  //匀速
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        imgView.startAnimation(animation);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mControlLayout.addView(view, params);
    }


    /**
     * 创建动态布局
     */
    private void initBlueDeviceListLayout() {
        // Shown only when a scan found more than one matching device; a tapped row connects to
        // that row's address and brings back the spinner.
        mControlLayout.removeAllViews();

        View view = LayoutInflater.from(context).inflate(R.layout.mef200_bluetooth_device_list_layout, null);
        RecyclerView deviceList = (RecyclerView) view.findViewById(R.id.recyclerView);
        deviceList.setLayoutManager(new LinearLayoutManager(context));
        mBlueDeviceAdapter = new BlueDeviceListAdapter();
        deviceList.setAdapter(mBlueDeviceAdapter);
        mBlueDeviceAdapter.setCallBack(new BlueDeviceListAdapter.OnBluetoothConnectCallBack() {
            @Override
            public void onConnect(int position) {
                BluetoothUtil.getInstance().connectDevice(mBlueDeviceAdapter.getData().get(position).getAddress());
                initBeingBlueLayout();
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mControlLayout.addView(view, params);
    }

    /**
     * Four-column grid of value tiles; a tap on a tile switches the chart to that value.
     */
    private void initDataTypeList(RecyclerView recycler) {
        recycler.setLayoutManager(new GridLayoutManager(context, 4));
        nDataTypeAdapter = new MEF200ControlTypeAdapter();
        recycler.setAdapter(nDataTypeAdapter);
        nDataTypeAdapter.setData(getDataTypeListData());
        // Picking a tile clears the bars, updates the unit and shows empty default Y data; the bar
        // title changes only while connected.
        nDataTypeAdapter.setCallBack(new MEF200ControlTypeAdapter.onControlTypeDataCallBack() {
            @Override
            public void onControlTypeDataListener(int type) {
                typeData = type;
                mBarChartsList.clear();
                getP().setBarChartUnit(mBarChartUnit, type);
                barChartUtils.setEmptyData(getP().getDefaultYData(typeData));
                if (!isConnectDevices) {
                    return;
                }
                getP().setBarTitle(mBarTitle, type);
            }
        });
        // Initial unit uses the saved "hcho_unit_type" preference: 0 gives mef200_unit_flag1,
        // anything else mef200_unit_flag2.
        nDataTypeAdapter.updateUnit(SharedPref.getInstance(getContext()).getInt("hcho_unit_type", 0) == 0 ? getString(R.string.mef200_unit_flag1) : getString(R.string.mef200_unit_flag2));
    }

    /**
     * 获取显示数值列表数据
     *
     * @return
     */
    public List<MEF200TypeModel> getDataTypeListData() {
        // Builds one tile per entry of mef200_data_drawable, with the first selected and every
        // result shown as "--" until readings arrive; both TypedArrays are recycled before
        // returning.
        List<MEF200TypeModel> models = new ArrayList<>();
        TypedArray ar = getResources().obtainTypedArray(R.array.mef200_data_drawable);
        TypedArray bar = getResources().obtainTypedArray(R.array.mef200_data_drawable_bg);
        int len = ar.length();
        for (int i = 0; i < len; i++) {
            MEF200TypeModel model = new MEF200TypeModel();
            model.setRes(ar.getResourceId(i, 0));
            model.setSelect(i == 0);
            model.setResult("--");
            model.setUnit(mUnit[i]);
            model.setBackRes(bar.getResourceId(i, 0));
            model.setName(mTypeName[i]);
            models.add(model);
        }
        ar.recycle();
        bar.recycle();
        return models;
    }

    /**
     * hexData holds two-character pieces of the type-0 reply: indexes 1-2 are HCHO, 3-4 TVOC, 5-6
     * temperature, 7 humidity, 8 battery, 9 charge status and 13 calibration, so at least 14
     * pieces are needed.
     */
    private void initMonitorData(List<String> hexData) {
        isCome = true;
        String hchoHigh = hexData.get(1);
        String hchoLow = hexData.get(2);
        String thigh = hexData.get(3);
        String tlow = hexData.get(4);
        String tmphight = hexData.get(5);
        String tmplow = hexData.get(6);
        String humi = hexData.get(7);
        String power = hexData.get(8);
        String chargeStatus = hexData.get(9);
        String fw_one = hexData.get(10);
        String ablr = hexData.get(11);
        String fw_two = hexData.get(12);
        String calibration = hexData.get(13);
        getP().mTvocHigh = thigh;
        getP().mTvocLow = tlow;
        // HCHO is built from its high and low pieces; any result above 34 is stored as 0.
        ppmVaule = ConnectUtil.getHexData(hchoHigh, hchoLow);
        if (ppmVaule > 34) {
            ppmVaule = 0;
        }
        // Two steps gate the alert: the reading streak must have lasted ppmTimeOne seconds, then
        // the stored rate limit must allow it. When allowed, the time is recorded and the dialog
        // is queued; when blocked, the collected readings are dropped.
        if (computeShwoPPmDialog(ppmVaule)) {
            System.out.println("base---01----------------->true");
            LogUtils.d(TAG, "_fun#initMonitorData:listBuffer1 = " + listBuffer);
            if (ppmStartIsShowDialog()) {
                LogUtils.d(TAG, "_fun#initMonitorData:listBuffer2 = " + listBuffer);
                System.out.println("base---02----------------->true");
                recordDialogDataf();
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(SEND_PPM_DIALOG);
                }
            } else {
                LogUtils.d(TAG, "_fun#initMonitorData:listBuffer3 = " + listBuffer);
                //清空buffer缓存 防止无限增长的数据
                listBuffer.delete(0, listBuffer.length());
                LogUtils.d(TAG, "_fun#initMonitorData:listBuffer5 = " + listBuffer);
            }
        }
        // The same TVOC high/low pieces kept above are what run() passes to isLoadTime to decide
        // whether the sensor is still warming up.
        getP().currHcho = ppmVaule;
        getP().currTvoc = ConnectUtil.getHexData(thigh, tlow);
        LogUtils.e(TAG, "currTvoc = " + getP().currTvoc);
        getP().currTemp = ConnectUtil.getHexData(tmphight, tmplow, 10);
        getP().currHumi = ConnectUtil.getHexData(humi);
        getP().currCalibration = ConnectUtil.getHexDataInteger(calibration);
        // The level is computed from the stored HCHO and TVOC values, then the number, status text
        // and dial picture are set from it.
        currLevel = getP().calulatorComposite(getP().currHcho, getP().currTvoc);// 计算是HCHO和TVOC等级
        int powerValue       = ConnectUtil.getHexDataInteger(power);
        int powerStatusValue = ConnectUtil.getHexDataInteger(chargeStatus);
        getP().setDangerValues(mResultAngle, mHchoNumber, mDangle, mChartBg1, currLevel, iamgeDashboard);
        mPower.setText(String.format(context.getString(R.string.mef200_power), powerValue));
        // Icon choice: charge status 0 maps battery values up to 25, 50 and 75 to those icons and
        // keeps the initial drawable above 75; status 1 or 2 replaces the percent text and uses
        // the full icon; any other status keeps the percent text and the initial drawable.
        int resId = R.drawable.idx1_icon_battery_ing;
        if (powerStatusValue == 0) {
            if (powerValue <= 25) {
                resId = R.drawable.idx1_icon_battery25;
            } else if (powerValue <= 50) {
                resId = R.drawable.idx1_icon_battery50;
            } else if (powerValue <= 75) {
                resId = R.drawable.idx1_icon_battery75;
            }
        } else {
            if (powerStatusValue == 1) {
                mPower.setText(getString(R.string.mef200_power_full));
                resId = R.drawable.idx1_icon_battery100;
            } else if (powerStatusValue == 2) {
                mPower.setText(getString(R.string.mef200_power_status));
                resId = R.drawable.idx1_icon_battery100;
            }
        }
        mPower.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, resId), null, null, null);
    }

    /**
     * Tracks how long readings have stayed at or above ppmVauleOne. Example with limit 0.1 and
     * ppmTimeOne 30: 0.12 at second 1000 starts the streak (1000-1000=0, not above 29), and at
     * second 1030 the gap of 30 is above 29, so it returns true and all start times are reset.
     */
    private boolean computeShwoPPmDialog(float vaule) {
        // Before the Rules1 setting arrives, ppmVauleOne and ppmTimeOne are 0, so every reading
        // counts and the first one already returns true; ppmStartIsShowDialog then holds the
        // dialog back.
        if (vaule >= ppmVauleOne) {

            if (TextUtils.isEmpty(listBuffer)) {
                listBuffer.append(vaule);
            } else {
                listBuffer.append("," + vaule);
            }
            ppmCurrentTime = System.currentTimeMillis() / 1000;
            // The streak start is taken only once; later readings keep adding to listBuffer
            // without moving it.
            if (ppmStartTimeOne <= 0) {
                ppmStartTimeOne=System.currentTimeMillis()  / 1000;
            }
            if (ppmCurrentTime - ppmStartTimeOne > ppmTimeOne - 1) {
                ppmCurrentTime = 0;
                ppmStartTimeOne = 0;
                ppmStartTimeTwo = 0;
                ppmStartTimeThree = 0;
                return true;
            } else {
                ppmStartTimeTwo = 0;
                return false;
            }
        } else {
            // A reading below the limit ends the streak: the collected values are discarded and
            // every start time goes back to 0.
            listBuffer.delete(0, listBuffer.length());
            ppmCurrentTime = 0;
            ppmStartTimeOne = 0;
            ppmStartTimeTwo = 0;
            ppmStartTimeThree = 0;
            return false;
        }
    }

    /**
     * Rate limit: the dialog may show again once the seconds since the last recorded showing
     * exceed time1*3600/ejectTimes1 or time2*3600/ejectTimes2. With time1=1 and ejectTimes1=2, the
     * gap is 1800 s.
     */
    private boolean ppmStartIsShowDialog() {
        long startShowTime = SharedPref.getInstance(getActivity()).getLong("ppm_top_start_show", 0);
        int showCount = SharedPref.getInstance(getActivity()).getInt("si_dialog_count", 0);
        long ppmTime = SharedPref.getInstance(getActivity()).getLong("ppm_time", 0);
        double elapsedSeconds = System.currentTimeMillis() / 1000 - startShowTime;
        // Before the rules are loaded both hour spans and counts are 0, so each limit is 0.0/0,
        // which is NaN; no comparison with NaN is true, so no dialog shows until the setting
        // arrives.
        if (elapsedSeconds > ppmCountTimeOne * 3600 / ppmCountOne) {
            return true;
        }
        if (elapsedSeconds > ppmCountTimeTwo * 3600 / ppmCountTwo) {
            return true;
        }
        return false;
    }

    /**
     * Stores the showing time in epoch seconds, which the next ppmStartIsShowDialog measures from,
     * and increments the stored show count.
     */
    private void recordDialogDataf() {
        int showCount = SharedPref.getInstance(getActivity()).getInt("si_dialog_count", 0);
        SharedPref.getInstance(getActivity()).putLong("ppm_top_start_show", System.currentTimeMillis() / 1000);
        SharedPref.getInstance(getActivity()).putInt("si_dialog_count", showCount + 1);
    }

    /**
     * Wires the bottom controls to onClick and sets up the horizontal goods strip, sharing
     * entityList with the adapter.
     */
    private void initChartData() {
        llCalibration.setOnClickListener(this);
        llCalculator.setOnClickListener(this);
        rlMore.setOnClickListener(this);
        tvMeasuredDate.setOnClickListener(this);
        ivAdvertisement.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MeF200GoodsAdapter(context);
        adapter.setMoudle("MEF200");
        recyclerView.setAdapter(adapter);
        adapter.setData(entityList);
    }

    /**
     * 设置图表控件Adapter
     */
    private void initBarChartData() {
        // Binds the chart view, applies its base setup and draws empty bars for the current tile.
        barChartUtils.setChart(mBarChartView);
        barChartUtils.initBarChartData();
        barChartUtils.setEmptyData(getP().getDefaultYData(typeData));
    }

    /**
     * Called when posted, not on a timer: once from initData, one second after onConnect and after
     * each type-0 response, so it runs about once per reading.
     */
    @Override
    public void run() {
        LogUtils.e(TAG, "流程   线程   " + Thread.currentThread() + "    runing ");
        if (isConnectDevices) {
            LogUtils.e(TAG, "流程   线程   " + Thread.currentThread() + "    连接状态 ");
            // isLoadTime decides warm-up from the stored TVOC pieces; temperature and humidity
            // tiles update in both cases, while HCHO, TVOC and uploads wait until warm-up is over.
            boolean isWarmingUp = getP().isLoadTime(getP().mTvocHigh, getP().mTvocLow);
            nDataTypeAdapter.getData().get(2).setResult(String.valueOf(getP().currTemp));
            nDataTypeAdapter.getData().get(3).setResult(String.valueOf(getP().currHumi));
            nDataTypeAdapter.setIsOverLoading(!isWarmingUp);
            nDataTypeAdapter.notifyDataSetChanged();
            // Tiles 0 and 1 show HCHO and TVOC after unit conversion, each with its alarm flag.
            if (!isWarmingUp) {
                LogUtils.e(TAG, "流程   线程   " + Thread.currentThread() + "    预热     完成 ");
                nDataTypeAdapter.getData().get(0).setResult(String.valueOf(getP().changeUnitValue(getP().currHcho)));
                nDataTypeAdapter.getData().get(0).setAlarmThreshold(getP().isAlarmThreshold(0));
                nDataTypeAdapter.getData().get(1).setResult(String.valueOf(getP().changeUnitValue(getP().currTvoc)));
                nDataTypeAdapter.getData().get(1).setAlarmThreshold(getP().isAlarmThreshold(1));
                nDataTypeAdapter.notifyDataSetChanged();
                // Both counters drop by one on every pass after warm-up. With NUMBER_COUNT 5,
                // every fifth pass appends one batch to mUploadList; when uploadTime reaches 0 the
                // list is uploaded under the current label and the counter restarts from
                // NUMBER_ALL.
                getP().uploadTime--;
                getP().uploadNumber--;
                getP().addUploadData();
                if (getP().uploadNumber == 0) {
                    getP().uploadNumber = getP().NUMBER_COUNT;
                    if (TextUtils.isEmpty(mUploadList)) {
                        mUploadList = getP().getUploadDataMas();
                    } else {
                        mUploadList += ";" + getP().getUploadDataMas();
                    }
                }
                if (getP().uploadTime == 0) {
                    getP().uploadTime = getP().NUMBER_ALL;
                    getP().uploadData(uploadUUID, mLabelName.getText().toString(), mUploadList);
                }
                mLoadingLayout.setVisibility(View.GONE);
                mContentLayout.setVisibility(View.VISIBLE);

            } else {
                LogUtils.e(TAG, "流程   线程   " + Thread.currentThread() + "    预热     中 ");
                // During warm-up, if no reading has come in yet, one READ_INFO is sent so the
                // polling chain starts; the loading view and its time text are then refreshed.
                if (!isCome) {
                    LogUtils.d(TAG, "no get data first come -->");
                    isCome = true;
                    mHandler.sendEmptyMessage(READ_INFO);
                }
                mLoadingLayout.setVisibility(View.VISIBLE);
                mContentLayout.setVisibility(View.GONE);
                mHandler.sendEmptyMessage(LOADING_UPDATE_TIME_SHOW);
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            switch (msg.what) {
                // The remaining warm-up time is drawn only after a reading has supplied both TVOC
                // pieces.
                case LOADING_UPDATE_TIME_SHOW:
                    if (!TextUtils.isEmpty(getP().mTvocHigh) && !TextUtils.isEmpty(getP().mTvocLow)) {
                        getP().setLoadingTime(mLoadingTime, getP().mTvocHigh, getP().mTvocLow);
                    }
                    LogUtils.e(TAG, "流程   1004     handler");
                    break;
                case SEND_PPM_DIALOG:
                    showPPMDialog();
                    break;
                // Connected: scanning stops, the chart panel replaces the spinner, and that must
                // happen before mAlarmLayout, mLabelName and the timer are used here.
                case BLUETOOTH_RESULT_SUCCESS:
                    BluetoothUtil.getInstance().stopSearchBleDevice();
                    SenHomeApplication.getSenHomeApplication().isMef200Connect = true;
                    isConnectDevices = true;
                    initControlData(CONTROL_TYPE_CHART);
                    sendBroadcastStatus(true);
                    startCountTimer();
                    getP().getRecordLabelList(productDid);
                    mAlarmLayout.setSelected(SharedPref.getInstance(getContext()).getBoolean("alarm_threshold_switch", false));
                    typeData = 0;
                    getP().setBarTitle(mBarTitle, typeData);
                    mBarChartsList.clear();
                    uploadUUID = getP().getUUID();
                    // Starts the type-0 polling chain, then reads the thresholds (type 1) and
                    // requests the device settings.
                    BluetoothUtil.getInstance().deviceReadInfo(currAddressMac, 0, MEF200ControlFragment.this, null);
                    readDevicesInfo();
                    readDeviceConfig();
                    break;
                // A scan with no matching device restores the connect button and tells the user.
                case SEARCH_DEVICES_BLUETOOTH_NULL:
                    initControlData(CONTROL_TYPE_BLUETOOTH);
                    DialogUtil.showBlueNoDevicesDialog(context);
                    break;
                // Resets the screen to the disconnected state: tiles, chart and panel are emptied,
                // pending requests and status listeners are dropped, and the connect callback is
                // cleared until a new scan sets it again.
                case BLUETOOTH_CONNECT_DISSUCCESS:
                    isCome = false;
                    SenHomeApplication.getSenHomeApplication().isMef200Connect = false;
                    isConnectDevices = false;
                    nDataTypeAdapter.setTypeText(isConnectDevices, "");
                    nDataTypeAdapter.notifyDataSetChanged();
                    if (context == null) {
                        return;
                    }
                    sendBroadcastStatus(false);
                    sendBroadcastDisconnect();
                    mBarTitle.setText(getString(R.string.mef200_bar_no_data_title));
                    mBarChartsList.clear();
                    barChartUtils.setEmptyData(getP().getDefaultYData(typeData));
                    nDataTypeAdapter.updateEmptyData();
                    initControlData(CONTROL_TYPE_BLUETOOTH);
                    BluetoothUtil.getInstance().clearRequest();
                    BluetoothUtil.getInstance().unregisterConnectStatusListener(currAddressMac);
                    BluetoothUtil.getInstance().setOnBluetoothConnectCallBack(null);
                    getP().number = 0;
                    // isConnectFailure is set when Bluetooth is turning off, has been switched
                    // off, or the connection failed. Those paths already show their own dialog, so
                    // this generic failure dialog appears only for other disconnects. Confirming
                    // it, or the disconnect it suppresses, clears the flag.
                    if (!isConnectFailure) {
                        DialogUtil.initDefaultDialog(getActivity(), getString(R.string.mef200_connect_failure_title), getString(R.string.mef200_connect_failure_name), false, new DialogUtil.onDialogCallBack() {
                            @Override
                            public void onSureListener() {
                                isConnectFailure = false;
                            }
                        });
                    } else {
                        isConnectFailure = false;
                    }
                    break;
                // Asks the user to turn Bluetooth on; sent when a scan is attempted with Bluetooth
                // off and when the receiver sees it turning off.
                case SEARCH_DEVICES_BLUETOOTH_CLOSE:
                    DialogUtil.showBlueDialog(getActivity(), false, new DialogUtil.onDialogCallBack() {
                        @Override
                        public void onSureListener() {
                            isConnectFailure = false;
                        }
                    });
                    break;
                case BLUETOOTH_SEARCH_MODE_CHANGE:
                    // msg.obj is the Boolean from onBluetoothState; only false is acted on,
                    // putting the screen back to the connect button without the generic disconnect
                    // dialog.
                    if (!(boolean) msg.obj) {
                        isConnectFailure = true;
                        isConnectDevices = false;
                        initControlData(CONTROL_TYPE_BLUETOOTH);
                        nDataTypeAdapter.updateEmptyData();
                    }
                    break;
                // Connect attempt failed: the flag suppresses the generic disconnect dialog and
                // this failure dialog is shown instead.
                case BLUETOOTH_STATE_FAILURE:
                    isConnectFailure = true;
                    getP().number = 0;
                    DialogUtil.initDefaultDialog(getActivity(), getString(R.string.mef200_connect_failure_1), getString(R.string.mef200_connect_failure_2), true, new DialogUtil.onDialogCallBack() {
                        @Override
                        public void onSureListener() {
                            isConnectFailure = false;
                        }
                    });
                    break;
                // This message re-queues itself every secondTime[selSecondIndex] ms until
                // onDestroyView removes it, connected or not. Bars are only fetched while connected.
                case REFRESH_CHART:
                    if (isConnectDevices) {
                        List<TypeModel> models = getP().getDevicesData(barChartUtils, typeData,isOverLoading, System.currentTimeMillis());
                        barChartUtils.setData(models, getP().getDefaultYData(typeData));
                        reTimeViewStatus(models.size());
                    }
                    mHandler.sendEmptyMessageDelayed(REFRESH_CHART, secondTime[selSecondIndex]);
                    break;
                // One type-0 read; its reply lands in onResponse, which schedules the next
                // READ_INFO, so the poll repeats as long as replies arrive.
                case READ_INFO:
                    currentTime = (int) System.currentTimeMillis();
                    BluetoothUtil.getInstance().deviceReadInfo(currAddressMac, 0, MEF200ControlFragment.this, null);
                    break;
                // Ends the loading state the first time it is handled only; later messages only
                // remove pending loading-time updates.
                case READ_INFO_ONCE:
                    mHandler.removeMessages(LOADING_UPDATE_TIME_SHOW);
                    if (!isOverLoading) {
                        isOverLoading = true;
                        mLoadingLayout.setVisibility(View.GONE);
                        mContentLayout.setVisibility(View.VISIBLE);
                        mBarChartsList.clear();
                    }
                    break;
                case SEND_WHAT:
                    LogUtils.e("mef200debug", "SEND_WHAT-----> disconnect...");
                    BluetoothUtil.getInstance().disconnectDevice(currAddressMac);
                    BluetoothUtil.getInstance().clearRequest();
                    break;
                default:

                    break;
            }
        }
    };

    @BindViews({R.id.tvTime1, R.id.tvTime2, R.id.tvTime3})
    TextView[] timeS;
    /**
     * Handler code for the chart loop; declared final with a constant value, so it can be used as
     * a case label.
     */
    private final int   REFRESH_CHART = 10086;
    private final String REFRESH_FREQUENCY = "SECOND_200_";

    /**
     * Chart refresh delays in ms for index 0, 1 and 2, each 100 ms under its 1 s, 2 s or 5 s
     * label.
     */
    private long   secondTime[] = new long[]{1 * 1000-100, 2 * 1000-100, 5 * 1000-100};
    private int    selSecondIndex;
    @BindView(R.id.tvSelSecond)
    TextView       tvSelSecond;
    private long   startClicktime;

    @Override
    public void onSearchCanceled() {

    }

    /**
     * A disconnect clears the connect callback, so it is set again whenever a search begins.
     */
    @Override
    public void onSearchStart() {
        BluetoothUtil.getInstance().setOnBluetoothConnectCallBack(this);
    }

    @Override
    public void onSendData(int status, int code) {

    }

    /**
     * Keeps only devices whose advertised name equals mProductName; a device already in the list
     * is not added again on a repeated scan.
     */
    @Override
    public void onDeviceFounded(SearchResult device) {
        if (!TextUtils.isEmpty(device.device.getName())) {
            if (device.device.getName().equals(mProductName)) {
                if (!mBluetoothDeviceList.contains(device.device)) {//防止再次扫描时重复出现
                    mBluetoothDeviceList.add(device.device);
                }
            }
        }
    }

    /**
     * One match connects directly while the spinner stays; several show a pick list; none sends
     * the no-device message.
     */
    @Override
    public void onSearchStop() {
        if (mBluetoothDeviceList.size() > 0) {
            if (mBluetoothDeviceList.size() == 1) {
                BluetoothUtil.getInstance().connectDevice(mBluetoothDeviceList.get(0).getAddress());
            } else {
                initBlueDeviceListLayout();
                mBlueDeviceAdapter.setData(mBluetoothDeviceList);
            }
        } else {
            mHandler.sendEmptyMessage(SEARCH_DEVICES_BLUETOOTH_NULL);
        }
    }

    /**
     * Passes the adapter state to the handler as a Boolean in msg.obj.
     */
    @Override
    public void onBluetoothState(boolean state) {
        LogUtils.e(TAG, "onBluetoothState:" + state);
        Message msg = mHandler.obtainMessage();
        msg.what = BLUETOOTH_SEARCH_MODE_CHANGE;
        msg.obj = state;
        mHandler.sendMessage(msg);
    }

    /**
     * Clears any HCHO streak from a previous session, then records the MAC before the handler uses
     * it for reads.
     */
    @Override
    public void onConnect(String mac) {
        LogUtils.e(TAG, "流程   蓝牙      连接 ");
        ppmStartTimeOne = 0;
        ppmStartTimeTwo = 0;
        ppmStartTimeThree = 0;
        currAddressMac = mac;
        // run() is posted one second after connecting, while the success message is handled right
        // away.
        mHandler.postDelayed(this, 1000);
        mHandler.sendEmptyMessage(BLUETOOTH_RESULT_SUCCESS);
    }

    /**
     * Clears warm-up state and the device list, hands the screen reset to the handler and hides
     * the chart time labels.
     */
    @Override
    public void onDisconnect() {
        LogUtils.e(TAG, "流程   蓝牙      断开 ");
        isOverLoading = false;
        mBluetoothDeviceList.clear();
        mHandler.sendEmptyMessage(BLUETOOTH_CONNECT_DISSUCCESS);
        reTimeViewStatus(0);
    }

    /**
     * Handled as BLUETOOTH_STATE_FAILURE, which shows its own dialog and sets isConnectFailure.
     */
    @Override
    public void onConnectFailure() {
        LogUtils.e(TAG, "onConnectFailure");
        mHandler.sendEmptyMessage(BLUETOOTH_STATE_FAILURE);
    }

    /**
     * Tells other components that the device went away; sent with the connect-status broadcast on
     * disconnect.
     */
    private void sendBroadcastDisconnect() {
        Intent intent = new Intent();
        intent.setAction("com.brinetra.custom.mef200.devices.disconnect");
        context.sendBroadcast(intent);
    }

    /**
     * Broadcasts the connection state in the "isConnect" extra; true on connect, false on
     * disconnect.
     */
    private void sendBroadcastStatus(boolean isConnect) {
        Intent intent = new Intent();
        intent.setAction("com.brinetra.custom.mef200.connect");
        intent.putExtra("isConnect", isConnect);
        context.sendBroadcast(intent);
    }

    /**
     * type matches the type given to deviceReadInfo: 0 carries live readings, 1 carries threshold
     * settings; other types are ignored.
     */
    @Override
    public void onResponse(int code, int type, byte[] data) {
        LogUtils.e(TAG, "流程   蓝牙    返回数据 ");
        String strResult = ByteUtils.byteToString(data);
        // The raw reply is broadcast before parsing, so other components get it even when it
        // yields no pieces.
        switch (type) {
            case 0:
                if (!TextUtils.isEmpty(strResult)) {
                    sendDevicesInfo(strResult);
                    // Splits the reply string into two-character pieces, which initMonitorData and
                    // getDevicesAlarmThresholdData read by index.
                    List<String> hexData = StringUtil.getStrList(strResult, 2);
                    nDataTypeAdapter.setTypeText(isConnectDevices, mef200HintText);
                    if (hexData.size() > 0) {
                        initMonitorData(hexData);
                    }
                    mHandler.post(this);
                    // Schedules the next read 1000 ms after this reply; an empty reply schedules
                    // nothing, which ends the polling chain.
                    mHandler.sendEmptyMessageDelayed(READ_INFO, 1000);
                }
                break;
            // Threshold reply: broadcast, then split, and stored only when it yields at least one
            // piece.
            case 1:
                if (!TextUtils.isEmpty(strResult)) {
                    sendDevicesReadInfo(strResult);
                    List<String> hexData = StringUtil.getStrList(strResult, 2);
                    if (hexData.size() > 0) {
                        getDevicesAlarmThresholdData(hexData);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * A label change uploads any data buffered so far under the new label, then starts a new
     * session id and clears the presenter's buffer.
     */
    public void updateRecordLabelSuccess(String labelName) {
        mLabelName.setText(labelName);
        if (!TextUtils.isEmpty(mUploadList)) {
            getP().uploadData(uploadUUID, labelName, mUploadList);
            uploadUUID = getP().getUUID();
            getP().clearUploadData();
        }
    }

    /**
     * Shows the first enabled label; if none is enabled the label text is left as it was.
     */
    public void getRecordLabelSuccess(List<RecordLabelResult.DataBean> list) {
        for (RecordLabelResult.DataBean bean : list) {
            if (bean.getIsEnabled() == 1) {
                mLabelName.setText(bean.getLabelName());
                break;
            }
        }
    }

    /**
     * Receives clicks both from the ButterKnife ids and from views given this fragment as
     * listener; panel views are matched by identity after the id switch.
     */
    @Override
    @OnClick({R.id.ll_calculator, R.id.ll_calibration, R.id.tv_measured_date, R.id.iv_advertisement, R.id.tvSelSecond, R.id.ivBao})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBao:
                Router.newIntent(context)
                        .putString("MODEL", "MEF200")
                        .putString("boxBg", boxBg)
                        .to(BaiBaoBoxAct.class)
                        .launch();
                break;
            case R.id.tv_measured_date:
                showmeasuredDialog(referenceResourcesHintText);
                break;
            case R.id.iv_advertisement:
                MailPoint.savePageData(2, "Btn_Controll_Dating", "", "MEF200", System.currentTimeMillis(), 0);
                if (TextUtils.isEmpty(telPhone)) {
                    getP().requsetCustomerPhone();
                } else {
                    showTelPhoneDialog(telPhone);
                }

                break;
            case R.id.ll_calibration:
                MailPoint.savePageData(2, "Btn_Controll_AutoCorrect", "", "MEF200", System.currentTimeMillis(), 0);
                // Calibration state 1 opens the calibration notice; 3 or 4 and any other state
                // pass different messages to setDialogCalibration; when not connected an empty
                // message is passed.
                if (isConnectDevices) {
                    if (getP().currCalibration == 1) {
                        showCalibrationDialogOne();
                    } else if (getP().currCalibration == 3 || getP().currCalibration == 4) {
                        getP().setDialogCalibration(getString(R.string.mef200_calibration_no_flag1));
                    } else {
                        getP().setDialogCalibration(getString(R.string.mef200_calibration_no_flag));
                    }
                } else {
                    getP().setDialogCalibration("");
                }
                break;
            case R.id.ll_calculator:
                Global.MEF200_SELECT = "MEF200";
                MailPoint.savePageData(2, "Btn_Controll_Calculator", "", "MEF200", System.currentTimeMillis(), 0);
                Router.newIntent(getActivity())
                        .to(LabelTypeListAc.class)
                        .launch();
                break;
            case R.id.tvSelSecond:
                showSecondPop();
                break;
            default:
                break;

        }

        // Hazard assessment opens from the chart picture of the live panel.
        if (v == mChartImg) {
            Router.newIntent(context).to(HazardAssessmentActivity.class).launch();
        }
        // Fast repeated taps are ignored; otherwise the switch is flipped, saved under
        // "alarm_threshold_switch" and written to the device.
        if (v == mAlarmLayout) {
            if (ActivityUtil.isFastClick()) {
                return;
            }
            mAlarmLayout.setSelected(!mAlarmLayout.isSelected());
            SharedPref.getInstance(getContext()).putBoolean("alarm_threshold_switch", mAlarmLayout.isSelected());
            setAlarmOnOff();
        }
        if (v == mEdit) {
            Router.newIntent(context).putInt("product_devices_did", productDid).to(RecordLabelActivity.class).launch();
        }
    }

    /**
     * Popup with the three refresh choices; picking the current one only closes it, any other
     * saves the new index and clears the bars.
     */
    private void showSecondPop() {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.pop_mef200_sel_second, null, false);
        PopupWindow window = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        inflate.findViewById(R.id.ll1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selSecondIndex != 0) {
                    setRefreshTimeText(0);
                }
                window.dismiss();
            }
        });
        inflate.findViewById(R.id.ll2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selSecondIndex != 1) {
                    setRefreshTimeText(1);
                }
                window.dismiss();
            }
        });
        inflate.findViewById(R.id.ll3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selSecondIndex != 2) {
                    setRefreshTimeText(2);
                }
                window.dismiss();
            }
        });

        // Marks the current choice; any index other than 0 or 1 marks the third row.
        if (selSecondIndex == 0) {
            inflate.findViewById(R.id.iv1).setVisibility(View.VISIBLE);
        } else if (selSecondIndex == 1) {
            inflate.findViewById(R.id.iv2).setVisibility(View.VISIBLE);
        } else {
            inflate.findViewById(R.id.iv3).setVisibility(View.VISIBLE);
        }
        window.setOutsideTouchable(true);
        window.setTouchable(true);

        // Popup is placed at the label's x position and at the y computed by
        // calculatePopWindowPos.
        int[] pos = ActivityUtil.calculatePopWindowPos(tvSelSecond, inflate);
        window.showAtLocation(tvSelSecond, Gravity.START | Gravity.TOP, (int) tvSelSecond.getX(), pos[1]);
    }

    /**
     * Index 0 shows the 1-second text, 1 the 2-second text and any other value the 5-second text.
     */
    private void setRefreshTimeText(int type) {
        if (type == 0) {
            tvSelSecond.setText("刷新频率：1秒");
        } else if (type == 1) {
            tvSelSecond.setText("刷新频率：2秒");
        } else {
            tvSelSecond.setText("刷新频率：5秒");
        }
        // Bars drawn at the old interval are cleared so the chart restarts at the new spacing.
        if (mBarChartsList != null) {
            if (barChartUtils != null) {
                clearChartDataView();
            }
        }
        // The REFRESH_CHART case reads this index on its next re-queue, so the new delay applies
        // from the next refresh.
        selSecondIndex = type;
        sharedPref.putInt(REFRESH_FREQUENCY + ConfigUtil.USER_ID, type);
    }

    private void clearChartDataView() {
        mBarChartsList.clear();
        barChartUtils.setData(new ArrayList<TypeModel>(), getP().getDefaultYData(typeData));

    }


    /**
     * 设置报警是否打开关闭
     */
    public void setAlarmOnOff() {
        // The inverse of the switch's selected state is passed to setAlarmValues, and the command
        // goes out as write type 4 to the current MAC.
        BluetoothUtil.getInstance().deviceWriteInfo(currAddressMac, ConnectUtil.setAlarmValues(!mAlarmLayout.isSelected()), 4, MEF200ControlFragment.this);
    }


    /**
     * Refills the list the adapter already holds and hands it to the adapter again.
     */
    public void goodsListSuccess(List<MeF200GoodsResult.DataBean> listResult) {
        if (entityList != null) {
            entityList.clear();
            entityList.addAll(listResult);
        }
        if (adapter != null) {
            adapter.setData(entityList);
        }
    }

    /**
     * On failure the strip is emptied rather than left with old goods.
     */
    public void goodsListFail(String str) {
        if (entityList != null) {
            entityList.clear();
        }
        if (adapter != null) {
            adapter.setData(entityList);
        }
    }


    /**
     * Settings list handler: empty or null input changes nothing. The reference hint is first
     * taken from index 4 and the telephone, in the non-controller case, from index 3, so the list
     * needs at least five entries.
     */
    public void customerPhoneSuccess(List<CustomerPhoneResult.DataBean> list, boolean isController) {
        if (list == null || list.size() <= 0)
            return;

        referenceResourcesHintText=list.get(4).configValue;

        // Only the first "Control_HouseMeasure_Switch" entry counts; value "1" shows the area
        // entry, any other value hides it.
        for (int i = 0; i < list.size(); i++) {
            if ("Control_HouseMeasure_Switch".equals(list.get(i).configKey)) {
                if ("1".equals(list.get(i).configValue)) {
                    llMef200.setVisibility(View.VISIBLE);
                } else {
                    llMef200.setVisibility(View.GONE);
                }
                break;
            }
        }

        // Non-controller calls take only the service number by position and skip every other
        // setting.
        if (!isController) {
            telPhone = list.get(3).configValue;
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            switch (list.get(i).configKey) {
                case "telephone":
                    telPhone = list.get(i).configValue;
                    Global.telphonem = telPhone;
                    break;
                case "mef200_tooltip1":
                    mef200HintText = list.get(i).configValue;
                    break;
                case "tooltip2":
                    referenceResourcesHintText = list.get(i).configValue;
                    break;
                case "mef200dt_tooltip1":
                    mef200DtHintText = list.get(i).configValue;
                    break;
                // Sets how many passes of run() make one upload batch.
                case "mergeRate":
                    getP().NUMBER_COUNT = Integer.valueOf(list.get(i).configValue);
                    break;
                case "Ad_TipContent":
                    ppmDialogTitleName = list.get(i).configValue;
                    break;
                case "Ad_TipImg":
                    ppmDialogGoodImageUrl = list.get(i).configValue;
                    break;
                case "Ad_TipGoodId":
                    ppmDialogGoodId = list.get(i).configValue;
                    break;
                case "Ad_TipRules3":
                    ppmDialogRuleTime = Integer.valueOf(list.get(i).configValue);
                    break;
                // Rules1 JSON feeds the alert. For example lowLimit "0.1", highLimit "0.3",
                // continued "30", ejectTimes1 "2" and time1 "1" give a 0.1 streak limit, a 0.3
                // split for the low dialog, a 30 s streak and at most one alert per 1800 s by the
                // first rule.
                case "Ad20190703_Rules1":
                    MEF200Rules1 = list.get(i).configValue;
                    MEF200Reust1 reust1 = new Gson().fromJson(MEF200Rules1, MEF200Reust1.class);
                    LogUtils.d(TAG, "_fun#customerPhoneSuccess:pageData = " + reust1.toString());
                    ppmVauleOne = Double.parseDouble(reust1.lowLimit);
                    ppmVauleTwo = Double.parseDouble(reust1.highLimit);
                    //连续时间
                    ppmTimeOne = Integer.parseInt(reust1.continued);
                    ppmCountOne = Integer.parseInt(reust1.ejectTimes1);
                    ppmCountTwo = Integer.parseInt(reust1.ejectTimes2);
                    ppmCountTimeOne = Integer.parseInt(reust1.time1);
                    ppmCountTimeTwo = Integer.parseInt(reust1.time2);


                    break;
                case "Ad20190703_Rules2":
                    MEF200Rules2 = list.get(i).configValue;
                    MEF200Reust2 reust2 = new Gson().fromJson(MEF200Rules2, MEF200Reust2.class);
                    tip = reust2.tip;
                    topYes = reust2.topYes;
                    tipNohighLimit = reust2.tipNohighLimit;
                    tipNoLowLimit = reust2.tipNoLowLimit;
                    break;
                case "Ad20190703_Rules3":
                    MEF200Rules3 = list.get(i).configValue;
                    page3 = new Gson().fromJson(MEF200Rules3, MEF200Reust3.class);
                    break;
                // Alarm range text is broadcast to other components as received.
                case "Manage_AlarmRange":
                    sendDevicesAlarmRange(list.get(i).configValue);
                    break;
                // Maximum HCHO and TVOC from a JSON object go to the presenter and tiles;
                // malformed JSON is logged and the old maximums stay.
                case "Control_MaxValue":
                    try {
                        JSONObject object = new JSONObject(list.get(i).configValue);
                        getP().maxHcho = Float.parseFloat(object.getString("HCHO"));
                        getP().maxTvoc = Float.parseFloat(object.getString("TVOC"));
                        nDataTypeAdapter.setMaxValue(getP().maxHcho, getP().maxTvoc);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // A value of 0 or less falls back to the default: HCHO 0 becomes 0.08 and TVOC -1
                // becomes 0.6.
                case "Control_AlarmValue": {
                    try {
                        JSONObject object = new JSONObject(list.get(i).configValue);
                        hcho = object.getDouble("HCHO");
                        hcho = hcho <= 0 ? 0.08 : hcho;
                        tvoc = object.getDouble("TVOC");
                        tvoc = tvoc <= 0 ? 0.6 : tvoc;
                        nDataTypeAdapter.setAlarmValue(hcho, tvoc);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case "Manage_Ch2oHarmSense":
                    String harm = list.get(i).configValue;
                    SenHomeApplication.getSenHomeApplication().mHarmSense = harm;
                    break;
                // Shows a notice with this text each time a controller settings list containing
                // this key is handled.
                case "TipsAfterConnect":
                    String tips = list.get(i).configValue;
                    dialog = DialogUtil.showInfo1(context, tips, "我知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    break;
            }
        }
        // Refreshes the tile hint text now that mef200HintText may have changed.
        nDataTypeAdapter.setTypeText(isConnectDevices, mef200HintText);
    }

    /**
     * Fills the statistics row; empty maximum, average or city rate values show "--".
     */
    public void statisticsSuccess(final FromaldehydeVauleResult.DataBean baseResult) {

        // At most three decimals: a converted value of 0.08123 prints as 0.081, and 0.5 prints as
        // 0.5.
        DecimalFormat df = new DecimalFormat("#.###");

        if (!TextUtils.isEmpty(baseResult.maxData)) {

            String maxData = df.format(getP().changeUnitValue(Float.parseFloat(baseResult.maxData)));

            tvFormaldehydeConcentration.setText(maxData);
        } else {
            tvFormaldehydeConcentration.setText("--");

        }

        if (!TextUtils.isEmpty(baseResult.avgData)) {

            String avgData = df.format(getP().changeUnitValue(Float.parseFloat(baseResult.avgData)));

            tvAverageVaule.setText(avgData);
        } else {
            tvAverageVaule.setText("--");

        }

        if (!TextUtils.isEmpty(baseResult.cityRate)) {
            tvTongCheng.setText(getString(R.string.mef200_user_data, baseResult.cityRate) + "%");
        } else {
            tvTongCheng.setText(getString(R.string.mef200_user_data, "--"));
        }

        // Replaces the earlier listener on rlMore; history opens only when both maximum and
        // average values came back, otherwise a no-data toast is shown.
        rlMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(baseResult.maxData) &&
                        !TextUtils.isEmpty(baseResult.avgData)) {
                    Router.newIntent(getActivity())
                            .to(FormaldehydeVauleAc.class)
                            .putString("did", String.valueOf(productDid))
                            .launch();
                } else {
                    showTs("暂无数据");
                }
            }
        });
    }


    /**
     * Built once and reused; confirming opens the calibration screen with the current MAC.
     */
    private void showCalibrationDialogOne() {
        if (mCalibrationDialogOne == null) {
            mCalibrationDialogOne = DialogUtil.dialogMeF200Flow(getActivity(), null, "校准须知",
                    "确保设备背面空气口无遮挡！", "校准",
                    "取消", getActivity().getResources().getColor(R.color.color_da90e2),
                    getActivity().getResources().getColor(R.color.text_gray_tips), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mCalibrationDialogOne.dismiss();
                            Global.MEF200_SELECT = "MEF200";
                            Intent intent = new Intent(getActivity(), CalibrationAc.class);
                            intent.putExtra("mac", currAddressMac);
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.in_from_down, R.anim.out_to_up);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mCalibrationDialogOne.dismiss();
                        }
                    });
        }
        if (!mCalibrationDialogOne.isShowing()) {
            mCalibrationDialogOne.show();
        }
    }

    /**
     * The dialog is created on the first call, so the hint text passed then stays even if later
     * calls pass another; a null hint uses the default notice text.
     */
    private void showmeasuredDialog(String hintText) {
        if (measuredDialog == null) {
            if (hintText == null) {
                hintText = getString(R.string.hint_jiance_xuzhi);
            }
            measuredDialog = DialogUtil.dialogMeF200Flow(getActivity(), null, getString(R.string.hint_dialog_title),
                    "" + hintText, getString(R.string.hint_commint_text),
                    null, getActivity().getResources().getColor(R.color.color_da90e2),
                    null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            measuredDialog.dismiss();
                        }
                    }, null, true);
        }
        if (!measuredDialog.isShowing()) {
            measuredDialog.show();
        }
    }

    /**
     * An empty number shows a retry toast; the dialog is built with the first non-empty number and
     * keeps it on later calls.
     */
    private void showTelPhoneDialog(final String telPhone) {
        if (TextUtils.isEmpty(telPhone)) {
            showTs("请稍后再试...");
            return;
        }
        if (mTelPhoneDialog == null) {
            mTelPhoneDialog = DialogUtil.dialogMeF200Flow(getActivity(), null, "服务热线",
                    telPhone, "拨打", "取消",
                    getActivity().getResources().getColor(R.color.color_da90e2), getActivity().getResources().getColor(R.color.text_gray_tips),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mTelPhoneDialog.dismiss();
                            AppUtils.startActionCall(getActivity(), telPhone);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mTelPhoneDialog.dismiss();
                        }
                    });
        }
        if (!mTelPhoneDialog.isShowing()) {
            mTelPhoneDialog.show();
        }
    }

    /**
     * These three broadcast helpers send nothing when context is null.
     */
    private void sendDevicesInfo(String msg) {
        Intent intent = new Intent();
        intent.setAction("com.brinetra.custom.mef200.devices.info");
        intent.putExtra("data", msg);
        if (context != null) {
            context.sendBroadcast(intent);
        }
    }

    private void sendDevicesReadInfo(String  msg) {
        Intent intent = new Intent();
        intent.setAction("com.brinetra.custom.mef200.devices.read.info");
        intent.putExtra("data", msg);
        if (context != null) {
            context.sendBroadcast(intent);
        }
    }

    private void sendDevicesAlarmRange(String msg) {
        Intent intent = new Intent();
        intent.setAction("com.brinetra.custom.mef200.devices.alarm.range");
        intent.putExtra("data", msg);
        if (context != null) {
            context.sendBroadcast(intent);
        }
    }

    /**
     * Handles label updates, device deletion and Bluetooth turning off; other registered actions
     * pass through without effect.
     */
    private class CustomBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtils.e(TAG, "action -->" + action);
            if ("com.brinetra.custom.mef200.devices.update.label".equals(action)) {
                int labelId = intent.getIntExtra("labelId", 0);
                String labelName = intent.getStringExtra("labelName");
                getP().setDefaultLabel(labelId, productDid, labelName);
            }
            // Deleting the device removes pending run() posts and disconnects the MAC that
            // BluetoothUtil reports as current.
            if ("com.brinetra.custom.mef200.devices.delete".equals(action)) {
                mHandler.removeCallbacks(MEF200ControlFragment.this);
                BluetoothUtil.getInstance().disconnectDevice(BluetoothUtil.getInstance().getCurrMacAddress());
            }
            // Only STATE_TURNING_OFF is handled; the flag makes the disconnect that follows skip
            // the generic failure dialog.
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        isConnectFailure = true;
                        mHandler.sendEmptyMessage(SEARCH_DEVICES_BLUETOOTH_CLOSE);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Closes any earlier alert first, so only one shows at a time.
     */
    private void showPPMDialog() {
        if (dialog2 != null && dialog2.isShowing()) {
            dialog2.dismiss();
        }

        // Yes shows the topYes reply; no opens the follow-up dialog.
        dialog2 = DialogUtil.showDefaultInputDialog(context, tip, new onButtonClick() {
            private Dialog dialog3;

            @Override
            public void OnPositive() {
                dialog3 = DialogUtil.showInfo1(context, topYes, "我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog3.dismiss();
                    }
                });
                dialog2.dismiss();

            }

            @Override
            public void OnNegative() {
                showPPmLowDialog();
                dialog2.dismiss();

            }
        });

        LogUtils.d(TAG, "_fun#showPPMDialog:listBuffer4 = " + listBuffer);
        // Sends the streak length and the readings collected in listBuffer when the alert opens;
        // the buffer is left as is here.
        getP().loadCommonMef200DT(ppmTimeOne, listBuffer.toString());
        LogUtils.d(TAG, "_fun#showPPMDialog:listbuffer7 = " + listBuffer);

    }

    /**
     * Follow-up dialog whose buttons record choices 3, 2, 1 and 4; the buy buttons broadcast a
     * goods id, set it globally and return to the main screen.
     */
    private void showPPmLowDialog() {

        if (ppmLowDialog != null && ppmLowDialog.isShowing()) {
            ppmLowDialog.dismiss();
        }

        Intent intent = new Intent();
        // The last argument is 0 when the reading is below ppmVauleTwo and 1 otherwise; all
        // buttons read page3, so the Rules3 setting must have been loaded.
        ppmLowDialog = DialogUtil.showPPmLow(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_customsever:
                        getP().adBtnClickRecord(3);
                        if (!TextUtils.isEmpty(page3.phoneServiceTips)) {
                            showTs(page3.phoneServiceTips);
                        }
                        AppUtils.startActionCall(getActivity(), telPhone);
                        ppmLowDialog.dismiss();
                        break;
                    case R.id.dialog_byUs:
                        getP().adBtnClickRecord(2);
                        if (!TextUtils.isEmpty(page3.goodsIdServiceTips)) {
                            showTs(page3.goodsIdServiceTips);
                        }
                        intent.putExtra("goodsId", page3.getGoodsIdService());
                        intent.setAction("com.brinetra.all.mef200.buy");
                        getActivity().sendBroadcast(intent);
                        SenHomeApplication.getSenHomeApplication().mainCurrPosition = 2;
                        SenHomeApplication.getSenHomeApplication().goodsUrlType = 2;
                        ConfigUtil.MEF200_GOODS_ID = page3.getGoodsIdService();
                        SenHomeApplication.getSenHomeApplication().MEF200_GOODS_ID = page3.getGoodsIdService();
                        MainActivity.launch(getActivity());
                        ppmLowDialog.dismiss();
                        break;
                    case R.id.dialog_byAs:
                        getP().adBtnClickRecord(1);
                        if (!TextUtils.isEmpty(page3.goodsIdSelfTips)) {
                            showTs(page3.goodsIdSelfTips);
                        }
                        intent.putExtra("goodsId", page3.getGoodsIdSelf());
                        intent.setAction("com.brinetra.all.mef200.buy");
                        getActivity().sendBroadcast(intent);
                        SenHomeApplication.getSenHomeApplication().mainCurrPosition = 2;
                        SenHomeApplication.getSenHomeApplication().goodsUrlType = 2;
                        Integer.parseInt(page3.goodsIdSelf);
                        ConfigUtil.MEF200_GOODS_ID = page3.getGoodsIdSelf();
                        SenHomeApplication.getSenHomeApplication().MEF200_GOODS_ID = page3.getGoodsIdSelf();
                        Log.d("web", page3.goodsIdSelf);
                        MainActivity.launch(getActivity());
                        ppmLowDialog.dismiss();
                        break;
                    case R.id.dialog_Tolerance:
                        getP().adBtnClickRecord(4);
                        ppmLowDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        }, tipNoLowLimit, ppmVaule < ppmVauleTwo ? 0 : 1);
    }

    /**
     * Requests the device settings from the server; called after each successful connect.
     */
    private void readDeviceConfig() {
        getP().requsetCustomerBlue();
    }


    /**
     * Thresholds come from pieces 6-7 (HCHO) and 8-9 (TVOC) of the type-1 reply, so at least 10
     * pieces are needed.
     */
    private void getDevicesAlarmThresholdData(List<String> hexData) {
        String hcholHi = hexData.get(6), hcholLo = hexData.get(7);
        String tvocHi = hexData.get(8), tvocLo = hexData.get(9);

        getP().THRESHOLD_HCHO = ConnectUtil.getHexData(hcholHi, hcholLo);
        getP().THRESHOLD_TVOC = ConnectUtil.getHexData(tvocHi, tvocLo);
    }

    /**
     * Time labels depend on the bar count: under 10 none show, 10-20 shows the right one, 21-30
     * adds the middle one and over 30 shows all three.
     */
    private void reTimeViewStatus(int sum) {
        LogUtils.e("reTimeViewStatus = " + sum);
        long currentTimeMillis = System.currentTimeMillis();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        if (sum < 10) {
            timeS[0].setVisibility(View.INVISIBLE);
            timeS[1].setVisibility(View.INVISIBLE);
            timeS[2].setVisibility(View.INVISIBLE);
        } else if (sum >= 10 && sum <= 20) {
            timeS[0].setVisibility(View.INVISIBLE);
            timeS[1].setVisibility(View.INVISIBLE);
            timeS[2].setVisibility(View.VISIBLE);
            timeS[2].setText(simpleDateFormat.format(currentTimeMillis));
        } else if (sum > 20 && sum <= 30) {
            timeS[0].setVisibility(View.INVISIBLE);
            timeS[1].setVisibility(View.VISIBLE);
            timeS[2].setVisibility(View.VISIBLE);

            timeS[2].setText(simpleDateFormat.format(currentTimeMillis));
            // Middle and left labels go back about 10 and 20 bars: at 1 s (900 ms) that is now
            // minus 10 s and minus 20 s, and at 5 s (4900 ms) minus 50 s and minus 100 s.
            timeS[1].setText(simpleDateFormat.format(currentTimeMillis - secondTime[selSecondIndex] * 10 - 1000));
        } else if (sum > 30) {
            timeS[0].setVisibility(View.VISIBLE);
            timeS[1].setVisibility(View.VISIBLE);
            timeS[2].setVisibility(View.VISIBLE);
            timeS[2].setText(simpleDateFormat.format(currentTimeMillis));
            timeS[1].setText(simpleDateFormat.format(currentTimeMillis - secondTime[selSecondIndex] * 10 - 1000));
            timeS[0].setText(simpleDateFormat.format(currentTimeMillis - secondTime[selSecondIndex] * 20 - 2000));
        }
    }

    /**
     * Set from the settings list; while null, showmeasuredDialog uses the default notice text.
     */
    private String referenceResourcesHintText;
}
