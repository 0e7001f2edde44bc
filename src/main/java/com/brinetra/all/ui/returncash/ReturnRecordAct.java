/*
 * Shows a paged list of cash-return records with pull-to-refresh and automatic load-more, and
 * leaves the fetching to the presenter from getP(). initData builds the title bar and list first,
 * then requests the first page. Results arrive through dataRspSuccess, which replaces or appends
 * to the one list instance the adapter reads. Paging state lives in the presenter's pageNum:
 * onRefresh resets it to 1 and onLoadmore increments it, each before a fetch. When the list ends
 * up empty, the refresh layout is swapped for a no-data view.
 */
package com.brinetra.all.ui.returncash;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinetra.all.R;
import com.brinetra.all.adapter.ReturnRecordAdapter;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.model.CashRecordRsp;
import com.brinetra.all.present.returncash.ReturnRecordP;
import com.brinetra.all.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class ReturnRecordAct extends BaseTitleActivity<ReturnRecordP> implements OnRefreshListener, OnLoadmoreListener {


    @BindView(R.id.springView)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    private ReturnRecordAdapter adapter;
    /**
     * The adapter is built over this same instance, so it is only changed in place with clear and
     * addAll; assigning a new list would leave the adapter showing the old rows.
     */
    private List<CashRecordRsp.DataBean.ListBean> list;
    /**
     * Holds the most recently shown dialog so its button listener can dismiss it; each
     * showSuccessDialog call overwrites it.
     */
    private Dialog dialog;

    @Override
    protected int getContentResId() {
        return R.layout.act_return_record;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initRcv must run before the first fetch because dataRspSuccess writes to list and
        // adapter, which initRcv creates.
        initTitleView();
        initRcv();
        getP().getDataList();
    }

    private void initTitleView() {
        getTitleTextView().setText("返现记录");
        getmRightLayout().setVisibility(View.VISIBLE);
        // An icon is added to the title bar's right area; tapping it opens an info dialog with a
        // fixed notice.
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.ico_wen_black);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSuccessDialog("现金红包将在客服审核同意后24小时内到账");
            }
        });
        getmRightLayout().addView(imageView);
    }

    private void initRcv() {
        rcv.setLayoutManager(new LinearLayoutManager(context));
        rcv.setHasFixedSize(true);
        mSmartRefresh.setRefreshHeader(new ClassicsHeader(context));
        mSmartRefresh.setRefreshFooter(new ClassicsFooter(context));
        mSmartRefresh.setOnRefreshListener(this);
        mSmartRefresh.setOnLoadmoreListener(this);
        // With auto load-more on, scrolling to the end triggers onLoadmore without a pull gesture.
        mSmartRefresh.setEnableAutoLoadmore(true);
        list = new ArrayList<>();
        adapter = new ReturnRecordAdapter(list, this);
        rcv.setAdapter(adapter);

        //初始化item点击
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the same list that backs the adapter, so it matches the
                // tapped row's record.
                String remark = list.get(position).getRemark();
                showSuccessDialog(remark);
            }
        });
    }

    @Override
    public ReturnRecordP newP() {
        return new ReturnRecordP();
    }

    /**
     * When isRefresh is true the rows are replaced, and when false they are appended. For example,
     * page 1 with 10 records followed by page 2 with 10 gives 20 rows, and a later refresh brings
     * it back to the first page's count.
     */
    public void dataRspSuccess(boolean isRefresh, CashRecordRsp rsp) {
        if (isRefresh) {
            list.clear();
        }
        list.addAll(rsp.getData().getList());
        adapter.notifyDataSetChanged();
        // Only a load-more has a footer animation to close, ending after 1000 ms; the refresh
        // header was already closed in onRefresh.
        if (!isRefresh) mSmartRefresh.finishLoadmore(1000);
        // The total size is passed, not the page size, so an empty later page does not hide rows
        // that are already loaded.
        setNoData(list.size());
    }

    private void setNoData(int len) {
        if (len > 0) {
            llNoData.setVisibility(View.GONE);
            mSmartRefresh.setVisibility(View.VISIBLE);
        } else {
            llNoData.setVisibility(View.VISIBLE);
            mSmartRefresh.setVisibility(View.GONE);
        }
    }

    public void showSuccessDialog(String doc) {
        dialog = DialogUtil.showInfo1(this, doc, "我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // pageNum is raised before getDataList, which reads it for the next page.
        getP().pageNum++;
        getP().getDataList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The header is closed at once, before the data arrives, and not when the response lands.
        refreshLayout.finishRefresh();
        // Resetting to 1 makes dataRspSuccess replace the rows instead of appending them, provided
        // the presenter reports this as a refresh.
        getP().pageNum = 1;
        getP().getDataList();
    }
}
