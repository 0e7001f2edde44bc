/*
 * Shows the user's points balance and a two-column grid of redeemable goods loaded page by page
 * through IntegralShopP. The balance is read from the cached UserDetailInfo on every resume and
 * passed on, with the goods id, when an item is tapped. Paging starts at page 1; each load-more
 * asks for the next page, and loadAllData sets the page and stops further load-more.
 * refreshIntegralGoodsList replaces the grid while loadMoreIntegralGoodsList appends to it. Visits
 * and button taps are reported through MailPoint.
 */
package com.brinetra.all.ui.integral;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.xrecyclerview.RecyclerItemCallback;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.brinetra.all.R;
import com.brinetra.all.adapter.IntegralGoodsAdapter;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.database.entity.IntegralGoods;
import com.brinetra.all.model.MyData;
import com.brinetra.all.model.UserDetailInfo;
import com.brinetra.all.present.integral.IntegralShopP;
import com.brinetra.all.util.MailPoint;

import java.util.List;

import org.litepal.crud.DataSupport;

public class IntegralShopActivity extends BaseTitleActivity<IntegralShopP> implements OnLoadmoreListener {

    @BindView(R.id.integral)
    TextView mIntegral;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout mRefreshView;
    @BindView(R.id.integral_goods_list)
    RecyclerView mIntegralGoodsList;

    private IntegralGoodsAdapter mIntegralGoodsAdapter;
    /**
     * Balance as last read in onResume; it changes only there.
     */
    private int mOwnIntegral;
    /**
     * Page most recently requested; 1 is the first page.
     */
    private int mCurrentPage = 1;

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(R.string.integral_title);
        getRightTextView().setText(R.string.integral_record);
        mRefreshView.setRefreshFooter(new ClassicsFooter(context));
        // This activity handles load-more itself through its onLoadmore method.
        mRefreshView.setOnLoadmoreListener(this);

        mIntegralGoodsAdapter = new IntegralGoodsAdapter(context);
        mIntegralGoodsAdapter.setRecItemClick(new RecyclerItemCallback<IntegralGoods, IntegralGoodsAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, IntegralGoods model, int tag, IntegralGoodsAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // Passes the tapped goods id and the current balance to the goods detail page.
                Router.newIntent(context)
                        .to(IntegralGoodsActivity.class)
                        .putInt("integral_goods_id", model.getId())
                        .putInt("integral", mOwnIntegral)
                        .launch();
            }
        });
        mIntegralGoodsList.setLayoutManager(new GridLayoutManager(context, 2));
        mIntegralGoodsList.setAdapter(mIntegralGoodsAdapter);
        // Requests page 1 once the adapter is attached.
        getP().getIntegralGoods(mCurrentPage);

        // Bumps the same page-visit counter as the records page, creating the MyData row if none
        // exists.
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

    /**
     * 页面统计
     */
    private long startClickTime;

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so the balance is current when returning from another page.
        mOwnIntegral = getIntegral();
        mIntegral.setText(String.valueOf(mOwnIntegral));
        startClickTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reports the visit from the last onResume until now under the points shop page key.
        MailPoint.savePageData(1, "Page_MyPoints", "", "My",
                startClickTime, System.currentTimeMillis());
    }

    @Override
    protected int getContentResId() {
        return R.layout.my_act_jifen_shop;
    }

    @Override
    protected void baseGoEnsure() {
        super.baseGoEnsure();
        // Logs the records button tap as a type 2 event with an end time of 0, then opens the
        // records list.
        MailPoint.savePageData(2, " Btn_PointsRecord", "", "My",
                System.currentTimeMillis(), 0);
        IntegralListActivity.launch(context);
    }

    @Override
    public IntegralShopP newP() {
        return new IntegralShopP();
    }

    public static void launch(Activity from) {
        Router.newIntent(from)
                .to(IntegralShopActivity.class)
                .data(new Bundle())
                .launch();
    }

    @OnClick(R.id.lucky_draw)
    public void onLuckyDraw(View v) {
        MailPoint.savePageData(2, " Btn_Draw", "", "My",
                System.currentTimeMillis(), 0);
        Router.newIntent(context).to(LuckyPanActivity.class).launch();

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The footer is closed at once, before the next page is requested.
        refreshlayout.finishLoadmore();
        mCurrentPage++;
        getP().getIntegralGoods(mCurrentPage);
    }

    private int getIntegral() {
        // Reads the user info cached under its class name, with a new empty object as default; a
        // null result gives a balance of 0.
        UserDetailInfo mUserDetailInfo = SharedPref.getInstance(this).getPreferences(UserDetailInfo.class.getName(), new UserDetailInfo());
        int jifen = 0;
        if (mUserDetailInfo != null) {
            jifen = mUserDetailInfo.getJifen();
        }
        return jifen;
    }

    public void refreshIntegralGoodsList(List<IntegralGoods> integralGoods) {
        mIntegralGoodsAdapter.setData(integralGoods);
    }

    public void loadMoreIntegralGoodsList(List<IntegralGoods> integralGoods) {
        mIntegralGoodsAdapter.addData(integralGoods);
    }

    /**
     * Stores the given page number and marks loading finished, so the footer no longer calls
     * onLoadmore.
     */
    public void loadAllData(int mCurrentPage) {
        this.mCurrentPage = mCurrentPage;
        mRefreshView.setLoadmoreFinished(true);
    }
}
