/*
 * Presenter for the fans screen that loads one user's fan list a page at a time and sends a follow
 * request for a user, using the same newsAttention endpoint as the follow-list presenter. Each
 * call returns early when the view is null or the network is down, and starts from the signed map
 * from SignalUtils. The caller passes the page number, so nothing is stored here. Every failure
 * shows the timeout string.
 */
package com.brinetra.all.present.news;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.DialogTransformer;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.R;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.model.MyFanResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.news.MyFanActivity;
import com.brinetra.all.util.ConfigUtil;

import java.util.Map;

/**
 * Description  :粉丝列表的逻辑处理
 */

public class MyFanP extends XPresent<MyFanActivity> {

    /**
     * Fetches page pageNum, 10 per page, of userId's fans; isFirst chooses getFanSuccess for the
     * first page and getFanLoadMoreSuccess for later pages.
     */
    public void getFans(final boolean isFirst,int userId, int pageNum) {
        if (getV() == null) return;
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        Map<String, Object> map = SignalUtils.getSignal();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("pageNum", pageNum);
        map.put("pageSize", 10);
        map.put("userId", userId);
        Api.getApiService().getFans(map).compose(XApi.<MyFanResult>getApiTransformer())
                .compose((XApi.<MyFanResult>getScheduler()))
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<MyFanResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(getV().getString(R.string.en_request_timeout));
                    }

                    @Override
                    public void onNext(MyFanResult response) {
                        // The base subscriber runs before the reply is checked.
                        super.onNext(response);
                        if (response != null) {
                            // Null replies and non-ok codes are dropped without a message, so the
                            // view keeps what it already shows.
                            if (response.getCode() == ConfigUtil.ok) {
                                if (isFirst) {
                                    getV().getFanSuccess(response.getData());
                                } else {
                                    getV().getFanLoadMoreSuccess(response.getData());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Posts userId to newsAttention through the framework's DialogTransformer; an ok code then
     * calls the view's getAttentionSuccess.
     */
    public void attention(final int userId) {
        if (getV() == null) return;
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        Map<String, Object> map = SignalUtils.getSignal();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("userId", userId);
        Api.getApiService().newsAttention(map).compose(XApi.<BaseResult>getApiTransformer())
                .compose((XApi.<BaseResult>getScheduler()))
                .compose(new DialogTransformer(getV()).transformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(getV().getString(R.string.en_request_timeout));
                    }

                    @Override
                    public void onNext(BaseResult response) {
                        super.onNext(response);
                        // The server's message is shown whenever it is non-empty, even when the
                        // code is not ok.
                        if (!TextUtils.isEmpty(response.getMessage())) {
                            getV().showTs(response.getMessage());
                        }
                        if (response.getCode() == ConfigUtil.ok) {
                            getV().getAttentionSuccess();
                        }
                    }
                });
    }
}
