package com.brinetra.all.ui.start.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.adapter.MySelfMenuAdapter;
import com.brinetra.all.base.BaseMvpFragment;
import com.brinetra.all.bus.MainRefreshEvent;
import com.brinetra.all.bus.SlideEvent;
import com.brinetra.all.model.MySelfNoReadMsgResult;
import com.brinetra.all.present.start.fragment.MainTabFragP;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.contact.ContactListActivity;
import com.brinetra.all.ui.integral.IntegralShopActivity;
import com.brinetra.all.ui.invoice.InvoiceListActivity;
import com.brinetra.all.ui.member.MemberCenterActivity;
import com.brinetra.all.ui.my.NoticeActivity;
import com.brinetra.all.ui.my.PlaceManageActivity;
import com.brinetra.all.ui.my.WishPoolActivity;
import com.brinetra.all.ui.news.MyArticleCollectionActivity;
import com.brinetra.all.ui.news.MyAttentionActivity;
import com.brinetra.all.ui.news.MyFanActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.MailPoint;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * main 我的
 */
public class MainMyTabFragment extends BaseMvpFragment<MainTabFragP> implements MySelfMenuAdapter.OnCallBackMenu {

    @BindArray(R.array.mySelfTab)
    public String[] mArray;

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;


    /**
     * Last red-dot state. It is kept so initRecyclerView can apply a value set before the adapter
     * existed.
     */
    private boolean isShowPoint;


    private MySelfMenuAdapter mAdapter;
    /**
     * SlideEvent subscription. Both subscriptions are disposed in onDestroyView.
     */
    private Disposable subscribe;
    private Disposable disposable;

    /**
     * 是否登录
     */
    private boolean hasLogin;
    boolean hasInitData;

    @Override
    public int getLayoutId() {
        return R.layout.main_frag_my_tab;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Login is inferred from the host: clicks are allowed only when the activity is
        // MainActivity. Any other host gets the "请先登录" toast.
        hasLogin = getActivity() instanceof MainActivity;
        hasInitData = true;
        // Subscriptions start before the adapter exists. Until initRecyclerView runs, a type-5
        // MainRefreshEvent is dropped by the null check, and showReadPoint only stores the flag.
        refresh();
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        initRecyclerView();
        // Runs after the adapter is created, so the computed dot state reaches it at once.
        showReadPoint();
    }

    /**
     * 刷新红点
     */
    private void refresh() {

        subscribe = BusProvider.getBus().toFlowable(SlideEvent.class)
                .subscribe(new Consumer<SlideEvent>() {
                    @Override
                    public void accept(SlideEvent slideEvent) throws Exception {
                        // Only refresh events whose type flag is false recompute the dot. All
                        // other SlideEvents are ignored.
                        if (slideEvent.isRefresh() && !slideEvent.isType()) {
                            showReadPoint();
                        }
                    }
                });
        disposable = BusProvider.getBus().toFlowable(MainRefreshEvent.class)
                .subscribe(new Consumer<MainRefreshEvent>() {
                    @Override
                    public void accept(MainRefreshEvent mainRefreshEvent) throws Exception {
                        // A type-5 event turns the dot on without looking at the cached message
                        // data.
                        if (mainRefreshEvent.getType() == 5) {
                            if (mAdapter != null) {
                                mAdapter.updatePoint(true);
                            }
                        }
                    }
                });
    }

