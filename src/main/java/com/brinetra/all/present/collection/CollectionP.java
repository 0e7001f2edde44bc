/*
 * Loads the user's collection list page by page and cancels a collected item, reporting each
 * outcome to the collection activity. Both requests start from the map returned by
 * SignalUtils.getSignal, add the server token and their own fields, and return early with a
 * network error when offline. Page 1 chooses between the empty view and a full refresh, while
 * later pages append through loadMoreCollections.
 */
package com.brinetra.all.present.collection;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.BaseResult;
import com.brinetra.all.model.CollectionResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.collection.CollectionActivity;
import com.brinetra.all.util.ConfigUtil;

import java.util.Map;

public class CollectionP extends XPresent<CollectionActivity> {
    private static final String TAG = "CollectionP";
    public void getCollection(int page, int pageSize){
        if(!Kits.NetWork.checkNetworkIfAvailable(getV())){
            getV().showNetError();
            return;
        }
        // token, page and pageSize are added on top of the base signal parameters. Page 1 is the
        // value this class treats as a fresh load.
        Map map= SignalUtils.getSignal();
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("page", page);
        map.put("pageSize", pageSize);
        Api.getApiService().getCollections(map)
                .compose(XApi.<CollectionResult>getApiTransformer())
                .compose(XApi.<CollectionResult>getScheduler())
                .compose(getV().<CollectionResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<CollectionResult>() {
                    @Override
                    protected void onFail(NetError e) {
                    }

                    @Override
                    public void onNext(CollectionResult collectionResult) {
                        // Responses with any code other than 200 update nothing; only super.onNext
                        // runs.
                        if (collectionResult.getCode() == 200) {
                            // On a fresh load, empty data hides the list through
                            // showVisibleView(false). Otherwise the activity gets the page count,
                            // total, page number and items, and replaces its list.
                            if(page==1){
                                if(Kits.Empty.check(collectionResult.getData())){
                                    getV().showVisibleView(false);
                                } else {
                                    getV().refreshCollectionList(collectionResult.getData().getPages(), collectionResult.getData().getTotal()
                                            , collectionResult.getData().getPageNum(),collectionResult.getData().getList());
                                }
                            }else{
                                // Pages after the first only append their items. The paging
                                // counters from the response are not passed on this path.
                                getV().loadMoreCollections(collectionResult.getData().getList());
                            }
                        }
                        super.onNext(collectionResult);
                    }
                });
    }

    /**
     * Cancels the collection of one goods item, sent as "goodsId". The activity learns the outcome
     * only as success or failure.
     */
    public void cancelCollection(int goodId){
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        Map params = SignalUtils.getSignal();
        params.put("token", ConfigUtil.SERVER_TOKEN);
        params.put("goodsId", goodId);
        Api.getApiService().cancelCollection(params)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().cancelCollectionFailure();
                    }

                    @Override
                    public void onNext(BaseResult model) {

                        // Any code other than 200 counts as failure. A network error is
                        // reported as failure in onFail.
                        if (model.getCode() == 200) {
                            getV().cancelCollectionSuccess();
                        }else {
                            getV().cancelCollectionFailure();
                        }
                        super.onNext(model);
                    }
                });
    }

}
