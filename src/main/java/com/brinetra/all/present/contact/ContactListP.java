/*
 * Presenter for the contact list screen: it checks connectivity, then sends the signal map plus
 * the server token to the contact-list endpoint. The reply is routed to the ContactListActivity
 * view. A code of 200 refreshes the list with the returned data. Any other code or a network
 * failure makes the view show its empty state, and a failure also shows the error message.
 */
package com.brinetra.all.present.contact;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.ContactListResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.contact.ContactListActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogDebugUtil;
import com.brinetra.all.util.NetUtil;

import java.util.Map;

public class ContactListP extends XPresent<ContactListActivity> {
    private static final String TAG = ContactListP.class.getSimpleName();

    public void getContactList(int pageNum) {
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        // SignalUtils supplies the base request map, and the token is added on top of it before
        // the call.
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        Api.getApiService().getContactList(signal)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<ContactListResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().noFriend();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(ContactListResult result) {
                        int code = result.getCode();
                        LogDebugUtil.d(TAG, "code: " + code);
                        // Only 200 counts as success; for example, a reply with code 401 falls
                        // into the else branch and shows the no-friend state, the same as a
                        // network failure.
                        if (code == 200) {
                            getV().refreshFriendList(result.getData());
                        } else {
                            getV().noFriend();
                        }
                        super.onNext(result);
                    }
                });
    }
}
