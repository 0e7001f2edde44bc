/*
 * Presenter for the coupon detail screen, with three independent jobs that each end in a view
 * setter. One encodes a QR code on the RxJava io scheduler and delivers the bitmap on the Android
 * main thread. One fetches the user's profile and passes its user_sn to the view. One fetches
 * system settings and shows the content of the entry with id 1 as the bottom tip. Both network
 * calls check connectivity first and run through the XApi transformer, the scheduler and the
 * view's lifecycle binding.
 */
package com.brinetra.all.present.coupon;

import android.graphics.Bitmap;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.SystemDataBean;
import com.brinetra.all.model.SystemDataResult;
import com.brinetra.all.model.UserInfoResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.code.GenerateQrCodeUtil;
import com.brinetra.all.ui.coupon.CouponDetailActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.NetUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponDetailP extends XPresent<CouponDetailActivity> {

    /**
     * The bitmap is encoded at size 450 inside Observable.create. subscribeOn(io) moves the
     * encoding off the caller's thread, and observeOn(mainThread) makes setCouponQrCode run on the
     * UI thread. Errors reach the empty onError, so a failed encode leaves the view unchanged.
     */
    public void generateQrCode(final String content) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                Bitmap bitmap = GenerateQrCodeUtil.syncEncodeQRCode(content, 450);
                e.onNext(bitmap);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        getV().setCouponQrCode(bitmap);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void getPersonalInfo() {
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        Api.getApiService().getPersonalInfo(signal)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<UserInfoResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(UserInfoResult result) {
                        // Both conditions are needed: a 200 reply with no data body is skipped
                        // instead of failing on getUser_sn.
                        if (result.getCode() == 200 && null != result.getData()) {
                            getV().setCouponUserSn(result.getData().getUser_sn());
                        }
                        super.onNext(result);
                    }
                });
    }

    public void getSystemSettings() {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        // A plain HashMap is built here rather than the signal map, and it carries only os and
        // token.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        Api.getApiService().getSystemSettings(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<SystemDataResult>() {
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(SystemDataResult result) {
                        // Null data is rejected before the loop is reached; an empty list simply
                        // skips it.
                        if (result.getCode() == 200 && null != result.getData() && result.getData().size() > 0) {
                            List<SystemDataBean> mList = result.getData();
                            for (SystemDataBean appHelpBean : mList) {
                                // Every entry whose id is 1 updates the tip, so if several entries
                                // share id 1, the last one in the list wins.
                                if (appHelpBean.getId() == 1) {
                                    String data = appHelpBean.getContent();
                                    // Turns literal backslash-n pairs in the stored text into real
                                    // line breaks; for example, "a\\nb" becomes "a" and "b" on two
                                    // lines of the tip.
                                    if (data.contains("\\n")) {
                                        data = data.replace("\\n", "\n");
                                    }
                                    getV().setBottomTip(data);
                                }
                            }
                        }
                        super.onNext(result);
                    }
                });
    }
}
