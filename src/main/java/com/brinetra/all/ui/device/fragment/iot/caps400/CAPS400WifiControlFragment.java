/*
 * Shows and controls one device from a cached snapshot: power, wind mode, filter and module life,
 * sensor readings and four function switches. initData wires the module list, the sensor grid and
 * the four sliders, starts a two-minute Timer that calls getP().getShadow, asks for settings, then
 * calls getMexBaseInfo. getMexBaseInfo sets the shared ConfigUtil.isOffline flag from the cache,
 * draws the screen and subscribes to pushes. User taps and slider releases send commands through
 * getP(). windType takes each result, records a command time and arms a timeout runnable. A push
 * is applied only when its time is past that window, and modifyOff then redraws through
 * refreshDate, offSwitch, moduleType and judgeInstallation.
 */
package com.brinetra.all.ui.device.fragment.iot.caps400;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.adapter.CAPS400ControlAlmightyAdapter;
import com.brinetra.all.adapter.CAPS400ModuleAdapter;
import com.brinetra.all.base.BaseFragment;
import com.brinetra.all.base.OnInputDialogClickListener;
import com.brinetra.all.bus.AlarmDataChangeEvent;
import com.brinetra.all.bus.MessageContentEvent;
import com.brinetra.all.model.AriPushParameter;
import com.brinetra.all.model.AriPushParameterEvent;
import com.brinetra.all.model.CAPS400SettingBean;
import com.brinetra.all.model.CAPSControlBean;
import com.brinetra.all.present.device.fragment.iot.caps400.Caps400WifiControlP;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.airCleaner.AllAroundDetectionActivity;
import com.brinetra.all.ui.airCleaner.AllAroundDetectionHourActivity;
import com.brinetra.all.ui.airCleaner.CAPS400OfflineActivity;
import com.brinetra.all.ui.airCleaner.IitemListener;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.AlarmData;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.DeviceArgsData;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.LightData;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.SingleParameterDetailResult;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.TempHumDetailResult;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.view.CompositeRealValueView;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.DateUtils;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.DisplayUtil;
import com.brinetra.all.util.ImageUtil;
import com.brinetra.all.util.StringUtil;
import com.brinetra.all.widget.MyImageView;
import com.brinetra.all.widget.MySeekBar;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CAPS400WifiControlFragment extends BaseFragment<Caps400WifiControlP>
        implements CompositeRealValueView.OnSwitchCompositeCardListener, CompoundButton.OnCheckedChangeListener,
        SeekBar.OnSeekBarChangeListener,IitemListener {
    /**
     * Poll period for the Timer started in initData. With a start delay of 0, getShadow runs at
     * once and then every 120000 ms until onDestoryLazy cancels the task and the timer.
     */
    private static final int READ_REAL_VALUE_INTERVALS = 120000;// ms(2min)
    @BindView(R.id.clt_layout)
    ConstraintLayout clt_layout;
    @BindView(R.id.clt_almighty)
    ConstraintLayout cltAlmighty;
    @BindView(R.id.nsl_detailed)
    NestedScrollView nslDetailed;
    @BindView(R.id.cly_deodorization)
    ConstraintLayout clyDeodorization;
    @BindView(R.id.cly_sterilization)
    ConstraintLayout clySterilization;
    @BindView(R.id.rcy_ari_module)
    LRecyclerView rcyAriModule;
    @BindView(R.id.cly_manual)
    ConstraintLayout mClyManual;
    @BindView(R.id.crl_manual)
    ConstraintLayout mCrlManual;
    @BindView(R.id.crl_intelligent)
    ConstraintLayout mCrlIntelligent;
    @BindView(R.id.crl_sleep)
    ConstraintLayout mCrlSleep;
    @BindView(R.id.crl_powerful)
    ConstraintLayout mCrlSowerful;
    @BindView(R.id.iv_manual)
    MyImageView mIvManual;
    @BindView(R.id.iv_intelligent)
    MyImageView mIvIntelligent;
    @BindView(R.id.iv_sleep)
    MyImageView mIvsleep;

    @BindView(R.id.iv_powerful)
    MyImageView mIvPowerful;
    @BindView(R.id.tv_manual)
    TextView mTvManual;
    @BindView(R.id.tv_intelligent)
    TextView mTvIntelligent;
    @BindView(R.id.tv_sleep)
    TextView mTvSleep;
    @BindView(R.id.tv_powerful)
    TextView mTvPowerful;
    @BindView(R.id.iv_air_quality)
    MyImageView ivAirQuality;
    @BindView(R.id.cly_aromatherapy)
    ConstraintLayout mAromatherapy;
    @BindView(R.id.rcy_almighty)
    LRecyclerView mRcyAlmighty;
    /**
     * The four cover layouts always share one visibility. refreshDate shows all four when
     * stateType is non-zero and hides them when it is 0. Tapping any of them toasts the order
     * message when stateType is 1 and the count message otherwise.
     */
    @BindView(R.id.cly_cover)
    ConstraintLayout cly_cover;
    @BindView(R.id.cly_cover1)
    ConstraintLayout cly_cover1;
    @BindView(R.id.cly_cover2)
    ConstraintLayout cly_cover2;
    @BindView(R.id.cly_cover3)
    ConstraintLayout cly_cover3;
    @BindView(R.id.device_disconnect_prompt)
    TextView deviceDisconnectPrompt;
    /**
     * refreshDate and deviceOffline switch these three views as a group. iv1 is shown alone when
     * the bean has no device module list; iv2 and iv3 are shown instead when it has one.
     */
    @BindView(R.id.iv1)
    MyImageView iv1;
    @BindView(R.id.iv2)
    MyImageView iv2;
    @BindView(R.id.iv3)
    MyImageView iv3;
    @BindView(R.id.seek_text)
    TextView seekText;
    @BindView(R.id.seek_sterilization_text)
    TextView seekSterilizationText;
    @BindView(R.id.seek_deodorization_text)
    TextView seekDeodorizationText;
    @BindView(R.id.seek_manual_text)
    TextView seekManualText;
    @BindView(R.id.tv_cartridge_life_value)
    TextView cartridgeLifeValue;
    @BindView(R.id.tv_cartridge_life_name)
    TextView tvCartridgeLifeName;
    @BindView(R.id.tv_air_purification_value)
    TextView airPurificationValue;
    @BindView(R.id.tv_particulate_matter_value)
    TextView particulateMatterValue;
    @BindView(R.id.tv_air_purification_name)
    TextView tv_air_purification_name;
    @BindView(R.id.tv_particulate_matter_name)
    TextView tv_particulate_matter_name;
    @BindView(R.id.tv_install)
    TextView tvInstall;
    @BindView(R.id.tv_deodorization_install)
    TextView tvDeodorizationInstall;
    @BindView(R.id.tv_salmighty_install)
    TextView tvSalmightyInstall;
    @BindView(R.id.tv_aromatherapyLife)
    TextView tvAromatherapyLife;
    @BindView(R.id.tv_deodorization_life)
    TextView tvDeodorizationLife;
    @BindView(R.id.tv_sterilization_life)
    TextView tvSterilizationLife;
    /**
     * Three sliders set module strengths and are sent on release with codes 9, 10 and 11.
     * seekbarManual sets the manual wind level and is sent with code 4 as progress plus one.
     * setDrag on MySeekBar turns dragging on or off, and the power and install logic toggles it.
     */
    @BindView(R.id.seekbar)
    MySeekBar seekbar;
    @BindView(R.id.seekbar_deodorization)
    MySeekBar seekbarDeodorization;
    @BindView(R.id.seekbar_sterilization)
    MySeekBar seekbarSterilization;
    @BindView(R.id.seekbar_manual)
    MySeekBar seekbarManual;
    @BindView(R.id.tv_sterilization_install)
    TextView tvSterilizationInstall;
    /**
     * Images for the timing, lock, volume and lighting toggles, which use command codes 5 to 8.
     * Their picture comes only from imageSwitch. Their logical on/off lives in the switch*Type
     * fields, which the click handlers read to decide what to send.
     */
    @BindView(R.id.switch_timing)
    MyImageView switchTiming;
    @BindView(R.id.switch_lock)
    MyImageView switchLock;
    @BindView(R.id.switch_volume)
    MyImageView switchVolume;
    @BindView(R.id.switch_lighting)
    MyImageView switchLighting;
    @BindView(R.id.iv_air_on_off)
    MyImageView ivAirOnOff;
    @BindView(R.id.iv_aromatherapy)
    MyImageView ivAromatherapy;
    @BindView(R.id.iv_deodorization)
    MyImageView ivDeodorization;
    @BindView(R.id.iv_almighty)
    MyImageView ivAlmighty;
    @BindView(R.id.iv_sterilization)
    MyImageView ivSterilization;
    @BindView(R.id.iv_whole)
    MyImageView ivWhole;
    @BindView(R.id.tv_whole)
    TextView tvWhole;

    @BindView(R.id.iv_timing)
    MyImageView ivTiming;
    @BindView(R.id.iv_lock)
    MyImageView ivLock;
    @BindView(R.id.iv_volume)
    MyImageView ivVolume;
    @BindView(R.id.iv_lighting)
    MyImageView ivLighting;
    /**
     * Holds the dialog last created by popup. popup returns early while this one is showing, so
     * quick repeated taps on a life label or module row do not stack several purchase dialogs.
     */
    private Dialog tipsDialog;
    Dialog goodsDialog;

    /**
     * Last bean handed to refreshDate. deviceOffline reads this field, not a fresh cache read, to
     * choose between placeholder texts and cached values and to rebuild both lists while offline.
     */
    private CAPSControlBean capsControlBean;
    private CAPS400ControlAlmightyAdapter mAllAroundDetectionAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Reassigned, not filled, by refreshDate to whatever getDeviceModule returned. The module
     * adapter shows it while the whole-list view is on. moduleType and onAddPicClick index into
     * it, so positions only match while the adapter shows this same list.
     */
    private List<CAPSControlBean.DeviceModuleBean> moduleWholeList = new ArrayList<>();// 所有模块
    /**
     * Modules whose state is not 2, rebuilt on each refresh. When that leaves nothing, refreshDate
     * adds four placeholder modules of types 1 to 4, all in state 2, so the installed view is
     * never empty.
     */
    private List<CAPSControlBean.DeviceModuleBean> moduleList = new ArrayList<>();// 已安装模块
    private CAPS400ModuleAdapter mCAPS400ModuleAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter1 = null;
    /**
     * Last confirmed states of the four function switches. windType flips one after a 200 result,
     * pushes set it from getFunSwitch() == 1, and refreshDate copies it from the cached bean while
     * powered on. The click handlers send 1 when the field is false and 0 when it is true.
     */
    private boolean switchTimingType = true;//定时
    private boolean switchLockType = true;// 童锁
    private boolean switchVolumeType = true;// 音量
    private boolean switchLightingType = true;// 灯光
    /**
     * True while the device is treated as powered on. It comes from the cached equipment switch,
     * is forced false whenever ConfigUtil.isOffline is 0, and is flipped locally by a successful
     * power command. Most click handlers return early when it is false.
     */
    private boolean shutDown = true;// 开机
    /**
     * Set true only when a push of the matching type is applied. The matching runnable then clears
     * it and skips the shadow fetch, because the push already redrew the screen. If it is still
     * false when the runnable fires, no push was applied and a fresh shadow is requested.
     */
    private boolean shutTypeTime = false;// 开机节流
    private boolean windTypeTime = false;// 模式节流
    private boolean funTypeTime1 = false;// 功能节流
    private boolean funTypeTime2 = false;// 功能节流
    private boolean funTypeTime3 = false;// 功能节流
    private boolean funTypeTime4 = false;// 功能节流
    /**
     * Same role as the fun flags, for the three module slider groups (codes 9, 10 and 11) and
     * their runnables moduleRunnable1 to moduleRunnable3.
     */
    private boolean moduleTypeTime1 = false;
    private boolean moduleTypeTime2 = false;
    private boolean moduleTypeTime3 = false;

    /**
     * Last confirmed strengths of the three module sliders. windType stores the slider's progress
     * here after a 200 result and puts it back on the slider after a failure. DEVICE_MODULE pushes
     * overwrite it with the pushed strength.
     */
    private int seekbarSterilizationNumber = 0;// 上次生效的强度值
    private int seekbarDeodorizationNumber = 0;// 上次生效的强度值
    private int seekbarNumber = 0;// 上次生效的强度值
    /**
     * Zero-based manual level used to put seekbarManual back when a code 4 command fails.
     * windTypeMode reloads it from the bar after applying windValue minus one. The initial 1 shows
     * as level 2.
     */
    private int seekbarManualNumber = 1;

    /**
     * Rows of the four-column sensor grid. refreshDate and deviceOffline clear it and copy
     * almighty module entries from index 1 onward, or fall back to listALL's seven placeholder
     * rows when that leaves nothing.
     */
    private List<CAPSControlBean.AlmightyModule> listBeanList1 = new ArrayList<>();
    /**
     * Current wind mode string. windTypeMode matches only "mind", "sleep", "powerful" and "manual"
     * and leaves the mode views untouched for any other text. It is updated from the cached shadow
     * in refreshDate and from WIND_MODE pushes.
     */
    private String windType = "mind";//风速模式
    private int windValue = 1;//风速值
    /**
     * Position of the module row last tapped with typeIndex 2 or 3. onAddPicClick passes it to the
     * module adapter's setType before redrawing the list.
     */
    private int modularType = 0;
    /**
     * Module fault marker worked out at the end of refreshDate. 0 means no module is in state 3 or
     * 4. 1 means the first such module found is in state 3, and 2 means it is in state 4. A
     * non-zero value shows the cover layouts.
     */
    private int stateType = 0;
    /**
     * refreshDate sets this to 1 when it had to use the four placeholder modules and to 0 when
     * real installed modules were found.
     */
    private int totalQuantity = 0;
    private Gson mGson;
    private Disposable mAriPushParameterEvent;
    private Disposable mMessageContentDisposable;
    private Disposable mAlarmDataChangeDisposable;
    /**
     * java.util.Timer runs its task on its own background thread, so the periodic getShadow call
     * is made off the main thread. onDestoryLazy cancels and nulls both fields.
     */
    private Timer mGetRealValueTimer;
    private TimerTask mGetRealValueTask;
    /**
     * Command times recorded by windType after a 200 result, one per command group. A push is
     * applied only when its time minus this value exceeds CMD_OVERTIME_COMMON * 1000, so both are
     * compared in milliseconds. 0 means no command is pending, so any push with a time beyond the
     * window passes.
     */
    private long offTime = 0;
    private long windTime = 0;
    private long funTime1 = 0;
    private long funTime2 = 0;
    private long funTime3 = 0;
    private long funTime4 = 0;
    private long moduleTime1 = 0;
    private long moduleTime2 = 0;
    private long moduleTime3 = 0;
    /**
     * One Handler per command group, so each timeout runnable can be posted and removed without
     * touching the others. new Handler() binds to the looper of the thread that creates the
     * fragment, and the runnables run on that thread.
     */
    Handler handler = new Handler();
    Handler windHandler = new Handler();
    Handler funHandler1 = new Handler();
    Handler funHandler2 = new Handler();
    Handler funHandler3 = new Handler();
    Handler funHandler4 = new Handler();
    Handler moduleHandler1 = new Handler();
    Handler moduleHandler2 = new Handler();
    Handler moduleHandler3 = new Handler();
    // 指令超时后若未收到推送，则重新获取设备状态
    private Runnable moduleRunnable1 = new Runnable() {
        @Override
        public void run() {
            // Timeout for the aromatherapy slider group. A true flag means a DEVICE_MODULE1 push
            // was applied in the meantime, so only the flag is reset. Otherwise the pending
            // command time is dropped and the device shadow is requested to resync the screen.
            if (moduleTypeTime1) {
                moduleTypeTime1 = false;
            } else {
                moduleTypeTime1 = false;
                moduleTime1 = 0;
                getP().getShadow(ConfigUtil.CURRENT_DEVICE_ID);
            }
        }
    };
    private Runnable moduleRunnable2 = new Runnable() {
        @Override
        public void run() {
            if (moduleTypeTime2) {
                moduleTypeTime2 = false;
            } else {
                moduleTypeTime2 = false;
                moduleTime2 = 0;
                getP().getShadow(ConfigUtil.CURRENT_DEVICE_ID);
            }
        }
    };
    private Runnable moduleRunnable3 = new Runnable() {
        @Override
        public void run() {
            if (moduleTypeTime3) {
                moduleTypeTime3 = false;
            } else {
                moduleTypeTime3 = false;
                moduleTime3 = 0;
                getP().getShadow(ConfigUtil.CURRENT_DEVICE_ID);
            }
        }
    };

    /**
     * Power timeout, posted by windType after a successful code 0 command and removed in
     * onDestroy. It mirrors moduleRunnable1, using shutTypeTime and offTime, which D_SWITCH pushes
     * set.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (shutTypeTime) {
                shutTypeTime = false;
            } else {
                shutTypeTime = false;
                offTime = 0;
                getP().getShadow(ConfigUtil.CURRENT_DEVICE_ID);
            }

        }
    };
    /**
     * Mode timeout shared by codes 1 to 4. Any of the four mode commands re-posts the same
     * runnable, and a WIND_MODE push sets windTypeTime so the next run skips the shadow fetch.
     */
    private Runnable windRunnable = new Runnable() {
        @Override
        public void run() {
            if (windTypeTime) {
                windTypeTime = false;
            } else {
                windTypeTime = false;
                windTime = 0;
                getP().getShadow(ConfigUtil.CURRENT_DEVICE_ID);
            }
        }
    };
    /**
     * Timing switch timeout (code 5), paired with FUN_SWITCHS1 pushes. funRunnable2 to
     * funRunnable4 follow the same pattern for lock, volume and lighting with codes 6 to 8.
     */
    private Runnable funRunnable1 = new Runnable() {
        @Override
        public void run() {
            if (funTypeTime1) {
                funTypeTime1 = false;
            } else {
                funTypeTime1 = false;
                funTime1 = 0;
                getP().getShadow(ConfigUtil.CURRENT_DEVICE_ID);
            }
        }
    };
    private Runnable funRunnable2 = new Runnable() {
        @Override
        public void run() {
            if (funTypeTime2) {
                funTypeTime2 = false;
            } else {
                funTypeTime2 = false;
                funTime2 = 0;
                getP().getShadow(ConfigUtil.CURRENT_DEVICE_ID);
            }
        }
    };
    private Runnable funRunnable3 = new Runnable() {
        @Override
        public void run() {
            if (funTypeTime3) {
                funTypeTime3 = false;
            } else {
                funTypeTime3 = false;
                funTime3 = 0;
                getP().getShadow(ConfigUtil.CURRENT_DEVICE_ID);
            }
        }
    };
    private Runnable funRunnable4 = new Runnable() {
        @Override
        public void run() {
            if (funTypeTime4) {
                funTypeTime4 = false;
            } else {
                funTypeTime4 = false;
                funTime4 = 0;
                getP().getShadow(ConfigUtil.CURRENT_DEVICE_ID);
            }
        }
    };
    /**
     * Rotation animation loaded in initData from anim_rotate. loadAnim is the helper that starts
     * or cancels an animation on an ImageView.
     */
    private Animation refreshRotate;
    private static final int MSG_SET_ALARM = 100;
    private static final int MSG_REFRESH_ANIM = 101;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_caps400_wifi_control;
    }

    /**
     * Removes every pending timeout runnable from its Handler, so none can call getP().getShadow
     * after the fragment is destroyed. The Timer and bus subscriptions are released separately in
     * onDestoryLazy.
     */
    @Override
    public void onDestroy() {
        handler.removeCallbacks(mRunnable);
        windHandler.removeCallbacks(windRunnable);
        funHandler1.removeCallbacks(funRunnable1);
        funHandler2.removeCallbacks(funRunnable2);
        funHandler3.removeCallbacks(funRunnable3);
        funHandler4.removeCallbacks(funRunnable4);
        moduleHandler1.removeCallbacks(moduleRunnable1);
        moduleHandler2.removeCallbacks(moduleRunnable2);
        moduleHandler3.removeCallbacks(moduleRunnable3);

        super.onDestroy();
    }

    /**
     * The order matters here. mGson must exist before getMexBaseInfo runs, because that call
     * registers the push consumer that parses with it. The adapters must exist before
     * getMexBaseInfo, because refreshDate clears and refills them.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        cly_cover.setVisibility(View.GONE);
        cly_cover1.setVisibility(View.GONE);
        cly_cover2.setVisibility(View.GONE);
        cly_cover3.setVisibility(View.GONE);
        // Every flag starts false, so each of these nine immediate posts runs once on the next
        // looper pass. Each run resets its command time to 0 and asks for the shadow.
        handler.post(mRunnable);
        windHandler.post(windRunnable);
        funHandler1.post(funRunnable1);
        funHandler2.post(funRunnable2);
        funHandler3.post(funRunnable3);
        funHandler4.post(funRunnable4);
        moduleHandler1.post(moduleRunnable1);
        moduleHandler2.post(moduleRunnable2);
        moduleHandler3.post(moduleRunnable3);
        rcyAriModule.setLayoutManager(new LinearLayoutManager(getContext()));
        // The module adapter starts from the still-empty moduleList; refreshDate refills it. The
        // fragment registers itself as the item listener, so row taps reach onAddPicClick with a
        // position and a typeIndex.
        mCAPS400ModuleAdapter = new CAPS400ModuleAdapter(getContext(), 0);
        mCAPS400ModuleAdapter.addAll(moduleList);
        mCAPS400ModuleAdapter.setItemListener(this);
        mLRecyclerViewAdapter1 = new LRecyclerViewAdapter(mCAPS400ModuleAdapter);
        rcyAriModule.setAdapter(mLRecyclerViewAdapter1);
        rcyAriModule.setPullRefreshEnabled(false);// 禁用下拉刷新功能
        rcyAriModule.setLoadMoreEnabled(false);// 禁用自动加载更多功能
        mLRecyclerViewAdapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }
        });
        // Dragging starts enabled. deviceOffline, offSwitch and judgeInstallation turn it off per
        // slider. With this fragment as the listener, onProgressChanged moves the value labels and
        // onStopTrackingTouch sends the command only once the finger lifts.
        seekbar.setDrag(true);
        seekbarDeodorization.setDrag(true);
        seekbarSterilization.setDrag(true);
        seekbarManual.setDrag(true);
        seekbar.setOnSeekBarChangeListener(this);
        seekbarDeodorization.setOnSeekBarChangeListener(this);
        seekbarSterilization.setOnSeekBarChangeListener(this);
        seekbarManual.setOnSeekBarChangeListener(this);
        mGson = new Gson();
        refreshRotate = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_rotate);
        // Sensor grid with four columns, fed from listBeanList1. Pull-to-refresh and load-more are
        // turned off, so rows change only when refreshDate or deviceOffline rebuild them.
        mRcyAlmighty.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mAllAroundDetectionAdapter = new CAPS400ControlAlmightyAdapter(getContext());
        mAllAroundDetectionAdapter.addAll(listBeanList1);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAllAroundDetectionAdapter);
        mRcyAlmighty.setAdapter(mLRecyclerViewAdapter);
        mRcyAlmighty.setPullRefreshEnabled(false);// 禁用下拉刷新功能
        mRcyAlmighty.setLoadMoreEnabled(false);// 禁用自动加载更多功能
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The all-in-one module counts as not installed when its install label reads
                // install_no; moduleType sets that label from the type 4 module's state. In that
                // case any grid tap opens popup(8) instead of the row's detail.
                if (tvSalmightyInstall.getText().equals(getString(R.string.install_no))) {
                    popup(8);
                } else {
                    // "--" is the value listALL writes into placeholder rows, so tapping a
                    // placeholder only toasts the offline message.
                    if (listBeanList1.get(position).getParameterValue().equals("--")) {
                        showTs("设备不在线");
                    } else {

                        // The carbon monoxide row opens no history screen. It toasts a warning
                        // when its value text is the over-safe label and an all-clear otherwise.
                        // Every other row opens AllAroundDetectionHourActivity with its type name
                        // and value.
                        if (listBeanList1.get(position).getTypeName().equals("一氧化碳")) {
                            if (listBeanList1.get(position).getParameterValue().equals("超安全值")) {
                                showTs("一氧化碳指标,【超安全值】,请注意");
                            } else {
                                showTs("一氧化碳指标,无异常");
                            }
                        } else {
                            Router.newIntent(context).to(AllAroundDetectionHourActivity.class)
                                    .putString("typeName", listBeanList1.get(position).getTypeName())
                                    .putString("parameterValue", listBeanList1.get(position).getParameterValue())
                                    .launch();
                        }
                    }
                }
            }
        });

        /*定时获取主机状态*/
        mGetRealValueTimer = new Timer();
        mGetRealValueTask = new TimerTask() {
            @Override
            public void run() {
                getP().getShadow(ConfigUtil.CURRENT_DEVICE_ID);
            }
        };
        // A start delay of 0 makes the first poll run at once on the timer thread, in addition to
        // the getShadow call at the end of getMexBaseInfo.
        mGetRealValueTimer.schedule(mGetRealValueTask, 0, READ_REAL_VALUE_INTERVALS);
        // getSettingSuccess stores the settings: goods ids for popup and the CMD_OVERTIME_COMMON
        // window used by every command timeout.
        getP().getSettings();
        getMexBaseInfo();
    }

    /**
     * 开关
     *
     * @param buttonView
     * @param isChecked
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isPressed separates a real touch from a change made in code. Code changes return here,
        // and so do touches while powered off; nothing further is done after these checks.
        if (!buttonView.isPressed()) {
            return;
        }
        if (!shutDown) {
            return;
        }
    }

    /**
     * Offline (isOffline 0) or powered-off state ends most branches before any command or local
     * change. The power button checks only the offline flag. The cover toasts, air quality,
     * disconnect prompt and filter element entries skip these checks.
     */
    @OnClick({R.id.clt_almighty, R.id.iv_air_on_off, R.id.cly_cover, R.id.cly_cover1, R.id.cly_cover2, R.id.cly_cover3, R.id.device_disconnect_prompt, R.id.crl_manual,
            R.id.crl_intelligent, R.id.crl_sleep, R.id.crl_powerful, R.id.iv_air_quality, R.id.cly_filter_element, R.id.tv_sterilization_life,
            R.id.tv_deodorization_life, R.id.tv_aromatherapyLife, R.id.switch_timing, R.id.switch_lock, R.id.switch_volume, R.id.switch_lighting, R.id.clt_layout})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // The four covers give identical feedback. stateType 1 (a module in state 3 was found
            // first) gets the order message; 2 and any other value get the count message.
            case R.id.cly_cover:
                if (stateType == 1) {
                    showTs("模块顺序错误,请排查");
                } else {
                    showTs("模块数量错误,请排查");
                }
                break;
            case R.id.cly_cover1:
                if (stateType == 1) {
                    showTs("模块顺序错误,请排查");
                } else {
                    showTs("模块数量错误,请排查");
                }
                break;
            case R.id.cly_cover2:
                if (stateType == 1) {
                    showTs("模块顺序错误,请排查");
                } else {
                    showTs("模块数量错误,请排查");
                }
                break;
            case R.id.cly_cover3:
                if (stateType == 1) {
                    showTs("模块顺序错误,请排查");
                } else {
                    showTs("模块数量错误,请排查");
                }
                break;
            // With timing off, the hour-minute picker opens and the command is sent from its
            // callback. With timing on, code 5 is sent at once with an empty value and 0. The
            // picture changes only when windType reports success.
            case R.id.switch_timing:
                if (!shutDown || ConfigUtil.isOffline == 0) {
                    return;
                } else {
                    if (!switchTimingType) {
                        showSelectBirth();
                    } else {
                        getP().switchType(ConfigUtil.CURRENT_DEVICE_ID, 5, "FUN_SWITCHS1", "", 0);
                    }
                }
                break;
            // Sends the opposite of the confirmed state, 1 when switchLockType is false and 0 when
            // true. windType flips the field after a 200 result. Volume and lighting below follow
            // the same pattern with codes 7 and 8.
            case R.id.switch_lock:
                if (!shutDown || ConfigUtil.isOffline == 0) {
                    return;
                } else {
                    if (!switchLockType) {
                        getP().switchType(ConfigUtil.CURRENT_DEVICE_ID, 6, "FUN_SWITCHS2", "", 1);
                    } else {
                        getP().switchType(ConfigUtil.CURRENT_DEVICE_ID, 6, "FUN_SWITCHS2", "", 0);
                    }
                }
                break;
            case R.id.switch_volume:
                if (!shutDown || ConfigUtil.isOffline == 0) {
                    return;
                } else {
                    if (!switchVolumeType) {
                        getP().switchType(ConfigUtil.CURRENT_DEVICE_ID, 7, "FUN_SWITCHS3", "", 1);
                    } else {
                        getP().switchType(ConfigUtil.CURRENT_DEVICE_ID, 7, "FUN_SWITCHS3", "", 0);
                    }
                }
                break;
            case R.id.switch_lighting:
                if (!shutDown || ConfigUtil.isOffline == 0) {
                    return;
                } else {
                    if (!switchLightingType) {
                        getP().switchType(ConfigUtil.CURRENT_DEVICE_ID, 8, "FUN_SWITCHS4", "", 1);
                    } else {
                        getP().switchType(ConfigUtil.CURRENT_DEVICE_ID, 8, "FUN_SWITCHS4", "", 0);
                    }
                }
                break;
            // Only the offline check applies, because this button must also work while the device
            // is off. An on device is sent 0 and an off device 1, both under device code 0.
            // windType toggles shutDown once the command succeeds.
            case R.id.iv_air_on_off:
                if (ConfigUtil.isOffline == 0) {
                    return;
                }
                if (shutDown) {
                    getP().shutDown(ConfigUtil.CURRENT_DEVICE_ID, 0, 0);
                } else {
                    getP().shutDown(ConfigUtil.CURRENT_DEVICE_ID, 0, 1);
                }
                break;
            // Toggles the module list between installed and all modules. The tvWhole text serves
            // as the state marker: when it reads btn_ari_all, the whole list is shown and the text
            // changes to install_ok, and the reverse restores moduleList. onAddPicClick reads the
            // same text to know which list a position belongs to.
            case R.id.clt_layout:
                if (!shutDown || ConfigUtil.isOffline == 0) {
                    return;
                } else {
                    if (tvWhole.getText().toString().equals(getString(R.string.btn_ari_all))) {
                        tvWhole.setText(getString(R.string.install_ok));
                        ImageUtil.loadImage(context, "", R.drawable.ari_lower, R.drawable.ari_lower, ivWhole);
                        mCAPS400ModuleAdapter.clear();
                        mCAPS400ModuleAdapter.addAll(moduleWholeList);
                        rcyAriModule.refreshComplete(moduleWholeList.size());
                        mLRecyclerViewAdapter1.notifyDataSetChanged();
                    } else {
                        tvWhole.setText(getString(R.string.btn_ari_all));
                        ImageUtil.loadImage(context, "", R.drawable.ari_upper, R.drawable.ari_upper, ivWhole);
                        mCAPS400ModuleAdapter.clear();
                        mCAPS400ModuleAdapter.addAll(moduleList);
                        rcyAriModule.refreshComplete(moduleList.size());
                        mLRecyclerViewAdapter1.notifyDataSetChanged();
                    }
                }
                break;
            // Opens the air detection screen with configure_net 1 and the all-in-one install
            // label. The screen opens even while offline or off.
            case R.id.iv_air_quality:
                Router.newIntent(context).to(AllAroundDetectionActivity.class)
                        .putInt("configure_net", 1)
                        .putString("tvSalmightyInstall",tvSalmightyInstall.getText().toString())
                        .launch();
                break;
            // Manual only changes the highlight locally and toggles the slider panel; no command
            // goes out here. The code 4 command is sent when the manual slider is released in
            // onStopTrackingTouch.
            case R.id.crl_manual:
                if (!shutDown || ConfigUtil.isOffline == 0) {
                    return;
                } else {
                    mTvSleep.setTextColor(getResources().getColor(R.color.gray_66));
                    ImageUtil.loadImage(context, "", R.drawable.ic_ari_sleep_no, R.drawable.ic_ari_sleep_no, mIvsleep);
                    mTvIntelligent.setTextColor(getResources().getColor(R.color.gray_66));
                    ImageUtil.loadImage(context, "", R.drawable.ic_ari_intelligent_no, R.drawable.ic_ari_intelligent_no, mIvIntelligent);
                    mTvPowerful.setTextColor(getResources().getColor(R.color.gray_66));
                    ImageUtil.loadImage(context, "", R.drawable.ic_ari_powerful_no, R.drawable.ic_ari_powerful_no, mIvPowerful);
                    mTvManual.setTextColor(getResources().getColor(R.color.btn_blue));
                    ImageUtil.loadImage(context, "", R.drawable.ic_ari_manual_ok, R.drawable.ic_ari_manual_ok, mIvManual);
                    if (mClyManual.getVisibility() == View.GONE) {
                        mClyManual.setVisibility(View.VISIBLE);
                    } else {
                        mClyManual.setVisibility(View.GONE);
                    }
                }
                break;
            // showDialog comes from the base class and is closed through stopDialog. The command
            // carries code 1, mode "mind" and level 1, and windType highlights the mode once the
            // result is 200. Sleep and powerful below use codes 2 and 3.
            case R.id.crl_intelligent:
                if (!shutDown || ConfigUtil.isOffline == 0) {
                    return;
                } else {
                    showDialog();
                    getP().packageParameters(ConfigUtil.CURRENT_DEVICE_ID, 1, "mind", 1);
                }

                break;
            case R.id.crl_sleep:
                if (!shutDown || ConfigUtil.isOffline == 0) {
                    return;
                } else {
                    showDialog();
                    getP().packageParameters(ConfigUtil.CURRENT_DEVICE_ID, 2, "sleep", 1);
                }
                break;

            case R.id.crl_powerful:
                if (!shutDown || ConfigUtil.isOffline == 0) {
                    return;
                } else {
                    showDialog();
                    getP().packageParameters(ConfigUtil.CURRENT_DEVICE_ID, 3, "powerful", 1);
                }
                break;
            // The disconnect prompt opens the offline help screen with 1 even while offline, since
            // it is only visible in that state.
            case R.id.device_disconnect_prompt:
                CAPS400OfflineActivity.start(getActivity(), 1);
                break;
            // The install label picks the dialog: install_ok opens tag 1 and any other text opens
            // tag 5. popup maps both tags to GOOD1_ID. Deodorization uses tags 2 and 6, and
            // sterilization uses 3 and 7.
            case R.id.tv_aromatherapyLife:
                if (!shutDown || ConfigUtil.isOffline == 0) {
                    return;
                } else {
                    if (tvInstall.getText().equals(getString(R.string.install_ok))) {
                        popup(1);
                    } else {
                        popup(5);
                    }
                }
                break;
            case R.id.tv_deodorization_life:
                if (!shutDown || ConfigUtil.isOffline == 0) {
                    return;
                } else {
                    if (tvDeodorizationInstall.getText().equals(getString(R.string.install_ok))) {
                        popup(2);
                    } else {
                        popup(6);
                    }
                }
                break;
            case R.id.tv_sterilization_life:
                if (!shutDown || ConfigUtil.isOffline == 0) {
                    return;
                } else {
                    if (tvSterilizationInstall.getText().equals(getString(R.string.install_ok))) {
                        popup(3);
                    } else {
                        popup(7);
                    }
                }
                break;
            // Reacts only when refreshDate has set the insufficient label, which it does when
            // filter life is 20 or below while online and powered on. That is why this entry skips
            // the shutDown check.
            case R.id.cly_filter_element:
                if (tvCartridgeLifeName.getText().equals(getString(R.string.insufficient_filter_element))) {
                    popup(9);
                }
                break;
            // Only the not-installed case gives feedback here, with tag 8. An installed all-in-one
            // module is handled through its grid rows instead.
            case R.id.clt_almighty:
                if (!shutDown || ConfigUtil.isOffline == 0) {
                    return;
                } else {
                    if (tvSalmightyInstall.getText().equals(getString(R.string.install_no))) {
                        popup(8);
                    }
                }
                break;
        }
    }

    @Override
    public Caps400WifiControlP newP() {
        return new Caps400WifiControlP();
    }

    private void initSlideSettings() {
    }

    private void initViewDataByDB() {
    }

    private void clickSoundSwitch() {
    }

    private void getAirParameterDetail() {
    }

    private void setCameraDistance() {
    }

    private void switchCompositeCardAnimator() {
    }

    private void setOperationEnabled(boolean b) {
    }


    public void setLastOnlineTimestamp(long lastOnlineTimestamp) {
    }


    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
    }


    @Override
    protected void onDestoryLazy() {
        // 停止定时获取主机状态
        if (mGetRealValueTask != null) {
            mGetRealValueTask.cancel();
            mGetRealValueTask = null;
        }
        if (mGetRealValueTimer != null) {
            mGetRealValueTimer.cancel();
            mGetRealValueTimer = null;
        }
        unSubscribeRxBus(mAriPushParameterEvent);
        unSubscribeRxBus(mMessageContentDisposable);
        unSubscribeRxBus(mAlarmDataChangeDisposable);
        super.onDestoryLazy();
    }


    @Override
    public void onSwitchCompositeCard() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The fromUser flag is not checked, so setProgress calls from refreshDate, judgeInstallation
     * and windType also land here and move the labels together with the thumbs.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.seekbar:
                seekTextValue(seekText, seekBar, progress);
                break;
            case R.id.seekbar_sterilization:
                seekTextValue(seekSterilizationText, seekbarSterilization, progress);
                break;
            case R.id.seekbar_deodorization:
                seekTextValue(seekDeodorizationText, seekbarDeodorization, progress);
                break;
            // The manual label shows progress plus one, so progress 0 reads as level 1, and it
            // hides when the shown level is 1 or 7. The x position uses the same formula as
            // seekTextValue, applied to the bar's own progress.
            case R.id.seekbar_manual:
                int prog = seekbarManual.getProgress() + 1;

                if (prog == 1 || prog == 7) {
                    seekManualText.setVisibility(View.GONE);
                } else {
                    seekManualText.setVisibility(View.VISIBLE);
                }
                seekManualText.setText(String.valueOf(prog));
                float sw1 = seekManualText.getWidth();
                float left1 = seekbarManual.getLeft();
                float max1 = Math.abs(seekbarManual.getMax());
                float padding1 = DisplayUtil.dip2px(getActivity(), 15);
                float move1 = (seekbarManual.getWidth() - padding1 * 2) / max1 * seekbarManual.getProgress(); // 移动宽度
                float offSet1 = left1 + padding1 - sw1 / 2 + move1;
                seekManualText.setX(offSet1);
                break;
        }
    }

    // 实现seekbar拖动时文字跟着滑动
    public void seekTextValue(TextView seekText1, SeekBar seekBar, int progress) {

        // The label hides at progress 0 and 3 and stays visible for any other value. The text is
        // still set and positioned, so it is correct the moment it becomes visible again.
        if (progress == 0 || progress == 3) {
            seekText1.setVisibility(View.GONE);
        } else {
            seekText1.setVisibility(View.VISIBLE);
        }
        seekText1.setText(String.valueOf(progress));
        float sw = seekText1.getWidth();
        float left = seekBar.getLeft();
        float max = Math.abs(seekBar.getMax());
        float padding = DisplayUtil.dip2px(getActivity(), 15);
        // The label is centred on the thumb by offSet = left + padding - textWidth/2 + (width -
        // 2*padding) / max * progress. For example, left 40, padding 45 px, width 900, max 3,
        // progress 2 and label width 60 give move 540 and x 595.
        float move = (seekBar.getWidth() - padding * 2) / max * progress; // 移动宽度
        float offSet = left + padding - sw / 2 + move;
        seekText1.setX(offSet);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Commands go out only on release, not while dragging. The slider ids do not follow the
        // module numbers in order: seekbar sends DEVICE_MODULE1 with code 9, sterilization sends
        // DEVICE_MODULE3 with code 11, and deodorization sends DEVICE_MODULE2 with code 10.
        switch (seekBar.getId()) {
            case R.id.seekbar:
                getP().packageSeekBar(ConfigUtil.CURRENT_DEVICE_ID, "DEVICE_MODULE1", 9, seekbar.getProgress());
                break;
            case R.id.seekbar_sterilization:
                getP().packageSeekBar(ConfigUtil.CURRENT_DEVICE_ID, "DEVICE_MODULE3", 11, seekbarSterilization.getProgress());
                break;
            case R.id.seekbar_deodorization:
                getP().packageSeekBar(ConfigUtil.CURRENT_DEVICE_ID, "DEVICE_MODULE2", 10, seekbarDeodorization.getProgress());
                break;
            case R.id.seekbar_manual:
                // The device level is one above the bar's zero-based progress, so progress 3 sends
                // level 4 under code 4 with mode "manual".
                getP().packageParameters(ConfigUtil.CURRENT_DEVICE_ID, 4, "manual", seekbarManual.getProgress() + 1);
                break;
        }
    }

    /**
     * Stores the three bus subscriptions in fields so onDestoryLazy can dispose them.
     * getMexBaseInfo calls this after drawing the cached state.
     */
    private void registerEventBus() {
        /*主机消息-获取实时数据*/
        mAriPushParameterEvent = BusProvider.getBus()
                .toFlowable(AriPushParameterEvent.class)
                .subscribe(new Consumer<AriPushParameterEvent>() {
                    @Override
                    public void accept(AriPushParameterEvent ariPushParameterEvent) throws Exception {
                        String msg = ariPushParameterEvent.getContent();
                        // Gson parses the event content into an AriPushParameter. Its did is
                        // compared as text, so the numeric current id is turned into a string by
                        // concatenation (42 becomes "42"), and pushes for other devices are
                        // dropped.
                        AriPushParameter ariPushParameter = mGson.fromJson(msg, AriPushParameter.class);
                        if (ariPushParameter.getDid().equals(ConfigUtil.CURRENT_DEVICE_ID + "")) {
                            if (ariPushParameter.getType().equals("D_SWITCH")) {//开机
                                // Window check. With CMD_OVERTIME_COMMON at 10 and a power command
                                // recorded at 1000000, a push timed 1005000 differs by 5000 and is
                                // ignored. One timed 1012000 differs by 12000 and is applied. With
                                // offTime 0, the push time itself is compared.
                                if ((ariPushParameter.getTime() - offTime > ConfigUtil.CMD_OVERTIME_COMMON * 1000)) {
                                    offTime = 0;
                                    // Setting shutTypeTime tells mRunnable, if it is still queued,
                                    // that the screen was already refreshed from a push, so it
                                    // clears the flag instead of requesting the shadow.
                                    shutTypeTime = true;
                                    // The cached bean is patched and saved before modifyOff,
                                    // because modifyOff redraws from the cache. If nothing is
                                    // cached, only the in-memory fields reach the screen through
                                    // offSwitch.
                                    CAPSControlBean capsControlBean = getP().readMexBaseInfoFromDiskCache();
                                    if (capsControlBean != null) {
                                        capsControlBean.getShadowMain().setEquipmentSwitch(ariPushParameter.getEquipmentSwitch());
                                        getP().saveMexBaseInfoToDiskCache(capsControlBean);
                                    }
                                    modifyOff();
                                }
                            } else if (ariPushParameter.getType().equals("WIND_MODE")) {//风速
                                if ((ariPushParameter.getTime() - windTime > ConfigUtil.CMD_OVERTIME_COMMON * 1000)) {
                                    windTime = 0;
                                    windTypeTime = true;
                                    // Mode and level also go into the fields, since offSwitch and
                                    // windTypeMode read windType and windValue directly and
                                    // refreshDate only reloads them when a cached shadow exists.
                                    windType = ariPushParameter.getWindType();
                                    windValue = ariPushParameter.getWindValue();
                                    CAPSControlBean capsControlBean = getP().readMexBaseInfoFromDiskCache();
                                    if (capsControlBean != null) {
                                        capsControlBean.getShadowMain().setWindType(ariPushParameter.getWindType());
                                        capsControlBean.getShadowMain().setWindValue(ariPushParameter.getWindValue());
                                        getP().saveMexBaseInfoToDiskCache(capsControlBean);
                                    }
                                    modifyOff();
                                }
                            } else if (ariPushParameter.getType().equals("FUN_SWITCHS1")) {//定时
                                if ((ariPushParameter.getTime() - funTime1 > ConfigUtil.CMD_OVERTIME_COMMON * 1000)) {
                                    funTime1 = 0;
                                    funTypeTime1 = true;
                                    // getFunSwitch() == 1 means on. Every cached function switch
                                    // entry with funType 1 gets the pushed value, and lock, volume
                                    // and lighting below match funType 2, 3 and 4 the same way.
                                    switchTimingType = ariPushParameter.getFunSwitch() == 1;
                                    CAPSControlBean capsControlBean = getP().readMexBaseInfoFromDiskCache();
                                    if (capsControlBean != null) {
                                        for (int i = 0; i < capsControlBean.getFunctionSwitch().size(); i++) {
                                            if (capsControlBean.getFunctionSwitch().get(i).getFunType() == 1) {
                                                capsControlBean.getFunctionSwitch().get(i).setFunSwitch(ariPushParameter.getFunSwitch());
                                            }
                                        }
                                        getP().saveMexBaseInfoToDiskCache(capsControlBean);
                                    }
                                    modifyOff();

                                }
                            } else if (ariPushParameter.getType().equals("FUN_SWITCHS2")) {//童锁
                                if ((ariPushParameter.getTime() - funTime2 > ConfigUtil.CMD_OVERTIME_COMMON * 1000)) {
                                    funTime2 = 0;
                                    funTypeTime2 = true;
                                    switchLockType = ariPushParameter.getFunSwitch() == 1 ? true : false;
                                    CAPSControlBean capsControlBean = getP().readMexBaseInfoFromDiskCache();
                                    if (capsControlBean != null) {
                                        for (int i = 0; i < capsControlBean.getFunctionSwitch().size(); i++) {
                                            if (capsControlBean.getFunctionSwitch().get(i).getFunType() == 2) {
                                                capsControlBean.getFunctionSwitch().get(i).setFunSwitch(ariPushParameter.getFunSwitch());
                                            }
                                        }
                                        getP().saveMexBaseInfoToDiskCache(capsControlBean);
                                    }
                                    modifyOff();


                                }
                            } else if (ariPushParameter.getType().equals("FUN_SWITCHS3")) {//音量
                                if ((ariPushParameter.getTime() - funTime3 > ConfigUtil.CMD_OVERTIME_COMMON * 1000)) {
                                    funTime3 = 0;
                                    funTypeTime3 = true;
                                    switchVolumeType = ariPushParameter.getFunSwitch() == 1 ? true : false;
                                    CAPSControlBean capsControlBean = getP().readMexBaseInfoFromDiskCache();
                                    if (capsControlBean != null) {
                                        for (int i = 0; i < capsControlBean.getFunctionSwitch().size(); i++) {
                                            if (capsControlBean.getFunctionSwitch().get(i).getFunType() == 3) {
                                                capsControlBean.getFunctionSwitch().get(i).setFunSwitch(ariPushParameter.getFunSwitch());
                                            }
                                        }
                                        getP().saveMexBaseInfoToDiskCache(capsControlBean);
                                    }
                                    modifyOff();


                                }
                            } else if (ariPushParameter.getType().equals("FUN_SWITCHS4")) {//灯光
                                if ((ariPushParameter.getTime() - funTime4 > ConfigUtil.CMD_OVERTIME_COMMON * 1000)) {
                                    funTime4 = 0;
                                    funTypeTime4 = true;
                                    switchLightingType = ariPushParameter.getFunSwitch() == 1 ? true : false;
                                    CAPSControlBean capsControlBean = getP().readMexBaseInfoFromDiskCache();
                                    if (capsControlBean != null) {
                                        for (int i = 0; i < capsControlBean.getFunctionSwitch().size(); i++) {
                                            if (capsControlBean.getFunctionSwitch().get(i).getFunType() == 4) {
                                                capsControlBean.getFunctionSwitch().get(i).setFunSwitch(ariPushParameter.getFunSwitch());
                                            }
                                        }
                                        getP().saveMexBaseInfoToDiskCache(capsControlBean);
                                    }
                                    modifyOff();

                                }
                            } else if (ariPushParameter.getType().equals("DEVICE_MODULE1")) {//香薰滑动条
                                if ((ariPushParameter.getTime() - moduleTime1 > ConfigUtil.CMD_OVERTIME_COMMON * 1000)) {
                                    moduleTime1 = 0;
                                    // The pushed strength becomes the restore value for a later
                                    // failed code 9 command. The cached modules with moduleType 1
                                    // take the same strength, so the redraw through
                                    // judgeInstallation moves the slider to it.
                                    seekbarNumber = ariPushParameter.getStrength();
                                    moduleTypeTime1 = true;
                                    CAPSControlBean capsControlBean = getP().readMexBaseInfoFromDiskCache();
                                    if (capsControlBean != null) {
                                        for (int i = 0; i < capsControlBean.getDeviceModule().size(); i++) {
                                            if (capsControlBean.getDeviceModule().get(i).getModuleType() == 1) {
                                                capsControlBean.getDeviceModule().get(i).setStrength(ariPushParameter.getStrength());
                                            }
                                        }
                                        getP().saveMexBaseInfoToDiskCache(capsControlBean);
                                    }
                                    modifyOff();

                                }
                            } else if (ariPushParameter.getType().equals("DEVICE_MODULE2")) {//除味滑动条
                                if ((ariPushParameter.getTime() - moduleTime2 > ConfigUtil.CMD_OVERTIME_COMMON * 1000)) {
                                    moduleTime2 = 0;
                                    // Deodorization pushes update moduleType 2 and
                                    // seekbarDeodorizationNumber. Sterilization pushes below
                                    // update moduleType 3 and seekbarSterilizationNumber, under
                                    // the same window check.
                                    seekbarDeodorizationNumber = ariPushParameter.getStrength();
                                    moduleTypeTime2 = true;
                                    CAPSControlBean capsControlBean = getP().readMexBaseInfoFromDiskCache();
                                    if (capsControlBean != null) {
                                        for (int i = 0; i < capsControlBean.getDeviceModule().size(); i++) {
                                            if (capsControlBean.getDeviceModule().get(i).getModuleType() == 2) {
                                                capsControlBean.getDeviceModule().get(i).setStrength(ariPushParameter.getStrength());
                                            }
                                        }
                                        getP().saveMexBaseInfoToDiskCache(capsControlBean);
                                    }
                                    modifyOff();

                                }
                            } else if (ariPushParameter.getType().equals("DEVICE_MODULE3")) {//灭菌滑动条
                                if ((ariPushParameter.getTime() - moduleTime3 > ConfigUtil.CMD_OVERTIME_COMMON * 1000)) {
                                    moduleTime3 = 0;
                                    seekbarSterilizationNumber = ariPushParameter.getStrength();
                                    moduleTypeTime3 = true;
                                    CAPSControlBean capsControlBean = getP().readMexBaseInfoFromDiskCache();
                                    if (capsControlBean != null) {
                                        for (int i = 0; i < capsControlBean.getDeviceModule().size(); i++) {
                                            if (capsControlBean.getDeviceModule().get(i).getModuleType() == 3) {
                                                capsControlBean.getDeviceModule().get(i).setStrength(ariPushParameter.getStrength());
                                            }
                                        }
                                        getP().saveMexBaseInfoToDiskCache(capsControlBean);
                                    }
                                    modifyOff();
                                }
                            }

                        }

                    }
                });
        // These two subscriptions are kept only as disposables and are released in onDestoryLazy
        // with the push subscription.
        mMessageContentDisposable = BusProvider.getBus()
                .toFlowable(MessageContentEvent.class)
                .subscribe(new Consumer<MessageContentEvent>() {
                    @Override
                    public void accept(MessageContentEvent msg) throws Exception {
                    }
                });
        mAlarmDataChangeDisposable = BusProvider.getBus()
                .toFlowable(AlarmDataChangeEvent.class)
                .subscribe(new Consumer<AlarmDataChangeEvent>() {
                    @Override
                    public void accept(AlarmDataChangeEvent event) throws Exception {
                    }
                });

    }

    private void getMexBaseInfo() {
        // Nothing is drawn from the cache when it is empty. The bus subscription and the shadow
        // request at the end still run, so fresh data can arrive later.
        CAPSControlBean capsControlBean = getP().readMexBaseInfoFromDiskCache();
        if (capsControlBean != null) {
            // A null status counts as offline. deviceOffline(0) forces shutDown false and greys
            // the controls, and it uses the capsControlBean field rather than this cached copy.
            if (capsControlBean.getStatus() == null) {
                ConfigUtil.isOffline = 0;
                deviceDisconnectPrompt.setVisibility(View.VISIBLE);
                deviceOffline(ConfigUtil.isOffline);
            } else {
                // The status must equal "ONLINE" exactly. Any other text marks the device offline,
                // and only the online path redraws from the cached bean through refreshDate.
                if (capsControlBean.getStatus().equals("ONLINE")) {
                    ConfigUtil.isOffline = 1;
                    deviceDisconnectPrompt.setVisibility(View.GONE);
                    deviceOffline(ConfigUtil.isOffline);
                    refreshDate(capsControlBean);
                } else {
                    ConfigUtil.isOffline = 0;
                    deviceDisconnectPrompt.setVisibility(View.VISIBLE);
                    deviceOffline(ConfigUtil.isOffline);
                }
            }
        }
        // Pushes are subscribed only after the cached state is on screen. The shadow request then
        // asks for fresh state as well as the immediate Timer poll.
        registerEventBus();
        getP().getShadow(ConfigUtil.CURRENT_DEVICE_ID);
    }


    /**
     * 获取图形化参数
     *
     * @param type
     * @return
     */
    private String generateGetDetailArgs(int type) {
        // Builds the text of a JSON object with the current device id as a bare number and an
        // empty type string; id 42 gives {"did":42,"type":""}.
        return "{\"did\":" + ConfigUtil.CURRENT_DEVICE_ID
                + ","
                + "\"type\":\"\""
                + "}";
    }

    private void loadAnim(boolean start, ImageView view, Animation animation) {
        // With start true, the given animation is started on the view. With start false, a
        // non-null animation is cancelled.
        if (start) {
            if (animation != null) {
                view.startAnimation(animation);
            } else {
                view.setAnimation(animation);
                view.startAnimation(animation);
            }
        } else if (animation != null) {
            animation.cancel();
        }
    }

    private void pushCode101(int type, int value, String s) {
    }

    private void pushCode1Or0(int type, int value, boolean flag) {
    }

    private void readData(int loCalCode, int falseCode) {
    }

    private void setAnimator() {

    }

    private void setSelectAirParameterCheckChangedListener() {

    }

    private void setViewPagerPageChangedListener() {

    }


    private void saveMexWifiDeviceArgs() {

    }

    @SuppressLint("InflateParams")
    private void initViewPagerView() {

    }

    private void initViewPagerChildrenViewTitle() {

    }

    public void setSoundSwitch(int soundSwitch) {

    }

    public void setWarningValue(int warningValue) {

    }

    public void refreshSingleParameterDetail(int type, SingleParameterDetailResult.DataBean dataBean) {

    }

    public void refreshTempHumDetail(TempHumDetailResult.DataBean dataBean) {

    }

    public void stopAnim() {

    }

    public void refreshCompositeDetailView(int parameterId, int improve, int saturation, int improveType, int saturationType,
                                           int alarmType, int start) {

    }

    public void refreshAirParameter(int start, int parameter, int parameter2, int improveType, float index, float tempParameterType) {

    }

    public void setLightArgs(LightData.ValueBean valueBean) {

    }

    public void setDeviceArgs(DeviceArgsData.ValueBean valueBean) {

    }

    public void setAlarmArgs(AlarmData.ValueBean alarmArgs) {

    }

    protected void writeMexScienceLightData(int code, int flag, int tag, int type) {

    }

    public void setMonitorTime() {

    }

    protected void writeMexSetData(int type, int value, int typeIndex) {

    }

    /**
     * 根据设备数据刷新界面
     */
    public void refreshDate(CAPSControlBean capsControlBean) {
        // Both lists start empty. moduleWholeList is then pointed at the bean's module list, and
        // moduleList takes the entries whose state is not 2, which judgeInstallation labels
        // install_no.
        moduleWholeList.clear();
        moduleList.clear();
        if (capsControlBean != null) {
            // A bean without a device module list leaves both lists empty. That routes into the
            // placeholder branch below and hides the module list view.
            if (capsControlBean.getDeviceModule() == null) {
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.GONE);
                iv3.setVisibility(View.GONE);
                rcyAriModule.setVisibility(View.GONE);
            } else if (capsControlBean.getDeviceModule() != null) {
                iv1.setVisibility(View.GONE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.VISIBLE);
                rcyAriModule.setVisibility(View.VISIBLE);
                moduleWholeList = capsControlBean.getDeviceModule();
                for (int i = 0; i < capsControlBean.getDeviceModule().size(); i++) {
                    if (capsControlBean.getDeviceModule().get(i).getState() != 2) {
                        moduleList.add(capsControlBean.getDeviceModule().get(i));
                    }
                }
            }
            // Example: a bean whose modules are all in state 2 leaves moduleList empty. Four
            // placeholders with strength 0, life 0 and state 2 are then listed, totalQuantity
            // becomes 1, and the list toggle stays visible.
            if (moduleList.size() == 0) {
                totalQuantity = 1;
                CAPSControlBean.DeviceModuleBean module1 = new CAPSControlBean.DeviceModuleBean();
                CAPSControlBean.DeviceModuleBean module2 = new CAPSControlBean.DeviceModuleBean();
                CAPSControlBean.DeviceModuleBean module3 = new CAPSControlBean.DeviceModuleBean();
                CAPSControlBean.DeviceModuleBean module4 = new CAPSControlBean.DeviceModuleBean();
                module1.setStrength(0);
                module1.setState(2);
                module1.setDevicename("");
                module1.setLife(0);
                module1.setModuleType(1);
                module2.setStrength(0);
                module2.setState(2);
                module2.setDevicename("");
                module2.setLife(0);
                module2.setModuleType(2);
                module3.setStrength(0);
                module3.setState(2);
                module3.setDevicename("");
                module3.setLife(0);
                module3.setModuleType(3);
                module4.setStrength(0);
                module4.setState(2);
                module4.setDevicename("");
                module4.setLife(0);
                module4.setModuleType(4);
                moduleList.add(module1);
                moduleList.add(module2);
                moduleList.add(module3);
                moduleList.add(module4);
                clt_layout.setVisibility(View.VISIBLE);
            } else {
                totalQuantity = 0;
                // When no module is in state 2, both lists hold the same entries, so the toggle is
                // hidden with INVISIBLE, which still reserves its space.
                if (moduleWholeList.size() == moduleList.size()) {
                    clt_layout.setVisibility(View.INVISIBLE);
                } else {
                    clt_layout.setVisibility(View.VISIBLE);
                }
            }
            this.capsControlBean = capsControlBean;
            // The adapter is refilled from moduleList, the installed view, even if the toggle was
            // showing all modules before. The tvWhole text is reset to btn_ari_all by offSwitch
            // below, which keeps the two consistent.
            mCAPS400ModuleAdapter.clear();
            mCAPS400ModuleAdapter.addAll(moduleList);
            rcyAriModule.refreshComplete(moduleList.size());
            mLRecyclerViewAdapter1.notifyDataSetChanged();
            if (capsControlBean.getShadowMain() != null) {
                windValue = capsControlBean.getShadowMain().getWindValue();
                windType = capsControlBean.getShadowMain().getWindType();
                // Air states 2, 3 and 4 get their own images. Every other value, including 1 and
                // 0, falls back to the excellent image.
                if (capsControlBean.getShadowMain().getAirState() == 2) {
                    ImageUtil.loadImage(context, "", R.drawable.air_good, R.drawable.air_good, ivAirQuality);
                } else if (capsControlBean.getShadowMain().getAirState() == 3) {
                    ImageUtil.loadImage(context, "", R.drawable.air_difference, R.drawable.air_difference, ivAirQuality);
                } else if (capsControlBean.getShadowMain().getAirState() == 4) {
                    ImageUtil.loadImage(context, "", R.drawable.air_range, R.drawable.air_range, ivAirQuality);
                } else {
                    ImageUtil.loadImage(context, "", R.drawable.air_excellent, R.drawable.air_excellent, ivAirQuality);
                }
                // equipmentSwitch 1 means on, and offline overrides it. offSwitch runs before the
                // texts below, and its call to moduleType sets the all-in-one install label that
                // the grid adapter reads further down.
                shutDown = capsControlBean.getShadowMain().getEquipmentSwitch() == 1 ? true : false;
                if (ConfigUtil.isOffline == 0) {
                    shutDown = false;
                }
                offSwitch(shutDown);
                if (ConfigUtil.isOffline == 1) {

                    // Filter life is drawn with only its "%" at 10dp. Life 85 gives "85%" with the
                    // size span covering index 2 to 3.
                    SpannableString s = new SpannableString(capsControlBean.getShadowMain().getFilterLife() + "%");
                    s.setSpan(new AbsoluteSizeSpan(10, true), s.length() - 1, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    cartridgeLifeValue.setText(s);
                    if (!shutDown) {
                        tvCartridgeLifeName.setText(getString(R.string.cartridge_life_value));
                        tvCartridgeLifeName.setTextColor(getResources().getColor(R.color.gray_99));
                        cartridgeLifeValue.setTextColor(getResources().getColor(R.color.gray_99));
                        particulateMatterValue.setTextColor(getResources().getColor(R.color.gray_99));
                        airPurificationValue.setTextColor(getResources().getColor(R.color.gray_99));
                        tv_air_purification_name.setTextColor(getResources().getColor(R.color.gray_99));
                        tv_particulate_matter_name.setTextColor(getResources().getColor(R.color.gray_99));
                    } else {
                        // At 20 or below, the label switches to insufficient_filter_element, the
                        // text cly_filter_element checks before opening popup(9). Life 20 shows
                        // it; 21 keeps the normal label.
                        if (capsControlBean.getShadowMain().getFilterLife() <= 20) {
                            tvCartridgeLifeName.setText(getString(R.string.insufficient_filter_element));
                            tvCartridgeLifeName.setTextColor(getResources().getColor(R.color.gray_3b3b));
                            cartridgeLifeValue.setTextColor(getResources().getColor(R.color.gray_3b3b));
                        } else {
                            tvCartridgeLifeName.setText(getString(R.string.cartridge_life_value));
                            tvCartridgeLifeName.setTextColor(getResources().getColor(R.color.gray_33));
                            cartridgeLifeValue.setTextColor(getResources().getColor(R.color.gray_33));
                        }
                        particulateMatterValue.setTextColor(getResources().getColor(R.color.gray_33));
                        airPurificationValue.setTextColor(getResources().getColor(R.color.gray_33));
                        tv_air_purification_name.setTextColor(getResources().getColor(R.color.gray_33));
                        tv_particulate_matter_name.setTextColor(getResources().getColor(R.color.gray_33));
                    }
                    // "m³" is two characters, so length minus 2 puts the small span exactly on the
                    // unit. Purify 120 gives "120m³" with the span on index 3 to 5; "mg" below
                    // works the same way.
                    SpannableString purificationText = new SpannableString(capsControlBean.getShadowMain().getPurify() + "m\u00B3");
                    purificationText.setSpan(new AbsoluteSizeSpan(10, true), purificationText.length() - 2, purificationText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    airPurificationValue.setText(purificationText);
                    SpannableString particulateMatterText = new SpannableString(capsControlBean.getShadowMain().getPm() + "mg");
                    particulateMatterText.setSpan(new AbsoluteSizeSpan(10, true), particulateMatterText.length() - 2, particulateMatterText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    particulateMatterValue.setText(particulateMatterText);

                } else {
                    // When not online, the filter label always keeps cartridge_life_value, so the
                    // insufficient warning and popup(9) cannot be reached while offline.
                    if (ConfigUtil.isOffline == 0) {
                        shutDown = false;
                    }
                    offSwitch(shutDown);
                    SpannableString s = new SpannableString(capsControlBean.getShadowMain().getFilterLife() + "%");
                    s.setSpan(new AbsoluteSizeSpan(10, true), s.length() - 1, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    cartridgeLifeValue.setText(s);
                    tvCartridgeLifeName.setText(getString(R.string.cartridge_life_value));
                    if (!shutDown) {
                        tvCartridgeLifeName.setTextColor(getResources().getColor(R.color.gray_99));
                        cartridgeLifeValue.setTextColor(getResources().getColor(R.color.gray_99));
                        particulateMatterValue.setTextColor(getResources().getColor(R.color.gray_99));
                        airPurificationValue.setTextColor(getResources().getColor(R.color.gray_99));
                        tv_air_purification_name.setTextColor(getResources().getColor(R.color.gray_99));
                        tv_particulate_matter_name.setTextColor(getResources().getColor(R.color.gray_99));
                    } else {
                        tvCartridgeLifeName.setTextColor(getResources().getColor(R.color.gray_33));
                        cartridgeLifeValue.setTextColor(getResources().getColor(R.color.gray_33));
                        particulateMatterValue.setTextColor(getResources().getColor(R.color.gray_33));
                        airPurificationValue.setTextColor(getResources().getColor(R.color.gray_33));
                        tv_air_purification_name.setTextColor(getResources().getColor(R.color.gray_33));
                        tv_particulate_matter_name.setTextColor(getResources().getColor(R.color.gray_33));
                    }
                    SpannableString purificationText = new SpannableString(capsControlBean.getShadowMain().getPurify() + "m\u00B3");
                    purificationText.setSpan(new AbsoluteSizeSpan(10, true), purificationText.length() - 2, purificationText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    airPurificationValue.setText(purificationText);
                    SpannableString particulateMatterText = new SpannableString(capsControlBean.getShadowMain().getPm() + "mg");
                    particulateMatterText.setSpan(new AbsoluteSizeSpan(10, true), particulateMatterText.length() - 2, particulateMatterText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    particulateMatterValue.setText(particulateMatterText);

                }
            }
            // No almighty module list means the grid gets listALL's seven "--" rows. Those rows
            // make a tap toast the offline message.
            if (capsControlBean.getAlmightyModule() == null) {

                mAllAroundDetectionAdapter.clear();
                listBeanList1.clear();
                if (listBeanList1.size() == 0) {
                    listALL();
                }
                mAllAroundDetectionAdapter.addAll(listBeanList1);
                // The adapter also receives the all-in-one install label and shutDown each time
                // the rows are rebuilt, so it can style rows by install and power state.
                mAllAroundDetectionAdapter.addString(tvSalmightyInstall.getText().toString());
                mAllAroundDetectionAdapter.addSwitch(shutDown);
                mRcyAlmighty.refreshComplete(listBeanList1.size());
                mLRecyclerViewAdapter.notifyDataSetChanged();
            } else {
                mAllAroundDetectionAdapter.clear();
                listBeanList1.clear();
                // Copying starts at index 1, so the first almighty entry is not shown. A list of a
                // single entry leaves nothing, and the grid falls back to listALL.
                for (int i = 1; i < capsControlBean.getAlmightyModule().size(); i++) {
                    CAPSControlBean.AlmightyModule almightyModule = new CAPSControlBean.AlmightyModule();
                    almightyModule = capsControlBean.getAlmightyModule().get(i);
                    listBeanList1.add(almightyModule);
                }
                if (listBeanList1.size() == 0) {
                    listALL();
                }
                mAllAroundDetectionAdapter.addAll(listBeanList1);
                mAllAroundDetectionAdapter.addString(tvSalmightyInstall.getText().toString());
                mAllAroundDetectionAdapter.addSwitch(shutDown);
                mRcyAlmighty.refreshComplete(listBeanList1.size());
                mLRecyclerViewAdapter.notifyDataSetChanged();
            }


            // Cached function switch values are applied only while powered on. When off, the
            // images stay as offSwitch left them and the fields keep their previous values.
            if (capsControlBean.getFunctionSwitch() != null) {
                for (int i = 0; i < capsControlBean.getFunctionSwitch().size(); i++) {
                    if (capsControlBean.getFunctionSwitch().get(i).getFunType() == 1) {
                        if (shutDown) {
                            switchTimingType = capsControlBean.getFunctionSwitch().get(i).getFunSwitch() == 1 ? true : false;
                            imageSwitch(switchTimingType, switchTiming);
                        }
                    } else if (capsControlBean.getFunctionSwitch().get(i).getFunType() == 2) {
                        if (shutDown) {
                            switchLockType = capsControlBean.getFunctionSwitch().get(i).getFunSwitch() == 1 ? true : false;
                            imageSwitch(switchLockType, switchLock);
                        }
                    } else if (capsControlBean.getFunctionSwitch().get(i).getFunType() == 3) {
                        if (shutDown) {
                            switchVolumeType = capsControlBean.getFunctionSwitch().get(i).getFunSwitch() == 1 ? true : false;
                            imageSwitch(switchVolumeType, switchVolume);
                        }
                    } else if (capsControlBean.getFunctionSwitch().get(i).getFunType() == 4) {
                        if (shutDown) {
                            switchLightingType = capsControlBean.getFunctionSwitch().get(i).getFunSwitch() == 1 ? true : false;
                            imageSwitch(switchLightingType, switchLighting);
                        }
                    }

                }
            }
        }

        // This runs for a null bean too. The manual label is placed as in onProgressChanged, and
        // the three module labels go through seekTextValue with each bar's current progress.
        int prog1 = seekbarManual.getProgress() + 1;

        if (prog1 == 1 || prog1 == 7) {
            seekManualText.setVisibility(View.GONE);
        } else {
            seekManualText.setVisibility(View.VISIBLE);
        }
            seekManualText.setText(String.valueOf(prog1));
    float sw1 = seekManualText.getWidth();
    float left1 = seekbarManual.getLeft();
    float max1 = Math.abs(seekbarManual.getMax());
    float padding1 = DisplayUtil.dip2px(getActivity(), 15);
    float move1 = (seekbarManual.getWidth() - padding1 * 2) / max1 * seekbarManual.getProgress(); // 移动宽度
    float offSet1 = left1 + padding1 - sw1 / 2 + move1;
            seekManualText.setX(offSet1);
            seekTextValue(seekText,seekbar,seekbar.getProgress());
            seekTextValue(seekDeodorizationText,seekbarDeodorization,seekbarDeodorization.getProgress());
            seekTextValue(seekSterilizationText,seekbarSterilization,seekbarSterilization.getProgress());
            // The first module in state 3 or 4 decides stateType and stops the scan. Modules in
            // other states set it to 0 and the scan goes on. An empty list skips the loop, so
            // stateType keeps its earlier value.
            for(int i=0;i<moduleWholeList.size();i++){
                if(moduleWholeList.get(i).getState()==3){
                    stateType=1;
                    break;
                }else if (moduleWholeList.get(i).getState()==4){
                    stateType=2;
                    break;
                }else {
                    stateType=0;
                }
            }
        // Covers appear only when a module in state 3 or 4 was found. They share the visibility of
        // stateType, and their tap message in onViewClick depends on its value.
        if(stateType==0){
            cly_cover.setVisibility(View.GONE);
            cly_cover1.setVisibility(View.GONE);
            cly_cover2.setVisibility(View.GONE);
            cly_cover3.setVisibility(View.GONE);
        }else {
            cly_cover.setVisibility(View.VISIBLE);
            cly_cover1.setVisibility(View.VISIBLE);
            cly_cover2.setVisibility(View.VISIBLE);
            cly_cover3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends seven placeholder rows, for formaldehyde, PM2.5, PM10, temperature, humidity, carbon
     * monoxide and carbon dioxide, each with value "--". It does not clear first, so callers clear
     * listBeanList1 before calling.
     */
    public void listALL() {
        for (int i = 1; i < 8; i++) {
            CAPSControlBean.AlmightyModule almightyModule = new CAPSControlBean.AlmightyModule();
            if (i == 1) {
                almightyModule.setTypeName("甲醛");
                almightyModule.setParameterValue("--");
            } else if (i == 2) {
                almightyModule.setTypeName("PM2.5");
                almightyModule.setParameterValue("--");
            } else if (i == 3) {
                almightyModule.setTypeName("PM10");
                almightyModule.setParameterValue("--");
            } else if (i == 4) {
                almightyModule.setTypeName("温度");
                almightyModule.setParameterValue("--");
            } else if (i == 5) {
                almightyModule.setTypeName("湿度");
                almightyModule.setParameterValue("--");
            } else if (i == 6) {
                almightyModule.setTypeName("一氧化碳");
                almightyModule.setParameterValue("--");
            } else if (i == 7) {
                almightyModule.setTypeName("二氧化碳");
                almightyModule.setParameterValue("--");
            }
            listBeanList1.add(almightyModule);
        }
    }

    /**
     * 设备在线离线
     */
    public void deviceOffline(int deviceOffline) {
        // Also writes the shared ConfigUtil.isOffline flag that click handlers and refreshDate
        // read. 0 means offline and greys everything; any other value restores the enabled look.
        ConfigUtil.isOffline = deviceOffline;
        // The offline path forces shutDown false and greys the mode buttons, module icons, life
        // labels, switches and sliders in one pass without consulting offSwitch.
        if (deviceOffline == 0) {
            shutDown = false;
            deviceDisconnectPrompt.setVisibility(View.VISIBLE);
            ImageUtil.loadImage(context, "", R.drawable.ari_power_on, R.drawable.ari_power_on, ivAirOnOff);
            tvWhole.setText(getString(R.string.btn_ari_all));
            tvWhole.setTextColor(getResources().getColor(R.color.gray_66));
            ImageUtil.loadImage(context, "", R.drawable.ic_under_the_path, R.drawable.ic_under_the_path, ivWhole);
            mTvIntelligent.setTextColor(getResources().getColor(R.color.gray_66));
            ImageUtil.loadImage(context, "", R.drawable.ic_ari_intelligent_no, R.drawable.ic_ari_intelligent_no, mIvIntelligent);
            mTvSleep.setTextColor(getResources().getColor(R.color.gray_66));
            ImageUtil.loadImage(context, "", R.drawable.ic_ari_sleep_no, R.drawable.ic_ari_sleep_no, mIvsleep);
            mTvPowerful.setTextColor(getResources().getColor(R.color.gray_66));
            ImageUtil.loadImage(context, "", R.drawable.ic_ari_powerful_no, R.drawable.ic_ari_powerful_no, mIvPowerful);
            mTvManual.setTextColor(getResources().getColor(R.color.gray_66));
            ImageUtil.loadImage(context, "", R.drawable.ic_ari_manual_no, R.drawable.ic_ari_manual_no, mIvManual);
            mClyManual.setVisibility(View.GONE);
            ImageUtil.loadImage(context, "", R.drawable.ic_ari_aromatherapy_no, R.drawable.ic_ari_aromatherapy_no, ivAromatherapy);
            ImageUtil.loadImage(context, "", R.drawable.ic_ari_deodorization_no, R.drawable.ic_ari_deodorization_no, ivDeodorization);
            ImageUtil.loadImage(context, "", R.drawable.ic_ari_sterilization_no, R.drawable.ic_ari_sterilization_no, ivSterilization);
            ImageUtil.loadImage(context, "", R.drawable.ic_ari_almighty_no, R.drawable.ic_ari_almighty_no, ivAlmighty);


            tvAromatherapyLife.setTextColor(getResources().getColor(R.color.gray_99));
            tvDeodorizationLife.setTextColor(getResources().getColor(R.color.gray_99));
            tvSterilizationLife.setTextColor(getResources().getColor(R.color.gray_99));
            tvAromatherapyLife.setBackgroundResource(R.drawable.shape_bg_life_grey_color);
            tvDeodorizationLife.setBackgroundResource(R.drawable.shape_bg_life_grey_color);
            tvSterilizationLife.setBackgroundResource(R.drawable.shape_bg_life_grey_color);
            imageSwitch(false, switchTiming);
            imageSwitch(false, switchLock);
            imageSwitch(false, switchVolume);
            imageSwitch(false, switchLighting);
            seekbarManual.setProgressDrawable(getActivity().getResources().getDrawable(R.drawable.bg_ari_seek_no_bar));
            seekbar.setProgressDrawable(getActivity().getResources().getDrawable(R.drawable.bg_ari_seek_no_bar));
            seekbarDeodorization.setProgressDrawable(getActivity().getResources().getDrawable(R.drawable.bg_ari_seek_no_bar));
            seekbarSterilization.setProgressDrawable(getActivity().getResources().getDrawable(R.drawable.bg_ari_seek_no_bar));
            seekText.setBackgroundResource(R.drawable.ic_ari_drag_no);
            seekSterilizationText.setBackgroundResource(R.drawable.ic_ari_drag_no);
            seekDeodorizationText.setBackgroundResource(R.drawable.ic_ari_drag_no);
            seekManualText.setBackgroundResource(R.drawable.ic_ari_drag_no);
            seekText.setVisibility(View.GONE);
            seekSterilizationText.setVisibility(View.GONE);
            seekDeodorizationText.setVisibility(View.GONE);
            seekText.setVisibility(View.GONE);
            // Slider progress is reset to 0 while offline. These setProgress calls reach
            // onProgressChanged, which hides the module labels at 0.
            seekbarManual.setProgress(0);
            seekbar.setProgress(0);
            seekbarDeodorization.setProgress(0);
            seekbarSterilization.setProgress(0);
            seekbarManual.setThumb(getActivity().getResources().getDrawable(R.drawable.air_seekbar_define_no_style));
            seekbar.setThumb(getActivity().getResources().getDrawable(R.drawable.air_seekbar_define_no_style));
            seekbarDeodorization.setThumb(getActivity().getResources().getDrawable(R.drawable.air_seekbar_define_no_style));
            seekbarSterilization.setThumb(getActivity().getResources().getDrawable(R.drawable.air_seekbar_define_no_style));
            seekbar.setDrag(false);
            seekbarDeodorization.setDrag(false);
            seekbarSterilization.setDrag(false);
            seekbarManual.setDrag(false);
            // Three cases for the text values: no bean, a bean without a shadow, and a bean with
            // one. Only the last shows real filter, purify and PM numbers; the other two show "--"
            // with the unit.
            if (capsControlBean == null) {
                SpannableString s = new SpannableString("--%");
                // Unlike refreshDate, the 10dp span here covers the whole text, so offline numbers
                // and units are drawn small together.
                s.setSpan(new AbsoluteSizeSpan(10, true), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                cartridgeLifeValue.setText(s);
                tvCartridgeLifeName.setText(getString(R.string.cartridge_life_value));
                tvCartridgeLifeName.setTextColor(getResources().getColor(R.color.gray_33));
                cartridgeLifeValue.setTextColor(getResources().getColor(R.color.gray_33));
                particulateMatterValue.setTextColor(getResources().getColor(R.color.gray_99));
                airPurificationValue.setTextColor(getResources().getColor(R.color.gray_99));
                tv_air_purification_name.setTextColor(getResources().getColor(R.color.gray_99));
                tv_particulate_matter_name.setTextColor(getResources().getColor(R.color.gray_99));
                SpannableString purificationText = new SpannableString("--m\u00B3");
                purificationText.setSpan(new AbsoluteSizeSpan(10, true), 0, purificationText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                airPurificationValue.setText(purificationText);
                SpannableString particulateMatterText = new SpannableString("--mg");
                particulateMatterText.setSpan(new AbsoluteSizeSpan(10, true), 0, particulateMatterText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                particulateMatterValue.setText(particulateMatterText);
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.GONE);
                iv3.setVisibility(View.GONE);
            } else if (capsControlBean.getShadowMain() == null) {
                SpannableString s = new SpannableString("--%");
                s.setSpan(new AbsoluteSizeSpan(10, true), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                cartridgeLifeValue.setText(s);
                tvCartridgeLifeName.setText(getString(R.string.cartridge_life_value));
                tvCartridgeLifeName.setTextColor(getResources().getColor(R.color.gray_33));
                cartridgeLifeValue.setTextColor(getResources().getColor(R.color.gray_33));
                particulateMatterValue.setTextColor(getResources().getColor(R.color.gray_99));
                airPurificationValue.setTextColor(getResources().getColor(R.color.gray_99));
                tv_air_purification_name.setTextColor(getResources().getColor(R.color.gray_99));
                tv_particulate_matter_name.setTextColor(getResources().getColor(R.color.gray_99));
                SpannableString purificationText = new SpannableString("--m\u00B3");
                purificationText.setSpan(new AbsoluteSizeSpan(10, true), 0, purificationText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                airPurificationValue.setText(purificationText);
                SpannableString particulateMatterText = new SpannableString("--mg");
                particulateMatterText.setSpan(new AbsoluteSizeSpan(10, true), 0, particulateMatterText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                particulateMatterValue.setText(particulateMatterText);
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.GONE);
                iv3.setVisibility(View.GONE);
            } else {
                SpannableString s = new SpannableString(capsControlBean.getShadowMain().getFilterLife() + "%");
                s.setSpan(new AbsoluteSizeSpan(10, true), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                cartridgeLifeValue.setText(s);
                tvCartridgeLifeName.setText(getString(R.string.cartridge_life_value));
                tvCartridgeLifeName.setTextColor(getResources().getColor(R.color.gray_33));
                cartridgeLifeValue.setTextColor(getResources().getColor(R.color.gray_33));
                particulateMatterValue.setTextColor(getResources().getColor(R.color.gray_99));
                airPurificationValue.setTextColor(getResources().getColor(R.color.gray_99));
                tv_air_purification_name.setTextColor(getResources().getColor(R.color.gray_99));
                tv_particulate_matter_name.setTextColor(getResources().getColor(R.color.gray_99));
                SpannableString purificationText = new SpannableString(capsControlBean.getShadowMain().getPurify() + "m\u00B3");
                purificationText.setSpan(new AbsoluteSizeSpan(10, true), 0, purificationText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                airPurificationValue.setText(purificationText);
                SpannableString particulateMatterText = new SpannableString(capsControlBean.getShadowMain().getPm() + "mg");
                particulateMatterText.setSpan(new AbsoluteSizeSpan(10, true), 0, particulateMatterText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                particulateMatterValue.setText(particulateMatterText);
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.GONE);
                iv3.setVisibility(View.GONE);
            }
            rcyAriModule.setVisibility(View.GONE);

            tvAromatherapyLife.setTextColor(getResources().getColor(R.color.gray_99));
            tvDeodorizationLife.setTextColor(getResources().getColor(R.color.gray_99));
            tvSterilizationLife.setTextColor(getResources().getColor(R.color.gray_99));
            tvAromatherapyLife.setBackgroundResource(R.drawable.shape_bg_life_grey_color);
            tvDeodorizationLife.setBackgroundResource(R.drawable.shape_bg_life_grey_color);
            tvSterilizationLife.setBackgroundResource(R.drawable.shape_bg_life_grey_color);
            // Every module life label shows "--" with only its "%" sized at 10dp, until
            // judgeInstallation writes real values again.
            SpannableString s = new SpannableString("剩余寿命--%");
            s.setSpan(new AbsoluteSizeSpan(10, true), s.length() - 1, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvAromatherapyLife.setText(s);
            tvDeodorizationLife.setText(s);
            tvSterilizationLife.setText(s);

            getP().readMexBaseInfoFromDiskCache();
            if (capsControlBean == null) {
                mAllAroundDetectionAdapter.clear();
                listBeanList1.clear();
                if (listBeanList1.size() == 0) {
                    listALL();
                }
                mAllAroundDetectionAdapter.addAll(listBeanList1);
                mAllAroundDetectionAdapter.addString(tvSalmightyInstall.getText().toString());
                mAllAroundDetectionAdapter.addSwitch(shutDown);
                mRcyAlmighty.refreshComplete(listBeanList1.size());
                mLRecyclerViewAdapter.notifyDataSetChanged();

            } else {


                // Rebuilds the module lists from the capsControlBean field using the same state
                // rule as refreshDate, so module positions stay valid while offline.
                if (capsControlBean.getDeviceModule() == null) {
                    iv1.setVisibility(View.VISIBLE);
                    iv2.setVisibility(View.GONE);
                    iv3.setVisibility(View.GONE);
                    rcyAriModule.setVisibility(View.GONE);
                } else if (capsControlBean.getDeviceModule() != null) {
                    iv1.setVisibility(View.GONE);
                    iv2.setVisibility(View.VISIBLE);
                    iv3.setVisibility(View.VISIBLE);
                    rcyAriModule.setVisibility(View.VISIBLE);
                    moduleWholeList = capsControlBean.getDeviceModule();
                    for (int i = 0; i < capsControlBean.getDeviceModule().size(); i++) {
                        if (capsControlBean.getDeviceModule().get(i).getState() != 2) {
                            moduleList.add(capsControlBean.getDeviceModule().get(i));
                        }
                    }
                }
                if (capsControlBean.getAlmightyModule() == null) {

                    mAllAroundDetectionAdapter.clear();
                    listBeanList1.clear();
                    if (listBeanList1.size() == 0) {
                        listALL();
                    }
                    mAllAroundDetectionAdapter.addAll(listBeanList1);
                    mAllAroundDetectionAdapter.addString(tvSalmightyInstall.getText().toString());
                    mAllAroundDetectionAdapter.addSwitch(shutDown);
                    mRcyAlmighty.refreshComplete(listBeanList1.size());
                    mLRecyclerViewAdapter.notifyDataSetChanged();
                } else {
                    mAllAroundDetectionAdapter.clear();
                    listBeanList1.clear();
                    for (int i = 1; i < capsControlBean.getAlmightyModule().size(); i++) {
                        CAPSControlBean.AlmightyModule almightyModule = new CAPSControlBean.AlmightyModule();
                        almightyModule = capsControlBean.getAlmightyModule().get(i);
                        listBeanList1.add(almightyModule);
                    }
                    if (listBeanList1.size() == 0) {
                        listALL();
                    }
                    mAllAroundDetectionAdapter.addAll(listBeanList1);
                    mRcyAlmighty.refreshComplete(listBeanList1.size());
                    mLRecyclerViewAdapter.notifyDataSetChanged();
                }

                this.capsControlBean = capsControlBean;
                mCAPS400ModuleAdapter.clear();
                // While offline, the adapter shows moduleWholeList even though tvWhole was reset
                // to btn_ari_all above. The toggle is hidden when the two lists are the same size.
                if (moduleWholeList.size() == moduleList.size()) {
                    clt_layout.setVisibility(View.INVISIBLE);
                } else {
                    clt_layout.setVisibility(View.VISIBLE);
                }
                mCAPS400ModuleAdapter.addAll(moduleWholeList);
                rcyAriModule.refreshComplete(moduleWholeList.size());
                mLRecyclerViewAdapter1.notifyDataSetChanged();
            }

        } else {

            // Online path: iv2, iv3, the module list and the enabled look come back. The
            // intelligent mode is highlighted and the switch images are redrawn from the stored
            // fields.
            shutDown = true;
            iv1.setVisibility(View.GONE);
            iv2.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.VISIBLE);
            deviceDisconnectPrompt.setVisibility(View.GONE);
            rcyAriModule.setVisibility(View.VISIBLE);
            ImageUtil.loadImage(context, "", R.drawable.air_shut_down, R.drawable.air_shut_down, ivAirOnOff);
            tvWhole.setText(getString(R.string.btn_ari_all));
            tvWhole.setTextColor(getResources().getColor(R.color.btn_blue));
            ImageUtil.loadImage(context, "", R.drawable.ari_lower, R.drawable.ari_lower, ivWhole);
            mTvIntelligent.setTextColor(getResources().getColor(R.color.btn_blue));
            ImageUtil.loadImage(context, "", R.drawable.ic_ari_intelligent_ok, R.drawable.ic_ari_intelligent_ok, mIvIntelligent);
            mTvSleep.setTextColor(getResources().getColor(R.color.gray_66));
            ImageUtil.loadImage(context, "", R.drawable.ic_ari_sleep_no, R.drawable.ic_ari_sleep_no, mIvsleep);
            mTvPowerful.setTextColor(getResources().getColor(R.color.gray_66));
            ImageUtil.loadImage(context, "", R.drawable.ic_ari_powerful_no, R.drawable.ic_ari_powerful_no, mIvPowerful);
            mTvManual.setTextColor(getResources().getColor(R.color.gray_66));
            ImageUtil.loadImage(context, "", R.drawable.ic_ari_manual_no, R.drawable.ic_ari_manual_no, mIvManual);
            mClyManual.setVisibility(View.GONE);
            ImageUtil.loadImage(context, "", R.drawable.ic_ari_aromatherapy, R.drawable.ic_ari_aromatherapy, ivAromatherapy);
            ImageUtil.loadImage(context, "", R.drawable.ic_ari_deodorization, R.drawable.ic_ari_deodorization, ivDeodorization);
            ImageUtil.loadImage(context, "", R.drawable.ic_ari_sterilization, R.drawable.ic_ari_sterilization, ivSterilization);
            ImageUtil.loadImage(context, "", R.drawable.ic_ari_almighty, R.drawable.ic_ari_almighty, ivAlmighty);


            tvAromatherapyLife.setTextColor(getResources().getColor(R.color.gray_b2ff));
            tvDeodorizationLife.setTextColor(getResources().getColor(R.color.gray_b2ff));
            tvSterilizationLife.setTextColor(getResources().getColor(R.color.gray_b2ff));
            tvAromatherapyLife.setBackgroundResource(R.drawable.shape_bg_life_color);
            tvDeodorizationLife.setBackgroundResource(R.drawable.shape_bg_life_color);
            tvSterilizationLife.setBackgroundResource(R.drawable.shape_bg_life_color);
            seekbarManual.setProgressDrawable(getActivity().getResources().getDrawable(R.drawable.bg_ari_seek_bar));
            seekbar.setProgressDrawable(getActivity().getResources().getDrawable(R.drawable.bg_ari_seek_bar));
            seekbarDeodorization.setProgressDrawable(getActivity().getResources().getDrawable(R.drawable.bg_ari_seek_bar));
            seekbarSterilization.setProgressDrawable(getActivity().getResources().getDrawable(R.drawable.bg_ari_seek_bar));
            seekText.setBackgroundResource(R.drawable.ic_ari_drag);
            seekSterilizationText.setBackgroundResource(R.drawable.ic_ari_drag);
            seekDeodorizationText.setBackgroundResource(R.drawable.ic_ari_drag);
            seekManualText.setBackgroundResource(R.drawable.ic_ari_drag);

            seekbarManual.setThumb(getActivity().getResources().getDrawable(R.drawable.air_seekbar_define_style));
            seekbar.setThumb(getActivity().getResources().getDrawable(R.drawable.air_seekbar_define_style));
            seekbarDeodorization.setThumb(getActivity().getResources().getDrawable(R.drawable.air_seekbar_define_style));
            seekbarSterilization.setThumb(getActivity().getResources().getDrawable(R.drawable.air_seekbar_define_style));
            seekbar.setDrag(true);
            seekbarDeodorization.setDrag(true);
            seekbarSterilization.setDrag(true);
            seekbarManual.setDrag(true);

            imageSwitch(switchTimingType, switchTiming);
            imageSwitch(switchLockType, switchLock);
            imageSwitch(switchVolumeType, switchVolume);
            imageSwitch(switchLightingType, switchLighting);
        }
    }

    /**
     * Result of a command. type 200 is success; any other value is a failure whose value text is
     * toasted. deviceModular is the code used by the click and slider handlers: 0 power, 1 to 4
     * modes, 5 to 8 switches, and 9 to 11 module sliders.
     */
    public void windType(int type, int deviceModular, String value, long time) {
        // On failure the control is put back to its last confirmed state: switches are redrawn
        // from their fields and sliders are set to the stored strengths. Power and mode codes only
        // get the toast.
        if (type != 200) {
            showTs(value);
            if (deviceModular == 5) {
                imageSwitch(switchTimingType, switchTiming);
            } else if (deviceModular == 6) {
                imageSwitch(switchLockType, switchLock);
            } else if (deviceModular == 7) {
                imageSwitch(switchVolumeType, switchVolume);
            } else if (deviceModular == 8) {
                imageSwitch(switchLightingType, switchLighting);
            } else if (deviceModular == 9) {
                seekbar.setProgress(seekbarNumber);
            } else if (deviceModular == 10) {
                seekbarDeodorization.setProgress(seekbarDeodorizationNumber);
            } else if (deviceModular == 11) {
                seekbarSterilization.setProgress(seekbarSterilizationNumber);
            } else if (deviceModular == 4) {
                seekbarManual.setProgress(seekbarManualNumber);
            }

        } else {
            if (deviceModular == 0) {

                // Power is flipped locally on success. offTime records the command time so
                // D_SWITCH pushes within the window are ignored, and mRunnable fetches the shadow
                // if none lands after it.
                shutDown = !shutDown;
                offSwitch(shutDown);
                offTime = time;
                handler.postDelayed(mRunnable, ConfigUtil.CMD_OVERTIME_COMMON * 1000);
            } else if (deviceModular == 1) {
                // Codes 1 to 4 share windTime and windRunnable. Only codes 1 to 3 change the mode
                // highlight here; code 4 just shows the manual panel, since the slider already
                // shows the level.
                windTime = time;
                windHandler.postDelayed(windRunnable, ConfigUtil.CMD_OVERTIME_COMMON * 1000);
                mTvIntelligent.setTextColor(getResources().getColor(R.color.btn_blue));
                ImageUtil.loadImage(context, "", R.drawable.ic_ari_intelligent_ok, R.drawable.ic_ari_intelligent_ok, mIvIntelligent);
                mTvSleep.setTextColor(getResources().getColor(R.color.gray_66));
                ImageUtil.loadImage(context, "", R.drawable.ic_ari_sleep_no, R.drawable.ic_ari_sleep_no, mIvsleep);
                mTvPowerful.setTextColor(getResources().getColor(R.color.gray_66));
                ImageUtil.loadImage(context, "", R.drawable.ic_ari_powerful_no, R.drawable.ic_ari_powerful_no, mIvPowerful);
                mTvManual.setTextColor(getResources().getColor(R.color.gray_66));
                ImageUtil.loadImage(context, "", R.drawable.ic_ari_manual_no, R.drawable.ic_ari_manual_no, mIvManual);
                mClyManual.setVisibility(View.GONE);
            } else if (deviceModular == 2) {
                windTime = time;
                windHandler.postDelayed(windRunnable, ConfigUtil.CMD_OVERTIME_COMMON * 1000);
                mTvSleep.setTextColor(getResources().getColor(R.color.btn_blue));
                ImageUtil.loadImage(context, "", R.drawable.ic_ari_sleep_ok, R.drawable.ic_ari_sleep_ok, mIvsleep);
                mTvIntelligent.setTextColor(getResources().getColor(R.color.gray_66));
                ImageUtil.loadImage(context, "", R.drawable.ic_ari_intelligent_no, R.drawable.ic_ari_intelligent_no, mIvIntelligent);
                mTvPowerful.setTextColor(getResources().getColor(R.color.gray_66));
                ImageUtil.loadImage(context, "", R.drawable.ic_ari_powerful_no, R.drawable.ic_ari_powerful_no, mIvPowerful);
                mTvManual.setTextColor(getResources().getColor(R.color.gray_66));
                ImageUtil.loadImage(context, "", R.drawable.ic_ari_manual_no, R.drawable.ic_ari_manual_no, mIvManual);
                mClyManual.setVisibility(View.GONE);
            } else if (deviceModular == 3) {
                windTime = time;
                windHandler.postDelayed(windRunnable, ConfigUtil.CMD_OVERTIME_COMMON * 1000);
                mTvSleep.setTextColor(getResources().getColor(R.color.gray_66));
                ImageUtil.loadImage(context, "", R.drawable.ic_ari_sleep_no, R.drawable.ic_ari_sleep_no, mIvsleep);
                mTvIntelligent.setTextColor(getResources().getColor(R.color.gray_66));
                ImageUtil.loadImage(context, "", R.drawable.ic_ari_intelligent_no, R.drawable.ic_ari_intelligent_no, mIvIntelligent);
                mTvPowerful.setTextColor(getResources().getColor(R.color.btn_blue));
                ImageUtil.loadImage(context, "", R.drawable.ic_ari_powerful_ok, R.drawable.ic_ari_powerful_ok, mIvPowerful);
                mTvManual.setTextColor(getResources().getColor(R.color.gray_66));
                ImageUtil.loadImage(context, "", R.drawable.ic_ari_manual_no, R.drawable.ic_ari_manual_no, mIvManual);
                mClyManual.setVisibility(View.GONE);
            } else if (deviceModular == 4) {
                windTime = time;
                windHandler.postDelayed(windRunnable, ConfigUtil.CMD_OVERTIME_COMMON * 1000);
                mClyManual.setVisibility(View.VISIBLE);
            } else if (deviceModular == 9) {
                // The slider's current progress becomes the confirmed strength, so a later failure
                // for code 9 restores to this value. Codes 10 and 11 below do the same for their
                // sliders.
                seekbarNumber = seekbar.getProgress();
                moduleTime1 = time;
                moduleHandler1.postDelayed(moduleRunnable1, ConfigUtil.CMD_OVERTIME_COMMON * 1000);
            } else if (deviceModular == 10) {
                seekbarDeodorizationNumber = seekbarDeodorization.getProgress();
                moduleTime2 = time;
                moduleHandler2.postDelayed(moduleRunnable2, ConfigUtil.CMD_OVERTIME_COMMON * 1000);
            } else if (deviceModular == 11) {
                seekbarSterilizationNumber = seekbarSterilization.getProgress();
                moduleTime3 = time;
                moduleHandler3.postDelayed(moduleRunnable3, ConfigUtil.CMD_OVERTIME_COMMON * 1000);
            }
            // Switch codes 5 to 8 are handled in this second chain. Each one flips its field,
            // redraws the image, records the command time and arms its own timeout runnable.
            if (deviceModular == 5) {
                switchTimingType = !switchTimingType;
                imageSwitch(switchTimingType, switchTiming);
                funTime1 = time;
                funHandler1.postDelayed(funRunnable1, ConfigUtil.CMD_OVERTIME_COMMON * 1000);
            } else if (deviceModular == 6) {
                switchLockType = !switchLockType;
                imageSwitch(switchLockType, switchLock);
                funTime2 = time;
                funHandler2.postDelayed(funRunnable2, ConfigUtil.CMD_OVERTIME_COMMON * 1000);
            } else if (deviceModular == 7) {
                switchVolumeType = !switchVolumeType;
                imageSwitch(switchVolumeType, switchVolume);
                funTime3 = time;
                funHandler3.postDelayed(funRunnable3, ConfigUtil.CMD_OVERTIME_COMMON * 1000);
            } else if (deviceModular == 8) {
                switchLightingType = !switchLightingType;
                imageSwitch(switchLightingType, switchLighting);
                funTime4 = time;
                funHandler4.postDelayed(funRunnable4, ConfigUtil.CMD_OVERTIME_COMMON * 1000);
            }
        }
    }

    // 推送生效后重绘：有缓存按缓存，否则按推送改过的字段
    private void modifyOff() {
        CAPSControlBean bean = getP().readMexBaseInfoFromDiskCache();
        if (bean != null) {
            refreshDate(bean);
        } else {
            offSwitch(shutDown);
        }
    }

    /**
     * The boolean parameter shadows the shutDown field, so this only draws on or off as asked and
     * never reads the power state.
     */
    public void imageSwitch(boolean shutDown, MyImageView view) {
        if (shutDown) {
            ImageUtil.loadImage(context, "", R.drawable.ic_ari_on, R.drawable.ic_ari_on, view);
        } else {
            ImageUtil.loadImage(context, "", R.drawable.ic_ari_off, R.drawable.ic_ari_off, view);
        }
    }

    /**
     * Greys or enables the mode, module, life, switch and slider views for the given power state.
     * moduleType always runs last, so per-module install and life state override the blanket
     * styling.
     */
    public void offSwitch(boolean shutDown) {
        if (!shutDown) {
            //已被关闭
            ImageUtil.loadImage(context, "", R.drawable.ari_power_on, R.drawable.ari_power_on, ivAirOnOff);
            tvWhole.setText(getString(R.string.btn_ari_all));
            tvWhole.setTextColor(getResources().getColor(R.color.gray_66));
            ImageUtil.loadImage(context, "", R.drawable.ic_under_the_path, R.drawable.ic_under_the_path, ivWhole);
            mTvIntelligent.setTextColor(getResources().getColor(R.color.gray_66));
            ImageUtil.loadImage(context, "", R.drawable.ic_ari_intelligent_no, R.drawable.ic_ari_intelligent_no, mIvIntelligent);
            mTvSleep.setTextColor(getResources().getColor(R.color.gray_66));
            ImageUtil.loadImage(context, "", R.drawable.ic_ari_sleep_no, R.drawable.ic_ari_sleep_no, mIvsleep);
            mTvPowerful.setTextColor(getResources().getColor(R.color.gray_66));
            ImageUtil.loadImage(context, "", R.drawable.ic_ari_powerful_no, R.drawable.ic_ari_powerful_no, mIvPowerful);
            mTvManual.setTextColor(getResources().getColor(R.color.gray_66));
            ImageUtil.loadImage(context, "", R.drawable.ic_ari_manual_no, R.drawable.ic_ari_manual_no, mIvManual);
            mClyManual.setVisibility(View.GONE);
            ImageUtil.loadImage(context, "", R.drawable.ic_ari_aromatherapy_no, R.drawable.ic_ari_aromatherapy_no, ivAromatherapy);
            ImageUtil.loadImage(context, "", R.drawable.ic_ari_deodorization_no, R.drawable.ic_ari_deodorization_no, ivDeodorization);
            ImageUtil.loadImage(context, "", R.drawable.ic_ari_sterilization_no, R.drawable.ic_ari_sterilization_no, ivSterilization);
            ImageUtil.loadImage(context, "", R.drawable.ic_ari_almighty_no, R.drawable.ic_ari_almighty_no, ivAlmighty);


            tvAromatherapyLife.setTextColor(getResources().getColor(R.color.gray_99));
            tvDeodorizationLife.setTextColor(getResources().getColor(R.color.gray_99));
            tvSterilizationLife.setTextColor(getResources().getColor(R.color.gray_99));
            tvSterilizationLife.setBackgroundResource(R.drawable.shape_bg_life_grey_color);
            tvDeodorizationLife.setBackgroundResource(R.drawable.shape_bg_life_grey_color);
            tvAromatherapyLife.setBackgroundResource(R.drawable.shape_bg_life_grey_color);
            imageSwitch(false, switchTiming);
            imageSwitch(false, switchLock);
            imageSwitch(false, switchVolume);
            imageSwitch(false, switchLighting);
            seekbarManual.setProgressDrawable(getActivity().getResources().getDrawable(R.drawable.bg_ari_seek_no_bar));
            seekbar.setProgressDrawable(getActivity().getResources().getDrawable(R.drawable.bg_ari_seek_no_bar));
            seekbarDeodorization.setProgressDrawable(getActivity().getResources().getDrawable(R.drawable.bg_ari_seek_no_bar));
            seekbarSterilization.setProgressDrawable(getActivity().getResources().getDrawable(R.drawable.bg_ari_seek_no_bar));
            seekText.setBackgroundResource(R.drawable.ic_ari_drag_no);
            seekSterilizationText.setBackgroundResource(R.drawable.ic_ari_drag_no);
            seekDeodorizationText.setBackgroundResource(R.drawable.ic_ari_drag_no);
            seekManualText.setBackgroundResource(R.drawable.ic_ari_drag_no);

            seekbarManual.setThumb(getActivity().getResources().getDrawable(R.drawable.air_seekbar_define_no_style));
            seekbar.setThumb(getActivity().getResources().getDrawable(R.drawable.air_seekbar_define_no_style));
            seekbarDeodorization.setThumb(getActivity().getResources().getDrawable(R.drawable.air_seekbar_define_no_style));
            seekbarSterilization.setThumb(getActivity().getResources().getDrawable(R.drawable.air_seekbar_define_no_style));
            seekbar.setDrag(false);
            seekbarDeodorization.setDrag(false);
            seekbarSterilization.setDrag(false);
            seekbarManual.setDrag(false);

            moduleType();
        } else {
            ImageUtil.loadImage(context, "", R.drawable.air_shut_down, R.drawable.air_shut_down, ivAirOnOff);
            tvWhole.setText(getString(R.string.btn_ari_all));
            tvWhole.setTextColor(getResources().getColor(R.color.btn_blue));
            ImageUtil.loadImage(context, "", R.drawable.ari_lower, R.drawable.ari_lower, ivWhole);
            // When powered on, the highlighted mode comes from the windType field, so a stale or
            // unknown mode string leaves the previous highlight in place.
            windTypeMode(windType);
            ImageUtil.loadImage(context, "", R.drawable.ic_ari_aromatherapy, R.drawable.ic_ari_aromatherapy, ivAromatherapy);
            ImageUtil.loadImage(context, "", R.drawable.ic_ari_deodorization, R.drawable.ic_ari_deodorization, ivDeodorization);
            ImageUtil.loadImage(context, "", R.drawable.ic_ari_sterilization, R.drawable.ic_ari_sterilization, ivSterilization);
            ImageUtil.loadImage(context, "", R.drawable.ic_ari_almighty, R.drawable.ic_ari_almighty, ivAlmighty);


            tvAromatherapyLife.setTextColor(getResources().getColor(R.color.gray_b2ff));
            tvDeodorizationLife.setTextColor(getResources().getColor(R.color.gray_b2ff));
            tvSterilizationLife.setTextColor(getResources().getColor(R.color.gray_b2ff));
            tvAromatherapyLife.setBackgroundResource(R.drawable.shape_bg_life_color);
            tvDeodorizationLife.setBackgroundResource(R.drawable.shape_bg_life_color);
            tvSterilizationLife.setBackgroundResource(R.drawable.shape_bg_life_color);
            seekbarManual.setProgressDrawable(getActivity().getResources().getDrawable(R.drawable.bg_ari_seek_bar));
            seekbar.setProgressDrawable(getActivity().getResources().getDrawable(R.drawable.bg_ari_seek_bar));
            seekbarDeodorization.setProgressDrawable(getActivity().getResources().getDrawable(R.drawable.bg_ari_seek_bar));
            seekbarSterilization.setProgressDrawable(getActivity().getResources().getDrawable(R.drawable.bg_ari_seek_bar));
            seekText.setBackgroundResource(R.drawable.ic_ari_drag);
            seekSterilizationText.setBackgroundResource(R.drawable.ic_ari_drag);
            seekDeodorizationText.setBackgroundResource(R.drawable.ic_ari_drag);
            seekManualText.setBackgroundResource(R.drawable.ic_ari_drag);

            seekbarManual.setThumb(getActivity().getResources().getDrawable(R.drawable.air_seekbar_define_style));
            seekbar.setThumb(getActivity().getResources().getDrawable(R.drawable.air_seekbar_define_style));
            seekbarDeodorization.setThumb(getActivity().getResources().getDrawable(R.drawable.air_seekbar_define_style));
            seekbarSterilization.setThumb(getActivity().getResources().getDrawable(R.drawable.air_seekbar_define_style));
            seekbar.setDrag(true);
            seekbarDeodorization.setDrag(true);
            seekbarSterilization.setDrag(true);
            seekbarManual.setDrag(true);

            imageSwitch(switchTimingType, switchTiming);
            imageSwitch(switchLockType, switchLock);
            imageSwitch(switchVolumeType, switchVolume);
            imageSwitch(switchLightingType, switchLighting);
            moduleType();
        }

    }

    /**
     * Applies each module's install state, life and strength to its group of views through
     * judgeInstallation. Module type 4 only has an install label and icon.
     */
    public void moduleType() {

        // With no module list, the three module sliders are disabled and greyed, but the manual
        // slider is left as the caller set it.
        if (moduleWholeList.size() == 0) {
            seekbar.setProgressDrawable(getActivity().getResources().getDrawable(R.drawable.bg_ari_seek_no_bar));
            seekbarDeodorization.setProgressDrawable(getActivity().getResources().getDrawable(R.drawable.bg_ari_seek_no_bar));
            seekbarSterilization.setProgressDrawable(getActivity().getResources().getDrawable(R.drawable.bg_ari_seek_no_bar));
            seekText.setBackgroundResource(R.drawable.ic_ari_drag_no);
            seekSterilizationText.setBackgroundResource(R.drawable.ic_ari_drag_no);
            seekDeodorizationText.setBackgroundResource(R.drawable.ic_ari_drag_no);
            seekManualText.setBackgroundResource(R.drawable.ic_ari_drag_no);

            seekbar.setThumb(getActivity().getResources().getDrawable(R.drawable.air_seekbar_define_no_style));
            seekbarDeodorization.setThumb(getActivity().getResources().getDrawable(R.drawable.air_seekbar_define_no_style));
            seekbarSterilization.setThumb(getActivity().getResources().getDrawable(R.drawable.air_seekbar_define_no_style));
            seekbar.setDrag(false);
            seekbarDeodorization.setDrag(false);
            seekbarSterilization.setDrag(false);
        } else {
            for (int i = 0; i < moduleWholeList.size(); i++) {
                if (moduleWholeList.get(i).getModuleType() == 1) {
                    judgeInstallation(moduleWholeList.get(i).getState(), tvInstall, seekbar, tvAromatherapyLife, moduleWholeList.get(i).getLife(), R.drawable.ic_ari_aromatherapy, R.drawable.ic_ari_aromatherapy_no, ivAromatherapy, moduleWholeList.get(i).getStrength());

                } else if (moduleWholeList.get(i).getModuleType() == 2) {
                    judgeInstallation(moduleWholeList.get(i).getState(), tvDeodorizationInstall, seekbarDeodorization, tvDeodorizationLife, moduleWholeList.get(i).getLife(), R.drawable.ic_ari_deodorization, R.drawable.ic_ari_deodorization_no, ivDeodorization, moduleWholeList.get(i).getStrength());

                } else if (moduleWholeList.get(i).getModuleType() == 3) {
                    judgeInstallation(moduleWholeList.get(i).getState(), tvSterilizationInstall, seekbarSterilization, tvSterilizationLife, moduleWholeList.get(i).getLife(), R.drawable.ic_ari_sterilization, R.drawable.ic_ari_sterilization_no, ivSterilization, moduleWholeList.get(i).getStrength());

                } else if (moduleWholeList.get(i).getModuleType() == 4) {
                    // The all-in-one icon is in colour only when powered on and the module is not
                    // in state 2. Its install label follows the state in both power states.
                    if (shutDown) {
                        if (moduleWholeList.get(i).getState() == 2) {
                            tvSalmightyInstall.setText(getString(R.string.install_no));
                            ImageUtil.loadImage(context, "", R.drawable.ic_ari_almighty_no, R.drawable.ic_ari_almighty_no, ivAlmighty);
                        } else {
                            tvSalmightyInstall.setText(getString(R.string.install_ok));
                            ImageUtil.loadImage(context, "", R.drawable.ic_ari_almighty, R.drawable.ic_ari_almighty, ivAlmighty);
                        }
                    } else {
                        if (moduleWholeList.get(i).getState() == 2) {
                            tvSalmightyInstall.setText(getString(R.string.install_no));
                        } else {
                            tvSalmightyInstall.setText(getString(R.string.install_ok));
                        }
                        ImageUtil.loadImage(context, "", R.drawable.ic_ari_almighty_no, R.drawable.ic_ari_almighty_no, ivAlmighty);
                    }
                }
            }
        }
    }

    /**
     * Renders one module group from its state. States 1 and 5 count as installed, state 2 as not
     * installed, and states 3 and 4 as installed but unusable; any other state leaves the views
     * unchanged.
     */
    public void judgeInstallation(int state, TextView installView, MySeekBar mBar, TextView lifeView, int life, int imageOn, int imageOff, MyImageView mImage, int progress) {
        // Installed and powered on: the slider is enabled and set to the strength. The life label
        // becomes clickable and red at 20 or below; otherwise it uses the normal colours and is
        // not clickable.
        if (state == 1 || state == 5) {
            if (shutDown) {
                installView.setText(getString(R.string.install_ok));
                mBar.setProgressDrawable(getActivity().getResources().getDrawable(R.drawable.bg_ari_seek_bar));
                mBar.setThumb(getActivity().getResources().getDrawable(R.drawable.air_seekbar_define_style));
                if (life <= 20) {
                    lifeView.setClickable(true);
                    lifeView.setBackgroundResource(R.drawable.shape_bg_life_red_color);
                    lifeView.setTextColor(getResources().getColor(R.color.gray_3b3b));
                } else {
                    lifeView.setClickable(false);
                    lifeView.setBackgroundResource(R.drawable.shape_bg_life_color);
                    lifeView.setTextColor(getResources().getColor(R.color.gray_b2ff));
                }
                mBar.setProgress(progress);
                // Life text with only the "%" at 10dp. Life 15 shows the number 15 with "%" small,
                // and because it is 20 or below, the label is red and clickable.
                SpannableString s = new SpannableString("剩余寿命" + life + "%");
                s.setSpan(new AbsoluteSizeSpan(10, true), s.length() - 1, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ImageUtil.loadImage(context, "", imageOn, imageOn, mImage);
                lifeView.setText(s);
                mBar.setDrag(true);
            } else {
                // Installed but powered off: grey styling and no dragging. The strength and life
                // are still written, so the values are visible while greyed.
                installView.setText(getString(R.string.install_ok));
                mBar.setProgressDrawable(getActivity().getResources().getDrawable(R.drawable.bg_ari_seek_no_bar));
                mBar.setThumb(getActivity().getResources().getDrawable(R.drawable.air_seekbar_define_no_style));
                if (life <= 20) {
                    lifeView.setClickable(true);
                    lifeView.setBackgroundResource(R.drawable.shape_bg_life_grey_color);
                    lifeView.setTextColor(getResources().getColor(R.color.gray_99));
                } else {
                    lifeView.setClickable(false);
                    lifeView.setBackgroundResource(R.drawable.shape_bg_life_grey_color);
                    lifeView.setTextColor(getResources().getColor(R.color.gray_99));
                }
                if (ConfigUtil.isOffline == 1) {
                    mBar.setProgress(progress);
                    SpannableString s = new SpannableString("剩余寿命" + life + "%");
                    s.setSpan(new AbsoluteSizeSpan(10, true), s.length() - 1, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    lifeView.setText(s);
                } else {
                    mBar.setProgress(progress);
                    SpannableString s = new SpannableString("剩余寿命" + life + "%");
                    s.setSpan(new AbsoluteSizeSpan(10, true), s.length() - 1, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    lifeView.setText(s);

                }
                ImageUtil.loadImage(context, "", imageOff, imageOff, mImage);
                mBar.setDrag(false);
            }
        }
        // Not installed: install_no text, slider at 0 and not draggable, "--" life. The label
        // stays clickable, so the not-installed dialog can open from it.
        if (state == 2) {
            installView.setText(getString(R.string.install_no));
            mBar.setProgressDrawable(getActivity().getResources().getDrawable(R.drawable.bg_ari_seek_no_bar));
            mBar.setThumb(getActivity().getResources().getDrawable(R.drawable.air_seekbar_define_no_style));
            lifeView.setTextColor(getResources().getColor(R.color.gray_99));
            lifeView.setBackgroundResource(R.drawable.shape_bg_life_grey_color);
            ImageUtil.loadImage(context, "", imageOff, imageOff, mImage);
            SpannableString s = new SpannableString("剩余寿命--%");
            s.setSpan(new AbsoluteSizeSpan(10, true), s.length() - 1, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            lifeView.setText(s);
            mBar.setProgress(0);
            mBar.setDrag(false);
            lifeView.setClickable(true);
        } else if (state == 3) {
            installView.setText(getString(R.string.install_ok));
            mBar.setProgressDrawable(getActivity().getResources().getDrawable(R.drawable.bg_ari_seek_no_bar));
            mBar.setThumb(getActivity().getResources().getDrawable(R.drawable.air_seekbar_define_no_style));
            lifeView.setTextColor(getResources().getColor(R.color.gray_99));
            lifeView.setBackgroundResource(R.drawable.shape_bg_life_grey_color);
            ImageUtil.loadImage(context, "", imageOff, imageOff, mImage);
            SpannableString s = new SpannableString("剩余寿命--%");
            s.setSpan(new AbsoluteSizeSpan(10, true), s.length() - 1, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            lifeView.setText(s);
            mBar.setProgress(0);
            mBar.setDrag(false);
            lifeView.setClickable(true);
        } else if (state == 4) {
            installView.setText(getString(R.string.install_ok));
            mBar.setProgressDrawable(getActivity().getResources().getDrawable(R.drawable.bg_ari_seek_no_bar));
            mBar.setThumb(getActivity().getResources().getDrawable(R.drawable.air_seekbar_define_no_style));
            lifeView.setTextColor(getResources().getColor(R.color.gray_99));
            lifeView.setBackgroundResource(R.drawable.shape_bg_life_grey_color);
            ImageUtil.loadImage(context, "", imageOff, imageOff, mImage);
            SpannableString s = new SpannableString("剩余寿命--%");
            s.setSpan(new AbsoluteSizeSpan(10, true), s.length() - 1, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            lifeView.setText(s);
            mBar.setProgress(0);
            mBar.setDrag(false);
            lifeView.setClickable(true);
        }
    }

    /**
     * Highlights one of the four mode buttons from the mode string. Only "manual" shows the manual
     * slider panel; every other match hides it.
     */
    public void windTypeMode(String windType1) {
        if (windType1.equals("mind")) {
            mTvIntelligent.setTextColor(getResources().getColor(R.color.btn_blue));
            ImageUtil.loadImage(context, "", R.drawable.ic_ari_intelligent_ok, R.drawable.ic_ari_intelligent_ok, mIvIntelligent);
            mTvSleep.setTextColor(getResources().getColor(R.color.gray_66));
            ImageUtil.loadImage(context, "", R.drawable.ic_ari_sleep_no, R.drawable.ic_ari_sleep_no, mIvsleep);
            mTvPowerful.setTextColor(getResources().getColor(R.color.gray_66));
            ImageUtil.loadImage(context, "", R.drawable.ic_ari_powerful_no, R.drawable.ic_ari_powerful_no, mIvPowerful);
            mTvManual.setTextColor(getResources().getColor(R.color.gray_66));
            ImageUtil.loadImage(context, "", R.drawable.ic_ari_manual_no, R.drawable.ic_ari_manual_no, mIvManual);
            mClyManual.setVisibility(View.GONE);
        } else if (windType1.equals("sleep")) {
            mTvSleep.setTextColor(getResources().getColor(R.color.btn_blue));
            ImageUtil.loadImage(context, "", R.drawable.ic_ari_sleep_ok, R.drawable.ic_ari_sleep_ok, mIvsleep);
            mTvIntelligent.setTextColor(getResources().getColor(R.color.gray_66));
            ImageUtil.loadImage(context, "", R.drawable.ic_ari_intelligent_no, R.drawable.ic_ari_intelligent_no, mIvIntelligent);
            mTvPowerful.setTextColor(getResources().getColor(R.color.gray_66));
            ImageUtil.loadImage(context, "", R.drawable.ic_ari_powerful_no, R.drawable.ic_ari_powerful_no, mIvPowerful);
            mTvManual.setTextColor(getResources().getColor(R.color.gray_66));
            ImageUtil.loadImage(context, "", R.drawable.ic_ari_manual_no, R.drawable.ic_ari_manual_no, mIvManual);
            mClyManual.setVisibility(View.GONE);
        } else if (windType1.equals("powerful")) {
            mTvSleep.setTextColor(getResources().getColor(R.color.gray_66));
            ImageUtil.loadImage(context, "", R.drawable.ic_ari_sleep_no, R.drawable.ic_ari_sleep_no, mIvsleep);
            mTvIntelligent.setTextColor(getResources().getColor(R.color.gray_66));
            ImageUtil.loadImage(context, "", R.drawable.ic_ari_intelligent_no, R.drawable.ic_ari_intelligent_no, mIvIntelligent);
            mTvPowerful.setTextColor(getResources().getColor(R.color.btn_blue));
            ImageUtil.loadImage(context, "", R.drawable.ic_ari_powerful_ok, R.drawable.ic_ari_powerful_ok, mIvPowerful);
            mTvManual.setTextColor(getResources().getColor(R.color.gray_66));
            ImageUtil.loadImage(context, "", R.drawable.ic_ari_manual_no, R.drawable.ic_ari_manual_no, mIvManual);
            mClyManual.setVisibility(View.GONE);
        } else if (windType1.equals("manual")) {
            mTvSleep.setTextColor(getResources().getColor(R.color.gray_66));
            ImageUtil.loadImage(context, "", R.drawable.ic_ari_sleep_no, R.drawable.ic_ari_sleep_no, mIvsleep);
            mTvIntelligent.setTextColor(getResources().getColor(R.color.gray_66));
            ImageUtil.loadImage(context, "", R.drawable.ic_ari_intelligent_no, R.drawable.ic_ari_intelligent_no, mIvIntelligent);
            mTvPowerful.setTextColor(getResources().getColor(R.color.gray_66));
            ImageUtil.loadImage(context, "", R.drawable.ic_ari_powerful_no, R.drawable.ic_ari_powerful_no, mIvPowerful);
            mTvManual.setTextColor(getResources().getColor(R.color.btn_blue));
            ImageUtil.loadImage(context, "", R.drawable.ic_ari_manual_ok, R.drawable.ic_ari_manual_ok, mIvManual);
            // Example: windValue 4 ends with progress 3. The manual label shows 4, and 3 becomes
            // the restore value for a failed code 4 command.
            seekbarManual.setProgress(seekbarManualNumber);
            // SeekBar clamps progress to its range, so reading progress back stores the clamped
            // windValue minus one as the manual fallback.
            seekbarManual.setProgress(windValue - 1);
            seekbarManualNumber = seekbarManual.getProgress();
            mClyManual.setVisibility(View.VISIBLE);
        }
    }

    private void showSelectBirth() {
        // Today's date as yyyy-MM-dd is passed to the picker along with dialog type 4. Only a
        // callback carrying type 4 sends anything.
        String dataStr = DateUtils.getFormatTimeFromTimestamp(System.currentTimeMillis(), "yyyy-MM-dd");
        // 选择定时时间
        DialogUtil.selectHourMinuteDialog(getActivity(), dataStr, 4, new OnInputDialogClickListener() {
            @Override
            public void onCustomerListener(String birthday, int type) {
                if (type == 4) {
                    // Sends code 5 with the picked text and 0, then toasts that text. windType
                    // flips the timing field when the result is 200.
                    getP().switchType(ConfigUtil.CURRENT_DEVICE_ID, 5, "FUN_SWITCHS1", birthday, 0);
                    showTs(birthday + "");
                }
            }
        });
    }

    /**
     * Public way to close the dialog opened by showDialog for the mode commands; it calls the base
     * class's dissDialog.
     */
    public void stopDialog() {
        dissDialog();
    }

    @Override
    public void onAddPicClick(int type, String value, int typeIndex) {
        // A tap on a life indicator opens a dialog only for a module in state 5 whose life is 20
        // or below. The module type picks tags 1 to 4 in the whole list and tags 1 to 3 in the
        // installed list.
        if (typeIndex == 1) {
            // A tvWhole text other than btn_ari_all means the adapter is showing moduleWholeList,
            // so type is a position in that list; otherwise it indexes moduleList.
            if (!tvWhole.getText().toString().equals(getString(R.string.btn_ari_all))) {
                if (moduleWholeList.get(type).getModuleType() == 1) {
                    if (moduleWholeList.get(type).getState() == 5 && moduleWholeList.get(type).getLife() <= 20) {
                        popup(1);
                    }
                } else if (moduleWholeList.get(type).getModuleType() == 2) {
                    if (moduleWholeList.get(type).getState() == 5 && moduleWholeList.get(type).getLife() <= 20) {
                        popup(2);
                    }
                } else if (moduleWholeList.get(type).getModuleType() == 3) {
                    if (moduleWholeList.get(type).getState() == 5 && moduleWholeList.get(type).getLife() <= 20) {
                        popup(3);
                    }
                } else if (moduleWholeList.get(type).getModuleType() == 4) {
                    if (moduleWholeList.get(type).getState() == 5 && moduleWholeList.get(type).getLife() <= 20) {
                        popup(4);
                    }
                }
            } else {
                if (moduleList.get(type).getModuleType() == 1) {
                    if (moduleList.get(type).getState() == 5 && moduleList.get(type).getLife() <= 20) {
                        popup(1);
                    }
                } else if (moduleList.get(type).getModuleType() == 2) {
                    if (moduleList.get(type).getState() == 5 && moduleList.get(type).getLife() <= 20) {
                        popup(2);
                    }
                } else if (moduleList.get(type).getModuleType() == 3) {
                    if (moduleList.get(type).getState() == 5 && moduleList.get(type).getLife() <= 20) {
                        popup(3);
                    }
                }
            }
        } else if (typeIndex == 2) {
            // A row tap that redraws the list with the tapped position as the adapter's selected
            // type. It then opens the not-installed dialog (tags 5 to 8) for a state 2 module, or
            // scrolls to that module's section.
            modularType = type;
            if (!tvWhole.getText().toString().equals(getString(R.string.btn_ari_all))) {
                mCAPS400ModuleAdapter.clear();
                mCAPS400ModuleAdapter.addAll(moduleWholeList);
                mCAPS400ModuleAdapter.setType(modularType);
                rcyAriModule.refreshComplete(moduleWholeList.size());
                mLRecyclerViewAdapter1.notifyDataSetChanged();
                if (moduleWholeList.get(type).getModuleType() == 1) {
                    if (moduleWholeList.get(type).getState() == 2) {
                        popup(5);
                    } else {
                        // Scrolls the detail view so the module's section top reaches the top of
                        // the scroll area; getTop is read from the current layout.
                        nslDetailed.scrollTo(0, mAromatherapy.getTop());
                    }
                } else if (moduleWholeList.get(type).getModuleType() == 2) {
                    if (moduleWholeList.get(type).getState() == 2) {
                        popup(6);
                    } else {
                        nslDetailed.scrollTo(0, clyDeodorization.getTop());
                    }
                } else if (moduleWholeList.get(type).getModuleType() == 3) {
                    if (moduleWholeList.get(type).getState() == 2) {
                        popup(7);
                    } else {
                        nslDetailed.scrollTo(0, clySterilization.getTop());
                    }
                } else if (moduleWholeList.get(type).getModuleType() == 4) {
                    if (moduleWholeList.get(type).getState() == 2) {
                        popup(8);
                    } else {
                        nslDetailed.scrollTo(0, cltAlmighty.getTop());
                    }
                }
            } else {
                mCAPS400ModuleAdapter.clear();
                mCAPS400ModuleAdapter.addAll(moduleList);
                mCAPS400ModuleAdapter.setType(modularType);
                rcyAriModule.refreshComplete(moduleList.size());
                mLRecyclerViewAdapter1.notifyDataSetChanged();
                if (moduleList.get(type).getModuleType() == 1) {
                    if (moduleList.get(type).getState() == 2) {
                        popup(5);
                    } else {
                        nslDetailed.scrollTo(0, mAromatherapy.getTop());
                    }
                } else if (moduleList.get(type).getModuleType() == 2) {
                    if (moduleList.get(type).getState() == 2) {
                        popup(6);
                    } else {
                        nslDetailed.scrollTo(0, clyDeodorization.getTop());
                    }
                } else if (moduleList.get(type).getModuleType() == 3) {
                    if (moduleList.get(type).getState() == 2) {
                        popup(7);
                    } else {
                        nslDetailed.scrollTo(0, clySterilization.getTop());
                    }
                } else if (moduleList.get(type).getModuleType() == 4) {
                    if (moduleList.get(type).getState() == 2) {
                        popup(8);
                    } else {
                        nslDetailed.scrollTo(0, cltAlmighty.getTop());
                    }
                }
            }
        } else if (typeIndex == 3) {
            // Same choice of dialog or scroll as typeIndex 2, but the list is not redrawn and the
            // adapter's selected type is left alone.
            modularType = type;
            if (!tvWhole.getText().toString().equals(getString(R.string.btn_ari_all))) {

                if (moduleWholeList.get(type).getModuleType() == 1) {
                    if (moduleWholeList.get(type).getState() == 2) {
                        popup(5);
                    } else {
                        nslDetailed.scrollTo(0, mAromatherapy.getTop());
                    }
                } else if (moduleWholeList.get(type).getModuleType() == 2) {
                    if (moduleWholeList.get(type).getState() == 2) {
                        popup(6);
                    } else {
                        nslDetailed.scrollTo(0, clyDeodorization.getTop());
                    }
                } else if (moduleWholeList.get(type).getModuleType() == 3) {
                    if (moduleWholeList.get(type).getState() == 2) {
                        popup(7);
                    } else {
                        nslDetailed.scrollTo(0, clySterilization.getTop());
                    }
                } else if (moduleWholeList.get(type).getModuleType() == 4) {
                    if (moduleWholeList.get(type).getState() == 2) {
                        popup(8);
                    } else {
                        nslDetailed.scrollTo(0, cltAlmighty.getTop());
                    }
                }
            } else {
                if (moduleList.get(type).getModuleType() == 1) {
                    if (moduleList.get(type).getState() == 2) {
                        popup(5);
                    } else {
                        nslDetailed.scrollTo(0, mAromatherapy.getTop());
                    }
                } else if (moduleList.get(type).getModuleType() == 2) {
                    if (moduleList.get(type).getState() == 2) {
                        popup(6);
                    } else {
                        nslDetailed.scrollTo(0, clyDeodorization.getTop());
                    }
                } else if (moduleList.get(type).getModuleType() == 3) {
                    if (moduleList.get(type).getState() == 2) {
                        popup(7);
                    } else {
                        nslDetailed.scrollTo(0, clySterilization.getTop());
                    }
                } else if (moduleList.get(type).getModuleType() == 4) {
                    if (moduleList.get(type).getState() == 2) {
                        popup(8);
                    } else {
                        nslDetailed.scrollTo(0, cltAlmighty.getTop());
                    }
                }
            }
        }
    }

    /**
     * Opens one purchase dialog per tag. Tags 1 to 4 and 5 to 8 map to GOOD1_ID to GOOD4_ID, and
     * tag 9 maps to GOOD5_ID. A blank id only toasts the unavailable message.
     */
    public void popup(int tag) {
        if (tipsDialog != null && tipsDialog.isShowing()) {
            return;
        }
        tipsDialog = DialogUtil.airDialog(getContext(), tag, new View.OnClickListener() {
            @Override   //自定义点击事件
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_commit:
                        // The commit button and the content text run the same logic. Each sets
                        // CAPS400_GOODS_ID, mainCurrPosition 2 and goodsUrlType 1 before launching
                        // MainActivity.
                        if (tag == 1 || tag == 5) {
                            if (StringUtil.isBlank(ConfigUtil.GOOD1_ID)) {
                                showTs(getString(R.string.en_home_device_show));
                            } else {
                                ConfigUtil.CAPS400_GOODS_ID = ConfigUtil.GOOD1_ID;
                                SenHomeApplication.getSenHomeApplication().mainCurrPosition = 2;
                                ConfigUtil.goodsUrlType = 1;
                                MainActivity.launch(getActivity());
                            }
                        } else if (tag == 2 || tag == 6) {
                            if (StringUtil.isBlank(ConfigUtil.GOOD2_ID)) {
                                showTs(getString(R.string.en_home_device_show));
                            } else {
                                ConfigUtil.CAPS400_GOODS_ID = ConfigUtil.GOOD2_ID;
                                SenHomeApplication.getSenHomeApplication().mainCurrPosition = 2;
                                ConfigUtil.goodsUrlType = 1;
                                MainActivity.launch(getActivity());
                            }
                        } else if (tag == 3 || tag == 7) {
                            if (StringUtil.isBlank(ConfigUtil.GOOD3_ID)) {
                                showTs(getString(R.string.en_home_device_show));
                            } else {
                                ConfigUtil.CAPS400_GOODS_ID = ConfigUtil.GOOD3_ID;
                                SenHomeApplication.getSenHomeApplication().mainCurrPosition = 2;
                                ConfigUtil.goodsUrlType = 1;
                                MainActivity.launch(getActivity());
                            }
                        } else if (tag == 4 || tag == 8) {
                            if (StringUtil.isBlank(ConfigUtil.GOOD4_ID)) {
                                showTs(getString(R.string.en_home_device_show));
                            } else {
                                ConfigUtil.CAPS400_GOODS_ID = ConfigUtil.GOOD4_ID;
                                SenHomeApplication.getSenHomeApplication().mainCurrPosition = 2;
                                ConfigUtil.goodsUrlType = 1;
                                MainActivity.launch(getActivity());
                            }
                        } else if (tag == 9) {
                            if (StringUtil.isBlank(ConfigUtil.GOOD5_ID)) {
                                showTs(getString(R.string.en_home_device_show));
                            } else {
                                ConfigUtil.CAPS400_GOODS_ID = ConfigUtil.GOOD5_ID;
                                SenHomeApplication.getSenHomeApplication().mainCurrPosition = 2;
                                ConfigUtil.goodsUrlType = 1;
                                MainActivity.launch(getActivity());
                            }
                        }
                        // The dialog is dismissed after either path, including the toast-only path
                        // for a blank goods id.
                        tipsDialog.dismiss();
                        break;
                    case R.id.tv_content:
                        if (tag == 1 || tag == 5) {
                            if (StringUtil.isBlank(ConfigUtil.GOOD1_ID)) {
                                showTs(getString(R.string.en_home_device_show));
                            } else {
                                ConfigUtil.CAPS400_GOODS_ID = ConfigUtil.GOOD1_ID;
                                SenHomeApplication.getSenHomeApplication().mainCurrPosition = 2;
                                ConfigUtil.goodsUrlType = 1;
                                MainActivity.launch(getActivity());
                            }
                        } else if (tag == 2 || tag == 6) {
                            if (StringUtil.isBlank(ConfigUtil.GOOD2_ID)) {
                                showTs(getString(R.string.en_home_device_show));
                            } else {
                                ConfigUtil.CAPS400_GOODS_ID = ConfigUtil.GOOD2_ID;
                                SenHomeApplication.getSenHomeApplication().mainCurrPosition = 2;
                                ConfigUtil.goodsUrlType = 1;
                                MainActivity.launch(getActivity());
                            }
                        } else if (tag == 3 || tag == 7) {
                            if (StringUtil.isBlank(ConfigUtil.GOOD3_ID)) {
                                showTs(getString(R.string.en_home_device_show));
                            } else {
                                ConfigUtil.CAPS400_GOODS_ID = ConfigUtil.GOOD3_ID;
                                SenHomeApplication.getSenHomeApplication().mainCurrPosition = 2;
                                ConfigUtil.goodsUrlType = 1;
                                MainActivity.launch(getActivity());
                            }
                        } else if (tag == 4 || tag == 8) {
                            if (StringUtil.isBlank(ConfigUtil.GOOD4_ID)) {
                                showTs(getString(R.string.en_home_device_show));
                            } else {
                                ConfigUtil.CAPS400_GOODS_ID = ConfigUtil.GOOD4_ID;
                                SenHomeApplication.getSenHomeApplication().mainCurrPosition = 2;
                                ConfigUtil.goodsUrlType = 1;
                                MainActivity.launch(getActivity());
                            }
                        } else if (tag == 9) {
                            if (StringUtil.isBlank(ConfigUtil.GOOD5_ID)) {
                                showTs(getString(R.string.en_home_device_show));
                            } else {
                                ConfigUtil.CAPS400_GOODS_ID = ConfigUtil.GOOD5_ID;
                                SenHomeApplication.getSenHomeApplication().mainCurrPosition = 2;
                                ConfigUtil.goodsUrlType = 1;
                                MainActivity.launch(getActivity());

                            }
                        }
                        tipsDialog.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * Copies recognised settings keys into ConfigUtil and ignores any other key. A later entry
     * with the same key overwrites an earlier one.
     */
    public void getSettingSuccess(CAPS400SettingBean caps400SettingBean) {

        for (int i = 0; i < caps400SettingBean.getData().size(); i++) {
            if (caps400SettingBean.getData().get(i).getConfigKey().equals("UPGRADE_LAST_VERSION")) {
                ConfigUtil.newVersion = caps400SettingBean.getData().get(i).getConfigValue();
            } else if (caps400SettingBean.getData().get(i).getConfigKey().equals("GOOD4_ID")) {
                ConfigUtil.GOOD4_ID = caps400SettingBean.getData().get(i).getConfigValue();
            } else if (caps400SettingBean.getData().get(i).getConfigKey().equals("GOOD3_ID")) {
                ConfigUtil.GOOD3_ID = caps400SettingBean.getData().get(i).getConfigValue();
            } else if (caps400SettingBean.getData().get(i).getConfigKey().equals("GOOD2_ID")) {
                ConfigUtil.GOOD2_ID = caps400SettingBean.getData().get(i).getConfigValue();
            } else if (caps400SettingBean.getData().get(i).getConfigKey().equals("GOOD1_ID")) {
                ConfigUtil.GOOD1_ID = caps400SettingBean.getData().get(i).getConfigValue();
            } else if (caps400SettingBean.getData().get(i).getConfigKey().equals("GOOD0_ID")) {
                // The GOOD0_ID key fills GOOD5_ID, which popup uses for tag 9, the filter element
                // dialog.
                ConfigUtil.GOOD5_ID = caps400SettingBean.getData().get(i).getConfigValue();
            } else if (caps400SettingBean.getData().get(i).getConfigKey().equals("CMD_OVERTIME_UPGRADE")) {
                // Integer.parseInt throws NumberFormatException for a non-numeric value, which
                // stops the loop before any later keys are read.
                ConfigUtil.CMD_OVERTIME_UPGRADE = Integer.parseInt(caps400SettingBean.getData().get(i).getConfigValue());
            } else if (caps400SettingBean.getData().get(i).getConfigKey().equals("CMD_OVERTIME_COMMON")) {
                // This value in seconds sets the window used by every command timeout and by the
                // push window checks; for example, 10 gives a 10000 ms window.
                ConfigUtil.CMD_OVERTIME_COMMON = Integer.parseInt(caps400SettingBean.getData().get(i).getConfigValue());
            }

        }

    }


}
