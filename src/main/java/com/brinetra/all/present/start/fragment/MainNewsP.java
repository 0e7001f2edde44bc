package com.brinetra.all.present.start.fragment;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brinetra.all.R;
import com.brinetra.all.database.RealmUtil;
import com.brinetra.all.database.entity.DataModel;
import com.brinetra.all.model.AboutResult;
import com.brinetra.all.model.NewsAnswerListResult;
import com.brinetra.all.model.NewsArticlesResult;
import com.brinetra.all.model.NewsSceneListModel;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.start.fragment.MainNewsFragment;
import com.brinetra.all.util.ConfigUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Presenter of the news tab: scene list with its first articles, later pages of articles or
 * questions, the news settings, and the scenes the user moved to "more" (Realm).
 */
public class MainNewsP extends XPresent<MainNewsFragment> {
    private static final int PAGE_SIZE = 10;
    private RealmUtil mRealmUtil;
    private Realm mRealm;

    public void initRealm() {
        mRealmUtil = RealmUtil.getInstance();
        mRealm = mRealmUtil.getRealm();
    }

    public void closeRealm() {
        if (mRealmUtil != null && mRealm != null) {
            mRealmUtil.closeRealm(mRealm);
        }
    }

    private Map<String, Object> getSignal(int sceneId, int page) {
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("os", "Android");
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        signal.put("pageNum", page);
        signal.put("pageSize", PAGE_SIZE);
        signal.put("sceneId", sceneId);
        return signal;
    }

    private boolean canRequest() {
        if (getV() == null) {
            return false;
        }
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return false;
        }
        return true;
    }

    /**
     * isFirst: the answer carries the scene list (tabs); otherwise its articles go to the pages.
     */
    public void getArticlesBySceneId(final boolean isFirst, int sceneId, int page) {
        if (!canRequest()) {
            return;
        }
        Api.getApiService()
                .getArticlesBySceneId(getSignal(sceneId, page))
                .compose(XApi.<NewsArticlesResult>getApiTransformer())
                .compose(XApi.<NewsArticlesResult>getScheduler())
                .compose(getV().<NewsArticlesResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<NewsArticlesResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showTs(getV().getString(R.string.en_request_timeout));
                        }
                    }

                    @Override
                    public void onNext(NewsArticlesResult result) {
                        super.onNext(result);
                        if (getV() == null || result == null) {
                            return;
                        }
                        if (result.getCode() != ConfigUtil.ok) {
                            getV().showTs(result.getMessage());
                            return;
                        }
                        if (isFirst) {
                            getV().getSceneSuccess(result.getData());
                        } else {
                            getV().getNewsArticlesSuccess(result.getData());
                        }
                    }
                });
    }

    public void getQuestionList(int sceneId, int page) {
        if (!canRequest()) {
            return;
        }
        Api.getApiService()
                .getQuestionList(getSignal(sceneId, page))
                .compose(XApi.<NewsAnswerListResult>getApiTransformer())
                .compose(XApi.<NewsAnswerListResult>getScheduler())
                .compose(getV().<NewsAnswerListResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<NewsAnswerListResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showTs(getV().getString(R.string.en_request_timeout));
                        }
                    }

                    @Override
                    public void onNext(NewsAnswerListResult result) {
                        super.onNext(result);
                        if (getV() == null || result == null) {
                            return;
                        }
                        if (result.getCode() != ConfigUtil.ok) {
                            getV().showTs(result.getMessage());
                            return;
                        }
                        getV().getNewsAnswerSuccess(result.getData());
                    }
                });
    }

    /**
     * Keeps the news settings: every entry goes into "news_gcut_data" as key to value (a page
     * shows the picture stored under "sceneId_N"), and "news_answer_share_icon" is stored on its own.
     */
    public void getImSettingsForFront() {
        if (!canRequest()) {
            return;
        }
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("os", "Android");
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        Api.getApiService()
                .getImSettingsForFront(signal)
                .compose(XApi.<AboutResult>getApiTransformer())
                .compose(XApi.<AboutResult>getScheduler())
                .compose(getV().<AboutResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<AboutResult>() {
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(AboutResult result) {
                        super.onNext(result);
                        if (getV() == null || result == null || result.getCode() != ConfigUtil.ok || result.getData() == null) {
                            return;
                        }
                        JSONObject settings = new JSONObject();
                        SharedPref sp = SharedPref.getInstance(getV().getContext());
                        for (AboutResult.DataBean bean : result.getData()) {
                            if (TextUtils.isEmpty(bean.getConfigKey())) {
                                continue;
                            }
                            settings.put(bean.getConfigKey(), bean.getConfigValue());
                            if ("news_answer_share_icon".equals(bean.getConfigKey())) {
                                sp.putString("news_answer_share_icon", bean.getConfigValue());
                            }
                        }
                        sp.putString("news_gcut_data", settings.toJSONString());
                    }
                });
    }

    /**
     * The scenes stored as "more" by NewsTypeActivity for the current telephone; empty when none.
     */
    public List<NewsSceneListModel> getSceneMoreData() {
        List<NewsSceneListModel> list = new ArrayList<>();
        if (getV() == null || mRealm == null) {
            return list;
        }
        String telephone = SharedPref.getInstance(getV().getContext()).getString("telephone", "");
        if (TextUtils.isEmpty(telephone)) {
            return list;
        }
        DataModel model = mRealm.where(DataModel.class).equalTo("key", "news_scene_more").equalTo("telphone", telephone).findFirst();
        if (model != null && !TextUtils.isEmpty(model.getValue())) {
            try {
                list = JSON.parseArray(model.getValue(), NewsSceneListModel.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }
}
