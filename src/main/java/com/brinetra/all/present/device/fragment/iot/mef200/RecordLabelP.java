/*
 * Issues the record-label requests for the activity: loading a device's label list, adding a
 * label, and deleting one. Every method first checks connectivity and builds a base parameter map
 * of os and server token. It then picks one of two endpoints by isNormalDevice, using the
 * DT-suffixed call when the flag is false. Both branches of each method share identical parameters
 * and response handling, so a change to one branch usually needs the mirrored change in the other.
 * The presenter has no fields; results reach the activity only through its callbacks.
 */
package com.brinetra.all.present.device.fragment.iot.mef200;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.AddRecordLabelResult;
import com.brinetra.all.model.DeleteRecordLabelResult;
import com.brinetra.all.model.RecordLabelResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.device.fragment.iot.mef200.RecordLabelActivity;
import com.brinetra.all.util.ConfigUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录标签
 */

@SuppressWarnings("ALL")
public class RecordLabelP extends XPresent<RecordLabelActivity> {
    /**
     * Loads the labels for one device. isEdit plays no part in the request; it is handed unchanged
     * to getDataSuccess.
     */
    public void getRecordLabelList(int deviceId,boolean isEdit,boolean isNormalDevice){
        // Without a network the view only gets showNetError and no request is made, so none of the
        // callbacks below run and dissDialog is not called from this method.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getApplicationContext())) {
            getV().showNetError();
            return;
        }
        // A fresh map is built on each call; did carries the device id for both endpoints.
        Map<String, Object> param = new HashMap<>();
        param.put("os", "Android");
        param.put("token", ConfigUtil.SERVER_TOKEN);
        param.put("did", deviceId);
        // True selects getRecordLabelList and false selects getRecordLabelListDT; the two branches
        // differ only in that call.
        if (isNormalDevice) {
            // Transformers are applied in a fixed order: XApi's API transformer, then its
            // scheduler, then binding to the activity lifecycle so the subscription follows the
            // activity.
            Api.getApiService()
                    .getRecordLabelList(param)
                    .compose(XApi.<RecordLabelResult>getApiTransformer())
                    .compose(XApi.<RecordLabelResult>getScheduler())
                    .compose(getV().<RecordLabelResult>bindToLifecycle())
                    .subscribe(
                            new MyApiSubscriber<RecordLabelResult>() {
                                @Override
                                protected void onFail(NetError error) {
                                    // On a request failure the loading dialog is closed and the
                                    // error message is shown as a toast.
                                    getV().dissDialog();
                                    getV().showTs(error.getMessage());
                                }

                                @Override
                                public void onNext(RecordLabelResult result) {
                                    int code = result.getCode();
                                    // The dialog is closed before branching, so it goes away on
                                    // every server reply whatever the code.
                                    getV().dissDialog();
                                    // There are three outcomes: an ok code with a non-empty list
                                    // goes to getDataSuccess, an ok code with a null or empty list
                                    // goes to getDataFailure with the server message, and any
                                    // other code is only toasted. For example, code ok with data
                                    // of size 0 is reported as a failure, not as an empty list.
                                    if (code == ConfigUtil.ok) {
                                        if (result.getData()!=null&&result.getData().size()>0){
                                            getV().getDataSuccess(result.getData(),isEdit);
                                        }else {
                                            getV().getDataFailure(result.getMessage());
                                        }
                                    }else {
                                        getV().showTs(result.getMessage());
                                    }
                                }
                            }
                    );
        }else {
            // This is the DT variant; its handler is a copy of the one above and has to stay in
            // step with it.
            Api.getApiService()
                    .getRecordLabelListDT(param)
                    .compose(XApi.<RecordLabelResult>getApiTransformer())
                    .compose(XApi.<RecordLabelResult>getScheduler())
                    .compose(getV().<RecordLabelResult>bindToLifecycle())
                    .subscribe(
                            new MyApiSubscriber<RecordLabelResult>() {
                                @Override
                                protected void onFail(NetError error) {
                                    getV().dissDialog();
                                    getV().showTs(error.getMessage());
                                }

                                @Override
                                public void onNext(RecordLabelResult result) {
                                    int code = result.getCode();
                                    getV().dissDialog();
                                    if (code == ConfigUtil.ok) {
                                        if (result.getData()!=null&&result.getData().size()>0){
                                            getV().getDataSuccess(result.getData(),isEdit);
                                        }else {
                                            getV().getDataFailure(result.getMessage());
                                        }
                                    }else {
                                        getV().showTs(result.getMessage());
                                    }
                                }
                            }
                    );
        }

    }

    /**
     * Adds a label named labelName to the device; labelName goes into the map as given, with no
     * check for null or blank text.
     */
    public void addRecordLabel(int deviceId,String labelName, boolean isNormalDevice){
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getApplicationContext())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("os", "Android");
        param.put("token", ConfigUtil.SERVER_TOKEN);
        param.put("labelName", labelName);
        param.put("did", deviceId);
        // Same split as the list call: addRecordLabel when true, addRecordLabelDT when false.
        if (isNormalDevice) {
            Api.getApiService()
                    .addRecordLabel(param)
                    .compose(XApi.<AddRecordLabelResult>getApiTransformer())
                    .compose(XApi.<AddRecordLabelResult>getScheduler())
                    .compose(getV().<AddRecordLabelResult>bindToLifecycle())
                    .subscribe(
                            new MyApiSubscriber<AddRecordLabelResult>() {
                                @Override
                                protected void onFail(NetError error) {
                                    getV().dissDialog();
                                    getV().showTs(error.getMessage());
                                }

                                @Override
                                public void onNext(AddRecordLabelResult result) {
                                    int code = result.getCode();
                                    getV().dissDialog();
                                    // Only the code is checked; nothing else in the reply is read,
                                    // and addLabelSuccess takes no arguments.
                                    if (code == ConfigUtil.ok) {
                                        getV().addLabelSuccess();
                                    }else {
                                        getV().showTs(result.getMessage());
                                    }
                                }
                            }
                    );
        }else {
            Api.getApiService()
                    .addRecordLabelDT(param)
                    .compose(XApi.<AddRecordLabelResult>getApiTransformer())
                    .compose(XApi.<AddRecordLabelResult>getScheduler())
                    .compose(getV().<AddRecordLabelResult>bindToLifecycle())
                    .subscribe(
                            new MyApiSubscriber<AddRecordLabelResult>() {
                                @Override
                                protected void onFail(NetError error) {
                                    getV().dissDialog();
                                    getV().showTs(error.getMessage());
                                }

                                @Override
                                public void onNext(AddRecordLabelResult result) {
                                    int code = result.getCode();
                                    getV().dissDialog();
                                    if (code == ConfigUtil.ok) {
                                        getV().addLabelSuccess();
                                    }else {
                                        getV().showTs(result.getMessage());
                                    }
                                }
                            }
                    );
        }
    }

    /**
     * Deletes one label. The argument is named deviceId, but it goes into the map under the key id
     * rather than did as in the other two methods.
     */
    public void deleteRecordLabel(int deviceId, boolean isNormalDevice){
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getApplicationContext())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("os", "Android");
        param.put("token", ConfigUtil.SERVER_TOKEN);
        param.put("id", deviceId);
        if (isNormalDevice) {
            Api.getApiService()
                    .deleteRecordLabel(param)
                    .compose(XApi.<DeleteRecordLabelResult>getApiTransformer())
                    .compose(XApi.<DeleteRecordLabelResult>getScheduler())
                    .compose(getV().<DeleteRecordLabelResult>bindToLifecycle())
                    .subscribe(
                            new MyApiSubscriber<DeleteRecordLabelResult>() {
                                @Override
                                protected void onFail(NetError error) {
                                    getV().dissDialog();
                                    getV().showTs(error.getMessage());
                                }

                                @Override
                                public void onNext(DeleteRecordLabelResult result) {
                                    int code = result.getCode();
                                    getV().dissDialog();
                                    // On an ok code deleteLabelSuccess is called with no data; any
                                    // other code shows the server message.
                                    if (code == ConfigUtil.ok) {
                                        getV().deleteLabelSuccess();
                                    }else {
                                        getV().showTs(result.getMessage());
                                    }
                                }
                            }
                    );
        }else {
            // The DT delete endpoint takes the same parameters and handling as the branch above.
            Api.getApiService()
                    .deleteRecordLabelDT(param)
                    .compose(XApi.<DeleteRecordLabelResult>getApiTransformer())
                    .compose(XApi.<DeleteRecordLabelResult>getScheduler())
                    .compose(getV().<DeleteRecordLabelResult>bindToLifecycle())
                    .subscribe(
                            new MyApiSubscriber<DeleteRecordLabelResult>() {
                                @Override
                                protected void onFail(NetError error) {
                                    getV().dissDialog();
                                    getV().showTs(error.getMessage());
                                }

                                @Override
                                public void onNext(DeleteRecordLabelResult result) {
                                    int code = result.getCode();
                                    getV().dissDialog();
                                    if (code == ConfigUtil.ok) {
                                        getV().deleteLabelSuccess();
                                    }else {
                                        getV().showTs(result.getMessage());
                                    }
                                }
                            }
                    );
        }
    }
}