    /**
     * 是否显示小红点
     */
    private void showReadPoint() {
        // Reads the cached unread-message result, falling back to a new DataBean when nothing is
        // stored.
        MySelfNoReadMsgResult.DataBean dataBean = SharedPref.getInstance(getContext()).getPreferences(MySelfNoReadMsgResult.class.getName(), new MySelfNoReadMsgResult.DataBean());
        if (dataBean != null) {
            // The dot shows if any of the four message fields is non-null. Their contents are not
            // inspected.
            if (dataBean.getContactMsg() == null && dataBean.getDeviceMsg() == null && dataBean.getShareMsg() == null && dataBean.getSysMsg() == null) {
                setRedPointVisibility(false);
            } else {
                setRedPointVisibility(true);
            }

        } else {
            setRedPointVisibility(false);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Disposing here stops bus callbacks from reaching the adapter after the view is gone.
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }

        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private void initRecyclerView() {
        mAdapter = new MySelfMenuAdapter(mArray, this, 0);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.updatePoint(isShowPoint);
    }

    /**
     * Stores the state even without an adapter, so initRecyclerView can apply it later.
     */
    public void setRedPointVisibility(boolean isShowPoint) {
        this.isShowPoint = isShowPoint;
        if (mAdapter != null) {
            mAdapter.updatePoint(isShowPoint);
        }
    }

    @Override
    public MainTabFragP newP() {
        return new MainTabFragP();
    }

    @Override
    public void onClickItemListener(int pos) {
        if (!hasLogin) {
            showTs("请先登录");
            return;
        }
        // Items are matched by displayed name against string resources. A menu entry that differs
        // from every string does nothing when clicked.
        String title = mAdapter.getData().get(pos).getName();
        if (context.getResources().getString(R.string.my_self_message).equals(title)) {
            NoticeActivity.launch(context);
        } else if (context.getResources().getString(R.string.my_self_goods).equals(title)) {
            // Goods, bargain and customer service all broadcast an action, set mainCurrPosition to
            // 2 and goodsUrlType to 1, 3 or 4, then launch MainActivity. Both application fields
            // are written before the launch.
            MailPoint.savePageData(2, "Btn_Mall", "", "My", System.currentTimeMillis(), 0);//我的
            Intent intent = new Intent();
            intent.setAction("com.brinetra.all.goods.center");
            if (context != null) {
                context.sendBroadcast(intent);
            }
            SenHomeApplication.getSenHomeApplication().mainCurrPosition = ConfigUtil.MAIN_MENU_GOODS;
            SenHomeApplication.getSenHomeApplication().goodsUrlType = 1;
            MainActivity.launch(context);
        } else if (context.getResources().getString(R.string.my_self_invoice).equals(title)) {
            InvoiceListActivity.launch(context);
        } else if (context.getResources().getString(R.string.my_self_devices).equals(title)) {
            ContactListActivity.launch(context);
        } else if (context.getResources().getString(R.string.my_self_member).equals(title)) {
            MailPoint.savePageData(2, "Btn_MemberCenter", "", "My", System.currentTimeMillis(), 0);//我的
            MemberCenterActivity.launch(context);
        } else if (context.getResources().getString(R.string.my_self_integral).equals(title)) {
            MailPoint.savePageData(2, " Btn_MyPoints", "", "My", System.currentTimeMillis(), 0);//我的
            IntegralShopActivity.launch(context);
        } else if (context.getResources().getString(R.string.my_self_manager).equals(title)) {
            PlaceManageActivity.launch(context);
        } else if (context.getResources().getString(R.string.my_self_wish).equals(title)) {
            WishPoolActivity.launch(context);
        } else if (context.getResources().getString(R.string.my_self_bargain).equals(title)) {
            MailPoint.savePageData(2, "Btn_MyCut", "", "My", System.currentTimeMillis(), 0);//我的
            Intent dIntent = new Intent();
            dIntent.setAction("com.brinetra.all.myself.bargain");
            if (context != null) {
                context.sendBroadcast(dIntent);
            }
            SenHomeApplication.getSenHomeApplication().mainCurrPosition = ConfigUtil.MAIN_MENU_GOODS;
            SenHomeApplication.getSenHomeApplication().goodsUrlType = 3;
            MainActivity.launch(context);
        } else if (context.getResources().getString(R.string.my_self_customer).equals(title)) {
            MailPoint.savePageData(2, "Btn_SeviceCenter", "", "My", System.currentTimeMillis(), 0);//我的
            Intent mIntent = new Intent();
            mIntent.setAction("com.brinetra.all.customer.service");
            if (context != null) {
                context.sendBroadcast(mIntent);
            }
            SenHomeApplication.getSenHomeApplication().mainCurrPosition = ConfigUtil.MAIN_MENU_GOODS;
            SenHomeApplication.getSenHomeApplication().goodsUrlType = 4;
            MainActivity.launch(context);
        } else if (getString(R.string.my_self_attention).equals(title)) {
            MailPoint.savePageData(2, "Btn_MyFocus", "", "My", System.currentTimeMillis(), 0);//我的
            // The userId extra is ConfigUtil.USER_ID, as read at click time.
            Router.newIntent(context)
                    .to(MyAttentionActivity.class)
                    .putInt("userId", ConfigUtil.USER_ID)
                    .launch();
        } else if (getString(R.string.my_self_fan).equals(title)) {
            MailPoint.savePageData(2, "Btn_MyFans", "", "My", System.currentTimeMillis(), 0);//我的
            Router.newIntent(context)
                    .to(MyFanActivity.class)
                    .putInt("userId", ConfigUtil.USER_ID)
                    .launch();
        } else if (getString(R.string.my_self_article_collection).equals(title)) {
            MailPoint.savePageData(2, "Btn_ArticleCollect", "", "My", System.currentTimeMillis(), 0);
            Router.newIntent(context)
                    .to(MyArticleCollectionActivity.class)
                    .launch();
        }
    }

}
