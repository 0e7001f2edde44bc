/*
 * Serves the measurement history activity with three operations: chart data for a chosen chart
 * type, a page of history records, and deleting a single measurement. Each call builds its
 * parameters from SignalUtils.getSignal() plus the token, OS and an EN/CHS language code, sends
 * the activity's API_KEY, and is bound to the activity's lifecycle. A delete that returns 200
 * posts a bus event and asks the activity to request its history list again. Only deleteMeasure
 * shows a loading dialog; chart and list failures just show a toast.
 */
package com.brinetra.all.present.device.fragment.iot.cbs30;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.bus.CBS30PerfectInformationEvent;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.model.ChartMeasureResult;
import com.brinetra.all.model.IBSHistoricalEntitiy;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.present.device.fragment.iot.ibs100.IBS100ControlP;
import com.brinetra.all.ui.device.activity.ibs.CbsHistroyAc;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogDebugUtil;

import java.util.Map;

public class CBSHistroyP extends XPresent<CbsHistroyAc> {

    /**
     * The tag comes from IBS100ControlP's class name, so this presenter's log lines appear under
     * that name.
     */
    private String TAG = IBS100ControlP.class.getSimpleName();

    public CBSHistroyP() {
    }
    
    //获取图表测量数据
    public void requsetChartMeasure(String bodyFatUserId, final int selecteType, String chartType) {
        Map<String, Object> params = SignalUtils.getSignal();
        params.put("os", "Android");
        params.put("token", ConfigUtil.SERVER_TOKEN);
        params.put("bodyFatUserId", bodyFatUserId);
        params.put("chartType", chartType);
        params.put("pageNum", 1);
        // A single page of up to 1000 points is requested regardless of chart type.
        params.put("pageSize", 1000);
        String language;
        if (SenHomeApplication.getSenHomeApplication().languageType == 1) {
            language = "EN";
        } else {
            language = "CHS";
        }
        params.put("language", language);
        Api
                .getApiService()
                .getChartMeasure(getV().API_KEY, params)
                .compose(XApi.<ChartMeasureResult>getApiTransformer())
                .compose(XApi.<ChartMeasureResult>getScheduler())
                .compose(getV().<ChartMeasureResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<ChartMeasureResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(ChartMeasureResult entitiy) {
                        int code = entitiy.getCode();
                        // The response code is not checked, so any response carrying data
                        // refreshes the chart.
                        if (entitiy != null && entitiy.data != null ) {
                            getV().refreshHistoryTableChartView(selecteType,entitiy.data);
                        }
                        super.onNext(entitiy);
                    }
                });
    }
    
    //获取历史记录
    public void requsetHistoryList(String bodyFatUserId, String pageNum, String pageSize) {
        Map<String, Object> params = SignalUtils.getSignal();
        params.put("os", "Android");
        params.put("token", ConfigUtil.SERVER_TOKEN);
        params.put("bodyFatUserId", bodyFatUserId);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        String language = "";
        if (SenHomeApplication.getSenHomeApplication().languageType == 1) {
            language = "EN";
        } else {
            language = "CHS";
        }
        params.put("language", language);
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
                    }

                    @Override
                    public void onNext(IBSHistoricalEntitiy entitiy) {
                        int code = entitiy.getCode();
                        LogDebugUtil.d(TAG, "code: " + code);
                        // The code is only logged; the list is refreshed whenever data and list
                        // are present, with total passed along for paging.
                        if (entitiy.data != null && entitiy.data.list != null) {

                            getV().refreshHistoryRecyclerView(entitiy.data.total, entitiy.data.list);
                        }
                        super.onNext(entitiy);
                    }
                });
    }

    //删除测量记录
    public void deleteMeasure(String measureId) {
        // The dialog opened here is closed in both the failure and the response callbacks.
        getV().showDialog();
        Map<String, Object> params = SignalUtils.getSignal();
        params.put("os", "Android");
        params.put("token", ConfigUtil.SERVER_TOKEN);
        params.put("measureId", measureId);
        String language = "";
        if (SenHomeApplication.getSenHomeApplication().languageType == 1) {
            language = "EN";
        } else {
            language = "CHS";
        }
        params.put("language", language);
        Api
                .getApiService()
                .deleteMeasure(getV().API_KEY, params)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        int code = baseResult.getCode();
                        LogDebugUtil.d(TAG, "code: " + code);
                        getV().dissDialog();
                        // The server message is shown for success and failure alike.
                        getV().showTs(baseResult.getMessage());
                        if (code == 200) {
                            // The event is posted before the list reload, so other subscribers
                            // hear of the deletion even while the reload is pending.
                            BusProvider.getBus().post(new CBS30PerfectInformationEvent(true));
                            getV().requsetHistoryList();
                        }
                        super.onNext(baseResult);
                    }
                });
    }
}
