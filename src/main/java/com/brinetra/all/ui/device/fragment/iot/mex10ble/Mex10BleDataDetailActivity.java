/*
 * Shows the detail screen for one reading of a BLE air-quality device. initData matches the "name"
 * intent extra against string resources to pick a type index from 0 to 4, sets the labels and
 * chart unit for it, and passes that type and the intent's initial value to the presenter to set
 * up the settings and the chart. The same call subscribes to two bus event streams. Data events
 * with enough hex pairs are decoded into five readings, and the presenter is updated from them. A
 * state event whose state is true closes the screen. Both subscriptions are disposed in onDestroy.
 */
package com.brinetra.all.ui.device.fragment.iot.mex10ble;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.BindViews;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.bluetooth.ConnectUtil;
import com.brinetra.all.bus.Mex10BleDataEvent;
import com.brinetra.all.bus.Mex20BleStateEvent;
import com.brinetra.all.model.TypeModel;
import com.brinetra.all.present.device.fragment.iot.mex10ble.Mex10BleDataDetailP;
import com.brinetra.all.util.StringUtil;
import com.brinetra.all.widget.Mex10LineChart;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The presenter is created through newP, and the layout comes from getContentResId.
 */
public class Mex10BleDataDetailActivity extends BaseTitleActivity<Mex10BleDataDetailP> {
    @BindView(R.id.name)
    public TextView mName;
    @BindView(R.id.value)
    public TextView mValue;
    @BindView(R.id.timeValue)
    public TextView mTimeValue;
    @BindView(R.id.chartTile)
    public TextView mChartTitle;
    @BindView(R.id.lineChartView)
    public Mex10LineChart mLineChart;
    @BindView(R.id.unit)
    public TextView mTvUnit;

    /**
     * Positions in this list follow the order of the ids, so code that indexes it depends on that
     * order.
     */
    @BindViews({R.id.avgValue, R.id.overStandardValue, R.id.overCityValue, R.id.dayValue, R.id.minuteAvgValue})
    public List<TextView> mTextViewList;

    /**
     * These three rows are hidden through the presenter for the temperature and humidity types.
     */
    @BindViews({R.id.overStandardLayout, R.id.overCityLayout, R.id.dayLayout})
    public List<RelativeLayout> mLayoutList;

    /**
     * The legend labels are indexed 0 to 2 here and overwritten for types 3 and 4.
     */
    @BindViews({R.id.normal, R.id.over, R.id.overSerious})
    public List<TextView> mChartTvName;

    @BindArray(R.array.mex10ble_sensor_unit)
    public String[] mUnit;

    @BindArray(R.array.mex10ble_type_chart_unit)
    public String[] mChartUnit;

    /**
     * Selects the sensor, from 0 to 4. It indexes mChartUnit and is the lookup key into tempData.
     */
    private int type = 0;

    @Override
    public Mex10BleDataDetailP newP() {
        return new Mex10BleDataDetailP();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_mex10_ble_data_detail;
    }

    private Disposable disposable, disposable1;
    /**
     * Holds the intent's value, which showAvg and showMax receive on every frame instead of the
     * decoded reading.
     */
    private float mInitValues;

    @Override
    public void initData(Bundle savedInstanceState) {
        mTimeValue.setOnClickListener(this);
        registerBusBase();
        String name = getIntent().getStringExtra("name");
        // Falls back to 0 when the intent carries no "value" extra.
        mInitValues = getIntent().getFloatExtra("value", 0);
        getTitleTextView().setText(name);
        mChartTitle.setText(String.format(getString(R.string.mex10ble_control_detail_chat_title1), name));
        // If no branch matches, type stays 0 and mName keeps its layout text.
        if (name.equals(getString(R.string.mex10ble_control_data_hcho))) {
            type = 0;
            mName.setText(String.format(getString(R.string.mex10ble_control_detail_name), getString(R.string.mex10ble_sensor_type_hcho)));
        } else if (name.equals(getString(R.string.mex10ble_control_data_tvoc))) {
            type = 1;
            mName.setText(String.format(getString(R.string.mex10ble_control_detail_name), getString(R.string.mex10ble_sensor_type_tvoc)));
        } else if (name.equals(getString(R.string.mex10ble_control_data_pm))) {
            type = 2;
            mName.setText(String.format(getString(R.string.mex10ble_control_detail_name), getString(R.string.mex10ble_sensor_type_pm)));
        } else if (name.equals(getString(R.string.mex10ble_control_data_tem))) {
            // Temperature and humidity reuse the chart but get their own legend labels and lose
            // the rows in mLayoutList.
            type = 3;
            mName.setText(name);
            mChartTitle.setText(String.format(getString(R.string.mex10ble_control_detail_chat_title1), "温度"));
            mChartTvName.get(0).setText(getString(R.string.mex10ble_control_state_2));
            mChartTvName.get(1).setText(getString(R.string.mex10ble_control_state_6));
            mChartTvName.get(2).setText(getString(R.string.mex10ble_control_state_7));
            getP().hideLayouts(mLayoutList);
        } else if (name.equals(getString(R.string.mex10ble_control_data_humidity))) {
            type = 4;
            mName.setText(name);
            mChartTitle.setText(String.format(getString(R.string.mex10ble_control_detail_chat_title1), "湿度"));
            mChartTvName.get(0).setText(getString(R.string.mex10ble_control_state_2));
            mChartTvName.get(1).setText(getString(R.string.mex10ble_control_state_10));
            mChartTvName.get(2).setText(getString(R.string.mex10ble_control_state_11));
            getP().hideLayouts(mLayoutList);
        }
        // mChartUnit must have at least five entries, because type can reach 4.
        mTvUnit.setText(mChartUnit[type]);
        getP().setData(type, mInitValues);
        getP().initSettings();
        // This shows timeValues[0], "10", which matches the default of 10 in currGetTime and
        // currNumberTime.
        mTimeValue.setText(String.format(getString(R.string.mex10ble_control_detail_time_unit), timeValues[0]));
        // The chart starts with an empty list, so points only come from later presenter calls.
        getP().initLineChart(type, new ArrayList<>());
    }

