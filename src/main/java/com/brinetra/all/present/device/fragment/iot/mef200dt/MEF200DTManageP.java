/*
 * Deletes a device for the user in ConfigUtil.USER_ID and carries a set of public alarm and sensor
 * fields. deleteDevice sends token, did, os and userId, closes the loading dialog on any reply or
 * failure, and calls deleteDevicesSuccess only for an ok code. The public fields keep their
 * defaults within this class; nothing here reads or writes them.
 */
package com.brinetra.all.present.device.fragment.iot.mef200dt;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.BaseResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.device.fragment.iot.mef200DT.MEF200DTManageFragment;
import com.brinetra.all.util.ConfigUtil;

import java.util.HashMap;
import java.util.Map;

public class MEF200DTManageP extends XPresent<MEF200DTManageFragment> {

    /**
     * The starting values 0.5, 0.5 and 3 are plain public fields with no range checks.
     */
    public float alarmHcho = 0.5f;// Hcho alarm threshold 报警阈值
    public float alarmTvoc = 0.5f;// TVOC alarm threshold 报警阈值
    public int danger = 3;// danger coefficient 危险——系数

    /**
     * The sensor flags and the model number all start at 0.
     */
    public int sensorHcho = 0;//检测Hcho传感器
    public int sensorTvoc = 0;//检测TVOC传感器
    public int sensorTemp = 0;//检测温度传感器
    public int sensorHumi = 0;//检测湿度传感器
    public int sensorHchoNumber = 0;//传感器型号

    /**
     * deviceId is a String here, unlike the int ids used by the record-label presenter.
     */
    public void deleteDevice(String deviceId){
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("token", ConfigUtil.SERVER_TOKEN);
        param.put("did", deviceId);
        param.put("os", "Android");
        param.put("userId", ConfigUtil.USER_ID);

        Api.getApiService()
                .deleteDevice(param)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(
                        new MyApiSubscriber<BaseResult>() {
                            @Override
                            protected void onFail(NetError error) {
                                getV().dissDialog();
                                getV().showTs(error.getMessage());
                            }

                            @Override
                            public void onNext(BaseResult result) {
                                getV().dissDialog();
                                // A non-ok code produces no message from this method; the result
                                // is still passed to super.onNext, which holds any further
                                // handling.
                                if (result.getCode() == ConfigUtil.ok){
                                    getV().deleteDevicesSuccess();
                                }
                                super.onNext(result);
                            }
                        }
                );
    }
}
