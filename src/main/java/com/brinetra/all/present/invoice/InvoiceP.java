/*
 * Loads a page of invoices for the list screen and prepares their downloads. getInvoiceList posts
 * the paging values with fixed os and token fields. On a 200 reply, handlerResult flags each
 * invoice whose file already exists in the download folder before the list reaches the view.
 * downloadFile creates the local target file under that same name and hands its path to the view,
 * which performs the transfer.
 */
package com.brinetra.all.present.invoice;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.download.FileUtils;
import com.brinetra.all.model.InvoiceResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.present.coupon.MyCouponP;
import com.brinetra.all.ui.invoice.InvoiceListActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogDebugUtil;
import com.brinetra.all.util.LogUtils;
import com.brinetra.all.widget.RoundProgressBar;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvoiceP extends XPresent<InvoiceListActivity> {

    /**
     * Tag for the response-code debug line; it takes MyCouponP's simple name, so these lines are
     * logged under that name.
     */
    private static final String TAG = MyCouponP.class.getSimpleName();

    public void getInvoiceList(String pageNum, String pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("pageSize", pageSize);
        map.put("pageNum", pageNum);

        // The reply is unwrapped by XApi's transformer, moved onto the framework's schedulers and
        // bound to the activity lifecycle, in that order.
        Api.getApiService().getInvoiceList(map)
                .compose(XApi.<InvoiceResult>getApiTransformer())
                .compose(XApi.<InvoiceResult>getScheduler())
                .compose(getV().<InvoiceResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<InvoiceResult>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().requestFail(e.getMessage());
                    }

                    @Override
                    public void onNext(InvoiceResult result) {
                        int code = result.getCode();
                        LogDebugUtil.d(TAG, "code: " + code);
                        // Only code 200 fills the list; any other code shows the server message
                        // through requestFail and leaves the list unchanged.
                        if (code == 200) {
                            handlerResult(result.data.list);
                        } else {
                            getV().requestFail(result.getMessage());
                        }
                        super.onNext(result);
                    }
                });
    }

    private void handlerResult(List<InvoiceResult.DataBean.ListBean> listBeans) {
        if (listBeans != null && listBeans.size() > 0) {
            for (InvoiceResult.DataBean.ListBean bean : listBeans) {
                // The expected name is sn, a dot and the view's extension in lower case, checked
                // in FileUtils.foldName; for example, sn A1 with extension PDF gives A1.pdf, and
                // status 2 is what marks it downloaded.
                if (FileUtils.getInstance().isFileExist(bean.sn + "." + getV().fileExtension.toLowerCase(), FileUtils.foldName)) {
                    // already downloaded
                    bean.downloadStatus = 2;
                }
            }
        }
        // A null or empty list is still passed on, so the view decides how to show no invoices.
        getV().showInvoiceList(listBeans);
    }

    public void downloadFile(InvoiceResult.DataBean.ListBean bean,int position,RoundProgressBar progressBar) {
        try {
            String url = bean.url;
            // The file name must be built the same way as in handlerResult, so a finished download
            // shows as downloaded on the next load. On IOException the stack trace is printed and
            // the message is passed to requestFail.
            File targetFile = FileUtils.getInstance().createFileInSDCard(bean.sn + "." + getV().fileExtension.toLowerCase(), FileUtils.foldName);
            String desturl = targetFile.getAbsolutePath();
            LogUtils.e("file desturl:", desturl);
            getV().downLoadFile(url, desturl,position,progressBar);
        } catch (IOException e) {
            e.printStackTrace();
            getV().requestFail(e.getMessage());
        }
    }
}
