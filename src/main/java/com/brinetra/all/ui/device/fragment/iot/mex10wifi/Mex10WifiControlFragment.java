/*
 * Runs the control screen for a Wi-Fi air monitor. A five-page pager shows the composite index,
 * formaldehyde, TVOC, PM2.5 and temperature/humidity, and a radio group is kept in step with it;
 * the detail view below follows the selected page. Commands are built as JSON by readData,
 * writeMexSetData and writeMexScienceLightData and sent through the presenter. Replies arrive as
 * MessageContentEvent strings on the bus, are split into type, function and code or payload, and
 * are routed by pushCode1Or0 and pushCode101. initData must run first: it creates the formatters,
 * Gson, animators and pages, loads cached device, light and alarm args, and starts a two-minute
 * poll. The cached args are written back on pause, and onDestoryLazy stops the timer, pending
 * handler messages, Realm and bus subscriptions.
 */
package com.brinetra.all.ui.device.fragment.iot.mex10wifi;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.base.BaseFragment;
import com.brinetra.all.bus.AirParameterDetailEvent;
import com.brinetra.all.bus.AlarmDataChangeEvent;
import com.brinetra.all.bus.MessageContentEvent;
import com.brinetra.all.model.CustomerPhoneResult;
import com.brinetra.all.model.DeviceBean;
import com.brinetra.all.present.device.fragment.iot.mex10wifi.Mex10WifiControlP;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.adapter.AirParameterAdapter;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.AlarmData;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.BaseData;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.DeviceArgsData;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.LightData;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.MexSetData;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.MexWifiDeviceArgs;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.RealValueData;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.SingleParameterDetailResult;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.TempHumDetailResult;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.view.AirParameterDetailView;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.view.CompositeRealValueView;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.view.CompositeTemHumRealValueView;
import com.brinetra.all.util.AnimationUtil;
import com.brinetra.all.util.CalendarUtil;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.Constants;
import com.brinetra.all.util.LogDebugUtil;
import com.brinetra.all.util.MailPoint;
import com.brinetra.all.util.NetUtil;
import com.brinetra.all.util.NumberUtils;
import com.brinetra.all.util.StringUtil;
import com.brinetra.all.widget.AutoSettingViewPager;
import com.brinetra.all.widget.LightSettingView;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @ Class Mex10WifiControlFragment
 * @ Details MexWifi 相关操作控制
 */
public class Mex10WifiControlFragment extends BaseFragment<Mex10WifiControlP> implements CompositeRealValueView.OnSwitchCompositeCardListener {

    private static final String TAG = Mex10WifiControlFragment.class.getSimpleName();

    /**
     * Page indices inside mAirParameter. The order of lists.add in initViewPagerView must match
     * them, because the radio listener and onPageSelected translate between pages and buttons
     * through these values.
     */
    public static final int ITEM_CH2O = 1;
    public static final int ITEM_TVOC = 2;
    public static final int ITEM_PM25 = 3;
    private static final int ITEM_TEMP_HUM = 4;
    private static final int ITEM_COMPOSITE = 0;

    @BindView(R.id.vp_air_parameter)
    AutoSettingViewPager mAirParameter;
    @BindView(R.id.air_parameter_detail)
    AirParameterDetailView mAirParameterDetailView;

    @BindView(R.id.homepage_parent)
    ConstraintLayout mHomepageParent;
    @BindView(R.id.select_air_parameter)
    RadioGroup mSelectAirParameter;

    @BindView(R.id.iv_sound_switch)
    ImageView mSoundSwitch;
    @BindView(R.id.img_refresh)
    ImageView imgRefresh;
    private Animation refreshRotate;


    @BindView(R.id.tv_monitor)
    TextView mMonitorTime;

    @BindView(R.id.lightSetting)
    LightSettingView lightSetting;

    @BindView(R.id.composite_standard_card)
    View mCompositeStandardCard;
    @BindView(R.id.switch_composite_card)
    View mSwitchCompositeCard;
    @BindView(R.id.rb_composite)
    RadioButton mRbComposite;
    @BindView(R.id.rb_ch2o)
    RadioButton mRbCh2o;
    @BindView(R.id.rb_tvoc)
    RadioButton mRbTvoc;
    @BindView(R.id.rb_pm25)
    RadioButton mRbPm25;
    @BindView(R.id.rb_temp_hum)
    RadioButton mRbTempHum;
    private CompositeRealValueView mCompositeRealValueView;
    private CompositeRealValueView mCompositeCh2oRealValueView;
    private CompositeRealValueView mCompositePm25RealValueView;
    private View mCompositePm25RealValueViewNoData;
    private CompositeRealValueView mCompositeTvocRealValueView;
    private CompositeTemHumRealValueView mCompositeTempHumRealValueView;
    private AnimatorSet mCardOutSet;
    private AnimatorSet mCardInSet;

    private int mCurrentPosition = 0;// 默认是综合指数页

    private Timer mGetRealValueTimer;
    private TimerTask mGetRealValueTask;
    /**
     * Computed once when the fragment is constructed from the application-wide type flag (1 gives
     * "MEX20P", anything else "MEX20"). It is passed as the device label for the TVOC, PM2.5 and
     * temperature/humidity page events.
     */
    String deviceModelName = SenHomeApplication.getSenHomeApplication().deviceMax20IfMax20pType == 1 ? "MEX20P" : "MEX20";

    /**
     * Buzzer state, 1 for on and 0 for off, toggled with (x + 1) % 2. It is static, so every
     * instance of this fragment reads and writes the same value.
     */
    public static int mWarning;
    /**
     * Milliseconds since the epoch; setMonitorTime subtracts it from the current time to get the
     * continuous monitoring duration.
     */
    private long mLastOnlineTimestamp;
    /**
     * True while the standard card is flipped in front of the pager. switchCompositeCardAnimator
     * uses it to choose the flip direction and to lock or unlock page changes.
     */
    private boolean mIsShowCompositeRealValueCard;
    /**
     * Once deviceOffline sets this, setMonitorTime shows the dashed text instead of a duration.
     */
    private boolean isOffLine;
    private int mStartY;
    private int mMoveY;

