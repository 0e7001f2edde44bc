/*
 * Event that hands an updated AlarmData.ValueBean to its receiver; the value is null until
 * setValue is called and is stored by reference.
 */
package com.brinetra.all.bus;

import cn.droidlover.xdroidmvp.event.IBus;

import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.AlarmData;

public class AlarmDataChangeEvent  implements IBus.IEvent {
    //更新告警数据
    private AlarmData.ValueBean value;
    @Override
    public int getTag() {
        return 0;
    }

    public AlarmData.ValueBean getValue() {
        return value;
    }

    public void setValue(AlarmData.ValueBean value) {
        this.value = value;
    }
}
