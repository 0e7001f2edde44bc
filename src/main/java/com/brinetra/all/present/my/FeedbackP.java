/*
 * Presenter behind the help-and-feedback screen: it fetches feedback categories and the
 * about/configuration data, uploads feedback text and images as multipart requests, asks for
 * permissions before opening the camera or album, and reads the current user's product names from
 * the local Realm database. The network calls build their parameters either from the SignalUtils
 * signature map or from text/plain multipart parts. They then run through the API transformer, the
 * scheduler and the view's lifecycle binding. Results come back to the view as toasts, success
 * callbacks or a finish of the screen. initRealm must run before getDevices, and closeRealm
 * releases the instance it opened.
 */
package com.brinetra.all.present.my;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.DialogTransformer;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.database.RealmUtil;
import com.brinetra.all.database.entity.DeviceModel;
import com.brinetra.all.model.AboutResult;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.model.FeedBackTypeResult;
import com.brinetra.all.model.ImageModel;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.my.HelpFeedBackActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.NetUtil;
import com.brinetra.all.util.PictureUtil;
import com.brinetra.all.util.StringUtil;

import io.reactivex.rxjava3.functions.Consumer;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedbackP extends XPresent<HelpFeedBackActivity> {

    /**
     * Realm helper and the instance it opened; both stay null until initRealm runs, and getDevices
     * queries mRealm directly.
     */
    private RealmUtil mRealmUtil;
    private Realm mRealm;

    public FeedbackP() {
    }

    /**
     * Must be called before getDevices; it takes a Realm instance from the shared RealmUtil
     * singleton.
     */
    public void initRealm() {
        mRealmUtil = RealmUtil.getInstance();
        mRealm = mRealmUtil.getRealm();
    }

    public void closeRealm() {
        // Closes only if initRealm has run, so calling this without a prior initRealm does
        // nothing.
        if (null != mRealmUtil && null != mRealm) {
            mRealmUtil.closeRealm(mRealm);
        }
    }

    /**
     * Fetches the feedback categories and passes them to getFeedBackTypeSuccess only when the code
     * equals ConfigUtil.ok; any other code reaches only the base subscriber's onNext.
     */
    public void getFeedbackType() {
        // With no network the request is skipped and a toast is shown instead.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        // Starts from the SignalUtils signature map and adds os and language; languageType 1 maps
        // to EN, and any other value maps to CHS.
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("os", "Android");
        signal.put("language", SenHomeApplication.getSenHomeApplication().languageType == 1 ? "EN" : "CHS");
        // An empty token is left out of the request instead of being sent as an empty value.
        if (!Kits.Empty.check(ConfigUtil.SERVER_TOKEN)) {
            signal.put("token", ConfigUtil.SERVER_TOKEN);
        }
        // Order of the chain: API transformer, then scheduler, then lifecycle binding, so
        // callbacks stop arriving once the view's lifecycle ends.
        Api.getApiService().getFeedbackType(signal)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<FeedBackTypeResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(FeedBackTypeResult result) {
                        if (result.getCode() == ConfigUtil.ok) {
                            getV().getFeedBackTypeSuccess(result.getData());
                        }
                        super.onNext(result);
                    }
                });
    }

    //提交反馈
    public void submitFeedback(String feedbackType, String restext, String contactWay, List<ImageModel> datas) {
        // Without a network the upload is abandoned before any parts are built.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        // token, os, feedbackType, restext and language are always sent, and contactWay is added
        // only when non-empty. For example, an empty contactWay gives five text parts, and a
        // filled one gives six.
        Map<String, RequestBody> paramsMap = new HashMap<>();
        MediaType MEDIA_TYPE_TEXT = MediaType.parse("text/plain");
        RequestBody token = RequestBody.create(MEDIA_TYPE_TEXT, ConfigUtil.SERVER_TOKEN);
        RequestBody os = RequestBody.create(MEDIA_TYPE_TEXT, "Android");
        RequestBody feedbackTypeRequest = RequestBody.create(MEDIA_TYPE_TEXT, feedbackType);
        RequestBody restextRequest = RequestBody.create(MEDIA_TYPE_TEXT, restext);
        RequestBody contactWayRequest = RequestBody.create(MEDIA_TYPE_TEXT, contactWay);
        RequestBody language = RequestBody.create(MEDIA_TYPE_TEXT, SenHomeApplication.getSenHomeApplication().languageType == 1 ? "EN" : "CHS");
        paramsMap.put("token", token);
        paramsMap.put("os", os);
        paramsMap.put("feedbackType", feedbackTypeRequest);
        paramsMap.put("restext", restextRequest);
        paramsMap.put("language", language);
        if (!TextUtils.isEmpty(contactWay)) {
            paramsMap.put("contactWay", contactWayRequest);
        }

        // The array has one slot per ImageModel and keeps its index. With three models where the
        // second has no file, the array is part, null, part.
        MultipartBody.Part[] parts = new MultipartBody.Part[datas.size()];

        for (int i = 0; i < datas.size(); i++) {
            ImageModel imageModel = datas.get(i);
            if (imageModel.getFile() != null) {
                RequestBody iconBody1 = RequestBody.create(MediaType.parse("application/octet-stream"), imageModel.getFile());
                // Every image uses the same form field name, feedbackImgs, and the file's own name
                // as its filename, with an octet-stream content type.
                MultipartBody.Part iconPart1 = MultipartBody.Part.createFormData("feedbackImgs", imageModel.getFile().getName(), iconBody1);
                parts[i] = iconPart1;
            }
        }

        // Unlike getFeedbackType, this chain also applies a DialogTransformer built from the view.
        Api.getApiService().submitFeedback(paramsMap, parts)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV()).transformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        // On success a confirmation toast is shown and the screen is closed. On
                        // failure the server message is shown only when it is non-empty.
                        if (result.getCode() == ConfigUtil.ok) {
                            getV().showTs(getV().getString(R.string.help_face_submit_success));
                            getV().finish();
                        } else {
                            if (!TextUtils.isEmpty(result.getMessage())) {
                                getV().showTs(result.getMessage());
                            }
                        }
                        super.onNext(result);
                    }
                });
    }

    /**
     * Requests camera and external-storage write permission together. The single Boolean is true
     * only if both are granted, and only then does the camera open. The subscription is not kept,
     * which is what the lint suppression covers.
     */
    @SuppressLint("CheckResult")
    public void requestCameraPermit() {
        getV().getRxPermissions().request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    PictureUtil.getImageFromCamera((Activity) getV());
                } else {
                    getV().showTs(getV().getString(R.string.help_face_sure_permission_camera));
                }
            }
        });
    }

    /**
     * Same flow for picking from the album, but only external-storage write permission is needed.
     */
    @SuppressLint("CheckResult")
    public void requestLocalStoragePermit() {
        getV().getRxPermissions().request(Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    PictureUtil.getImageFromAlbum((Activity) getV());
                } else {
                    getV().showTs(getV().getString(R.string.help_face_sure_permission_read));
                }
            }
        });
    }

    /**
     * Reads the first DeviceModel row for the logged-in user and splits its productName on commas,
     * so "A,B" yields [A, B]. With no row the result is an empty ArrayList. When a row is found,
     * the list comes from Arrays.asList and is fixed-size. USER_ID goes through Integer.valueOf,
     * so a non-numeric id throws NumberFormatException. Requires initRealm to have run.
     */
    public List<String> getDevices() {
        List<String> deviceList = new ArrayList<>();
        DeviceModel deviceModel = mRealm.where(DeviceModel.class)
                .equalTo("userId", Integer.valueOf(ConfigUtil.USER_ID))
                .findFirst();
        if (null != deviceModel) {
            String[] devices = deviceModel.getProductName().split(",");
            deviceList = Arrays.asList(devices);
        }
        return deviceList;
    }

    /**
     * 获取配置文件
     */
    public void getConfigure() {
        // Sends only the signature map with no token, and unlike the other calls here it does no
        // connectivity check first.
        Map<String, Object> signal = SignalUtils.getSignal();

        Api.getApiService().getAboutSettings(signal)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<AboutResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(AboutResult result) {
                        // Success is tested against the literal 200 rather than ConfigUtil.ok. A
                        // non-empty server message is toasted otherwise.
                        if (result.getCode() == 200) {
                            getV().getConfigureSuccess(result.getData());
                        } else {
                            if (!Kits.Empty.check(result.getMessage())) {
                                getV().showTs(result.getMessage());
                            }
                        }
                        super.onNext(result);
                    }
                });
    }


    /**
     * A second upload path: it sends signature, timestamp, nonce, token and content as text parts,
     * plus up to three images under the field name image[].
     */
    public void feedBack(String content, List<ImageModel> datas) {
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        // The dialog opened here is dismissed in both onFail and onNext, so any new exit path
        // after this point also needs dissDialog.
        getV().showDialog("处理中");
        Map<String, RequestBody> paramsMap = new HashMap<>();
        Map<String, Object> signal = SignalUtils.getSignal();
        MediaType MEDIA_TYPE_TEXT = MediaType.parse("text/plain");
        // The three signature values are copied out of the signal map as strings; a missing key
        // would throw a NullPointerException here.
        RequestBody signature = RequestBody.create(MEDIA_TYPE_TEXT, signal.get("signature").toString());
        RequestBody timestamp = RequestBody.create(MEDIA_TYPE_TEXT, signal.get("timestamp").toString());
        RequestBody nonce = RequestBody.create(MEDIA_TYPE_TEXT, signal.get("nonce").toString());
        RequestBody token = RequestBody.create(MEDIA_TYPE_TEXT, ConfigUtil.SERVER_TOKEN);
        RequestBody requestContent = RequestBody.create(MEDIA_TYPE_TEXT, content);
        paramsMap.put("signature", signature);
        paramsMap.put("timestamp", timestamp);
        paramsMap.put("nonce", nonce);
        paramsMap.put("token", token);
        paramsMap.put("content", requestContent);

        // The API takes exactly three image parts. Unused ones stay null, and images past the
        // third are not sent, so a list of five uploads only indexes 0 to 2.
        MultipartBody.Part iconPart1 = null;
        MultipartBody.Part iconPart2 = null;
        MultipartBody.Part iconPart3 = null;

        if (datas.size() > 0) {
            if (datas.get(0).getFile() != null) {
                RequestBody iconBody1 = RequestBody.create(MediaType.parse("application/octet-stream"), datas.get(0).getFile());
                iconPart1 = MultipartBody.Part.createFormData("image[]", datas.get(0).getFile().getName(), iconBody1);
            }
        }

        if (datas.size() > 1) {
            if (datas.get(1).getFile() != null) {
                RequestBody iconBody2 = RequestBody.create(MediaType.parse("application/octet-stream"), datas.get(1).getFile());
                iconPart2 = MultipartBody.Part.createFormData("image[]", datas.get(1).getFile().getName(), iconBody2);
            }
        }

        if (datas.size() > 2) {
            if (datas.get(2).getFile() != null) {
                RequestBody iconBody3 = RequestBody.create(MediaType.parse("application/octet-stream"), datas.get(2).getFile());
                iconPart3 = MultipartBody.Part.createFormData("image[]", datas.get(2).getFile().getName(), iconBody3);
            }
        }

        Api.getApiService().feedBack(paramsMap, iconPart1, iconPart2, iconPart3)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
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
                        // Success closes the screen. In either case the server message is toasted
                        // whenever it is not blank.
                        if (result.getCode() == ConfigUtil.ok) {
                            getV().finish();
                        }
                        if (!StringUtil.isBlank(result.getMessage())) {
                            getV().showTs(result.getMessage());
                        }
                        super.onNext(result);
                    }
                });
    }
}
