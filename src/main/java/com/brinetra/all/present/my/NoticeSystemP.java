/*
 * Fetches system and device notification lists, and their type lists, for NoticeSystemActivity.
 * Each method follows the same path: check connectivity on the view, build a parameter map with os
 * "Android" and the shared server token, call the API service, then compose the API transformer,
 * the scheduler and the view's lifecycle binding before a MyApiSubscriber hands the result back to
 * the view. The list fetches take a msgType and pageNum and drive the view's paging through
 * setPages followed by setData or setDeviceMsgData, or call cleanData when the page is empty. The
 * type fetches pass data on only for code 200. Request failures are logged or dropped, so the view
 * gets no callback for them.
 */
package com.brinetra.all.present.my;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.DeviceMsgResult;
import com.brinetra.all.model.DeviceMsgTypeResult;
import com.brinetra.all.model.MsgBean;
import com.brinetra.all.model.SystemMsgListResult;
import com.brinetra.all.model.SystemMsgTypeResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.my.NoticeSystemActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogDebugUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeSystemP extends XPresent<NoticeSystemActivity> {
    /**
     * Log tag used only by the getSystemMsg callbacks.
     */
    private static final String TAG = "NoticeSystemP";


    /**
     * Requests one page of system messages of the given type. When the page is non-empty, the
     * response fills the view and is also stored in shared preferences under the key
     * "system_notify", replacing any earlier page stored there.
     */
    public void getSystemMsg(String msgType,int pageNum) {
        // With no network the view gets showNetError, no request is built and no subscriber
        // callback will run.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        // Four entries go in, so the capacity of 5 only sizes the map and does not limit it.
        Map<String, Object> params = new HashMap<>(5);
        params.put("os", "Android");
        params.put("token", ConfigUtil.SERVER_TOKEN);
        params.put("pageNum", pageNum);
        params.put("msgType", msgType);
        // The subscription is bound to the view's lifecycle, so callbacks that call getV() stop
        // arriving once that binding ends the stream.
        Api.getApiService().getSystemMsg(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<SystemMsgListResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Errors are only logged and the view keeps the data it already shows.
                        LogDebugUtil.d(TAG, "error: " + error.getMessage());
                    }


                    @Override
                    public void onNext(SystemMsgListResult result) {
                        super.onNext(result);
                        // The code is logged but never checked, unlike the other three methods, so
                        // any response whose list is non-empty is shown and cached.
                        int code = result.getCode();
                        LogDebugUtil.d(TAG, "code: " + code);
                        List<SystemMsgListResult.SystemMsg.SystemMsgList> list = result.getData().getList();
                        // A null or empty list calls cleanData instead, so a page with no entries
                        // empties the display rather than leaving the previous page in place.
                        if (!Kits.Empty.check(list)) {
                            //保存数据到文件里
                            SharedPref.getInstance(getV()).setPreferences("system_notify", list);
                            // The page count is handed to the view before the rows themselves.
                            getV().setPages(result.getData().getPages());
                            getV().setData(list);
                        } else {
                            getV().cleanData();
                        }
                    }

                });


    }

    /**
     * Loads the system message categories and needs only os and token.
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
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<SystemMsgTypeResult>() {
                    // Failures are ignored, so the view's type list stays as it was.
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(SystemMsgTypeResult result) {
                        super.onNext(result);
                        int code = result.getCode();
                        // Both a 200 code and non-null data are required before the view is
                        // updated.
                        if (code ==200 && result.getData()!=null){
                            getV().setSystemMsgTypeList(result.getData());
                        }

                    }
                });
    }

    public void getDeviceMsgType() {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> params = new HashMap<>(2);
        params.put("os", "Android");
        params.put("token", ConfigUtil.SERVER_TOKEN);
        Api.getApiService().getDeviceMsgType(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<DeviceMsgTypeResult>() {
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(DeviceMsgTypeResult result) {
                        super.onNext(result);
                        int code = result.getCode();
                        // Unlike getSystemMsgType, the data is passed on for code 200 without a
                        // null check.
                        if (code ==200){
                            getV().setDeviceMsgTypeList(result.getData());
                        }
                    }
                });
    }

    /**
     * Device-message counterpart of getSystemMsg, with two differences: nothing is written to
     * preferences, and the list is used only when the code is 200.
     */
    public void getDeviceMsg(String msgType,int pageNum) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> params = new HashMap<>(4);
        params.put("os", "Android");
        params.put("token", ConfigUtil.SERVER_TOKEN);
        params.put("pageNum",pageNum);
        params.put("msgType",msgType);
        Api.getApiService().getDeviceMsg(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<DeviceMsgResult>() {
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(DeviceMsgResult result) {
                        super.onNext(result);
                        int code = result.getCode();
                        if (code ==200){
                            List<MsgBean> list = result.getData().getList();
                            if (!Kits.Empty.check(list)) {
                                getV().setPages(result.getData().getPages());
                                getV().setDeviceMsgData(list);
                            }else {
                                getV().cleanData();
                            }
                        }
                    }
                });
    }


}
