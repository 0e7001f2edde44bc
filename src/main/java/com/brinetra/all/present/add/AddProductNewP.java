/*
 * Loads the product list for AddProductNewFragment. It builds a map with the OS, the stored token
 * and a language tag, and calls getProductScene through the transformer, the scheduler and the
 * fragment's lifecycle binding. A 200 reply with a non-empty list goes to getProductSuccess, while
 * a failed call only dismisses the fragment's dialog.
 */
package com.brinetra.all.present.add;

import android.util.Log;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.model.ProductSceneResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.add.fragment.AddProductNewFragment;
import com.brinetra.all.util.ConfigUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddProductNewP extends XPresent<AddProductNewFragment> {
    public void  getProductList(){
        // The check uses the fragment's Context; without a connection only showNetError runs and
        // no request is made.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showNetError();
            return;
        }
        Map<String,Object> mapParams = new HashMap<>();
        mapParams.put("os", "Android");
        mapParams.put("token", ConfigUtil.SERVER_TOKEN);//登录 返回 token
        // A languageType of 1 sends "EN"; any other value, including 0, sends "CHS".
        mapParams.put("language", SenHomeApplication.getSenHomeApplication().languageType==1?"EN":"CHS");
        Api.getApiService()
                .getProductScene(mapParams)
                .compose(XApi.getApiTransformer())
                .compose(XApi.<ProductSceneResult> getScheduler())
                .compose(getV().<ProductSceneResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<ProductSceneResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Only the dialog is closed on failure; no error message is shown to the
                        // user.
                        getV().dissDialog();
                    }
                    @Override
                    public void onNext(ProductSceneResult userLoginResult) {
                        // Here super.onNext is called before the code is examined, while the other
                        // presenters call it after their view callbacks.
                        super.onNext( userLoginResult);
                        Log.d("返回",String.valueOf(userLoginResult.getData()));
                        if (userLoginResult.getCode() == 200) {
                            //成功
                            List<ProductSceneResult.DataBean> list= userLoginResult.getData();
                            // A null or empty list skips getProductSuccess, so a 200 reply with no
                            // items gives the fragment nothing; non-200 codes are ignored as well.
                            if (!Kits.Empty.check(list)) {
                                getV().getProductSuccess(list);
                            }

                        }
                    }
                });

    }

}
