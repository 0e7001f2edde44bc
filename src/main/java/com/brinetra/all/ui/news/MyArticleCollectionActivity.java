/*
 * Lists the articles the user has collected, page by page, through the MyArticleCollectionP
 * presenter. Each resume and each pull-to-refresh asks for page 1 and replaces the list. Load-more
 * raises page and appends, and it steps page back when the reply is empty. Cancelling a collection
 * keeps the row in currPosition and asks for confirmation; the presenter's success callback then
 * removes that row. initData also raises a counter in the first stored MyData row, and onStop logs
 * the time on screen through MailPoint.
 */
package com.brinetra.all.ui.news;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.xrecyclerview.XRecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinetra.all.R;
import com.brinetra.all.adapter.MyArticleCollectionAdapter;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.model.MyArticleCollectionResult;
import com.brinetra.all.model.MyData;
import com.brinetra.all.present.news.MyArticleCollectionP;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.MailPoint;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class MyArticleCollectionActivity extends BaseTitleActivity<MyArticleCollectionP> implements OnRefreshListener, OnLoadmoreListener, MyArticleCollectionAdapter.OnClickCallBack {

    @BindView(R.id.springView)
    public SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.recyclerView)
    public XRecyclerView mRecyclerView;
    private MyArticleCollectionAdapter mAdapter;
    /**
     * Last page requested; resume and refresh set it back to 1.
     */
    private int page = 1;
    /**
     * Set on each resume and passed to MailPoint at onStop, so the logged span runs from the
     * latest resume to the stop.
     */
    private long startClickTime;
    /**
     * Index that getCollectionSuccess removes; onCancelCollection sets it before the request goes
     * out.
     */
    private int currPosition = 0;

    @Override
    public MyArticleCollectionP newP() {
        return new MyArticleCollectionP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(getString(R.string.news_my_article_collection_title));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setHasFixedSize(true);
        mSmartRefresh.setRefreshHeader(new ClassicsHeader(context));
        mSmartRefresh.setRefreshFooter(new ClassicsFooter(context));
        mSmartRefresh.setOnRefreshListener(this);
        mSmartRefresh.setOnLoadmoreListener(this);
        mSmartRefresh.setEnableAutoLoadmore(true);
        mAdapter = new MyArticleCollectionAdapter(context, this);
        mRecyclerView.setAdapter(mAdapter);
        // LitePal holds the counter in the first MyData row. When no row exists yet, a new one is
        // saved already raised by one, so each creation of this screen adds 1.
        MyData myData = DataSupport.findFirst(MyData.class);
        if (myData == null) {
            MyData data = new MyData();
            data.pageNum++;
            data.save();
        } else {
            myData.pageNum++;
            myData.save();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reloads as a refresh starting again from page 1.
        page = 1;
        getP().getCollectArticles(true, page);
        startClickTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MailPoint.savePageData(1,
                "Page_ArticleCollect",
                "",
                "My",
                startClickTime,
                System.currentTimeMillis());
    }

    private List<MyArticleCollectionResult.DataBean.ArticleInfo> getData(MyArticleCollectionResult.DataBean data, boolean isRefresh) {
        // On refresh the result is only the new items; on load-more the shown items come first.
        // With 10 shown and 10 new, load-more yields 20, which setData then puts in place of the
        // old list.
        List<MyArticleCollectionResult.DataBean.ArticleInfo> dataList = new ArrayList<>();
        if (!isRefresh) {
            if (mAdapter != null) {
                if (mAdapter.getData().size() > 0) {
                    dataList.addAll(mAdapter.getData());
                }
            }
        }
        if (data.getList() != null && data.getList().size() > 0) {
            dataList.addAll(data.getList());
        }
        return dataList;
    }

    public void getArticlesSuccess(MyArticleCollectionResult.DataBean data) {
        if (data == null || data.getList() == null || data.getList().size() == 0) {
            // An empty first page clears the old rows instead of keeping them.
            mAdapter.setData(new ArrayList<>());
            return;
        }
        mAdapter.setData(getData(data, true));
    }

    public void getArticlesMoreSuccess(MyArticleCollectionResult.DataBean data) {
        if (data == null || data.getList() == null || data.getList().size() == 0) {
            // Stepping back keeps page on the last page that had data: an empty page 3 sets it to
            // 2, so the next load-more asks for page 3 again.
            page--;
            showTs(getString(R.string.news_content_no_more_data));
            return;
        }
        mAdapter.setData(getData(data, false));
    }

    public void getCollectionSuccess() {
        mAdapter.getData().remove(currPosition);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The footer closes at once, before the reply arrives; page is raised first, and only
        // getArticlesMoreSuccess lowers it again.
        refreshLayout.finishLoadmore();
        page++;
        getP().getCollectArticles(false, page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
        page = 1;
        getP().getCollectArticles(true, page);
    }

    @Override
    public void onCancelCollection(int position) {
        // Saved before the dialog so that getCollectionSuccess drops this row; the request itself
        // goes out only on confirmation.
        currPosition = position;
        DialogUtil.showDefaultDialog(context, getString(R.string.news_my_article_collection_cancel_dialog_message),
                getString(R.string.default_ok), getString(R.string.default_cancel), 8, 2, true, -1, -1, new DialogUtil.OnDefaultDialogListener() {
                    @Override
                    public void onSure() {
                        getP().getArticleCollection(mAdapter.getData().get(position).getArticleId());
                    }
                });
    }

    @Override
    public void onLayoutClick(int position) {
        // Opens the article's detail page with its id as the "articleId" extra.
        Router.newIntent(context).to(NewsDetailActivity.class).putInt("articleId", mAdapter.getData().get(position).getArticleId()).launch();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_my_article_collection;
    }
}
