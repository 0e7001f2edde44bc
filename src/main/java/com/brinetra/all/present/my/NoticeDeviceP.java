/*
 * Presenter for the device and system notice screen. Each public method checks connectivity on the
 * bound activity, builds a parameter map holding os and the shared server token, calls one
 * endpoint through Api, and hands the outcome back to the activity. Every request passes through
 * the same three transformers, the last tying the subscription to the activity lifecycle. The two
 * list loaders share the view's setPages and cleanData calls. readAll and deleteDeviceMsg wrap
 * their request in a dialog that is dismissed whether the call succeeds or fails.
 */
package com.brinetra.all.present.my;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.bus.MainRefreshEvent;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.model.DeviceMsgResult;
import com.brinetra.all.model.DeviceMsgTypeResult;
import com.brinetra.all.model.MsgBean;
import com.brinetra.all.model.SystemMsgListResult;
import com.brinetra.all.model.SystemMsgTypeResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.my.NoticeDeviceActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogDebugUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeDeviceP extends XPresent<NoticeDeviceActivity> {
    /**
     * Log tag for the error and response-code traces below.
     */
    private static final String TAG = NoticeDeviceP.class.getSimpleName();

    /**
     * Loads one page of system messages of the given type, with pageNum sent to the server
     * unchanged. The response code is only logged and not tested, so any response whose list is
     * non-empty reaches the view. A list that Kits.Empty.check reports as empty clears the view
     * instead.
     */
    public void getSystemMsg(String msgType, int pageNum) {
        // While offline no request is sent: the view shows its network error and the method
        // returns at once.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        } else {
            Map<String, Object> params = new HashMap<>(5);
            params.put("os", "Android");
            params.put("token", ConfigUtil.SERVER_TOKEN);
            params.put("pageNum", pageNum);
            params.put("msgType", msgType);
            // The API transformer is applied first, then the scheduler switch, then the lifecycle
            // binding. Every request in these presenters uses this same chain.
            Api.getApiService().getSystemMsg(params)
                    .compose(XApi.<SystemMsgListResult>getApiTransformer())
                    .compose(XApi.<SystemMsgListResult>getScheduler())
                    .compose(getV().<SystemMsgListResult>bindToLifecycle())
                    .subscribe(new MyApiSubscriber<SystemMsgListResult>() {
                        @Override
                        protected void onFail(NetError e) {
                            // A failure is only logged, and the list already shown is left as it
                            // is.
                            LogDebugUtil.d(TAG, "error: " + e.getMessage());
                        }

                        @Override
                        public void onNext(SystemMsgListResult result) {
                            // The base subscriber's onNext runs before any view update here.
                            super.onNext(result);
                            int code = result.getCode();
                            LogDebugUtil.d(TAG, "code: " + code);
                            List<SystemMsgListResult.SystemMsg.SystemMsgList> systemMsgListList = result.getData().getList();
                            if (!Kits.Empty.check(systemMsgListList)) {
                                // The page count is handed over before the list data.
                                getV().setPages(result.getData().getPages());
                                getV().setData(systemMsgListList);
                            } else {
                                getV().cleanData();
                            }
                        }
                    });
        }
    }

    /**
     * Fetches the system message categories. They reach the view only on code 200 with non-null
     * data, and failures are ignored without any message.
     */
    public void getSystemMsgType() {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> params = new HashMap<>(2);
        params.put("os", "Android");
        params.put("token", ConfigUtil.SERVER_TOKEN);
        Api.getApiService().getSystemMgsType(params)
                .compose(XApi.<SystemMsgTypeResult>getApiTransformer())
                .compose(XApi.<SystemMsgTypeResult>getScheduler())
                .compose(getV().<SystemMsgTypeResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<SystemMsgTypeResult>() {
                    @Override
                    public void onNext(SystemMsgTypeResult result) {
                        super.onNext(result);
                        if (result.getCode() == 200) {
                            if (result.getData() != null) {
                                getV().setSystemMsgTypeList(result.getData());
                            }
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {

                    }
                });
    }

    /**
     * Fetches the device message categories. Unlike getSystemMsgType, any code-200 data is passed
     * on without a null check.
     */
    public void getDeviceMsgType() {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> params = new HashMap<>(2);
        params.put("os", "Android");
        params.put("token", ConfigUtil.SERVER_TOKEN);
        Api.getApiService().getDeviceMsgType(params)
                .compose(XApi.<DeviceMsgTypeResult>getApiTransformer())
                .compose(XApi.<DeviceMsgTypeResult>getScheduler())
                .compose(getV().<DeviceMsgTypeResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<DeviceMsgTypeResult>() {
                    @Override
                    public void onNext(DeviceMsgTypeResult result) {
                        super.onNext(result);
                        if (result.getCode() == 200) {
                            getV().setDeviceMsgTypeList(result.getData());
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {

                    }
                });
    }

    /**
     * Device counterpart of getSystemMsg, but gated on code 200. Any other code leaves the view
     * untouched, and an empty list on 200 clears it.
     */
    public void getDeviceMsg(String msgType, int pageNum) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        } else {
            Map<String, Object> params = new HashMap<>(4);
            params.put("os", "Android");
            params.put("token", ConfigUtil.SERVER_TOKEN);
            params.put("pageNum", pageNum);
            params.put("msgType", msgType);
            Api.getApiService().getDeviceMsg(params)
                    .compose(XApi.<DeviceMsgResult>getApiTransformer())
                    .compose(XApi.<DeviceMsgResult>getScheduler())
                    .compose(getV().<DeviceMsgResult>bindToLifecycle())
                    .subscribe(new MyApiSubscriber<DeviceMsgResult>() {
                        @Override
                        public void onNext(DeviceMsgResult result) {
                            super.onNext(result);
                            if (result.getCode() == 200) {
                                List<MsgBean> deviceMsgList = result.getData().getList();
                                if (!Kits.Empty.check(deviceMsgList)) {
                                    getV().setPages(result.getData().getPages());
                                    getV().setDeviceMsgData(deviceMsgList);
                                } else {
                                    getV().cleanData();
                                }
                            }
                        }

                        @Override
                        protected void onFail(NetError e) {

                        }
                    });
        }
    }

    /**
     * Marks messages as read on the server. The view's dialog is opened before the request and
     * closed in every response path.
     */
    public void readAll() {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        getV().showDialog(false);
        Map<String, Object> params = new HashMap<>(5);
        params.put("os", "Android");
        params.put("token", ConfigUtil.SERVER_TOKEN);
        params.put("msgType", "");//全部已读的，传入空字符串
        Api.getApiService().readAll(params)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().dissDialog();
                        LogDebugUtil.d(TAG, "error: " + e.getMessage());
                        // isClickReadAll is set back to true in both callbacks, so it ends true
                        // however the request finishes.
                        getV().isClickReadAll = true;
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        super.onNext(baseResult);
                        int code = baseResult.getCode();
                        getV().isClickReadAll = true;
                        if (200 == code) {
                            //刷新消息页面
                            BusProvider.getBus().post(new MainRefreshEvent(5));
                            getV().dissDialog();
                            getV().onRefreshData();
                        } else {
                            getV().dissDialog();
                            getV().showTs(baseResult.getMessage());
                        }
                    }
                });
    }

    /**
     * Only id is sent to the server. msgBean stays local and is passed back to the view, together
     * with the server message, on success.
     */
    public void deleteDeviceMsg(int id, MsgBean msgBean) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        getV().showDialog();
        Map<String, Object> params = new HashMap<>(5);
        params.put("os", "Android");
        params.put("token", ConfigUtil.SERVER_TOKEN);
        params.put("id", id);
        Api.getApiService().deleteDeviceMsg(params)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError e) {
                        // The dialog is closed on failure too. The error is only logged and
                        // nothing is shown to the user.
                        getV().dissDialog();
                        LogDebugUtil.d(TAG, "error: " + e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        super.onNext(baseResult);
                        int code = baseResult.getCode();
                        LogDebugUtil.d(TAG, "code: " + code);
                        if (200 == code) {
                            getV().dissDialog();
                            // On success, the server's message field is passed on with msgBean,
                            // and the view shows it as a toast. On any other code, the same field
                            // is shown as error text.
                            String message = baseResult.getMessage();
                            getV().deleteDeviceMsgSuccess(message, msgBean);
                        } else {
                            // For any code other than 200, the server's message is shown as a
                            // toast.
                            getV().dissDialog();
                            getV().showTs(baseResult.getMessage());
                        }
                    }
                });
    }
}
