/*
 * Presenter that pages through the user's feedback history and keeps the view's page counter in
 * step with the outcome. Page 1 replaces the list through getListSuccess, while later pages are
 * appended through loadMoreSuccess. Any failure rolls the view's pageNum back by one, so the next
 * load asks for the same page again.
 */
package com.brinetra.all.present.my;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.HelpFeedListResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.my.HelpFeedListActivity;
import com.brinetra.all.util.ConfigUtil;

import java.util.HashMap;
import java.util.Map;

public class HelpFeedListP extends XPresent<HelpFeedListActivity> {

    /**
     * Replace versus append is chosen from the pageNum argument, while the rollback changes the
     * view's own pageNum field. The decrement stops at 1, so a failed request for page 3 leaves
     * the view at 2, and page 1 stays 1.
     */
    public void getMyFeedbackList(int pageNum, int pageSize) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        // A plain map with token and os, not the SignalUtils signature map used by the other
        // presenters.
        Map<String, Object> params = new HashMap<>();
        params.put("token", ConfigUtil.SERVER_TOKEN);
        params.put("os", "Android");
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        Api.getApiService().getMyFeedbackList(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<HelpFeedListResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV().pageNum > 1) {
                            getV().pageNum--;
                        }
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(HelpFeedListResult result) {
                        if (result.getCode() == ConfigUtil.ok) {
                            if (pageNum == 1) {
                                getV().getListSuccess(result.getData().getList());
                            } else {
                                getV().loadMoreSuccess(result.getData().getList());
                            }
                        } else {
                            if (getV().pageNum > 1) {
                                getV().pageNum--;
                            }
                            if (!TextUtils.isEmpty(result.getMessage())) {
                                getV().showTs(result.getMessage());
                            }
                        }
                        super.onNext(result);
                    }
                });
    }
}
