/*
 * Presenter that pages through the jifenList API and turns each page into adapter rows, inserting
 * a month header row before each month's entries. Paging state lives in page_id and pagecount:
 * resetPage zeroes page_id, each request advances it first and undoes that on failure, and
 * pagecount comes from the server's pages value. handleResult chooses between replacing and
 * appending. setAdapterData sorts entries by descending id and groups them by month. lastMonthData
 * keeps an appended page from repeating the previous header. type selects the filter: 0 none, 1 a
 * month, others a day range.
 */
package com.brinetra.all.present.my;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.google.gson.Gson;
import com.brinetra.all.model.JifenListResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.integral.IntegralListActivity;
import com.brinetra.all.util.CalendarUtil;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.NetUtil;
import com.brinetra.all.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class JifenListP extends XPresent<IntegralListActivity> {
    /**
     * Total pages from the last successful response; it stays 0 until one arrives.
     */
    int pagecount;
    /**
     * Last page requested; 0 means nothing has been loaded yet.
     */
    int page_id;
    /**
     * Month header most recently added, compared with the first entry of an appended page.
     */
    JifenListResult.DataBeanOut.MonthdataBean lastMonthData;

    /**
     * Call before reloading from the first page. pagecount is left as is, and the end check in
     * jifenList ignores it while page_id is 0.
     */
    public void resetPage() {
        page_id = 0;
    }

    public void jifenList(int type, String month, String sday, String eday) {
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        // Stops only after something was loaded and the last page is reached. For example,
        // pagecount 3 with page_id 3 shows the end toast, while page_id 0 always sends a request.
        if (page_id > 0 && page_id >= pagecount) {
            getV().showTs("数据已经加载完了");
        } else {
            // page_id is incremented before the request is sent and is restored if the request
            // fails.
            page_id++;
            Map<String, Object> signal = SignalUtils.getSignal();
            signal.put("token", ConfigUtil.SERVER_TOKEN);
            signal.put("pageNum", page_id);
            // An empty month is still sent as an empty string, but blank day bounds are left out
            // entirely.
            if (!TextUtils.isEmpty(month)) {
                signal.put("month", month);
            } else {
                signal.put("month", "");
            }

            if (!StringUtil.isBlank(sday)) {
                signal.put("sday", sday);
            }
            if (!StringUtil.isBlank(eday)) {
                signal.put("eday", eday);
            }

            Api.getApiService().jifenList(signal)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new MyApiSubscriber<JifenListResult>() {
                        @Override
                        protected void onFail(NetError error) {
                            getV().dissDialog();
                            getV().showTs(error.getMessage());
                            // handleResult still runs with a null result, so a failed first page
                            // clears the list and resets the header labels.
                            String monthStr = getDateString(type, month, sday, eday);
                            handleResult(type, null, monthStr);
                            // The decrement comes after handleResult because handleResult reads
                            // page_id to tell whether this was the first page.
                            page_id--;
                        }

                        @Override
                        public void onNext(JifenListResult result) {
                            System.out.println("base----->" + new Gson().toJson(result).toString());
                            getV().dissDialog();
                            String monthStr = getDateString(type, month, sday, eday);
                            if (result.getCode() == ConfigUtil.ok) {
                                handleResult(type, result, monthStr);
                                // pagecount is set after handleResult, so the new value only
                                // affects the end check on the next call.
                                pagecount = result.getData().getData().getPages();
                            } else {
                                handleResult(type, null, monthStr);
                                page_id--;
                            }
                            super.onNext(result);
                        }
                    });
        }
    }

    /**
     * 处理请求结果、结合数据
     */
    private void handleResult(int type, JifenListResult result, String month) {
        try {
            // A non-empty page replaces the adapter data when page_id is 1 and is appended
            // otherwise. A null result on page 1 empties the list and zeros the in/out totals.
            if (result != null && result.getData().getData().getList().size() > 0) {
                if (page_id == 1) {
                    setAdapterData(type, result, false);
                } else {
                    setAdapterData(type, result, true);
                }
            } else if (result == null && page_id == 1) {
                //第一页没有数据就要清空
                getV().adapter.clearData();
                getV().setMonth(type, month);
                getV().setInOut(0, 0);
            }
            // For type 2 the header shows the day-range label and the totals from the response's
            // range. Other types pass the month label through CalendarUtil.ifShowNowMonth and
            // always show it as type 1.
            if (type == 2) {
                getV().setMonth(type, month);
                if (result.getData() != null && result.getData().getRange() != null) {
                    getV().setInOut(result.getData().getRange().getEnt_num(), result.getData().getRange().getOut_num());
                } else {
                    getV().setInOut(0, 0);
                }
            } else {
                getV().setMonth(1, CalendarUtil.ifShowNowMonth(month));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新Activity中的内容
     *
     * @param type
     * @param result
     * @param loadMore 是否是下拉还是上滑到底部
     */
    private void setAdapterData(int type, JifenListResult result, boolean loadMore) {
        // Raw list because it mixes MonthdataBean header rows with ListBean entry rows; holderType
        // 2 marks headers and 1 marks entries.
        List daylist = new ArrayList<>();
        List<JifenListResult.DataBeanOut.DataBean.ListBean> listdata = result.getData().getData().getList();
        for (JifenListResult.DataBeanOut.DataBean.ListBean data : listdata) {
            data.setHolderType(1);
            // The first seven characters of this converted string serve as the month key in every
            // comparison below.
            String month = CalendarUtil.convertSecondsToMonthDay(data.getTime());
            data.setMonth(month);
        }
        //排序
        Collections.sort(listdata, new Comparator<JifenListResult.DataBeanOut.DataBean.ListBean>() {
            @Override
            public int compare(JifenListResult.DataBeanOut.DataBean.ListBean o1, JifenListResult.DataBeanOut.DataBean.ListBean o2) {
                // Newest ids first, so each page lists entries from the highest id to the lowest.
                return o2.getId() - o1.getId();
            }
        });

        //如果第一个数据就已经不是当前月份的了，add月份
        if (!loadMore || !listdata.get(0).getMonth().substring(0, 7)
                .equals(lastMonthData.getMonth().substring(0, 7))) {
            // A header for the first entry's month is added on a fresh load, or on an append when
            // that month differs from lastMonthData. Only the first matching monthdata entry is
            // used.
            for (JifenListResult.DataBeanOut.MonthdataBean monthd : result.getData().getMonthdata()) {
                if (monthd.getMonth().substring(0, 7).equals(listdata.get(0).getMonth().substring(0, 7))) {
                    monthd.setHolderType(2);
                    daylist.add(monthd);
                    lastMonthData = monthd;
                    break;
                }
            }
        }

        // Type 2 appends entries with no further headers. Other types insert a header wherever
        // consecutive entries change month, so months A, A, B give: entry, entry, header B, entry,
        // after any leading header.
        if (type == 2) {
            daylist.addAll(listdata);
        } else {
            //第一条先添加到list中
            daylist.add(listdata.get(0));
            //如果至少有两条数据  拿到第一条数据和第二条数据，对比是否相同
            if (listdata.size() >= 2) {
                for (int i = 1; i < listdata.size(); i++) {
                    if (!listdata.get(i).getMonth().substring(0, 7)
                            .equals(listdata.get(i - 1).getMonth().substring(0, 7))) {
                        //如果当月不同则添加月份对象
                        for (JifenListResult.DataBeanOut.MonthdataBean monthd : result.getData().getMonthdata()) {
                            // Unlike the first-entry lookup, this loop has no break, so every
                            // monthdata entry matching the month is added as a header.
                            if (monthd.getMonth().substring(0, 7)
                                    .equals(listdata.get(i).getMonth().substring(0, 7))) {
                                monthd.setHolderType(2);
                                daylist.add(monthd);
                                lastMonthData = monthd;
                            }
                        }
                    }
                    daylist.add(listdata.get(i));
                }
            }
        }
        // Later pages are appended and page 1 replaces the data, then the view's
        // updateSuspensionBar is called.
        if (loadMore) {
            getV().adapter.addData(daylist);
        } else {
            getV().adapter.setData(daylist);
        }
        getV().updateSuspensionBar();
    }

    /**
     * Label for the header: empty for type 0, the month string for type 1, and for any other type
     * both day bounds joined by " 至 ".
     */
    private String getDateString(int type, String monthStr, String sday, String eday) {
        if (type == 0) {
            return "";
        } else if (type == 1) {
            return monthStr;
        } else {
            return sday + " 至 " + eday;
        }
    }
}
