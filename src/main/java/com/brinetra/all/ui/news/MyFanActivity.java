/*
 * Shows a paged, pull-to-refresh list of a user's fans and lets the viewer follow a fan or open
 * that fan's profile. Resume, refresh and load-more ask the presenter for a page of fans.
 * getFanSuccess replaces the adapter's rows, and getFanLoadMoreSuccess appends the new page to
 * them. The page counter is shared state: resume and refresh reset it to 1, load-more raises it,
 * and an empty load-more reply lowers it again. Time on screen, from resume to stop, is passed to
 * MailPoint.
 */
package com.brinetra.all.ui.news;

import android.os.Bundle;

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
import com.brinetra.all.adapter.MyAttentionAndFanAdapter;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.model.MyAttentionFanModel;
import com.brinetra.all.model.MyData;
import com.brinetra.all.model.MyFanResult;
import com.brinetra.all.present.news.MyFanP;
import com.brinetra.all.util.MailPoint;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 我的粉丝
 */

public class MyFanActivity extends BaseTitleActivity<MyFanP> implements OnRefreshListener, OnLoadmoreListener, MyAttentionAndFanAdapter.OnClickCallBack {
    @BindView(R.id.recyclerView)
    public XRecyclerView mRecyclerView;
    @BindView(R.id.springView)
    public SmartRefreshLayout mSmartRefresh;
    private MyAttentionAndFanAdapter mAdapter;
    private int page = 1;
    /**
     * Row of the last follow tap, read back by getAttentionSuccess; a second tap before the first
     * reply overwrites it.
     */
    private int currPosition;
    /**
     * Owner of the listed fans; 0 when the intent carries no "userId" extra.
     */
    private int userId;
    private long startClickTime;

    @Override
    public MyFanP newP() {
        return new MyFanP();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_my_fan;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(getString(R.string.news_my_fan_title));
        userId = getIntent().getIntExtra("userId", 0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setHasFixedSize(true);
        mSmartRefresh.setRefreshHeader(new ClassicsHeader(context));
        mSmartRefresh.setRefreshFooter(new ClassicsFooter(context));
        mSmartRefresh.setOnRefreshListener(this);
        mSmartRefresh.setOnLoadmoreListener(this);
        mSmartRefresh.setEnableAutoLoadmore(true);
        mAdapter = new MyAttentionAndFanAdapter(context, this);
        mRecyclerView.setAdapter(mAdapter);
        // Counts visits in the first stored MyData row, creating and saving a row when none exists
        // yet.
        MyData myData =  DataSupport.findFirst(MyData.class);
        if(myData==null){
            MyData data = new MyData();
            data.pageNum++;
            data.save();
        }else{
            myData.pageNum++;
            myData.save();
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume from the first page, so returning to this screen
        // refreshes the list.
        page = 1;
        getP().getFans(true, userId, page);
        startClickTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reports the span from the most recent onResume to now.
        MailPoint.savePageData(1,"Page_MyFans","","My",startClickTime,System.currentTimeMillis());
    }

    public void getAttentionSuccess() {
        // Depends on currPosition having been set by onAttention for the row that was tapped.
        mAdapter.updateAttentionState(currPosition);
    }

    private List<MyAttentionFanModel> getData(MyFanResult.DataBean beans, boolean isRefresh) {
        List<MyAttentionFanModel> list = new ArrayList<>();
        // On load-more, existing rows are copied first and the whole list is set again; for
        // example, 20 shown rows plus a page of 10 becomes one list of 30.
        if (!isRefresh && mAdapter != null && mAdapter.getData().size() > 0) {
            list.addAll(mAdapter.getData());
        }
        for (MyFanResult.DataBean.Fan fan : beans.getList()) {
            MyAttentionFanModel model = new MyAttentionFanModel();
            model.setName(fan.getNickname());
            model.setImage(fan.getUserImg());
            model.setSubName(fan.getPersonalSign());
            // Any nonzero flag counts as already followed.
            model.setAttention(fan.getIsAttention() != 0);
            //userId 包括粉丝的userId
            model.setUserId(fan.getUserId());
            list.add(model);
        }
        return list;
    }

    public void getFanSuccess(MyFanResult.DataBean beans) {
        // An empty first page clears the list rather than leaving stale rows from an earlier load.
        if (beans == null || beans.getList() == null || beans.getList().size() == 0) {
            mAdapter.setData(new ArrayList<>());
            return;
        }
        mAdapter.setData(getData(beans, true));
    }

    public void getFanLoadMoreSuccess(MyFanResult.DataBean beans) {
        if (beans == null || beans.getList() == null || beans.getList().size() == 0) {
            // Undoes the increment made in onLoadmore, so a later scroll asks for the same page
            // again; for example, page 3 comes back empty, page returns to 2, and the next
            // load-more requests 3.
            --page;
            showTs(getString(R.string.news_content_no_more_data));
            return;
        }
        mAdapter.setData(getData(beans, false));
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Stops the footer animation at once, before the request returns.
        refreshLayout.finishLoadmore();
        ++page;
        getP().getFans(false, userId, page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
        page = 1;
        getP().getFans(true, userId, page);
    }

    @Override
    public void onAttention(int currPosition) {
        this.currPosition = currPosition;
        // Follows the fan in that row, not the user whose fans are listed.
        getP().attention(mAdapter.getData().get(currPosition).getUserId());
    }

    @Override
    public void onItemClick(int currPosition) {
        NewsPersonAccountActivity.launch(context,mAdapter.getData().get(currPosition).getUserId());
    }
}
