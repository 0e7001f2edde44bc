/*
 * Lets the user choose one recorded monitoring entry for a device and return it to the calling
 * screen. On start it requests every record in the default seven-day window. The query button asks
 * for the chosen window, ten rows at a time, and each load-more asks for ten more. Each success
 * replaces the shared list shown by the adapter. Item taps mark one row as selected, and the title
 * bar's right button sends that row back as the activity result. The date dialog changes both
 * timestamps, and the next request reads them.
 */
package com.brinetra.all.ui.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.Kits;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.adapter.HistorySelectedAdapter;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.base.OnInputDialogClickListener;
import com.brinetra.all.model.HistorySelectedEntity;
import com.brinetra.all.present.device.fragment.iot.mef200.HistorySelectedP;
import com.brinetra.all.util.CalendarUtil;
import com.brinetra.all.util.DateUtils;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.LogDebugUtil;
import com.brinetra.all.util.LogUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class HistorySelectedAc extends BaseTitleActivity<HistorySelectedP> {

    /**
     * Log tag for the timestamp traces written by this screen.
     */
    public static final String TAG = "HistorySelectedAc";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_chaxun)
    TextView tvChaxun;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout mRefreshView;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.tv_query_hint)
    TextView tvQueryHint;
    /**
     * Rows on screen; selection is kept as a flag on each row, and successful responses refill
     * this same list in place.
     */
    private List<HistorySelectedEntity.DataBean.ListBean> entities = new ArrayList<>();
    private HistorySelectedAdapter historySelectedAdapter;

    /**
     * pageNum always stays 1, so more rows come from asking for page 1 with a bigger pageSize; the
     * first load asks for 10000 rows, a query resets it to 10.
     */
    private int pageNum = 1, pageSize = 10000;
    private String did;

    /**
     * 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms fits in an int, so the product does not overflow;
     * the default window is the seven days before the activity was created.
     */
    private Long mStartTimeStamp = System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000;//当前时间前7天
    private Long mEndTimeStamp = System.currentTimeMillis();

    /**
     * Chooses the hint wording in requsetSuccess: false until the query button is first pressed,
     * then true for the rest of the screen's life.
     */
    private boolean queryStart = false;

    @Override
    public void initData(Bundle bundle) {
        getTitleTextView().setText(R.string.history_title_name);
        getRightTextView().setText(R.string.hint_commint_text);
        initOnClick();//数据筛选点击事件
        // The adapter and refresh view must exist before requestData, because the success and
        // failure callbacks use them.
        initRecyclerView();
        if (getIntent() != null) {
            // If the extra is absent, did stays null and is passed to the presenter as it is.
            did = getIntent().getStringExtra("did");
        }

        requestData();

        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no rows loaded, the confirm button does nothing.
                if (entities.size() <= 0) {
                    return;
                }

                //被选中的回放数据
                HistorySelectedEntity.DataBean.ListBean selcetedItemEntity = null;
                // The loop keeps the last flagged row, but item taps leave at most one row
                // flagged.
                for (HistorySelectedEntity.DataBean.ListBean itemEntity : entities) {
                    if (itemEntity.selected) {
                        selcetedItemEntity = itemEntity;
                    }
                }
                if (selcetedItemEntity != null) {
                    Bundle b = new Bundle();
                    b.putSerializable("itemEntity", selcetedItemEntity);
                    Intent result = new Intent();
                    result.putExtras(b);
                    // The caller gets the row under the key "itemEntity" as a Serializable, with
                    // RESULT_OK.
                    setResult(Activity.RESULT_OK, result);
                    finish();
                } else {
                    showTs("请选择要回放的记录");
                }
            }
        });
    }

    @Override
    public HistorySelectedP newP() {
        return new HistorySelectedP();
    }

    private void requestData() {

        // Every argument is sent as a string; the timestamps are milliseconds, and the device type
        // is read from the application object.
        getP().requestHisDataList(String.valueOf(pageNum), String.valueOf(pageSize), did, String.valueOf(mStartTimeStamp), String.valueOf(mEndTimeStamp),
                SenHomeApplication.getSenHomeApplication().deviceMefType);
    }

    /**
     * Called by the presenter with the response data; it shows the list and hides the empty view.
     */
    public void requsetSuccess(HistorySelectedEntity.DataBean dataBean) {
        mRefreshView.setVisibility(View.VISIBLE);
        llNoData.setVisibility(View.GONE);

        // Ends the footer's loading state started by a load-more pull.
        mRefreshView.finishLoadmore();

        if (queryStart) {
            tvQueryHint.setText("共查询到" + dataBean.total + "项该时间段的监测记录");
        } else {
            tvQueryHint.setText("最近" + dataBean.total + "次监测记录");
        }

        // Replace rather than append: each request asks for page 1 again, so the response already
        // holds every row.
        entities.clear();
        entities.addAll(dataBean.list);

        historySelectedAdapter.setData(entities);
    }

    public void requsetFail(String fault) {
        // On failure the list is hidden and the empty-state view is shown in its place.
        mRefreshView.setVisibility(View.GONE);
        llNoData.setVisibility(View.VISIBLE);
        showTs(fault);
    }

    /***
     * 点击事件
     */
    private void initOnClick() {
        // The initial label shows the default seven-day window.
        String startTime = DateUtils.getFormatTimeFromTimestamp(mStartTimeStamp, "yyyy/MM/dd");
        String endTime = DateUtils.getFormatTimeFromTimestamp(mEndTimeStamp, "yyyy/MM/dd");

        LogUtils.d(TAG, "_fun()#initMPLineChart:mStartTimeStamp=" + mStartTimeStamp +
                ",mEndTimeStamp:" + mEndTimeStamp);

        tvDate.setText(startTime + " - " + endTime);
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectedDate();
            }
        });

        tvChaxun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A query sets a page size of 10, switches the hint wording and requests the
                // current window.
                if (!TextUtils.isEmpty(String.valueOf(mStartTimeStamp)) && !TextUtils.isEmpty(String.valueOf(mEndTimeStamp))) {
                    pageSize = 10;
                    queryStart = true;
                    requestData();
                    return;
                }
                showTs("请选择要查询的时间区间");
            }
        });
    }

    /***
     * 初始化recycler
     */
    private void initRecyclerView() {
        mRefreshView.setRefreshHeader(new ClassicsHeader(context));
        mRefreshView.setRefreshFooter(new ClassicsFooter(context));
        // Pull-down refresh is off; only pull-up load-more triggers requests from this view.
        mRefreshView.setEnableRefresh(false);
        mRefreshView.setEnableLoadmore(true);

        // 加载。
        mRefreshView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Example: after a query the sizes go 10, 20, 30; before any query they go 10000,
                // 10010.
                pageSize += 10;
                requestData();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        historySelectedAdapter = new HistorySelectedAdapter(this);
        recyclerView.setAdapter(historySelectedAdapter);
        historySelectedAdapter.setData(entities);

        historySelectedAdapter.setOnClickItemListener(new HistorySelectedAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(HistorySelectedEntity.DataBean.ListBean itemEntity) {
                // Single choice: the tapped row is flagged and every other row is cleared, then
                // the whole list is redrawn.
                for (int i = 0; i < entities.size(); i++) {
                    if (itemEntity.equals(entities.get(i))) {
                        entities.get(i).selected = true;
                    } else {
                        entities.get(i).selected = false;
                    }
                }
                historySelectedAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    protected int getContentResId() {
        return R.layout.history_selected_layout;
    }

    /***
     * 设置开始和结束时间
     */
    private void showSelectedDate() {
        // The dialog starts from the current window, formatted as year-month-day.
        DialogUtil.dialogStartAndEndTime(context, Kits.Date.getYmd(mStartTimeStamp),
                Kits.Date.getYmd(mEndTimeStamp), new OnInputDialogClickListener() {
                    @Override
                    public void onCustomerListener(String timeAarra, int mType) {
                        LogDebugUtil.d("base---kc--->", timeAarra);
                        if (!Kits.Empty.check(timeAarra)) {
                            // The callback text is expected as "start|end"; the bar is escaped
                            // because split takes a regex.
                            String[] split = timeAarra.split("\\|");
                            if (split.length != 2) {
                                showTs(getString(R.string.toast_select_right_time));
                                return;
                            }

                            try {
                                long startStamp = CalendarUtil.ymdToTimeStamp(split[0]);
                                long endStamp = CalendarUtil.ymdToTimeStamp(split[1]);

                                // The start may be at most one day (86,400,000 ms) after the raw
                                // end timestamp, or the pair is rejected.
                                if (startStamp > endStamp + (3600 * 1000 * 24)) {
                                    showTs("截止时间不应小于起始时间");
                                    return;
                                }
                                // 30L makes the limit a long: 2,592,000,000 exceeds the int
                                // maximum. Example: start day D and end D+29 give 30 days and
                                // pass; end D+30 gives 31 and is rejected.
                                if ((endStamp + (3600 * 1000 * 24) - startStamp) > (3600 * 1000 * 24 * 30L)) {
                                    showTs("时间请小于一个月");
                                    return;
                                }

                                mStartTimeStamp = startStamp;
                                // The end is moved to the start of the next day so the whole end
                                // day is included.
                                mEndTimeStamp = endStamp + (3600 * 1000 * 24);

                                LogUtils.d(TAG, "_fun()#showSelectedDate:mStartTimeStamp=" +
                                        String.valueOf(mStartTimeStamp) + ",mEndTimeStamp:" +
                                        String.valueOf(mEndTimeStamp));

                                LogDebugUtil.d("base---kc--->", "start time: " + String.valueOf(mStartTimeStamp) + ", end time: " + String.valueOf(mEndTimeStamp));

                                String startTime = DateUtils.getFormatTimeFromTimestamp(startStamp, "yyyy/MM/dd");
                                // One second is taken off the stored end so the label shows the
                                // chosen end day, not the day after.
                                String endTime = DateUtils.getFormatTimeFromTimestamp(endStamp + (3600 * 1000 * 24) - 1000, "yyyy/MM/dd");

                                tvDate.setText(startTime + " - " + endTime);
                            } catch (ParseException e) {
                                // A parse failure leaves the previous window and label unchanged.
                                e.printStackTrace();
                            }
                        }

                    }
                });
    }
}
