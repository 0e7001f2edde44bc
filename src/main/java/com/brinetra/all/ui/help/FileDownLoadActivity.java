/*
 * Lists downloadable files for a product model and lets the user download or open each one.
 * onResume reads "product_model" and asks the presenter for the list, which arrives through
 * setData into the adapter. A row click acts on that row's status: 0 asks for permissions and then
 * starts a download through the presenter, and 2 opens the local file. initData also raises the
 * stored page counter, and onResume and onStop time the visit for MailPoint.
 */
package com.brinetra.all.ui.help;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.xrecyclerview.XRecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brinetra.all.R;
import com.brinetra.all.adapter.FileDownLoadAdapter;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.base.OnCustomListener;
import com.brinetra.all.download.FileUtils;
import com.brinetra.all.model.FileListResult;
import com.brinetra.all.model.MyData;
import com.brinetra.all.present.help.FileDownLoadP;
import com.brinetra.all.util.Global;
import com.brinetra.all.util.MailPoint;
import com.brinetra.all.util.StatusBarUtil;
import com.brinetra.all.widget.RoundProgressBar;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.util.List;

import org.litepal.crud.DataSupport;

public class FileDownLoadActivity extends BaseTitleActivity<FileDownLoadP> {
    @BindView(R.id.springView)
    public SmartRefreshLayout springView;
    public FileDownLoadAdapter adapter;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    /**
     * Replaced in onResume by the intent extra, which is null when the activity was started
     * through launch.
     */
    private String productModel = "ch2o";

    @Override
    public void initData(Bundle savedInstanceState) {
        setBackImg();
        getTitleTextView().setText(getString(R.string.download_files));
        if (StatusBarUtil.StatusBarLightMode(context) == 0) {
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.gray_cc));
        }

        // The adapter is created here, in initData, and onResume later calls setData on it through
        // the presenter.
        initListener();
        //用户页面请求计数
        MyData myData = DataSupport.findFirst(MyData.class);
        if (myData == null) {
            MyData myDataNew = new MyData();
            myDataNew.pageNum++;
            myDataNew.save();
        } else {
            myData.pageNum++;
            myData.save();
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.base_spring_recycleview;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched again on every resume, so coming back to the page reloads it.
        productModel = getIntent().getStringExtra("product_model");
        getP().getProfileList(productModel);
        startClicktime = System.currentTimeMillis();
    }

    private long startClicktime;
    @Override
    public void onStop() {
        super.onStop();
        MailPoint.savePageData(1, "Page_Service_Download","", Global.productModel,startClicktime,System.currentTimeMillis());
    }
    @Override
    public FileDownLoadP newP() {
        return new FileDownLoadP();
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(FileDownLoadActivity.class)
                .data(new Bundle())
                .launch();
    }

    public void initListener() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter = new FileDownLoadAdapter(context));
        // Pull-to-refresh is turned off, and reloading happens only through onResume.
        springView.setEnabled(false);
        adapter.setListener(new OnCustomListener() {
            @Override
            public void onCustomerListener(final View view, final int position) {
                // The status is read from the adapter's data at the clicked position. Statuses
                // other than 0 and 2 are ignored.
                int status = adapter.getDataSource().get(position).getStatus();
                if (status == 0) {
                    // INTERNET and both external storage permissions are requested. The callback
                    // gets true only when every one of them is granted.
                    getRxPermissions()
                            .request(
                                    Manifest.permission.INTERNET,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        // The row is marked 1 and redrawn before the download
                                        // starts. A second tap on that row then matches neither
                                        // branch, so no second download is started.
                                        adapter.getDataSource().get(position).setStatus(1);
                                        adapter.notifyDataSetChanged();
                                        // The progress bar is looked up inside the clicked row
                                        // view, so the presenter can update that row's ring while
                                        // it downloads.
                                        getP().downloadFile(position, (RoundProgressBar) view.findViewById(R.id.pb_progress));
                                    } else {
                                        showTs("请给应用添加储存权限");
                                    }
                                }
                            });
                } else if (status == 2) {
                    // The local file name is built as the row name plus a lower-cased format, for
                    // example "Manual" and "PDF" give "Manual.pdf", inside FileUtils.foldName.
                    File file = FileUtils.getInstance().getFile(adapter.getDataSource().get(position).getName() + "." + adapter.getDataSource().get(position).getSourceFormat().toLowerCase(), FileUtils.foldName);
                    FileUtils.getInstance().openFile(context, file);
                }
            }
        });
    }

    public void setData(List<FileListResult.DataBean> dataList) {
        adapter.setData(dataList);
    }
}
