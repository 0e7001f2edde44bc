/*
 * Shows a paged list of answers to one question, with pull-to-refresh, automatic load-more, liking
 * an answer and adding an answer. initData reads the question id, sets up the refresh layout and
 * adapter, and asks the presenter for page 1. The refresh and load-more listeners then request
 * further pages. Results come back through getSuccessData and getLoadMoreSuccess, which rebuild
 * the adapter list with getData. The page counter and currPosition are shared between the request
 * side and these result callbacks, so each callback relies on the value set just before its
 * request.
 */
package com.brinetra.all.ui.news;

import android.graphics.Point;
import android.os.Bundle;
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
import com.brinetra.all.adapter.NewsAnswerListAdapter;
import com.brinetra.all.aop.checklogin.CheckLoginTrace;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.model.NewsAnswerListModel;
import com.brinetra.all.model.QuestionAnswerListInfo;
import com.brinetra.all.model.QuestionAnswersResult;
import com.brinetra.all.present.news.NewsAnswerListP;

import java.util.ArrayList;
import java.util.List;

public class NewsAnswerListActivity extends BaseTitleActivity<NewsAnswerListP> implements NewsAnswerListAdapter.OnNewsAnswerListCallBack, OnRefreshListener, OnLoadmoreListener {
    @BindView(R.id.springView)
    public SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.recyclerView)
    public XRecyclerView mRecyclerView;
    @BindView(R.id.add)
    public TextView mAdd;
    private NewsAnswerListAdapter mAdapter;
    public Point point;
    /**
     * One-based index of the last requested page: refresh resets it to 1, load-more increments it,
     * and an empty load-more result steps it back.
     */
    public int page = 1;
    private int questionId;
    /**
     * Row index of the most recent like tap, kept so the like-success callback updates that same
     * row.
     */
    private int currPosition = 0;

    @Override
    protected int getContentResId() {
        return R.layout.activity_news_answer_list;
    }

    @Override
    public NewsAnswerListP newP() {
        return new NewsAnswerListP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(getString(R.string.news_answer_list_title));
        mAdd.setText(getString(R.string.news_answer_list_add_answer));
        // Defaults to 0 when the launching intent carries no questionId extra.
        questionId = getIntent().getIntExtra("questionId", 0);
        point = new Point();
        getWindowManager().getDefaultDisplay().getRealSize(point);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setHasFixedSize(true);
        mSmartRefresh.setRefreshHeader(new ClassicsHeader(context));
        mSmartRefresh.setRefreshFooter(new ClassicsFooter(context));
        mSmartRefresh.setOnRefreshListener(this);
        mSmartRefresh.setOnLoadmoreListener(this);
        mSmartRefresh.setEnableAutoLoadmore(true);
        mAdapter = new NewsAnswerListAdapter(context, this);
        mRecyclerView.setAdapter(mAdapter);
        // The first argument true marks a refresh, so the result replaces the list rather than
        // appending to it.
        getP().getQuestionAnswers(true, questionId, page);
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
        // The presenter owns the input dialog and receives the question the new answer belongs to.
        getP().showInputAnswerDialog(questionId);
    }

    @Override
    public void onAddAnswer() {

    }

    /**
     * Full replacement: getData with isRefresh true ignores the current rows, so an empty result
     * leaves just one type-2 item.
     */
    public void getSuccessData(QuestionAnswersResult.DataBean data) {
        if (mAdapter != null) {
            mAdapter.setData(getData(data, true));
        }
    }

    public void getLoadMoreSuccess(QuestionAnswersResult.DataBean data) {
        // Only a non-empty page is merged; otherwise the counter rolls back so the same page is
        // asked for next time. With page 3 loaded, load-more asks for 4 and gets nothing, page
        // returns to 3, and the next attempt asks for 4 again.
        if (data != null && data.getList() != null && data.getList().size() != 0) {
            if (mAdapter != null) {
                mAdapter.setData(getData(data, false));
            }
        } else {
            page--;
            showTs(getString(R.string.news_content_no_more_data));
        }
    }

    public void getQuestionLikeSuccess() {
        if (mAdapter != null) {
            mAdapter.updateLikeState(currPosition);
        }
    }

    /**
     * Builds a new list for the adapter rather than editing the adapter's own list. On load-more
     * it first copies the existing rows, then appends one type-0 model per answer. When the page
     * has no answers it appends a single type-2 model with no info instead.
     */
    private List<NewsAnswerListModel> getData(QuestionAnswersResult.DataBean data, boolean isRefresh) {
        List<NewsAnswerListModel> list = new ArrayList<>();
        if (!isRefresh && mAdapter != null) {
            if (mAdapter.getData().size() > 0) {
                list.addAll(mAdapter.getData());
            }
        }
        if (data.getList() != null && data.getList().size() > 0) {
            for (QuestionAnswerListInfo info : data.getList()) {
                NewsAnswerListModel questionListModel = new NewsAnswerListModel();
                questionListModel.setType(0);
                questionListModel.setInfo(info);
                list.add(questionListModel);
            }
        } else {
            NewsAnswerListModel model = new NewsAnswerListModel();
            model.setType(2);
            list.add(model);
        }
        return list;
    }


    // Runs only when logged in; otherwise the login screen is opened
    @CheckLoginTrace(1)
    @Override
    public void onQuestionLike(int position) {
        currPosition = position;
        // Rows without info, such as the type-2 item, send no like request.
        if(mAdapter.getData().get(position).getInfo()!=null){
            getP().questionLike(mAdapter.getData().get(position).getInfo().getAnswerId());
        }

    }

    @Override
    public void onHeader(int userId) {
        NewsPersonAccountActivity.launch(context, userId);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The loading footer is closed before the request starts, so it does not wait for the
        // network result.
        refreshLayout.finishLoadmore();
        page = page + 1;
        getP().getQuestionAnswers(false, questionId, page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Closes the header at once and restarts from page 1 with a request whose result replaces
        // the list.
        refreshLayout.finishRefresh();
        page = 1;
        getP().getQuestionAnswers(true, questionId, page);
    }
}
