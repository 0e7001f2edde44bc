/*
 * Looks up an anti-fake code on the server and reduces the reply to a single int for
 * QuerySecurityCodeActivity.queryResult. querySecurityCode sends the token, the user id and the
 * code, and shows no dialog. Both a missing network and a failed request call showNetError.
 */
package com.brinetra.all.present.securityCode;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.QuerySecurityCodeResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.securityCode.QuerySecurityCodeActivity;
import com.brinetra.all.util.ConfigUtil;

import java.util.HashMap;
import java.util.Map;

public class QuerySecurityCodeP extends XPresent<QuerySecurityCodeActivity> {

    public void querySecurityCode(String code) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())){
            getV().showNetError();
            return;
        }
        Map<String,Object>map=new HashMap<>();
        map.put("os","Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("userId", ConfigUtil.USER_ID);
        map.put("antiFakeCodeId",code);
        Api.getApiService().querySecurityCode(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<QuerySecurityCodeResult>() {
                    @Override
                    public void onNext(QuerySecurityCodeResult securityCodeResult) {
                        // Code 200 with queryTimes below 10 gives 1, and code 200 with queryTimes
                        // of 10 or more gives 3. Code 201 gives 2, and any other code gives 4. For
                        // example, queryTimes 9 yields 1 and queryTimes 10 yields 3.
                        int result;
                        int code = securityCodeResult.getCode();
                        if (code == 200) {
                            // getData is read only on code 200, so the other codes do not depend
                            // on a data payload.
                            int queryTimes = securityCodeResult.getData().getQueryTimes();
                            if (queryTimes < 10) {
                                result=1;
                            } else {
                                result=3;
                            }
                        } else if(code == 201){
                            result=2;
                        }else {
                            result=4;
                        }
                        // The view gets the result before the base subscriber's onNext runs.
                        getV().queryResult(result);
                        super.onNext(securityCodeResult);
                    }
                    // A failed request shows the view's network error.
                    @Override
                    protected void onFail(NetError error) {
                        getV().showNetError();
                    }
                });

    }
}
