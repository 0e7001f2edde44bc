/*
 * Builds a health report from two chained requests. requsetHomeUserInfo opens a dialog and fetches
 * the user's home data. On a valid reply, requsetHistoryList fetches that user's measurements and
 * hands both results to the activity through requestDataSuccess. The single dialog stays open
 * across both requests and is closed by whichever branch ends the chain. Each request sends the
 * token, OS, user id and a language code in a map from SignalUtils.getSignal, together with the
 * activity's API_KEY.
 */
package com.brinetra.all.present.device.fragment.iot.ibs100;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.model.IBSHistoricalEntitiy;
import com.brinetra.all.model.IbsControlResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.device.activity.ibs.HealthReportNewActivity;
import com.brinetra.all.util.ConfigUtil;

import java.util.Map;

/**
 * 描述: 健康报告presenter
 */
public class IBSHealthReportNewP extends XPresent<HealthReportNewActivity>{

    /**
     * 请求当前用户信息
     * @param bodyFatUserId 当前用户id
     */
    public void requsetHomeUserInfo(String bodyFatUserId){
        // This is the only showDialog in the chain; requsetHistoryList opens none of its own.
        getV().showDialog(false);

        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("os", "Android");
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        signal.put("bodyFatUserId", bodyFatUserId);
        int languageType = SenHomeApplication.getSenHomeApplication().languageType;
        // A languageType of 1 sends EN; any other value sends CHS.
        String language = (languageType == 1) ? "EN":"CHS";
        signal.put("language",language);
        Api.getApiService()
                .getHome(getV().API_KEY, signal)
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
                        // A null response, a code other than ConfigUtil.ok or missing data ends
                        // the chain by closing the dialog, with no message shown.
                        if (response != null && response.getCode() == ConfigUtil.ok && response.data != null) {
                            //get用户信息 , 然后请求历史记录
                            requsetHistoryList(response.data.bodyFatUserId, response.data);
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
        // Page 1 with a size of 1000 requests the whole history in one page; records past 1000 are
        // not fetched.
        signal.put("pageNum", 1);
        signal.put("pageSize", 1000);
        int languageType = SenHomeApplication.getSenHomeApplication().languageType;
        String language = (languageType == 1) ? "EN":"CHS";
        signal.put("language",language);
        Api.getApiService()
                .getMeasureList(getV().API_KEY, signal)
                .compose(XApi.<IBSHistoricalEntitiy>getApiTransformer())
                .compose(XApi.<IBSHistoricalEntitiy>getScheduler())
                .compose(getV().<IBSHistoricalEntitiy>bindToLifecycle())
                .subscribe(new MyApiSubscriber<IBSHistoricalEntitiy>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(error.getMessage());
                        getV().dissDialog();
                    }

                    @Override
                    public void onNext(IBSHistoricalEntitiy response) {
                        // Closing first means every reply to the second request ends the dialog
                        // opened in requsetHomeUserInfo.
                        getV().dissDialog();
                        if (response != null && response.getCode() == ConfigUtil.ok && response.data != null
                                && response.data.list != null) {
                            getV().requestDataSuccess(dataBean, response.data.list);
                        } else {
                            // A non-ok code or a reply without data.list shows the server message
                            // instead of calling requestDataSuccess.
                            getV().showTs(response.getMessage());
                        }
                        super.onNext(response);
                    }
                });
    }
}
