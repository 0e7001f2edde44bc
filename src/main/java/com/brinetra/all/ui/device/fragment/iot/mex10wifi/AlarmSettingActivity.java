/*
 * Shows and edits six air-quality alarm thresholds for one device: composite, CH2O, TVOC, PM2.5,
 * PM1 and PM10. Each threshold is an expandable row with a title, a seek bar and minus/plus
 * buttons. On start the screen shows thresholds cached in the local database, subscribes to
 * MessageContentEvent on the bus and asks the device for fresh ones; device replies either report
 * a write result or carry an argument string that goes to the presenter. Two sets of values are
 * kept: the last known thresholds, and pending ones read from the seek bars by
 * checkForAlarmValueChange, which must run before writeMexAlarmData is given them. On a success
 * reply the pending values become the baseline, are posted as an AlarmDataChangeEvent and are
 * written to the database.
 */
package com.brinetra.all.ui.device.fragment.iot.mex10wifi;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.bus.AlarmDataChangeEvent;
import com.brinetra.all.bus.MessageContentEvent;
import com.brinetra.all.present.device.fragment.iot.mex10wifi.AlarmSettingP;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.AlarmData;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.BaseData;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.MexSetData;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.MexWifiDeviceArgs;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.ExpandCollapseAnimation;
import com.brinetra.all.util.MailPoint;
import com.brinetra.all.util.StringUtil;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

