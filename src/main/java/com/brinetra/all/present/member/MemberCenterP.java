/*
 * Fetches the member-centre data: the member's own growth and level, the task list, and the level
 * table, each by its own request. Every method first checks the network and stops with
 * showNetError when it is down. Otherwise it posts the os and token fields, plus the user id for
 * the first two, and on a code 200 reply pushes the result into the matching view setter. The
 * three requests do not depend on one another, so the view may call them in any order.
 */
package com.brinetra.all.present.member;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.MemberInfoResult;
import com.brinetra.all.model.MemberLevelResult;
import com.brinetra.all.model.MemberTaskResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.member.MemberCenterActivity;
import com.brinetra.all.util.ConfigUtil;

import java.util.HashMap;
import java.util.Map;

public class MemberCenterP extends XPresent<MemberCenterActivity> {

    public MemberCenterP() {

    }

    public void getMemberInfo() {

        // Without a network the request is not built at all; only the error view is shown.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("userId", ConfigUtil.USER_ID);

        Api.getApiService().getMemberInfo(map)
                .compose(XApi.<MemberInfoResult>getApiTransformer())
                .compose(XApi.<MemberInfoResult>getScheduler())
                .compose(getV().<MemberInfoResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<MemberInfoResult>() {
                    // Network failures leave the screen unchanged; no view method is called.
                    @Override
                    protected void onFail(NetError e) {

                    }

                    @Override
                    public void onNext(MemberInfoResult result) {
                        // Only code 200 updates the view; other codes are dropped without any
                        // message.
                        if (result.getCode() == 200) {
                            //设置数据
                            MemberInfoResult.MemberInfo info = result.getData();
                            // Growth is used twice: as the shown value and, together with the
                            // level id, to place the progress bar; the level id also picks the
                            // icon.
                            getV().setGrowthValue(info.getMemberGrowth());
                            getV().setProgress(info.getMemberGrowth(),info.getMemberLevelId());
                            getV().setMemberLevelIcon(info.getMemberLevelId());
                            // The privilege list is built from the discount, growth speed, reward
                            // points and prize name of the same reply.
                            getV().setMemberPrivilegeAdapterData(info.getMemberDiscountPrivilege(),info.getMemberGrowthSpeed(),info.getMemberRewardIntegral(),info.getPrizeName());

                        }
                        super.onNext(result);
                    }
                });
    }

    public void getMemberTaskList() {

        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("userId", ConfigUtil.USER_ID);

        Api.getApiService().getMemberTaskList(map)
                .compose(XApi.<MemberTaskResult>getApiTransformer())
                .compose(XApi.<MemberTaskResult>getScheduler())
                .compose(getV().<MemberTaskResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<MemberTaskResult>() {
                    @Override
                    protected void onFail(NetError e) {

                    }

                    @Override
                    public void onNext(MemberTaskResult result) {

                        // The task data is handed over as returned; a non-200 code leaves the list
                        // as it was.
                        if (result.getCode() == 200) {
                            getV().setMemberTaskAdapterData(result.getData());
                        }
                        super.onNext(result);
                    }
                });
    }

    public void getMemberLevelList() {

        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }

        // Unlike the other two requests, the level table is requested without a user id.
        Map<String, Object> map = new HashMap<>();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);

        Api.getApiService().getMemberLevelList(map)
                .compose(XApi.<MemberLevelResult>getApiTransformer())
                .compose(XApi.<MemberLevelResult>getScheduler())
                .compose(getV().<MemberLevelResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<MemberLevelResult>() {
                    @Override
                    protected void onFail(NetError e) {

                    }

                    @Override
                    public void onNext(MemberLevelResult result) {
                        if (result.getCode() == 200) {
                            getV().setMemberLevelList(result.getData());
                        }
                        super.onNext(result);
                    }
                });
    }
}
