/*
 * Runs the screen for a Bluetooth body-fat scale. It scans for the scale, connects to it and turns
 * its notification packets, which arrive on the "action.character_changed" broadcast, into weight
 * and body-composition values. Those values fill the BMI ring, the ten-cell table, the hint
 * marquee and the target-weight line. The selected scale user (the pop* fields and
 * ibsBodyFatUserId) comes from the presenter's user list and is edited through bottom popups and
 * pickers. The measurement code then reads it to compute and upload results. Timer and Bluetooth
 * callbacks post message codes to BluetoothHandler, which does the matching UI step. initData
 * registers the receivers, bus subscriptions and connection callbacks, and onDestroy removes them.
 */
package com.brinetra.all.ui.device.fragment.iot.ibs100;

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
import android.util.Log;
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import chipsea.bias.v235.CSBiasAPI;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.utils.ByteUtils;
import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.adapter.IBSTableAdapter;
import com.brinetra.all.adapter.IBSThreeHistoricalAdapter;
import com.brinetra.all.adapter.IbsUserInfoAdapter;
import com.brinetra.all.adapter.MarqueeViewAdapter;
import com.brinetra.all.base.BaseFragment;
import com.brinetra.all.base.OnInputDialogClickListener;
import com.brinetra.all.bluetooth.BluetoothCallback;
import com.brinetra.all.bluetooth.BluetoothConnectStateCallBack;
import com.brinetra.all.bluetooth.BluetoothUtil;
import com.brinetra.all.bluetooth.ConnectUtil;
import com.brinetra.all.bluetooth.Constants;
import com.brinetra.all.bus.CBS30AutoRefreshEvent;
import com.brinetra.all.bus.IBS100AutoUploadEvent;
import com.brinetra.all.model.IbsControlResult;
import com.brinetra.all.model.IbsTableEntity;
import com.brinetra.all.model.IbsUserInfoEntity;
import com.brinetra.all.model.MonthModel;
import com.brinetra.all.model.TypeModel;
import com.brinetra.all.model.UpdataResult;
import com.brinetra.all.popwindow.CommonPopupWindow;
import com.brinetra.all.present.device.fragment.iot.ibs100.IBS100ControlP;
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
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The generic argument makes IBS100ControlP the presenter, so every getP() call in this class goes
 * to the instance that newP creates.
 */
public class IBS100ControlFragment extends BaseFragment<IBS100ControlP> {

    /**
     * Message codes handled by BluetoothHandler. They only need to differ from each other and from
     * the two popup codes below. The locking code is posted after each weighed reading, the
     * synchronization code after a connect, and the no-device code when a scan ends empty.
     */
    private static final int BLUETOOTH_GET_LOCKING_DATA_SUCCESS = 4006;
    private static final int NO_SEARCH_BLUETOOTH_DEVICE = 4005;
    private static final int BLUETOOTH_SYNCHRONIZATION_DATA = 4007;
    private static final int BLUETOOTH_DISCONTENT = 13110;
    private static final int BLUETOOTH_UNCONNECTED = 4009;
    private static final int BLUETOOTH_IN_SURVEY = 4008;


    /**
     * Codes for delayed profile popups. 1001 opens popup type 0 when the server returns no users.
     * 1000 opens type 4 after a deletion leaves no users.
     */
    private static final int SET_USER_INFO_DELETE_SHOW_POPUP = 1000;
    private static final int SET_USER_INFO_SHOW_POPUP = 1001;


    /**
     * Both values go to startSearchBleDevice on every scan. When a scan stops without finding a
     * device, NO_SEARCH_BLUETOOTH_DEVICE starts a new one, so scanning repeats until a matching
     * scale turns up.
     */
    private static final int BLUETOOTH_SCAN_TIMES = 3;
    private static final int BLUETOOTH_SCAN_DURATION = 3 * 1000; // 蓝牙扫描持续时间 3秒
    private String TAG = IBS100ControlFragment.class.getSimpleName();

    @BindView(R.id.content_view)
    LinearLayout contentView;

    /**
     * Read by index next to iconImage when the table cells are built, so the array needs at least
     * iconImage.length (ten) entries or those loops throw ArrayIndexOutOfBoundsException. mTips is
     * passed unchanged to IbsUtils.getHintMessage.
     */
    @BindArray(R.array.IBSControlArrays)
    public String[] topItemName;

    @BindArray(R.array.IBSControlTips)
    public String[] mTips;

    /**
     * Cell order for the table. The index also selects the value placed in each cell: 0 SBC or
     * grade, 1 weight, 2 BMI, 3 BFP, 4 BWP, 5 BMR, 6 VFR, 7 SLM, 8 BMC, 9 PP or protein.
     * getDefaultData, intRecyclerTableView, refreshTableUI and initTableUI all rely on this order.
     */
    private int[] iconImage = new int[]{

            R.mipmap.home_icon_shentidefen,
            R.mipmap.home_icon_tizhong,
            R.mipmap.home_icon_bmi,
            R.mipmap.home_icon_tizhilv,
            R.mipmap.home_icon_tishuifenlv,
            R.mipmap.home_icon_jichudaixie,
            R.mipmap.home_icon_neizangzhifangdengji,
            R.mipmap.home_icon_jirouliang,
            R.mipmap.home_icon_guyanlv,
            R.mipmap.home_icon_danbaizhilv,
    };


    /**
     * 设备扫描动画界面
     */
    @BindView(R.id.fl_progress)
    FrameLayout flProgressView;


    @BindView(R.id.tv_mesage_hint)
    TextView tvHintMesageText;
    @BindView(R.id.iv_mesasge_image)
    ImageView ivHintMesasgeImage;
    @BindView(R.id.upview)
    XMarqueeView xMarqueeView;

    /**
     * Spins only while the connection state is 1. initConnectionState starts the animation and
     * clears it again in state 0.
     */
    @BindView(R.id.iv_progress)
    ImageView ivProgress;

    @BindView(R.id.tv_connection_state)
    TextView tvConnectionState;

    /**
     * Shown in connection state 2 in place of the scan view. Tapping it advances unitType, which
     * cycles the displayed weight through three units.
     */
    @BindView(R.id.fl_progress_vaule)
    FrameLayout flProgressVauleView;

    @BindView(R.id.progressRing_view)
    IbsProgressRing progressRingView;

    /**
     * Guide overlay shown once per device, after the first measurement of a non-visitor. Tapping
     * it, switching to visitor mode or a type-0 refresh event hides it.
     */
    @BindView(R.id.iv_body_index_guide)
    ImageView ivBodyIndexGuide;
    @BindView(R.id.ll_bottom_view)
    LinearLayout llBottomView;
    @BindView(R.id.ll_record_view)
    LinearLayout llRecordView;
    /**
     * 录入数据按钮
     */
    @BindView(R.id.ll_record_data)
    ImageView llRecordData;

    @BindView(R.id.ll_perfect_low)
    LinearLayout llPerfectLowView;


