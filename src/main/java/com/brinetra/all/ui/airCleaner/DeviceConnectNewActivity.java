/*
 * Guides one already-chosen device through network activation or network reset, first over
 * Bluetooth LE with a BlufiClient and, if that path fails, over Wi-Fi SmartConfig (EsptouchTask)
 * plus a local TCP server that waits for the device to report back. Tapping start saves the Wi-Fi
 * password per BSSID, scans for BLE devices whose name contains "BLUFI", connects GATT, and sends
 * the Wi-Fi credentials once the MTU exchange completes. The device's replies arrive as fixed
 * binary frames, JSON custom data or JSON over TCP, and are mapped to message ids. Two Handlers
 * turn those ids into codes sent back to the device and into result screens. configNet chooses
 * activation (1) or reset (any other value), and the isBluetooth, isBluetoothConnectSuccess and
 * mIsReset flags decide which result paths still act.
 */
package com.brinetra.all.ui.airCleaner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import blufi.espressif.BlufiCallback;
import blufi.espressif.BlufiClient;
import blufi.espressif.params.BlufiConfigureParams;
import blufi.espressif.response.BlufiScanResult;
import blufi.espressif.response.BlufiStatusResponse;
import blufi.espressif.response.BlufiVersionResponse;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;

import com.google.gson.Gson;
import com.inuker.bluetooth.library.search.SearchResult;
import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.bluetooth.BluetoothCallback;
import com.brinetra.all.bluetooth.BluetoothUtil;
import com.brinetra.all.bluetooth.ConnectUtil;
import com.brinetra.all.esptouch.EsptouchTask;
import com.brinetra.all.esptouch.IEsptouchListener;
import com.brinetra.all.esptouch.IEsptouchResult;
import com.brinetra.all.esptouch.IEsptouchTask;
import com.brinetra.all.esptouch.util.EspWifiAdminSimple;
import com.brinetra.all.model.MyAllDevice;
import com.brinetra.all.present.airCleaner.DeviceConnectNewP;
import com.brinetra.all.ui.configureNet.DeviceActiveProductActivity;
import com.brinetra.all.ui.configureNet.DeviceActiveResultSuccessActivity;
import com.brinetra.all.ui.configureNet.entity.IotResult;
import com.brinetra.all.ui.device.DeviceIotActivity;
import com.brinetra.all.util.Constants;
import com.brinetra.all.util.ImageUtil;
import com.brinetra.all.util.LogDebugUtil;
import com.brinetra.all.util.LogUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import libs.espressif.app.SdkUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All setup state lives in fields shared between the UI thread, the TCP ServerThread, the
 * single-thread socket executor and the Bluetooth callbacks; every outcome ends in
 * configurationNetSuccess, configurationNetFailure, resetNetTimeOut, resetNetUnknownDevice,
 * resetNetSuccess or resetNetFailure, each of which starts a result screen and finishes this
 * activity.
 */
