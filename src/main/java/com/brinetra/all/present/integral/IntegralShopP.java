/*
 * Loads pages of integral goods and decides how the activity applies each page. Page 1 replaces
 * the shown list, later pages are appended, and an empty page calls loadAllData with the number of
 * the page before it. When offline the call ends with showNetError, a failed request toasts its
 * error message, and a non-200 code changes nothing.
 */
package com.brinetra.all.present.integral;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.database.entity.IntegralGoods;
import com.brinetra.all.model.IntegralGoodsResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.integral.IntegralShopActivity;
import com.brinetra.all.util.ConfigUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntegralShopP extends XPresent<IntegralShopActivity> {

    public void getIntegralGoods(int page) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        // page is sent as given; 1 is the value treated as a fresh load, so callers count pages
        // from 1.
        map.put("pageNum", page);
        Api.getApiService()
                .getIntegralGoods(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<IntegralGoodsResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(IntegralGoodsResult itemListObjectBaseResult) {
                        if (itemListObjectBaseResult.getCode() == 200) {
                            List<IntegralGoods> goods = itemListObjectBaseResult.getData().getList();
                            if (!Kits.Empty.check(goods)) {
                                // Only page 1 replaces the list, so asking for page 1 again after
                                // more pages have loaded resets the view to that first page.
                                if (page == 1) {
                                    getV().refreshIntegralGoodsList(goods);
                                } else {
                                    getV().loadMoreIntegralGoodsList(goods);
                                }
                            } else {
                                // Example: asking for page 3 and getting no goods calls
                                // loadAllData(2); an empty first page calls loadAllData(0).
                                getV().loadAllData(page-1);
                            }
                        }
                        super.onNext(itemListObjectBaseResult);
                    }
                });
    }
}
