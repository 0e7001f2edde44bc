/*
 * Shows the question-and-answer list for a product model. Each onResume picks the model from the
 * "product_model" extra, or keeps the previous one, and asks the presenter for the list. The
 * presenter returns the list through setData into the adapter that initListener sets up. initData
 * also raises the LitePal-stored page counter, and onResume and onStop time the visit for
 * MailPoint.
 */
package com.brinetra.all.ui.help;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.xrecyclerview.XRecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brinetra.all.R;
import com.brinetra.all.adapter.NomalQuestionAdapter;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.base.OnCustomListener;
import com.brinetra.all.model.MyData;
import com.brinetra.all.model.QuestionAnserListResult;
import com.brinetra.all.present.help.NomalQuestionP;
import com.brinetra.all.util.Global;
import com.brinetra.all.util.MailPoint;
import com.brinetra.all.util.StatusBarUtil;

import java.util.List;

import org.litepal.crud.DataSupport;

public class NomalQuestionActivity extends BaseTitleActivity<NomalQuestionP> {
    @BindView(R.id.springView)
    public SmartRefreshLayout springView;
    public NomalQuestionAdapter adapter;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    /**
     * Overwritten in onResume by the intent extra when that extra is present.
     */
    private String productModel = "ch2o";

    @Override
    protected void onResume() {
        super.onResume();
        String extraModel = getIntent().getStringExtra("product_model");
        if (extraModel != null) {
            productModel = extraModel;
        }
        // The list is requested again on every resume, so returning to the page reloads it.
        getP().getQuestionAnserList(productModel);
        startClicktime = System.currentTimeMillis();
    }
    private long startClicktime;
    @Override
    public void onStop() {
        super.onStop();
        // The model reported here is the global Global.productModel, not this screen's
        // productModel field.
        MailPoint.savePageData(1, "Page_Service_Faq","", Global.productModel,startClicktime,System.currentTimeMillis());
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        setBackImg();
        getTitleTextView().setText(getString(R.string.common_problem));
        if (StatusBarUtil.StatusBarLightMode(context) == 0) {
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.gray_cc));
        }

        // The adapter has to exist before onResume's request comes back through setData. initData
        // sets it up here, and it runs before that request.
        initListener();
        //用户页面请求计数
        MyData myData = DataSupport.findFirst(MyData.class);
        // findFirst gives null when no row is stored yet, so the first visit saves a new row with
        // pageNum 1 and later visits add one to it.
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
    public NomalQuestionP newP() {
        return new NomalQuestionP();
    }

    @Override
    protected int getContentResId() {
        return R.layout.base_spring_recycleview;
    }

    /**
     * The bundle is empty, so productModel keeps its default value when the activity is opened
     * through launch.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(NomalQuestionActivity.class)
                .data(new Bundle())
                .launch();
    }

    public void initListener() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter = new NomalQuestionAdapter(context));
        // Refreshing is disabled, and reloads happen only through onResume.
        springView.setEnabled(false);
        adapter.setListener(new OnCustomListener() {
            @Override
            public void onCustomerListener(final View view, final int position) {

            }
        });
    }

    public void setData(List<QuestionAnserListResult.DataBean> dataList) {
        adapter.setData(dataList);
    }
}
