/*
 * Sends two device requests for the consumable management fragment: marking the consumable as used
 * up and deleting the product. Each one checks the network through the fragment's context, builds
 * a fresh map with os, token, user id and did, and calls intentToMainActivity on code 200. They
 * differ in their subscriber. Use-up goes through MyApiSubscriber with a silent onFail, while
 * delete uses the library's ApiSubscriber, shows the unbind failure for request errors too and
 * does not call super.onNext.
 */
package com.brinetra.all.present.device.fragment.consumable;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.BaseResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.device.fragment.consumable.ProductConsumableManageFragment;
import com.brinetra.all.util.ConfigUtil;

import java.util.HashMap;
import java.util.Map;

public class ProductConsumableManageP extends XPresent<ProductConsumableManageFragment> {

    public void useUp(int did) {
        // The network check takes the fragment's context rather than the view itself.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("userId", ConfigUtil.USER_ID);
        map.put("did", did);

        Api.getApiService().useUp(map)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        // Success leaves the screen for the main activity; other codes call
                        // showExhaustFailure, and transport errors show nothing.
                        if (baseResult.getCode() == 200) {
                            getV().intentToMainActivity();
                        } else {
                            getV().showExhaustFailure();
                        }
                        super.onNext(baseResult);
                    }
                });
    }

    /**
     * Removes device did through the deleteDevice endpoint; a non-200 code and a request error
     * both end in showUnbindFailure.
     */
    public void deleteProduct(int did) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("userId", ConfigUtil.USER_ID);
        map.put("did", did);

        Api.getApiService().deleteDevice(map)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showUnbindFailure();
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        if (baseResult.getCode() == 200) {
                            getV().intentToMainActivity();
                        } else {
                            getV().showUnbindFailure();
                        }
                    }
                });
    }
}
