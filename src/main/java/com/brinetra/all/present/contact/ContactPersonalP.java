/*
 * Presenter for one contact's detail screen. It encodes a QR code bitmap on a background thread,
 * and it sends two requests for a contact link: an update and a delete. Each request is built from
 * the signal map plus the server token and the link id. Replies with code 200 call the view's
 * success callback with a value the caller passed in; other codes and network failures are
 * reported through the view.
 */
package com.brinetra.all.present.contact;

import android.graphics.Bitmap;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.BaseResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.code.GenerateQrCodeUtil;
import com.brinetra.all.ui.contact.ContactPersonalActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogDebugUtil;
import com.brinetra.all.util.NetUtil;

import java.util.Map;

public class ContactPersonalP extends XPresent<ContactPersonalActivity> {
    private static final String TAG = ContactPersonalP.class.getSimpleName();

    /**
     * Starts a new thread on each call to encode content into a QR bitmap of size 480, then hands
     * the bitmap to the view's setQrCode.
     */
    public void generateQrCode(final String content) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = GenerateQrCodeUtil.syncEncodeQRCode(content, 480);
                getV().setQrCode(bitmap);
            }
        }).start();
    }

    /**
     * Sends link_id with the new relation and note values. On success the view receives the
     * relationship string the caller passed, not a value read from the reply.
     */
    public void modifyRelationship(final int linkId, final String relationship, final String nickname) {
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        signal.put("link_id", linkId);
        signal.put("relation", relationship);
        signal.put("note", nickname);
        Api.getApiService().updateContact(signal)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        int code = result.getCode();
                        LogDebugUtil.d(TAG, "code: " + code);
                        if (code == 200) {
                            getV().modifyRelationshipSuccess(relationship);
                        } else {
                            getV().modifyRelationshipFailure();
                        }
                        // Called last, so MyApiSubscriber's own onNext still runs after the view
                        // has been updated.
                        super.onNext(result);
                    }
                });
    }

    /**
     * Removes the contact link. On code 200 the view is told which linkId went away so it can act
     * on that entry. Any other code shows the server's own message rather than a generic failure.
     */
    public void deleteFriend(final int linkId) {
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        signal.put("link_id", linkId);
        Api.getApiService().deleteContact(signal)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        int code = result.getCode();
                        LogDebugUtil.d(TAG, "code: " + code);
                        if (code == 200) {
                            getV().deleteContactSuccess(linkId);
                        } else {
                            getV().showTs(result.getMessage());
                        }
                        super.onNext(result);
                    }
                });
    }
}
