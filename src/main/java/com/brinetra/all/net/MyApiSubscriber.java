/*
 * Base subscriber that checks each API result for code 401 (unauthorized) before subclass handling
 * ends; subclasses such as the weather subscriber call super.onNext after their own work.
 */
package com.brinetra.all.net;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.brinetra.all.bus.ExitAppEvent;
import com.brinetra.all.bus.WriteInfoEvent;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.util.ConfigUtil;

public abstract class MyApiSubscriber<T extends BaseResult> extends ApiSubscriber<T> {

    @Override
    public void onNext(T t) {
        if(t instanceof BaseResult){
            int code = t.getCode();
            // Clears the token, then posts a write-info event naming the result class and an exit
            // event.
            if(code==401){
                ConfigUtil.SERVER_TOKEN = "";
                BusProvider.getBus().post(new WriteInfoEvent(t.getClass().getSimpleName()));
                BusProvider.getBus().post(new ExitAppEvent(true, true));
                return;
            }
        }
    }
}
