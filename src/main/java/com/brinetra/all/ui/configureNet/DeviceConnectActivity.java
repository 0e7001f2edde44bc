/*
 * Pairs one selected device with the phone's WiFi, either for first activation (configure_net 1)
 * or for a network reset. Pressing connect tries Bluetooth LE first. It scans, opens GATT to the
 * first matching device, wraps it in a BluFi client, sends the SSID and password, and then reacts
 * to the status codes the device returns: it asks the presenter to activate the device and sends
 * the product key, name and key back. If BLE is unsupported, no device is found, the link fails or
 * retries run out, it falls back to an EspTouch broadcast plus a TCP server on port 4000 that
 * reads JSON status reports. Socket and GATT callbacks post message codes to two weakly bound
 * handlers, which send a final code to the device and open a success or failure screen before
 * finishing. Shared flags (isBluetooth, isNewBlufi, isBluetoothConnectSuccess, mIsReset,
 * configurationFailure) decide which replies go out and which later events are ignored.
 */
package com.brinetra.all.ui.configureNet;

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
import com.brinetra.all.present.configureNet.DeviceConnectP;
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
 * Reads the target device from Constants.childItem and the mode from the configure_net extra;
 * everything after initData assumes both are set.
 */
public class DeviceConnectActivity extends BaseTitleActivity<DeviceConnectP> {
    /**
     * JSON replies written to the device to accept or reject its last report, over the socket via
     * sendCodeToDevice and as custom data on the new BluFi protocol.
     */
    private static final String CODE_SUCCESS = "{\"code\":200}";
    private static final String CODE_FAILURE = "{\"code\":404}";
    /**
     * Result codes sent on the legacy BluFi channel inside the configure SSID field. Sending 201
     * through sendIotInfoToDeviceBlu, or 202 through sendCodeToDeviceBlu while connected, marks
     * the Bluetooth exchange as successful. After that, later failures no longer fall back to WiFi
     * or open the failure screen.
     */
    public static final String BLUETOOTH_CODE_201 = "CODE:201";
    public static final String BLUETOOTH_CODE_202 = "CODE:202";
    /**
     * Message kinds posted to MyHandler by the socket thread; the value 3 is also passed on to the
     * failure screen as its result kind.
     */
    private static final int WHAT_CONFIGURATION_SUCCESS = 1;
    private static final int WHAT_CONFIGURATION_FAILURE = 2;
    private static final int WHAT_CONFIGURATION_NET_FAILURE = 3;
    private static final int WHAT_RESET_NET_UNKNOWN_DEVICE = 4;
    private static final int WHAT_RESET_NET_SUCCESS = 5;
    private static final int WHAT_RESET_NET_NO_DEVICE_NAME = 6;
    private static final int WHAT_RESET_TIME_OUT = 7;
    private static final int WHAT_RESET_FAILURE = 8;

    /**
     * Message kinds handled by BluetoothHandler and newBlufiChangeActivity, produced by the BLE
     * scan, the GATT callbacks and the two BluFi decoders.
     */
    private static final int BLUETOOTH_RESET_NET_NO_DEVICE_NAME = 4008;

    private static final int BLUETOOTH_RESET_NET_UNKNOWN_DEVICE = 4006;

    private static final int BLUETOOTH_RESET_NET_SUCCESS = 4007;

    private static final int BLUETOOTH_RESET__SUCCESS = 4009;

    private static final int BLUETOOTH_CONFIGURE_FAILURE = 1003;

    private static final int BLUETOOTH_CONNECT_FAILURE = 1002;

    private static final int BLUETOOTH_CONNECT_SUCCESS = 1001;

    private static final int BLUETOOTH_FAILURE = 1004;

    private static final int BLUETOOTH_RESET_102 = 102;

    private static final int NO_SEARCH_BLUETOOTH_DEVICE = 4005; //没有搜索到蓝牙设备

    private static final int BLUETOOTH_CONNECT_DISCONNECT_FAILURE = 4004;

    /**
     * Status codes the device reports as JSON on the socket and new BluFi paths. 100 and 300 lead
     * to presenter activation with flag 0 or 1, 101 and 102 to an accept or reject reply, and 200
     * to success.
     */
    private static final int IOT_DEVICE_CONFIGURATION_SUCCESS = 200;
    private static final int IOT_DEVICE_CONFIGURATION_FAILURE = 404;
    private static final int IOT_DEVICE_NOT_OWN_NAME_KEY = 100;
    private static final int IOT_DEVICE_RECEIVE_NAME_KEY = 101;
    private static final int IOT_DEVICE_NOT_RECEIVE_NAME_KEY = 102;
    private static final int IOT_DEVICE_OWN_NAME_KEY = 300;

    /**
     * Besides being read from the device, this code is set locally by the socket thread when the
     * reported model differs from productModel, so both cases end as an unknown device.
     */
    private static final int IOT_DEVICE__RESET_NET_UNKNOWN_DEVICE = 406;

    /**
     * The legacy Bluetooth frame carries its code in one signed byte; -1 is rewritten to this 255,
     * which plays the part 300 plays on the other paths.
     */
    private static final int IOT_DEVICE_OWN_NAME_KEY_BLU = 255;

    private static final String TAG = DeviceConnectActivity.class.getSimpleName();

    /**
     * Only logs each EspTouch result; whether pairing worked is judged from the reports the socket
     * server receives.
     */
    private static IEsptouchListener mListener = new IEsptouchListener() {
        @Override
        public void onEsptouchResultAdded(IEsptouchResult result) {
            LogDebugUtil.d(TAG, "result: " + result.getBssid());
        }
    };


    @BindView(R.id.linear_loading)
    LinearLayout linearLoading;

    @BindView(R.id.img_loading_product)
    ImageView imgLoadingProduct;
    @BindView(R.id.tv_loading_title)
    TextView tvLoadingTitle;

    @BindView(R.id.linear_content)
    LinearLayout linearContent;

    @BindView(R.id.img_product)
    ImageView imgProduct;

    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;

    @BindView(R.id.edtTxt_wifi_name)
    EditText edtTxtWifiName;

    @BindView(R.id.edtTxt_wifi_password)
    EditText edtTxtWifiPassword;

    @BindView(R.id.img_pwd_visiablity)
    ImageView imgPwdVisiablity;

    @BindView(R.id.seekbar)
    SeekBar seekbar;
    private int seekbarProgressVaule;

    @BindView(R.id.btn_start_connect)
    Button btnStartConnect;

    @BindView(R.id.tv_new_loading_title)
    TextView tvNewLoadingTitle;

    @BindView(R.id.tv_hint)
    TextView tvHintTime;

    private Gson mGson;

    /**
     * MAC of the device being reset; filled only when configNet is not 1, and the reset branches
     * compare reported MACs against it.
     */
    private String mDeviceMac;

    /**
     * Progress animation for the Bluetooth attempt; the socket thread cancels it as soon as a
     * device has connected.
     */
    private CountDownTimer mCountDownTimer;

    private boolean mIsShowPassword;

    private EspWifiAdminSimple mEspWifiAdminSimple;

    /**
     * Key under which the typed password is saved in, and restored from, the wifi_info preference.
     */
    private String mWifiBssid;

    /**
     * Passed as the SSID to both EspTouch and BluFi.
     */
    private String mWifiSsidAscii;

    private String mWifiPassword;

    /**
     * BSSID-to-password map loaded from preferences; it may come back null, which setWifiInfo
     * replaces with an empty map.
     */
    private Map<String, String> mWifiInfo;

    /**
     * A Thread cannot be started twice, so smartconfigConnect replaces this instance whenever the
     * previous one is no longer alive.
     */
    private ServerThread mServerThread;

