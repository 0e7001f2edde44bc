/*
 * Presenter for the notices overview screen. It fetches unread state from four endpoints and
 * passes each result to a matching view setter, with every request bound to the activity
 * lifecycle. getMySelfNoReadMsg and noreadcount start their parameters from
 * SignalUtils.getSignal(). The other two build a plain map holding os and token.
 * getMySelfNoReadMsg also writes its data to SharedPref, keyed by the result class's full name,
 * before showing it.
 */
package com.brinetra.all.present.my;

import android.content.Context;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.MySelfNoReadMsgResult;
import com.brinetra.all.model.NoReadCountResult;
import com.brinetra.all.model.SystemMsgNoReadResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.my.NoticeActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.NetUtil;

import java.util.HashMap;
import java.util.Map;

public class NoticeP extends XPresent<NoticeActivity> {

    //消息通知列表
    public void getMySelfNoReadMsg() {
        // Unlike the other methods, this one checks for a view and a token instead of
        // connectivity, and returns silently without showing an error.
        if (getV() == null || TextUtils.isEmpty(ConfigUtil.SERVER_TOKEN)) {
            return;
        }
        // The map returned by getSignal is extended in place with token and os.
        Map<String, Object> params = SignalUtils.getSignal();
        params.put("token", ConfigUtil.SERVER_TOKEN);
        params.put("os", "Android");
        Api.getApiService().getMySelfNoReadMsg(params)
                .compose(XApi.<MySelfNoReadMsgResult>getApiTransformer())
                .compose(XApi.<MySelfNoReadMsgResult>getScheduler())
                .compose(getV().<MySelfNoReadMsgResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<MySelfNoReadMsgResult>() {
                    @Override
                    public void onNext(MySelfNoReadMsgResult result) {
                        super.onNext(result);
                        if (result.getCode() == ConfigUtil.ok) {
                            if (result.getData() != null) {
                                // The view is cast to Context for SharedPref. The data is saved
                                // before showReadPoint is called, so the stored copy matches what
                                // is shown.
                                SharedPref.getInstance((Context) getV()).setPreferences(MySelfNoReadMsgResult.class.getName(), result.getData());
                                getV().showReadPoint(result.getData());
                            }
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {

                    }
                });
    }

    //未读通知消息数量
    public void noreadcount() {
        // This path uses NetUtil and shows its own toast text instead of showNetError.
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }

        // Only token is added to the signal map here; os is not sent.
        Map<String, Object> params = SignalUtils.getSignal();
        params.put("token", ConfigUtil.SERVER_TOKEN);

        Api.getApiService().noreadcount(params)
                .compose(XApi.<NoReadCountResult>getApiTransformer())
                .compose(XApi.<NoReadCountResult>getScheduler())
                .compose(getV().<NoReadCountResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<NoReadCountResult>() {

                    @Override
                    protected void onFail(NetError e) {
                        // The failure message is shown to the user as a toast.
                        getV().showTs(e.getMessage());
                    }

                    @Override
                    public void onNext(NoReadCountResult result) {
                        // Here super.onNext runs after the view update. An exception from either
                        // call is caught and printed, so it does not escape onNext.
                        try {
                            if ((result.getCode() == ConfigUtil.ok)) {
                                getV().showRedPoint(result.getData());
                            }
                            super.onNext(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    //获取系统消息未读状态和未读内容
    public void getNoReadSystemMsgCount() {
        // On code 200, passes the unread count and content of system messages to the view;
        // failures are ignored.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> params = new HashMap<>(2);
        params.put("os", "Android");
        params.put("token", ConfigUtil.SERVER_TOKEN);
        Api.getApiService().getNorReadSystemMsgCount(params)
                .compose(XApi.<SystemMsgNoReadResult>getApiTransformer())
                .compose(XApi.<SystemMsgNoReadResult>getScheduler())
                .compose(getV().<SystemMsgNoReadResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<SystemMsgNoReadResult>() {
                    @Override
                    public void onNext(SystemMsgNoReadResult result) {
                        super.onNext(result);
                        if (result.getCode() == 200) {
                            getV().setSystemMsgNoRead(result.getData().getNum(), result.getData().getContent());
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {

                    }
                });
    }

    //获取设备消息未读提醒状态和未读消息数量
    public void getDeviceNoReadCount() {
        // Device counterpart of getNoReadSystemMsgCount. It reuses the SystemMsgNoReadResult type
        // and a map of default capacity.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("os", "Android");
        params.put("token", ConfigUtil.SERVER_TOKEN);
        Api.getApiService().getDeviceNoReadCount(params)
                .compose(XApi.<SystemMsgNoReadResult>getApiTransformer())
                .compose(XApi.<SystemMsgNoReadResult>getScheduler())
                .compose(getV().<SystemMsgNoReadResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<SystemMsgNoReadResult>() {
                    @Override
                    public void onNext(SystemMsgNoReadResult result) {
                        super.onNext(result);
                        if (result.getCode() == 200) {
                            getV().setDeviceMsgNoRead(result.getData().getNum(), result.getData().getContent());
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {

                    }
                });
    }
}
