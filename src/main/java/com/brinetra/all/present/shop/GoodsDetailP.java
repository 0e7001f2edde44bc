/*
 * Presenter that sends three requests about one goods item: fetch its details, add it to
 * favorites, or remove it from favorites. Results go back to the bound GoodsDetailActivity view.
 * Each method checks connectivity first and builds its parameter map on top of
 * SignalUtils.getSignal(). It adds the goods id, plus extra keys depending on a stored login flag.
 * The call then passes through the API transformer, the scheduler and the view's lifecycle binding
 * before a MyApiSubscriber reports the outcome through view methods.
 */
package com.brinetra.all.present.shop;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.BaseResult;
import com.brinetra.all.model.GoodsDetailResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.shop.GoodsDetailActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.NetUtil;
import com.brinetra.all.util.StringUtil;

import java.util.Map;

public class GoodsDetailP extends XPresent<GoodsDetailActivity> {
    /**
     * 商品详情
     *
     * @param goodsId
     */
    public void getGoodsDetail(int goodsId) {
        // When no network is available the request is never built and no subscriber callback runs,
        // so this toast is the view's only feedback.
        if (NetUtil.checkNetworkIfAvailable(getV()) == false){
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        // Request-specific keys are put into the signal map afterwards, so any same-named key that
        // getSignal supplied would be overwritten.
        Map<String, Object> params = SignalUtils.getSignal();
        // The login flag comes from shared preferences and defaults to false when it was never
        // stored.
        boolean is_login = SharedPref.getInstance(getV()).getBoolean("is_login",false);
        if(is_login){
            // For details, only the os key depends on login; the token below is added whether or
            // not the user is logged in.
            params.put("os","Android");
        }
        params.put("token", ConfigUtil.SERVER_TOKEN);
        params.put("goodsId", goodsId);
        // Binding to the view's lifecycle comes last in the chain, so the subscriber stops
        // receiving events once that lifecycle ends.
        Api.getApiService()
                .getGoodsDetail(params)
                .compose(XApi.<GoodsDetailResult>getApiTransformer())
                .compose(XApi.<GoodsDetailResult>getScheduler())
                .compose(getV().<GoodsDetailResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<GoodsDetailResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(GoodsDetailResult result) {
                        getV().dissDialog();
                        // The view is updated only when the code equals ConfigUtil.ok and data is
                        // present; any other response just dismisses the dialog and shows nothing.
                        if (result.getCode() == ConfigUtil.ok && result.getData() != null) {
                            getV().updateUi(result.getData());
                        }
                        // The base subscriber's onNext runs after the view has been updated.
                        super.onNext(result);
                    }
                });
    }

    /**
     * 收藏
     *
     * @param goodsId
     */
    public void collect(int goodsId) {
        if (NetUtil.checkNetworkIfAvailable(getV()) == false){
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Map<String, Object> params = SignalUtils.getSignal();
        boolean is_login = SharedPref.getInstance(getV()).getBoolean("is_login",false);
        if(is_login){
            // Unlike getGoodsDetail, collect sends the token only for a logged-in user, so a
            // logged-out request carries only the signal fields and goodsId.
            params.put("token", ConfigUtil.SERVER_TOKEN);
        }
        params.put("goodsId", goodsId);
        Api.getApiService()
                .collect(params)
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
                    public void onNext(BaseResult result) {
                        getV().dissDialog();
                        // Any non-blank server message is shown, whether the code is ok or not.
                        // collectOk is called only for the ok code.
                        if (!StringUtil.isBlank(result.getMessage())) {
                            getV().showTs(result.getMessage());
                        }
                        if (result.getCode() == ConfigUtil.ok) {
                            getV().collectOk();
                        }
                        super.onNext(result);
                    }
                });
    }

    /**
     * 取消收藏
     *
     * @param goodsId
     */
    public void cancelCollect(int goodsId) {
        if (NetUtil.checkNetworkIfAvailable(getV()) == false){
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Map<String, Object> params = SignalUtils.getSignal();
        boolean is_login = SharedPref.getInstance(getV()).getBoolean("is_login",false);
        if(is_login){
            params.put("token", ConfigUtil.SERVER_TOKEN);
        }
        params.put("goodsId", goodsId);

        // Same flow as collect, against the cancelCollect endpoint, reporting success through
        // cancelCollectOk.
        Api.getApiService()
                .cancelCollect(params)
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
                    public void onNext(BaseResult result) {
                        getV().dissDialog();
                        // As in collect, the message toast is independent of the result code.
                        if (!StringUtil.isBlank(result.getMessage())) {
                            getV().showTs(result.getMessage());
                        }
                        if (result.getCode() == ConfigUtil.ok) {
                            getV().cancelCollectOk();
                        }
                        super.onNext(result);
                    }
                });
    }
}
