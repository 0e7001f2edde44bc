/*
 * Presenter for WeatherFragment that fetches weather for a scene id, fetches display parameters by
 * id, and saves display parameters back to the server. Each public method follows the same path.
 * With no network on the fragment's activity it shows a toast and stops; otherwise it builds a
 * request map from SignalUtils.getSignal() plus the server token and its own fields. The API call
 * then runs through the library's response transformer, the scheduler and the fragment's lifecycle
 * binding. Both failures and responses dismiss the fragment's dialog, and only a response whose
 * code equals ConfigUtil.ok reaches a fragment setter.
 */
package com.brinetra.all.present.start.fragment;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.AirConditionResult;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.model.WeatherResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.start.fragment.WeatherFragment;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.NetUtil;
import com.brinetra.all.util.StringUtil;

import java.util.Map;

public class WeatherFragP extends XPresent<WeatherFragment> {

    public void getWeather(String scene_id) {
        // getV() is called throughout, so these methods expect the presenter to still be attached
        // to its fragment; when the network check fails nothing is sent and the dialog is not
        // dismissed.
        if (!NetUtil.checkNetworkIfAvailable(getV().getActivity())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }

        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        signal.put("scene_id", scene_id);
        // The lifecycle binding is composed last, so the subscription follows the fragment's
        // lifecycle after the transformer and scheduler have been applied.
        Api.getApiService().getbySceneid(signal)
                .compose(XApi.<WeatherResult>getApiTransformer())
                .compose(XApi.<WeatherResult>getScheduler())
                .compose(getV().<WeatherResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<WeatherResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(WeatherResult result) {
                        getV().dissDialog();
                        StringUtil.isBlank(result.getMessage());
                        // Only the success code updates the view; any other code skips the setter
                        // and still goes on to MyApiSubscriber's own onNext handling.
                        if (result.getCode() == ConfigUtil.ok) {
                            getV().setWeather(result);
                        }
                        super.onNext(result);
                    }
                });
    }

    public void getshowparams(String id) {
        if (!NetUtil.checkNetworkIfAvailable(getV().getActivity())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }

        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        signal.put("id", id);
        Api.getApiService().getshowparams(signal)
                .compose(XApi.<AirConditionResult>getApiTransformer())
                .compose(XApi.<AirConditionResult>getScheduler())
                .compose(getV().<AirConditionResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<AirConditionResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(AirConditionResult result) {
                        getV().dissDialog();
                        StringUtil.isBlank(result.getMessage());
                        if (result.getCode() == ConfigUtil.ok) {
                            getV().setAirCondition(result);
                        }
                    }
                });
    }

    public void setshowparams(int id, String param, int action) {
        if (!NetUtil.checkNetworkIfAvailable(getV().getActivity())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }

        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        // Here id is sent as an int, while getshowparams sends it as a String; param and action
        // are passed to the server unchanged.
        signal.put("id", id);
        signal.put("param", param);
        signal.put("action", action);
        Api.getApiService().setshowparams(signal)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        // Success and failure codes are treated alike here: the dialog is
                        // dismissed and nothing else is passed to the view.
                        getV().dissDialog();
                        StringUtil.isBlank(result.getMessage());
                        result.getCode();
                    }
                });
    }

}
