/*
 * Shows the device home screen for a user who is not signed in: a weather header, two fixed scene
 * tabs, a device list with pull-to-refresh, and a login button. Weather and address arrive through
 * setWeatherResult and setAddrDetail. Both are stored in fields and pushed to the views, and
 * initData replays them, so values set before the views exist still appear. Collapsing the app bar
 * fades the weather block and passes the offset to the hosting MainNotLoginActivity, which also
 * supplies the icon table and the refresh action. Each resume after initData asks the presenter
 * for version data, and version() answers with a blocking upgrade dialog when the installed build
 * is below the server's minimum.
 */
package com.brinetra.all.ui.start.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinetra.all.R;
import com.brinetra.all.adapter.MainDeviceAdapter;
import com.brinetra.all.base.BaseFragment;
import com.brinetra.all.bus.ExitAppEvent;
import com.brinetra.all.database.entity.SceneModel;
import com.brinetra.all.model.SelectVersionResult;
import com.brinetra.all.model.WeatherResult;
import com.brinetra.all.present.start.fragment.MainDeviceNotLoginFragP;
import com.brinetra.all.ui.MainNotLoginActivity;
import com.brinetra.all.ui.start.LoginActivity;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.LogUtils;
import com.brinetra.all.util.SDKUtil;
import com.brinetra.all.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MainDeviceFragmentNotLogin extends BaseFragment<MainDeviceNotLoginFragP> {
    @BindView(R.id.iv_weather)
    ImageView ivWeather;
    @BindView(R.id.tv_temp)
    TextView tvTemp;
    @BindView(R.id.tv_loc)
    TextView tvLoc;
    @BindView(R.id.tv_weather)
    TextView tvWeather;
    @BindView(R.id.tv_air_condition)
    TextView tvAirCondition;
    @BindView(R.id.ll_weather)
    LinearLayout llWeather;
    @BindView(R.id.bar_layout)
    AppBarLayout barLayout;
    @BindView(R.id.sv_tab)
    HorizontalScrollView sv_tab;
    @BindView(R.id.ll_tab_content)
    LinearLayout ll_tab_content;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.springView)
    public SmartRefreshLayout springView;

    /**
     * Latest weather payload, kept so setWeatherUi can render it once the views are bound.
     */
    WeatherResult result;
    String addrDetail;

    /**
     * Last opacity computed for the weather block from the app bar offset: 1 when fully expanded,
     * falling toward 0 as the bar collapses.
     */
    public float alphaWeather = 1f;
    /**
     * Set at the end of initData; onResume checks it so the version query only runs once the views
     * and listeners exist.
     */
    private boolean hasInitData;

    @Override
    public int getLayoutId() {
        return R.layout.main_frag_device_notlogin;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setRecycleView();
        setListener();
        initTab();
        // Replays weather and address that may have been delivered before binding; both methods
        // return early when nothing is stored.
        setWeatherUi();
        setLocationUi();
        hasInitData=true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasInitData){
            // Runs on every resume after the first setup, so the minimum version is checked again
            // each time the user returns to this screen.
            getP().selectAppVersions();
        }
    }

    private void setRecycleView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new MainDeviceAdapter(getActivity()));

        springView.setRefreshHeader(new BezierRadarHeader(getActivity()));
        springView.setRefreshFooter(new BallPulseFooter(getActivity()));
        springView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                onRefreshData();
                // Closes the header after a fixed 1000 ms delay, whatever the activity's refresh
                // does; it does not wait for data to arrive.
                refreshlayout.finishRefresh(1000);
            }
        });
        springView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // onLoadmoreData is empty, so pulling up only shows the footer, which closes after
                // 1000 ms.
                onLoadmoreData();
                refreshlayout.finishLoadmore(1000);
            }
        });
        springView.setEnableAutoLoadmore(true);
    }

    private void setListener() {
        barLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Called for every offset change while the bar moves, so the fade tracks the
                // scroll continuously.
                startAnimate(verticalOffset);
            }
        });
    }

    private void initTab() {
        // Builds two placeholder scenes with only their names set; their device counts are left
        // unset.
        List<SceneModel> list = new ArrayList<>();
        SceneModel sceneModel = new SceneModel();
        sceneModel.setName("全部");
        SceneModel sceneModel1 = new SceneModel();
        sceneModel1.setName("共享");
        list.add(sceneModel);
        list.add(sceneModel1);
        addTab(list);
    }

    public void addTab(List<SceneModel> scenes) {
        // Null or empty input leaves the current tabs unchanged.
        if (scenes == null || scenes.size() == 0) {
            return;
        }
        if (ll_tab_content.getChildCount() > 0) {
            // Clears earlier tabs so a repeated call replaces the strip rather than appending to
            // it.
            ll_tab_content.removeAllViews();
        }
        for (int i = 0; i < scenes.size(); i++) {
            View itemView = View.inflate(context, R.layout.main_item_scene, null);
            TextView tv_room =  itemView.findViewById(R.id.tv_room);
            tv_room.setText(scenes.get(i).getName());
            TextView tv_num = itemView.findViewById(R.id.tv_num);
            // Concatenating with an empty string turns the count into text, so setText never
            // treats it as a resource id.
            tv_num.setText(scenes.get(i).getScenedevnum()+"");
            // Copied into a final local so each listener selects its own position.
            final int index = i;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setTvChecked(index);
                }
            });
            ll_tab_content.addView(itemView);
        }

        // The first tab starts selected after every rebuild.
        setTvChecked(0);
    }

    /**
     * Walks all tab views and marks both labels selected only at index, clearing the rest; an
     * index beyond the child count clears them all.
     */
    private void setTvChecked(int index) {
        for (int i = 0; i < ll_tab_content.getChildCount(); i++) {
            View childView = ll_tab_content.getChildAt(i);
            TextView tv_room = (TextView) childView.findViewById(R.id.tv_room);
            tv_room.setSelected(index == i);
            TextView tv_num = (TextView) childView.findViewById(R.id.tv_num);
            tv_num.setSelected(index == i);
        }
    }

    @Override
    public MainDeviceNotLoginFragP newP() {
        return new MainDeviceNotLoginFragP();
    }


    @OnClick(R.id.bt_login)
    public void onViewClicked() {
        LoginActivity.launch(context);
    }

    public void setWeatherResult(WeatherResult result) {
        this.result = result;
        setWeatherUi();
    }

    public void setAddrDetail(String addrDetail) {
        this.addrDetail = addrDetail;
        setLocationUi();
    }

    private void setWeatherUi() {
        if (result==null){
            return;
        }
        // tvTemp is checked as the marker for bound views: it is null before binding, so the
        // stored result waits for initData to render it.
        if (tvTemp == null) {
            return;
        }
        tvTemp.setText(result.getData().getCondition().getTemp() + "°");
        tvWeather.setText(result.getData().getCondition().getCondition() + "");
        int conditionIcon = result.getData().getCondition().getIcon();
        // Maps icon codes onto the packed wIcons array: 0–10 use their own index, 13–20 shift down
        // by 2 (13 → 11), 29–36 by 10 (29 → 19), 44–46 by 17 (44 → 27). Any other code leaves the
        // previous image. The host must be MainNotLoginActivity for the cast to succeed.
        if (conditionIcon <= 10) {
            ivWeather.setImageResource(((MainNotLoginActivity) getActivity()).wIcons[conditionIcon]);
        } else if (conditionIcon >= 13 && conditionIcon <= 20) {
            ivWeather.setImageResource(((MainNotLoginActivity) getActivity()).wIcons[conditionIcon - 2]);
        } else if (conditionIcon >= 29 && conditionIcon <= 36) {
            ivWeather.setImageResource(((MainNotLoginActivity) getActivity()).wIcons[conditionIcon - 10]);
        } else if (conditionIcon >= 44 && conditionIcon <= 46) {
            ivWeather.setImageResource(((MainNotLoginActivity) getActivity()).wIcons[conditionIcon - 17]);
        }
        int aqi = result.getData().getTianqi().getAqi();
        // Bands are tested upward, so each branch needs only its upper bound: an AQI of 120 fails
        // ≤50 and ≤100 and takes the third label; anything above 300 takes the last.
        if (aqi <= 50) {
            tvAirCondition.setText("空气质量优");
        } else if (aqi <= 100) {
            tvAirCondition.setText("空气质量良");
        } else if (aqi <= 150) {
            tvAirCondition.setText("轻度污染");
        } else if (aqi <= 200) {
            tvAirCondition.setText("中度污染");
        } else if (aqi <= 300) {
            tvAirCondition.setText("重度污染");
        } else {
            tvAirCondition.setText("严重污染");
        }
    }

    private void setLocationUi() {
        // A null or blank address keeps the existing text; a null tvLoc means the views are not
        // bound yet, and initData will apply the stored value.
        if (StringUtil.isBlank(addrDetail)){
            return;
        }
        if (tvLoc == null) {
            return;
        }
        tvLoc.setText(addrDetail);
    }

    private void startAnimate(int verticalOffset) {
        int height = llWeather.getHeight();
        // Opacity falls linearly as the bar collapses: with a 200 px block and an offset of -50,
        // alpha is (200 - 50) / 200 = 0.75. The offset is negative while collapsing, hence
        // Math.abs. The raw offset and height then go to the activity for its own animation.
        alphaWeather = (height - Math.abs(verticalOffset)) * 1.0f / height;
        llWeather.setAlpha(alphaWeather);
        ((MainNotLoginActivity) getActivity()).setAnimate(verticalOffset, height);
    }

    /**
     * Delegates to the hosting activity, which carries out the refresh.
     */
    public void onRefreshData() {
        ((MainNotLoginActivity) getActivity()).onRefresh();
    }

    public void onLoadmoreData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels an open upgrade dialog so it does not outlive the fragment.
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

    /**
     * The upgrade dialog currently shown, if any; replaced on each version check that requires an
     * upgrade, and cleared on destroy.
     */
    private Dialog dialog;
     public void  version(SelectVersionResult result){
        try {
        int verCode = SDKUtil.getPackageInfo(context).versionCode;//1.获得当前应用版本号
        int lowVersion = result.getData().getLowVersion();//获得服务器要求的最低版本号
            LogUtils.e("当前版本号："+verCode);
        // Only a build strictly below the server minimum shows the dialog; an equal version code
        // passes.
        if (verCode < lowVersion) {
            // Cancels a dialog left from an earlier check before a new one is created.
            if (dialog!=null){
                dialog.cancel();
            }

            // The dialog's button dismisses it, opens the download address, then posts an
            // ExitAppEvent on the shared bus.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    gotoWebView(result.getData().getDownloadurl());//跳转到下载地址
                    BusProvider.getBus().post(new ExitAppEvent(true, false));
                }
            };
            dialog = DialogUtil.dialogShow1(context, R.drawable.upgrade_pop, "发现新版本", "",
                    "立即升级", listener);
            // Touches outside the dialog and the back key cannot close it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
    private void gotoWebView(String url) {
        // Only values starting with "http", which includes https, are opened in a viewer; anything
        // else is ignored without feedback.
        if (!url.startsWith("http")) {
            return;
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        startActivity(intent);
    }
}
