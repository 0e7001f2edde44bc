/*
 * Presenter for the GPS point record screen. It loads recorded points page by page, deletes a
 * record on the server by id, sends the command that records a point, and fetches base settings,
 * passing each result to GPSRecordActivity. getRecord passes the isDownTiem flag unchanged to both
 * refreshRecordList and getRecordListFailure, so each callback carries the flag of its own
 * request. Record and command requests use ConfigUtil.CURRENT_DEVICE_ID, while the delete and
 * base-settings requests send no device id.
 */
package com.brinetra.all.present.device.fragment.iot.gps;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.BaseResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.device.fragment.iot.gps.GPSRecordActivity;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSRecordItem;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSRecordResult;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSSetingsBaseResult;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GPSRecordP extends XPresent<GPSRecordActivity> {

    private static final String TAG = "GPSRecordP";

    /**
     * 根据页码获取该页的记录列表.
     */
    public void getRecord(int pageNum, int pageSize, final boolean isDownTiem) {
        // Without network the view shows the error and also gets getRecordListFailure, the same
        // callback a failed request produces.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            getV().getRecordListFailure(isDownTiem);
            return;
        }
        Map<String, Object> params = new HashMap<>(4);
        params.put("os", "Android");
        params.put("token", ConfigUtil.SERVER_TOKEN);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // pageNum and pageSize are sent as given; nothing here checks their range.
        params.put("did", ConfigUtil.CURRENT_DEVICE_ID);
        Api.getApiService()
                .getGpsRecord(params)
                .compose(XApi.<GPSRecordResult>getApiTransformer())
                .compose(XApi.<GPSRecordResult>getScheduler())
                .compose(getV().<GPSRecordResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<GPSRecordResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A network failure is logged and shown, and the list is left as it was.
                        LogUtils.d(TAG, "_fun#getRecord:onFail = " + error.getMessage());
                        getV().showTs(error.getMessage());
                        // isDownTiem is final so the subscriber can hand the same flag back when
                        // the reply arrives.
                        getV().getRecordListFailure(isDownTiem);
                    }

                    @Override
                    public void onNext(GPSRecordResult gpsRecordResult) {
                        super.onNext(gpsRecordResult);
                        int code = gpsRecordResult.getCode();
                        LogUtils.d(TAG, "_fun#getRecord:onNext_code = " + code);
                        if (code == 200) {
                            // The total page count is set before the list for any 200 reply, even
                            // when the list is empty.
                            getV().setTotalPage(gpsRecordResult.getData().getPages());
                            List<GPSRecordItem> list = gpsRecordResult.getData().getList();
                            // Kits.Empty.check is true for a null or empty list. Such a page
                            // triggers getRecordListFailure and is then still passed to
                            // refreshRecordList, so the view gets both calls, in that order.
                            if (Kits.Empty.check(list)) {
                                LogUtils.d(TAG, "_fun#getRecord:getRecordListFailure = ");
                                getV().getRecordListFailure(isDownTiem);
                            }
                            getV().refreshRecordList(list, isDownTiem);
                        } else {
                            // A code other than 200 is reported only through getRecordListFailure;
                            // the server's message is not shown.
                            getV().getRecordListFailure(isDownTiem);
                        }
                    }
                });
    }

    /**
     * 根据Id将服务器上的记录删除.
     *
     * @param id 点位记录ID.
     */
    public void deleteRecordById(int id) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> params = new HashMap<>(3);
        params.put("os", "Android");
        params.put("token", ConfigUtil.SERVER_TOKEN);
        params.put("id", id);
        Api.getApiService()
                .deleteGpsRecordById(params)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    // Network failures on delete are ignored, and the view gets no feedback.
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        super.onNext(baseResult);
                        // Only a 200 reply calls deleteSuccess; other codes are dropped without a
                        // message. The record is identified by its id alone.
                        if (baseResult.getCode() == 200) {
                            getV().deleteSuccess();
                        }
                    }
                });
    }

    /**
     * 发送记录点位命令.
     *
     * @param command 记录点位命令内容.
     */
    public void sendCommand(String command) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> params = new HashMap<>(4);
        params.put("os", "Android");
        params.put("token", ConfigUtil.SERVER_TOKEN);
        params.put("did", ConfigUtil.CURRENT_DEVICE_ID);
        params.put("cmd", command);
        Api.getApiService()
                .sendGpsCommand(params)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        LogUtils.d(TAG, "_fun#sendCommand:onFail = " + error.getMessage());
                        // Re-enables the begin-record control after a failed send. A non-200 reply
                        // does the same, while success goes to sendRecordCommandSuccess.
                        getV().setBeginRecordEnable(true);
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        super.onNext(baseResult);
                        int code = baseResult.getCode();
                        LogUtils.d(TAG, "_fun#sendCommand:onNext_code = " + code);
                        if (code != 200) {
                            getV().setBeginRecordEnable(true);
                            getV().showTs(baseResult.getMessage());
                        } else {
                            // Nothing from the reply body is passed on, only the fact of success.
                            getV().sendRecordCommandSuccess();
                        }
                    }
                });
    }

    /**
     * 获取基础设置.
     */
    public void getSettingsBase() {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> params = new HashMap<>(4);
        params.put("os", "Android");
        params.put("token", ConfigUtil.SERVER_TOKEN);
        Api.getApiService()
                .getSettingsBase(params)
                .compose(XApi.<GPSSetingsBaseResult>getApiTransformer())
                .compose(XApi.<GPSSetingsBaseResult>getScheduler())
                .compose(getV().<GPSSetingsBaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<GPSSetingsBaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A network failure shows its message, but a reply with any code other
                        // than 200 shows nothing.
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(GPSSetingsBaseResult gpsSetingsBaseResult) {
                        super.onNext(gpsSetingsBaseResult);
                        if (gpsSetingsBaseResult.getCode() == 200) {
                            // The view receives the data field directly, before the data is
                            // logged.
                            getV().getSettingsBaseSueccss(gpsSetingsBaseResult.data);
                            LogUtils.d(TAG, "_fun#getSettingsBase:onNext_data = " + gpsSetingsBaseResult.data.toString());
                        }
                    }
                });
    }
}
