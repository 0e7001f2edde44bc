/*
 * Loads the health report screen's data in two chained requests. requsetHomeUserInfo fetches the
 * home user record for a body-fat user ID. On success it passes the returned user data to
 * requsetHistoryList, which fetches the first 1000 measurements and hands both the user data and
 * the list to the activity. Both requests start from SignalUtils.getSignal() parameters, add the
 * token, OS and EN/CHS language, and send the activity's API_KEY. One loading dialog is opened at
 * the start and closed by whichever step ends the chain.
 */
package com.brinetra.all.present.device.fragment.iot.cbs30;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.model.IBSHistoricalEntitiy;
import com.brinetra.all.model.IbsControlResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.device.activity.ibs.NHealthReportNewActivity;
import com.brinetra.all.util.ConfigUtil;

import java.util.Map;

public class CBSHealthReportNewP extends XPresent<NHealthReportNewActivity> {

    public void requsetHomeUserInfo(String bodyFatUserId) {
        // This dialog stays open across both requests. It is closed here on failure or a
        // non-success response, and otherwise by the history step.
        getV().showDialog(false);
        Map<String, Object> params = SignalUtils.getSignal();
        params.put("os", "Android");
        params.put("token", ConfigUtil.SERVER_TOKEN);
        params.put("bodyFatUserId", bodyFatUserId);
        String language = "";
        if (SenHomeApplication.getSenHomeApplication().languageType == 1) {
            language = "EN";
        } else {
            language = "CHS";
        }
        params.put("language", language);
        Api.getApiService().getHome(getV().API_KEY,params)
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
                    public void onNext(IbsControlResult ibsControlResult) {
                        // A null result, a code other than ConfigUtil.ok, or missing data ends the
                        // chain by only closing the dialog, with no message shown.
                        if (ibsControlResult != null && ibsControlResult.getCode() == ConfigUtil.ok
                                && ibsControlResult.data != null) {
                            // The history request uses the bodyFatUserId returned by the server,
                            // not the argument passed in.
                            requsetHistoryList(ibsControlResult.data.bodyFatUserId,ibsControlResult.data);
                        }else {
                            getV().dissDialog();
                        }
                        super.onNext(ibsControlResult);
                    }
                });
    }
        //获取历史记录
    public void requsetHistoryList(String bodyFatUserId,final IbsControlResult.DataBean dataBean) {
        Map<String, Object> params = SignalUtils.getSignal();
        params.put("os", "Android");
        params.put("token", ConfigUtil.SERVER_TOKEN);
        params.put("bodyFatUserId", bodyFatUserId);
        // Only page 1 of up to 1000 records is requested, so the report sees at most that many
        // measurements.
        params.put("pageNum", 1);
        params.put("pageSize", 1000);
        String language = "";
        if (SenHomeApplication.getSenHomeApplication().languageType == 1) {
            language = "EN";
        } else {
            language = "CHS";
        }
        params.put("language",language);
        Api
                .getApiService()
                .getMeasureList(getV().API_KEY,params)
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
                    public void onNext(IBSHistoricalEntitiy ibsHistoricalEntitiy) {
                        // The dialog is closed before the result is checked, so it ends on every
                        // response.
                        getV().dissDialog();
                        if (ibsHistoricalEntitiy != null && ibsHistoricalEntitiy.getCode() == ConfigUtil.ok
                                && ibsHistoricalEntitiy.data != null && ibsHistoricalEntitiy.data.list != null) {
                            getV().requestDataSuccess(dataBean,ibsHistoricalEntitiy.data.list);
                        }else {
                            // Any outcome other than success with a list shows the server's
                            // message as a toast.
                            getV().showTs(ibsHistoricalEntitiy.getMessage());
                        }
                        super.onNext(ibsHistoricalEntitiy);
                    }
                });
    }

}
