/*
 * Shows the user's points history in a paged RecyclerView with pull-to-refresh and load-more, and
 * keeps a pinned bar (ll_div, with month, income and expense texts) in step with the scroll
 * position. Records are fetched through the JifenListP presenter in one of three modes held in
 * getDataType: all records, one month, or a day range picked in a calendar dialog. Choosing a new
 * filter clears the adapter, stores the mode and restarts paging from the presenter's first page.
 * setMonth and setInOut are public entry points that fill the bar from outside. Time on screen is
 * measured from onResume to onStop and reported through MailPoint.
 */
package com.brinetra.all.ui.integral;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinetra.all.R;
import com.brinetra.all.adapter.JifenListAdapter;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.base.OnCustomListener3;
import com.brinetra.all.model.JifenListResult;
import com.brinetra.all.model.MyData;
import com.brinetra.all.present.my.JifenListP;
import com.brinetra.all.util.CalendarUtil;
import com.brinetra.all.util.DateUtils;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.MailPoint;
import com.brinetra.all.util.StringUtil;

import java.text.ParseException;

import org.litepal.crud.DataSupport;

public class IntegralListActivity extends BaseTitleActivity<JifenListP> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.springView)
    public SmartRefreshLayout springView;
    @BindView(R.id.ll_div)
    LinearLayout ll_div;
    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.tv_in)
    TextView tv_in;
    @BindView(R.id.tv_out)
    TextView tv_out;
    @BindView(R.id.iv_calendar)
    ImageView iv_calendar;

    /**
     * Holds entries typed as BaseDataBean, some of them MonthdataBean summaries, and
     * updateSuspensionBar reads its data source by list position.
     */
    public JifenListAdapter adapter;
    /**
     * Picked month string; getData sends only its first seven characters, so it must be at least
     * seven long whenever getDataType is 1.
     */
    String month = "";
    /**
     * Range start and end as returned by the picker, sent unchanged when getDataType is 2.
     */
    String sday = "";
    String eday = "";
    int getDataType = 0;//根据不同的类型获取不同的数据  0:获取所有    1：按月获取数据   2:按日区域获取数据

    /**
     * Time of the last onResume, used as the start of the visit reported in onStop.
     */
    private long startClickTime;

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText("积分记录");
        getRightTextView().setText("积分规则");

        // The manager is kept in a field so the scroll listener can ask which positions are
        // visible.
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new JifenListAdapter(context);
        recyclerView.setAdapter(adapter);
        springView.setRefreshHeader(new ClassicsHeader(this));
        springView.setRefreshFooter(new ClassicsFooter(this));
        springView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                onRefreshData();
                // The spinner closes after a fixed 1000 ms delay, not when the request completes.
                refreshlayout.finishRefresh(1000);
            }
        });
        springView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                onLoadmoreData();
                // As with refresh, the footer closes after 1000 ms whatever the request does.
                refreshlayout.finishLoadmore(1000);
            }
        });
        // Lets the footer call onLoadmore by itself when the list reaches its end.
        springView.setEnableAutoLoadmore(true);
        // getDataType starts at 0, so the first request loads all records without a filter.
        getData();
        setListener();

        // 记录页面访问次数
        MyData myData = DataSupport.findFirst(MyData.class);
        // Bumps a page-visit counter in the first stored MyData row, creating that row if the
        // table is empty; both branches increment once and save.
        if (myData == null) {
            myData = new MyData();
            myData.pageNum++;
            myData.save();
        } else {
            myData.pageNum++;
            myData.save();
        }
    }

    @Override
    protected void baseGoEnsure() {
        super.baseGoEnsure();
        // Opens the points rules page.
        IntegralRegularActivity.launch(context);
    }

    /**
     * 页面统计
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Reset on every resume, so each visible period is reported separately in onStop.
        startClickTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reports the visit from the last onResume until now under the points record page key.
        MailPoint.savePageData(1, "Page_PointsRecord", "", "My",
                startClickTime, System.currentTimeMillis());
    }


    //需要固定高度
    private int mSuspensionHeight;
    //当前吸顶第几个
    private int mCurrentPosition = 0;

    LinearLayoutManager linearLayoutManager;

    /**
     * Wires the sticky-bar scroll logic and the calendar filter; runs once from initData, after
     * the first fetch has been requested.
     */
    private void setListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 吸顶效果
                try {
                    // In day-range mode the bar is neither moved nor relabelled while scrolling.
                    if (getDataType == 2) return;
                    // When the item just below the first visible one has view type 2, its top edge
                    // pushes the bar up: with a bar height of 40 px and that view's top at 25 px,
                    // the bar moves to y = -15; with the top above 40 px the bar returns to 0.
                    if (adapter.getItemViewType(mCurrentPosition + 1) == 2) {
                        View view = linearLayoutManager.findViewByPosition(mCurrentPosition + 1);
                        if (view != null) {
                            //view.getTop()是第二个显示的view距离父布局的top
                            if (view.getTop() <= mSuspensionHeight) {
                                ll_div.setY(-(mSuspensionHeight - view.getTop()));
                            } else {
                                ll_div.setY(0);
                            }
                        }
                    }
                    //当前条目第一个在最上面的条目变化时
                    if (mCurrentPosition != linearLayoutManager.findFirstVisibleItemPosition()) {
                        mCurrentPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        //恢复初始状态
                        ll_div.setY(0);
                        updateSuspensionBar();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //这个要在recyclerView初始化完成后才能获取
                mSuspensionHeight = ll_div.getHeight();
            }
        });

        iv_calendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker covers the current year and the 20 years before it; code 1 means a
                // single month was chosen, code 2 a day range.
                DialogUtil.myDatePick(context, CalendarUtil.getYear() - 20,
                        CalendarUtil.getYear(), new OnCustomListener3() {
                            @Override
                            public void onCustomerListener2(String date, String date2, int code) {
                                try {
                                    if (code == 1) {
                                        //按月获取数据
                                        if (StringUtil.isBlank(date)) {
                                            showTs("请选择月份");
                                            return;
                                        }
                                        // A month whose parsed time lies after now is rejected
                                        // with a message.
                                        if (DateUtils.getLongTime(date) > System.currentTimeMillis()) {
                                            showTs("所选月份不能大于当前月份日期");
                                            return;
                                        }
                                        month = date;

                                    } else if (code == 2) {
                                        //按日期区间获取数据
                                        if (StringUtil.isBlank(date)) {
                                            showTs("请选择起始时间");
                                            return;
                                        }
                                        if (StringUtil.isBlank(date2)) {
                                            showTs("请选择截止时间");
                                            return;
                                        }
                                        // The range is rejected if it is reversed or if either end
                                        // lies after now; each rejection shows a message and
                                        // leaves the current filter unchanged.
                                        long startLongTime = CalendarUtil.ymdToTimeStamp(date);
                                        long endLongTime = CalendarUtil.ymdToTimeStamp(date2);
                                        if (startLongTime > endLongTime) {
                                            showTs("截止时间不应小于起始时间");
                                            return;
                                        }
                                        if (startLongTime > System.currentTimeMillis()) {
                                            showTs("起始时间不应大于今天");
                                            return;
                                        }
                                        if (DateUtils.getLongTime(date2) > System.currentTimeMillis()) {
                                            showTs("截止时间不应大于今天");
                                            return;
                                        }
                                        sday = date;
                                        eday = date2;
                                    }
                                    // The list is cleared and the mode switched only after
                                    // validation passes; a code other than 1 or 2 skips validation
                                    // and is stored as the mode as it is.
                                    adapter.clearData();
                                    getDataType = code;
                                    onRefreshData();
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                            }
                        });


            }
        });
    }

    /**
     * 更新吸顶view
     */
    public void updateSuspensionBar() {
        System.out.println("base---mCurrentPosition--->" + mCurrentPosition);
        System.out.println("base---size--->" + adapter.getDataSource().size());
        // Takes the first seven characters of the month at the pinned position, then walks back to
        // index 0; every MonthdataBean with the same prefix rewrites the three bar texts, so the
        // one nearest the top of the list is written last. With the pinned item at 5 and matching
        // summaries at 3 and 0, index 3 writes first and index 0 overwrites it. Each getMonth must
        // return at least seven characters or substring throws.
        String monthStr = adapter.getDataSource().get(mCurrentPosition).getMonth().substring(0, 7);
        for (int i = mCurrentPosition; i >= 0; i--) {
            if (adapter.getDataSource().get(i) instanceof JifenListResult.DataBeanOut.MonthdataBean) {
                JifenListResult.DataBeanOut.BaseDataBean baseDataBean = adapter.getDataSource().get(i);
                if (baseDataBean.getMonth().substring(0, 7).equals(monthStr)) {
                    JifenListResult.DataBeanOut.MonthdataBean bean = (JifenListResult.DataBeanOut.MonthdataBean) adapter.getDataSource().get(i);
                    tv_month.setText(CalendarUtil.ifShowNowMonth(bean.getMonth()));
                    tv_in.setText("收入：" + bean.getEnt_num() + "积分");
                    tv_out.setText("支出：" + bean.getOut_num() + "积分");
                }

            }
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.my_act_jifen_list;
    }

    @Override
    public JifenListP newP() {
        return new JifenListP();
    }

    public static void launch(Activity from) {
        Router.newIntent(from)
                .to(IntegralListActivity.class)
                .data(new Bundle())
                .launch();
    }

    /**
     * Resets the presenter's page counter before fetching, so the request starts from its first
     * page.
     */
    public void onRefreshData() {
        getP().resetPage();
        getData();
    }

    /**
     * Load-more keeps the current mode and filter; the presenter's page state decides which page
     * comes next.
     */
    public void onLoadmoreData() {
        getData();
    }

    /**
     * Mode 1 sends the first seven characters of month, mode 2 sends sday and eday unchanged, and
     * mode 0 sends no filter; any other mode sends no request.
     */
    private void getData() {
        if (getDataType == 0) {
            getP().jifenList(getDataType, null, null, null);
        } else if (getDataType == 1) {
            getP().jifenList(getDataType,
                    month.substring(0, 7),
                    null, null);
        } else if (getDataType == 2) {
            getP().jifenList(getDataType, null, sday, eday);
        }
    }

    /**
     * For modes 0 and 1 the bar shows only the first seven characters and ignores shorter strings;
     * in other modes the text is shown as given.
     */
    public void setMonth(int mDaoDataType, String month) {
        if (mDaoDataType == 0 || mDaoDataType == 1) {
            if (month.length() >= 7) {
                tv_month.setText(month.substring(0, 7));
            }
        } else {
            tv_month.setText(month);
        }

    }

    /**
     * Fills the bar's income and expense labels with the given point counts.
     */
    public void setInOut(int jinInt, int jinOut) {
        tv_in.setText("收入：" + jinInt + "积分");
        tv_out.setText("支出：" + jinOut + "积分");
    }

}
