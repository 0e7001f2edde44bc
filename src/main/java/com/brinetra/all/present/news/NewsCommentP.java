/*
 * Loads an article's comments page by page and posts new comments for NewsCommentActivity. Both
 * requests start from SignalUtils.getSignal, add os and token, and are bound to the activity
 * lifecycle. A successful comment notifies other screens through the bus, resets the activity's
 * page field to 1 and reloads the first page, so the list is rebuilt with the new comment.
 */
package com.brinetra.all.present.news;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.DialogTransformer;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.R;
import com.brinetra.all.bus.NewsRefreshEvent;
import com.brinetra.all.model.ArticleCommentsResult;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.news.NewsCommentActivity;
import com.brinetra.all.util.ConfigUtil;

import java.util.Map;

public class NewsCommentP extends XPresent<NewsCommentActivity> {

    /**
     * 文章评论列表
     */
    public void getArticleComments(final boolean isFirst, int articleId, int pageNum) {
        if (getV() == null) return;
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        Map<String, Object> param = SignalUtils.getSignal();
        param.put("os", "Android");
        param.put("token", ConfigUtil.SERVER_TOKEN);
        param.put("pageNum", pageNum);
        param.put("pageSize", 10);
        param.put("articleId", articleId);
        Api.getApiService().getArticleComments(param).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(new DialogTransformer(getV()).transformer()).compose(getV().bindToLifecycle()).subscribe(new MyApiSubscriber<ArticleCommentsResult>() {
            @Override
            protected void onFail(NetError error) {
                // Every network error shows the same timeout text, whether this was a first load
                // or a load-more.
                getV().showTs(getV().getString(R.string.en_request_timeout));
            }

            @Override
            public void onNext(ArticleCommentsResult articleCommentsResult) {
                super.onNext(articleCommentsResult);
                if (articleCommentsResult != null && articleCommentsResult.getCode() == ConfigUtil.ok) {
                    if (isFirst) {
                        getV().getCommentSuccess(articleCommentsResult.getData());
                    } else {
                        getV().getCommentMoreSuccess(articleCommentsResult.getData());
                    }
                } else if (!TextUtils.isEmpty(articleCommentsResult.getMessage())) {
                    getV().showTs(articleCommentsResult.getMessage());
                }
            }
        });
    }

    /**
     * 发表评论
     */
    public void addComment(final int articleId, String comment) {
        // The comment text is sent as given. This method does no empty check of its own.
        if (getV() == null) return;
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        Map<String, Object> param = SignalUtils.getSignal();
        param.put("os", "Android");
        param.put("token", ConfigUtil.SERVER_TOKEN);
        param.put("articleId", articleId);
        param.put("comment", comment);
        Api.getApiService().addComment(param).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(new DialogTransformer(getV()).transformer()).compose(getV().bindToLifecycle()).subscribe(new MyApiSubscriber<BaseResult>() {
            @Override
            protected void onFail(NetError error) {
                getV().showTs(getV().getString(R.string.en_request_timeout));
            }

            @Override
            public void onNext(BaseResult baseResult) {
                super.onNext(baseResult);
                if (baseResult != null && baseResult.getCode() == ConfigUtil.ok) {
                    BusProvider.getBus().post(new NewsRefreshEvent(true));
                    // page is reset only after a successful post, so a failed post keeps the
                    // current paging position. The reload then asks for page 1 as a first load.
                    getV().page = 1;
                    getArticleComments(true, articleId, getV().page);
                } else if (!TextUtils.isEmpty(baseResult.getMessage())) {
                    getV().showTs(baseResult.getMessage());
                }
            }
        });
    }
}
