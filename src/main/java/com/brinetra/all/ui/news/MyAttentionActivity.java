/*
 * Lists the users followed by the user whose id arrives in the intent, page by page, through the
 * MyAttentionP presenter. Replies arrive as Attention records and are turned into
 * MyAttentionFanModel rows for the adapter. Resume and pull-to-refresh reload page 1, and
 * load-more appends. The follow button on a row sends that user's id, and the success callback
 * later updates the row kept in currPosition. onStop logs the time on screen through MailPoint.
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
import com.brinetra.all.model.MyAttentionResult;
import com.brinetra.all.present.news.MyAttentionP;
import com.brinetra.all.util.MailPoint;

import java.util.ArrayList;
import java.util.List;

public class MyAttentionActivity extends BaseTitleActivity<MyAttentionP> implements OnRefreshListener, OnLoadmoreListener, MyAttentionAndFanAdapter.OnClickCallBack {

    @BindView(R.id.springView)
    public SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.recyclerView)
    public XRecyclerView mRecyclerView;
    private MyAttentionAndFanAdapter mAdapter;
    private int page = 1;
    /**
     * Read from the "userId" extra, 0 when absent, and sent with each getAttentions call.
     */
    private int userId;
    private long startClickTime;
    /**
     * Row whose follow button was pressed last; getAttentionSuccess() updates this row.
     */
    private int currPosition;

    @Override
    public MyAttentionP newP() {
        return new MyAttentionP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(getString(R.string.news_my_attention_title));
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
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reloads as a refresh from the first page.
        page = 1;
        getP().getAttentions(true, userId, page);
        startClickTime = System.currentTimeMillis();
    }

    /**
     * The no-argument form answers a follow action; the DataBean form below answers a page-1 load.
     */
    public void getAttentionSuccess() {
        mAdapter.updateAttentionState(currPosition);
    }

    /**
     * An isAttention of 0 maps to false and any other value to true. On load-more the shown rows
     * come first: 5 shown plus 5 fetched gives 10. The loop needs a non-null list, which both
     * callers check beforehand.
     */
    private List<MyAttentionFanModel> getData(MyAttentionResult.DataBean data, boolean isRefresh) {
        List<MyAttentionFanModel> dataList = new ArrayList<>();
        if (!isRefresh) {
            if (mAdapter != null) {
                if (mAdapter.getData().size() > 0) {
                    dataList.addAll(mAdapter.getData());
                }
            }
        }
        for (MyAttentionResult.DataBean.Attention attention : data.getList()) {
            MyAttentionFanModel model = new MyAttentionFanModel();
            model.setName(attention.getNickname());
            model.setImage(attention.getUserImg());
            model.setSubName(attention.getPersonalSign());
            model.setAttention(attention.getIsAttention() == 0 ? false : true);
            model.setUserId(attention.getUserId());
            dataList.add(model);
        }
        return dataList;
    }

    public void getAttentionSuccess(MyAttentionResult.DataBean data) {
        if (data == null || data.getList() == null || data.getList().size() == 0) {
            // An empty page 1 clears the rows.
            mAdapter.setData(new ArrayList<>());
            return;
        }
        mAdapter.setData(getData(data, true));
    }

    public void getAttentionLoadMoreSuccess(MyAttentionResult.DataBean data) {
        if (data == null || data.getList() == null || data.getList().size() == 0) {
            // Stepping back means the next load-more asks for the same page again: an empty page 4
            // returns page to 3.
            page--;
            showTs(getString(R.string.news_content_no_more_data));
            return;
        }
        mAdapter.setData(getData(data, false));
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The footer closes before the reply arrives; page rises here, and
        // getAttentionLoadMoreSuccess lowers it if nothing comes.
        refreshLayout.finishLoadmore();
        page++;
        getP().getAttentions(false, userId, page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
        page = 1;
        getP().getAttentions(true, userId, page);
    }

    @Override
    public void onAttention(int currPosition) {
        // Stored before the request so the success callback knows which row to update.
        this.currPosition = currPosition;
        getP().attention(mAdapter.getData().get(currPosition).getUserId());
    }

    @Override
    public void onItemClick(int position) {
        // Opens the tapped user's account page.
        NewsPersonAccountActivity.launch(context, mAdapter.getData().get(position).getUserId());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Logs "Page_MyFocus" with the span from the latest resume to this stop.
        MailPoint.savePageData(1,
                "Page_MyFocus",
                "",
                "My",
                startClickTime,
                System.currentTimeMillis());
    }


    @Override
    protected int getContentResId() {
        return R.layout.activity_my_attention;
    }
}
