/*
 * Presents the CBS30 management fragment. It builds the list of selectable move-line lengths from
 * a JSON config cached in shared preferences, deletes the device, and reads or writes the device's
 * auto-upload setting on the server. Building the list also stores the config default in the
 * public defaultValue field, so callers read that field after getMoveLenValue. The network methods
 * share one pattern: check connectivity, send the token, the device ID, "Android" and a language
 * code (EN when the app's languageType is 1, otherwise CHS), then close the dialog and update the
 * view from the response.
 */
package com.brinetra.all.present.device.fragment.iot.cbs30;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.bus.CBS30AutoUploadEvent;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.model.CBS30ConfigBean;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.device.fragment.iot.cbs30.CBS30ManageFragment;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.IbsUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CBS30ManageP extends XPresent<CBS30ManageFragment> {
    /**
     * Starts at 45 and is overwritten with the config default each time getMoveLenValue parses a
     * config successfully; it stays unchanged if the preference is empty or parsing fails first.
     */
    public int defaultValue = 45;

    public CBS30ManageP() {
    }

    public List<String> getMoveLenValue() {
        // Returns an empty list when the preference is missing or empty, and every exception is
        // swallowed, so callers never see a parse error.
        SharedPref sharedPref = SharedPref.getInstance(getV().getContext());
        String moveLineProperties = sharedPref.getString("cbs30_move_line_properties", "");
        List<String> moveLineValue = new ArrayList<>();

        if (!TextUtils.isEmpty(moveLineProperties)) {
            try {
                // The preference holds a JSON object whose "ManagerProperties" field is itself a
                // JSON array encoded as a string; only its first element is read.
                JSONArray properties = JSON.parseArray(
                        JSON.parseObject(moveLineProperties)
                                .getString("ManagerProperties"));
                if (properties != null && properties.size() > 0) {
                    JSONObject jsonObject = properties.getJSONObject(0);
                    String min = jsonObject.getString("min");
                    String max = jsonObject.getString("max");
                    String defaultString = jsonObject.getString("default");
                    String step = jsonObject.getString("step");

                    // The list starts as min, default, max. If a later parseInt throws, these
                    // three strings are still returned unsorted and defaultValue is not updated.
                    moveLineValue.add(min);
                    moveLineValue.add(defaultString);
                    moveLineValue.add(max);
                    int minInt = Integer.parseInt(min);
                    int maxInt = Integer.parseInt(max);
                    int defaultInt = Integer.parseInt(defaultString);
                    int stepInt = Integer.parseInt(step);
                    defaultValue = defaultInt;
                    // Worked example: min 30, default 45, max 60, step 5 gives [35,40,30,45,60]
                    // after getMinMode and [35,40,30,45,60,50,55] after getMaxMode. The sort below
                    // then orders these values. Step must be positive for either recursion to
                    // reach its end.
                    getMinMode(minInt, defaultInt, moveLineValue, stepInt);
                    getMaxMode(maxInt, defaultInt, moveLineValue, stepInt);
                    //这边是对集合排序
                    Collections.sort(moveLineValue, IbsUtils.NUMBERS_DESCENDING);
                    // Reversing the comparator's order gives the final order of the list.
                    Collections.reverse(moveLineValue);
                    Log.d("22222222", moveLineValue.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return moveLineValue;
    }

    public void deleteDevice(String did) {
        Context context = getV().getContext();
        if (!Kits.NetWork.checkNetworkIfAvailable(context)) {
            // Unlike the other presenters, a missing network shows a localized toast instead of a
            // dedicated error view.
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        Map<String, Object> params = new HashMap<>();

        params.put("token", ConfigUtil.SERVER_TOKEN);
        params.put("did", did);
        params.put("os", "Android");
        params.put("userId", ConfigUtil.USER_ID);
        //        其中：EN 表示语言 英文 CHS 表示语言 中文
        String language = "";
        // languageType 1 maps to EN; every other value, including 0, maps to CHS.
        if (SenHomeApplication.getSenHomeApplication().languageType == 1) {
            language = "EN";
        } else {
            language = "CHS";
        }
        params.put("language", language);

        Api
                .getApiService()
                .deleteDevice(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    // deleteDevice never calls showDialog itself, so this dismiss closes a dialog
                    // the caller may have opened.
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        getV().dissDialog();
                        // Success here is tested against ConfigUtil.ok, while the config methods
                        // below compare with the literal 200.
                        if (baseResult.getCode() == ConfigUtil.ok) {
                            getV().deleteDevicesSuccess();
                        } else {
                            // An empty message gives no toast, so a failed delete with no message
                            // leaves no visible feedback beyond the closed dialog.
                            if (!TextUtils.isEmpty(baseResult.getMessage())) {
                                getV().showTs(baseResult.getMessage());
                            }

                        }
                        super.onNext(baseResult);
                    }
                });

    }

    //获取最小的值
    public void getMinMode(int min, int defaltValue, List<String> list, int step) {
        if (defaltValue > min) {
            int mode = defaltValue - step;
            if (mode > min) {
                list.add(0, mode + "");
                getMinMode(min, mode, list, step);
            }

        }

    }

    /**
     * Mirrors getMinMode upward: it appends each value strictly below Max, stepping from the
     * default, so they come after the original entries in ascending order.
     */
    public void getMaxMode(int Max, int defaltValue, List<String> list, int step) {
        if (defaltValue < Max) {
            int mode = defaltValue + step;
            if (mode < Max) {
                list.add(mode + "");
                getMaxMode(Max, mode, list, step);
            }

        }

    }


    //CBS30获取配置信息
    public void cbs30GetConfig() {
        Context context = getV().getContext();
        if (!Kits.NetWork.checkNetworkIfAvailable(context)) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", ConfigUtil.SERVER_TOKEN);
        params.put("os", "Android");
        String language = "";
        if (SenHomeApplication.getSenHomeApplication().languageType == 1) {
            language = "EN";
        } else {
            language = "CHS";
        }
        params.put("language", language);
        // The device ID comes from the shared ConfigUtil.CURRENT_DEVICE_ID, not from a parameter,
        // so it must be set before this is called.
        params.put("did", ConfigUtil.CURRENT_DEVICE_ID);
        Api
                .getApiService()
                .cbs30GetConfig(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<CBS30ConfigBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(CBS30ConfigBean cbs30ConfigBean) {
                        // The base subscriber runs first here, the reverse of the order in
                        // deleteDevice.
                        super.onNext(cbs30ConfigBean);
                        if (cbs30ConfigBean.getCode() == 200) {
                            getV().setIvKgLbRes(cbs30ConfigBean.data.isIsAutoUpload());
                        }
                        // The dialog is closed whatever the response code, but a non-200 code
                        // shows no message.
                        getV().dissDialog();
                    }
                });

    }


    //CBS30更新配置信息
    public void cbs30UpdateConfig(boolean isAutoUpload) {
        Context context = getV().getContext();
        if (!Kits.NetWork.checkNetworkIfAvailable(context)) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        // This is the only method in the class that opens the dialog itself; both callbacks close
        // it.
        getV().showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("token", ConfigUtil.SERVER_TOKEN);
        params.put("did", ConfigUtil.CURRENT_DEVICE_ID);
        //系统版本，我们统一上传Android
        params.put("os", "Android");
        //是否自动上传数据 1 自动上传 0 普通上传
        if (isAutoUpload) {
            // The server expects the flag as an integer, 1 or 0, not a boolean.
            params.put("isAutoUpload", 1);
        } else {
            params.put("isAutoUpload", 0);
        }
        String language = "";
        if (SenHomeApplication.getSenHomeApplication().languageType == 1) {
            language = "EN";
        } else {
            language = "CHS";
        }
        //        其中：EN 表示语言 英文 CHS 表示语言 中文
        params.put("language", language);
        Api
                .getApiService()
                .cbs30UpdateConfig(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<CBS30ConfigBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(CBS30ConfigBean cbs30ConfigBean) {
                        super.onNext(cbs30ConfigBean);
                        if (cbs30ConfigBean.getCode() == 200) {
                            // The icon follows the value the server returns, not the requested
                            // isAutoUpload.
                            getV().setIvKgLbRes(cbs30ConfigBean.data.isIsAutoUpload());
                            // The event is posted so other screens subscribed to the bus learn the
                            // new auto-upload state.
                            BusProvider.getBus().post(new CBS30AutoUploadEvent(cbs30ConfigBean.data.isIsAutoUpload()));
                        }
                        getV().dissDialog();
                    }
                });

    }
}
