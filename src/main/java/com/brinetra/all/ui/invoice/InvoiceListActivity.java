/*
 * Shows a pull-to-refresh list of invoices, each of which can be downloaded as a PDF and then
 * opened. initData sets up the refresh layout and the adapter, requests the first 10 items through
 * InvoiceP, and increments the stored MyData page counter. Each page of results arrives in
 * showInvoiceList, which refills resultList in place. An item's downloadStatus decides what a tap
 * does: 0 asks for permissions and starts a download, 1 reports that a download is running, and 2
 * opens the local file. The download callbacks find the item again by sn and update it through
 * setDownloadStatus.
 */
package com.brinetra.all.ui.invoice;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.brinetra.all.R;
import com.brinetra.all.adapter.InvoiceListAdapter;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.base.OnCustomListener;
import com.brinetra.all.download.DownloadUtil;
import com.brinetra.all.download.FileUtils;
import com.brinetra.all.model.InvoiceResult;
import com.brinetra.all.model.MyData;
import com.brinetra.all.present.invoice.InvoiceP;
import com.brinetra.all.util.LogUtils;
import com.brinetra.all.util.MailPoint;
import com.brinetra.all.widget.RoundProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class InvoiceListActivity extends BaseTitleActivity<InvoiceP> {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    private InvoiceListAdapter invoiceListAdapter;
    /**
     * Lowercased and appended to the sn, this forms the local file name, for example "A1.pdf".
     */
    public String fileExtension = "PDF";

    /**
     * The adapter is handed this one list instance, and showInvoiceList clears and refills it
     * rather than replacing it.
     */
    private List<InvoiceResult.DataBean.ListBean> resultList = new ArrayList<>();
    private int pageNum = 1;
    private int pageSize = 10;

    public static void launch(Activity from) {
        Router.newIntent(from).to(InvoiceListActivity.class).launch();
    }

    private long startClickTime;

    @Override
    protected void onResume() {
        super.onResume();
        startClickTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MailPoint.savePageData(1, "Page_Bill", "", "My", startClickTime, System.currentTimeMillis());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(R.string.titile_invoice);
        initRefreshLayout();
        initRecyclerView();
        // Matches the initial pageNum of 1 and pageSize of 10.
        getP().getInvoiceList("1", "10");
        MyData myData = DataSupport.findFirst(MyData.class);
        if (myData == null) {
            myData = new MyData();
            myData.pageNum++;
            myData.save();
        } else {
            myData.pageNum++;
            myData.save();
        }
    }

    @Override
    public InvoiceP newP() {
        return new InvoiceP();
    }

    @Override
    protected int getContentResId() {
        return R.layout.invoice_list_layout;
    }

    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more keeps the same page and grows the page size by 10, so the whole list
                // is fetched again. With pageNum 1, the requests go 1/20, then 1/30.
                pageSize = pageSize + 10;
                getP().getInvoiceList(String.valueOf(pageNum), String.valueOf(pageSize));
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh drops back to the first 10 items.
                pageSize = 10;
                getP().getInvoiceList(String.valueOf(pageNum), String.valueOf(pageSize));
            }
        });

    }

    private void initRecyclerView() {
        invoiceListAdapter = new InvoiceListAdapter(this);
        invoiceListAdapter.setListener(new OnCustomListener() {
            @Override
            public void onCustomerListener(View view, int position) {
                InvoiceResult.DataBean.ListBean listBean = invoiceListAdapter.getDataSource().get(position);
                if (listBean == null) {
                    return;
                }
                switch (listBean.downloadStatus) {
                    case 0:
                        getRxPermissions().request(Manifest.permission.INTERNET,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(b -> {
                            if (b) {
                                // The item is marked as downloading before the download starts, so
                                // a second tap only shows the in-progress toast.
                                listBean.downloadStatus = 1;
                                invoiceListAdapter.notifyDataSetChanged();
                                // The tapped view is passed on as the progress bar that the
                                // download callbacks update.
                                getP().downloadFile(listBean, position, (RoundProgressBar) view);
                            } else {
                                showTs("请给应用添加储存权限");
                            }
                        });
                        break;
                    case 1:
                        showTs("下载中...");
                        break;
                    case 2:
                        // The path is rebuilt from sn and the extension, matching the name used
                        // when the file was saved.
                        File file = FileUtils.getInstance().getFile(listBean.sn + "." + fileExtension.toLowerCase(), FileUtils.foldName);
                        FileUtils.getInstance().openFile(context, file);
                        break;
                }
            }
        });
        invoiceListAdapter.setData(resultList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(invoiceListAdapter);
    }

    public void showInvoiceList(List<InvoiceResult.DataBean.ListBean> list) {
        // Both the refresh and load-more spinners are stopped, whichever one started the request.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
        // A null or empty list hides the list and shows the no-data view instead.
        if (list == null || list.size() <= 0) {
            llNoData.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            llNoData.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
        if (resultList != null) {
            resultList.clear();
        }
        if (list != null) {
            resultList.addAll(list);
        }
        if (invoiceListAdapter != null) {
            invoiceListAdapter.setData(resultList);
        }
    }

    public void requestFail(String msg) {
        showTs(msg);
    }

    /**
     * position indexes resultList when the download starts; the callbacks find the item again by
     * its sn, so the list may be replaced while a download runs.
     */
    public void downLoadFile(String fileUrl, String fileName, int position, RoundProgressBar pb_progress) {
        // The sn is captured now because position may no longer point to the same item once the
        // list has been refilled.
        final String sn = resultList.get(position).sn;
        DownloadUtil.getInstance().download(fileUrl, fileName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String filePath) {
                if (pb_progress != null) {
                    // On success the bar is filled to 100 out of 100, and the item's status
                    // becomes 2, so the next tap opens the file.
                    pb_progress.setMax(100);
                }
                if (pb_progress != null) {
                    pb_progress.setProgress(100f);
                }
                LogUtils.e("filedownload success path:  ", filePath);
                setDownloadStatus(sn, 2);

            }

            @Override
            public void onDownloading(int progress) {
                LogUtils.e("filedownload progress:  ", "" + progress);
                System.out.println("base---progress--->" + progress);
                // The bar is made visible on each progress update, but only positive progress
                // values are drawn.
                pb_progress.setVisibility(View.VISIBLE);
                if (pb_progress != null && progress > 0) {
                    pb_progress.setProgress(progress);
                }
            }

            @Override
            public void onDownloadFailed() {
                // Resetting the status to 0 lets the next tap retry the download.
                setDownloadStatus(sn, 0);
                showTs("下载失败");
            }
        });
    }

    private void setDownloadStatus(String sn, int status) {
        for (InvoiceResult.DataBean.ListBean bean : resultList) {
            // The comparison handles a null sn and updates every item with that sn, so duplicate
            // entries all change together.
            if (sn == null ? bean.sn == null : sn.equals(bean.sn)) {
                bean.downloadStatus = status;
            }
        }
        // The whole list is redrawn, because the changed item's position may no longer be known.
        invoiceListAdapter.notifyDataSetChanged();
    }
}
