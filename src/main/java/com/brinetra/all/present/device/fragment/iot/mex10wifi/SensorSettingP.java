/*
 * Parses a JSON string of sensor parameters into a SensorData.ValueBean with fastjson. The view
 * shows the bean first and then saves the same bean; a string that fastjson cannot parse stops the
 * method before either call.
 */
package com.brinetra.all.present.device.fragment.iot.mex10wifi;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.SensorSettingActivity;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.SensorData;

public class SensorSettingP extends XPresent<SensorSettingActivity> {

    public static final String TAG = SensorSettingP.class.getSimpleName();

    /**
     * 解析传感器参数 JSON，刷新界面并保存
     */
    public void getSensorArgs(String result) {

            SensorData.ValueBean valueBean = JSON.parseObject(result, SensorData.ValueBean.class);
            getV().refreshSensorValue(valueBean);
            getV().saveSensorArgsToDB(valueBean);
    }

}
