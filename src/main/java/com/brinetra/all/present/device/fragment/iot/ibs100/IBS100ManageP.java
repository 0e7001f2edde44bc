/*
 * Supplies the IBS100 management screen with a list of selectable movement-line values and sends
 * device deletion requests. getMoveLenValue reads a cached JSON string from SharedPref and takes
 * the first ManagerProperties entry. It then uses getMinMode and getMaxMode to fill in step-spaced
 * values around the default, and stores the parsed default in defaultValue. deleteDevice checks
 * connectivity, posts the device id with token, user id and language, and reports the outcome
 * through the fragment's dissDialog, showTs or deleteDevicesSuccess.
 */
package com.brinetra.all.present.device.fragment.iot.ibs100;

import android.text.TextUtils;
import android.util.Log;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.device.fragment.iot.ibs100.IBS100ManageFragment;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.IbsUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IBS100ManageP extends XPresent<IBS100ManageFragment>{

    /**
     * Holds the last default parsed by getMoveLenValue. It stays 45 until a parse reaches the
     * assignment below, and keeps its old value when the cache is empty or parsing fails earlier.
     */
    public int defaultValue = 45;

    /**
     * 获取移动线的数值集合
     *
     * @return 数值集合
     */
    public List<String> getMoveLenValue() {
        // An empty cache string skips parsing, so the method returns an empty list.
        String resPonse = SharedPref.getInstance(getV().getContext()).getString("ibs100_move_line_properties", "");
        List<String> value = new ArrayList<>();
        if (!TextUtils.isEmpty(resPonse)) {
            try {
                JSONObject jsonObject2 = JSON.parseObject(resPonse);
                JSONArray ibsList = JSON.parseArray(jsonObject2.getString("ManagerProperties"));
                if (ibsList != null && ibsList.size() > 0) {
                    JSONObject jsonObject = ibsList.getJSONObject(0);
                    String min = jsonObject.getString("min");
                    String max = jsonObject.getString("max");
                    String defaultString = jsonObject.getString("default");
                    String step = jsonObject.getString("step");
                    // The three bounds are added as raw strings before any parseInt. If a later
                    // conversion throws, for example on a missing step, the catch returns just
                    // these three, unsorted.
                    value.add(min);
                    value.add(defaultString);
                    value.add(max);
                    int minValue = Integer.parseInt(min);
                    int maxValue = Integer.parseInt(max);
                    int defaultValue = Integer.parseInt(defaultString);
                    int stepValue = Integer.parseInt(step);
                    this.defaultValue = defaultValue;
                    //按步长补齐默认值两侧的数值
                    getMinMode(minValue, defaultValue, value, stepValue);
                    getMaxMode(maxValue, defaultValue, value, stepValue);
                    //对集合按数值升序排序
                    Collections.sort(value, IbsUtils.NUMBERS_DESCENDING);
                    Collections.reverse(value);
                    Log.d("22222222", value.toString());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }


    public void deleteDevice(String did) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        // A fresh map is built here rather than one from SignalUtils, so it holds exactly these
        // five fields.
        Map<String, Object> signal = new HashMap<>();
        signal.put("token",ConfigUtil.SERVER_TOKEN);
        signal.put("did",did);
        signal.put("os", "Android");
        signal.put("userId", ConfigUtil.USER_ID);
        int languageType = SenHomeApplication.getSenHomeApplication().languageType;
        // A languageType of 1 sends EN; any other value sends CHS.
        String language = (languageType == 1) ? "EN":"CHS";
        signal.put("language",language);
        Api.getApiService()
                .deleteDevice(signal)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {

                    @Override
                    protected void onFail(NetError error) {
                        // This presenter opens no dialog itself. Both callbacks close whatever
                        // dialog the fragment is showing.
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }


                    @Override
                    public void onNext(BaseResult response) {
                        getV().dissDialog();
                        int code = response.getCode();
                        // Only ConfigUtil.ok counts as deleted. Other codes show the server
                        // message when it is non-empty and stay silent otherwise.
                        if (code == ConfigUtil.ok) {
                            getV().deleteDevicesSuccess();
                        } else {
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                getV().showTs(response.getMessage());
                            }
                        }
                        super.onNext(response);
                    }
                });
    }

    /**
     * 从默认值按步长向下补齐大于最小值的数值
     * @param minValue 最小值
     * @param defaultValue 当前值
     * @param value 数值集合
     * @param stepValue 步长
     */
    public void getMinMode(int minValue,int defaultValue,List<String> value,int stepValue){
        // Recurses one step downward per call and inserts each value at index 0. A candidate equal
        // to or below minValue ends the recursion without being added.
        if(defaultValue>minValue) {
            int min = defaultValue - stepValue;
            if(min>minValue){
                value.add(0, min + "");
                getMinMode(minValue, min, value, stepValue);
            }
        }
    }

    /**
     * 从默认值按步长向上补齐小于最大值的数值
     * @param maxValue 最大值
     * @param defaultValue 当前值
     * @param value 数值集合
     * @param stepValue 步长
     */
    public void getMaxMode(int maxValue,int defaultValue,List<String> value,int stepValue){
        // Appends each step above the current value, stopping before maxValue. With default 45,
        // max 60 and step 5 it adds 50 and then 55.
        if(defaultValue<maxValue) {
            int max = defaultValue + stepValue;
            if(max<maxValue){
                value.add(max+"");
                getMaxMode(maxValue, max, value, stepValue);
            }
        }
    }
}
