/*
 * Runs the connect screen's server activation step and reports its outcome back to the device.
 * activeIotDevice checks the network and posts device id, MAC and name flag with session data. It
 * then either sends the issued IoT credentials to the device or sends a success code, over Wi-Fi
 * or Bluetooth, with old or new Blufi reply formats. Every failure path goes through activeFailed.
 * launchWifiSetting and onActivityResult pair up through RequestCode.REQUEST_CONNECT_WIFI.
 */
package com.brinetra.all.present.configureNet;

import android.app.Activity;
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
import com.brinetra.all.ui.configureNet.DeviceActiveResultFailedActivity;
import com.brinetra.all.ui.configureNet.DeviceConnectActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogDebugUtil;
import com.brinetra.all.util.RequestCode;
import com.tencent.mm.opensdk.utils.Log;

import java.util.Map;

public class DeviceConnectP extends XPresent<DeviceConnectActivity> {
    private static final String TAG = "DeviceConnectP";

    public void launchWifiSetting() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        getV().startActivityForResult(intent, RequestCode.REQUEST_CONNECT_WIFI);
    }

    /**
     * Only the Wi-Fi settings request code is handled; other results are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RequestCode.REQUEST_CONNECT_WIFI) {
            updateWifiName();
        }
    }

    /**
     * 激活iot设备
     */
    public void activeIotDevice(int did, String mac, int isHaveDeviceName, final String productModel, final boolean isBluetooth) {
        // With no network the request is not sent and no code goes to the device.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        // Starts from the shared signature map from SignalUtils, then adds os, token and user id
        // from ConfigUtil plus the device fields.
        Map<String, Object> toParams = SignalUtils.getSignal();
        toParams.put("os", "Android");
        toParams.put("token", ConfigUtil.SERVER_TOKEN);
        toParams.put("userId", ConfigUtil.USER_ID);
        toParams.put("did", did);
        toParams.put("mac", mac);
        toParams.put("isHaveDeviceName", isHaveDeviceName);
        Log.d("测试1","osAndroid---userId:"+ConfigUtil.USER_ID+"---did:"+did+"---mac:"+mac+"---isHaveDeviceName"+isHaveDeviceName);
        Api.getApiService().activeIotDevice(toParams)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<IotActiveResult>() {
                    @Override
                    protected void onFail(NetError e) {
                        // A transport or parse error counts as a plain activation failure, the
                        // same as an unknown server code.
                        activeFailed(DeviceActiveResultFailedP.RESULT_FAILED, productModel, isBluetooth);
                    }

                    @Override
                    public void onNext(IotActiveResult respBean) {

                        int code = respBean.getCode();
                        Log.d("测试1","code: " + code);
                        // Progress jumps to 100 for any response code, before the outcome
                        // branches.
                        getV().updateSeekbarProgress(100);

                        // A 200 with null data falls through, so neither success nor failure is
                        // shown.
                        if (code == 200) {
                            IotActiveResult.IotActive iotActive = respBean.getData();
                            if (iotActive != null) {
                                // A 0 flag means the device has no name yet, so the server-issued
                                // product key, device name and secret are sent to it. The
                                // Bluetooth path adds the "CODE:201" marker, and success is not
                                // declared in this branch.
                                if (iotActive.getIsHaveDeviceName() == 0) {
                                    LogDebugUtil.d(TAG, "product key: " + iotActive.getProductkey() + ", device name: "
                                            + iotActive.getDevicename());
                                    if (isBluetooth == false) {
                                        getV().sendIotInfoToDevice(iotActive.getProductkey(), iotActive.getDevicename(), iotActive.getDevicesecret());
                                    } else {
                                        getV().sendIotInfoToDeviceBlu(iotActive.getProductkey(), iotActive.getDevicename(), iotActive.getDevicesecret(),
                                                "CODE:201");
                                    }
                                } else {
                                    // Otherwise only a success code is sent. Wi-Fi declares
                                    // success right away. Old Blufi sends "CODE:202" and declares
                                    // success 1000 ms later. New Blufi sends {"code":200} without
                                    // calling configurationNetSuccess here.
                                    if (isBluetooth == false) {
                                        getV().sendCodeToDevice(true);
                                        //配网成功
                                        getV().configurationNetSuccess();
                                    } else {
                                        if (!getV().isNewBlufi) {
                                            getV().sendCodeToDeviceBlu("CODE:202");
                                            new Handler().postDelayed(new Runnable() {
                                                public void run() {
                                                    //配网成功
                                                    getV().configurationNetSuccess();
                                                }
                                            }, 1000);
                                        } else {
                                            //新的成功回复code
                                            getV().newBlufiSendCodeToDeviceBlu("{\"code\":200}");
                                        }
                                    }
                                }
                            }
                        } else if (code == 105 || code == 104) {
                            // Codes 104 and 105 are shown as RESULT_DEVICE_ADDED; 106 and every
                            // other non-200 code give RESULT_FAILED.
                            activeFailed(DeviceActiveResultFailedP.RESULT_DEVICE_ADDED, productModel, isBluetooth);
                        } else if (code == 106) {
                            activeFailed(DeviceActiveResultFailedP.RESULT_FAILED, productModel, isBluetooth);
                        } else {
                            activeFailed(DeviceActiveResultFailedP.RESULT_FAILED, productModel, isBluetooth);
                        }
                        // Base subscriber handling runs after the branch, whatever the code.
                        super.onNext(respBean);
                    }
                });

    }

    /**
     * Sends the device a failure code ("CODE:404" or {"code":404} over Bluetooth) and opens the
     * failed screen with the given result one second later. The failed screen receives this
     * screen's mode and product model and passes them back when the user retries.
     */
    private void activeFailed(final int result, final String productModel, boolean isBluetooth) {
        if (isBluetooth == false) {
            getV().sendCodeToDevice(false);
        } else {
            if (!getV().isNewBlufi) {
                getV().sendCodeToDeviceBlu("CODE:404");
            } else {
                getV().newBlufiSendCodeToDeviceBlu("{\"code\":404}");
            }
        }
        // Handler() binds to the calling thread's Looper, so the screen switch runs on that thread
        // 1000 ms after the code was sent.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // The mode is read from the connect screen when the delay ends. finish() removes
                // the connect screen, so back from the failed screen does not return to it.
                DeviceActiveResultFailedActivity.start((Activity) getV(), result, getV().getConfigNet(), productModel);
                getV().finish();
            }
        }, 1000);
    }

    public void updateWifiName() {
    }

}
