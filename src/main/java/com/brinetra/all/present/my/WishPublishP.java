/*
 * Presenter for the wish-publishing screen that loads the wish categories and submits a new wish,
 * passing results back to the activity it is attached to. Both requests start from the signed
 * parameter map returned by SignalUtils.getSignal(), add the server token and the platform, and
 * are bound to the activity's lifecycle. A successful publish also blanks two stored preference
 * values and closes the activity.
 */
package com.brinetra.all.present.my;

import android.content.Context;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.BaseResult;
import com.brinetra.all.model.WishTypeResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.my.WishPublishActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.NetUtil;

import java.util.Map;

public class WishPublishP extends XPresent<WishPublishActivity> {

    /**
     * Requests the list of wish types; the view receives data only when the code is ok and the
     * data is non-null, and every other reply is dropped without a message.
     */
    public void wishType() {
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        // Each call gets its own map from SignalUtils, so the keys added below do not carry over
        // between requests.
        Map<String, Object> map = SignalUtils.getSignal();
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("os", "Android");
        Api.getApiService().wishType(map)
                .compose(XApi.<WishTypeResult>getApiTransformer())
                .compose(XApi.<WishTypeResult>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<WishTypeResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(WishTypeResult result) {
                        getV().dissDialog();
                        if (result.getCode() == ConfigUtil.ok) {
                            if (result.getData() != null) {
                                getV().wishType(result.getData());
                            }
                        }
                        // The base subscriber's onNext runs after the view has been updated,
                        // whatever the result code.
                        super.onNext(result);
                    }
                });
    }

    /**
     * Sends the wish text as msg and the chosen types string as msgType.
     */
    public void publishWish(String msg, String types) {
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Map<String, Object> map = SignalUtils.getSignal();
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("os", "Android");
        map.put("msg", msg);
        map.put("msgType", types);
        Api.getApiService().publishWish(map)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        getV().dissDialog();
                        if (result.getCode() == ConfigUtil.ok) {
                            getV().showTs("心愿审核成功后发布在心愿池哟～");
                            // Cast to Context holds because the view is an Activity; both
                            // preference keys are blanked before finish(), so the screen does not
                            // reload the submitted values next time it opens.
                            SharedPref.getInstance((Context) getV()).putString("publish_type", "");
                            SharedPref.getInstance((Context) getV()).putString("publish_content", "");
                            getV().finish();
                        }
                        super.onNext(result);
                    }
                });
    }
}
