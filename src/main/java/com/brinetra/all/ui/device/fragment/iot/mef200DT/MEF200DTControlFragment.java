/*
 * Runs the control screen for a Bluetooth sensor, from scanning and connecting through live
 * readings, chart refresh and a server-configured reminder popup. A scan keeps devices whose
 * advertised name matches mProductName, then connects directly or offers a list. After connecting,
 * a read loop runs: SEND_WHAT_READ_DATA requests a type-0 frame, onResponse parses it, posts run()
 * to update the grid and schedules the next read one second later. Separately, REFRESH_CHART
 * redraws the bar chart every 1, 2 or 5 seconds. Callbacks from other threads reach the UI only
 * through mHandler, and the fragment shares isConnectDevices, currAddressMac and the presenter's
 * current readings across all these paths.
 */
package com.brinetra.all.ui.device.fragment.iot.mef200DT;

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
import com.brinetra.all.adapter.MEF200DTControlTypeAdapter;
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
import com.brinetra.all.present.device.fragment.iot.mef200dt.MEF200DTControlP;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.device.CalibrationAc;
import com.brinetra.all.ui.device.FormaldehydeVauleAc;
import com.brinetra.all.ui.device.LabelTypeListAc;
import com.brinetra.all.ui.device.fragment.iot.mef200.BaiBaoBoxAct;
import com.brinetra.all.ui.device.fragment.iot.mef200.HazardAssessmentActivity;
import com.brinetra.all.ui.device.fragment.iot.mef200.RecordLabelActivity;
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

