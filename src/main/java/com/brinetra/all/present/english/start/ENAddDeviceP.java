/*
 * Presenter for the English add-device screen. It reads a display setting from cached
 * configuration, fetches the product list and registers a device by code. Both network methods
 * build a parameter map and send it through the shared API service. The request then passes
 * through the same transformer chain: API result handling, scheduling, a dialog transformer built
 * on the view, and lifecycle binding. Results go back to the attached ENAddDeviceActivity through
 * getV(), and request failures show the generic network-failure string.
 */
package com.brinetra.all.present.english.start;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.DialogTransformer;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.R;
import com.brinetra.all.model.AboutResult;
import com.brinetra.all.model.ProductSceneResult;
import com.brinetra.all.model.VerifySecurityCodeResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.english.start.ENAddDeviceActivity;
import com.brinetra.all.util.ConfigUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ENAddDeviceP extends XPresent<ENAddDeviceActivity> {
    /**
     * Looks up the value stored under the key AppEnVersion_DisplayProductModel in the cached
     * fw_configure list. The first matching entry wins, and an empty string is returned when the
     * list is null, empty or has no match.
     */
    public String getConfig() {
        List<AboutResult.DataBean> strings = SharedPref.getInstance(getV()).getPreferences("fw_configure", new ArrayList<AboutResult.DataBean>());
        if (strings != null && strings.size() > 0) {
            for (AboutResult.DataBean config : strings) {
                if (config.getConfigKey().equals("AppEnVersion_DisplayProductModel"))
                    return config.getConfigValue();
            }
        }
        return "";
    }

    /*****
     * 获取产品列表
     */
    public void getProductScene(){
        Map<String, Object> signal = SignalUtils.getSignal();
        // The request parameters are only the common signal map. A code other than 200 is handed
        // to the base subscriber with no view callback from this method.
        Api.getApiService()
                .getProductScene(signal)
                .compose(XApi.<ProductSceneResult>getApiTransformer())
                .compose(XApi.<ProductSceneResult>getScheduler())
                .compose(new DialogTransformer<ProductSceneResult>(getV()).<ProductSceneResult>transformer())
                .compose(getV().<ProductSceneResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<ProductSceneResult>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(getV().getString(R.string.en_net_work_fail));
                    }

                    @Override
                    public void onNext(ProductSceneResult result) {

                        if(result.getCode() == 200){
                            getV().getProductSuccess(result.getData());
                        }
                        super.onNext(result);
                    }
                });
    }
    /**
     * 添加设备并获取设备id     des   设备模块注册
     *
     */
    public void verifySecurityCode(String SecurityCode) {
        // Returns early with the network-failure toast when no connection is available, so no
        // request is made offline.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        // Unlike getProductScene, this map is built by hand rather than from SignalUtils. It
        // carries the token and user id from the static ConfigUtil fields, which ENLoginP sets on
        // a successful login.
        Map<String, Object> map = new HashMap<>();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("userId", ConfigUtil.USER_ID);
        map.put("productModel", SecurityCode);
        map.put("language", "EN");

        Api.getApiService()
                .addDeviceSecurityCode(map)
                .compose(XApi.<VerifySecurityCodeResult>getApiTransformer())
                .compose(XApi.<VerifySecurityCodeResult>getScheduler())
                .compose(new DialogTransformer<VerifySecurityCodeResult>(getV()).<VerifySecurityCodeResult>transformer())
                .compose(getV().<VerifySecurityCodeResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<VerifySecurityCodeResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(getV().getString(R.string.en_net_work_fail));
                    }
                    @Override
                    public void onNext(VerifySecurityCodeResult result) {
                        // On 200 the device id is read through data, then the device entity, then
                        // did, and handed to the view. Any other code shows the server's own
                        // message instead.
                        if (result.getCode() == 200)
                            getV().addDevicesSuccess(result.getData().getDeviceEntity().getDid());
                        else
                            getV().showTs(result.getMessage());
                        super.onNext(result);
                    }
                });
    }
}
