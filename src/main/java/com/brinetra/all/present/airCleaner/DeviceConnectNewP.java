/*
 * Handles the server side of the network-configuration screen. It can open the system Wi-Fi
 * settings, and once the device's did and MAC are known it asks the server to activate the device.
 * The reply decides the next step. A fresh credential triple is sent to the device over the
 * non-Bluetooth or Bluetooth path. A device that already has credentials gets a success code and
 * the success flow. Errors go through activeFailed, which signals the device and opens the failed
 * screen after one second.
 */
package com.brinetra.all.present.airCleaner;

import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.IotActiveResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.airCleaner.DeviceActiveAirResultFailedActivity;
import com.brinetra.all.ui.airCleaner.DeviceConnectNewActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogDebugUtil;
import com.brinetra.all.util.RequestCode;
import com.tencent.mm.opensdk.utils.Log;

import java.util.Map;

/**
 * @usage : 新建配网页P层
 */
public class DeviceConnectNewP extends XPresent<DeviceConnectNewActivity> {
    private static final String TAG = DeviceConnectNewP.class.getSimpleName();

    /**
     * 启动wifi设置页面
     */
    public void launchWifiSetting() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        // The result comes back through onActivityResult under this request code.
        getV().startActivityForResult(intent, RequestCode.REQUEST_CONNECT_WIFI);
    }

    /**
     * 更新Wifi名称
     */
    public void updateWifiName() {
        //TODO 获取wifi名称

    }

    /**
     * Only the Wi-Fi settings request code is acted on. resultCode and data are not read.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case RequestCode.REQUEST_CONNECT_WIFI:
                updateWifiName();
                break;
            default:
                break;
        }
    }

    /**
     * iot产品激活
     *
     * @param did
     * @param mac
     * @param isHaveDeviceName 是否已有设备名称
     * @param productModel     产品型号
     * @param isBlufi          是否蓝牙配网
     */
    public void activeIotDevice(int did, String mac, int isHaveDeviceName, final String productModel, final boolean isBlufi) {
        // With no network the view shows its error and returns early. activeFailed is not called,
        // so the device receives no code.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }

        // Starts from the signature map built by SignalUtils and adds the request fields on top of
        // it.
        Map<String, Object> params = SignalUtils.getSignal();
        params.put("os", "Android");
        params.put("token", ConfigUtil.SERVER_TOKEN);
        params.put("userId", ConfigUtil.USER_ID);
        params.put("did", did);
        params.put("mac", mac);
        params.put("isHaveDeviceName", isHaveDeviceName);
        Log.d("测试1", "osAndroid--token:***"
                + "---userId:" + ConfigUtil.USER_ID + "---did:" + did
                + "---mac:" + mac + "---isHaveDeviceName" + isHaveDeviceName);
        Api.getApiService().activeIotDevice(params)
                .compose(XApi.<IotActiveResult>getApiTransformer())
                .compose(XApi.<IotActiveResult>getScheduler())
                .compose(getV().<IotActiveResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<IotActiveResult>() {
                    @Override
                    public void onNext(IotActiveResult result) {
                        int code = result.getCode();
                        LogDebugUtil.d(TAG, "code: " + code);
                        //对进度条赋最终值
                        getV().updateSeekbarProgress(100);
                        if (code == 200) {
                            IotActiveResult.IotActive signal = result.getData();
                            // A 200 reply with null data only moves the progress bar; no code is
                            // sent and no screen opens.
                            if (signal != null) {
                                //0未激活, 1已激活
                                int isHaveDeviceName = signal.getIsHaveDeviceName();
                                // A value of 0 means the server issued new credentials to deliver.
                                // Any other value means the device is already named, so only a
                                // success code goes out.
                                if (isHaveDeviceName == 0) {
                                    LogDebugUtil.d(TAG, "product key: " + signal.getProductkey()
                                            + ", device name: " + signal.getDevicename()
                                            + ", device secret: ***");
                                    // The Bluetooth path sends the same product key, device name
                                    // and secret, plus the CODE:201 marker.
                                    if (!isBlufi) {
                                        //发送三元组给设备
                                        getV().sendIotInfoToDevice(signal.getProductkey(), signal.getDevicename(),
                                                signal.getDevicesecret());
                                    } else {
                                        //发送三元组给设备
                                        getV().sendIotInfoToDeviceBlu(signal.getProductkey(), signal.getDevicename(),
                                                signal.getDevicesecret(), "CODE:201");
                                    }

                                } else {
                                    if (!isBlufi) {
                                        // On the non-Bluetooth path the success code is sent and
                                        // the success flow starts immediately.
                                        getV().sendCodeToDevice(true);
                                        getV().configurationNetSuccess();
                                    } else {
                                        // The older Bluetooth protocol sends CODE:202 and waits
                                        // one second before the success flow. The newer one only
                                        // sends the JSON code 200, and no success flow is started
                                        // here.
                                        if (!getV().isNewBlufi) {
                                            getV().sendCodeToDeviceBlu("CODE:202");
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    getV().configurationNetSuccess();
                                                }
                                            }, 1000);
                                        } else {
                                            getV().newBlufiSendCodeToDeviceBlu("{\"code\":200}");
                                        }
                                    }
                                }
                            }
                        } else if (code == 105 || code == 104) {
                            // Codes 104 and 105 map to the device-already-added result.
                            activeFailed(DeviceActiveAirResultFailedP.RESULT_DEVICE_ADDED, productModel, isBlufi);
                        } else if (code == 106) {
                            // Code 106 and every other non-200 code both map to RESULT_FAILED.
                            activeFailed(DeviceActiveAirResultFailedP.RESULT_FAILED, productModel, isBlufi);
                        } else {
                            activeFailed(DeviceActiveAirResultFailedP.RESULT_FAILED, productModel, isBlufi);
                        }
                        // The parent subscriber's onNext runs last, after the routing above.
                        super.onNext(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Request errors are handled the same way as a generic failure: the device
                        // is signalled and the failed screen opens.
                        activeFailed(DeviceActiveAirResultFailedP.RESULT_FAILED, productModel, isBlufi);
                    }
                });
    }

    /**
     * Sends the device a failure code (false, "CODE:404" or {"code":404}, depending on transport)
     * and opens the failed screen with the given result one second later.
     */
    private void activeFailed(final int result, final String productModel, boolean isBlufi) {
        //发送状态code码给设备
        if (!isBlufi) {
            getV().sendCodeToDevice(false);
        } else if (!getV().isNewBlufi) {
            getV().sendCodeToDeviceBlu("CODE:404");
        } else {
            getV().newBlufiSendCodeToDeviceBlu("{\"code\":404}");
        }
        //延迟1秒显示结果
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // new Handler() binds to the calling thread's looper. After one second it passes
                // the screen's configNet so the failed screen keeps the same mode, then finishes
                // this screen.
                DeviceActiveAirResultFailedActivity.start(getV(), result, getV().getConfigNet(), productModel);
                getV().finish();
            }
        }, 1000);
    }
}