public class AlarmSettingActivity extends BaseMexActivity<AlarmSettingP>
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Message id of the save timeout posted by writeMexAlarmData; a result reply removes it so the
     * timeout cannot fire late.
     */
    private static final int WHAT_WRITE_ALARM_SETTING = 0x01;

    /**
     * Each row's title, minus button, plus button and seek bar carry one of these tags, so the
     * single shared listener can tell which row fired. All six rows reuse the same child ids.
     */
    private static final int TAG_COMPOSITE = 0x01;
    /**
     * For the composite row the seek-bar progress is the threshold itself, so thresholds run from
     * 0 to 100.
     */
    private static final int SEEK_BAR_MAX_COMPOSITE = 100;
    /**
     * Root of the included composite row; initItemView looks up its children by the shared ids.
     */
    @BindView(R.id.alarm_composite)
    View mAlarmComposite;
    private TextView mCompositeItemTitle;
    private TextView mCompositeItemMin;
    private TextView mCompositeItemMax;
    private TextView mCompositeItemValue;
    private ImageView mCompositeItemMinus;
    private ImageView mCompositeItemPlus;
    private SeekBar mCompositeItemSeekBar;
    private LinearLayout mCompositeContentView;

    private static final int TAG_CH2O = 0x02;
    /**
     * CH2O progress is shown divided by 100, so the full range 0..100 displays as 0 to 1 before
     * mFormat formats it.
     */
    private static final int SEEK_BAR_MAX_CH2O = 100;
    @BindView(R.id.alarm_ch2o)
    View mAlarmCh2o;
    private TextView mCh2oItemTitle;
    private TextView mCh2oItemMin;
    private TextView mCh2oItemMax;
    private TextView mCh2oItemValue;
    private ImageView mCh2oItemMinus;
    private ImageView mCh2oItemPlus;
    private SeekBar mCh2oItemSeekBar;
    private LinearLayout mCh2oContentView;

    private static final int TAG_TVOC = 0x03;
    /**
     * TVOC uses the same divide-by-100 display, so 300 displays as 3.
     */
    private static final int SEEK_BAR_MAX_TVOC = 300;
    @BindView(R.id.alarm_tvoc)
    View mAlarmTvoc;
    private TextView mTvocItemTitle;
    private TextView mTvocItemMin;
    private TextView mTvocItemMax;
    private TextView mTvocItemValue;
    private ImageView mTvocItemMinus;
    private ImageView mTvocItemPlus;
    private SeekBar mTvocItemSeekBar;
    private LinearLayout mTvocContentView;

    private static final int TAG_PM25 = 0x04;
    /**
     * PM thresholds are progress * 5 + 50, so progress 0..50 covers thresholds 50..300 in steps of
     * 5. PM1 and PM10 below use the same mapping.
     */
    private static final int SEEK_BAR_MAX_PM25 = 50;
    @BindView(R.id.alarm_pm25)
    View mAlarmPm25;
    private TextView mPm25ItemTitle;
    private TextView mPm25ItemMin;
    private TextView mPm25ItemMax;
    private TextView mPm25ItemValue;
    private ImageView mPm25ItemMinus;
    private ImageView mPm25ItemPlus;
    private SeekBar mPm25ItemSeekBar;
    private LinearLayout mPm25ContentView;

    private static final int TAG_PM1 = 0x05;
    private static final int SEEK_BAR_MAX_PM1 = 50;
    @BindView(R.id.alarm_pm1)
    View mAlarmPm1;
    private TextView mPm1ItemTitle;
    private TextView mPm1ItemMin;
    private TextView mPm1ItemMax;
    private TextView mPm1ItemValue;
    private ImageView mPm1ItemMinus;
    private ImageView mPm1ItemPlus;
    private SeekBar mPm1ItemSeekBar;
    private LinearLayout mPm1ContentView;

    private static final int TAG_PM10 = 0x06;
    private static final int SEEK_BAR_MAX_PM10 = 50;
    @BindView(R.id.alarm_pm10)
    View mAlarmPm10;
    private TextView mPm10ItemTitle;
    private TextView mPm10ItemMin;
    private TextView mPm10ItemMax;
    private TextView mPm10ItemValue;
    private ImageView mPm10ItemMinus;
    private ImageView mPm10ItemPlus;
    private SeekBar mPm10ItemSeekBar;
    private LinearLayout mPm10ContentView;

    /**
     * Pixel height passed to every ExpandCollapseAnimation, read from a dimension resource at the
     * end of initData.
     */
    private int mAnimateHeight;
    private ExpandCollapseAnimation mExAnimation;
    /**
     * The row that is currently expanded, and its title, so that opening another row collapses
     * this one first; null when no row is open.
     */
    private LinearLayout mAlreadyShowContent;
    private TextView mAlreadyShowTitle;
    /**
     * Arrow icons shown on row titles. Their bounds are set in initData because
     * setCompoundDrawables draws a drawable using the bounds it already has.
     */
    private Drawable mArrowDownDrawable;
    private Drawable mArrowUpDrawable;
    /**
     * Spinner shown while a write is in flight; it is closed by a result reply or by the timeout.
     */
    private ProgressDialog mSettingProgressDialog;
    /**
     * Bus subscription created in registerEventBus and disposed in onDestroy.
     */
    private Disposable mMessageContentDisposable;
    /**
     * Device arguments read from the database; created on the first save if none were stored.
     */
    private MexWifiDeviceArgs mMexWifiDeviceArgs;

    /**
     * Last known thresholds, in threshold units (PM values 50..300, the others equal to the
     * seek-bar progress). They come from the initial seek-bar positions, the database,
     * refreshAlarmValue, or a successful write.
     */
    private int mAlarmCompositeValue;
    private int mAlarmCh2oValue;
    private int mAlarmTvocValue;
    private int mAlarmPm25Value;
    private int mAlarmPm1Value;
    private int mAlarmPm10Value;
    /**
     * Pending thresholds taken from the seek bars by checkForAlarmValueChange. They are sent by
     * writeMexAlarmData and copied into the baseline on success.
     */
    private int mAlarmCompositeChangeValue;
    private int mAlarmCh2oChangeValue;
    private int mAlarmTvocChangeValue;
    private int mAlarmPm25ChangeValue;
    private int mAlarmPm1ChangeValue;
    private int mAlarmPm10ChangeValue;
    /**
     * Kept so the dialog's own button handlers can dismiss it.
     */
    private Dialog mUnSaveDataDialog;
    /**
     * Alarm bean shared with the database and the change event; it can be null until a read or a
     * successful save.
     */
    private AlarmData.ValueBean mAlarmArgs;
    /**
     * Time the page became visible; onStop reports the span from here to now.
     */
    private long startClicktime;
    private TextView tvNotSupportedPm25;
    private TextView tvNotSupportedPm10;
    private TextView tvNotSupportedPm1;
    /**
     * Model label used only in the page report. It is chosen once, when the activity is
     * constructed, from the application's deviceMax20IfMax20pType flag.
     */
    String deviceModelName = SenHomeApplication.getSenHomeApplication().deviceMax20IfMax20pType == 1 ? "MEX20P" : "MEX20";

    @Override
    protected int getContentResId() {
        return R.layout.activity_alarm_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getTitleTextView().setText(R.string.setting_item_alarm);
        // 保存按钮
        TextView confirmBtn = new TextView(this);
        confirmBtn.setText(R.string.click_save);
        confirmBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
        // The save listener is attached to the whole right layout, not to the TextView, so a tap
        // anywhere in that area saves.
        setConfirmClickListener();
        mRightLayout.addView(confirmBtn);
        mRightLayout.setVisibility(View.VISIBLE);

        // The spinner is built here but shown only by writeMexAlarmData.
        mSettingProgressDialog = new ProgressDialog(this);
        mSettingProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mSettingProgressDialog.setMessage(getString(R.string.save_setting));
        mSettingProgressDialog.setCanceledOnTouchOutside(true);

        // Order matters: the row child views must be found before labels, ranges and listeners are
        // set. The seek-bar maximums must be in place before refreshAlarmValue sets progress,
        // because a SeekBar clamps progress to its maximum.
        initItemView();
        initItemValue();
        initItemListener();

        // Cached values from the database are shown first; a device reply can then replace them.
        mMexWifiDeviceArgs = readMexWifiDeviceArgsFromDB();
        if (mMexWifiDeviceArgs != null) {
            mAlarmArgs = mMexWifiDeviceArgs.getAlarmArgs();
            if (mAlarmArgs != null) {
                // 在数据库读取最新警报值展示
                refreshAlarmValue(mAlarmArgs);
            }
        }

        // The subscription is made before the read request below is sent, so the device's reply
        // cannot arrive while nobody is listening.
        registerEventBus();

        // 刷新警报值
        readData(BaseData.TYPE_READ_WRITE_DEVICE_ARGS, BaseData.FUNCTION_READ_ALARM_ARGS);

        // The arrow drawables are needed only when a row title is clicked, so loading them after
        // the views are filled is enough.
        mArrowDownDrawable = ContextCompat.getDrawable(this, R.drawable.arrow_down_gray);
        mArrowDownDrawable.setBounds(0, 0, mArrowDownDrawable.getMinimumWidth(), mArrowDownDrawable.getMinimumHeight());
        mArrowUpDrawable = ContextCompat.getDrawable(this, R.drawable.arrow_up);
        mArrowUpDrawable.setBounds(0, 0, mArrowUpDrawable.getMinimumWidth(), mArrowUpDrawable.getMinimumHeight());

        // Expand and collapse animations use this fixed height for every row.
        mAnimateHeight = getResources().getDimensionPixelSize(R.dimen.y300);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start of the visible span used in the onStop page report.
        startClicktime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Records how long the page was shown, from the onResume time to now.
        MailPoint.savePageData(1,"Page_Manage_AlarmRange","",deviceModelName,startClicktime,System.currentTimeMillis());
    }

    // 系统返回对话框
    @Override
    public void onBackPressed() {
        // 数据没有改变
        if (!checkForAlarmValueChange()) {
            // Nothing pending, so the screen closes without asking.
            finish();
        } else {
            // 数据有改变
            createUnSaveDialog();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 系统返回对话框
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 数据没有改变
            if (!checkForAlarmValueChange()) {
                finish();
            } else {
                // 数据有改变
                createUnSaveDialog();
            }
            // Returning true consumes the back key, so the default back handling does not also
            // run; the same save-or-discard rule as onBackPressed applies.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public AlarmSettingP newP() {
        // Presenter used through getP() when a reply carries alarm arguments.
        return new AlarmSettingP();
    }

    /**
     * Every row is the same included layout, so the same child ids are looked up inside each row's
     * root view to get that row's own widgets.
     */
    private void initItemView() {
        mCompositeItemTitle = mAlarmComposite.findViewById(R.id.item_title);
        mCompositeItemMin = mAlarmComposite.findViewById(R.id.item_min);
        mCompositeItemMax = mAlarmComposite.findViewById(R.id.item_max);
        mCompositeItemValue = mAlarmComposite.findViewById(R.id.item_value);
        mCompositeItemMinus = mAlarmComposite.findViewById(R.id.item_minus);
        mCompositeItemPlus = mAlarmComposite.findViewById(R.id.item_plus);
        mCompositeItemSeekBar = mAlarmComposite.findViewById(R.id.item_seek_bar);
        mCompositeContentView = mAlarmComposite.findViewById(R.id.item_content);

        mCh2oItemTitle = mAlarmCh2o.findViewById(R.id.item_title);
        mCh2oItemMin = mAlarmCh2o.findViewById(R.id.item_min);
        mCh2oItemMax = mAlarmCh2o.findViewById(R.id.item_max);
        mCh2oItemValue = mAlarmCh2o.findViewById(R.id.item_value);
        mCh2oItemMinus = mAlarmCh2o.findViewById(R.id.item_minus);
        mCh2oItemPlus = mAlarmCh2o.findViewById(R.id.item_plus);
        mCh2oItemSeekBar = mAlarmCh2o.findViewById(R.id.item_seek_bar);
        mCh2oContentView = mAlarmCh2o.findViewById(R.id.item_content);

        mTvocItemTitle = mAlarmTvoc.findViewById(R.id.item_title);
        mTvocItemMin = mAlarmTvoc.findViewById(R.id.item_min);
        mTvocItemMax = mAlarmTvoc.findViewById(R.id.item_max);
        mTvocItemValue = mAlarmTvoc.findViewById(R.id.item_value);
        mTvocItemMinus = mAlarmTvoc.findViewById(R.id.item_minus);
        mTvocItemPlus = mAlarmTvoc.findViewById(R.id.item_plus);
        mTvocItemSeekBar = mAlarmTvoc.findViewById(R.id.item_seek_bar);
        mTvocContentView = mAlarmTvoc.findViewById(R.id.item_content);

        mPm25ItemTitle = mAlarmPm25.findViewById(R.id.item_title);
        mPm25ItemMin = mAlarmPm25.findViewById(R.id.item_min);
        mPm25ItemMax = mAlarmPm25.findViewById(R.id.item_max);
        mPm25ItemValue = mAlarmPm25.findViewById(R.id.item_value);
        mPm25ItemMinus = mAlarmPm25.findViewById(R.id.item_minus);
        mPm25ItemPlus = mAlarmPm25.findViewById(R.id.item_plus);
        mPm25ItemSeekBar = mAlarmPm25.findViewById(R.id.item_seek_bar);
        mPm25ContentView = mAlarmPm25.findViewById(R.id.item_content);

        // Unless deviceMax20IfMax20pType is 1, the PM2.5 row is greyed out, shows the
        // not-supported label and loses its arrow; onClick also refuses to expand it in that case.
        tvNotSupportedPm25 = mAlarmPm25.findViewById(R.id.tv_not_supported);
        if (SenHomeApplication.getSenHomeApplication().deviceMax20IfMax20pType != 1) {
            mPm25ItemTitle.setTextColor(getResources().getColor(R.color.light_color));
            tvNotSupportedPm25.setVisibility(View.VISIBLE);
            mPm25ItemTitle.setCompoundDrawables(null, null, null, null);
        }

        mPm1ItemTitle = mAlarmPm1.findViewById(R.id.item_title);
        mPm1ItemMin = mAlarmPm1.findViewById(R.id.item_min);
        mPm1ItemMax = mAlarmPm1.findViewById(R.id.item_max);
        mPm1ItemValue = mAlarmPm1.findViewById(R.id.item_value);
        mPm1ItemMinus = mAlarmPm1.findViewById(R.id.item_minus);
        mPm1ItemPlus = mAlarmPm1.findViewById(R.id.item_plus);
        mPm1ItemSeekBar = mAlarmPm1.findViewById(R.id.item_seek_bar);
        mPm1ContentView = mAlarmPm1.findViewById(R.id.item_content);

        // The PM1 row is greyed out and labelled not supported whatever the flag, and onClick has
        // no title case for it, so it never expands.
        tvNotSupportedPm1 = mAlarmPm1.findViewById(R.id.tv_not_supported);
        mPm1ItemTitle.setTextColor(getResources().getColor(R.color.light_color));
        tvNotSupportedPm1.setVisibility(View.VISIBLE);
        mPm1ItemTitle.setCompoundDrawables(null, null, null, null);

        mPm10ItemTitle = mAlarmPm10.findViewById(R.id.item_title);
        mPm10ItemMin = mAlarmPm10.findViewById(R.id.item_min);
        mPm10ItemMax = mAlarmPm10.findViewById(R.id.item_max);
        mPm10ItemValue = mAlarmPm10.findViewById(R.id.item_value);
        mPm10ItemMinus = mAlarmPm10.findViewById(R.id.item_minus);
        mPm10ItemPlus = mAlarmPm10.findViewById(R.id.item_plus);
        mPm10ItemSeekBar = mAlarmPm10.findViewById(R.id.item_seek_bar);
        mPm10ContentView = mAlarmPm10.findViewById(R.id.item_content);

        // The PM10 underline is hidden when the row is unsupported. tvNotSupportedPm10 is assigned
        // only in this branch and stays null otherwise.
        View pm10UnderLive = mAlarmPm10.findViewById(R.id.item_underline);
        if (SenHomeApplication.getSenHomeApplication().deviceMax20IfMax20pType != 1) {
            pm10UnderLive.setVisibility(View.GONE);
            tvNotSupportedPm10 = mAlarmPm10.findViewById(R.id.tv_not_supported);
            mPm10ItemTitle.setTextColor(getResources().getColor(R.color.light_color));
            tvNotSupportedPm10.setVisibility(View.VISIBLE);
            mPm10ItemTitle.setCompoundDrawables(null, null, null, null);
        }
    }

    private void initItemValue() {
        // Titles and end-of-range labels; the three PM rows share one pair of min/max strings
        // because they share one mapping.
        mCompositeItemTitle.setText(R.string.air_parameter_composite);
        mCompositeItemMin.setText(R.string.alarm_setting_total_min);
        mCompositeItemMax.setText(R.string.alarm_setting_total_max);
        mCh2oItemTitle.setText(R.string.air_parameter_ch2o);
        mCh2oItemMin.setText(R.string.alarm_setting_ch2o_min);
        mCh2oItemMax.setText(R.string.alarm_setting_ch2o_max);
        mTvocItemTitle.setText(R.string.air_parameter_tvoc);
        mTvocItemMin.setText(R.string.alarm_setting_tvoc_min);
        mTvocItemMax.setText(R.string.alarm_setting_tvoc_max);
        mPm25ItemTitle.setText(R.string.air_parameter_pm25);
        mPm25ItemMin.setText(R.string.alarm_setting_pm_min);
        mPm25ItemMax.setText(R.string.alarm_setting_pm_max);
        mPm1ItemTitle.setText(R.string.air_parameter_pm1);
        mPm1ItemMin.setText(R.string.alarm_setting_pm_min);
        mPm1ItemMax.setText(R.string.alarm_setting_pm_max);
        mPm10ItemTitle.setText(R.string.air_parameter_pm10);
        mPm10ItemMin.setText(R.string.alarm_setting_pm_min);
        mPm10ItemMax.setText(R.string.alarm_setting_pm_max);

        // Sets each row's progress range; these maximums also bound what minusOrPlus and
        // refreshAlarmValue can set.
        mCompositeItemSeekBar.setMax(SEEK_BAR_MAX_COMPOSITE);
        mCh2oItemSeekBar.setMax(SEEK_BAR_MAX_CH2O);
        mTvocItemSeekBar.setMax(SEEK_BAR_MAX_TVOC);
        mPm25ItemSeekBar.setMax(SEEK_BAR_MAX_PM25);
        mPm1ItemSeekBar.setMax(SEEK_BAR_MAX_PM1);
        mPm10ItemSeekBar.setMax(SEEK_BAR_MAX_PM10);

        // 初始化传感器原始值
        mAlarmCompositeValue = mCompositeItemSeekBar.getProgress();
        // Baselines taken from the seek bars' starting positions, so with no stored or device data
        // a comparison starts from what the bars show.
        mAlarmCh2oValue = mCh2oItemSeekBar.getProgress();
        mAlarmTvocValue = mTvocItemSeekBar.getProgress();
        // PM类的值 = 进度 * 5 + 50
        mAlarmPm25Value = mPm25ItemSeekBar.getProgress() * 5 + 50;
        // At progress 0 this gives 0 * 5 + 50 = 50, the lowest PM threshold.
        mAlarmPm1Value = mPm1ItemSeekBar.getProgress() * 5 + 50;
        mAlarmPm10Value = mPm10ItemSeekBar.getProgress() * 5 + 50;
    }

    /**
     * Tags each row's title, minus button, plus button and seek bar, then points them all at this
     * activity. onClick and onProgressChanged read the tag back with an (int) cast, so every view
     * given a listener here must carry one of the TAG_ constants.
     */
    private void initItemListener() {
        // 标题点击事件
        mCompositeItemTitle.setTag(TAG_COMPOSITE);
        mCh2oItemTitle.setTag(TAG_CH2O);
        mTvocItemTitle.setTag(TAG_TVOC);
        mPm25ItemTitle.setTag(TAG_PM25);
        mPm1ItemTitle.setTag(TAG_PM1);
        mPm10ItemTitle.setTag(TAG_PM10);
        mCompositeItemTitle.setOnClickListener(this);
        mCh2oItemTitle.setOnClickListener(this);
        mTvocItemTitle.setOnClickListener(this);
        mPm25ItemTitle.setOnClickListener(this);
        mPm1ItemTitle.setOnClickListener(this);
        mPm10ItemTitle.setOnClickListener(this);

        // 减按键点击事件
        mCompositeItemMinus.setTag(TAG_COMPOSITE);
        mCh2oItemMinus.setTag(TAG_CH2O);
        mTvocItemMinus.setTag(TAG_TVOC);
        mPm25ItemMinus.setTag(TAG_PM25);
        mPm1ItemMinus.setTag(TAG_PM1);
        mPm10ItemMinus.setTag(TAG_PM10);
        mCompositeItemMinus.setOnClickListener(this);
        mCh2oItemMinus.setOnClickListener(this);
        mTvocItemMinus.setOnClickListener(this);
        mPm25ItemMinus.setOnClickListener(this);
        mPm1ItemMinus.setOnClickListener(this);
        mPm10ItemMinus.setOnClickListener(this);

        // 加按键点击事件
        mCompositeItemPlus.setTag(TAG_COMPOSITE);
        mCh2oItemPlus.setTag(TAG_CH2O);
        mTvocItemPlus.setTag(TAG_TVOC);
        mPm25ItemPlus.setTag(TAG_PM25);
        mPm1ItemPlus.setTag(TAG_PM1);
        mPm10ItemPlus.setTag(TAG_PM10);
        mCompositeItemPlus.setOnClickListener(this);
        mCh2oItemPlus.setOnClickListener(this);
        mTvocItemPlus.setOnClickListener(this);
        mPm25ItemPlus.setOnClickListener(this);
        mPm1ItemPlus.setOnClickListener(this);
        mPm10ItemPlus.setOnClickListener(this);

        // SeekBar监听事件
        mCompositeItemSeekBar.setTag(TAG_COMPOSITE);
        mCh2oItemSeekBar.setTag(TAG_CH2O);
        mTvocItemSeekBar.setTag(TAG_TVOC);
        mPm25ItemSeekBar.setTag(TAG_PM25);
        mPm1ItemSeekBar.setTag(TAG_PM1);
        mPm10ItemSeekBar.setTag(TAG_PM10);
        mCompositeItemSeekBar.setOnSeekBarChangeListener(this);
        mCh2oItemSeekBar.setOnSeekBarChangeListener(this);
        mTvocItemSeekBar.setOnSeekBarChangeListener(this);
        mPm25ItemSeekBar.setOnSeekBarChangeListener(this);
        mPm1ItemSeekBar.setOnSeekBarChangeListener(this);
        mPm10ItemSeekBar.setOnSeekBarChangeListener(this);
    }

    private void registerEventBus() {
        // The returned Disposable is stored so onDestroy can end the subscription.
        mMessageContentDisposable = BusProvider.getBus()
                .toFlowable(MessageContentEvent.class)
                .subscribe(new Consumer<MessageContentEvent>() {
                    @Override
                    public void accept(MessageContentEvent messageContentEvent) throws Exception {
                        String content = messageContentEvent.getContent();

                        // Blank messages are ignored.
                        if (StringUtil.isBlank(content)) {
                            return;
                        }

                        // Messages with fewer than four underscore-separated fields are ignored;
                        // only fields 1 to 3 are read after that.
                        String[] values = content.split("_");
                        if (values.length < 4) {
                            return;
                        }

                        // Field 1 is the type, field 2 the function code and field 3 a result or
                        // payload. For example, "a_255_6_1" has type 255, function 6 and result 1.
                        // A non-numeric type or function code is ignored.
                        int type;
                        int funCode;
                        try {
                            type = Integer.valueOf(values[1]);
                            funCode = Integer.valueOf(values[2]);
                        } catch (NumberFormatException e) {
                            return;
                        }
                        int result;

                        // A numeric fourth field is treated as a result code. A non-numeric one
                        // throws, and the catch below hands it to the presenter as alarm
                        // arguments. Because the type and function checks come after this parse,
                        // such a payload reaches the presenter whatever its type or function code.
                        try {
                            result = Integer.valueOf(values[3]);

                            // 广播类型0xff
                            if (type != BaseData.TYPE_READ_WRITE_DEVICE_ARGS) {
                                return;
                            }

                            // 功能码：0x03是查询警报 0x06是写入警报参数
                            if (funCode != BaseData.FUNCTION_READ_ALARM_ARGS && funCode != BaseData.FUNCTION_WRITE_ALARM_ARGS) {
                                return;
                            }

                            // On success or failure the spinner closes and the pending timeout is
                            // removed. Only success promotes the pending values to the baseline.
                            // Any other result code leaves the spinner up until the timeout.
                            switch (result) {
                                case BaseData.RESULT_SUCCESS:
                                    dismissDialog();
                                    // Without this the timeout would still fire later and close a
                                    // spinner from a newer save.
                                    mHandler.removeMessages(WHAT_WRITE_ALARM_SETTING);
                                    showTs(getString(R.string.save_alarm_data_success));
                                    // 把从SeekBar读取的数据解析成正常的传感器值，然后写入数据库
                                    saveAlarmChangeValueToDatabase();
                                    break;
                                case BaseData.RESULT_FAILURE:
                                    dismissDialog();
                                    mHandler.removeMessages(WHAT_WRITE_ALARM_SETTING);
                                    showTs(getString(R.string.save_alarm_data_failure));
                                    break;
                                default:
                                    break;
                            }
                        } catch (Exception e) {
                            // 第四段不是数字时，交给Presenter解析警报参数
                            String argsContent = values[3];
                            getP().getAlarmArgs(argsContent);
                        }

                    }
                });
    }

    /**
     * Created without an explicit Looper while the activity is constructed, so it uses the looper
     * of the creating thread. The timeout only closes the spinner; it shows no message and changes
     * no values.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_WRITE_ALARM_SETTING:
                    dismissDialog();
                    break;
                default:
                    break;
            }

            // Returning true marks the message as handled.
            return true;
        }
    });

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the switch below then dispatches on the shared
        // child id and then on the row tag.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.item_title:
                switch ((int) v.getTag()) {
                    case TAG_COMPOSITE:
                        showContent(mCompositeContentView, mCompositeItemTitle);
                        break;
                    case TAG_CH2O:
                        showContent(mCh2oContentView, mCh2oItemTitle);
                        break;
                    case TAG_TVOC:
                        showContent(mTvocContentView, mTvocItemTitle);
                        break;
                    case TAG_PM25:
                        // PM2.5 and PM10 expand only when deviceMax20IfMax20pType is 1, matching
                        // the greyed-out rows set up in initItemView.
                        if (SenHomeApplication.getSenHomeApplication().deviceMax20IfMax20pType == 1) {
                            showContent(mPm25ContentView, mPm25ItemTitle);
                        }
                        break;
                    case TAG_PM10:
                        if (SenHomeApplication.getSenHomeApplication().deviceMax20IfMax20pType == 1) {
                            showContent(mPm10ContentView, mPm10ItemTitle);
                        }
                        break;
                    default:
                        break;
                }
                break;
            case R.id.item_minus:
                switch ((int) v.getTag()) {
                    case TAG_COMPOSITE:
                        minusOrPlus(true, mCompositeItemSeekBar, mCompositeItemValue, TAG_COMPOSITE);
                        break;
                    case TAG_CH2O:
                        minusOrPlus(true, mCh2oItemSeekBar, mCh2oItemValue, TAG_CH2O);
                        break;
                    case TAG_TVOC:
                        minusOrPlus(true, mTvocItemSeekBar, mTvocItemValue, TAG_TVOC);
                        break;
                    case TAG_PM25:
                        minusOrPlus(true, mPm25ItemSeekBar, mPm25ItemValue, TAG_PM25);
                        break;
                    case TAG_PM1:
                        minusOrPlus(true, mPm1ItemSeekBar, mPm1ItemValue, TAG_PM1);
                        break;
                    case TAG_PM10:
                        minusOrPlus(true, mPm10ItemSeekBar, mPm10ItemValue, TAG_PM10);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.item_plus:
                switch ((int) v.getTag()) {
                    case TAG_COMPOSITE:
                        minusOrPlus(false, mCompositeItemSeekBar, mCompositeItemValue, TAG_COMPOSITE);
                        break;
                    case TAG_CH2O:
                        minusOrPlus(false, mCh2oItemSeekBar, mCh2oItemValue, TAG_CH2O);
                        break;
                    case TAG_TVOC:
                        minusOrPlus(false, mTvocItemSeekBar, mTvocItemValue, TAG_TVOC);
                        break;
                    case TAG_PM25:
                        minusOrPlus(false, mPm25ItemSeekBar, mPm25ItemValue, TAG_PM25);
                        break;
                    case TAG_PM1:
                        minusOrPlus(false, mPm1ItemSeekBar, mPm1ItemValue, TAG_PM1);
                        break;
                    case TAG_PM10:
                        minusOrPlus(false, mPm10ItemSeekBar, mPm10ItemValue, TAG_PM10);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    // true减false加
    private void minusOrPlus(boolean isMinOrMax, SeekBar seekBar, TextView valueTextView, int seekBarTag) {
        // setProgress clamps to the bar's range, so minus at 0 and plus at the maximum leave the
        // progress unchanged. A setProgress call from code reports fromUser as false, so
        // onProgressChanged does not update the text; it is redrawn here from the clamped progress
        // instead. Example: PM2.5 at progress 10 plus one gives 11, shown as 11 * 5 + 50 = 105.
        if (isMinOrMax) {
            seekBar.setProgress(seekBar.getProgress() - 1);
        } else {
            seekBar.setProgress(seekBar.getProgress()  + 1);
        }

        switch (seekBarTag) {
            case TAG_COMPOSITE:
                valueTextView.setText(String.valueOf(seekBar.getProgress()));
                break;
            case TAG_CH2O:
                valueTextView.setText(String.valueOf(mFormat.format((float) seekBar.getProgress() / 100)));
                break;
            case TAG_TVOC:
                valueTextView.setText(String.valueOf(mFormat.format((float) seekBar.getProgress() / 100)));
                break;
            case TAG_PM25:
                valueTextView.setText(String.valueOf(seekBar.getProgress() * 5 + 50));
                break;
            case TAG_PM1:
                valueTextView.setText(String.valueOf(seekBar.getProgress() * 5 + 50));
                break;
            case TAG_PM10:
                valueTextView.setText(String.valueOf(seekBar.getProgress() * 5 + 50));
                break;
            default:
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the text here; code-driven changes from minusOrPlus and
        // refreshAlarmValue set the text themselves. Example: CH2O progress 8 is shown as mFormat
        // applied to 0.08.
        if (fromUser) {
            switch ((int) seekBar.getTag()) {
                case TAG_COMPOSITE:
                    mCompositeItemValue.setText(String.valueOf(progress));
                    break;
                case TAG_CH2O:
                    mCh2oItemValue.setText(String.valueOf(mFormat.format((float) progress / 100)));
                    break;
                case TAG_TVOC:
                    mTvocItemValue.setText(String.valueOf(mFormat.format((float) progress / 100)));
                    break;
                case TAG_PM25:
                    mPm25ItemValue.setText(String.valueOf(progress * 5 + 50));
                    break;
                case TAG_PM1:
                    mPm1ItemValue.setText(String.valueOf(progress * 5 + 50));
                    break;
                case TAG_PM10:
                    mPm10ItemValue.setText(String.valueOf(progress * 5 + 50));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Required by SeekBar.OnSeekBarChangeListener; nothing to do when tracking starts.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Required by the same interface; values are read at save time instead.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    protected void onDestroy() {
        // Ends the bus subscription and drops any pending timeout so neither acts on a destroyed
        // activity.
        unSubscribeRxBus(mMessageContentDisposable);
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Toggles one row. Any other open row is collapsed first, then the clicked row expands if
     * hidden or collapses if shown, and its title arrow is updated to match.
     */
    private void showContent(LinearLayout contentView, TextView titleView) {
        // 关闭已经展开的content
        closeContent(contentView);

        mAlreadyShowTitle = titleView;
        // Cancels any animation still running on this row before a new one is set.
        contentView.clearAnimation();

        // 当前被点击的控件是隐藏的，所以布局的Visibility是GONE
        if (contentView.getVisibility() == View.GONE) {
            // Third argument 0 is used for expanding here and 1 for collapsing in the branch
            // below.
            mExAnimation = new ExpandCollapseAnimation(contentView, mAnimateHeight, 0);
            contentView.setAnimation(mExAnimation);
            mAlreadyShowContent = contentView;
            // 变成向上的箭头
            mAlreadyShowTitle.setCompoundDrawables(null, null, mArrowUpDrawable, null);
        } else {
            // 当前被点击的控件是正在显示的，需要隐藏Content
            mExAnimation = new ExpandCollapseAnimation(contentView, mAnimateHeight, 1);
            contentView.setAnimation(mExAnimation);
            mAlreadyShowContent = null;
            // 变成向下的箭头
            mAlreadyShowTitle.setCompoundDrawables(null, null, mArrowDownDrawable, null);
        }
    }

    /**
     * Collapses the previously open row and resets its arrow. mAlreadyShowTitle is overwritten by
     * showContent only after this call, so it still points at that old row here.
     */
    private void closeContent(LinearLayout contentView) {
        // 判空：第一次mAlreadyShowContent是null；简单判断一下如果再次点击的是当前已经显示的子项不需要关闭
        if (mAlreadyShowContent == null || mAlreadyShowContent == contentView) {
            return;
        }

        // Stops that row's current animation before starting the collapse.
        mAlreadyShowContent.clearAnimation();
        mExAnimation = new ExpandCollapseAnimation(mAlreadyShowContent, mAnimateHeight, 1);
        mAlreadyShowContent.setAnimation(mExAnimation);
        mAlreadyShowContent = null;
        // 变成向下的箭头
        mAlreadyShowTitle.setCompoundDrawables(null, null, mArrowDownDrawable, null);
    }

    /**
     * Sets the baseline thresholds and redraws both the text and the seek bars from one bean. The
     * bean is also kept for later saves.
     */
    public void refreshAlarmValue(AlarmData.ValueBean alarmArgs) {
        mAlarmArgs = alarmArgs;
        mAlarmCompositeValue = alarmArgs.getComp();
        mAlarmCh2oValue = alarmArgs.getCh2o();
        mAlarmTvocValue = alarmArgs.getTvoc();
        mAlarmPm25Value = alarmArgs.getPm2();
        mAlarmPm1Value = alarmArgs.getPm1();
        mAlarmPm10Value = alarmArgs.getPm10();

        // Item展示Value
        mCompositeItemValue.setText(String.valueOf(mAlarmCompositeValue));
        mCh2oItemValue.setText(String.valueOf(mFormat.format((float) mAlarmCh2oValue / 100)));
        mTvocItemValue.setText(String.valueOf(mFormat.format((float) mAlarmTvocValue / 100)));
        mPm25ItemValue.setText(String.valueOf(mAlarmPm25Value));
        mPm1ItemValue.setText(String.valueOf(mAlarmPm1Value));
        mPm10ItemValue.setText(String.valueOf(mAlarmPm10Value));

        // SeekBar展示Value
        mCompositeItemSeekBar.setProgress(mAlarmCompositeValue);
        mCh2oItemSeekBar.setProgress(mAlarmCh2oValue);
        mTvocItemSeekBar.setProgress(mAlarmTvocValue);
        // Inverse of the PM mapping, using integer division: 120 gives (120 - 50) / 5 = 14. A
        // value off the 5-step, such as 123, also gives 14, which reads back as 120. A negative
        // result is clamped to 0 by SeekBar.
        mPm25ItemSeekBar.setProgress((mAlarmPm25Value - 50) / 5);
        mPm1ItemSeekBar.setProgress((mAlarmPm1Value - 50) / 5);
        mPm10ItemSeekBar.setProgress((mAlarmPm10Value - 50) / 5);
    }

    // 绑定保存点击事件
    private void setConfirmClickListener() {
        // Nothing is sent when no threshold differs; otherwise the pending values just refreshed
        // by checkForAlarmValueChange are written.
        mRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断报警的值是否有改变
                if (checkForAlarmValueChange()) {
                    // 写入报警值
                    writeMexAlarmData(mAlarmCompositeChangeValue, mAlarmCh2oChangeValue, mAlarmTvocChangeValue,
                            mAlarmPm25ChangeValue, mAlarmPm1ChangeValue, mAlarmPm10ChangeValue);
                }
            }
        });
    }

    // 与已保存的警报值对比
    private boolean checkForAlarmValueChange() {
        // 获取SeekBar现在的值
        mAlarmCompositeChangeValue = mCompositeItemSeekBar.getProgress();
        mAlarmCh2oChangeValue = mCh2oItemSeekBar.getProgress();
        mAlarmTvocChangeValue = mTvocItemSeekBar.getProgress();
        mAlarmPm25ChangeValue = mPm25ItemSeekBar.getProgress() * 5 + 50;
        mAlarmPm1ChangeValue = mPm1ItemSeekBar.getProgress() * 5 + 50;
        mAlarmPm10ChangeValue = mPm10ItemSeekBar.getProgress() * 5 + 50;

        // 与之前的警报值做对比
        boolean isAlarmCompositeChange = mAlarmCompositeValue != mAlarmCompositeChangeValue;
        boolean isAlarmCh2oChange = mAlarmCh2oValue != mAlarmCh2oChangeValue;
        boolean isAlarmTvocChange = mAlarmTvocValue != mAlarmTvocChangeValue;
        boolean isAlarmPm2Change = mAlarmPm25Value != mAlarmPm25ChangeValue;
        boolean isAlarmPm10Change = mAlarmPm10Value != mAlarmPm10ChangeValue;

        // 存在一个值改变就意味需要保存数据
        if (isAlarmCompositeChange || isAlarmCh2oChange ||
                isAlarmTvocChange || isAlarmPm2Change ||
                isAlarmPm10Change) {
            return true;
        }

        return false;
    }

    private void writeMexAlarmData(int compositeAlarm, int ch2oAlarm, int tvocAlarm,
                                   int pm25Alarm, int pm1Alarm, int pm10Alarm) {
        // The spinner is shown before the send so a fast reply finds it open to close.
        mSettingProgressDialog.show();

        // 构造数据包
        MexSetData alarmSetData = new MexSetData();
        // The uid and did come from the base activity and address the target device.
        alarmSetData.setUid(mUid);
        alarmSetData.setDid(mDid);
        alarmSetData.setType(BaseData.TYPE_READ_WRITE_DEVICE_ARGS);
        alarmSetData.setFunction(BaseData.FUNCTION_WRITE_ALARM_ARGS);
        MexSetData.ValueBean alarmValueBean = new MexSetData.ValueBean();
        // The generic slots first to sixth carry, in order, composite, CH2O, TVOC, PM2.5, PM1 and
        // PM10.
        alarmValueBean.setFirst(compositeAlarm);
        alarmValueBean.setSecond(ch2oAlarm);
        alarmValueBean.setThird(tvocAlarm);
        alarmValueBean.setForth(pm25Alarm);
        alarmValueBean.setFifth(pm1Alarm);
        alarmValueBean.setSixth(pm10Alarm);
        alarmSetData.setValue(alarmValueBean);

        // 把数据包中的first、second、third、forth、fifth、sixth替换成协议字段名
        String compositeProtocolName = getString(R.string.protocol_name_composite);
        String ch2oProtocolName = getString(R.string.protocol_name_ch2o);
        String tvocProtocolName = getString(R.string.protocol_name_tvoc);
        String pm25ProtocolName = getString(R.string.protocol_name_pm25);
        String pm1ProtocolName = getString(R.string.protocol_name_pm1);
        String pm10ProtocolName = getString(R.string.protocol_name_pm10);

        // Gson emits the generic slot names; the chained replace calls rewrite them into the
        // protocol field names from string resources, working on the whole JSON text. The result
        // is then sent, and a 10 000 ms timeout message is posted to close the spinner if no reply
        // comes.
        String jsonData = mGson.toJson(alarmSetData);
        jsonData = jsonData.replace("first", compositeProtocolName)
                .replace("second", ch2oProtocolName)
                .replace("third", tvocProtocolName)
                .replace("forth", pm25ProtocolName)
                .replace("fifth", pm1ProtocolName)
                .replace("sixth", pm10ProtocolName);

        // 发送数据
        sendCommand(jsonData);

        // 10秒内没有回复则关闭进度框
        mHandler.sendEmptyMessageDelayed(WHAT_WRITE_ALARM_SETTING, 10000);
    }

    // 弹出警报值有改变对话框
    private void createUnSaveDialog() {
        // Save writes the pending values and keeps the screen open; cancel discards them and
        // finishes. It is only reached after checkForAlarmValueChange returned true, so the
        // pending fields are current.
        mUnSaveDataDialog = DialogUtil.dialogFlow(this, null, getString(R.string.un_save_title),
                getString(R.string.un_save_content), getString(R.string.save), getString(R.string.click_cancel),
                new View.OnClickListener() {
                    // 保存
                    @Override
                    public void onClick(View v) {
                        mUnSaveDataDialog.dismiss();
                        writeMexAlarmData(mAlarmCompositeChangeValue, mAlarmCh2oChangeValue, mAlarmTvocChangeValue,
                                mAlarmPm25ChangeValue, mAlarmPm1ChangeValue, mAlarmPm10ChangeValue);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mUnSaveDataDialog.dismiss();
                        finish();
                    }
                });
    }

    private void saveAlarmChangeValueToDatabase() {
        // Makes the pending values the new baseline, so a following back press sees no change and
        // closes directly.
        mAlarmCompositeValue = mAlarmCompositeChangeValue;
        mAlarmCh2oValue = mAlarmCh2oChangeValue;
        mAlarmTvocValue = mAlarmTvocChangeValue;
        mAlarmPm25Value = mAlarmPm25ChangeValue;
        mAlarmPm1Value = mAlarmPm1ChangeValue;
        mAlarmPm10Value = mAlarmPm10ChangeValue;

        // Created when no bean was read from the database or the device before this save.
        if (mAlarmArgs == null) {
            mAlarmArgs = new AlarmData.ValueBean();
        }

        mAlarmArgs.setComp(mAlarmCompositeValue);
        mAlarmArgs.setCh2o(mAlarmCh2oValue);
        mAlarmArgs.setTvoc(mAlarmTvocValue);
        mAlarmArgs.setPm2(mAlarmPm25Value);
        mAlarmArgs.setPm1(mAlarmPm1Value);
        mAlarmArgs.setPm10(mAlarmPm10Value);
        // Posts the updated bean on the bus so other subscribers can show the new thresholds, then
        // writes it to the database.
        AlarmDataChangeEvent alarmDataChangeEvent = new AlarmDataChangeEvent();
        alarmDataChangeEvent.setValue(mAlarmArgs);
        BusProvider.getBus().post(alarmDataChangeEvent);

        // 同步写入数据库
        saveAlarmArgsToDB(mAlarmArgs);
    }

    /**
     * Stores the bean inside the device arguments, creating them if none were read, and writes the
     * whole object back through the base class.
     */
    public void saveAlarmArgsToDB(AlarmData.ValueBean alarmValueBean) {
        if (mMexWifiDeviceArgs == null) {
            mMexWifiDeviceArgs = new MexWifiDeviceArgs();
        }
        mMexWifiDeviceArgs.setAlarmArgs(alarmValueBean);

        writeMexWifiDeviceArgsToDB(mMexWifiDeviceArgs);
    }

    private void dismissDialog() {
        // Safe to call twice: the spinner is cancelled only while it is showing, because both a
        // reply and the timeout can reach here.
        if (mSettingProgressDialog != null && mSettingProgressDialog.isShowing()) {
            mSettingProgressDialog.cancel();
        }
    }
}
