/*
 * Loads one page of a device's history records within a time range and delivers the list to the
 * view. requestHisDataList checks the network, shows a dialog, builds the query map and uses isDt
 * to pick one of two endpoints, which share the same callbacks. Transport failures go to showTs,
 * while a non-ok code or missing data goes to requsetFail, so the view receives the two kinds of
 * failure through different methods. The dialog is closed on every path once the request has been
 * sent.
 */
package com.brinetra.all.present.device.fragment.iot.mef200;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.HistorySelectedEntity;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.device.HistorySelectedAc;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogDebugUtil;

import java.util.HashMap;
import java.util.Map;

public class HistorySelectedP extends XPresent<HistorySelectedAc> {

    /**
     * start and end are paging values, sent as pageNum and pageSize; sTime and eTime are sent as
     * startTime and endTime. All are passed on as strings without checks. When isDt is true the
     * call goes to requestHisDataList; when false it goes to requestHisDataListDT.
     */
    public void requestHisDataList(String start, String end, String did, String sTime, String eTime, boolean isDt) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        getV().showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        // For example, a start of "2" and an end of "20" go out as pageNum "2" and pageSize "20".
        map.put("pageNum",start);
        map.put("pageSize",end);
        map.put("did",did);
        map.put("startTime",sTime);
        map.put("endTime",eTime);
        if(isDt){
            Api.getApiService().requestHisDataList(map)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new MyApiSubscriber<HistorySelectedEntity>() {

                        @Override
                        protected void onFail(NetError error) {
                            // On a transport error, the dialog closes and the error's own message
                            // is toasted; requsetFail is not called.
                            getV().dissDialog();
                            getV().showTs(error.getMessage());
                        }

                        @Override
                        public void onNext(HistorySelectedEntity result) {
                            int code = result.getCode();
                            // The dialog is dismissed before the code check, so any server reply
                            // closes it.
                            getV().dissDialog();
                            LogDebugUtil.d("base----kc------>","code: "+code);
                            // Only ConfigUtil.ok with non-null data reaches requsetSuccess; every
                            // other combination passes result.getMessage() to requsetFail.
                            if (code == ConfigUtil.ok) {
                                if(result!=null && result.data!=null){
                                    getV().requsetSuccess(result.data);
                                }else {
                                    getV().requsetFail(result.getMessage());
                                }

                            }else {
                                getV().requsetFail(result.getMessage());
                            }

                            super.onNext(result);
                        }
                    });
        }else {
            // Same map and callbacks as the branch above; only the endpoint differs.
            Api.getApiService().requestHisDataListDT(map)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new MyApiSubscriber<HistorySelectedEntity>() {

                        @Override
                        protected void onFail(NetError error) {
                            getV().dissDialog();
                            getV().showTs(error.getMessage());
                        }

                        @Override
                        public void onNext(HistorySelectedEntity result) {
                            int code = result.getCode();
                            getV().dissDialog();
                            LogDebugUtil.d("base----kc------>","code: "+code);
                            if (code == ConfigUtil.ok) {
                                if(result!=null && result.data!=null){
                                    getV().requsetSuccess(result.data);
                                }else {
                                    getV().requsetFail(result.getMessage());
                                }

                            }else {
                                getV().requsetFail(result.getMessage());
                            }

                            super.onNext(result);
                        }
                    });
        }



    }
}
