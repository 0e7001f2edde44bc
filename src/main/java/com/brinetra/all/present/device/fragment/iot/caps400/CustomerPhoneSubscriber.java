/*
 * Handles the customer-phone response on behalf of Caps400WifiControlP and reports through that
 * presenter's view. Both outcomes dismiss the dialog. A failure shows the error message. An ok
 * code with a null or empty list, and any other code, shows the server message.
 */
package com.brinetra.all.present.device.fragment.iot.caps400;

import cn.droidlover.xdroidmvp.net.NetError;

import com.brinetra.all.model.CustomerPhoneResult;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogDebugUtil;
import com.brinetra.all.util.ToastUtil;

class CustomerPhoneSubscriber extends MyApiSubscriber<CustomerPhoneResult> {
    final Caps400WifiControlP presenter;

    CustomerPhoneSubscriber(Caps400WifiControlP presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    protected void onFail(NetError error) {
        presenter.getV().dissDialog();
        presenter.getV().showTs(error.getMessage());
    }

    @Override
    public void onNext(CustomerPhoneResult customerPhoneBean) {
        int code = customerPhoneBean.getCode();
        presenter.getV().dissDialog();
        LogDebugUtil.d(Caps400WifiControlP.TAG, "code: " + code);
        // A non-empty list under an ok code does nothing beyond dismissing the dialog.
        if (code == ConfigUtil.ok) {
            if (customerPhoneBean.data != null && customerPhoneBean.data.size() > 0) {
            } else {
                ToastUtil.showLong(presenter.getV().getContext(), customerPhoneBean.getMessage());
            }

        } else {
            ToastUtil.showLong(presenter.getV().getContext(), customerPhoneBean.getMessage());
        }
        super.onNext(customerPhoneBean);
    }
}
