/*
 * Drives the screen that upgrades an air cleaner's firmware. It reads how the screen was opened,
 * sends an UPGRADE command for one device to the server, and queries the device shadow to learn
 * whether the device is online and which version it runs. Both requests check connectivity first
 * and pass through the same XApi transformer, scheduler and lifecycle binding. Both report back to
 * the activity through windType, which takes a response code, a mode number, a message or version,
 * and a time value. The shadow query also writes the shared static ConfigUtil.isOffline and
 * currentVersion fields, and stores the device data in the disk cache.
 */
package com.brinetra.all.present.airCleaner;

import android.util.Log;
import android.view.View;

import cn.droidlover.xdroidmvp.cache.DiskCache;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.model.CAPS400ControlCommandBean;
import com.brinetra.all.model.CAPSControlBean;
import com.brinetra.all.model.CAPSControlResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.airCleaner.FirmwareUpdateActivity;
import com.brinetra.all.ui.device.DeviceIotActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogDebugUtil;
import com.brinetra.all.util.NetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirmwareUpdateP extends XPresent<FirmwareUpdateActivity> {
    private static final String TAG = FirmwareUpdateP.class.getSimpleName();
    /**
     * Set by initData and read by onOkBtnClicked, so initData must run first. Until it does, the
     * field is 0 and the OK button takes the DeviceIotActivity branch.
     */
    private int configureType;

    public void initData() {
        // When the "mIsConfigureType" extra is missing, the default of 1 makes the OK button
        // return to MainActivity.
        configureType = getV().getIntent().getIntExtra("mIsConfigureType", 1);
        getV().getLeftTextView().setVisibility(View.VISIBLE);
        getV().getTitleTextView().setText(R.string.connecting_devices);
        getV().getTitleTextView().setTextColor(getV().getResources().getColor(R.color.black));
    }

    /**
     * configureType为1时回到主界面，否则进入物联网设备界面
     */
    public void onOkBtnClicked() {
        if (configureType == 1) {
            Router.newIntent(getV()).to(MainActivity.class).launch();
        } else {
            Router.newIntent(getV()).to(DeviceIotActivity.class).launch();
        }
    }

    /**
     * 空气净化器固件更新
     *
     * @param deviceId 要升级的设备id
     */

    public void upgrading(int deviceId) {
        // The command carries the device id under "did" and the type "UPGRADE". sendCommand
        // serializes the whole object into the single "para" parameter.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("did", deviceId);
        jsonObject.put("type", "UPGRADE");
        sendCommand(jsonObject);
    }

    /**
     * 发送控制命令
     *
     * @param jsonObject 控制命令参数
     */
    public void sendCommand(JSONObject jsonObject) {
        // When offline, no request is built and the activity shows its network error instead.
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        Map params = new HashMap();
        params.put("token", ConfigUtil.SERVER_TOKEN);
        params.put("os", "Android");
        params.put("para", jsonObject.toString());
        // A languageType of 1 sends "EN". Any other value, including 0, sends "CHS".
        params.put("language", SenHomeApplication.getSenHomeApplication().languageType == 1 ? "EN" : "CHS");
        // getApiTransformer turns API errors into NetError for onFail, getScheduler applies the
        // threading, and bindToLifecycle ties the subscription to the activity's lifecycle.
        Api.getApiService().sendCommandcaps400(params)
                .compose(XApi.<CAPS400ControlCommandBean>getApiTransformer())
                .compose(XApi.<CAPS400ControlCommandBean>getScheduler())
                .compose(getV().<CAPS400ControlCommandBean>bindToLifecycle())
                .subscribe(new MyApiSubscriber<CAPS400ControlCommandBean>() {
                    @Override
                    protected void onFail(NetError e) {
                        LogDebugUtil.d(TAG, e.getType() + "-----------" + e.getMessage());
                        // A failed request is reported as code 100 with mode 0, the generic
                        // failed-operation text and time 0. The progress dialog is then closed.
                        getV().windType(100, 0, getV().getString(R.string.failed_operation), 0);
                        getV().dissDialog();
                    }

                    @Override
                    public void onNext(CAPS400ControlCommandBean controlModuleResult) {
                        int code = controlModuleResult.getCode();
                        String message = controlModuleResult.getMessage();
                        getV().dissDialog();
                        // On a non-200 code the data may be absent, so the time falls back to 0.
                        // On code 200 the time from the data is passed as is.
                        if (code != 200) {
                            getV().windType(code, 0, message, controlModuleResult.getData() == null ? 0 : controlModuleResult.getData().getTime());
                        } else {
                            getV().windType(code, 0, message, controlModuleResult.getData().getTime());
                        }

                        // super.onNext runs only after the view has been updated, so whatever
                        // MyApiSubscriber does there comes last.
                        super.onNext(controlModuleResult);
                    }
                });
    }

    /**
     * Asks the server for the device shadow. Unlike sendCommand, it sends no language and uses
     * lowercase "android" for os.
     */
    public void getShadow(int caps400DeviceId) {
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("did", caps400DeviceId);
        Map params = new HashMap();
        params.put("para", jsonObject.toString());
        params.put("token", ConfigUtil.SERVER_TOKEN);
        params.put("os", "android");
        Api.getApiService().getShadow(params)
                .compose(XApi.<CAPSControlResult>getApiTransformer())
                .compose(XApi.<CAPSControlResult>getScheduler())
                .compose(getV().<CAPSControlResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<CAPSControlResult>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().showTs(getV().getString(R.string.failed_operation));
                    }

                    @Override
                    public void onNext(CAPSControlResult mexControlResult) {
                        int code = mexControlResult.getCode();
                        Log.d("测试1", "code: " + code);
                        // The error path needs both a non-200 code and missing shadow data. A
                        // response with code 500 that still carries data and shadowMain falls
                        // through to the status checks below.
                        if (code != 200 && (mexControlResult.getData() == null || mexControlResult.getData().getShadowMain() == null)) {
                            // isOffline is a shared static flag. It becomes 0 on each failure path
                            // here and 1 only when the status reads ONLINE.
                            ConfigUtil.isOffline = 0;
                            getV().showTs(mexControlResult.getMessage());
                        } else {
                            CAPSControlBean mexControlBean = mexControlResult.getData();
                            // With code 200 but null data, nothing is shown and both shared fields
                            // keep their previous values.
                            if (mexControlBean != null) {
                                String deviceState = mexControlBean.getStatus();
                                if (deviceState == null) {
                                    ConfigUtil.isOffline = 0;
                                    getV().showTs(getV().getString(R.string.failed_operation));
                                } else if (!"ONLINE".equalsIgnoreCase(deviceState)) {
                                    ConfigUtil.isOffline = 0;
                                    getV().showTs(mexControlResult.getMessage());
                                } else {//在线
                                    ConfigUtil.isOffline = 1;
                                    // The version is stored in the shared ConfigUtil field before
                                    // the view is notified.
                                    ConfigUtil.currentVersion = mexControlBean.getShadowMain().getVersion();
                                    List<CAPSControlBean.AlmightyModule> almighty = new ArrayList<>();
                                    // Builds eight modules in a fixed order, indexes 0 to 7. Each
                                    // module pairs a type name with one shadow reading, turned
                                    // into a String by concatenation.
                                    for (int i = 0; i < 8; i++) {
                                        CAPSControlBean.AlmightyModule module = new CAPSControlBean.AlmightyModule();
                                        if (i == 0) {
                                            module.setTypeName("tvoc");
                                            module.setParameterValue(mexControlBean.getShadowMain().getTvoc() + "");
                                        } else if (i == 1) {
                                            module.setTypeName("甲醛");
                                            module.setParameterValue(mexControlBean.getShadowMain().getMethanal() + "");
                                        } else if (i == 2) {
                                            module.setTypeName("PM2.5");
                                            module.setParameterValue(mexControlBean.getShadowMain().getPm25() + "");
                                        } else if (i == 3) {
                                            module.setTypeName("PM10");
                                            module.setParameterValue(mexControlBean.getShadowMain().getPm10() + "");
                                        } else if (i == 4) {
                                            module.setTypeName("温度");
                                            module.setParameterValue(mexControlBean.getShadowMain().getTemperature() + "");
                                        } else if (i == 5) {
                                            module.setTypeName("湿度");
                                            module.setParameterValue(mexControlBean.getShadowMain().getHumidity() + "");
                                        } else if (i == 6) {
                                            module.setTypeName("一氧化碳");
                                            module.setParameterValue(mexControlBean.getShadowMain().getCo() + "");
                                        } else if (i == 7) {
                                            module.setTypeName("二氧化碳");
                                            module.setParameterValue(mexControlBean.getShadowMain().getCo2() + "");
                                        }
                                        almighty.add(module);

                                    }

                                    // Reports the online result with mode 9, the firmware version
                                    // as the message and 1111 as the time argument. This happens
                                    // before the modules are attached and the bean is cached.
                                    getV().windType(code, 9, mexControlBean.getShadowMain().getVersion(), 1111);
                                    // The module list is set on the bean before it is cached, so
                                    // the cached JSON includes it.
                                    mexControlBean.setAlmightyModule(almighty);
                                    saveMexBaseInfoToDiskCache(mexControlBean);
                                }
                            }
                        }
                        super.onNext(mexControlResult);
                    }
                });
    }

    /**
     * 缓存基础信息到缓存中
     *
     * @param caps400ControlResult 要缓存的设备信息
     */
    public void saveMexBaseInfoToDiskCache(CAPSControlBean caps400ControlResult) {
        // Gson serializes the whole bean. The cache key is "caps400_base_info" followed by
        // ConfigUtil.CURRENT_DEVICE_ID as read at save time, not the id passed to getShadow. For
        // example, an id of 42 gives "caps400_base_info42".
        DiskCache diskCache = DiskCache.getInstance(getV());
        String caps400BaseInfoJson = new Gson().toJson(caps400ControlResult);
        diskCache.put("caps400_base_info" + ConfigUtil.CURRENT_DEVICE_ID, caps400BaseInfoJson);
    }


}
