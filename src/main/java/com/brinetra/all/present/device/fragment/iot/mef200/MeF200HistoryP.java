/*
 * Fetches device history for the view in two ways: the latest records for a device id, and the
 * detail of one history entry by its hisId. Both methods check the network, show a dialog, build a
 * paging map and use the dt flag to pick one of two endpoints, with the same callbacks in both
 * branches. Success goes to requsetLatelyDataSuccess or hisDataSuccess respectively. Every
 * failure, whether from transport or from the server, goes to the shared requsetNoDataFail. The
 * dialog is dismissed on every path once the request has been sent.
 */
package com.brinetra.all.present.device.fragment.iot.mef200;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.HisDataDetailResult;
import com.brinetra.all.model.LastHisDataDetailResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.device.MeF200HistoryAc;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogDebugUtil;

import java.util.HashMap;
import java.util.Map;

public class MeF200HistoryP extends XPresent<MeF200HistoryAc> {


    /**
     * stNum and size become pageNum and pageSize, and did names the device. When dt is true the
     * call goes to requestlastHisDataDetail; when false it goes to requestlastHisDataDetailDT.
     * Both return a LastHisDataDetailResult.
     */
    public void requestHisDataList(String stNum, String size, String did, boolean dt) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        getV().showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("pageNum",stNum);
        map.put("pageSize",size);
        map.put("did", did);
        if(dt){
            Api.getApiService().requestlastHisDataDetail(map)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new MyApiSubscriber<LastHisDataDetailResult>() {

                        @Override
                        protected void onFail(NetError error) {
                            // Transport errors pass the error's own message to requsetNoDataFail,
                            // the same callback used for an empty result, so the view handles both
                            // in one place.
                            getV().dissDialog();
                            getV().requsetNoDataFail(error.getMessage());
                        }

                        @Override
                        public void onNext(LastHisDataDetailResult result) {
                            int code = result.getCode();
                            // The dialog is dismissed before the code check, so any reply closes
                            // it.
                            getV().dissDialog();
                            LogDebugUtil.d("base----kc------>","code: "+code);
                            // A non-ok code and an ok code with null data both send the same fixed
                            // no-data text. Unlike the transport-failure path, the server's
                            // message is not passed on.
                            if (code == ConfigUtil.ok) {
                                if(result!=null && result.data!=null){
                                    getV().requsetLatelyDataSuccess(result.data);

                                }else {
                                    getV().requsetNoDataFail("暂无数据");
                                }

                            }else {
                                getV().requsetNoDataFail("暂无数据");
                            }

                            super.onNext(result);
                        }
                    });
        }else {
            // Same map and callbacks as the branch above; only the endpoint differs.
            Api.getApiService().requestlastHisDataDetailDT(map)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new MyApiSubscriber<LastHisDataDetailResult>() {

                        @Override
                        protected void onFail(NetError error) {
                            getV().dissDialog();
                            getV().requsetNoDataFail(error.getMessage());
                        }

                        @Override
                        public void onNext(LastHisDataDetailResult result) {
                            int code = result.getCode();
                            getV().dissDialog();
                            LogDebugUtil.d("base----kc------>","code: "+code);
                            if (code == ConfigUtil.ok) {
                                if(result!=null && result.data!=null){
                                    getV().requsetLatelyDataSuccess(result.data);

                                }else {
                                    getV().requsetNoDataFail("暂无数据");
                                }

                            }else {
                                getV().requsetNoDataFail("暂无数据");
                            }

                            super.onNext(result);
                        }
                    });
        }



    }


    /**
     * 通过hisId获取历史详情
     * @param stNum
     * @param size
     * @param hisId
     * @param dt
     */
    public void requestHisDataDetail(String stNum, String size, String hisId, boolean dt) {
        // Unlike requestHisDataList, the map carries hisId instead of did, so the request pages
        // through one stored history entry rather than a device's latest records. Success goes to
        // hisDataSuccess. When dt is true the call goes to requestHisDataDetail; when false it
        // goes to requestHisDataDetailDT.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        getV().showDialog();
        // A new map is built for each call, so values from an earlier requestHisDataList call
        // never carry into this request.
        Map<String, Object> map = new HashMap<>();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("pageNum",stNum);
        map.put("pageSize",size);
        map.put("hisId", hisId);
        if(dt){
            Api.getApiService().requestHisDataDetail(map)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new MyApiSubscriber<HisDataDetailResult>() {

                        @Override
                        protected void onFail(NetError error) {
                            getV().dissDialog();
                            // This failure path shares requsetNoDataFail with requestHisDataList,
                            // so a view that issues both requests cannot tell from the callback
                            // alone which one failed.
                            getV().requsetNoDataFail(error.getMessage());
                        }

                        @Override
                        public void onNext(HisDataDetailResult result) {
                            int code = result.getCode();
                            getV().dissDialog();
                            LogDebugUtil.d("base----kc------>","code: "+code);
                            // The rule matches the latest-data request: only ok with non-null data
                            // reaches hisDataSuccess, and anything else yields the fixed no-data
                            // text.
                            if (code == ConfigUtil.ok) {
                                if(result!=null && result.data!=null){
                                    getV().hisDataSuccess(result.data);

                                }else {
                                    getV().requsetNoDataFail("暂无数据");
                                }

                            }else {
                                getV().requsetNoDataFail("暂无数据");
                            }

                            super.onNext(result);
                        }
                    });
        }else {
            // Same map and callbacks as the branch above; only the endpoint differs.
            Api.getApiService().requestHisDataDetailDT(map)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new MyApiSubscriber<HisDataDetailResult>() {

                        @Override
                        protected void onFail(NetError error) {
                            getV().dissDialog();
                            getV().requsetNoDataFail(error.getMessage());
                        }

                        @Override
                        public void onNext(HisDataDetailResult result) {
                            int code = result.getCode();
                            getV().dissDialog();
                            LogDebugUtil.d("base----kc------>","code: "+code);
                            if (code == ConfigUtil.ok) {
                                if(result!=null && result.data!=null){
                                    getV().hisDataSuccess(result.data);

                                }else {
                                    getV().requsetNoDataFail("暂无数据");
                                }

                            }else {
                                getV().requsetNoDataFail("暂无数据");
                            }

                            // super.onNext runs last, after the view has already received the data
                            // or the no-data callback.
                            super.onNext(result);
                        }
                    });
        }



    }



}
