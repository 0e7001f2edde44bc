/*
 * Presenter for the electronic fence activity: it lists the current device's fences, deletes
 * several at once by an id string, toggles one fence's enabled flag, and saves a newly drawn
 * fence. The activity itself is passed as the Context for the connectivity check. Requests that
 * change fences show a dialog first, and edit and delete also start the view's countdown.
 * Transport failures on those requests close the dialog and show the error message. A successful
 * add reloads the list through getFence.
 */
package com.brinetra.all.present.device.fragment.iot.gps;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.BaseResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.device.fragment.iot.gps.GPSElectronicFenceActivity;
import com.brinetra.all.ui.device.fragment.iot.gps.data.AddFenceResult;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSFenceParentResult;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogDebugUtil;

import java.util.HashMap;
import java.util.Map;

public class GPSElectronicFenceP extends XPresent<GPSElectronicFenceActivity> {

    private static final String TAG = "GPSElectronicFenceP";

    /**
     * 获取电子围栏列表
     */
    public void getFence() {
        // getV() is the activity, so it serves directly as the Context for the network check.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        final Map<String, Object> map = new HashMap<>(3);
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("did", ConfigUtil.CURRENT_DEVICE_ID);
        Api.getApiService().getFence(map)
                .compose(XApi.<GPSFenceParentResult>getApiTransformer())
                .compose(XApi.<GPSFenceParentResult>getScheduler())
                .compose(getV().<GPSFenceParentResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<GPSFenceParentResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        LogDebugUtil.d(TAG, "_fun:#getFence:error = "
                                + error.getMessage());
                    }

                    @Override
                    public void onNext(GPSFenceParentResult result) {
                        super.onNext(result);
                        final int code = result.getCode();
                        LogDebugUtil.d(TAG, "_fun:#getFence:onNext_code = " + code);
                        // Only a 200 reply replaces the list; failures and other codes are just
                        // logged.
                        if (code == 200) {
                            getV().setFenceList(result.getData());
                        }
                    }
                });
    }

    /**
     * 只提供批量删除操作
     */
    public void deleteBashFence(String ids) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        // The countdown starts before the request. The dialog is opened with showDialog(false),
        // while editFence and addFence use the no-argument form.
        getV().startCountDown();
        final Map<String, Object> map = new HashMap<>(3);
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("ids", ids);
        getV().showDialog(false);
        Api.getApiService().deleteBashFence(map)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        LogDebugUtil.d(TAG, "_fun:#deleteBashFence:error = "
                                + error.getMessage());
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                        final int code = result.getCode();
                        LogDebugUtil.d(TAG, "_fun:#deleteBashFence:onNext_code = " + code);
                        // On 200 this presenter neither closes the dialog nor reloads the list.
                        // Only a non-200 code closes the dialog and shows the server message.
                        if (code != 200) {
                            getV().dissDialog();
                            getV().showTs(result.getMessage());
                        }
                    }
                });
    }

    /**
     * 修改围栏使能状态
     */
    public void editFence(final int railId, final int isEnabled) {
        // railId and isEnabled are final so the callback can pass the same values to
        // setDataAdapter.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        final Map<String, Object> map = new HashMap<>();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("railId", railId);
        map.put("did", ConfigUtil.CURRENT_DEVICE_ID);
        map.put("isEnabled", isEnabled);
        getV().startCountDown();
        getV().showDialog();
        Api.getApiService().modifyRail(map)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        LogDebugUtil.d(TAG, "_fun:#editFence:error = "
                                + error.getMessage());
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                        final int code = result.getCode();
                        LogDebugUtil.d(TAG, "_fun:#editFence:onNext_code = " + code);
                        // The dialog closes before the code is checked, so any server reply
                        // dismisses it.
                        getV().dissDialog();
                        // On success the local row is updated with the requested values instead of
                        // refetching the list, and the toast says the change reaches the device in
                        // about 30 seconds.
                        if (code == 200) {
                            getV().showTs("已向设备发出本次指令，约30秒后生效。");
                            getV().setDataAdapter(railId, isEnabled);
                        } else {
                            getV().showTs(result.getMessage());
                        }
                    }
                });
    }

    /**
     * 在地图上绘制电子围栏后，保存到后台
     *
     * @param fenceName 电子围栏名称，为空时不上传
     * @param fenceType 电子围栏类型
     */
    public void addFence(String fenceName, int fenceType) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        getV().showDialog();
        final Map<String, Object> map = new HashMap<>();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("did", ConfigUtil.CURRENT_DEVICE_ID);
        map.put("railType", fenceType);
        // railName is left out when the name is null or empty, while railType is always sent.
        if (!Kits.Empty.check(fenceName)) {
            map.put("railName", fenceName);
        }
        Api.getApiService().addFence(map)
                .compose(XApi.<AddFenceResult>getApiTransformer())
                .compose(XApi.<AddFenceResult>getScheduler())
                .compose(getV().<AddFenceResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<AddFenceResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        LogDebugUtil.d(TAG, "_fun:#addFence:onFail = "
                                + error.getMessage());
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(AddFenceResult result) {
                        super.onNext(result);
                        final int code = result.getCode();
                        LogDebugUtil.d(TAG, "_fun:#addFence:onNext_code = " + code);
                        getV().dissDialog();
                        // A 200 reply reloads the whole list so the new fence appears with server
                        // data. A 201 reply shows the server message, and any other code only
                        // closes the dialog.
                        if (code == 200) {
                            getFence();
                        } else if (code == 201) {
                            getV().showTs(result.getMessage());
                        }
                    }
                });
    }
}
