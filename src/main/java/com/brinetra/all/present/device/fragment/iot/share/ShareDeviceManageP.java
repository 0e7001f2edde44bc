/*
 * Presenter for the shared-device screen that cancels a share on the server. cancelShare checks
 * the network, adds the id and a token to the map from SignalUtils.getSignal, and sends the
 * request. It then calls cancelShareSuccess or cancelShareFailure on its fragment, depending on
 * the response code.
 */
package com.brinetra.all.present.device.fragment.iot.share;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.BaseResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.device.fragment.iot.share.ShareDeviceManageFragment;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.NetUtil;

import java.util.Map;

public class ShareDeviceManageP extends XPresent<ShareDeviceManageFragment> {

    /**
     * 取消分享
     */
    public void cancelShare(String id) {
        if (!NetUtil.checkNetworkIfAvailable(getV().getContext())) {
            getV().showNetError();
            return;
        }
        // The token and id are added to the map SignalUtils returns; any keys of the same name
        // already in it are replaced.
        Map<String, Object> map = SignalUtils.getSignal();
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("id", id);
        Api.getApiService().cancelShare(map)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Network or transport errors only show the message; neither share
                        // callback runs.
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        // Code 200 is checked directly here, and every other code counts as
                        // failure.
                        if (result.getCode() == 200) {
                            getV().cancelShareSuccess();
                        } else {
                            getV().cancelShareFailure();
                        }
                        super.onNext(result);
                    }
                });
    }

}
