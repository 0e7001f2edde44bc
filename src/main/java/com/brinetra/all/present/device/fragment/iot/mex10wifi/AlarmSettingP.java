/*
 * Turns alarm settings JSON into an AlarmData.ValueBean with fastjson, shows it on the
 * AlarmSettingActivity view, and then passes the same object to the view to be stored.
 */
package com.brinetra.all.present.device.fragment.iot.mex10wifi;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.AlarmSettingActivity;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.AlarmData;

public class AlarmSettingP extends XPresent<AlarmSettingActivity> {
    private static final String TAG = "AlarmSettingP";

    public void getAlarmArgs(String content) {
        AlarmData.ValueBean alarmValue = JSON.parseObject(content, AlarmData.ValueBean.class);
        getV().refreshAlarmValue(alarmValue);
        getV().saveAlarmArgsToDB(alarmValue);
    }
}
