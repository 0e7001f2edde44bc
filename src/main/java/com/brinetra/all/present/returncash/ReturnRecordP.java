/*
 * Loads one page of return records and hands it to ReturnRecordAct. getDataList sends the fixed
 * pageSize of 20 and the current pageNum in the parameter map from SignalUtils. The first argument
 * of dataRspSuccess tells the view whether the reply is for page 1.
 */
package com.brinetra.all.present.returncash;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.R;
import com.brinetra.all.model.CashRecordRsp;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.returncash.ReturnRecordAct;
import com.brinetra.all.util.ConfigUtil;

import java.util.Map;

public class ReturnRecordP extends XPresent<ReturnRecordAct> {
    private int pageSize = 20;
    /**
     * pageNum is read when the request is built, so a value set before getDataList applies to that
     * request; this class never changes it.
     */
    public int pageNum = 1;

    public void getDataList() {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("os", "Android");
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        signal.put("pageSize", pageSize);
        signal.put("pageNum", pageNum);
        Api.getApiService().redPacketList(signal)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<CashRecordRsp>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(CashRecordRsp data) {
                        super.onNext(data);
                        // A code other than 200 reaches no view method. Page 1 passes true, and
                        // any later page, such as 2, passes false.
                        if (data.getCode() == 200) {
                            if (pageNum == 1) {
                                getV().dataRspSuccess(true, data);
                            } else {
                                getV().dataRspSuccess(false, data);
                            }
                        }
                    }
                });
    }
}