    @Override
    public void onClick(View view) {
        // The two checks are separate ifs, so a view is tested against both.
        if (view == getLeftLL()) {
            finish();
        }
        if (view == mTimeValue) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setItems(timeValues, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The items are only "10" and "60", so parseInt cannot fail. For example,
                    // which=1 sets both fields to 60.
                    currGetTime = Integer.parseInt(timeValues[which]);
                    currNumberTime = currGetTime;
                    mTimeValue.setText(String.format(getString(R.string.mex10ble_control_detail_time_unit), timeValues[which]));
                }
            });
            builder.create().show();
        }
    }

    /**
     * This array feeds the dialog items and the initial label, and it must hold numeric strings
     * for the parseInt call.
     */
    private String[] timeValues = new String[]{"10", "60"};
    public List<Map<Integer, TypeModel>> mList = new ArrayList<>();
    public int currGetTime = 10;
    public int currNumberTime = 10;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing both subscriptions stops bus events from reaching a destroyed activity.
        unSubscribeRxBus(disposable);
        unSubscribeRxBus(disposable1);
    }

    private void registerBusBase() {
        disposable = BusProvider.getBus()
                .toFlowable(Mex10BleDataEvent.class)
                .subscribe(new Consumer<Mex10BleDataEvent>() {
                    @Override
                    public void accept(Mex10BleDataEvent event) throws Exception {
                        // A list longer than 18 guarantees that index 18, the highest index read
                        // in initBluetoothData, exists.
                        List<String> hexList = StringUtil.getStrList(event.getData(), 2);
                        if (hexList.size() > 18) {
                            initBluetoothData(hexList);
                        }
                    }
                });
        disposable1 = BusProvider.getBus()
                .toFlowable(Mex20BleStateEvent.class)
                .subscribe(new Consumer<Mex20BleStateEvent>() {
                    @Override
                    public void accept(Mex20BleStateEvent event) throws Exception {
                        // Only a true state closes the screen. A false state is ignored.
                        if (event.isState()) {
                            finish();
                        }
                    }
                });
    }

    // Byte 0 of the frame is a status flag; "00" leaves the presenter data untouched.
    private void initBluetoothData(List<String> hexList) {
        // Fixed positions are read here: 0 is state, 5–6 PM, 7–8 TVOC, 9–10 HCHO, 17 temperature,
        // 18 humidity. Indexes 1–4 and 11–16 go unused.
        String state = hexList.get(0);
        String pmHighValue = hexList.get(5);
        String pmLowValue = hexList.get(6);
        String tvocPowerHighValue = hexList.get(7);
        String tvocPowerLowValue = hexList.get(8);
        String hochoHighValue = hexList.get(9);
        String hochoLowValue = hexList.get(10);
        String temHexValue = hexList.get(17);
        String humidityHexValue = hexList.get(18);

        // The two-byte readings pass a third argument to getHexData, 100 for PM and TVOC and 1 for
        // HCHO. Temperature and humidity use the single-argument form.
        float pm = ConnectUtil.getHexData(pmHighValue, pmLowValue, 100);
        float tvoc = ConnectUtil.getHexData(tvocPowerHighValue, tvocPowerLowValue, 100);
        // A high TVOC byte of "FF", in any case, forces TVOC to 0 whatever was decoded.
        if ("FF".equalsIgnoreCase(tvocPowerHighValue)) tvoc = 0;
        float hcho = ConnectUtil.getHexData(hochoHighValue, hochoLowValue, 1);
        float tem = ConnectUtil.getHexData(temHexValue);
        float humidity = ConnectUtil.getHexData(humidityHexValue);
        // The keys follow the order pm, tvoc, hcho, tem, humidity, while the lookups below use
        // type as the key.
        tempData.put(0, pm);
        tempData.put(1, tvoc);
        tempData.put(2, hcho);
        tempData.put(3, tem);
        tempData.put(4, humidity);
        if (!state.equals("00")) {
            // Every decoded reading goes to setCurrData, but the following calls receive only the
            // value stored under the key equal to type.
            getP().setCurrData(type, pm, tvoc, hcho, tem, humidity);
            getP().setData(type, tempData.get(type));
            getP().showOverStandardValue(type, tempData.get(type));
            getP().showDayValue(type, tempData.get(type));
            getP().showOverCityValue(type, tempData.get(type));
            getP().showAvg(type, mInitValues);
            getP().showMax(type, mInitValues);
        }
        // tempData is a shared field, so it is emptied after each frame and no values carry over
        // to the next one.
        tempData.clear();
    }

    /**
     * Scratch map filled and cleared inside each initBluetoothData call. It is only touched from
     * bus callbacks.
     */
    private SparseArray<Float> tempData = new SparseArray<>();
}
