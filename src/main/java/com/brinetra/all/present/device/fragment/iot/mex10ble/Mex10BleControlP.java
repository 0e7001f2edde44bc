/*
 * Formats the control fragment's title and maps readings to labels from remote configuration.
 * setTitleName turns a formaldehyde reading into two integer counts that are formatted into
 * mTitleName. getSettings fetches remote config, and getMex10BleSettings caches three entries in
 * SharedPref and parses the data entry into mModel. getValuesPercent then uses mModel to map a
 * reading to a label string. Until a successful settings reply has been parsed, mModel is null and
 * every lookup returns 99%.
 */
package com.brinetra.all.present.device.fragment.iot.mex10ble;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brinetra.all.R;
import com.brinetra.all.model.CustomerPhoneResult;
import com.brinetra.all.model.Mex10BleSettingsModel;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.device.fragment.iot.mex10ble.Mex10BleControlFragment;
import com.brinetra.all.util.ConfigUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Mex10BleControlP extends XPresent<Mex10BleControlFragment> {
    /**
     * Holds the parsed threshold tables; it is set only when the Mex10_Data entry is non-empty,
     * and otherwise keeps its previous value.
     */
    private Mex10BleSettingsModel mModel;

    /**
     * Computes rateMonth and rateTotal from the formaldehyde value and writes them into mTitleName
     * through the format string.
     */
    public void setTitleName(float formaldehyde) {
        double a = 0.1;// do not modify
        double n = 0;// do not modify
        double d = 0.2;// do not modify
        double rt = 0;// do not modify
        double r = 1.05;// cumulative coefficient 累计系数

        // With rt and n both 0, sst is 0, so rate is formaldehyde raised to 1.05, divided by 19.5,
        // then truncated. For 1.0 that is 1/19.5, about 0.05, which gives rateMonth 0.
        double sst = rt * a + n * d;// 偏移量
        double rate = Math.pow(formaldehyde + sst, r) / 19.5;
        int rateMonth = (int) rate;

        int rateTotal = 0;// 累计条数
        double r_h_f = 1.06;// 累计条数系数
        float rth_f = 25;// 最小计算值
        // rateTotal stays 0 below 25. At exactly 25 the power is 1, so the result is 0. At 35, rth
        // is 1.0 and (1.06 - 1) * 100 is just over 6, so rateTotal is 6.
        if (formaldehyde >= rth_f) {
            double rth = ((formaldehyde - rth_f) / 10.0);
            rateTotal = (int) ((Math.pow(r_h_f, rth) - 1) * 100);
        }

        String s = String.format(getV().getString(R.string.mex10ble_control_title_name),rateMonth,rateTotal);
        getV().mTitleName.setSelected(true);
        getV().mTitleName.setText(s);
    }

    /**
     * Requests the settings with only os and token; unlike the other presenters there is no
     * connectivity check or dialog handling, and failures are only toasted.
     */
    public void getSettings() {
        Map<String, Object> param = new HashMap<>();
        param.put("os", "Android");
        param.put("token", ConfigUtil.SERVER_TOKEN);

        Api.getApiService()
                .getMex10BleSettings(param)
                .compose(XApi.<CustomerPhoneResult>getApiTransformer())
                .compose(XApi.<CustomerPhoneResult>getScheduler())
                .compose(getV().<CustomerPhoneResult>bindToLifecycle())
                .subscribe(
                        new MyApiSubscriber<CustomerPhoneResult>() {
                            @Override
                            protected void onFail(NetError error) {
                                getV().showTs(error.getMessage());
                            }

                            @Override
                            public void onNext(CustomerPhoneResult result) {
                                // Only an ok code reaches the caching step; super.onNext is called
                                // on every reply after that.
                                if (result.getCode() == ConfigUtil.ok) {
                                    getMex10BleSettings(result.data);
                                }
                                super.onNext(result);
                            }
                        }
                );
    }

    /**
     * Keys are compared exactly; if a key appears more than once, the last value in the list wins
     * because the loop never breaks.
     */
    private void getMex10BleSettings(List<CustomerPhoneResult.DataBean> data) {
        String dataString = "";
        String standard = "";
        String standard_English = "";
        for (CustomerPhoneResult.DataBean dataBean : data) {
            if (dataBean.configKey.equals("Mex10_Data")) {
                dataString = dataBean.configValue;
            }
            if (dataBean.configKey.equals("Mex10_Standard_Chinese")) {
                standard = dataBean.configValue;
            }
            if (dataBean.configKey.equals("Mex10_Standard_English")) {
                standard_English = dataBean.configValue;
            }

        }
        // Empty values are skipped, so an earlier cached copy under the same key is kept. The data
        // string is stored under the simple class name Mex10BleSettingsModel and parsed with
        // fastjson into mModel.
        if (!TextUtils.isEmpty(dataString)) {
            SharedPref.getInstance(getV().getContext()).putString(Mex10BleSettingsModel.class.getSimpleName(), dataString);

            mModel = JSON.parseObject(dataString, Mex10BleSettingsModel.class);
        }
        if (!TextUtils.isEmpty(standard)) {
            SharedPref.getInstance(getV().getContext()).putString("Mex10_Standard_Chinese", standard);
        }
        if (!TextUtils.isEmpty(standard_English)) {
            SharedPref.getInstance(getV().getContext()).putString("Mex10_Standard_English", standard_English);
        }
    }

    /**
     * type 0, 1 and 2 select the ch2o, tvoc and pm tables; any other type, an empty table or a
     * null mModel ends in 99%. Each table is scanned as ascending thresholds. With values 0.1 and
     * 0.3, v 0.05 gives the first locate, 0.2 gives the second, and 0.5 gives the second again
     * through the last-entry check.
     */
    public String getValuesPercent(int type, float v) {
        if (mModel == null) {
            return "99%";
        }
        // Any exception, such as a value that Float.parseFloat rejects, is caught and printed, and
        // the method then falls through to 99%.
        try {
            if (type == 0) {//甲醛
                for (int i = 0; i < mModel.getCh2o().size(); i++) {
                    if (i == 0 && v <= Float.parseFloat(mModel.getCh2o().get(i).getValue())) {
                        return mModel.getCh2o().get(i).getLocate();
                    }
                    if (i < mModel.getCh2o().size() - 1 && v > Float.parseFloat(mModel.getCh2o().get(i).getValue()) && v <= Float.parseFloat(mModel.getCh2o().get(i + 1).getValue())) {
                        return mModel.getCh2o().get(i + 1).getLocate();
                    }
                    if (i == mModel.getCh2o().size() - 1 && v >= Float.parseFloat(mModel.getCh2o().get(i).getValue())) {
                        return mModel.getCh2o().get(i).getLocate();
                    }
                }
            } else if (type == 1) {//TVOC
                for (int i = 0; i < mModel.getTvoc().size(); i++) {
                    if (i == 0 && v <= Float.parseFloat(mModel.getTvoc().get(i).getValue())) {
                        return mModel.getTvoc().get(i).getLocate();
                    }
                    if (i < mModel.getTvoc().size() - 1 && v > Float.parseFloat(mModel.getTvoc().get(i).getValue()) && v <= Float.parseFloat(mModel.getTvoc().get(i + 1).getValue())) {
                        return mModel.getTvoc().get(i + 1).getLocate();
                    }
                    if (i == mModel.getTvoc().size() - 1 && v >= Float.parseFloat(mModel.getTvoc().get(i).getValue())) {
                        return mModel.getTvoc().get(i).getLocate();
                    }
                }
            } else if (type == 2) {//PM2.5
                for (int i = 0; i < mModel.getPm().size(); i++) {
                    if (i == 0 && v <= Float.parseFloat(mModel.getPm().get(i).getValue())) {
                        return mModel.getPm().get(i).getLocate();
                    }
                    if (i < mModel.getPm().size() - 1 && v > Float.parseFloat(mModel.getPm().get(i).getValue()) && v <= Float.parseFloat(mModel.getPm().get(i + 1).getValue())) {
                        return mModel.getPm().get(i + 1).getLocate();
                    }
                    if (i == mModel.getPm().size() - 1 && v >= Float.parseFloat(mModel.getPm().get(i).getValue())) {
                        return mModel.getPm().get(i).getLocate();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "99%";
    }
}
