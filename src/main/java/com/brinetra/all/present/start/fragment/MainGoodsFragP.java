/*
 * Presenter for MainShopFragment that loads the spinner list and the goods list for the shop
 * screen. Both methods check connectivity first and show a toast and stop if offline, build their
 * parameters on SignalUtils.getSignal(), and add the token only when the fragment's host activity
 * is MainActivity. Each call goes through XApi's transformer, XApi's scheduler and the view's
 * lifecycle binding. A failure closes the dialog and shows the error message.
 */
package com.brinetra.all.present.start.fragment;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.GoodsListResult;
import com.brinetra.all.model.GoodsSpannerResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.start.fragment.MainShopFragment;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.NetUtil;

import java.util.Map;

public class MainGoodsFragP extends XPresent<MainShopFragment> {

    /**
     * Asks for the spinner entries for position "mall_frontend". showSpinnerData runs only for a
     * success code with a non-null, non-empty list.
     */
    public void getSpinnerList(){
        if (!NetUtil.checkNetworkIfAvailable(getV().getContext())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Map<String,Object> map = SignalUtils.getSignal();
        map.put("position", "mall_frontend");
        // The token depends on the host activity, not on whether ConfigUtil.SERVER_TOKEN is set.
        // Under any other host no token is sent, and under MainActivity it is sent even when
        // empty.
        if (getV().getActivity() instanceof MainActivity){
            map.put("token", ConfigUtil.SERVER_TOKEN);
        }
        Api.getApiService()
                .getSpinnerList(map)
                .compose(XApi.<GoodsSpannerResult>getApiTransformer())
                .compose(XApi.<GoodsSpannerResult>getScheduler())
                .compose(getV().<GoodsSpannerResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<GoodsSpannerResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(GoodsSpannerResult data) {
                        getV().dissDialog();
                        // An empty list counts the same as no data: the spinner is not refreshed.
                        if (data.getCode() == ConfigUtil.ok && data.getData()!=null && data.getData().size()>0){
                            getV().showSpinnerData(data.getData());
                        }
                        super.onNext(data);
                    }
                });
    }

    /**
     * Sends ConfigUtil.USER_ID as "userId" along with the signal fields and the conditional token.
     */
    public void getGoodsList(){
        if (!NetUtil.checkNetworkIfAvailable(getV().getContext())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Map<String,Object> map = SignalUtils.getSignal();
        if (getV().getActivity() instanceof MainActivity){
            map.put("token", ConfigUtil.SERVER_TOKEN);
        }
        map.put("userId", ConfigUtil.USER_ID);
        Api.getApiService()
                .getGoodsList(map)
                .compose(XApi.<GoodsListResult>getApiTransformer())
                .compose(XApi.<GoodsListResult>getScheduler())
                .compose(getV().<GoodsListResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<GoodsListResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(GoodsListResult data) {
                        getV().dissDialog();
                        // Only the code is checked here, so with a success code showData receives
                        // the response data as it is, even null or empty.
                        if (data.getCode() == ConfigUtil.ok){
                            getV().showData(data.getData());
                        }
                        super.onNext(data);
                    }
                });
    }
}
