package com.brinetra.all.present.start.fragment;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.bus.SlideEvent;
import com.brinetra.all.database.RealmUtil;
import com.brinetra.all.database.entity.DeviceModel;
import com.brinetra.all.model.MySelfNoReadMsgResult;
import com.brinetra.all.model.MySelfResult;
import com.brinetra.all.model.SignResult;
import com.brinetra.all.model.UserDetailInfo;
import com.brinetra.all.model.UserInfoResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.start.fragment.MainMyFragment;
import com.brinetra.all.util.ConfigUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Presenter of the My tab: user info, daily sign-in, growth chart and medals, unread messages.
 */
public class MainMyFragP extends XPresent<MainMyFragment> {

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

    /**
     * Product models of the user's devices, comma-joined, as MainDeviceFragP stores them.
     */
    public String getDevices() {
        if (mRealm == null || mRealm.isClosed()) {
            return "";
        }
        DeviceModel model = mRealm.where(DeviceModel.class).equalTo("userId", ConfigUtil.USER_ID).findFirst();
        return model == null || model.getProductName() == null ? "" : model.getProductName();
    }

    private Map<String, Object> tokenSignal() {
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        signal.put("os", ConfigUtil.OS);
        return signal;
    }

    public void Assign() {
        Api.getApiService().signIn(tokenSignal())
                .compose(XApi.<SignResult>getApiTransformer())
                .compose(XApi.<SignResult>getScheduler())
                .compose(getV().<SignResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<SignResult>() {
                    @Override
                    public void onNext(SignResult result) {
                        if (result.getCode() == ConfigUtil.ok && result.getData() != null) {
                            getPersonalInfo();
                        }
                        super.onNext(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                    }
                });
    }

    public void getPersonalInfo() {
        Api.getApiService().getPersonalInfo(tokenSignal())
                .compose(XApi.<UserInfoResult>getApiTransformer())
                .compose(XApi.<UserInfoResult>getScheduler())
                .compose(getV().<UserInfoResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<UserInfoResult>() {
                    @Override
                    public void onNext(UserInfoResult result) {
                        if (result.getCode() == ConfigUtil.ok && result.getData() != null) {
                            SharedPref.getInstance(getV().getContext()).setPreferences(UserDetailInfo.class.getName(), result.getData());
                            getV().showDrawUi(result.getData());
                        }
                        super.onNext(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(error.getMessage());
                    }
                });
    }

    public void getMySelfList() {
        Api.getApiService().getMySelfList(tokenSignal())
                .compose(XApi.<MySelfResult>getApiTransformer())
                .compose(XApi.<MySelfResult>getScheduler())
                .compose(getV().<MySelfResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<MySelfResult>() {
                    @Override
                    public void onNext(MySelfResult result) {
                        if (result.getCode() == ConfigUtil.ok && result.getData() != null) {
                            List<MySelfResult.DataBean.MemberGrowtLast7Rvos> grow = result.getData().getMemberGrowtLast7Rvos();
                            getV().grow7Days(grow == null ? new ArrayList<MySelfResult.DataBean.MemberGrowtLast7Rvos>() : grow);
                            getV().getMedalSuccess(result.getData().getProductSceneList());
                        }
                        super.onNext(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                    }
                });
    }

    /**
     * Caches the unread summary (read back by the red dots) and shows up to two of its texts.
     */
    public void getMySelfNoReadMsg() {
        if (getV() == null || TextUtils.isEmpty(ConfigUtil.SERVER_TOKEN)) {
            return;
        }
        Api.getApiService().getMySelfNoReadMsg(tokenSignal())
                .compose(XApi.<MySelfNoReadMsgResult>getApiTransformer())
                .compose(XApi.<MySelfNoReadMsgResult>getScheduler())
                .compose(getV().<MySelfNoReadMsgResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<MySelfNoReadMsgResult>() {
                    @Override
                    public void onNext(MySelfNoReadMsgResult result) {
                        if (result.getCode() == ConfigUtil.ok && result.getData() != null) {
                            MySelfNoReadMsgResult.DataBean data = result.getData();
                            SharedPref.getInstance(getV().getContext()).setPreferences(MySelfNoReadMsgResult.class.getName(), data);
                            List<String> texts = new ArrayList<>();
                            if (data.getSysMsg() != null) texts.add(data.getSysMsg().getContent());
                            if (data.getDeviceMsg() != null) texts.add(data.getDeviceMsg().getContent());
                            if (data.getShareMsg() != null) texts.add(data.getShareMsg().getMessage_note());
                            if (data.getContactMsg() != null) texts.add(data.getContactMsg().getMessage_note());
                            getV().setNotice(texts.size() > 0 ? texts.get(0) : "", texts.size() > 1 ? texts.get(1) : "");
                            getV().showReadPoint();
                            // the title bar and the menu grid redraw their dots from the cache
                            BusProvider.getBus().post(new SlideEvent(true, false));
                        }
                        super.onNext(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                    }
                });
    }
}
