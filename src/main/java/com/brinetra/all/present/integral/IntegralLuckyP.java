/*
 * Runs a prize wheel screen. getLuckyActivity loads the activity setup, drawBigWheel performs one
 * draw, and getLuckyResultList loads recent results for a marquee. The setup reply fills strs with
 * prize names, ids with prize ids and mCostIntegral with the cost of one draw, then loads each
 * prize icon with Glide into the wheel's image list. drawBigWheel uses mCostIntegral from an
 * earlier setup reply when it updates the points cached in SharedPref, so before setup arrives the
 * cost is taken as 0. Every request sends os and token and ignores failed requests.
 */
package com.brinetra.all.present.integral;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brinetra.all.model.LuckyDrawResult;
import com.brinetra.all.model.LuckyListResult;
import com.brinetra.all.model.LuckyLogResult;
import com.brinetra.all.model.UserDetailInfo;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.integral.LuckyPanActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntegralLuckyP extends XPresent<LuckyPanActivity> {
    /**
     * Prize ids in wheel order; index i matches strs[i] and the i-th bitmap.
     */
    public List<Integer> ids;
    public String[] strs;
    /**
     * Points spent per draw, taken from the last setup reply; 0 until one arrives.
     */
    private int mCostIntegral;
    /**
     * This is the wheel's own image list, filled in place as each icon finishes loading.
     */
    List<Bitmap> bitmaps;

    public IntegralLuckyP() {
    }

    public void drawBigWheel() {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        Api.getApiService()
                .drawBigWheel(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<LuckyDrawResult>() {
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(LuckyDrawResult integralResult) {
                        if (integralResult.getCode() == 200) {
                            getV().drawResult(integralResult.getData());
                            // Passes the prize type and value, so the cached points drop by the
                            // draw cost and rise by the prize value when the prize is bonus
                            // points.
                            updateUserDetailInfoIntegral(integralResult.getData().getType(), integralResult.getData().getPrizeValue());
                        } else if (!StringUtil.isBlank(integralResult.getMessage())) getV().showTs(integralResult.getMessage());
                        super.onNext(integralResult);
                    }
                });
    }

    public void getLuckyResultList(){
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        // Always asks for the first page of 10 entries; no further pages are requested here.
        map.put("pageNum", 1);
        map.put("pageSize", 10);
        Api.getApiService()
                .getLuckyResultList(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<LuckyLogResult>() {
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(LuckyLogResult integralResult) {
                        if (integralResult.getCode() == 200) {
                            getV().initMarqueeView3(integralResult.getData().getList());

                        }
                        super.onNext(integralResult);
                    }
                });

    }

    public void getLuckyActivity(){
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        Api.getApiService()
                .getLuckyActivity(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<LuckyListResult>() {
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(LuckyListResult integralResult) {
                        if (integralResult.getCode() == 200) {
                            // The rules go straight into the activity's regular field before the
                            // prizes are processed.
                            getV().regular = integralResult.getData().getRules();
                            handleResult(integralResult.getData());
                        }
                        super.onNext(integralResult);
                    }
                });

    }

    private void handleResult(LuckyListResult.DataBean data) {
        mCostIntegral = data.getCostPoints();
        strs = new String[data.getActivityPrizeRVoList().size()];
        // bitmaps is the list returned by rotatePan.getImages, and set(position, ...) needs it to
        // already hold a slot for every prize index.
        bitmaps = getV().rotatePan.getImages();
        ids = new ArrayList<>(data.getActivityPrizeRVoList().size());
        Context context = getV();
        for (int i = 0; i < data.getActivityPrizeRVoList().size(); i++) {
            strs[i] = data.getActivityPrizeRVoList().get(i).getActivityPrizeName();
            ids.add(i, data.getActivityPrizeRVoList().get(i).getActivityPrizeId());
            // position copies i so that each Glide callback writes to its own slot.
            int position = i;
            Glide.with(context)
                    .asBitmap()
                    .load(data.getActivityPrizeRVoList().get(i).getPrizeBigIcon())
                    .into(new SimpleTarget<Bitmap>(310, 150) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource,
                                                    @Nullable Transition<? super Bitmap> transition) {
                            bitmaps.set(position, resource);
                            // setResult runs after every icon, so the wheel becomes visible and
                            // gets its images again once per loaded icon, in whatever order the
                            // loads finish.
                            setResult();
                        }
                    });
        }
        // The prize names are set right away, before any icon has loaded.
        getV().rotatePan.setStr(strs);
    }

    private void setResult() {
        getV().rotatePan.setVisibility(View.VISIBLE);

        getV().rotatePan.setImages(bitmaps);
    }


    /**
     * 当会员积分发生变化时，更新到用户信息表中
     */
    private void updateUserDetailInfoIntegral(String type, int value) {
        SharedPref sharedPref = SharedPref.getInstance(getV());
        // If nothing is stored under the class name, a new UserDetailInfo is used, so the sum
        // starts from its default points.
        UserDetailInfo userDetailInfo = sharedPref.getPreferences(
                UserDetailInfo.class.getName(), new UserDetailInfo());

        // Example: 100 cached points and a draw cost of 20 give 80; with type "BonusPoints" and
        // value 50 the result is 130. A result below 0 is stored as 0.
        int integral = userDetailInfo.getJifen() - mCostIntegral;
        // type must not be null, and the match ignores case.
        if (type.equalsIgnoreCase("BonusPoints")){
            integral += value;
        }
        userDetailInfo.setJifen(integral < 0 ? 0 : integral);
        sharedPref.setPreferences(UserDetailInfo.class.getName(),
                userDetailInfo);
    }
}
