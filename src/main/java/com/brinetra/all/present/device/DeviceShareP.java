/*
 * Builds request maps for the device-sharing screen, sends them through the project's API service
 * and routes each response to a callback on DeviceShareActivity. The public list methods only fill
 * a map and hand it to one of two private senders. Those senders check the network, chain the
 * library's API and scheduler transformers plus the view's lifecycle binding, and then act on the
 * response code. Inviting and stopping a share use the same chain, but they check the network
 * before the map is built. Every request carries ConfigUtil.SERVER_TOKEN, which is read at the
 * moment of each call.
 */
package com.brinetra.all.present.device;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.BaseResult;
import com.brinetra.all.model.ShareContactResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.device.DeviceShareActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogDebugUtil;
import com.brinetra.all.util.NetUtil;

import java.util.Map;

/**
 * desc:设备
 */

public class DeviceShareP extends XPresent<DeviceShareActivity>{
    /**
     * Tag for the debug log line that records each response code.
     */
    private static final String TAG = "DeviceShareP";

    /**
     * Loads one page of invitable contacts for device did, using the lower-case keys pagecount and
     * pagesize.
     */
    public void getInviteFriendList(int did, int page_id, int pageCount, int pageSize){
        Map<String, Object> map = SignalUtils.getSignal();
        map.put("token" ,ConfigUtil.SERVER_TOKEN);
        map.put("device_bind_id" ,did);
        map.put("page_id" , page_id);
        map.put("pagecount" , pageCount);
        map.put("pagesize" , pageSize);
        getInviteList(map);
    }

    /**
     * Same request as the four-argument overload plus a filter entry; the filter is put in the map
     * as given, so a null value is put as well.
     */
    public void getInviteFriendList(int did, int page_id, int pageCount, int pageSize, String filter){
        Map<String, Object> map = SignalUtils.getSignal();
        map.put("token" ,ConfigUtil.SERVER_TOKEN);
        map.put("device_bind_id" ,did);
        map.put("page_id" , page_id);
        map.put("pagecount" , pageCount);
        map.put("pagesize" , pageSize);
        map.put("filter" ,filter);
        getInviteList(map);
    }
    /**
     * Shared sender for both invite-list overloads; when no network is found it calls showNetError
     * and returns before any request goes out.
     */
    private void getInviteList(Map<String, Object> map) {
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        Api.getApiService().getInviteList(map).compose(XApi.<ShareContactResult>getApiTransformer())
                .compose(XApi.<ShareContactResult>getScheduler())
                .compose(getV().<ShareContactResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<ShareContactResult>() {

                    @Override
                    protected void onFail(NetError error) {
                        // Transport or transformer errors end here, and the error's message goes
                        // to showTs while the list stays as it was.
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(ShareContactResult result) {
                        int code = result.getCode();
                        LogDebugUtil.d(TAG, "code: "+code);
                        // Only code 200 refreshes the adapter; every other code calls
                        // noShareFriend.
                        if (code == 200) {
                            getV().refreshAdapter(result);
                        } else {
                            getV().noShareFriend();
                        }
                        // Hands the result on to MyApiSubscriber after the view has been updated.
                        super.onNext(result);
                    }
                });
    }

    /**
     * The shared list uses the camel-case keys pageNum and pageSize, unlike the invite list's
     * pagecount and pagesize.
     */
    public void getSharedFriendList(int did, int page_id, int pageNum, int pageSize){
        Map<String, Object> map = SignalUtils.getSignal();
        map.put("token" ,ConfigUtil.SERVER_TOKEN);
        map.put("device_bind_id" ,did);
        map.put("pageNum" , pageNum);
        map.put("pageSize" , pageSize);
        getSharedList(map);
    }

    /**
     * Same as the four-argument overload, with the filter added to the map unchanged.
     */
    public void getSharedFriendList(int did, int page_id, int pageNum, int pageSize, String filter){
        Map<String, Object> map = SignalUtils.getSignal();
        map.put("token" ,ConfigUtil.SERVER_TOKEN);
        map.put("device_bind_id" ,did);
        map.put("pageNum" , pageNum);
        map.put("pageSize" , pageSize);
        map.put("filter" ,filter);
        getSharedList(map);
    }
    /**
     * Same flow as getInviteList but against the getSharedList endpoint; both lists feed
     * refreshAdapter, so the view gets the same callback for either list.
     */
    private void getSharedList(Map<String, Object> map) {
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        Api.getApiService().getSharedList(map).compose(XApi.<ShareContactResult>getApiTransformer())
                .compose(XApi.<ShareContactResult>getScheduler())
                .compose(getV().<ShareContactResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<ShareContactResult>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(ShareContactResult result) {
                        int code = result.getCode();
                        LogDebugUtil.d(TAG, "code: "+code);
                        if (code == 200) {
                            getV().refreshAdapter(result);
                        } else {
                            getV().noShareFriend();
                        }
                        super.onNext(result);
                    }
                });
    }

    /**
     * Invites the user named by account to share device did; the network check runs first, so no
     * map is built while offline.
     */
    public void inviteShareDevice(String account ,int did){
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> map = SignalUtils.getSignal();
        map.put("token" ,ConfigUtil.SERVER_TOKEN);
        map.put("account" ,account);
        map.put("did" ,did);
        Api.getApiService().inviteShareDevice(map).compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        int code = result.getCode();
                        LogDebugUtil.d(TAG, "code: "+code);
                        // Code 104 is handled the same way as 200: either one calls
                        // showInviteShareSuccess and ignores the server message.
                        if (code == 200
                                || code == 104) {
                            getV().showInviteShareSuccess();
                        } else if(code == 110){
                            getV().showShieldMessages(result.getMessage());
                        }else {
                            getV().showInviteShareFailure(result.getMessage());
                        }
                        super.onNext(result);
                    }
                });
    }

    /**
     * Stops a share; the argument is sent under the key id, not account.
     */
    public void stopShareDevice(String account){
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> map = SignalUtils.getSignal();
        map.put("token" ,ConfigUtil.SERVER_TOKEN);
        map.put("id" ,account);
        Api.getApiService().cancelShare(map).compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        int code = result.getCode();
                        LogDebugUtil.d(TAG, "code: "+code);
                        // Only 200 counts as stopped; other codes call showStopShareFailure
                        // without passing on the server message.
                        if (code == 200) {
                            getV().showStopShareSuccess();
                        } else {
                            getV().showStopShareFailure();
                        }
                        super.onNext(result);
                    }
                });
    }
}
