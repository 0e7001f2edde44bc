/*
 * Presenter for the saved-articles screen that loads the list one page at a time and sends a
 * request for a single article. Each request returns early when the view is null or the network is
 * down, and builds its parameters on the signed map from SignalUtils. The caller supplies the page
 * number, so no paging state is kept here. Every network failure shows the same timeout string,
 * whatever the error was.
 */
package com.brinetra.all.present.news;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.R;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.model.MyArticleCollectionResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.news.MyArticleCollectionActivity;
import com.brinetra.all.util.ConfigUtil;

import java.util.Map;

/**
 * Description  :文章收藏列表的逻辑处理
 */

public class MyArticleCollectionP extends XPresent<MyArticleCollectionActivity> {

    /**
     * Page size is fixed at 10; isFirst chooses between getArticlesSuccess for the first page and
     * getArticlesMoreSuccess for later pages.
     */
    public void getCollectArticles(final boolean isFirst, int pageNum) {
        // Without an attached view there is nothing to show and nothing for the request to bind
        // its lifecycle to.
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
        Api.getApiService().getCollectArticles(map).compose(XApi.<MyArticleCollectionResult>getApiTransformer())
                .compose((XApi.<MyArticleCollectionResult>getScheduler()))
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<MyArticleCollectionResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Every failure is shown as a timeout, whatever kind of error it was.
                        getV().showTs(getV().getString(R.string.en_request_timeout));
                    }

                    @Override
                    public void onNext(MyArticleCollectionResult response) {
                        // The base subscriber runs first here, before the view is updated.
                        super.onNext(response);
                        // Null replies and replies with a non-ok code are ignored without telling
                        // the user.
                        if (response != null) {
                            if (response.getCode() == ConfigUtil.ok) {
                                if (isFirst) {
                                    getV().getArticlesSuccess(response.getData());
                                } else {
                                    getV().getArticlesMoreSuccess(response.getData());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Posts the article id; a non-empty server message is always shown, and getCollectionSuccess
     * runs only on an ok code.
     */
    public void getArticleCollection(int articleId) {
        if (getV() == null) return;
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        Map<String, Object> map = SignalUtils.getSignal();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("articleId", articleId);
        Api.getApiService().getArticleCollection(map).compose(XApi.<BaseResult>getApiTransformer())
                .compose((XApi.<BaseResult>getScheduler()))
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(getV().getString(R.string.en_request_timeout));
                    }

                    @Override
                    public void onNext(BaseResult response) {
                        super.onNext(response);
                        if (!TextUtils.isEmpty(response.getMessage())) {
                            getV().showTs(response.getMessage());
                        }
                        if (response.getCode() == ConfigUtil.ok) {
                            getV().getCollectionSuccess();
                        }
                    }
                });
    }

}
