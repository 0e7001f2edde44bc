/*
 * Presenter for the notice list view. Each public method checks the network, builds a request map
 * from SignalUtils.getSignal() plus the server token, sends it through Api, and reports back to
 * the NoticeContactActivity view through a chain bound to the view's lifecycle. getNotice pages
 * through notices using the shared page and pagecount fields, and refreshData resets both before
 * loading page 1 again. handleNotice and deleteNotice tell the view which row changed through
 * handleItem. deleteAll collects the checked rows, deletes them in one call and then reloads the
 * list from the start.
 */
package com.brinetra.all.present.my;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.BaseResult;
import com.brinetra.all.model.NoticeListResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.my.NoticeContactActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogUtils;
import com.brinetra.all.util.NetUtil;
import com.brinetra.all.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NoticeContactP extends XPresent<NoticeContactActivity> {

    /**
     * The page number in flight or last loaded. A failed request steps it back, so it is 0 until
     * a page loads, then counts from 1.
     */
    int page;
    /**
     * Page size as reported by the last successful list response; the request itself always asks
     * for 1000 items.
     */
    int pageSize;
    /**
     * Total page count from the last successful list response; it stays 0 until one arrives and is
     * reset to 0 by refreshData.
     */
    int pagecount;

    /**
     * 获取列表
     */
    public void getNotice(int type) {
        // Without a network the view gets a toast and no request is made, so page is left as it
        // was.
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        // The end check only runs once a page has loaded: with page 2 and pagecount 2 the call
        // stops with a toast, while page 0 always goes ahead because pagecount is not yet known.
        if (page > 0) {
            if (page >= pagecount) {
                getV().showTs("数据已经加载完了");
                return;
            }
        }
        // page is advanced before the request is sent, so both callbacks see the number being
        // fetched.
        page++;
        Map<String, Object> map = SignalUtils.getSignal();
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("pageNum", page);
        map.put("pageSize", 1000);
        map.put("type", type);
        map.put("state", 0);
        // The chain unwraps the response through XApi's transformer, applies XApi's scheduler, and
        // binds the subscription to the view's lifecycle.
        Api.getApiService()
                .noticeList(map)
                .compose(XApi.getApiTransformer())//数据转换
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<NoticeListResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                        // On failure the view receives null data with the current page number,
                        // then the page steps back so the same page is requested again.
                        getV().setData(null, page);
                        page--;
                    }

                    @Override
                    public void onNext(NoticeListResult result) {
                        getV().dissDialog();
                        // On an ok code the view gets this page's messages first, and only then
                        // are pagecount and pageSize taken from the same response.
                        if (result.getCode() == ConfigUtil.ok) {
                            getV().setData(result.getData().getMessage(), page);
                            pagecount = result.getData().getPagecount();
                            pageSize = result.getData().getPagesize();
                        } else {
                            // Any other code is handled like a network failure: the view gets null
                            // data for this page number, and page steps back.
                            getV().setData(null, page);
                            page--;
                        }
                        super.onNext(result);
                    }
                });
    }

    /**
     * 处理消息，action为1时附带关系备注
     */
    public void handleNotice(NoticeListResult.DataBean.MessageBean messageBean, int action, int position, String remark) {
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Map<String, Object> map = SignalUtils.getSignal();
        map.put("id", messageBean.getId());
        map.put("type", messageBean.getType());
        map.put("action", action);
        map.put("token", ConfigUtil.SERVER_TOKEN);
        // relation is sent only for action 1, and remark is ignored for any other action.
        if (action == 1) {
            map.put("relation", remark);
        }
        Api.getApiService()
                .handApply(map)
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
                        if (result.getCode() == ConfigUtil.ok) {
                            // On an ok code the view updates the row at position for this action;
                            // on any other code only a non-blank server message is shown.
                            getV().handleItem(action, position);
                        } else {
                            if (!StringUtil.isBlank(result.getMessage())) {
                                getV().showTs(result.getMessage());
                            }
                        }
                        super.onNext(result);
                    }
                });
    }

    /**
     * 删除消息
     */
    public void deleteNotice(int msgId, int position) {
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Map<String, Object> map = SignalUtils.getSignal();
        map.put("id", msgId);
        map.put("token", ConfigUtil.SERVER_TOKEN);
        Api.getApiService()
                .deleteNotice(map)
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
                        // The server message is shown whatever the code, but handleItem is called
                        // with action 0 and the position only on an ok code.
                        if (!StringUtil.isBlank(result.getMessage())) {
                            getV().showTs(result.getMessage());
                        }
                        if (result.getCode() == ConfigUtil.ok) {
                            getV().handleItem(0, position);
                        }
                        super.onNext(result);
                    }
                });
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // With both counters at 0, getNotice skips the end check and requests page 1; the type is
        // always 1 here, whatever type was loaded before.
        page = 0;
        pagecount = 0;
        getNotice(1);
    }

    /**
     * 批量删除
     */
    public void deleteAll(List<NoticeListResult.DataBean.MessageBean> mDataList) {
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }

        // Only the ids of checked items are collected; an empty list, or one with nothing checked,
        // stops with a toast before any request.
        List<Integer> selectlist = new ArrayList<>();
        for (NoticeListResult.DataBean.MessageBean bean : mDataList) {
            if (bean.isChecked()) {
                selectlist.add(bean.getId());
            }
        }
        if (selectlist.size() <= 0) {
            getV().showTs("请选择要删除的数据");
            return;
        }

        Map<String, Object> map = SignalUtils.getSignal();
        map.put("token", ConfigUtil.SERVER_TOKEN);
        // The ids go as one string made by List.toString, so ids 3 and 7 are sent as "[3, 7]".
        map.put("id", selectlist.toString());
        LogUtils.e("id: " + selectlist);
        Api.getApiService()
                .deleteAllNotice(map)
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
                        if (!StringUtil.isBlank(result.getMessage())) {
                            getV().showTs(result.getMessage());
                        }
                        if (result.getCode() == ConfigUtil.ok) {
                            // After a successful batch delete, the list is reloaded from page 1
                            // through refreshData.
                            refreshData();
                        }
                        super.onNext(result);
                    }
                });
    }
}
