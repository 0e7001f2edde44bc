/*
 * Presenter for the notification settings screen, with two pairs of calls. messageSet and getSet
 * send signal-based parameters to the messageSet and messageGet endpoints, report back through
 * noticeResult, and dismiss the view's dialog on every response or failure. getSystemMsgSetting
 * and setSystemMgsSetting read and write the system message switch with a plain os and token map.
 */
package com.brinetra.all.present.my;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.BaseResult;
import com.brinetra.all.model.MessageSetResult;
import com.brinetra.all.model.SystemMsgSettingResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.my.NoticeSetingActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.NetUtil;
import com.brinetra.all.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class NoticeSettingP extends XPresent<NoticeSetingActivity> {

    //消息通知设置
    public void messageSet(String type, String action) {
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Map<String, Object> params = SignalUtils.getSignal();
        params.put("token", ConfigUtil.SERVER_TOKEN);
        if (!StringUtil.isBlank(type)) {
            params.put("type", type);
        }
        if (!StringUtil.isBlank(action)) {
            params.put("action", action);
        }

        Api.getApiService().messageSet(params)
                .compose(XApi.<MessageSetResult>getApiTransformer())
                .compose(XApi.<MessageSetResult>getScheduler())
                .compose(getV().<MessageSetResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<MessageSetResult>() {

                    @Override
                    protected void onFail(NetError e) {
                        getV().dissDialog();
                        getV().showTs(e.getMessage());
                    }

                    // The dialog is dismissed first. An ok code hands the whole result to
                    // noticeResult. Any other code shows the server message only if it is
                    // non-blank. super.onNext runs last.
                    @Override
                    public void onNext(MessageSetResult result) {
                        getV().dissDialog();
                        if (result.getCode() == ConfigUtil.ok) {
                            getV().noticeResult(result);
                        } else {
                            if (!StringUtil.isBlank(result.getMessage())) {
                                getV().showTs(result.getMessage());
                            }
                        }
                        super.onNext(result);
                    }
                });
    }

    /**
     * Reads the current notification settings into the same noticeResult path as messageSet.
     * Non-ok codes are dropped without any message.
     */
    public void getSet() {
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Map<String, Object> params = SignalUtils.getSignal();
        params.put("token", ConfigUtil.SERVER_TOKEN);
        Api.getApiService().messageGet(params)
                .compose(XApi.<MessageSetResult>getApiTransformer())
                .compose(XApi.<MessageSetResult>getScheduler())
                .compose(getV().<MessageSetResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<MessageSetResult>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().dissDialog();
                        getV().showTs(e.getMessage());
                    }

                    @Override
                    public void onNext(MessageSetResult result) {
                        getV().dissDialog();
                        if (result.getCode() == ConfigUtil.ok) {
                            getV().noticeResult(result);
                        }
                        super.onNext(result);
                    }
                });
    }

    //系统消息提醒设置
    public void getSystemMsgSetting() {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("os", "Android");
        params.put("token", ConfigUtil.SERVER_TOKEN);
        Api.getApiService().getSystemMsgSetting(params)
                .compose(XApi.<SystemMsgSettingResult>getApiTransformer())
                .compose(XApi.<SystemMsgSettingResult>getScheduler())
                .compose(getV().<SystemMsgSettingResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<SystemMsgSettingResult>() {
                    @Override
                    public void onNext(SystemMsgSettingResult result) {
                        super.onNext(result);
                        if (result.getCode() == 200) {
                            if (result.getData() != null && !result.getData().isEmpty() && result.getData().get(0).getMsgType().equalsIgnoreCase("msg_sys")) {
                                getV().setSystemMgsSetting(result.getData().get(0).getIsOn());
                            }
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {

                    }
                });
    }

    /**
     * Sends the chosen msgType and isOn to the server. The response reaches only the base
     * subscriber and failures are ignored, so the view is never told the outcome.
     */
    public void setSystemMgsSetting(String msgType, int isOn) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("os", "Android");
        params.put("token", ConfigUtil.SERVER_TOKEN);
        params.put("msgType", msgType);
        params.put("isOn", isOn);
        Api.getApiService().setSystemMgsSetting(params)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                    }

                    @Override
                    protected void onFail(NetError e) {

                    }
                });
    }
}
