/*
 * Presenter for MainGoodsFragment with the same goods detail, article, cut-goods detail and
 * cached-settings methods as MainFindP, plus getMyGCutGoodsShare, which fetches share data for a
 * gbId. Each request method checks connectivity and shows a toast then stops if offline, opens the
 * loading dialog, builds its parameters, and sends the Api call through XApi's transformer, XApi's
 * scheduler and the view's lifecycle binding. The subscriber closes the dialog on failure and on
 * any response, and updates the view only for a success code with non-null data.
 * getMyGCutGoodsDetail and getMyGCutGoodsShare send "os" on every call. The other requests send it
 * only when "is_login" is true.
 */
package com.brinetra.all.present.start.fragment;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.ArticleResult;
import com.brinetra.all.model.CutGoodsDetailResult;
import com.brinetra.all.model.ECGoodsDetailResult;
import com.brinetra.all.model.MyGCutGoodsDetail;
import com.brinetra.all.model.MyShareId;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.start.fragment.MainGoodsFragment;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.NetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MainGoodsP extends XPresent<MainGoodsFragment> {
    /**
     * Builds on SignalUtils.getSignal() and adds goodsId. A successful, non-null result goes to
     * the view's updateUi.
     */
    public void getGoodsDetail(int goodsId) {
        if (!NetUtil.checkNetworkIfAvailable(getV().getContext())) {
            getV().showTs("请检查网络连接");
            return;
        }
        getV().showDialog();
        Map<String, Object> signal = SignalUtils.getSignal();
        // "is_login" defaults to false, so without a stored flag the request carries no "os"
        // field.
        boolean userLoginStatus = SharedPref.getInstance(getV().getContext()).getBoolean("is_login",false);
        if (userLoginStatus){
            signal.put("os", "Android");
        }
        // The token is added only when non-empty, so a request without a token just omits the key.
        if (!Kits.Empty.check(ConfigUtil.SERVER_TOKEN)){
            signal.put("token",ConfigUtil.SERVER_TOKEN);
        }
        signal.put("goodsId",goodsId);
        Api.getApiService()
                .getEcGoodsDetail(signal)
                .compose(XApi.<ECGoodsDetailResult>getApiTransformer())
                .compose(XApi.<ECGoodsDetailResult>getScheduler())
                .compose(getV().<ECGoodsDetailResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<ECGoodsDetailResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(ECGoodsDetailResult data) {
                        getV().dissDialog();
                        // Any other code, or null data, leaves the view as it is, but the dialog
                        // has already closed.
                        if (data.getCode() == ConfigUtil.ok && data.getData()!=null){
                            getV().updateUi(data.getData());
                        }
                        super.onNext(data);
                    }
                });
    }

    /**
     * Uses an empty HashMap, not the signal map. url is not sent. It is final so the subscriber
     * can capture it and hand it back to updateUi with the article.
     */
    public void getArticle(int discoveryArticleId, final String url) {
        if (!NetUtil.checkNetworkIfAvailable(getV().getContext())) {
            getV().showTs("请检查网络连接");
            return;
        }
        getV().showDialog();
        Map<String, Object> map = new HashMap<>();
        boolean userLoginStatus = SharedPref.getInstance(getV().getContext()).getBoolean("is_login",false);
        if (userLoginStatus){
            map.put("os", "Android");
        }
        if (!Kits.Empty.check(ConfigUtil.SERVER_TOKEN)){
            map.put("token",ConfigUtil.SERVER_TOKEN);
        }

        map.put("discoveryArticleId",discoveryArticleId);
        Api.getApiService()
                .getArticle(map)
                .compose(XApi.<ArticleResult>getApiTransformer())
                .compose(XApi.<ArticleResult>getScheduler())
                .compose(getV().<ArticleResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<ArticleResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(ArticleResult data) {
                        getV().dissDialog();
                        if (data.getCode() == ConfigUtil.ok && data.getData()!=null){
                            // The url passed to getArticle comes back here unchanged, paired with
                            // the fetched article.
                            getV().updateUi(data.getData(),url);
                        }
                        super.onNext(data);
                    }
                });
    }

    /**
     * Sends myCutId to getMyCutDetail. A successful, non-null result goes to cutGoodsDetail.
     */
    public void getCutGoodsDetail(int myCutId) {
        if (!NetUtil.checkNetworkIfAvailable(getV().getContext())) {
            getV().showTs("请检查网络连接");
            return;
        }
        getV().showDialog();
        Map<String, Object> map = new HashMap<>();
        boolean userLoginStatus = SharedPref.getInstance(getV().getContext()).getBoolean("is_login",false);
        if (userLoginStatus){
            map.put("os", "Android");
        }
        if (!Kits.Empty.check(ConfigUtil.SERVER_TOKEN)){
            map.put("token",ConfigUtil.SERVER_TOKEN);
        }
        map.put("myCutId",myCutId);
        Api.getApiService()
                .getMyCutDetail(map)
                .compose(XApi.<CutGoodsDetailResult>getApiTransformer())
                .compose(XApi.<CutGoodsDetailResult>getScheduler())
                .compose(getV().<CutGoodsDetailResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<CutGoodsDetailResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(CutGoodsDetailResult data) {
                        getV().dissDialog();
                        if (data.getCode() == ConfigUtil.ok && data.getData()!=null){
                            getV().cutGoodsDetail(data.getData());
                        }
                        super.onNext(data);
                    }
                });
    }

    /**
     * Sends myGcutId to getMyGCutDetail and, like getCutGoodsDetail, hands the result to the
     * view's cutGoodsDetail.
     */
    public void getMyGCutGoodsDetail(int myGcutId) {
        if (!NetUtil.checkNetworkIfAvailable(getV().getContext())) {
            getV().showTs("请检查网络连接");
            return;
        }
        getV().showDialog();
        Map<String, Object> map = new HashMap<>();
        // Unlike getCutGoodsDetail, "os" is put unconditionally, with no "is_login" check.
        map.put("os", "Android");
        if (!Kits.Empty.check(ConfigUtil.SERVER_TOKEN)){
            map.put("token",ConfigUtil.SERVER_TOKEN);
        }
        map.put("myGcutId",myGcutId);
        Api.getApiService()
                .getMyGCutDetail(map)
                .compose(XApi.<MyGCutGoodsDetail>getApiTransformer())
                .compose(XApi.<MyGCutGoodsDetail>getScheduler())
                .compose(getV().<MyGCutGoodsDetail>bindToLifecycle())
                .subscribe(new MyApiSubscriber<MyGCutGoodsDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(MyGCutGoodsDetail data) {
                        getV().dissDialog();
                        if (data.getCode() == ConfigUtil.ok && data.getData()!=null){
                            getV().cutGoodsDetail(data.getData());
                        }
                        super.onNext(data);
                    }
                });
    }

    /**
     * 分享
     */
    public void getMyGCutGoodsShare(int gbId){
        // Sends gbId to getGbDetail with "os" always set and the token only when non-empty. A
        // successful, non-null result goes to the view's shareGoodsDetail.
        if (!NetUtil.checkNetworkIfAvailable(getV().getContext())) {
            getV().showTs("请检查网络连接");
            return;
        }
        getV().showDialog();
        Map<String,Object> map = new HashMap<>();
        map.put("os", "Android");
        if (!Kits.Empty.check(ConfigUtil.SERVER_TOKEN)){
            map.put("token",ConfigUtil.SERVER_TOKEN);
        }
        map.put("gbId",gbId);
        Api.getApiService()
                .getGbDetail(map)
                .compose(XApi.<MyShareId>getApiTransformer())
                .compose(XApi.<MyShareId>getScheduler())
                .compose(getV().<MyShareId>bindToLifecycle())
                .subscribe(new MyApiSubscriber<MyShareId>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(MyShareId data) {
                        getV().dissDialog();
                        // Reads the public data field of MyShareId directly instead of calling a
                        // getter, and requires it to be non-null before sharing.
                        if (data.getCode() == ConfigUtil.ok && data.data!=null){
                            getV().shareGoodsDetail(data.data);
                        }
                        super.onNext(data);
                    }
                });
    }

    /**
     * 读取缓存中的商品配置
     */
    public void getSettings() {
        // A missing key falls back to an empty ArrayList, so getSuccessSettings runs only when the
        // cached "goods_ec_config" list has at least one entry.
        ArrayList settingsModels = SharedPref.getInstance(getV().getContext()).getPreferences("goods_ec_config", new ArrayList<>());
        if (settingsModels!=null && settingsModels.size()>0){
            getV().getSuccessSettings(settingsModels);
        }
    }

}
