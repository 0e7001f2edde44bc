/*
 * Shows one place's weather and indoor air readings on a page of WeatherDetailActivity, and lets
 * the user choose which readings appear. initData picks the place from the activity's places list
 * by position. It then asks the WeatherFragP presenter for the weather and for the saved display
 * settings, and fills the location line from a bundled asset. setWeather and setAirCondition fill
 * the views from the results, and setAirCondition also keeps the last reading set. The toggle
 * handlers check that stored set before turning a row on, and each toggle sends the new setting
 * back through setshowparams.
 */
package com.brinetra.all.ui.start.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.util.ConvertUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brinetra.all.R;
import com.brinetra.all.base.BaseMvpLazyFragment;
import com.brinetra.all.database.entity.SceneModel;
import com.brinetra.all.model.AirConditionResult;
import com.brinetra.all.model.WeatherResult;
import com.brinetra.all.present.start.fragment.WeatherFragP;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.start.WeatherDetailActivity;
import com.brinetra.all.util.CalendarUtil;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.LogUtils;
import com.brinetra.all.util.StringUtil;

import java.io.IOException;

/**
 * Lazy MVP fragment whose presenter comes from newP; each instance shows the single place chosen
 * by position.
 */
public class WeatherFragment extends BaseMvpLazyFragment<WeatherFragP> {
    @BindView(R.id.tv_temp)
    TextView tvTemp;
    @BindView(R.id.iv_weather)
    ImageView ivWeather;
    @BindView(R.id.tv_loc)
    TextView tvLoc;
    @BindView(R.id.tv_weather)
    TextView tvWeather;
    @BindView(R.id.tv_air_condition)
    TextView tvAirCondition;
    /**
     * Each v_ row is an included layout holding tv_name, tv_unit, tv_time and tv_value views, and
     * each cb_ view is the matching toggle whose selected state mirrors that row's visibility.
     */
    @BindView(R.id.v_ch20)
    View v_ch20;
    @BindView(R.id.cb_ch20)
    TextView cbCh20;
    @BindView(R.id.v_pm25)
    View v_pm25;
    @BindView(R.id.v_pm1)
    View v_pm1;
    @BindView(R.id.v_pm10)
    View v_pm10;
    @BindView(R.id.v_tvoc)
    View v_tvoc;
    @BindView(R.id.cb_tvoc)
    TextView cbTvoc;
    @BindView(R.id.cb_pm25)
    TextView cbPm25;
    @BindView(R.id.cb_pm1)
    TextView cbPm1;
    @BindView(R.id.cb_pm10)
    TextView cbPm10;
    @BindView(R.id.v_hum)
    View v_hum;
    @BindView(R.id.cb_wet)
    TextView cb_wet;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    /**
     * Place shown by this page; set by the two-argument constructor, then replaced in initData
     * from the activity's list.
     */
    private SceneModel sceneModel;
    /**
     * Index into WeatherDetailActivity.places; stays 0 when the no-argument constructor is used,
     * so the first place is shown then.
     */
    private int position;
    /**
     * The last "no device" prompt, kept so its own buttons and onDestroy can dismiss it.
     */
    private Dialog dialog;
    /**
     * Last reading set passed to setAirCondition; null until then, which ifShowGoodsDialog treats
     * as "do not enable".
     */
    AirConditionResult airConditionResult;

    public WeatherFragment() {
    }

