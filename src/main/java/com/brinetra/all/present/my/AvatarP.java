/*
 * Uploads a local image file as the user's new avatar and reports the outcome to AvatarActivity.
 * updateAvatar checks connectivity and builds a multipart request: signature, timestamp, nonce and
 * token go as plain-text parts, and the file goes as the "image" part. A server code of 200 calls
 * editAvatarSuccess with the same path, any other code calls editAvatarFailure, and transport
 * errors are shown as a toast.
 */
package com.brinetra.all.present.my;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.UserInfoResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.my.AvatarActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.NetUtil;
import com.brinetra.all.util.StringUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AvatarP extends XPresent<AvatarActivity> {
    /**
     * 更换头像
     */
    public void updateAvatar(final String fileName) {
        // The network check runs before the path check, so an offline device shows the network
        // error even when no file was given.
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        // A blank path returns silently, with no message to the view.
        if (StringUtil.isBlank(fileName))
            return;

        File file = new File(fileName);
        Map<String, RequestBody> map = new HashMap<>();
        Map<String, Object> signal = SignalUtils.getSignal();
        MediaType logText = MediaType.parse("text/plain");
        // Each signal value is read with toString, so a missing key throws NullPointerException
        // before any request is built.
        RequestBody signature = RequestBody.create(logText, signal.get("signature").toString());
        RequestBody timestamp = RequestBody.create(logText, signal.get("timestamp").toString());
        RequestBody nonce = RequestBody.create(logText, signal.get("nonce").toString());
        RequestBody token = RequestBody.create(logText, ConfigUtil.SERVER_TOKEN);
        map.put("signature", signature);
        map.put("timestamp", timestamp);
        map.put("nonce", nonce);
        map.put("token", token);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // The whole path passed in as fileName is also used as the part's filename, not just its
        // last segment.
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", fileName, requestBody);
        Api.getApiService().updateAvatar(map, body)
                .compose(XApi.<UserInfoResult>getApiTransformer())
                .compose(XApi.<UserInfoResult>getScheduler())
                .compose(getV().<UserInfoResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<UserInfoResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(UserInfoResult result) {
                        // Only the literal code 200 counts as success, and the view receives the
                        // local path it passed in.
                        if (result.getCode() == 200) {
                            getV().editAvatarSuccess(fileName);
                        } else {
                            getV().editAvatarFailure();
                        }
                        super.onNext(result);
                    }
                });
    }
}
