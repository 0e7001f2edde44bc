/*
 * Shows a data plan's allowance, total, usage and carrier. initData clears the views and asks the
 * presenter for the figures. The presenter then calls refreshView with the result, or queryError
 * to show a toast. initData raises the stored page counter, and onResume and onStop time the visit
 * under a fixed model name.
 */
package com.brinetra.all.ui.help;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.Kits;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.model.FlowResult;
import com.brinetra.all.model.MyData;
import com.brinetra.all.present.help.FlowQueryP;
import com.brinetra.all.util.MailPoint;

import java.util.Calendar;
import java.util.Locale;

import org.litepal.crud.DataSupport;

public class FlowQueryActivity extends BaseTitleActivity<FlowQueryP> {


    @BindView(R.id.flow_query_data)
    TextView mFlowQueryData;
    @BindView(R.id.flow_package_progress)
    ProgressBar mFlowPackageProgress;
    @BindView(R.id.last_time)
    TextView mLastTime;
    /**
     * Read from the intent in initData but not used by any code in this class.
     */
    private String mProductModel;

    @Override
    protected int getContentResId() {
        return R.layout.help_activity_flow_query;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(R.string.flow_query);
        mProductModel = getIntent().getStringExtra("product_model");
        mFlowQueryData.setText("");
        // Placeholder state until refreshView replaces the range with the real total.
        mFlowPackageProgress.setMax(100);
        mFlowPackageProgress.setProgress(0);
        mLastTime.setText("");
        getP().flowQuery();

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
    public FlowQueryP newP() {
        return new FlowQueryP();
    }

    public void refreshView(FlowResult.Flow flow) {
        // Allowance and total are each divided by 1024 before they are formatted into the string
        // resource.
        mFlowQueryData.setText(String.format(getString(R.string.flow_query_total_data), (flow.getAllowance() / 1024), (flow.getTotal() / 1024)));
        mLastTime.setText(String.format(getString(R.string.flow_query_last_time), zeroTime(), flow.getOperatortype()));
        // The max is set before the progress, because ProgressBar clamps progress to the current
        // max. With the old max of 100, a used value of 500 would be cut to 100 if the order were
        // reversed.
        mFlowPackageProgress.setMax(flow.getTotal());
        mFlowPackageProgress.setProgress(flow.getUsed());
    }

    /**
     * Builds today's midnight in the default locale's calendar by zeroing the hour, minute, second
     * and millisecond, then formats it with Kits.Date.
     */
    private String zeroTime() {
        Calendar c = Calendar.getInstance(Locale.getDefault());
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        return Kits.Date.getYmdhmChinese(c.getTimeInMillis());
    }

    public void queryError() {

        showTs(getString(R.string.flow_query_error));

    }

    private long startClicktime;

    @Override
    public void onResume() {
        super.onResume();
        startClicktime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        MailPoint.savePageData(1, "Page_Service_Query","", "GPS100",startClicktime,System.currentTimeMillis());
    }
}
