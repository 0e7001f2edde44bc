/*
 * Lets the user adjust seven sensor correction offsets for a connected air-quality device and send
 * them to it. Each row is an included layout whose child views share ids, so every control is
 * tagged with a row constant, and one click listener and one seek-bar listener route events by
 * view id and then by tag. The screen first fills the rows from the local database, then asks the
 * device for its current values. Replies arrive as underscore-separated bus messages, and parsed
 * values come back through refreshSensorValue. Saving compares bar positions with the last known
 * values, sends a JSON write command, and waits up to ten seconds for a success or failure reply
 * before reporting the device as disconnected.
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
import com.brinetra.all.bus.MessageContentEvent;
import com.brinetra.all.model.MyData;
import com.brinetra.all.present.device.fragment.iot.mex10wifi.SensorSettingP;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.BaseData;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.MexSetData;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.MexWifiDeviceArgs;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.SensorData;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.ExpandCollapseAnimation;
import com.brinetra.all.util.LogDebugUtil;
import com.brinetra.all.util.MailPoint;
import com.brinetra.all.util.StringUtil;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.Arrays;

import org.litepal.crud.DataSupport;

public class SensorSettingActivity extends BaseMexActivity<SensorSettingP> implements View.OnClickListener, SeekBar.OnSeekBarChangeListener{
    /**
     * Row tags set on each row's title, minus button, plus button and seek bar. All seven rows
     * inflate the same layout and share view ids, so onClick and onProgressChanged read the tag to
     * tell which row fired.
     */
    private static final int TAG_CH2O = 1;//甲醛
    private static final int TAG_TVOC = 2;//TVOC
    private static final int TAG_PM25 = 3;//PM2.5
    private static final int TAG_PM1 = 4;//PM1
    private static final int TAG_PM10 = 5;//PM10
    private static final int TAG_TEMP = 6;//温度
    private static final int TAG_HUM = 7;//湿度
    /**
     * Seek-bar maxima. Progress is an index whose midpoint is zero, so the shown value is progress
     * minus half the max. CH2O runs 0..40 and maps to -20..20, shown divided by 100. TVOC and the
     * PM rows run 0..100 and map to -50..50. Temperature runs 0..10 and shows -5..5, stored times
     * 10 as -50..50. Humidity runs 0..80 and shows -40..40, stored as -400..400.
     */
    private static final int SEEK_BAR_MAX_CH2O = 40;
    private static final int SEEK_BAR_MAX_TVOC = 100;
    private static final int SEEK_BAR_MAX_PM25 = 100;
    private static final int SEEK_BAR_MAX_PM1 = 100;
    private static final int SEEK_BAR_MAX_PM10 = 100;
    private static final int SEEK_BAR_MAX_TEMP = 10;
    private static final int SEEK_BAR_MAX_HUM = 80;
    /**
     * Root views of the seven included rows; initItemView reads each row's children from these
     * roots.
     */
    @BindView(R.id.sensor_ch2o)
    View mSensorCh2o;
    @BindView(R.id.sensor_tvoc)
    View mSensorTvoc;
    @BindView(R.id.sensor_pm25)
    View mSensorPm25;
    @BindView(R.id.sensor_pm1)
    View mSensorPm1;
    @BindView(R.id.sensor_pm10)
    View mSensorPm10;
    @BindView(R.id.sensor_temp)
    View mSensorTemp;
    @BindView(R.id.sensor_hum)
    View mSensorHum;

    /**
     * Sensor record loaded from the database or received from the device. A successful save
     * updates it in place, and creates it first if it is still null.
     */
    private SensorData.ValueBean mSensorArgs;


    /**
     * Children of the CH2O row, found inside mSensorCh2o by the shared ids; each of the other rows
     * repeats this set.
     */
    private TextView mCh2oItemTitle;
    private TextView mCh2oItemMin;
    private TextView mCh2oItemMax;
    private TextView mCh2oItemValue;
    private ImageView mCh2oItemMinus;
    private ImageView mCh2oItemPlus;
    private SeekBar mCh2oItemSeekBar;
    private LinearLayout mCh2oContentView;

    private TextView mTvocItemTitle;
    private TextView mTvocItemMin;
    private TextView mTvocItemMax;
    private TextView mTvocItemValue;
    private ImageView mTvocItemMinus;
    private ImageView mTvocItemPlus;
    private SeekBar mTvocItemSeekBar;
    private LinearLayout mTvocContentView;

    private TextView mPm25ItemTitle;
    private TextView mPm25ItemMin;
    private TextView mPm25ItemMax;
    private TextView mPm25ItemValue;
    private ImageView mPm25ItemMinus;
    private ImageView mPm25ItemPlus;
    private SeekBar mPm25ItemSeekBar;
    private LinearLayout mPm25ContentView;
    /**
     * Only the three PM rows have a not-supported label, and it is made visible when the row is
     * disabled.
     */
    private TextView tvNotSupportedPm25;

    private TextView mPm1ItemTitle;
    private TextView mPm1ItemMin;
    private TextView mPm1ItemMax;
    private TextView mPm1ItemValue;
    private ImageView mPm1ItemMinus;
    private ImageView mPm1ItemPlus;
    private SeekBar mPm1ItemSeekBar;
    private LinearLayout mPm1ContentView;
    private TextView tvNotSupportedPm1;

    private TextView mPm10ItemTitle;
    private TextView mPm10ItemMin;
    private TextView mPm10ItemMax;
    private TextView mPm10ItemValue;
    private ImageView mPm10ItemMinus;
    private ImageView mPm10ItemPlus;
    private SeekBar mPm10ItemSeekBar;
    private LinearLayout mPm10ContentView;
    private TextView tvNotSupportedPm10;

    private TextView mTempItemTitle;
    private TextView mTempItemMin;
    private TextView mTempItemMax;
    private TextView mTempItemValue;
    private ImageView mTempItemMinus;
    private ImageView mTempItemPlus;
    private SeekBar mTempItemSeekBar;
    private LinearLayout mTempContentView;

    private TextView mHumItemTitle;
    private TextView mHumItemMin;
    private TextView mHumItemMax;
    private TextView mHumItemValue;
    private ImageView mHumItemMinus;
    private ImageView mHumItemPlus;
    private SeekBar mHumItemSeekBar;
    private LinearLayout mHumContentView;

    /**
     * Baselines in stored units, with temperature and humidity already multiplied by 10. They are
     * set from the initial bar state, from refreshSensorValue, or after a successful save, and
     * checkForSensorValueChange compares the bars against them.
     */
    private int mSensorCh2oValue;
    private int mSensorTvocValue;
    private int mSensorPm25Value;
    private int mSensorPm1Value;
    private int mSensorPm10Value;
    private int mSensorTempValue;
    private int mSensorHumValue;

    /**
     * Current bar positions converted to stored units by checkForSensorValueChange. Both save
     * paths send these fields, so that check must run right before a write for them to hold the
     * latest edits.
     */
    private int mSensorCh2oChangeValue;
    private int mSensorTvocChangeValue;
    private int mSensorPm25ChangeValue;
    private int mSensorPm1ChangeValue;
    private int mSensorPm10ChangeValue;
    private int mSensorTempChangeValue;
    private int mSensorHumChangeValue;
    /**
     * The one expanded panel and its title, or null for the panel. Opening another row collapses
     * this one through closeContent.
     */
    private LinearLayout mAlreadyShowContent;
    private TextView mAlreadyShowTitle;
    private ExpandCollapseAnimation mExAnimation;
    /**
     * Height in pixels, read from a dimension resource, that is passed to every expand and
     * collapse animation.
     */
    private int mAnimateHeight;
    private Drawable mArrowDownDrawable;
    private Drawable mArrowUpDrawable;
    /**
     * Message code for the save timeout. Success and failure replies remove it before it fires.
     */
    private static final int WHAT_WRITE_SENSOR_SETTING = 1;
    private static final String TAG = "SensorSettingActivity";
    private MexWifiDeviceArgs mMexWifiDeviceArgs;
    /**
     * Spinner shown while a write is pending. Touching outside cancels the dialog but leaves the
     * timeout message queued.
     */
    private ProgressDialog mSettingProgressDialog;
    private Dialog mUnSaveDataDialog;
    /**
     * Bus subscription created in registerEventBus and released in onDestroy.
     */
    private Disposable mMessageContentDisposable;
    /**
     * Handler on the main thread that acts only on the save timeout. If no reply removes the
     * message within ten seconds, it shows the disconnect text and closes the progress dialog.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case WHAT_WRITE_SENSOR_SETTING:
                    showTs(getString(R.string.device_disconnect));
                    dismissDialog();
                    break;
            }
            return true;
        }
    });
    /**
     * Model name used only for the page-time record in onStop; which of the two literals is used
     * depends on whether the application-wide device type flag equals 1.
     */
    String deviceName = SenHomeApplication.getSenHomeApplication().deviceMax20IfMax20pType == 1 ? "MEX20P" : "MEX20";
    /**
     * Set in onResume and paired with the time taken in onStop to record how long the page was
     * visible.
     */
    private long startClicktime;

    @Override
    protected int getContentResId() {
        return R.layout.activity_sensor_setting;
    }

    /**
     * Builds the save label and progress dialog, then wires the rows. It shows cached database
     * values before asking the device for fresh ones, so the rows have content while the read is
     * pending.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getTitleTextView().setText(R.string.setting_item_sensor);
        TextView rightTv = new TextView(this);
        rightTv.setText(R.string.click_save);
        rightTv.setTextColor(getResources().getColor(R.color.colorPrimary));
        // The added text view is only a label; setConfirmClickListener attaches the save action to
        // mRightLayout itself.
        mRightLayout.addView(rightTv);
        mRightLayout.setVisibility(View.VISIBLE);
        mSettingProgressDialog = new ProgressDialog(this);
        mSettingProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mSettingProgressDialog.setMessage(getString(R.string.save_setting));
        mSettingProgressDialog.setCanceledOnTouchOutside(true);

        setConfirmClickListener();
        initItemView();
        initItemValue();
        initListener();
        registerEventBus();

        // Cached device args from the local database. When they include sensor args, those fill
        // the rows and baselines at once.
        mMexWifiDeviceArgs = readMexWifiDeviceArgsFromDB();
        if(mMexWifiDeviceArgs != null){
            mSensorArgs = mMexWifiDeviceArgs.getSensorArgs();
            if(mSensorArgs != null){
                refreshSensorValue(mSensorArgs);
            }
        }
        // Requests the device's sensor settings. A reply with this type and function code is
        // handled in registerEventBus.
        readData(BaseData.TYPE_READ_WRITE_DEVICE_ARGS, BaseData.FUNCTION_READ_SENSOR_ARGS);

        // setCompoundDrawables draws a drawable at its own bounds, so the arrows get explicit
        // bounds from their minimum size. Without them the arrows would not appear on the titles.
        mArrowDownDrawable = ContextCompat.getDrawable(this, R.drawable.arrow_down_gray);
        if (mArrowDownDrawable != null) {
            mArrowDownDrawable.setBounds(0, 0, mArrowDownDrawable.getMinimumWidth(), mArrowDownDrawable.getMinimumHeight());
        }
        mArrowUpDrawable = ContextCompat.getDrawable(this, R.drawable.arrow_up);
        if (mArrowUpDrawable != null) {
            mArrowUpDrawable.setBounds(0, 0, mArrowUpDrawable.getMinimumWidth(), mArrowUpDrawable.getMinimumHeight());
        }
        mAnimateHeight = getResources().getDimensionPixelSize(R.dimen.y300);
        // Page-visit counter in the local database. A record is created if none exists, and in
        // both branches its pageNum goes up by one and is saved.
        MyData myData = DataSupport.findFirst(MyData.class);
        if(myData == null){
            myData =new MyData();
            myData.pageNum+=1;
            myData.save();
        }else {
            myData.pageNum+=1;
            myData.save();
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public SensorSettingP newP() {
        return new SensorSettingP();
    }

    @Override
    public void onResume() {
        super.onResume();
        startClicktime = System.currentTimeMillis();
    }

    /**
     * Records the visit with the start time from the latest onResume and the current time as the
     * end.
     */
    @Override
    public void onStop() {
        super.onStop();
        long endCLickTime = System.currentTimeMillis();
        MailPoint.savePageData(1,"Page_Manage_Correct","",deviceName,startClicktime,endCLickTime);
    }

    /**
     * If any bar differs from its baseline, back opens a save-or-discard dialog instead of
     * leaving. The check also refreshes the change fields that the dialog's save button sends.
     */
    @Override
    public void onBackPressed() {
        if(checkForSensorValueChange()){
            createUnSaveDialog();
        }else{
            finish();
        }
    }

    /**
     * The back key gets the same check here and returns true, so the key is consumed; every other
     * key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if(keyCode==KeyEvent.KEYCODE_BACK){

            if(checkForSensorValueChange()){
                createUnSaveDialog();
            }else{
                finish();
            }
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Releases the bus subscription and clears any pending timeout, so neither one calls into the
     * activity after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        unSubscribeRxBus(mMessageContentDisposable);
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Looks up each row's children inside that row's own root, because the ids repeat across rows;
     * a lookup on the whole activity would only find the first match.
     */
    private void initItemView() {
        mCh2oItemTitle = mSensorCh2o.findViewById(R.id.item_title);
        mCh2oItemMin = mSensorCh2o.findViewById(R.id.item_min);
        mCh2oItemMax = mSensorCh2o.findViewById(R.id.item_max);
        mCh2oItemValue = mSensorCh2o.findViewById(R.id.item_value);
        mCh2oItemMinus = mSensorCh2o.findViewById(R.id.item_minus);
        mCh2oItemPlus = mSensorCh2o.findViewById(R.id.item_plus);
        mCh2oItemSeekBar = mSensorCh2o.findViewById(R.id.item_seek_bar);
        mCh2oContentView = mSensorCh2o.findViewById(R.id.item_content);

        mTvocItemTitle = mSensorTvoc.findViewById(R.id.item_title);
        mTvocItemMin = mSensorTvoc.findViewById(R.id.item_min);
        mTvocItemMax = mSensorTvoc.findViewById(R.id.item_max);
        mTvocItemValue = mSensorTvoc.findViewById(R.id.item_value);
        mTvocItemMinus = mSensorTvoc.findViewById(R.id.item_minus);
        mTvocItemPlus = mSensorTvoc.findViewById(R.id.item_plus);
        mTvocItemSeekBar = mSensorTvoc.findViewById(R.id.item_seek_bar);
        mTvocContentView = mSensorTvoc.findViewById(R.id.item_content);

        mPm25ItemTitle = mSensorPm25.findViewById(R.id.item_title);
        mPm25ItemMin = mSensorPm25.findViewById(R.id.item_min);
        mPm25ItemMax = mSensorPm25.findViewById(R.id.item_max);
        mPm25ItemValue = mSensorPm25.findViewById(R.id.item_value);
        mPm25ItemMinus = mSensorPm25.findViewById(R.id.item_minus);
        mPm25ItemPlus = mSensorPm25.findViewById(R.id.item_plus);
        mPm25ItemSeekBar = mSensorPm25.findViewById(R.id.item_seek_bar);
        mPm25ContentView = mSensorPm25.findViewById(R.id.item_content);
        tvNotSupportedPm25 = mSensorPm25.findViewById(R.id.tv_not_supported);
        // Unless the device type flag is 1, the PM2.5 and PM10 rows are greyed, labelled not
        // supported and lose their arrow. In that case onClick also ignores taps on their titles.
        if(SenHomeApplication.getSenHomeApplication().deviceMax20IfMax20pType != 1){
            mPm25ItemTitle.setTextColor(getResources().getColor(R.color.light_color));
            tvNotSupportedPm25.setVisibility(View.VISIBLE);
            mPm25ItemTitle.setCompoundDrawables(null,null,null,null);
        }

        mPm1ItemTitle = mSensorPm1.findViewById(R.id.item_title);
        mPm1ItemMin = mSensorPm1.findViewById(R.id.item_min);
        mPm1ItemMax = mSensorPm1.findViewById(R.id.item_max);
        mPm1ItemValue = mSensorPm1.findViewById(R.id.item_value);
        mPm1ItemMinus = mSensorPm1.findViewById(R.id.item_minus);
        mPm1ItemPlus = mSensorPm1.findViewById(R.id.item_plus);
        mPm1ItemSeekBar = mSensorPm1.findViewById(R.id.item_seek_bar);
        mPm1ContentView = mSensorPm1.findViewById(R.id.item_content);
        tvNotSupportedPm1 = mSensorPm1.findViewById(R.id.tv_not_supported);
        // PM1 is shown as not supported whatever the device type, and onClick has no title case
        // for it, so its panel does not open from a title tap.
        mPm1ItemTitle.setTextColor(getResources().getColor(R.color.light_color));
        tvNotSupportedPm1.setVisibility(View.VISIBLE);
        mPm1ItemTitle.setCompoundDrawables(null,null,null,null);

        mPm10ItemTitle = mSensorPm10.findViewById(R.id.item_title);
        mPm10ItemMin = mSensorPm10.findViewById(R.id.item_min);
        mPm10ItemMax = mSensorPm10.findViewById(R.id.item_max);
        mPm10ItemValue = mSensorPm10.findViewById(R.id.item_value);
        mPm10ItemMinus = mSensorPm10.findViewById(R.id.item_minus);
        mPm10ItemPlus = mSensorPm10.findViewById(R.id.item_plus);
        mPm10ItemSeekBar = mSensorPm10.findViewById(R.id.item_seek_bar);
        mPm10ContentView = mSensorPm10.findViewById(R.id.item_content);
        tvNotSupportedPm10 = mSensorPm10.findViewById(R.id.tv_not_supported);
        if(SenHomeApplication.getSenHomeApplication().deviceMax20IfMax20pType != 1){
            mPm10ItemTitle.setTextColor(getResources().getColor(R.color.light_color));
            tvNotSupportedPm10.setVisibility(View.VISIBLE);
            mPm10ItemTitle.setCompoundDrawables(null,null,null,null);
        }

        mTempItemTitle = mSensorTemp.findViewById(R.id.item_title);
        mTempItemMin = mSensorTemp.findViewById(R.id.item_min);
        mTempItemMax = mSensorTemp.findViewById(R.id.item_max);
        mTempItemValue = mSensorTemp.findViewById(R.id.item_value);
        mTempItemMinus = mSensorTemp.findViewById(R.id.item_minus);
        mTempItemPlus = mSensorTemp.findViewById(R.id.item_plus);
        mTempItemSeekBar = mSensorTemp.findViewById(R.id.item_seek_bar);
        mTempContentView = mSensorTemp.findViewById(R.id.item_content);

        mHumItemTitle = mSensorHum.findViewById(R.id.item_title);
        mHumItemMin = mSensorHum.findViewById(R.id.item_min);
        mHumItemMax = mSensorHum.findViewById(R.id.item_max);
        mHumItemValue = mSensorHum.findViewById(R.id.item_value);
        mHumItemMinus = mSensorHum.findViewById(R.id.item_minus);
        mHumItemPlus = mSensorHum.findViewById(R.id.item_plus);
        mHumItemSeekBar = mSensorHum.findViewById(R.id.item_seek_bar);
        mHumContentView = mSensorHum.findViewById(R.id.item_content);
        // Hides the divider under the last row.
        mSensorHum.findViewById(R.id.item_underline).setVisibility(View.INVISIBLE);
    }

    /**
     * Sets titles, range labels and bar maxima. It then seeds the baselines from the bars, so that
     * with no stored or device data the change check compares the bars with themselves and finds
     * nothing changed.
     */
    private void initItemValue(){
        mCh2oItemTitle.setText(R.string.air_parameter_ch2o);
        mCh2oItemMin.setText(R.string.sensor_setting_ch2o_min);
        mCh2oItemMax.setText(R.string.sensor_setting_ch2o_max);

        mTvocItemTitle.setText(R.string.air_parameter_tvoc);
        mTvocItemMin.setText(R.string.sensor_setting_tvoc_min);
        mTvocItemMax.setText(R.string.sensor_setting_tvoc_max);

        mPm25ItemTitle.setText(R.string.air_parameter_pm25);
        mPm25ItemMin.setText(R.string.sensor_setting_pm_min);
        mPm25ItemMax.setText(R.string.sensor_setting_pm_max);

        mPm1ItemTitle.setText(R.string.air_parameter_pm1);
        mPm1ItemMin.setText(R.string.sensor_setting_pm_min);
        mPm1ItemMax.setText(R.string.sensor_setting_pm_max);

        mPm10ItemTitle.setText(R.string.air_parameter_pm10);
        mPm10ItemMin.setText(R.string.sensor_setting_pm_min);
        mPm10ItemMax.setText(R.string.sensor_setting_pm_max);

        mTempItemTitle.setText(R.string.air_parameter_temp);
        mTempItemMin.setText(R.string.sensor_setting_temp_min);
        mTempItemMax.setText(R.string.sensor_setting_temp_max);

        mHumItemTitle.setText(R.string.air_parameter_hum);
        mHumItemMin.setText(R.string.sensor_setting_hum_min);
        mHumItemMax.setText(R.string.sensor_setting_hum_max);

        mCh2oItemSeekBar.setMax(SEEK_BAR_MAX_CH2O);
        mTvocItemSeekBar.setMax(SEEK_BAR_MAX_TVOC);
        mPm25ItemSeekBar.setMax(SEEK_BAR_MAX_PM25);
        mPm1ItemSeekBar.setMax(SEEK_BAR_MAX_PM1);
        mPm10ItemSeekBar.setMax(SEEK_BAR_MAX_PM10);
        mTempItemSeekBar.setMax(SEEK_BAR_MAX_TEMP);
        mHumItemSeekBar.setMax(SEEK_BAR_MAX_HUM);

        // Uses the same offsets as checkForSensorValueChange. For example, a humidity bar at 45
        // gives (45 - 40) * 10 = 50.
        mSensorCh2oValue = mCh2oItemSeekBar.getProgress() - 20;
        mSensorTvocValue = mTvocItemSeekBar.getProgress() - 50;
        mSensorPm25Value = mPm25ItemSeekBar.getProgress() - 50;
        mSensorPm1Value = mPm1ItemSeekBar.getProgress() - 50;
        mSensorPm10Value = mPm10ItemSeekBar.getProgress() - 50;
        mSensorTempValue = (mTempItemSeekBar.getProgress() - 5)*10;
        mSensorHumValue = (mHumItemSeekBar.getProgress() - 40)*10;
    }

    /**
     * Tags every interactive view with its row constant before attaching this activity as the
     * shared listener; without the tag the handlers could not tell rows apart.
     */
    private void initListener(){
        mCh2oItemTitle.setTag(TAG_CH2O);
        mTvocItemTitle.setTag(TAG_TVOC);
        mPm25ItemTitle.setTag(TAG_PM25);
        mPm1ItemTitle.setTag(TAG_PM1);
        mPm10ItemTitle.setTag(TAG_PM10);
        mTempItemTitle.setTag(TAG_TEMP);
        mHumItemTitle.setTag(TAG_HUM);
        mCh2oItemTitle.setOnClickListener(this);
        mTvocItemTitle.setOnClickListener(this);
        mPm25ItemTitle.setOnClickListener(this);
        mPm1ItemTitle.setOnClickListener(this);
        mPm10ItemTitle.setOnClickListener(this);
        mTempItemTitle.setOnClickListener(this);
        mHumItemTitle.setOnClickListener(this);

        mCh2oItemMinus.setTag(TAG_CH2O);
        mTvocItemMinus.setTag(TAG_TVOC);
        mPm25ItemMinus.setTag(TAG_PM25);
        mPm1ItemMinus.setTag(TAG_PM1);
        mPm10ItemMinus.setTag(TAG_PM10);
        mTempItemMinus.setTag(TAG_TEMP);
        mHumItemMinus.setTag(TAG_HUM);
        mCh2oItemMinus.setOnClickListener(this);
        mTvocItemMinus.setOnClickListener(this);
        mPm25ItemMinus.setOnClickListener(this);
        mPm1ItemMinus.setOnClickListener(this);
        mPm10ItemMinus.setOnClickListener(this);
        mTempItemMinus.setOnClickListener(this);
        mHumItemMinus.setOnClickListener(this);

        mCh2oItemPlus.setTag(TAG_CH2O);
        mTvocItemPlus.setTag(TAG_TVOC);
        mPm25ItemPlus.setTag(TAG_PM25);
        mPm1ItemPlus.setTag(TAG_PM1);
        mPm10ItemPlus.setTag(TAG_PM10);
        mTempItemPlus.setTag(TAG_TEMP);
        mHumItemPlus.setTag(TAG_HUM);
        mCh2oItemPlus.setOnClickListener(this);
        mTvocItemPlus.setOnClickListener(this);
        mPm25ItemPlus.setOnClickListener(this);
        mPm1ItemPlus.setOnClickListener(this);
        mPm10ItemPlus.setOnClickListener(this);
        mTempItemPlus.setOnClickListener(this);
        mHumItemPlus.setOnClickListener(this);

        mCh2oItemSeekBar.setTag(TAG_CH2O);
        mTvocItemSeekBar.setTag(TAG_TVOC);
        mPm25ItemSeekBar.setTag(TAG_PM25);
        mPm1ItemSeekBar.setTag(TAG_PM1);
        mPm10ItemSeekBar.setTag(TAG_PM10);
        mTempItemSeekBar.setTag(TAG_TEMP);
        mHumItemSeekBar.setTag(TAG_HUM);
        mCh2oItemSeekBar.setOnSeekBarChangeListener(this);
        mTvocItemSeekBar.setOnSeekBarChangeListener(this);
        mPm25ItemSeekBar.setOnSeekBarChangeListener(this);
        mPm1ItemSeekBar.setOnSeekBarChangeListener(this);
        mPm10ItemSeekBar.setOnSeekBarChangeListener(this);
        mTempItemSeekBar.setOnSeekBarChangeListener(this);
        mHumItemSeekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Messages are split on underscores and need at least four parts. Index 1 holds the type,
     * index 2 the function code, and index 3 either a result code or a payload; index 0 is not
     * read.
     */
    private void registerEventBus(){
        mMessageContentDisposable = BusProvider.getBus()
                .toFlowable(MessageContentEvent.class)
                .subscribe(new Consumer<MessageContentEvent>() {
                    @Override
                    public void accept(MessageContentEvent messageContentEvent) throws Exception {
                        String messageContent = messageContentEvent.getContent();
                        if(!StringUtil.isBlank(messageContent)){
                            String[] contentArr = messageContent.split("_");
                            LogDebugUtil.d(TAG, "split content: " + Arrays.toString(contentArr));
                            // Messages with fewer than four parts are ignored.
                            if(contentArr.length >= 4){
                                // A non-numeric type or function code is ignored.
                                int type;
                                int fc;
                                try {
                                    type = Integer.valueOf(contentArr[1]);
                                    fc = Integer.valueOf(contentArr[2]);
                                } catch (NumberFormatException e) {
                                    return;
                                }
                                int result;
                                // If the fourth part is not an integer, the catch below treats it
                                // as a sensor payload and gives it to the presenter. The same
                                // catch also receives any exception thrown while a numeric result
                                // is being handled.
                                try{
                                    result = Integer.valueOf(contentArr[3]);

                                    // type 255, fc 2 = read / fc 5 = write sensor setting
                                    if(type == BaseData.TYPE_READ_WRITE_DEVICE_ARGS && (fc == BaseData.FUNCTION_READ_SENSOR_ARGS || fc == BaseData.FUNCTION_WRITE_SENSOR_ARGS)){
                                        // Read and write replies share these branches. Success
                                        // cancels the timeout, reports success, promotes the last
                                        // compared values to baselines and stores them. Failure
                                        // cancels the timeout and reports the failure. A query
                                        // result passes the whole message to the presenter.
                                        switch (result){
                                            case BaseData.RESULT_SUCCESS://成功
                                                mHandler.removeMessages(WHAT_WRITE_SENSOR_SETTING);
                                                showTs(getString(R.string.save_sensor_data_success));
                                                saveSensorChangeValueToDatabase();
                                                dismissDialog();
                                                break;
                                            case BaseData.RESULT_FAILURE://失败
                                                mHandler.removeMessages(WHAT_WRITE_SENSOR_SETTING);
                                                showTs(getString(R.string.save_sensor_data_failure));
                                                dismissDialog();
                                                break;
                                            case BaseData.RESULT_QUERY:
                                                getP().getSensorArgs(messageContent);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }catch (Exception exception){
                                    // Only the fourth part goes to the presenter here, while the
                                    // query branch passes the full message.
                                    String args = contentArr[3];
                                    getP().getSensorArgs(args);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Routes by the shared child id and then by the row tag. super.onClick runs first so the base
     * class still sees every click.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.item_title:
                switch ((int) v.getTag()){
                    case TAG_CH2O:
                        showContent(mCh2oContentView, mCh2oItemTitle);
                        break;
                    case TAG_TVOC:
                        showContent(mTvocContentView, mTvocItemTitle);
                        break;
                    case TAG_PM25:
                        // PM2.5 and PM10 titles expand only when the device type flag is 1, which
                        // matches the greyed rows set up in initItemView.
                        if(SenHomeApplication.getSenHomeApplication().deviceMax20IfMax20pType == 1) {
                            showContent(mPm25ContentView, mPm25ItemTitle);
                        }
                        break;
                    case TAG_PM10:
                        if(SenHomeApplication.getSenHomeApplication().deviceMax20IfMax20pType == 1) {
                            showContent(mPm10ContentView, mPm10ItemTitle);
                        }
                        break;
                    case TAG_TEMP:
                        showContent(mTempContentView, mTempItemTitle);
                        break;
                    case TAG_HUM:
                        showContent(mHumContentView, mHumItemTitle);
                        break;
                }
                break;

            case R.id.item_minus:
                switch ((int) v.getTag()){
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
                    case TAG_TEMP:
                        minusOrPlus(true, mTempItemSeekBar, mTempItemValue, TAG_TEMP);
                        break;
                    case TAG_HUM:
                        minusOrPlus(true, mHumItemSeekBar, mHumItemValue, TAG_HUM);
                        break;
                }
                break;

            case R.id.item_plus:
                switch ((int) v.getTag()){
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
                    case TAG_TEMP:
                        minusOrPlus(false, mTempItemSeekBar, mTempItemValue, TAG_TEMP);
                        break;
                    case TAG_HUM:
                        minusOrPlus(false, mHumItemSeekBar, mHumItemValue, TAG_HUM);
                        break;
                }
                break;
        }
    }

    /**
     * Steps the bar by one and sets the label here, because setProgress called from code reports
     * fromUser as false and onProgressChanged then skips the label. setProgress clamps to 0..max,
     * so a step past either end does nothing. For example, a TVOC bar at 100 stays at 100 and
     * shows (100 - 50) / 100 = 0.5 before formatting.
     */
    private void minusOrPlus(boolean isMinus, SeekBar seekBar, TextView value, int tag){
        if(isMinus){
            seekBar.setProgress(seekBar.getProgress() - 1);
        }else{
            seekBar.setProgress(seekBar.getProgress() + 1);
        }
        switch (tag){
            case TAG_CH2O:
                // CH2O and TVOC labels are divided by 100 and passed through mFormat. For example,
                // CH2O progress 25 gives (25 - 20) / 100 = 0.05 before formatting.
                value.setText(mFormat.format((seekBar.getProgress() - 20) / 100f));
                break;
            case TAG_TVOC:
                value.setText(mFormat.format((seekBar.getProgress() - 50) / 100f));
                break;
            case TAG_PM25:
                value.setText(String.valueOf(seekBar.getProgress() - 50));
                break;
            case TAG_PM1:
                value.setText(String.valueOf(seekBar.getProgress() - 50));
                break;
            case TAG_PM10:
                value.setText(String.valueOf(seekBar.getProgress() - 50));
                break;
            case TAG_TEMP:
                // Temperature and humidity labels show the offset in whole units, not the stored
                // value multiplied by 10.
                value.setText(String.valueOf(seekBar.getProgress() - 5));
                break;
            case TAG_HUM:
                value.setText(String.valueOf(seekBar.getProgress() - 40));
                break;
        }
    }

    /**
     * While the user drags, only the label changes. Baselines stay as they are until a save
     * succeeds, so the change check can see the difference.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        LogDebugUtil.d(TAG, "progress: " + progress);
        if(fromUser){
            switch ((int) seekBar.getTag()){
                case TAG_CH2O:
                    mCh2oItemValue.setText(String.valueOf(mFormat.format((progress - 20) / 100f)));
                    break;
                case TAG_TVOC:
                    mTvocItemValue.setText(String.valueOf(mFormat.format((progress - 50) / 100f)));
                    break;
                case TAG_PM25:
                    mPm25ItemValue.setText(String.valueOf(progress - 50));
                    break;
                case TAG_PM1:
                    mPm1ItemValue.setText(String.valueOf(progress - 50));
                    break;
                case TAG_PM10:
                    mPm10ItemValue.setText(String.valueOf(progress - 50));
                    break;
                case TAG_TEMP:
                    mTempItemValue.setText(String.valueOf(progress - 5));
                    break;
                case TAG_HUM:
                    mHumItemValue.setText(String.valueOf(progress - 40));
                    break;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Toggles one panel. It first closes any other open panel, then expands this one if it is gone
     * or collapses it if not, and swaps the arrow on its title. The last ExpandCollapseAnimation
     * argument is 0 on the opening path and 1 on the closing path.
     */
    private void showContent(LinearLayout clickContent, TextView clickTitle) {
        closeContent(clickContent);
        //调动动画执行
        mAlreadyShowTitle = clickTitle;
        // Removes any animation still attached to the panel before the new one is set.
        clickContent.clearAnimation();
        if (clickContent.getVisibility() == View.GONE) {
            mExAnimation = new ExpandCollapseAnimation(clickContent, mAnimateHeight, 0);
            clickContent.setAnimation(mExAnimation);
            mAlreadyShowContent = clickContent;
            mAlreadyShowTitle.setCompoundDrawables(null, null, mArrowUpDrawable, null);
        }else{
            mExAnimation = new ExpandCollapseAnimation(clickContent, mAnimateHeight, 1);
            clickContent.setAnimation(mExAnimation);
            mAlreadyShowContent = null;
            mAlreadyShowTitle.setCompoundDrawables(null, null, mArrowDownDrawable, null);
        }
    }

    /**
     * Collapses the previously opened panel only when a different row was tapped; showContent
     * handles the tapped row's own toggle.
     */
    private void closeContent(LinearLayout clickContent) {
        if (mAlreadyShowContent != null && mAlreadyShowContent != clickContent) {
            mAlreadyShowContent.clearAnimation();
            mExAnimation = new ExpandCollapseAnimation(mAlreadyShowContent, mAnimateHeight, 1);
            mAlreadyShowContent.setAnimation(mExAnimation);
            mAlreadyShowContent = null;
            mAlreadyShowTitle.setCompoundDrawables(null, null, mArrowDownDrawable, null);
        }
    }

    /**
     * Applies values from the database or the device. It sets the baselines, positions the bars
     * with the inverse offsets, and writes the labels directly, since setProgress from code does
     * not update them. For example, a stored temperature of 30 puts the bar at 30 / 10 + 5 = 8 and
     * shows 3, and CH2O 5 puts the bar at 25 and shows 5 / 100.
     */
    public void refreshSensorValue(SensorData.ValueBean data){
        mSensorArgs = data;
        mSensorCh2oValue = data.getCh2o();
        mSensorTvocValue = data.getTvoc();
        mSensorPm25Value = data.getPm2();
        mSensorPm1Value = data.getPm1();
        mSensorPm10Value = data.getPm10();
        mSensorTempValue = data.getTemp();
        mSensorHumValue = data.getHum();

        mCh2oItemSeekBar.setProgress(mSensorCh2oValue + 20);
        mTvocItemSeekBar.setProgress(mSensorTvocValue + 50);
        mPm25ItemSeekBar.setProgress(mSensorPm25Value + 50);
        mPm1ItemSeekBar.setProgress(mSensorPm1Value + 50);
        mPm10ItemSeekBar.setProgress(mSensorPm10Value + 50);
        mTempItemSeekBar.setProgress(mSensorTempValue/10 + 5);
        mHumItemSeekBar.setProgress(mSensorHumValue/10 + 40);

        mCh2oItemValue.setText(String.valueOf(mFormat.format(mSensorCh2oValue / 100f)));
        mTvocItemValue.setText(String.valueOf(mFormat.format(mSensorTvocValue / 100f)));
        mPm25ItemValue.setText(String.valueOf(mSensorPm25Value));
        mPm1ItemValue.setText(String.valueOf(mSensorPm1Value));
        mPm10ItemValue.setText(String.valueOf(mSensorPm10Value));
        mTempItemValue.setText(String.valueOf(mSensorTempValue/10));
        mHumItemValue.setText(String.valueOf(mSensorHumValue/10));
    }

    /**
     * The save label sends a write only when some bar differs from its baseline; otherwise a tap
     * does nothing.
     */
    private void setConfirmClickListener() {
        mRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkForSensorValueChange()){
                    writeMexSensorData(mSensorCh2oChangeValue, mSensorTvocChangeValue, mSensorPm25ChangeValue,
                            mSensorPm1ChangeValue, mSensorPm10ChangeValue, mSensorTempChangeValue, mSensorHumChangeValue);
                }
            }
        });
    }

    /**
     * Converts each bar back to stored units into the change fields, then reports whether any of
     * them differs from its baseline. For example, a humidity bar at 43 gives (43 - 40) * 10 = 30,
     * and with a baseline of 0 the method returns true. The save paths send these change fields.
     */
    private boolean checkForSensorValueChange() {
        mSensorCh2oChangeValue = mCh2oItemSeekBar.getProgress() - 20;
        mSensorTvocChangeValue = mTvocItemSeekBar.getProgress() - 50;
        mSensorPm25ChangeValue = mPm25ItemSeekBar.getProgress() - 50;
        mSensorPm1ChangeValue = mPm1ItemSeekBar.getProgress() - 50;
        mSensorPm10ChangeValue = mPm10ItemSeekBar.getProgress() - 50;
        mSensorTempChangeValue = (mTempItemSeekBar.getProgress() - 5) * 10;
        mSensorHumChangeValue = (mHumItemSeekBar.getProgress() - 40) * 10;
        boolean ch2oIsChanged = mSensorCh2oValue != mSensorCh2oChangeValue;
        boolean tvocIsChanged = mSensorTvocValue != mSensorTvocChangeValue;
        boolean pm25IsChanged = mSensorPm25Value != mSensorPm25ChangeValue;
        boolean pm1IsChanged = mSensorPm1Value != mSensorPm1ChangeValue;
        boolean pm10IsChanged = mSensorPm10Value != mSensorPm10ChangeValue;
        boolean tempIsChanged = mSensorTempValue != mSensorTempChangeValue;
        boolean humIsChanged = mSensorHumValue != mSensorHumChangeValue;

        return ch2oIsChanged || tvocIsChanged || pm25IsChanged || pm1IsChanged || pm10IsChanged || tempIsChanged || humIsChanged;
    }

    /**
     * Shows the progress dialog, sends the command and arms the ten-second timeout; a success
     * reply, a failure reply or the timeout then closes the dialog. The arguments fill the bean's
     * fields first to seventh in the same order as the rows.
     */
    private void writeMexSensorData(int ch2o, int tvoc, int pm25, int pm1, int pm10, int temp, int hum) {
        mSettingProgressDialog.show();
        MexSetData setData = new MexSetData();
        setData.setUid(mUid);
        setData.setDid(mDid);
        setData.setType(BaseData.TYPE_READ_WRITE_DEVICE_ARGS);
        setData.setFunction(BaseData.FUNCTION_WRITE_SENSOR_ARGS);
        MexSetData.ValueBean bean = new MexSetData.ValueBean();
        bean.setFirst(ch2o);
        bean.setSecond(tvoc);
        bean.setThird(pm25);
        bean.setForth(pm1);
        bean.setFifth(pm10);
        bean.setSixth(temp);
        bean.setSeventh(hum);
        setData.setValue(bean);
        // Renames the generic keys to protocol names from string resources by plain text
        // replacement over the serialised JSON, which lets the bean keep generic field names.
        String command = mGson.toJson(setData)
                .replace("first", getString(R.string.protocol_name_ch2o))
                .replace("second", getString(R.string.protocol_name_tvoc))
                .replace("third", getString(R.string.protocol_name_pm25))
                .replace("forth", getString(R.string.protocol_name_pm1))
                .replace("fifth", getString(R.string.protocol_name_pm10))
                .replace("sixth", getString(R.string.protocol_name_temp))
                .replace("seventh", getString(R.string.protocol_name_hum));
        LogDebugUtil.d(TAG, "command: " + command);
        sendCommand(command);
        mHandler.sendEmptyMessageDelayed(WHAT_WRITE_SENSOR_SETTING, 10000L);//10秒如果没有回复，提示设备断开
    }

    /**
     * Offers to save before leaving. Save sends the change fields computed by the check that
     * opened this dialog and keeps the page open; cancel discards the edits and finishes the
     * activity.
     */
    private void createUnSaveDialog() {
        mUnSaveDataDialog = DialogUtil.dialogFlow(this, null, getString(R.string.un_save_title),
                getString(R.string.un_save_content), getString(R.string.save), getString(R.string.click_cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mUnSaveDataDialog.dismiss();
                        writeMexSensorData(mSensorCh2oChangeValue, mSensorTvocChangeValue, mSensorPm25ChangeValue,
                                mSensorPm1ChangeValue, mSensorPm10ChangeValue, mSensorTempChangeValue, mSensorHumChangeValue);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mUnSaveDataDialog.dismiss();
                        finish();
                    }
                });
    }

    /**
     * Runs on a success reply. It promotes the compared values to baselines so later checks start
     * from them, then copies them into the sensor record, creating the record if needed, and
     * stores it.
     */
    private void saveSensorChangeValueToDatabase() {
        mSensorCh2oValue = mSensorCh2oChangeValue;
        mSensorTvocValue = mSensorTvocChangeValue;
        mSensorPm25Value = mSensorPm25ChangeValue;
        mSensorPm1Value = mSensorPm1ChangeValue;
        mSensorPm10Value = mSensorPm10ChangeValue;
        mSensorTempValue = mSensorTempChangeValue;
        mSensorHumValue = mSensorHumChangeValue;

        if(mSensorArgs == null){
            mSensorArgs = new SensorData.ValueBean();
        }
        mSensorArgs.setCh2o(mSensorCh2oValue);
        mSensorArgs.setTvoc(mSensorTvocValue);
        mSensorArgs.setPm2(mSensorPm25Value);
        mSensorArgs.setPm1(mSensorPm1Value);
        mSensorArgs.setPm10(mSensorPm10Value);
        mSensorArgs.setTemp(mSensorTempValue);
        mSensorArgs.setHum(mSensorHumValue);
        saveSensorArgsToDB(mSensorArgs);
    }

    /**
     * Puts the given sensor args into the cached device args, creating the wrapper if none was
     * loaded from the database, and writes it back.
     */
    public void saveSensorArgsToDB(SensorData.ValueBean data){
        if(mMexWifiDeviceArgs == null){
            mMexWifiDeviceArgs = new MexWifiDeviceArgs();
        }
        mMexWifiDeviceArgs.setSensorArgs(data);
        writeMexWifiDeviceArgsToDB(mMexWifiDeviceArgs);
    }

    /**
     * Cancels the progress dialog only while it is showing, so a reply that arrives after the
     * timeout has already closed it does nothing further.
     */
    private void dismissDialog(){
        if(mSettingProgressDialog != null && mSettingProgressDialog.isShowing()){
            mSettingProgressDialog.cancel();
        }
    }
}