    /**
     * Handler message codes. MSG_SET_ALARM is posted two seconds after a buzzer write to close the
     * progress dialog; MSG_REFRESH_ANIM is posted two seconds after the refresh button is tapped.
     */
    private static final int MSG_SET_ALARM = 100;
    private static final int MSG_REFRESH_ANIM = 101;
    private TempHumDetailResult.DataBean tempHumValue;
    private long startClicktime;
    /**
     * 120,000 ms between scheduled real-value reads.
     */
    private static final int READ_REAL_VALUE_INTERVALS = 1000 * 60 * 2; // 2 minutes

    private Gson mGson;
    // composite format
    private DecimalFormat mFormat;

    // single parameter & temp hum format
    private DecimalFormat mSingleFormat;

    /**
     * Last known alarm thresholds, device args and light args. They start as empty beans in
     * initViewDataByDB, are replaced by the setters and bus events, and are saved together by
     * saveMexWifiDeviceArgs.
     */
    private AlarmData.ValueBean mAlarmArgs;
    private DeviceArgsData.ValueBean mDeviceArgs;
    private LightData.ValueBean mLightArgs;

    /**
     * Container persisted through the presenter; it bundles the three cached arg groups above.
     */
    private MexWifiDeviceArgs mMexWifiDeviceArgs;

    private Disposable mAirParameterDetailDisposable;
    private Disposable mMessageContentDisposable;

    private Disposable mAlarmDataChangeDisposable;

