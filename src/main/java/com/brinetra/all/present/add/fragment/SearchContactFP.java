/*
 * Backs the contact-search screen with three independent actions: looking up an account, fetching
 * the signed-in user's profile, and rendering a QR code bitmap off the main thread for a dialog.
 * The two network calls check connectivity first, sign their parameters with SignalUtils plus the
 * server token, and tie their subscriptions to the view's lifecycle.
 */
package com.brinetra.all.present.add.fragment;

import android.graphics.Bitmap;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.ContactResult;
import com.brinetra.all.model.UserInfoResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.add.fragment.SearchContactFragment;
import com.brinetra.all.ui.code.GenerateQrCodeUtil;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogDebugUtil;
import com.brinetra.all.util.NetUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;

public class SearchContactFP extends XPresent<SearchContactFragment> {

    private static final String TAG = "SearchContactFP";

    /**
     * The account is sent together with the signature map and token. The response code decides
     * which view method runs.
     */
    public void searchContact(String account) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showNetError();
            return;
        }

        Map<String, Object> params = SignalUtils.getSignal();
        params.put("token", ConfigUtil.SERVER_TOKEN);
        params.put("account", account);

        Api.getApiService()
                .searchContact(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<ContactResult>() {

                    // Left empty, so transport errors during a search show nothing.
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(ContactResult response) {
                        int code = response.getCode();
                        LogDebugUtil.d(TAG, "code: " + code);
                        // The codes route as follows: 200 to searchSuccess, 104 to showYourself,
                        // 106 to showNotAccountDialog and 108 to showAlreadyFriend. Any other code
                        // updates nothing in the view.
                        if (code == 200) {
                            getV().searchSuccess(response);
                        } else if (code == 104) {
                            getV().showYourself();
                        } else if (code == 106) {
                            getV().showNotAccountDialog();
                        } else if (code == 108) {
                            getV().showAlreadyFriend();
                        }
                        super.onNext(response);
                    }
                });
    }

    /**
     * Unlike searchContact, this method checks connectivity through NetUtil, and on failure it
     * shows the error message as a toast.
     */
    public void getPersonalInfo() {
        if (!NetUtil.checkNetworkIfAvailable(getV().getContext())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> params = SignalUtils.getSignal();
        params.put("token", ConfigUtil.SERVER_TOKEN);
        Api.getApiService()
                .getPersonalInfo(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<UserInfoResult>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(UserInfoResult userInfoResult) {
                        int code = userInfoResult.getCode();
                        // Only a 200 response passes the user data to the view, and other codes
                        // are dropped silently.
                        if (code == 200) {
                            getV().getUserDetailInfo(userInfoResult.getData());
                        }
                        super.onNext(userInfoResult);
                    }
                });
    }

    /**
     * Encoding runs on the io scheduler and the bitmap is delivered on the main thread to
     * showQrCodeDialog. Binding to the view's lifecycle lets the view dispose the result.
     */
    public void generateQrCode(final String content) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                // Emits a single bitmap from the synchronous encoder, passing 480 as its second
                // argument.
                e.onNext(GenerateQrCodeUtil.syncEncodeQRCode(content, 480));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(getV().bindToLifecycle())
                .subscribe(new Observer<Bitmap>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Bitmap bitmap) {
                getV().showQrCodeDialog(bitmap);
            }

            // Left empty, so an encoding failure produces no dialog and no message.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
                });
    }
}
