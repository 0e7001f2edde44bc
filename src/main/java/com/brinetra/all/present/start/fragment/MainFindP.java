/*
 * Presenter for MainFindFragment that requests goods details, discovery articles and two kinds of
 * cut-goods detail from the server, and passes successful results to the fragment. Each network
 * method runs the same steps in order: check connectivity and show a toast then stop if offline,
 * open the loading dialog, build a parameter map, then send the Api call through XApi's response
 * transformer, XApi's scheduler and the view's lifecycle binding before subscribing. Both
 * subscriber callbacks close the dialog first, so the dialog opened before the request closes on
 * failure and on any response. getSettings reads only the local SharedPref cache and makes no
 * request.
 */
package com.brinetra.all.present.start.fragment;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.ArticleResult;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.model.CutGoodsDetailResult;
import com.brinetra.all.model.ECGoodsDetailResult;
import com.brinetra.all.model.ImageModel;
import com.brinetra.all.model.MyGCutGoodsDetail;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.start.fragment.MainFindFragment;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.NetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MainFindP extends XPresent<MainFindFragment> {
    /**
     * Builds on SignalUtils.getSignal() rather than an empty map, so whatever base fields that
     * helper returns are sent along with goodsId.
     */
    public void getGoodsDetail(int goodsId) {
        // Returning before showDialog means no dialog is opened when the device is offline, so
        // nothing needs closing.
        if (!NetUtil.checkNetworkIfAvailable(getV().getContext())) {
            getV().showTs("请检查网络连接");
            return;
        }
        getV().showDialog();
        Map<String, Object> signal = SignalUtils.getSignal();
        // "is_login" defaults to false, so a missing preference counts as logged out and no "os"
        // field is sent.
        boolean userLoginStatus = SharedPref.getInstance(getV().getContext()).getBoolean("is_login",false);
        if (userLoginStatus){
            signal.put("os", "Android");
        }
        // The token is added only when Kits.Empty.check finds it non-empty, so without a token the
        // request simply has no "token" key.
        if (!Kits.Empty.check(ConfigUtil.SERVER_TOKEN)){
            signal.put("token",ConfigUtil.SERVER_TOKEN);
        }

        signal.put("goodsId",goodsId);
        // The lifecycle binding is composed last, so the subscription ends along with the
        // fragment's lifecycle and the callbacks below are not expected to run on a finished view.
        Api.getApiService()
                .getEcGoodsDetail(signal)
                .compose(XApi.<ECGoodsDetailResult>getApiTransformer())
                .compose(XApi.<ECGoodsDetailResult>getScheduler())
                .compose(getV().<ECGoodsDetailResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<ECGoodsDetailResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Closing the dialog before the toast keeps the error message from
                        // appearing under an open loading dialog.
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(ECGoodsDetailResult data) {
                        getV().dissDialog();
                        // Both checks must pass: a non-success code, or a success code with null
                        // data, leaves the UI unchanged, although the dialog has already closed.
                        if (data.getCode() == ConfigUtil.ok && data.getData()!=null){
                            getV().updateUi(data.getData());
                        }
                        // The result goes on to MyApiSubscriber's own onNext only after the view
                        // has been updated.
                        super.onNext(data);
                    }
                });
    }

    /**
     * Starts from an empty HashMap, so unlike getGoodsDetail no SignalUtils fields are sent. url
     * is never sent to the server. It is final so the anonymous subscriber can capture it and
     * return it to updateUi together with the article data.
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
                            getV().updateUi(data.getData(),url);
                        }
                        super.onNext(data);
                    }
                });
    }

    /**
     * Sends myCutId to getMyCutDetail and passes a successful, non-null result to the view's
     * cutGoodsDetail.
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
     * Same steps as getCutGoodsDetail, but sends myGcutId to getMyGCutDetail. The result goes to
     * the same view method name, cutGoodsDetail, so both detail kinds reach the fragment through
     * one entry point.
     */
    public void getMyGCutGoodsDetail(int myGcutId) {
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
     * 读取缓存中的商品配置
     */
    public void getSettings() {
        // The default is an empty ArrayList, so a missing key is handled the same way as an empty
        // cached list.
        ArrayList settingsModels = SharedPref.getInstance(getV().getContext()).getPreferences("goods_ec_config", new ArrayList<>());
        // When the list is null or empty, getSuccessSettings is not called and the view keeps its
        // current settings.
        if (settingsModels!=null && settingsModels.size()>0){
            getV().getSuccessSettings(settingsModels);
        }
    }

    /**
     * 添加评论
     */
    public void addComment(List<ImageModel> pathList){
        if (!NetUtil.checkNetworkIfAvailable(getV().getContext())) {
            getV().showTs("请检查网络连接");
            return;
        }
        getV().showDialog();

        // Every text field is wrapped as a text/plain RequestBody because the upload is sent as
        // multipart parts, not as a plain map.
        Map<String, RequestBody> params = new HashMap<>();
        MediaType textType = MediaType.parse("text/plain");
        RequestBody token = RequestBody.create(textType, ConfigUtil.SERVER_TOKEN);
        RequestBody os = RequestBody.create(textType, "Android");
        RequestBody goodsId = RequestBody.create(textType, "1");
        RequestBody orderDetailId = RequestBody.create(textType, "6");
        RequestBody score = RequestBody.create(textType, "5");
        RequestBody comment = RequestBody.create(textType, "你抽西沙  看我实时，还在 有啥好看的。哈哈哈哈哈哈哈哈哈");
        // As in the other methods, "os" is sent only for a logged-in user. The token below,
        // however, is added without any emptiness check.
        if (SharedPref.getInstance(getV().getContext()).getBoolean("is_login",false)){
            params.put("os",os);
        }
        params.put("token",token);
        params.put("goodsId",goodsId);
        params.put("orderDetailId",orderDetailId);
        params.put("score",score);
        params.put("comment",comment);
        // The array has one slot per entry in pathList, and each slot uses the same index as its
        // image in the list.
        MultipartBody.Part[] mPart = new MultipartBody.Part[pathList.size()];

        for (int i = 0; i < pathList.size(); i++) {
            ImageModel imageModel = pathList.get(i);
            // An ImageModel with no file gets no part, so its slot in mPart stays null.
            if (imageModel.getFile()!=null){
                RequestBody requestFile =
                        RequestBody.create(MediaType.parse("application/octet-stream"), imageModel.getFile());
                // Every image is sent under the same form field "commentPics", typed
                // application/octet-stream and named after its own file.
                mPart[i] = MultipartBody.Part.createFormData("commentPics", imageModel.getFile().getName(),
                        requestFile);
            }
        }
        Api.getApiService()
                .addComment(params,mPart)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult data) {
                        // On a response the code is not checked. The dialog closes and the result
                        // goes to MyApiSubscriber, and nothing in the view is updated.
                        getV().dissDialog();
                        super.onNext(data);
                    }
                });
    }
}
