/*
 * Shows a weather header above a tab strip and a refreshable device list, with ButterKnife binding
 * its views. Weather arrives through setWeatherResult and is stored. It is rendered only when a
 * result exists, the fragment is marked visible to the user, and it is attached to an activity.
 * initData replays the stored result once the views are bound.
 */
package com.brinetra.all.ui.start.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brinetra.all.R;
import com.brinetra.all.base.BaseMvpFragment;
import com.brinetra.all.model.WeatherResult;
import com.brinetra.all.present.start.fragment.MainDeviceNewP;
import com.brinetra.all.ui.MainActivity;

public class MainDeviceNewFragment extends BaseMvpFragment<MainDeviceNewP> {
    @BindView(R.id.temperature)
    public TextView mTemperature;
    @BindView(R.id.address)
    public TextView mAddress;
    @BindView(R.id.weatherStatus)
    public TextView mWeatherStatus;
    @BindView(R.id.weatherQuality)
    public TextView mWeatherQuality;
    @BindView(R.id.weatherImg)
    public ImageView mWeatherImg;
    @BindView(R.id.tabContentLayout)
    public LinearLayout mTabLayout;
    @BindView(R.id.iv_right)
    public ImageView mTabRight;
    @BindView(R.id.springView)
    public SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    /**
     * Last weather payload, kept so a later setWeatherUi call can render it once the visibility
     * and attachment checks pass.
     */
    private WeatherResult mWeatherResult;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_device_new_layout;
    }

    @Override
    public MainDeviceNewP newP() {
        return new MainDeviceNewP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setWeatherUi();
    }

    public void setWeatherResult(WeatherResult result) {
        this.mWeatherResult = result;
        setWeatherUi();
    }

    private void setWeatherUi() {
        if (mWeatherResult==null){
            return;
        }
        // While the fragment is not marked user-visible, nothing is drawn; the result waits for a
        // later setWeatherResult or initData call.
        if (!getUserVisibleHint()) {
            return;
        }
        if (getActivity()==null){
            return;
        }
        // The temperature goes through a format string resource, so that resource must contain one
        // placeholder for the value.
        mTemperature.setText(String.format(getString(R.string.weather_temperature_value), mWeatherResult.getData().getCondition().getTemp()));
        mWeatherStatus.setText(String.format("%s" , mWeatherResult.getData().getCondition().getCondition()));
        int conditionIcon = mWeatherResult.getData().getCondition().getIcon();
        // Same packing of icon codes as the not-logged-in screen: 0–10 direct, 13–20 minus 2,
        // 29–36 minus 10, 44–46 minus 17 (for example 46 → 29). Other codes keep the old image.
        // The host must be MainActivity.
        if (conditionIcon <= 10) {
            mWeatherImg.setImageResource(((MainActivity) getActivity()).wIcons[conditionIcon]);
        } else if (conditionIcon >= 13 && conditionIcon <= 20) {
            mWeatherImg.setImageResource(((MainActivity) getActivity()).wIcons[conditionIcon - 2]);
        } else if (conditionIcon >= 29 && conditionIcon <= 36) {
            mWeatherImg.setImageResource(((MainActivity) getActivity()).wIcons[conditionIcon - 10]);
        } else if (conditionIcon >= 44 && conditionIcon <= 46) {
            mWeatherImg.setImageResource(((MainActivity) getActivity()).wIcons[conditionIcon - 17]);
        }
        int aqi = mWeatherResult.getData().getTianqi().getAqi();
        // AQI bands rise in order, each branch testing only its upper bound; 301 and above uses
        // the sixth string.
        if (aqi <= 50) {
            mWeatherQuality.setText(getString(R.string.weather_quality_1));
        } else if (aqi <= 100) {
            mWeatherQuality.setText(getString(R.string.weather_quality_2));
        } else if (aqi <= 150) {
            mWeatherQuality.setText(getString(R.string.weather_quality_3));
        } else if (aqi <= 200) {
            mWeatherQuality.setText(getString(R.string.weather_quality_4));
        } else if (aqi <= 300) {
            mWeatherQuality.setText(getString(R.string.weather_quality_5));
        } else {
            mWeatherQuality.setText(getString(R.string.weather_quality_6));
        }
    }

}
