/*
 * Supplies the personal homepage view with a QR code image and the user's profile. generateQrCode
 * encodes the given content into a Bitmap on the io scheduler and delivers it to setQrCode on the
 * main thread. getPersonalInfo fetches user info using the signal parameters plus the token and
 * passes it to initPersonalHomepage when the code is 200. Both streams are bound to the view's
 * lifecycle, so results stop reaching the view once that binding ends.
 */
package com.brinetra.all.present.my;

import android.graphics.Bitmap;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.UserInfoResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.code.GenerateQrCodeUtil;
import com.brinetra.all.ui.my.PersonalHomepageActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.NetUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;

public class PersonalHomepageP extends XPresent<PersonalHomepageActivity> {

    public void generateQrCode(String content) {
        // Fixed size handed to syncEncodeQRCode, the same whatever the content length.
        final int size = 480;
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> subscriber) throws Exception {
                // Encoding runs inside the Observable, so subscribeOn(Schedulers.io()) keeps it
                // off the main thread, and only the finished bitmap crosses to the main thread
                // through observeOn.
                Bitmap qrCode = GenerateQrCodeUtil.syncEncodeQRCode(content, size);
                // Each call emits a single bitmap.
                subscriber.onNext(qrCode);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getV().<Bitmap>bindToLifecycle())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Bitmap value) {
                        getV().setQrCode(value);
                    }

                    // An exception thrown by the encoder arrives here and is dropped, so the view
                    // simply receives no QR code.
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
        // The map returned by SignalUtils.getSignal() is the base of the request, and the token is
        // added to it.
        Map<String, Object> params = SignalUtils.getSignal();
        params.put("token", ConfigUtil.SERVER_TOKEN);
        Api.getApiService().getPersonalInfo(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<UserInfoResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The failure message is passed straight to showTs.
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(UserInfoResult result) {
                        // A non-200 code skips the view update, but super.onNext still runs after
                        // the check in both cases.
                        if (result.getCode() == 200) {
                            getV().initPersonalHomepage(result.getData());
                        }
                        super.onNext(result);
                    }
                });
    }
}
