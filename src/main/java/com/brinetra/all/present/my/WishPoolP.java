/*
 * Drives WishPoolActivity: it loads wish categories, pages through the wish pool, publishes a new
 * wish, and turns a contact search into a screen to open. Each request starts from
 * SignalUtils.getSignal() plus the token, then passes through the API transformer, the scheduler
 * and the lifecycle binding, and reports back through view methods. The wish calls use
 * MyApiSubscriber, call dissDialog on every response or failure, and compare the code against
 * ConfigUtil.ok. The contact search uses ApiSubscriber and branches on literal codes, and
 * searchContact and searchContactInfo can call each other depending on the code returned.
 */
package com.brinetra.all.present.my;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.BaseResult;
import com.brinetra.all.model.ContactListNewResult;
import com.brinetra.all.model.ContactResult;
import com.brinetra.all.model.WishPoolResult;
import com.brinetra.all.model.WishTypeResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.my.WishPoolActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.NetUtil;

import java.util.Map;

public class WishPoolP extends XPresent<WishPoolActivity> {
    /**
     * 愿望池类型
     */
    public void wishType() {
        // When offline, the fixed message is shown and nothing is sent, and unlike the request's
        // own outcomes dissDialog is not called.
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Map<String, Object> params = SignalUtils.getSignal();
        params.put("token", ConfigUtil.SERVER_TOKEN);
        params.put("os", "Android");
        Api.getApiService().wishType(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<WishTypeResult>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(WishTypeResult result) {
                        getV().dissDialog();
                        // Categories reach the view only on success with non-null data.
                        if (result.getCode() == ConfigUtil.ok&&result.getData()!=null) {
                            getV().wishType(result.getData());
                        }
                        super.onNext(result);
                    }
                });
    }

    /**
     * 愿望池
     */
    public void wishPool(int pageNum,int pageSize) {
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Map<String, Object> params = SignalUtils.getSignal();
        params.put("token", ConfigUtil.SERVER_TOKEN);
        params.put("os", "Android");
        // pageNum and pageSize are sent exactly as given; this class neither validates them nor
        // keeps track of the current page.
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        Api.getApiService().wishPool(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<WishPoolResult>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(WishPoolResult result) {
                        getV().dissDialog();
                        // Success, non-null data and a non-null list are all required, while an
                        // empty list still reaches showList.
                        if (result.getCode() == ConfigUtil.ok&&result.getData()!=null
                                &&result.getData().getList()!=null) {
                            getV().showList(result.getData().getList());
                        }
                        super.onNext(result);
                    }
                });
    }




    /**
     * 搜索联系人
     */
    public void searchContact(final String contactValue) {
        // There is no network check here, unlike the wish calls, so the request is always sent and
        // any failure comes back through onFail.
        Map<String, Object> params = SignalUtils.getSignal();
        params.put("token", ConfigUtil.SERVER_TOKEN);
        params.put("account", contactValue);
        Api.getApiService().searchContact(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ContactResult>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(ContactResult modelResult) {
                        // Code 200 opens the add-contact screen with the returned data, 108 falls
                        // through to searchContactInfo with the same value, 104 opens the personal
                        // screen, and any other code does nothing.
                        int code = modelResult.getCode();
                        if (code == 200) {
                            getV().intentToAddContactActivity(modelResult.getData());
                        } else if (code == 108) {
                            searchContactInfo(contactValue);
                        } else if (code == 104) {
                            getV().intentToPersonalActivity();
                        }
                    }
                });
    }

    /**
     * Second lookup by account. Code 200 opens the contact's personal screen and 102 goes back to
     * searchContact with the same account, so the two methods keep chaining for as long as the
     * server returns 108 and 102 in turn.
     */
    private void searchContactInfo(String account) {
        Map<String, Object> params = SignalUtils.getSignal();
        params.put("token", ConfigUtil.SERVER_TOKEN);
        params.put("account", account);
        Api.getApiService().getContactByAccount(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ContactListNewResult>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(ContactListNewResult result) {
                        int code = result.getCode();
                        if (code == 200) {
                            getV().intentToContactPersonalActivity(result.getData());
                        } else if (code == 102) {
                            searchContact(account);
                        }
                    }
                });
    }

    /**
     * 愿望池发布
     * @param msg  内容
     * @param msgType 愿望分类Id
     */
    public void publishWish(String msg, String msgType) {
        // When offline this call uses showNetError, where the other wish calls use showTs.
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> params = SignalUtils.getSignal();
        params.put("token", ConfigUtil.SERVER_TOKEN);
        params.put("os", "Android");
        params.put("msg", msg);
        // msgType carries the wish category id as a string.
        params.put("msgType", msgType);
        Api.getApiService().publishWish(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        getV().dissDialog();
                        // Only a success code triggers publishWishSuccess; any other code runs
                        // dissDialog and shows no message.
                        if (result.getCode() == ConfigUtil.ok) {
                            getV().publishWishSuccess();
                        }
                        super.onNext(result);
                    }
                });
    }
}
