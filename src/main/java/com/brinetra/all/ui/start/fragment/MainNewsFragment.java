/*
 * Shows news as a horizontal tab strip above a ViewPager of NewsContentFragment pages, one page
 * per scene, and requests data through the MainNewsP presenter. Selecting a page, by swiping or by
 * tapping a tab, moves the tab highlight and asks for page 1 of that scene: the question list for
 * position 2, articles for every other position. Scene lists arrive either through getSceneSuccess
 * or as JSON on a NewsMenuEvent, and both routes reset the tab adapter and the pager together.
 * Fetched content is not shown here but reposted on the bus as a NewsArticlesEvent carrying the
 * selected page index.
 */
package com.brinetra.all.ui.start.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson.JSON;
import com.brinetra.all.R;
import com.brinetra.all.adapter.NewsTabAdapter;
import com.brinetra.all.base.BaseFragment;
import com.brinetra.all.bus.NewsArticlesEvent;
import com.brinetra.all.bus.NewsMenuEvent;
import com.brinetra.all.model.NewsAnswerListResult;
import com.brinetra.all.model.NewsArticlesResult;
import com.brinetra.all.model.NewsSceneListModel;
import com.brinetra.all.present.start.fragment.MainNewsP;
import com.brinetra.all.ui.news.NewsTypeActivity;
import com.brinetra.all.util.ActivityUtil;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.SystemBarTintManager;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MainNewsFragment extends BaseFragment<MainNewsP> implements View.OnClickListener {
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.viewPager)
    public ViewPager mVp;
    @BindView(R.id.topLayout)
    public LinearLayout mTopLayout;
    @BindView(R.id.typeLayout)
    public ImageView mTypeLayout;

    private MyPagerAdapter mAdapter;
    private NewsTabAdapter mTabAdapter;
    private Disposable disposable;
    /**
     * Scene id of the selected page; it starts at 1 before any scene list arrives and is taken
     * from the pager data on every page change.
     */
    private int currSceneId = 1;
    /**
     * Page number for content requests; reset to 1 on every page change and every new scene list,
     * and copied into each new page fragment's arguments.
     */
    private int currPage = 1;
    /**
     * Most recent scene list, serialized to JSON when the type screen is opened from mTypeLayout.
     */
    private List<NewsSceneListModel> mSceneList = new ArrayList<>();

    @Override
    public MainNewsP newP() {
        return new MainNewsP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarSpace();
        ConfigUtil.goodsUrlType = 0;
        mTypeLayout.setOnClickListener(this);
        initTabView();
        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        mVp.setAdapter(mAdapter);
        // initRealm here is paired with closeRealm in onDestroyView, so the two must stay
        // together.
        getP().initRealm();
        //订阅事件
        registerEventBus();
        // Keeps up to three pages on each side alive until a scene list arrives; the list handlers
        // raise the limit to the list size so loaded pages are not destroyed while swiping.
        mVp.setOffscreenPageLimit(3);
        mVp.setCurrentItem(0);
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Runs for swipes and for tab taps alike, since taps go through setCurrentItem; it
                // highlights the tab, then reloads the first page of the newly selected scene.
                setTabsDisplay(position);
                currPage = 1;
                // Looks the scene id up by position, so the pager data must already hold an entry
                // at this position.
                currSceneId = mAdapter.getData().get(position).getSceneId();
                if (position != 2)
                    getP().getArticlesBySceneId(false, currSceneId, currPage);
                else
                    getP().getQuestionList(currSceneId, currPage);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initTabView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mTabAdapter = new NewsTabAdapter();
        mRecyclerView.setAdapter(mTabAdapter);
        mTabAdapter.setCallBack(new NewsTabAdapter.OnNewsTabItemCallBack() {
            @Override
            public void onClickItemListener(int position) {
                // Tapping the tab of the page already shown does nothing, so no reload is
                // triggered.
                if (mVp.getCurrentItem() == position)
                    return;
                setFragmentDisplay(position);
            }
        });
    }

    private void setTabsDisplay(int position) {
        if (mTabAdapter != null) {
            mTabAdapter.setSelected(position);
            mRecyclerView.smoothScrollToPosition(position);
        }
    }

    private void setFragmentDisplay(int position) {
        // Jumps without animation; the page change listener then updates the tab and loads the
        // data.
        mVp.setCurrentItem(position, false);
    }

    @Override
    protected void onStartLazy() {
        super.onStartLazy();
        // Loads only while the tab strip is still empty, so later lazy starts after the scenes are
        // shown do not fetch again.
        if (mTabAdapter != null && (mTabAdapter.getData() == null || mTabAdapter.getData().isEmpty())) {
            getP().getImSettingsForFront();
            getP().getArticlesBySceneId(true, currSceneId, currPage);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getP().closeRealm();
        if (disposable != null)
            BusProvider.getBus().unregister(disposable);
    }

    private void registerEventBus() {
        // The event's name field carries the scene list as a JSON array of NewsSceneListModel.
        disposable = BusProvider.getBus().toFlowable(NewsMenuEvent.class).subscribe(new Consumer<NewsMenuEvent>() {
            @Override
            public void accept(NewsMenuEvent event) throws Exception {
                try {
                    if (!TextUtils.isEmpty(event.getName())) {
                        List<NewsSceneListModel> list = JSON.parseArray(event.getName(), NewsSceneListModel.class);
                        // Only a list of three or more scenes is applied; a shorter or null list
                        // leaves the current tabs and pager untouched, and parse errors are caught
                        // below and printed.
                        if (list != null && list.size() > 2) {
                            mSceneList = list;
                            mTabAdapter.setData(list);
                            mAdapter.setData(list);
                            mVp.setOffscreenPageLimit(list.size());
                            mVp.setCurrentItem(0);
                            currPage = 1;
                            // setCurrentItem(0) reports no page change when the pager is already
                            // on position 0, so page 1 of the first scene is requested here
                            // directly.
                            getP().getArticlesBySceneId(false, mAdapter.getData().get(0).getSceneId(), currPage);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setStatusBarSpace() {
        // 状态栏高度
        int statusBarHeight = new SystemBarTintManager(context).getConfig().getStatusBarHeight();
        // Scales the status bar height by 1080 over the screen width in pixels before using it as
        // top padding; for example 72 px on a 1440 px wide screen gives 72 * 1080 / 1440 = 54.
        int height = statusBarHeight * 1080 / ActivityUtil.getScreenWidthMetrics(context);
        mTopLayout.setPadding(0, height, 0, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_news_layout;
    }

    @Override
    public void onClick(View v) {
        if (v == mTypeLayout) {
            // Ignores taps until the pager has at least one scene.
            if (mAdapter == null || mAdapter.getData().size() == 0)
                return;
            Router.newIntent(context).to(NewsTypeActivity.class).
                    putString("NewsSceneListModel",
                            JSON.toJSONString(mSceneList)).launch();
        }
    }

    public void getSceneSuccess(NewsArticlesResult.DataBean data) {
        // Does nothing for null data or an empty scene list.
        if (data != null && data.getSceneList().size() > 0) {
            mSceneList = data.getSceneList();
            // Entries equal to items from the presenter's getSceneMoreData are removed before the
            // list feeds the tab strip and the pager.
            data.getSceneList().removeAll(getP().getSceneMoreData());
            mTabAdapter.setData(data.getSceneList());
            mAdapter.setData(data.getSceneList());
            mVp.setOffscreenPageLimit(data.getSceneList().size());
            mVp.setCurrentItem(0);
        }
    }

    public void getNewsArticlesSuccess(NewsArticlesResult.DataBean data) {
        // The result goes out on the bus as JSON, tagged with the selected page.
        if (data != null)
            BusProvider.getBus().post(new NewsArticlesEvent(JSON.toJSONString(data), mVp.getCurrentItem()));
    }

    public void getNewsAnswerSuccess(NewsAnswerListResult.DataBean data) {
        // Answers go out on the same NewsArticlesEvent type as articles, tagged with the page
        // index; null data posts nothing.
        if (data != null)
            BusProvider.getBus().post(new NewsArticlesEvent(JSON.toJSONString(data), mVp.getCurrentItem()));
    }

    /**
     * Pager adapter over the scene list; each page is a NewsContentFragment built from its scene.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        private List<NewsSceneListModel> list = new ArrayList<>();

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Replaces the list reference and refreshes the pager; because getItemPosition returns
         * POSITION_NONE, every existing page is rebuilt.
         */
        public void setData(List<NewsSceneListModel> data) {
            this.list = data;
            notifyDataSetChanged();
        }

        public List<NewsSceneListModel> getData() {
            return list;
        }

        /**
         * Inflates a tab view showing the scene name at this position, without a parent view.
         */
        public View getView(int position) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.news_tablayout_item_layout, null);
            TextView textView = view.findViewById(R.id.name);
            textView.setText(list.get(position).getSceneName());
            return view;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position).getSceneName();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // The arguments capture currPage at creation time, so a page created later sees the
            // page number current at that moment.
            NewsContentFragment fragment = new NewsContentFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putInt("sceneId", list.get(position).getSceneId());
            bundle.putInt("page", currPage);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public long getItemId(int position) {
            // Packs the scene id into the upper 32 bits and the position into the lower ones, so
            // the fragment stored for a position is reused only while the same scene sits there;
            // scene 5 at position 2 gives (5 << 32) | 2 = 21474836482.
            return ((long) list.get(position).getSceneId() << 32) | position;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Reporting every page as gone makes notifyDataSetChanged rebuild all pages for the
            // new list.
            return POSITION_NONE;
        }
    }
}
