/*
 * Sends an add-contact request for an account and a relation, then turns the server's reply code
 * into one of AddContactActivity's callbacks. The request map starts from whatever
 * SignalUtils.getSignal() returns, and the stored server token is added to it. The call then runs
 * through the library's API transformer and scheduler and the view's lifecycle binding before the
 * subscriber branches on the code.
 */
package com.brinetra.all.present.add;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.BaseResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.add.AddContactActivity;
import com.brinetra.all.util.ConfigUtil;

import java.util.Map;

public class AddContactP extends XPresent<AddContactActivity> {
    private static final String TAG = AddProductP.class.getSimpleName();


    public void addContact(final String account,final String relation) {

        // The network check runs before any parameters are built, so with no connection the view
        // only shows its network error and nothing is sent.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }

        // The keys below are put into the map that getSignal returns, so any entry of the same
        // name already in it is replaced.
        Map<String,Object> mapParams = SignalUtils.getSignal();
        mapParams.put("token", ConfigUtil.SERVER_TOKEN);
        mapParams.put("account", account);
        mapParams.put("relation", relation);

        Api.getApiService()
                .addContact(mapParams)
                .compose(XApi.getApiTransformer())
                .compose(XApi.<BaseResult> getScheduler())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult contactResult) {
                        int resultCode = contactResult.getCode();
                        // Code 200 calls addSuccessful, 107 calls showHaveApplied, and 105 shows
                        // the server's own message text. Any other code, for example 300, falls to
                        // showAddFailed.
                        if (resultCode == 200) {
                            //添加成功
                            getV().addSuccessful();
                        }else if(resultCode==107){
                            getV().showHaveApplied();
                        }else if(resultCode==105){
                            getV().showTs(contactResult.getMessage());
                        }else {
                            //添加失败
                            getV().showAddFailed();
                        }

                        super.onNext(contactResult);
                    }

                    // A failed call gives no view callback here; only a reply that reaches onNext
                    // updates the screen.
                    @Override
                    protected void onFail(NetError error) {

                    }
                });


    }


}
