/*
 * List fragment for one news tab, running in one of two modes chosen by the position argument.
 * Position 2 shows questions and answers through NewsAnswerAdapter with an add-answer button, and
 * any other position shows articles through NewsContentAdapter. The presenter is asked for data
 * page by page, and results reach the fragment through the public get*Success methods or as JSON
 * in NewsArticlesEvent; getData and getAnswerData turn either kind into adapter rows. The page
 * field is the shared paging cursor: pull-to-refresh and NewsRefreshEvent reset it to 1, load-more
 * increments it, and an empty load-more result steps it back. Three bus subscriptions are created
 * in initData and handed back in onDestroyView.
 */
package com.brinetra.all.ui.start.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.xrecyclerview.XRecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinetra.all.R;
import com.brinetra.all.adapter.NewsAnswerAdapter;
import com.brinetra.all.adapter.NewsContentAdapter;
import com.brinetra.all.base.BaseFragment;
import com.brinetra.all.bus.NewsArticlesEvent;
import com.brinetra.all.bus.NewsContentStateEvent;
import com.brinetra.all.bus.NewsRefreshEvent;
import com.brinetra.all.model.NewsAnswerListResult;
import com.brinetra.all.model.NewsAnswerModel;
import com.brinetra.all.model.NewsArticlesResult;
import com.brinetra.all.model.NewsContentModel;
import com.brinetra.all.present.news.NewsContentP;
import com.brinetra.all.ui.news.NewsAnswerDetailActivity;
import com.brinetra.all.ui.news.NewsDetailActivity;
import com.brinetra.all.ui.news.NewsSubmitAnswerActivity;
import com.brinetra.all.ui.start.LoginActivity;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class NewsContentFragment extends BaseFragment<NewsContentP> implements NewsContentAdapter.OnNewsContentCallBack, NewsAnswerAdapter.OnNewsAnswerCallBack,
        OnRefreshListener, OnLoadmoreListener {
    @BindView(R.id.springView)
    public SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.recyclerView)
    public XRecyclerView mRecyclerView;
    @BindView(R.id.addAnswer)
    public ImageView mAddAnswer;
    private NewsContentAdapter mAdapter;
    private NewsAnswerAdapter mAnswerAdapter;
    /**
     * Tab position from the arguments; 2 selects answer mode and any other value selects article
     * mode.
     */
    private int type = 0;
    /**
     * Page to request next, starting from the page argument (default 1).
     */
    private int page = 1;
    private int sceneId = 1;
    /**
     * Whether the latest getData build put a banner row at index 0; the greeting row is placed
     * after it when true.
     */
    private boolean isHasBanner;
    private Disposable disposable;
    private Disposable newsDisposable;
    private Disposable refreshDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_content_layout;
    }

    @Override
    public NewsContentP newP() {
        return new NewsContentP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The bus handlers read type and sceneId, which are filled in from the arguments just
        // below.
        registerEvent();
        // Used without a null check, so the fragment must be created with an arguments Bundle;
        // position, sceneId and page fall back to 0, 1 and 1.
        Bundle mData = getArguments();
        type = mData.getInt("position", 0);
        sceneId = mData.getInt("sceneId", 1);
        page = mData.getInt("page", 1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        mSmartRefresh.setRefreshHeader(new ClassicsHeader(context));
        mSmartRefresh.setRefreshFooter(new ClassicsFooter(context));
        mSmartRefresh.setOnRefreshListener(this);
        mSmartRefresh.setOnLoadmoreListener(this);
        // With auto load-more on, reaching the end of the list can fire onLoadmore without a
        // manual pull.
        mSmartRefresh.setEnableAutoLoadmore(true);
        // Both adapters are built up front, but only the one matching type is attached to the
        // RecyclerView.
        mAdapter = new NewsContentAdapter(getActivity(), this);
        mAnswerAdapter = new NewsAnswerAdapter(context, this);
        // The first load is always a refresh (true) for the starting page.
        if (type == 2) {
            mAddAnswer.setVisibility(View.VISIBLE);
            initRecyclerViewAnswerData();
            getP().getQuestionList( true, sceneId, page);
        } else {
            mAddAnswer.setVisibility(View.GONE);
            initRecyclerViewData();
            getP().getArticlesBySceneId(true, sceneId, page);
        }
        mAddAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAddAnswer();
            }
        });
    }

    /**
     * 发布回答
     */
    private void checkAddAnswer() {
        // Logged-in users go to the answer submission screen; everyone else is sent to login.
        if (isLogin()) {
            Router.newIntent(context)
                    .to(NewsSubmitAnswerActivity.class)
                    .launch();
        } else {
            LoginActivity.launch(getActivity());
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each subscription is passed to the bus's unregister only if it was created.
        if (disposable != null) {
            BusProvider.getBus().unregister(disposable);
        }
        if (newsDisposable != null) {
            BusProvider.getBus().unregister(newsDisposable);
        }
        if (refreshDisposable != null) {
            BusProvider.getBus().unregister(refreshDisposable);
        }
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerViewData() {
        mRecyclerView.setAdapter(mAdapter);
        // Starts the article adapter with an empty list, so a later load-more in getData copies
        // real rows and not a null list.
        mAdapter.setData(new ArrayList<>());
    }

    /**
     * 初始化AnswerRecyclerView
     */
    private void initRecyclerViewAnswerData() {
        // The answer adapter gets no starting rows here; its first rows come from the first
        // question list result.
        mRecyclerView.setAdapter(mAnswerAdapter);
    }

    /**
     * 注册事件
     */
    private void registerEvent() {
        // The event value is JSON, parsed into the result shape for this fragment's mode. An empty
        // value, or one for another page's position, is ignored. The result always replaces the
        // list as a refresh.
        disposable = BusProvider.getBus().toFlowable(NewsArticlesEvent.class).subscribe(new Consumer<NewsArticlesEvent>() {
            @Override
            public void accept(NewsArticlesEvent event) throws Exception {
                if (!TextUtils.isEmpty(event.getValue()) && event.getPosition() == type) {
                    if (type != 2) {   //判断是否为回答类型
                        NewsArticlesResult.DataBean mData = JSON.parseObject(event.getValue(), NewsArticlesResult.DataBean.class);
                        if (mAdapter != null) {
                            mAdapter.setData(getData(mData, true));
                        }
                    } else {
                        NewsAnswerListResult.DataBean mData = JSON.parseObject(event.getValue(), NewsAnswerListResult.DataBean.class);
                        if (mAnswerAdapter != null) {
                            mAnswerAdapter.setData(getAnswerData(mData, true));
                        }
                    }
                }
            }
        });
        // Routes count changes to the article adapter; mNewsType values other than 1 and 2 are
        // dropped.
        newsDisposable = BusProvider.getBus().toFlowable(NewsContentStateEvent.class).subscribe(new Consumer<NewsContentStateEvent>() {
            @Override
            public void accept(NewsContentStateEvent event) throws Exception {
                if (event.getmNewsType() == 2) {  //收藏
                    mAdapter.updateCollectionNumber(event.getType(), event.getValue());
                } else if (event.getmNewsType() == 1) {   //点赞
                    mAdapter.updateLikeNumber(event.getType(), event.getValue());
                }
            }
        });
        refreshDisposable = BusProvider.getBus().toFlowable(NewsRefreshEvent.class).subscribe(new Consumer<NewsRefreshEvent>() {
            @Override
            public void accept(NewsRefreshEvent event) throws Exception {
                // A refresh request restarts paging at page 1 and reloads the current mode as a
                // refresh.
                if (event.isRefresh()) {
                    page = 1;
                    if (type != 2) {
                        getP().getArticlesBySceneId(true, sceneId, page);
                    } else {
                        getP().getQuestionList(true, sceneId, page);
                    }
                }
            }
        });
    }

    /**
     * 组装数据
     */
    private List<NewsContentModel> getData(NewsArticlesResult.DataBean mData, boolean isRefresh) {
        // Row types built here: 0 banner, 1 greeting, 2 and 3 articles, 4 advertised goods.
        List<NewsContentModel> mList = new ArrayList<>();
        // Reset on every call, so a load-more build, which never adds a banner, does not keep the
        // flag from an earlier refresh.
        isHasBanner = false;
        if (!isRefresh) {  //不是刷新时，保留已加载的数据
            if (mAdapter != null) {
                mList.addAll(mAdapter.getData());
            }
        }
        // With no data, or in answer mode, only the carried-over rows are returned, which is an
        // empty list on refresh.
        if (mData == null || type == 2) {
            return mList;
        }
        // The banner is only added on refresh and always goes first, at index 0.
        if (mData.getAdvertCarouselList() != null && mData.getAdvertCarouselList().size() > 0 && isRefresh) {  //1.轮播
            isHasBanner = true;
            NewsContentModel model = new NewsContentModel();
            model.setType(0);
            model.setBanner(mData.getAdvertCarouselList());
            mList.add(model);
        }
        NewsArticlesResult.DataBean.ArticlePageInfo articlePageInfo = mData.getArticlePageInfo();    //2.list
        if (articlePageInfo != null && articlePageInfo.getList() != null && articlePageInfo.getList().size() > 0) {
            for (int i = 0; i < articlePageInfo.getList().size(); i++) {
                NewsArticlesResult.DataBean.ArticlePageInfo.ArticleInfo mArticleInfo = articlePageInfo.getList().get(i);
                NewsContentModel model = new NewsContentModel();
                // Every third article gets type 3: i = 2, 5, 8 make (i + 1) % 3 == 0, so the types
                // run 2, 2, 3, 2, 2, 3.
                model.setType((i + 1) % 3 == 0 ? 3 : 2);
                model.setInfoList(mArticleInfo);
                mList.add(model);
            }
        }
        List<NewsArticlesResult.DataBean.AdvertGoods> mGoodList = mData.getAdvertGoodsList();    //3.广告商品
        if (mGoodList != null && mGoodList.size() > 0) {
            for (int a = 0; a < mGoodList.size(); a++) {
                NewsContentModel model = new NewsContentModel();
                model.setType(4);
                model.setGoodsList(mGoodList.get(a));
                if (isRefresh) {
                    // Example on refresh: banner plus 6 articles makes 7 rows, so showPosition 3
                    // puts the goods row at index 3, while showPosition 9 is not below 7 and is
                    // appended.
                    if (mList.size() > mGoodList.get(a).getShowPosition()) {  //索引未超出时插入到指定位置，否则加到末尾
                        mList.add(mGoodList.get(a).getShowPosition(), model);
                    } else {
                        mList.add(model);
                    }
                } else {
                    if (mList.size() > mGoodList.get(a).getShowPosition()) {   //加载更多时，位置为已有数据长度-1加上指定位置，超出列表长度则加到末尾
                        int targetPosition = 0;
                        // Example: the adapter held 10 rows and 2 new articles make mList 12;
                        // showPosition 5 passes 12 > 5, but target 9 + 5 = 14 exceeds 12, so the
                        // row is appended. With 6 new articles mList is 16, so showPosition 3
                        // gives 12 and the row is inserted at 12.
                        targetPosition = (mAdapter.getData().size() - 1) + mGoodList.get(a).getShowPosition();
                        if (targetPosition > mList.size()) {
                            mList.add(model);
                        } else {
                            mList.add((mAdapter.getData().size() - 1) + mGoodList.get(a).getShowPosition(), model);
                        }
                    } else {
                        mList.add(model);  //直接加到末尾
                    }
                }
            }
        }
        if (isRefresh) {  //重置的时候
            try {
                // The greeting is read from a JSON object in shared preferences, keyed by
                // "sceneId_" plus this tab's sceneId. A parse failure is caught, and the list is
                // returned without a greeting.
                String mGcutData = SharedPref.getInstance(getContext()).getString("news_gcut_data", "");  //4.寄语
                if (!TextUtils.isEmpty(mGcutData)) {
                    JSONObject jsonObj = JSONObject.parseObject(mGcutData);
                    String greeting = jsonObj.getString("sceneId_" + sceneId);
                    if (!TextUtils.isEmpty(greeting)) {
                        NewsContentModel model = new NewsContentModel();
                        model.setType(1);
                        NewsContentModel.NewsGcutInfo infoData = new NewsContentModel.NewsGcutInfo(greeting);
                        model.setgCutInfo(infoData);
                        // Added after banners and goods are placed, so the greeting lands at index
                        // 1 behind a banner, or at 0 otherwise, and every later row moves down by
                        // one.
                        mList.add(isHasBanner ? 1 : 0, model);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mList;
    }

    /**
     * 组装数据
     */
    private List<NewsAnswerModel> getAnswerData(NewsAnswerListResult.DataBean mData, boolean isRefresh) {
        List<NewsAnswerModel> mList = new ArrayList<>();
        if (mData == null || mData.getList() == null || mData.getList().size() == 0) {
            // With no answers the result is a single type-2 row, and rows already shown are not
            // carried over.
            return JSON.parseArray("[{\"type\":2}]", NewsAnswerModel.class);
        }
        if (!isRefresh) {
            if (mAnswerAdapter != null && mAnswerAdapter.getData().size() > 0) {
                // Every non-empty build ends with a type-1 row. On load-more, the last entry of
                // the adapter's data list is removed before copying, so the result ends with just
                // one type-1 row, placed after the new answers.
                mAnswerAdapter.getData().remove(mAnswerAdapter.getData().size() - 1);
                mList.addAll(mAnswerAdapter.getData());
            }
        }
        for (NewsAnswerListResult.DataBean.AnswerInfo mInfo : mData.getList()) {
            NewsAnswerModel model = new NewsAnswerModel();
            model.setType(0);
            model.setData(mInfo);
            mList.add(model);
        }
        NewsAnswerModel model = new NewsAnswerModel();
        model.setType(1);
        mList.add(model);
        return mList;
    }

    @Override
    public void onListItemClick(int position) {
        Router.newIntent(context)
                .to(NewsDetailActivity.class)
                .putInt("articleId", mAdapter.getData().get(position).getInfoList().getArticleId())
                .putInt("position", position)
                .launch();
    }

    @Override
    public void onLayoutClickListener(int position) {
        Router.newIntent(context)
                .to(NewsAnswerDetailActivity.class)
                .putInt("questionId", mAnswerAdapter.getData().get(position).getData().getQuestionId())
                .launch();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The footer is closed before the request is sent, not when its result comes in.
        refreshLayout.finishLoadmore();
        // page advances before the request; the load-more success methods step it back when the
        // page came back empty.
        page++;
        if (type != 2) {
            getP().getArticlesBySceneId(false, sceneId, page);
        } else {
            getP().getQuestionList(false, sceneId, page);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
        // Refresh always restarts from page 1 and replaces the list.
        page = 1;
        if (type != 2) {
            getP().getArticlesBySceneId(true, sceneId, page);
        } else {
            getP().getQuestionList( true, sceneId, page);
        }
    }

    /**
     * 刷新成功
     */
    public void getRefreshSuccess(NewsArticlesResult.DataBean mData) {
        // Refresh result for articles: the list is rebuilt from scratch, banner and greeting rows
        // included.
        if (mAdapter != null) {
            mAdapter.setData(getData(mData, true));
        }
    }

    /**
     * 加载更多成功
     */
    public void getLoadMoreSuccess(NewsArticlesResult.DataBean mData) {
        // Load-more data is used only when the article list is non-empty.
        // Otherwise page is stepped back so the next pull asks for the same page again.
        if (mData.getArticlePageInfo() == null || mData.getArticlePageInfo().getList() == null || mData.getArticlePageInfo().getList().size() == 0) {
            page = page - 1;
            showTs(getString(R.string.news_content_no_more_data));
        } else if (mAdapter != null) {
            mAdapter.setData(getData(mData, false));
        }
    }

    /**
     * 刷新成功
     */
    public void getRefreshAnswerSuccess(NewsAnswerListResult.DataBean mData) {
        if (mAnswerAdapter != null) {
            mAnswerAdapter.setData(getAnswerData(mData, true));
        }
    }

    /**
     * 加载更多成功
     */
    public void getLoadMoreAnswerSuccess(NewsAnswerListResult.DataBean mData) {
        // Answer counterpart of getLoadMoreSuccess, where a null mData also counts as no more data
        // and page steps back by one.
        if (mData == null || mData.getList() == null || mData.getList().size() == 0) {
            page = page - 1;
            showTs(getString(R.string.news_content_no_more_data));
        } else if (mAnswerAdapter != null) {
            mAnswerAdapter.setData(getAnswerData(mData, false));
        }
    }
}
