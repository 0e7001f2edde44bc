/*
 * Presenter for the followed-users screen that loads one user's follow list a page at a time and
 * sends a follow request for another user. Each call returns early when the view is null or the
 * network is down, and builds its parameters on the signed map from SignalUtils. The caller passes
 * in the page number and user id, so no state is kept between calls. Failures always show the
 * timeout string.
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
import com.brinetra.all.model.MyAttentionResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.news.MyAttentionActivity;
import com.brinetra.all.util.ConfigUtil;

import java.util.Map;

/**
 * Description  :关注列表的逻辑处理
 */

public class MyAttentionP extends XPresent<MyAttentionActivity> {

    /**
     * Fetches page pageNum, 10 per page, for userId; isFirst sends the data to getAttentionSuccess
     * and later pages to getAttentionLoadMoreSuccess.
     */
    public void getAttentions(final boolean isFirst,int userId, int pageNum) {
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
        Api.getApiService().getAttentions(map).compose(XApi.<MyAttentionResult>getApiTransformer())
                .compose((XApi.<MyAttentionResult>getScheduler()))
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<MyAttentionResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(getV().getString(R.string.en_request_timeout));
                    }

                    @Override
                    public void onNext(MyAttentionResult response) {
                        super.onNext(response);
                        if (response != null) {
                            // A non-ok code leaves the list unchanged and shows nothing.
                            if (response.getCode() == ConfigUtil.ok) {
                                if (isFirst) {
                                    getV().getAttentionSuccess(response.getData());
                                } else {
                                    getV().getAttentionLoadMoreSuccess(response.getData());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Sends userId to the newsAttention endpoint; unlike the list call, this request goes through
     * the framework's DialogTransformer.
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
                        // The server's message is shown whenever it is non-empty, on success and
                        // on failure alike.
                        if (!TextUtils.isEmpty(response.getMessage())) {
                            getV().showTs(response.getMessage());
                        }
                        if (response.getCode() == ConfigUtil.ok) {
                            // This is the no-argument overload, separate from the data-taking
                            // getAttentionSuccess used for the first list page.
                            getV().getAttentionSuccess();
                        }
                    }
                });
    }
}
