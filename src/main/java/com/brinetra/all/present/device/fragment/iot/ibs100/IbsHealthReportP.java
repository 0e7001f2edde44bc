/*
 * Marked deprecated, this presenter builds a health report by chaining two requests.
 * requsetHomeUserInfo fetches the user's home data and, on code 200 with data present, calls
 * requsetHistoryList with the returned user id. requsetHistoryList then passes the user data and
 * measurement list to the activity's requestDataSuccess. Both requests send the token, OS and user
 * id in a map from SignalUtils.getSignal. They pass an empty string as the API methods' first
 * argument and include no language field.
 */
package com.brinetra.all.present.device.fragment.iot.ibs100;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.IBSHistoricalEntitiy;
import com.brinetra.all.model.IbsControlResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.device.activity.ibs.HealthReportActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogDebugUtil;

import java.util.Map;

/**
 * 描述: 健康报告presenter 此类已废弃
 */
@Deprecated
public class IbsHealthReportP extends XPresent<HealthReportActivity>{
    private String TAG = IbsHealthReportP.class.getSimpleName();

    /**
     * 请求当前用户信息
     * @param bodyFatUserId 当前用户id
     */
    public void requsetHomeUserInfo(String bodyFatUserId){
        // The dialog stays open until the chained history request, the error branch or an empty reply closes it.
        getV().showDialog(false);

        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("os", "Android");
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        signal.put("bodyFatUserId", bodyFatUserId);
        Api.getApiService()
                .getHome("", signal)
                .compose(XApi.<IbsControlResult>getApiTransformer())
                .compose(XApi.<IbsControlResult>getScheduler())
                .compose(getV().<IbsControlResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<IbsControlResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }


                    @Override
                    public void onNext(IbsControlResult response) {
                        int code = response.getCode();
                        LogDebugUtil.d(TAG,"code: "+code);
                        // Only the literal 200 continues the chain. Any other code, or a reply
                        // without data, closes the dialog with no message.
                        if (code == 200) {
                                if (response != null && response.data != null) {
                                    //get用户信息 , 然后请求历史记录
                                    requsetHistoryList(response.data.bodyFatUserId, response.data);
                                } else {
                                    getV().dissDialog();
                                }

                        } else {
                            getV().dissDialog();
                        }
                        super.onNext(response);
                    }
                });
    }




    /**
     * 设置请求测量列表
     * @param mbdyId 当前用户id
     * @param dataBean 当前用户信息
     */
    public void requsetHistoryList(String mbdyId, IbsControlResult.DataBean dataBean) {
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("os", "Android");
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        signal.put("bodyFatUserId", mbdyId);
        signal.put("pageNum", 1);
        // Requests a single page of up to 1000 measurements.
        signal.put("pageSize", 1000);
        Api.getApiService()
                .getMeasureList("", signal)
                .compose(XApi.<IBSHistoricalEntitiy>getApiTransformer())
                .compose(XApi.<IBSHistoricalEntitiy>getScheduler())
                .compose(getV().<IBSHistoricalEntitiy>bindToLifecycle())
                .subscribe(new MyApiSubscriber<IBSHistoricalEntitiy>() {
                    @Override
                    protected void onFail(NetError error) {
                        // On a network failure the error message is shown before the dialog
                        // closes.
                        getV().showTs(error.getMessage());
                        getV().dissDialog();
                    }

                    @Override
                    public void onNext(IBSHistoricalEntitiy response) {
                        int code = response.getCode();
                        LogDebugUtil.d(TAG,"code: "+code);
                        // Closing before the code check means every reply ends the dialog opened
                        // in requsetHomeUserInfo.
                        getV().dissDialog();
                        // On code 200 with a missing list, nothing is shown and requestDataSuccess
                        // is not called. Other codes show the server message.
                        if (code == 200) {
                            if (response != null && response.data != null && response.data.list != null) {
                                getV().requestDataSuccess(dataBean,response.data.list);
                            }
                        } else {
                            getV().showTs(response.getMessage());
                        }
                        super.onNext(response);
                    }
                });
    }
}