public class DeviceConnectNewActivity extends BaseTitleActivity<DeviceConnectNewP> {
    @BindView(R.id.edtTxt_wifi_name)
    EditText edtTxtWifiName;
    @BindView(R.id.edtTxt_wifi_password)
    EditText edtTxtWifiPassword;
    @BindView(R.id.img_pwd_visiablity)
    ImageView imgPwdVisiablity;
    @BindView(R.id.btn_start_connect)
    Button btnStartConnect;
    @BindView(R.id.img_loading_product)
    ImageView imgLoadingProduct;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.img_product)
    ImageView imgProduct;
    @BindView(R.id.tv_new_loading_title)
    TextView tvNewLoadingTitle;
    @BindView(R.id.linear_loading)
    LinearLayout linearLoading;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.linear_content)
    LinearLayout linearContent;
    @BindView(R.id.tv_hint)
    TextView tvHintTime;

    /**
     * Loop condition of ServerThread; onDestroy clears it so the read loop stops after its current
     * pass instead of waiting for more data.
     */
    private boolean mIsInterrupt = true;
    /**
     * Set once a reset outcome has been handled or the reset screen opened; resetNetFailure
     * returns early while it is true, so only the first failure report shows a screen.
     * smartconfigConnect and bluetoothConnect clear it for each new attempt.
     */
    private boolean mIsReset;
    private boolean mIsOthersBind;

    /**
     * Created on ServerThread when the device connects and released by closeSocket on the
     * executor; each is nulled after closing, so a second closeSocket skips it.
     */
    private Socket mSocket;
    private ServerSocket mServerSocket;
    private BufferedInputStream mInput = null;
    private BufferedOutputStream mOutput = null;
    private ServerThread mServerThread;
    private EspTouchAsyncTask mEspTouchAsyncTask;
    private EspWifiAdminSimple mEspWifiAdminSimple;

    /**
     * Runs socket writes and closeSocket one after another off the UI thread; because tasks run in
     * submission order, a code queued before closeSocket is written before the streams close.
     */
    private ExecutorService mSingleThreadExecutor;

    /**
     * Filled from the currently connected Wi-Fi in onResume; the ASCII SSID and BSSID feed
     * EsptouchTask and the Bluetooth configure request, and the BSSID also keys the saved
     * passwords.
     */
    private String mWifiSsidAscii;
    private String mWifiBssid;
    private String mWifiPassword;

    private boolean mIsShowPassword;

    private MyAllDevice mSelectDevice;
    private int mDid;
    private String mDeviceMac;
    private String mProductName;

    private Gson mGson;

    /**
     * Message ids for MyHandler, posted mostly from ServerThread after it reads a device reply.
     */
    private static final int WHAT_CONFIGURATION_SUCCESS = 1;
    private static final int WHAT_CONFIGURATION_FAILURE = 2;
    private static final int WHAT_CONFIGURATION_NET_FAILURE = 3;
    private static final int WHAT_RESET_NET_UNKNOWN_DEVICE = 4;
    private static final int WHAT_RESET_NET_SUCCESS = 5;
    private static final int WHAT_RESET_NET_NO_DEVICE_NAME = 6;
    private static final int WHAT_RESET_TIME_OUT = 7;
    private static final int WHAT_RESET_FAILURE = 8;
    /*蓝牙相关*/
    private static final int IOT_DEVICE_RECEIVE_NAME_KEY = 101;
    /**
     * Codes the device reports in its replies; IOT_DEVICE_OWN_NAME_KEY_BLU is what
     * onDeviceCallbackData produces when the code byte arrives as -1.
     */
    private static final int IOT_DEVICE_OWN_NAME_KEY = 300;
    private static final int IOT_DEVICE_NOT_RECEIVE_NAME_KEY = 102;
    private static final int IOT_DEVICE__RESET_NET_UNKNOWN_DEVICE = 406;
    private static final int IOT_DEVICE_OWN_NAME_KEY_BLU = 255;
    private static final int IOT_DEVICE_NOT_OWN_NAME_KEY = 100;
    private static final int IOT_DEVICE_CONFIGURATION_SUCCESS = 200;
    private static final int IOT_DEVICE_CONFIGURATION_FAILURE = 404;
    /**
     * Status strings written to the device by sendCodeToDeviceBlu; sending CODE:202, or passing
     * CODE:201 to sendIotInfoToDeviceBlu, sets isBluetoothConnectSuccess.
     */
    public static final String BLUETOOTH_CODE_201 = "CODE:201";
    public static final String BLUETOOTH_CODE_202 = "CODE:202";
    /**
     * Message ids for BluetoothHandler; BLUETOOTH_RESET_102 has the same value 102 as
     * IOT_DEVICE_NOT_RECEIVE_NAME_KEY, but one is a handler id and the other a device code, so
     * they never meet in the same switch.
     */
    private static final int BLUETOOTH_CONNECT_SUCCESS = 1001;
    private static final int BLUETOOTH_CONNECT_FAILURE = 1002;
    private static final int BLUETOOTH_CONFIGURE_FAILURE = 1003;
    private static final int BLUETOOTH_FAILURE = 1004;
    private static final int BLUETOOTH_CONNECT_DISCONNECT_FAILURE = 4004;
    private static final int  BLUETOOTH_RESET_NET_UNKNOWN_DEVICE=4006;
    private static final int  BLUETOOTH_RESET_NET_NO_DEVICE_NAME=4008;
    private static final int  BLUETOOTH_RESET_NET_SUCCESS=4007;
    private static final int  BLUETOOTH_RESET__SUCCESS=4009;
    private static final int  NO_SEARCH_BLUETOOTH_DEVICE=4005;
    private static final int BLUETOOTH_RESET_102= 102;
    private MyHandler mMyHandler;
    private BluetoothHandler bluetoothHandler;
    /**
     * One BLE scan pass of 3000 ms, handed to startSearchBleDevice in bluetoothConnect.
     */
    private static final int BLUETOOTH_SCAN_TIMES = 1;
    private static final int BLUETOOTH_SCAN_DURATION = 3000;


    private String mdeviceKey;
    private String mdeviceName;
    private String mAproductKey;

    /**
     * True after GATT reports a connected state and false after a disconnect or connection error;
     * every Bluetooth send except newBlufiSendCodeToDeviceBlu returns early while it is false.
     */
    private boolean isBluetoothConnect;
    /**
     * Once true, WHAT_CONFIGURATION_FAILURE, BLUETOOTH_FAILURE and BLUETOOTH_CONNECT_FAILURE no
     * longer lead to a failure screen or to the Wi-Fi fallback.
     */
    private boolean isBluetoothConnectSuccess;
    /**
     * Switches reply handling from the fixed binary frames in onDeviceCallbackData to JSON custom
     * data in onReceiveCustomData; set when a frame carries 10 in byte 17.
     */
    public boolean isNewBlufi;

    private BluetoothGatt mGatt;
    private BlufiClient mBlufiClient;


    /**
     * Counts NOT_RECEIVE replies over Bluetooth; it is incremented before the handler message, so
     * the handler retries on counts 1 to 3 and gives up on the fourth.
     */
    private int configurationFailure;
    /**
     * Set to 0 when the device reports it holds no name and key, so a configure retry also resends
     * the stored product key, device name and key; set back to 1 when it reports owning them.
     */
    private int isHaveDeviceName = 1;
    /**
     * True while the Bluetooth path is running; when false, the result methods also write a code
     * over the TCP socket before leaving.
     */
    private boolean isBluetooth;

    private boolean mIsLoseDeviceNameAndKey;
    /**
     * JSON replies written to the device over TCP by sendCodeToDevice and as Bluetooth custom data
     * by the JSON protocol path.
     */
    private static final String CODE_SUCCESS = "{\"code\":200}";
    private static final String CODE_FAILURE = "{\"code\":404}";
    /**
     * The 4-second progress animation started by bluetoothConnect; ServerThread and onDestroy
     * cancel it.
     */
    private CountDownTimer mCountDownTimer;
    private int seekbarProgressVaule;
    /**
     * Read from the "configure_net" extra with default 1: 1 runs activation, any other value runs
     * network reset.
     */
    private int configNet;
    /**
     * Model the device must report; when empty, the TCP and binary-frame model checks are skipped.
     */
    private String productModel;
    /**
     * BLE devices found in a scan whose name contains "BLUFI"; onSearchStop connects only the
     * first entry.
     */
    private List<BluetoothDevice> bluetoothDevices = new ArrayList<>();
    private static final String TAG = DeviceConnectNewActivity.class.getSimpleName();

    //提示相关
    private CountDownTimer hintTimer = new CountDownTimer(60 * 1000, 1 * 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (tvHintTime != null) {
                tvHintTime.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFinish() {
            if (tvHintTime != null) {
                tvHintTime.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Called from the countdown on the UI thread and from ServerThread's loop.
     */
    public void updateSeekbarProgress(int value) {
        seekbar.setProgress(value);
    }

    @Override
    protected int getContentResId() {
        // Logs 180 dp converted to pixels with the usual density * dp + 0.5 rounding; for density
        // 3.0 that prints 540.5.
        Log.d("测试3", context.getResources().getDisplayMetrics().density * 180 + 0.5f + "");
        return R.layout.activity_device_active_product_connect_new;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        configNet = getIntent().getIntExtra("configure_net", 1);
        productModel = getIntent().getStringExtra("product_model");
        // The title, and below the button text, follow the mode read from the intent.
        getTitleTextView().setText(configNet == 1 ? R.string.active_device_net : R.string.device_reset_title);

        /*******************界面初始化*******************/
        seekbar.setClickable(false);
        // The seek bar only displays progress, so every kind of touch or focus input is turned
        // off.
        seekbar.setEnabled(false);
        seekbar.setSelected(false);
        seekbar.setFocusable(false);
        // The device comes from the static Constants.childItem, which must be set before this
        // activity starts; getDid is called on it right away.
        mSelectDevice = Constants.childItem;
        mDid = mSelectDevice.getDid();
        // Only reset mode reads the stored MAC, which ServerThread and both Bluetooth reply paths
        // compare with the MAC the device reports.
        if (configNet != 1) {
            mDeviceMac = mSelectDevice.getDeviceMac();
            btnStartConnect.setText(R.string.device_reset_ok);
        } else {
            btnStartConnect.setText(R.string.device_connecting_ok);
        }
        Log.d("图片", mSelectDevice.getProductEntity().getProductIcon());
        ImageUtil.loadImage(context, "", R.drawable.device_connect_air_cleaner, R.drawable.device_connect_air_cleaner, imgProduct);
        ImageUtil.loadImage(context, "", R.drawable.device_connect_air_cleaner, R.drawable.device_connect_air_cleaner, imgLoadingProduct);

        mProductName = mSelectDevice.getProductEntity().getProductName();
        tvDeviceName.setText(String.format(getString(R.string.device_connecting_prompt_title), mProductName));

        mIsShowPassword = true;
        mEspWifiAdminSimple = new EspWifiAdminSimple(this);
        mGson = new Gson();

        // Both handlers and the executor are built here, before any click; the ServerThread is
        // only constructed now and is started later by smartconfigConnect.
        mMyHandler = new MyHandler(this);
        bluetoothHandler = new BluetoothHandler(this);
        mSingleThreadExecutor = Executors.newSingleThreadExecutor();
        mServerThread = new ServerThread();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A missing SSID shows a generic prompt instead of the network name.
        String wifiSsid = mEspWifiAdminSimple.getWifiConnectedSsid();
        if (Kits.Empty.check(wifiSsid)) {
            edtTxtWifiName.setText(R.string.device_connecting_wifi);
        } else {
            edtTxtWifiName.setText(String.format(getString(R.string.device_connecting_wifi_name), wifiSsid));
        }

        mWifiBssid = mEspWifiAdminSimple.getWifiConnectedBssid();
        mWifiSsidAscii = mEspWifiAdminSimple.getWifiConnectedSsidAscii(wifiSsid);

        // Reads the BSSID-to-password map written by setWifiInfo and prefills the password when
        // the current BSSID has an entry, placing the cursor at the end.
        mWifiInfo = SharedPref.getInstance(context).getPreferences("wifi_info", new HashMap<String, String>());
        if (mWifiInfo != null && mWifiInfo.containsKey(mWifiBssid)) {
            edtTxtWifiPassword.setText(mWifiInfo.get(mWifiBssid));
            edtTxtWifiPassword.setSelection(edtTxtWifiPassword.getText().length());
        }


    }

    @Override
    public DeviceConnectNewP newP() {
        return new DeviceConnectNewP();
    }

    @OnClick({R.id.img_wifi_setting, R.id.img_pwd_visiablity, R.id.btn_start_connect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_wifi_setting:
                getP().launchWifiSetting();
                break;
            case R.id.img_pwd_visiablity:
                // Flips between plain and masked input and swaps the eye icon; setSelection puts
                // the cursor back at the end after the input type changes.
                mIsShowPassword = !mIsShowPassword;
                imgPwdVisiablity.setImageResource(mIsShowPassword ? R.drawable.pwd_visible : R.drawable.pwd_invisible);
                edtTxtWifiPassword.setInputType(mIsShowPassword ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                edtTxtWifiPassword.setSelection(edtTxtWifiPassword.getText().length());
                break;
            case R.id.btn_start_connect:
                // An empty password stops here with a toast; otherwise the hint timer starts and
                // the Bluetooth attempt begins, which can fall back to Wi-Fi on its own.
                mWifiPassword = edtTxtWifiPassword.getText().toString();
                if (TextUtils.isEmpty(mWifiPassword)) {
                    showTs("请输入密码");
                } else {
                    //来一波提示
                    if (hintTimer != null) {
                        hintTimer.start();
                    }
                    Log.d("测试1", "密码");
                    bluetoothConnect();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is handed to the presenter unchanged.
        getP().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Clearing the flag first ends the ServerThread loop; closing the socket afterwards
        // unblocks a pending accept or read, and the SocketException that raises is only logged,
        // so no failure screen follows.
        mIsInterrupt = false;
        if (mEspTouchAsyncTask != null && mEspTouchAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
            mEspTouchAsyncTask.cancel(true);
        }

        // Queued on the executor, so any code writes already queued go out before the streams
        // close.
        closeSocket();

        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        /*******************蓝牙相关********************/
        if (bluetoothDevices != null) {
            bluetoothDevices.clear();
        }
        // The Bluetooth client is closed and dropped before the GATT handle it was built on.
        if (mBlufiClient != null) {
            mBlufiClient.close();
            mBlufiClient = null;
        }
        if (mGatt != null) {
            mGatt.close();
        }
        /*******************蓝牙相关********************/
        if (hintTimer != null) {
            hintTimer.cancel();
            // Nulling the timer makes the null check in onViewClicked skip any later start.
            hintTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Closes input, output, socket and server socket in that order, each in its own try so one
     * failing close does not skip the rest; it runs on the executor rather than the calling
     * thread.
     */
    private void closeSocket() {
        mSingleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (mInput != null) {
                    try {
                        mInput.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        mInput = null;
                    }
                }

                if (mOutput != null) {
                    try {
                        mOutput.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        mOutput = null;
                    }
                }

                if (mSocket != null) {
                    try {
                        mSocket.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        mSocket = null;
                    }
                }

                if (mServerSocket != null) {
                    try {
                        mServerSocket.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        mServerSocket = null;
                    }
                }
            }
        });
    }

    //服务器开启子线程
    private class ServerThread extends Thread {
        /**
         * Listens on TCP port 4000 for a single device connection, waiting at most 90 s in accept,
         * then reads replies until end of stream or until onDestroy clears mIsInterrupt; each read
         * is parsed as one complete JSON IotResult.
         */
        @Override
        public void run() {
            try {
                mServerSocket = new ServerSocket(4000);
                mServerSocket.setSoTimeout(90 * 1000);
                mSocket = mServerSocket.accept();
                mInput = new BufferedInputStream(mSocket.getInputStream());
                mOutput = new BufferedOutputStream(mSocket.getOutputStream());

                while (mIsInterrupt) {
                    // Once a connection exists, each pass sets progress to 100 and cancels the
                    // countdown animation.
                    updateSeekbarProgress(100);
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                    byte[] data = new byte[1024];
                    if (mInput == null) {
                        continue;
                    }

                    // Reads at most 1024 bytes; -1 means the peer closed the connection, which
                    // ends the thread without posting any result.
                    int length = mInput.read(data);
                    if (length == -1) {
                        break;
                    }

                    String receiveInfo = new String(data, 0, length);
                    // A reply that is not valid JSON throws here and lands in the generic catch,
                    // which posts the failure or timeout message.
                    IotResult result = mGson.fromJson(receiveInfo, IotResult.class);
                    int wifiCode = result.getCode();
                    LogDebugUtil.d(TAG, "wifi_code: " + wifiCode);
                    LogDebugUtil.d(TAG, "wifi_MAC: " + result.getMac());
                    LogDebugUtil.d(TAG, "wifi_model: " + result.getModel());
                    LogDebugUtil.d(TAG, "wifi_productModel: " + productModel);
                    String mac = result.getMac();

                    if (configNet == 1) {
                        //联网成功-判断设备型号是否一致
                        if (!TextUtils.isEmpty(productModel) && !TextUtils.isEmpty(result.getModel())) {
                            if (!productModel.equalsIgnoreCase(result.getModel())) {
                                wifiCode = IOT_DEVICE__RESET_NET_UNKNOWN_DEVICE;
                            }
                        }


                        LogDebugUtil.d(TAG, "new_wifi_code: " + wifiCode);
                        // Codes 100 and 300 go to the presenter's activation with flag 0 or 1; 101
                        // and 102 are answered at once with CODE_SUCCESS or CODE_FAILURE; 200, 404
                        // and 406 end the flow through MyHandler; any other code counts as
                        // configuration failure.
                        if (wifiCode == IOT_DEVICE_NOT_OWN_NAME_KEY) {
                            //既无name,也无key-- 激活
                            getP().activeIotDevice(mDid, mac, 0, productModel, isBluetooth);
                        } else if (wifiCode == IOT_DEVICE_RECEIVE_NAME_KEY) {
                            //接收到iot的name,key-- 硬件连接wifi
                            sendCodeToDevice(true);
                        } else if (wifiCode == IOT_DEVICE_NOT_RECEIVE_NAME_KEY) {
                            //未能接收到iot的name,key-- 硬件连接wifi
                            sendCodeToDevice(false);
                        } else if (wifiCode == IOT_DEVICE_OWN_NAME_KEY) {
                            //既有name,也有key
                            getP().activeIotDevice(mDid, mac, 1, productModel, isBluetooth);
                        } else if (wifiCode == IOT_DEVICE_CONFIGURATION_SUCCESS) {
                            //配置网络成功
                            mMyHandler.sendEmptyMessage(WHAT_CONFIGURATION_SUCCESS);
                        } else if (wifiCode == IOT_DEVICE_CONFIGURATION_FAILURE) {
                            //配置网络失败
                            mMyHandler.sendEmptyMessage(WHAT_CONFIGURATION_FAILURE);
                        } else if (wifiCode == IOT_DEVICE__RESET_NET_UNKNOWN_DEVICE) {
                            //设备型号不一致
                            mMyHandler.sendEmptyMessage(WHAT_RESET_NET_UNKNOWN_DEVICE);
                        } else {
                            mMyHandler.sendEmptyMessage(WHAT_CONFIGURATION_FAILURE);
                        }
                    } else {
                        //重置网络 - 判断设备Mac地址是否一致
                        if (!Kits.Empty.check(mac) && !mDeviceMac.equals(mac)) {
                            // A MAC from another device reports unknown device and keeps reading;
                            // an empty MAC skips the comparison.
                            mMyHandler.sendEmptyMessage(WHAT_RESET_NET_UNKNOWN_DEVICE);
                            continue;
                        }

                        // In reset mode 300 counts as success, 100 as a device without name and
                        // key, and every other code as failure.
                        if (wifiCode == IOT_DEVICE_OWN_NAME_KEY) {
                            mMyHandler.sendEmptyMessage(WHAT_RESET_NET_SUCCESS);
                        } else if (wifiCode == IOT_DEVICE_NOT_OWN_NAME_KEY) {
                            mMyHandler.sendEmptyMessage(WHAT_RESET_NET_NO_DEVICE_NAME);
                        } else {
                            mMyHandler.sendEmptyMessage(WHAT_RESET_FAILURE);
                        }
                    }
                }
            } catch (SocketTimeoutException e) {
                // Accept or read waited longer than 90 s; activation reports configuration
                // failure, reset reports timeout.
                LogDebugUtil.d(TAG, "socket time out");
                if (configNet == 1) {
                    mMyHandler.sendEmptyMessage(WHAT_CONFIGURATION_FAILURE);
                } else {
                    mMyHandler.sendEmptyMessage(WHAT_RESET_TIME_OUT);
                }
            } catch (SocketException e) {
                // Only logged, which also covers the exception raised when closeSocket closes the
                // socket during onDestroy.
                LogDebugUtil.d(TAG, "exception: " + e.getMessage());
            } catch (Exception e) {
                // Any other error, including a JSON parse failure, is treated like a timeout.
                LogDebugUtil.d(TAG, "exception: " + e.getMessage());
                if (configNet == 1) {
                    mMyHandler.sendEmptyMessage(WHAT_CONFIGURATION_FAILURE);
                } else {
                    mMyHandler.sendEmptyMessage(WHAT_RESET_TIME_OUT);
                }
            }
        }
    }

    /**
     * smartconfig - 保存wifi 信息
     */
    private Map<String, String> mWifiInfo;

    /**
     * Stores the password under the current BSSID and writes the whole map back, starting from a
     * new map when none is stored; onResume reads it to prefill the field.
     */
    private void setWifiInfo() {
        mWifiInfo = SharedPref.getInstance(context).getPreferences("wifi_info", new HashMap<String, String>());
        if (mWifiInfo == null) {
            mWifiInfo = new HashMap<>();
        }
        mWifiInfo.put(mWifiBssid, mWifiPassword);
        SharedPref.getInstance(context).setPreferences("wifi_info", mWifiInfo);
    }



    /**
     * TCP-SOCKET
     */
    public void sendIotInfoToDevice(final String productK, final String devN, final String devK) {
        // Builds the code-100 JSON by string concatenation, e.g.
        // {"code":100,"productKey":"p","devName":"n","devKey":"k"}, and writes it on the executor;
        // if no device has connected, mOutput is null and the resulting exception is caught and
        // printed.
        final String message = "{\"code\":100" + ",\"productKey\":\"" + productK + "\",\"devName\":\"" + devN + "\",\"devKey\":\"" + devK + "\"}";
        mSingleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    mOutput.write(message.getBytes());
                    mOutput.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * TCP-SOCKET
     */
    public void sendCodeToDevice(final boolean result) {
        // Chooses CODE_SUCCESS or CODE_FAILURE on the executor thread and skips the write when no
        // stream exists, so calling it on the Bluetooth path sends nothing.
        mSingleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String message = result ? CODE_SUCCESS : CODE_FAILURE;
                    if (mOutput != null) {
                        mOutput.write(message.getBytes());
                        mOutput.flush();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void configurationNetSuccess() {
        // Only activation mode leaves for the success screen; in reset mode this method does
        // nothing.
        if (configNet == 1) {
            //跳转设备激活成功界面
            DeviceActiveAirResultSuccessActivity.start(this, configNet);
            finish();
        }
    }

    /**
     * handler
     */
    private static class MyHandler extends Handler {
        /**
         * A weak reference keeps a queued message from holding a destroyed activity; messages
         * arriving after it is collected are dropped.
         */
        private WeakReference<DeviceConnectNewActivity> mActivity;

        MyHandler(DeviceConnectNewActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtils.d(TAG, "MyHandler-------->" + msg.what);
            if (mActivity.get() == null) {
                return;
            }
            switch (msg.what) {
                case WHAT_CONFIGURATION_SUCCESS:
                    mActivity.get().configurationNetSuccess();
                    break;
                case WHAT_CONFIGURATION_FAILURE:
                    // A Wi-Fi failure is ignored once the Bluetooth path has already reported
                    // success.
                    if (!mActivity.get().isBluetoothConnectSuccess) {
                        mActivity.get().configurationNetFailure(msg.what);
                    }
                    break;
                case WHAT_RESET_NET_SUCCESS:
                    mActivity.get().resetNetSuccess();
                    break;
                case WHAT_RESET_NET_UNKNOWN_DEVICE:
                    mActivity.get().resetNetUnknownDevice();
                    break;
                case WHAT_RESET_TIME_OUT:
                    mActivity.get().resetNetTimeOut();
                    break;
                case WHAT_RESET_FAILURE:
                    mActivity.get().resetNetFailure(false);
                    break;
                case WHAT_RESET_NET_NO_DEVICE_NAME:
                    mActivity.get().resetNetFailure(true);
                    break;
            }
        }
    }

    /**
     * 蓝牙 -  handler
     */
    private static class BluetoothHandler extends Handler {
        private WeakReference<DeviceConnectNewActivity> mActivity;

        BluetoothHandler(DeviceConnectNewActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtils.d(TAG, "BluetoothHandler-------->" + msg.what);
            if (mActivity.get() == null) {
                return;
            }
            switch (msg.what) {
                // Tells the device CODE:404, then shows the failure screen 1000 ms later unless
                // Bluetooth success was already recorded.
                case BLUETOOTH_FAILURE:
                    mActivity.get().sendCodeToDeviceBlu("CODE:404");
                    if (!mActivity.get().isBluetoothConnectSuccess) {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                mActivity.get().configurationNetFailure(msg.what);
                            }
                        }, 1000);
                    }
                    break;
                case BLUETOOTH_CONNECT_SUCCESS:
                    // Tells the device CODE:200 and opens the success screen 1000 ms later.
                    mActivity.get().sendCodeToDeviceBlu("CODE:200");
                    //蓝牙连接成功
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mActivity.get().configurationNetSuccess();
                        }
                    }, 1000);
                    break;
                case BLUETOOTH_CONNECT_FAILURE:
                    LogUtils.d(TAG, "--蓝牙返回连接失败-->" + mActivity.get().isBluetoothConnectSuccess);
                    // A GATT connection error falls back to SmartConfig unless Bluetooth already
                    // succeeded.
                    if (!mActivity.get().isBluetoothConnectSuccess) {
                        //蓝牙连接失败--smark送wifi连接
                        mActivity.get().smartconfigConnect();
                    }
                    break;
                case BLUETOOTH_CONFIGURE_FAILURE:
                    // Retries while configurationFailure is at most 3 by resending the Wi-Fi
                    // credentials, plus the stored IoT data with CODE:201 when isHaveDeviceName is
                    // 0; on the fourth failure it sends CODE:405 and switches to SmartConfig after
                    // 1000 ms.
                    if (mActivity.get().configurationFailure <= 3) {
                        if (mActivity.get().isHaveDeviceName == 0) {
                            mActivity.get().sendWifiIotInfoToDeviceBlu();
                            mActivity.get().sendIotInfoToDeviceBlu(mActivity.get().mAproductKey, mActivity.get().mdeviceName, mActivity.get().mdeviceKey, BLUETOOTH_CODE_201);
                        } else {
                            mActivity.get().sendWifiIotInfoToDeviceBlu();
                        }
                    } else {
                        mActivity.get().sendCodeToDeviceBlu("CODE:405");
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                mActivity.get().smartconfigConnect();
                            }
                        }, 1000);
                    }
                    break;
                // An empty scan or a lost GATT connection always falls back to SmartConfig, with
                // no check of isBluetoothConnectSuccess.
                case NO_SEARCH_BLUETOOTH_DEVICE://没有搜索到蓝牙
                case BLUETOOTH_CONNECT_DISCONNECT_FAILURE://蓝牙断开连接
                    mActivity.get().smartconfigConnect();
                    break;
                case BLUETOOTH_RESET_102://重置蓝牙102wifi 失败
                    // Same three-retry limit for reset mode, resending only the Wi-Fi credentials;
                    // after that CODE:405 is sent and resetNetFailure(false) runs 1000 ms later.
                    if (mActivity.get().configurationFailure <= 3) {
                        mActivity.get().sendWifiIotInfoToDeviceBlu();
                    } else {
                        mActivity.get().sendCodeToDeviceBlu("CODE:405");
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                mActivity.get().resetNetFailure(false);
                            }
                        }, 1000);
                    }
                    break;
                case BLUETOOTH_RESET_NET_SUCCESS://住网 - _连接成功
                    // Sending CODE:202 also sets isBluetoothConnectSuccess in sendCodeToDeviceBlu
                    // before the delayed success screen.
                    mActivity.get().sendCodeToDeviceBlu(BLUETOOTH_CODE_202);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mActivity.get().resetNetSuccess();
                        }
                    }, 1000);
                    break;
                case BLUETOOTH_RESET_NET_UNKNOWN_DEVICE://设备型号不一致
                    Log.d("测试参数的", "1设备不符");
                    // Unknown device and missing name/key both answer CODE:404, then show their
                    // own failure screen after 1000 ms.
                    mActivity.get().sendCodeToDeviceBlu("CODE:404");
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mActivity.get().resetNetUnknownDevice();
                        }
                    }, 1000);
                    break;
                case BLUETOOTH_RESET_NET_NO_DEVICE_NAME://没保存数据name key
                    mActivity.get().sendCodeToDeviceBlu("CODE:404");
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mActivity.get().resetNetFailure(true);
                        }
                    }, 1000);
                    break;
                case BLUETOOTH_RESET__SUCCESS:
                    // Reset success reported with code 101 answers CODE:200 rather than CODE:202,
                    // so isBluetoothConnectSuccess stays unchanged.
                    mActivity.get().sendCodeToDeviceBlu("CODE:200");
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mActivity.get().resetNetSuccess();
                        }
                    }, 1000);
                    break;
            }
        }
    }

    /**
     * wifi连接(Smartconfig)
     */
    private void smartconfigConnect() {
        // Resets the attempt flags, starts EsptouchTask with the current SSID, BSSID and password
        // asking for one result, and starts a new ServerThread only when none is alive, since a
        // finished Thread cannot be started again.
        LogUtils.d(TAG, "smartconfigConnect-------->wifi 连接设备");
        Toast.makeText(this, "smartconfigConnect,未搜索到蓝牙设备，开始进行wifi配网" , Toast.LENGTH_LONG).show();
        isBluetooth = false;
        mIsOthersBind = false;
        mIsLoseDeviceNameAndKey = false;
        mIsReset = false;
        mWifiPassword = edtTxtWifiPassword.getText().toString();
        mEspTouchAsyncTask = new EspTouchAsyncTask();
        mEspTouchAsyncTask.execute(mWifiSsidAscii, mWifiBssid, mWifiPassword, "1");
        if (!mServerThread.isAlive()) {
            mServerThread = new ServerThread();
            mServerThread.start();
        }
        // The password is saved again because this path can be reached without going through
        // bluetoothConnect.
        setWifiInfo();
    }

    /**
     * Bluetooth 蓝牙连接(扫描、开始连接、发送数据)
     */
    private void bluetoothConnect() {
        // Without BLE support it goes straight to SmartConfig; with Bluetooth off it only turns
        // the adapter on and returns, so the user has to tap start again.
        if (!BluetoothUtil.getInstance().isSupportBle()) {
            LogUtils.d(TAG, "设备不支持蓝牙");
            smartconfigConnect();
            return;
        }
        if (!BluetoothUtil.getInstance().isBluetoothOpen()) {
            LogUtils.d(TAG, "未开启蓝牙");
            BluetoothAdapter.getDefaultAdapter().enable();
            return;
        }

        isBluetooth = true;
        mIsReset = false;
        setWifiInfo();
        // setLoading resets progress to 0 before the countdown begins.
        setLoading(true);

        mCountDownTimer = new CountDownTimer(4 * 1000, 60) {
            @Override
            public void onTick(long millisUntilFinished) {
                // value is elapsed time in ms and progress is value * 20 / 1000, so 1000 ms gives
                // 20 and 3450 ms gives 69; ticks at or after 3500 ms leave the bar unchanged,
                // keeping it below 70 until ServerThread sets 100.
                long value = 4 * 1000 - millisUntilFinished;
                if (value >= 3500) {
                    return;
                }

                int time = (int) (value * 20 / 1000);
                updateSeekbarProgress(time);
            }

            @Override
            public void onFinish() {

            }
        }.start();

        //蓝牙搜索回调监听
        BluetoothUtil.getInstance().setBluetoothSearchCallback(new BluetoothCallback() {
            //开始搜索
            @Override
            public void onSearchStart() {
                LogUtils.d(TAG, "开始搜索蓝牙设备");
            }

            //搜索到设备
            @Override
            public void onDeviceFounded(SearchResult device) {
                LogUtils.d(TAG, "搜索到蓝牙设备deviceName:" + device.getName() + "  deviceAddress:" + device.getAddress());
                Toast.makeText(DeviceConnectNewActivity.this, "搜索到蓝牙设备deviceName:" + device.getName() + "  deviceAddress:" + device.getAddress() , Toast.LENGTH_LONG).show();
                // Only devices whose platform name contains "BLUFI" are collected; nameless
                // results are skipped.
                if (!TextUtils.isEmpty(device.device.getName())){
                    Toast.makeText(DeviceConnectNewActivity.this, "搜索到蓝牙设备device.device.getName().:" + device.device.getName() + "  deviceAddress:" + device.getAddress() , Toast.LENGTH_LONG).show();
                    if (device.device.getName().contains("BLUFI")){
                        LogUtils.d("测试参数的", device.getName() + "搜索到蓝牙设备" + device.device);
                        bluetoothDevices.add(device.device);
                    }
                }
            }

            //停止搜索，没有搜索到蓝牙设备
            @Override
            public void onSearchStop() {
                LogUtils.d(TAG, "停止搜索蓝牙设备");
                Toast.makeText(DeviceConnectNewActivity.this, "停止搜索蓝牙设备" , Toast.LENGTH_LONG).show();
                LogUtils.d("测试参数的", "搜索到蓝牙设备" + bluetoothDevices.size());
                // Connects the first collected device; with none found, NO_SEARCH_BLUETOOTH_DEVICE
                // sends the flow to SmartConfig.
                if (bluetoothDevices.size() > 0) {
                    connectGatt(bluetoothDevices.get(0));
                } else {
                    Toast.makeText(DeviceConnectNewActivity.this, "未搜索到MEX20相关蓝牙设备" , Toast.LENGTH_LONG).show();
                    LogUtils.d(TAG, "未搜索到MEX20相关蓝牙设备...");
                    if (bluetoothHandler != null) {
                        bluetoothHandler.sendEmptyMessage(NO_SEARCH_BLUETOOTH_DEVICE);
                    }
                }
            }

            @Override
            public void onBluetoothState(boolean state) {
                if (!state) {
                    LogUtils.d(TAG, "蓝牙断开了...");
                }
            }

            @Override
            public void onSearchCanceled() {

            }
        });
        // The state listener is registered before the scan starts so state changes during the scan
        // reach onBluetoothState.
        BluetoothUtil.getInstance().registerBluetoothStateListener();
        //蓝牙开始搜索，一般搜索3s左右
        BluetoothUtil.getInstance().startSearchBleDevice(BLUETOOTH_SCAN_DURATION, BLUETOOTH_SCAN_TIMES);
    }


    /**
     * Closes any previous client and GATT handle, then connects without auto-connect; from Android
     * M on the LE transport is requested explicitly, and all further steps come through
     * GattCallback.
     */
    private void connectGatt(BluetoothDevice device) {
        if (mBlufiClient != null) {
            mBlufiClient.close();
            mBlufiClient = null;
        }

        if (mGatt != null) {
            mGatt.close();
        }
        GattCallback gattCallback = new GattCallback();
        LogUtils.d(TAG, "...");
        Toast.makeText(DeviceConnectNewActivity.this, "开始连接蓝牙设备"  , Toast.LENGTH_LONG).show();
        LogUtils.d("测试参数的", "开始连接蓝牙设备" + SdkUtil.isAtLeastM());
        if (SdkUtil.isAtLeastM()) {
            mGatt = device.connectGatt(this, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        } else {
            mGatt = device.connectGatt(this, false, gattCallback);
        }
    }

    /**
     * 发送 - 蓝牙任务码
     *
     * @param result
     */
    public void sendCodeToDeviceBlu(final String result) {
        // Sends a status string to the device inside the SSID field of a configure request;
        // nothing is sent while disconnected, and CODE:202 sets the success flag even when no
        // client exists yet.
        if (!isBluetoothConnect) {
            LogUtils.d(TAG, "设备未连接...");
            return;
        }

        if (result.equals(BLUETOOTH_CODE_202)) {
            isBluetoothConnectSuccess = true;
        }
        if (mBlufiClient != null) {
            BlufiConfigureParams params = new BlufiConfigureParams();
            params.setStaSSID(result);
            mBlufiClient.configure(params);
        }
    }


    /**
     * 发送 - wifi信息
     */
    private void sendWifiIotInfoToDeviceBlu() {
        LogUtils.d("测试参数的", "设备未连接1");
        // Asks the device for its status, then sends the ASCII SSID and the password in one
        // configure request; a disconnected link or missing client sends nothing.
        if (!isBluetoothConnect) {
            LogUtils.d(TAG, "设备未连接...");
            return;
        }

        LogUtils.d("测试参数的", "向蓝牙设备发送wifi数据Wi-Fi_SSID Wi-Fi 密码...\"");
        LogUtils.d(TAG, "向蓝牙设备发送wifi数据Wi-Fi_SSID Wi-Fi 密码...");
        if (mBlufiClient != null) {
            mBlufiClient.requestDeviceStatus();

            //连接wifi
            BlufiConfigureParams params = new BlufiConfigureParams();
            params.setStaSSID(mWifiSsidAscii);
            params.setStaPassword(mWifiPassword);
            mBlufiClient.configure(params);
            showLongToastOnUiThread("一番送");
        }
    }


    /**
     * The Bluetooth callbacks run on a binder thread without a Looper, where a toast cannot be made.
     */
    private void showLongToastOnUiThread(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(DeviceConnectNewActivity.this, text, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 发送 -蓝牙设备 iot相关信息
     */
    public void sendIotInfoToDeviceBlu(String productKey, String deviceName, String deviceKey, String result) {
        // The keys are stored before the connected check so a later BLUETOOTH_CONFIGURE_FAILURE
        // retry can resend them; CODE:201 also marks success before that check.
        this.mAproductKey = productKey;
        this.mdeviceName = deviceName;
        this.mdeviceKey = deviceKey;
        if (result.equals(BLUETOOTH_CODE_201)) {
            isBluetoothConnectSuccess = true;
        }

        if (!isBluetoothConnect) {
            //防止未检测到设备就去发送DeviceName，DeviceKey等数据, 而造成手机假死状态
            LogUtils.d(TAG, "设备未连接...");
            return;
        }

        if (mBlufiClient != null) {
            LogUtils.d(TAG, "向蓝牙设备发送3个数据productKey, deviceName, deviceKey...");
            // Binary-frame devices get four configure requests, each carrying one value in the
            // SSID field in the order product key, device name, device key, result; JSON-protocol
            // devices get a single code-100 JSON as custom data, without the result string.
            if (!isNewBlufi) {
                String[] resultData = new String[]{productKey, deviceName, deviceKey, result};
                for (int i = 0; i < resultData.length; i++) {
                    BlufiConfigureParams params = new BlufiConfigureParams();
                    params.setStaSSID(resultData[i]);
                    mBlufiClient.configure(params);
                }
            } else {
                String productKeyToService = "{\"code\":100" + ",\"productKey\":\"" + productKey + "\",\"devName\":\"" + deviceName + "\",\"devKey\":\"" + deviceKey + "\"}";
                newBlufiSendCodeToDeviceBlu(productKeyToService);
            }
        }
    }


    public void showOthersBindDialog() {
    }

    private void configurationNetFailure(int failureCode) {
        // Only activation mode acts: WHAT_CONFIGURATION_NET_FAILURE opens failure screen kind 3,
        // any other code kind 2, and on the Wi-Fi path the socket is closed after the failure code
        // was queued.
        if (configNet == 1) {
            //跳转设备激活失败界面
            setLoading(false);
            if (failureCode == WHAT_CONFIGURATION_NET_FAILURE) {
                if (!isBluetooth) { //非蓝牙需要发送code
                    sendCodeToDevice(false);
                }
                //设备未通过设备型号校验
                DeviceActiveAirResultFailedActivity.start(this, 3, configNet, productModel);
                finish();
            } else {
                // On the Bluetooth path no TCP stream exists, so sendCodeToDevice writes nothing
                // here.
                sendCodeToDevice(false);
                DeviceActiveAirResultFailedActivity.start(this, 2, configNet, productModel);
                finish();
            }

            if (!isBluetooth) { //非蓝牙断开socket连接
                closeSocket();
            }
        }
    }

    /**
     * Called for a reset timeout and, through ServerThread's catch, for any reset-mode error; it
     * queues CODE_FAILURE before closeSocket so the code is written first.
     */
    private void resetNetTimeOut() {
        //重置网络超时
        setLoading(false);
        sendCodeToDevice(false);
        DeviceActiveAirResultFailedActivity.start(this, 2, configNet, productModel);
        finish();
        closeSocket();
    }

    /**
     * Swaps the content and loading panels; entering loading also resets progress to 0.
     */
    private void setLoading(boolean isLoading) {
        linearLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        linearContent.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        if (isLoading) {
            updateSeekbarProgress(0);
        }
    }

    /**
     * Opens failure screen kind 4 in both modes; only the Wi-Fi path answers the device here,
     * because the Bluetooth handlers already sent CODE:404.
     */
    public void resetNetUnknownDevice() {
        setLoading(false);
        if (!isBluetooth) {
            //非蓝牙需要发送code
            sendCodeToDevice(false);
        }

        //设备型号不一致
        DeviceActiveAirResultFailedActivity.start(this, 4, configNet, productModel);
        finish();
    }

    /**
     * Marking mIsReset first keeps later resetNetFailure calls from opening a second screen over
     * the reset screen.
     */
    public void onResetClicked() {
        mIsReset = true;
        sendCodeToDevice(false);
        //先进入重置网络界面
        DeviceActiveProductActivity.start(this, 1, productModel);
    }

    public void resetNetSuccess() {
        // Sets mIsReset so a failure report that arrives afterwards is ignored.
        mIsReset = true;
        if (!isBluetooth) {
            sendCodeToDevice(true);
        }
        DeviceActiveResultSuccessActivity.start(this, configNet);
        finish();
    }

    /**
     * 重置网络之前先 - 发送false
     */
    public void resetNetFailure(boolean isLoseDeviceNameAndKey) {
        // Only the first failure report acts; kind 3 is shown for a plain failure and kind 5 when
        // the device lacks name and key.
        if (mIsReset) {
            return;
        }
        if (!isLoseDeviceNameAndKey) {
            if (!isBluetooth) {
                sendCodeToDevice(false);
            }
            DeviceActiveAirResultFailedActivity.start(this, 3, configNet, productModel);
            finish();
        } else {
            if (!isBluetooth) {
                sendCodeToDevice(false);
            }
            DeviceActiveAirResultFailedActivity.start(this, 5, configNet, productModel);
            finish();
        }
        // Marks the reset as handled so later failure reports return at the guard above.
        mIsReset = true;
        if (!isBluetooth) {
            sendCodeToDevice(false);
        }
    }

    private void intentToDeviceIotActivity() {
        // Opens the device screen through the router and closes this one.
        Router.newIntent(context)
                .to(DeviceIotActivity.class)
                .launch();
        finish();
    }

    public TextView getTvDeviceName() {
        return tvDeviceName;
    }

    public void setmIsOthersBind(boolean mIsOthersBind) {
        this.mIsOthersBind = mIsOthersBind;
    }

    public boolean ismIsOthersBind() {
        return mIsOthersBind;
    }

    public int getConfigNet() {
        return configNet;
    }

    /**
     * Static listener that only logs the BSSID of each SmartConfig result as it is added.
     */
    private static IEsptouchListener mListener = new IEsptouchListener() {
        @Override
        public void onEsptouchResultAdded(IEsptouchResult result) {
            LogDebugUtil.d(TAG, "result: " + result.getBssid());
        }
    };

    /**
     * Takes its parameters in the order SSID, BSSID, password, result count; the count string is
     * parsed with Integer.parseInt, so it must be numeric.
     */
    private class EspTouchAsyncTask extends AsyncTask<String, Void, List<IEsptouchResult>> {
        private final Object mLock = new Object();
        private IEsptouchTask mEsptouchTask;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected List<IEsptouchResult> doInBackground(String... params) {
            int taskResultCount;
            // Creation of the task happens under mLock; the blocking executeForResults call runs
            // after the lock is released.
            synchronized (mLock) {
                String apSsid = params[0];
                String apBssid = params[1];
                String apPassword = params[2];
                taskResultCount = Integer.parseInt(params[3]);
                // Any empty SSID, BSSID or password returns an empty list without broadcasting
                // anything.
                if (TextUtils.isEmpty(apSsid) || TextUtils.isEmpty(apBssid) || TextUtils.isEmpty(apPassword)) {
                    return new ArrayList<>();
                }

                mEsptouchTask = new EsptouchTask(apSsid, apBssid, apPassword, DeviceConnectNewActivity.this);
                mEsptouchTask.setEsptouchListener(mListener);
            }
            return mEsptouchTask.executeForResults(taskResultCount);
        }

        @Override
        protected void onPostExecute(List<IEsptouchResult> result) {
            // A null or empty result list ends here; ServerThread, not this task, decides the
            // outcome.
            if (result == null || result.size() <= 0) {
                return;
            }

            IEsptouchResult firstResult = result.get(0);
        }
    }

    /**
     * Drives the Bluetooth path: connect, discover services, build the BlufiClient, exchange MTU,
     * then send credentials; writes and notifications are forwarded to the client.
     */
    private class GattCallback extends BluetoothGattCallback {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            String devAddr = gatt.getDevice().getAddress();
            LogUtils.d(String.format(Locale.ENGLISH, "onConnectionStateChange addr=%s, status=%d, newState=%d", devAddr, status, newState));
            LogUtils.d("测试参数的", status + "---开始连接蓝牙设备0");
            // Any non-success status closes GATT and posts BLUETOOTH_CONNECT_FAILURE, which falls
            // back to SmartConfig unless Bluetooth already succeeded.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.d("测试参数的", "开始连接蓝牙设备2");
                switch (newState) {
                    case BluetoothProfile.STATE_CONNECTED:
                        isBluetoothConnect = true;
                        LogUtils.d("测试参数的", "---开始连接蓝牙设备3333333");
                        // Service discovery continues the sequence in onServicesDiscovered.
                        gatt.discoverServices();
                        LogUtils.d("测试参数的", "---234234234234234234234");
                        Log.d(TAG, String.format("处于连接状态Connected %s", devAddr));
                        break;
                    case BluetoothProfile.STATE_DISCONNECTED:
                        // A clean disconnect closes GATT and posts
                        // BLUETOOTH_CONNECT_DISCONNECT_FAILURE, which always switches to
                        // SmartConfig.
                        isBluetoothConnect = false;
                        gatt.close();
                        LogUtils.d(TAG, String.format("处于断开状态Disconnected %s", devAddr));
                        Log.d("测试参数的", "断开了连接2");

                        if (bluetoothHandler != null) {
                            bluetoothHandler.sendEmptyMessage(BLUETOOTH_CONNECT_DISCONNECT_FAILURE);
                        }

                        break;
                }
            } else {
                LogUtils.d("测试参数的", "连接失败 Disconnect %s");
                isBluetoothConnect = false;
                gatt.close();
                if (bluetoothHandler != null) {
                    bluetoothHandler.sendEmptyMessage(BLUETOOTH_CONNECT_FAILURE);
                }
                showLongToastOnUiThread(String.format(Locale.ENGLISH, "连接失败 Disconnect %s, connection error code %d", devAddr, status));
                LogUtils.d(TAG, String.format(Locale.ENGLISH, "连接失败 Disconnect %s, connection error code %d", devAddr, status));
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            LogUtils.d(String.format(Locale.ENGLISH, "onServicesDiscovered status=%d", status));
            LogUtils.d("测试参数的", "------" + status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // The service and both the write and notify characteristics must exist; missing
                // any of them disconnects the link.
                BluetoothGattService service = gatt.getService(com.brinetra.all.bluetooth.Constants.UUID_SERVICE);
                if (service == null) {
                    LogUtils.w("Discover service failed");
                    gatt.disconnect();
                    LogUtils.d(TAG, "Discover service failed-发现服务失败");
                    showLongToastOnUiThread("Discover service failed-发现服务失败");
                    return;
                }

                BluetoothGattCharacteristic writeCharact = service.getCharacteristic(com.brinetra.all.bluetooth.Constants.UUID_WRITE_CHARACTERISTIC);
                if (writeCharact == null) {
                    LogUtils.w("Get write characteristic failed");
                    gatt.disconnect();
                    LogUtils.d(TAG, "获取写入特性失败");
                    showLongToastOnUiThread("获取写入特性失败");
                    return;
                }

                BluetoothGattCharacteristic notifyCharact = service.getCharacteristic(com.brinetra.all.bluetooth.Constants.UUID_NOTIFICATION_CHARACTERISTIC);
                if (notifyCharact == null) {
                    LogUtils.w("Get notification characteristic failed");
                    gatt.disconnect();
                    LogUtils.d(TAG, "获取通知(notify)特性失败");
                    showLongToastOnUiThread("获取通知(notify)特性失败");
                    return;
                }

                LogUtils.d(TAG, "发现服务与特征成功");
                // 初始化mBlufiClinet对象
                if (mBlufiClient != null) {
                    mBlufiClient.close();
                }

                mBlufiClient = new BlufiClient(gatt, writeCharact, notifyCharact, new BlufiCallbackMain());

                gatt.setCharacteristicNotification(notifyCharact, true);
                if (SdkUtil.isAtLeastL()) {
                    gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
                    int mtu = (int) SenHomeApplication.getSenHomeApplication().settingsGet("esp_settings_mtu_length", 128);
                    boolean requestMtu = gatt.requestMtu(mtu);
                    LogUtils.d("测试参数的", "------" + requestMtu);
                    if (!requestMtu) {
                        LogUtils.w("Request mtu failed");
                        LogUtils.d(TAG, String.format(Locale.ENGLISH, "Request mtu %d failed", mtu));
                    }
                }

            } else {
                // A failed discovery disconnects, which ends in onConnectionStateChange.
                gatt.disconnect();
                LogUtils.d(TAG, String.format(Locale.ENGLISH, "发现服务错误状态 %d", status));
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            LogUtils.d(TAG, String.format(Locale.ENGLISH, "onMtuChanged status=%d, mtu=%d", status, mtu));
            LogUtils.d("测试参数的", "+++++++++++++++++++++++");
            if (status == BluetoothGatt.GATT_SUCCESS) {
                LogUtils.d(TAG, String.format(Locale.ENGLISH, "设置 mtu %d 完成", mtu));
                LogUtils.d("测试参数的", "+++++++++++++++++++++++1");
            } else {
                LogUtils.d("测试参数的", "+++++++++++++++++++++++2");
                LogUtils.d(TAG, String.format(Locale.ENGLISH, "设置 mtu %d 错误 status %d", mtu, status));
            }
            LogUtils.d("测试参数的", "+++++++++++++++++++++++3");
            // Credentials are sent whatever the MTU status, so this callback is where the
            // Bluetooth configure sequence actually starts.
            sendWifiIotInfoToDeviceBlu();
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            LogUtils.d("测试参数的", "mmmmmmmmmmmmmm");
            LogUtils.d(TAG, "onCharacteristicWrite " + status);
            // Forwarded so the client can process its write queue; mBlufiClient is created in
            // onServicesDiscovered before any write can happen.
            mBlufiClient.onCharacteristicWrite(gatt, characteristic, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                LogUtils.d("测试参数的", "onCharacteristicWrite-发送成功");
                System.out.println("base----onCharacteristicWrite-发送成功-->" + status);
            } else {
                LogUtils.d("测试参数的", "onCharacteristicWrite-发送失败");
                System.out.println("base----onCharacteristicWrite-发送失败-->" + status);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            LogUtils.d("测试参数的", "cccccccccccccccccccccccc");
            LogUtils.d("onCharacteristicChanged");
            // Notifications are handed to the client, which turns them into the BlufiCallbackMain
            // callbacks below.
            mBlufiClient.onCharacteristicChanged(gatt, characteristic);
        }

        //读取接收的数据
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            LogUtils.d("测试参数的", "dddddddddddddddddddddddddddddd");
            if (status == BluetoothGatt.GATT_SUCCESS) {
                byte[] receiveByte = characteristic.getValue();
                System.out.println("base----收到的数据receiveByte--->" + new Gson().toJson(receiveByte).toString());
            } else {
                System.out.println("base----onCharacteristicRead fail--->" + status);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            LogUtils.d("测试参数的", "cZzzzzzz");
            System.out.println("base----onDescriptorWrite---> descripor:" + descriptor.getValue() + " status:" + status);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);
            LogUtils.d("测试参数的", "pppppppppp");
            System.out.println("base----onDescriptorRead---> descripor:" + descriptor.getValue() + " status:" + status);
        }
    }


    /**
     * Handles five result ids and ignores any other; BLUETOOTH_FAILURE goes through the handler so
     * it reuses the CODE:404 reply and the delayed failure screen.
     */
    public void newBlufiChangeActivity(int blufiCallbackCode) {
        switch (blufiCallbackCode) {
            case BLUETOOTH_CONNECT_SUCCESS:
                configurationNetSuccess();
                break;
            case BLUETOOTH_FAILURE:
                bluetoothHandler.sendEmptyMessage(BLUETOOTH_FAILURE);
                break;
            case BLUETOOTH_RESET_NET_UNKNOWN_DEVICE:
                resetNetUnknownDevice();
                break;
            case BLUETOOTH_RESET_NET_NO_DEVICE_NAME:
                resetNetFailure(true);
                break;
            case BLUETOOTH_RESET__SUCCESS:
                resetNetSuccess();
                break;
        }
    }

    /**
     * Most callbacks only log; onDeviceCallbackData handles the binary-frame protocol and
     * onReceiveCustomData the JSON protocol.
     */
    private class BlufiCallbackMain extends BlufiCallback {
        @Override
        public void onNegotiateSecurityResult(BlufiClient client, int status) {
            LogUtils.d("测试参数的", "hhhhhhhh");
            if (status != STATUS_SUCCESS) {
                LogUtils.d(TAG, "Negotiate security failed");
                return;
            }
            LogUtils.d(TAG, "Negotiate security complete");
        }

        @Override
        public void onConfigureResult(BlufiClient client, int status) {
            if (status != STATUS_SUCCESS) {
                LogUtils.d(TAG, "Post configure params failed");
                return;
            }
            LogUtils.d(TAG, "Post configure params complete");
        }

        @Override
        public void onDeviceStatusResponse(BlufiClient client, int status, BlufiStatusResponse response) {
            if (status != STATUS_SUCCESS) {
                LogUtils.d(TAG, "Device status response error");
                return;
            }
            LogUtils.d(TAG, String.format("Receive device status response:\n%s", response.generateValidInfo()));
        }

        @Override
        public void onDeviceScanResult(BlufiClient client, int status, List<BlufiScanResult> results) {
            LogUtils.d("测试参数的", ".......................");
            if (status != STATUS_SUCCESS) {
                LogUtils.d(TAG, "Device scan result error");
                return;
            }

            StringBuilder msg = new StringBuilder();
            msg.append("Receive device scan result:\n");
            for (BlufiScanResult scanResult : results) {
                msg.append(scanResult.toString()).append("\n");
            }
            LogUtils.d(TAG, msg.toString());
        }

        @Override
        public void onDeviceVersionResponse(BlufiClient client, int status, BlufiVersionResponse response) {
            LogUtils.d("测试参数的", "zzzzzzzzzzzzzzzzzzzzz");
            if (status != STATUS_SUCCESS) {
                LogUtils.d(TAG, "Device version error");
                return;
            }

            LogUtils.d(TAG, String.format("Receive device version: %s", response.getVersionString()));
        }

        @Override
        public void onPostCustomDataResult(BlufiClient client, int status, byte[] data) {
            String customStr = new String(data);
            LogUtils.d("测试参数的", "ssdfdsfsdsf");
            if (status != STATUS_SUCCESS) {
                LogUtils.d(TAG, String.format("写入 data %s %s", customStr, "失败"));
                return;
            }
            LogUtils.d(TAG, String.format("写入 data %s %s", customStr, "完成"));
        }

        @Override
        public void onReceiveCustomData(BlufiClient client, int status, byte[] data) {
            LogUtils.d("测试参数的", "、、、、、、、、、、、、、、、、、、、、、、" + status);
            if (status != STATUS_SUCCESS) {
                LogUtils.d(TAG, "Receive custom data error");
                return;
            }

            String customStr = new String(data);
            LogUtils.d(TAG, String.format("Receive custom data:\n%s", customStr));

            // Only the JSON protocol is handled; code, mac and model are read with opt methods, so
            // a missing code reads as 0 and takes the failure branch.
            if (isNewBlufi) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(customStr);
                    String macAddr;
                    int codeNumber = jsonObject.optInt("code");
                    macAddr = jsonObject.optString("mac");
                    String modelr = jsonObject.optString("model");

                    Log.d("测试参数的", "发送的数据code：" + codeNumber + "--mac:" + macAddr + "-----model:" + modelr);
                    // In activation a non-empty model that differs from productModel, ignoring
                    // case, answers CODE_FAILURE and shows unknown device; an empty model passes.
                    if (configNet == 1) {
                        //联网成功-判断设备型号是否一致
                        if (!TextUtils.isEmpty(modelr)
                                && !modelr.equalsIgnoreCase(productModel)) {
                            newBlufiSendCodeToDeviceBlu(CODE_FAILURE);
                            Log.d("测试参数的", "设备不符1111");
                            //设备型号不一致
                            newBlufiChangeActivity(BLUETOOTH_RESET_NET_UNKNOWN_DEVICE);
                        } else {
                            // 300 and 100 go to the presenter with flag 1 or 0 and the reported
                            // model; 101 answers CODE_SUCCESS; 200 opens the success screen;
                            // anything else answers CODE_FAILURE and goes through
                            // BLUETOOTH_FAILURE.
                            if (codeNumber == IOT_DEVICE_OWN_NAME_KEY) {
                                getP().activeIotDevice(mDid, macAddr, 1, modelr, isBluetooth);
                                //发送蓝牙信息
                            } else if (codeNumber == IOT_DEVICE_NOT_OWN_NAME_KEY) {
                                getP().activeIotDevice(mDid, macAddr, 0, modelr, isBluetooth);
                                //发送蓝牙信息
                            } else if (codeNumber == IOT_DEVICE_RECEIVE_NAME_KEY) {
                                newBlufiSendCodeToDeviceBlu(CODE_SUCCESS);
                            } else if (codeNumber == IOT_DEVICE_CONFIGURATION_SUCCESS) {
                                newBlufiChangeActivity(BLUETOOTH_CONNECT_SUCCESS);
                            } else {
                                newBlufiSendCodeToDeviceBlu(CODE_FAILURE);
                                newBlufiChangeActivity(BLUETOOTH_FAILURE);
                            }
                        }
                    } else {
                        //重置网络 - 判断设备Mac地址是否一致
                        if (!TextUtils.isEmpty(macAddr) && !mDeviceMac.equalsIgnoreCase(macAddr)) {
                            // A non-empty MAC that differs from the stored one, ignoring case,
                            // answers CODE_FAILURE and shows unknown device.
                            newBlufiSendCodeToDeviceBlu(CODE_FAILURE);
                            Log.d("测试参数的", "设备不符2222");
                            //设备不一致
                            newBlufiChangeActivity(BLUETOOTH_RESET_NET_UNKNOWN_DEVICE);
                        } else {
                            // In reset mode 300 and 101 answer CODE_SUCCESS and wait for a further
                            // reply; 100 reports missing name and key; 200 shows reset success.
                            if (codeNumber == IOT_DEVICE_OWN_NAME_KEY) {
                                newBlufiSendCodeToDeviceBlu(CODE_SUCCESS);
                            } else if (codeNumber == IOT_DEVICE_NOT_OWN_NAME_KEY) {
                                newBlufiSendCodeToDeviceBlu(CODE_FAILURE);
                                newBlufiChangeActivity(BLUETOOTH_RESET_NET_NO_DEVICE_NAME);
                            } else if (codeNumber == IOT_DEVICE_RECEIVE_NAME_KEY) {
                                newBlufiSendCodeToDeviceBlu(CODE_SUCCESS);
                            } else if (codeNumber == IOT_DEVICE_CONFIGURATION_SUCCESS) {
                                newBlufiChangeActivity(BLUETOOTH_RESET__SUCCESS);
                            } else {
                                newBlufiSendCodeToDeviceBlu(CODE_FAILURE);
                                newBlufiChangeActivity(BLUETOOTH_FAILURE);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Logs the frame as two hex digits per byte; & 0xFF removes the sign, so byte -1 becomes
         * "ff" and byte 10 becomes "a", padded to "0a".
         */
        private void byte2Hex(byte[] data) {
            StringBuffer stringBuf = new StringBuffer();
            for (int i = 0; i < data.length; i++) {
                String hex = Integer.toHexString(data[i] & 0xFF);
                if (hex.length() == 1) {
                    stringBuf.append("0");
                }
                stringBuf.append(hex);
            }
            Log.d("测试参数的", "------------" + stringBuf.toString());
        }

        /**
         * Parses the binary-frame reply: frames shorter than 18 bytes are ignored; bytes 9 to 14
         * are the MAC, byte 15 the code, byte 16 the model and byte 17 a protocol flag.
         */
        @Override
        public void onDeviceCallbackData(byte[] data) {
            super.onDeviceCallbackData(data);
            byte2Hex(data);
            if (isNewBlufi) {
                return;
            }
            LogUtils.d(TAG, "---onDeviceCallbackData--->" + new Gson().toJson(data).toString());
            if (data != null && data.length >= 18) {
                String macAddress = "";
                for (int i = 9; i < 15; i++) {
                    macAddress = macAddress + ConnectUtil.getHex(data[i]);
                    LogUtils.d(TAG, "---data--->" + ConnectUtil.getHex(data[i]));
                }
                // Java bytes are signed, so a code byte of 0xFF arrives as -1 and is turned into
                // 255.
                int codeNumber = data[15];
                Log.d("测试参数的", "------------" + Arrays.toString(data));

                if (codeNumber == -1) {
                    codeNumber = IOT_DEVICE_OWN_NAME_KEY_BLU;//255
                }
                String modelStr = "";
                // Only model bytes 1 and 2 map to a model string; any other value leaves it empty,
                // which fails the model check whenever productModel is set.
                if (data[16] == 1) {
                    modelStr = "mex20";
                } else if (data[16] == 2) {
                    modelStr = "mex20p";
                }

                // A 10 in byte 17 with a client present switches to the JSON protocol and answers
                // with a fixed JSON code; later replies go to onReceiveCustomData and frames here
                // are only logged.
                if (data[17] == 10) {
                    //柴联版给的回调指令
                    if (mBlufiClient != null) {
                        isNewBlufi = true;
                        newBlufiSendCodeToDeviceBlu("{\"code\":502}");
                        return;
                    }
                }
                LogUtils.d(TAG, "---macAddress--->" + macAddress);
                LogUtils.d(TAG, "---code--->" + codeNumber);
                LogUtils.d(TAG, "---model--->" + modelStr);

                //跳转结果前先判断设备类型
                if (!TextUtils.isEmpty(productModel) && !productModel.equalsIgnoreCase(modelStr)) {
                    // A mismatch forces code 404; e.g. productModel set and model byte 3 leaves
                    // modelStr empty, so the code becomes 404 and the device is reported as
                    // unknown.
                    codeNumber = 404;
                }
                LogUtils.d(TAG, "---configNet---1激活  否则 重置设备 -->" + configNet + "---code:" + codeNumber);
                if (configNet == 1) {
                    // 100 and 255 go to the presenter's activation with flag 0 or 1 and record
                    // isHaveDeviceName; 101 counts as success; 102 bumps the retry counter; 404 is
                    // unknown device; any other code is failure.
                    if (codeNumber == IOT_DEVICE_NOT_OWN_NAME_KEY) {
                        isHaveDeviceName = 0;
                        getP().activeIotDevice(mDid, macAddress, 0, productModel, isBluetooth);
                    } else if (codeNumber == IOT_DEVICE_RECEIVE_NAME_KEY) {  //distribution情况
                        bluetoothHandler.sendEmptyMessage(BLUETOOTH_CONNECT_SUCCESS);
                    } else if (codeNumber == IOT_DEVICE_NOT_RECEIVE_NAME_KEY) { //distribution情况
                        configurationFailure++;
                        bluetoothHandler.sendEmptyMessage(BLUETOOTH_CONFIGURE_FAILURE);
                    } else if (codeNumber == IOT_DEVICE_OWN_NAME_KEY_BLU) {
                        isHaveDeviceName = 1;
                        getP().activeIotDevice(mDid, macAddress, 1, productModel, isBluetooth);
                    } else if (codeNumber == 404) {
                        //设备型号不一致
                        Log.d("测试参数的", "设备不符4444");
                        bluetoothHandler.sendEmptyMessage(BLUETOOTH_RESET_NET_UNKNOWN_DEVICE);
                    } else {
                        bluetoothHandler.sendEmptyMessage(BLUETOOTH_FAILURE);
                    }
                } else {
                    //重置网络 - 判断设备Mac地址是否一致
                    if (!Kits.Empty.check(macAddress) && !mDeviceMac.equals(macAddress)) {
                        // The MAC comparison here is case-sensitive, and an empty MAC skips it.
                        Log.d("测试参数的", "设备不符5");
                        bluetoothHandler.sendEmptyMessage(BLUETOOTH_RESET_NET_UNKNOWN_DEVICE);
                        //设备不一致
                    } else {
                        // In reset mode 255 and 101 both mean success, 100 means missing name and
                        // key, 102 retries, and anything else is failure.
                        if (codeNumber == IOT_DEVICE_OWN_NAME_KEY_BLU) {
                            bluetoothHandler.sendEmptyMessage(BLUETOOTH_RESET_NET_SUCCESS);
                        } else if (codeNumber == IOT_DEVICE_RECEIVE_NAME_KEY) {
                            bluetoothHandler.sendEmptyMessage(BLUETOOTH_RESET__SUCCESS);
                        } else if (codeNumber == IOT_DEVICE_NOT_OWN_NAME_KEY) {
                            bluetoothHandler.sendEmptyMessage(BLUETOOTH_RESET_NET_NO_DEVICE_NAME);
                        } else if (codeNumber == IOT_DEVICE_NOT_RECEIVE_NAME_KEY) {
                            configurationFailure++;
                            bluetoothHandler.sendEmptyMessage(BLUETOOTH_RESET_102);
                        } else {
                            bluetoothHandler.sendEmptyMessage(BLUETOOTH_FAILURE);
                        }
                    }
                }
            }
        }

        @Override
        public void onError(BlufiClient client, int errCode) {
            LogUtils.d(TAG, String.format(Locale.ENGLISH, "Receive error code %d", errCode));
        }
    }

    public void newBlufiSendCodeToDeviceBlu(final String result) {
        // Posts the string's bytes as custom data; a null or empty string or a missing client
        // sends nothing, and isBluetoothConnect is not checked here.
        if (mBlufiClient != null) {
            if (result != null && !TextUtils.isEmpty(result)) {
                mBlufiClient.postCustomData(result.getBytes());
            }
        }
    }


}
