/*
 * Shows a paged list of comments on one article, with pull-to-refresh, automatic load-more and a
 * bottom dialog for writing a new comment. initData reads the article id, measures the screen,
 * sets up the refresh layout and adapter, and requests page 1 from the presenter. Refresh and
 * load-more then request further pages, and results arrive through getCommentSuccess and
 * getCommentMoreSuccess, which rebuild the adapter list with getData. The screen width measured in
 * initData becomes the dialog width, so initData must run before showInputAnswerDialog.
 */
package com.brinetra.all.ui.news;

import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.xrecyclerview.XRecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinetra.all.R;
import com.brinetra.all.adapter.NewsCommentAdapter;
import com.brinetra.all.aop.checklogin.CheckLoginTrace;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.model.ArticleDetailResult;
import com.brinetra.all.model.NewsArticleCommentModel;
import com.brinetra.all.model.NewsCommentModel;
import com.brinetra.all.present.news.NewsCommentP;
import com.brinetra.all.widget.AdvertisingView;
import com.brinetra.all.widget.LimitNewsAnswerEditText;

import java.util.ArrayList;
import java.util.List;

public class NewsCommentActivity extends BaseTitleActivity<NewsCommentP> implements NewsCommentAdapter.OnNewsCommentCallBack, OnRefreshListener, OnLoadmoreListener {
    @BindView(R.id.springView)
    public SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.recyclerView)
    public XRecyclerView mRecyclerView;
    @BindView(R.id.add)
    public TextView mAdd;
    private NewsCommentAdapter mAdapter;
    /**
     * Real display size in pixels; its x value sets the width of the comment dialog.
     */
    public Point point;
    /**
     * One-based index of the last requested comment page: refresh sets it to 1, load-more adds
     * one, and an empty load-more result takes it back.
     */
    public int page = 1;
    private int articleId;
    /**
     * Holds the most recently built input dialog; the send handler dismisses whichever dialog this
     * field holds at the time of the tap.
     */
    private AdvertisingView mDialog;


    @Override
    protected int getContentResId() {
        return R.layout.activity_news_comment;
    }

    @Override
    public NewsCommentP newP() {
        return new NewsCommentP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(getString(R.string.news_comment_list_title));
        // Falls back to 0 when no articleId extra is present.
        articleId = getIntent().getIntExtra("articleId", 0);
        point = new Point();
        getWindowManager().getDefaultDisplay().getRealSize(point);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setHasFixedSize(true);
        mSmartRefresh.setRefreshHeader(new ClassicsHeader(context));
        mSmartRefresh.setRefreshFooter(new ClassicsFooter(context));
        mSmartRefresh.setOnRefreshListener(this);
        mSmartRefresh.setOnLoadmoreListener(this);
        mSmartRefresh.setEnableAutoLoadmore(true);
        mAdapter = new NewsCommentAdapter(context, this);
        mRecyclerView.setAdapter(mAdapter);
        getP().getArticleComments(true, articleId, page);
        mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAdd();
            }
        });
    }

    // Runs only when logged in; otherwise the login screen is opened
    @CheckLoginTrace(1)
    private void checkAdd() {
        showInputAnswerDialog();
    }

    /**
     * Returns an empty list when the page is null or has no comments, so a refresh with no
     * comments clears the adapter. Otherwise, on load-more it copies the current rows first, then
     * appends one type-0 model wrapping each comment, and returns a new list.
     */
    private List<NewsCommentModel> getData(ArticleDetailResult.DataBean.ArticleCommentPageInfo data, boolean isRefresh) {
        List<NewsCommentModel> list = new ArrayList<>();
        if (data == null || data.getList() == null || data.getList().size() == 0) {
            return list;
        }
        if (!isRefresh && mAdapter != null) {
            if (mAdapter.getData().size() > 0) {
                list.addAll(mAdapter.getData());
            }
        }
        if (data.getList() != null && data.getList().size() > 0) {
            for (NewsArticleCommentModel info : data.getList()) {
                NewsCommentModel questionListModel = new NewsCommentModel();
                questionListModel.setType(0);
                questionListModel.setList(info);
                list.add(questionListModel);
            }
        } else {
            NewsCommentModel model = new NewsCommentModel();
            model.setType(2);
            list.add(model);
        }
        return list;
    }


    @Override
    public void onHeader(int userId) {
        NewsPersonAccountActivity.launch(context, userId);
    }

    /**
     * Replaces the adapter contents; data may be null here because getData handles that case.
     */
    public void getCommentSuccess(ArticleDetailResult.DataBean.ArticleCommentPageInfo data) {
        if (mAdapter != null) {
            mAdapter.setData(getData(data, true));
        }
    }

    public void getCommentMoreSuccess(ArticleDetailResult.DataBean.ArticleCommentPageInfo data) {
        // Empty load-more pages are not merged and page is decremented. After page 2 is shown, an
        // empty result for page 3 resets the counter to 2, so the next load-more asks for 3 again.
        if (data != null && data.getList() != null && data.getList().size() != 0) {
            if (mAdapter != null) {
                mAdapter.setData(getData(data, false));
            }
        } else {
            page--;
            showTs(getString(R.string.news_content_no_more_data));
        }
    }

    /**
     * Builds a new dialog on each call from the input layout, sized to the full screen width and
     * placed at the bottom, with a send button that checks the text before submitting.
     */
    public void showInputAnswerDialog() {
        final AdvertisingView.Builder builder = new AdvertisingView.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.news_detail_input_answer_dialog_layout, null);
        final LimitNewsAnswerEditText content = (LimitNewsAnswerEditText) view.findViewById(R.id.inputCustom);
        mDialog = builder.setContentView(view)
                .setCancelOnTouch(true)
                .setWidth(point.x)
                .setStyle(R.style.myDialog)
                .setGravity(Gravity.BOTTOM)
                .addViewClick(R.id.send, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty input keeps the dialog open and shows a hint.
                        if (TextUtils.isEmpty(content.getText())) {
                            showTs(getString(R.string.news_comment_content_no_data));
                        } else {
                            // The dialog closes before the comment text and article id are handed
                            // to the presenter.
                            mDialog.dismiss();
                            getP().addComment(articleId, content.getText());
                        }
                    }
                })
                .build();
        // Shows the newly built dialog only if it is not already showing.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    @Override
    public void onAddCommentListener() {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The footer finishes immediately, and the request for the next page runs after it.
        refreshLayout.finishLoadmore();
        page = page + 1;
        getP().getArticleComments(false, articleId, page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The header finishes immediately, and paging restarts at page 1 with a request whose
        // result replaces the list.
        refreshLayout.finishRefresh();
        page = 1;
        getP().getArticleComments(true, articleId, page);
    }
}
