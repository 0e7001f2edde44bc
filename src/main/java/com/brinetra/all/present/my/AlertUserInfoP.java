/*
 * Sends two profile edits, a new username and a remark on a contact, and reports the outcome to
 * the user-info screen. Each method checks the network first, then rejects a blank value with
 * toastUserInfoNull, and only then posts the request with the token. A code 200 reply passes the
 * value just sent back to the view; any other code gives toastAlertFailed.
 */
package com.brinetra.all.present.my;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.BaseResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.my.AlertUserInfoActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogDebugUtil;
import com.brinetra.all.util.NetUtil;
import com.brinetra.all.util.StringUtil;

import java.util.Map;

public class AlertUserInfoP extends XPresent<AlertUserInfoActivity> {
    private static final String TAG = "AlertUserInfoP";

    /**
     * The username is final so the reply handler can hand the same value to alertSuccess.
     */
    public void alertUsername(final String username) {
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        // 检查是否为空值
        boolean isBlank = StringUtil.isBlank(username);
        // Blank names are stopped here, so no request is made for them.
        if (isBlank) {
            getV().toastUserInfoNull();
        } else {
            Map<String, Object> params = SignalUtils.getSignal();
            params.put("token", ConfigUtil.SERVER_TOKEN);
            params.put("username", username);
            // The request body is the signal map with the token and the new username added.
            Api.getApiService().editPersonalInfo(params)
                    .compose(XApi.<BaseResult>getApiTransformer())
                    .compose(XApi.<BaseResult>getScheduler())
                    .compose(getV().<BaseResult>bindToLifecycle())
                    .subscribe(new MyApiSubscriber<BaseResult>() {
                        @Override
                        protected void onFail(NetError e) {
                            // Network failures show the error message and call no other view
                            // method.
                            getV().showTs(e.getMessage());
                        }

                        @Override
                        public void onNext(BaseResult result) {
                            // Only 200 counts as success; any other code shows the generic failure
                            // toast instead of the server message.
                            if (result.getCode() == 200) {
                                getV().alertSuccess(username);
                            } else {
                                getV().toastAlertFailed();
                            }
                            super.onNext(result);
                        }
                    });
        }
    }

    /**
     * Only the remark is checked for blank; relation is sent as given.
     */
    public void setRemark(final int linkId, String relation, final String remark) {
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        // 检查是否为空值
        boolean isBlank = StringUtil.isBlank(remark);
        if (isBlank) {
            getV().toastUserInfoNull();
        } else {
            Map<String, Object> params = SignalUtils.getSignal();
            params.put("token", ConfigUtil.SERVER_TOKEN);
            // The request fields are named link_id and note, not after the parameters.
            params.put("link_id", linkId);
            params.put("relation", relation);
            params.put("note", remark);
            Api.getApiService().updateContact(params)
                    .compose(XApi.<BaseResult>getApiTransformer())
                    .compose(XApi.<BaseResult>getScheduler())
                    .compose(getV().<BaseResult>bindToLifecycle())
                    .subscribe(new MyApiSubscriber<BaseResult>() {
                        // A network failure here shows the error message, as alertUsername does.
                        @Override
                        protected void onFail(NetError e) {
                            getV().showTs(e.getMessage());
                        }

                        @Override
                        public void onNext(BaseResult result) {
                            int code = result.getCode();
                            // The code is logged at debug level before it is checked.
                            LogDebugUtil.d(TAG, "code: " + code);
                            if (code == 200) {
                                getV().alertRemarkSuccess(remark);
                            } else {
                                getV().toastAlertFailed();
                            }
                            super.onNext(result);
                        }
                    });
        }
    }
}
