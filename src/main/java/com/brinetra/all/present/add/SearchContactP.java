/*
 * Backs SearchContactActivity. It searches for a contact by account, fetches the user's own
 * profile, asks for camera permission before scanning, and builds a QR code bitmap. Both server
 * calls start from SignalUtils.getSignal() plus the token and pass through the transformer, the
 * scheduler and the lifecycle binding; failures pass their message to showTs. The QR path uses a
 * plain RxJava Observable that encodes on an io thread, delivers to the main thread, and is bound
 * to the view's lifecycle.
 */
package com.brinetra.all.present.add;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.annotation.RequiresApi;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.ContactResult;
import com.brinetra.all.model.UserInfoResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.add.SearchContactActivity;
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
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;

public class SearchContactP extends XPresent<SearchContactActivity> {
    private static final String TAG = SearchContactP.class.getSimpleName();

    public void searchContact(final String account) {
        // This check uses NetUtil; without a connection only showNetError runs.
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }

        Map<String,Object> mapParams = SignalUtils.getSignal();
        mapParams.put("token", ConfigUtil.SERVER_TOKEN);
        mapParams.put("account", account);

        Api.getApiService()
                .searchContact(mapParams)
                .compose(XApi.getApiTransformer())
                .compose(XApi.<ContactResult> getScheduler())
                .compose(getV().<ContactResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<ContactResult>() {
                    @Override
                    public void onNext(ContactResult contactResult) {
                        int resultCode = contactResult.getCode();
                        LogDebugUtil.d(TAG, "code: " + resultCode);
                        // Code 200 passes the whole result to searchSuccess, and 104, 106 and 108
                        // each have their own callback. Any other code, for example 500, reaches
                        // no callback.
                        if (resultCode == 200) {
                            //成功
                            getV().searchSuccess(contactResult);
                        } else if (resultCode == 104) {
                            //不能搜索自己
                            getV().showYourself();
                        } else if (resultCode == 106) {
                            //该用户没有注册
                            getV().showNotAccountDialog();
                        }else if (resultCode == 108) {
                            //已经是好友了
                            getV().showAlreadyFriend();
                        }
                        super.onNext(contactResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                       // The NetError's message text is shown directly to the user.
                       getV().showTs(error.getMessage());
                    }
                });

    }

    /**
     * 请求相机权限
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void requestCameraPermission() {
        // RxPermissions emits true when the camera permission is granted. A grant leads to the QR
        // scanner and a denial to the permission dialog; each call subscribes anew.
        getV().getRxPermissions().request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            getV().intentToScanQrCode();
                        } else {
                            getV().showRequestCameraPermissionDialog();
                        }
                    }
                });

    }

    /**
     * Only the token is added to the signal map; the profile is looked up from it.
     */
    public void getPersonalInfo() {
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }

        Map<String,Object> mapParams = SignalUtils.getSignal();
        mapParams.put("token", ConfigUtil.SERVER_TOKEN);
        Api.getApiService()
                .getPersonalInfo(mapParams)
                .compose(XApi.getApiTransformer())
                .compose(XApi.<UserInfoResult> getScheduler())
                .compose(getV().<UserInfoResult> bindToLifecycle())
                .subscribe(new MyApiSubscriber<UserInfoResult>() {
                    @Override
                    public void onNext(UserInfoResult userInfoResult) {
                        // Only a 200 reply forwards its data to the view; other codes are silent
                        // apart from super.onNext.
                        if (userInfoResult.getCode() == 200) {
                            getV().getUserDetailInfo(userInfoResult.getData());
                        }
                        super.onNext(userInfoResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(error.getMessage());
                    }
                });
    }

    /**
     * 生成二维码
     */
    public void generateQrCode(final String content){
        // The Observable emits a single bitmap and never calls onComplete.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                // Encoding runs inside subscribe, so the subscribeOn below moves it to an io
                // thread and the main thread is not blocked while the bitmap is built.
                emitter.onNext(GenerateQrCodeUtil.syncEncodeQRCode(content, 480));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getV().<Bitmap>bindToLifecycle())
                .subscribe(new Observer<Bitmap>() {
                    // The Disposable is not kept, because disposal is left to the lifecycle
                    // binding.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Bitmap qrCode) {
                        // observeOn delivers this on the main thread, so the dialog can be shown
                        // directly.
                        getV().showQrCodeDialog(qrCode);
                    }

                    // An exception from the encoder ends here with no view callback, so the user
                    // sees no dialog.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