    @BindView(R.id.tv_body_score)
    TextView tvBodyScore;
    @BindView(R.id.tv_target_weight)
    TextView tvTargetWeight;

    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.tv_buletooth_hint)
    TextView tvBuletoothHint;

    @BindView(R.id.iv_histroy)
    ImageView ivHistroy;


    /**
     * 目标称重布局
     */
    @BindView(R.id.ll_target_weight)
    LinearLayout llTargetWeight;
    /**
     * 用户信息
     */
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    /**
     * 旋转角度
     */
    private int rotateDegree;
    /**
     * 动画
     */
    private Animation animation;

    @BindView(R.id.bt_zhifang)
    Button btZhifang;
    @BindView(R.id.bt_danwei)
    Button btDanwei;
    @BindView(R.id.bt_yidong)
    Button btYidong;


    /**
     * 体脂显示
     */
    @BindView(R.id.tv_fat_view)
    TextView tvFatView;
    /**
     * 体重数值
     */
    @BindView(R.id.tv_weight_vaule)
    TextView tvWeightView;
    /**
     * 体重单位
     */
    @BindView(R.id.tv_weight_company)
    TextView tvWeightCompanyView;
    @BindView(R.id.progressBar_view)
    ProgressBar progressBarView;
    @BindView(R.id.recycler_view_table)
    RecyclerView recyclerTableView;
    /**
     * 表格
     */
    private IBSTableAdapter recyclerTableAdapter;
    /**
     * 历史记录
     */
    private IBSThreeHistoricalAdapter recyclerAdapter;
    /**
     * 蓝牙处理handler
     */
    private BluetoothHandler bluetoothHandler;


    /**
     * A static copy of isBluetoothConnect. The connect callbacks and the ACL receiver update both
     * together, so the value can be read without holding this fragment.
     */
    public static boolean isBluetoothC = false;
    /**
     * 蓝牙是否已经连接上
     */
    public boolean isBluetoothConnect;

    /**
     * 搜索到的蓝牙设备
     */
    private List<BluetoothDevice> bluetoothDevices = new ArrayList<>();

    /**
     * IBS历史记录
     */
    private List<IbsControlResult.DataBean.IotIbs100MeasureEntityListBean> historicalEntitiys = new ArrayList<>();
    /**
     * IBS 表格中数据
     */
    private List<IbsTableEntity> tableEntities = new ArrayList<>();
    /**
     * 用户数据
     */
    private List<IbsUserInfoEntity.DataBean> userInfoEntities = new ArrayList<>();
    /**
     * 用户资料新增
     */
    private CommonPopupWindow userInfoPopupView;

    /**
     * Rebuilt on every showHeightDialog as the strings "100" to "199". A wheel index maps straight
     * to this list.
     */
    private List<String> heightItems = new ArrayList<>();
    /**
     * Rebuilt on every showWeightDialog with 101 targets, 40.0 to 90.0 kg in 0.5 steps (converted
     * with IbsUtils.getLbWeight in LB mode). A wheel index maps straight to this list.
     */
    private List<Float> weightItems = new ArrayList<>();
    /**
     * Kept in fields so their confirm-button listeners can dismiss the dialog they belong to.
     */
    private Dialog selectHeightDialog, selectWeightDialog;

    /**
     * Held so each picker button can dismiss the avatar source dialog before passing the choice to
     * the presenter.
     */
    private Dialog mSelectAvatarDialog;

    /**
     * 用户选择
     */
    private CommonPopupWindow userSelectePopupView;
    /**
     * 用户选择
     */
    private IbsUserInfoAdapter userInfoAdapter;
    /**
     * 用户选择列表
     */
    private RecyclerView userSelecteRecyclerView;
    /**
     * 当前体重
     */
    private float currentWeight;

    /**
     * Views of the latest user info popup, reassigned by every showUserInfoShowPopwindow.
     * onActivityResult draws the cropped avatar into ivUserPop, and updataUserInfo reads the
     * nickname from etNickname.
     */
    private ImageView ivUserPop;
    private EditText etNickname;


    /**
     * userBMI is the BMI from the last table build and sets the ring colour. startClickTime is
     * stamped in each onResume.
     */
    private float userBMI;
    private long startClickTime;

    // 用户属性

    // 性别
    private String popUserSex;
    // 用户生日
    private String popDateOfBirth;
    // 用户头像路径
    private String popUserHeadPortraitPath;
    // 用户头像
    private String popUserHeadPortraitUrl;
    // 身高
    private String popUserHeight;
    // 用户昵称
    private String popUserNickname;
    // 用户目标体重
    private float popUserTargetWeight;


    private Dialog honorDialog;

    /**
     * 目标体重
     */
    public float targetWeightVaule = 0;
    /**
     * 用户信息弹窗控件
     */
    private TextView tvCommint, tvBirthday, tvHeight, tvSex;

    /**
     * 当前上传的 用户ID(IBS 体脂称用户ID)
     */
    private String ibsBodyFatUserId = "";
    /**
     * Kept so a second tap on the record button returns early instead of stacking another dialog.
     */
    private Dialog automaticRecordingDialog;

    /**
     * Photo URL of the selected user, passed with the nickname to the history screen.
     */
    private String popUserPhoto = "";
    /**
     * Created in initXMarqueeView with a "--" placeholder. initHintMessage swaps in the real hint
     * list once body data exists.
     */
    private MarqueeViewAdapter marqueeViewAdapter;
    /**
     * Read when a type 0 or 4 profile popup is dismissed: if it is still false, the host activity
     * is finished. dismissUserInfoPopupView sets it before closing the popup. An empty-list delete
     * resets it.
     */
    private boolean isNewAddSuccess = false;
    /**
     * 是否是访客模式
     */
    private boolean isVisitor = false;
    /**
     * 英文环境
     */
    private boolean isEnglish;
    /**
     * Rounds the metabolic age to a whole-number string before the age correction in
     * updateBodyFatAndAgeValue.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0");

    /**
     * Held so the dialog's own button can dismiss it.
     */
    private AdvertisingView mBodyDialog;

    /**
     * Held so a visible no-body-fat dialog can be dismissed before a new one is shown, and so its
     * button can close it.
     */
    private Dialog noBodyFat;


    /**
     * Creates the presenter that getP() returns for this fragment.
     */
    @Override
    public IBS100ControlP newP() {
        return new IBS100ControlP();
    }

    /**
     * Order matters. The unit preference and display size are set first. Receivers, bus
     * subscriptions and the handler exist before the connect callback is registered. The empty UI
     * state is drawn last, from currentWeight 0 and userBMI 0.
     */
    @Override
    public void initData(Bundle bundle) {
        // This overwrites any saved unit on each start: language type 1 forces "LB" and every
        // other language forces "KG". All unit checks in this class read back the "kg_lb" key.
        isEnglish = SenHomeApplication.getSenHomeApplication().languageType == 1;
        if (isEnglish) {
            SharedPref.getInstance(getActivity()).putString("kg_lb", "LB");

        } else {
            SharedPref.getInstance(getActivity()).putString("kg_lb", "KG");

        }
        // Real screen size including system bars. showBodyScoreDialog sizes its dialog from it at
        // 80% of the width.
        point = new Point();
        context.getWindowManager().getDefaultDisplay().getRealSize(point);
        // Restores the user id saved by refreshContentView, so onResume can ask for the same user
        // again.
        ibsBodyFatUserId = SharedPref.getInstance(getActivity()).getString("ibs_bodyfatuserid", "");

        requestBluetoothOpen();

        registerBoradcastReceiver();

        registEventBus();

        // Every callback that posts to the handler null-checks it, so any message sent before this
        // line is dropped.
        bluetoothHandler = new BluetoothHandler();
        BluetoothUtil.getInstance().setOnBluetoothConnectCallBack(bluetoothConnectStateCallBack);

        BluetoothUtil.getInstance().registerBluetoothStateListener();


        // Starting state: not connected, a zero-filled table, a greyed record button, the history
        // list, hint type 0, the placeholder marquee, and the target line and ring drawn from zero
        // weight and BMI.
        initConnectionState(0);

        intRecyclerTableView();

        setIsRecordVeiw(false, 0);
        initHistoryRecyclerView();

        initHintMessage(0, null);

        initXMarqueeView();

        initTargetWeightView(currentWeight, targetWeightVaule);

        setOvelProgressView(currentWeight, userBMI);

    }

    /**
     * 设置称重连接状态的一种（未链接|链接中|连接成功）
     *
     * @param state 0 未链接状态
     *              1 连接中
     *              2 连接成功
     */
    private void initConnectionState(int state) {

        if (state == 0) {
            tvConnectionState.setText(getString(R.string.ibs_control_unconn));
            flProgressView.setVisibility(View.VISIBLE);
            flProgressVauleView.setVisibility(View.GONE);
            isLoading = false;
            ivProgress.clearAnimation();
        } else if (state == 1) {
            // The format string takes a line break as its argument, so the "connecting" text wraps
            // onto two lines.
            tvConnectionState.setText(String.format(getString(R.string.ibs_control_connect), "\n"));
            flProgressView.setVisibility(View.VISIBLE);
            flProgressVauleView.setVisibility(View.GONE);
            if (!isLoading) {
                animation = AnimationUtils.loadAnimation(getActivity(), R.anim.ibs_anim);
                LinearInterpolator lin = new LinearInterpolator();
                animation.setInterpolator(lin);
                ivProgress.startAnimation(animation);
                isLoading = true;
            }
        } else if (state == 2) {
            flProgressView.setVisibility(View.GONE);
            flProgressVauleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True while the connecting animation runs. It is reset only by state 0.
     */
    private boolean isLoading;

    /**
     * 设置称重控制的进度色环显示
     *
     * @param weight 当前体重值  kg
     */
    private void setOvelProgressView(float weight, float bmi) {
        String kgLb = SharedPref.getInstance(getActivity()).getString("kg_lb", "KG");
        if (tvWeightCompanyView != null) {
            tvWeightCompanyView.setText(kgLb.equals("KG") ? "kg" : "lb");}
        if (tvWeightView != null) {
            // Remembered so a tap on the value view can redraw the same weight in the next unit.
            weightVaule = weight;
            changeWeightValue(weight);}
        // BMI is capped at 28 before classification, so any higher BMI falls into the same
        // category as 28. getBmiType results 0 to 4 pick ring sweeps of 0, 75, 135, 210 and 300
        // with their colour pairs. Any other result leaves the ring as it was.
        int index = IbsUtil.getBmiType(bmi > 28 ? 28 : bmi);
        switch (index) {
            case 0:
                progressRingView.setProgress(0.0f, getActivity().getResources().getColor(R.color.linear_start), getActivity().getResources().getColor(R.color.linear_end));
                break;

            case 1:
                progressRingView.setProgress(75.0f, getActivity().getResources().getColor(R.color.linear_start),
                        getActivity().getResources().getColor(R.color.linear_end));
                break;

            case 2:
                progressRingView.setProgress(135.0f, getActivity().getResources().getColor(R.color.linear_start_biaozhun),
                        getActivity().getResources().getColor(R.color.linear_end_biaozhun));

                break;
            case 3:
                progressRingView.setProgress(210.0f, getActivity().getResources().getColor(R.color.linear_start_piangao),
                        getActivity().getResources().getColor(R.color.linear_end_piangao));
                break;
            case 4:
                progressRingView.setProgress(300.0f, getActivity().getResources().getColor(R.color.linear_start_gao),
                        getActivity().getResources().getColor(R.color.linear_end_gao));
                break;


            default:
                break;
        }


    }


    /**
     * Visitors skip the server requests. Everyone else reloads the user list with the saved id,
     * plus the distance setting.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isVisitor) {
            getP().requsetUserList(0, ibsBodyFatUserId);
            getP().requsetDistace();
        }


        // The stored auto-record flag is posted on the bus on every resume. The registEventBus
        // subscriber passes it to recordUpdate, which keeps the presenter flag and the record row
        // in step with the setting.
        startClickTime = System.currentTimeMillis();
        boolean switchScale = SharedPref.getInstance(getContext()).getBoolean(ConfigUtil.CURRENT_DEVICE_ID + "ibs_automaticrecording", false);
        if (switchScale) {
            BusProvider.getBus().post(new IBS100AutoUploadEvent(true));
        } else {
            BusProvider.getBus().post(new IBS100AutoUploadEvent(false));

        }
    }

    /**
     * Marquee flipping follows the visible lifecycle. It starts here and stops in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (xMarqueeView != null) {
            xMarqueeView.startFlipping();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (xMarqueeView != null) {
            xMarqueeView.stopFlipping();
        }
    }

    /**
     * The BluetoothUtil singleton outlives this fragment. Its listeners are unregistered and any
     * connection and scan are stopped, so callbacks no longer reach a destroyed view. Both bus
     * subscriptions are disposed as well.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dissDialog();

        BluetoothUtil.getInstance().unregisterBluetoothStateListener();
        BluetoothUtil.getInstance().unregisterConnectStatusListener();
        BluetoothUtil.getInstance().clearRequest();
        BluetoothUtil.getInstance().disconnectDevice();
        BluetoothUtil.getInstance().stopSearchBleDevice();

        unSubscribeRxBus(disposableAutoUpload);
        unSubscribeRxBus(disposableAutoRefresh);
        // Without an activity the code returns before closing the popup and unregistering the
        // three receivers that registerBoradcastReceiver added.
        if (getActivity() == null) {
            return;
        }
        if (userInfoPopupView != null) {
            userInfoPopupView.dismiss();
        }

        if (stateChangeReceiver != null) {
            getActivity().unregisterReceiver(stateChangeReceiver);
        }
        if (settingBluetoothDevice != null) {
            getActivity().unregisterReceiver(settingBluetoothDevice);
        }
        if (bluetoothDeviceNotify != null) {
            getActivity().unregisterReceiver(bluetoothDeviceNotify);
        }
        if (bluetoothDevices != null) {
            bluetoothDevices.clear();
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles three results. A finished crop rotates the image if needed and shows it as the
        // pending avatar. An album pick (request 1 with data) goes to the cropper. A camera shot
        // (request 0, RESULT_OK and a known capture path) goes to the cropper as a file Uri.
        super.onActivityResult(requestCode, resultCode, data);
        // 头像裁剪返回
        if (requestCode == Crop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            // rotateDegree was read from the source image before cropping. A value of 0 means no
            // correction is needed.
            if (rotateDegree != 0) {
                ImageRotateUtil.of().correctImage(context, PictureUtil.capturePath, rotateDegree);
            }
            // Stored as the pending avatar path, which updataUserInfo passes to the presenter's
            // add or edit call.
            popUserHeadPortraitPath = PictureUtil.capturePath;
            ImageUtil.loadCircleImage(getActivity(), PictureUtil.capturePath, R.mipmap.en_home_pager_no_sign_up_header, R.mipmap.en_home_pager_no_sign_up_header, ActivityUtil.getScreenWidthMetrics(getActivity()), ActivityUtil.getScreenWidthMetrics(getActivity()), ivUserPop);
            return;
        }
        if (data != null && requestCode == 1) {
            // 相册选择
            if (requestCode == 1) {
                avatarCropWindow(data.getData());
            }
        } else if (PictureUtil.capturePath != null && requestCode == 0 && resultCode == Activity.RESULT_OK) {
            // 相机拍照
            avatarCropWindow(Uri.fromFile(new File(PictureUtil.capturePath)));
        }
    }

    /**
     * 裁剪头像
     */
    private void avatarCropWindow(Uri uri) {
        rotateDegree = ImageRotateUtil.of().getBitmapDegree(context, uri);
        Crop.of(uri, PictureUtil.sSaveUri).asSquare().withMaxSize(ActivityUtil.getScreenWidthMetrics(getActivity()), ActivityUtil.getScreenWidthMetrics(getActivity())).start(getActivity());
    }

    @Override
    @OnClick({R.id.iv_body_index_guide, R.id.ll_target_weight, R.id.iv_user, R.id.tv_no_data, R.id.fl_progress_vaule, R.id.ll_honor})
    public void onClick(View v) {
        // ll_honor is bound to this method but has no case here, so tapping it does nothing.
        switch (v.getId()) {
            case R.id.iv_body_index_guide:
                ivBodyIndexGuide.setVisibility(View.GONE);
                break;
            case R.id.tv_no_data:
                DialogUtil.ibsHintDialog(getActivity());
                break;
            case R.id.iv_user:

                // Ignores the second tap of a fast double click so only one user-list request goes
                // out.
                if (CheckDoubleUtils.isFastDoubleClick()) return;
                getP().requsetUserList(1, "");
                break;

            case R.id.ll_target_weight:
                showWeightDialog();
                break;
            case R.id.fl_progress_vaule:
                // Only unitType % 3 is used, so the count cycles through three displays. For
                // example, a value of 5 gives 2, the third unit.
                unitType++;
                changeWeightValue(weightVaule);
                break;
        }

    }


    /**
     * With body data it sends flag "1", the SBC score and the composition fields, with
     * currentWeight as the weight. Without it, it sends "0", zero and empty strings, and only a
     * BMI computed from currentWeight and popUserHeight. Float.valueOf throws
     * NumberFormatException if the height is empty or not numeric. Callers pass an empty userId
     * when no user is selected or automatic recording is off.
     */
    private void requestUpData(String userId) {
        if (csBiasV235Resp != null) {
            getP().uploadData("1", userId, csBiasV235Resp.SBC, String.valueOf(currentWeight), String.valueOf(csBiasV235Resp.BMR), String.valueOf(csBiasV235Resp.PP), String.valueOf(csBiasV235Resp.SMM), String.valueOf(csBiasV235Resp.BMC), String.valueOf(csBiasV235Resp.VFR), String.valueOf(csBiasV235Resp.BWP), String.valueOf(csBiasV235Resp.BMI), String.valueOf(csBiasV235Resp.SLM), String.valueOf(csBiasV235Resp.MA), String.valueOf(csBiasV235Resp.BFP));
        } else {
            getP().uploadData("0", userId, 0, String.valueOf(currentWeight), "", "", "", "", "", "", IbsUtils.getBMI(currentWeight, Float.valueOf(popUserHeight)), "", "", "");

        }


    }

    /**
     * @param postType 0/2/4 添加用户  1 修改  3 访客
     * @param id       用户ID
     */
    private void setPopUserInfo(String nickname, String dateOfBirth, String height, String sex) {
        popUserNickname = nickname;
        popDateOfBirth = dateOfBirth;
        popUserHeight = height;
        popUserSex = sex;
    }

    /**
     * The popup's current text is read first and passed to the presenter's checkUserInfo. Only
     * input that passes is copied into the pop* fields. Types 0, 2 and 4 add a user, type 1 edits
     * user id, and type 3 keeps the values locally and switches to visitor mode. Other types do
     * nothing.
     */
    private void updataUserInfo(int postType, String id) {

        String nickname = etNickname.getText().toString();
        String dateOfBirth = tvBirthday.getText().toString();
        String userHeight = tvHeight.getText().toString();


        String userSex = tvSex.getText().toString();


        switch (postType) {
            case 0:
            case 2:
            case 4:
                if (getP().checkUserInfo(postType, popUserHeadPortraitPath, popUserHeadPortraitUrl, nickname, dateOfBirth, userHeight, userSex)) {
                    setPopUserInfo(nickname, dateOfBirth, userHeight, userSex);
                    getP().addUser(postType, popUserNickname, popUserHeight, popUserSex, popDateOfBirth, popUserHeadPortraitPath, popUserHeadPortraitUrl);
                }
                break;
            case 1:
                if (getP().checkUserInfo(postType, popUserHeadPortraitPath, popUserHeadPortraitUrl, nickname, dateOfBirth, userHeight, userSex)) {
                    setPopUserInfo(nickname, dateOfBirth, userHeight, userSex);
                    getP().editUser(postType, id, popUserNickname, popUserHeight, popUserSex, popDateOfBirth, popUserHeadPortraitPath, popUserHeadPortraitUrl);
                }
                break;

            case 3:
                if (getP().checkUserInfo(postType, popUserHeadPortraitPath, popUserHeadPortraitUrl, nickname, dateOfBirth, userHeight, userSex)) {
                    setPopUserInfo(nickname, dateOfBirth, userHeight, userSex);
                    dismissUserInfoPopupView(postType, "");
                }
                break;
        }

    }


    /**
     * 显示用户信息弹窗
     */
    public void sedMessageShowUserPopup(int type, String id, List<IbsUserInfoEntity.DataBean> accountList) {
        if (accountList == null) {
            if (type == 0) {

                // A one-shot Timer adds the delay, and its task only posts a message, so the popup
                // is built by BluetoothHandler rather than on the timer thread. The task cancels
                // its own timer after one run.
                Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        if (bluetoothHandler != null) {
                            bluetoothHandler.sendEmptyMessage(SET_USER_INFO_SHOW_POPUP);
                        }
                        timer.cancel();
                    }
                };
                timer.schedule(task, 500);
                if (tvUserName != null) {
                    tvUserName.setText(getString(R.string.ibs_control_no_use));}
                llPerfectLowView.setVisibility(View.GONE);

            } else if (type == 2) {
                isNewAddSuccess = false;
                ibsBodyFatUserId = "";
                if (ivUser != null) {
                    ivUser.setImageResource(R.mipmap.en_home_pager_no_sign_up_header);}
                if (tvUserName != null) {
                    tvUserName.setText(getString(R.string.ibs_control_no_use));}
                if (bluetoothHandler != null) {
                    bluetoothHandler.sendEmptyMessage(SET_USER_INFO_DELETE_SHOW_POPUP);
                }
            }
            return;
        }
        IbsUserInfoEntity.DataBean userDetailInfo = null;
        if (!TextUtils.isEmpty(id)) {
            // If several entries match, the loop keeps the last one. If none match, the first
            // entry is used.
            for (int i = 0; i < accountList.size(); i++) {
                if (accountList.get(i).bodyFatUserId.equals(id)) {
                    userDetailInfo = accountList.get(i);
                }
            }
            if (accountList.size() > 0 && userDetailInfo == null) {
                userDetailInfo = accountList.get(0);
            }
        } else {
            userDetailInfo = accountList.get(0);
        }
        switchingUserInitData(userDetailInfo);

    }


    /**
     * 初始化 勋章选择
     *
     * @param data
     */
    public void initMedalViewSelecte(UpdataResult.DataBean data) {
        if (data == null) {
            return;
        }
        String content = "";
        int medalType = -1;
        // Later flags win. For example, when all three first-medal flags are set, medalType ends
        // as 2 with the lost-body-fat text.
        if (data.firstPerseveranceMedal) {
            medalType = 0;
            content = data.perseveranceMedal;
        }
        if (data.firstLoseWeightMedal) {
            medalType = 1;
            content = data.loseWeightMedal;
        }
        if (data.firstLostBodyFatMedal) {
            medalType = 2;
            content = data.lostBodyFatMedal;
        }

        if (medalType < 0) {
        } else {
            if (!TextUtils.isEmpty(content)) {

            }
        }

    }

    /**
     * Copies the chosen user into the pop* fields, draws the avatar and name, and asks the
     * presenter for that user's home data. A scan starts even when userDetailInfo is null.
     */
    private void switchingUserInitData(IbsUserInfoEntity.DataBean userDetailInfo) {
        if (userDetailInfo != null) {
            ibsBodyFatUserId = userDetailInfo.bodyFatUserId;
            popUserPhoto = userDetailInfo.photo;
            popUserNickname = userDetailInfo.nickname;
            popDateOfBirth = userDetailInfo.birthday;
            popUserHeight = userDetailInfo.height;

            // Sex is stored as the localized ibs_sex string. Later code compares it with
            // R.string.ibs_sex_man to get the 1/0 code. Any gender other than "male" maps to the
            // woman string, and a null gender throws.
            popUserSex = getString(userDetailInfo.gender.equals("male") ? R.string.ibs_sex_man : R.string.ibs_sex_woman);
            popUserHeadPortraitUrl = userDetailInfo.photo;
            targetWeightVaule = userDetailInfo.targetWeight;
            if (ivUser != null) {
                ImageUtil.loadCircleImage(getActivity(), popUserHeadPortraitUrl, R.mipmap.en_home_pager_no_sign_up_header, R.mipmap.en_home_pager_no_sign_up_header, ivUser);}
            if (tvUserName != null) {
                tvUserName.setText(userDetailInfo.nickname);}
            getP().requsetHomeUserInfo(ibsBodyFatUserId);
        }
        searchBluetoothDevice();
    }

    /**
     * 显示蓝牙未开启的提示
     *
     * @param isShow
     */

    public void isShowBultoothHint(boolean isShow) {
        // Called from requestBluetoothOpen and the adapter state receiver, which pass true when
        // Bluetooth is off and false when it comes on.
        tvBuletoothHint.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }


    /**
     * Visitor mode hides the record, bottom and data-perfection rows. It also clears the user id,
     * shows the visitor label, resets fat, age, connection, hint and table to defaults, and hides
     * the guide. In every mode the scroll view is sent back to the top.
     */
    private void isVisitorShowView() {

        if (llRecordView != null) {
            llRecordView.setVisibility(isVisitor ? View.GONE : View.VISIBLE);}
        if (llBottomView != null) {
            llBottomView.setVisibility(isVisitor ? View.GONE : View.VISIBLE);}
        if (llPerfectLowView != null) {
            llPerfectLowView.setVisibility(isVisitor ? View.GONE : View.VISIBLE);}
        if (isVisitor) {
            ibsBodyFatUserId = "";
            if (ivUser != null) {
                ivUser.setImageResource(R.mipmap.en_home_pager_no_sign_up_header);}
            if (tvUserName != null) {
                tvUserName.setText(getString(R.string.ibs_visitor));}
            updateBodyFatAndAgeValue(0, 0, true);
            initConnectionState(0);
            initHintMessage(0, null);
            if (recyclerTableAdapter != null) {
                recyclerTableAdapter.setData(getDefaultData());
            }
        }
        if (scrollView != null) {
            // Posted so the scroll runs after the layout changes above have been applied.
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
    }

    /**
     * Builds a new zero-valued list with the current user's age, sex code and height, without
     * touching the tableEntities field. Integer.valueOf requires popUserHeight to be a
     * whole-number string, or it throws.
     */
    private List<IbsTableEntity> getDefaultData() {
        List<IbsTableEntity> tableEntities = new ArrayList<>();
        for (int i = 0; i < iconImage.length; i++) {
            IbsTableEntity entity = new IbsTableEntity();
            entity.iconImage = iconImage[i];
            entity.titleName = topItemName[i];
            entity.age = IbsUtils.getIbsAge(popDateOfBirth);
            entity.sex = popUserSex.equals(getString(R.string.ibs_sex_man)) ? 1 : 0;
            entity.height = Integer.valueOf(popUserHeight);
            switch (i) {
                case 0:
                    entity.bodyVaule = "0";
                    break;

                case 1:
                    entity.bodyVaule = "0";
                    break;
                case 2:
                    entity.bodyVaule = "0";
                    break;
                case 3:
                    entity.bodyVaule = "0";
                    break;
                case 4:
                    entity.bodyVaule = "0";
                    break;
                case 5:
                    //基代
                    entity.bodyVaule = "0";
                    break;
                case 6:
                    //内脏
                    entity.bodyVaule = "0";
                    break;
                case 7:
                    //肌肉
                    entity.bodyVaule = "0";
                    break;
                case 8:
                    //骨盐
                    entity.bodyVaule = "0";
                    break;
                case 9:
                    //蛋白
                    entity.bodyVaule = "0";
                    break;
            }
            tableEntities.add(entity);
        }


        return tableEntities;
    }

    /**
     * Called from initData and again whenever the history is empty, and each call creates a fresh
     * adapter. A 5-column grid puts the ten cells in two rows. The placeholder cells use sex 1,
     * age 0 and value "0". Tapping a chart opens the history screen only when history entries
     * exist.
     */
    private void intRecyclerTableView() {
        if (getActivity() == null) {
            return;
        }
        updateBodyFatAndAgeValue(0, 0, true);
        recyclerTableAdapter = new IBSTableAdapter(getActivity(), "ibs100");
        recyclerTableView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        recyclerTableView.setNestedScrollingEnabled(false);
        recyclerTableView.setAdapter(recyclerTableAdapter);
        tableEntities.clear();
        for (int i = 0; i < iconImage.length; i++) {
            IbsTableEntity entity = new IbsTableEntity();
            entity.iconImage = iconImage[i];
            entity.titleName = topItemName[i];
            entity.sex = 1;
            entity.age = 0;
            entity.bodyVaule = "0";
            tableEntities.add(entity);
        }
        recyclerTableAdapter.setData(tableEntities);
        recyclerTableAdapter.setOnClickChart(new IBSTableAdapter.OnClickChart() {
            @Override
            public void onClick() {
                if (historicalEntitiys.size() > 0) {
                    if (getActivity() == null) {
                        return;
                    }

                    Router.newIntent(getActivity()).to(IbsHistroyAc.class).putString("API_KEY", getP().API_KEY).putString("ibsBodyFatUserId", ibsBodyFatUserId).putFloat("targetWeightVaule", targetWeightVaule).putString("userName", popUserNickname).putString("userImage", popUserPhoto).launch();
                }

            }
        });

    }


    /**
     * For type 1 the button is enabled when there is body data or a positive weight. For other
     * types isFail alone decides. Enabled means the coloured icon with a click listener. Disabled
     * means the grey icon with the listener removed, so taps do nothing.
     */
    public void setIsRecordVeiw(boolean isFail, int type) {
        if (llRecordData != null) {
            if (type == 1) {
                if (csBiasV235Resp != null || currentWeight > 0) {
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
                if (isFail) {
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
     * SBC of the last result shown in the hint area. The marquee dialog uses it to choose its
     * image.
     */
    private int currBodyScore;

    /**
     * 点击录入数据
     */
    private void onClickRecordButton() {
        MailPoint.savePageData(2, "Btn_Controll_Record", "", Global.productModel, System.currentTimeMillis(), 0L);
        if (CheckDoubleUtils.isFastDoubleClick()) return;

        if (!getP().automaticRecording) {
            showAutomaticRecordingDialog();
        }
    }

    private void showAutomaticRecordingDialog() {
        // Returns while the dialog is already showing so repeated taps cannot stack copies.
        if (automaticRecordingDialog != null && automaticRecordingDialog.isShowing()) {
            return;
        }
        automaticRecordingDialog = DialogUtil.showYesNoDialog(getActivity(), "是否打开自动记录功能？", "自动功能开启后，每次测量后将自动记录此账号测量结果。自动记录可在管理页关闭。", "否", "是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // btn1 uploads this one reading. btn2 also saves the per-device
                    // automatic-recording flag and broadcasts it, and recordUpdate then hides the
                    // record row.
                    case R.id.btn1:
                        setShowDeviationDialog();
                        automaticRecordingDialog.dismiss();
                        break;
                    case R.id.btn2:
                        SharedPref.getInstance(getContext()).putBoolean(ConfigUtil.CURRENT_DEVICE_ID + "ibs_automaticrecording", true);
                        BusProvider.getBus().post(new IBS100AutoUploadEvent(true));
                        setShowDeviationDialog();
                        automaticRecordingDialog.dismiss();
                        break;

                }
            }
        });
    }


    /**
     * Runs for every bus event. It sets the presenter flag that refreshTableUI and
     * onClickRecordButton read. The record row is hidden while automatic recording is on.
     * Otherwise it is shown to everyone except visitors.
     */
    public void recordUpdate(boolean automaticRecording) {
        getP().automaticRecording = automaticRecording;
        if (automaticRecording) {
            llRecordView.setVisibility(View.GONE);
        } else {
            llRecordView.setVisibility(isVisitor ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 显示波动提示框
     */
    private void setShowDeviationDialog() {
        if (isShowDeviationDialog) {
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
     * 刷新测量结果
     */
    private void refreshTableUI() {
        if (tableEntities == null) {
            return;
        }

        tvNoData.setVisibility(View.GONE);

        // The guide flag is keyed by device id, so each device shows the guide once. Visitors
        // never see it and do not use up the flag.
        if (!SharedPref.getInstance(getContext()).getBoolean(ConfigUtil.CURRENT_DEVICE_ID + "ibs_body_index_show", false) && !isVisitor) {
            ivBodyIndexGuide.setVisibility(View.VISIBLE);
            SharedPref.getInstance(getContext()).putBoolean(ConfigUtil.CURRENT_DEVICE_ID + "ibs_body_index_show", true);
        }
        tableEntities.clear();
        MailPoint.savePageData(2, "Btn_Controll_Measure", "", Global.productModel, System.currentTimeMillis(), 0L);
        // With a selected user and automatic recording on, the reading is uploaded under that
        // user, after a confirm step if the weight deviated. In every other case the upload gets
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
        if (csBiasV235Resp != null) {

            for (int i = 0; i < iconImage.length; i++) {
                IbsTableEntity entity = new IbsTableEntity();
                entity.iconImage = iconImage[i];
                entity.titleName = topItemName[i];

                entity.age = IbsUtils.getIbsAge(popDateOfBirth);
                entity.sex = popUserSex.equals(getString(R.string.ibs_sex_man)) ? 1 : 0;
                entity.height = Integer.valueOf(popUserHeight);
                entity.weight = currentWeight;
                entity.ma = csBiasV235Resp.MA;
                switch (i) {
                    case 0:
                        entity.bodyVaule = String.valueOf(csBiasV235Resp.SBC);
                        break;

                    case 1:
                        entity.bodyVaule = String.valueOf(currentWeight);
                        break;
                    case 2:
                        entity.bodyVaule = String.valueOf(csBiasV235Resp.BMI);

                        // Row 2 also captures the BMI, so setOvelProgressView below colours the
                        // ring from this reading.
                        userBMI = (float) csBiasV235Resp.BMI;
                        break;
                    case 3:
                        entity.bodyVaule = String.valueOf(csBiasV235Resp.BFP);
                        break;
                    case 4:
                        entity.bodyVaule = String.valueOf(csBiasV235Resp.BWP);
                        break;
                    case 5:
                        //基代
                        entity.bodyVaule = String.valueOf(csBiasV235Resp.BMR);
                        break;
                    case 6:
                        //内脏
                        entity.bodyVaule = String.valueOf(csBiasV235Resp.VFR);
                        break;
                    case 7:
                        //肌肉率
                        entity.bodyVaule = String.valueOf(csBiasV235Resp.SLM);
                        break;
                    case 8:
                        //骨盐
                        entity.bodyVaule = String.valueOf(csBiasV235Resp.BMC);
                        break;
                    case 9:
                        //蛋白
                        entity.bodyVaule = String.valueOf(csBiasV235Resp.PP);
                        break;
                }
                tableEntities.add(entity);
            }

            // Body fat and metabolic age come from the same result as the table, so the header
            // matches the cells.
            updateBodyFatAndAgeValue(csBiasV235Resp.BFP, csBiasV235Resp.MA, false);

            setOvelProgressView(currentWeight, userBMI);

            initHintMessage(2, csBiasV235Resp);

            initTargetWeightView(currentWeight, targetWeightVaule);
            recyclerTableAdapter.setCsBiasV235Resp(csBiasV235Resp, ibsBodyFatUserId);
            recyclerTableAdapter.setData(tableEntities);

        } else {
            for (int i = 0; i < iconImage.length; i++) {
                IbsTableEntity entity = new IbsTableEntity();
                entity.iconImage = iconImage[i];
                entity.titleName = topItemName[i];
                entity.age = IbsUtils.getIbsAge(popDateOfBirth);
                entity.sex = popUserSex.equals(getString(R.string.ibs_sex_man)) ? 1 : 0;
                entity.height = Integer.valueOf(popUserHeight);
                entity.weight = currentWeight;
                switch (i) {
                    case 0:
                        entity.bodyVaule = "0";
                        break;
                    case 1:
                        entity.bodyVaule = String.valueOf(currentWeight);
                        break;
                    case 2:
                        // Without body data, BMI comes from IbsUtils.getBMI. The same string is
                        // shown in the cell and parsed back to a float for the ring.
                        entity.bodyVaule = IbsUtils.getBMI(currentWeight, Float.valueOf(popUserHeight));

                        userBMI = Float.valueOf(IbsUtils.getBMI(currentWeight, Float.valueOf(popUserHeight)));
                        break;
                    case 3:
                        entity.bodyVaule = "0";
                        break;
                    case 4:
                        entity.bodyVaule = "0";
                        break;
                    case 5:
                        //基代
                        entity.bodyVaule = "0";
                        break;
                    case 6:
                        //内脏
                        entity.bodyVaule = "0";
                        break;
                    case 7:
                        //肌肉
                        entity.bodyVaule = "0";
                        break;
                    case 8:
                        //骨盐
                        entity.bodyVaule = "0";
                        break;
                    case 9:
                        //蛋白
                        entity.bodyVaule = "0";
                        break;
                }
                tableEntities.add(entity);
            }
            updateBodyFatAndAgeValue(0, 0, true);
            setOvelProgressView(currentWeight, userBMI);

            initHintMessage(1, null);
            initTargetWeightView(currentWeight, targetWeightVaule);
            recyclerTableAdapter.setCsBiasV235Resp(null, ibsBodyFatUserId);
            recyclerTableAdapter.setData(tableEntities);
        }


    }

    /**
     * Fills the table from a stored history record rather than a live reading. It also copies the
     * record into a local CSBiasDataV235 so initHintMessage can build the same hints as for a live
     * measurement. The csBiasV235Resp field is left untouched.
     */
    private void initTableUI(IbsControlResult.DataBean.IotIbs100MeasureEntityListBean it) {
        if (tableEntities != null) {
            tableEntities.clear();
        }
        CSBiasAPI.CSBiasDataV235 csBiasDataV235 = new CSBiasAPI.CSBiasDataV235();
        csBiasDataV235.MA = (int) it.metabolicAge;
        if (it != null) {

            for (int i = 0; i < iconImage.length; i++) {
                IbsTableEntity entity = new IbsTableEntity();
                entity.iconImage = iconImage[i];
                entity.titleName = topItemName[i];


                entity.age = IbsUtils.getIbsAge(popDateOfBirth);
                entity.sex = popUserSex.equals(getString(R.string.ibs_sex_man)) ? 1 : 0;
                entity.height = Integer.valueOf(popUserHeight);

                entity.weight = it.weight;
                entity.ma = (int) it.metabolicAge;
                switch (i) {
                    case 0:
                        entity.bodyVaule = String.valueOf(it.grade);
                        csBiasDataV235.SBC = (int) it.grade;
                        break;

                    case 1:
                        entity.bodyVaule = String.valueOf(it.weight);
                        csBiasDataV235.SBW = it.weight;
                        break;
                    case 2:
                        entity.bodyVaule = String.valueOf(it.bodyMassIndex);
                        userBMI = (float) it.bodyMassIndex;
                        csBiasDataV235.BMI = it.bodyMassIndex;
                        break;
                    case 3:
                        entity.bodyVaule = String.valueOf(it.bodyFatPercentage);
                        csBiasDataV235.BFP = it.bodyFatPercentage;
                        break;
                    case 4:
                        entity.bodyVaule = String.valueOf(it.bodyWaterRate);
                        csBiasDataV235.BWP = it.bodyWaterRate;
                        break;
                    case 5:
                        //基代
                        entity.bodyVaule = String.valueOf(it.basalMetabolism);
                        csBiasDataV235.BMR = it.basalMetabolism;
                        break;
                    case 6:
                        //内脏
                        entity.bodyVaule = String.valueOf(it.visceralFatGrade);
                        csBiasDataV235.VFR = it.visceralFatGrade;
                        break;
                    case 7:
                        //肌肉率
                        entity.bodyVaule = String.valueOf(it.muscleMass);
                        csBiasDataV235.SLM = it.muscleMass;
                        break;
                    case 8:
                        //骨盐
                        entity.bodyVaule = String.valueOf(it.boneSaltContent);
                        csBiasDataV235.BMC = it.boneSaltContent;
                        break;
                    case 9:
                        //蛋白
                        entity.bodyVaule = String.valueOf(it.protein);
                        csBiasDataV235.PP = it.protein;
                        break;
                }
                tableEntities.add(entity);
            }

            updateBodyFatAndAgeValue(it.bodyFatPercentage, (int) it.metabolicAge, false);


            // The stored weight becomes the baseline for the next reading's 5% deviation check in
            // initIbsDataSendEmptyMessage.
            currentWeight = it.weight;
            setOvelProgressView(it.weight, userBMI);

            // A record with 0 body fat gets hint type 1 (weight only). Any other value gets type 2
            // with the rebuilt body data.
            initHintMessage(it.bodyFatPercentage == 0 ? 1 : 2, csBiasDataV235);

            initTargetWeightView(it.weight, targetWeightVaule);
            recyclerTableAdapter.setMeasureId_BodyFatUserId(it.measureId, it.bodyFatUserId);
            recyclerTableAdapter.setData(tableEntities);

        }


    }

    /**
     * The history list shares the historicalEntitiys instance with refreshContentView, so clearing
     * and refilling that list here feeds the adapter.
     */
    private void initHistoryRecyclerView() {
        if (getActivity() == null) {
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerAdapter = new IBSThreeHistoricalAdapter(getActivity(), false, "ibs100");
        recyclerView.setAdapter(recyclerAdapter);
        if (historicalEntitiys != null) {
            recyclerAdapter.setData(historicalEntitiys);
        }
    }


    /**
     * 处理历史数据
     *
     * @param controlResult
     */
    public void refreshContentView(IbsControlResult.DataBean controlResult) {
        SharedPref.getInstance(getActivity()).putString("ibs_bodyfatuserid", controlResult.bodyFatUserId);
        if (historicalEntitiys != null && controlResult.iotIbs100MeasureEntityList != null) {
            historicalEntitiys.clear();
            historicalEntitiys.addAll(controlResult.iotIbs100MeasureEntityList);
            if (historicalEntitiys.size() > 0) {
                tvNoData.setVisibility(View.GONE);
            }
        }
        if (recyclerAdapter != null) {
            recyclerAdapter.setData(historicalEntitiys);

            recyclerAdapter.setUserInfo(controlResult.nickname, controlResult.photo);
        }


        // The listener is set again on every refresh. Each time it reads the current history, user
        // id and target weight, so the trend screen gets the latest values.
        ivHistroy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckDoubleUtils.isFastDoubleClick()) return;
                if (historicalEntitiys.size() > 0) {
                    if (getActivity() == null) {
                        return;
                    }
                    MailPoint.savePageData(2, "Btn_Controll_Trend", "", Global.productModel, System.currentTimeMillis(), 0L);

                    Router.newIntent(getActivity()).to(IbsHistroyAc.class).putString("API_KEY", getP().API_KEY).putString("ibsBodyFatUserId", ibsBodyFatUserId).putFloat("targetWeightVaule", targetWeightVaule).putString("userName", popUserNickname).putString("userImage", popUserPhoto).launch();
                } else {
                    showTs(getString(R.string.default_no_more_records));
                }
            }
        });


        if (llPerfectLowView != null) {
            // The data-perfection prompt is shown when completeness is below 80. For example, 79
            // shows the row and 80 hides it. Its click passes the census entity from this
            // response.
            llPerfectLowView.setVisibility(controlResult.completeness < 80 ? View.VISIBLE : View.GONE);
            llPerfectLowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.newIntent(getActivity()).to(IbsDataPerfectionAc.class).putString("API_KEY", "ibs100").putString("ibsBodyFatUserId", ibsBodyFatUserId).putSerializable("itemEntity", controlResult.iotIbs100UserCensusEntity).launch();
                }
            });
        }
        if (controlResult.iotIbs100MeasureAvgRVo != null) {
            if (recyclerTableAdapter != null) {
                recyclerTableAdapter.setHistoryAvgEntity(controlResult.iotIbs100MeasureAvgRVo);
            }
        }


        targetWeightVaule = controlResult.targetWeight;

        if (historicalEntitiys.size() > 0) {
            initConnectionState(2);
            initTableUI(historicalEntitiys.get(0));
        } else {
            updateControlDataUiEmpty();
        }

    }

    /**
     * Resets the table, connection state, hint, target line and record button to their
     * no-measurement form, without clearing currentWeight.
     */
    private void updateControlDataUiEmpty() {
        intRecyclerTableView();
        initConnectionState(0);
        initHintMessage(0, null);
        initTargetWeightView(currentWeight, targetWeightVaule);

        setIsRecordVeiw(false, 0);

    }

    /**
     * 设置 体重下面的消息提示
     *
     * @param type 0 未测量  1 无体脂数据  2 有体脂数据
     */

    private void initHintMessage(int type, CSBiasAPI.CSBiasDataV235 csBiasResult) {
        if (tvHintMesageText == null || ivHintMesasgeImage == null || xMarqueeView == null) {
            return;
        }
        if (type == 0) {
            tvHintMesageText.setText(getString(R.string.ibs_measuring_1));
            tvHintMesageText.setVisibility(View.VISIBLE);
            xMarqueeView.setVisibility(View.GONE);
            ivHintMesasgeImage.setImageResource(R.mipmap.zhuye_icon_zhengchang);
        } else if (type == 1) {
            tvHintMesageText.setText(getString(R.string.ibs_measuring_2));
            tvHintMesageText.setVisibility(View.VISIBLE);
            xMarqueeView.setVisibility(View.GONE);
            ivHintMesasgeImage.setImageResource(R.mipmap.zhuye_icon_zhengchang);
        } else if (type == 2 && csBiasResult != null) {
            tvHintMesageText.setVisibility(View.GONE);
            xMarqueeView.setVisibility(View.VISIBLE);
            currBodyScore = csBiasResult.SBC;
            ivHintMesasgeImage.setImageResource(IbsUtils.getBodyScoreResource(currBodyScore));
            List<TypeModel> hintMessage = IbsUtils.getHintMessage(csBiasResult, popUserSex.equals(getString(R.string.ibs_sex_man)) ? 1 : 0, IbsUtils.getIbsAge(popDateOfBirth), Integer.valueOf(popUserHeight), currentWeight, mTips);
            if (marqueeViewAdapter != null) {
                marqueeViewAdapter.setData(hintMessage);
            }
        }
    }


    /**
     * Starts with a single "--" item so the marquee has content before any measurement. Tapping an
     * item opens a dialog listing every current hint.
     */
    private void initXMarqueeView() {
        List<TypeModel> mMessages = new ArrayList<>();
        mMessages.clear();
        TypeModel t = new TypeModel();
        t.setName("--");
        t.setType(0);
        mMessages.add(t);
        marqueeViewAdapter = new MarqueeViewAdapter(mMessages, getActivity());
        xMarqueeView.setAdapter(marqueeViewAdapter);
        marqueeViewAdapter.setCallBack(new MarqueeViewAdapter.onCallBack() {
            @Override
            public void onClickItem(int position) {
                // Type 0 items add their name as-is, while types 1 and 2 wrap it in the low or
                // high template, and each piece is followed by a blank line. The substring removes
                // the final "\n\n". For example, "A\n\nB\n\n" becomes "A\n\nB".
                if (marqueeViewAdapter.getData().size() > 0) {
                    StringBuffer buffer = new StringBuffer();
                    for (TypeModel model : marqueeViewAdapter.getData()) {
                        if (model.getType() == 0) {
                            buffer.append(model.getName());
                            buffer.append("\n\n");
                        } else if (model.getType() == 1) {
                            buffer.append(String.format(getString(R.string.ibs_control_body_low), model.getName()));
                            buffer.append("\n\n");
                        } else if (model.getType() == 2) {
                            buffer.append(String.format(getString(R.string.ibs_control_body_high), model.getName()));

                            buffer.append("\n\n");
                        }
                    }
                    showBodyScoreDialog(buffer.toString().substring(0, buffer.toString().length() - 2), IbsUtils.getBodyScoreResource(currBodyScore));

                }

            }
        });

    }

    /**
     * Filled by getRealSize in initData and used to size the score dialog.
     */
    public Point point;

    /**
     * RegularUtil.getStringToPosition maps start offsets to the low and high title strings found
     * in the text. Each match is coloured over its own length. For example, a title of length 4
     * found at offset 12 is coloured from 12 to 16. The dialog width is 80% of point.x, so 1080 px
     * gives 864 px.
     */
    private void showBodyScoreDialog(String measureValue, int resource) {
        AdvertisingView.Builder builder = new AdvertisingView.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.ibs_control_body_score_layout, null);
        ImageView imageView = view.findViewById(R.id.img);
        TextView tvName = view.findViewById(R.id.name);
        imageView.setImageResource(resource);
        tvName.setMovementMethod(ScrollingMovementMethod.getInstance());
        Spannable spannable = new SpannableString(measureValue);
        Map<Integer, String> stringMap = RegularUtil.getStringToPosition(measureValue, getString(R.string.ibs_control_body_low_title), getString(R.string.ibs_control_body_high_title));
        for (Map.Entry<Integer, String> entry : stringMap.entrySet()) {

            if (entry.getValue().equals(getString(R.string.ibs_control_body_high_title))) {
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FB9152")),
                        entry.getKey(), entry.getKey() + entry.getValue().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if (entry.getValue().equals(getString(R.string.ibs_control_body_low_title))) {
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#77AEEE")),
                        entry.getKey(), entry.getKey() + entry.getValue().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }


        tvName.setText(spannable);
        mBodyDialog = builder.setContentView(view)
                .setCancelOnTouch(true)
                .setWidth((int) (point.x * .8))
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
     * 目标体重显示
     *
     * @param weight
     * @param targetWeight
     */
    public void initTargetWeightView(float weight, float targetWeight) {
        // The unit is read before the null checks, but nothing is drawn unless both the text and
        // the progress bar are bound.
        String kg_lb = SharedPref.getInstance(getActivity()).getString("kg_lb", "KG");

        Log.d("测试体重", "userWeight=" + weight + ";targetWeight=" + targetWeight);
        if (tvTargetWeight == null) {
            return;
        }
        if (progressBarView == null) {
            return;
        }

        // When both values are positive, diff = target − weight. A positive diff shows "gain" with
        // progress 40. Zero counts as reached, with progress 100, but only on exact float
        // equality. A negative diff is flipped to positive and shows "lose" with progress 40. For
        // example, 72.4 kg against a 70 kg target gives −2.4 and shows 2.4 to lose.
        if (weight > 0 && targetWeight > 0) {
            float diffValue = targetWeight - weight;
            if (diffValue > 0) {
                progressBarView.setProgress(40);

                if (kg_lb.equals("KG")) {
                    tvTargetWeight.setText(Html.fromHtml(getString(R.string.ibs_target_add_weight, df1.format(diffValue))));
                } else {

                    tvTargetWeight.setText(Html.fromHtml(getString(R.string.ibs_target_add_weight_, IbsUtils.getLbWeight(diffValue))));
                }
            } else if (diffValue == 0) {
                tvTargetWeight.setText(getString(R.string.ibs_measuring_result));
                progressBarView.setProgress(100);
            } else {
                diffValue *= -1;

                progressBarView.setProgress(40);
                if (kg_lb.equals("KG")) {
                    tvTargetWeight.setText(Html.fromHtml(getString(R.string.ibs_target_reduce_weight, df1.format(diffValue))));
                } else {
                    tvTargetWeight.setText(Html.fromHtml(getString(R.string.ibs_target_reduce_weight_, IbsUtils.getLbWeight(diffValue))));
                }
            }

        } else if (weight <= 0 && targetWeight > 0) {
            progressBarView.setProgress(0);
            if (kg_lb.equals("KG")) {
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
     * 显示用户信息弹窗
     *
     * @param type
     * @param isOutside 是否可点击外部
     */
    public void showUserInfoShowPopwindow(int type, boolean isOutside, IbsUserInfoEntity.DataBean userDetailInfo) {
        if (getActivity() == null) {
            return;
        }

        // Only one profile popup can be open at a time. A second call while it is showing returns
        // without rebuilding.
        if (userInfoPopupView != null && userInfoPopupView.isShowing()) {
            return;
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.user_popup_view, null);
        LinearLayout llNickname = (LinearLayout) view.findViewById(R.id.ll_nickname);
        LinearLayout llBirthday = (LinearLayout) view.findViewById(R.id.ll_birthday);
        LinearLayout llHeight = (LinearLayout) view.findViewById(R.id.ll_height);
        LinearLayout llSex = (LinearLayout) view.findViewById(R.id.ll_sex);
        TextView tvTopHint = view.findViewById(R.id.tv_add_top_hint);


        ivUserPop = (ImageView) view.findViewById(R.id.iv_user);
        etNickname = (EditText) view.findViewById(R.id.et_nickname);
        tvBirthday = (TextView) view.findViewById(R.id.tv_birthday);
        tvHeight = (TextView) view.findViewById(R.id.tv_height);
        tvSex = (TextView) view.findViewById(R.id.tv_sex);
        tvCommint = (TextView) view.findViewById(R.id.tv_commint);
        if (type == 0) {
            tvTopHint.setVisibility(View.VISIBLE);
            ivUserPop.setVisibility(View.VISIBLE);
            llNickname.setVisibility(View.VISIBLE);

        } else if (type == 1) {
            //编辑
            tvTopHint.setVisibility(View.GONE);
            llNickname.setVisibility(View.VISIBLE);
            ivUserPop.setVisibility(View.VISIBLE);

        } else if (type == 2) {
            tvTopHint.setVisibility(View.GONE);
            llNickname.setVisibility(View.VISIBLE);
            ivUserPop.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            tvTopHint.setVisibility(View.GONE);
            llNickname.setVisibility(View.GONE);
            ivUserPop.setVisibility(View.GONE);
        } else if (type == 4) {
            tvTopHint.setVisibility(View.GONE);
            llNickname.setVisibility(View.VISIBLE);
            ivUserPop.setVisibility(View.VISIBLE);
        }
        if (userDetailInfo != null) {
            //默认头像赋值
            popUserHeadPortraitUrl = userDetailInfo.photo;
            //信息赋值
            popUserHeadPortraitPath = "";
            ImageUtil.loadCircleImage(getActivity(), userDetailInfo.photo, R.mipmap.en_home_pager_no_sign_up_header, R.mipmap.en_home_pager_no_sign_up_header, ivUserPop);
            etNickname.setText(userDetailInfo.nickname);
            String data = "";
            if (!TextUtils.isEmpty(userDetailInfo.birthday)) {
                data = userDetailInfo.birthday;
            }
            tvBirthday.setText(data);
            tvHeight.setText(!TextUtils.isEmpty(userDetailInfo.height) ? userDetailInfo.height : "");
            if (!TextUtils.isEmpty(userDetailInfo.gender)) {
                tvSex.setText(getString(userDetailInfo.gender.equals("male") ? R.string.edit_personal_sex_male : R.string.edit_personal_sex_female));
            } else {
                tvSex.setText("");
            }


        } else {
            popUserHeadPortraitUrl = "";
            //信息赋值
            popUserHeadPortraitPath = "";
            ImageUtil.loadNativeImage(context, R.mipmap.en_home_pager_no_sign_up_header, ivUserPop);
            etNickname.setText("");
            tvBirthday.setText("");
            tvHeight.setText("");
            tvSex.setText("");
        }

        CommonPopupWindow.measureWidthAndHeight(view);
        userInfoPopupView = new CommonPopupWindow.Builder(getActivity()).setView(view).setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).setBackGroundLevel(0.5f).setAnimationStyle(R.style.AnimUp)

                .setOutsideTouchable(isOutside).create();
        // A focusable popup lets the nickname EditText take focus and receive keyboard input.
        userInfoPopupView.setFocusable(true);
        userInfoPopupView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Types 0 and 4 leave the screen without any user. Closing them without a
                // successful save finishes the host activity.
                if (type == 0 || type == 4) {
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
                // Edits pass the user's id, and all other types pass an empty string.
                updataUserInfo(type, userDetailInfo != null ? userDetailInfo.bodyFatUserId : "");
            }
        });

        ivUserPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectAvatar();

            }
        });
        llBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectBirth();

            }
        });

        llHeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHeightDialog();
            }
        });

        llSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectSexDialog();
            }
        });
    }


    /**
     * Runs after the presenter saves the user, or directly for visitor mode. isNewAddSuccess is
     * set before dismiss() because dismiss() triggers onDismiss, which checks that flag. Type 0
     * reloads the list with no preferred id. Types 1 and 2 reload with the edited or added id.
     * Type 3 switches to visitor mode. Every other type only closes the popup.
     */
    public void dismissUserInfoPopupView(int type, String id) {
        isVisitor = false;

        if (type == 0) {
            isNewAddSuccess = true;
            getP().requsetUserList(0, "");
            searchBluetoothDevice();
        } else if (type == 1 || type == 2) {
            isNewAddSuccess = true;
            getP().requsetUserList(3, id);
            searchBluetoothDevice();

        } else if (type == 3) {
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
     * An empty or null list only shows a toast. Rows let the user edit (popup type 1), delete
     * after confirmation, or select. The footer buttons add a user (type 2) or enter visitor mode.
     * The popup opens below viewTop.
     */
    public void showUserSelectePoppuwindow(List<IbsUserInfoEntity.DataBean> accountList) {
        if (getActivity() == null) {
            return;
        }
        if (accountList == null || accountList.size() <= 0) {
            showTs(getString(R.string.default_no_usr_info));
            return;
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.user_selecte_popupview, null);
        userSelecteRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_user_selecte);
        LinearLayout llAddUser = (LinearLayout) view.findViewById(R.id.ll_add_user);
        LinearLayout llAddVisitor = (LinearLayout) view.findViewById(R.id.ll_add_Visitor);

        userSelecteRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        userInfoAdapter = new IbsUserInfoAdapter(getActivity());
        userSelecteRecyclerView.setAdapter(userInfoAdapter);

        userInfoAdapter.setData(accountList);
        userInfoAdapter.setItemOnClickListener(new IbsUserInfoAdapter.OnClickListener() {

            @Override
            public void edit(IbsUserInfoEntity.DataBean bean) {
                if (userSelectePopupView != null) {
                    userSelectePopupView.dismiss();
                }
                showUserInfoShowPopwindow(1, true, bean);
            }

            @Override
            public void delete(IbsUserInfoEntity.DataBean bean) {
                DialogUtil.showDefaultDialog(context, getString(R.string.default_sure_del_usr), getString(R.string.default_ok), getString(R.string.default_cancel), 8, 2, true, -1, -1, new DialogUtil.OnDefaultDialogListener() {
                    @Override
                    public void onSure() {
                        if (userSelectePopupView != null) {
                            userSelectePopupView.dismiss();
                        }
                        getP().requsetDeleteUser(bean.bodyFatUserId);
                    }
                });
            }

            @Override
            public void onClickItem(IbsUserInfoEntity.DataBean userDetailInfo) {
                if (userDetailInfo != null) {
                    // Choosing the user who is already selected just closes the selector, without
                    // a reload.
                    if (ibsBodyFatUserId.equals(userDetailInfo.bodyFatUserId)) {
                        if (userSelectePopupView != null) {
                            userSelectePopupView.dismiss();
                        }

                        return;
                    }

                    // The weight is reset to 0, so the new user's first reading skips the 5%
                    // deviation check against the previous user's weight.
                    currentWeight = 0;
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
                        // The table is rebound with the new user id before requsetHomeUserInfo
                        // asks for the new user's data.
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
                    return;

                }
            }
        });

        llAddUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userSelectePopupView != null) {
                    userSelectePopupView.dismiss();
                }
                showUserInfoShowPopwindow(2, true, null);
            }
        });

        llAddVisitor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userSelectePopupView != null) {
                    userSelectePopupView.dismiss();
                }
                dismissUserInfoPopupView(3, "");
            }
        });

        CommonPopupWindow.measureWidthAndHeight(view);
        userSelectePopupView = new CommonPopupWindow.Builder(getActivity()).setView(view).setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).setBackGroundLevel(0.5f).setAnimationStyle(R.style.AnimDown)
                .setOutsideTouchable(true).create();
        if (!userSelectePopupView.isShowing()) {
            userSelectePopupView.showAsDropDown(viewTop);
        }


    }

    /**
     * 选择生日时间
     */
    private void showSelectBirth() {
        // Today's date, in yyyy-MM-dd form, is the picker's starting value. English mode adds
        // month names from getMonthData. Only callbacks with type 4 write the birthday field.
        String todayDate = DateUtils.getFormatTimeFromTimestamp(System.currentTimeMillis(), "yyyy-MM-dd");
        if (isEnglish) {
            DialogUtil.selectYearMonthDayDialogEnglish(context, todayDate, 4, getMonthData(), new OnInputDialogClickListener() {
                @Override
                public void onCustomerListener(String data, int type) {
                    if (type == 4) {
                        if (tvBirthday != null) {
                            tvBirthday.setText(data);}


                    }


                }
            });
        } else {

            DialogUtil.selectYearMonthDayDialog(getActivity(), todayDate, 4, new OnInputDialogClickListener() {
                @Override
                public void onCustomerListener(String data, int type) {
                    if (type == 4) {
                        if (tvBirthday != null) {
                            tvBirthday.setText(data);}


                    }


                }
            });
        }
    }

    @BindArray(R.array.MonthEnglishName)
    public String[] mMonthArrays;

    /**
     * 设置英文月份
     *
     * @return
     */
    private List<MonthModel> getMonthData() {

        List<MonthModel> data = new ArrayList<>();
        String index = "";
        for (int i = 0; i < mMonthArrays.length; i++) {
            MonthModel model = new MonthModel();

            model.setName(mMonthArrays[i]);
            index = i < 9 ? "0" : "";
            model.setPosition(index + (i + 1));
            data.add(model);
        }

        return data;
    }


    /**
     * 显示身高选择
     */

    private String selectedHeight;

    private void showHeightDialog() {
        heightItems.clear();
        for (int j = 0; j < 100; j++) {
            heightItems.add((100 + j) + "");
        }
        for (String height : heightItems) {
            if (height.equals("150")) {
                selectedHeight = "150";
            }
        }
        selectHeightDialog = new Dialog(getActivity(), R.style.myDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.ibs_height_dialog_item, null);
        selectHeightDialog.setContentView(view);
        view.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectHeightDialog != null) {
                    selectHeightDialog.dismiss();
                    if (tvHeight != null) {
                        tvHeight.setText(!TextUtils.isEmpty(selectedHeight) ? selectedHeight : heightItems.get(0));}
                }
            }
        });
        WheelView wheelViewHeight = (WheelView) selectHeightDialog.findViewById(R.id.wheel_height);
        wheelViewHeight.setData(getHeightUnit(heightItems));
        // "150" sits at index 50, so the wheel opens there, matching selectedHeight.
        for (int i = 0; i < heightItems.size(); i++) {
            if (heightItems.get(i).equals("150")) {
                wheelViewHeight.setDefault(i);
            }
        }

        wheelViewHeight.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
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

    /**
     * Adds the unit for display only, for example "150" becomes "150cm". Selection indexes still
     * point into heightItems.
     */
    private List<String> getHeightUnit(List<String> heightItems) {
        List<String> datas = new ArrayList<>();

        for (String height : heightItems) {
            datas.add(height + "cm");
        }

        return datas;

    }


    /**
     * 显示体重选择
     */

    private void showWeightDialog() {

        // The unit is read once and used both to build the list and, on confirm, to convert an LB
        // choice back to kg with IbsUtils.getKgWeight. The target goes to the presenter with the
        // rest of the profile and the current weight.
        String kg_lb = SharedPref.getInstance(getActivity()).getString("kg_lb", "KG");
        weightItems.clear();
        float weight = 39.5f;
        for (int j = 0; j < 101; j++) {
            weight += 0.5f;
            if (kg_lb.equals("KG")) {
                weightItems.add(weight);
            } else {
                weightItems.add(Float.valueOf(IbsUtils.getLbWeight(weight)));
            }

        }
        selectWeightDialog = new Dialog(getActivity(), R.style.myDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.ibs_height_dialog_item, null);
        selectWeightDialog.setContentView(view);
        view.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectWeightDialog != null) {
                    selectWeightDialog.dismiss();
                    float targetKg = popUserTargetWeight;
                    if (kg_lb.equalsIgnoreCase("lb")) {
                        targetKg = IbsUtils.getKgWeight(popUserTargetWeight);
                    }

                    getP().editUserTargetWeight(ibsBodyFatUserId, popUserNickname, popUserHeight, popUserSex, popDateOfBirth, popUserHeadPortraitUrl, targetKg, currentWeight);
                }
            }
        });

        WheelView wheelViewWeight = (WheelView) selectWeightDialog.findViewById(R.id.wheel_height);
        wheelViewWeight.setData(getTargetWeightUnit(weightItems, kg_lb));
        // The wheel opens on the stored target when it matches an item exactly, or else on the
        // middle item. The stored target is then set to the item shown, so confirming without
        // scrolling saves the visible value. For example, a target of 0 in KG mode opens at index
        // 50, which is 65.0 kg.
        wheelViewWeight.setDefault(getIndex(popUserTargetWeight));
        popUserTargetWeight = weightItems.get(getIndex(popUserTargetWeight));

        wheelViewWeight.setOnSelectListener(new WheelView.OnSelectListener() {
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
     * Float's string form is kept, so 65.0 becomes "65.0kg". Any unit other than "KG" gets the lb
     * suffix.
     */
    private List<String> getTargetWeightUnit(List<Float> weightItems, String unit) {
        List<String> datas = new ArrayList<>();
        for (Float weight : weightItems) {
            if (unit.equals("KG")) {
                datas.add(weight + "kg");
            } else {
                datas.add(weight + "lb");
            }

        }
        return datas;

    }

    /**
     * Uses exact float equality. If nothing matches, it returns the middle index, (101 − 1) / 2 =
     * 50.
     */
    private int getIndex(float weight) {

        for (int i = 0; i < weightItems.size(); i++) {
            if (weightItems.get(i) == weight) {
                return i;
            }
        }
        return (weightItems.size() - 1) / 2;
    }

    /**
     * 设置性别选择
     */

    private void showSelectSexDialog() {
        Dialog dialog = new Dialog(getActivity(), R.style.myDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_sex_item, null);
        dialog.setContentView(view);
        LinearLayout maleLayout = (LinearLayout) dialog.findViewById(R.id.ll_sex_male);
        LinearLayout femaleLayout = (LinearLayout) dialog.findViewById(R.id.ll_sex_female);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.cancel);
        maleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvSex != null) {
                    tvSex.setText(getString(R.string.ibs_sex_man));
                }
                dialog.dismiss();
            }
        });
        femaleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvSex != null) {
                    tvSex.setText(getString(R.string.ibs_sex_woman));
                }
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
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
     * 设置window属性
     */
    private void setWindowStyle(Window window, View view) {
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogFromBottom);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = -20;
            lp.width = getResources().getDisplayMetrics().widthPixels;
            view.measure(0, 0);
            lp.height = view.getMeasuredHeight();
            window.setAttributes(lp);
        }
    }

    /**
     * Body data for the last live reading. It is null for visitors or when the presenter returned
     * nothing. Upload, table building, the record button and user switching all read it.
     */
    private CSBiasAPI.CSBiasDataV235 csBiasV235Resp;
    /**
     * 当前体重数据
     */
    private float weightVaule;
    /**
     * 显示 kg | 斤 | 磅 切换
     */
    private int unitType = 0;

    /**
     * Each choice dismisses the dialog first, then sets the presenter's image source and calls
     * getImage. Cancel only dismisses.
     */
    private void showSelectAvatar() {
        if (getActivity() == null) {
            return;
        }
        mSelectAvatarDialog = DialogUtil.selectPic(getActivity(), getString(R.string.edit_personal_modify_avatar_camera), getString(R.string.edit_personal_modify_avatar_album), getString(R.string.click_cancel), true, true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {


                    case R.id.btn_top:// 打开系统相机的按钮
                        mSelectAvatarDialog.dismiss();
                        getP().mGetImageType = IBS100ControlP.GET_IMAGE_FROM_CAMERA;
                        getP().getImage();
                        break;

                    case R.id.btn_mid:
                        mSelectAvatarDialog.dismiss();
                        getP().mGetImageType = IBS100ControlP.GET_IMAGE_FROM_ALBUM;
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
     * Inflates the share layout off screen, at the exact screen width and at most the screen
     * height, then lays it out so it has a real size before it is filled and returned.
     */
    private View getHonorShare(String honorContent, int resource) {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.ibs_share_honor_layout, null);
        WindowManager wm = getActivity().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        inflate.layout(0, 0, width, height);
        inflate.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        inflate.layout(0, 0, inflate.getMeasuredWidth(), inflate.getMeasuredHeight());
        ImageView ivHonorImage = inflate.findViewById(R.id.iv_honor);
        TextView tvHonorContent = inflate.findViewById(R.id.tv_honor_hint);

        ivHonorImage.setImageResource(resource);
        tvHonorContent.setText(honorContent);
        return inflate;
    }


    /**
     * 弹出分享窗口
     */
    private void showShareDialog(Bitmap bitmapShareVeiw) {
        SharePopup mShareView = new SharePopup(getActivity(), true, new SharePopup.OnShareCallBack() {
            @Override
            public void onItemClickListener(String data, SHARE_MEDIA media) {
                UMShareListener umShareListener = new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA platform) {

                        showTs(getString(R.string.default_share_success));
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {

                        showTs(getString(R.string.default_share_fail));
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {

                        showTs(getString(R.string.default_share_success));
                    }

                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }
                };
                if (media.equals(SHARE_MEDIA.SINA)) {
                    boolean isInstalled = ActivityUtil.isInstall(context, "com.sina.weibo");
                    if (!isInstalled) {
                        showTs(getString(R.string.please_install_sina));
                        return;
                    }
                } else if (media.equals(SHARE_MEDIA.QQ) || media.equals(SHARE_MEDIA.QZONE)) {
                    boolean isInstalled = ActivityUtil.isInstall(context, "com.tencent.mobileqq");
                    if (!isInstalled) {
                        showTs(getString(R.string.please_install_qq));
                        return;
                    }
                } else if (media.equals(SHARE_MEDIA.WEIXIN) || media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                    boolean isInstalled = ActivityUtil.isInstall(context, "com.tencent.mm");
                    if (!isInstalled) {
                        showTs(getString(R.string.please_install_winxin));
                        return;
                    }
                }
                UMImage image = new UMImage(context, bitmapShareVeiw);
                ShareAction shareAction = new ShareAction(context).setPlatform(media).setCallback(umShareListener);
                shareAction.withMedia(image).share();
            }
        });
        if (!mShareView.isShowing()) {
            mShareView.showAsDropDown(contentView, Gravity.BOTTOM, 0, 0);
        }
    }


    /**
     * 称重过程中是否未锁定数据
     */
    private boolean notlocked;

    /**
     * 扫描蓝牙称
     */
    private void searchBluetoothDevice() {
        BluetoothUtil.getInstance().clearRequest();
        BluetoothUtil.getInstance().setBluetoothSearchCallback(callback);
        BluetoothUtil.getInstance().startSearchBleDevice(BLUETOOTH_SCAN_DURATION, BLUETOOTH_SCAN_TIMES);
    }


    /**
     * Search results decide what to connect to. Only devices whose name contains "Chipsea-BLE"
     * count. The list is cleared before each add, so it holds at most one device. A scan that ends
     * with no device posts a message that starts another scan.
     */
    private BluetoothCallback callback = new BluetoothCallback() {
        @Override
        public void onSearchStart() {
            LogUtils.e("SOLA", "onSearchStart");

            if (bluetoothDevices != null) {
                bluetoothDevices.clear();
            }
        }

        @Override
        public void onDeviceFounded(SearchResult device) {
            String name = device.device.getName();
            if (!TextUtils.isEmpty(name) && name.contains("Chipsea-BLE")) {
                if (bluetoothDevices != null) {
                    bluetoothDevices.clear();

                }
                if (device.device.getName().contains("Chipsea-BLE")) {
                    LogUtils.e("SOLA", "发现设备，准备连接");
                    bluetoothDevices.add(device.device);
                    showDialog("设备正在连接中...");
                    // A progress dialog is shown while connecting. onConnect or onDisconnect
                    // dismisses it.
                    BluetoothUtil.getInstance().connectDevice(bluetoothDevices.get(0).getAddress());
                }
            }
        }

        @Override
        public void onSearchStop() {
            LogUtils.e("SOLA", "onSearchStop");

            if (bluetoothDevices.size() <= 0 && bluetoothHandler != null) {
                bluetoothHandler.sendEmptyMessage(NO_SEARCH_BLUETOOTH_DEVICE);
            }
        }

        @Override
        public void onSearchCanceled() {
            LogUtils.e("SOLA", "onSearchCanceled");

        }

        @Override
        public void onBluetoothState(boolean isBluetoothOpen) {
            LogUtils.e("SOLA", "onBluetoothState");
        }
    };
    /**
     * On connect, both connection flags are set, notifications are enabled on the scale's service
     * and characteristic, and the unit and distance sync is queued. On disconnect, notifications
     * stop, the UI keeps its value view, and scanning starts again.
     */
    private BluetoothConnectStateCallBack bluetoothConnectStateCallBack = new BluetoothConnectStateCallBack() {
        @Override
        public void onConnect(String address) {
            dissDialog();
            isBluetoothConnect = true;
            isBluetoothC = true;
            BluetoothUtil.getInstance().registerNotify(Constants.BIS100_UUID_SERVICE, Constants.BIS100_UUID_NOTIFICATION_CHARACTERISTIC);

            if (bluetoothHandler != null) {
                bluetoothHandler.sendEmptyMessage(BLUETOOTH_SYNCHRONIZATION_DATA);
            }
        }

        @Override
        public void onDisconnect() {
            dissDialog();
            if (bluetoothHandler != null) {
                bluetoothHandler.sendEmptyMessage(BLUETOOTH_DISCONTENT);
            }
            isBluetoothConnect = false;
            isBluetoothC = false;
            BluetoothUtil.getInstance().stopNotify(Constants.BIS100_UUID_SERVICE, Constants.BIS100_UUID_NOTIFICATION_CHARACTERISTIC);
            searchBluetoothDevice();

        }

        @Override
        public void onConnectFailure() {
        }
    };


    /**
     * 注册广播接收者
     */

    private void registerBoradcastReceiver() {
        if (getActivity() == null) {
            return;
        }
        IntentFilter stateChangeFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        IntentFilter connectFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED);
        IntentFilter disConnectFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        IntentFilter settingIsLbKgFilter = new IntentFilter(" com.brinetra.all.ui.device.fragment.iot.ibs100.is_kg_lb");
        IntentFilter settingDistanceFilter = new IntentFilter(" com.brinetra.all.ui.device.fragment.iot.ibs100.moving_distace");


        getActivity().registerReceiver(stateChangeReceiver, stateChangeFilter);
        getActivity().registerReceiver(stateChangeReceiver, connectFilter);
        getActivity().registerReceiver(stateChangeReceiver, disConnectFilter);
        getActivity().registerReceiver(settingBluetoothDevice, settingIsLbKgFilter);
        getActivity().registerReceiver(settingBluetoothDevice, settingDistanceFilter);
        getActivity().registerReceiver(bluetoothDeviceNotify, new IntentFilter("action.character_changed"));

    }


    /**
     * 录入数据
     *
     * @param originweight
     * @param weight
     */
    private void initIbsDataSendEmptyMessage(int originweight, int weight, boolean isLb) {

        float wweight = originweight / 10f;
        isShowDeviationDialog = false;
        if (currentWeight > 0) {
            float volDeviationMax = currentWeight * 0.05f;
            if (wweight >= currentWeight + volDeviationMax || wweight <= currentWeight - volDeviationMax) {
                /*提示波动*/
                isShowDeviationDialog = true;
            } else {
                isShowDeviationDialog = false;
            }

        }
        currentWeight = wweight;

        if (!isVisitor) {
            csBiasV235Resp = getP().initBodydata(popUserSex.equals(getString(R.string.ibs_sex_man)) ? 1 : 0, IbsUtils.getIbsAge(popDateOfBirth), IbsUtils.getIbsHeight(Integer.valueOf(popUserHeight)), originweight, weight);
        } else {
            csBiasV235Resp = null;
        }
        if (csBiasV235Resp == null && !isVisitor) {
            showNoBodyFat();
        }
        if (csBiasV235Resp != null && isBluetoothConnect) {
            getP().ibsWriteFat(csBiasV235Resp.BFP);
        }
        if (bluetoothHandler != null) {
            bluetoothHandler.sendEmptyMessage(BLUETOOTH_GET_LOCKING_DATA_SUCCESS);
        }


    }


    /**
     * 同步公英制
     */
    private void writeCompanyDevice() {
        // Does nothing while disconnected. The 1000 ms delay here and the 1500 ms delay in
        // writeDistanceDevice keep the two setting writes from going out at the same moment.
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
     * 同步用户距离
     */

    private void writeDistanceDevice() {
        // A saved negative position sends a distance of 0. Otherwise the chosen entry of the
        // presenter's move-length list is divided by configValue and sent. A position outside the
        // list throws IndexOutOfBoundsException at get().
        if (!isBluetoothConnect) {
            return;
        }


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int selectePosition = SharedPref.getInstance(getActivity()).getInt("distance_selecte_news", 1);

                if (selectePosition < 0) {
                    getP().ibsSettingDistance(0);
                } else {
                    //获取距离数据
                    List<String> moveValue = getP().getMoveLenValue();
                    // Only the fallback 1 (nothing saved) is replaced; a saved 1 is kept.
                    if (selectePosition == 1 && SharedPref.getInstance(getActivity()).getInt("distance_selecte_news", -1) == -1) {
                        String def = "" + getP().defaultValue;
                        for (int i = 0; i < moveValue.size(); i++) {
                            if (moveValue.get(i).equals(def)) {
                                selectePosition = i;
                            }

                        }
                    }


                    float moveCount = Float.parseFloat(getP().getMoveLenValue().get(selectePosition));


                    float value = moveCount / getP().configValue;
                    getP().ibsSettingDistance(value);

                }
            }
        }, 1500);


    }

    /**
     * 蓝牙处理hanlder
     */
    private class BluetoothHandler extends Handler {
        /**
         * Each code maps to one UI step. A disconnect still selects state 2, which keeps the value
         * view. Only the adapter-off and ACL-disconnect paths choose state 0.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case NO_SEARCH_BLUETOOTH_DEVICE:
                    searchBluetoothDevice();
                    break;
                case SET_USER_INFO_SHOW_POPUP:
                    showUserInfoShowPopwindow(0, false, null);
                    break;
                case SET_USER_INFO_DELETE_SHOW_POPUP:
                    showUserInfoShowPopwindow(4, false, null);
                    break;
                case BLUETOOTH_GET_LOCKING_DATA_SUCCESS:
                    initConnectionState(2);
                    refreshTableUI();
                    break;

                case BLUETOOTH_SYNCHRONIZATION_DATA:
                    writeCompanyDevice();
                    writeDistanceDevice();
                    break;
                case BLUETOOTH_DISCONTENT:
                    initConnectionState(2);
                    break;
                case BLUETOOTH_IN_SURVEY:
                    initConnectionState(1);
                    break;
                case BLUETOOTH_UNCONNECTED:
                    initConnectionState(0);
                    break;

            }
        }
    }


    private BroadcastReceiver bluetoothDeviceNotify = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The bytes are turned into a string and split into two-character chunks, and chunk 1
            // is the operation code. Packets with fewer than two chunks are ignored.
            if ("action.character_changed".equals(intent.getAction())) {
                byte[] customData = intent.getByteArrayExtra("extra.byte.value");
                String result = ByteUtils.byteToString(customData);
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                List<String> strList = StringUtil.getStrList(result, 2);
                if (strList.size() <= 1) {
                    return;
                }
                // 第二个字节为操作符
                if (strList.get(1).equals("02")) //称重锁定数据
                {
                    // A locked reading needs at least seven chunks. Chunks 2–3 give the weight,
                    // chunks 4–5 the second value, and chunk 6 the device config.
                    // isLockingBluetoothData makes each lock count once, so repeated lock packets
                    // are ignored until a measuring or unknown packet clears it.
                    if (strList.size() <= 6) {
                        return;
                    }
                    if (!isLockingBluetoothData) {
                        isLockingBluetoothData = true;
                        notlocked = false;
                        int weight = ConnectUtil.getIbsHexData(strList.get(2), strList.get(3));
                        int iotWeight = ConnectUtil.getIbsHexData(strList.get(4), strList.get(5));
                        int device_config = ConnectUtil.getHexDataInteger(strList.get(6));
                        initIbsDataSendEmptyMessage(weight, iotWeight, IbsUtils.deviceIsKg(device_config));
                    }
                } else if (strList.get(1).equals("03")) {
                    // The three sub-codes of operation "03" are recognised but change nothing.
                    if (strList.size() <= 2) {
                        return;
                    }
                    if (strList.get(2).equals("01")) {
                    } else if (strList.get(2).equals("02")) {
                    } else if (strList.get(2).equals("04")) {
                    }
                } else if (strList.get(1).equals("01")) {
                    //测量中
                    isLockingBluetoothData = false;
                    // A measuring packet clears the lock even when it is too short. With at least
                    // four chunks it marks a measurement in progress and shows the spinner when
                    // the status from chunks 2–3 is positive.
                    if (strList.size() <= 3) {
                        return;
                    }
                    int status = ConnectUtil.getIbsHexData(strList.get(2), strList.get(3));
                    notlocked = true;
                    if (status > 0) {
                        if (bluetoothHandler != null) {
                            bluetoothHandler.sendEmptyMessage(BLUETOOTH_IN_SURVEY);
                        }
                    }
                } else {
                    isLockingBluetoothData = false;
                }
            }
        }
    };
    /**
     * Set on the first lock packet of a measurement. Measuring or unknown packets clear it, so the
     * next measurement can be recorded.
     */
    private boolean isLockingBluetoothData = false;

    /**
     * 蓝牙状态广播
     */
    private BroadcastReceiver stateChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Adapter off asks for Bluetooth again, shows the hint and marks the state
            // unconnected, and adapter on hides the hint. ACL events count only for devices whose
            // name contains the scale tag. A disconnect clears the flags, shows unconnected only
            // if a measurement was in progress, and scans again.
            String action = intent.getAction();
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // A missing extra reads as 0, which matches neither case and is ignored.
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (state) {
                        case BluetoothAdapter.STATE_OFF:
                            requestBluetoothOpen();
                            isShowBultoothHint(true);
                            if (bluetoothHandler != null) {
                                bluetoothHandler.sendEmptyMessage(BLUETOOTH_UNCONNECTED);
                            }
                            break;
                        case BluetoothAdapter.STATE_ON:
                            isShowBultoothHint(false);
                            break;
                    }
                    break;

                case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                    if (device == null || device.getName() == null || !device.getName().contains("Chipsea-BLE")) {
                        break;
                    }
                    isBluetoothConnect = false;
                    isBluetoothC = false;
                    if (notlocked) {
                        if (bluetoothHandler != null) {
                            bluetoothHandler.sendEmptyMessage(BLUETOOTH_UNCONNECTED);
                        }
                    }
                    searchBluetoothDevice();

                    break;

                case BluetoothDevice.ACTION_ACL_CONNECTED:
                    if (device == null || device.getName() == null || !device.getName().contains("Chipsea-BLE")) {
                        break;
                    }
                    isBluetoothConnect = true;
                    isBluetoothC = true;
                    break;

            }
        }
    };
    private BroadcastReceiver settingBluetoothDevice = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A unit change is written to the scale, where true means KG, just as
            // writeCompanyDevice passes true for "KG". Both adapters, the ring and the target line
            // are then redrawn. A distance change divides the new value, default 0, by configValue
            // before sending it.
            String action = intent.getAction();
            if (action.equals(" com.brinetra.all.ui.device.fragment.iot.ibs100.is_kg_lb")) {
                boolean weightUnitState = intent.getBooleanExtra("is_kg_lb", false);
                getP().ibsWriteCompany(weightUnitState);
                if (recyclerTableAdapter != null) {
                    recyclerTableAdapter.setKgLb(weightUnitState);
                }
                setOvelProgressView(currentWeight, userBMI);
                initTargetWeightView(currentWeight, targetWeightVaule);
                if (recyclerAdapter != null) {
                    recyclerAdapter.setKgLb(weightUnitState);
                }
            } else if (action.equals(" com.brinetra.all.ui.device.fragment.iot.ibs100.moving_distace")) {
                float moveSetting = intent.getFloatExtra("moving_distace", 0);
                float distanceValue = moveSetting / getP().configValue;
                getP().ibsSettingDistance(distanceValue);

            }
        }
    };


    /**
     * When the adapter is off, this shows the hint, switches the connection state and calls
     * enable() directly. When it is already on, nothing happens.
     */
    private void requestBluetoothOpen() {

        if (!BluetoothUtil.getInstance().isBluetoothOpen()) {
            isShowBultoothHint(true);
            initConnectionState(2);
            BluetoothAdapter.getDefaultAdapter().enable();
        } else {

            return;
        }
    }

    /**
     * With isNullValue, both lines show "--". Otherwise body fat is shown with one decimal and the
     * number enlarged to 30dp. The metabolic age is rounded, then corrected: below measureAge it
     * is multiplied by para1, and otherwise para2 is subtracted. For example, with measureAge 40,
     * an age of 30 becomes 30 × para1 and 45 becomes 45 − para2.
     */
    private void updateBodyFatAndAgeValue(double bodyfatValue, int bodyAgeValue, boolean isNullValue) {
        if (isNullValue) {
            if (tvFatView != null) {
                tvFatView.setText(Html.fromHtml(getString(R.string.fat_hint, "--")));
            }
            if (tvBodyScore != null) {
                tvBodyScore.setText(Html.fromHtml(getString(R.string.ibs_body_ma, "--")));
            }
        } else {

            String bfp = NumberUtils.floatToStringOne(bodyfatValue);
            String fatHint = String.format(getString(R.string.fat_hint), bfp);
            Spannable fatSpannable = new SpannableString(fatHint);
            fatSpannable.setSpan(new AbsoluteSizeSpan(30, true), fatHint.indexOf(bfp), fatHint.indexOf(bfp) + bfp.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            if (tvFatView != null) {
                tvFatView.setText(fatSpannable);
            }
            String age = decimalFormat.format(bodyAgeValue);
            int measureAge = getP().ibsmodel.measureAge;
            Double ageDouble = Double.parseDouble(age);
            double retAge = 0;
            if (ageDouble < measureAge) {
                retAge = ((ageDouble * getP().ibsmodel.para1));
            } else {
                retAge = (ageDouble - getP().ibsmodel.para2);
            }
            String retAgeResult = NumberUtils.floatToStringOne(retAge);
            String ibsMa = String.format(getString(R.string.ibs_body_ma), retAgeResult);
            Spannable spannable = new SpannableString(ibsMa);
            spannable.setSpan(new AbsoluteSizeSpan(30, true), ibsMa.indexOf(retAgeResult), ibsMa.indexOf(retAgeResult) + retAgeResult.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            if (tvBodyScore != null) {
                tvBodyScore.setText(spannable);
            }

        }

    }

    /**
     * 波动提示框
     */
    private boolean isShowDeviationDialog;

    /**
     * A dialog that is already showing is dismissed first, so only one copy is visible.
     */
    private void showNoBodyFat() {

        if (noBodyFat != null && noBodyFat.isShowing()) {

            noBodyFat.dismiss();
        }
        String title = "未检测到体脂信息";
        String hintContent = "穿着鞋袜时无法测量体脂信息，请确认是否光脚测量。";
        String btText = "我知道了";

        noBodyFat = DialogUtil.showInfo2(context, title, hintContent, btText, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noBodyFat.dismiss();
            }
        });

    }

    /**
     * Shows at most one decimal and drops a trailing zero. For example, 72.0 shows as "72" and
     * 72.46 as "72.5".
     */
    private DecimalFormat df1 = new DecimalFormat("0.#");

    /**
     * unitType % 3 picks the display. 0 shows the value as given, 1 shows it doubled (65.3 becomes
     * "130.6"), and 2 shows IbsUtils.getLbWeight's result. The label is redrawn so the active unit
     * is highlighted.
     */
    private void changeWeightValue(float weight) {
        if (unitType % 3 == 0) {
            tvWeightView.setText(df1.format(weight));
        } else if (unitType % 3 == 1) {
            tvWeightView.setText(df1.format(weight * 2f));
        } else if (unitType % 3 == 2) {
            tvWeightView.setText(IbsUtils.getLbWeight(weight));
        }
        tvWeightCompanyView.setText(changeTextSize());
    }

    /**
     * The offsets follow the string "Kg/斤/磅": 0–2 is "Kg", 3–4 is "斤" and 5–6 is "磅". The active
     * unit is drawn at twice the size, bold and white.
     */
    private Spannable changeTextSize() {
        String text = "Kg/斤/磅";
        Spannable spannable = new SpannableString(text);
        if (unitType % 3 == 0) {
            spannable.setSpan(new RelativeSizeSpan(2f), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else if (unitType % 3 == 1) {
            spannable.setSpan(new RelativeSizeSpan(2f), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.WHITE), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (unitType % 3 == 2) {
            spannable.setSpan(new RelativeSizeSpan(2f), 5, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 5, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.WHITE), 5, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }


    /**
     * Both subscriptions are disposed in onDestroy through unSubscribeRxBus.
     */
    private Disposable disposableAutoUpload;

    private Disposable disposableAutoRefresh;

    /**
     * Auto-record events from onResume and the record dialog go to recordUpdate. Refresh events go
     * to refreshView.
     */
    private void registEventBus() {
        disposableAutoUpload = BusProvider.getBus().toFlowable(IBS100AutoUploadEvent.class).subscribe(new Consumer<IBS100AutoUploadEvent>() {
            @Override
            public void accept(IBS100AutoUploadEvent event) throws Exception {
                boolean automaticRecording = event.autoUploadEvent;
                recordUpdate(automaticRecording);
            }
        });
        disposableAutoRefresh = BusProvider.getBus().toFlowable(CBS30AutoRefreshEvent.class).subscribe(new Consumer<CBS30AutoRefreshEvent>() {
            @Override
            public void accept(CBS30AutoRefreshEvent event) throws Exception {
                refreshView(event);
            }
        });

    }

    /**
     * Only a type-0 event hides a visible guide overlay. Other types and a hidden guide leave it
     * unchanged.
     */
    private void refreshView(CBS30AutoRefreshEvent event) {
        if (ivBodyIndexGuide.getVisibility() == View.VISIBLE) {
            if (event.type == 0) {
                ivBodyIndexGuide.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ibs_control_layout;
    }
}