    /**
     * The socket, streams and listening socket are set by ServerThread and closed on
     * mSingleThreadExecutor, which nulls each one after closing.
     */
    private ServerSocket mServerSocket;

    private Socket mSocket;

    private BufferedInputStream mInput = null;

    private BufferedOutputStream mOutput = null;

    /**
     * A single worker runs every socket write and the socket close, so replies queued earlier
     * always go out before closeSocket runs.
     */
    private ExecutorService mSingleThreadExecutor;

    private MyAllDevice mSelectDevice;

    /**
     * Device id passed to the presenter with each activation request.
     */
    private int mDid;

    /**
     * Keeps the socket read loop going; onDestroy sets it to false, so the loop stops once its
     * current read returns.
     */
    private boolean mIsInterrupt = true;

    private MyHandler mMyHandler;

    /**
     * 1 means activation and any other value means a network reset; it defaults to 1 when the
     * extra is missing.
     */
    private int configNet;

    private String mProductName;

    private EspTouchAsyncTask mEspTouchAsyncTask;

    /**
     * Set once a legacy frame reports the newer protocol. From then on, replies go out as JSON
     * custom data and legacy frames are ignored.
     */
    public boolean isNewBlufi;

    /**
     * True while the Bluetooth path is in use; the failure and reset handlers skip socket replies
     * while it is set.
     */
    private boolean isBluetooth;
    // 搜索到的蓝牙设备
    private List<BluetoothDevice> bluetoothDevices = new ArrayList<BluetoothDevice>();
    //1 代表设备已有名称，0 代表没有
    private int isHaveDeviceName = 1;
    /**
     * bluetooth
     */
    private BluetoothHandler bluetoothHandler;

    /**
     * isBluetoothConnectSuccess becomes true once code 201 or 202 is sent and then blocks fallback
     * to WiFi. isBluetoothConnect follows the GATT link state and gates
     * sendWifiIotInfoToDeviceBlu, sendIotInfoToDeviceBlu and sendCodeToDeviceBlu.
     */
    private boolean isBluetoothConnectSuccess;
    private boolean isBluetoothConnect;

    private BluetoothGatt mGatt;
    private BlufiClient mBlufiClient;
    /**
     * The last product key, device name and device key given to sendIotInfoToDeviceBlu are kept so
     * a configure-failure retry can resend them.
     */
    private String mAproductKey;
    private String mdeviceName;

    public void setmIsOthersBind(boolean mIsOthersBind) {
        this.mIsOthersBind = mIsOthersBind;
    }

    public boolean ismIsOthersBind() {
        return mIsOthersBind;
    }

    private boolean mIsOthersBind;


    private String mdeviceKey;
    /**
     * Counts code 102 reports on the legacy Bluetooth path; retries continue while the count is at
     * most 3.
     */
    private int configurationFailure;
    //产品型号
    private String productModel;
    private boolean mIsLoseDeviceNameAndKey;
    /**
     * Set once a reset outcome screen has been chosen, so resetNetFailure ignores later calls;
     * each new Bluetooth or WiFi attempt clears it.
     */
    private boolean mIsReset;

    public TextView getTvDeviceName() {
        return tvDeviceName;
    }

    public void updateSeekbarProgress(int progress) {
        seekbar.setProgress(progress);
    }

    public int getConfigNet() {
        return configNet;
    }

    @Override
    protected int getContentResId() {
        Log.d("测试1", "输入网络");
        return R.layout.activity_device_active_product_connect;
    }

    /**
     * Prepares the screen: picks the mode, fills the views from the selected device, and creates
     * the handlers, the single-thread executor and an unstarted server thread that
     * smartconfigConnect may start later.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        //1 激活设备 或者 图文重置
        configNet = getIntent().getIntExtra("configure_net", 1);
        //产品型号
        productModel = getIntent().getStringExtra("product_model");
        // The title and button text follow the mode: activation for 1, reset otherwise.
        getTitleTextView().setText(configNet == 1 ? R.string.active_device_net : R.string.device_reset_title);
        // The seekbar is only a progress display, so all user interaction with it is turned off.
        seekbar.setClickable(false);
        seekbar.setEnabled(false);
        seekbar.setSelected(false);
        seekbar.setFocusable(false);
        // Constants.childItem must be non-null here, because its did, icon and product name are
        // read directly.
        mSelectDevice = Constants.childItem;
        mDid = mSelectDevice.getDid();
        if (configNet != 1) {
            mDeviceMac = mSelectDevice.getDeviceMac();
            btnStartConnect.setText(R.string.device_reset_ok);
        } else {
            btnStartConnect.setText(R.string.device_connecting_ok);
        }
        Log.d("图片", mSelectDevice.getProductEntity().getProductIcon());
        ImageUtil.loadImage(context, mSelectDevice.getProductEntity().getProductIcon(), R.drawable.device_connect_mex, R.drawable.device_connect_mex, imgProduct);
        ImageUtil.loadImage(context, mSelectDevice.getProductEntity().getProductIcon(), R.drawable.device_connect_mex, R.drawable.device_connect_mex, imgLoadingProduct);
        mProductName = mSelectDevice.getProductEntity().getProductName();
        tvDeviceName.setText(String.format(getString(R.string.device_connecting_prompt_title), mProductName));
        mIsShowPassword = true;
        mEspWifiAdminSimple = new EspWifiAdminSimple(this);
        mGson = new Gson();
        // Both handlers hold the activity through a weak reference and drop messages once it is
        // gone.
        mMyHandler = new MyHandler(this);
        bluetoothHandler = new BluetoothHandler(this);
        mSingleThreadExecutor = Executors.newSingleThreadExecutor();
        mServerThread = new ServerThread();
    }

    /**
     * Refreshes the WiFi fields each time the screen comes back, so a network change made in WiFi
     * settings shows up, and fills in any password saved earlier for the current BSSID.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String wifiName = mEspWifiAdminSimple.getWifiConnectedSsid();

        // With no connected SSID, a generic prompt is shown instead of the network name.
        if (Kits.Empty.check(wifiName)) {
            edtTxtWifiName.setText(R.string.device_connecting_wifi);
        } else {
            edtTxtWifiName.setText(String.format(getString(R.string.device_connecting_wifi_name), wifiName));
        }
        mWifiBssid = mEspWifiAdminSimple.getWifiConnectedBssid();
        mWifiSsidAscii = mEspWifiAdminSimple.getWifiConnectedSsidAscii(wifiName);
        mWifiInfo = SharedPref.getInstance(context).getPreferences("wifi_info", new HashMap<String, String>());

        // A missing map, or a BSSID with no saved entry, leaves the password field as it is.
        if (mWifiInfo != null && mWifiInfo.containsKey(mWifiBssid)) {
            edtTxtWifiPassword.setText(mWifiInfo.get(mWifiBssid));
            edtTxtWifiPassword.setSelection(edtTxtWifiPassword.getText().length());
        }
    }

    @Override
    public DeviceConnectP newP() {
        return new DeviceConnectP();
    }

    @OnClick({R.id.img_wifi_setting, R.id.img_pwd_visiablity, R.id.btn_start_connect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_wifi_setting:
                getP().launchWifiSetting();
                break;
            case R.id.img_pwd_visiablity:
                // Toggles between the visible and hidden password input types and swaps the eye
                // icon to match.
                mIsShowPassword = !mIsShowPassword;
                imgPwdVisiablity.setImageResource(mIsShowPassword ? R.drawable.pwd_visible : R.drawable.pwd_invisible);
                edtTxtWifiPassword.setInputType(mIsShowPassword ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
                edtTxtWifiPassword.setSelection(edtTxtWifiPassword.getText().length());
                break;
            // An empty password never starts pairing and only shows a toast. Otherwise the 60 s
            // hint timer starts and the Bluetooth path is tried first, which falls back to WiFi on
            // its own.
            case R.id.btn_start_connect:
                mWifiPassword = edtTxtWifiPassword.getText().toString();
                if (!TextUtils.isEmpty(mWifiPassword)) {
                    // hintTimer is null after onDestroy, so the check avoids starting a discarded
                    // timer.
                    if (null != hintTimer) {
                        hintTimer.start();
                    }
                    Log.d("测试1", "密码");
                    bluetoothConnect();
                } else {
                    showTs("请输入密码");
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getP().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Tears down both paths: stops the socket loop, cancels EspTouch, queues the socket close,
     * stops both timers and closes the BluFi client and the GATT connection.
     */
    @Override
    protected void onDestroy() {
        mIsInterrupt = false;

        // A running EspTouch task is cancelled with interruption so its blocking broadcast can
        // stop.
        if (mEspTouchAsyncTask != null && mEspTouchAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
            mEspTouchAsyncTask.cancel(true);
        }
        closeSocket();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (bluetoothDevices != null) {
            bluetoothDevices.clear();
        }
        // The client is closed before the GATT connection it wraps.
        if (mBlufiClient != null) {
            mBlufiClient.close();
            mBlufiClient = null;
        }
        if (null != mGatt) {
            mGatt.close();
        }

        if (hintTimer != null) {
            hintTimer.cancel();
            hintTimer = null;
        }

        super.onDestroy();
    }

