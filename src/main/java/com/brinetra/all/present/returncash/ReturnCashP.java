/*
 * Drives the return-cash form: two permission requests open the camera or the album through
 * PictureUtil, and submit posts the form and its photos as one multipart request. submit rejects,
 * in this order, empty required fields, a short phone number and a missing network, each with a
 * toast and no request. Each text field goes out as a text/plain part under its server key, and
 * each image with a file becomes a relatedPics file part. Code 200 shows a success dialog; any
 * other code toasts the server message.
 */
package com.brinetra.all.present.returncash;

import android.Manifest;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.DialogTransformer;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.model.ImageModel;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.returncash.ReturnCashAct;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.PictureUtil;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ReturnCashP extends XPresent<ReturnCashAct> {

    /**
     * Camera and storage permission are requested together; RxPermissions emits true only when
     * every requested permission is granted, so a denial of either shows the camera-permission
     * toast instead of opening the camera.
     */
    public void requestCameraPermit() {
        getV().getRxPermissions()
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            PictureUtil.getImageFromCamera(getV());
                        } else {
                            getV().showTs(getV().getString(R.string.help_face_sure_permission_camera));
                        }
                    }
                });
    }

    /**
     * Only storage permission is requested before picking from the album; a denial toasts the
     * read-permission message.
     */
    public void requestLocalStoragePermit() {
        getV().getRxPermissions()
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            PictureUtil.getImageFromAlbum(getV());
                        } else {
                            getV().showTs(getV().getString(R.string.help_face_sure_permission_read));
                        }
                    }
                });
    }

    /**
     * phone, returnNumber and code are required, while productCode may be null or empty and is
     * then left out of the request. images must not be null, since its size is read directly.
     */
    public void submit(String phone, String returnNumber, String code, String productCode, List<ImageModel> images) {
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(returnNumber) || TextUtils.isEmpty(code)) {
            getV().showTs("请填写必填信息");
            return;
        }
        // Only the length is checked: a 10-character phone is rejected, while 11 or more
        // characters pass whatever they contain.
        if (phone.length() < 11) {
            getV().showTs("请输入正确的手机号码");
            return;
        }
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        getV().showDialog();
        Map<String, RequestBody> map = new HashMap<>();
        MediaType mediaType = MediaType.parse("text/plain");
        RequestBody token = RequestBody.create(mediaType, ConfigUtil.SERVER_TOKEN);
        RequestBody os = RequestBody.create(mediaType, "Android");
        RequestBody phones = RequestBody.create(mediaType, phone);
        RequestBody returnNumbers = RequestBody.create(mediaType, returnNumber);
        RequestBody codes = RequestBody.create(mediaType, code);
        // A null productCode becomes an empty string here; the part itself reaches the map only
        // when productCode is non-empty, further down.
        RequestBody productCodes = RequestBody.create(mediaType, productCode == null ? "" : productCode);
        // businessType is always sent as the fixed value order.
        RequestBody types = RequestBody.create(mediaType, "order");
        RequestBody language = RequestBody.create(mediaType, SenHomeApplication.getSenHomeApplication().languageType == 1 ? "EN" : "CHS");
        map.put("token", token);
        map.put("os", os);
        map.put("language", language);
        map.put("returnAccount", returnNumbers);
        if (!TextUtils.isEmpty(productCode)) {
            map.put("businessKey", productCodes); //选填出来的商品编码
        }
        map.put("businessType", types);
        map.put("phone", phones);
        map.put("redPacketCode", codes);
        // Each image that has a file becomes a relatedPics part sent as application/octet-stream,
        // under the file's own name, at the same index it has in images.
        MultipartBody.Part[] imageParts = new MultipartBody.Part[images.size()];
        for (int i = 0; i < images.size(); i++) {
            ImageModel imageModel = images.get(i);
            RequestBody requestBody;
            if (imageModel.getFile() != null) {
                requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), imageModel.getFile());
                imageParts[i] = MultipartBody.Part.createFormData("relatedPics", imageModel.getFile().getName(), requestBody);
            }
        }
        Api.getApiService().redPacketApply(map, imageParts)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV()).transformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult data) {
                        super.onNext(data);
                        // The dialog closes before the code is checked, so both the success dialog
                        // and the error toast appear after the loading dialog is gone.
                        getV().dissDialog();
                        if (data.getCode() == 200) {
                            getV().showSuccessDialog();
                        } else {
                            getV().showTs(data.getMessage());
                        }
                    }
                });
    }
}
