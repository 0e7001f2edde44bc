/*
 * Loads a scene's articles and its question list for the news list fragment, one page of ten at a
 * time. Both loaders follow one path. With no network they show a failure toast and, for page one
 * only, replay the last saved first page from SharedPref. With network they send the SignalUtils
 * parameter map and pass data that comes back with code ConfigUtil.ok to the fragment's refresh or
 * load-more callback, chosen by isFirst. A fresh first page is then saved as Gson JSON under the
 * server token followed by the scene id.
 */
package com.brinetra.all.present.news;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.google.gson.Gson;
import com.brinetra.all.R;
import com.brinetra.all.model.NewsAnswerListResult;
import com.brinetra.all.model.NewsArticlesResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.start.fragment.NewsContentFragment;
import com.brinetra.all.util.ConfigUtil;

import java.util.Map;

public class NewsContentP extends XPresent<NewsContentFragment> {

    /**
     * Sent as pageSize with each list request; the offline path ignores it and replays whatever
     * the cached first page held.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * isFirst picks getRefreshSuccess or getLoadMoreSuccess on the fragment, while page decides
     * whether the cache is touched; only page 1 reads or writes it.
     */
    public void getArticlesBySceneId(final boolean isFirst, final int sceneId, final int page) {
        // Without a view there is no context for the network check or for SharedPref, so the call
        // does nothing.
        if (getV() == null){
            return;
        }
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())){
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            // Offline, only a first-page request can be served; later pages end right after the
            // toast because no page 2 is ever stored.
            if (page == 1){
                // Example: sceneId 4 reads the string stored under the token text followed by "4";
                // an absent entry yields null and nothing reaches the fragment.
                NewsArticlesResult newsArticlesResult = getCacheData(ConfigUtil.SERVER_TOKEN + sceneId);
                if (newsArticlesResult == null){
                    return;
                }
                if (isFirst){
                    getV().getRefreshSuccess(newsArticlesResult.getData());
                } else {
                    getV().getLoadMoreSuccess(newsArticlesResult.getData());
                }
            }
            return;
        }
        // SignalUtils supplies the base map and the list fields are added to it; pageNum is the
        // caller's page, where 1 is the first.
        Map<String,Object> signal= SignalUtils.getSignal();
        signal.put("os","Android");
        signal.put("token",ConfigUtil.SERVER_TOKEN);
        signal.put("pageNum",page);
        signal.put("pageSize",PAGE_SIZE);
        signal.put("sceneId",sceneId);
        Api.getApiService()
                .getArticlesBySceneId(signal)
                .compose(XApi.<NewsArticlesResult>getApiTransformer())
                .compose(XApi.<NewsArticlesResult>getScheduler())
                .compose(getV().<NewsArticlesResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<NewsArticlesResult>() {

                    // Any NetError shows the timeout text, and neither fragment callback runs.
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(getV().getString(R.string.en_request_timeout));
                    }

                    @Override
                    public void onNext(NewsArticlesResult result) {
                        super.onNext(result);
                        // Responses with any code other than ConfigUtil.ok are dropped silently,
                        // so neither a callback nor the cache write happens.
                        if (result != null && result.getCode() == ConfigUtil.ok){
                            if (isFirst){
                                // The view is checked again because the response arrives later and
                                // the fragment may be gone by then.
                                if (getV() != null){
                                    getV().getRefreshSuccess(result.getData());
                                }
                            } else {
                                if (getV() != null){
                                    getV().getLoadMoreSuccess(result.getData());
                                }
                            }
                            // Only fresh first pages overwrite the cache, so offline replay always
                            // shows the most recent page 1 fetched for this key.
                            if (page == 1){
                                saveCacheData(result,ConfigUtil.SERVER_TOKEN + sceneId);
                            }
                        }
                    }
                });
    }

    /**
     * Serialises the whole response, code included, and writes it under key; it is skipped without
     * a view because SharedPref is reached through the activity.
     */
    private void saveCacheData(final NewsArticlesResult result,String key){
        if (getV() != null){
            SharedPref.getInstance(getV().getActivity()).putString(key, new Gson().toJson(result));
        }
    }

    /**
     * Counterpart of saveCacheData: a missing entry comes back as the empty default and maps to
     * null; otherwise Gson parses it back into a NewsArticlesResult.
     */
    private NewsArticlesResult getCacheData(String key){
        String cacheJson = SharedPref.getInstance(getV().getActivity()).getString(key, "");
        if (TextUtils.isEmpty(cacheJson)){
            return null;
        }
        return new Gson().fromJson(cacheJson, NewsArticlesResult.class);
    }


    /**
     * Same flow as getArticlesBySceneId for the question list, using the answer callbacks on the
     * fragment and the answer cache helpers.
     */
    public void getQuestionList(final boolean isFirst, final int sceneId, final int page) {
        if (getV() == null){
            return;
        }
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())){
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            if (page == 1){
                NewsAnswerListResult newsAnswerListResult = getAnswerCacheData(ConfigUtil.SERVER_TOKEN + sceneId);
                if (newsAnswerListResult == null){
                    return;
                }
                if (isFirst){
                    getV().getRefreshAnswerSuccess(newsAnswerListResult.getData());
                } else {
                    getV().getLoadMoreAnswerSuccess(newsAnswerListResult.getData());
                }
            }
            return;
        }
        Map<String,Object> signal= SignalUtils.getSignal();
        signal.put("os","Android");
        signal.put("token",ConfigUtil.SERVER_TOKEN);
        signal.put("pageNum",page);
        signal.put("pageSize",PAGE_SIZE);
        signal.put("sceneId",sceneId);
        Api.getApiService()
                .getQuestionList(signal)
                .compose(XApi.<NewsAnswerListResult>getApiTransformer())
                .compose(XApi.<NewsAnswerListResult>getScheduler())
                .compose(getV().<NewsAnswerListResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<NewsAnswerListResult>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(getV().getString(R.string.en_request_timeout));
                    }

                    @Override
                    public void onNext(NewsAnswerListResult result) {
                        super.onNext(result);
                        if (result != null && result.getCode() == ConfigUtil.ok){
                            if (isFirst){
                                if (getV() != null){
                                    getV().getRefreshAnswerSuccess(result.getData());
                                }
                            } else {
                                if (getV() != null){
                                    getV().getLoadMoreAnswerSuccess(result.getData());
                                }
                            }
                            if (page == 1){
                                // As with articles, only a successful page 1 is persisted for
                                // offline replay.
                                saveAnswerCacheData(result,ConfigUtil.SERVER_TOKEN + sceneId);
                            }
                        }
                    }
                });
    }

    /**
     * Writes the question-list response as Gson JSON under key, read back by getAnswerCacheData.
     */
    private void saveAnswerCacheData(final NewsAnswerListResult result,String key){
        SharedPref.getInstance(getV().getActivity()).putString(key, new Gson().toJson(result));
    }
    
    /**
     * Returns null for a missing entry, otherwise the parsed NewsAnswerListResult used by the
     * offline branch of getQuestionList.
     */
    private NewsAnswerListResult getAnswerCacheData(String key){
        String cacheJson = SharedPref.getInstance(getV().getActivity()).getString(key, "");
        if (TextUtils.isEmpty(cacheJson)){
            return null;
        }
        return new Gson().fromJson(cacheJson, NewsAnswerListResult.class);
    }
    
    
}
