package com.brinetra.all.present.start.fragment;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.NoReadMsgResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.start.fragment.MainSlideFragment;
import com.brinetra.all.util.ConfigUtil;

import java.util.Map;

public class MainSlideFragP extends XPresent<MainSlideFragment> {

    public void hasNoReadMsg() {
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        Api.getApiService().hasNoReadMsg(signal)
                .compose(XApi.<NoReadMsgResult>getApiTransformer())
                .compose(XApi.<NoReadMsgResult>getScheduler())
                .compose(getV().<NoReadMsgResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<NoReadMsgResult>() {
                    @Override
                    public void onNext(NoReadMsgResult result) {
                        if (result.getCode() == ConfigUtil.ok) {
                            getV().setRedPointVisibility(result.isData());
                        }
                        super.onNext(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                    }
                });
    }
}