    /**
     * The suppression silences the lint check against non-default fragment constructors; the
     * arguments are only held in fields, not put in a Bundle.
     */
    @SuppressLint("ValidFragment")
    public WeatherFragment(SceneModel sceneModel, int position) {
        this.sceneModel = sceneModel;
        this.position = position;
        LogUtils.e("构造函数" + sceneModel.getName());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        try {
            // A failed cast or an out-of-range position is caught below, in which case getData is
            // not reached and nothing is requested.
            sceneModel = ((WeatherDetailActivity) getActivity()).places.get(position);
            getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void getData() {
        LogUtils.e("getData" + sceneModel.getName());
        if (sceneModel != null) {
            // The id goes to the presenter as a string for both requests, while setshowparams
            // later receives it unconverted.
            getP().getWeather(sceneModel.getId() + "");
            getP().getshowparams(sceneModel.getId() + "");
            // The location line comes from a bundled asset rather than the presenter, so it is set
            // here right away.
            setLocation();
        }
    }

    @Override
    public WeatherFragP newP() {
        return new WeatherFragP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.start_frag_weather;
    }

    public void setWeather(WeatherResult weatherResult) {
        // Assumes data, condition and tianqi are all present; the temperature gets a degree sign
        // appended.
        tvTemp.setText(weatherResult.getData().getCondition().getTemp() + "°");
        tvWeather.setText(weatherResult.getData().getCondition().getCondition() + "");
        int conditionIcon=weatherResult.getData().getCondition().getIcon();
        // Icon codes map onto a contiguous wIcons array by subtracting a per-range offset: 0–10
        // keep their index, 13–20 go to 11–18, 29–36 to 19–26 and 44–46 to 27–29; for example code
        // 30 becomes index 20. Any other code leaves the previous image in place.
        if (conditionIcon <= 10) {
            ivWeather.setImageResource(((WeatherDetailActivity) getActivity()).wIcons[conditionIcon]);
        } else if (conditionIcon >= 13 && conditionIcon <= 20) {
            ivWeather.setImageResource(((WeatherDetailActivity) getActivity()).wIcons[conditionIcon - 2]);
        } else if (conditionIcon >= 29 && conditionIcon <= 36) {
            ivWeather.setImageResource(((WeatherDetailActivity) getActivity()).wIcons[conditionIcon - 10]);
        } else if (conditionIcon >= 44 && conditionIcon <= 46) {
            ivWeather.setImageResource(((WeatherDetailActivity) getActivity()).wIcons[conditionIcon - 17]);
        }
        int aqi = weatherResult.getData().getTianqi().getAqi();
        // AQI bands have inclusive upper bounds of 50, 100, 150, 200 and 300, and anything above
        // gets the sixth label; for example 120 falls in the third band, while 100 still reads as
        // the second.
        if (aqi <= 50) {
            tvAirCondition.setText("空气质量 优");
        } else if (aqi <= 100) {
            tvAirCondition.setText("空气质量 良");
        } else if (aqi <= 150) {
            tvAirCondition.setText("轻度污染");
        } else if (aqi <= 200) {
            tvAirCondition.setText("中度污染");
        } else if (aqi <= 300) {
            tvAirCondition.setText("重度污染");
        } else {
            tvAirCondition.setText("严重污染");
        }

    }

    public void setAirCondition(AirConditionResult airConditionResult) {
        // Stored before the views are touched so later toggle clicks can check readings against
        // the -1000 no-device value.
        this.airConditionResult=airConditionResult;
        // A param flag of 1 means the reading is shown; any other value hides the row, and the
        // toggle's selected state below follows the same test.
        v_ch20.setVisibility(airConditionResult.getData().getParam().getCh2o()==1?View.VISIBLE:View.GONE);
        v_tvoc.setVisibility(airConditionResult.getData().getParam().getTvoc()==1?View.VISIBLE:View.GONE);
        v_pm25.setVisibility(airConditionResult.getData().getParam().getPm25()==1?View.VISIBLE:View.GONE);
        v_pm1.setVisibility(airConditionResult.getData().getParam().getPm1()==1?View.VISIBLE:View.GONE);
        v_pm10.setVisibility(airConditionResult.getData().getParam().getPm10()==1?View.VISIBLE:View.GONE);
        v_hum.setVisibility(airConditionResult.getData().getParam().getHum()==1?View.VISIBLE:View.GONE);
        // Only the humidity row hides its divider; the other rows keep theirs.
        v_hum.findViewById(R.id.line).setVisibility(View.GONE);
        cbCh20.setSelected(airConditionResult.getData().getParam().getCh2o()==1);
        cbTvoc.setSelected(airConditionResult.getData().getParam().getTvoc()==1);
        cbPm25.setSelected(airConditionResult.getData().getParam().getPm25()==1);
        cbPm1.setSelected(airConditionResult.getData().getParam().getPm1()==1);
        cbPm10.setSelected(airConditionResult.getData().getParam().getPm10()==1);
        cb_wet.setSelected(airConditionResult.getData().getParam().getHum()==1);
        ((TextView) v_ch20.findViewById(R.id.tv_name)).setText("甲醛浓度");
        ((TextView) v_tvoc.findViewById(R.id.tv_name)).setText("TVOC浓度");
        ((TextView) v_pm25.findViewById(R.id.tv_name)).setText("PM2.5浓度");
        ((TextView) v_pm1.findViewById(R.id.tv_name)).setText("PM1.0浓度");
        ((TextView) v_pm10.findViewById(R.id.tv_name)).setText("PM10浓度");
        ((TextView) v_hum.findViewById(R.id.tv_name)).setText("湿度");
        ((TextView) v_ch20.findViewById(R.id.tv_unit)).setText("ug/L");
        ((TextView) v_tvoc.findViewById(R.id.tv_unit)).setText("ug/L");
        ((TextView) v_pm25.findViewById(R.id.tv_unit)).setText("ug/m³");
        ((TextView) v_pm1.findViewById(R.id.tv_unit)).setText("ug/m³");
        ((TextView) v_pm10.findViewById(R.id.tv_unit)).setText("ug/m³");
        ((TextView) v_hum.findViewById(R.id.tv_unit)).setText("%RH");
        ((TextView) v_ch20.findViewById(R.id.tv_time)).setText(CalendarUtil.parseLongToString(context,airConditionResult.getData().getValue().getCh2o().getTime()));
        ((TextView) v_tvoc.findViewById(R.id.tv_time)).setText(CalendarUtil.parseLongToString(context,airConditionResult.getData().getValue().getTvoc().getTime()));
        ((TextView) v_pm25.findViewById(R.id.tv_time)).setText(CalendarUtil.parseLongToString(context,airConditionResult.getData().getValue().getPm25().getTime()));
        ((TextView) v_pm1.findViewById(R.id.tv_time)).setText(CalendarUtil.parseLongToString(context,airConditionResult.getData().getValue().getPm1().getTime()));
        ((TextView) v_pm10.findViewById(R.id.tv_time)).setText(CalendarUtil.parseLongToString(context,airConditionResult.getData().getValue().getPm10().getTime()));
        ((TextView) v_hum.findViewById(R.id.tv_time)).setText(CalendarUtil.parseLongToString(context,airConditionResult.getData().getValue().getHum().getTime()));
        // A value is written only when above zero, so a zero or negative reading, including the
        // no-device value, leaves whatever tv_value already shows.
        if(airConditionResult.getData().getValue().getCh2o().getValue()>0){
            ((TextView) v_ch20.findViewById(R.id.tv_value)).setText(StringUtil.getDouble(airConditionResult.getData().getValue().getCh2o().getValue()+""));
        }
        if(airConditionResult.getData().getValue().getTvoc().getValue()>0){
            ((TextView) v_tvoc.findViewById(R.id.tv_value)).setText(StringUtil.getDouble(airConditionResult.getData().getValue().getTvoc().getValue()+""));
        }
        if(airConditionResult.getData().getValue().getPm25().getValue()>0){
            ((TextView) v_pm25.findViewById(R.id.tv_value)).setText(StringUtil.getDouble(airConditionResult.getData().getValue().getPm25().getValue()+""));
        }
        if(airConditionResult.getData().getValue().getPm1().getValue()>0){
            ((TextView) v_pm1.findViewById(R.id.tv_value)).setText(StringUtil.getDouble(airConditionResult.getData().getValue().getPm1().getValue()+""));
        }
        if(airConditionResult.getData().getValue().getPm10().getValue()>0){
            ((TextView) v_pm10.findViewById(R.id.tv_value)).setText(StringUtil.getDouble(airConditionResult.getData().getValue().getPm10().getValue()+""));
        }
        if(airConditionResult.getData().getValue().getHum().getValue()>0){
            ((TextView) v_hum.findViewById(R.id.tv_value)).setText(StringUtil.getDouble(airConditionResult.getData().getValue().getHum().getValue()+""));
        }
    }

    /**
     * Parses the district.txt asset as a JSON object keyed by area id and puts the matching
     * district name in front of the place's address; the file is reread on each call. A read
     * failure is only logged and leaves the text unchanged.
     */
    public void setLocation() {
        try {
            //通过assets资源管理器打开文件并读取
            JSONObject districts = JSON.parseObject(ConvertUtils.toString(getActivity().getAssets().open("district.txt")));
            tvLoc.setText(districts.getString(sceneModel.getArea_id() + "") + sceneModel.getAddress());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.cb_ch20, R.id.cb_pm25, R.id.cb_pm1, R.id.cb_pm10, R.id.cb_tvoc, R.id.cb_wet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_ch20:
                if (cbCh20.isSelected()) {
                    v_ch20.setVisibility(View.GONE);
                    cbCh20.setSelected(false);
                    getP().setshowparams(sceneModel.getId(), "ch2o", 2);
                } else {
                    // Returns true both when no readings have arrived and when the device is
                    // missing, so the toggle stays off in either case.
                    if(!ifShowGoodsDialog(1)) {
                        v_ch20.setVisibility(View.VISIBLE);
                        cbCh20.setSelected(true);
                        getP().setshowparams(sceneModel.getId(), "ch2o", 1);
                    }
                }
                break;
            case R.id.cb_tvoc:
                if (cbTvoc.isSelected()) {
                    v_tvoc.setVisibility(View.GONE);
                    cbTvoc.setSelected(false);
                    getP().setshowparams(sceneModel.getId(), "tvoc", 2);
                } else {
                    if(!ifShowGoodsDialog(2)) {
                        v_tvoc.setVisibility(View.VISIBLE);
                        cbTvoc.setSelected(true);
                        getP().setshowparams(sceneModel.getId(), "tvoc", 1);
                    }
                }
                break;
            case R.id.cb_pm25:
                if (cbPm25.isSelected()) {
                    v_pm25.setVisibility(View.GONE);
                    cbPm25.setSelected(false);
                    getP().setshowparams(sceneModel.getId(), "pm25", 2);
                } else {
                    if(!ifShowGoodsDialog(3)) {
                        v_pm25.setVisibility(View.VISIBLE);
                        cbPm25.setSelected(true);
                        getP().setshowparams(sceneModel.getId(), "pm25", 1);
                    }
                }
                break;
            case R.id.cb_pm1:
                if (cbPm1.isSelected()) {
                    v_pm1.setVisibility(View.GONE);
                    cbPm1.setSelected(false);
                    getP().setshowparams(sceneModel.getId(), "pm1", 2);
                } else {
                    if(!ifShowGoodsDialog(4)) {
                        v_pm1.setVisibility(View.VISIBLE);
                        cbPm1.setSelected(true);
                        getP().setshowparams(sceneModel.getId(), "pm1", 1);
                    }
                }
                break;
            case R.id.cb_pm10:
                if (cbPm10.isSelected()) {
                    v_pm10.setVisibility(View.GONE);
                    cbPm10.setSelected(false);
                    getP().setshowparams(sceneModel.getId(), "pm10", 2);
                } else {
                    if(!ifShowGoodsDialog(5)) {
                        v_pm10.setVisibility(View.VISIBLE);
                        cbPm10.setSelected(true);
                        getP().setshowparams(sceneModel.getId(), "pm10", 1);
                    }
                }
                break;
            case R.id.cb_wet:
                if (cb_wet.isSelected()) {
                    v_hum.setVisibility(View.GONE);
                    cb_wet.setSelected(false);
                    getP().setshowparams(sceneModel.getId(), "hum", 2);
                } else {
                    if(!ifShowGoodsDialog(6)) {
                        v_hum.setVisibility(View.VISIBLE);
                        cb_wet.setSelected(true);
                        getP().setshowparams(sceneModel.getId(), "hum", 1);
                    }
                }
                break;
        }
    }

    /**
     * Maps marks 1–6 to ch2o, tvoc, pm25, pm1, pm10 and hum, the same order as the toggles in
     * onViewClicked. A reading at or below -1000 is taken to mean no device of that kind, so the
     * prompt is shown and true is returned. With no stored result it returns true without a
     * prompt; an unknown mark leaves value at 0 and returns false.
     */
    private boolean ifShowGoodsDialog(int mark){
        if(airConditionResult==null){
            return true;
        }
        double value=0;
        String str="";
        switch (mark){
            case 1:
                value=airConditionResult.getData().getValue().getCh2o().getValue();
                str="甲醛";
                break;
            case 2:
                value=airConditionResult.getData().getValue().getTvoc().getValue();
                str="tvoc";
                break;
            case 3:
                value=airConditionResult.getData().getValue().getPm25().getValue();
                str="PM2.5";
                break;
            case 4:
                value=airConditionResult.getData().getValue().getPm1().getValue();
                str="PM1.0";
                break;
            case 5:
                value=airConditionResult.getData().getValue().getPm10().getValue();
                str="PM10";
                break;
            case 6:
                value=airConditionResult.getData().getValue().getHum().getValue();
                str="湿度";
                break;
        }
        // For example a pm25 value of -1000 blocks the toggle and names PM2.5 in the prompt, while
        // -999 lets it turn on.
        if(value<=-1000){
            showIndicateDialog(str);
            return true;
        }else{
            return false;
        }
    }

    /**
     * Builds the prompt from the place name and the reading's label; the first button dismisses it
     * and opens MainActivity, the second only dismisses. Each call overwrites the dialog field, so
     * only the latest prompt is tracked.
     */
    private void showIndicateDialog(String str) {
        dialog = DialogUtil.dialogFlow(context, null, "设备暂无",
                "“" + sceneModel.getName() + "”尚未添加" + str + "检测设备,欢迎您去好货挑选对应的设备", "马上去挑", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        MainActivity.launch(context);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a still-open prompt from outliving the fragment, and clearing the
        // field drops the reference.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
