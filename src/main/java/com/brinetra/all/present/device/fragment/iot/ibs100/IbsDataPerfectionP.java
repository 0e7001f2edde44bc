/*
 * Uploads the user attributes entered on the data completion screen. requsetUploadUserInfo opens a
 * dialog and maps each non-empty entry of the attribute array to a fixed request field by its
 * position. It sends those fields with the token, OS, language and user id. On any server reply it
 * posts a bus event when the code is 200, closes the dialog, shows the message and finishes the
 * activity. On a network failure it closes the dialog and shows the error but leaves the activity
 * open.
 */
package com.brinetra.all.present.device.fragment.iot.ibs100;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.bus.CBS30PerfectInformationEvent;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.device.activity.ibs.IbsDataPerfectionAc;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogDebugUtil;

import java.util.Map;

/**
 * 描述: 数据完善
 */
public class IbsDataPerfectionP extends XPresent<IbsDataPerfectionAc>{

    private String TAG = IBS100ControlP.class.getSimpleName();

    /**
     * 上传用户属性
     * @param bodyFatUserId 当前用户id
     * @param attribute 用户属性
     */
    public void requsetUploadUserInfo(String bodyFatUserId,String [] attribute){
        getV().showDialog();
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("os", "Android");
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        signal.put("bodyFatUserId", bodyFatUserId);
        int languageType = SenHomeApplication.getSenHomeApplication().languageType;
        // A languageType of 1 sends EN; any other value sends CHS.
        String language = (languageType == 1) ? "EN":"CHS";
        signal.put("language",language);
        // Position decides the field: 0 bodySatisfaction, 1 fitnessHabit, 2 occupation, 3
        // fitnessLocation, 4 fitnessMode, 5 likeSport, 6 diet. Null or empty entries are left out,
        // and indexes past 6 match no case. For example, {"a", "", "b"} sends only
        // bodySatisfaction and occupation.
        for (int i = 0; i < attribute.length ; i++) {
            switch (i){
                case 0:
                    if (!TextUtils.isEmpty(attribute[0]))
                        signal.put("bodySatisfaction", attribute[0]);
                    break;
                case 1:
                    if (!TextUtils.isEmpty(attribute[1]))
                        signal.put("fitnessHabit", attribute[1]);
                    break;
                case 2:
                    if (!TextUtils.isEmpty(attribute[2]))
                        signal.put("occupation", attribute[2]);
                    break;
                case 3:
                    if (!TextUtils.isEmpty(attribute[3]))
                        signal.put("fitnessLocation", attribute[3]);
                    break;
                case 4:
                    if (!TextUtils.isEmpty(attribute[4]))
                        signal.put("fitnessMode", attribute[4]);
                    break;
                case 5:
                    if (!TextUtils.isEmpty(attribute[5]))
                        signal.put("likeSport", attribute[5]);
                    break;
                case 6:
                    if (!TextUtils.isEmpty(attribute[6]))
                        signal.put("diet", attribute[6]);
                    break;
            }
        }
        Api.getApiService().uploadUserInfo(getV().API_KEY, signal)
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
                        // Only the bus event depends on code 200. The steps after it run for every
                        // reply, so the activity finishes even when the server rejects the upload.
                        if(code==200){
                            BusProvider.getBus().post(new CBS30PerfectInformationEvent(true));
                        }
                        getV().dissDialog();
                        getV().showTs(response.getMessage());
                        getV().finish();
                        super.onNext(response);
                    }
                });

    }
}
