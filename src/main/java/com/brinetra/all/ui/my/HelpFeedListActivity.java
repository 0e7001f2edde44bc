/*
 * Lists the user's past feedback records page by page, 20 per page, through the HelpFeedListP
 * presenter, which answers via getListSuccess for a first page or refresh and loadMoreSuccess for
 * later pages. pageNum is the shared cursor: refresh resets it to 1, load-more increments it
 * before asking, and an empty later page steps it back so the next load-more asks for the same
 * page again.
 */
package com.brinetra.all.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.adapter.HelpFeedListAdapter;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.model.HelpFeedListResult;
import com.brinetra.all.present.my.HelpFeedListP;

import java.util.List;

/**
 * 意见反馈记录列表
 */

public class HelpFeedListActivity extends BaseTitleActivity<HelpFeedListP> implements OnRefreshListener, OnLoadmoreListener {
    @BindView(R.id.springView)
    public SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.emptyLayout)
    public LinearLayout mEmptyLayout;
    private HelpFeedListAdapter mAdapter;
    private boolean isEnglish;
    private int pageSize = 20;
    /**
     * Page most recently requested, counting from 1.
     */
    public int pageNum = 1;

    @Override
    protected int getContentResId() {
        return R.layout.activity_help_feed_list;
    }

    @Override
    public HelpFeedListP newP() {
        return new HelpFeedListP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBackImg();
        getTitleTextView().setText(getString(R.string.help_face_list_title));
        isEnglish = SenHomeApplication.getSenHomeApplication().languageType == 1;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        mRecyclerView.setHasFixedSize(true);
        //适配器
        mAdapter = new HelpFeedListAdapter(this, isEnglish);
        mRecyclerView.setAdapter(mAdapter);
        mSmartRefresh.setRefreshHeader(new ClassicsHeader(this.context));
        mSmartRefresh.setRefreshFooter(new ClassicsFooter(this.context));
        mSmartRefresh.setOnRefreshListener(this);
        mSmartRefresh.setOnLoadmoreListener(this);
        mSmartRefresh.setEnableAutoLoadmore(true);
        getP().getMyFeedbackList(pageNum, pageSize);
    }

    /**
     * Exactly one of the empty layout and the refresh container is visible at a time.
     */
    private void updateEmpty(boolean isEmpty) {
        mEmptyLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        mSmartRefresh.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    public void getListSuccess(List<HelpFeedListResult.DataBean.Advice> mlist) {
        // Replaces the adapter's data; a null or empty first page switches to the empty layout.
        if (null != mlist && mlist.size() > 0) {
            mAdapter.setData(mlist);
            updateEmpty(false);
        } else {
            updateEmpty(true);
        }
    }

    public void loadMoreSuccess(List<HelpFeedListResult.DataBean.Advice> mList) {
        // Appends a non-empty page; an empty one undoes the increment made in onLoadmore and shows
        // a no-more-data toast.
        if (mList.size() > 0) {
            mAdapter.addAllData(mList);
        } else {
            //减少页数
            pageNum--;
            showTs(getString(R.string.help_face_list_no_more_data));
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The loading indicator is stopped at once, before the request for the next page is sent.
        refreshLayout.finishLoadmore();
        pageNum++;
        getP().getMyFeedbackList(pageNum, pageSize);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
        pageNum = 1;
        getP().getMyFeedbackList(pageNum, pageSize);
    }


}
