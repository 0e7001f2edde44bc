/*
 * Presenter that loads one page of the user's coupons and hands the list plus the total page count
 * to MyCouponActivity. The request map carries os, token, user id and the requested page number.
 * Network failures are ignored, and only a code of 200 updates the view.
 */
package com.brinetra.all.present.coupon;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.MyCouponResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.coupon.MyCouponActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogDebugUtil;

import java.util.HashMap;
import java.util.Map;

public class MyCouponP extends XPresent<MyCouponActivity> {
    private static final String TAG = MyCouponP.class.getSimpleName();

    /**
     * pageNum goes into the map unchanged, so the caller drives the paging. The page count from
     * the reply is passed along with each page.
     */
    public void getMyCoupons(int pageNum) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("userId", ConfigUtil.USER_ID);
        map.put("pageNum", pageNum);
        Api.getApiService().getMyCoupons(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<MyCouponResult>() {
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(MyCouponResult result) {
                        int code = result.getCode();
                        LogDebugUtil.d(TAG, "code: " + code);
                        // Other codes fall through silently, leaving the current list as it is.
                        if (code == 200) {
                            getV().showMyCouponList(result.getData().getList(), result.getData().getPages());
                        }
                        super.onNext(result);
                    }
                });
    }
}
