/*
 * Sends a new alias for a device to the server and reports the result to AddSuccessActivity. Code
 * 200 moves on to activeProduct, while code 201 or a failed call shows the edit-alias failure.
 */
package com.brinetra.all.present.add;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.BaseResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.add.AddSuccessActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogDebugUtil;

import java.util.HashMap;
import java.util.Map;

public class AddSuccessP extends XPresent<AddSuccessActivity> {
    private static final String TAG = AddSuccessP.class.getSimpleName();


    /**
     * deviceId is sent as "did" and the alias as "bdname". The token and user id are read from
     * ConfigUtil statics at call time.
     */
    public void editAliasForDevice(final int deviceId, final String deviceAlias) {
        // Without a connection only showNetError runs and no request is made.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }

        Map<String,Object> mapParams = new HashMap<>();
        mapParams.put("os", "Android");
        mapParams.put("token", ConfigUtil.SERVER_TOKEN);
        mapParams.put("userId", ConfigUtil.USER_ID);
        mapParams.put("did", deviceId);
        mapParams.put("bdname", deviceAlias);
        Api.getApiService()
                .addDeviceAlias(mapParams)
                .compose(XApi.getApiTransformer())
                .compose(XApi.<BaseResult> getScheduler())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult editAliasResult) {
                        int resultCode = editAliasResult.getCode();
                        LogDebugUtil.d(TAG, "code: " + resultCode);
                        // Only codes 200 and 201 are handled. Any other code, for example 500,
                        // calls neither activeProduct nor showEditAliasFailed, so the screen stays
                        // as it was.
                        if (resultCode == 200) {
                            //修改别名成功
                            getV().activeProduct();
                        } else if (resultCode == 201) {
                            //给设备修改别名失败
                            getV().showEditAliasFailed();
                        }

                        super.onNext(editAliasResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A failed call is shown to the user the same way as a 201 reply.
                        getV().showEditAliasFailed();
                    }
                });

    }
}
