/*
 * Lists the user's coupons page by page, with pull-to-refresh and load-more, and opens the detail
 * screen for a coupon. initData sets up the refresh layout and adapter, then requests page 1 from
 * MyCouponP. onRefresh resets to page 1, and onLoadmore advances mCurrentPage until it passes
 * mTotalPage. showMyCouponList receives each page with the page count, replacing the items for
 * page 1 and appending them otherwise. Tapping an item either shows the usage-rules dialog, whose
 * button leads on to the detail screen, or goes there directly.
 */
package com.brinetra.all.ui.coupon;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.xrecyclerview.RecyclerItemCallback;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinetra.all.R;
import com.brinetra.all.adapter.CouponAdapter;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.model.CouponListBean;
import com.brinetra.all.present.coupon.MyCouponP;
import com.brinetra.all.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class MyCouponActivity extends BaseTitleActivity<MyCouponP> implements OnRefreshListener,OnLoadmoreListener{

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.coupon_list)
    RecyclerView mCouponList;
    @BindView(R.id.no_coupon)
    TextView mNoCoupon;

    private CouponAdapter mCouponAdapter;
    /**
     * Total page count from the last showMyCouponList call; it is 0 before any response arrives.
     */
    private int mTotalPage;
    /**
     * The 1-based page last requested. The load handlers share it with showMyCouponList, which
     * uses it to choose between replacing and appending.
     */
    private int mCurrentPage;
    /**
     * Items accumulated across pages; the same list object is passed to setData each time.
     */
    private List<CouponListBean> mCouponListBean;
    private Dialog mUseRulesDialog;


    @Override
    protected int getContentResId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(R.string.coupon_title);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadmoreListener(this);
        mSmartRefreshLayout.setEnableAutoLoadmore(true);

        mCurrentPage = 1;
        mCouponListBean = new ArrayList<>();
        mCouponAdapter = new CouponAdapter(this);
        mCouponAdapter.setRecItemClick(new RecyclerItemCallback<CouponListBean, CouponAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, CouponListBean model, int tag, CouponAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // Tag values come from CouponAdapter, and any tag other than 1 or 2 is ignored.
                if (tag == 1) {
                    //使用规则
                    showCouponDescriptionDialog(model);
                } else if (tag == 2) {
                    //点击立即使用
                    intentToCouponDetailActivity(model);
                }
            }
        });
        mCouponList.setLayoutManager(new LinearLayoutManager(this));
        mCouponList.setAdapter(mCouponAdapter);
        getP().getMyCoupons(mCurrentPage);

    }

    @Override
    public MyCouponP newP() {
        return new MyCouponP();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The refresh indicator closes at once, before the request completes.
        refreshLayout.finishRefresh();
        // Re-enables load-more in case an earlier onLoadmore marked it finished.
        mSmartRefreshLayout.setLoadmoreFinished(false);
        //刷新重置页码
        mCurrentPage = 1;
        getP().getMyCoupons(mCurrentPage);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        refreshLayout.finishLoadmore();
        // Trace: with mTotalPage 3 and mCurrentPage 3, the page becomes 4, the check fails and
        // load-more is marked finished; mCurrentPage stays at 4 until onRefresh resets it. Before
        // the first response mTotalPage is 0, so any load-more finishes at once.
        mCurrentPage += 1;
        if (mCurrentPage <= mTotalPage) {
            getP().getMyCoupons(mCurrentPage);
        } else {
            mSmartRefreshLayout.setLoadmoreFinished(true);
        }
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(MyCouponActivity.class).launch();
    }

    /**
     * The page count is stored even when the list is empty. Page 1 clears the earlier items, so a
     * refresh does not duplicate them.
     */
    public void showMyCouponList(List<CouponListBean> list, int totalPage) {
        mTotalPage = totalPage;
        if (!Kits.Empty.check(list)) {
            mCouponList.setVisibility(View.VISIBLE);
            mNoCoupon.setVisibility(View.GONE);
            if (mCurrentPage == 1) {
                mCouponListBean.clear();
                mCouponListBean.addAll(list);
            } else {
                mCouponListBean.addAll(list);
            }
            mCouponAdapter.setData(mCouponListBean);
        } else {
            mCouponList.setVisibility(View.GONE);
            mNoCoupon.setVisibility(View.VISIBLE);
        }
    }

    private void showCouponDescriptionDialog(CouponListBean couponListBean) {
        CouponListBean.CouponBean bean = couponListBean.getPrizeEntity();
        // Rule text holding the two characters backslash and n becomes real line breaks, so a\nb
        // shows on two lines. The listener reads mUseRulesDialog, which is assigned from this
        // call's result before any click can happen.
        mUseRulesDialog = DialogUtil.dialogUseRules(this, bean.getPrizeName(), bean.getPrizeRules().replace("\\n", "\n"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUseRulesDialog.dismiss();
                intentToCouponDetailActivity(couponListBean);
            }
        });
    }

    private void intentToCouponDetailActivity(CouponListBean couponListBean) {
        // The extra keys must match those read in CouponDetailActivity.initData. The expiry date
        // is formatted as year-month-day here, so the detail screen only inserts the string.
        Router.newIntent(this).to(CouponDetailActivity.class)
                .putString("coupon_icon_url", couponListBean.getPrizeEntity().getPrizeSmallIcon())
                .putString("coupon_name", couponListBean.getPrizeEntity().getPrizeName())
                .putString("coupon_limit_time", Kits.Date.getYmd(couponListBean.getExpiryDate()))
                .putString("coupon_code", couponListBean.getCouponCode())
                .launch();
    }
}
