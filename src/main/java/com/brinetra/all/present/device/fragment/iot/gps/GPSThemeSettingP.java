/*
 * Presenter that reads and writes the current device's GPS theme through the app's API service.
 * Both methods first check the network and, when it is down, show the view's network error and
 * return without a request. Each request sends os, token and device id as a map, goes through the
 * XApi transformer and scheduler, and is bound to the view's lifecycle so it is dropped when the
 * view ends. getGpsTheme passes a successful topic to the view as an integer, while setGpsTheme
 * sends the chosen value and ignores both the reply and any failure.
 */
package com.brinetra.all.present.device.fragment.iot.gps;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.BaseResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.device.fragment.iot.gps.GPSThemeSettingActivity;
import com.brinetra.all.ui.device.fragment.iot.gps.data.ThemeResult;
import com.brinetra.all.util.ConfigUtil;

import java.util.HashMap;
import java.util.Map;

public class GPSThemeSettingP extends XPresent<GPSThemeSettingActivity> {

    public void getGpsTheme() {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        // Capacity 3 matches the three keys put below.
        Map<String, Object> data = new HashMap<>(3);
        data.put("os", "Android");
        data.put("token", ConfigUtil.SERVER_TOKEN);
        data.put("did", ConfigUtil.CURRENT_DEVICE_ID);
        Api.getApiService().getGpsTheme(data)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<ThemeResult>() {
                    // Failures are swallowed, so the view shows nothing and keeps whatever theme
                    // it already displayed.
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(ThemeResult themeResult) {
                        super.onNext(themeResult);
                        if (themeResult.getCode() == 200) {
                            // The topic is parsed with Integer.valueOf, so a non-numeric topic
                            // throws NumberFormatException inside onNext; any code other than 200
                            // leaves the view unchanged.
                            getV().showCurrentTheme(Integer.valueOf(themeResult.getData().getTopic()));
                        }
                    }
                });
    }

    public void setGpsTheme(int res) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> data = new HashMap<>(4);
        data.put("os", "Android");
        data.put("token", ConfigUtil.SERVER_TOKEN);
        // The theme is sent as its decimal string, so passing 2 puts "2" under the topic key.
        data.put("topic", String.valueOf(res));
        data.put("did", ConfigUtil.CURRENT_DEVICE_ID);
        Api.getApiService().setGpsTheme(data)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {//如果不成功是否提示
                    }

                    // Only the base handling runs; the result code is not checked, so a server
                    // rejection is not reported to the view.
                    @Override
                    public void onNext(BaseResult baseResult) {
                        super.onNext(baseResult);
                    }
                });
    }
}
