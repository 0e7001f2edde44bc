/*
 * Presenter behind the notice detail view. Both handleNotice overloads send a handApply request
 * with the message's id and type and the chosen action, and report success to the view through
 * result(action). searchContact and searchContactInfo look up an account and open either the
 * add-contact screen or the friend screen. Each falls back to the other on one specific response
 * code, so a single lookup can chain into the other. readMsg marks a message as read and, on
 * success, posts a NotifyMsgEvent on the shared bus.
 */
package com.brinetra.all.present.my;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.bus.NotifyMsgEvent;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.model.ContactListNewResult;
import com.brinetra.all.model.ContactResult;
import com.brinetra.all.model.NoticeListResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.my.NoticeDetailActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogDebugUtil;
import com.brinetra.all.util.LogUtils;
import com.brinetra.all.util.NetUtil;
import com.brinetra.all.util.StringUtil;

import java.util.Map;

public class NoticeDetailP extends XPresent<NoticeDetailActivity> {

    /**
     * Log tag used by searchContact when it logs the response code.
     */
    private static final String TAG = "NoticeDetailP";

    /**
     * 处理消息
     */
    public void handleNotice(NoticeListResult.DataBean.MessageBean messageBean, int action) {
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Map<String, Object> map = SignalUtils.getSignal();
        map.put("id", messageBean.getId());
        map.put("type", messageBean.getType());
        map.put("action", action);
        map.put("token", ConfigUtil.SERVER_TOKEN);
        LogUtils.e("id: " + messageBean.getId() + ", type: " + messageBean.getType() + ", action: " + action);
        Api.getApiService()
                .handApply(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        getV().dissDialog();
                        // The server message is shown for any code, while result(action) is only
                        // called on an ok code.
                        if (!StringUtil.isBlank(result.getMessage())) {
                            getV().showTs(result.getMessage());
                        }
                        if (result.getCode() == ConfigUtil.ok) {
                            getV().result(action);
                        }
                        super.onNext(result);
                    }
                });
    }

    /**
     * 处理消息，action为1时附带关系备注
     */
    public void handleNotice(NoticeListResult.DataBean.MessageBean messageBean, int action, int position, String remark) {
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Map<String, Object> map = SignalUtils.getSignal();
        map.put("id", messageBean.getId());
        map.put("type", messageBean.getType());
        map.put("action", action);
        map.put("token", ConfigUtil.SERVER_TOKEN);
        // With action 1 the remark is sent as relation. Apart from that, and the log line in the
        // two-argument overload, the request matches the two-argument form.
        if (action == 1) {
            map.put("relation", remark);
        }
        Api.getApiService()
                .handApply(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        getV().dissDialog();
                        if (!StringUtil.isBlank(result.getMessage())) {
                            getV().showTs(result.getMessage());
                        }

                        if (result.getCode() == ConfigUtil.ok) {
                            getV().result(action);
                        }
                        super.onNext(result);
                    }
                });
    }

    /**
     * Looks up the account through the searchContact endpoint, with no network check first. Code
     * 200 hands the data to intentToAddContactActivity, code 108 moves on to searchContactInfo,
     * and any other code gets only the base subscriber's handling. Failures show a toast but do
     * not call dissDialog.
     */
    private void searchContact(String account) {
        Map<String, Object> map = SignalUtils.getSignal();
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("account", account);
        Api.getApiService()
                .searchContact(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<ContactResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(ContactResult result) {
                        int resultCode = result.getCode();
                        LogDebugUtil.d(TAG, "code: " + resultCode);
                        if (resultCode == 200) {
                            getV().intentToAddContactActivity(result.getData());
                        } else if (resultCode == 108) {
                            searchContactInfo(account);
                        }
                        super.onNext(result);
                    }
                });
    }

    /**
     * Looks up the account through getContactByAccount, with no network check first. Code 200
     * opens the friend personal screen with the data, and code 102 falls back to searchContact.
     * Because searchContact falls back here on 108, the two calls keep alternating for as long as
     * those codes come back. Failures produce no message.
     */
    public void searchContactInfo(String account) {
        Map<String, Object> map = SignalUtils.getSignal();
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("account", account);
        Api.getApiService()
                .getContactByAccount(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<ContactListNewResult>() {
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(ContactListNewResult result) {
                        int resultCode = result.getCode();
                        if (resultCode == 200) {
                            getV().intentToFriendPersonalActivity(result.getData());
                        } else if (resultCode == 102) {
                            searchContact(account);
                        }
                        super.onNext(result);
                    }
                });
    }

    /**
     * Marks one message as read, with no network check first; a failure only shows a toast.
     */
    public void readMsg(int msgId) {
        Map<String, Object> map = SignalUtils.getSignal();
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("id", msgId);
        Api.getApiService()
                .readMsg(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        // Here super.onNext runs before the code check. A successful read posts
                        // NotifyMsgEvent(true) to any subscribers registered on the bus.
                        super.onNext(result);
                        if (result.getCode() == ConfigUtil.ok) {
                            //发送消息通知事件
                            BusProvider.getBus().post(new NotifyMsgEvent(true));
                        }
                    }
                });
    }
}
