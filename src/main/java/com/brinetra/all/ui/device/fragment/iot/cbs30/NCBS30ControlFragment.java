/*
 * Shows live and stored body-composition readings from a Bluetooth scale for one selected user,
 * and lets that user be added, edited, switched, deleted or replaced by a visitor. Readings arrive
 * as BLE scan records in the LeScan callback and are filtered by a header and a bound MAC.
 * getDevicesData and getByte9Data parse them and post BluetoothHandler messages, so the main
 * thread switches the connection view and rebuilds the ten-tile grid through refreshTableUI, which
 * also uploads the result. Profile state lives in the pop* fields, ibsBodyFatUserId and isVisitor;
 * the presenter fills them through public callbacks such as sedMessageShowUserPopup and
 * refreshContentView, and the table, hint and upload steps read them. initData creates the
 * handler, scan callback, receivers and bus subscriptions that these steps rely on, and onDestroy
 * releases them.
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
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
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
import com.brinetra.all.adapter.CBSTableAdapter;
import com.brinetra.all.adapter.CBSThreeHistoricalAdapter;
import com.brinetra.all.adapter.CbsUserInfoAdapter;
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
import com.brinetra.all.ui.device.activity.ibs.CbsHistroyAc;
import com.brinetra.all.ui.device.activity.ibs.IbsDataPerfectionAc;
import com.brinetra.all.util.ActivityUtil;
import com.brinetra.all.util.CheckDoubleUtils;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.DateUtils;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.DisplayUtil;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class NCBS30ControlFragment extends BaseFragment<CBS30ControlP> {

    private String TAG = NCBS30ControlFragment.class.getSimpleName();

    /**
     * Set true by the first scan record from the bound scale, by the connect callback and by the
     * ACL broadcast case. Cleared on disconnect and by the DISCONNECT_DATA timeout. It gates the
     * unit and distance writes, and whether the metabolic-age adjustment and fat write run after a
     * calculation.
     */
    public boolean isBluetoothConnect;
    /**
     * getByte9Data turns this on when the third character of the byte-9 bit string is nonzero, and
     * BLUETOOTH_IN_SURVEY and DISCONNECT_DATA turn it off again. The balance entry in onClick
     * therefore opens only while the scale keeps reporting that bit.
     */
    private boolean isBalance;              //平衡检测是否可用
    /**
     * Set in onStop and cleared in onResume. While it is set, records from the bound scale still
     * push back the disconnect timeout but are not parsed, so the views of a stopped fragment are
     * left alone.
     */
    public boolean isOnStop;
    /**
     * Maps the device id string cbs30Did to the MAC text taken from a scan record. It is restored
     * from and written back to the "cbs_mac_address" preference as JSON, so a scale stays bound
     * across launches; Gson restores it as a raw Map of the stored strings.
     */
    private Map<String, String> cbs30MacAddress;

    private Animation animation;
    public Point point;
    private LeScanCallbackClassUtil.CallBack callBack;
    /**
     * Time of the last accepted record; used only in log output to show the gap between records
     * and the gap before a timeout.
     */
    private long callTime;
    private Dialog mSelectAvatarDialog;
    private Dialog noBodyFat, lowDialog;
    private long startClickTime;
    private Dialog reducePlanDialog, automaticRecordingDialog;
    private Dialog honorDialog;

    /**
     * Four left and four right indicator boxes. setBalanceBtn checks the first n boxes on the side
     * the weight leans to, where n is the distance of the balance code from 5.
     */
    @BindViews({R.id.cbL1, R.id.cbL2, R.id.cbL3, R.id.cbL4})
    public List<CheckBox> cbLefts;
    @BindViews({R.id.cbR1, R.id.cbR2, R.id.cbR3, R.id.cbR4})
    public List<CheckBox> cbRights;

    /**
     * mTips is handed to IbsUtils.getHintMessage. topItemName is indexed in step with iconImage,
     * so that array needs at least as many entries as there are icons.
     */
    @BindArray(R.array.MonthEnglishName) public String[] mMonthArrays;
    @BindArray(R.array.IBSControlTips) public String[] mTips;
    public @BindArray(R.array.IBSControlArrays) String[] topItemName;

    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.content_view)
    LinearLayout contentView;
    @BindView(R.id.tv_connection_state)
    TextView tvConnectionState;
    @BindView(R.id.fl_progress_vaule)
    FrameLayout flProgressVauleView;          //整体进度
    @BindView(R.id.iv_progress_vaule)
    ImageView ivProgressVaule;
    @BindView(R.id.progressBar_view)
    ProgressBar progressBarView;
    @BindView(R.id.tv_progress_height)
    TextView tvProgressHeight;
    @BindView(R.id.tv_weight_company)
    TextView tvWeightCompanyView;
    @BindView(R.id.tv_weight_vaule)
    TextView tvWeightView;
    @BindView(R.id.ll_cbs_data)
    LinearLayout llCbsData;                 //数据
    @BindView(R.id.ll_perfect_low)
    LinearLayout llPerfectLowView;          //完善资料
    @BindView(R.id.tv_fat_view)
    TextView tvFatView;                     //脂肪率
    @BindView(R.id.tv_body_score)
    TextView tvBodyScore;                   //身体得分
    @BindView(R.id.ll_record_view)
    LinearLayout llRecordView;
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.ivDSJ)
    ImageView ivDSJ;
    @BindView(R.id.upview)
    XMarqueeView xMarqueeView;
    @BindView(R.id.tvBalanceValue)
    public TextView tvBalanceValue;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.iv_cycle_bg)
    ImageView ivCycleBg;
    @BindView(R.id.iv_progress)
    ImageView ivProgress;
    @BindView(R.id.tv_buletooth_hint)
    TextView tvBuletoothHint;
    @BindView(R.id.tv_target_weight)
    TextView tvTargetWeight;
    @BindView(R.id.iv_body_index_guide)
    ImageView ivBodyIndexGuide;
    @BindView(R.id.iv_balance_bar)
    ImageView ivBalanceBar;
    @BindView(R.id.tv_recode_data)
    TextView tvRecodeData;
    @BindView(R.id.ll_bottom_view)
    LinearLayout llBottomView;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.ll_target_weight)
    LinearLayout llTargetWeight;
    @BindView(R.id.tv_mesage_hint)
    TextView tvHintMesageText;
    @BindView(R.id.ll_record_data)
    ImageView llRecordData;                 //是否记录配置
    @BindView(R.id.recycler_view_table)
    RecyclerView recyclerTableView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;              //最新三条

    private TextView tvBirthday, tvHeight, tvSex, tvCommint;
    private EditText etNickname;
    private ImageView ivUserPop;
    private CommonPopupWindow userInfoPopupView, userSelectePopupView;
    private RecyclerView userSelecteRecyclerView;
    private MarqueeViewAdapter marqueeViewAdapter;
    private CbsUserInfoAdapter userInfoAdapter;

    /**
     * Weight in kg last drawn on the ring. Unit taps reformat it without a new reading, and the
     * balance entry refuses to open while it is below 20.
     */
    private float weightVaule;
    private int rotateDegree;
    private Dialog selectHeightDialog, selectWeightDialog;
    private boolean isEnglish, isDelay;
    /**
     * Ten tile icons in fixed order. Position i must match the switch cases in refreshTableUI and
     * initTableUI: body score 0, weight 1, BMI 2, fat 3, water 4, basal metabolism 5, visceral fat
     * 6, muscle 7, bone 8, protein 9. Reordering the icons alone would put values under the wrong
     * icons.
     */
    private int[] iconImage = {R.mipmap.nhome_icon_shentidefen, R.mipmap.nhome_icon_tizhong, R.mipmap.nhome_icon_bmi,
            R.mipmap.nhome_icon_tizhilv, R.mipmap.nhome_icon_tishuifenlv, R.mipmap.nhome_icon_jichudaixie,
            R.mipmap.nhome_icon_neizangzhifangdengji, R.mipmap.nhome_icon_jirouliang, R.mipmap.nhome_icon_guyanlv,
            R.mipmap.nhome_icon_danbaizhilv};
    private List<BluetoothDevice> bluetoothDevices = new ArrayList<>();
    /**
     * Filled by refreshContentView from the server response, and index 0 is taken as the newest
     * record for initTableUI. A non-empty list is what lets the trend button and the chart tile
     * open the history screen.
     */
    private List<IbsControlResult.DataBean.IotIbs100MeasureEntityListBean> historicalEntitiys = new ArrayList<>();         //latest history data
    private List<IbsTableEntity> tableEntities = new ArrayList<>();                         //listview entity
    private List<IbsUserInfoEntity.DataBean> userInfoEntities = new ArrayList<>();
    private List<String> heightItems = new ArrayList<>();                       //身高数据源
    private List<Float> weightItems = new ArrayList<>();
    /**
     * Target weight of the selected user, taken from the user list and from the home data.
     * initTargetWeightView compares it with the current weight, and 0 means no target is set.
     */
    public float targetWeightVaule = 0.0F;                                      //目标体重
    /**
     * Empty while no user is chosen and in visitor mode. refreshContentView persists it under
     * "cbs_bodyfatuserid" so initData can restore the same user next time.
     */
    private String ibsBodyFatUserId = "", cbs30Did;                                      //当前用户的bodyFatUserId ，没有则为空
    private AdvertisingView mBodyDialog;
    /**
     * Current weight in kg, which is the raw scale value divided by 10. Until a new locked reading
     * replaces it, it serves as the previous weight for the deviation check. It also feeds
     * uploads, BMI and the target bar, and is reset to 0 when another user is picked.
     */
    private float userWeightVaule, userBMI;
    /**
     * Photo of the selected user; onResume restarts scanning only when this is non-empty and the
     * scale is not connected.
     */
    private String popUserPhoto = "";
    /**
     * isNewAddSuccess decides whether closing the mandatory add-user popup (types 0 and 4)
     * finishes the activity. isVisitor clears the user id, hides recording and skips the body
     * calculation. isLoading keeps the connecting spinner from restarting.
     */
    private boolean isNewAddSuccess = false, isVisitor = false, isLoading;              //是否为访客用户
    /**
     * decimalFormat rounds to a whole number. df1 keeps at most one decimal and drops a trailing
     * zero, so 65.0 prints "65" and 62.5 prints "62.5".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0");
    private DecimalFormat df1 = new DecimalFormat("0.#");
    private boolean isStart = false;
    /**
     * Only unitType % 3 is read, so the counter simply keeps growing with each tap on the ring.
     */
    private int unitType = 0;                                                               //0:kg  1:斤  2:磅
    /**
     * Milliseconds without a record from the bound scale before DISCONNECT_DATA fires. It is also
     * passed to the balance screen as a string.
     */
    public long DISCONNECT_TIME = 5000;
    /**
     * Last measurement phase seen in getByte9Data: -1 before any record, 0 no weight, 2 live
     * weight, 1 locked result already processed. Messages go out only when the phase changes, so a
     * stream of identical records triggers one update rather than one per record.
     */
    private int MEASURE_STATUS = -1;
    /**
     * Balance value from record byte 10, kept as text for the balance screen.
     */
    private String varianceValue = "";
    /**
     * Body score of the last result passed to initHintMessage; it picks the image in the body
     * score dialog.
     */
    private int currBodyScore = 0;
    private Handler handler = new Handler();

    /**
     * 用户资料
     */
    private String popUserNickname, popDateOfBirth, popUserHeight,         //popup界面显示数据
            popUserSex, popUserHeadPortraitPath, popUserHeadPortraitUrl;
    /**
     * Value picked on the target-weight wheel. In pound mode it is converted back to kg before
     * editUserTargetWeight sends it.
     */
    private float popUserTargetWeight;
    /**
     * 测量结果
     */
    private CSBiasAPI.CSBiasDataV235 csBiasV235Resp;                            //测量结果
    /**
     * Allowed deviation between two readings, either an absolute amount such as "2" or a
     * percentage such as "5%". Empty turns the check off. initIbsDataSendEmptyMessage reads it.
     */
    public String deviationWeight;                                        //偏差值
    private CBSTableAdapter recyclerTableAdapter;                               //相关列表
    private CBSThreeHistoricalAdapter recyclerAdapter;                          //最新三条数据

    /**
     * 蓝牙
     */
    private Disposable disposableAutoUpload, perfectInformation, disposableRefresh;
    private static final int BLUETOOTH_SCAN_DURATION = 10000;
    /**
     * what codes for BluetoothHandler. Together with DISCONNECT_DATA and the two popup codes they
     * must stay distinct, since handleMessage switches on these values alone.
     */
    private static final int NO_SEARCH_BLUETOOTH_DEVICE = 4005;
    private static final int BLUETOOTH_GET_LOCKING_DATA_SUCCESS = 4006;
    private static final int BLUETOOTH_SYNCHRONIZATION_DATA = 4007;            //同步数据
    private static final int BLUETOOTH_IN_SURVEY = 4008;
    private static final int BLUETOOTH_UNCONNECTED = 4009;
    private static final int BLUETOOTH_SCAN_TIMES = 1;
    private BluetoothHandler bluetoothHandler;
    private static final int DISCONNECT_DATA = 555;
    /**
     * Set when a locked result is handled, and cleared when a record reports no lock.
     */
    private boolean isLockingBluetoothData = false;
    private boolean notlocked;
    private static final int SET_USER_INFO_DELETE_SHOW_POPUP = 1000;
    private static final int SET_USER_INFO_SHOW_POPUP = 1001;
    /**
     * Shared scanner helper: scans are started with callBack, and the scan is stopped in
     * onDestroy.
     */
    private LeScanCallbackClassUtil leScanCallbackClassUtil;
    /**
     * Recomputed for each locked reading. When true, recording a result first asks the user to
     * confirm instead of uploading straight away.
     */
    private boolean isShowDeviationDialog;                  //是否因为偏差值弹出对话框

    @Override
    public CBS30ControlP newP() {
        return new CBS30ControlP();
    }

    /**
     * Sets up in the order later steps rely on: unit preference, config request, screen size and
     * device id, restored user and MAC binding, Bluetooth on, receivers, handler, bus, an empty
     * UI, then the user list request, with the scan callback created last. Scanning starts later,
     * from switchingUserInitData, onResume or the Bluetooth STATE_ON broadcast.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // languageType 1 means English. The unit preference is overwritten on every
        // initialization, LB for English and KG otherwise; the ring label, target text, weight
        // wheel and the device unit write all read "kg_lb".
        isEnglish = SenHomeApplication.getSenHomeApplication().languageType == 1;
        if (isEnglish) {
            SharedPref.getInstance(getActivity()).putString("kg_lb", "LB");
        } else {
            SharedPref.getInstance(getActivity()).putString("kg_lb", "KG");
        }

        getP().cbs30GetConfig();                                //获取偏差值

        // Real screen size including system bars. Only point.x is used, to make the body score
        // dialog 80% of the screen wide.
        point = new Point();
        context.getWindowManager().getDefaultDisplay().getRealSize(point);
        // The integer argument becomes the string key into cbs30MacAddress, so each device id
        // keeps its own bound MAC.
        cbs30Did = getArguments().getInt("product_devices_did") + "";

        // Restores the user last persisted by refreshContentView. An empty id later makes
        // sedMessageShowUserPopup pick the first user in the list.
        ibsBodyFatUserId = SharedPref.getInstance(getActivity()).getString("cbs_bodyfatuserid", "");
        String macJson = SharedPref.getInstance(getActivity()).getString("cbs_mac_address", "");
        if (TextUtils.isEmpty(macJson)) {
            cbs30MacAddress = new HashMap<>();
        } else {
            Gson gson = new Gson();
            cbs30MacAddress = gson.fromJson(macJson, Map.class);
        }
        // Turns Bluetooth on when it is off and records that in isDelay, which later delays the
        // first scan by 500 ms.
        requestBluetoothOpen();
        // Only adapter state changes are registered here; stateChangeReceiver restarts scanning on
        // STATE_ON.
        registerBoradcastReceiver();
        leScanCallbackClassUtil = LeScanCallbackClassUtil.getInstance();
        // Created here on the main thread, so messages sent from the Timer thread or from
        // callbacks are handled on the main thread.
        bluetoothHandler = new BluetoothHandler();
        BluetoothUtil.getInstance().setOnBluetoothConnectCallBack(bluetoothConnectStateCallBack);
        BluetoothUtil.getInstance().registerBluetoothStateListener();
        // The three bus subscriptions are kept in the Disposable fields and released in onDestroy.
        registEventBus();
        // Resets the screen to the unmeasured state before any data arrives: unconnected view,
        // zero tiles, gray record button, placeholder hint and a 0 kg ring.
        initConnectionState(0);
        intRecyclerTableView();
        setIsRecordVeiw(false, 0);
        initHistoryRecyclerView();
        initHintMessage(0, null);
        initXMarqueeView();
        initTargetWeightView(userWeightVaule, targetWeightVaule);
        setOvelProgressView(userWeightVaule, userBMI);//默认体重0kg  bmi 0
        // isVisitor starts false, so the first load asks for the user list with the restored id
        // and for the distance setting.
        if (!isVisitor) {
            getP().requsetUserList(0, ibsBodyFatUserId);        //请求用户列表
            getP().requsetDistace();
        }
        scrollView.fullScroll(View.FOCUS_UP);
        // callBack is assigned only here, and every startLeScan call passes this field.
        initCallBack();
    }

    /**
     * Builds the scan callback that turns a raw advertisement into a reading. It drops records
     * without the expected header, binds or checks the MAC, refreshes the timeout watchdog, and
     * parses the record unless the fragment is stopped.
     */
    private void initCallBack() {
        callBack = new LeScanCallbackClassUtil.CallBack() {
            @Override
            public void onLeScan(byte[] scanRecord) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                String scanStr = ByteUtils.byteToString(scanRecord);
                String filterKey = "10FFC0";
                if (scanStr.substring(0, filterKey.length()).equals(filterKey)) {
                    // Entry i of scanDataList is byte i of the record, written as two hex
                    // characters. This is how the MAC slice below and the fixed indices in
                    // getDevicesData address it.
                    List<String> scanDataList = StringUtil.getStrList(scanStr, 2);            //蓝牙广播分包
                    // Bytes 11 to 16 form the scale's MAC, kept in List.toString form such as
                    // "[A1, B2, C3, D4, E5, F6]". The same text is stored, compared and passed to
                    // the balance screen.
                    String cbs30Mac = scanDataList.subList(11, 17).toString();
                    //绑定
                    if (TextUtils.isEmpty(cbs30MacAddress.get(cbs30Did))) {
                        // With no MAC bound for this device id, the first matching scale is bound
                        // and persisted, and that record is not parsed; the next record from it
                        // is.
                        cbs30MacAddress.put(cbs30Did, cbs30Mac);
                        Gson gson = new Gson();
                        String bindMac = gson.toJson(cbs30MacAddress);
                        SharedPref.getInstance(getContext()).putString("cbs_mac_address", bindMac);
                        return;
                    }
                    String bindMac = cbs30MacAddress.get(cbs30Did);
                    // Records whose MAC differs from the bound one are dropped here, before the
                    // watchdog is reset, so another scale nearby cannot keep this one marked as
                    // connected.
                    if (!bindMac.equals(cbs30Mac)) {                             //多设备连接的时候进行设备绑定
                        return;
                    }
                    LogUtils.e("callTime 收到消息间隔 = " + (System.currentTimeMillis() - callTime));
                    callTime = System.currentTimeMillis();
                    // Every accepted record pushes DISCONNECT_DATA back by DISCONNECT_TIME. With
                    // the default 5000 it fires only after five seconds without a record from this
                    // scale.
                    bluetoothHandler.removeMessages(DISCONNECT_DATA);
                    bluetoothHandler.sendEmptyMessageDelayed(DISCONNECT_DATA, DISCONNECT_TIME);
                    // The toast appears once per change from disconnected to connected, not for
                    // every record.
                    if (!isBluetoothConnect) {
                        isBluetoothConnect = true;
                        showTs("已接收到设备蓝牙信息");
                    }
                    // Returning after the watchdog update keeps the connection flag current while
                    // stopped, without touching views.
                    if (isOnStop) {
                        return;
                    }
                    // Byte 9 is expanded into an eight-character bit string that getByte9Data
                    // reads by character position; the raw byte is used here, not its hex text.
                    String byte9 = StringUtil.byteToBit(scanRecord[9]);
                    getDevicesData(scanDataList, byte9);
                    LogUtils.e("getDevicesData   byte9 = " + byte9 + "  || bit(0-3) = " + byte9.substring(0, 4) + "  || bit(4) = " + byte9.charAt(4)
                            + "   ||  bit(5) = " + byte9.charAt(5) + "   || bit(6-7)" + byte9.substring(4, 8));
                }
            }
        };
    }

    /**
     * Subscribes to three bus events. An auto-upload event updates the automatic recording flag
     * and the record area, a completed profile reloads the user list for the current user, and a
     * refresh event hides a guide overlay.
     */
    private void registEventBus() {
        disposableAutoUpload = BusProvider.getBus().toFlowable(CBS30AutoUploadEvent.class).subscribe(new Consumer<CBS30AutoUploadEvent>() {
            @Override
            public void accept(CBS30AutoUploadEvent cbsUploadEvent) throws Exception {
                recordUpdate(cbsUploadEvent.autoUploadEvent);
            }
        });
        perfectInformation = BusProvider.getBus().toFlowable(CBS30PerfectInformationEvent.class).subscribe(new Consumer<CBS30PerfectInformationEvent>() {
            @Override
            public void accept(CBS30PerfectInformationEvent cbsPerfectInformationEvent) throws Exception {
                if (cbsPerfectInformationEvent.submitSuccess) {//完善资料刷新界面
                    getP().requsetUserList(0, ibsBodyFatUserId);
                }
            }
        });
        disposableRefresh = BusProvider.getBus().toFlowable(CBS30AutoRefreshEvent.class).subscribe(new Consumer<CBS30AutoRefreshEvent>() {
            @Override
            public void accept(CBS30AutoRefreshEvent autoRefreshEvent) throws Exception {
                refreshView(autoRefreshEvent);
            }
        });
    }

    /**
     * 连接状态
     *
     * @param type Integer 0:未连接   1：连接中   2:已连接
     */
    private void initConnectionState(int type) {
        // Type 0 clears isLoading; elsewhere only getByte9Data and the weight-zero message clear
        // it. Type 2 leaves it set, so after a result the spinner in type 1 restarts only once one
        // of those has reset it.
        if (type == 0) {
            tvConnectionState.setText(getString(R.string.ibs_control_unconn));
            tvConnectionState.setVisibility(View.VISIBLE);
            llCbsData.setVisibility(View.GONE);
            isLoading = false;
            ivProgress.clearAnimation();
            ivProgress.setVisibility(View.GONE);
            ivProgressVaule.setVisibility(View.GONE);
            ivCycleBg.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            // Guarded by isLoading, so repeated live-weight messages do not reload and restart the
            // rotation animation.
            if (isLoading) {
                return;
            }
            // The "\n" fills the format argument of the connecting text, splitting it over two
            // lines.
            tvConnectionState.setText(String.format(getString(R.string.ibs_control_connect), "\n"));
            tvConnectionState.setVisibility(View.VISIBLE);
            llCbsData.setVisibility(View.GONE);
            ivProgress.setVisibility(View.VISIBLE);
            ivProgressVaule.setVisibility(View.GONE);
            ivCycleBg.setVisibility(View.VISIBLE);
            // The rotation uses a linear interpolator, so the spinner turns at constant speed.
            animation = AnimationUtils.loadAnimation(getActivity(), R.anim.cbs_anim);
            LinearInterpolator lin = new LinearInterpolator();
            animation.setInterpolator(lin);
            ivProgress.startAnimation(animation);
            isLoading = true;
        } else if (type == 2) {
            ivProgress.clearAnimation();
            ivProgress.setVisibility(View.GONE);
            tvConnectionState.setVisibility(View.GONE);
            ivProgressVaule.setVisibility(View.VISIBLE);
            llCbsData.setVisibility(View.VISIBLE);
            ivCycleBg.setVisibility(View.GONE);
        }
    }

    /**
     * 进度
     *
     * @param weightVaule 体重
     * @param bmi         bmi
     */
    private void setOvelProgressView(float weightVaule, float bmi) {
        // Draws the ring. changeWeightValue sets the weight text and replaces the plain unit label
        // set first, and the ring image is chosen from the BMI class.
        String kgLbData = SharedPref.getInstance(getActivity()).getString("kg_lb", "KG");
        if (tvWeightCompanyView != null)
            tvWeightCompanyView.setText(kgLbData.equals("KG") ? "kg" : "lb");
        if (tvWeightView != null) {
            this.weightVaule = weightVaule;
            changeWeightValue(weightVaule);
        }
        // BMI is capped at 28 before classification, so any higher value gets the same ring as 28.
        // bmiType 0 to 4 each has an image; any other value leaves the previous image.
        if (bmi > 28) {
            bmi = 28f;
        }
        int bmiType = IbsUtil.getBmiType(bmi);
        switch (bmiType) {
            case 0:
                ivProgressVaule.setImageResource(R.mipmap.cbs_circle_bg);
                break;
            case 1:
                ivProgressVaule.setImageResource(R.mipmap.cbs_circle_bg_1);
                break;
            case 2:
                ivProgressVaule.setImageResource(R.mipmap.cbs_circle_bg_2);
                break;
            case 3:
                ivProgressVaule.setImageResource(R.mipmap.cbs_circle_bg_3);
                break;
            case 4:
                ivProgressVaule.setImageResource(R.mipmap.cbs_circle_bg_4);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ncbs30_control_layout;
    }

    /**
     * Resumes parsing, and retries the scan only when a user with a photo is loaded and no scale
     * is connected.
     */
    @Override
    public void onResume() {
        super.onResume();
        isOnStop = false;
        startClickTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(popUserPhoto)) {
            if (!isBluetoothConnect) {
                searchBluetoothDevice();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (xMarqueeView != null)
            xMarqueeView.startFlipping();
    }

    /**
     * Stops the marquee and sets isOnStop. The scan is not stopped, so the timeout watchdog stays
     * current.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (xMarqueeView != null)
            xMarqueeView.stopFlipping();
        recyclingResources();
    }

    private void recyclingResources() {
        isOnStop = true;
    }

    /**
     * Disposes the bus subscriptions and tears down the BluetoothUtil listeners, requests,
     * connection and search first. The parts that need the activity (scan stop, popup, receiver)
     * are skipped when it is already gone.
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
        if (userInfoPopupView != null)
            userInfoPopupView.dismiss();
        if (stateChangeReceiver != null)
            getActivity().unregisterReceiver(stateChangeReceiver);
        if (bluetoothDevices != null)
            bluetoothDevices.clear();
        // Removing every pending message keeps a queued DISCONNECT_DATA or popup message from
        // running after destruction.
        if (bluetoothHandler != null)
            bluetoothHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Handles a finished crop, which sets the new avatar, and an album pick or camera shot, which
     * starts the crop. The crop case returns early so it is not read as a new pick.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Crop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {      //crop 图片
            // rotateDegree was measured on the source image in avatarCropWindow and is applied to
            // the file at PictureUtil.capturePath, which is then loaded as the avatar.
            if (rotateDegree != 0) {
                ImageRotateUtil.of().correctImage(context, PictureUtil.capturePath, rotateDegree);
            }
            // This path is what checkUserInfo, addUser and editUser receive as the new head
            // portrait.
            popUserHeadPortraitPath = PictureUtil.capturePath;
            ImageUtil.loadCircleImage(getActivity(), PictureUtil.capturePath,
                    R.mipmap.en_home_pager_no_sign_up_header,
                    R.mipmap.en_home_pager_no_sign_up_header, ActivityUtil.getScreenWidthMetrics(getActivity()),
                    ActivityUtil.getScreenWidthMetrics(getActivity()), ivUserPop);
            return;
        }
        if (data != null && requestCode == 1) {
            // Request code 1 is a picture chosen from the gallery and comes with data. Request
            // code 0 is a camera shot that arrives without data or with an empty intent and is
            // read from PictureUtil.capturePath once the shot is taken.
            if (requestCode == 1) {                           //选择本地图片
                avatarCropWindow(data.getData());
            }
        } else if (PictureUtil.capturePath != null && requestCode == 0 && resultCode == Activity.RESULT_OK) {  //拍照
            if (Build.VERSION.SDK_INT >= 24) {
                avatarCropWindow(Uri.fromFile(new File(PictureUtil.capturePath)));
            } else {
                avatarCropWindow(Uri.fromFile(new File(PictureUtil.capturePath)));
            }

        }
    }

    /**
     * Reads the rotation of the chosen picture before cropping, then starts a square crop no
     * larger than the screen width on either side. The result comes back to onActivityResult as
     * Crop.REQUEST_CROP.
     */
    private void avatarCropWindow(Uri source) {
        rotateDegree = ImageRotateUtil.of().getBitmapDegree(context, source);
        Crop.of(source, PictureUtil.sSaveUri).asSquare().withMaxSize(ActivityUtil.getScreenWidthMetrics(getActivity()), ActivityUtil.getScreenWidthMetrics(getActivity())).start(getActivity());
    }

    @Override
    @OnClick({R.id.ll_target_weight, R.id.iv_user, R.id.ll_balance, R.id.iv_no_data, R.id.ivBalanceHelp, R.id.fl_progress_vaule, R.id.iv_body_index_guide, R.id.iv_balance_bar})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_balance_bar:
                ivBalanceBar.setVisibility(View.GONE);
                break;
            case R.id.fl_progress_vaule:
                // Each tap on the ring moves to the next unit: for 60 kg the text goes "60", then
                // "120", then the pound text from IbsUtils, and back to "60".
                unitType++;
                changeWeightValue(weightVaule);
                break;
            case R.id.iv_body_index_guide:
                ivBodyIndexGuide.setVisibility(View.GONE);
                break;
            case R.id.iv_no_data:
                DialogUtil.cbs30EmptyDataDialog(getActivity());
                break;
            case R.id.iv_user:
                // Fast repeated taps are ignored, so a burst of taps sends one user list request.
                if (CheckDoubleUtils.isFastDoubleClick()) {
                    return;
                }
                getP().requsetUserList(1, "");
                break;
            case R.id.ll_balance:
                // Visitors get a toast and never reach the balance screen.
                if (isVisitor) {
                    Toast.makeText(context, getString(R.string.ibs_control_body_vister_tip), Toast.LENGTH_LONG).show();
                    return;
                }
                if (isBalance) {
                    // weightVaule is the last value on the ring; below 20 a dialog explains the
                    // limit instead of opening the screen.
                    if (weightVaule < 20) {
                        showLowWeight();
                        return;
                    }
                    // Posting type 1 makes refreshView hide the balance guide. The balance screen
                    // receives the balance value, the bound MAC and the timeout.
                    BusProvider.getBus().post(new CBS30AutoRefreshEvent(true, 1));
                    Router.newIntent(context).to(CBS30BalanceAct.class)
                            .putString("varianceValue", varianceValue)
                            .putString("macAddress", cbs30MacAddress.get(cbs30Did))
                            .putString("DISCONNECT_TIME", DISCONNECT_TIME + "").launch();
                } else {
                    showTs("姿态平衡检测功能未开启");
                }
                break;
            case R.id.ivBalanceHelp:
                DialogUtil.cbsBalanceHelpDialog(getActivity());
                break;
            case R.id.ll_target_weight:
                showWeightDialog();
                break;
        }
    }

    /**
     * 体重过于低 不能进行平衡监测
     */
    private void showLowWeight() {
        // Dismisses a dialog still showing from an earlier attempt so only the newest one stays.
        // The field is reassigned before its button listener can run.
        if (lowDialog != null) {
            if (lowDialog.isShowing()) {
                lowDialog.dismiss();
            }
        }
        lowDialog = DialogUtil.showInfo2(context, "姿态平衡监测失败", "体重低于20KG时，无法进行姿态平衡监测。", "我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lowDialog.dismiss();
            }
        });
    }

    /**
     * 没有体脂
     */
    private void showNoBodyFat() {
        // Same single-dialog pattern. It is shown by initIbsDataSendEmptyMessage when a
        // non-visitor reading yields no body composition.
        if (noBodyFat != null) {
            if (noBodyFat.isShowing()) {
                noBodyFat.dismiss();
            }
        }
        noBodyFat = DialogUtil.showInfo2(context, "未检测到体脂信息", "穿着鞋袜时无法测量体脂信息，请确认是否光脚测量。", "我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noBodyFat.dismiss();
            }
        });
    }

    /*设置重量单位*/
    private void changeWeightValue(float weightVaule) {
        // Picks the unit from unitType % 3: the kg value as is, twice the kg value for jin, or
        // IbsUtils' pound text. For 62.5 kg that gives "62.5", then "125". The label is then
        // rebuilt to highlight the same unit.
        if (unitType % 3 == 0) {
            tvWeightView.setText(df1.format(weightVaule));
        } else if (unitType % 3 == 1) {
            tvWeightView.setText(df1.format(weightVaule * 2));
        } else if (unitType % 3 == 2) {
            tvWeightView.setText(IbsUtils.getLbWeight(weightVaule));
        }
        tvWeightCompanyView.setText(changeTextSize());
    }

    /**
     * Highlights one unit in the fixed text "Kg/斤/磅": characters 0–1 for kg, 3 for jin, 5 for
     * pound, at size 1.2, bold and gray_33. The offsets depend on that exact text, so changing the
     * text means changing the offsets.
     */
    private Spannable changeTextSize() {
        Spannable WordtoSpan = new SpannableString("Kg/斤/磅");        //设置你的文字
        if (unitType % 3 == 0) {
            WordtoSpan.setSpan(new RelativeSizeSpan(1.2f), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);         //设置字体大小
            WordtoSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置字体（粗体、斜体等）
            WordtoSpan.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.gray_33)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (unitType % 3 == 1) {
            WordtoSpan.setSpan(new RelativeSizeSpan(1.2f), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);         //设置字体大小
            WordtoSpan.setSpan(new StyleSpan(Typeface.BOLD), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置字体（粗体、斜体等）
            WordtoSpan.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.gray_33)), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (unitType % 3 == 2) {
            WordtoSpan.setSpan(new RelativeSizeSpan(1.2f), 5, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);         //设置字体大小
            WordtoSpan.setSpan(new StyleSpan(Typeface.BOLD), 5, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置字体（粗体、斜体等）
            WordtoSpan.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.gray_33)), 5, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return WordtoSpan;
    }

    /**
     * 上传 测量结果
     *
     * @param bodyFatUserId 用户id
     */
    private void requestUpData(String bodyFatUserId) {
        // With a full result the upload is flagged "1" and carries every body value from
        // csBiasV235Resp. Otherwise it is flagged "0" with only the weight and a BMI from the
        // stored height, which needs popUserHeight to hold a number. Both branches send
        // userWeightVaule.
        if (csBiasV235Resp != null) {
            getP().uploadData("1", bodyFatUserId, csBiasV235Resp.SBC, String.valueOf(userWeightVaule),
                    String.valueOf(csBiasV235Resp.BMR), String.valueOf(csBiasV235Resp.PP),
                    String.valueOf(csBiasV235Resp.SMM), String.valueOf(csBiasV235Resp.BMC),
                    String.valueOf(csBiasV235Resp.VFR), String.valueOf(csBiasV235Resp.BWP),
                    String.valueOf(csBiasV235Resp.BMI), String.valueOf(csBiasV235Resp.SLM),
                    String.valueOf(csBiasV235Resp.MA), String.valueOf(csBiasV235Resp.BFP));
        } else {
            getP().uploadData("0", bodyFatUserId, 0, String.valueOf(userWeightVaule), "", "", ""
                    , "", "", "", IbsUtils.getBMI(userWeightVaule, Float.valueOf(popUserHeight)), "", "", "");
        }
    }

    /**
     * 添加用户、修改用户资料、更改身高
     *
     * @param type 0：添加用户 1：编辑 2：新添加 3:访客用户 4：首次添加
     */
    private void setPopUserInfo(String nickname, String dateOfBirth, String height, String sex) {
        // Commits validated form values into the fields read by the add, edit, table and hint
        // code. Callers run it only after checkUserInfo passes.
        popUserNickname = nickname;
        popDateOfBirth = dateOfBirth;
        popUserHeight = height;
        popUserSex = sex;
    }

    private void updataUserInfo(int type, String bodyFatUserId) {
        // Height is displayed with a "cm" suffix and stored without it: "172cm" becomes "172".
        // The current user's fields are only replaced once the form passes the check.
        String nickname = etNickname.getText().toString();
        String dateOfBirth = tvBirthday.getText().toString();
        String height = tvHeight.getText().toString();
        String userHeight;
        if (!TextUtils.isEmpty(height)) {
            if (height.contains("cm")) {
                userHeight = height.split("cm")[0];
            } else {
                userHeight = height;
            }
        } else {
            userHeight = "";
        }
        String userSex = tvSex.getText().toString();
        // Types 0, 2 and 4 add a user, and type 1 edits the user passed in. Type 3 keeps the
        // values only locally and enters visitor mode, so a visitor's height, sex and birthday
        // still feed BMI and the tiles.
        switch (type) {
            case 0:
            case 2:
            case 4:
                if (getP().checkUserInfo(type, popUserHeadPortraitPath, popUserHeadPortraitUrl,
                        nickname, dateOfBirth, userHeight, userSex)) {
                    setPopUserInfo(nickname, dateOfBirth, userHeight, userSex);
                    getP().addUser(type, popUserNickname, popUserHeight, popUserSex, popDateOfBirth, popUserHeadPortraitPath, popUserHeadPortraitUrl);
                }
                break;
            case 1:
                if (getP().checkUserInfo(type, popUserHeadPortraitPath, popUserHeadPortraitUrl,
                        nickname, dateOfBirth, userHeight, userSex)) {
                    setPopUserInfo(nickname, dateOfBirth, userHeight, userSex);
                    getP().editUser(type, bodyFatUserId, popUserNickname, popUserHeight, popUserSex, popDateOfBirth, popUserHeadPortraitPath, popUserHeadPortraitUrl);

                }
                break;
            case 3:           //访客用户
                if (getP().checkUserInfo(type, popUserHeadPortraitPath, popUserHeadPortraitUrl,
                        nickname, dateOfBirth, userHeight, userSex)) {
                    setPopUserInfo(nickname, dateOfBirth, userHeight, userSex);
                    dismissUserInfoPopupView(type, "");
                }
                break;
        }
    }

    /**
     * 显示弹窗消息
     *
     * @param type         0：查询用户为空      2：删除用户后用户为空
     * @param bodyFatUidId 用户id
     */
    public void sedMessageShowUserPopup(int type, String bodyFatUidId, List<IbsUserInfoEntity.DataBean> dataList) {
        // A null list is treated as no users. Type 0 shows the mandatory add popup after a delay,
        // and type 2 clears the user after the last one was deleted. Otherwise the user with the
        // requested id is switched in, falling back to the first entry.
        if (dataList == null) {
            if (type == 0) {
                // The Timer runs on its own thread. Sending through bluetoothHandler, which was
                // created on the main thread, shows the popup on the main thread after 500 ms. The
                // Timer is cancelled once its single task has run.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (bluetoothHandler != null)
                            bluetoothHandler.sendEmptyMessage(SET_USER_INFO_SHOW_POPUP);
                        timer.cancel();
                    }
                }, 500);
                if (tvUserName != null)
                    tvUserName.setText(getString(R.string.ibs_control_no_use));
                llPerfectLowView.setVisibility(View.GONE);
            } else if (type == 2) {
                // Clearing isNewAddSuccess means that closing the type 4 add popup that follows
                // finishes the activity unless a new user is added first.
                isNewAddSuccess = false;
                ibsBodyFatUserId = "";
                if (ivUser != null)
                    ivUser.setImageResource(R.mipmap.en_home_pager_no_sign_up_header);              //清空数据
                if (tvUserName != null)
                    tvUserName.setText(getString(R.string.ibs_control_no_use));
                if (bluetoothHandler != null)
                    bluetoothHandler.sendEmptyMessage(SET_USER_INFO_DELETE_SHOW_POPUP);
            }
        } else {
            IbsUserInfoEntity.DataBean userDetailInfo = null;
            if (!TextUtils.isEmpty(bodyFatUidId)) {                                             //指定了用户
                // The loop does not stop at a match, so with duplicate ids the last one wins; with
                // no match the first entry is used.
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).bodyFatUserId.equals(bodyFatUidId))
                        userDetailInfo = dataList.get(i);
                }
                if (dataList.size() > 0 && userDetailInfo == null) {
                    userDetailInfo = dataList.get(0);
                }
            } else {
                userDetailInfo = dataList.get(0);
            }
            switchingUserInitData(userDetailInfo);                                            //切换用户
        }

    }

    public void initMedalViewSelecte(UpdataResult.DataBean data) {
        if (data == null) return;
        int type = -1;
        String medalContent = "";
        if (data.firstPerseveranceMedal) {                          //坚持
            type = 0;
            medalContent = data.perseveranceMedal;
        }
        if (data.firstLoseWeightMedal) {                      //减重
            type = 1;
            medalContent = data.loseWeightMedal;
        }
        if (data.firstLostBodyFatMedal) {                    //减脂
            type = 2;
            medalContent = data.lostBodyFatMedal;
        }
        if (type >= 0 && !TextUtils.isEmpty(medalContent)) {
        }
    }


    /**
     * 根据选择的用户信息切换显示
     */
    private void switchingUserInitData(IbsUserInfoEntity.DataBean userDetailInfo) {
        // Copies the chosen user into the pop* fields, shows the name and avatar, asks the
        // presenter for that user's home data, then restarts the scan.
        if (userDetailInfo != null) {
            ibsBodyFatUserId = userDetailInfo.bodyFatUserId;
            popUserPhoto = userDetailInfo.photo;
            popUserNickname = userDetailInfo.nickname;
            popDateOfBirth = userDetailInfo.birthday;
            popUserHeight = userDetailInfo.height;
            // gender "male" maps to the localized man text and any other value to woman. Later
            // code compares popUserSex with that same ibs_sex_man resource, so the two must stay
            // in step.
            popUserSex = getString(userDetailInfo.gender.equals("male") ? R.string.ibs_sex_man : R.string.ibs_sex_woman);
            popUserHeadPortraitUrl = userDetailInfo.photo;
            targetWeightVaule = userDetailInfo.targetWeight;
            if (ivUser != null)
                ImageUtil.loadCircleImage(getActivity(), popUserHeadPortraitUrl, R.mipmap.en_home_pager_no_sign_up_header,
                        R.mipmap.en_home_pager_no_sign_up_header, ivUser);
            if (tvUserName != null)
                tvUserName.setText(userDetailInfo.nickname);
            getP().requsetHomeUserInfo(ibsBodyFatUserId);
        }
        // The scan runs even for a null user. It waits 500 ms when requestBluetoothOpen had to
        // turn Bluetooth on, and starts at once otherwise.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                searchBluetoothDevice();                    //连接或重连
            }
        }, isDelay ? 500 : 0);
    }


    /**
     * Connection callback handed to BluetoothUtil. On connect it subscribes to the notification
     * characteristic and queues the unit and distance writes; on disconnect it unsubscribes.
     */
    private BluetoothConnectStateCallBack bluetoothConnectStateCallBack = new BluetoothConnectStateCallBack() {
        @Override
        public void onConnect(String mac) {
            isBluetoothConnect = true;
            //注册通知
            BluetoothUtil.getInstance().registerNotify(Constants.BIS100_UUID_SERVICE, Constants.BIS100_UUID_NOTIFICATION_CHARACTERISTIC);
            if (bluetoothHandler != null) {
                bluetoothHandler.sendEmptyMessage(BLUETOOTH_SYNCHRONIZATION_DATA);
            }
        }

        @Override
        public void onDisconnect() {
            isBluetoothConnect = false;
            BluetoothUtil.getInstance().stopNotify(Constants.BIS100_UUID_SERVICE,
                    Constants.BIS100_UUID_NOTIFICATION_CHARACTERISTIC);
        }

        @Override
        public void onConnectFailure() {

        }
    };

    /**
     * Runs on the main thread where initData creates it and turns phase codes into view changes.
     * Each case relies on the flags set before its message was sent.
     */
    private class BluetoothHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A locked reading has been calculated: show the data view and rebuild the tiles,
                // which also uploads the result.
                case BLUETOOTH_GET_LOCKING_DATA_SUCCESS:
                    initConnectionState(2);                                                 //更新为已连接
                    refreshTableUI();   //更新table数据
                    break;
                // The unit and distance are written to the scale after 1000 ms and 1500 ms, so the
                // two writes are spaced apart.
                case BLUETOOTH_SYNCHRONIZATION_DATA:
                    writeCompanyDevice();               //切换设备单位
                    writeDistanceDevice();
                    break;
                case BLUETOOTH_IN_SURVEY:                                                                //测量中
                    isBalance = false;
                    // Phase 2 (live weight) shows the spinner. Phase 0 (nothing on the scale) only
                    // clears isLoading, so the next weighing can start the spinner again.
                    if (MEASURE_STATUS == 2) {
                        initConnectionState(1);                                                         //设置为连接中
                    } else if (MEASURE_STATUS == 0) {
                        isLoading = false;
                    }
                    break;
                case BLUETOOTH_UNCONNECTED:                                                                        //未连接
                    initConnectionState(0);                                                             //设置为未连接
                    break;
                case NO_SEARCH_BLUETOOTH_DEVICE:
                    break;
                // No record has arrived within DISCONNECT_TIME. The flags are cleared, but state 2
                // keeps the data view with the last values rather than switching to the
                // unconnected view.
                case DISCONNECT_DATA:                   //超时考虑断开
                    LogUtils.e("callTime 断开时间 = " + (System.currentTimeMillis() - callTime));
                    showTs("断开蓝牙连接");
                    isBluetoothConnect = false;
                    isBalance = false;
                    initConnectionState(2);
                    break;
                // Type 0 is the first-use add popup and type 4 the popup after the last user was
                // deleted. Both finish the activity when dismissed without a new user.
                case SET_USER_INFO_SHOW_POPUP:                                                          //显示添加页面
                    showUserInfoShowPopwindow(0, false, null);
                    break;
                case SET_USER_INFO_DELETE_SHOW_POPUP:
                    showUserInfoShowPopwindow(4, false, null);
                    break;
            }
        }
    }


    /**
     * 请求用户信息后对界面数据初始化
     */
    public void refreshContentView(IbsControlResult.DataBean resultEntity) {
        // Applies the presenter's home data for the current user: persists the id, replaces the
        // history when a list is given, wires the trend and profile buttons, sets averages, and
        // shows the newest record or the empty state.
        SharedPref.getInstance(getActivity()).putString("cbs_bodyfatuserid", resultEntity.bodyFatUserId);
        if (historicalEntitiys != null && resultEntity.iotCbs30MeasureEntityList != null) {
            historicalEntitiys.clear();
            historicalEntitiys.addAll(resultEntity.iotCbs30MeasureEntityList);
            // The no-data image is hidden once records exist and is not shown again here.
            if (historicalEntitiys.size() > 0) {
                ivNoData.setVisibility(View.GONE);
            }
        }
        if (recyclerAdapter != null) {
            recyclerAdapter.setData(historicalEntitiys);
            recyclerAdapter.setUserInfo(resultEntity.nickname, resultEntity.photo);
        }
        tvRecodeData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckDoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // The history screen receives the user id, target weight, name and photo; without
                // records a toast appears instead.
                if (historicalEntitiys.size() > 0) {
                    if (getActivity() == null) {
                        return;
                    }
                    MailPoint.savePageData(2, "Btn_Controll_Trend", "", Global.productModel, System.currentTimeMillis(), 0);
                    Router.newIntent(getActivity()).to(CbsHistroyAc.class).putString("API_KEY", getP().API_KEY)
                            .putString("ibsBodyFatUserId", ibsBodyFatUserId).putFloat("targetWeightVaule", targetWeightVaule)
                            .putString("userName", popUserNickname).putString("userImage", popUserPhoto).launch();
                } else {
                    showTs(getString(R.string.default_no_more_records));
                }
            }
        });
        if (llPerfectLowView != null) {
            llPerfectLowView.setVisibility(resultEntity.completeness < 80 ? View.VISIBLE : View.GONE);//完整度低于80时显示完善资料入口
            llPerfectLowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {   //资料完善跳转android页面
                    // The profile screen receives the census entity from this response, captured
                    // by the listener.
                    Router.newIntent(getActivity()).to(IbsDataPerfectionAc.class)
                            .putString("API_KEY", "cbs30")
                            .putString("ibsBodyFatUserId", ibsBodyFatUserId)
                            .putSerializable("itemEntity", resultEntity.iotCbs30UserCensusEntity).launch();
                }
            });
        }
        if (resultEntity.iotCbs30MeasureAvgRVo != null) {
            if (recyclerTableAdapter != null) {
                recyclerTableAdapter.setHistoryAvgEntity(resultEntity.iotCbs30MeasureAvgRVo);      //历史平均值
            }
        }
        // The newest record fills the tiles and the ring; with no records the whole screen goes
        // back to zeros and dashes.
        if (historicalEntitiys.size() > 0) {
            initConnectionState(2);
            initTableUI(historicalEntitiys.get(0));
        } else {                      //无数据
            updateControlDataUiEmpty();  //表中数据全为--
        }
        // Assigned after the tiles and target bar are drawn, so those calls use the target already
        // held from switchingUserInitData or the selection popup.
        targetWeightVaule = resultEntity.targetWeight;                                  //目标体重
    }

    /**
     * Rebuilds the table adapter with zero tiles and resets the connection view, hint, target bar
     * and record button to their unmeasured state.
     */
    private void updateControlDataUiEmpty() {
        intRecyclerTableView();
        initConnectionState(0);
        initHintMessage(0, null);
        initTargetWeightView(userWeightVaule, targetWeightVaule);
        setIsRecordVeiw(false, 0);
    }

    /**
     * Types 0 and 1 show fixed text and hide the marquee. Type 2 builds marquee items from the
     * result using the user's sex, age, height and current weight, and stores the body score for
     * the dialog; with a null result it returns without changing anything.
     */
    private void initHintMessage(int type, CSBiasAPI.CSBiasDataV235 entity) {
        if (type == 0) {                //未测量
            tvHintMesageText.setText(getString(R.string.ibs_measuring_1));
            tvHintMesageText.setVisibility(View.VISIBLE);
            xMarqueeView.setVisibility(View.GONE);
        } else if (type == 1) {                //测量
            tvHintMesageText.setText(Html.fromHtml(getString(R.string.cbs_measuring_2)));
            tvHintMesageText.setVisibility(View.VISIBLE);
            xMarqueeView.setVisibility(View.GONE);
        } else if (type == 2) {                //测量后
            if (entity == null) return;
            tvHintMesageText.setVisibility(View.GONE);
            xMarqueeView.setVisibility(View.VISIBLE);
            currBodyScore = entity.SBC;
            // Requires popUserHeight to be a number, and popUserSex and popDateOfBirth to be set.
            List<TypeModel> hintMessage = IbsUtils.getHintMessage(entity, popUserSex.equals(getString(R.string.ibs_sex_man)) ? 1 : 0,
                    IbsUtils.getIbsAge(popDateOfBirth), Integer.valueOf(popUserHeight), userWeightVaule, mTips);
            if (marqueeViewAdapter != null)
                marqueeViewAdapter.setData(hintMessage);
        }
    }

    /**
     * 记录按钮是否可用
     *
     * @param isRecord Boolean true:可用 false不可用
     * @param type     1:根据测量结果决定是否可用
     */
    public void setIsRecordVeiw(boolean isRecord, int type) {
        // With type 1 the button follows the data: blue when a full result exists or the weight is
        // above 0, gray otherwise. Any other type follows isRecord. A gray button has its click
        // listener removed.
        if (llRecordData != null)
            if (type == 1) {
                if (csBiasV235Resp != null || userWeightVaule > 0) {
                    llRecordData.setImageResource(R.mipmap.cbs_jilu_blue);
                    llRecordData.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onClickRecordButton();
                        }
                    });
                } else {
                    llRecordData.setImageResource(R.mipmap.cbs_jilu_gray);
                    llRecordData.setOnClickListener(null);
                }
            } else {
                if (isRecord) {
                    llRecordData.setImageResource(R.mipmap.cbs_jilu_blue);
                    llRecordData.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onClickRecordButton();
                        }
                    });
                } else {
                    llRecordData.setImageResource(R.mipmap.cbs_jilu_gray);
                    llRecordData.setOnClickListener(null);
                }
            }
    }


    /**
     * Starts the marquee with a single "--" item so it has content before a result. Tapping any
     * item opens one dialog listing all items: type 0 as plain text, types 1 and 2 through the low
     * and high templates, each followed by a blank line.
     */
    private void initXMarqueeView() {
        List<TypeModel> modelList = new ArrayList<>();
        modelList.clear();
        TypeModel typeModel = new TypeModel();
        typeModel.setName("--");
        typeModel.setType(0);
        modelList.add(typeModel);
        marqueeViewAdapter = new MarqueeViewAdapter(modelList, getActivity());
        xMarqueeView.setAdapter(marqueeViewAdapter);
        marqueeViewAdapter.setCallBack(new MarqueeViewAdapter.onCallBack() {
            @Override
            public void onClickItem(int position) {             //弹窗
                if (marqueeViewAdapter.getData().size() > 0) {
                    StringBuffer contentText = new StringBuffer();
                    for (TypeModel typeModel : marqueeViewAdapter.getData()) {
                        if (typeModel.getType() == 0) {
                            contentText.append(typeModel.getName());
                            contentText.append("\n\n");
                        } else if (typeModel.getType() == 1) {
                            contentText.append(String.format(getString(R.string.ibs_control_body_low), typeModel.getName()));
                            contentText.append("\n" + "\n");
                        } else if (typeModel.getType() == 2) {
                            contentText.append(String.format(getString(R.string.ibs_control_body_high), typeModel.getName()));
                            contentText.append("\n" + "\n");
                        }
                    }
                    // The last two characters, the final item's trailing "\n\n", are cut off
                    // before display.
                    showBodyScoreDialog(contentText.toString().substring(0, contentText.toString().length() - 2), IbsUtils.getBodyScoreResource(currBodyScore));

                }
            }
        });
    }

    /*弹框*/
    private void showBodyScoreDialog(String content, int resId) {
        // Builds a scrollable dialog with the score image and text, colouring each occurrence of
        // the low and high titles. RegularUtil supplies the positions as a map from start index to
        // the matched title.
        AdvertisingView.Builder mBuilder = new AdvertisingView.Builder(context);
        View pop = LayoutInflater.from(context).inflate(R.layout.ibs_control_body_score_layout, null);
        ImageView img = (ImageView) pop.findViewById(R.id.img);
        TextView name = (TextView) pop.findViewById(R.id.name);
        img.setImageResource(resId);
        name.setMovementMethod(ScrollingMovementMethod.getInstance());           //该方法设置超出边界内容可滑动，不设置是不可以滑动的
        SpannableString spannableString = new SpannableString(content);
        Map<Integer, String> stringToPosition = RegularUtil.getStringToPosition(content,
                getString(R.string.ibs_control_body_low_title), getString(R.string.ibs_control_body_high_title));
        Set<Integer> takeDataFirst = stringToPosition.keySet();
        Iterator<Integer> iterator = takeDataFirst.iterator();
        while (iterator.hasNext()) {
            Integer position = iterator.next();
            String s = stringToPosition.get(position);
            if (s.equals(getString(R.string.ibs_control_body_high_title))) {
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FB9152")),
                        position, position + s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if (s.equals(getString(R.string.ibs_control_body_low_title))) {
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#77AEEE")),
                        position, position + s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        name.setText(spannableString);
        // The width is 80% of the real screen width stored in point by initData.
        mBodyDialog = mBuilder.setContentView(pop).setCancelOnTouch(true).setWidth((int) (point.x * 0.8))
                .setStyle(R.style.myDialog).setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                .addViewClick(R.id.known, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mBodyDialog.dismiss();
                    }
                }).build();
        if (!mBodyDialog.isShowing()) {
            mBodyDialog.show();
        }
    }
    /**
     * The tap is logged before the double-click check, so repeated taps are still counted. With
     * automatic recording off the user is asked about it; with it on nothing happens here, because
     * refreshTableUI has already uploaded under the user.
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
     * When the new weight fell outside the allowed deviation, any open default dialog is closed
     * and the user is asked, by nickname, to confirm; only onSure uploads. Otherwise the result is
     * uploaded at once.
     */
    private void setShowDeviationDialog() {
        if (isShowDeviationDialog) {
            if (DialogUtil.getmDialogBuild() != null) {
                if (DialogUtil.getmDialogBuild().isShowing()) {
                    DialogUtil.getmDialogBuild().dismiss();
                }
            }
            DialogUtil.showDefaultDialog(context, getString(R.string.ibs_hint_jilu, popUserNickname),
                    getString(R.string.default_ok), getString(R.string.default_cancel), 8,
                    2, true, -1, -1, new DialogUtil.OnDefaultDialogListener() {
                        @Override
                        public void onSure() {
                            requestUpData(ibsBodyFatUserId);
                        }
                    });
        } else {
            requestUpData(ibsBodyFatUserId);
        }
    }

    /*自动记录*/
    private void showAutomaticRecordingDialog() {
        // Does nothing while the dialog is already showing. Both buttons record the current result
        // through setShowDeviationDialog, and btn2 first switches automatic recording on through
        // the presenter.
        if (automaticRecordingDialog != null && automaticRecordingDialog.isShowing()) {
            return;
        }
        automaticRecordingDialog = DialogUtil.showYesNoDialog(getActivity(), "是否打开自动记录功能？",
                "自动功能开启后，每次测量后将自动记录此账号测量结果。自动记录可在管理页关闭。", "否", "是", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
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
     * 自动记录
     *
     * @param isAutomaticRecording 是 True   否 false
     */
    public void recordUpdate(boolean isAutomaticRecording) {
        // Copies the flag into the presenter, where refreshTableUI and onClickRecordButton read
        // it. The record area is hidden while automatic recording is on, and for visitors.
        getP().automaticRecording = isAutomaticRecording;
        if (isAutomaticRecording) {
            llRecordView.setVisibility(View.GONE);
        } else {
            llRecordView.setVisibility(isVisitor ? View.GONE : View.VISIBLE);
        }
    }


    /**
     * 修改初始值并清除原有数据
     */
    private void refreshTableUI() {
        // Runs for each locked reading: hides the no-data image, shows the body index guide once,
        // uploads, enables recording, and rebuilds the ten tiles from either the full result or
        // the weight alone.
        if (tableEntities == null) {
            return;
        }
        ivNoData.setVisibility(View.GONE);
        // The key is prefixed with the current device id, so the guide appears once per device; a
        // visitor neither sees it nor uses up that single showing.
        boolean cbsBodyIndexShow = SharedPref.getInstance(getContext()).getBoolean(ConfigUtil.CURRENT_DEVICE_ID + "cbs_body_index_show", false);
        if (!cbsBodyIndexShow) {
            if (!isVisitor) {
                ivBodyIndexGuide.setVisibility(View.VISIBLE);
                SharedPref.getInstance(getContext()).putBoolean(ConfigUtil.CURRENT_DEVICE_ID + "cbs_body_index_show", true);
            }
        }
        tableEntities.clear();
        MailPoint.savePageData(2, "Btn_Controll_Measure", "", Global.productModel, System.currentTimeMillis(), 0);
        // The result is uploaded under the user only when a user is set and automatic recording is
        // on, after confirmation if the deviation was exceeded. Every other case uploads it with
        // an empty user id.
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
        // Full result: each tile takes its value from the calculation, BMI comes from the result,
        // and the fat and metabolic-age labels show values.
        if (csBiasV235Resp != null) {
            IbsTableEntity ibs100Enitiy;
            for (int i = 0; i < iconImage.length; i++) {
                ibs100Enitiy = new IbsTableEntity();
                ibs100Enitiy.iconImage = iconImage[i];
                ibs100Enitiy.titleName = topItemName[i];
                ibs100Enitiy.age = IbsUtils.getIbsAge(popDateOfBirth);
                ibs100Enitiy.sex = popUserSex.equals(getString(R.string.ibs_sex_man)) ? 1 : 0;
                ibs100Enitiy.height = Integer.valueOf(popUserHeight);
                ibs100Enitiy.weight = userWeightVaule;
                ibs100Enitiy.ma = csBiasV235Resp.MA;
                switch (i) {
                    case 0:
                        ibs100Enitiy.bodyVaule = String.valueOf(csBiasV235Resp.SBC);
                        break;
                    case 1:
                        ibs100Enitiy.bodyVaule = String.valueOf(userWeightVaule);
                        break;
                    case 2:
                        ibs100Enitiy.bodyVaule = String.valueOf(csBiasV235Resp.BMI);
                        userBMI = (float) csBiasV235Resp.BMI;
                        break;
                    case 3:
                        ibs100Enitiy.bodyVaule = String.valueOf(csBiasV235Resp.BFP);
                        break;
                    case 4:
                        ibs100Enitiy.bodyVaule = String.valueOf(csBiasV235Resp.BWP);
                        break;
                    case 5:
                        ibs100Enitiy.bodyVaule = String.valueOf(csBiasV235Resp.BMR);
                        break;
                    case 6:
                        ibs100Enitiy.bodyVaule = String.valueOf(csBiasV235Resp.VFR);
                        break;
                    case 7:
                        ibs100Enitiy.bodyVaule = String.valueOf(csBiasV235Resp.SLM);
                        break;
                    case 8:
                        ibs100Enitiy.bodyVaule = String.valueOf(csBiasV235Resp.BMC);
                        break;
                    case 9:
                        ibs100Enitiy.bodyVaule = String.valueOf(csBiasV235Resp.PP);
                        break;
                }
                tableEntities.add(ibs100Enitiy);
            }
            updateBodyFatAndAgeValue(csBiasV235Resp.BFP, csBiasV235Resp.MA, false);
            setOvelProgressView(userWeightVaule, userBMI);
            initHintMessage(2, csBiasV235Resp);
            initTargetWeightView(userWeightVaule, targetWeightVaule);
            recyclerTableAdapter.setCsBiasV235Resp(csBiasV235Resp, ibsBodyFatUserId);
            recyclerTableAdapter.setData(tableEntities);
        } else {                //重量
            // Weight only: BMI is computed from weight and stored height, and every tile except
            // weight and BMI shows "0". The fat and age labels show dashes, and the
            // current-measurement bean is stamped with the current time.
            IBSHistoricalEntitiy.DataBean.ListBean listBean = new IBSHistoricalEntitiy.DataBean.ListBean();
            listBean.createdDate = System.currentTimeMillis();
            listBean.weight = userWeightVaule;
            listBean.bodyMassIndex = Float.valueOf(IbsUtils.getBMI(userWeightVaule, Float.valueOf(popUserHeight)));
            for (int i = 0; i < iconImage.length; i++) {
                IbsTableEntity ibs100Enitiy = new IbsTableEntity();
                ibs100Enitiy.iconImage = iconImage[i];
                ibs100Enitiy.titleName = topItemName[i];
                ibs100Enitiy.age = IbsUtils.getIbsAge(popDateOfBirth);
                ibs100Enitiy.sex = popUserSex.equals(getString(R.string.ibs_sex_man)) ? 1 : 0;
                ibs100Enitiy.height = Integer.valueOf(popUserHeight);
                ibs100Enitiy.weight = userWeightVaule;
                switch (i) {
                    case 1:
                        ibs100Enitiy.bodyVaule = String.valueOf(userWeightVaule);
                        break;
                    case 2:
                        ibs100Enitiy.bodyVaule = IbsUtils.getBMI(userWeightVaule, Float.valueOf(popUserHeight));
                        userBMI = Float.valueOf(IbsUtils.getBMI(userWeightVaule, Float.valueOf(popUserHeight)));
                        break;
                    default:
                        ibs100Enitiy.bodyVaule = "0";
                        break;
                }
                tableEntities.add(ibs100Enitiy);
            }
            updateBodyFatAndAgeValue(0.0, 0, true);
            setOvelProgressView(userWeightVaule, userBMI);
            initHintMessage(1, null);
            initTargetWeightView(userWeightVaule, targetWeightVaule);
            recyclerTableAdapter.setCurrentMeasureBean(listBean, ibsBodyFatUserId);
            recyclerTableAdapter.setData(tableEntities);
        }
    }


    /***
     * 根据用户切换界面
     * @param weightItemsResultEntity 最新一条测量记录
     */
    private void initTableUI(IbsControlResult.DataBean.IotIbs100MeasureEntityListBean weightItemsResultEntity) {
        // Shows a stored record the same way as a live one. It copies the record into a
        // CSBiasDataV235 so initHintMessage can build hints from it, and makes the record's weight
        // the current weight, which the next deviation check compares against.
        if (tableEntities != null) {
            tableEntities.clear();
        }
        IbsTableEntity ibs100Enitiy;
        CSBiasAPI.CSBiasDataV235 csBiasData = new CSBiasAPI.CSBiasDataV235();
        csBiasData.MA = (int) weightItemsResultEntity.metabolicAge;
        if (weightItemsResultEntity != null) {
            for (int i = 0; i < iconImage.length; i++) {
                ibs100Enitiy = new IbsTableEntity();
                ibs100Enitiy.iconImage = iconImage[i];
                ibs100Enitiy.titleName = topItemName[i];
                ibs100Enitiy.age = IbsUtils.getIbsAge(popDateOfBirth);
                ibs100Enitiy.sex = popUserSex.equals(getString(R.string.ibs_sex_man)) ? 1 : 0;
                ibs100Enitiy.height = Integer.valueOf(popUserHeight);
                ibs100Enitiy.weight = weightItemsResultEntity.weight;
                ibs100Enitiy.ma = (int) weightItemsResultEntity.metabolicAge;
                switch (i) {
                    case 0:
                        ibs100Enitiy.bodyVaule = String.valueOf(weightItemsResultEntity.grade);
                        csBiasData.SBC = (int) weightItemsResultEntity.grade;
                        break;
                    case 1:
                        ibs100Enitiy.bodyVaule = String.valueOf(weightItemsResultEntity.weight);
                        csBiasData.SBW = weightItemsResultEntity.weight;
                        break;
                    case 2:
                        ibs100Enitiy.bodyVaule = String.valueOf(weightItemsResultEntity.bodyMassIndex);
                        userBMI = (float) weightItemsResultEntity.bodyMassIndex;
                        csBiasData.BMI = weightItemsResultEntity.bodyMassIndex;
                        break;
                    case 3:
                        ibs100Enitiy.bodyVaule = String.valueOf(weightItemsResultEntity.bodyFatPercentage);
                        csBiasData.BFP = weightItemsResultEntity.bodyFatPercentage;
                        break;
                    case 4:
                        ibs100Enitiy.bodyVaule = String.valueOf(weightItemsResultEntity.bodyWaterRate);
                        csBiasData.BWP = weightItemsResultEntity.bodyWaterRate;
                        break;
                    case 5:
                        ibs100Enitiy.bodyVaule = String.valueOf(weightItemsResultEntity.basalMetabolism);
                        csBiasData.BMR = weightItemsResultEntity.basalMetabolism;
                        break;
                    case 6:
                        ibs100Enitiy.bodyVaule = String.valueOf(weightItemsResultEntity.visceralFatGrade);
                        csBiasData.VFR = weightItemsResultEntity.visceralFatGrade;
                        break;
                    case 7:
                        ibs100Enitiy.bodyVaule = String.valueOf(weightItemsResultEntity.muscleMass);
                        csBiasData.SLM = weightItemsResultEntity.muscleMass;
                        break;
                    case 8:
                        ibs100Enitiy.bodyVaule = String.valueOf(weightItemsResultEntity.boneSaltContent);
                        csBiasData.BMC = weightItemsResultEntity.boneSaltContent;
                        break;
                    case 9:
                        ibs100Enitiy.bodyVaule = String.valueOf(weightItemsResultEntity.protein);
                        csBiasData.PP = weightItemsResultEntity.protein;
                        break;
                }
                tableEntities.add(ibs100Enitiy);
            }
            updateBodyFatAndAgeValue(weightItemsResultEntity.bodyFatPercentage, (int) weightItemsResultEntity.metabolicAge, false);
            userWeightVaule = weightItemsResultEntity.weight;
            setOvelProgressView(weightItemsResultEntity.weight, userBMI);
            // A stored fat percentage of 0 marks a weight-only record and selects the fixed hint
            // instead of the marquee.
            initHintMessage(weightItemsResultEntity.bodyFatPercentage == 0 ? 1 : 2, csBiasData);           //判断当前测量是否为体重
            initTargetWeightView(weightItemsResultEntity.weight, targetWeightVaule);
            // The adapter keeps the measure id and user id of the record being shown.
            recyclerTableAdapter.setMeasureId_BodyFatUserId(weightItemsResultEntity.measureId, weightItemsResultEntity.bodyFatUserId);
            recyclerTableAdapter.setData(tableEntities);
        }
    }

    /**
     * Lists the latest records. The adapter gets the shared list, which refreshContentView later
     * refills and hands over again.
     */
    private void initHistoryRecyclerView() {
        if (getActivity() == null) {
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerAdapter = new CBSThreeHistoricalAdapter(getActivity(), false, "cbs30");
        recyclerView.setAdapter(recyclerAdapter);
        if (historicalEntitiys != null) {
            recyclerAdapter.setData(historicalEntitiys);
        }
    }

    /**
     * Creates a fresh table adapter in a five-column grid, so the ten tiles fill two rows, each
     * with value "0", a male default and age 0. Tapping the chart opens history only when records
     * exist, and also hides the body index guide.
     */
    private void intRecyclerTableView() {
        if (getActivity() == null) {
            return;
        }
        updateBodyFatAndAgeValue(0.0, 0, true);
        recyclerTableAdapter = new CBSTableAdapter(getActivity(), "cbs30");
        recyclerTableView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        // Nested scrolling is off, so the grid scrolls with the outer NestedScrollView rather than
        // on its own.
        recyclerTableView.setNestedScrollingEnabled(false);
        recyclerTableView.setAdapter(recyclerTableAdapter);
        IbsTableEntity ibs100Enitiy;
        tableEntities.clear();
        for (int i = 0; i < iconImage.length; i++) {
            ibs100Enitiy = new IbsTableEntity();
            ibs100Enitiy.iconImage = iconImage[i];
            ibs100Enitiy.titleName = topItemName[i];
            ibs100Enitiy.sex = 1;                                   //默认为男
            ibs100Enitiy.age = 0;                                   //默认为0岁
            ibs100Enitiy.bodyVaule = "0";
            tableEntities.add(ibs100Enitiy);
        }
        recyclerTableAdapter.setData(tableEntities);
        recyclerTableAdapter.setOnClickChart(new CBSTableAdapter.OnClickChart() {
            @Override
            public void onClick() {                             //跳转到历史详情
                if (historicalEntitiys.size() > 0) {
                    if (getActivity() == null) {
                        return;
                    }
                    if (ivBodyIndexGuide.getVisibility() == View.VISIBLE) {
                        ivBodyIndexGuide.setVisibility(View.GONE);
                    }
                    Router.newIntent(getActivity()).to(CbsHistroyAc.class).putString("API_KEY", getP().API_KEY)
                            .putString("ibsBodyFatUserId", ibsBodyFatUserId).putFloat("targetWeightVaule", targetWeightVaule)
                            .putString("userName", popUserNickname).putString("userImage", popUserPhoto).launch();
                }
            }
        });
    }

    /**
     * Zero-valued tiles carrying the current profile's age, sex and height, used as the visitor's
     * table; popUserHeight must hold a number.
     */
    private List<IbsTableEntity> getDefaultData() {
        List<IbsTableEntity> list = new ArrayList<>();
        for (int i = 0; i < iconImage.length; i++) {
            IbsTableEntity ibs100Enitiy = new IbsTableEntity();
            ibs100Enitiy.iconImage = iconImage[i];
            ibs100Enitiy.titleName = topItemName[i];
            ibs100Enitiy.age = IbsUtils.getIbsAge(popDateOfBirth);
            ibs100Enitiy.sex = popUserSex.equals(getString(R.string.ibs_sex_man)) ? 1 : 0;
            ibs100Enitiy.height = Integer.valueOf(popUserHeight);
            ibs100Enitiy.bodyVaule = "0";
            list.add(ibs100Enitiy);
        }
        return list;
    }

    /**
     * Applies visitor mode to the layout by hiding the record, bottom and profile areas. For a
     * visitor it also clears the user id and resets the labels, connection view, hint and tiles.
     * In either mode it scrolls to the top and hides both guides.
     */
    private void isVisitorShowView() {
        /*访客*/
        if (llRecordView != null) {
            // Each area's visibility is set only when its view exists, in both directions, so
            // calling this with isVisitor false shows the areas again.
            llRecordView.setVisibility(isVisitor ? View.GONE : View.VISIBLE);
        }
        if (llBottomView != null) {
            llBottomView.setVisibility(isVisitor ? View.GONE : View.VISIBLE);
        }

        if (llPerfectLowView != null) {
            llPerfectLowView.setVisibility(isVisitor ? View.GONE : View.VISIBLE);            //完善资料
        }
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
            // Posted so the scroll runs after the visibility changes have been laid out.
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
     * Covers three cases: no target, a target without a weight, and both known. With both, the
     * difference target minus weight picks the text. The bar is set to 40 whether weight must go
     * up or down and to 100 when equal, and the difference label is placed at 40% or 100% of the
     * bar.
     */
    public void initTargetWeightView(float weightValue, float targetWeightVaule) {
        String kgLbData = SharedPref.getInstance(getActivity()).getString("kg_lb", "KG");
        if (tvTargetWeight == null) {
            return;
        }
        if (progressBarView == null) {
            return;
        }
        if (!(weightValue > 0 && targetWeightVaule > 0)) {
            if (weightValue <= 0 && targetWeightVaule > 0) {
                progressBarView.setProgress(0);
                if (kgLbData.equals("KG")) {
                    tvTargetWeight.setText(Html.fromHtml(getString(R.string.cbs_target_weight_hint, df1.format(targetWeightVaule))));
                } else {
                    tvTargetWeight.setText(Html.fromHtml(getString(R.string.cbs_target_weight_hint_, IbsUtils.getLbWeight(targetWeightVaule))));
                }
            } else {
                progressBarView.setProgress(0);
                tvTargetWeight.setText(getString(R.string.ibs_setting_body));
            }
        } else {
            // Weight 70 and target 65 give -5, shown as reduce 5; weight 60 and target 65 give 5,
            // shown as add 5. Only an exact float match counts as reaching the target.
            float vauleWeight = targetWeightVaule - weightValue;
            tvProgressHeight.setText(df1.format(vauleWeight));
            if (vauleWeight > 0) {//增加
                // The bar width is read in pixels and converted to dp; a bar that has not been
                // laid out yet has width 0, which puts the label at the start.
                float widthValue = DisplayUtil.px2dip(getActivity(), progressBarView.getWidth()) * 0.4F;    //单位：dp
                setImageMarginLeft(widthValue);
                progressBarView.setProgress(40);
                if (kgLbData.equals("KG")) {
                    tvTargetWeight.setText(Html.fromHtml(getString(R.string.cbs_target_add_weight, df1.format(vauleWeight))));
                } else {
                    tvTargetWeight.setText(Html.fromHtml(getString(R.string.cbs_target_add_weight_, IbsUtils.getLbWeight(vauleWeight))));
                }
            } else if (vauleWeight == 0) {          //等于目标体重
                setImageMarginLeft(DisplayUtil.px2dip(getActivity(), progressBarView.getWidth()));
                tvTargetWeight.setText(getString(R.string.ibs_measuring_result));
                progressBarView.setProgress(100);
            } else {//减少
                vauleWeight = vauleWeight * -1;
                progressBarView.setProgress(40);
                setImageMarginLeft(DisplayUtil.px2dip(getActivity(), progressBarView.getWidth()) * 0.4F);        //进度条长度40%,
                if (kgLbData.equals("KG")) {
                    tvTargetWeight.setText(Html.fromHtml(getString(R.string.cbs_target_reduce_weight, df1.format(vauleWeight))));
                } else {
                    tvTargetWeight.setText(Html.fromHtml(getString(R.string.cbs_target_reduce_weight_, IbsUtils.getLbWeight(vauleWeight))));
                }
            }
        }
    }


    private BroadcastReceiver bluetoothDeviceNotify = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("action.character_changed".equals(action)) {
                byte[] value = intent.getByteArrayExtra("extra.byte.value");
                String str = ByteUtils.byteToString(value);
                if (TextUtils.isEmpty(str)) return;
                List<String> strList = StringUtil.getStrList(str, 2);
                if (strList.size() > 1) {
                    if (strList.get(1).equals("02")) {                      //测量中
                        if (isLockingBluetoothData) {
                            return;
                        }
                        isLockingBluetoothData = true;
                        notlocked = false;
                        int weightValue = ConnectUtil.getIbsHexData(strList.get(2), strList.get(3));                    //锁定体重
                        int liveWeightValue = ConnectUtil.getIbsHexData(strList.get(4), strList.get(5));   //实时体重
                        int engineerMode = ConnectUtil.getHexDataInteger(strList.get(6));               //工程模式
                    } else if (strList.get(1).equals("03")) {               //结束标志
                        if (strList.get(2).equals("01")) {                  //正常结束

                        } else if (strList.get(2).equals("02")) {           //设备强制结束

                        } else if (strList.get(2).equals("04")) {

                        }
                    } else if (strList.get(1).equals("01")) {               //收到锁定数据准备进行计算
                        isLockingBluetoothData = false;                     //关闭锁定
                        int resistance = ConnectUtil.getIbsHexData(strList.get(2), strList.get(3));         //电阻
                        notlocked = true;
                        if (resistance > 0 && bluetoothHandler != null) {
                            bluetoothHandler.sendEmptyMessage(BLUETOOTH_IN_SURVEY);//测量中
                        }
                    } else {                        //关闭蓝牙传输   未启动
                        isLockingBluetoothData = false;
                    }
                }
            }
        }
    };

    /**
     * 广播接受者
     */
    private BroadcastReceiver stateChangeReceiver = new BroadcastReceiver() {
        // Reacts to the adapter turning on by hiding the hint and scanning, and to it turning off
        // by asking to switch it back on and showing the hint.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            switch (action) {
                case BluetoothDevice.ACTION_ACL_CONNECTED:

                    isBluetoothConnect = true;
                    break;
                case BluetoothDevice.ACTION_ACL_DISCONNECTED:

                    isBluetoothConnect = false;
                    if (notlocked && bluetoothHandler != null) {
                        bluetoothHandler.sendEmptyMessage(BLUETOOTH_UNCONNECTED);
                    }
                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (blueState) {
                        case BluetoothAdapter.STATE_TURNING_ON:

                            break;
                        case BluetoothAdapter.STATE_ON:
                            // Scanning restarts with the same callback, so the MAC binding and the
                            // watchdog carry on unchanged.
                            isShowBultoothHint(false);
                            // 开始搜索
                            leScanCallbackClassUtil.startLeScan(callBack);
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:

                            break;
                        case BluetoothAdapter.STATE_OFF:

                            // Bluetooth is requested again right away, which also sets isDelay
                            // again.
                            requestBluetoothOpen();//开启蓝牙
                            isShowBultoothHint(true);
                            break;
                    }
                    break;
            }
        }
    };

    /*体重,单位*/
    private BroadcastReceiver settingBluetoothDevice = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(" com.brinetra.all.ui.device.fragment.iot.ibs100.is_kg_lb")) {
                boolean isKg = intent.getBooleanExtra("is_kg_lb", false);
                getP().ibsWriteCompany(isKg);
                if (recyclerTableAdapter != null) {
                    recyclerTableAdapter.setKgLb(isKg);
                }
                setOvelProgressView(userWeightVaule, userBMI);
                initTargetWeightView(userWeightVaule, targetWeightVaule);
                if (recyclerAdapter != null) {
                    recyclerAdapter.setKgLb(isKg);
                }
            } else if (action.equals(" com.brinetra.all.ui.device.fragment.iot.ibs100.moving_distace")) {
                float value = intent.getFloatExtra("moving_distace", 0);
                float configValue = value / getP().configValue;
                getP().ibsSettingDistance(configValue);
            }
        }
    };

    /*蓝牙*/
    private void searchBluetoothDevice() {
        // No connection is opened here; readings arrive through callBack.
        scanBle();
    }

    private void scanBle() {
        leScanCallbackClassUtil.startLeScan(callBack);
    }


    /**
     * Reads byte 9 by character position: character 2 enables balance, character 3 marks a locked
     * result, and characters 4 to 7 give the balance code. For "00110101" balance turns on, the
     * reading is locked, and the code is 5, a centred stance.
     */
    private void getByte9Data(String byte9, int iBsResistanceValue, int currentWeightValue, int varianceDataValue) {
        int leftBalance = Integer.valueOf("" + byte9.charAt(2));
        int rightBalance = Integer.valueOf("" + byte9.charAt(3));
        if (leftBalance > 0) {
            if (!isBalance) {
                isBalance = true;
                // The balance guide is shown once per device id, and not to visitors.
                boolean cbsBalanceBarShow = SharedPref.getInstance(getContext()).getBoolean(ConfigUtil.CURRENT_DEVICE_ID + "cbs_balance_bar_show", false);
                if (!cbsBalanceBarShow) {
                    if (!isVisitor) {
                        ivBalanceBar.setVisibility(View.VISIBLE);
                        SharedPref.getInstance(getContext()).putBoolean(ConfigUtil.CURRENT_DEVICE_ID + "cbs_balance_bar_show", true);
                    }
                }
            }
        }
        String byteRex = byte9.substring(4, 8);             //重心偏移
        // The four bits read as binary give 0 to 15; setBalanceBtn acts on 1 to 9 only.
        int balanceInt = Integer.valueOf(byteRex, 2);
        setBalanceBtn(balanceInt);
        varianceValue = String.valueOf(varianceDataValue);
        tvBalanceValue.setText("平衡值：" + varianceDataValue);
        // A locked result is processed once per lock: phase 1 blocks repeats until a record
        // without the lock bit changes the phase.
        if (rightBalance > 0) {                             //值为1的时候刷新
            if (MEASURE_STATUS != 1) {
                isLockingBluetoothData = true;
                isLoading = false;
                MEASURE_STATUS = 1;
                initIbsDataSendEmptyMessage(currentWeightValue, iBsResistanceValue);
            }
        } else if (rightBalance == 0) {
            // Without a lock, a weight above 0 moves to phase 2 (live weighing) and 0 moves to
            // phase 0; each change sends one BLUETOOTH_IN_SURVEY.
            isLockingBluetoothData = false;
            if (currentWeightValue > 0 && bluetoothHandler != null) {
                if (MEASURE_STATUS != 2) {
                    MEASURE_STATUS = 2;
                    bluetoothHandler.sendEmptyMessage(BLUETOOTH_IN_SURVEY);
                }
            } else {                        //体重为0
                if (MEASURE_STATUS != 0) {
                    MEASURE_STATUS = 0;
                    bluetoothHandler.sendEmptyMessage(BLUETOOTH_IN_SURVEY);
                }
            }
        }
    }

    /**
     * Code 5 clears both sides. Below 5 the left side shows 5 minus the code boxes, above 5 the
     * right side shows the code minus 5. Code 2 checks three left boxes, code 8 three right boxes,
     * and 0 or 10 to 15 leave the display unchanged.
     */
    private void setBalanceBtn(int balanceInt) {
        if (balanceInt > 0 && balanceInt <= 9) {
            if (balanceInt == 5) {
                ivDSJ.setImageResource(R.mipmap.cbs_balance_dsj_s);
                for (int i = 0; i < 4; i++) {
                    cbLefts.get(i).setChecked(false);
                    cbRights.get(i).setChecked(false);
                }
            } else if (balanceInt < 5) {                  //左边
                ivDSJ.setImageResource(R.mipmap.cbs_balance_dsj_n);
                for (int i = 3; i >= 0; i--) {
                    cbRights.get(i).setChecked(false);
                }
                for (int i = 0; i < 4; i++) {
                    cbLefts.get(i).setChecked(i < Math.abs(5 - balanceInt));
                }
            } else {
                ivDSJ.setImageResource(R.mipmap.cbs_balance_dsj_n);          //右边
                for (int i = 3; i >= 0; i--) {
                    cbLefts.get(i).setChecked(false);
                }
                for (int i = 0; i < 4; i++) {
                    cbRights.get(i).setChecked(i < Math.abs(5 - balanceInt));
                }
            }
        }
    }

    //byte 转二进制字符串
    private String byteToBit(byte b) {
        return ""
                + ((b >> 7) & 0x1) + ((b >> 6) & 0x1)
                + ((b >> 5) & 0x1) + ((b >> 4) & 0x1)
                + ((b >> 3) & 0x1) + ((b >> 2) & 0x1)
                + ((b >> 1) & 0x1) + ((b >> 0) & 0x1);
    }

    /**
     * Reads fixed positions of the split record: 2 hardware version, 3–4 weight, 5 and 6 the left
     * and right foot values, 7–8 resistance, 10 the balance value. Weight arrives in tenths, so
     * raw 652 later becomes 65.2 kg.
     */
    private void getDevicesData(List<String> list, String byte9) {
        String hardwareVersion = "" + ConnectUtil.getHexDataInteger(list.get(2));                     // 硬件版本号
        int iBsWeightValue = ConnectUtil.getIbsHexData(list.get(3), list.get(4));                     //体重
        String leftWeightValue = "" + ConnectUtil.getHexDataInteger(list.get(5));                       //左脚重量
        String rightWeightValue = "" + ConnectUtil.getHexDataInteger(list.get(6));                      //右脚重量
        int iBsResistanceValue = ConnectUtil.getIbsHexData(list.get(7), list.get(8));                 //电阻
        byte[] bytes = list.get(9).getBytes();

        int varianceDataValue = ConnectUtil.getHexDataInteger(list.get(10));                       //平衡值
        getByte9Data(byte9, iBsResistanceValue, iBsWeightValue, varianceDataValue);
        LogUtils.e("getDevicesData = version = " + hardwareVersion + "    || weight = " + iBsWeightValue
                + "    || lefrtW = " + leftWeightValue + "    || rightW = " + rightWeightValue + "    || resistance = " + iBsResistanceValue
                + "    || balanceByte = " + bytes + "    || varianceValue = " + varianceDataValue);
    }

    /**
     * 请求蓝牙是否开启
     */
    private void requestBluetoothOpen() {
        // Turns the adapter on directly rather than asking the user; isDelay tells
        // switchingUserInitData to wait 500 ms before scanning.
        if (!BluetoothUtil.getInstance().isBluetoothOpen()) {
            isDelay = true;
            isShowBultoothHint(true);
            BluetoothAdapter.getDefaultAdapter().enable();
        } else {
            isDelay = false;
        }
    }


    /**
     * 注册广播
     */
    private void registerBoradcastReceiver() {
        // Skipped when detached; onDestroy unregisters the same receiver.
        if (getActivity() == null) {
            return;
        }
        // 注册广播接收者，监听蓝牙的开关状态
        IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        getActivity().registerReceiver(stateChangeReceiver, intentFilter);
    }

    /**
     * 蓝牙提示文本
     *
     * @param isShow 是否显示
     */
    public void isShowBultoothHint(boolean isShow) {
        // Shown while Bluetooth is off or being turned on, and hidden once STATE_ON arrives.
        tvBuletoothHint.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * @param weightValue 实时重量
     * @param iBsResistanceValue 电阻
     */
    private void initIbsDataSendEmptyMessage(int weightValue, int iBsResistanceValue) {
        // Turns a locked raw reading into a result. It checks the deviation from the previous
        // weight, stores the new weight, runs the body calculation with the raw weight and
        // resistance, adjusts metabolic age and sends the fat value to the scale, then asks the
        // handler to redraw.
        float weight = weightValue / 10.0F;
        //如果大于偏差值 弹框让用户选择是否保存
        isShowDeviationDialog = false;
        // With a previous weight of 60 kg and "5%", the band is 3 kg, so 63.0, 57.0 and anything
        // beyond ask for confirmation; "2" gives a fixed 2 kg band. No previous weight or no
        // setting means no check.
        if (userWeightVaule > 0 && !TextUtils.isEmpty(deviationWeight)) {
            float deviationWeightNews = 0;
            if (deviationWeight.contains("%")) {
                float percent = Float.valueOf(deviationWeight.replace("%", "")) / 100;
                deviationWeightNews = userWeightVaule * percent;
            } else {
                deviationWeightNews = Float.valueOf(deviationWeight);
            }
            if (weight >= (userWeightVaule + deviationWeightNews) || weight <= (userWeightVaule - deviationWeightNews)) {
                isShowDeviationDialog = true;
            } else {
                isShowDeviationDialog = false;
            }
        }
        // The previous weight is replaced only after the check above has used it.
        userWeightVaule = weight;
        if (!isVisitor) {
            // Any calculation failure, including an unparseable height, leaves csBiasV235Resp
            // null, which refreshTableUI then treats as weight only.
            try {
                csBiasV235Resp = getP().initBodydata(popUserSex.equals(getString(R.string.ibs_sex_man)) ? 1 : 0,
                        IbsUtils.getIbsAge(popDateOfBirth), IbsUtils.getIbsHeight(Integer.valueOf(popUserHeight)), weightValue,
                        iBsResistanceValue);
            } catch (Exception e) {
                csBiasV235Resp = null;
            }
        } else {
            csBiasV235Resp = null;
        }
        // Metabolic age is adjusted and the fat value written only while the connection flag is
        // set. A null result for a non-visitor shows the barefoot hint instead.
        if (csBiasV235Resp != null && isBluetoothConnect) {
            //处理代谢年龄逻辑
            csBiasV235Resp.MA = Integer.parseInt(getAgeValue(csBiasV235Resp.MA));
            getP().ibsWriteFat(csBiasV235Resp.BFP);
        } else if (csBiasV235Resp == null && !isVisitor) {
            showNoBodyFat();
        }
        // The redraw is sent in every case, so a weight-only reading still reaches refreshTableUI.
        if (bluetoothHandler != null) {
            bluetoothHandler.sendEmptyMessage(BLUETOOTH_GET_LOCKING_DATA_SUCCESS);
        }
    }

    /**
     * Skipped unless connected. After 1000 ms it sends true for a KG preference and false
     * otherwise.
     */
    private void writeCompanyDevice() {
        if (!isBluetoothConnect) {
            return;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SharedPref.getInstance(getActivity()).getString("kg_lb", "KG").equals("KG")) {
                    getP().ibsWriteCompany(true);
                } else {
                    getP().ibsWriteCompany(false);
                }
            }
        }, 1000);

    }

    /**
     * Skipped unless connected; the write runs 1500 ms later, after the unit write.
     */
    private void writeDistanceDevice() {
        if (!isBluetoothConnect) {
            return;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Index -1 means no distance and sends 0. With nothing saved, the fallback 1 is
                // replaced by the position of the presenter's defaultValue in the list, the last
                // match winning. If nothing matches, index 1 is used as it is.
                int indexDistance = SharedPref.getInstance(getActivity()).getInt("cbs_distance_selecte_news", 1);
                if (indexDistance < 0) {            //-1为无距离
                    getP().ibsSettingDistance(0);
                } else {
                    List<String> moveLenValue = getP().getMoveLenValue();
                    if (indexDistance == 1 && SharedPref.getInstance(getActivity()).getInt("cbs_distance_selecte_news", -1) == -1) {           //默认值
                        String defaultValue = getP().defaultValue + "";
                        for (int i = 0; i < moveLenValue.size(); i++) {
                            if (moveLenValue.get(i).equals(defaultValue)) {
                                indexDistance = i;
                            }
                        }
                    }
                    // The chosen list entry is divided by the presenter's configValue before
                    // sending, so an entry "30" with configValue 10 sends 3.0.
                    float distace = Float.parseFloat(getP().getMoveLenValue().get(indexDistance)) / getP().configValue;
                    getP().ibsSettingDistance(distace);
                }
            }
        }, 1500);


    }

    /**
     * 脂肪 /代谢年龄 更新UI
     *
     * @param fat      脂肪
     * @param ageValue 年龄
     */
    private void updateBodyFatAndAgeValue(double fat, int ageValue, boolean isReset) {
        // isReset shows dashes in both labels. Otherwise fat is shown with one decimal through
        // NumberUtils, and the metabolic age as a whole number in tvBodyScore.
        if (isReset) {
            if (tvFatView != null)
                tvFatView.setText("--");
            if (tvBodyScore != null)
                tvBodyScore.setText("--");
        } else {
            String fatString = NumberUtils.floatToStringOne(Double.valueOf(fat));
            if (tvFatView != null)
                tvFatView.setText(fatString);
            String ageString = String.valueOf(ageValue);
            if (tvBodyScore != null)
                tvBodyScore.setText(ageString);
        }

    }

    /*处理代谢年龄逻辑*/
    private String getAgeValue(int ageValue) {
        // Adjusts metabolic age with the presenter's model: below measureAge it is multiplied by
        // para1, otherwise para2 is subtracted. With measureAge 30, para1 0.9 and para2 2, an age
        // of 25 becomes 22.5 and 40 becomes 38, before formatting.
        String ageText = decimalFormat.format(ageValue);
        int itemAge = getP().ibsmodel.measureAge;
        double metabolicAge = Double.parseDouble(ageText);                                                                  //代谢年龄
        if (metabolicAge < itemAge) {
            metabolicAge = metabolicAge * getP().ibsmodel.para1;
        } else {
            metabolicAge = metabolicAge - getP().ibsmodel.para2;
        }
        return NumberUtils.floatToStringOne(Double.valueOf(metabolicAge), "#");
    }

    /**
     * Type 0 hides the body index guide and type 1 the balance guide, each only while it is
     * visible.
     */
    private void refreshView(CBS30AutoRefreshEvent event) {
        if (ivBodyIndexGuide.getVisibility() == View.VISIBLE) {
            if (event.type == 0) {
                ivBodyIndexGuide.setVisibility(View.GONE);
            }
        }
        if (ivBalanceBar.getVisibility() == View.VISIBLE) {
            if (event.type == 1) {
                ivBalanceBar.setVisibility(View.GONE);
            }
        }
    }

    private View getHonorShare(String content, int testResId) {
        View shareView = LayoutInflater.from(getActivity()).inflate(R.layout.ibs_share_honor_layout, null);
        WindowManager wm = getActivity().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        //使整个控件铺满整个屏幕
        shareView.layout(0, 0, width, height);
        shareView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec
                (height, View.MeasureSpec.AT_MOST));
        shareView.layout(0, 0, shareView.getMeasuredWidth(), shareView.getMeasuredHeight());
        ImageView ivHonor = (ImageView) shareView.findViewById(R.id.iv_honor);
        TextView tvHonor = (TextView) shareView.findViewById(R.id.tv_honor_hint);
        ivHonor.setImageResource(testResId);
        tvHonor.setText(content);
        return shareView;
    }

    private void showShareDialog(Bitmap shareBitmap) {
        SharePopup sharePopup = new SharePopup(getActivity(), true, new SharePopup.OnShareCallBack() {
            @Override
            public void onItemClickListener(String type, SHARE_MEDIA media) {
                UMShareListener umShareListener = new UMShareListener() {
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
                if (media.equals(SHARE_MEDIA.SINA)) {
                    boolean install = ActivityUtil.isInstall(context, "com.sina.weibo");
                    if (!install) {
                        showTs(getString(R.string.please_install_sina));
                        return;
                    }
                } else if (media.equals(SHARE_MEDIA.QQ) || media.equals(SHARE_MEDIA.QZONE)) {
                    boolean install = ActivityUtil.isInstall(context, "com.tencent.mobileqq");
                    if (!install) {
                        showTs(getString(R.string.please_install_qq));
                        return;
                    }
                } else if (media.equals(SHARE_MEDIA.WEIXIN) || media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                    boolean install = ActivityUtil.isInstall(context, "com.tencent.mm");
                    if (!install) {
                        showTs(getString(R.string.please_install_winxin));
                        return;
                    }
                }
                UMImage image = new UMImage(context, shareBitmap);
                ShareAction shareAction = new ShareAction(context).setPlatform(media).setCallback(umShareListener).withMedia(image);
                shareAction.share();
            }
        });
        if (!sharePopup.isShowing()) {
            sharePopup.showAsDropDown(contentView, Gravity.BOTTOM, 0, 0);
        }
    }


    /**
     * 设置进度文字的左边距
     *
     * @param imageMargin 左边距 单位：dp
     */
    private void setImageMarginLeft(float imageMargin) {
        // Moves the difference label 10 dp left of the given position, while 0 stays 0, then
        // converts to pixels. A 300 dp bar at 40% gives 120 dp, applied as 110 dp.
        if (imageMargin > 0) {
            imageMargin = imageMargin - 10;
        }
        int px = DisplayUtil.dip2px(getActivity(), imageMargin);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvProgressHeight.getLayoutParams();
        layoutParams.setMargins(px, 0, 0, 0);
        tvProgressHeight.setLayoutParams(layoutParams);
        tvProgressHeight.setVisibility(View.VISIBLE);
    }
    /*添加、选择用户*/

    public void showUserInfoShowPopwindow(int type, boolean isCanelBack, IbsUserInfoEntity.DataBean detailInfo) {
        // Builds the add, edit or visitor form and returns if one is already showing. The title
        // and visible fields depend on type, the fields are prefilled from detailInfo or cleared,
        // and submit passes the type and user id to updataUserInfo.
        if (getActivity() == null) {
            return;
        }
        if (userInfoPopupView != null) {
            if (userInfoPopupView.isShowing()) {
                return;
            }
        }
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.cbs_user_popup_view, null);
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
        if (type == 0) {
            tv_add_top_hint.setText("首次使用必须填写用户信息");
            tv_add_top_hint.setVisibility(View.VISIBLE);
            ivUserPop.setVisibility(View.VISIBLE);
            ll_nickname.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            tv_add_top_hint.setText("修改编辑");
            tv_add_top_hint.setVisibility(View.VISIBLE);
            ll_nickname.setVisibility(View.VISIBLE);
            ivUserPop.setVisibility(View.VISIBLE);
        } else if (type == 2 || type == 4) {
            tv_add_top_hint.setText("添加用户");
            tv_add_top_hint.setVisibility(View.VISIBLE);
            ll_nickname.setVisibility(View.VISIBLE);
            ivUserPop.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            tv_add_top_hint.setText("访客用户");
            tv_add_top_hint.setVisibility(View.VISIBLE);
            ll_nickname.setVisibility(View.GONE);
            ivUserPop.setVisibility(View.GONE);
        }

        // Prefilling clears popUserHeadPortraitPath, so an edit keeps the existing photo URL
        // unless a new picture is cropped.
        if (detailInfo != null) {
            popUserHeadPortraitUrl = detailInfo.photo;
            popUserHeadPortraitPath = "";
            ImageUtil.loadCircleImage(getActivity(), detailInfo.photo, R.mipmap.en_home_pager_no_sign_up_header,
                    R.mipmap.en_home_pager_no_sign_up_header, ivUserPop);
            etNickname.setText(detailInfo.nickname);

            String birthday = "";
            if (!TextUtils.isEmpty(detailInfo.birthday)) {                              //判断生日是否为空
                birthday = detailInfo.birthday;
            }

            tvBirthday.setText(birthday);
            // A non-empty height is shown with a "cm" suffix, which updataUserInfo strips again.
            if (!TextUtils.isEmpty(detailInfo.height)) {
                if (detailInfo.height.contains("cm")) {
                    tvHeight.setText(detailInfo.height);
                } else {
                    tvHeight.setText(detailInfo.height + "cm");
                }
            } else {
                tvHeight.setText("");
            }
            if (!TextUtils.isEmpty(detailInfo.gender)) {
                tvSex.setText(getString(detailInfo.gender.equals("male") ? R.string.edit_personal_sex_male : R.string.edit_personal_sex_female));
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
        // Outside touches close the form only when isCanelBack is true; the first-use and
        // after-delete cases pass false.
        userInfoPopupView = new CommonPopupWindow.Builder(getActivity())
                .setView(view)
                .setWidthAndHeight(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.AnimUp)
                .setOutsideTouchable(isCanelBack)
                .create();
        userInfoPopupView.setFocusable(true);
        // 监听dimiss
        userInfoPopupView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // For the mandatory types 0 and 4, closing without a successful add finishes the
                // activity, so the screen is not left open without a user.
                if (type == 0 || type == 4) {
                    if (!isNewAddSuccess) {                 //未添加新用户 点击返回时关闭
                        if (getActivity() != null)
                            getActivity().finish();
                    }
                }
            }
        });
        if (!userInfoPopupView.isShowing()) {
            userInfoPopupView.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        }
        /*提交按钮*/
        tvCommint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updataUserInfo(type, detailInfo != null ? detailInfo.bodyFatUserId : "");
            }
        });
        /*头像点击*/
        ivUserPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectAvatar();
            }
        });

        /*生日*/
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
     * 用户资料提交后关闭弹窗并刷新
     */
    public void dismissUserInfoPopupView(int type, String bodyFatUidId) {
        // Closes the form after a submit or a visitor choice. Type 0 reloads the list and switches
        // to the first user, types 1 and 2 reload it for the given id, and type 3 enters visitor
        // mode. isNewAddSuccess is set before dismissing, so the dismiss listener does not finish
        // the activity.
        isVisitor = false;              //修改相关为非访客用户
        if (type == 0) {                    //添加新用户
            isNewAddSuccess = true;
            getP().requsetUserList(0, "");       //添加用户第一个用户并切换到用户
        } else if (type == 1 || type == 2) {         //修改编辑用户
            isNewAddSuccess = true;
            getP().requsetUserList(3, bodyFatUidId);         //获取用户信息 并修改
        } else if (type == 3) {
            isVisitor = true;
            if (recyclerTableAdapter != null)
                recyclerTableAdapter.setIsVisitor(isVisitor);
            isVisitorShowView();            //设置显示访客用户
        }
        if (userInfoPopupView != null)
            userInfoPopupView.dismiss();
    }

    /**
     * 用户选择数据
     *
     * @param list 数据源
     */
    public void showUserSelectePoppuwindow(List<IbsUserInfoEntity.DataBean> list) {
        // Shows the user list under the avatar with edit, delete, select, add-user and visitor
        // actions, each closing this popup first; an empty or null list only shows a toast.
        if (getActivity() == null) {
            return;
        }
        if (list != null && list.size() > 0) {
            final View view = LayoutInflater.from(getActivity()).inflate(R.layout.cbs_user_selecte_popupview, null);
            userSelecteRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_user_selecte);
            LinearLayout ll_add_user = (LinearLayout) view.findViewById(R.id.ll_add_user);
            LinearLayout ll_add_Visitor = (LinearLayout) view.findViewById(R.id.ll_add_Visitor);
            userSelecteRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            userInfoAdapter = new CbsUserInfoAdapter(getActivity());
            userSelecteRecyclerView.setAdapter(userInfoAdapter);
            userInfoAdapter.setData(list);
            userInfoAdapter.setItemOnClickListener(new CbsUserInfoAdapter.OnClickListener() {
                @Override
                public void edit(IbsUserInfoEntity.DataBean dataBean) {
                    if (userSelectePopupView != null) {                 //关闭上一个
                        userSelectePopupView.dismiss();
                    }
                    showUserInfoShowPopwindow(1, true, dataBean);
                }

                @Override
                public void delete(IbsUserInfoEntity.DataBean dataBean) {
                    DialogUtil.showDefaultDialog(context, getString(R.string.default_sure_del_usr), getString(R.string.default_ok),
                            getString(R.string.default_cancel), 8, 2, true, -1, -1, new DialogUtil.OnDefaultDialogListener() {
                                @Override
                                public void onSure() {
                                    if (userSelectePopupView != null) {     //关闭上一个
                                        userSelectePopupView.dismiss();
                                    }
                                    getP().requsetDeleteUser(dataBean.bodyFatUserId);
                                }
                            });
                }

                @Override
                public void onClickItem(IbsUserInfoEntity.DataBean dataBean) {
                    if (dataBean != null) {
                        // Picking the user already selected just closes the list.
                        if (ibsBodyFatUserId.equals(dataBean.bodyFatUserId)) {      //说明用户没有发生变化
                            if (userSelectePopupView != null)
                                userSelectePopupView.dismiss();
                            return;
                        }
                        // The weight is reset to 0, so the next reading skips the deviation check.
                        // The previous result and tiles stay in the adapter until the home data
                        // for the new user is loaded.
                        userWeightVaule = 0.0F;
                        ibsBodyFatUserId = dataBean.bodyFatUserId;
                        popUserNickname = dataBean.nickname;
                        popUserPhoto = dataBean.photo;
                        popDateOfBirth = dataBean.birthday;
                        popUserHeight = dataBean.height;
                        targetWeightVaule = dataBean.targetWeight;
                        popUserSex = getString(dataBean.gender.equals("male") ? R.string.ibs_sex_man : R.string.ibs_sex_woman);
                        popUserHeadPortraitUrl = dataBean.photo;
                        isVisitor = false;
                        isVisitorShowView();
                        if (recyclerTableAdapter != null) {
                            recyclerTableAdapter.setIsVisitor(isVisitor);
                            recyclerTableAdapter.setCsBiasV235Resp(csBiasV235Resp, ibsBodyFatUserId);
                            recyclerTableAdapter.setData(tableEntities);
                        }
                        if (ivUser != null)
                            ImageUtil.loadCircleImage(getActivity(), popUserHeadPortraitUrl,
                                    R.mipmap.en_home_pager_no_sign_up_header,
                                    R.mipmap.en_home_pager_no_sign_up_header, ivUser);
                        if (tvUserName != null)
                            tvUserName.setText(dataBean.nickname);
                        if (userSelectePopupView != null)
                            userSelectePopupView.dismiss();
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
                    if (userSelectePopupView != null)
                        userSelectePopupView.dismiss();
                    showUserInfoShowPopwindow(2, true, null);
                }
            });
            // Choosing visitor calls dismissUserInfoPopupView with type 3 directly, without
            // showing the form.
            ll_add_Visitor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userSelectePopupView != null)
                        userSelectePopupView.dismiss();
                    dismissUserInfoPopupView(3, "");
                }
            });
            CommonPopupWindow.measureWidthAndHeight(view);
            userSelectePopupView = new CommonPopupWindow.Builder(getActivity())
                    .setView(view)
                    .setWidthAndHeight(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    .setBackGroundLevel(0.5f)
                    .setAnimationStyle(R.style.AnimDown)
                    .setOutsideTouchable(true)
                    .create();
            if (!userSelectePopupView.isShowing()) {
                userSelectePopupView.showAsDropDown(ivUser);
            }
        } else {
            showTs(getString(R.string.default_no_usr_info));
        }
    }

    /**
     * Opens the date picker starting from today in yyyy-MM-dd; only a callback with type 4 fills
     * the birthday text. English mode passes month names from getMonthData.
     */
    private void showSelectBirth() {
        String currentTimeFromTimestamp = DateUtils.getFormatTimeFromTimestamp(System.currentTimeMillis(), "yyyy-MM-dd");
        if (isEnglish) {
            DialogUtil.selectYearMonthDayDialogEnglish(context, currentTimeFromTimestamp, 4, getMonthData(), new OnInputDialogClickListener() {
                @Override
                public void onCustomerListener(String sure, int type) {
                    if (type == 4) {
                        if (tvBirthday != null)
                            tvBirthday.setText(sure);
                    }
                }
            });
        } else {
            DialogUtil.selectYearMonthDayDialog(getActivity(), currentTimeFromTimestamp, 4, new OnInputDialogClickListener() {
                @Override
                public void onCustomerListener(String sure, int type) {
                    if (type == 4) {
                        if (tvBirthday != null)
                            tvBirthday.setText(sure);
                    }
                }
            });
        }
    }

    /**
     * 月份
     * @return 数据源
     */
    private List<MonthModel> getMonthData() {
        // Pairs each month name with a two-digit number: index 0 gives "01", 8 gives "09" and 9
        // gives "10".
        List<MonthModel> monthModels = new ArrayList<>();
        for (int i = 0; i < mMonthArrays.length; i++) {
            MonthModel monthModel = new MonthModel();
            monthModel.setName(mMonthArrays[i]);
            monthModel.setPosition((i < 9 ? "0" : "") + (i + 1));
            monthModels.add(monthModel);
        }
        return monthModels;
    }


    /*选择身高*/
    private void showHeightDialog() {
        // Heights run from 100 to 199 cm. Each time the dialog opens, selectedHeight is set to
        // "150" and the wheel starts there, so confirming without scrolling shows 150.
        heightItems.clear();
        // The wheel shows these values with "cm", while heightItems and selectedHeight keep bare
        // numbers; confirming adds "cm" to the form text.
        for (int i = 0; i < 100; i++) {
            heightItems.add((i + 100) + "");
        }

        for (String item : heightItems) {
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
                        if (!TextUtils.isEmpty(selectedHeight)) {
                            if (selectedHeight.contains("cm")) {
                                tvHeight.setText(selectedHeight);
                            } else {
                                tvHeight.setText(selectedHeight + "cm");
                            }
                        } else {
                            String s = heightItems.get(0);
                            if (!TextUtils.isEmpty(s)) {
                                if (s.contains("cm")) {
                                    tvHeight.setText(s);
                                } else {
                                    tvHeight.setText(s + "cm");
                                }
                            }
                        }
                    }
                }
            }
        });
        WheelView wheelHeightView = (WheelView) selectHeightDialog.findViewById(R.id.wheel_height);
        wheelHeightView.setData(getHeightUnit(heightItems));
        for (int i = 0; i < heightItems.size(); i++) {
            if (heightItems.get(i).equals("150")) {
                wheelHeightView.setDefault(i);
            }
        }
        wheelHeightView.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                selectedHeight = heightItems.get(id);
            }

            @Override
            public void selecting(int id, String text) {

            }
        });
        setWindowStyle(selectHeightDialog.getWindow(), view);
        selectHeightDialog.setCanceledOnTouchOutside(true);                 //外部可退出
        if (!selectHeightDialog.isShowing()) {
            selectHeightDialog.show();
        }
    }

    /**
     * Bare number from heightItems, reset to "150" each time the dialog opens and updated when the
     * wheel stops.
     */
    private String selectedHeight;

    /**
     * Adds the suffix for display only, so wheel indices stay aligned with heightItems.
     */
    private List<String> getHeightUnit(List<String> heightItems) {
        List<String> heightNewItems = new ArrayList<>();
        for (String item : heightItems) {
            heightNewItems.add(item + "cm");
        }
        return heightNewItems;
    }

    /*选择体重*/
    private void showWeightDialog() {
        // Offers 101 targets from 40.0 to 90.0 kg in 0.5 steps, since 0.5 is added before each
        // value: the first is 40.0 and the last 39.5 + 101 × 0.5 = 90.0. In pound mode each kg
        // value is converted through IbsUtils and parsed back to a float.
        final String kgLbData = SharedPref.getInstance(getActivity()).getString("kg_lb", "KG");
        weightItems.clear();
        float startWeightUnit = 39.5F;
        for (int i = 0; i < 101; i++) {
            startWeightUnit = startWeightUnit + 0.5F;
            if (kgLbData.equals("KG")) {
                weightItems.add(startWeightUnit);
            } else {
                weightItems.add(Float.valueOf(IbsUtils.getLbWeight(startWeightUnit)));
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
                    // On confirm a pound value is turned back into kg, and the target is sent
                    // along with the current profile and weight.
                    if (kgLbData.equalsIgnoreCase("lb")) {
                        popUserTargetWeight = IbsUtils.getKgWeight(popUserTargetWeight);
                    }
                    getP().editUserTargetWeight(ibsBodyFatUserId, popUserNickname, popUserHeight, popUserSex, popDateOfBirth, popUserHeadPortraitUrl, popUserTargetWeight, userWeightVaule);
                }
            }
        });
        WheelView wheelHeightView = (WheelView) selectWeightDialog.findViewById(R.id.wheel_height);
        wheelHeightView.setData(getTargetWeightUnit(weightItems, kgLbData));
        // The wheel starts at the current target and popUserTargetWeight is set to that entry, so
        // confirming without scrolling keeps it.
        wheelHeightView.setDefault(getIndex(popUserTargetWeight));
        popUserTargetWeight = weightItems.get(getIndex(popUserTargetWeight));
        wheelHeightView.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                popUserTargetWeight = weightItems.get(id);
            }

            @Override
            public void selecting(int id, String text) {

            }
        });
        setWindowStyle(selectWeightDialog.getWindow(), view);
        selectWeightDialog.setCanceledOnTouchOutside(true);                 //外部可退出
        if (!selectWeightDialog.isShowing()) {
            selectWeightDialog.show();
        }
    }

    /**
     * Float text plus unit, so 40.0 becomes "40.0kg".
     */
    private List<String> getTargetWeightUnit(List<Float> weightItems, String kgLbData) {
        List<String> weightNewItems = new ArrayList<>();
        for (Float item : weightItems) {
            if (kgLbData.equals("KG")) {
                weightNewItems.add(item + "kg");
            } else {
                weightNewItems.add(item + "lb");
            }
        }
        return weightNewItems;
    }

    /**
     * Returns the first exact match, otherwise the middle index. In kg mode a target of 62.5 gives
     * (62.5 − 40) / 0.5 = 45, and an unknown target gives (101 − 1) / 2 = 50, which is 65.0. An
     * empty list returns 0.
     */
    private int getIndex(float value) {
        int index = 0;
        for (int i = 0; i < weightItems.size(); i++) {
            if (weightItems.get(i) == value) {
                index = i;
                break;
            } else {
                index = (weightItems.size() - 1) / 2;
            }
        }
        return index;
    }


    /*选择性别*/
    private void showSelectSexDialog() {
        // Fills the form with the same man and woman strings that the sex comparisons elsewhere
        // use.
        final Dialog selectSexDialog = new Dialog(getActivity(), R.style.myDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_sex_item, null);
        selectSexDialog.setContentView(view);
        LinearLayout ll_sex_male = (LinearLayout) selectSexDialog.findViewById(R.id.ll_sex_male);
        LinearLayout ll_sex_female = (LinearLayout) selectSexDialog.findViewById(R.id.ll_sex_female);
        TextView cancel = (TextView) selectSexDialog.findViewById(R.id.cancel);
        ll_sex_male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvSex != null) {
                    tvSex.setText(getString(R.string.ibs_sex_man));
                }
                selectSexDialog.dismiss();
            }
        });
        ll_sex_female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvSex != null) {
                    tvSex.setText(getString(R.string.ibs_sex_woman));
                }
                selectSexDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSexDialog.dismiss();
            }
        });
        setWindowStyle(selectSexDialog.getWindow(), view);
        selectSexDialog.setCanceledOnTouchOutside(true);                 //外部可退出
        selectSexDialog.show();
    }

    /*底部弹窗样式*/
    private void setWindowStyle(Window window, View shareView) {
        // Anchors the dialog at the bottom, full screen width, with a y offset of -20, and sets
        // its height from the measured content; nothing happens when the dialog has no window.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogFromBottom);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = -20;
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            lp.width = width;
            shareView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            lp.height = shareView.getMeasuredHeight();
            window.setAttributes(lp);
        }
    }

    /**
     * 选择头像
     */
    private void showSelectAvatar() {
        // Camera and album set the presenter's image type before getImage; the picture comes back
        // through onActivityResult and then the crop step.
        if (getActivity() == null) {
            return;
        }
        mSelectAvatarDialog = DialogUtil.selectPic(getActivity(), getString(R.string.edit_personal_modify_avatar_camera),
                getString(R.string.edit_personal_modify_avatar_album), getString(R.string.click_cancel), true, true,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.btn_top:          //拍照
                                mSelectAvatarDialog.dismiss();
                                getP().mGetImageType = CBS30ControlP.GET_IMAGE_FROM_CAMERA;
                                getP().getImage();
                                break;
                            case R.id.btn_mid:           //选择照片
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

}
