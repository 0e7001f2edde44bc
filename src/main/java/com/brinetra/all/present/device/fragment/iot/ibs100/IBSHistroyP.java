/*
 * Drives the measurement history screen through three requests. requsetChartMeasure loads chart
 * data for one metric and time range, requsetHistoryList loads one page of table rows, and
 * deleteMeasure removes a single measurement. Each request sends the token, OS, language and the
 * activity's API_KEY in a map from SignalUtils.getSignal. Results return through the activity's
 * refresh methods. After a deletion with code 200, a bus event is posted and the activity is asked
 * to reload its list.
 */
package com.brinetra.all.present.device.fragment.iot.ibs100;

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
import com.brinetra.all.ui.device.activity.ibs.IbsHistroyAc;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogDebugUtil;

import java.util.Map;

public class IBSHistroyP extends XPresent<IbsHistroyAc>{

    private String TAG = IBS100ControlP.class.getSimpleName();

    /**
     * 请求折线图的测量列表
     * @param bodyFatUserId 当前用户id
     * @param selecteType 搜索类型 是体重 ,bmi,骨骼肌,体脂.....
     * @param chartType 图表时间类型
     */
    public void requsetChartMeasure(String bodyFatUserId,final int selecteType,String chartType) {
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("os", "Android");
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        signal.put("bodyFatUserId", bodyFatUserId);
        signal.put("chartType", chartType);
        signal.put("pageNum", 1);
        // Requests up to 1000 chart points on page 1.
        signal.put("pageSize", 1000);
        int languageType = SenHomeApplication.getSenHomeApplication().languageType;
        String language = (languageType == 1) ? "EN":"CHS";
        signal.put("language",language);
        Api.getApiService()
                .getChartMeasure(getV().API_KEY, signal)
                .compose(XApi.<ChartMeasureResult>getApiTransformer())
                .compose(XApi.<ChartMeasureResult>getScheduler())
                .compose(getV().<ChartMeasureResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<ChartMeasureResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Failures only show a message. The chart and table loads open no dialog,
                        // so there is nothing to close.
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(ChartMeasureResult response) {
                        response.getCode();
                        // The refresh depends only on data being present, not on the response
                        // code.
                        if (response != null && response.data != null) {
                            // selecteType is final so this callback can hand it back unchanged,
                            // telling the activity which metric the data belongs to.
                            getV().refreshHistoryTableChartView(selecteType,response.data);
                        }
                        super.onNext(response);
                    }

                });
    }

    /**
     * 请求表格测量数据
     * @param mbdyId 当前用户id
     * @param pageNum 请求页数
     * @param pageSize 每页数据量
     */
    public void requsetHistoryList(String mbdyId, String pageNum, String pageSize) {
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("os", "Android");
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        signal.put("bodyFatUserId", mbdyId);
        // pageNum and pageSize go out as the caller's strings, with no parsing or range check
        // here.
        signal.put("pageNum", pageNum);
        signal.put("pageSize", pageSize);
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
                    }

                    @Override
                    public void onNext(IBSHistoricalEntitiy response) {
                        int code = response.getCode();
                        LogDebugUtil.d(TAG,"code: "+code);

                        // data.total is passed along with the page, so the activity gets the
                        // overall count as well as the rows.
                        if (response.data != null && response.data.list != null) {
                            getV().refreshHistoryRecyclerView(response.data.total,response.data.list);
                        }
                        super.onNext(response);
                    }

                });
    }

    public void deleteMeasure(String measureId){
        // This dialog is closed in both callbacks below.
        getV().showDialog();
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("os", "Android");
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        signal.put("measureId", measureId);
        int languageType = SenHomeApplication.getSenHomeApplication().languageType;
        String language = (languageType == 1) ? "EN":"CHS";
        signal.put("language",language);
        Api.getApiService().deleteMeasure(getV().API_KEY, signal)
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
                    public void onNext(BaseResult response) {
                        int code = response.getCode();
                        LogDebugUtil.d(TAG,"code: "+code);
                        getV().dissDialog();
                        // The server message is shown for every code, whether or not the deletion
                        // succeeded.
                        getV().showTs(response.getMessage());
                        // Success is tested against the literal 200. On success the bus event is
                        // posted first, then the activity's requsetHistoryList reloads the table.
                        if(code==200){
                            BusProvider.getBus().post(new CBS30PerfectInformationEvent(true));
                            getV().requsetHistoryList();
                        }
                        super.onNext(response);
                    }
                });
    }
}
