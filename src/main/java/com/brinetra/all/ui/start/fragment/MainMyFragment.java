package com.brinetra.all.ui.start.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.adapter.MySelfMedalAdapter;
import com.brinetra.all.base.BaseFragment;
import com.brinetra.all.bus.MainMenuEvent;
import com.brinetra.all.bus.MainRefreshEvent;
import com.brinetra.all.model.MySelfNoReadMsgResult;
import com.brinetra.all.model.MySelfResult;
import com.brinetra.all.model.UserDetailInfo;
import com.brinetra.all.present.start.fragment.MainMyFragP;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.integral.LuckyPanActivity;
import com.brinetra.all.ui.my.NoticeActivity;
import com.brinetra.all.ui.my.SignActivity;
import com.brinetra.all.ui.news.NewsPersonAccountActivity;
import com.brinetra.all.ui.setting.SettingActivity;
import com.brinetra.all.ui.start.LoginActivity;
import com.brinetra.all.util.CalendarUtil;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.ImageUtil;
import com.brinetra.all.util.LogUtils;
import com.brinetra.all.util.MailPoint;
import com.brinetra.all.util.StringUtil;
import com.brinetra.all.widget.MyImageView;
import com.brinetra.all.widget.RoundProgressBarTime;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

public class MainMyFragment extends BaseFragment<MainMyFragP> {


