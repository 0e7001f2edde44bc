/*
 * Shows the user's favourite goods in a list that can be pulled to refresh and scrolled to load
 * more. Resuming, refreshing and loading more all ask the presenter for items with pageNum fixed
 * at 1, so only pageSize changes. The public methods let replies replace or extend the list,
 * update the count label and switch between the list and the empty-state text. A tap on an item
 * either starts a cancel or opens the goods detail screen. At most one cancel is pending at a
 * time, held in mDeleteCollection until a success, failure or network-error reply clears it.
 */
package com.brinetra.all.ui.collection;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.xrecyclerview.RecyclerItemCallback;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinetra.all.R;
import com.brinetra.all.adapter.CollectionAdapter;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.model.CollectionResult;
import com.brinetra.all.present.collection.CollectionP;
import com.brinetra.all.ui.shop.GoodsDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏界面
 */
public class CollectionActivity extends BaseTitleActivity<CollectionP>
        implements OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.collection_list)
    RecyclerView mCollectionList;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout mRefreshView;
    @BindView(R.id.collection_goods_number)
    TextView mCollectionGoodsNumber;
    @BindView(R.id.no_collection)
    TextView mNoCollection;

    // 商品收藏适配器
    private CollectionAdapter mCollectionAdapter;

    /**
     * Local copy of the items shown; the cancel path removes from it and hands it back to the
     * adapter.
     */
    private List<CollectionResult.DataBean.ListBean> mCollections;
    /**
     * The item whose cancel request is still pending, or null when none is.
     */
    private CollectionResult.DataBean.ListBean mDeleteCollection;

    /**
     * pageNum is never changed here; paging widens pageSize by 10 per load-more, so after two
     * load-mores a request asks for 30 items starting from the first.
     */
    private int pageNum = 1, pageSize = 10;
    /**
     * Server total from the last refresh, lowered by one on each successful cancel and shown in
     * the count label.
     */
    private int mTotalSize;


    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(R.string.collection_title);

        mCollections = new ArrayList<>();

        // 设置SmartRefreshLayout的属性
        mRefreshView.setRefreshHeader(new ClassicsHeader(context));
        mRefreshView.setRefreshFooter(new ClassicsFooter(context));
        mRefreshView.setOnRefreshListener(this);
        mRefreshView.setOnLoadmoreListener(this);
        // Load-more fires by itself when the list is scrolled to its end, without the user
        // pulling.
        mRefreshView.setEnableAutoLoadmore(true);

        // 设置收藏列表
        mCollectionList.setLayoutManager(new LinearLayoutManager(context));
        // Shows a count of 0 until the first reply arrives.
        setCollectionGoodsNumber(0);
        mCollectionAdapter = new CollectionAdapter(context);
        mCollectionList.setAdapter(mCollectionAdapter);
        setCollectionAdapterListener();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refetches every time the screen comes back to the front, so cancels made on other
        // screens show up here.
        getCollection();
    }

    @Override
    protected int getContentResId() {
        return R.layout.my_activity_collection;
    }

    @Override
    public CollectionP newP() {
        return new CollectionP();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The refresh indicator is closed at once instead of waiting for the reply.
        refreshlayout.finishRefresh();
        // Going back to 10 drops the list to its first ten items on the next reply.
        pageSize = 10;
        getCollection();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // As with refresh, the indicator closes before the data arrives.
        refreshlayout.finishLoadmore();
        pageSize += 10;
        getCollection();
    }

    /**
     * CollectionAdapter监听
     */
    private void setCollectionAdapterListener() {
        mCollectionAdapter.setRecItemClick(new RecyclerItemCallback<CollectionResult.DataBean.ListBean, CollectionAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, CollectionResult.DataBean.ListBean model, int tag, CollectionAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);

                // The adapter passes which control in the row was tapped: 0 cancels the favourite
                // and 1 opens its detail.
                switch (tag) {
                    case 0:
                        // 取消收藏
                        // Only one pending cancel is remembered, so a new tap is ignored until
                        // the pending one gets its reply.
                        if (mDeleteCollection != null) {
                            break;
                        }
                        mDeleteCollection = model;
                        getP().cancelCollection(model.getGoodsId());
                        break;
                    case 1:
                        // 进入商品详情
                        intentToGoodsDetailActivity(model.getGoodsId());
                        break;
                }
            }
        });
    }

    /**
     * 启动商品详情界面
     *
     * @param goodsID 商品ID
     */
    private void intentToGoodsDetailActivity(int goodsID) {
        // The goods id travels under the extra key "data".
        Router.newIntent(context)
                .to(GoodsDetailActivity.class)
                .putInt("data", goodsID)
                .launch();
    }

    /**
     * 检索收藏商品
     */
    private void getCollection() {
        // Each call asks for the current pageSize items starting at pageNum 1.
        getP().getCollection(pageNum, pageSize);
    }

    /**
     * 设置收藏商品数量的显示
     *
     * @param number
     */
    public void setCollectionGoodsNumber(int number) {
        // The number fills the placeholder in the collection_goods_number format string.
        mCollectionGoodsNumber.setText(String.format(getString(R.string.collection_goods_number), number));
    }

    /**
     * 设置控件的隐藏与显示
     *
     * @param visible
     */
    public void showVisibleView(boolean visible) {
        // true shows the count and the list and hides the empty-state text; false does the
        // opposite.
        mCollectionGoodsNumber.setVisibility(visible ? View.VISIBLE : View.GONE);
        mNoCollection.setVisibility(visible ? View.GONE : View.VISIBLE);
        mCollectionList.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置收藏列表的刷新
     *
     * @param firstPage
     * @param total
     * @param listSize
     * @param collectionsList
     */
    public void refreshCollectionList(int firstPage, int total, int listSize, List<CollectionResult.DataBean.ListBean> collectionsList) {
        this.mTotalSize = total;
        showVisibleView(true);
        // The list is replaced, not extended, since each request returns items from the first one
        // on.
        mCollections.clear();
        mCollections.addAll(collectionsList);
        mCollectionAdapter.setData(mCollections);

        setCollectionGoodsNumber(total);
    }

    /**
     * 设置收藏列表的LoadMore
     *
     * @param data
     */
    public void loadMoreCollections(List<CollectionResult.DataBean.ListBean> data) {
        // Appends to both the local list and the adapter without clearing either.
        mCollections.addAll(data);
        mCollectionAdapter.addData(data);
    }

    /**
     * 取消收藏成功
     */
    public void cancelCollectionSuccess() {
        // After a cancel, the count comes from the server total kept in mTotalSize, less one.
        if (mCollections.remove(mDeleteCollection)) {
            mTotalSize--;
        }
        mDeleteCollection = null;
        // The adapter is re-set with the shortened local list.
        mCollectionAdapter.setData(mCollections);
        setCollectionGoodsNumber(mTotalSize);
        // When the last item is removed, the empty-state text replaces the list.
        showVisibleView(mCollections.size() > 0);
    }

    /**
     * 取消失败
     */
    public void cancelCollectionFailure() {
        // Clearing the pending item lets a new cancel tap through.
        mDeleteCollection = null;
        showTs(getString(R.string.cancel_collection_failure));
    }

    @Override
    public void showNetError() {
        // Without a network no cancel request is sent, so none is pending any more.
        mDeleteCollection = null;
        super.showNetError();
    }

    /**
     * 启动
     *
     * @param activity
     */
    public static void launch(Activity activity) {
        // Opens this screen with no extras.
        Router.newIntent(activity)
                .to(CollectionActivity.class)
                .launch();
    }


}
