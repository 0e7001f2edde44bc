/*
 * Looks up a contact by account for the QR-code scan screen and reports the outcome to that
 * screen. It first checks the network, then builds a signed parameter map with the server token
 * and account. The request runs through the API transformer, the scheduler and the view's
 * lifecycle binding. The reply's status code picks one of the view's outcome methods, and
 * transport failures become a toast.
 */
package com.brinetra.all.ui.code.present;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.ContactResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.code.ScanQrCodeActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogDebugUtil;

import java.util.Map;

public class QrSearchContactP extends XPresent<ScanQrCodeActivity>{

    private static final String TAG = "QrSearchContactP";

    public void searchContact(String account) {
        // Without a network the request is never built; the view shows its network error instead.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV()))   {
            getV().showNetError();
            return;
        }
        // The base map comes from SignalUtils; the token and the scanned account are added on top
        // of it.
        Map<String, Object> map = SignalUtils.getSignal();
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("account", account);
        Api.getApiService().searchContact(map)
                .compose(XApi.<ContactResult>getApiTransformer())
                .compose(XApi.<ContactResult>getScheduler())
                .compose(getV().<ContactResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<ContactResult>() {
                    // Network or parse failures only show the error message; none of the outcome
                    // methods below is called.
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(ContactResult contactResult) {
                        // The code is logged before the branches, so a code not handled below
                        // still leaves a trace in the debug log.
                        int code = contactResult.getCode();
                        LogDebugUtil.d(TAG, "code: " + code);
                        // Only 200, 104, 106 and 108 reach the view; any other code ends here with
                        // no callback and no message.
                        if (code == 200) {
                            getV().searchSuccess(contactResult);
                        } else if (code == 104) {
                            getV().showYourself();
                        } else if (code == 106) {
                            getV().unRecognizedQrCode();
                        } else if (code == 108) {
                            getV().showAlreadyFriend();
                        }
                    }
                });
    }
}