    @BindView(R.id.vp_guide)
    ViewPager vpGuide;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_assign_day)
    TextView tvAssignDay;
    @BindView(R.id.tv_assign)
    TextView tvAssign;
    @BindView(R.id.tv_jifen)
    TextView tvJifen;
    @BindView(R.id.tv_collection)
    TextView tv_collection;
    @BindView(R.id.ll_level)
    LinearLayout llLevel;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.rp_progress)
    RoundProgressBarTime rpProgress;
    @BindView(R.id.chart_top)
    LineChartView chart_top;
    @BindView(R.id.ll_user_info)
    LinearLayout ll_user_info;
    @BindView(R.id.ll_notice)
    LinearLayout ll_notice;
    @BindView(R.id.tv_notice1)
    TextView tv_notice1;
    @BindView(R.id.tv_notice2)
    TextView tv_notice2;

    @BindView(R.id.lucky_draw)
    MyImageView lucky_draw;

    private int[] levels = {R.drawable.mine_silver_one, R.drawable.mine_silver_two, R.drawable.mine_silver_three, R.drawable.mine_gold_one, R.drawable.mine_gold_two,
            R.drawable.mine_gold_three, R.drawable.mine_diamond_one, R.drawable.mine_diamond_two, R.drawable.mine_diamond_three};

    public static final String[] days = {"Mon", "Tue", "Wen", "Thu", "Fri", "Sat", "Sun"};

    private MyFragmentPagerAdapter adapter;

    private List<Fragment> fragments;

    private long startClickTime;

    private Disposable disposable;

    private UserDetailInfo userDetailInfo;

    private boolean hasLogin;
    private int currViewPagerPosition = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Login state comes only from the host activity's type, not from any stored session.
        hasLogin = getActivity() instanceof MainActivity;

        // initUi reads hasLogin, so hasLogin must be set first. addFragments must run before
        // anything calls setOral, which iterates over fragments.
        initUi();
        addFragments();
        ConfigUtil.goodsUrlType = 0;
        getP().initRealm();
        onRegisterRefresh();
        initMedalData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with onRegisterRefresh in initData. closeRealm pairs with initRealm.
        if (disposable != null)
            BusProvider.getBus().unregister(disposable);
        getP().closeRealm();
    }

    @Override
    protected void onStartLazy() {
        super.onStartLazy();
        loadingNet();
        BusProvider.getBus().post(new MainMenuEvent(true));
        // The pages are rebuilt on every lazy start. currViewPagerPosition restores the page the
        // user was on.
        addFragments();
    }

    /**
     * 加载网络请求
     */
    private void loadingNet() {
        if (hasLogin && context != null && getActivity() != null) {
            getP().Assign();
            getP().getPersonalInfo();
            getP().getMySelfList();
            getP().getMySelfNoReadMsg();
        }
    }

    /**
     * 订阅刷新
     */
    private void onRegisterRefresh() {
        disposable = BusProvider.getBus().toFlowable(MainRefreshEvent.class).subscribe(new Consumer<MainRefreshEvent>() {
            @Override
            public void accept(MainRefreshEvent mainRefreshEvent) throws Exception {
                // Only type 5 reloads the unread-message count. Other types are ignored here.
                if (mainRefreshEvent != null && mainRefreshEvent.getType() == 5) {
                    getP().getMySelfNoReadMsg();
                }
            }
        });
    }

    /**
     * 通知
     *
     * @param value1
     * @param value2
     */
    public void setNotice(String value1, String value2) {
        // The whole block is hidden only when both lines are blank. Otherwise each blank line is
        // hidden on its own.
        if (StringUtil.isBlank(value1) && StringUtil.isBlank(value2)) {
            ll_notice.setVisibility(View.GONE);
        } else {
            ll_notice.setVisibility(View.VISIBLE);
            if (!StringUtil.isBlank(value1)) {
                tv_notice1.setText(value1);
                tv_notice1.setVisibility(View.VISIBLE);
            } else {
                tv_notice1.setVisibility(View.GONE);
            }
            if (!StringUtil.isBlank(value2)) {
                tv_notice2.setText(value2);
                tv_notice2.setVisibility(View.VISIBLE);
            } else {
                tv_notice2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 界面的显示
     */
    private void initUi() {
        // When logged out, the sign-in button becomes a login prompt. onViewClicked then opens
        // LoginActivity.
        if (!hasLogin) {
            ll_user_info.setVisibility(View.GONE);
            tvAssign.setBackgroundResource(R.drawable.shape_bac_assign);
            tvAssign.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvAssign.setText("马上登录");
        }
    }

    private void addFragments() {
        vpGuide.removeAllViews();
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        // The same list instance is refilled. The adapter keeps this reference and does not copy
        // it.
        fragments.clear();
        fragments.add(new MainMyTabFragment());
        fragments.add(new MainMyTabFragment2());

        // Must follow filling the list, because the dot count comes from fragments.size().
        setOral(currViewPagerPosition);
        adapter = new MyFragmentPagerAdapter(getChildFragmentManager());

        vpGuide.setAdapter(adapter);
        adapter.setData(fragments);

        // A limit of 2 covers both pages, so neither page is destroyed while swiping.
        vpGuide.setOffscreenPageLimit(2);
        vpGuide.setCurrentItem(currViewPagerPosition);
        vpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                currViewPagerPosition = i;
                setOral(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_frag_my;
    }

    @Override
    public MainMyFragP newP() {
        return new MainMyFragP();
    }

    @Override
    public void onResume() {
        super.onResume();
        //埋点开始时间
        startClickTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 点的变化
     *
     * @param index
     */
    private void setOral(int index) {
        llContent.removeAllViews();
        for (int i = 0; i < fragments.size(); i++) {
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The margin values are in pixels, not dp.
            ll.setMargins(20, 20, 20, 20);
            imageView.setLayoutParams(ll);
            imageView.setBackgroundResource(R.drawable.my_indicator_bg);
            // An index outside the page range leaves every dot unselected.
            if (i == index) {
                imageView.setSelected(true);
            } else {
                imageView.setSelected(false);
            }
            llContent.addView(imageView);
        }
    }

    /**
     * 数据刷新
     */
    public void showDrawUi(UserDetailInfo data) {
        // A null result keeps the previous display.
        if (data == null) {
            return;
        }
        userDetailInfo = data;
        // Blank image or name values leave the previous content in place.
        if (!StringUtil.isBlank(data.getImage())) {
            ImageUtil.loadCircleImage(context, data.getImage(), R.drawable.head_defaut, R.drawable.head_defaut, ivHead);
        }

        if (!StringUtil.isBlank(data.getUsername())) {
            tvUserName.setText(data.getUsername());
        }

        // Treated as signed in when the sign time is later than today's start, as given by
        // CalendarUtil.
        if (data.getQd_time() > CalendarUtil.getTodayZeroStampSec8z()) {
            tvAssign.setText("已签到");
        }

        // Level 1 to 9 maps to levels[level - 1]. Any other level, including 0, shows the last
        // entry.
        if (data.getLevel() <= 9 && data.getLevel() >= 1) {
            ivLevel.setImageResource(levels[data.getLevel() - 1]);
        } else {
            ivLevel.setImageResource(levels[levels.length - 1]);
        }
        tvAssignDay.setText("已连续签到" + data.getQd_day() + "天");
        tvJifen.setText("积分 " + data.getJifen());
        tv_collection.setText("收藏 " + data.getCollectnum());

        setExprence(data.getExper());
    }

    /**
     * 经验值
     *
     * @param exprence
     */
    private void setExprence(int exprence) {
        // Experience is shown as progress within its tier. For 450, the tier is 300 to 600, so max
        // is 300 and progress is 150.
        int left = 0;
        int right = 0;
        if (exprence < 100) {
            left = 0;
            right = 100;
        } else if (exprence < 300) {
            left = 100;
            right = 300;
        } else if (exprence < 600) {
            left = 300;
            right = 600;
        } else if (exprence < 1000) {
            left = 600;
            right = 1000;
        } else if (exprence < 1500) {
            left = 1000;
            right = 1500;
        } else if (exprence < 2100) {
            left = 1500;
            right = 2100;
        } else if (exprence < 2800) {
            left = 2100;
            right = 2800;
        } else if (exprence < 3600) {
            left = 2800;
            right = 3600;
        } else if (exprence < 4500) {
            left = 3600;
            right = 4500;
        } else {
            left = 4500;
            right = 6000;
        }
        LogUtils.e("left:" + left + "   right:" + right + "   expr:" + exprence);
        rpProgress.setMax(right - left);
        rpProgress.setProgress(exprence - left);
    }

    @OnClick(R.id.tv_assign)
    public void onViewClicked() {
        if (hasLogin) {
            // Each tracked click logs its button name with the current time before navigating.
            MailPoint.savePageData(2, "Btn_SignOn", "", "My",
                    System.currentTimeMillis(), 0);
            SignActivity.launch(context);
        } else {
            LoginActivity.launch(context);
        }
    }

    @OnClick({R.id.iv_add, R.id.msgLayout})
    public void headImageClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                MailPoint.savePageData(2, "Btn_Settings", "", "My",
                        System.currentTimeMillis(), 0);
                SettingActivity.launch(context);
                break;
            case R.id.msgLayout:
                MailPoint.savePageData(2, "Btn_MessageCenter", "", "My",
                        System.currentTimeMillis(), 0);
                NoticeActivity.launch(context);
                break;
        }
    }

    @OnClick({R.id.my_image, R.id.lucky_draw, R.id.ll_notice})
    public void onIntentToMyHomePage(View v) {
        // When logged out, these three views do nothing.
        if (hasLogin) {
            if (v.getId() == R.id.my_image) {
                MailPoint.savePageData(2, "Btn_PersonIndex", "", "My",
                        System.currentTimeMillis(), 0);
                NewsPersonAccountActivity.launch(context, ConfigUtil.USER_ID);
            } else if (v.getId() == R.id.lucky_draw) {
                MailPoint.savePageData(2, " Btn_Draw", "", "My",
                        System.currentTimeMillis(), 0);
                Router.newIntent(context).to(LuckyPanActivity.class).launch();
            } else if (v.getId() == R.id.ll_notice) {
                NoticeActivity.launch(context);
            }
        }
    }

    /**
     * 积分折线图
     *
     * @param growData
     */
    public void grow7Days(List<MySelfResult.DataBean.MemberGrowtLast7Rvos> growData) {

        try {
            int size;
            int lineSize;
            long currentTime;

            //折线交互数据
            size = growData.size();
            // Subtracts 7 days in milliseconds. Blank labels therefore run from seven days ago up
            // to yesterday, one day (86400000 ms) apart.
            currentTime = System.currentTimeMillis() - 604800000L;

            int maxY = 0;
            List<AxisValue> mAxisValues = new ArrayList<>();
            //折线图的每个坐标点
            List<PointValue> pointValues = new ArrayList<>();

            if (size != 0) {
                for (int j = 0; j < size; j++) {

                    // Points are read back to front: the last list element is drawn at x = 0 and
                    // the first at the right edge.
                    pointValues.add(new PointValue(j, ((float) growData.get(size - 1 - j).getDaySum())));
                    AxisValue value = new AxisValue(j);
                    value.setLabel(growData.get(size - 1 - j).getBusiDate());
                    mAxisValues.add(value);
                    // Reads in forward order, but the maximum is the same over the whole list.
                    if (growData.get(j).getDaySum() > maxY) {
                        maxY = growData.get(j).getDaySum();
                    }
                }

            } else {
                size = 7;
                for (int i = 0; i < size; i++) {
                    pointValues.add(new PointValue(i, (float) 0));
                    AxisValue value = new AxisValue(i);
                    value.setLabel(CalendarUtil.convertToMMdd(currentTime));
                    mAxisValues.add(value);
                    currentTime += 86400000L;
                }
                maxY = 300;
            }

            //构造一个Line对象
            Line line = new Line(pointValues);
            line.setColor(Color.parseColor("#45C6C2")).setCubic(true).setHasPoints(false);
            // The second call wins, so the line is drawn straight, not cubic.
            line.setCubic(false);
            List<Line> lines = new ArrayList<>();
            lines.add(line);

            LineChartData mLineChartData = new LineChartData(lines);

            lineSize = size - 1;
            //设置X坐标
            Axis xAxis = new Axis(mAxisValues);
            xAxis.setHasLines(false);
            mLineChartData.setAxisXBottom(xAxis);

            //设置Y坐标
            Axis yAxis = new Axis();
            yAxis.setHasLines(false);
            yAxis.setMaxLabelChars(5);
            mLineChartData.setAxisYLeft(yAxis);

            // The view may already be unbound here. The built data is then dropped.
            if (chart_top == null) {
                return;
            }
            chart_top.setLineChartData(mLineChartData);
            // Automatic viewport calculation is turned off, or the fixed viewport below would be
            // recalculated.
            chart_top.setViewportCalculationEnabled(false);
            // Adds 20% headroom. A peak of 50 gives a top of 60; no data gives 360.
            maxY = (int) (maxY * 1.2);
            // The right edge is 0.4 past the last index, so 7 points give 6.4.
            Viewport v = new Viewport(0, maxY, lineSize + 0.4f, 0);
            chart_top.setMaximumViewport(v);
            chart_top.setCurrentViewport(v);
            chart_top.setZoomType(ZoomType.HORIZONTAL);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> list = new ArrayList<>();

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Stores the caller's list itself, so later changes to it change getCount and getItem.
         */
        public void setData(List<Fragment> fragments) {
            this.list = fragments;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

    }

    /**
     * 我的tab部分
     */
    @BindView(R.id.medalRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.point)
    public MyImageView mPoint;
    private MySelfMedalAdapter mMedalAdapter;

    /**
     * 初始化勋章
     */
    public void initMedalData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The list is not measured automatically, has a fixed size, and does not scroll by itself,
        // so the enclosing layout handles scrolling.
        mRecyclerView.getLayoutManager().setAutoMeasureEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

        mMedalAdapter = new MySelfMedalAdapter(context);
        mRecyclerView.setAdapter(mMedalAdapter);
    }

    /**
     * 勋章
     *
     * @param medalBeans
     */
    public void getMedalSuccess(List<MySelfResult.DataBean.ProductSceneList> medalBeans) {
        // Results that arrive before initMedalData has run are dropped.
        if (mMedalAdapter != null) {
            // A null or empty list hides the medal list instead of showing it empty.
            if (medalBeans != null && medalBeans.size() > 0) {
                mRecyclerView.setVisibility(View.VISIBLE);
                mMedalAdapter.setData(medalBeans, getP().getDevices());
            } else {
                mRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 未读消息红点
     */
    public void showReadPoint() {
        // Reads the cached count stored under the class name. If nothing is cached, an empty
        // DataBean is used.
        MySelfNoReadMsgResult.DataBean notReadCount = SharedPref.getInstance(getActivity()).getPreferences(MySelfNoReadMsgResult.class.getName(),
                new MySelfNoReadMsgResult.DataBean());

        if (notReadCount != null) {
            // The dot is hidden only when all four message fields are null. Any non-null field
            // shows it.
            if (notReadCount.getContactMsg() == null && notReadCount.getDeviceMsg() == null &&
                    notReadCount.getShareMsg() == null && notReadCount.getSysMsg() == null) {
                mPoint.setVisibility(View.GONE);
            } else {
                mPoint.setVisibility(View.VISIBLE);
            }
        } else {
            mPoint.setVisibility(View.GONE);
        }
    }

}