    /**
     * Whatever the message, after its own action the handler also requests fresh real values. A
     * buzzer write therefore ends with the dialog closed and a re-read, and a refresh tap reloads
     * base info and then re-reads. The no-argument Handler binds to the looper of the thread that
     * creates the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_SET_ALARM) {
                dissDialog();
            } else if (msg.what == MSG_REFRESH_ANIM) {
                getMexBaseInfo();
            }
            // 获取状态信息
            readData(BaseData.TYPE_READ_REAL_VALUE, BaseData.FUNCTION_READ_REAL_VALUE);
        }
    };
    /**
     * Mirrors onHiddenChanged. pushCode1Or0 only flips the local buzzer state on a write
     * acknowledgement while this is true.
     */
    private boolean mIsHidden;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mex_wifi_control;
    }

    @Override
    public Mex10WifiControlP newP() {
        return new Mex10WifiControlP();
    }

    /**
     * Order matters here. mGson and the formatters must exist before any readData call or bus
     * event. initRealm runs before the presenter reads in initViewDataByDB, and the pages must be
     * inflated before refreshAirParameter touches them.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // Treated as preheating until refreshCompositeDetailView receives a non-negative TVOC
        // value.
        Constants.StaticValue.isTvocPreHeating = true;
        mCurrentPosition = ITEM_COMPOSITE;
        mGson = new Gson();

        mFormat = new DecimalFormat("0.00");

        mSingleFormat = new DecimalFormat("0.0");

        setAnimator();
        setCameraDistance();

        getP().initRealm();

        setSelectAirParameterCheckChangedListener();
        initSlideSettings();
        initViewPagerView();
        setViewPagerPageChangedListener();

        initViewDataByDB();

        registerEventBus();

        mGetRealValueTimer = new Timer();
        // The task runs on the Timer's background thread, so these periodic readData calls do not
        // come from the main thread.
        mGetRealValueTask = new TimerTask() {
            @Override
            public void run() {
                readData(BaseData.TYPE_READ_REAL_VALUE, BaseData.FUNCTION_READ_REAL_VALUE);
            }
        };
        // Shows cached online time immediately, then asks for fresh base info.
        getMexBaseInfo();

        // A delay of 0 makes the first read happen at once; after that it repeats every
        // READ_REAL_VALUE_INTERVALS.
        mGetRealValueTimer.schedule(mGetRealValueTask, 0, READ_REAL_VALUE_INTERVALS);

        // One-off reads of light, device and alarm args. Their replies carry data payloads and are
        // routed by pushCode101 to the presenter's parsers.
        readData(BaseData.TYPE_READ_WRITE_DEVICE_ARGS, BaseData.FUNCTION_READ_LIGHT_ARGS);
        readData(BaseData.TYPE_READ_WRITE_DEVICE_ARGS, BaseData.FUNCTION_READ_DEVICE_ARGS);
        readData(BaseData.TYPE_READ_WRITE_DEVICE_ARGS, BaseData.FUNCTION_READ_ALARM_ARGS);

        // 这里获取阈值信息
        getP().getSettings();

    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Takes the buzzer state from the management fragment's static field each time this page
        // resumes, overriding any local value.
        setWarningValue(Mex10WifiManageFragment.mAlarmPromptSwitchStatus);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mIsHidden = hidden;
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        // Persists the cached args whenever the page pauses, so the next initViewDataByDB starts
        // from them.
        saveMexWifiDeviceArgs();
    }

    @Override
    protected void onDestoryLazy() {
        // Cancels the task and then the timer, and nulls both so a repeated destroy skips them.
        if (mGetRealValueTask != null) {
            mGetRealValueTask.cancel();
            mGetRealValueTask = null;
        }

        if (mGetRealValueTimer != null) {
            mGetRealValueTimer.cancel();
            mGetRealValueTimer = null;
        }

        // Drops pending delayed messages, so no dialog dismissal or real-value read fires after
        // destruction.
        mHandler.removeCallbacksAndMessages(null);

        getP().closeRealm();

        // Disposes all three bus subscriptions created in registerEventBus.
        unSubscribeRxBus(mAirParameterDetailDisposable);
        unSubscribeRxBus(mMessageContentDisposable);
        unSubscribeRxBus(mAlarmDataChangeDisposable);

        super.onDestoryLazy();
    }

    @OnClick({R.id.img_refresh, R.id.iv_sound_switch, R.id.slide_up, R.id.switch_composite_card})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_refresh:
                // Starts the spinning icon and schedules MSG_REFRESH_ANIM two seconds later.
                // Stopping the spin is done through stopAnim, which is not called within this
                // class.
                loadAnim(true, imgRefresh, refreshRotate);
                mHandler.sendEmptyMessageDelayed(MSG_REFRESH_ANIM, 2000);
                break;
            case R.id.iv_sound_switch:
                clickSoundSwitch();
                break;
            case R.id.slide_up:
                lightSetting.showSlideView();
                break;
            case R.id.switch_composite_card:
                // The switch view is only made visible on the composite page, so this check keeps
                // the flip to that page.
                if (mSwitchCompositeCard.getVisibility() == View.VISIBLE) {
                    LogDebugUtil.d(TAG, "on switch composite card");
                    switchCompositeCardAnimator();
                }
                break;
        }
    }

    @Override
    public void onSwitchCompositeCard() {
        switchCompositeCardAnimator();
    }

    /**
     * The same two animator sets are retargeted on every call, so one pair drives the flip in both
     * directions. While the standard card is in front, pager swipes, detail swipes and radio
     * buttons are disabled, so the page cannot change behind it.
     */
    private void switchCompositeCardAnimator() {
        if (!mIsShowCompositeRealValueCard) {
            mCardOutSet.setTarget(mAirParameter);
            mCardInSet.setTarget(mCompositeStandardCard);
            mCardOutSet.start();
            mCardInSet.start();
            mIsShowCompositeRealValueCard = true;

            setOperationEnabled(false);
        } else {
            mCardOutSet.setTarget(mCompositeStandardCard);
            mCardInSet.setTarget(mAirParameter);
            mCardOutSet.start();
            mCardInSet.start();
            mIsShowCompositeRealValueCard = false;

            setOperationEnabled(true);
        }
    }

    private void initSlideSettings() {
        // The light panel slides up over the parent layout and the detail view.
        lightSetting.initSlideUpWithAlphaView(mHomepageParent, mAirParameterDetailView);

        // light
        lightSetting.setOnControlChangedListener(new LightSettingView.OnControlChangedListener() {
            @Override
            public void onControlChanged(LightData.ValueBean value) {
                // Each change in the light panel is written straight away as bright and saturation
                // values, without the progress dialog that writeMexSetData shows.
                writeMexScienceLightData(BaseData.TYPE_READ_WRITE_DEVICE_ARGS, BaseData.FUNCTION_WRITE_LIGHT_SCIENCE, value.getBright(), value.getSaturation());
            }
        });
    }

    /**
     * 设置动画
     */
    private void setAnimator() {
        // Both animator sets are inflated once and reused by switchCompositeCardAnimator; the
        // casts rely on the card_out and card_in resources being animator sets.
        mCardOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.card_out);
        mCardInSet = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.card_in);
        refreshRotate = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_rotate);

        mCardOutSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });

        mCardInSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
    }

    /**
     * 设置镜头距离
     */
    private void setCameraDistance() {
        // The camera distance is scaled by screen density; for example, a density of 2.0 gives
        // 32,000. A large distance keeps the rotation during the card flip from looking stretched.
        int distance = 16000;
        float scale = getResources().getDisplayMetrics().density * distance;
        mAirParameter.setCameraDistance(scale);
        mCompositeStandardCard.setCameraDistance(scale);
    }

    private void setSelectAirParameterCheckChangedListener() {
        // Logs a page event and moves the pager; the pager's onPageSelected then checks the same
        // button again. RadioGroup only fires this listener when the checked button changes, so
        // the two listeners do not call each other in a loop. An unknown id leaves
        // mCurrentPosition as it was.
        mSelectAirParameter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_composite:
                        MailPoint.savePageData(2, "Btn_Controll_Composite", "", SenHomeApplication.getSenHomeApplication().deviceMax20IfMax20pType == 1 ? "MEX20P" : "MEX20", System.currentTimeMillis(), 0L);
                        mCurrentPosition = ITEM_COMPOSITE;
                        break;
                    case R.id.rb_ch2o:
                        MailPoint.savePageData(2, "Btn_Controll_HCHO", "", SenHomeApplication.getSenHomeApplication().deviceMax20IfMax20pType == 1 ? "MEX20P" : "MEX20", System.currentTimeMillis(), 0L);
                        mCurrentPosition = ITEM_CH2O;
                        break;
                    case R.id.rb_tvoc:
                        MailPoint.savePageData(2, "Btn_Controll_TVOC", "", deviceModelName, System.currentTimeMillis(), 0L);
                        mCurrentPosition = ITEM_TVOC;
                        break;
                    case R.id.rb_pm25:
                        MailPoint.savePageData(2, "Btn_Controll_PM25", "", deviceModelName, System.currentTimeMillis(), 0L);
                        mCurrentPosition = ITEM_PM25;
                        break;
                    case R.id.rb_temp_hum:
                        MailPoint.savePageData(2, "Btn_Controll_TempHum", "", deviceModelName, System.currentTimeMillis(), 0L);
                        mCurrentPosition = ITEM_TEMP_HUM;
                        break;
                    default:
                        break;
                }
                mAirParameter.setCurrentItem(mCurrentPosition);
            }
        });
    }

    private void setViewPagerPageChangedListener() {
        mAirParameter.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the radio group, the switch-card visibility and the detail view in step
                // when the user swipes. Only the composite page shows the card switch; the sound
                // switch is visible on all five pages.
                mCurrentPosition = position;
                switch (position) {
                    case ITEM_COMPOSITE:
                        mRbComposite.setChecked(true);
                        mSwitchCompositeCard.setVisibility(View.VISIBLE);
                        mSoundSwitch.setVisibility(View.VISIBLE);
                        break;
                    case ITEM_CH2O:
                        mRbCh2o.setChecked(true);
                        mSwitchCompositeCard.setVisibility(View.GONE);
                        mSoundSwitch.setVisibility(View.VISIBLE);
                        break;
                    case ITEM_TVOC:
                        mRbTvoc.setChecked(true);
                        mSwitchCompositeCard.setVisibility(View.GONE);
                        mSoundSwitch.setVisibility(View.VISIBLE);
                        break;
                    case ITEM_PM25:
                        mRbPm25.setChecked(true);
                        mSwitchCompositeCard.setVisibility(View.GONE);
                        mSoundSwitch.setVisibility(View.VISIBLE);
                        break;
                    case ITEM_TEMP_HUM:
                        mRbTempHum.setChecked(true);
                        mSwitchCompositeCard.setVisibility(View.GONE);
                        mSoundSwitch.setVisibility(View.VISIBLE);
                        break;
                }
                mAirParameterDetailView.setDetailViewPagerCurrentPosition(position);
                // Loads details for the new page. The composite page has no case there, so nothing
                // is fetched for it.
                getAirParameterDetail();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        startClicktime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void registerEventBus() {
        mAirParameterDetailDisposable = BusProvider.getBus().toFlowable(AirParameterDetailEvent.class).subscribe(new Consumer<AirParameterDetailEvent>() {
            @Override
            public void accept(AirParameterDetailEvent airParameterDetailEvent) throws Exception {
                // A slide-down event hides the detail view with a 500 ms animation. Any other
                // event carries a page index, which is forwarded to the pager and reaches
                // onPageSelected.
                if (airParameterDetailEvent.getIsClickSlideDown()) {
                    AnimationUtil.hideViewFromTop(mAirParameterDetailView, 500, 1.0F, 0, 500);
                } else {
                    mCurrentPosition = airParameterDetailEvent.getPageChangePosition();
                    mAirParameter.setCurrentItem(mCurrentPosition);
                }
            }
        });

        mMessageContentDisposable = BusProvider.getBus().toFlowable(MessageContentEvent.class).subscribe(new Consumer<MessageContentEvent>() {
            @Override
            public void accept(MessageContentEvent messageContentEvent) throws Exception {
                // The content is split on "_". Index 1 is the type, index 2 the function, and
                // index 3 a numeric result code or a data payload; index 0 is not read. Only the
                // first four parts are used, so anything after a further underscore is not passed
                // on.
                String content = messageContentEvent.getContent();
                LogDebugUtil.d(TAG, "content: " + content);
                if (!StringUtil.isBlank(content)) {
                    String[] split = content.split("_");
                    LogDebugUtil.d(TAG, "split content: " + Arrays.toString(split));
                    // Messages with fewer than four parts or a non-numeric type or function are
                    // ignored.
                    if (split.length >= 4) {
                        int type;
                        int function;
                        try {
                            type = Integer.valueOf(split[1]);
                            function = Integer.valueOf(split[2]);
                        } catch (NumberFormatException e) {
                            return;
                        }
                        try {
                            // If the fourth part parses as an integer, it is matched against the
                            // failure and success codes; any other number is ignored. If it does
                            // not parse, the catch below treats it as a payload. For example,
                            // ["x", "2", "5", "{...}"] goes to pushCode101 with type 2 and
                            // function 5.
                            int code = Integer.valueOf(split[3]);
                            switch (code) {
                                case BaseData.RESULT_FAILURE:
                                    pushCode1Or0(type, function, false);
                                    break;
                                case BaseData.RESULT_SUCCESS:
                                    pushCode1Or0(type, function, true);
                                    break;
                            }
                        } catch (Exception e) {
                            // not a numeric code: the fourth part carries the result data
                            String result = split[3];
                            pushCode101(type, function, result);
                        }

                    }
                }
            }
        });

        mAlarmDataChangeDisposable = BusProvider.getBus().toFlowable(AlarmDataChangeEvent.class).subscribe(new Consumer<AlarmDataChangeEvent>() {
            @Override
            public void accept(AlarmDataChangeEvent alarmDataChangeEvent) throws Exception {
                // Replaces the cached thresholds, then updates only the alarm value of the page
                // currently shown. CH2O and TVOC are stored in hundredths, so 8 is shown as "0.08"
                // through mFormat; PM2.5 is shown as the raw integer.
                mAlarmArgs = alarmDataChangeEvent.getValue();

                if (mCurrentPosition == ITEM_CH2O) {
                    mAirParameterDetailView.setCh2oAlarmValue(String.valueOf(mFormat.format(mAlarmArgs.getCh2o() / 100D)));
                } else if (mCurrentPosition == ITEM_TVOC) {
                    mAirParameterDetailView.setTvocAlarmValue(String.valueOf(mFormat.format(mAlarmArgs.getTvoc() / 100D)));
                } else if (mCurrentPosition == ITEM_PM25) {
                    mAirParameterDetailView.setPm25AlarmValue(String.valueOf(mAlarmArgs.getPm2()));
                }
            }
        });
    }

    /**
     * Hands a payload string to the matching presenter parser. Real values are accepted only for
     * the real-value type and function pair, and device-arg payloads are split by function; any
     * other combination is dropped.
     */
    private void pushCode101(int type, int function, String result) {
        if (type == BaseData.TYPE_READ_REAL_VALUE && function == BaseData.FUNCTION_READ_REAL_VALUE) {
            getP().getRealValueData(result);
        } else if (type == BaseData.TYPE_READ_WRITE_DEVICE_ARGS) {
            switch (function) {
                case BaseData.FUNCTION_READ_DEVICE_ARGS:
                    getP().getDeviceArgsData(result);
                    break;
                case BaseData.FUNCTION_READ_ALARM_ARGS:
                    getP().getAlarmData(result);
                    break;
                case BaseData.FUNCTION_READ_LIGHT_ARGS:
                    getP().getLightData(result);
                    break;
            }
        }
    }

    /**
     * Acts only on acknowledgements for buzzer writes; light-write acknowledgements and failures
     * change nothing. On success while the fragment is hidden, the shared buzzer state is flipped
     * here. A visible tap has already flipped it in clickSoundSwitch before sending. The result is
     * then copied into the cached device args.
     */
    private void pushCode1Or0(int type, int function, boolean code) {
        if (type == BaseData.TYPE_READ_WRITE_DEVICE_ARGS) {
            switch (function) {
                case BaseData.FUNCTION_WRITE_LIGHT_SCIENCE:
                    break;
                case BaseData.FUNCTION_WRITE_WARNING_VALUE:
                    // 蜂鸣器
                    if (code) {
                        if (mIsHidden) {
                            setWarningValue(mWarning = (mWarning + 1) % 2);
                        }
                        if (mDeviceArgs != null) {
                            mDeviceArgs.setWarning(mWarning);
                        }
                    }
                    break;
            }
        }
    }

    private void initViewDataByDB() {
        // Fresh beans are created first so the cached fields are non-null when nothing is stored.
        // Stored groups then replace them, and those may be null.
        mLightArgs = new LightData.ValueBean();
        mDeviceArgs = new DeviceArgsData.ValueBean();
        mAlarmArgs = new AlarmData.ValueBean();
        mMexWifiDeviceArgs = getP().readMexWifiDeviceArgsFromDB();
        if (mMexWifiDeviceArgs != null) {

            mLightArgs = mMexWifiDeviceArgs.getLightArgs();
            lightSetting.loadData(mLightArgs);

            if (mDeviceArgs != null) {
                mDeviceArgs = mMexWifiDeviceArgs.getDeviceArgs();
                // The stored buzzer state is applied to the icon only when stored device args
                // exist.
                if (mDeviceArgs != null) setWarningValue(mDeviceArgs.getWarning());
            }

            mAlarmArgs = mMexWifiDeviceArgs.getAlarmArgs();

        } else {
            // With nothing stored, an empty container is created so saveMexWifiDeviceArgs always
            // has one to fill.
            mMexWifiDeviceArgs = new MexWifiDeviceArgs();
        }
    }

    /**
     * 获取设备信息 包括是否在线 设备上次检测时间
     */
    private void getMexBaseInfo() {
        DeviceBean mMonitorMexBean = getP().readMexBaseInfoFromDiskCache();
        if (mMonitorMexBean != null) {
            setLastOnlineTimestamp(CalendarUtil.dateToTimeStamp(mMonitorMexBean.getLastOnlineTime()));
            setMonitorTime();
        }
        getP().getMexBaseInfo(ConfigUtil.CURRENT_DEVICE_ID);
    }

    @SuppressLint("InflateParams")
    private void initViewPagerView() {
        List<View> lists = new ArrayList<>();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        mCompositeRealValueView = (CompositeRealValueView) layoutInflater.inflate(R.layout.layout_air_parameter_real_value, null);
        mCompositeCh2oRealValueView = (CompositeRealValueView) layoutInflater.inflate(R.layout.layout_air_parameter_real_value, null);
        mCompositeTvocRealValueView = (CompositeRealValueView) layoutInflater.inflate(R.layout.layout_air_parameter_real_value, null);
        // 20 or 20p
        if (SenHomeApplication.getSenHomeApplication().deviceMax20IfMax20pType == 1) {
            mCompositePm25RealValueView = (CompositeRealValueView) layoutInflater.inflate(R.layout.layout_air_parameter_real_value, null);
        } else {
            mCompositePm25RealValueViewNoData = layoutInflater.inflate(R.layout.view_pm_not_supported, null);
        }
        mCompositeTempHumRealValueView = (CompositeTemHumRealValueView) layoutInflater.inflate(R.layout.layout_air_parameter_real_temp_hum_value, null);

        mCompositeRealValueView.setOnSwitchCompositeCardListener(this);
        mCompositeCh2oRealValueView.setOnSwitchCompositeCardListener(this);
        mCompositeTvocRealValueView.setOnSwitchCompositeCardListener(this);
        initViewPagerChildrenViewTitle();

        int temp;
        int hum;
        int ch2o = 0;
        int tvoc = 0;
        int pm25 = 0;
        int pm1 = 0;
        int pm10 = 0;
        int composite = 0;

        RealValueData.ValueBean valueBean = getP().readRealValueFromDiskCache();
        if (valueBean != null) {
            // The assignments inside the argument list fill ch2o, tvoc and pm25 from the cache and
            // pass them to the composite calculation in one step. Without cached data every value
            // stays 0.
            composite = getP().calculatorComposite(ch2o = valueBean.getCh2o(),
                    tvoc = valueBean.getTvoc(),
                    pm25 = valueBean.getPm2());
            pm1 = valueBean.getPm1();
            pm10 = valueBean.getPm10();
            temp = valueBean.getTemp();
            hum = valueBean.getHum();
        } else {
            temp = 0;
            hum = 0;
        }

        // Temperature and humidity are cached in tenths; for example, 235 becomes 23.5 for the
        // page. The detail view receives the raw tenths.
        refreshAirParameter(composite, ch2o, tvoc, pm25, temp / 10.0f, hum / 10.0f);
        refreshCompositeDetailView(ch2o, tvoc, pm25, pm1, pm10, temp, hum);

        // The insertion order here is what ties each page to its ITEM_ index.
        lists.add(0, mCompositeRealValueView);
        lists.add(1, mCompositeCh2oRealValueView);
        lists.add(2, mCompositeTvocRealValueView);
        // 20 or mex20p
        if (SenHomeApplication.getSenHomeApplication().deviceMax20IfMax20pType == 1) {
            lists.add(3, mCompositePm25RealValueView);
        } else {
            lists.add(3, mCompositePm25RealValueViewNoData);
        }

        lists.add(4, mCompositeTempHumRealValueView);

        AirParameterAdapter adapter = new AirParameterAdapter(context, lists);
        mAirParameter.setAdapter(adapter);


        //传递数据到vp中
        mCompositeRealValueView.setCompositeRealValueAndRank(composite);
        mCompositeCh2oRealValueView.setCompositeCh2oRealValueAndRank(ch2o);
        mCompositeTvocRealValueView.setCompositeTvocRealValueAndRank(tvoc);
        if (SenHomeApplication.getSenHomeApplication().deviceMax20IfMax20pType == 1) {
            //说明是PM2.5设备
            mCompositePm25RealValueView.setCompositePm25RealValueAndRank(pm25);
        }
        mCompositeTempHumRealValueView.setCompositeTempHumRealValueAndRank(temp / 10.0f, hum / 10.0f);

        // Zero placeholders until real details arrive from the cache or network in
        // refreshSingleParameterDetail.
        mAirParameterDetailView.setCh2oSingleParameterValue("0", "0", "0", "0", "0", "0", "0");
        mAirParameterDetailView.setTvocSingleParameterValue("0", "0", "0", "0", "0", "0", "0");
        /*
        设置查看24小时数据可否可见
         */
        mCompositeRealValueView.setShowRecode(true);
        mCompositeCh2oRealValueView.setShowRecode(false);
        mCompositeTvocRealValueView.setShowRecode(false);
        if (mCompositePm25RealValueView != null)
            mCompositePm25RealValueView.setShowRecode(false);
    }

    private void initViewPagerChildrenViewTitle() {
        mCompositeRealValueView.setCompositeRealValueTitle(getString(R.string.composite_title));
        mCompositeCh2oRealValueView.setCompositeRealValueTitle(getString(R.string.composite_ch2o_title));
        mCompositeTvocRealValueView.setCompositeRealValueTitle(getString(R.string.composite_tvoc_title));
        // 20 or 20p
        if (SenHomeApplication.getSenHomeApplication().deviceMax20IfMax20pType == 1) {
            mCompositePm25RealValueView.setCompositeRealValueTitle(getString(R.string.composite_pm25_title));
        }
        mCompositeTempHumRealValueView.setCompositeTempHumRealValueTitle(getString(R.string.composite_temp_hum_title));
        // The monitoring text starts at zero seconds until setMonitorTime computes a real
        // duration.
        mMonitorTime.setText(String.format(getString(R.string.mex_wifi_homepage_monitor_second), String.valueOf(0)));
    }

    /**
     * 请求指令
     *
     * @param type     类型
     * @param function 功能码
     */
    private void readData(int type, int function) {
        BaseData readData = new BaseData();
        readData.setUid(String.valueOf(ConfigUtil.USER_ID));
        readData.setDid(String.valueOf(ConfigUtil.CURRENT_DEVICE_ID));
        readData.setType(type);
        readData.setFunction(function);
        String cmd = mGson.toJson(readData);
        getP().sendCommand(cmd);
    }

    /**
     * 设置指令
     *
     * @param type     类型
     * @param function 功能码
     * @param code     对应的值
     */
    protected void writeMexSetData(int type, int function, int code) {
        // Shows a dialog and schedules MSG_SET_ALARM two seconds later. The handler then closes
        // the dialog and re-reads real values, whether or not an acknowledgement has arrived.
        showDialog();
        mHandler.sendEmptyMessageDelayed(MSG_SET_ALARM, 2000);
        MexSetData data = new MexSetData();
        data.setUid(String.valueOf(ConfigUtil.USER_ID));
        data.setDid(String.valueOf(ConfigUtil.CURRENT_DEVICE_ID));
        data.setType(type);
        data.setFunction(function);
        MexSetData.ValueBean bean = new MexSetData.ValueBean();
        bean.setFirst(code);
        data.setValue(bean);
        String setMexSet = mGson.toJson(data);
        if (function == BaseData.FUNCTION_WRITE_WARNING_VALUE) {
            // The value is serialized under "first" and the JSON text is then rewritten.
            // String.replace changes every occurrence, so {"first":1} becomes {"warning":1}.
            setMexSet = setMexSet.replace("first", "warning");
        }
        getP().sendCommand(setMexSet);
    }

    /**
     * 写入灯光亮度和饱和度
     *
     * @param type       类型
     * @param function   功能码
     * @param brightCode 亮度
     * @param saturationCode 饱和度
     */
    protected void writeMexScienceLightData(int type, int function, int brightCode, int saturationCode) {
        // Serialized like writeMexSetData, but without the dialog or delayed re-read. "first" and
        // "second" are then rewritten to "bright" and "saturation" in the JSON text.
        MexSetData data = new MexSetData();
        data.setUid(String.valueOf(ConfigUtil.USER_ID));
        data.setDid(String.valueOf(ConfigUtil.CURRENT_DEVICE_ID));
        data.setType(type);
        data.setFunction(function);
        MexSetData.ValueBean bean = new MexSetData.ValueBean();
        bean.setFirst(brightCode);
        bean.setSecond(saturationCode);
        data.setValue(bean);
        String setMexScienceLight = mGson.toJson(data);
        setMexScienceLight = setMexScienceLight.replace("first", "bright");
        setMexScienceLight = setMexScienceLight.replace("second", "saturation");
        getP().sendCommand(setMexScienceLight);
    }

    /**
     * 刷新综合指数以下的数据
     *
     * @param composite 综合指数
     * @param ch2o      甲醛
     * @param tvoc      TVOC
     * @param pm25      PM2.5
     * @param temp      温度
     * @param hum       湿度
     */
    public void refreshAirParameter(int composite, int ch2o, int tvoc, int pm25, float temp, float hum) {
        // The checks rely on the thresholds ascending from excellent to danger. A value above
        // every threshold keeps the initial "danger" drawable.
        int rankDrawable = R.drawable.air_parameter_value_danger;
        if (composite <= ConfigUtil.sCompositeExcellent) {
            rankDrawable = R.drawable.air_parameter_value_excellent;
        } else if (composite <= ConfigUtil.sCompositeGood) {
            rankDrawable = R.drawable.air_parameter_value_good;
        } else if (composite <= ConfigUtil.sCompositeSecondary) {
            rankDrawable = R.drawable.air_parameter_value_secondary;
        } else if (composite <= ConfigUtil.sCompositeBad) {
            rankDrawable = R.drawable.air_parameter_value_bad;
        } else if (composite <= ConfigUtil.sCompositeDanger) {
            rankDrawable = R.drawable.air_parameter_value_danger;
        }

        mCompositeRealValueView.setCompositeRealValueAndRank(composite);
        mCompositeCh2oRealValueView.setCompositeCh2oRealValueAndRank(ch2o);
        mCompositeTvocRealValueView.setCompositeTvocRealValueAndRank(tvoc);
        if (SenHomeApplication.getSenHomeApplication().deviceMax20IfMax20pType == 1)
            mCompositePm25RealValueView.setCompositePm25RealValueAndRank(pm25);

        mCompositeTempHumRealValueView.setCompositeTempHumRealValueAndRank(temp, hum);

        mCompositeRealValueView.setRank(0, rankDrawable);
        mCompositeCh2oRealValueView.setRank(0, rankDrawable);
        mCompositeTvocRealValueView.setRank(0, rankDrawable);
        if (SenHomeApplication.getSenHomeApplication().deviceMax20IfMax20pType == 1)
            mCompositePm25RealValueView.setRank(0, rankDrawable);
        mCompositeTempHumRealValueView.setRank(0, rankDrawable);
    }

    public void refreshCompositeDetailView(int ch2o, int tvoc, int pm25, int pm1, int pm10, int temp, int hum) {
        // A negative TVOC marks the sensor as preheating; any value of 0 or above clears the flag.
        // The detail view then receives the raw integers, with temperature and humidity still in
        // tenths.
        if (tvoc < 0) {
            Constants.StaticValue.isTvocPreHeating = true;
        } else {
            Constants.StaticValue.isTvocPreHeating = false;
        }
        mAirParameterDetailView.setCompositeValue(ch2o, tvoc, pm25, pm1, pm10, temp, hum);
    }

    /**
     * For CH2O, TVOC and PM2.5, cached details are shown first and then requested again with the
     * page index and a JSON argument. Temperature/humidity uses its own cache and request, and the
     * composite page does nothing.
     */
    private void getAirParameterDetail() {
        switch (mCurrentPosition) {
            case ITEM_CH2O:
            case ITEM_TVOC:
            case ITEM_PM25:
                SingleParameterDetailResult.DataBean singleDetail = getP().readSingleParameterDetailFromDiskCache(mCurrentPosition);
                if (singleDetail != null) {
                    refreshSingleParameterDetail(mCurrentPosition, singleDetail);
                }
                getP().getAirParameterDetail(mCurrentPosition, generateGetDetailArgs(mCurrentPosition));
                break;
            case ITEM_TEMP_HUM:
                TempHumDetailResult.DataBean tempHumDetail = getP().readTempHumDetailFromDiskCache();
                if (tempHumDetail != null) {
                    refreshTempHumDetail(tempHumDetail);
                }
                getP().getTempHumDetail(generateGetDetailArgs(ITEM_TEMP_HUM));
                break;
        }
    }

    /**
     * CH2O and TVOC figures arrive in hundredths and are divided by 100, so an average of 12 shows
     * as 0.12. PM2.5 figures are not scaled: the average gets one decimal and the rest two. The
     * last field is the current alarm threshold, so mAlarmArgs must be non-null. The PM2.5 branch
     * only updates the view on type-1 devices.
     */
    public void refreshSingleParameterDetail(int type, SingleParameterDetailResult.DataBean data) {
        double overStandard = data.getOverStandard();
        double betterThan = data.getBetterThan();
        double avg = data.getAvg();
        double min = data.getMin();
        double max = data.getMax();
        double inhale24 = data.getInhale24h(); // 24小时吸入量
        switch (type) {
            case ITEM_CH2O:
                mAirParameterDetailView.setCh2oSingleParameterValue(
                        String.valueOf(overStandard),
                        String.valueOf(betterThan),
                        String.valueOf(NumberUtils.floatToStringTwo(avg / 100d)),
                        String.valueOf(NumberUtils.floatToStringTwo(inhale24 / 100d)),
                        String.valueOf(NumberUtils.floatToStringTwo(min / 100d)),
                        String.valueOf(NumberUtils.floatToStringTwo(max / 100d)),
                        String.valueOf(NumberUtils.floatToStringTwo(mAlarmArgs.getCh2o() / 100d)));
                break;
            case ITEM_TVOC:
                mAirParameterDetailView.setTvocSingleParameterValue(
                        String.valueOf(overStandard),
                        String.valueOf(betterThan),
                        String.valueOf(NumberUtils.floatToStringTwo(avg / 100d)),
                        String.valueOf(NumberUtils.floatToStringTwo(inhale24 / 100d)),
                        String.valueOf(NumberUtils.floatToStringTwo(min / 100d)),
                        String.valueOf(NumberUtils.floatToStringTwo(max / 100d)),
                        String.valueOf(NumberUtils.floatToStringTwo(mAlarmArgs.getTvoc() / 100d)));
                break;
            case ITEM_PM25:
                // 20 or 20P
                if (SenHomeApplication.getSenHomeApplication().deviceMax20IfMax20pType == 1)
                    mAirParameterDetailView.setPm25SingleParameterValue(
                            String.valueOf(overStandard),
                            String.valueOf(betterThan),
                            String.valueOf(NumberUtils.floatToStringOne(Double.valueOf(avg))),
                            String.valueOf(NumberUtils.floatToStringTwo(inhale24)),
                            String.valueOf(NumberUtils.floatToStringTwo(min)),
                            String.valueOf(NumberUtils.floatToStringTwo(max)),
                            String.valueOf(NumberUtils.floatToStringTwo(mAlarmArgs.getPm2())));
                break;
        }
    }

    /**
     * Each figure arrives in tenths and is shown with one decimal; for example, 235 gives 23.5.
     */
    public void refreshTempHumDetail(TempHumDetailResult.DataBean data) {
        double avgTemp = data.getAvgTemp();
        double minTemp = data.getMinTemp();
        double maxTemp = data.getMaxTemp();
        double avgHum = data.getAvgHum();
        double minHum = data.getMinHum();
        double maxHum = data.getMaxHum();
        mAirParameterDetailView.setTempAndHumValue(
                String.valueOf(NumberUtils.floatToStringOne(Double.valueOf(avgTemp / 10.0))),
                String.valueOf(NumberUtils.floatToStringOne(Double.valueOf(minTemp / 10.0))),
                String.valueOf(NumberUtils.floatToStringOne(Double.valueOf(maxTemp / 10.0))),
                String.valueOf(NumberUtils.floatToStringOne(Double.valueOf(avgHum / 10.0))),
                String.valueOf(NumberUtils.floatToStringOne(Double.valueOf(minHum / 10.0))),
                String.valueOf(NumberUtils.floatToStringOne(Double.valueOf(maxHum / 10.0))));
    }

    /**
     * Flips the shared state (0 to 1 or 1 to 0) and the icon before sending. The write shows the
     * progress dialog, and its acknowledgement is handled in pushCode1Or0.
     */
    private void clickSoundSwitch() {
        mWarning = (mWarning + 1) % 2;
        setSoundSwitch(mWarning);
        writeMexSetData(BaseData.TYPE_READ_WRITE_DEVICE_ARGS, BaseData.FUNCTION_WRITE_WARNING_VALUE, mWarning);
    }


    /**
     * Sets the shared buzzer state and the icon together without sending anything to the device.
     */
    public void setWarningValue(int soundType) {
        mWarning = soundType;
        setSoundSwitch(mWarning);
    }

    public void setSoundSwitch(int soundType) {
        // Only 1 shows the on icon; every other value shows off.
        mSoundSwitch.setImageResource(soundType == 1 ? R.drawable.alarms_on : R.drawable.alarms_off);
    }

    public void setLastOnlineTimestamp(long timestamp) {
        this.mLastOnlineTimestamp = timestamp;
    }

    /**
     * With the device marked offline or no network, dashes are shown. Otherwise elapsed seconds
     * decide the unit. For example, 45 s uses the seconds text with 45, and 150 s uses the minutes
     * text with 2. For 3,725 s, the hours text gets 1 and (3725 % 3600) / 60 = 2 is appended with
     * the minute suffix.
     */
    public void setMonitorTime() {
        if (isOffLine || !NetUtil.checkNetworkIfAvailable(getActivity())) {
            mMonitorTime.setText("已连续检测：--");
            return;
        }
        long currentTimestamp = System.currentTimeMillis();
        long monitorSecond = (currentTimestamp - mLastOnlineTimestamp) / 1000;
        long monitorHour = monitorSecond / 3600;
        long monitorMinute = (monitorSecond % 3600) / 60;
        if (monitorSecond < 60) {
            mMonitorTime.setText(String.format(getString(R.string.mex_wifi_homepage_monitor_second), String.valueOf(monitorSecond)));
        } else if (monitorSecond < 3600) {
            mMonitorTime.setText(String.format(getString(R.string.mex_wifi_homepage_monitor_minute), String.valueOf(monitorSecond / 60)));
        } else {
            mMonitorTime.setText(String.format(getString(R.string.mex_wifi_homepage_monitor_hour), String.valueOf(monitorHour)) + monitorMinute + "分钟");
        }
    }

    /**
     * 设备不在线
     */
    public void deviceOffline() {
        // Shows a toast and marks the device offline for setMonitorTime.
        showTs(getString(R.string.device_disconnect));
        isOffLine = true;
    }


    /**
     * Stores the thresholds used by refreshSingleParameterDetail; they are persisted on the next
     * pause.
     */
    public void setAlarmArgs(AlarmData.ValueBean value) {
        this.mAlarmArgs = value;
    }

    /**
     * Also reloads the light panel so its controls match the device.
     */
    public void setLightArgs(LightData.ValueBean value) {
        this.mLightArgs = value;
        lightSetting.loadData(mLightArgs);
    }

    public void setDeviceArgs(DeviceArgsData.ValueBean value) {
        this.mDeviceArgs = value;
    }

    /**
     * Builds the detail request body. For example, device id 42 on ITEM_TVOC gives
     * {"did":42,"type":"tvoc"}. The id is inserted without quotes, and an index without a case,
     * such as the composite page, leaves the type empty.
     */
    private String generateGetDetailArgs(int currentPosition) {
        String parameterName = "";
        switch (currentPosition) {
            case ITEM_CH2O:
                parameterName = "ch2o";
                break;
            case ITEM_TVOC:
                parameterName = "tvoc";
                break;
            case ITEM_PM25:
                parameterName = "pm2";
                break;
            case ITEM_TEMP_HUM:
                parameterName = "temphum";
                break;
        }
        return "{\"did\":" + ConfigUtil.CURRENT_DEVICE_ID
                + ",\"type\":\""
                + parameterName
                + "\"}";
    }

    /**
     * Copies the three cached groups into the container before writing it. initViewDataByDB
     * guarantees the container exists.
     */
    private void saveMexWifiDeviceArgs() {
        mMexWifiDeviceArgs.setDeviceArgs(mDeviceArgs);
        mMexWifiDeviceArgs.setLightArgs(mLightArgs);
        mMexWifiDeviceArgs.setAlarmArgs(mAlarmArgs);
        getP().writeMexWifiDeviceArgsToDB(mMexWifiDeviceArgs);
    }

    /**
     * One switch for every way the page can change: pager swipe, detail swipe and the five radio
     * buttons.
     */
    private void setOperationEnabled(boolean flag) {
        mAirParameter.setScrollEnabled(flag);
        mAirParameterDetailView.setScrollEnabled(flag);
        mRbComposite.setEnabled(flag);
        mRbCh2o.setEnabled(flag);
        mRbTvoc.setEnabled(flag);
        mRbPm25.setEnabled(flag);
        mRbTempHum.setEnabled(flag);
    }

    /**
     * Cancels the rotation that the refresh tap started.
     */
    public void stopAnim() {
        loadAnim(false, imgRefresh, refreshRotate);
    }

    /**
     * Passing true plays the given animation on the view; passing false cancels the animation
     * object if there is one.
     */
    private void loadAnim(boolean isOn, ImageView iv, Animation animation) {
        if (isOn) {
            if (animation == null) {
                iv.setAnimation(animation);
                iv.startAnimation(animation);
            } else {
                iv.startAnimation(animation);
            }
        } else {
            if (animation != null) {
                animation.cancel();
            }
        }
    }

    /**
     * Returns at once on a null or empty list. Only the "Control_AlarmData" entry is used; its
     * value is JSON whose "tvoc" field is converted to hundredths.
     */
    public void getSettingSuccess(List<CustomerPhoneResult.DataBean> data, boolean isAll) {

        if (data == null || data.size() <= 0) return;

        for (int i = 0; i < data.size(); i++) {
            switch (data.get(i).configKey) {
                case "Control_AlarmData":
                    String configValue = data.get(i).configValue;
                    if (!TextUtils.isEmpty(configValue)) {
                        JSONObject jsonObject = JSONObject.parseObject(configValue);
                        String tvoc = jsonObject.getString("tvoc");
                        if (!TextUtils.isEmpty(tvoc)) {
                            // Uses BigDecimal to avoid binary rounding before the value is
                            // truncated. For example, "0.6" becomes 60, and "0.605" becomes 60.5,
                            // which intValue cuts to 60.
                            ConfigUtil.sTvocStandardValue = new BigDecimal(tvoc).multiply(new BigDecimal(100)).intValue();
                        }
                    }
                    break;
                default:
            }
        }
    }

}
