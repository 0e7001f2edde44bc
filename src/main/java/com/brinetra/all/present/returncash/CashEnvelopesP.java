/*
 * Fetches a total amount from the red packet amount endpoint and hands it to CashEnvelopesAct.
 * getTotalAmount checks connectivity first, then shows the loading dialog and builds the parameter
 * map from SignalUtils. The subscriber closes that dialog in both of its callbacks, and passes
 * data to the view only when the code is 200.
 */
package com.brinetra.all.present.returncash;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.model.CashEnvelopesRsp;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.returncash.CashEnvelopesAct;
import com.brinetra.all.util.ConfigUtil;

import java.util.Map;

public class CashEnvelopesP extends XPresent<CashEnvelopesAct> {

    /**
     * If the network check fails, the method shows a toast and returns before any dialog opens, so
     * that path leaves no dialog to close.
     */
    public void getTotalAmount() {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        getV().showDialog();
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("os", "Android");
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        // A languageType of 1 sends EN; any other value, such as 0, sends CHS.
        signal.put("language", SenHomeApplication.getSenHomeApplication().languageType == 1 ? "EN" : "CHS");
        Api.getApiService().redPacketAmount(signal)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<CashEnvelopesRsp>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Transport or server errors arrive here; the dialog opened above is
                        // closed before the error message is toasted.
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(CashEnvelopesRsp data) {
                        super.onNext(data);
                        // Only a 200 code passes the data to the view. Any other code closes the
                        // dialog and shows the server's message.
                        if (data.getCode() == 200) {
                            getV().resultSuccess(data.data);
                            getV().dissDialog();
                        } else {
                            getV().dissDialog();
                            getV().showTs(data.getMessage());
                        }
                    }
                });
    }
}