public class MEF200DTControlFragment extends BaseFragment<MEF200DTControlP> implements BluetoothCallback,
        BluetoothConnectStateCallBack, BluetoothDataInfoCallBack, Runnable {

    /**
     * Scan window in milliseconds and number of scan rounds, both passed to startSearchBleDevice;
     * results arrive in onDeviceFounded and are acted on in onSearchStop.
     */
    private static final int    BLUETOOTH_SCAN_DURATION                     = 3 * 1000;
    private static final int    BLUETOOTH_SCAN_TIMES                        = 1;

    /**
     * Chooses which layout initControlData inflates into mControlLayout: the connect button or the
     * live chart panel.
     */
    private static final int    CONTROL_TYPE_BLUETOOTH = 0;
    private static final int    CONTROL_TYPE_CHART     = 1;
    private SharedPref              sharedPref;
    private String                  TAG                                         = MEF200DTControlFragment.class.getSimpleName();
    private BlueDeviceListAdapter mBlueDeviceAdapter;
    /**
     * Devices collected during a scan. onSearchStop uses the count to decide between auto-connect
     * and the picker list, and onDisconnect empties it.
     */
    private List<BluetoothDevice> mBluetoothDeviceList                        = new ArrayList<>();
    private CustomBroadcast       mBroadcast;
    /**
     * Set in onConnect and used as the target of every later read, write, calibration and
     * disconnect; it stays null until the first connection.
     */
    private String                currAddressMac;
    /**
     * isConnectDevices gates the chart refresh, run() and calibration; isOverLoading becomes true
     * on SEND_WHAT_LOADING_OVER, is reset on disconnect and is passed to the presenter when chart
     * data is built.
     */
    private boolean               isConnectDevices, isOverLoading;
    private MEF200DTControlTypeAdapter nDataTypeAdapter; // 展示数据类型选择的Adapter
    /**
     * Compared for exact equality with each advertised device name during a scan.
     */
    @BindString(R.string.mef_200dt_product_model)
    public String                 mProductName;
    /**
     * Chart-panel views are looked up again every time initControlData builds the chart layout, so
     * they are null until the first connection; onResume and stopCountTimer check for that.
     */
    private ImageView    mChartImg, mEdit;
    private TextView     mPower, mHchoNumber, mDangle, mLoadingTime, mLabelName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private Chronometer   mTimer;
    private LinearLayout  mAlarmLayout, mLoadingLayout, mContentLayout;
    private ImageView     mChartBg1;
    private MeF200GoodsAdapter adapter;
    /**
     * Same list instance the goods adapter displays; the success and failure callbacks refill it
     * in place.
     */
    private List<MeF200GoodsResult.DataBean> entityList = new ArrayList<>();
    private String                           productModel, productLabelName;
    /**
     * Device id from the fragment arguments, 0 when absent; used to load labels, edit labels and
     * open the history screen.
     */
    private int                              productDid = 0;

    private int currLevel = 0;
    /**
     * Dial images, 25 of them, handed with currLevel to setDangerValues so the presenter can pick
     * the image for the current level.
     */
    private int[] iamgeDashboard = {R.drawable.dashboard_0, R.drawable.dashboard_1, R.drawable.dashboard_2,
            R.drawable.dashboard_3, R.drawable.dashboard_4, R.drawable.dashboard_5, R.drawable.dashboard_6,
            R.drawable.dashboard_7, R.drawable.dashboard_8, R.drawable.dashboard_9, R.drawable.dashboard_10,
            R.drawable.dashboard_11, R.drawable.dashboard_12, R.drawable.dashboard_13, R.drawable.dashboard_14,
            R.drawable.dashboard_15, R.drawable.dashboard_16, R.drawable.dashboard_17, R.drawable.dashboard_18,
            R.drawable.dashboard_19, R.drawable.dashboard_20, R.drawable.dashboard_21, R.drawable.dashboard_22,
            R.drawable.dashboard_23, R.drawable.dashboard_24};
    /**
     * mUnit and mTypeName are indexed in step with the mef200_data_drawable array in
     * getDataTypeListData, so they need at least as many entries.
     */
    @BindArray(R.array.mef200_data_unit1)
    public String[] mUnit;
    @BindArray(R.array.mef200TypeName)
    public String[] mTypeName;
    @BindArray(R.array.mef200_hazard_assessment_result)
    public String[] mResultAngle;
    @BindView(R.id.barTitle)
    public TextView mBarTitle;
    @BindView(R.id.control)
    public FrameLayout mControlLayout;
    @BindView(R.id.barChartView)
    public BarChart mBarChartView;
    @BindView(R.id.data_recyclerView)
    public RecyclerView mDataRecyclerView;
    @BindView(R.id.unit)
    public TextView mBarChartUnit;

    /**
     * Three time labels under the bar chart, filled by reTimeViewStatus from the number of bars
     * shown.
     */
    @BindViews({R.id.tvTime1, R.id.tvTime2, R.id.tvTime3})
    TextView[] timeS;
    @BindView(R.id.iv_advertisement)
    ImageView ivAdvertisement;
    @BindView(R.id.ivBao)
    ImageView ivBao;
    @BindView(R.id.ll_calculator)
    LinearLayout llCalculator;
    @BindView(R.id.ll_calibration)
    LinearLayout llCalibration;
    @BindView(R.id.ll_mef200)
    LinearLayout llMef200;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    @BindView(R.id.tv_average_vaule)
    TextView tvAverageVaule;
    @BindView(R.id.tv_company_one)
    TextView tvCompanyOne;
    @BindView(R.id.tv_company_two)
    TextView tvCompanyTwo;
    @BindView(R.id.tv_formaldehyde_concentration)
    TextView tvFormaldehydeConcentration;
    @BindView(R.id.tv_measured_date)
    TextView tvMeasuredDate;
    @BindView(R.id.tvSelSecond)
    TextView tvSelSecond;
    @BindView(R.id.tv_tong_cheng)
    TextView tvTongCheng;
    private BarChartUtils barChartUtils;
    /**
     * Cleared whenever the chart restarts (type change, connect, disconnect, interval change, end
     * of warm-up).
     */
    public List<TypeModel> mBarChartsList = new ArrayList<>();
    /**
     * Index of the selected data type in the grid; chooses chart title, unit, Y scale and series.
     * Connecting resets it to 0.
     */
    private int typeData = 0;
    /**
     * Batches of readings joined with ';', sent to the server with the current label and
     * uploadUUID.
     */
    public String mUploadList = "";
    /**
     * Groups uploads; a new id is taken on every connection and after each label-triggered upload.
     */
    private String uploadUUID = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mef200dt_control_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        sharedPref = SharedPref.getInstance(getActivity());
        // The interval index is stored per user under REFRESH_FREQUENCY plus the user id; 0, 1 and
        // 2 index secondTime as 1 s, 2 s and 5 s.
        selSecondIndex = sharedPref.getInt(REFRESH_FREQUENCY+ConfigUtil.USER_ID, 0);
        // barChartUtils is still null here, so setRefreshTimeText skips clearing the chart and
        // only sets the label and saves the index.
        setRefreshTimeText(selSecondIndex);
        // 初始化布局加载
        initControlData(CONTROL_TYPE_BLUETOOTH);
        // 初始化数据类型列表
        initDataTypeList(mDataRecyclerView);
        // Must be created before initBarChartData and before any REFRESH_CHART or type tap reaches
        // it.
        barChartUtils = new BarChartUtils();
        // 初始化视图
        initChartData();
        // 注册广播监听
        mBroadcast = new CustomBroadcast();
        // The receiver registered here is unregistered in onDestroyView; only the label-update,
        // delete and adapter-state actions are handled in CustomBroadcast.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.character_changed");
        filter.addAction("com.brinetra.custom.mef200.devices.update.label");
        filter.addAction("com.brinetra.custom.mef200.devices.delete");
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        context.registerReceiver(mBroadcast, filter);
        // Arguments are optional; without a product model no goods list is requested and the chart
        // title falls back to the default string.
        if (getArguments() != null) {
            productModel = getArguments().getString("product_model");
            productDid = getArguments().getInt("product_devices_did");
            productLabelName = getArguments().getString("product_devices_label_name");
        }
        if (!TextUtils.isEmpty(productModel)) {
            getP().requsetGoodsList(productModel);
        }
        // 初始化蓝牙监听
        BluetoothUtil.getInstance().setOnBluetoothConnectCallBack(this);
        // 初始化蓝牙状态监听
        BluetoothUtil.getInstance().registerBluetoothStateListener();
        initBarChartData();

        SenHomeApplication.getSenHomeApplication().deviceMefType = false;

        getP().requsetCustomerPhone();
        reQuestArea();
        // Shows the area list from the presenter's data; its positive button opens a confirmation,
        // and only confirming closes both dialogs, while its negative button does nothing.
        llMef200.setOnClickListener(new View.OnClickListener() {
            private Dialog showAreaList;

            @Override
            public void onClick(View v) {
                List<KernalMEF200Detail> data = getP().data;
                showAreaList = DialogUtil.ShowAreaList(getActivity(), data, new onButtonClick() {
                    private Dialog dialogdim;

                    @Override
                    public void OnPositive() {
                        // Confirming closes the confirmation and the area list; cancelling closes
                        // only the confirmation and leaves the list open.
                        dialogdim = DialogUtil.showDefaultDialog(getActivity(), "还差最后2步，确定放弃评测?", new onButtonClick() {
                            @Override
                            public void OnPositive() {
                                dialogdim.dismiss();
                                showAreaList.dismiss();
                            }

                            @Override
                            public void OnNegative() {
                                dialogdim.dismiss();
                            }
                        });
                    }


                    @Override
                    public void OnNegative() {
                    }
                });
            }
        });
        // 开始图表刷新
        mHandler.sendEmptyMessageDelayed(REFRESH_CHART,0);
    }




    private void reQuestArea() {
        getP().loadCommomMefArea();
    }

    @Override
    public MEF200DTControlP newP() {
        return new MEF200DTControlP();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unit labels are set again on every resume so a unit type changed on another screen shows
        // up here; type 0 uses the first flag and any other value the second.
        getP().setBarChartUnit(mBarChartUnit, typeData);
        tvCompanyOne.setText(getP().getUnitType() == 0 ? getString(R.string.mef200_unit_flag1) : getString(R.string.mef200_unit_flag2));
        tvCompanyTwo.setText(getP().getUnitType() == 0 ? getString(R.string.mef200_unit_flag1) : getString(R.string.mef200_unit_flag2));
        if (nDataTypeAdapter != null) {
            nDataTypeAdapter.updateUnit(getP().getUnitType() == 0 ? getString(R.string.mef200_unit_flag1) : getString(R.string.mef200_unit_flag2));
        }
        // Province and city codes come from saved preferences and are empty strings when nothing
        // has been saved.
        getP().requsetCalculator(String.valueOf(ConfigUtil.CURRENT_DEVICE_ID), SharedPref.getInstance(getActivity()).getString("province_code", ""), SharedPref.getInstance(getActivity()).getString("city_code", ""));
        // mAlarmLayout exists only after the chart panel has been built; the saved switch state is
        // restored and also written to the device.
        if (mAlarmLayout!=null) {
            mAlarmLayout.setSelected(SharedPref.getInstance(getContext()).getBoolean("alarm_threshold_switch", false));
            setAlarmOnOff();
        }
        // The threshold block (read type 1) is read again on return while connected.
        if (isConnectDevices) {
            readDevicesInfo();
        }
        startClicktime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Teardown order: clear the connection flag, stop listening to broadcasts, disconnect if
        // an address was ever set, drop pending requests and the state listener, stop the timer,
        // then remove all handler messages and the posted run() so both loops stop.
        super.onDestroyView();
        SenHomeApplication.getSenHomeApplication().isMef200Connect = false;
        context.unregisterReceiver(mBroadcast);
        if (!TextUtils.isEmpty(currAddressMac))
            BluetoothUtil.getInstance().disconnectDevice(currAddressMac);
        BluetoothUtil.getInstance().clearRequest();
        BluetoothUtil.getInstance().unregisterBluetoothStateListener();
        stopCountTimer();
        mHandler.removeCallbacksAndMessages(null);
    }

    private void initControlData(int data) {
        // Any view from a previous state (spinner, device list or chart) is removed before the new
        // one is added.
        mControlLayout.removeAllViews();
        View v;
        if (data == CONTROL_TYPE_BLUETOOTH) {
            v = LayoutInflater.from(getActivity()).inflate(R.layout.mef200_bluetooth_connect_layout, null);
            LinearLayout blueConnect = v.findViewById(R.id.blueConnect);
            blueConnect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs the tap as a page event before checking Bluetooth.
                    MailPoint.savePageData(2, "Btn_Controll_BLEConnect", "", "MEF200DT", System.currentTimeMillis(), 0);
                    // Three outcomes: no BLE support gives a toast, Bluetooth switched off gives
                    // the error dialog through the handler, and otherwise a scan starts with this
                    // fragment as search and connection callback.
                    if (BluetoothUtil.getInstance().isSupportBle()) {
                        if (BluetoothUtil.getInstance().isBluetoothOpen()) {
                            // 开始蓝牙搜索
                            BluetoothUtil.getInstance().setBluetoothSearchCallback(MEF200DTControlFragment.this);
                            BluetoothUtil.getInstance().setOnBluetoothConnectCallBack(MEF200DTControlFragment.this);
                            // 初始化蓝牙状态监听
                            BluetoothUtil.getInstance().registerBluetoothStateListener();
                            BluetoothUtil.getInstance().startSearchBleDevice(BLUETOOTH_SCAN_DURATION, BLUETOOTH_SCAN_TIMES);
                            // The spinner stays up until onSearchStop replaces it with the device
                            // list, or the handler swaps in the chart or the connect button.
                            initBeingBlueLayout();
                        } else {
                            mHandler.sendEmptyMessage(SEND_WHAT_BLUETOOTH_ERROR);
                        }
                    } else {
                        ToastUtil.showShort(getContext(), getString(R.string.mef200_no_support_blue));
                    }
                }
            });
        } else {
            v = LayoutInflater.from(getActivity()).inflate(R.layout.mef200_chart_layout, null);
            mChartImg = v.findViewById(R.id.chartImg);
            mPower = v.findViewById(R.id.power);
            mTimer = v.findViewById(R.id.timer);
            mAlarmLayout = v.findViewById(R.id.alarmLayout);
            mEdit = v.findViewById(R.id.edit);
            mHchoNumber = v.findViewById(R.id.number);
            mLabelName = v.findViewById(R.id.labelName);
            // Without a product model the panel shows the default chart title; otherwise it shows
            // the label name passed in the arguments.
            mLabelName.setText(TextUtils.isEmpty(productModel) ? getResources().getString(R.string.mef200_chart_title) : productLabelName);
            mDangle = v.findViewById(R.id.status);
            mLoadingLayout = v.findViewById(R.id.layoutLoading);
            mContentLayout = v.findViewById(R.id.layoutContent);
            mLoadingTime = v.findViewById(R.id.loadingTime);
            mChartBg1 = v.findViewById(R.id.chartBackground1);
            // Placeholders until the first frame is parsed in initMonitorData.
            mDangle.setText("--");
            mHchoNumber.setText("--");
            // These listeners lead into onClick, which identifies them by reference because the
            // views are inflated at runtime.
            mChartImg.setOnClickListener(this);
            mAlarmLayout.setOnClickListener(this);
            mEdit.setOnClickListener(this);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mControlLayout.addView(v, params);
    }

    /***
     * 开始/重新 计时
     */
    private void startCountTimer() {
        // Setting the base to now makes the clock count from this connection.
        mTimer.setBase(SystemClock.elapsedRealtime());
        // Chronometer formats elapsed time as MM:SS below one hour and H:MM:SS after; the prefixes
        // chosen here pad both to HH:MM:SS.
        mTimer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                LogUtils.d(TAG, "_fun#startCountTimer:chronometer = " + chronometer.getFormat());
                // Hours, minutes and seconds come from elapsed milliseconds; for example 3,725,000
                // ms gives h=1, m=2, s=5, so "0%s" shows 01:02:05.
                int h = (int) ((SystemClock.elapsedRealtime() - mTimer.getBase()) / 1000 / 60 / 60);//时
                int m = (int) ((SystemClock.elapsedRealtime() - mTimer.getBase()) / 1000 / 60) % 60;//分
                int s = (int) ((SystemClock.elapsedRealtime() - mTimer.getBase()) / 1000) % 60;//秒

                // A format set in the tick callback applies on the following tick, so at 59:59 the
                // single-zero prefix is chosen ahead of the switch to the hour display; before
                // that "00:%s" turns 12:34 into 00:12:34.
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

    /***
     * 停止计时
     */
    private void stopCountTimer() {
        // mTimer exists only once the chart panel has been built, so teardown before any
        // connection must not touch it.
        if (mTimer != null)
            mTimer.stop();
    }

    private void initBeingBlueLayout() {
        // Spinner shown during a scan and while a chosen device connects.
        mControlLayout.removeAllViews();
        View v = LayoutInflater.from(context).inflate(R.layout.mef200_bluetooth_isstart_connect_layout, null);
        ImageView img = v.findViewById(R.id.img);
        Animation rotate = AnimationUtils.loadAnimation(context, R.anim.anim_round_rotate);
        // A linear interpolator keeps the rotation at constant speed instead of the default
        // easing.
        rotate.setInterpolator(new LinearInterpolator());
        img.startAnimation(rotate);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mControlLayout.addView(v, params);
    }

    private void initBlueDeviceListLayout() {
        // Shown only when a scan found more than one device; the caller must fill the new adapter
        // afterwards, which onSearchStop does.
        mControlLayout.removeAllViews();
        View v = LayoutInflater.from(context).inflate(R.layout.mef200_bluetooth_device_list_layout, null);
        RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mBlueDeviceAdapter = new BlueDeviceListAdapter();
        recyclerView.setAdapter(mBlueDeviceAdapter);
        mBlueDeviceAdapter.setCallBack(new BlueDeviceListAdapter.OnBluetoothConnectCallBack() {
            @Override
            public void onConnect(int index) {
                // The tapped row's index selects the device in the adapter's data, and the spinner
                // replaces the list while connecting.
                BluetoothUtil.getInstance().connectDevice(mBlueDeviceAdapter.getData().get(index).getAddress());
                initBeingBlueLayout();
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mControlLayout.addView(v, params);
    }

    private void initDataTypeList(RecyclerView recyclerView) {
        // Four-column grid of data types, one cell per entry built by getDataTypeListData.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        nDataTypeAdapter = new MEF200DTControlTypeAdapter();
        recyclerView.setAdapter(nDataTypeAdapter);
        nDataTypeAdapter.setData(getDataTypeListData());
        nDataTypeAdapter.setCallBack(new MEF200DTControlTypeAdapter.onControlTypeDataCallBack() {
            @Override
            public void onControlTypeDataListener(int position) {
                // A tap switches the chart series: the selection is stored, the old bars are
                // dropped, the unit label changes and an empty chart is drawn with that type's
                // default Y range. The bar title changes only when connected.
                typeData = position;
                mBarChartsList.clear();
                getP().setBarChartUnit(mBarChartUnit, position);
                barChartUtils.setEmptyData(getP().getDefaultYData(typeData));
                if (!isConnectDevices)
                    return;
                getP().setBarTitle(mBarTitle, position);
            }
        });
        // The unit comes straight from the hcho_unit_type preference here, whereas onResume asks
        // the presenter.
        nDataTypeAdapter.updateUnit(SharedPref.getInstance(getContext()).getInt("hcho_unit_type", 0) == 0 ? getString(R.string.mef200_unit_flag1) : getString(R.string.mef200_unit_flag2));
    }

    /**
     * 初始化数据类型列表的数据
     * @return
     */
    public List<MEF200TypeModel> getDataTypeListData() {
        // One model per drawable entry. The first cell starts selected and every value starts as
        // "--", with units, names and background images taken from the parallel arrays.
        List<MEF200TypeModel> list = new ArrayList<>();
        TypedArray typedArray = getResources().obtainTypedArray(R.array.mef200_data_drawable);
        TypedArray typedArray2 = getResources().obtainTypedArray(R.array.mef200_data_drawable_bg);
        for (int i = 0; i < typedArray.length(); i++) {
            MEF200TypeModel model = new MEF200TypeModel();
            model.setRes(typedArray.getResourceId(i, 0));
            model.setSelect(i == 0);
            model.setResult("--");
            model.setUnit(mUnit[i]);
            model.setBackRes(typedArray2.getResourceId(i, 0));
            model.setName(mTypeName[i]);
            list.add(model);
        }
        // TypedArrays must be recycled once read.
        typedArray.recycle();
        typedArray2.recycle();
        return list;
    }

    private void initMonitorData(List<String> list) {
        // Marks that real data has arrived, so run() will not issue its own first read request.
        isCome = true;
        // The frame is split into two-character hex strings. Entry 0 is not read; entries 1 to 13
        // are, so a frame must give at least 14 pieces: 1–2 hcho, 3–4 tvoc, 5–6 temperature, 7
        // humidity, 8 battery, 9 power state, 13 calibration state.
        String valueOne = list.get(1), valueTwo = list.get(2), valueThree = list.get(3), valueFour = list.get(4),
                valueFive = list.get(5), valueSix = list.get(6), valueSeven = list.get(7), valueEight = list.get(8),
                valueNine = list.get(9), valueTen = list.get(10), valueEleven = list.get(11), valueTwelve = list.get(12), valuThirteen = list.get(13);
        // The raw tvoc bytes are kept on the presenter because its warm-up check and countdown
        // work from them, not from the converted value.
        getP().mTvocHigh = valueThree;
        getP().mTvocLow = valueFour;
        float hcho = ConnectUtil.getHexData(valueOne, valueTwo);
        // Any hcho reading above 34 is stored and checked as 0.
        if (hcho > 34) {
            hcho = 0;
        }
        // Popup path: a sustained exceedance must first pass the rate limit. If it passes, the
        // show is recorded, the value is kept for the popup variant and SI_DIALOG_HCHO is posted.
        // The collected values stay in listBuffer until showPPMDialog sends and clears them; when
        // the rate limit blocks, they are discarded here.
        if (computeShwoPPmDialog(hcho)) {
            System.out.println("base---01----------------->true");
            LogUtils.d(TAG, "_fun#initMonitorData:listBuffer1 = " + listBuffer);
            if (ppmStartIsShowDialog()){
                LogUtils.d(TAG, "_fun#initMonitorData:listBuffer2 = " + listBuffer);
                    System.out.println("base---02----------------->true");
                    recordDialogDataf();
                    ppmVaule = hcho;
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(SI_DIALOG_HCHO);
                    }
            }else{
                LogUtils.d(TAG, "_fun#initMonitorData:listBuffer3 = " + listBuffer);
                listBuffer.delete(0, listBuffer.length());
            }
        }
        getP().currHcho = hcho;
        getP().currTvoc = ConnectUtil.getHexData(valueThree, valueFour);
        // Temperature is decoded from two bytes with a divisor argument of 10 passed to the same
        // helper.
        getP().currTemp = ConnectUtil.getHexData(valueFive, valueSix, 10);
        getP().currHumi = ConnectUtil.getHexData(valueSeven);
        getP().currCalibration = ConnectUtil.getHexDataInteger(valuThirteen);
        // The combined hcho and tvoc level picks the dial image and status text in
        // setDangerValues.
        currLevel = getP().calulatorComposite(getP().currHcho, getP().currTvoc);
        int power = ConnectUtil.getHexDataInteger(valueEight);
        int power_is_connect = ConnectUtil.getHexDataInteger(valueNine);
        getP().setDangerValues(mResultAngle, mHchoNumber, mDangle, mChartBg1, currLevel,iamgeDashboard);
        mPower.setText(String.format(context.getString(R.string.mef200_power), power));
        // Power state 0 picks an icon by charge: 25 or less, up to 50, up to 75, else the charging
        // icon (so 40 shows the half icon and 80 the charging one). State 1 and 2 replace the
        // percentage text and show the full icon; any other state shows the charging icon.
        int batteryRes = 0;
        if (power_is_connect == 0) {
            if (power <= 25) {
                batteryRes = R.drawable.idx1_icon_battery25;
            } else if (power <= 50) {
                batteryRes = R.drawable.idx1_icon_battery50;
            } else if (power <= 75) {
                batteryRes = R.drawable.idx1_icon_battery75;
            } else {
                batteryRes = R.drawable.idx1_icon_battery_ing;
            }
        } else if (power_is_connect == 1) {
            mPower.setText(getString(R.string.mef200_power_full));
            batteryRes = R.drawable.idx1_icon_battery100;
        } else if(power_is_connect == 2) {
            mPower.setText(getString(R.string.mef200_power_status));
            batteryRes = R.drawable.idx1_icon_battery100;
        }else {
            batteryRes = R.drawable.idx1_icon_battery_ing;
        }
        mPower.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, batteryRes), null, null, null);
    }

    /**
     * Start times in whole seconds of the current run of readings above the threshold; 0 means no
     * run is being timed.
     */
    private long ppmStartTimeOne = 0,ppmStartTimeTwo = 0,ppmStartTimeThree = 0;
    /**
     * Returns true once hcho has stayed at or above ppmVauleOne for ppmTimeOne seconds. With
     * ppmTimeOne 30 and a run starting at second 100, second 129 gives 29 and returns false, while
     * second 130 gives 30 > 29 and returns true. Timers then reset so the next popup needs a full
     * new run, and any reading below the threshold clears the buffer and timers.
     */
    private boolean computeShwoPPmDialog(float hcho) {
        if (hcho >= ppmVauleOne) {
            //记录超过阈值的数值，判断持续时间是否已经够了
            if (TextUtils.isEmpty(listBuffer)) {
                // Values of the current run are kept comma-separated, such as "0.12,0.15", and
                // later sent with the popup report.
                listBuffer.append(hcho);
            } else {
                listBuffer.append("," + hcho);
            }
            //计算以秒为单位的时间
            ppmCurrentTime = System.currentTimeMillis() / 1000;
            if (ppmStartTimeOne <= 0) {
                ppmStartTimeOne = System.currentTimeMillis() / 1000;
            }
            if ((ppmCurrentTime - ppmStartTimeOne) > ppmTimeOne-1) {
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
            listBuffer.delete(0, listBuffer.length());
            ppmCurrentTime = 0;
            ppmStartTimeOne = 0;
            ppmStartTimeTwo = 0;
            ppmStartTimeThree = 0;
            return false;
        }
    }

    private boolean ppmStartIsShowDialog() {
        // Rate limit: seconds since the last popup (saved as ppm_top_start_show) must exceed
        // hours×3600÷count for either rule. For example 24 hours and 3 shows give 28,800 s, so at
        // most one popup every eight hours.
        long ppmStartTime = SharedPref.getInstance(getActivity()).getLong("ppm_top_start_show", 0);
        int ppmLowHearDialogCount = SharedPref.getInstance(getActivity()).getInt("si_dialog_count", 0);
        long ppmTime = SharedPref.getInstance(getActivity()).getLong("ppm_time", 0);
        //判断距上次弹框的时间是否超过规定的间隔
        double currentSecondTime = System.currentTimeMillis() / 1000 - ppmStartTime;
        // With nothing saved, the stored time is 0, so the elapsed value is seconds since the
        // epoch and the first rule passes. Because the hours are a double, a count of 0 makes the
        // bound infinite or NaN, and that rule never passes.
        if (currentSecondTime > (ppmCountTimeOne * 3600)/ppmCountOne) {
            return true;
        }else if (currentSecondTime > (ppmCountTimeTwo * 3600)/ppmCountTwo) {
                return true;
        } else {
            return false;
        }
    }

    /**
     记录弹框次数和时间
     */
    private void recordDialogDataf() {
        // Saves the popup time in seconds for ppmStartIsShowDialog and increments the saved popup
        // count.
        int ppmLowHearDialogCount = SharedPref.getInstance(getActivity()).getInt("si_dialog_count", 0);
        long ppmStartTime = System.currentTimeMillis() / 1000;
        SharedPref.getInstance(getActivity()).putLong("ppm_top_start_show", ppmStartTime);
        SharedPref.getInstance(getActivity()).putInt("si_dialog_count", ++ppmLowHearDialogCount);
    }

    private void initChartData() {
        // These views get this fragment as listener in code as well as through @OnClick; rlMore's
        // listener is replaced later by statisticsSuccess.
        llCalibration.setOnClickListener(this);
        llCalculator.setOnClickListener(this);
        rlMore.setOnClickListener(this);
        tvMeasuredDate.setOnClickListener(this);
        ivAdvertisement.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        // Horizontal goods list bound to entityList, which the goods callbacks refill.
        adapter = new MeF200GoodsAdapter(context);
        adapter.setMoudle("MEF200DT");
        recyclerView.setAdapter(adapter);
        adapter.setData(entityList);
    }

    /**
     * 初始化图表展示控件
     */
    private void initBarChartData() {
        // The chart must be attached and set up before any data is set; it starts empty with the
        // default Y range of the selected type.
        barChartUtils.setChart(mBarChartView);
        barChartUtils.initBarChartData();
        barChartUtils.setEmptyData(getP().getDefaultYData(typeData));
    }

    @Override
    public void onSearchStart() {
        // Re-registers the connection callback at scan start so the connect events that follow a
        // scan reach this fragment.
        BluetoothUtil.getInstance().setOnBluetoothConnectCallBack(this);
    }

    @Override
    public void onSearchCanceled() {}

    @Override
    public void onSendData(int code, int type) {}

    @Override
    public void onDeviceFounded(SearchResult result) {
        // Keeps only devices whose advertised name exactly equals the product name, skips ones
        // already listed (BluetoothDevice equality compares addresses), and excludes one fixed
        // address.
        if (!TextUtils.isEmpty(result.device.getName()) && result.device.getName().equals(mProductName)) {
            if (!mBluetoothDeviceList.contains(result.device)) {
                if (!"5D:96:14:6B:6E:55".equals(result.device.getAddress())) {
                    mBluetoothDeviceList.add(result.device);
                }
            }
        }
    }

    @Override
    public void onSearchStop() {
        // Zero matches show the no-device dialog through the handler; exactly one connects at once
        // while the spinner stays; more than one shows the picker list.
        if (mBluetoothDeviceList.size() > 0) {
            if (mBluetoothDeviceList.size() == 1) {
                BluetoothUtil.getInstance().connectDevice(mBluetoothDeviceList.get(0).getAddress());
            } else {
                initBlueDeviceListLayout();
                mBlueDeviceAdapter.setData(mBluetoothDeviceList);
            }
        } else {
            mHandler.sendEmptyMessage(SEND_WHAT_NO_DEVICES);
        }
    }

    @Override
    public void onBluetoothState(boolean success) {
        // May be called off the main thread, so the result is wrapped in message 4 and handled by
        // mHandler.
        LogUtils.e(TAG, "onBluetoothState:" + success);
        Message message = mHandler.obtainMessage();
        message.what = 4;
        message.obj = success;
        mHandler.sendMessage(message);
    }

    /**
     * Message codes handled by mHandler; the Bluetooth state result uses the literal code 4
     * instead of a constant.
     */
    private static final int   SEND_WHAT_CONNECT = 1;
    private static final int   SEND_WHAT_DISCONNECT = 2;
    private static final int   SEND_WHAT_CONNECT_FAILURE = 3;
    private static final int   SEND_WHAT_NO_DEVICES = 5;
    private static final int   SEND_WHAT_BLUETOOTH_ERROR = 8;
    private static final int   SEND_WHAT_LOADING_OVER = 1001;
    /* 每秒: 成功连接蓝牙，则异步读取一次硬件设备信息 */
    private static final int   SEND_WHAT_READ_DATA = 1002;
    private static final int   SEND_WHAT_LOADING_TIME = 1004;
    private static final int   SEND_WHAT_DISCONNECT_DEVICE = 0x1111;
    private final int   REFRESH_CHART = 10086;//正常刷新

    /**
     * Preference key prefix for the refresh interval; the user id is appended.
     */
    private final String REFRESH_FREQUENCY =  "SECOND_200DT_";
    private int selSecondIndex;
    /**
     * Chart refresh delay in milliseconds for each selSecondIndex; reTimeViewStatus also uses it
     * to space the time labels.
     */
    private long[] secondTime = {1000,2000,5000};

    @Override
    public void onConnect(String address) {
        LogUtils.e(TAG, "流程   蓝牙      连接 ");
        // A fresh connection restarts exceedance timing, so a run from an earlier connection
        // cannot trigger a popup.
        ppmStartTimeOne = 0;
        ppmStartTimeTwo = 0;
        ppmStartTimeThree = 0;
        this.currAddressMac = address;
        // run() is posted one second after connecting; the UI switch itself happens in the
        // SEND_WHAT_CONNECT handler branch.
        mHandler.postDelayed(this, 1000);
        mHandler.sendEmptyMessage(SEND_WHAT_CONNECT);
    }

    @Override
    public void onDisconnect() {
        LogUtils.e(TAG, "流程   蓝牙      断开 ");
        // Warm-up completion and found devices are forgotten so the next connection starts over;
        // the handler does the rest of the UI reset.
        isOverLoading = false;
        mBluetoothDeviceList.clear();
        mHandler.sendEmptyMessage(SEND_WHAT_DISCONNECT);

        //重置图表的时间标签
        reTimeViewStatus(0);
    }

    @Override
    public void onConnectFailure() {
        LogUtils.e(TAG, "onConnectFailure");
        // Sets isConnectFailure in the handler, so a disconnect that follows does not show a
        // second failure dialog.
        mHandler.sendEmptyMessage(SEND_WHAT_CONNECT_FAILURE);
    }

    private void sendBroadcastDisconnect() {
        // Tells other components the device disconnected; sent from the SEND_WHAT_DISCONNECT
        // branch.
        Intent intent = new Intent();
        intent.setAction("com.brinetra.custom.mef200.devices.disconnect");
        context.sendBroadcast(intent);
    }

    /**
     * 发送是否连接
     */
    private void sendBroadcastStatus(boolean status) {
        // Broadcasts the connection state as the isConnect extra; true on connect, false on
        // disconnect.
        Intent intent = new Intent();
        intent.setAction("com.brinetra.custom.mef200.connect");
        intent.putExtra("isConnect", status);
        context.sendBroadcast(intent);
    }

    /*** 最后开始点击的时间*/
    private long startClicktime;
    /**
     * Passed unchanged to the treasure-box screen.
     */
    private String boxBg ;
    @Override
    @OnClick({R.id.ll_calculator, R.id.ll_calibration, R.id.tv_measured_date, R.id.iv_advertisement, R.id.tvSelSecond, R.id.ivBao})
    public void onClick(View v) {
        // Fixed views are matched by id below; the chart-panel views are matched afterwards by
        // reference because they are inflated at runtime.
        switch (v.getId()) {
            case R.id.ivBao:
                Router.newIntent(context).putString("MODEL", "MEF200DT").putString("boxBg",boxBg).to(BaiBaoBoxAct.class).launch();
                break;
            case R.id.iv_advertisement://拨打电话
                MailPoint.savePageData(2, "Btn_Controll_Dating", "", "MEF200DT", System.currentTimeMillis(), 0);
                // If the phone number has not arrived yet, the config is requested again instead
                // of showing the dialog.
                if (!TextUtils.isEmpty(telPhone)) {
                    showTelPhoneDialog(telPhone);
                } else {
                    getP().requsetCustomerPhone();
                }
                break;
            case R.id.ll_calculator:
                Global.MEF200_SELECT = "MEF200DT";
                MailPoint.savePageData(2, "Btn_Controll_Calculator", "", "MEF200DT", System.currentTimeMillis(), 0);
                Router.newIntent(getActivity()).to(LabelTypeListAc.class).launch();
                break;
            case R.id.ll_calibration:
                MailPoint.savePageData(2, "Btn_Controll_AutoCorrect", "", "MEF200DT", System.currentTimeMillis(), 0);
                // Calibration needs a connection. Device state 1 opens the confirmation, states 3
                // and 4 show one refusal message, and any other state shows another; when not
                // connected the presenter gets an empty message.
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
            case R.id.tvSelSecond:
                showSecondPop();
                break;
            case R.id.tv_measured_date:
                //普通流程弹框
                showmeasuredDialog(referenceResourcesHintText);
                break;
        }
        if (v == mChartImg) {
            // 智能评估
            Router.newIntent(context).to(HazardAssessmentActivity.class).launch();
        }
        if (v == mAlarmLayout) {
            // isFastClick drops rapid repeat taps, so the switch is flipped, saved and written
            // once per tap.
            if (ActivityUtil.isFastClick()) return;
            mAlarmLayout.setSelected(!mAlarmLayout.isSelected());
            SharedPref.getInstance(getContext()).putBoolean("alarm_threshold_switch", mAlarmLayout.isSelected());
            setAlarmOnOff();
        }
        if (v == mEdit) {
            // 编辑标签
            Router.newIntent(context).putInt("product_devices_did", productDid).to(RecordLabelActivity.class).launch();
        }
    }

    /**
     * 显示刷新频率选择pop
     */
    private void showSecondPop(){
        // Focusable popup with three interval choices; choosing the current one only closes it.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_mef200_sel_second, null, false);
        PopupWindow popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //1秒按钮
        view.findViewById(R.id.ll1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selSecondIndex!=0){
                    setRefreshTimeText(0);
                }
                popupWindow.dismiss();
            }
        });
        //2秒按钮
        view.findViewById(R.id.ll2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selSecondIndex!=1){
                    setRefreshTimeText(1);
                }
                popupWindow.dismiss();
            }
        });
        //5秒按钮
        view.findViewById(R.id.ll3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selSecondIndex != 2) {
                    setRefreshTimeText(2);
                }
                popupWindow.dismiss();
            }
        });
        // The check mark marks the current interval; any index other than 0 or 1 marks the
        // 5-second row.
        if (selSecondIndex==0){
            view.findViewById(R.id.iv1).setVisibility(View.VISIBLE);
        }else if (selSecondIndex==1){
            view.findViewById(R.id.iv2).setVisibility(View.VISIBLE);
        }else {
            view.findViewById(R.id.iv3).setVisibility(View.VISIBLE);
        }
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        int[] pos = ActivityUtil.calculatePopWindowPos(tvSelSecond, view);
        // Placed at the label's x position, with the y value computed by
        // ActivityUtil.calculatePopWindowPos.
        popupWindow.showAtLocation(tvSelSecond, Gravity.START | Gravity.TOP, (int) tvSelSecond.getX(), pos[1]);
    }


    /**
     * 设置刷新频率文字描述
     * @param index 刷新文字
     */
    private void setRefreshTimeText(int index) {
        // Any index other than 0 or 1 is treated as 5 seconds.
        if (index == 0) {
            tvSelSecond.setText("刷新频率：1秒");
        } else if (index == 1) {
            tvSelSecond.setText("刷新频率：2秒");
        } else {
            tvSelSecond.setText("刷新频率：5秒");
        }
        // Bars taken at the old interval would mix with new ones, so the chart is emptied; this is
        // skipped during initData, when barChartUtils is still null.
        if (mBarChartsList!=null&&barChartUtils!=null){
            clearChartDataView();
        }
        // The new interval applies when the pending REFRESH_CHART message fires and schedules the
        // next one.
        selSecondIndex = index;
        sharedPref.putInt(REFRESH_FREQUENCY+ConfigUtil.USER_ID, index);
    }

    /**
     * 清空图表中的数据
     */
    private void clearChartDataView(){
        mBarChartsList.clear();
        // An empty list with the selected type's default Y range leaves an empty chart.
        barChartUtils.setData(new ArrayList<>(),getP().getDefaultYData(typeData));

    }
    /***
     * 是否设置报警开关
     */
    public void setAlarmOnOff() {
        // The alarm command gets the opposite of the selected state, so a selected switch sends
        // false; it goes as write type 4 to currAddressMac.
        BluetoothUtil.getInstance().deviceWriteInfo(currAddressMac, ConnectUtil.setAlarmValues(!mAlarmLayout.isSelected()), 4, this);
    }

    // ------------------------------------------------ 数据成功获取成功后回调 ------------------------------------------

    /**
     * 商品列表获取成功
     *
     * @param list
     */
    public void goodsListSuccess(List<MeF200GoodsResult.DataBean> list) {
        // The list is refilled in place so the adapter keeps the same instance.
        if (entityList != null) {
            entityList.clear();
            entityList.addAll(list);
        }
        if (adapter != null) {
            adapter.setData(entityList);
        }
    }

    /**
     * 商品列表获取失败
     *
     * @param error
     */
    public void goodsListFail(String error) {
        // A failure empties the goods list, so stale items are not shown.
        if (entityList != null) {
            entityList.clear();
        }
        if (adapter != null) {
            adapter.setData(entityList);
        }
    }

    /**
     * Texts from the Rules2 config: popup question, reply after "yes", and the low/high reminder
     * texts.
     */
    private String topYes;
    private String tip;
    private String tipNohighLimit;
    private String tipNoLowLimit;
    /**
     * Purchase options for the recommendation popup, parsed from the Rules3 config;
     * showPPmLowDialog reads it.
     */
    private MEF200Reust3 page3;
    private Dialog dialog;
    private Dialog dialog2;
    private String ppmDialogTitleName, ppmDialogGoodId, ppmDialogGoodImageUrl;
    private int ppmDialogRuleTime;

    private String telPhone;
    private String referenceResourcesHintText;
    /**
     * Rate-limit rules: ppmCountTime* are hours and ppmCount* are the number of popups allowed in
     * that many hours.
     */
    private double ppmCountTimeOne = 0;
    private double ppmCountTimeTwo= 0;
    private double ppmCountTimeThree= 0;
    private int ppmCountVauleThree;
    private int ppmCountVauleTwo;
    private int ppmCountVauleOne;
    private int ppmCountOne;
    private int ppmCountTwo;
    private int ppmCountThree;
    /**
     * Seconds a reading must stay above the matching threshold; only ppmTimeOne is checked by
     * computeShwoPPmDialog.
     */
    private int ppmTimeOne,ppmTimeTwo,ppmTimeThree;
    private long ppmCurrentTime;
    /**
     * Reading that triggered the last popup, compared with ppmVauleTwo to choose the popup
     * variant.
     */
    private float ppmVaule;
    /**
     * ppmVauleOne is the trigger threshold for the popup; ppmVauleTwo splits low from high in
     * showPPmLowDialog.
     */
    private  double ppmVauleOne,ppmVauleTwo,ppmVauleThree;
    private String MEF200Rules1;
    private String MEF200Rules2;
    private String MEF200Rules3;
    private String mef200DtHintText;
    private String mef200HintText;
    /**
     * Alarm levels sent to the data grid; config values of 0 or below fall back to 0.08 and 0.6.
     */
    public double hcho = 0.08;
    public double tvoc = 0.6;
    /**
     * Values of the current exceedance run, emptied after each report or any reading below the
     * threshold.
     */
    StringBuffer listBuffer = new StringBuffer();

    /**
     * 顾客电话列表获取成功
     *
     * @param list
     */
    public void customerPhoneSuccess(List<CustomerPhoneResult.DataBean> list, boolean isFirst) {
        // The list holds config key/value pairs. Entries at positions 4 and 3 are read directly
        // before any key is matched, so at least five entries are needed; a later tooltip2 entry
        // replaces the position-4 text.
        if (list != null && list.size() > 0) {
            //测评切换---开始
            referenceResourcesHintText = list.get(4).configValue;
            for (int i = 0; i < list.size(); i++) {
                // The house-measure switch shows the entry only for the value "1"; any other value
                // hides it.
                if("Control_HouseMeasure_Switch".equals(list.get(i).configKey)){
                    if("1".equals(list.get(i).configValue)){
                        llMef200.setVisibility(View.VISIBLE);
                    }else{
                        llMef200.setVisibility(View.GONE);
                    }
                    break;
                }
            }

            //测评切换---结束
            if (!isFirst) {
                telPhone = list.get(3).configValue;
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                String configKey = list.get(i).configKey;
                switch (configKey) {
                    // Keys are applied in list order, so a later key overrides an earlier one that
                    // sets the same field; Ad20190703_Rules1 and Ad_TipRules1 both set ppmVauleOne
                    // and ppmTimeOne.
                    case "Ad20190703_Rules1":
                        // 甲醛阈值、持续时间、弹框次数和计时
                        MEF200Rules1 = list.get(i).configValue;
                        MEF200Reust1 mef200Rules1 = new Gson().fromJson(MEF200Rules1, MEF200Reust1.class);
                        LogUtils.d(TAG, "_fun#customerPhoneSuccess:pageData = " + mef200Rules1.toString());
                        // Only JSON errors are caught in this method; number-parsing failures here
                        // and in the tip-rule cases propagate to the caller.
                        ppmVauleOne = Double.parseDouble(mef200Rules1.lowLimit);
                        ppmVauleTwo = Double.parseDouble(mef200Rules1.highLimit);

                        ppmTimeOne = Integer.parseInt(mef200Rules1.continued);
                        ppmCountOne = Integer.parseInt(mef200Rules1.ejectTimes1);
                        ppmCountTwo = Integer.parseInt(mef200Rules1.ejectTimes2);
                        ppmCountTimeOne = Integer.parseInt(mef200Rules1.time1);
                        ppmCountTimeTwo = Integer.parseInt(mef200Rules1.time2);
                        break;
                    case "Ad20190703_Rules2":
                        //提示文字，高值判定，低值判定
                        MEF200Rules2 = list.get(i).configValue;
                        MEF200Reust2 mef200page2 = new Gson().fromJson(MEF200Rules2, MEF200Reust2.class);
                        tip = mef200page2.tip;
                        topYes = mef200page2.topYes;
                        tipNohighLimit = mef200page2.tipNohighLimit;
                        tipNoLowLimit = mef200page2.tipNoLowLimit;
                        break;
                    case "Ad20190703_Rules3":
                        //弹框中各选项的配置
                        MEF200Rules3 = list.get(i).configValue;
                        page3 = new Gson().fromJson(MEF200Rules3, MEF200Reust3.class);
                        break;
                    case "Manage_Ch2oHarmSense":
                        //危害度规则列表
                        String configValue = list.get(i).configValue;
                        SenHomeApplication.getSenHomeApplication().mHarmSense = configValue;
                        break;

                    case "mef200dt_tooltip1":
                        mef200DtHintText = list.get(i).configValue;
                        break;
                    case "mef200_tooltip1":
                        mef200HintText = list.get(i).configValue;
                        break;

                    case "mergeRate":
                        // NUMBER_COUNT is the number of readings per upload batch counted in
                        // run().
                        getP().NUMBER_COUNT = Integer.valueOf(list.get(i).configValue);
                        break;
                    case "telephone":
                        // 客服电话
                        telPhone = list.get(i).configValue;
                        Global.telphonem = telPhone;
                        break;
                    case "tooltip2":
                        referenceResourcesHintText = list.get(i).configValue;
                        break;
                    case "Control_MaxValue":
                        String controlMaxValue = list.get(i).configValue;
                        try {
                            JSONObject jsonObject = new JSONObject(controlMaxValue);
                            getP().maxHcho = Float.parseFloat(jsonObject.getString("HCHO"));
                            getP().maxTvoc = Float.parseFloat(jsonObject.getString("TVOC"));
                            // The grid uses these maximums as its display limits.
                            nDataTypeAdapter.setMaxValue(getP().maxHcho, getP().maxTvoc);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "Control_AlarmValue":
                        String alarmThresholdValues = list.get(i).configValue;
                        try {
                            JSONObject jsonObject = new JSONObject(alarmThresholdValues);
                            double h = jsonObject.getDouble("HCHO");
                            double t = jsonObject.getDouble("TVOC");
                            // Zero or negative server values fall back to 0.08 and 0.6.
                            hcho = h > 0 ? h : 0.08;
                            tvoc = t > 0 ? t : 0.6;
                            LogUtils.d(TAG, "_fun#customerPhoneSuccess:jsonObject = " + jsonObject.toString());
                            nDataTypeAdapter.setAlarmValue(hcho, tvoc);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "Manage_AlarmRange":
                        // 设备报警值范围
                        String alarmRange = list.get(i).configValue;
                        // The alarm range is rebroadcast unchanged for other components.
                        sendDevicesAlarmRange(alarmRange);
                        break;
                    case "TipsAfterConnect":
                        //甲醛连接蓝牙提示信息
                        String tipsAfterConnect = list.get(i).configValue;
                        // Shown as soon as the config arrives, before any connection.
                        dialog = DialogUtil.showInfo1(context, tipsAfterConnect, "我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        break;
                    case "Ad_TipContent":
                        ppmDialogTitleName = list.get(i).configValue;
                        break;
                    case "Ad_TipGoodId":
                        ppmDialogGoodId = list.get(i).configValue;
                        break;
                    case "Ad_TipImg":
                        ppmDialogGoodImageUrl = list.get(i).configValue;
                        break;
                    case "Ad_TipRules1":
                        //hcho值,持续时间;...
                        String Tipsrules1 = list.get(i).configValue;
                        String[] rulesValues = Tipsrules1.split(";");
                        for (int j = 0; j < rulesValues.length; j++) {
                            System.out.println("base----弹出时长----->"+rulesValues[j]);
                            String[] splitr = rulesValues[j].split(",");
                            if(j == 0){
                                ppmVauleOne = Double.valueOf(splitr[0]);
                                ppmTimeOne = Integer.valueOf(splitr[1]);
                            }else if(j == 1){
                                ppmVauleTwo = Double.valueOf(splitr[0]);
                                ppmTimeTwo = Integer.valueOf(splitr[1]);
                            } else if(j == 2){
                                ppmVauleThree = Double.valueOf(splitr[0]);
                                ppmTimeThree = Integer.valueOf(splitr[1]);
                            }
                        }
                        break;
                    case "Ad_TipRules2":
                        //数值,时长,次数;...
                        String tipsrules2 = list.get(i).configValue;
                        String[] ruleCount = tipsrules2.split(";");
                        for (int j = 0; j < ruleCount.length; j++) {
                            System.out.println("base----弹框次数----->"+ruleCount[j]);
                            String[] spliti = ruleCount[j].split(",");
                            if(j == 0){
                                ppmCountVauleOne = Integer.valueOf(spliti[0]);
                                ppmCountTimeOne = Double.valueOf(spliti[1]);
                                ppmCountOne = Integer.valueOf(spliti[2]);
                            }else if(j == 1){
                                ppmCountVauleTwo = Integer.valueOf(spliti[0]);
                                ppmCountTimeTwo = Double.valueOf(spliti[1]);
                                ppmCountTwo = Integer.valueOf(spliti[2]);
                            }else if(j == 2){
                                ppmCountVauleThree = Integer.valueOf(spliti[0]);
                                ppmCountTimeThree = Double.valueOf(spliti[1]);
                                ppmCountThree = Integer.valueOf(spliti[2]);
                            }
                        }
                        break;
                    case "Ad_TipRules3":
                        String tipsrules3 = list.get(i).configValue;
                        ppmDialogRuleTime = Integer.valueOf(tipsrules3);
                        break;
                }
            }
            // The grid hint is set once all keys are read, so the last matching tooltip value is
            // used.
            nDataTypeAdapter.setTypeText(isConnectDevices, mef200HintText);
        }
    }

    /**
     * 统计数据获取成功
     *
     * @param dataBean
     */
    public void statisticsSuccess(FromaldehydeVauleResult.DataBean dataBean) {
        // "#.###" keeps up to three decimals and drops trailing zeros, so 0.0800 prints as 0.08;
        // both values go through the unit conversion first.
        DecimalFormat df = new DecimalFormat("#.###");
        if (!TextUtils.isEmpty(dataBean.maxData)) {
            double maxValue = getP().changeUnitValue(Float.parseFloat(dataBean.maxData));
            tvFormaldehydeConcentration.setText(df.format(maxValue));
        } else {
            tvFormaldehydeConcentration.setText("--");
        }
        if (!TextUtils.isEmpty(dataBean.avgData)) {
            double avgValue = getP().changeUnitValue(Float.parseFloat(dataBean.avgData));
            tvAverageVaule.setText(df.format(avgValue));
        } else {
            tvAverageVaule.setText("--");
        }
        if (!TextUtils.isEmpty(dataBean.cityRate)) {
            // The city rate gets a percent sign; when it is missing the placeholder has none.
            tvTongCheng.setText(getString(R.string.mef200_user_data, dataBean.cityRate) + "%");
        } else {
            tvTongCheng.setText(getString(R.string.mef200_user_data, "--"));
        }
        // Each result replaces the "more" listener so it captures the latest data; the history
        // screen opens only when both max and average exist.
        rlMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(dataBean.maxData) && !TextUtils.isEmpty(dataBean.avgData)) {
                    Router.newIntent(getActivity()).to(FormaldehydeVauleAc.class).putString("did", String.valueOf(productDid)).launch();
                }else {
                    showTs("暂无数据");
                }
            }
        });
    }

    /**
     * 普通流程弹框
     */
    private Dialog measuredDialog;

    /**
     * The dialog is built once, so its text comes from the first call; the null check falls back
     * to the built-in text.
     */
    private void showmeasuredDialog(String reference) {
        if (measuredDialog == null) {
            String content = reference == null ? getString(R.string.hint_jiance_xuzhi) : reference;
            measuredDialog = DialogUtil.dialogMeF200Flow(getActivity(), null, getString(R.string.hint_dialog_title), content, getString(R.string.hint_commint_text), null,
                    getActivity().getResources().getColor(R.color.color_da90e2), null,
                    new View.OnClickListener() {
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


    private Dialog mCalibrationDialogOne;

    /** 校准弹窗*/
    private void showCalibrationDialogOne() {
        // Cached after first use. The confirm button passes currAddressMac, read at tap time, to
        // the calibration screen.
        if (mCalibrationDialogOne == null) {
            mCalibrationDialogOne = DialogUtil.dialogMeF200Flow(getActivity(), null, "校准须知", "确保设备背面空气口无遮挡！",
                    "校准", "取消",
                    getActivity().getResources().getColor(R.color.color_da90e2), getActivity().getResources().getColor(R.color.text_gray_tips),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mCalibrationDialogOne.dismiss();
                            Global.MEF200_SELECT = "MEF200DT";
                            Intent intent = new Intent(getActivity(), CalibrationAc.class);
                            intent.putExtra("mac", currAddressMac);
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.in_from_down, R.anim.out_to_up);
                        }
                    },
                    new View.OnClickListener() {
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
     * 顾客服务电话弹窗
     */
    private Dialog mTelPhoneDialog;

    /**
     * The dialog is cached with the first number it was built with; later calls with another
     * number reuse it.
     */
    private void showTelPhoneDialog(String TelPhone) {
        if (!TextUtils.isEmpty(TelPhone)) {
            if (mTelPhoneDialog == null) {
                mTelPhoneDialog = DialogUtil.dialogMeF200Flow(getActivity(), null, "服务热线", TelPhone,
                        "拨打", "取消",
                        getActivity().getResources().getColor(R.color.color_da90e2), getActivity().getResources().getColor(R.color.text_gray_tips),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mTelPhoneDialog.dismiss();
                                AppUtils.startActionCall(getActivity(), TelPhone);
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mTelPhoneDialog.dismiss();
                            }
                        });
            }
            if (!mTelPhoneDialog.isShowing()) {
                mTelPhoneDialog.show();
            }
        } else {
            showTs("请稍后再试...");
        }
    }

    /**
     * 发送设备信息广播
     *
     * @param content
     */
    private void sendDevicesInfo(String content) {
        // Relays the raw hex frame to other components; skipped once the fragment has no context.
        Intent intent = new Intent();
        intent.setAction("com.brinetra.custom.mef200.devices.info");
        intent.putExtra("data", content);
        if (context != null)
            context.sendBroadcast(intent);
    }

    /**
     * 发送设备读取信息广播
     *
     * @param content
     */
    private void sendDevicesReadInfo(String content) {
        // Relays the raw threshold frame (read type 1) the same way.
        Intent intent = new Intent();
        intent.setAction("com.brinetra.custom.mef200.devices.read.info");
        intent.putExtra("data", content);
        if (context != null)
            context.sendBroadcast(intent);
    }

    /**
     * Relays the server alarm range; skipped without a context.
     */
    private void sendDevicesAlarmRange(String content) {
        Intent intent = new Intent();
        intent.setAction("com.brinetra.custom.mef200.devices.alarm.range");
        intent.putExtra("data", content);
        if (context != null)
            context.sendBroadcast(intent);
    }

    @Override
    public void onResponse(int code, int type, byte[] data) {
        // The reply bytes become a hex string that StringUtil.getStrList cuts into two-character
        // pieces, one per byte.
        String result = ByteUtils.byteToString(data);
        // Type 0 is the live reading and drives the read loop; type 1 is the device's threshold
        // block.
        switch (type) {
            case 0:
                // 实时数据
                if (!TextUtils.isEmpty(result)) {
                    sendDevicesInfo(result);
                    List<String> strList = StringUtil.getStrList(result, 2);
                    nDataTypeAdapter.setTypeText(isConnectDevices, mef200DtHintText);
                    nDataTypeAdapter.notifyDataSetChanged();
                    if (strList.size() > 0) {
                        initMonitorData(strList);
                    }
                    LogUtils.e(TAG, "流程   蓝牙  蓝牙协议读取读取 = " + (System.currentTimeMillis() - currentTime));
                    // run() updates the grid now and the next read follows one second later, so
                    // each answer schedules the next read; an empty reply schedules nothing.
                    mHandler.post(this);
                    mHandler.sendEmptyMessageDelayed(SEND_WHAT_READ_DATA, 1000);
                }
                break;
            case 1:
                // 设备阈值信息
                if (!TextUtils.isEmpty(result)) {
                    sendDevicesReadInfo(result);
                    List<String> strList = StringUtil.getStrList(result, 2);
                    if (strList.size() > 0) {
                        getDevicesAlarmThresholdData(strList);
                    }
                }
                break;
        }
    }

    /**
     * 更新记录标签成功
     *
     * @param recordLabel
     */
    public void updateRecordLabelSuccess(String recordLabel) {
        mLabelName.setText(recordLabel);
        // Pending data is uploaded under the renamed label with the current id, then a new id is
        // taken and the presenter's buffer is cleared.
        if (!TextUtils.isEmpty(mUploadList)) {
            getP().uploadData(uploadUUID, recordLabel, mUploadList);
            uploadUUID = getP().getUUID();
            getP().clearUploadData();
        }
    }

    /**
     * 获取记录标签成功
     *
     * @param list
     */
    public void getRecordLabelSuccess(List<RecordLabelResult.DataBean> list) {
        // Shows the first enabled label; if none is enabled the title stays unchanged.
        for (RecordLabelResult.DataBean dataBean : list) {
            if (dataBean.getIsEnabled() == 1) {
                mLabelName.setText(dataBean.getLabelName());
                break;
            }
        }
    }

    /**
     * False until the first frame after a connection; run() uses it to issue one read if warm-up
     * starts before any data.
     */
    private boolean isCome;
    long    currentTime;

    @Override
    public void run() {
        LogUtils.e(TAG, "流程   线程   " + Thread.currentThread() + "    runing ");
        if (isConnectDevices) {
            LogUtils.e(TAG, "流程   线程   " + Thread.currentThread() + "    连接状态 ");
            // A true result means the device is still warming up, which is why the grid receives
            // its negation.
            boolean isLoadTime = getP().isLoadTime(getP().mTvocHigh, getP().mTvocLow);
            nDataTypeAdapter.getData().get(0).setResult(String.valueOf(getP().changeUnitValue(getP().currHcho)));
            nDataTypeAdapter.getData().get(0).setAlarmThreshold(getP().isAlarmThreshold(0));
            nDataTypeAdapter.getData().get(2).setResult(String.valueOf(getP().currTemp));
            nDataTypeAdapter.getData().get(3).setResult(String.valueOf(getP().currHumi));
            nDataTypeAdapter.setIsOverLoading(!isLoadTime);
            nDataTypeAdapter.notifyDataSetChanged();
            if (!isLoadTime) {
                LogUtils.e(TAG, "流程   线程   " + Thread.currentThread() + "    预热     完成 ");
                nDataTypeAdapter.getData().get(0).setResult(String.valueOf(getP().changeUnitValue(getP().currHcho)));
                nDataTypeAdapter.getData().get(0).setAlarmThreshold(getP().isAlarmThreshold(0));
                nDataTypeAdapter.getData().get(1).setResult(String.valueOf(getP().changeUnitValue(getP().currTvoc)));
                nDataTypeAdapter.getData().get(1).setAlarmThreshold(getP().isAlarmThreshold(1));
                nDataTypeAdapter.notifyDataSetChanged();
                // After warm-up each reading counts down two counters. Every NUMBER_COUNT readings
                // a batch joins mUploadList, so with NUMBER_COUNT 5 the fifth, tenth and later
                // readings close batches; when uploadTime reaches 0 the list is uploaded and the
                // counter restarts from NUMBER_ALL.
                getP().uploadTime--;
                getP().uploadNumber--;
                getP().addUploadData();
                if (getP().uploadNumber == 0) {
                    getP().uploadNumber = getP().NUMBER_COUNT;
                    if (TextUtils.isEmpty(mUploadList)) {
                        mUploadList = getP().getUploadDataMas();
                    } else {
                        mUploadList = mUploadList + ";" + getP().getUploadDataMas();
                    }}
                if (getP().uploadTime == 0) {
                    getP().uploadTime = getP().NUMBER_ALL;
                    getP().uploadData(uploadUUID, mLabelName.getText().toString(), mUploadList);
                }
                mLoadingLayout.setVisibility(View.GONE);
                mContentLayout.setVisibility(View.VISIBLE);
            }else {
                LogUtils.e(TAG, "流程   线程   " + Thread.currentThread() + "    预热     中 ");
                // If warm-up starts before any frame has arrived, one read is requested so the
                // countdown has data.
                if (!isCome) {
                    LogUtils.d(TAG, "no get data first come -->");
                    isCome = true;
                    mHandler.sendEmptyMessage(SEND_WHAT_READ_DATA);
                }
                mLoadingLayout.setVisibility(View.VISIBLE);
                mContentLayout.setVisibility(View.GONE);
                // The countdown text refreshes on each pass while warming up.
                mHandler.sendEmptyMessage(SEND_WHAT_LOADING_TIME);
            }
            LogUtils.e(TAG, "流程   蓝牙  蓝牙设置 = " + (System.currentTimeMillis() - currentTime));
        }
    }

    /**
     * 获取设备阈值信息
     *
     * @param result
     */
    private void getDevicesAlarmThresholdData(List<String> result) {
        // Positions 6–9 of the threshold frame hold the hcho and tvoc alarm values as two byte
        // pairs each.
        String hchoHigh = result.get(6), hchoLow = result.get(7), tvocHigh = result.get(8), tvocLow = result.get(9);
        getP().THRESHOLD_HCHO = (ConnectUtil.getHexData(hchoHigh, hchoLow));
        getP().THRESHOLD_TVOC = (ConnectUtil.getHexData(tvocHigh, tvocLow));
    }

    /**
     * 读取设备信息
     */
    private void readDevicesInfo() {
        // Uses the address BluetoothUtil tracks, not currAddressMac, and asks for the type-1
        // threshold block.
        BluetoothUtil.getInstance().deviceReadInfo(BluetoothUtil.getInstance().getCurrMacAddress(), 1, this, null);
    }

    private void readDeviceConfig() {
        getP().requsetCustomerBlue();
    }

    private static final int SI_DIALOG_HCHO = 1007;

    /**
     * 提示是否需要低甲醛
     */
    private void showPPMDialog() {
        // Any open question dialog is closed first, so only one is shown. "Yes" shows the topYes
        // text, "no" opens the recommendations.
        if (dialog2 != null && dialog2.isShowing()) {
            dialog2.dismiss();
        }
        dialog2 = DialogUtil.showDefaultInputDialog(context, tip, new onButtonClick() {
            private Dialog dialogTipYes;

            @Override
            public void OnPositive() {
                dialogTipYes = DialogUtil.showInfo1(context, topYes, "我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogTipYes.dismiss();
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
        // The run is reported when the dialog is shown, whatever the answer: the required duration
        // and the collected values; the buffer then starts empty.
        getP().loadCommonMef200DT(ppmTimeOne, listBuffer.toString());
        listBuffer.delete(0, listBuffer.length());
        LogUtils.d(TAG, "_fun#showPPMDialog:listbuffer7 = " + listBuffer);
    }

    private Dialog ppmLowDialog;
    /**
     * 弹出降低甲醛的推荐选项框
     */
    private void showPPmLowDialog() {
        // Options 1 and 2 broadcast a buy intent with a goods id, set the main screen's tab state
        // and open MainActivity; option 3 calls the service number; option 4 only closes. Each
        // option logs its index, and page3 must already be loaded from Rules3.
        if (ppmLowDialog != null && ppmLowDialog.isShowing()) {
            ppmLowDialog.dismiss();
        }
        Intent intent = new Intent();
        ppmLowDialog = DialogUtil.showPPmLow(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_byAs://去购买同品牌净化器
                        getP().adBtnClickRecord(1);
                        if (!TextUtils.isEmpty(page3.goodsIdSelfTips)){
                            showTs(page3.goodsIdSelfTips);
                        }
                        intent.putExtra("goodsId", page3.getGoodsIdSelf());
                        intent.setAction("com.brinetra.all.mef200.buy");
                        getActivity().sendBroadcast(intent); //去其他的页面
                        SenHomeApplication.getSenHomeApplication().mainCurrPosition = 2;
                        SenHomeApplication.getSenHomeApplication().goodsUrlType = 2;

                        ConfigUtil.MEF200_GOODS_ID = page3.getGoodsIdSelf(); //同品牌的id
                        SenHomeApplication.getSenHomeApplication().MEF200_GOODS_ID = page3.getGoodsIdSelf();
                        Log.d("web", page3.goodsIdSelf);
                        MainActivity.launch(getActivity());
                        ppmLowDialog.dismiss();
                        break;
                    case R.id.dialog_byUs://去购买其他品牌净化器
                        getP().adBtnClickRecord(2);
                        if (!TextUtils.isEmpty(page3.goodsIdServiceTips)){
                            showTs(page3.goodsIdServiceTips);
                        }
                        intent.putExtra("goodsId", page3.getGoodsIdService());
                        intent.setAction("com.brinetra.all.mef200.buy");
                        getActivity().sendBroadcast(intent); //去其他的页面
                        SenHomeApplication.getSenHomeApplication().mainCurrPosition = 2;
                        SenHomeApplication.getSenHomeApplication().goodsUrlType = 2;

                        ConfigUtil.MEF200_GOODS_ID = page3.getGoodsIdService();
                        SenHomeApplication.getSenHomeApplication().MEF200_GOODS_ID = page3.getGoodsIdService();
                        MainActivity.launch(getActivity());
                        ppmLowDialog.dismiss();
                        break;
                    case R.id.dialog_customsever:
                        // 拨打客服电话
                        getP().adBtnClickRecord(3);
                        if (!TextUtils.isEmpty(page3.phoneServiceTips)){
                            showTs(page3.phoneServiceTips);
                        }
                        AppUtils.startActionCall(getActivity(), telPhone);
                        ppmLowDialog.dismiss();
                        break;
                    case R.id.dialog_Tolerance:
                        getP().adBtnClickRecord(4);
                        ppmLowDialog.dismiss();
                        break;

                }
            }
        }, tipNoLowLimit, ppmVaule<ppmVauleTwo? 0 : 1);
    }

    /**
     * Handler on the main thread that receives every cross-thread event; messages arriving after
     * the activity is gone or finishing are dropped.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getActivity() == null || getActivity().isFinishing())
                return;
            switch (msg.what) {
                /** 控制图表刷新频率 */
                case REFRESH_CHART:
                    // The chart redraws only while connected, but the loop always schedules itself
                    // with the current interval.
                    if (isConnectDevices) {
                        List<TypeModel> list = getP().getDevicesData(barChartUtils, typeData, isOverLoading, System.currentTimeMillis());
                        barChartUtils.setData(list,getP().getDefaultYData(typeData));
                        reTimeViewStatus(list.size());
                    }
                    mHandler.sendEmptyMessageDelayed(REFRESH_CHART, secondTime[selSecondIndex]);
                    break;
                case SEND_WHAT_CONNECT:
                    // Order matters: the chart panel must be built before the timer starts and the
                    // alarm view is read. The live read (type 0), threshold read (type 1) and
                    // config request come last.
                    BluetoothUtil.getInstance().stopSearchBleDevice();
                    SenHomeApplication.getSenHomeApplication().isMef200Connect = true;
                    isConnectDevices = true;
                    initControlData(CONTROL_TYPE_CHART);
                    sendBroadcastStatus(true);
                    startCountTimer();
                    // 获取上一次标签名称
                    getP().getRecordLabelList(productDid);
                    mAlarmLayout.setSelected(SharedPref.getInstance(getContext()).getBoolean("alarm_threshold_switch", false));
                    typeData = 0;

                    getP().setBarTitle(mBarTitle, typeData);
                    mBarChartsList.clear();
                    uploadUUID = getP().getUUID();
                    // 读取设备信息
                    BluetoothUtil.getInstance().deviceReadInfo(currAddressMac, 0, MEF200DTControlFragment.this, null);
                    readDevicesInfo();
                    readDeviceConfig();
                    break;
                case SEND_WHAT_DISCONNECT:
                    /** 当前设备 断开 了 */
                    isCome = false;
                    SenHomeApplication.getSenHomeApplication().isMef200Connect = false;
                    isConnectDevices = false;
                    nDataTypeAdapter.setTypeText(isConnectDevices, "");
                    nDataTypeAdapter.notifyDataSetChanged();
                    // Without a context, the rest of the reset (broadcasts, chart, layout,
                    // listeners) is skipped.
                    if(context == null)
                        return;
                    sendBroadcastStatus(false);
                    sendBroadcastDisconnect();
                    mBarTitle.setText(getString(R.string.mef200_bar_no_data_title));
                    mBarChartsList.clear();
                    barChartUtils.setEmptyData(getP().getDefaultYData(typeData));
                    nDataTypeAdapter.updateEmptyData();
                    initControlData(CONTROL_TYPE_BLUETOOTH);
                    // 清除蓝牙请求和监听
                    BluetoothUtil.getInstance().clearRequest();
                    BluetoothUtil.getInstance().unregisterConnectStatusListener(currAddressMac);
                    BluetoothUtil.getInstance().setOnBluetoothConnectCallBack(null);
                    // A disconnect that follows a connect failure or Bluetooth switching off
                    // already produced a dialog, so only the flag is cleared; otherwise the
                    // disconnect dialog is shown.
                    if (!isConnectFailure) {
                        DialogUtil.initDefaultDialog(getActivity(), getString(R.string.mef200_connect_failure_title), getString(R.string.mef200_connect_failure_name), false, () -> {
                            isConnectFailure = false;
                        });
                    } else {
                        isConnectFailure = false;
                    }
                    break;
                case SEND_WHAT_CONNECT_FAILURE:
                    isConnectFailure = true;
                    DialogUtil.initDefaultDialog(getActivity(), getString(R.string.mef200_connect_failure_1), getString(R.string.mef200_connect_failure_2), true, () -> {
                        isConnectFailure = false;
                    });
                    break;
                case SEND_WHAT_NO_DEVICES:
                    /** 没有搜索到设备 */
                    initControlData(CONTROL_TYPE_BLUETOOTH);
                    DialogUtil.showBlueNoDevicesDialog(context);
                    break;
                case SEND_WHAT_READ_DATA:
                    LogUtils.e(TAG, "流程   蓝牙  1002");
                    BluetoothUtil.getInstance().deviceReadInfo(currAddressMac, 0, MEF200DTControlFragment.this, null);
                    break;
                case SEND_WHAT_BLUETOOTH_ERROR:
                    DialogUtil.showBlueDialog(getActivity(), false, ()->{
                        isConnectFailure = false;
                    });
                    break;
                case SI_DIALOG_HCHO:
                    showPPMDialog();
                    break;
                case SEND_WHAT_DISCONNECT_DEVICE:
                    LogUtils.e("zhaolin", "SEND_WHAT-----> disconnect...");
                    BluetoothUtil.getInstance().disconnectDevice(currAddressMac);
                    BluetoothUtil.getInstance().clearRequest();
                    break;
                case 4:
                    // A failed state is treated as a disconnect without the dialog: flagged,
                    // disconnected, connect button restored and grid cleared.
                    boolean isState = (boolean) msg.obj;
                    if (!isState) {
                        isConnectFailure=true;
                        isConnectDevices = false;
                        initControlData(CONTROL_TYPE_BLUETOOTH);
                        nDataTypeAdapter.updateEmptyData();
                    }
                    break;
                case SEND_WHAT_LOADING_TIME:
                    // The countdown is shown only after raw tvoc bytes have arrived.
                    if (!TextUtils.isEmpty(getP().mTvocHigh) && !TextUtils.isEmpty(getP().mTvocLow)) {
                        getP().setLoadingTime(mLoadingTime, getP().mTvocHigh, getP().mTvocLow);
                    }
                    LogUtils.e(TAG, "流程   蓝牙  1004");
                    break;
                case SEND_WHAT_LOADING_OVER:
                    // Stops the countdown and ends warm-up once; later messages change nothing
                    // while isOverLoading stays true.
                    mHandler.removeMessages(SEND_WHAT_LOADING_TIME);
                    if (!isOverLoading) {
                        isOverLoading = true;
                        mLoadingLayout.setVisibility(View.GONE);
                        mContentLayout.setVisibility(View.VISIBLE);
                        mBarChartsList.clear();
                    }
                    break;

            }
        }
    };

    /**
     * Handles label updates, device deletion and the adapter switching off; the ACL and
     * connection-state actions it is registered for fall through.
     */
    private class CustomBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtils.e(TAG, "action -->" + action);
            if ("com.brinetra.custom.mef200.devices.update.label".equals(action)) {
                // 更新标签名称
                int did = intent.getIntExtra("labelId", 0);
                String label = intent.getStringExtra("labelName");
                getP().setDefaultLabel(did, productDid, label);
            }
            if ("com.brinetra.custom.mef200.devices.delete".equals(action)) {
                // 删除
                mHandler.removeCallbacks(MEF200DTControlFragment.this);
                BluetoothUtil.getInstance().disconnectDevice(BluetoothUtil.getInstance().getCurrMacAddress());
            }
            //监控蓝牙开关的状态

            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (blueState) {
                    case BluetoothAdapter.STATE_TURNING_ON://11
                    case BluetoothAdapter.STATE_ON://12
                        break;
                    case BluetoothAdapter.STATE_OFF://10

                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF://13
                        // Flagged as a failure so the disconnect that follows shows no second
                        // dialog.
                        isConnectFailure=true;
                        mHandler.sendEmptyMessage(SEND_WHAT_BLUETOOTH_ERROR);
                        break;
                }
            }
        }
    }

    /**
     * Set by connect failure, a false Bluetooth state or Bluetooth switching off; suppresses the
     * disconnect dialog once, then is cleared.
     */
    private boolean isConnectFailure;

    /** 根据图表数据条数更新时间标签 */
    private void reTimeViewStatus(int size) {
        // Labels mark the newest bar on the right, ten intervals earlier in the middle and twenty
        // on the left. With 2-second refresh at 12:00:40 and 25 bars, the right shows 12:00:40 and
        // the middle 12:00:20, and the left stays hidden until more than 30 bars.
        LogUtils.e("reTimeViewStatus = " + size);
        long currentTime = System.currentTimeMillis();
        // Times use the device's default time zone and 24-hour HH:mm:ss.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        if (size < 10){
            timeS[0].setVisibility(View.INVISIBLE);
            timeS[1].setVisibility(View.INVISIBLE);
            timeS[2].setVisibility(View.INVISIBLE);
        }else if (size >= 10 && size <= 20) {
            timeS[0].setVisibility(View.INVISIBLE);
            timeS[1].setVisibility(View.INVISIBLE);

            timeS[2].setVisibility(View.VISIBLE);
            timeS[2].setText(sdf.format(currentTime));
        }else if (size > 20 && size <= 30){
            timeS[0].setVisibility(View.INVISIBLE);
            timeS[1].setVisibility(View.VISIBLE);
            timeS[2].setVisibility(View.VISIBLE);

            timeS[2].setText(sdf.format(currentTime));
            timeS[1].setText(sdf.format(currentTime - secondTime[selSecondIndex]*10));
        }else if (size > 30){
            timeS[0].setVisibility(View.VISIBLE);
            timeS[1].setVisibility(View.VISIBLE);
            timeS[2].setVisibility(View.VISIBLE);

            timeS[2].setText(sdf.format(currentTime));
            timeS[1].setText(sdf.format(currentTime - secondTime[selSecondIndex]*10));
            timeS[0].setText(sdf.format(currentTime - secondTime[selSecondIndex]*20));
        }

    }
}
