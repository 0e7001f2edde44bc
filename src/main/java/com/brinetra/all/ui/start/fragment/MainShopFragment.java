/*
 * Shows the shop screen: a vertical RecyclerView of goods groups, headed by a banner ViewPager
 * with a dot indicator, inside a pull-to-refresh layout. Goods and banner lists are requested
 * together from MainGoodsFragP at setup, on each pull-to-refresh and on each RefreshShopEvent
 * whose refresh flag is set, and the results come back through showData and showSpinnerData. A
 * Handler loop advances the banner every three seconds while it has more than one image, and
 * tapping an image opens its web URL in another app. The header view inflated in initData is
 * shared by every adapter that showData builds.
 */
package com.brinetra.all.ui.start.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinetra.all.R;
import com.brinetra.all.adapter.ShopAdapter;
import com.brinetra.all.base.BaseMvpLazyFragment;
import com.brinetra.all.bus.RefreshShopEvent;
import com.brinetra.all.model.GoodsListResult;
import com.brinetra.all.model.GoodsSpannerResult;
import com.brinetra.all.present.start.fragment.MainGoodsFragP;
import com.brinetra.all.util.ImageUtil;
import com.brinetra.all.widget.GuidePagerAdapter;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城fragment
 */
public class MainShopFragment extends BaseMvpLazyFragment<MainGoodsFragP> {
    private boolean hasInitData;
    @BindView(R.id.rv_out)
    RecyclerView rv_out;
    @BindView(R.id.springView)
    public SmartRefreshLayout springView;

    View header;
    LinearLayout ll_content;
    ViewPager vpGuide;
    /**
     * Current banner list; the rotation loop, the indicator and the click handlers all read it, so
     * showSpinnerData stops the loop before replacing it.
     */
    List<GoodsSpannerResult.DataBean> spinnerSources;
    GuidePagerAdapter pagerAdapter;
    private Disposable disposable;

    @Override
    public int getLayoutId() {
        return R.layout.main_frag_goods;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the rotation loop before the Handler is dropped, since each message posts the next
        // one and would otherwise keep running after detach.
        handlerChange.removeCallbacksAndMessages(null);
        handlerChange = null;
    }

    /**
     * Each message moves the banner one step, wrapping to the start, and posts the next message
     * three seconds later; with 3 banners on item 2 the next item is (2 + 1) % 3 = 0.
     */
    private Handler handlerChange = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int nPosition = (vpGuide.getCurrentItem() + 1) % spinnerSources.size();
            vpGuide.setCurrentItem(nPosition);
            setIndicator(nPosition);
            handlerChange.sendEmptyMessageDelayed(0, 3000);
        }
    };

    //设置指示灯
    private void setIndicator(int positon) {
        // Rebuilds the indicator from scratch: one dot per banner, with only the dot at positon
        // selected.
        ll_content.removeAllViews();
        for (int i = 0; i < spinnerSources.size(); i++) {
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            //设置按钮间间隔
            layoutParams.setMargins(10, 10, 10, 10);
            imageView.setLayoutParams(layoutParams);
            //设置按钮背景
            imageView.setBackgroundResource(R.drawable.weather_indicator_bg);
            imageView.setSelected(i == positon);
            ll_content.addView(imageView);
        }
    }

    @Override
    public void onDestroy() {
        // Disposes the RefreshShopEvent subscription so no refresh request runs after the fragment
        // is destroyed.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
        super.onDestroy();
        if (pagerAdapter != null)
            pagerAdapter.onDestroy();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setRecyCLeView();
        header = View.inflate(context, R.layout.main_frag_item_goods_head, null);
        ll_content = header.findViewById(R.id.ll_content);
        vpGuide = header.findViewById(R.id.vp_guide);

        getP().getGoodsList();
        getP().getSpinnerList();
        hasInitData = true;
        rigisterBus();
    }

    private void setRecyCLeView() {
        springView.setRefreshHeader(new ClassicsHeader(getActivity()));
        springView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getP().getGoodsList();
                getP().getSpinnerList();
                // Closes the refresh header after one second, whether or not the requests have
                // finished.
                refreshLayout.finishRefresh(1000);
            }
        });
        // Auto load-more is off, so only pull-to-refresh triggers reloads from this layout.
        springView.setEnableAutoLoadmore(false);

    }

    private void rigisterBus() {
        disposable = BusProvider.getBus().toFlowable(RefreshShopEvent.class)
                .subscribe(new Consumer<RefreshShopEvent>() {
                    @Override
                    public void accept(RefreshShopEvent event) throws Exception {
                        // Events with the refresh flag cleared are ignored.
                        if (event.isRefresh()) {
                            getP().getGoodsList();
                            getP().getSpinnerList();
                        }

                    }
                });
    }

    @Override
    public MainGoodsFragP newP() {
        return new MainGoodsFragP();
    }

    public void showSpinnerData(List<GoodsSpannerResult.DataBean> data) {
        // Clears any pending rotation message first, so repeated banner results never run two
        // loops at once.
        handlerChange.removeCallbacksAndMessages(null);
        vpGuide.removeAllViews();
        spinnerSources = data;
        // A null or empty list sets no new pages and leaves the loop stopped, with spinnerSources
        // holding that list.
        if (null != data && data.size() > 0) {
            List<ImageView> list = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                ImageView view = (ImageView) View.inflate(context, R.layout.start_item_guide, null);
                ImageUtil.loadImage(context, data.get(i).getImageUrl()
                        , R.drawable.default_image, R.drawable.default_image, 300, 300
                        , view);
                list.add(view);
                // The index is copied into a final local so each click reads the URL of its own
                // banner from spinnerSources at tap time.
                final int position = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoWebView(spinnerSources.get(position).getWebUrl());
                    }
                });
            }
            pagerAdapter = new GuidePagerAdapter(list);
            vpGuide.setAdapter(pagerAdapter);
            vpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int position) {
                    setIndicator(position);
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });

            setIndicator(0);
            // A single banner gets no rotation loop.
            if (data.size() > 1) {
                handlerChange.sendEmptyMessageDelayed(0, 3000);
            }
        }
    }

    private void gotoWebView(String url) {
        // A null URL is ignored; when no app can view the URI, the failure is caught and printed
        // instead of crashing.
        if (url == null) {
            return;
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void showData(List<GoodsListResult.DataOut> data) {
        try {
            //去除List中空数据或者没有的数据
            for (int i = data.size() - 1; i >= 0; i--) {
                if (null == data.get(i).getData() || data.get(i).getData().size() == 0) {
                    data.remove(i);
                }
            }
            // An empty DataOut goes in front of the goods groups, so groups [A, empty B, null C]
            // reach the adapter as [blank, A].
            data.add(0, new GoodsListResult.DataOut());
            // A new adapter and layout manager are created on every call, replacing the previous
            // ones.
            ShopAdapter adapter = new ShopAdapter(context);
            adapter.setHeader(header);
            adapter.setData(data);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv_out.setLayoutManager(linearLayoutManager);
            rv_out.setAdapter(adapter);
            rv_out.setNestedScrollingEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