    /**
     * Runs on the same single worker as the writes, so it closes only after every reply queued
     * before it. The streams close first, then the socket, then the listening socket, and each is
     * nulled even if its close throws.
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

    /**
     * Reloads the map from preferences rather than reusing mWifiInfo, then stores the current
     * password under the current BSSID, replacing any earlier entry for it.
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
     * Sends the code 100 message with the three IoT values over the socket, queued on the executor
     * so it stays in order with other replies. A device must already have connected, since mOutput
     * is written directly; write errors are printed and dropped.
     */
    public void sendIotInfoToDevice(final String productKey, final String deviceName, final String deviceKey) {
        final String message = "{\"code\":100,\"productKey\":\"" + productKey + "\",\"devName\":\"" + deviceName + "\",\"devKey\":\"" + deviceKey + "\"}";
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
     * Writes CODE_SUCCESS or CODE_FAILURE when a socket output exists; on the Bluetooth path there
     * is none, so the call has no effect there.
     */
    public void sendCodeToDevice(final boolean isSuccess) {
        mSingleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String message = isSuccess ? CODE_SUCCESS : CODE_FAILURE;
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

    /**
     * Turns socket-thread results into screen changes on the handler's thread.
     */
    private static class MyHandler extends Handler {
        private WeakReference<DeviceConnectActivity> mActivity;

        MyHandler(DeviceConnectActivity activity) {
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
                    // A socket failure report is ignored once the Bluetooth exchange has already
                    // succeeded.
                    if (!mActivity.get().isBluetoothConnectSuccess) {
                        mActivity.get().configurationNetFailure(msg.what);
                    }
                    break;
                case WHAT_RESET_NET_UNKNOWN_DEVICE:
                    mActivity.get().resetNetUnknownDevice();
                    break;
                case WHAT_RESET_NET_SUCCESS:
                    mActivity.get().resetNetSuccess();
                    break;
                case WHAT_RESET_NET_NO_DEVICE_NAME:
                    mActivity.get().resetNetFailure(true);
                    break;
                case WHAT_RESET_TIME_OUT:
                    mActivity.get().resetNetTimeOut();
                    break;
                case WHAT_RESET_FAILURE:
                    mActivity.get().resetNetFailure(false);
                    break;
            }
        }
    }

    /**
     * Only activation mode moves to the success screen; in reset mode this does nothing.
     */
    public void configurationNetSuccess() {
        if (configNet == 1) {
            DeviceActiveResultSuccessActivity.start(this, configNet);
            finish();
        }
    }

    /**
     * Only activation mode reacts. WHAT_CONFIGURATION_NET_FAILURE picks the network-failure
     * result. Any other value, such as WHAT_CONFIGURATION_FAILURE from MyHandler or
     * BLUETOOTH_FAILURE from BluetoothHandler, picks the configuration-failure result.
     */
    private void configurationNetFailure(int what) {
        if (configNet == 1) {
            setLoading(false);
            if (what == WHAT_CONFIGURATION_NET_FAILURE) {
                if (!isBluetooth) {
                    sendCodeToDevice(false);
                }
                DeviceActiveResultFailedActivity.start(this, WHAT_CONFIGURATION_NET_FAILURE, configNet, productModel);
                finish();
            } else {
                // This reply is requested on both paths; sendCodeToDevice skips it when no socket
                // output exists.
                sendCodeToDevice(false);
                DeviceActiveResultFailedActivity.start(this, WHAT_CONFIGURATION_FAILURE, configNet, productModel);
                finish();
            }
            // The socket close is queued after the next screen has started and runs later on the
            // executor.
            if (!isBluetooth) {
                closeSocket();
            }
        }
    }

    /**
     * Reached in reset mode when the socket never connects or fails with an error; it rejects the
     * device and ends on the configuration-failure screen.
     */
    private void resetNetTimeOut() {
        setLoading(false);
        sendCodeToDevice(false);
        DeviceActiveResultFailedActivity.start(this, WHAT_CONFIGURATION_FAILURE, configNet, productModel);
        finish();
        closeSocket();
    }

    /**
     * Swaps the form for the loading view; entering loading also resets progress to 0.
     */
    private void setLoading(boolean isLoading) {
        linearLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        linearContent.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        if (isLoading) {
            updateSeekbarProgress(0);
        }
    }

    /**
     * Ends on the unknown-device screen in either mode; reached for MAC or model mismatches and
     * for codes 406 or 404 from the device.
     */
    public void resetNetUnknownDevice() {
        setLoading(false);
        if (!isBluetooth) {
            sendCodeToDevice(false);
        }
        DeviceActiveResultFailedActivity.start(this, WHAT_RESET_NET_UNKNOWN_DEVICE, configNet, productModel);
        finish();
    }

    /**
     * Marks the reset as handled so later failures are ignored, rejects the device over the socket
     * and opens the activation screen, while this screen stays open.
     */
    public void onResetClicked() {
        mIsReset = true;
        sendCodeToDevice(false);
        DeviceActiveProductActivity.start(this, 1, productModel);
    }

    /**
     * Sets mIsReset first, so a failure report arriving afterwards cannot replace the success
     * screen.
     */
    public void resetNetSuccess() {
        mIsReset = true;
        if (!isBluetooth) {
            sendCodeToDevice(true);
        }
        DeviceActiveResultSuccessActivity.start(this, configNet);
        finish();
    }

    /**
     * Handles only the first reset failure; once mIsReset is set, later calls return at once. A
     * missing device name passes result kind 5, and any other failure passes kind 3.
     */
    public void resetNetFailure(boolean isNoDeviceName) {
        if (!mIsReset) {
            if (!isNoDeviceName) {
                if (!isBluetooth) {
                    sendCodeToDevice(false);
                }
                DeviceActiveResultFailedActivity.start(this, WHAT_CONFIGURATION_NET_FAILURE, configNet, productModel);
                finish();
            } else {
                if (!isBluetooth) {
                    sendCodeToDevice(false);
                }
                DeviceActiveResultFailedActivity.start(this, 5, configNet, productModel);
                finish();
            }
            mIsReset = true;
            if (!isBluetooth) {
                sendCodeToDevice(false);
            }
        }
    }

    private void intentToDeviceIotActivity() {
        Router.newIntent(context).to(DeviceIotActivity.class).launch();
        finish();
    }

    public void showOthersBindDialog() {
    }

    /**
     * Waits for the device to connect to port 4000, then reads JSON reports one read call at a
     * time and maps each code either to a reply or to a MyHandler message.
     */
    private class ServerThread extends Thread {

        @Override
        public void run() {
            try {
                // The 90 s timeout applies to accept; if no device connects in time, a
                // SocketTimeoutException posts the failure message for the current mode.
                mServerSocket = new ServerSocket(4000);
                mServerSocket.setSoTimeout(90 * 1000);
                mSocket = mServerSocket.accept();
                mInput = new BufferedInputStream(mSocket.getInputStream());
                mOutput = new BufferedOutputStream(mSocket.getOutputStream());
                // Each pass sets progress to 100, stops the progress timer and then blocks on
                // read. A result of -1 means the device closed the connection, which ends the
                // loop.
                while (mIsInterrupt) {
                    updateSeekbarProgress(100);
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                    // Each read is treated as one complete JSON report of at most 1024 bytes.
                    byte[] data = new byte[1024];
                    if (mInput != null) {
                        int length = mInput.read(data);
                        if (length == -1) {
                            break;
                        }
                        if (length != -1) {
                            String dataString = new String(data, 0, length);
                            // Text that Gson cannot parse throws, and the generic catch below
                            // turns that into the mode's failure message.
                            IotResult iotResult = mGson.fromJson(dataString, IotResult.class);
                            int wifiCode = iotResult.getCode();
                            LogDebugUtil.d(TAG, "wifi_code: " + wifiCode);
                            LogDebugUtil.d(TAG, "wifi_MAC: " + iotResult.getMac());
                            LogDebugUtil.d(TAG, "wifi_model: " + iotResult.getModel());
                            LogDebugUtil.d(TAG, "wifi_productModel: " + productModel);
                            String deviceMac = iotResult.getMac();
                            if (configNet == 1) {
                                //当型号不是同一个时，发送失败，重置
                                if (!(TextUtils.isEmpty(productModel) || TextUtils.isEmpty(iotResult.getModel())) && !productModel.equalsIgnoreCase(iotResult.getModel())) {
                                    wifiCode = IOT_DEVICE__RESET_NET_UNKNOWN_DEVICE;
                                }
                                LogDebugUtil.d(TAG, "new_wifi_code: " + wifiCode);
                                // Activation: 100 and 300 ask the presenter to activate with flag
                                // 0 or 1, 101 and 102 are answered with success or failure, 200
                                // finishes with success, and 404, 406 or any other code end as
                                // failure or unknown device.
                                if (wifiCode == IOT_DEVICE_NOT_OWN_NAME_KEY) {
                                    getP().activeIotDevice(mDid, deviceMac, 0, productModel, isBluetooth);
                                } else if (wifiCode == IOT_DEVICE_RECEIVE_NAME_KEY) {
                                    sendCodeToDevice(true);
                                } else if (wifiCode == IOT_DEVICE_NOT_RECEIVE_NAME_KEY) {
                                    sendCodeToDevice(false);
                                } else if (wifiCode == IOT_DEVICE_OWN_NAME_KEY) {
                                    getP().activeIotDevice(mDid, deviceMac, 1, productModel, isBluetooth);
                                } else if (wifiCode == IOT_DEVICE_CONFIGURATION_SUCCESS) {
                                    mMyHandler.sendEmptyMessage(WHAT_CONFIGURATION_SUCCESS);
                                } else if (wifiCode == IOT_DEVICE_CONFIGURATION_FAILURE) {
                                    mMyHandler.sendEmptyMessage(WHAT_CONFIGURATION_FAILURE);
                                } else if (wifiCode == IOT_DEVICE__RESET_NET_UNKNOWN_DEVICE) {
                                    mMyHandler.sendEmptyMessage(WHAT_RESET_NET_UNKNOWN_DEVICE);
                                } else {
                                    mMyHandler.sendEmptyMessage(WHAT_CONFIGURATION_FAILURE);
                                }
                            } else {

                                // Reset: a report without a MAC is accepted as the target, and a
                                // different MAC ends as an unknown device. Code 300 means success,
                                // 100 means no device name, and any other code means reset
                                // failure.
                                if (Kits.Empty.check(deviceMac) || mDeviceMac.equals(deviceMac)) {
                                    if (wifiCode == IOT_DEVICE_OWN_NAME_KEY) {
                                        mMyHandler.sendEmptyMessage(WHAT_RESET_NET_SUCCESS);
                                    } else if (wifiCode == IOT_DEVICE_NOT_OWN_NAME_KEY) {
                                        mMyHandler.sendEmptyMessage(WHAT_RESET_NET_NO_DEVICE_NAME);
                                    } else {
                                        mMyHandler.sendEmptyMessage(WHAT_RESET_FAILURE);
                                    }
                                } else {
                                    mMyHandler.sendEmptyMessage(WHAT_RESET_NET_UNKNOWN_DEVICE);
                                }
                            }
                        }
                    }
                }
            } catch (SocketTimeoutException e) {
                LogDebugUtil.d(TAG, "socket time out");
                if (configNet == 1) {
                    mMyHandler.sendEmptyMessage(WHAT_CONFIGURATION_FAILURE);
                } else {
                    mMyHandler.sendEmptyMessage(WHAT_RESET_TIME_OUT);
                }
            } catch (SocketException e) {
                LogDebugUtil.d(TAG, "exception: " + e.getMessage());
            } catch (Exception e) {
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
     * Broadcasts the SSID, BSSID and password in the background; its results are only checked for
     * emptiness, while success is judged from the socket reports.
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
            // The lock covers building the task. params must be SSID, BSSID, password and a
            // numeric result count, in that order; any empty credential returns an empty list
            // without broadcasting.
            synchronized (mLock) {
                String apSsid = params[0];
                String apBssid = params[1];
                String apPassword = params[2];
                taskResultCount = Integer.parseInt(params[3]);
                if (TextUtils.isEmpty(apSsid) || TextUtils.isEmpty(apBssid)
                        || TextUtils.isEmpty(apPassword)) {
                    return new ArrayList<IEsptouchResult>();
                }

                mEsptouchTask = new EsptouchTask(apSsid, apBssid, apPassword, DeviceConnectActivity.this);
                mEsptouchTask.setEsptouchListener(mListener);
            }
            // Blocks this background thread inside executeForResults for the requested result
            // count.
            return mEsptouchTask.executeForResults(taskResultCount);
        }

        @Override
        protected void onPostExecute(List<IEsptouchResult> result) {
            if (result == null || result.size() <= 0) {
                return;
            }

            IEsptouchResult firstResult = result.get(0);
        }
    }


    //-----------------------------蓝牙连接模块------------------------------------

    private CountDownTimer hintTimer = new CountDownTimer(60000, 1000) {
        // The hint stays hidden for the 60 s after connect is pressed, being re-hidden each
        // second, and is shown when the countdown finishes.
        @Override
        public void onTick(long l) {
            if (null != tvHintTime) {
                tvHintTime.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFinish() {
            if (null != tvHintTime) {
                tvHintTime.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * WiFi配网逻辑
     */
    private void smartconfigConnect() {
        // WiFi fallback: clears the Bluetooth and reset flags, starts EspTouch with a result count
        // of 1, starts the socket server if none is running and saves the password. Reached from
        // bluetoothConnect when BLE is unsupported and from BluetoothHandler when the Bluetooth
        // path fails.
        LogUtils.d(TAG, "smartconfigConnect-------->wifi 连接设备");
        isBluetooth = false;
        mIsOthersBind = false;
        mIsLoseDeviceNameAndKey = false;
        mIsReset = false;
        mWifiPassword = edtTxtWifiPassword.getText().toString();
        mEspTouchAsyncTask = new EspTouchAsyncTask();
        mEspTouchAsyncTask.execute(mWifiSsidAscii, mWifiBssid, mWifiPassword, "1");
        // A server thread still waiting from an earlier attempt is kept, rather than starting a
        // second one on port 4000.
        if (!mServerThread.isAlive()) {
            mServerThread = new ServerThread();
            mServerThread.start();
        }
        setWifiInfo();
    }

    /**
     * 蓝牙连接逻辑
     */
    private void bluetoothConnect() {
        // Chooses between the WiFi fallback, switching the adapter on, or a timed BLE scan
        // followed by a GATT connection to the first matching device.
        Log.d("测试1", "调用了蓝牙连接设备");
        // 查看设备是否支持蓝牙
        if (!BluetoothUtil.getInstance().isSupportBle()) {
            LogUtils.d(TAG, "设备不支持蓝牙");
            smartconfigConnect();
        } else { // 查看蓝牙是否打开
            // When the adapter is off, this press only asks to enable it and returns; connecting
            // needs another press once it is on.
            if (!BluetoothUtil.getInstance().isBluetoothOpen()) {
                LogUtils.d(TAG, "未开启蓝牙");
                BluetoothAdapter.getDefaultAdapter().enable();
            } else {
                // isBluetooth is set before anything else, so failure handlers already skip socket
                // replies during the scan.
                isBluetooth = true;
                mIsReset = false;
                setWifiInfo();
                setLoading(true);
                // Runs 4 s with 60 ms ticks. Progress is elapsed ms × 20 / 1000 and stops updating
                // from 3500 ms, so 1000 ms gives 20 and the last update is at most 69. Only the
                // socket thread sets 100.
                mCountDownTimer = new CountDownTimer(4000, 60) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        int elapsedMillis = (int) (4000 - millisUntilFinished);
                        if (elapsedMillis < 3500) {
                            updateSeekbarProgress(elapsedMillis * 20 / 1000);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                };

                mCountDownTimer.start();

                //搜索蓝牙
                BluetoothUtil.getInstance().setBluetoothSearchCallback(new BluetoothCallback() {
                    @Override
                    public void onSearchStart() {
                        LogUtils.d(TAG, "开始搜索蓝牙设备");
                    }

                    @Override
                    public void onDeviceFounded(SearchResult result) {
                        LogUtils.d(TAG, "搜索到蓝牙设备" + "deviceName:" + result.getName() + "  deviceAddress:" + result.getAddress());
                        // Only devices whose name contains BLUFI are kept. The list is cleared
                        // only in onDestroy, so it can still hold devices from earlier scans.
                        if (!TextUtils.isEmpty(result.device.getName()) && result.device.getName().contains("BLUFI")) {//过滤设备
                            bluetoothDevices.add(result.device);
                        }
                    }

                    @Override
                    public void onSearchStop() {
                        LogUtils.d(TAG, "停止搜索蓝牙设备");
                        // The first kept device is connected; if none was kept, the handler
                        // switches to the WiFi path.
                        if (bluetoothDevices.size() > 0) {
                            connectGatt(bluetoothDevices.get(0));
                        } else {
                            LogUtils.d(TAG, "未搜索到MEX20相关蓝牙设备...");
                            if (null != bluetoothHandler) {
                                bluetoothHandler.sendEmptyMessage(NO_SEARCH_BLUETOOTH_DEVICE);
                            }
                        }

                    }

                    @Override
                    public void onSearchCanceled() {

                    }

                    @Override
                    public void onBluetoothState(boolean state) {
                        if (!state) {
                            LogUtils.d(TAG, "蓝牙断开了...");
                        }
                    }
                });

                //注册蓝牙状态监听
                BluetoothUtil.getInstance().registerBluetoothStateListener();

                //开始搜索蓝牙
                BluetoothUtil.getInstance().startSearchBleDevice(BLUETOOTH_SCAN_DURATION, BLUETOOTH_SCAN_TIMES);
            }
        }

    }

    /**
     * One scan pass of 3000 ms; onSearchStop fires after it and picks the device.
     */
    private static final int BLUETOOTH_SCAN_DURATION = 3000;

    private static final int BLUETOOTH_SCAN_TIMES = 1;

    /**
     * GATT events drive the Bluetooth sequence: connect, discover services, change the MTU, then
     * send the WiFi credentials. Writes and notifications are forwarded to mBlufiClient, which
     * exists by the time they occur.
     */
    private class GattCallback extends BluetoothGattCallback {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            String addr = gatt.getDevice().getAddress();
            LogUtils.d(String.format(Locale.ENGLISH, "onConnectionStateChange addr=%s, status=%d, newState=%d",
                    addr, status, newState));
            // A non-success status closes the GATT and posts BLUETOOTH_CONNECT_FAILURE, which
            // falls back to WiFi unless the exchange already succeeded. A successful disconnect
            // posts a message that falls back unconditionally.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                switch (newState) {
                    case BluetoothProfile.STATE_CONNECTED:
                        isBluetoothConnect = true;
                        gatt.discoverServices();
                        LogUtils.d(TAG, String.format("处于连接状态Connected %s", addr));
                        break;
                    case BluetoothProfile.STATE_DISCONNECTED:
                        isBluetoothConnect = false;
                        gatt.close();
                        LogUtils.d(TAG, String.format("处于断开状态Disconnected %s", addr));
                        if (null != bluetoothHandler) {
                            bluetoothHandler.sendEmptyMessage(BLUETOOTH_CONNECT_DISCONNECT_FAILURE);
                        }
                        break;
                }
            } else {
                isBluetoothConnect = false;
                gatt.close();
                if (null != bluetoothHandler) {
                    bluetoothHandler.sendEmptyMessage(BLUETOOTH_CONNECT_FAILURE);
                }
                LogUtils.d(TAG, String.format(Locale.ENGLISH,
                        "连接失败 Disconnect %s, connection error code %d", addr, status));
            }
        }

        /**
         * The service and both its write and notification characteristics must exist; a missing
         * one disconnects, which then reports through onConnectionStateChange.
         */
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            LogUtils.d(String.format(Locale.ENGLISH, "onServicesDiscovered status=%d", status));
            if (status == BluetoothGatt.GATT_SUCCESS) {
                BluetoothGattService service = gatt.getService(com.brinetra.all.bluetooth.Constants.UUID_SERVICE);
                if (service == null) {
                    LogUtils.w("Discover service failed");
                    gatt.disconnect();
                    LogUtils.d(TAG, "Discover service failed-发现服务失败");
                    return;
                }

                BluetoothGattCharacteristic writeCharact = service.getCharacteristic(com.brinetra.all.bluetooth.Constants.UUID_WRITE_CHARACTERISTIC);
                if (writeCharact == null) {
                    LogUtils.w("Get write characteristic failed");
                    gatt.disconnect();
                    LogUtils.d(TAG, "获取写入特性失败");
                    return;
                }

                BluetoothGattCharacteristic notifyCharact = service.getCharacteristic(com.brinetra.all.bluetooth.Constants.UUID_NOTIFICATION_CHARACTERISTIC);
                if (notifyCharact == null) {
                    LogUtils.w("Get notification characteristic failed");
                    gatt.disconnect();
                    LogUtils.d(TAG, "获取通知(notify)特性失败");
                    return;
                }
                LogUtils.d(TAG, "发现服务与特征成功");

                // A client from an earlier connection is closed before being replaced.
                if (mBlufiClient != null) {
                    mBlufiClient.close();
                }
                mBlufiClient = new BlufiClient(gatt, writeCharact, notifyCharact, new BlufiCallbackMain());
                gatt.setCharacteristicNotification(notifyCharact, true);

                // On Android 5.0 and later, the connection asks for high priority and for the MTU
                // from the esp_settings_mtu_length setting, default 128. The credentials are sent
                // only from onMtuChanged, which answers this request.
                if (SdkUtil.isAtLeastL() ) {
                    gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
                    int mtu = (int) SenHomeApplication.getSenHomeApplication().settingsGet("esp_settings_mtu_length", 128);
                    boolean requestMtu = gatt.requestMtu(mtu);
                    if (!requestMtu) {
                        LogUtils.w("Request mtu failed");
                        LogUtils.d(TAG, String.format(Locale.ENGLISH, "Request mtu %d failed", mtu));
                    }
                }
            } else {
                gatt.disconnect();
                LogUtils.d(TAG, String.format(Locale.ENGLISH, "发现服务错误状态 %d", status));
            }

        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            // The credentials are sent whether or not the MTU change succeeded; the MTU result is
            // only logged.
            LogUtils.d(TAG, String.format(Locale.ENGLISH, "onMtuChanged status=%d, mtu=%d", status, mtu));
            if (status == BluetoothGatt.GATT_SUCCESS) {
                LogUtils.d(TAG, String.format(Locale.ENGLISH, "设置 mtu %d 完成", mtu));
            } else {
                LogUtils.d(TAG, String.format(Locale.ENGLISH, "设置 mtu %d 错误 status %d", mtu, status));
            }
            sendWifiIotInfoToDeviceBlu();
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            LogUtils.d(TAG, "onCharacteristicWrite " + status);
            // Each write result is passed to the BluFi client before anything else is logged.
            mBlufiClient.onCharacteristicWrite(gatt, characteristic, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                System.out.println("base----onCharacteristicWrite-发送成功-->" + status);
            } else {
                System.out.println("base----onCharacteristicWrite-发送失败-->" + status);
            }
        }

        @Override
        // Characteristic notification
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Notifications carry the device's replies; the client decodes them and calls back
            // into BlufiCallbackMain.
            LogUtils.d("onCharacteristicChanged");
            mBlufiClient.onCharacteristicChanged(gatt, characteristic);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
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
            System.out.println("base----onDescriptorWrite---> descripor:" + descriptor.getValue() + " status:" + status);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);
            System.out.println("base----onDescriptorRead---> descripor:" + descriptor.getValue() + " status:" + status);
        }

    }

    /**
     * Drops any earlier client and GATT first. autoConnect is false, so it makes one direct
     * attempt, and on Android 6.0 and later it forces the LE transport.
     */
    private void connectGatt(BluetoothDevice deviceAddr) {
        if (mBlufiClient != null) {
            mBlufiClient.close();
            mBlufiClient = null;
        }

        if (mGatt != null) {
            mGatt.close();
        }

        GattCallback gattCallback = new GattCallback();
        LogUtils.d(TAG, "开始连接蓝牙设备...");

        if (SdkUtil.isAtLeastM()) {
            mGatt = deviceAddr.connectGatt(this, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        } else {
            mGatt = deviceAddr.connectGatt(this, false, gattCallback);
        }
    }

    /**
     * Handles BluFi results; only custom data and device callback data drive the flow, and the
     * other callbacks just log.
     */
    private class BlufiCallbackMain extends BlufiCallback {
        public BlufiCallbackMain() {
        }

        @Override
        public void onNegotiateSecurityResult(BlufiClient client, int status) {
            if (status != STATUS_SUCCESS) {
                LogUtils.d(TAG, "Negotiate security failed");
            } else {
                LogUtils.d(TAG, "Negotiate security complete");
            }
        }

        /**
         * Configure results are only logged; progress is judged from the device reports that
         * follow.
         */
        @Override
        public void onConfigureResult(BlufiClient client, int status) {

            if (status != STATUS_SUCCESS) {
                LogUtils.d(TAG, "Post configure params failed");
            } else {
                LogUtils.d(TAG, "Post configure params complete");
            }
        }

        @Override
        public void onDeviceStatusResponse(BlufiClient client, int status, BlufiStatusResponse response) {
            if (status != STATUS_SUCCESS) {
                LogUtils.d(TAG, "Device status response error");
            } else {
                String msg = String.format("Receive device status response:\n%s", response.generateValidInfo());
                LogUtils.d(TAG, msg);
            }
        }

        @Override
        public void onDeviceScanResult(BlufiClient client, int status, List<BlufiScanResult> results) {
            if (status != STATUS_SUCCESS) {
                LogUtils.d(TAG, "Device scan result error");
            } else {
                StringBuilder msg = new StringBuilder();
                msg.append("Receive device scan result:\n");
                for (BlufiScanResult scanResult : results) {
                    msg.append(scanResult.toString()).append("\n");
                }
                LogUtils.d(TAG, msg.toString());
            }
        }

        @Override
        public void onDeviceVersionResponse(BlufiClient client, int status, BlufiVersionResponse response) {
            if (status != STATUS_SUCCESS) {
                LogUtils.d(TAG, "Device version error");
            } else {
                String msg = String.format("Receive device version: %s", response.getVersionString());
                LogUtils.d(TAG, msg);
            }
        }

        @Override
        public void onPostCustomDataResult(BlufiClient client, int status, byte[] data) {
            // Only logs whether a custom message was written; nothing is retried.
            String dataStr = new String(data);
            String format = "写入 data %s %s";
            if (status != STATUS_SUCCESS) {
                LogUtils.d(TAG,String.format(format, dataStr, "失败"));
            } else {
                LogUtils.d(TAG, String.format(format, dataStr, "完成"));
            }
        }

        @Override
        public void onReceiveCustomData(BlufiClient client, int status, byte[] data) {
            // New-protocol reports arrive here as JSON with code, mac and model, and are acted on
            // only after isNewBlufi has been set.
            if (status == STATUS_SUCCESS) {
                String customStr = new String(data);
                String msg = String.format("Receive custom data:\n%s", customStr);
                LogUtils.d(TAG, msg);
                if (isNewBlufi) {
                    try {
                        JSONObject infoJson = new JSONObject(customStr);
                        int infoCode = infoJson.optInt("code");
                        String productMac = infoJson.optString("mac");
                        String productModel = infoJson.optString("model");
                        if (configNet == 1) {
                            // Activation: a non-empty model that differs from productModel,
                            // ignoring case, rejects the device as unknown; an empty model skips
                            // the check.
                            if (!(TextUtils.isEmpty(productModel)) && !productModel.equalsIgnoreCase(DeviceConnectActivity.this.productModel)) {
                                newBlufiSendCodeToDeviceBlu(CODE_FAILURE);
                                newBlufiChangeActivity(BLUETOOTH_RESET_NET_UNKNOWN_DEVICE);
                            } else {
                                // 300 and 100 ask the presenter to activate with flag 1 or 0, 101
                                // is accepted with CODE_SUCCESS, 200 ends as success, and any
                                // other code is rejected and fails.
                                if (infoCode == IOT_DEVICE_OWN_NAME_KEY) {
                                    getP().activeIotDevice(mDid, productMac, 1, productModel, isBluetooth);
                                } else if (infoCode == IOT_DEVICE_NOT_OWN_NAME_KEY) {
                                    getP().activeIotDevice(mDid, productMac, 0, productModel, isBluetooth);
                                } else if (infoCode == IOT_DEVICE_RECEIVE_NAME_KEY) {
                                    newBlufiSendCodeToDeviceBlu(CODE_SUCCESS);
                                } else if (infoCode == IOT_DEVICE_CONFIGURATION_SUCCESS) {
                                    newBlufiChangeActivity(BLUETOOTH_CONNECT_SUCCESS);
                                } else {
                                    newBlufiSendCodeToDeviceBlu(CODE_FAILURE);
                                    newBlufiChangeActivity(BLUETOOTH_FAILURE);
                                }
                            }
                        } else {
                            // Reset: an empty MAC, or one equal to mDeviceMac ignoring case, is
                            // the target. 300 and 101 are acknowledged and the flow waits for 200,
                            // which ends as reset success; 100 ends as no device name, and other
                            // codes fail.
                            if (TextUtils.isEmpty(productMac) || mDeviceMac.equalsIgnoreCase(productMac)) {
                                if (infoCode == IOT_DEVICE_OWN_NAME_KEY) {
                                    newBlufiSendCodeToDeviceBlu(CODE_SUCCESS);
                                } else if (infoCode == IOT_DEVICE_NOT_OWN_NAME_KEY) {
                                    newBlufiSendCodeToDeviceBlu(CODE_FAILURE);
                                    newBlufiChangeActivity(BLUETOOTH_RESET_NET_NO_DEVICE_NAME);
                                } else if (infoCode == IOT_DEVICE_RECEIVE_NAME_KEY) {
                                    newBlufiSendCodeToDeviceBlu(CODE_SUCCESS);
                                } else if (infoCode == IOT_DEVICE_CONFIGURATION_SUCCESS) {
                                    newBlufiChangeActivity(BLUETOOTH_RESET__SUCCESS);
                                } else {
                                    newBlufiSendCodeToDeviceBlu(CODE_FAILURE);
                                    newBlufiChangeActivity(BLUETOOTH_FAILURE);
                                }
                            } else {
                                newBlufiSendCodeToDeviceBlu(CODE_FAILURE);
                                newBlufiChangeActivity(BLUETOOTH_RESET_NET_UNKNOWN_DEVICE);
                            }
                        }
                    } catch (JSONException e) {
                        // Text that is not JSON is printed and ignored, which leaves the flow
                        // waiting for the next report.
                        e.printStackTrace();
                    }
                }
            } else {
                LogUtils.d(TAG, "Receive custom data error");
            }
        }

        @Override
        public void onDeviceCallbackData(byte[] data) {
            super.onDeviceCallbackData(data);
            // Once the new protocol is in use, legacy frames are ignored.
            if (isNewBlufi) {
                return;
            }
            LogUtils.d(TAG, "---onDeviceCallbackData--->" + new Gson().toJson(data).toString());
            String macAddress = "";
            if (data != null && data.length >= 18) {
                for (int i = 9; i < 15; i++) {
                    macAddress += ConnectUtil.getHex(data[i]);
                    LogUtils.d(TAG, "---data--->" + ConnectUtil.getHex(data[i]));
                }
                // Byte 15 is signed, so 0xFF reads as -1 and is rewritten to 255. Other values
                // above 127 stay negative and end in the default failure branch.
                int code = data[15];

                if (code == -1) {
                    code = 255;
                }

                // Byte 16 selects one of two model names for the values 1 and 2; any other value
                // leaves the model empty.
                String productModel = "";
                if (data[16] == 1) {
                    productModel = "mex20";
                } else if (data[16] == 2) {
                    productModel = "mex20p";
                }
                //新版本的蓝牙设备
                if (data[17] == 10 && null != mBlufiClient) {
                    // Byte 17 equal to 10 switches to the new protocol when a client exists. It is
                    // answered with code 502 as custom data, and the rest of this frame is
                    // dropped.
                    isNewBlufi = true;
                    newBlufiSendCodeToDeviceBlu("{\"code\":502}");
                    return;
                }

                LogUtils.d(TAG, "---macAddress--->" + macAddress);
                LogUtils.d(TAG, "---code--->" + code);
                LogUtils.d(TAG, "---model--->" + productModel);

                // When productModel is set and differs from the decoded model, ignoring case, the
                // code becomes 404. For example, an unknown byte 16 gives an empty model and
                // therefore 404, which activation treats as unknown device and reset treats as
                // failure.
                if (!TextUtils.isEmpty(DeviceConnectActivity.this.productModel) && !DeviceConnectActivity.this.productModel.equalsIgnoreCase(productModel)) {
                    code = IOT_DEVICE_CONFIGURATION_FAILURE;
                }
                LogUtils.d(TAG, "---configNet---1激活  否则 重置设备 -->" + configNet + "---code:" + code);
                if (configNet == 1) { // 激活设备
                    // Activation: 100 records the missing name and activates with flag 0, 255
                    // records the name and activates with flag 1, 101 succeeds, 102 counts a
                    // failure and retries, 404 means unknown device, and anything else fails.
                    if (code == IOT_DEVICE_NOT_OWN_NAME_KEY) {
                        isHaveDeviceName = 0;
                        getP().activeIotDevice(mDid, macAddress, 0, DeviceConnectActivity.this.productModel, isBluetooth);
                    } else if (code == IOT_DEVICE_RECEIVE_NAME_KEY) {
                        bluetoothHandler.sendEmptyMessage(BLUETOOTH_CONNECT_SUCCESS);
                    } else if (code == IOT_DEVICE_NOT_RECEIVE_NAME_KEY) {
                        configurationFailure++;
                        bluetoothHandler.sendEmptyMessage(BLUETOOTH_CONFIGURE_FAILURE);
                    } else if (code == IOT_DEVICE_OWN_NAME_KEY_BLU) {
                        //当存在产品密钥，分配用户
                        isHaveDeviceName = 1;
                        getP().activeIotDevice(mDid, macAddress, 1, DeviceConnectActivity.this.productModel, isBluetooth);
                    } else if (code == IOT_DEVICE_CONFIGURATION_FAILURE) {
                        bluetoothHandler.sendEmptyMessage(BLUETOOTH_RESET_NET_UNKNOWN_DEVICE);
                    } else {
                        bluetoothHandler.sendEmptyMessage(BLUETOOTH_FAILURE);
                    }
                } else { // 重置设备
                    // Reset accepts an empty MAC or an exact, case-sensitive match with
                    // mDeviceMac. 255 and 101 both end as reset success, with replies 202 and 200;
                    // 100 ends as no device name; 102 is a counted retry.
                    if (Kits.Empty.check(macAddress) || mDeviceMac.equals(macAddress)) {
                        if (code == IOT_DEVICE_OWN_NAME_KEY_BLU) {
                            bluetoothHandler.sendEmptyMessage(BLUETOOTH_RESET_NET_SUCCESS);
                        } else if (code == IOT_DEVICE_RECEIVE_NAME_KEY) {
                            bluetoothHandler.sendEmptyMessage(BLUETOOTH_RESET__SUCCESS);
                        } else if (code == IOT_DEVICE_NOT_OWN_NAME_KEY) {
                            bluetoothHandler.sendEmptyMessage(BLUETOOTH_RESET_NET_NO_DEVICE_NAME);
                        } else if (code == IOT_DEVICE_NOT_RECEIVE_NAME_KEY) {
                            configurationFailure++;
                            bluetoothHandler.sendEmptyMessage(BLUETOOTH_RESET_102);
                        } else {
                            bluetoothHandler.sendEmptyMessage(BLUETOOTH_FAILURE);
                        }
                    } else {
                        bluetoothHandler.sendEmptyMessage(BLUETOOTH_RESET_NET_UNKNOWN_DEVICE);
                    }
                }
            }
        }


        @Override
        public void onError(BlufiClient client, int errCode) {
            LogUtils.d(TAG, String.format(Locale.ENGLISH, "Receive error code %d", errCode));
        }

    }

    private void sendWifiIotInfoToDeviceBlu() {
        // Requests the device status and then sends the SSID and password as one configure
        // request; skipped while the GATT link is down or no client exists.
        if (!isBluetoothConnect) {
            LogUtils.d(TAG, "设备未连接...");
            return;
        }
        LogUtils.d(TAG, "向蓝牙设备发送wifi数据Wi-Fi_SSID Wi-Fi 密码...");
        if (null != mBlufiClient) {
            mBlufiClient.requestDeviceStatus();

            BlufiConfigureParams params = new BlufiConfigureParams();
            //wifi_SSID
            params.setStaSSID(mWifiSsidAscii);
            //wifi_password
            params.setStaPassword(mWifiPassword);
            mBlufiClient.configure(params);
        }
    }

    /**
     * 向蓝牙设备发送 productKey、deviceName、deviceKey 及结果码
     */
    public void sendIotInfoToDeviceBlu(String aproductKey, String deviceName, String deviceKey, String resultCode) {

        // The three values are stored before the connection check, so the retry in
        // BluetoothHandler can resend them. Code 201 marks the exchange as successful even when no
        // link is up.
        this.mAproductKey = aproductKey;
        this.mdeviceName = deviceName;
        this.mdeviceKey = deviceKey;

        if (resultCode.equals(BLUETOOTH_CODE_201)) {
            isBluetoothConnectSuccess = true;
        }

        if (!isBluetoothConnect) {
            LogUtils.d(TAG, "设备未连接...");
            return;
        }

        if (null != mBlufiClient) {
            LogUtils.d(TAG, "向蓝牙设备发送3个数据productKey, deviceName, deviceKey...");

            // Legacy devices get four separate configure requests, each carrying one value in the
            // SSID field: product key, device name, device key, then the result code. New-protocol
            // devices get one code 100 JSON custom message without the result code.
            if (!isNewBlufi) {
                String[] infoArray = {aproductKey, deviceName, deviceKey, resultCode};
                for (int i = 0; i < infoArray.length; i++) {
                    BlufiConfigureParams params = new BlufiConfigureParams();
                    params.setStaSSID(infoArray[i]);
                    mBlufiClient.configure(params);
                }
            } else {
                String message = "{\"code\":100,\"productKey\":\"" + aproductKey + "\",\"devName\":\"" + deviceName + "\",\"devKey\":\"" + deviceKey + "\"}";
                newBlufiSendCodeToDeviceBlu(message);
            }
        }
    }

    /**
     * 发送固定编码
     */
    public void sendCodeToDeviceBlu(String code) {
        // Sends a fixed code string in the SSID field of one configure request. It returns before
        // recording success when not connected, so CODE:202 marks success only while the link is
        // up.
        if (!isBluetoothConnect) {
            LogUtils.d(TAG, "设备未连接...");
            return;
        }
        if (code.equals(BLUETOOTH_CODE_202)) {
            isBluetoothConnectSuccess = true;
        }

        if (null != mBlufiClient) {
            BlufiConfigureParams params = new BlufiConfigureParams();
            params.setStaSSID(code);
            mBlufiClient.configure(params);
        }
    }

    public void newBlufiSendCodeToDeviceBlu(String message) {
        // New-protocol replies go out as custom data; a null or empty message, or a missing
        // client, is skipped, and the GATT link state is not checked.
        if (null != mBlufiClient) {
            if (message != null && !TextUtils.isEmpty(message)) {
                mBlufiClient.postCustomData(message.getBytes());
            }
        }
    }

    /**
     * Carries out Bluetooth results. Most cases first send a legacy code through
     * sendCodeToDeviceBlu and then change screens 1 s later, so the write is issued before the
     * activity finishes and onDestroy closes the client.
     */
    private static class BluetoothHandler extends Handler {
        private WeakReference<DeviceConnectActivity> mActivity;

        BluetoothHandler(DeviceConnectActivity activity) {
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
                case BLUETOOTH_CONNECT_SUCCESS://1001
                    // Activation success: reply CODE:200, then open the success screen after 1 s.
                    mActivity.get().sendCodeToDeviceBlu("CODE:200");
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mActivity.get().configurationNetSuccess();
                        }
                    }, 1000);
                    break;
                case BLUETOOTH_CONNECT_FAILURE://1002
                    LogUtils.d(TAG, "--蓝牙返回连接失败-->" + mActivity.get().isBluetoothConnectSuccess);
                    // Falls back to WiFi only while no 201 or 202 code has been sent.
                    if (!mActivity.get().isBluetoothConnectSuccess) {
                        mActivity.get().smartconfigConnect();
                    }
                    break;
                case BLUETOOTH_CONFIGURE_FAILURE:
                    // configurationFailure is incremented before this message is posted, so counts
                    // 1 to 3 retry and the fourth 102 report sends CODE:405 and switches to WiFi
                    // after 1 s. A retry resends the credentials, plus the stored IoT values with
                    // CODE:201 when the device had no name.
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
                case BLUETOOTH_FAILURE:
                    // CODE:404 goes out first; the failure screen follows after 1 s only while no
                    // success code has been sent.
                    mActivity.get().sendCodeToDeviceBlu("CODE:404");
                    if (!mActivity.get().isBluetoothConnectSuccess) {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                mActivity.get().configurationNetFailure(msg.what);
                            }
                        }, 1000);
                    }
                    break;
                // No matching device found and a dropped link both switch straight to the WiFi
                // path.
                case NO_SEARCH_BLUETOOTH_DEVICE:
                    mActivity.get().smartconfigConnect();
                    break;
                case BLUETOOTH_CONNECT_DISCONNECT_FAILURE:
                    mActivity.get().smartconfigConnect();
                    break;
                case BLUETOOTH_RESET_NET_UNKNOWN_DEVICE:
                    // Reject with CODE:404 and open the unknown-device screen 1 s later.
                    mActivity.get().sendCodeToDeviceBlu("CODE:404");
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mActivity.get().resetNetUnknownDevice();
                        }
                    }, 1000);
                    break;
                case BLUETOOTH_RESET_NET_SUCCESS:
                    // Reset success reported as 255 is answered with CODE:202, while 101 is
                    // answered with CODE:200; both open the success screen after 1 s.
                    mActivity.get().sendCodeToDeviceBlu("CODE:202");
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mActivity.get().resetNetSuccess();
                        }
                    }, 1000);
                    break;
                //设备没有用户密钥，需要分配密钥
                case BLUETOOTH_RESET_NET_NO_DEVICE_NAME:
                    mActivity.get().sendCodeToDeviceBlu("CODE:404");
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mActivity.get().resetNetFailure(true);;
                        }
                    }, 1000);
                    break;
                //重置成功
                case BLUETOOTH_RESET__SUCCESS:
                    mActivity.get().sendCodeToDeviceBlu("CODE:200");
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mActivity.get().resetNetSuccess();
                        }
                    }, 1000);
                    break;
                case BLUETOOTH_RESET_102://wifi重置失败，失败到3次，再次连接
                    // Reset retries use the same count: counts 1 to 3 resend only the credentials,
                    // and the fourth sends CODE:405 and ends as a reset failure after 1 s.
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
            }
        }
    }

    /**
     * Maps new-protocol outcomes to screens without sending a legacy code first. Failure goes
     * through BluetoothHandler, which still sends CODE:404 and respects isBluetoothConnectSuccess;
     * values not listed are ignored.
     */
    public void newBlufiChangeActivity(int what) {
        switch (what) {
            case BLUETOOTH_CONNECT_SUCCESS:
                configurationNetSuccess();
                break;
            //蓝牙配网失败
            case BLUETOOTH_FAILURE:
                bluetoothHandler.sendEmptyMessage(BLUETOOTH_FAILURE);
                break;
            case BLUETOOTH_RESET__SUCCESS:
                resetNetSuccess();
                break;
            case BLUETOOTH_RESET_NET_UNKNOWN_DEVICE:
                resetNetUnknownDevice();
                break;
            case BLUETOOTH_RESET_NET_NO_DEVICE_NAME:
                resetNetFailure(true);
                break;
        }
    }
}
