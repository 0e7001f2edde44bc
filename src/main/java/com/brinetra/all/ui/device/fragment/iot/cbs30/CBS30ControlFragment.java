/*
 * Drives the control screen of a body-composition scale from BLE advertisement packets, keeping
 * only those from the MAC address remembered for this device id. getByte9Data moves MEASURE_STATUS
 * between idle, showing weight and locked. On locking, body data is computed through the
 * presenter, and BluetoothHandler rebuilds the ten-tile table and uploads the record. A delayed
 * DISCONNECT_DATA message, pushed back by every matching packet, marks the scale as gone once
 * packets stop. Popups and dialogs handle the user list, visitor mode and profile fields, reaching
 * the server through CBS30ControlP.
 */
package com.brinetra.all.ui.device.fragment.iot.cbs30;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import chipsea.bias.v235.CSBiasAPI;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.google.gson.Gson;
import com.inuker.bluetooth.library.utils.ByteUtils;
import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.adapter.IBSTableAdapter;
import com.brinetra.all.adapter.IBSThreeHistoricalAdapter;
import com.brinetra.all.adapter.IbsUserInfoAdapter;
import com.brinetra.all.adapter.MarqueeViewAdapter;
import com.brinetra.all.base.BaseFragment;
import com.brinetra.all.base.OnInputDialogClickListener;
import com.brinetra.all.bluetooth.BluetoothConnectStateCallBack;
import com.brinetra.all.bluetooth.BluetoothUtil;
import com.brinetra.all.bluetooth.ConnectUtil;
import com.brinetra.all.bluetooth.Constants;
import com.brinetra.all.bus.CBS30AutoRefreshEvent;
import com.brinetra.all.bus.CBS30AutoUploadEvent;
import com.brinetra.all.bus.CBS30PerfectInformationEvent;
import com.brinetra.all.model.IBSHistoricalEntitiy;
import com.brinetra.all.model.IbsControlResult;
import com.brinetra.all.model.IbsTableEntity;
import com.brinetra.all.model.IbsUserInfoEntity;
import com.brinetra.all.model.MonthModel;
import com.brinetra.all.model.TypeModel;
import com.brinetra.all.model.UpdataResult;
import com.brinetra.all.popwindow.CommonPopupWindow;
import com.brinetra.all.present.device.fragment.iot.cbs30.CBS30ControlP;
import com.brinetra.all.ui.device.activity.ibs.IbsDataPerfectionAc;
import com.brinetra.all.ui.device.activity.ibs.IbsHistroyAc;
import com.brinetra.all.util.ActivityUtil;
import com.brinetra.all.util.CheckDoubleUtils;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.DateUtils;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.Global;
import com.brinetra.all.util.IbsUtil;
import com.brinetra.all.util.IbsUtils;
import com.brinetra.all.util.ImageUtil;
import com.brinetra.all.util.LeScanCallbackClassUtil;
import com.brinetra.all.util.LogUtils;
import com.brinetra.all.util.MailPoint;
import com.brinetra.all.util.NumberUtils;
import com.brinetra.all.util.PictureUtil;
import com.brinetra.all.util.RegularUtil;
import com.brinetra.all.util.StringUtil;
import com.brinetra.all.util.takephoto.ImageRotateUtil;
import com.brinetra.all.widget.AdvertisingView;
import com.brinetra.all.widget.IbsProgressRing;
import com.brinetra.all.widget.SharePopup;
import com.brinetra.all.widget.WheelView;
import com.soundcloud.android.crop.Crop;
import com.stx.xmarqueeview.XMarqueeView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CBS30ControlFragment extends BaseFragment<CBS30ControlP> {

    private String TAG = CBS30ControlFragment.class.getSimpleName();

    /**
     * Message codes handled by BluetoothHandler. 4006 follows a locked reading turned into body
     * data. 4007 follows the GATT link coming up. 4008 is posted when the scale's phase changes to
     * showing or idle, or when a real-time frame carries resistance. 4009 comes from the
     * ACL-disconnect branch.
     */
    private static final int BLUETOOTH_GET_LOCKING_DATA_SUCCESS = 4006;
    private static final int BLUETOOTH_IN_SURVEY = 4008;
    private static final int BLUETOOTH_SCAN_DURATION = 10000;
    private static final int BLUETOOTH_SCAN_TIMES = 1;
    private static final int BLUETOOTH_SYNCHRONIZATION_DATA = 4007;
    private static final int BLUETOOTH_UNCONNECTED = 4009;
    /**
     * Watchdog message. Each advertisement from the bound scale removes the pending one and
     * reposts it DISCONNECT_TIME ms later, so it only runs after that long without a packet.
     */
    private static final int DISCONNECT_DATA = 555;
    private static final int NO_SEARCH_BLUETOOTH_DEVICE = 4005;
    /**
     * Both popup codes open the add-user popup in a mode whose dismissal without a successful add
     * finishes the activity. 1000 uses mode 4 after the last user was deleted, and 1001 uses mode
     * 0 when the account has no users.
     */
    private static final int SET_USER_INFO_DELETE_SHOW_POPUP = 1000;
    private static final int SET_USER_INFO_SHOW_POPUP = 1001;

    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    @BindView(R.id.iv_progress)
    ImageView ivProgress;
    @BindView(R.id.fl_progress)
    FrameLayout flProgressView;
    @BindView(R.id.fl_progress_vaule)
    FrameLayout flProgressVauleView;
    @BindView(R.id.tv_connection_state)
    TextView tvConnectionState;

    @BindView(R.id.tv_weight_company)
    TextView tvWeightCompanyView;
    @BindView(R.id.tv_weight_vaule)
    TextView tvWeightView;

    @BindView(R.id.tv_fat_view)
    TextView tvFatView;
    @BindView(R.id.tv_body_score)
    TextView tvBodyScore;
    @BindView(R.id.tvMeasurementCount)
    public TextView tvMeasurementCount;
    @BindView(R.id.pbMeasurement)
    public ProgressBar pbMeasurement;

    @BindView(R.id.recycler_view_table)
    RecyclerView recyclerTableView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_histroy)
    ImageView ivHistroy;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    @BindView(R.id.tv_mesage_hint)
    TextView tvHintMesageText;
    @BindView(R.id.iv_mesasge_image)
    ImageView ivHintMesasgeImage;
    @BindView(R.id.tv_target_weight)
    TextView tvTargetWeight;
    @BindView(R.id.progressBar_view)
    ProgressBar progressBarView;
    @BindView(R.id.progressRing_view)
    IbsProgressRing progressRingView;

    @BindView(R.id.ll_perfect_low)
    LinearLayout llPerfectLowView;
    @BindView(R.id.ll_target_weight)
    LinearLayout llTargetWeight;
    @BindView(R.id.ll_record_data)
    ImageView llRecordData;

    @BindView(R.id.tv_buletooth_hint)
    TextView tvBuletoothHint;
    @BindView(R.id.ll_record_view)
    LinearLayout llRecordView;
    @BindView(R.id.ll_bottom_view)
    LinearLayout llBottomView;
    @BindView(R.id.upview)
    XMarqueeView xMarqueeView;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.bt_danwei)
    Button btDanwei;
    @BindView(R.id.bt_zhifang)
    Button btZhifang;
    @BindView(R.id.bt_yidong)
    Button btYidong;
    /**
     * Tile titles read by index alongside iconImage, so the array needs at least as many entries
     * as iconImage has icons.
     */
    @BindArray(R.array.IBSControlArrays)
    public String[] topItemName;
    @BindView(R.id.ivDSJ)
    ImageView ivDSJ;
    @BindView(R.id.content_view)
    LinearLayout contentView;
    @BindView(R.id.iv_balance_bar)
    ImageView ivBalanceBar;
    @BindView(R.id.tvBalanceValue)
    public TextView tvBalanceValue;
    /**
     * Tip texts handed to IbsUtils.getHintMessage when building the marquee hints for a full
     * reading.
     */
    @BindArray(R.array.IBSControlTips)
    public String[] mTips;


    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.iv_body_index_guide)
    ImageView ivBodyIndexGuide;

    /**
     * Left and right tilt indicators, four boxes each. setBalanceBtn checks them from index 0
     * upward according to how far the balance level is from 5.
     */
    @BindViews({R.id.cbL1, R.id.cbL2, R.id.cbL3, R.id.cbL4})
    public List<CheckBox> cbLefts;

    @BindViews({R.id.cbR1, R.id.cbR2, R.id.cbR3, R.id.cbR4})
    public List<CheckBox> cbRights;

    private Dialog mSelectAvatarDialog;

    private Dialog honorDialog;

    private MarqueeViewAdapter marqueeViewAdapter;
    private Dialog lowDialog;
    private Dialog noBodyFat;

    /**
     * True when the app language type is 1. It decides the unit written to "kg_lb" in initData and
     * which birthday picker opens.
     */
    private boolean isEnglish;
    /**
     * Null until initData creates it, after the adapter-state receiver is registered, which is why
     * every sender checks it first.
     */
    private BluetoothHandler bluetoothHandler;
    /**
     * The three event-bus subscriptions made in registEventBus; onDestroy disposes each of them.
     */
    private Disposable disposableAutoUpload;
    private Disposable perfectInformation;
    private Disposable disposableRefresh;

    private Dialog reducePlanDialog;

    /**
     * Built with the no-argument Handler constructor on the thread running initData, so every case
     * runs on that looper and may touch views. The connection callback, receivers, scan path and
     * user-list handling post here so their view work runs on that looper.
     */
    private class BluetoothHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SET_USER_INFO_SHOW_POPUP:
                    // Mode 0 shows the top hint for a brand-new account.
                    showUserInfoShowPopwindow(0, false, null);
                    break;
                case SET_USER_INFO_DELETE_SHOW_POPUP:
                    showUserInfoShowPopwindow(4, false, null);
                    break;
                case BLUETOOTH_UNCONNECTED:
                    initConnectionState(0);
                    break;
                case DISCONNECT_DATA:
                    // Reached only after DISCONNECT_TIME ms with no matching advertisement. The
                    // log shows the gap since the last packet, and balance is switched off until a
                    // packet sets it again. Flag 2 keeps the numeric weight frame, so the last
                    // reading stays on screen instead of the unconnected text.
                    LogUtils.e("callTime 断开时间 = " + (System.currentTimeMillis() - callTime));
                    showTs("断开蓝牙连接");
                    isBluetoothConnect = false;
                    isBalance = false;
                    initConnectionState(2);
                    break;
                case BLUETOOTH_SYNCHRONIZATION_DATA:
                    // Sent once the GATT link is up. The unit write waits 1000 ms and the
                    // step-distance write 1500 ms, so the scale receives the unit first.
                    writeCompanyDevice();
                    writeDistanceDevice();
                    break;
                case BLUETOOTH_GET_LOCKING_DATA_SUCCESS:
                    // A locked reading has been turned into body data. The value frame is shown
                    // first, then refreshTableUI fills the tiles and uploads.
                    initConnectionState(2);
                    refreshTableUI();
                    break;
                case BLUETOOTH_IN_SURVEY:
                    // isBalance is cleared here, and the next advertisement with the balance bit
                    // set turns it back on in getByte9Data. Status 2 (weight on the scale, not
                    // locked) starts the spinner through flag 1, which returns early while
                    // isLoading is already true. Status 0 (idle) only clears isLoading so the
                    // spinner can start again next time. Status 1 does nothing here.
                    isBalance = false;
                    if (MEASURE_STATUS == 2) {
                        initConnectionState(1);
                    } else if (MEASURE_STATUS == 0) {
                        isLoading = false;
                    }
                    break;
            }
        }
    }

    /**
     * Shared scanner obtained in initData. startLeScan is given callBack, which stays null until
     * initCallBack runs at the end of initData.
     */
    private LeScanCallbackClassUtil leScanCallbackClassUtil;

    /**
     * GATT connection path, separate from the advertisement path in callBack. On connect it marks
     * the scale connected, subscribes to the notification characteristic and asks BluetoothHandler
     * to push unit and step distance. On disconnect it unsubscribes. A failed connection changes
     * nothing.
     */
    private BluetoothConnectStateCallBack bluetoothConnectStateCallBack = new BluetoothConnectStateCallBack() {
        @Override
        public void onConnect(String macAddress) {
            isBluetoothConnect = true;
            BluetoothUtil.getInstance().registerNotify(Constants.BIS100_UUID_SERVICE, Constants.BIS100_UUID_NOTIFICATION_CHARACTERISTIC);
            if (bluetoothHandler != null) {
                bluetoothHandler.sendEmptyMessage(BLUETOOTH_SYNCHRONIZATION_DATA);
            }
        }

        @Override
        public void onDisconnect() {
            isBluetoothConnect = false;
            BluetoothUtil.getInstance().stopNotify(Constants.BIS100_UUID_SERVICE, Constants.BIS100_UUID_NOTIFICATION_CHARACTERISTIC);
        }

        @Override
        public void onConnectFailure() {
        }
    };
    /**
     * Icons for the ten measurement tiles. The index is shared with topItemName and with the
     * switches in refreshTableUI and initTableUI: 0 SBC score, 1 weight, 2 BMI, 3 BFP, 4 BWP, 5
     * BMR, 6 VFR, 7 SLM, 8 BMC, 9 PP.
     */
    private int[] iconImage = {R.mipmap.home_icon_shentidefen,
            R.mipmap.home_icon_tizhong, R.mipmap.home_icon_bmi,
            R.mipmap.home_icon_tizhilv, R.mipmap.home_icon_tishuifenlv,
            R.mipmap.home_icon_jichudaixie, R.mipmap.home_icon_neizangzhifangdengji,
            R.mipmap.home_icon_jirouliang, R.mipmap.home_icon_guyanlv,
            R.mipmap.home_icon_danbaizhilv};
    private List<BluetoothDevice> bluetoothDevices = new ArrayList<>();
    /**
     * History records shown below the table. The same list instance is handed to recyclerAdapter,
     * and refreshContentView refills it in place. Whether it is empty decides if the chart tile
     * and history button open IbsHistroyAc.
     */
    private List<IbsControlResult.DataBean.IotIbs100MeasureEntityListBean> historicalEntitiys = new ArrayList<>();
    /**
     * Tiles for the reading on screen. refreshTableUI, initTableUI and intRecyclerTableView clear
     * and refill it before each setData.
     */
    private List<IbsTableEntity> tableEntities = new ArrayList<>();
    private List<IbsUserInfoEntity.DataBean> userInfoEntities = new ArrayList<>();
    //位数选择
    private List<String> heightItems = new ArrayList<>();
    private List<Float> weightItems = new ArrayList<>();

    private CommonPopupWindow userInfoPopupView;
    private CommonPopupWindow userSelectePopupView;
    /**
     * Target weight in kilograms from the selected user or the latest history response. 0 means
     * none, which initTargetWeightView shows as the set-target prompt.
     */
    public float targetWeightVaule = 0;
    /**
     * Id of the selected user. It is empty in visitor mode or before any user exists, and an empty
     * id makes refreshTableUI upload without a user. initData reads it from the preference that
     * refreshContentView writes.
     */
    private String ibsBodyFatUserId = "";
    /**
     * BMI of the last reading, fed to the ring in setOvelProgressView. It is set from the BMI tile
     * in refreshTableUI and initTableUI.
     */
    private float userBMI;
    private IBSThreeHistoricalAdapter recyclerAdapter;
    private ImageView ivUserPop;
    private EditText etNickname;
    private TextView tvBirthday;
    private TextView tvHeight;
    private TextView tvSex;
    private TextView tvCommint;
    private RecyclerView userSelecteRecyclerView;
    private IBSTableAdapter recyclerTableAdapter;
    private IbsUserInfoAdapter userInfoAdapter;

    /**
     * Profile of the selected user, copied in on every user switch and read by the body-data
     * calculation. popUserHeight must hold digits because it goes through Integer.valueOf and
     * Float.valueOf. popUserSex is compared with the localized male string to give 1 or 0.
     */
    private String popUserNickname;
    private String popUserPhoto = "";
    private String popDateOfBirth;
    private String popUserHeight;
    private String popUserSex;
    /**
     * Local path of a newly picked avatar, while popUserHeadPortraitUrl holds the server photo.
     * showUserInfoShowPopwindow clears the path each time, so only a picture chosen in the open
     * popup is sent.
     */
    private String popUserHeadPortraitPath;
    private String popUserHeadPortraitUrl;

    /**
     * Checked by the popup's dismiss listener in modes 0 and 4. dismissUserInfoPopupView sets it
     * before dismissing, so a successful add does not finish the activity.
     */
    private boolean isNewAddSuccess = false;
    /**
     * Visitor mode means no user id, no body-data calculation, no record or balance access, and
     * placeholder tiles.
     */
    private boolean isVisitor = false;
    /**
     * Weight in kilograms of the last locked or loaded reading. It is the baseline of the
     * deviation check in initIbsDataSendEmptyMessage, and switching users resets it to 0 so the
     * next reading is not flagged.
     */
    private float userWeightVaule;
    /**
     * Pattern "0" rounds to a whole number, so getAgeValue works on an integer metabolic age.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0");
    /**
     * Pattern "0.#" keeps at most one decimal and drops a trailing zero: 65.0 prints as "65" and
     * 72.46 as "72.5".
     */
    private DecimalFormat df1 = new DecimalFormat("0.#");
    private long startClickTime;
    private boolean isStart = false;
    private CSBiasAPI.CSBiasDataV235 csBiasV235Resp;
    /**
     * Tap counter on the weight value; only its remainder by 3 is used. It picks kg, the doubled
     * value or lb in changeWeightValue, and the highlighted unit in changeTextSize.
     */
    private int unitType = 0;
    /**
     * Full screen size including system bars, taken in initData. showBodyScoreDialog uses 80% of
     * its width.
     */
    public Point point;
    private AdvertisingView mBodyDialog;
    private Dialog automaticRecordingDialog;
    /**
     * Allowed change from the previous weight, either in kilograms or as a percentage ending in
     * "%". Empty text disables the deviation confirm.
     */
    public String deviationWeight;

    @Override
    public CBS30ControlP newP() {
        return new CBS30ControlP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.cbs30_control_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The unit preference is reset from the language on every creation: type 1 gives LB and
        // anything else KG. It is written before any view below reads "kg_lb".
        isEnglish = SenHomeApplication.getSenHomeApplication().languageType == 1;
        if (isEnglish) {
            SharedPref.getInstance(getActivity()).putString("kg_lb", "LB");
        } else {
            SharedPref.getInstance(getActivity()).putString("kg_lb", "KG");
        }
        getP().cbs30GetConfig();
        point = new Point();
        context.getWindowManager().getDefaultDisplay().getRealSize(point);
        // Key under which this scale's MAC is stored in cbs30MacAddress: the device id argument as
        // text, so 12 becomes "12".
        cbs30Did = "" + getArguments().getInt("product_devices_did");
        ibsBodyFatUserId = SharedPref.getInstance(getActivity()).getString("cbs_bodyfatuserid", "");
        // JSON map from device id to the MAC text of the scale bound to it. Empty text starts a
        // new map, so the first matching advertisement binds a scale.
        String json = SharedPref.getInstance(getActivity()).getString("cbs_mac_address", "");
        if (TextUtils.isEmpty(json)) {
            cbs30MacAddress = new HashMap<>();
        } else {
            cbs30MacAddress = new Gson().fromJson(json, Map.class);
        }
        // requestBluetoothOpen sets isDelay here, before any user switch can schedule the first
        // scan.
        requestBluetoothOpen();
        registerBoradcastReceiver();
        leScanCallbackClassUtil = LeScanCallbackClassUtil.getInstance();
        // The handler is created before the connection callback is installed and before the
        // user-list requests below can lead to posts.
        bluetoothHandler = new BluetoothHandler();
        BluetoothUtil.getInstance().setOnBluetoothConnectCallBack(bluetoothConnectStateCallBack);
        BluetoothUtil.getInstance().registerBluetoothStateListener();
        registEventBus();
        initConnectionState(0);
        intRecyclerTableView();
        setIsRecordVeiw(false, 0);
        initHistoryRecyclerView();
        initHintMessage(0, null);
        initXMarqueeView();
        initTargetWeightView(userWeightVaule, targetWeightVaule);
        setOvelProgressView(userWeightVaule, userBMI);
        // isVisitor is still false on this first run, so the user list and step distance are
        // requested.
        if (!isVisitor) {
            getP().requsetUserList(0, ibsBodyFatUserId);
            getP().requsetDistace();
        }
        // Brings the scroll view back to the top after the views above were filled.
        scrollView.fullScroll(View.FOCUS_UP);
        initCallBack();
    }

    private String cbs30Did;
    /**
     * Time of the last accepted advertisement, used only for the packet-gap and disconnect logs.
     */
    private long callTime;
    private Map<String, String> cbs30MacAddress;

    private LeScanCallbackClassUtil.CallBack callBack;

    /**
     * Builds the callback run for every advertisement. A packet is taken only if its hex text
     * begins with the fixed prefix. The text is cut into two-character byte chunks. With no MAC
     * stored for this device id yet, the packet only binds the scale and is not parsed; later
     * packets are parsed only when their MAC matches.
     */
    private void initCallBack() {
        callBack = new LeScanCallbackClassUtil.CallBack() {
            @Override
            public void onLeScan(byte[] scanRecord) {
                // Packets can arrive after the activity is gone; nothing is done then.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                String text = ByteUtils.byteToString(scanRecord);
                if (text.substring(0, "10FFC0".length()).equals("10FFC0")) {
                    List<String> list = StringUtil.getStrList(text, 2);
                    // subList(11, 17) holds six chunks, and its toString gives text like "[AA, BB,
                    // CC, DD, EE, FF]". That is the form stored and compared.
                    String macAddress = list.subList(11, 17).toString();
                    if (TextUtils.isEmpty(cbs30MacAddress.get(cbs30Did))) {
                        cbs30MacAddress.put(cbs30Did, macAddress);
                        SharedPref.getInstance(getContext()).putString("cbs_mac_address", new Gson().toJson(cbs30MacAddress));
                    } else {
                        if (cbs30MacAddress.get(cbs30Did).equals(macAddress)) {
                            LogUtils.e("callTime 收到消息间隔 = " + (System.currentTimeMillis() - callTime));
                            callTime = System.currentTimeMillis();
                            // Watchdog reset: the pending disconnect message is dropped and
                            // reposted, so it fires only after DISCONNECT_TIME ms of silence.
                            bluetoothHandler.removeMessages(DISCONNECT_DATA);
                            bluetoothHandler.sendEmptyMessageDelayed(DISCONNECT_DATA, DISCONNECT_TIME);

                            if (!isBluetoothConnect) {
                                isBluetoothConnect = true;
                                showTs("已接收到设备蓝牙信息");
                            }
                            // After onStop the link is still tracked by the watchdog above.
                            // Readings are not parsed or shown until onResume clears isOnStop.
                            if (isOnStop) {
                                return;
                            }
                            // Byte 9 of the raw record, as a bit string, carries the balance flag,
                            // the in-use flag and the balance level read in getByte9Data.
                            String resultByte9 = StringUtil.byteToBit(scanRecord[9]);
                            getDevicesData(list, resultByte9);
                            LogUtils.e("getDevicesData   byte9 = " + resultByte9 + "  || bit(0-3) = " + resultByte9.substring(0, 4) + "  || bit(4) = " + resultByte9.charAt(4) +
                                    "   ||  bit(5) = " + resultByte9.charAt(5) + "   || bit(6-7)" + resultByte9.substring(4, 8));
                        }
                    }
                }
            }
        };
    }

    /**
     * Subscribes to three bus events. Auto-upload setting changes update the record area. A
     * successful profile completion reloads the user list for the current id. Refresh events hide
     * the guide overlays. The subscriptions live until onDestroy disposes them.
     */
    private void registEventBus() {
        disposableAutoUpload = BusProvider.getBus().toFlowable(CBS30AutoUploadEvent.class)
                .subscribe(new Consumer<CBS30AutoUploadEvent>() {
                    @Override
                    public void accept(CBS30AutoUploadEvent event) throws Exception {
                        recordUpdate(event.autoUploadEvent);
                    }
                });
        perfectInformation = BusProvider.getBus().toFlowable(CBS30PerfectInformationEvent.class)
                .subscribe(new Consumer<CBS30PerfectInformationEvent>() {
                    @Override
                    public void accept(CBS30PerfectInformationEvent event) throws Exception {
                        if (event.submitSuccess) {
                            getP().requsetUserList(0, ibsBodyFatUserId);
                        }
                    }
                });
        disposableRefresh = BusProvider.getBus().toFlowable(CBS30AutoRefreshEvent.class)
                .subscribe(new Consumer<CBS30AutoRefreshEvent>() {
                    @Override
                    public void accept(CBS30AutoRefreshEvent event) throws Exception {
                        refreshView(event);
                    }
                });
    }

    /**
     * Switches the gauge between three looks: 0 shows the unconnected text with the spinner
     * stopped, 1 shows the measuring text with a linear rotation loaded from ibs_anim, and 2 shows
     * the numeric weight frame. Flag 1 returns early while isLoading is true, so repeated calls do
     * not restart the animation. Flag 0 and the idle path in BluetoothHandler clear isLoading.
     */
    private void initConnectionState(int flag) {
        if (flag == 0) {//未连接
            tvConnectionState.setText(getString(R.string.ibs_control_unconn));
            flProgressView.setVisibility(View.VISIBLE);
            flProgressVauleView.setVisibility(View.GONE);
            isLoading = false;
            ivProgress.clearAnimation();
        } else if (flag == 1) {  //连接
            if (isLoading) {
                return;
            }
            tvConnectionState.setText(String.format(getString(R.string.ibs_control_connect), "\n"));
            flProgressView.setVisibility(View.VISIBLE);
            flProgressVauleView.setVisibility(View.GONE);
            animation = AnimationUtils.loadAnimation(getActivity(), R.anim.ibs_anim);
            LinearInterpolator lin = new LinearInterpolator();
            animation.setInterpolator(lin);
            ivProgress.startAnimation(animation);
            isLoading = true;
        } else if (flag == 2) {  //示数
            flProgressView.setVisibility(View.GONE);
            flProgressVauleView.setVisibility(View.VISIBLE);
            ivProgress.clearAnimation();
        }
    }

    /**
     * Shows the weight and fills the BMI ring. weightVaule is stored in kilograms, and
     * changeWeightValue then replaces the kg/lb label with the three-unit spannable. Any BMI above
     * 28 is clamped to 28, so all higher values get the same IbsUtil type. The type selects ring
     * progress 0, 75, 135, 210 or 300 with its colour pair; a type outside 0 to 4 leaves the ring
     * untouched.
     */
    private void setOvelProgressView(float value, float bmi) {
        String weightCompany = SharedPref.getInstance(getActivity()).getString("kg_lb", "KG");
        if (tvWeightCompanyView != null) {
            tvWeightCompanyView.setText(weightCompany.equals("KG") ? "kg" : "lb");
        }
        if (tvWeightView != null) {
            weightVaule = value;
            changeWeightValue(value);
        }
        //75 135 210 300
        bmi = bmi > 28 ? 28 : bmi;   //bmi 大于28的视为28
        int bmiType = IbsUtil.getBmiType(bmi);
        switch (bmiType) {
            case 0:
                progressRingView.setProgress(0, getActivity().getResources().getColor(R.color.linear_start),
                        getActivity().getResources().getColor(R.color.linear_end));
                break;
            case 1:
                progressRingView.setProgress(75, getActivity().getResources().getColor(R.color.linear_start),
                        getActivity().getResources().getColor(R.color.linear_end));
                break;
            case 2:
                progressRingView.setProgress(135, getActivity().getResources().getColor(R.color.linear_start_biaozhun),
                        getActivity().getResources().getColor(R.color.linear_end_biaozhun));
                break;
            case 3:
                progressRingView.setProgress(210, getActivity().getResources().getColor(R.color.linear_start_piangao),
                        getActivity().getResources().getColor(R.color.linear_end_piangao));
                break;
            case 4:
                progressRingView.setProgress(300, getActivity().getResources().getColor(R.color.linear_start_gao),
                        getActivity().getResources().getColor(R.color.linear_end_gao));
                break;
        }
    }

    /**
     * Clears isOnStop so scan packets update the screen again. A scan restarts only when a user
     * with a non-empty photo has been loaded and the scale is not marked connected. popUserPhoto
     * starts empty, so the first resume does not scan; the first scan comes from
     * switchingUserInitData or the adapter turning on.
     */
    @Override
    public void onResume() {
        super.onResume();
        isOnStop = false;
        startClickTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(popUserPhoto) && !isBluetoothConnect) {
            searchBluetoothDevice();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (xMarqueeView != null) {
            xMarqueeView.startFlipping();
        }
    }

    /**
     * Stops the marquee and sets isOnStop. Scanning and the watchdog keep running.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (xMarqueeView != null) {
            xMarqueeView.stopFlipping();
        }
        recyclingResources();
    }

    /**
     * Set true by the GATT connect callback, the ACL connect broadcast and the first packet from
     * the bound scale. Cleared by GATT disconnect, ACL disconnect and the watchdog. Body fat is
     * written back and unit or distance synced only while it is true.
     */
    public boolean isBluetoothConnect;
    private boolean isLoading;
    /**
     * True while a locked reading is being handled. It is set on entering MEASURE_STATUS 1 or on
     * the first "02" frame, and cleared by an idle packet or any other frame.
     */
    private boolean isLockingBluetoothData = false;
    /**
     * True after a real-time "01" frame; an ACL disconnect then turns the gauge back to
     * unconnected.
     */
    private boolean notlocked;

    /**
     * Parses bytes delivered with the "action.character_changed" action as two-character hex
     * chunks, switching on chunk 1. "02" is handled once per lock through isLockingBluetoothData.
     * "01" unlocks, reads the resistance from chunks 2 and 3, and posts BLUETOOTH_IN_SURVEY when
     * it is above 0. "03" sub-codes take no action, and any other code only unlocks.
     */
    private BroadcastReceiver bluetoothDeviceNotify = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("action.character_changed".equals(action)) {
                byte[] value = intent.getByteArrayExtra("extra.byte.value");
                String data = ByteUtils.byteToString(value);
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                List<String> dataList = StringUtil.getStrList(data, 2);
                if (dataList.size() > 1) {
                    if (dataList.get(1).equals("02")) {
                        if (!isLockingBluetoothData) {
                            isLockingBluetoothData = true;
                            notlocked = false;
                            ConnectUtil.getIbsHexData(dataList.get(2), dataList.get(3));
                            ConnectUtil.getIbsHexData(dataList.get(4), dataList.get(5));
                            ConnectUtil.getHexDataInteger(dataList.get(6));
                        }
                    } else if (dataList.get(1).equals("03")) {
                        if (dataList.get(2).equals("01")) {

                        } else if (dataList.get(2).equals("02")) {

                        } else if (dataList.get(2).equals("04")) {

                        }
                    } else if (dataList.get(1).equals("01")) {
                        isLockingBluetoothData = false;
                        int resistance = ConnectUtil.getIbsHexData(dataList.get(2), dataList.get(3));
                        notlocked = true;
                        if (resistance > 0 && bluetoothHandler != null) {
                            bluetoothHandler.sendEmptyMessage(BLUETOOTH_IN_SURVEY);
                        }
                    } else {
                        isLockingBluetoothData = false;
                    }
                }
            }
        }
    };

    /**
     * Only marks the fragment stopped; the scan callback checks this flag after resetting the
     * watchdog.
     */
    private void recyclingResources() {
        isOnStop = true;
    }

    /**
     * Registered for adapter state changes in registerBoradcastReceiver and unregistered in
     * onDestroy. On STATE_ON the hint hides and scanning starts. On STATE_OFF it asks to enable
     * the adapter again and shows the hint.
     */
    private BroadcastReceiver stateChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

            switch (action) {
                case "android.bluetooth.adapter.action.STATE_CHANGED":
                    // A missing extra reads as 0, which equals STATE_DISCONNECTED and so does
                    // nothing.
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (blueState) {
                        case BluetoothAdapter.STATE_TURNING_ON://蓝牙开启中
                            break;
                        case BluetoothAdapter.STATE_ON://蓝牙已开启
                            isShowBultoothHint(false);
                            leScanCallbackClassUtil.startLeScan(callBack);
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF://蓝牙关闭中
                            break;
                        case BluetoothAdapter.STATE_OFF://蓝牙已关闭
                            requestBluetoothOpen();
                            isShowBultoothHint(true);
                            break;
                        case BluetoothAdapter.STATE_CONNECTING: // 连接中
                            break;
                        case BluetoothAdapter.STATE_CONNECTED: // 已连接
                            break;
                        case BluetoothAdapter.STATE_DISCONNECTING: // 断开连接中
                            break;
                        case BluetoothAdapter.STATE_DISCONNECTED: // 已断开连接
                    }
                    break;
                case "android.bluetooth.device.action.ACL_CONNECTED":
                    isBluetoothConnect = true;
                    break;
                case "android.bluetooth.device.action.ACL_DISCONNECTED":
                    // Only after a real-time frame has set notlocked does an ACL disconnect reset
                    // the gauge to unconnected.
                    isBluetoothConnect = false;
                    if (notlocked && bluetoothHandler != null) {
                        bluetoothHandler.sendEmptyMessage(BLUETOOTH_UNCONNECTED);
                    }
                    break;
            }
        }
    };

    /**
     * Reacts to settings broadcasts. A unit change is written to the scale, pushed into both
     * adapters and redrawn on the gauge and target text. A step-distance change is divided by the
     * presenter's configValue, the same scaling writeDistanceDevice uses, before it is written.
     */
    private BroadcastReceiver settingBluetoothDevice = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals(" com.brinetra.all.ui.device.fragment.iot.ibs100.is_kg_lb")) {
                boolean is_kg_lb = intent.getBooleanExtra("is_kg_lb", false);
                getP().ibsWriteCompany(is_kg_lb);
                if (recyclerTableAdapter != null) {
                    recyclerTableAdapter.setKgLb(is_kg_lb);
                }
                setOvelProgressView(userWeightVaule, userBMI);
                initTargetWeightView(userWeightVaule, targetWeightVaule);
                if (recyclerAdapter != null) {
                    recyclerAdapter.setKgLb(is_kg_lb);
                }

            } else if (action.equals(" com.brinetra.all.ui.device.fragment.iot.ibs100.moving_distace")) {
                float distace = intent.getFloatExtra("moving_distace", 0);
                distace = distace / getP().configValue;
                getP().ibsSettingDistance(distace);
            }
        }
    };
    private Handler handler = new Handler();

    /**
     * Teardown comes first for the bus subscriptions and the BluetoothUtil listeners, requests,
     * connection and search, since they need no activity. Without an activity the method stops
     * there. Otherwise it stops the LE scan, dismisses the user popup, unregisters the
     * adapter-state receiver and drops every pending handler message, including the watchdog and
     * delayed popups.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unSubscribeRxBus(disposableAutoUpload);
        unSubscribeRxBus(perfectInformation);
        unSubscribeRxBus(disposableRefresh);
        BluetoothUtil.getInstance().unregisterBluetoothStateListener();
        BluetoothUtil.getInstance().unregisterConnectStatusListener();
        BluetoothUtil.getInstance().clearRequest();
        BluetoothUtil.getInstance().disconnectDevice();
        BluetoothUtil.getInstance().stopSearchBleDevice();
        if (getActivity() == null) {
            return;
        }
        leScanCallbackClassUtil.stopLeScan(true, false);
        if (userInfoPopupView != null) {
            userInfoPopupView.dismiss();
        }
        if (stateChangeReceiver != null) {
            getActivity().unregisterReceiver(stateChangeReceiver);
        }
        if (bluetoothDevices != null) {
            bluetoothDevices.clear();
        }
        if (bluetoothHandler != null) {
            bluetoothHandler.removeCallbacksAndMessages(null);
        }
    }

    private Animation animation;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK takes capturePath as the new avatar. The rotation fix is written to the
        // file before it is loaded.
        if (requestCode == Crop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            // rotateDegree was read from the uncropped source in avatarCropWindow.
            if (rotateDegree != 0) {
                ImageRotateUtil.of().correctImage(context, PictureUtil.capturePath, rotateDegree);
            }
            popUserHeadPortraitPath = PictureUtil.capturePath;
            ImageUtil.loadCircleImage(getActivity(), PictureUtil.capturePath, R.mipmap.en_home_pager_no_sign_up_header, R.mipmap.en_home_pager_no_sign_up_header, ActivityUtil.getScreenWidthMetrics(getActivity()), ActivityUtil.getScreenWidthMetrics(getActivity()), ivUserPop);
            return;
        }
        if (data != null && requestCode == 1) {
            // Request 1 is the album and always returns data. Request 0 is the camera, returns no
            // data or an empty intent and uses capturePath once the shot is taken.
            if (requestCode == 1) {
                // 从相册选取后处理
                avatarCropWindow(data.getData());
            }
        } else {
            // The camera path needs a capture file, request code 0 and RESULT_OK; a cancelled shot
            // ends here.
            if (PictureUtil.capturePath == null || requestCode != 0 || resultCode != Activity.RESULT_OK) {
                return;
            }
            // 拍摄完成后处理
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                avatarCropWindow(Uri.fromFile(new File(PictureUtil.capturePath)));
            } else {
                avatarCropWindow(Uri.fromFile(new File(PictureUtil.capturePath)));
            }
        }
    }

    private int rotateDegree;

    /**
     * Stores the source image's rotation for the crop result. It then opens a square crop, capped
     * at the screen width on both sides, that writes to PictureUtil.sSaveUri. The result returns
     * through onActivityResult with Crop.REQUEST_CROP.
     */
    private void avatarCropWindow(Uri uri) {
        // 自定义剪切保存路径
        rotateDegree = ImageRotateUtil.of().getBitmapDegree(context, uri);
        Crop.of(uri, PictureUtil.sSaveUri)//获取Uri
                .asSquare()             //设置比例
                .withMaxSize(ActivityUtil.getScreenWidthMetrics(getActivity()), ActivityUtil.getScreenWidthMetrics(getActivity()))   //设置大小
                .start(getActivity());     //开始剪切
    }

    /**
     * Routes clicks of the bound views. The weight frame cycles the display unit. The balance card
     * opens CBS30BalanceAct only for a non-visitor, while the scale reports balance and the weight
     * is at least 20 kg, passing the variance text, the bound MAC and DISCONNECT_TIME as text. It
     * first posts a type-1 refresh that hides the balance guide bar. The avatar asks the presenter
     * for the list in mode 1, guarded against double taps.
     */
    @Override
    @OnClick({R.id.cvBalance, R.id.ivBalanceHelp, R.id.fl_progress_vaule, R.id.tvMeasurementCount, R.id.ll_target_weight, R.id.iv_balance_bar, R.id.iv_body_index_guide, R.id.iv_user, R.id.tv_no_data, R.id.llReducePlan, R.id.iv_histroy
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_user: //用户选择
                if (CheckDoubleUtils.isFastDoubleClick()) {
                    return;
                }
                getP().requsetUserList(1, "");
                break;
            case R.id.ll_target_weight:
                showWeightDialog();
                break;
            case R.id.iv_balance_bar:
                ivBalanceBar.setVisibility(View.GONE);
                break;
            case R.id.iv_body_index_guide:
                ivBodyIndexGuide.setVisibility(View.GONE);
                break;
            case R.id.tv_no_data:
                DialogUtil.cbs30EmptyDataDialog(getActivity());
                break;
            case R.id.tvMeasurementCount:
                reducePlanDialog = DialogUtil.showInfo1(context, "具有连续10天测量记录才可以帮亲制定减肥计划哦～", "我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reducePlanDialog.dismiss();
                    }
                });
                break;
            case R.id.llReducePlan:
                DialogUtil.cbsAssessmentDialog(context, "wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww", null, null);
                break;
            case R.id.ivBalanceHelp:
                DialogUtil.cbsBalanceHelpDialog(getActivity());
                break;
            case R.id.cvBalance:
                if (isVisitor) {
                    Toast.makeText(context, getString(R.string.ibs_control_body_vister_tip), Toast.LENGTH_LONG).show();
                    return;
                }
                if (isBalance) {
                    // weightVaule is the kilogram value whatever unit is displayed: 19.9 shows the
                    // low-weight dialog, 20.0 goes on.
                    if (weightVaule < 20) {
                        showLowWeight();
                    } else {
                        BusProvider.getBus().post(new CBS30AutoRefreshEvent(true, 1));
                        Router.newIntent(context).to(CBS30BalanceAct.class).putString("varianceValue", varianceValue).putString("macAddress",cbs30MacAddress.get(cbs30Did)).putString("DISCONNECT_TIME", DISCONNECT_TIME+"").launch();
                    }
                } else {
                    showTs("姿态平衡检测功能未开启");
                }

                break;
            case R.id.fl_progress_vaule:
                unitType++;
                changeWeightValue(weightVaule);
                break;
            default:
                break;
        }
    }

    /**
     * Last weight given to setOvelProgressView, in kilograms. The unit cycle and the 20 kg balance
     * limit read it.
     */
    private float weightVaule;

    /**
     * Any earlier instance is dismissed before a new one is built, so repeated taps do not stack
     * dialogs. The button dismisses whichever dialog the field holds.
     */
    private void showLowWeight() {
        if (lowDialog != null && lowDialog.isShowing()) {
            lowDialog.dismiss();
        }
        lowDialog = DialogUtil.showInfo2(context, "姿态平衡监测失败", "体重低于20KG时，无法进行姿态平衡监测。", "我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lowDialog.dismiss();
            }
        });
    }

    /**
     * Shown when a locked reading gives no body data for a real user, that is when the bias
     * calculation returns null. It uses the same replace-then-show pattern as showLowWeight.
     */
    private void showNoBodyFat() {
        if (noBodyFat != null && noBodyFat.isShowing()) {
            noBodyFat.dismiss();
        }
        noBodyFat = DialogUtil.showInfo2(context, "未检测到体脂信息", "穿着鞋袜时无法测量体脂信息，请确认是否光脚测量。", "我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noBodyFat.dismiss();
            }
        });
    }

    /**
     * Renders the kilogram value in the unit picked by unitType % 3: 0 shows kg through df1, 1
     * doubles it, 2 converts through IbsUtils.getLbWeight. For 60 kg and unitType 4, 4 % 3 = 1, so
     * the text is "120". The label is rebuilt each time so its highlight follows the value.
     */
    private void changeWeightValue(float value) {
        if (unitType % 3 == 0) {
            tvWeightView.setText(df1.format(value));
        } else if (unitType % 3 == 1) {
            tvWeightView.setText(df1.format(value * 2));
        } else if (unitType % 3 == 2) {
            tvWeightView.setText(IbsUtils.getLbWeight(value));
        }
        tvWeightCompanyView.setText(changeTextSize());
    }

    /**
     * Highlights one unit in the fixed label by span offsets: 0 to 2 covers "Kg", 3 to 4 the
     * second unit and 5 to 6 the third. Each highlighted unit is double size, bold and white.
     * Changing the label text means changing these offsets too.
     */
    private Spannable changeTextSize() {
        Spannable spannable = new SpannableString("Kg/斤/磅");
        if (unitType % 3 == 0) {
            spannable.setSpan(new RelativeSizeSpan(2f), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(0xffffffff), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (unitType % 3 == 1) {
            spannable.setSpan(new RelativeSizeSpan(2f), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(0xffffffff), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (unitType % 3 == 2) {
            spannable.setSpan(new RelativeSizeSpan(2f), 5, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 5, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(0xffffffff), 5, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * Uploads the current reading for the given user id. With body data it sends type "1" with the
     * score, the weight and every bias field. Without it, type "0" carries only the weight and a
     * BMI computed from popUserHeight, which must parse as a number.
     */
    private void requestUpData(String ibsBodyFatUserId) {
        if (csBiasV235Resp != null) {
            getP().uploadData("1", ibsBodyFatUserId, csBiasV235Resp.SBC, String.valueOf(userWeightVaule),
                    String.valueOf(csBiasV235Resp.BMR), String.valueOf(csBiasV235Resp.PP),
                    String.valueOf(csBiasV235Resp.SMM), String.valueOf(csBiasV235Resp.BMC), String.valueOf(csBiasV235Resp.VFR),
                    String.valueOf(csBiasV235Resp.BWP), String.valueOf(csBiasV235Resp.BMI), String.valueOf(csBiasV235Resp.SLM),
                    String.valueOf(csBiasV235Resp.MA), String.valueOf(csBiasV235Resp.BFP));
        } else {
            getP().uploadData("0", ibsBodyFatUserId, 0, String.valueOf(userWeightVaule), "", "", "", "", "", "", IbsUtils.getBMI(userWeightVaule, Float.valueOf(popUserHeight)), "", "", "");
        }
    }

    private void setPopUserInfo(String nickname, String dateOfBirth, String height, String sex) {
        popUserNickname = nickname;
        popDateOfBirth = dateOfBirth;
        popUserHeight = height;
        popUserSex = sex;
    }

    /**
     * Reads the popup fields and acts by mode once checkUserInfo passes. Modes 0, 2 and 4 add a
     * user, mode 1 edits the user the popup was opened with, and mode 3 keeps the values locally
     * and switches to visitor mode. Values reach the pop fields only after validation, so a
     * rejected form leaves the current profile untouched.
     */
    private void updataUserInfo(int statue, String ibsBodyFatUserId) {
        String nickname = etNickname.getText().toString();
        String dateOfBirth = tvBirthday.getText().toString();
        String userHeight = tvHeight.getText().toString();
        String userSex = tvSex.getText().toString();
        switch (statue) {
            case 0: //插入用户
            case 2: //插入用户
            case 4: //插入用户
                if (getP().checkUserInfo(statue, popUserHeadPortraitPath, popUserHeadPortraitUrl, nickname, dateOfBirth, userHeight, userSex)) {
                    setPopUserInfo(nickname, dateOfBirth, userHeight, userSex);
                    getP().addUser(statue, popUserNickname, popUserHeight, popUserSex, popDateOfBirth, popUserHeadPortraitPath, popUserHeadPortraitUrl);
                }
                break;
            case 1://更新用户
                if (getP().checkUserInfo(statue, popUserHeadPortraitPath, popUserHeadPortraitUrl, nickname, dateOfBirth, userHeight, userSex)) {
                    setPopUserInfo(nickname, dateOfBirth, userHeight, userSex);
                    getP().editUser(statue, ibsBodyFatUserId, popUserNickname, popUserHeight, popUserSex, popDateOfBirth, popUserHeadPortraitPath, popUserHeadPortraitUrl);
                }
                break;
            case 3:   //游客

                if (getP().checkUserInfo(statue, popUserHeadPortraitPath, popUserHeadPortraitUrl, nickname, dateOfBirth, userHeight, userSex)) {
                    setPopUserInfo(nickname, dateOfBirth, userHeight, userSex);
                    dismissUserInfoPopupView(statue, "");
                }
                break;
        }

    }

    /**
     * 根据用户列表初始化当前用户，无用户时弹出新增用户窗口
     */
    public void sedMessageShowUserPopup(int statue, String ibsBodyFatUserId, List<IbsUserInfoEntity.DataBean> userInfoEntities) {
        if (userInfoEntities == null) {//数据为空 新增界面
            if (statue == 0) {
                // The popup is requested through bluetoothHandler on the UI thread. The 500 ms
                // delay lets the page finish laying out first, since the popup anchors to
                // contentView.
                if (bluetoothHandler != null) {
                    bluetoothHandler.sendEmptyMessageDelayed(SET_USER_INFO_SHOW_POPUP, 500);
                }
                if (tvUserName != null) {
                    tvUserName.setText(getString(R.string.ibs_control_no_use));
                }
                llPerfectLowView.setVisibility(View.GONE);

            } else if (statue == 2) { //用户无数据查询删除 重置界面状态
                // Mode 2 follows deleting the last user. The id and header are reset and the add
                // popup opens at once in mode 4.
                isNewAddSuccess = false;
                this.ibsBodyFatUserId = "";
                if (ivUser != null) {
                    ivUser.setImageResource(R.mipmap.en_home_pager_no_sign_up_header);
                }
                if (tvUserName != null) {
                    tvUserName.setText(getString(R.string.ibs_control_no_use));
                }
                if (bluetoothHandler != null) {
                    bluetoothHandler.sendEmptyMessage(SET_USER_INFO_DELETE_SHOW_POPUP);
                }
            }
        } else { //数据不为空 用户初始化
            // The stored id picks the user. If several entries match, the last wins, and an id not
            // in the list falls back to the first entry. With no stored id the first entry is
            // used.
            if (!TextUtils.isEmpty(ibsBodyFatUserId)) {
                IbsUserInfoEntity.DataBean currentUser = null;
                for (int i = 0; i < userInfoEntities.size(); i++) {
                    if (userInfoEntities.get(i).bodyFatUserId.equals(ibsBodyFatUserId)) {
                        currentUser = userInfoEntities.get(i);
                    }
                }
                if (userInfoEntities.size() > 0 && currentUser == null) {
                    currentUser = userInfoEntities.get(0);
                }
                switchingUserInitData(currentUser);
            } else {
                IbsUserInfoEntity.DataBean currentUser = userInfoEntities.get(0);
                switchingUserInitData(currentUser);
            }
        }
    }

    /**
     * Checks the first-time medal flags in order, each later one overriding. If both the
     * lose-weight and lose-body-fat flags are set, medalType ends as 2 with lostBodyFatMedal as
     * the hint. No flag leaves medalType at -1 and returns.
     */
    public void initMedalViewSelecte(UpdataResult.DataBean info) {
        if (info == null) {
            return;
        }
        int medalType = -1;
        String currentMedalHint = "";
        if (info.firstPerseveranceMedal) {
            currentMedalHint = info.perseveranceMedal;
            medalType = 0;
        }
        if (info.firstLoseWeightMedal) {
            currentMedalHint = info.loseWeightMedal;
            medalType = 1;
        }
        if (info.firstLostBodyFatMedal) {
            currentMedalHint = info.lostBodyFatMedal;
            medalType = 2;
        }
        if (medalType < 0) {
            return;
        }
        TextUtils.isEmpty(currentMedalHint);
    }

    /**
     * Copies the chosen user into the pop fields and header; any gender other than "male" maps to
     * the female string. It then asks for that user's home data. The scan is scheduled even when
     * currentUser is null: it waits 500 ms when requestBluetoothOpen had to enable the adapter,
     * and runs at once otherwise.
     */
    private void switchingUserInitData(IbsUserInfoEntity.DataBean currentUser) {
        if (currentUser != null) {
            ibsBodyFatUserId = currentUser.bodyFatUserId;
            popUserPhoto = currentUser.photo;
            popUserNickname = currentUser.nickname;
            popDateOfBirth = currentUser.birthday;
            popUserHeight = currentUser.height;
            popUserSex = getString(currentUser.gender.equals("male") ? R.string.ibs_sex_man : R.string.ibs_sex_woman);
            popUserHeadPortraitUrl = currentUser.photo;
            targetWeightVaule = currentUser.targetWeight;
            if (ivUser != null) {
                ImageUtil.loadCircleImage(getActivity(), popUserHeadPortraitUrl, R.mipmap.en_home_pager_no_sign_up_header, R.mipmap.en_home_pager_no_sign_up_header, ivUser);
            }
            if (tvUserName != null) {
                tvUserName.setText(currentUser.nickname);
            }
            initMeasurementCount(currentUser.continuousMeasure);
            getP().requsetHomeUserInfo(ibsBodyFatUserId);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                searchBluetoothDevice();
            }
        }, isDelay ? 500 : 0);
    }

    public void isShowBultoothHint(boolean isShow) {
        // Shown while the adapter is off or being enabled, and hidden when STATE_ON arrives.
        tvBuletoothHint.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 是游客所有展示模式视图
     */
    private void isVisitorShowView() {
        if (llRecordView != null) {
            llRecordView.setVisibility(isVisitor ? View.GONE : View.VISIBLE);
        }
        if (llBottomView != null) {
            llBottomView.setVisibility(isVisitor ? View.GONE : View.VISIBLE);
        }
        if (llPerfectLowView != null) {
            llPerfectLowView.setVisibility(isVisitor ? View.GONE : View.VISIBLE);
        }

        // Visitor mode drops the user id and shows placeholder tiles built from the previous
        // profile. popUserSex, popDateOfBirth and popUserHeight must therefore still hold valid
        // values here.
        if (isVisitor) {
            ibsBodyFatUserId = "";
            if (ivUser != null) {
                ivUser.setImageResource(R.mipmap.en_home_pager_no_sign_up_header);
            }
            if (tvUserName != null) {
                tvUserName.setText(getString(R.string.ibs_visitor));
            }
            updateBodyFatAndAgeValue(0.0, 0, true);
            initConnectionState(0);
            initHintMessage(0, null);
            if (recyclerTableAdapter != null) {
                recyclerTableAdapter.setData(getDefaultData());
            }
        }
        if (scrollView != null) {
            // Posted so the scroll runs after the visibility changes above have been laid out.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.scrollTo(0, 0);
                }
            });
        }
        if (ivBodyIndexGuide.getVisibility() == View.VISIBLE) {
            ivBodyIndexGuide.setVisibility(View.GONE);
        }
        if (ivBalanceBar.getVisibility() == View.VISIBLE) {
            ivBalanceBar.setVisibility(View.GONE);
        }
    }

    /**
     * Ten zero-valued tiles carrying the current profile's age, sex and height, used in visitor
     * mode.
     */
    private List<IbsTableEntity> getDefaultData() {
        List<IbsTableEntity> tableEntities = new ArrayList<>();
        for (int i = 0; i < iconImage.length; i++) {
            IbsTableEntity tableEntity = new IbsTableEntity();
            tableEntity.iconImage = iconImage[i];
            tableEntity.titleName = topItemName[i];
            tableEntity.age = IbsUtils.getIbsAge(popDateOfBirth);
            tableEntity.sex = popUserSex.equals(getString(R.string.ibs_sex_man)) ? 1 : 0;
            tableEntity.height = Integer.valueOf(popUserHeight);
            tableEntity.bodyVaule = String.valueOf(0);
            tableEntities.add(tableEntity);
        }
        return tableEntities;
    }

    /**
     * 身体数据 初始化
     */
    private void intRecyclerTableView() {
        // Creates a new table adapter on each call, in a five-column grid, so the ten tiles form
        // two rows. The tiles hold zeros with a placeholder sex 1 and age 0. A tile tap opens the
        // history screen only when historicalEntitiys is not empty.
        if (getActivity() == null) {
            return;
        }
        updateBodyFatAndAgeValue(0.0, 0, true);
        recyclerTableAdapter = new IBSTableAdapter(getActivity(), "cbs30");
        recyclerTableView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        recyclerTableView.setNestedScrollingEnabled(false);
        recyclerTableView.setAdapter(recyclerTableAdapter);
        tableEntities.clear();
        for (int i = 0; i < iconImage.length; i++) {
            IbsTableEntity tableEntity = new IbsTableEntity();
            tableEntity.iconImage = iconImage[i];
            tableEntity.titleName = topItemName[i];
            tableEntity.sex = 1;
            tableEntity.age = 0;
            tableEntity.bodyVaule = String.valueOf(0);
            tableEntities.add(tableEntity);
        }
        recyclerTableAdapter.setData(tableEntities);
        recyclerTableAdapter.setOnClickChart(new IBSTableAdapter.OnClickChart() {
            @Override
            public void onClick() {
                if (historicalEntitiys.size() > 0) {
                    if (getActivity() == null) {
                        return;
                    }
                    if (ivBodyIndexGuide.getVisibility() == View.VISIBLE) {
                        ivBodyIndexGuide.setVisibility(View.GONE);
                    }
                    Router.newIntent(getActivity())
                            .to(IbsHistroyAc.class)
                            .putString("API_KEY", getP().API_KEY)
                            .putString("ibsBodyFatUserId", ibsBodyFatUserId)
                            .putFloat("targetWeightVaule", targetWeightVaule)
                            .putString("userName", popUserNickname)
                            .putString("userImage", popUserPhoto)
                            .launch();
                }

            }
        });
    }

    /**
     * 设置记录按钮是否可用
     */
    public void setIsRecordVeiw(boolean isRecord, int type) {
        // Type 1 decides from the data itself: the button is enabled when there is body data or a
        // positive weight. Any other type uses isRecord. A greyed button also has its listener
        // removed, not just its image changed.
        if (llRecordData != null) {
            if (type == 1) {
                if (csBiasV235Resp != null || userWeightVaule > 0) {
                    llRecordData.setImageResource(R.mipmap.button1_jilu);
                    llRecordData.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onClickRecordButton();
                        }
                    });
                } else {
                    llRecordData.setImageResource(R.mipmap.button1_jilu_hui);
                    llRecordData.setOnClickListener(null);
                }
            } else {
                if (isRecord) {
                    llRecordData.setImageResource(R.mipmap.button1_jilu);
                    llRecordData.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onClickRecordButton();
                        }
                    });
                } else {
                    llRecordData.setImageResource(R.mipmap.button1_jilu_hui);
                    llRecordData.setOnClickListener(null);
                }
            }
        }
    }

    /**
     * The analytics event is saved before the double-tap check, so fast repeats count too. With
     * auto recording already on, the tap does nothing more.
     */
    private void onClickRecordButton() {
        MailPoint.savePageData(2, "Btn_Controll_Record", "", Global.productModel, System.currentTimeMillis(), 0);
        if (CheckDoubleUtils.isFastDoubleClick()) {
            return;
        }
        if (!getP().automaticRecording) {
            showAutomaticRecordingDialog();
        }
    }

    /**
     * Returns if the dialog is already open. btn1 uploads this reading without changing the
     * setting, while btn2 first turns auto recording on through cbs30UpdateConfig(true). Both go
     * through setShowDeviationDialog, so a flagged weight still asks for confirmation.
     */
    private void showAutomaticRecordingDialog() {
        if (automaticRecordingDialog != null && automaticRecordingDialog.isShowing()) {
            return;
        }
        automaticRecordingDialog = DialogUtil.showYesNoDialog(getActivity(), "是否打开自动记录功能？", "自动功能开启后，每次测量后将自动记录此账号测量结果。自动记录可在管理页关闭。", "否", "是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn1:
                        setShowDeviationDialog();
                        automaticRecordingDialog.dismiss();
                        break;
                    case R.id.btn2:
                        getP().cbs30UpdateConfig(true);
                        setShowDeviationDialog();
                        automaticRecordingDialog.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * When the last reading moved past the deviation limit, an open DialogUtil builder dialog is
     * dismissed and a confirm naming the user is shown; the upload runs only on confirm. Otherwise
     * it uploads at once.
     */
    private void setShowDeviationDialog() {
        if (isShowDeviationDialog) {
            if (DialogUtil.getmDialogBuild() != null && DialogUtil.getmDialogBuild().isShowing()) {
                DialogUtil.getmDialogBuild().dismiss();
            }
            DialogUtil.showDefaultDialog(context, getString(R.string.ibs_hint_jilu, popUserNickname), getString(R.string.default_ok), getString(R.string.default_cancel), 8, 2, true, -1, -1, new DialogUtil.OnDefaultDialogListener() {
                @Override
                public void onSure() {
                    requestUpData(ibsBodyFatUserId);
                }
            });
        } else {
            requestUpData(ibsBodyFatUserId);
        }
    }

    /**
     * Mirrors the auto-record setting. When it is on, the manual record area is hidden; when it is
     * off, the area shows again unless in visitor mode.
     */
    public void recordUpdate(boolean isShow) {
        getP().automaticRecording = isShow;
        if (isShow) {
            llRecordView.setVisibility(View.GONE);
        } else {
            llRecordView.setVisibility(isVisitor ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 刷新Table ui
     */
    private void refreshTableUI() {
        if (tableEntities == null) {
            return;
        }
        tvNoData.setVisibility(View.GONE);
        // The body-index guide overlay appears once per device id. The preference key is prefixed
        // with CURRENT_DEVICE_ID and set to true right after showing.
        if (!SharedPref.getInstance(getContext()).getBoolean(ConfigUtil.CURRENT_DEVICE_ID + "cbs_body_index_show", false) && !isVisitor) {
            ivBodyIndexGuide.setVisibility(View.VISIBLE);
            SharedPref.getInstance(getContext()).putBoolean(ConfigUtil.CURRENT_DEVICE_ID + "cbs_body_index_show", true);
        }
        tableEntities.clear();
        MailPoint.savePageData(2, "Btn_Controll_Measure", "", Global.productModel, System.currentTimeMillis(), 0);
        // Upload rules: a selected user with auto recording uploads under that id, going through
        // the deviation confirm when flagged. Without auto recording, or without a user, the
        // reading is uploaded with an empty id.
        if (!TextUtils.isEmpty(ibsBodyFatUserId)) {
            if (getP().automaticRecording) {
                if (isShowDeviationDialog) {
                    setShowDeviationDialog();
                } else {
                    requestUpData(ibsBodyFatUserId);
                }
            } else {
                requestUpData("");
            }
        } else {
            requestUpData("");
        }
        setIsRecordVeiw(true, 0);
        // With body data the tiles take the bias fields in iconImage order. The BMI tile also
        // updates userBMI before the ring is drawn below.
        if (csBiasV235Resp != null) {
            for (int i = 0; i < iconImage.length; i++) {
                IbsTableEntity tableEntity = new IbsTableEntity();
                tableEntity.iconImage = iconImage[i];
                tableEntity.titleName = topItemName[i];
                tableEntity.age = IbsUtils.getIbsAge(popDateOfBirth);
                tableEntity.sex = popUserSex.equals(getString(R.string.ibs_sex_man)) ? 1 : 0;
                tableEntity.height = Integer.valueOf(popUserHeight);
                tableEntity.weight = userWeightVaule;
                tableEntity.ma = csBiasV235Resp.MA;
                switch (i) {
                    case 0:
                        tableEntity.bodyVaule = String.valueOf(csBiasV235Resp.SBC);
                        break;
                    case 1:
                        tableEntity.bodyVaule = String.valueOf(userWeightVaule);
                        break;
                    case 2:
                        tableEntity.bodyVaule = String.valueOf(csBiasV235Resp.BMI);
                        userBMI = (float) csBiasV235Resp.BMI;
                        break;
                    case 3:
                        tableEntity.bodyVaule = String.valueOf(csBiasV235Resp.BFP);
                        break;
                    case 4:
                        tableEntity.bodyVaule = String.valueOf(csBiasV235Resp.BWP);
                        break;
                    case 5:
                        tableEntity.bodyVaule = String.valueOf(csBiasV235Resp.BMR);
                        break;
                    case 6:
                        tableEntity.bodyVaule = String.valueOf(csBiasV235Resp.VFR);
                        break;
                    case 7:
                        tableEntity.bodyVaule = String.valueOf(csBiasV235Resp.SLM);
                        break;
                    case 8:
                        tableEntity.bodyVaule = String.valueOf(csBiasV235Resp.BMC);
                        break;
                    case 9:
                        tableEntity.bodyVaule = String.valueOf(csBiasV235Resp.PP);
                        break;
                }
                tableEntities.add(tableEntity);
            }
            updateBodyFatAndAgeValue(csBiasV235Resp.BFP, csBiasV235Resp.MA, false);
            setOvelProgressView(userWeightVaule, userBMI);
            initHintMessage(2, csBiasV235Resp);
            initTargetWeightView(userWeightVaule, targetWeightVaule);
            recyclerTableAdapter.setCsBiasV235Resp(csBiasV235Resp, ibsBodyFatUserId);
            recyclerTableAdapter.setData(tableEntities);
        } else {
            //无体脂数据时只显示体重和BMI
            IBSHistoricalEntitiy.DataBean.ListBean listBean = new IBSHistoricalEntitiy.DataBean.ListBean();
            // listBean gives the adapter a dated weight-and-BMI record for the current reading.
            // Tiles other than 1 and 2 show 0.
            listBean.createdDate = System.currentTimeMillis();
            listBean.weight = userWeightVaule;
            listBean.bodyMassIndex = Float.valueOf(IbsUtils.getBMI(userWeightVaule, Float.valueOf(popUserHeight)));
            for (int i = 0; i < iconImage.length; i++) {
                IbsTableEntity tableEntity = new IbsTableEntity();
                tableEntity.iconImage = iconImage[i];
                tableEntity.titleName = topItemName[i];
                tableEntity.age = IbsUtils.getIbsAge(popDateOfBirth);
                tableEntity.sex = popUserSex.equals(getString(R.string.ibs_sex_man)) ? 1 : 0;
                tableEntity.height = Integer.valueOf(popUserHeight);
                tableEntity.weight = userWeightVaule;
                switch (i) {
                    case 1:
                        tableEntity.bodyVaule = String.valueOf(userWeightVaule);
                        break;
                    case 2:
                        tableEntity.bodyVaule = IbsUtils.getBMI(userWeightVaule, Float.valueOf(popUserHeight));
                        userBMI = Float.valueOf(IbsUtils.getBMI(userWeightVaule, Float.valueOf(popUserHeight)));
                        break;
                    default:
                        tableEntity.bodyVaule = String.valueOf(0);
                        break;
                }
                tableEntities.add(tableEntity);
            }
            updateBodyFatAndAgeValue(0.0, 0, true);
            setOvelProgressView(userWeightVaule, userBMI);
            initHintMessage(1, null);
            initTargetWeightView(userWeightVaule, targetWeightVaule);
            recyclerTableAdapter.setCurrentMeasureBean(listBean, ibsBodyFatUserId);
            recyclerTableAdapter.setData(tableEntities);
        }

    }

    /**
     * Fills the tiles from a stored record and assembles a CSBiasDataV235 from the same fields, so
     * initHintMessage treats stored and live readings alike. userWeightVaule takes the record's
     * weight, making it the baseline of the next deviation check. A record with 0 body fat shows
     * the weight-only hint.
     */
    private void initTableUI(IbsControlResult.DataBean.IotIbs100MeasureEntityListBean bodyDataBean) {
        if (tableEntities != null) {
            tableEntities.clear();
        }
        CSBiasAPI.CSBiasDataV235 csBiasData = new CSBiasAPI.CSBiasDataV235();
        csBiasData.MA = (int) bodyDataBean.metabolicAge;
        if (bodyDataBean != null) {
            for (int i = 0; i < iconImage.length; i++) {
                IbsTableEntity tableEntity = new IbsTableEntity();
                tableEntity.iconImage = iconImage[i];
                tableEntity.titleName = topItemName[i];
                tableEntity.age = IbsUtils.getIbsAge(popDateOfBirth);
                tableEntity.sex = popUserSex.equals(getString(R.string.ibs_sex_man)) ? 1 : 0;
                tableEntity.height = Integer.valueOf(popUserHeight);
                tableEntity.weight = bodyDataBean.weight;
                tableEntity.ma = (int) bodyDataBean.metabolicAge;
                switch (i) {
                    case 0:
                        tableEntity.bodyVaule = String.valueOf(bodyDataBean.grade);
                        csBiasData.SBC = (int) bodyDataBean.grade;
                        break;
                    case 1:
                        tableEntity.bodyVaule = String.valueOf(bodyDataBean.weight);
                        csBiasData.SBW = bodyDataBean.weight;
                        break;
                    case 2:
                        tableEntity.bodyVaule = String.valueOf(bodyDataBean.bodyMassIndex);
                        userBMI = (float) bodyDataBean.bodyMassIndex;
                        csBiasData.BMI = bodyDataBean.bodyMassIndex;
                        break;
                    case 3:
                        tableEntity.bodyVaule = String.valueOf(bodyDataBean.bodyFatPercentage);
                        csBiasData.BFP = bodyDataBean.bodyFatPercentage;
                        break;
                    case 4:
                        tableEntity.bodyVaule = String.valueOf(bodyDataBean.bodyWaterRate);
                        csBiasData.BWP = bodyDataBean.bodyWaterRate;
                        break;
                    case 5:
                        tableEntity.bodyVaule = String.valueOf(bodyDataBean.basalMetabolism);
                        csBiasData.BMR = bodyDataBean.basalMetabolism;
                        break;
                    case 6:
                        tableEntity.bodyVaule = String.valueOf(bodyDataBean.visceralFatGrade);
                        csBiasData.VFR = bodyDataBean.visceralFatGrade;
                        break;
                    case 7:
                        tableEntity.bodyVaule = String.valueOf(bodyDataBean.muscleMass);
                        csBiasData.SLM = bodyDataBean.muscleMass;
                        break;
                    case 8:
                        tableEntity.bodyVaule = String.valueOf(bodyDataBean.boneSaltContent);
                        csBiasData.BMC = bodyDataBean.boneSaltContent;
                        break;
                    case 9:
                        tableEntity.bodyVaule = String.valueOf(bodyDataBean.protein);
                        csBiasData.PP = bodyDataBean.protein;
                        break;
                }
                tableEntities.add(tableEntity);
            }
            updateBodyFatAndAgeValue(bodyDataBean.bodyFatPercentage, (int) bodyDataBean.metabolicAge, false);
            userWeightVaule = bodyDataBean.weight;
            setOvelProgressView(bodyDataBean.weight, userBMI);
            initHintMessage(bodyDataBean.bodyFatPercentage == 0 ? 1 : 2, csBiasData);
            initTargetWeightView(bodyDataBean.weight, targetWeightVaule);
            recyclerTableAdapter.setMeasureId_BodyFatUserId(bodyDataBean.measureId, bodyDataBean.bodyFatUserId);
            recyclerTableAdapter.setData(tableEntities);
        }
    }

    /**
     * 历史记录数据
     */
    private void initHistoryRecyclerView() {
        if (getActivity() == null) {
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter holds historicalEntitiys itself, so later in-place refills only need setData
        // to redraw.
        recyclerAdapter = new IBSThreeHistoricalAdapter(getActivity(), false, "cbs30");
        recyclerView.setAdapter(recyclerAdapter);
        if (historicalEntitiys != null) {
            recyclerAdapter.setData(historicalEntitiys);
        }
    }

    /**
     * 显示 数据
     *
     * @param iotBis30MeasureRecordRVs
     */
    public void refreshContentView(IbsControlResult.DataBean iotBis30MeasureRecordRVs) {
        // Applies a history response. It stores the user id for the next start, replaces the
        // history only when the response carries a list, and wires the history and
        // profile-completion buttons. With records it shows the value frame and fills the table
        // from the first one; without records it resets to the empty state. The target weight is
        // taken from the response last.
        SharedPref.getInstance(getActivity()).putString("cbs_bodyfatuserid", iotBis30MeasureRecordRVs.bodyFatUserId);
        if (this.historicalEntitiys != null && iotBis30MeasureRecordRVs.iotCbs30MeasureEntityList != null) {
            this.historicalEntitiys.clear();
            this.historicalEntitiys.addAll(iotBis30MeasureRecordRVs.iotCbs30MeasureEntityList);
            if (this.historicalEntitiys.size() > 0) {
                tvNoData.setVisibility(View.GONE);
            }
        }
        if (recyclerAdapter != null) {
            recyclerAdapter.setData(this.historicalEntitiys);
            recyclerAdapter.setUserInfo(iotBis30MeasureRecordRVs.nickname, iotBis30MeasureRecordRVs.photo);
        }
        ivHistroy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckDoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if (historicalEntitiys.size() > 0) {
                    if (getActivity() == null) {
                        return;
                    }
                    MailPoint.savePageData(2, "Btn_Controll_Trend", "", Global.productModel, System.currentTimeMillis(), 0);
                    Router.newIntent(getActivity())
                            .to(IbsHistroyAc.class)
                            .putString("API_KEY", getP().API_KEY)
                            .putString("ibsBodyFatUserId", ibsBodyFatUserId)
                            .putFloat("targetWeightVaule", targetWeightVaule)
                            .putString("userName", popUserNickname)
                            .putString("userImage", popUserPhoto)
                            .launch();
                } else {
                    showTs(getString(R.string.default_no_more_records));
                }
            }
        });
        if (llPerfectLowView != null) {
            // A completeness of 79 shows the prompt; 80 hides it.
            llPerfectLowView.setVisibility(iotBis30MeasureRecordRVs.completeness < 80 ? View.VISIBLE : View.GONE);
            llPerfectLowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.newIntent(getActivity()).to(IbsDataPerfectionAc.class)
                            .putString("API_KEY", "cbs30")
                            .putString("ibsBodyFatUserId", ibsBodyFatUserId)
                            .putSerializable("itemEntity", iotBis30MeasureRecordRVs.iotCbs30UserCensusEntity)
                            .launch();
                }
            });
        }
        if (iotBis30MeasureRecordRVs.iotCbs30MeasureAvgRVo != null && recyclerTableAdapter != null) {
            recyclerTableAdapter.setHistoryAvgEntity(iotBis30MeasureRecordRVs.iotCbs30MeasureAvgRVo);
        }
        if (this.historicalEntitiys.size() > 0) {
            initConnectionState(2);
            initMeasurementCount(String.valueOf(iotBis30MeasureRecordRVs.continuousMeasure));
            initTableUI(this.historicalEntitiys.get(0));
        } else {
            updateControlDataUiEmpty();
        }
        targetWeightVaule = iotBis30MeasureRecordRVs.targetWeight;
    }

    /**
     * 没有历史记录 初始化界面
     */
    private void updateControlDataUiEmpty() {
        // Rebuilds the zeroed table through intRecyclerTableView, stops the spinner, shows the
        // no-data hint and greys the record button.
        intRecyclerTableView();
        initConnectionState(0);
        initHintMessage(0, null);
        initTargetWeightView(userWeightVaule, targetWeightVaule);
        setIsRecordVeiw(false, 0);
    }

    private void initMeasurementCount(String continuousMeasure) {
        // continuousMeasure must be a decimal integer string. "7" puts 7 of 10 into the text and
        // sets the bar progress to 7. Only pbMeasurement is checked for null.
        if (pbMeasurement != null) {
            tvMeasurementCount.setText(String.format(getString(R.string.cbs30_continuous_measurement), continuousMeasure, "10"));
            pbMeasurement.setProgress(Integer.parseInt(continuousMeasure));
        }
    }

    /**
     * 初始化 提示问题
     *
     * @param flag
     */
    private void initHintMessage(int flag, CSBiasAPI.CSBiasDataV235 csBiasData) {
        // Flag 0 shows the waiting text and flag 1 the weight-only text, both hiding the marquee.
        // Flag 2 with body data shows the marquee of hints from IbsUtils.getHintMessage and the
        // score icon. It keeps the score in currBodyScore for the hint dialog. Flag 2 without data
        // changes nothing.
        if (tvHintMesageText == null || ivHintMesasgeImage == null || xMarqueeView == null) {
            return;
        }
        if (flag == 0) {  //无数据
            tvHintMesageText.setText(getString(R.string.ibs_measuring_1));
            tvHintMesageText.setVisibility(View.VISIBLE);
            xMarqueeView.setVisibility(View.GONE);
            ivHintMesasgeImage.setImageResource(R.mipmap.zhuye_icon_zhengchang);
        } else if (flag == 1) {  //为空
            tvHintMesageText.setText(getString(R.string.ibs_measuring_2));
            tvHintMesageText.setVisibility(View.VISIBLE);
            xMarqueeView.setVisibility(View.GONE);
            ivHintMesasgeImage.setImageResource(R.mipmap.zhuye_icon_zhengchang);
        } else if (flag == 2) {
            if (csBiasData != null) {
                tvHintMesageText.setVisibility(View.GONE);
                xMarqueeView.setVisibility(View.VISIBLE);
                currBodyScore = csBiasData.SBC;
                ivHintMesasgeImage.setImageResource(IbsUtils.getBodyScoreResource(currBodyScore));
                List<TypeModel> hints = IbsUtils.getHintMessage(csBiasData, popUserSex.equals(getString(R.string.ibs_sex_man)) ? 1 : 0, IbsUtils.getIbsAge(popDateOfBirth), Integer.valueOf(popUserHeight),
                        userWeightVaule, mTips);
                if (marqueeViewAdapter != null) {
                    marqueeViewAdapter.setData(hints);
                }
            }
        }
    }

    /**
     * Score of the last full reading; it picks the icon in the body-score dialog.
     */
    private int currBodyScore = 0;

    /**
     * 初始化并设置marqueeViewAdapter  默认显示 提示信息
     */
    private void initXMarqueeView() {
        // Starts with a single "--" item of type 0, so the marquee has something to flip before
        // any reading. A tap joins every hint into one text: type 0 as is, types 1 and 2 through
        // the low and high templates, each followed by a blank line. The last two characters are
        // cut, so hints A and B of type 0 give "A\n\nB".
        List<TypeModel> typeos = new ArrayList<>();
        typeos.clear();
        TypeModel typeModel = new TypeModel();
        typeModel.setName("--");
        typeModel.setType(0);
        typeos.add(typeModel);
        marqueeViewAdapter = new MarqueeViewAdapter(typeos, getActivity());
        xMarqueeView.setAdapter(marqueeViewAdapter);
        marqueeViewAdapter.setCallBack(new MarqueeViewAdapter.onCallBack() {
            @Override
            public void onClickItem(int postion) {
                if (marqueeViewAdapter.getData().size() > 0) {
                    StringBuffer buffer = new StringBuffer();
                    for (TypeModel typeModel : marqueeViewAdapter.getData()) {
                        if (typeModel.getType() == 0) {
                            buffer.append(typeModel.getName());
                            buffer.append("\n\n");
                        } else if (typeModel.getType() == 1) {
                            buffer.append(String.format(getString(R.string.ibs_control_body_low), typeModel.getName()));
                            buffer.append("\n\n");
                        } else if (typeModel.getType() == 2) {
                            buffer.append(String.format(getString(R.string.ibs_control_body_high), typeModel.getName()));
                            buffer.append("\n\n");
                        }
                    }
                    showBodyScoreDialog(buffer.toString().substring(0, buffer.toString().length() - 2), IbsUtils.getBodyScoreResource(currBodyScore));
                }
            }
        });
    }

    /**
     * RegularUtil maps each position of the low and high title words in the message to that word,
     * and each occurrence is coloured. The dialog is 80% of the real screen width and closes on an
     * outside tap or the known button.
     */
    private void showBodyScoreDialog(String msg, int res) {
        AdvertisingView.Builder builder = new AdvertisingView.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.ibs_control_body_score_layout, null);
        ImageView img = (ImageView) view.findViewById(R.id.img);
        TextView name = (TextView) view.findViewById(R.id.name);
        img.setImageResource(res);
        name.setMovementMethod(ScrollingMovementMethod.getInstance());
        Spannable spannable = new SpannableString(msg);
        Map<Integer, String> bodys = RegularUtil.getStringToPosition(msg, getString(R.string.ibs_control_body_low_title)
                , getString(R.string.ibs_control_body_high_title));
        for (Map.Entry<Integer, String> entry : bodys.entrySet()) {
            if (entry.getValue().equals(getString(R.string.ibs_control_body_high_title))) {
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FB9152")), entry.getKey()
                        , entry.getKey() + entry.getValue().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if (entry.getValue().equals(getString(R.string.ibs_control_body_low_title))) {
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#77AEEE")), entry.getKey()
                        , entry.getKey() + entry.getValue().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        name.setText(spannable);
        mBodyDialog = builder.setContentView(view)
                //设置点击外部取消
                .setCancelOnTouch(true)
                .setWidth((int) (point.x * 0.8))
                .setStyle(R.style.myDialog)
                .setGravity(Gravity.CENTER)
                .addViewClick(R.id.known, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBodyDialog.dismiss();
                    }
                }).build();
        if (!mBodyDialog.isShowing()) {
            mBodyDialog.show();
        }
    }

    /**
     * 初始化 目标体重进度条
     *
     * @param weightValue
     */
    public void initTargetWeightView(float weightValue, float targetWeight) {
        String kgLb = SharedPref.getInstance(getActivity()).getString("kg_lb", "KG");
        if (tvTargetWeight == null) {
            return;
        }
        if (progressBarView == null) {
            return;
        }
        // With both weights positive, progress is 40 and the text names the gap: weight 65 and
        // target 60 give a diff of -5, shown as 5 to lose. Equal weights show the reached text at
        // 100. With no weight but a target, the target is shown at 0; with no target, the
        // set-target prompt appears. In lb mode each number goes through IbsUtils.getLbWeight.
        if (weightValue > 0 && targetWeight > 0) {
            float diffValue = targetWeight - weightValue;
            if (diffValue > 0) {
                progressBarView.setProgress(40);
                if (kgLb.equals("KG")) {
                    tvTargetWeight.setText(Html.fromHtml(getString(R.string.ibs_target_add_weight, df1.format(diffValue))));
                } else {
                    tvTargetWeight.setText(Html.fromHtml(getString(R.string.ibs_target_add_weight_, IbsUtils.getLbWeight(diffValue))));
                }
            } else if (diffValue == 0) {
                tvTargetWeight.setText(getString(R.string.ibs_measuring_result));
                progressBarView.setProgress(100);
            } else {
                float diffValue1 = diffValue * -1;
                progressBarView.setProgress(40);
                if (kgLb.equals("KG")) {
                    tvTargetWeight.setText(Html.fromHtml(getString(R.string.ibs_target_reduce_weight, df1.format(diffValue1))));
                } else {
                    tvTargetWeight.setText(Html.fromHtml(getString(R.string.ibs_target_reduce_weight_, IbsUtils.getLbWeight(diffValue1))));
                }
            }
        } else if (weightValue <= 0 && targetWeight > 0) {
            progressBarView.setProgress(0);
            if (kgLb.equals("KG")) {
                tvTargetWeight.setText(Html.fromHtml(getString(R.string.ibs_target_weight_hint, df1.format(targetWeight))));
            } else {
                tvTargetWeight.setText(Html.fromHtml(getString(R.string.ibs_target_weight_hint_, IbsUtils.getLbWeight(targetWeight))));
            }
        } else {
            progressBarView.setProgress(0);
            tvTargetWeight.setText(getString(R.string.ibs_setting_body));
        }
    }

    /**
     * Builds the profile popup for a mode. Mode 0 is a new account with the top hint, 1 is edit, 2
     * and 4 are add, and 3 is visitor, without avatar and nickname. A request while a popup is
     * showing is dropped. The form views are kept in fields because updataUserInfo reads them on
     * submit. In modes 0 and 4, dismissing without a successful add finishes the activity.
     */
    public void showUserInfoShowPopwindow(int statue, boolean outsideTouchable, IbsUserInfoEntity.DataBean datas) {
        if (getActivity() == null) {
            return;
        }
        if (userInfoPopupView != null && userInfoPopupView.isShowing()) {
            return;
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.user_popup_view, null);
        LinearLayout ll_nickname = (LinearLayout) view.findViewById(R.id.ll_nickname);
        LinearLayout ll_birthday = (LinearLayout) view.findViewById(R.id.ll_birthday);
        LinearLayout ll_height = (LinearLayout) view.findViewById(R.id.ll_height);
        LinearLayout ll_sex = (LinearLayout) view.findViewById(R.id.ll_sex);
        TextView tv_add_top_hint = (TextView) view.findViewById(R.id.tv_add_top_hint);
        ivUserPop = (ImageView) view.findViewById(R.id.iv_user);
        etNickname = (EditText) view.findViewById(R.id.et_nickname);
        tvBirthday = (TextView) view.findViewById(R.id.tv_birthday);
        tvHeight = (TextView) view.findViewById(R.id.tv_height);
        tvSex = (TextView) view.findViewById(R.id.tv_sex);
        tvCommint = (TextView) view.findViewById(R.id.tv_commint);
        if (statue == 0) {
            //系统无用户，新增用户：显示上方提醒、头像和昵称
            tv_add_top_hint.setVisibility(View.VISIBLE);
            ivUserPop.setVisibility(View.VISIBLE);
            ll_nickname.setVisibility(View.VISIBLE);
        } else if (statue == 1) {
            //更新用户，隐藏上方提醒
            tv_add_top_hint.setVisibility(View.GONE);
            ll_nickname.setVisibility(View.VISIBLE);
            ivUserPop.setVisibility(View.VISIBLE);
        } else if (statue == 2) {
            //插入用户，隐藏上方提醒
            tv_add_top_hint.setVisibility(View.GONE);
            ll_nickname.setVisibility(View.VISIBLE);
            ivUserPop.setVisibility(View.VISIBLE);
        } else if (statue == 3) {
            //游客，隐藏头像和昵称
            tv_add_top_hint.setVisibility(View.GONE);
            ll_nickname.setVisibility(View.GONE);
            ivUserPop.setVisibility(View.GONE);
        } else if (statue == 4) {
            tv_add_top_hint.setVisibility(View.GONE);
            ll_nickname.setVisibility(View.VISIBLE);
            ivUserPop.setVisibility(View.VISIBLE);
        }
        // Editing pre-fills from the entry and keeps its server photo. Both avatar fields are
        // reset first, so an earlier pick is not reused.
        if (datas != null) {
            popUserHeadPortraitUrl = datas.photo;
            popUserHeadPortraitPath = "";
            ImageUtil.loadCircleImage(getActivity(), datas.photo, R.mipmap.en_home_pager_no_sign_up_header, R.mipmap.en_home_pager_no_sign_up_header, ivUserPop);
            etNickname.setText(datas.nickname);
            tvBirthday.setText(TextUtils.isEmpty(datas.birthday) ? "" : datas.birthday);
            tvHeight.setText(TextUtils.isEmpty(datas.height) ? "" : datas.height);
            if (!TextUtils.isEmpty(datas.gender)) {
                tvSex.setText(getString(datas.gender.equals("male") ? R.string.edit_personal_sex_male : R.string.edit_personal_sex_female));
            } else {
                tvSex.setText("");
            }
        } else {
            popUserHeadPortraitUrl = "";
            popUserHeadPortraitPath = "";
            ImageUtil.loadNativeImage(context, R.mipmap.en_home_pager_no_sign_up_header, ivUserPop);
            etNickname.setText("");
            tvBirthday.setText("");
            tvHeight.setText("");
            tvSex.setText("");
        }
        CommonPopupWindow.measureWidthAndHeight(view);
        userInfoPopupView = new CommonPopupWindow.Builder(getActivity())
                .setView(view)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.AnimUp)
                .setOutsideTouchable(outsideTouchable)
                .create();

        userInfoPopupView.setFocusable(true);
        userInfoPopupView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (statue == 0 || statue == 4) { //当前界面新增用户并且新增用户失败并且返回按钮 finish()
                    if (!isNewAddSuccess) {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                }
            }
        });
        if (!userInfoPopupView.isShowing()) {
            userInfoPopupView.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        }
        tvCommint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updataUserInfo(statue, datas != null ? datas.bodyFatUserId : "");
            }
        });

        ivUserPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectAvatar();
            }
        });
        ll_birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectBirth();
            }
        });
        ll_height.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHeightDialog();
            }
        });

        ll_sex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectSexDialog();
            }
        });
    }

    /**
     * 关闭用户信息弹窗，并按类型刷新用户列表或切换到游客模式
     */
    public void dismissUserInfoPopupView(int keyValue, String ibsBodyFatUserId) {
        // isVisitor is cleared first, so only key 3 ends in visitor mode. Keys 0, 1 and 2 set
        // isNewAddSuccess before dismiss() runs the listener, so the activity is not finished. Key
        // 0 reloads the list in mode 0, and keys 1 and 2 reload it in mode 3 for the given id.
        // Other keys only close the popup.
        isVisitor = false;
        if (keyValue == 0) {
            isNewAddSuccess = true;
            getP().requsetUserList(0, "");
        } else if (keyValue == 1 || keyValue == 2) {
            isNewAddSuccess = true;
            getP().requsetUserList(3, ibsBodyFatUserId);
        } else if (keyValue == 3) {  //游客
            isVisitor = true;
            if (recyclerTableAdapter != null) {
                recyclerTableAdapter.setIsVisitor(isVisitor);
            }
            isVisitorShowView();
        }
        if (userInfoPopupView != null) {
            userInfoPopupView.dismiss();
        }
    }

    /**
     * 用户选择Popuwindow
     */
    public void showUserSelectePoppuwindow(List<IbsUserInfoEntity.DataBean> userInfoEntities) {
        if (getActivity() == null) {
            return;
        }
        if (userInfoEntities == null || userInfoEntities.size() <= 0) {
            showTs(getString(R.string.default_no_usr_info));
            return;
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.user_selecte_popupview, null);
        userSelecteRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_user_selecte);
        LinearLayout ll_add_user = (LinearLayout) view.findViewById(R.id.ll_add_user);
        LinearLayout ll_add_Visitor = (LinearLayout) view.findViewById(R.id.ll_add_Visitor);
        userSelecteRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        userInfoAdapter = new IbsUserInfoAdapter(getActivity());
        userSelecteRecyclerView.setAdapter(userInfoAdapter);
        userInfoAdapter.setData(userInfoEntities);
        userInfoAdapter.setItemOnClickListener(new IbsUserInfoAdapter.OnClickListener() {
            @Override
            public void edit(IbsUserInfoEntity.DataBean datas) {
                //edit
                if (userSelectePopupView != null) {
                    userSelectePopupView.dismiss();
                }
                showUserInfoShowPopwindow(1, true, datas);
            }

            @Override
            public void delete(IbsUserInfoEntity.DataBean datas) {
                //delete
                DialogUtil.showDefaultDialog(context, getString(R.string.default_sure_del_usr), getString(R.string.default_ok), getString(R.string.default_cancel), 8, 2, true, -1, -1, new DialogUtil.OnDefaultDialogListener() {
                    @Override
                    public void onSure() {
                        if (userSelectePopupView != null) {
                            userSelectePopupView.dismiss();
                        }
                        getP().requsetDeleteUser(datas.bodyFatUserId);
                    }
                });
            }

            @Override
            public void onClickItem(IbsUserInfoEntity.DataBean userDetailInfo) {
                //item点击
                if (userDetailInfo != null) {
                    // Choosing the current user just closes the list. Another user resets
                    // userWeightVaule to 0, so the next reading skips the deviation check. The new
                    // profile is copied in, the tiles on screen are redrawn, and that user's home
                    // data is requested.
                    if (ibsBodyFatUserId.equals(userDetailInfo.bodyFatUserId)) {
                        if (userSelectePopupView != null) {
                            userSelectePopupView.dismiss();
                        }
                        return;
                    }
                    userWeightVaule = 0;
                    ibsBodyFatUserId = userDetailInfo.bodyFatUserId;
                    popUserNickname = userDetailInfo.nickname;
                    popUserPhoto = userDetailInfo.photo;
                    popDateOfBirth = userDetailInfo.birthday;
                    popUserHeight = userDetailInfo.height;
                    targetWeightVaule = userDetailInfo.targetWeight;
                    popUserSex = getString(userDetailInfo.gender.equals("male") ? R.string.ibs_sex_man : R.string.ibs_sex_woman);
                    popUserHeadPortraitUrl = userDetailInfo.photo;
                    isVisitor = false;
                    isVisitorShowView();
                    if (recyclerTableAdapter != null) {
                        recyclerTableAdapter.setIsVisitor(isVisitor);
                        recyclerTableAdapter.setCsBiasV235Resp(csBiasV235Resp, ibsBodyFatUserId);
                        recyclerTableAdapter.setData(tableEntities);
                    }
                    if (ivUser != null) {
                        ImageUtil.loadCircleImage(getActivity(), popUserHeadPortraitUrl, R.mipmap.en_home_pager_no_sign_up_header, R.mipmap.en_home_pager_no_sign_up_header, ivUser);
                    }
                    if (tvUserName != null) {
                        tvUserName.setText(userDetailInfo.nickname);
                    }
                    if (userSelectePopupView != null) {
                        userSelectePopupView.dismiss();
                    }
                    if (recyclerTableAdapter != null) {
                        recyclerTableAdapter.setData(tableEntities);
                    }
                    getP().requsetHomeUserInfo(ibsBodyFatUserId);
                }
            }
        });

        ll_add_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userSelectePopupView != null) {
                    userSelectePopupView.dismiss();
                }
                showUserInfoShowPopwindow(2, true, null);
            }
        });
        ll_add_Visitor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userSelectePopupView != null) {
                    userSelectePopupView.dismiss();
                }
                dismissUserInfoPopupView(3, "");
            }
        });
        CommonPopupWindow.measureWidthAndHeight(view);
        userSelectePopupView = new CommonPopupWindow.Builder(getActivity())
                .setView(view)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.AnimDown)
                .setOutsideTouchable(true)
                .create();
        if (!userSelectePopupView.isShowing()) {
            // Drops down under viewTop and closes on an outside tap.
            userSelectePopupView.showAsDropDown(viewTop);
        }
    }

    /**
     * 选择时间 dialog
     */
    private void showSelectBirth() {
        // Today's date in yyyy-MM-dd is passed to the picker. Only callbacks with code 4 write
        // into the birthday field, and the English picker shows month names from getMonthData.
        String newTime = DateUtils.getFormatTimeFromTimestamp(System.currentTimeMillis(), "yyyy-MM-dd");
        if (isEnglish) {
            DialogUtil.selectYearMonthDayDialogEnglish(context, newTime, 4, getMonthData(), new OnInputDialogClickListener() {
                @Override
                public void onCustomerListener(String time, int code) {
                    if (code == 4) {
                        if (tvBirthday != null) {
                            tvBirthday.setText(time);
                        }
                    }
                }
            });
        } else {
            DialogUtil.selectYearMonthDayDialog(getActivity(), newTime, 4, new OnInputDialogClickListener() {
                @Override
                public void onCustomerListener(String time, int code) {
                    if (code == 4) {
                        if (tvBirthday != null) {
                            tvBirthday.setText(time);
                        }
                    }
                }
            });
        }
    }

    @BindArray(R.array.MonthEnglishName)
    public String[] mMonthArrays;

    /**
     * Pairs each month name with a two-digit number: index 0 gives "01", index 8 "09" and index 9
     * "10".
     */
    private List<MonthModel> getMonthData() {
        List<MonthModel> monthModels = new ArrayList<>();
        for (int i = 0; i < mMonthArrays.length; i++) {
            MonthModel month = new MonthModel();
            month.setName(mMonthArrays[i]);
            month.setPosition((i < 9 ? "0" : "") + (i + 1));
            monthModels.add(month);
        }
        return monthModels;
    }

    /**
     * 选择身高 dialog
     */
    private void showHeightDialog() {
        // Heights run from 100 to 199 cm, 100 items, and "150" sits at index 50, which setDefault
        // selects. Confirming without turning the wheel writes 150. endSelect replaces it with the
        // item at the index where the wheel stopped.
        heightItems.clear();
        for (int i = 0; i < 100; i++) {
            heightItems.add(i + 100 + "");
        }
        //默认位置150
        for (String item : heightItems) {
            // The selection is set to 150 as soon as the dialog opens, matching the wheel's
            // default position.
            if (item.equals("150")) {
                selectedHeight = "150";
            }
        }
        selectHeightDialog = new Dialog(getActivity(), R.style.myDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.ibs_height_dialog_item, null);
        selectHeightDialog.setContentView(view);
        selectHeightDialog.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectHeightDialog != null) {
                    selectHeightDialog.dismiss();
                    if (tvHeight != null) {
                        // An empty selection would fall back to the first item, "100".
                        tvHeight.setText(!TextUtils.isEmpty(selectedHeight) ? selectedHeight : heightItems.get(0));
                    }
                }
            }
        });
        WheelView wheelView = (WheelView) selectHeightDialog.findViewById(R.id.wheel_height);
        wheelView.setData(getHeightUnit(heightItems));
        for (int i = 0; i < heightItems.size(); i++) {
            if (heightItems.get(i).equals("150")) {
                wheelView.setDefault(i);
            }
        }
        wheelView.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String Object) {
                selectedHeight = heightItems.get(id);
            }

            @Override
            public void selecting(int id, String text) {

            }
        });
        setWindowStyle(selectHeightDialog.getWindow(), view);
        selectHeightDialog.setCanceledOnTouchOutside(true);
        if (!selectHeightDialog.isShowing()) {
            selectHeightDialog.show();
        }
    }

    private Dialog selectHeightDialog;
    /**
     * Last wheel height, reset to "150" each time the height dialog opens.
     */
    private String selectedHeight;

    /**
     * Display text only: "150" becomes "150cm", while the stored selection stays without a unit.
     */
    private List<String> getHeightUnit(List<String> ibsControlHeights) {
        List<String> mlist = new ArrayList<>();
        for (String value : ibsControlHeights) {
            mlist.add(value + "cm");
        }
        return mlist;
    }

    /**
     * Wheel selection for the target weight, in the unit shown. It is converted to kilograms on
     * confirm in lb mode.
     */
    private float popUserTargetWeight;
    private Dialog selectWeightDialog;

    /**
     * 选择目标体重 dialog
     */
    private void showWeightDialog() {
        // Builds 101 targets from 40.0 to 90.0 kg in 0.5 steps, since star is raised before each
        // add: 39.5 + 0.5 = 40.0 first, 39.5 + 101 × 0.5 = 90.0 last. In lb mode each value
        // becomes IbsUtils.getLbWeight of it. The confirm sends the target in kilograms together
        // with the current weight.
        String kgLb = SharedPref.getInstance(getActivity()).getString("kg_lb", "KG");
        weightItems.clear();
        float star = 39.5f;
        for (int i = 0; i < 101; i++) {
            star = star + 0.5f;
            if (kgLb.equals("KG")) {
                weightItems.add(star);
            } else {
                weightItems.add(Float.valueOf(IbsUtils.getLbWeight(star)));
            }
        }
        selectWeightDialog = new Dialog(getActivity(), R.style.myDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.ibs_height_dialog_item, null);
        selectWeightDialog.setContentView(view);
        selectWeightDialog.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectWeightDialog != null) {
                    selectWeightDialog.dismiss();
                    // equalsIgnoreCase accepts the stored "LB". The wheel value is converted back
                    // so kilograms are sent.
                    if (kgLb.equalsIgnoreCase("lb")) {
                        popUserTargetWeight = IbsUtils.getKgWeight(popUserTargetWeight);//传kg
                    }
                    getP().editUserTargetWeight(ibsBodyFatUserId, popUserNickname, popUserHeight, popUserSex, popDateOfBirth, popUserHeadPortraitUrl, popUserTargetWeight, userWeightVaule);
                }
            }
        });
        WheelView wheelView = (WheelView) selectWeightDialog.findViewById(R.id.wheel_height);
        wheelView.setData(getTargetWeightUnit(weightItems, kgLb));
        // The wheel opens on the current target if it is in the list, else on the middle item; in
        // kg that is index 50, 65.0. popUserTargetWeight is set to that item, so confirming
        // without scrolling sends what is shown.
        wheelView.setDefault(getIndex(popUserTargetWeight));
        popUserTargetWeight = weightItems.get(getIndex(popUserTargetWeight));
        wheelView.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                popUserTargetWeight = weightItems.get(id);
            }

            @Override
            public void selecting(int id, String text) {
            }
        });
        setWindowStyle(selectWeightDialog.getWindow(), view);
        selectWeightDialog.setCanceledOnTouchOutside(true);
        if (!selectWeightDialog.isShowing()) {
            selectWeightDialog.show();
        }
    }

    /**
     * Appends the unit to Float.toString, so 65 shows as "65.0kg".
     */
    private List<String> getTargetWeightUnit(List<Float> ibsControlHeights, String kgLb) {
        List<String> mList = new ArrayList<>();
        for (Float value : ibsControlHeights) {
            if (kgLb.equals("KG")) {
                mList.add(value + "kg");
            } else {
                mList.add(value + "lb");
            }
        }
        return mList;
    }

    /**
     * Compares floats exactly against the wheel values. 0.5 steps are exact in binary, so kilogram
     * values taken from this list match again. No match returns the middle index, 50 for 101
     * items.
     */
    private int getIndex(float popUserTargetWeight) {
        for (int i = 0; i < weightItems.size(); i++) {
            if (weightItems.get(i) == popUserTargetWeight) {
                return i;
            }
        }
        return (weightItems.size() - 1) / 2;
    }

    /**
     * 选择性别 Dialog
     */
    private void showSelectSexDialog() {
        // Writes the localized male or female string into tvSex; updataUserInfo reads that text
        // back on submit.
        Dialog dialog = new Dialog(getActivity(), R.style.myDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_sex_item, null);
        dialog.setContentView(view);
        LinearLayout ll_sex_male = (LinearLayout) dialog.findViewById(R.id.ll_sex_male);
        LinearLayout ll_sex_female = (LinearLayout) dialog.findViewById(R.id.ll_sex_female);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        ll_sex_male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvSex != null) {
                    tvSex.setText(getString(R.string.ibs_sex_man));
                }
                dialog.dismiss();
            }
        });
        ll_sex_female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvSex != null) {
                    tvSex.setText(getString(R.string.ibs_sex_woman));
                }
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        setWindowStyle(dialog.getWindow(), view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Pins the dialog to the bottom edge at full screen width, offset by y -20, with the bottom
     * slide animation. measure(0, 0) passes UNSPECIFIED for both sides, so the height is the
     * layout's natural height.
     */
    private void setWindowStyle(Window dialogWindow, View layout) {
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.dialogFromBottom);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            lp.y = -20;
            lp.width = getResources().getDisplayMetrics().widthPixels;
            layout.measure(0, 0);
            lp.height = layout.getMeasuredHeight();
            dialogWindow.setAttributes(lp);
        }
    }

    /**
     * 选择头像  Dialog
     */
    private void showSelectAvatar() {
        if (getActivity() == null) {
            return;
        }
        // The top button picks the camera and the middle one the album, by setting the presenter's
        // mGetImageType before getImage. The bottom button only closes.
        mSelectAvatarDialog = DialogUtil.selectPic(getActivity(), getString(R.string.edit_personal_modify_avatar_camera),
                getString(R.string.edit_personal_modify_avatar_album), getString(R.string.click_cancel), true, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.btn_top:
                                mSelectAvatarDialog.dismiss();
                                getP().mGetImageType = CBS30ControlP.GET_IMAGE_FROM_CAMERA;
                                getP().getImage();
                                break;
                            case R.id.btn_mid:
                                mSelectAvatarDialog.dismiss();
                                getP().mGetImageType = CBS30ControlP.GET_IMAGE_FROM_ALBUM;
                                getP().getImage();
                                break;
                            case R.id.btn_bottom:
                                mSelectAvatarDialog.dismiss();
                                break;
                        }
                    }
                });
    }

    /**
     * Lays out the honor card off screen at the display width, with height at most the display
     * height. A second layout at the measured size follows, and the icon and hint are set
     * afterwards.
     */
    private View getHonorShare(String currentMedalHint, int honorIconId) {
        View screenView = LayoutInflater.from(getActivity()).inflate(R.layout.ibs_share_honor_layout, null);
        WindowManager wm = getActivity().getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        screenView.layout(0, 0, widthPixels, heightPixels);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(widthPixels, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(heightPixels, View.MeasureSpec.AT_MOST);
        screenView.measure(widthSpec, heightSpec);
        screenView.layout(0, 0, screenView.getMeasuredWidth(), screenView.getMeasuredHeight());
        ImageView mHonorImage = (ImageView) screenView.findViewById(R.id.iv_honor);
        TextView tvHonorHint = (TextView) screenView.findViewById(R.id.tv_honor_hint);
        mHonorImage.setImageResource(honorIconId);
        tvHonorHint.setText(currentMedalHint);
        return screenView;
    }

    /**
     * For the platforms checked here, the share is refused with a toast when the matching app
     * package is not installed. Other platforms go straight to sharing the bitmap, with a listener
     * that toasts the outcome.
     */
    private void showShareDialog(final Bitmap viewScreenBitmap) {

        SharePopup sharePopup = new SharePopup(getActivity(), true,
                new SharePopup.OnShareCallBack() {
                    @Override
                    public void onItemClickListener(String title, SHARE_MEDIA share_media) {
                        UMShareListener listener = new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                showTs(getString(R.string.default_share_success));
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                showTs(getString(R.string.default_share_fail));
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                showTs(getString(R.string.default_share_success));
                            }
                        };
                        if (share_media.equals(SHARE_MEDIA.SINA)) {
                            if (!ActivityUtil.isInstall(context, "com.sina.weibo")) {
                                showTs(getString(R.string.please_install_sina));
                                return;
                            }
                        } else if (share_media.equals(SHARE_MEDIA.QQ) || share_media.equals(SHARE_MEDIA.QZONE)) {
                            if (!ActivityUtil.isInstall(context, "com.tencent.mobileqq")) {
                                showTs(getString(R.string.please_install_qq));
                                return;
                            }
                        } else if (share_media.equals(SHARE_MEDIA.WEIXIN) || share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                            if (!ActivityUtil.isInstall(context, "com.tencent.mm")) {
                                showTs(getString(R.string.please_install_winxin));
                                return;
                            }
                        }
                        UMImage imageLocal = new UMImage(context, viewScreenBitmap);
                        ShareAction action = new ShareAction(context);
                        action.setPlatform(share_media)
                                .setCallback(listener)
                                .withMedia(imageLocal)
                                .share();
                    }
                });
        if (!sharePopup.isShowing()) {
            sharePopup.showAsDropDown(contentView, Gravity.BOTTOM, 0, 0);
        }
    }


    /**
     * 搜索蓝牙设备
     */
    private void searchBluetoothDevice() {
        scanBle();
    }

    private void scanBle() {
        // Passes callBack to the shared scanner; callBack is built in initCallBack.
        leScanCallbackClassUtil.startLeScan(callBack);
    }


    /**
     * Scale phase from the latest packet: -1 before any, 0 idle with no weight, 1 in use and
     * locked, 2 weight shown but not in use. Only changes trigger work, so a stream of identical
     * packets posts one message.
     */
    private int MEASURE_STATUS = -1;
    private String varianceValue = "";
    /**
     * Silence in ms before the watchdog reports a disconnect. It is also passed to CBS30BalanceAct
     * as text.
     */
    public long DISCONNECT_TIME = 5000;

    /**
     * Reads byte 9's bit string by position. Character 2 turns balance on, character 3 is the
     * in-use flag, and characters 4 to 7 are the balance level in binary. For "00110101", balance
     * turns on, the scale is in use, and level 0101 = 5 shows as centred. Entering in-use locks
     * and computes body data once. Leaving it with weight goes to status 2, and without weight to
     * status 0, each posting BLUETOOTH_IN_SURVEY once.
     */
    private void getByte9Data(String byte9, int weightValue, int resistanceValue, int varianceValue) {
        int bit7 = Integer.parseInt(byte9.charAt(2) + "");
        int bit6 = Integer.parseInt(byte9.charAt(3) + "");

        if (bit7 > 0 && !isBalance) {
            isBalance = true;
            // The balance guide bar is shown once per device id and never in visitor mode.
            if (!SharedPref.getInstance(getContext()).getBoolean(ConfigUtil.CURRENT_DEVICE_ID + "cbs_balance_bar_show", false) && !isVisitor) {
                ivBalanceBar.setVisibility(View.VISIBLE);
                SharedPref.getInstance(getContext()).putBoolean(ConfigUtil.CURRENT_DEVICE_ID + "cbs_balance_bar_show", true);
            }
        }
        String byte54 = byte9.substring(4, 8);
        setBalanceBtn(Integer.valueOf(byte54, 2));
        this.varianceValue = String.valueOf(varianceValue);
        tvBalanceValue.setText("平衡值：" + varianceValue);
        if (bit6 > 0) { //使用中
            if (MEASURE_STATUS != 1) {
                isLockingBluetoothData = true;
                isLoading = false;
                MEASURE_STATUS = 1;
                initIbsDataSendEmptyMessage(weightValue, resistanceValue);
            }

        } else if (bit6 == 0) { //不使用
            isLockingBluetoothData = false;
            if (weightValue > 0 && bluetoothHandler != null) {//示数
                //展示中
                if (MEASURE_STATUS != 2) {
                    MEASURE_STATUS = 2;
                    bluetoothHandler.sendEmptyMessage(BLUETOOTH_IN_SURVEY);
                }
            } else if (MEASURE_STATUS != 0) {//待机 ||  蓝牙断开
                MEASURE_STATUS = 0;
                bluetoothHandler.sendEmptyMessage(BLUETOOTH_IN_SURVEY);
            }
        }
    }

    /**
     * 设置平衡
     *
     * @param value
     */
    private void setBalanceBtn(int value) {
        // Levels 1 to 9 are used, with 5 as centre; 0 and 10 to 15, which four bits can also give,
        // are ignored. Below 5 the first 5 - value left boxes are checked, and above 5 the first
        // value - 5 right boxes. Level 2 checks L1 to L3, and level 9 checks all four right boxes.
        // The other side is cleared.
        if (value <= 0 || value > 9) {
            return;
        }
        if (value == 5) {
            //平衡
            ivDSJ.setImageResource(R.mipmap.ico_balance_dsj_s);
            for (int i = 0; i < 4; i++) {
                cbLefts.get(i).setChecked(false);
                cbRights.get(i).setChecked(false);
            }
        } else if (value < 5) {
            //向左倾斜
            ivDSJ.setImageResource(R.mipmap.ico_balance_dsj_n);
            for (int i = 3; i >= 0; i--) {
                cbRights.get(i).setChecked(false);
            }
            for (int i = 0; i < 4; i++) {
                cbLefts.get(i).setChecked(i < Math.abs(5 - value));
            }
        } else {
            //向右倾斜
            ivDSJ.setImageResource(R.mipmap.ico_balance_dsj_n);
            for (int i = 3; i >= 0; i--) {
                cbLefts.get(i).setChecked(false);
            }
            for (int i = 0; i < 4; i++) {
                cbRights.get(i).setChecked(i < Math.abs(5 - value));
            }
        }
    }

    public boolean isOnStop;

    /**
     * Eight characters, highest bit first: 0x35 gives "00110101".
     */
    private String byteToBit(byte b) {
        return ""
                + (byte) ((b >> 7) & 0x1) + (byte) ((b >> 6) & 0x1)
                + (byte) ((b >> 5) & 0x1) + (byte) ((b >> 4) & 0x1)
                + (byte) ((b >> 3) & 0x1) + (byte) ((b >> 2) & 0x1)
                + (byte) ((b >> 1) & 0x1) + (byte) ((b >> 0) & 0x1);
    }

    /**
     * Chunk positions in the advertisement: 2 version, 3 and 4 weight in tenths of a kilogram, 5
     * and 6 the left and right values, 7 and 8 resistance, 10 variance. Weight, resistance and
     * variance go on to getByte9Data.
     */
    private void getDevicesData(List<String> list, String byte9) {

        String version = "" + ConnectUtil.getHexDataInteger(list.get(2));//版本
        int weightValue = ConnectUtil.getIbsHexData(list.get(3), list.get(4));//体重
        String leftW = "" + ConnectUtil.getHexDataInteger(list.get(5));
        String rightW = "" + ConnectUtil.getHexDataInteger(list.get(6));

        int resistanceValue = ConnectUtil.getIbsHexData(list.get(7), list.get(8));//参阻
        byte[] balanceByte = list.get(9).getBytes();
        int varianceValue = ConnectUtil.getHexDataInteger(list.get(10));//平衡
        getByte9Data(byte9, weightValue, resistanceValue, varianceValue);
        LogUtils.e("getDevicesData = version = " + version + "    || weight = " + weightValue + "    || lefrtW = " + leftW +
                "    || rightW = " + rightW + "    || resistance = " + resistanceValue + "    || balanceByte = " + balanceByte + "    || varianceValue = " + varianceValue);
    }

    /**
     * Set when a packet carries the balance flag; cleared by the watchdog and by
     * BLUETOOTH_IN_SURVEY. The balance card opens only while it is true.
     */
    private boolean isBalance;

    /**
     * Turns the adapter on directly when it is off and sets isDelay, so the first scan after a
     * user switch waits 500 ms. The hint stays until STATE_ON hides it.
     */
    private void requestBluetoothOpen() {
        if (!BluetoothUtil.getInstance().isBluetoothOpen()) {
            isDelay = true;
            isShowBultoothHint(true);
            BluetoothAdapter.getDefaultAdapter().enable();
        } else {
            isDelay = false;
        }
    }

    /**
     * Registers stateChangeReceiver for adapter state changes only; onDestroy unregisters it.
     */
    private void registerBoradcastReceiver() {
        if (getActivity() == null) {
            return;
        }
        IntentFilter stateChangeFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        getActivity().registerReceiver(stateChangeReceiver, stateChangeFilter);
    }

    /**
     * Set for each locked reading; true asks for confirmation before upload.
     */
    private boolean isShowDeviationDialog;

    /**
     * 根据锁定的体重和阻抗计算身体数据
     */
    private void initIbsDataSendEmptyMessage(int weightValue, int resistanceValue) {
        // The raw weight is in tenths, so 655 becomes 65.5 kg.
        float weight = weightValue / 10f;
        // The deviation check compares against the previous weight, so it must run before
        // userWeightVaule is overwritten below. A value with "%" is relative: "10%" with a
        // previous 60 kg gives 6 kg, and a new weight of 66 or more, or of 54 or less, sets the
        // flag. Without "%" the value is taken as kilograms. With no previous weight the flag is
        // cleared.
        isShowDeviationDialog = false;
        if (userWeightVaule > 0 && !TextUtils.isEmpty(deviationWeight)) {
            float mDeviationWeight = 0f;
            if (deviationWeight.contains("%")) {
                mDeviationWeight = userWeightVaule * (Float.valueOf(deviationWeight.replace("%", "")) / 100);
            } else {
                mDeviationWeight = Float.valueOf(deviationWeight);
            }
            if (weight >= userWeightVaule + mDeviationWeight || weight <= userWeightVaule - mDeviationWeight) {
                isShowDeviationDialog = true;
            } else {
                isShowDeviationDialog = false;
            }
        }
        userWeightVaule = weight;
        // Visitors get no body data. For users the bias calculation takes sex as 1 or 0, the age
        // from the birthday, the height converted by IbsUtils.getIbsHeight, and the raw weight and
        // resistance.
        if (!isVisitor) {
            csBiasV235Resp = getP().initBodydata(popUserSex.equals(getString(R.string.ibs_sex_man)) ? 1 : 0, IbsUtils.getIbsAge(popDateOfBirth), IbsUtils.getIbsHeight(Integer.valueOf(popUserHeight)), weightValue, resistanceValue);
        } else {
            csBiasV235Resp = null;
        }
        // Metabolic age is corrected by getAgeValue, and body fat is written back to the scale
        // only while connected. A null result for a user shows the no-body-fat dialog. Either way
        // the lock-success message follows.
        if (csBiasV235Resp != null && isBluetoothConnect) {
            csBiasV235Resp.MA = Integer.parseInt(getAgeValue(csBiasV235Resp.MA));
            getP().ibsWriteFat(csBiasV235Resp.BFP);
        } else if (csBiasV235Resp == null && !isVisitor) {
            showNoBodyFat();
        }
        if (bluetoothHandler != null) {
            bluetoothHandler.sendEmptyMessage(BLUETOOTH_GET_LOCKING_DATA_SUCCESS);
        }
    }

    /**
     * 同步 公英制
     */
    private void writeCompanyDevice() {
        // Skipped when not connected. After 1000 ms it writes true for KG and false for LB,
        // reading the preference at that moment.
        if (!isBluetoothConnect) {
            return;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String kgLb = SharedPref.getInstance(getActivity()).getString("kg_lb", "KG");
                if (kgLb.equals("KG")) {
                    getP().ibsWriteCompany(true);
                } else {
                    getP().ibsWriteCompany(false);
                }
            }
        }, 1000);
    }

    /**
     * 同步步距
     */
    private void writeDistanceDevice() {
        // Skipped when not connected. After 1500 ms, which is after the unit write, it sends the
        // stored step distance. A negative position sends 0. Position 1, also the default when
        // nothing is stored, is replaced by the index whose text equals the presenter's
        // defaultValue, the last match winning. The chosen value is divided by configValue before
        // writing.
        if (!isBluetoothConnect) {
            return;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int position = SharedPref.getInstance(getActivity()).getInt("cbs_distance_selecte_news", 1);
                if (position < 0) { //没有设置步距
                    getP().ibsSettingDistance(0);
                    return;
                } else {
                    List<String> distances = getP().getMoveLenValue();
                    if (position == 1) {
                        String defaultValue = getP().defaultValue + "";
                        for (int i = 0; i < distances.size(); i++) {
                            if (distances.get(i).equals(defaultValue)) {
                                position = i;
                            }
                        }
                    }
                    float distance = Float.parseFloat(getP().getMoveLenValue().get(position)) / getP().configValue;
                    getP().ibsSettingDistance(distance);
                }
            }
        }, 1500);
    }

    private void updateBodyFatAndAgeValue(double bfp, int ma, boolean type) {
        // type true shows "--" for body fat and metabolic age. Otherwise the one-decimal body fat
        // and the age are formatted into their templates, and the first occurrence of each number
        // is enlarged to 30 dip.
        if (type) {
            if (tvFatView != null) {
                tvFatView.setText(Html.fromHtml(getString(R.string.fat_hint, "--")));
            }
            if (tvBodyScore != null) {
                tvBodyScore.setText(Html.fromHtml(getString(R.string.ibs_body_ma, "--")));
            }
        } else {
            String bfpString = NumberUtils.floatToStringOne(Double.valueOf(bfp));
            String bfpValueString = String.format(getString(R.string.fat_hint), bfpString);
            Spannable spannable = new SpannableString(bfpValueString);
            spannable.setSpan(new AbsoluteSizeSpan(30, true), bfpValueString.indexOf(bfpString), bfpValueString.indexOf(bfpString) + bfpString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            if (tvFatView != null) {
                tvFatView.setText(spannable);
            }
            String maString = String.valueOf(ma);
            String maValueString = String.format(getString(R.string.ibs_body_ma), maString);
            Spannable spannableMa = new SpannableString(maValueString);
            spannableMa.setSpan(new AbsoluteSizeSpan(30, true), maValueString.indexOf(maString), maValueString.indexOf(maString) + maString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            if (tvBodyScore != null) {
                tvBodyScore.setText(spannableMa);
            }
        }
    }

    /**
     * 按配置参数修正代谢年龄
     *
     * @return
     */
    private String getAgeValue(int ma) {
        // The age is rounded to a whole number. It is then scaled by para1 when below the
        // configured measureAge, or reduced by para2 otherwise, and formatted without decimals.
        // For example, with measureAge 30 and para2 2, an age of 40 gives 38.
        String ageText = decimalFormat.format(ma);
        int measureAge = getP().ibsmodel.measureAge;
        Double metabolicAge = Double.parseDouble(ageText);
        double vaule = 0;
        if (metabolicAge < measureAge) {
            vaule = metabolicAge * getP().ibsmodel.para1;
        } else {
            vaule = metabolicAge - getP().ibsmodel.para2;
        }
        return NumberUtils.floatToStringOne(vaule, "#");
    }

    private void refreshView(CBS30AutoRefreshEvent event) {
        // Type 0 hides the body-index guide and type 1 the balance bar; other types leave both as
        // they are.
        if (ivBodyIndexGuide.getVisibility() == View.VISIBLE && event.type == 0) {
            ivBodyIndexGuide.setVisibility(View.GONE);
        }
        if (ivBalanceBar.getVisibility() == View.VISIBLE && event.type == 1) {
            ivBalanceBar.setVisibility(View.GONE);
        }
    }

    /**
     * Set by requestBluetoothOpen; true adds 500 ms before the scan in switchingUserInitData.
     */
    private boolean isDelay;

}
