/*
 * Presenter for a notice list fragment that pages through notices of one type, handles a single
 * notice, deletes one or deletes all checked items. getNotice keeps the page cursor in the fields
 * page and pagecount. refreshData resets that cursor, and deleteAll calls it to reload from the
 * first page. The single-item calls do not change the cursor; they hand the action and list
 * position back to the view so it can update that row.
 */
package com.brinetra.all.present.my.fragment;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.BaseResult;
import com.brinetra.all.model.NoticeListResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.my.fragment.ShareFragment;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogUtils;
import com.brinetra.all.util.NetUtil;
import com.brinetra.all.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ApplyShareFragP extends XPresent<ShareFragment> {
    /**
     * Last type passed to getNotice; refreshData reuses it.
     */
    int type;
    /**
     * Total page count reported by the server; 0 until a successful reply, and reset to 0 by
     * refreshData.
     */
    int pagecount;
    /**
     * Last page requested, or 0 before the first request.
     */
    int page;
    /**
     * Page size reported by the server in the last reply with data.
     */
    int pageSize;

    public void getNotice(final int type) {
        this.type=type;

        if (!NetUtil.checkNetworkIfAvailable(getV().getContext())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        // Stops paging once the last page is reached, e.g. page 3 with pagecount 3; the page > 0
        // test lets the first call through while pagecount is still 0.
        if (page > 0 && page >= pagecount) {
            getV().showTs("数据已经加载完了");
            return;
        }
        // page is incremented before the request, so the first call sends pageNum 1. page is
        // rolled back on failure or a non-ok code, so the next call asks for the same page again.
        page++;
        Map<String, Object> params = SignalUtils.getSignal();
        params.put("token", ConfigUtil.SERVER_TOKEN);
        params.put("pageNum", page);
        // A fixed size of 1000 is sent, whatever the server later reports in pageSize.
        params.put("pageSize", 1000);
        params.put("type", type);
        params.put("state", 0);
        Api.getApiService().noticeList(params)
                .compose(XApi.<NoticeListResult>getApiTransformer())
                .compose(XApi.<NoticeListResult>getScheduler())
                .compose(this.getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<NoticeListResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                        // The view gets the failed page number before it is decremented.
                        getV().setData(null, page);
                        page--;
                    }

                    @Override
                    public void onNext(NoticeListResult result) {
                        getV().dissDialog();
                        if (result.getCode() == ConfigUtil.ok) {
                            // An ok reply with no messages still goes on to setData, so the view
                            // can clear or stop its loading state.
                            if (result.getData() == null || result.getData().getMessage().size() == 0) {
                                getV().showTs("暂无更多数据");
                            }
                            if (result.getData() != null) {
                                getV().setData(result.getData().getMessage(), page);
                                // Stored only after a reply with data; the check at the top of the
                                // method reads it on the next call.
                                pagecount = result.getData().getPagecount();
                                pageSize = result.getData().getPagesize();
                            } else {
                                getV().setData(null, page);
                            }
                        } else {
                            getV().setData(null, page);
                            page--;
                        }
                        super.onNext(result);
                    }
                });
    }

    /**
     * Sends the notice's id and type with the chosen action; only an ok code passes that same
     * action and position to the view.
     */
    public void handleNotice(NoticeListResult.DataBean.MessageBean data, final int action, final int position) {
        if (!NetUtil.checkNetworkIfAvailable(getV().getContext())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Map<String, Object> params = SignalUtils.getSignal();
        params.put("id", data.getId());
        params.put("type", data.getType());
        params.put("action", action);
        params.put("token", ConfigUtil.SERVER_TOKEN);
        Api.getApiService().handApply(params)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(this.getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        getV().dissDialog();
                        // Any non-blank server message is shown, on success and on failure alike.
                        if (!StringUtil.isBlank(result.getMessage())) {
                            getV().showTs(result.getMessage());
                        }
                        if (result.getCode() == ConfigUtil.ok) {
                            getV().handleItem(action, position);
                        }
                        super.onNext(result);
                    }
                });
    }

    /**
     * On success, handleItem is called with action 0 for the given position.
     */
    public void deleteNotice(int msgId, final int position) {
        if (!NetUtil.checkNetworkIfAvailable(getV().getContext())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Map<String, Object> params = SignalUtils.getSignal();
        params.put("id", msgId);
        params.put("token", ConfigUtil.SERVER_TOKEN);
        Api.getApiService().deleteNotice(params)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(this.getV().bindToLifecycle())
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
                            getV().handleItem(0, position);
                        }
                        super.onNext(result);
                    }
                });
    }

    /**
     * Clearing both counters makes the end-of-data check pass, so the next request asks for
     * pageNum 1 again with the last type.
     */
    public void refreshData(){
        page=0;
        pagecount=0;
        getNotice(type);
    }

    /**
     * Collects the ids of checked items; with none checked, no request is sent.
     */
    public void deleteAll(List<NoticeListResult.DataBean.MessageBean> beanList) {
        if (!NetUtil.checkNetworkIfAvailable(getV().getContext())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        List<Integer> ids=new ArrayList<>();
        for (NoticeListResult.DataBean.MessageBean messageBean:beanList) {
            if (messageBean.isChecked()){
                ids.add(messageBean.getId());
            }
        }
        if (ids.size()<=0){//请选择要删除的数据
            getV().showTs("请选择要删除的数据");
            return;
        }
        Map<String, Object> params = SignalUtils.getSignal();
        params.put("token", ConfigUtil.SERVER_TOKEN);
        // The id list goes as one string in ArrayList.toString form, e.g. ids 3 and 7 become "[3,
        // 7]".
        params.put("id", ids.toString());
        LogUtils.e(params.toString());
        Api.getApiService().deleteAllNotice(params)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(this.getV().bindToLifecycle())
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
                            // After a bulk delete the list is reloaded from the first page instead
                            // of removing rows one by one.
                            refreshData();
                        }
                        super.onNext(result);
                    }
                });
    }

}
