/*
 * Drives the home device screen: a horizontal strip of scene tabs over a list that shows grouped
 * devices, the devices of one scene, or shared devices, plus a weather header and a login prompt
 * for signed-out users. Data comes from the presenter returned by newP(), which calls back into
 * setMyAllDeviceData, setPlaceData, setShareData, addTab and version. The field tabIndex ties
 * these together: refresh, load-more and delete confirmations all pick the presenter call from it.
 * Weather and location arrive through setters and a bus subscription, and an app broadcast re-runs
 * showView so the screen can switch to its signed-out state.
 */
package com.brinetra.all.ui.start.fragment;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.xrecyclerview.RecyclerItemCallback;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinetra.all.R;
import com.brinetra.all.adapter.MainDeviceAdapter;
import com.brinetra.all.adapter.MainDeviceAllAdapter;
import com.brinetra.all.adapter.MainDeviceShareAdapter;
import com.brinetra.all.adapter.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;
import com.brinetra.all.base.BaseFragment;
import com.brinetra.all.bus.ExitAppEvent;
import com.brinetra.all.bus.MainMenuEvent;
import com.brinetra.all.bus.WeatherCallEventBus;
import com.brinetra.all.bus.WeatherLocationEvent;
import com.brinetra.all.database.entity.SceneModel;
import com.brinetra.all.model.MyAllDevice;
import com.brinetra.all.model.MyAllDeviceResult;
import com.brinetra.all.model.SelectVersionResult;
import com.brinetra.all.model.ShareDeviceResult;
import com.brinetra.all.model.WeatherResult;
import com.brinetra.all.present.start.fragment.MainDeviceFragP;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.airCleaner.DeviceActiveAirProductActivity;
import com.brinetra.all.ui.configureNet.DeviceActiveProductActivity;
import com.brinetra.all.ui.device.DeviceIntelligentActivity;
import com.brinetra.all.ui.device.DeviceIotActivity;
import com.brinetra.all.ui.device.DeviceIotShareActivity;
import com.brinetra.all.ui.device.DevicesGuideActivity;
import com.brinetra.all.ui.device.ProductConsumableActivity;
import com.brinetra.all.ui.help.FileDownLoadActivity;
import com.brinetra.all.ui.start.LoginActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.Constants;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.LogUtils;
import com.brinetra.all.util.MailPoint;
import com.brinetra.all.util.SDKUtil;
import com.brinetra.all.util.StringUtil;
import com.brinetra.all.view.SmartImageView;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class MainDeviceFragment extends BaseFragment<MainDeviceFragP> {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.siv)
    SmartImageView siv;
    @BindView(R.id.iv_weather)
    ImageView ivWeather;
    @BindView(R.id.tv_weather)
    TextView tvWeather;
    @BindView(R.id.tv_temp)
    TextView tvTemp;
    @BindView(R.id.tv_air_condition)
    TextView tvAirCondition;
    @BindView(R.id.tv_loc)
    TextView tvLoc;
    @BindView(R.id.ll_weather)
    RelativeLayout llWeather;
    @BindView(R.id.ll_tab_content)
    LinearLayout ll_tab_content;
    @BindView(R.id.sv_tab)
    HorizontalScrollView sv_tab;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.bar_layout)
    AppBarLayout barLayout;
    @BindView(R.id.ll_not_login)
    LinearLayout llNotLogin;
    @BindView(R.id.ll_mod_bar)
    LinearLayout llModBar;
    @BindView(R.id.springView)
    public SmartRefreshLayout springView;
    @BindView(R.id.ll_no_equipment)
    LinearLayout llNoEquipment;
    @BindView(R.id.tv_hit_top)
    TextView tv_hit_top;
    @BindView(R.id.tv_hit_bottom)
    TextView tv_hit_bottom;

    /**
     * Header opacity last computed by startAnimate, from 1.0 when fully expanded down to 0.0 when
     * the weather area is fully scrolled away.
     */
    public float alphaWeather = 1.0f;

    MainDeviceAdapter adapterPlace;
    MainDeviceShareAdapter dapterShare;
    MainDeviceAllAdapter myAllAdapter;
    WeatherResult result;
    String addrDetail;
    /**
     * Index of the selected scene tab, written only by setTvChecked. Index 0 and the last index
     * (shared devices, where cancelShare and loadMore are used) are handled apart from the middle
     * tabs.
     */
    private int tabIndex;
    private Dialog dialogDelete;
    private Dialog cbs30Dialog;
    private Dialog dialog;
    private Disposable weatherCllBus;
    private OutLoginReceiver outLoginReceiver;
    /**
     * Scene name to expanded flag for the grouped list. It is created lazily on the first grouped
     * load, so expanded groups survive later reloads of the list.
     */
    private Map<String, Boolean> expandMap;
    private long startClicktime;


    /**
     * Working copy of the last grouped list, cleared and refilled on each setMyAllDeviceData call
     * and handed to myAllAdapter.
     */
    private List<MyAllDeviceResult.DataBean> deviceList;
    /**
     * Grouped device data read from the presenter's local store. showView uses it to repaint the
     * list before any server response arrives.
     */
    private List<MyAllDeviceResult.DataBean> mDList;

    {
        // The instance initializer makes both lists non-null before initData runs, so showView and
        // setMyAllDeviceData can call methods on them without null checks.
        mDList = new ArrayList<>();
        deviceList = new ArrayList<>();
    }

    /**
     * setRecycleView must run before setListener, because setListener attaches click callbacks to
     * the adapters that setRecycleView creates. The weather and location setters are also called
     * here so any values set before the views were bound get drawn now.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        //设置产品链接跳转方式
        ConfigUtil.goodsUrlType = 0;

        setRecycleView();
        setListener();
        setWeatherUi();
        setLocationUi();
        // The local store opened here is closed in onDestroyView, so each view creation pairs one
        // initRealm with one closeRealm.
        getP().initRealm();
        getP().selectAppVersions();
        // The receiver is registered only once per fragment instance. onDestroy unregisters it
        // from the same activity.
        if (getActivity() != null && outLoginReceiver == null) {
            outLoginReceiver = new OutLoginReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.brinetra.all.ui.OutLoginView");
            getActivity().registerReceiver(outLoginReceiver, filter);
        }

        tvLoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MailPoint.savePageData(2, "Btn_ReLocation", "", "Senhome", System.currentTimeMillis(), 0);
                MainActivity.mContext.reLocation();
            }
        });

        // Caches scenes and devices from the presenter's local store so the next showView can draw
        // tabs and the grouped list straight away.
        getP().sceneModels = getP().getSceneData();
        mDList = getP().getDeviceData();

        registEventBus();
    }

    /**
     * Each WeatherCallEventBus post updates the header. The subscription is kept in weatherCllBus
     * so onDestroyView can release it.
     */
    private void registEventBus() {
        weatherCllBus = BusProvider.getBus()
                .toFlowable(WeatherCallEventBus.class)
                .subscribe(new Consumer<WeatherCallEventBus>() {
                    @Override
                    public void accept(WeatherCallEventBus weatherCallEventBus) throws Exception {
                        setWeatherResult(weatherCallEventBus.getWeatherResult());
                    }
                });
    }

    public void onRelocation(View view) {
        MainActivity.mContext.reLocation();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        startClicktime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Runs when the fragment is first shown (lazy start). It draws cached state, starts a server
     * fetch, and then posts a MainMenuEvent.
     */
    @Override
    protected void onStartLazy() {
        super.onStartLazy();
       loadingNet();
        BusProvider.getBus().post(new MainMenuEvent(true));
    }

    /**
     * Cached tabs and visibility are applied first, then a signed-in user with a live context and
     * activity gets a fresh scene list for the current tab.
     */
    private void loadingNet() {
        showView();
        if (isLogin()) {
            if (context != null && getActivity() != null) {
                getP().getSceneListFromServer(tabIndex);
            }
        }
    }

    /**
     * Releases the local store and the weather subscription together with the view, since both
     * were set up from initData.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getP().closeRealm();
        unSubscribeRxBus(weatherCllBus);
    }

    /**
     * A version dialog that is still open is cancelled so it does not outlive the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }

        if (outLoginReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(outLoginReceiver);
        }

    }

    /**
     * Rebuilds the screen from cached data and login state. The tab strip is rebuilt from the
     * presenter's cached scenes, which also reloads the selected tab. The two layouts, device list
     * and login prompt, are shown or hidden as opposite sets.
     */
    private void showView() {
        if (getP().sceneModels != null && getP().sceneModels.size() > 0) {
            addTab(getP().sceneModels, tabIndex);
        }

        // The grouped list is repainted only when both cached devices and the adapter exist.
        // mDList is read again from the presenter so the adapter gets the newest local data.
        if (mDList != null && mDList.size() > 0&&myAllAdapter!=null) {
            recyclerView.setAdapter(myAllAdapter);
            mDList = getP().getDeviceData();
            myAllAdapter.setData(mDList);
        }

        //如果已经登录则显示设备列表控件
        if (isLogin()) {
            if (llModBar != null) {
                llModBar.setVisibility(View.VISIBLE);
            }
            if (springView != null) {
                springView.setVisibility(View.VISIBLE);
            }
            if (llNoEquipment != null) {
                llNoEquipment.setVisibility(View.GONE);
            }
            if (llNotLogin != null) {
                llNotLogin.setVisibility(View.GONE);
            }
        } else {
            //如果没有登录则显示login界面控件
            if (llModBar != null) {
                llModBar.setVisibility(View.GONE);
            }
            if (llNoEquipment != null) {
                llNoEquipment.setVisibility(View.GONE);
            }
            if (springView != null) {
                springView.setVisibility(View.GONE);
            }
            if (llNotLogin != null) {
                llNotLogin.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Three adapters share the one RecyclerView, and each loader swaps its own adapter in. The
     * scene adapter is attached first as the default.
     */
    private void setRecycleView() {
        myAllAdapter = new MainDeviceAllAdapter(context);
        dapterShare = new MainDeviceShareAdapter(context);
        adapterPlace = new MainDeviceAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapterPlace);


        springView.setRefreshHeader(new ClassicsHeader(getActivity()));
        springView.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Pull-to-refresh asks for a weather re-location through the bus and reloads the current
        // tab. The indicator is closed after 1000 ms whether or not the data has come back.
        springView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                BusProvider.getBus().post(new WeatherLocationEvent());
                onRefreshData();
                refreshLayout.finishRefresh(1000);
            }
        });
        // Load-more only does something on the last (shared) tab; see onLoadmoreData. Auto
        // load-more starts off and is turned on only by setShareData.
        springView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                onLoadmoreData();
                refreshLayout.finishLoadmore(1000);
            }
        });
        springView.setEnableAutoLoadmore(false);
    }

    /**
     * Tag 0 on an item opens the device and tag 1 starts removal, both for scene devices and for
     * shared devices.
     */
    private void setListener() {
        barLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                startAnimate(verticalOffset);
            }
        });

        adapterPlace.setRecItemClick(new RecyclerItemCallback<MyAllDevice, MainDeviceAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, MyAllDevice model, int tag, MainDeviceAdapter.ViewHolder holder) {
                if (tag == 0) {//设备页
                    Constants.childItem = model;
                    intentToDeviceActivity(model);
                } else if (tag == 1) {//设备页更多 删除
                    showDeleteDevice(model.getAntiFakeCodeId(), model.getProductType(), model.getDid() + "");
                }
            }
        });
        dapterShare.setRecItemClick(new RecyclerItemCallback<ShareDeviceResult.DataBean.ListBean, MainDeviceShareAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, ShareDeviceResult.DataBean.ListBean model, int tag, MainDeviceShareAdapter.ViewHolder holder) {
                if (tag == 0) {//设备页
                    // The shared device id is parsed from a string here, so a non-numeric did
                    // throws NumberFormatException.
                    ConfigUtil.CURRENT_DEVICE_ID = Integer.valueOf(model.getDid());
                    Constants.shareDevice = model;
                    Router.newIntent(context).to(DeviceIotShareActivity.class).putString("product_model", model.getModel()).launch();
                } else if (tag == 1) {//设备页更多 删除
                    showChooseDialog("取消共享", "确定取消共享？", model.getId() + "");
                }
            }
        });
    }

    /**
     * Scrolls the tab strip right by 200 px while content remains past the right edge. For
     * example, content width 1000, view width 400 and scrollX 500 gives 1000 > 900, so it scrolls
     * to 700. At scrollX 600 (1000 > 1000 is false) it stops.
     */
    @OnClick({R.id.iv_right, R.id.iv_left})
    public void onTopViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                // The strip's first child is the LinearLayout holding the tabs, so its measured
                // width is the full content width.
                int width = sv_tab.getChildAt(0).getMeasuredWidth();
                if (width > sv_tab.getWidth() + sv_tab.getScrollX()) {
                    sv_tab.scrollTo(sv_tab.getScrollX() + 200, 0);
                }
                break;
        }
    }

    /**
     * Rebuilds one tab view per scene and then selects position, clamped to the last tab. For
     * example, position 5 with 3 scenes selects tab 2. Selecting a tab also asks the presenter to
     * load that tab's devices, so each call both redraws the tabs and starts a load.
     */
    public void addTab(List<SceneModel> list, int position) {
        if (null == list || list.size() == 0) return;
        if (null == ll_tab_content) return; //大哥，还没初始化布局呢，这时候调用，容易崩溃。
        // Old tab views are removed first, so repeated calls do not stack duplicates.
        if (ll_tab_content != null && ll_tab_content.getChildCount() > 0) {
            ll_tab_content.removeAllViews();
        }
        for (int i = 0; i < list.size(); i++) {
            View view = View.inflate(context, R.layout.main_item_scene, null);
            ((TextView) view.findViewById(R.id.tv_room)).setText(list.get(i).getName());
            ((TextView) view.findViewById(R.id.tv_num)).setText(list.get(i).getScenedevnum() + "");
            // The loop index is copied into a final local so each click listener keeps its own tab
            // position.
            final int index = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTvChecked(index);
                    getP().getDevice(index);
                }
            });
            ll_tab_content.addView(view);
        }
        //适配选择的位置
        if (position > ll_tab_content.getChildCount() - 1) position = ll_tab_content.getChildCount() - 1;
        setTvChecked(position);
        getP().getDevice(position);

        // The right arrow is shown only when the tab row is wider than the screen width held in
        // MainActivity.point.x.
        if (ll_tab_content.getMeasuredWidth() > ((MainActivity)Objects.requireNonNull(getActivity()))
                .point.x) {
            iv_right.setVisibility(View.VISIBLE);
        } else {
            iv_right.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the tab as current and marks only that tab's name and count as selected. An index
     * outside 0..childCount-1 leaves every tab unselected.
     */
    private void setTvChecked(int i) {
        tabIndex = i;
        for (int j = 0; j < ll_tab_content.getChildCount(); j++) {
            ll_tab_content.getChildAt(j).findViewById(R.id.tv_room).setSelected(i == j);
            ll_tab_content.getChildAt(j).findViewById(R.id.tv_num).setSelected(i == j);
        }
    }

    @Override
    public MainDeviceFragP newP() {
        return new MainDeviceFragP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_frag_device;
    }

    @OnClick(R.id.tv_sign)
    public void onViewClicked() {
        LoginActivity.launch(context);
    }

    /**
     * Keeps the result so setWeatherUi can draw it later if the views are not bound yet.
     */
    public void setWeatherResult(WeatherResult result) {
        this.result = result;
        setWeatherUi();
    }

    public void setAddrDetail(String addrDetail) {
        this.addrDetail = addrDetail;
        setLocationUi();
    }

    /**
     * Returns early when there is no result yet or the views are not bound, so it is safe to call
     * from initData and from the bus callback.
     */
    private void setWeatherUi() {
        if (null == result) return;
        if (tvTemp == null) {
            return;
        }
        tvTemp.setText(result.getData().getCondition().getTemp() + "°");
        tvWeather.setText(result.getData().getCondition().getCondition() + "");
        // Weather codes map in four bands onto consecutive icon indexes 0–29: codes 0–10 map to
        // themselves, 13–20 subtract 2, 29–36 subtract 10, and 44–46 subtract 17. For example,
        // code 15 uses wIcons[13] and code 45 uses wIcons[28]. Codes between the bands leave the
        // previous icon in place.
        int weatherCode = result.getData().getCondition().getIcon();
        if (weatherCode <= 10) {
            ivWeather.setImageResource(((MainActivity) getActivity()).wIcons[weatherCode]);
        } else if (weatherCode >= 13 && weatherCode <= 20) {
            ivWeather.setImageResource(((MainActivity) getActivity()).wIcons[weatherCode - 2]);
        } else if (weatherCode >= 29 && weatherCode <= 36) {
            ivWeather.setImageResource(((MainActivity) getActivity()).wIcons[weatherCode - 10]);
        } else if (weatherCode >= 44 && weatherCode <= 46) {
            ivWeather.setImageResource(((MainActivity) getActivity()).wIcons[weatherCode - 17]);
        }

        // AQI bands follow the usual 50/100/150/200/300 limits. For example, aqi 120 falls in the
        // third band and 301 in the last.
        int aqi = result.getData().getTianqi().getAqi();
        if (aqi <= 50) {
            tvAirCondition.setText("/优");
        } else if (aqi <= 100) {
            tvAirCondition.setText("/良");
        } else if (aqi <= 150) {
            tvAirCondition.setText("/轻度污染");
        } else if (aqi <= 200) {
            tvAirCondition.setText("/中度污染");
        } else if (aqi <= 300) {
            tvAirCondition.setText("/重度污染");
        } else {
            tvAirCondition.setText("/严重污染");
        }
    }

    private void setLocationUi() {
        if (StringUtil.isBlank(addrDetail)) {
            return;
        }
        if (tvLoc == null) {
            return;
        }
        tvLoc.setText(addrDetail);
    }

    /**
     * 开启动画,更改weatherview的alpha透明度
     */
    private void startAnimate(int verticalOffset) {
        // Alpha is the visible share of the weather area. With height 300 and offset -150, visible
        // height is 150, so alpha is 0.5. MainActivity gets the same offset and height so it can
        // animate its own views in step.
        float callapsoHight = llWeather.getHeight();
        float visibleHeight = callapsoHight - Math.abs(verticalOffset);
        alphaWeather = visibleHeight / callapsoHight;
        llWeather.setAlpha(alphaWeather);
        siv.setAlpha(alphaWeather);

        ((MainActivity) getActivity()).setAnimate(verticalOffset, callapsoHight);
    }

    /**
     * 在场所页面
     */
    public void setPlaceData(List<MyAllDevice> list) {
        // Auto load-more is turned off because a scene's devices come as one unpaged list.
        springView.setEnableAutoLoadmore(false);
        recyclerView.setAdapter(adapterPlace);
        if (null != list && list.size() > 0) {
            adapterPlace.setData(list);
        } else {
            adapterPlace.clearData();
            if (llNoEquipment != null){
                llNoEquipment.setVisibility(View.VISIBLE);
            }
        }

        // An empty scene gets a transparent background and the empty hint text instead of the gray
        // list background.
        if (list == null || list.size() == 0) {
            springView.setBackgroundColor(getResources().getColor(R.color.transparent));
            tv_hit_top.setText("该场所下还没有设备哦~");
            tv_hit_bottom.setVisibility(View.INVISIBLE);
        } else {
            springView.setBackgroundColor(getResources().getColor(R.color.gray_e6));
        }
        adapterPlace.notifyDataSetChanged();
    }

    /**
     * 在共享页面
     */
    public void setShareData(List<ShareDeviceResult.DataBean.ListBean> list, int pageNum) {
        // Shared devices are paged. Page 1 replaces the adapter content and later pages append,
        // while an empty later page leaves the list unchanged.
        springView.setEnableAutoLoadmore(true);
        recyclerView.setAdapter(dapterShare);
        if (null != list && list.size() > 0) {
            if (pageNum == 1) {
                dapterShare.setData(list);
            } else {
                dapterShare.addData(list);
            }
        } else if (pageNum == 1) {
            dapterShare.clearData();
        }

        // The empty-state text appears only when the first page is empty. An empty later page
        // keeps the devices already loaded.
        if (pageNum == 1 && (list == null || list.size() == 0)) {
            springView.setBackgroundColor(getResources().getColor(R.color.transparent));
            tv_hit_top.setText("您还没有获得共享设备哦~");
            tv_hit_bottom.setVisibility(View.INVISIBLE);
        } else {
            springView.setBackgroundColor(getResources().getColor(R.color.gray_e6));
        }
        dapterShare.notifyDataSetChanged();
    }

    /**
     * 所有设备页面
     */
    public void setMyAllDeviceData(List<MyAllDeviceResult.DataBean> list) {
        // The same arrow visibility check as in addTab, repeated because the tab row may have been
        // measured since then.
        if (ll_tab_content.getMeasuredWidth() > ((MainActivity)Objects.requireNonNull(getActivity()))
                .point.x) {
            iv_right.setVisibility(View.VISIBLE);
        } else {
            iv_right.setVisibility(View.GONE);
        }

        // An empty list shows the no-equipment view but still runs the steps below, so the adapter
        // ends up with an empty list.
        if (list.size() <= 0) {
            if (llNoEquipment != null){
                llNoEquipment.setVisibility(View.VISIBLE);
            }

        }


        // The list is copied into deviceList instead of being kept by reference, so the adapter is
        // not holding the caller's list.
        deviceList.clear();
        deviceList.addAll(list);
        // Only the first load seeds expansion, marking the first scene's group as expanded. Later
        // loads keep whatever the user toggled.
        if (expandMap == null) {
            expandMap = new HashMap<>();
            if (!deviceList.isEmpty()) {
                expandMap.put(deviceList.get(0).getSceneName(), true);
                myAllAdapter.setExpandMap(expandMap);
            }
        }


        springView.setEnableAutoLoadmore(false);
        // The grouped adapter is attached only when another adapter is in place. When no adapter
        // is attached at all, this check does not set one.
        if (null != recyclerView.getAdapter() && !(recyclerView.getAdapter() instanceof MainDeviceAllAdapter)) {
            recyclerView.setAdapter(myAllAdapter);
        }
        myAllAdapter.setData(deviceList);
        springView.setBackgroundColor(getResources().getColor(R.color.gray_e6));
        // The listener is set again on every load. It only flips the stored flag for the tapped
        // group's scene name, so the state can be restored after the next reload.
        myAllAdapter.setListener(new BaseExpandableRecyclerViewAdapter.ExpandableRecyclerViewOnClickListener<MyAllDeviceResult.DataBean, MyAllDevice>() {
            @Override
            public boolean onInterceptGroupExpandEvent(MyAllDeviceResult.DataBean groupModel, boolean isExpand) {
                if (expandMap.get(groupModel.getSceneName()) != null && expandMap.get(groupModel.getSceneName()) == true) {
                    expandMap.put(groupModel.getSceneName(), false);
                } else {
                    expandMap.put(groupModel.getSceneName(), true);
                }
                return false;
            }

            @Override
            public void onGroupClicked(MyAllDeviceResult.DataBean groupModel) {

            }

            @Override
            public boolean onGroupLongClicked(MyAllDeviceResult.DataBean groupModel) {
                return false;
            }

            @Override
            public void onChildClicked(MyAllDeviceResult.DataBean groupModel, MyAllDevice childModel) {

            }
        });
        // Delete and open actions on a child row use the same paths as the scene-tab list.
        myAllAdapter.setViewOnclickListener(new MainDeviceAllAdapter.ViewOnclicListener() {
            @Override
            public void onclick(MyAllDevice data, View v) {
                if (v.getId() == R.id.tv_sub_delete) {
                    showDeleteDevice(data.getAntiFakeCodeId(), data.getProductType(), data.getDid() + "");
                } else if (v.getId() == R.id.ll_div) {//设备页
                    Constants.childItem = data;
                    intentToDeviceActivity(data);
                }
            }
        });

        //根据map展开记录为展开状态的分组
        if (expandMap != null && !expandMap.isEmpty()) {
            // Groups saved as expanded are re-expanded after setData. Matching is by scene name,
            // so every group sharing a name is expanded.
            Set<String> keys = expandMap.keySet();
            for (String key : keys) {
                if (expandMap.get(key)) {
                    for (int i = 0; i < deviceList.size(); i++) {
                        if (deviceList.get(i).getSceneName().equals(key)) {
                            myAllAdapter.expandGroup(deviceList.get(i));
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the screen for a device, chosen by product type: type A goes through the guide,
     * activation and detail checks, B opens the intelligent-device screen, and C opens the
     * consumables screen. The shared router gets its target in the switch and is launched once at
     * the end, while the guide and first-click branches launch or show a dialog themselves and
     * return early.
     */
    private void intentToDeviceActivity(MyAllDevice device) {
        ConfigUtil.CURRENT_DEVICE_ID = device.getDid();
        String productType = device.getProductType();
        String productModel = device.getProductModel();
        Router router = Router.newIntent(context);
        String productName = "";
        int indexProduct = 0;
        // Finds the product's position in the configured model list. If no model matches,
        // indexProduct stays 0, so the first entry's guide flag is used.
        for (int i = 0; i < ConfigUtil.sIotProductValue.size(); i++) {
            if (productModel.equals(ConfigUtil.sIotProductValue.get(i))) {
                indexProduct = i;
                break;
            }
        }
        MailPoint.savePageData(2, "Btn_ClickCertainProduct", device.getProductModel(), "Senhome",
                System.currentTimeMillis(), 0);
        switch (productType) {
            case "A":
                try {
                    // A guide flag of 1 means the product may show a one-time guide. Each model
                    // checks its own shared-preference key, and the two MEF-200 models share
                    // "is_show_mef200_guide".
                    int isShow = ConfigUtil.sIotShowGuide[indexProduct];
                    if (isShow == 1) {
                        if (getString(R.string.gps_product_model).equals(productModel)) {
                            if (!SharedPref.getInstance(getContext()).getBoolean("is_show_gps_guide", false)) {
                                productName = device.getRoomname();
                                router.to(DevicesGuideActivity.class)
                                        .putString("product_devices_label_name", productName)
                                        .putString("product_model", productModel)
                                        .putString("anti_fake_codeid", device.getAntiFakeCodeId()).launch();
                                return;
                            }
                        } else if (getString(R.string.mef_200_product_model).equals(productModel) ) {
                            if (!SharedPref.getInstance(getContext()).getBoolean("is_show_mef200_guide", false)) {
                                productName = device.getRoomname();
                                router.to(DevicesGuideActivity.class)
                                        .putString("product_devices_label_name", productName)
                                        .putString("product_model", productModel)
                                        .putString("anti_fake_codeid", device.getAntiFakeCodeId()).launch();
                                return;
                            }
                        }else if (getString(R.string.mef_200dt_product_model).equals(productModel) ) {
                            if (!SharedPref.getInstance(getContext()).getBoolean("is_show_mef200_guide", false)) {
                                productName = device.getRoomname();
                                router.to(DevicesGuideActivity.class)
                                        .putString("product_devices_label_name", productName)
                                        .putString("product_model", productModel)
                                        .putString("anti_fake_codeid", device.getAntiFakeCodeId()).launch();
                                return;
                            }
                        } else if (getString(R.string.ibs100_product_model).equals(productModel)) {
                            if (!SharedPref.getInstance(getContext()).getBoolean("is_show_ibs_guide", false)) {
                                productName = device.getRoomname();
                                router.to(DevicesGuideActivity.class)
                                        .putString("product_devices_label_name", productName)
                                        .putString("product_model", productModel)
                                        .putString("anti_fake_codeid", device.getAntiFakeCodeId()).launch();
                                return;
                            }
                        } else if (getString(R.string.cbs30_product_model).equals(productModel)) {
                            // For CBS30, the manual prompt comes first and is keyed per user id.
                            // The flag is saved when the dialog opens, so later clicks skip it and
                            // go on to the guide check below.
                            if (getString(R.string.cbs30_product_model).equals(productModel) &&
                                    !SharedPref.getInstance(getActivity()).getBoolean(
                                            "CBS30_FIRST_CLICK_" + ConfigUtil.USER_ID, false)) {
                                cbs30FirstClickShowDialog(productModel);
                                return;
                            }
                            if (!SharedPref.getInstance(getContext()).getBoolean("is_show_cbs_guide", false)) {
                                productName = device.getRoomname();
                                router.to(DevicesGuideActivity.class)
                                        .putString("product_devices_label_name", productName)
                                        .putString("product_model", productModel)
                                        .putString("anti_fake_codeid", device.getAntiFakeCodeId()).launch();
                                return;
                            }
                        }
                    }
                    // After the guide checks, an inactive device (isActived 0) goes to an
                    // activation flow: CAPS400 uses the air-product flow and models in
                    // product_model_need_active use the general one. Active devices and all other
                    // models go to the IoT detail screen.
                    if (productModel.equals("CAPS400")) {
                        if (device.getIsActived() == 0) {
                            DeviceActiveAirProductActivity.start(getActivity(), 1, productModel);
                        } else {
                            router.to(DeviceIotActivity.class)
                                    .putInt("product_devices_did", device.getDid())
                                    .putString("product_devices_label_name", device.getRoomname())
                                    .putString("anti_fake_codeid", device.getAntiFakeCodeId())
                                    .putString("product_model", productModel);
                        }
                    } else if(isNeedActive(productModel)){
                        if (device.getIsActived() == 0) {
                            DeviceActiveProductActivity.start(getActivity(), 1, productModel);
                        } else {
                            router.to(DeviceIotActivity.class)
                                    .putInt("product_devices_did", device.getDid())
                                    .putString("product_devices_label_name", device.getRoomname())
                                    .putString("anti_fake_codeid", device.getAntiFakeCodeId())
                                    .putString("product_model", productModel);
                        }
                    }else {
                        router.to(DeviceIotActivity.class)
                                .putInt("product_devices_did", device.getDid())
                                .putString("product_devices_label_name", device.getRoomname())
                                .putString("anti_fake_codeid", device.getAntiFakeCodeId())
                                .putString("product_model", productModel);
                    }


                } catch (Exception e) {
                    // Any failure in the type A path, for example an index past the end of
                    // sIotShowGuide, is shown as a toast with the exception text instead of
                    // crashing.
                    e.printStackTrace();
                    showTs(getString(R.string.support_immediate) + e.toString());
                }
                break;
            case "B":
                router.to(DeviceIntelligentActivity.class)
                        .putString("anti_fake_codeid", device.getAntiFakeCodeId())
                        .putString("product_model", productModel);
                break;
            case "C":
                router.to(ProductConsumableActivity.class)
                        .putString("anti_fake_codeid", device.getAntiFakeCodeId())
                        .putString("product_model", productModel);
                break;
            default:
                break;
        }
        router.launch();
    }

    /**
     * An open dialog blocks a second one. The per-user flag is written before showing, so the
     * prompt appears at most once per user even if it is closed without a choice.
     */
    private void cbs30FirstClickShowDialog(String productModel) {
        if (cbs30Dialog != null && cbs30Dialog.isShowing()) {
            return;
        }
        SharedPref.getInstance(getActivity()).putBoolean(
                "CBS30_FIRST_CLICK_" + ConfigUtil.USER_ID, true);
        cbs30Dialog = DialogUtil.showYesNoDialog(
                getActivity(),
                "是否查看CBS30平衡体脂秤使用说明。",
                "",
                "取消",
                "查看使用说明书",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.btn1:
                                cbs30Dialog.dismiss();
                                break;
                            case R.id.btn2:
                                MailPoint.savePageData(2, "Btn_Service_Download", "", productModel, System.currentTimeMillis(), 0);
                                Router.newIntent(context).to(FileDownLoadActivity.class)
                                        .putString("product_model", productModel).launch();
                                cbs30Dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * Reads the product_model_need_active array on every call and tests exact string membership.
     */
    private boolean isNeedActive(String productModel){
        List<String> needs = Arrays.asList(context.getResources().getStringArray(R.array.product_model_need_active));
        return needs.indexOf(productModel) != -1;
    }

    /**
     * The first and last tabs reload the whole scene list from the server. A middle tab only
     * reloads its own devices. With a single tab, index 0 matches the first branch.
     */
    public void onRefreshData() {
        if (tabIndex == 0) {
            getP().getSceneListFromServer(tabIndex);
        } else if (tabIndex == ll_tab_content.getChildCount() - 1) {
            getP().getSceneListFromServer(tabIndex);
        } else {
            getP().getDevice(tabIndex);
        }
    }

    /**
     * Only the last (shared) tab is paged, so load-more on other tabs does nothing apart from
     * closing the footer.
     */
    public void onLoadmoreData() {
        if (tabIndex == ll_tab_content.getChildCount() - 1) {
            getP().loadMore(tabIndex);
        }
    }

    /**
     * The confirmed action depends on the current tab: on the last tab it cancels a share by id,
     * and on any other tab it deletes the device by id.
     */
    public void showChooseDialog(String title, String text, final String id) {
        DialogUtil.showDefaultDialog(context, text,
                getString(R.string.default_ok), getString(R.string.default_cancel),
                8, 2, true, -1, -1, new DialogUtil.OnDefaultDialogListener() {
                    @Override
                    public void onSure() {
                        if (tabIndex == 0) {
                            getP().deleteDeviceFromServer(id, tabIndex);
                        } else if (tabIndex == ll_tab_content.getChildCount() - 1) {
                            getP().cancelShare(id, tabIndex);
                        } else {
                            getP().deleteDeviceFromServer(id, tabIndex);
                        }
                    }
                });
    }

    /**
     * First confirmation for removing a device. A device with an anti-fake code id needs a second
     * confirmation through showChooseDialog, whose text is the anti-fake hint. Without that id,
     * the confirmed action runs at once.
     */
    private void showDeleteDevice(final String antiFakeCodeId, final String productType, final String id) {
        DialogUtil.showDefaultDialog(context, getString(R.string.en_home_pager_delete_message),
                getString(R.string.default_ok), getString(R.string.default_cancel),
                8, 2, true, -1, -1, new DialogUtil.OnDefaultDialogListener() {
                    @Override
                    public void onSure() {
                        if (!TextUtils.isEmpty(antiFakeCodeId)) {
                            showChooseDialog(productType.equals("C") ? "删除产品" : "删除设备",
                                    getString(R.string.antifakecode_hint), id);
                        } else {
                            if (tabIndex == 0) {
                                getP().deleteDeviceFromServer(id, tabIndex);
                            } else if (tabIndex == ll_tab_content.getChildCount() - 1) {
                                getP().cancelShare(id, tabIndex);
                            } else {
                                getP().deleteDeviceFromServer(id, tabIndex);
                            }
                        }
                    }
                });
    }

    /**
     * Forces an upgrade when the installed versionCode is below the server's lowVersion. For
     * example, installed 40 with lowVersion 42 shows the dialog, and installed 42 does not.
     */
    public void version(SelectVersionResult result) {
        try {
            if (context == null) return;
            PackageInfo packageInfo = SDKUtil.getPackageInfo(context);
            int versionCode = packageInfo.versionCode;
            int lowVersion = result.getData().getLowVersion();
            LogUtils.e("当前版本号：" + versionCode);
            if (versionCode < lowVersion) {
                // An older upgrade dialog is cancelled first, so only the newest stays on screen.
                if (dialog != null) {
                    dialog.cancel();
                }
                // Tapping upgrade opens the download URL and then posts ExitAppEvent, so the app
                // closes instead of running an outdated version.
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        gotoWebView(result.getData().getDownloadurl());
                        BusProvider.getBus().post(new ExitAppEvent(true, false));
                    }
                };
                dialog = DialogUtil.dialogShow1(
                        context,
                        R.drawable.upgrade_pop,
                        "发现新版本",
                        "",
                        "立即升级",
                        listener);
                // The dialog cannot be dismissed by touch or back, so the upgrade button is the
                // only way out.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only URLs starting with "http" (including https) are opened. Other values are ignored, and a
     * missing browser is caught and logged.
     */
    private void gotoWebView(String url) {
        if (!url.startsWith("http")) {//判断是否是下载地址 防止数据返回错误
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

    /**
     * Refreshes visibility when the app broadcasts its logout action, which switches the screen to
     * the login prompt.
     */
    private class OutLoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            showView();
        }
    }
}
