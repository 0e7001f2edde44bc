/*
 * Runs the main screen shown before login. A bottom navigation bar switches a three-page pager
 * (devices, shop, my) and restyles the shared title bar for each page. Picking the my tab also
 * opens the login screen. initData sets the status-bar spacing, the navigation listener and the
 * fragments, then asks the presenter for location permission. setWeather and setLocation fill the
 * header and forward the data to the device fragment, and setAnimate cross-fades the title and the
 * weather header by a vertical offset. An ExitAppEvent that is not a login exit finishes the
 * screen, and two back presses within two seconds exit the app.
 */
package com.brinetra.all.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.brinetra.all.R;
import com.brinetra.all.base.BaseActivity;
import com.brinetra.all.bus.ExitAppEvent;
import com.brinetra.all.model.WeatherResult;
import com.brinetra.all.present.MainNotLoginP;
import com.brinetra.all.ui.start.LoginActivity;
import com.brinetra.all.ui.start.fragment.MainDeviceFragmentNotLogin;
import com.brinetra.all.ui.start.fragment.MainMyFragment;
import com.brinetra.all.ui.start.fragment.MainShopFragment;
import com.brinetra.all.util.ActivityUtil;
import com.brinetra.all.util.LogUtils;
import com.brinetra.all.util.StatusBarUtil;
import com.brinetra.all.util.StringUtil;
import com.brinetra.all.util.SystemBarTintManager;
import com.brinetra.all.widget.MyViewPager;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;

import me.shihao.library.XStatusBarHelper;

public class MainNotLoginActivity extends BaseActivity<MainNotLoginP> {
    @BindView(R.id.base_titlebar_status_padding)
    RelativeLayout base_titlebar_status_padding;
    @BindView(R.id.tv_titlebar_text)
    TextView tv_titlebar_text;
    @BindView(R.id.iv_sidebar)
    ImageView ivSidebar;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tv_jifen)
    TextView tv_jifen;

    /**
     * These hold the last alphas computed by setAnimate. The home tab reapplies them when
     * reselected, so the header returns to its scrolled look. Both start at 1.
     */
    public float alphaWeather = 1;
    public float alphaTitle = 1;

    @BindView(R.id.ll_weather_top)
    LinearLayout ll_weather_top;
    @BindView(R.id.tv_temp_top)
    TextView tvTempTop;
    @BindView(R.id.tv_loc_top)
    TextView tvLocTop;
    @BindView(R.id.iv_weather_top)
    ImageView ivWeatherTop;
    @BindView(R.id.tv_weather_top)
    TextView tvWeatherTop;

    @Override
    protected void onResume() {
        // Every resume writes is_login as false to SharedPref. If the my tab (position 2) was the
        // last one picked, home is selected again; picking my launches LoginActivity, so coming
        // back lands on home rather than the my page.
        super.onResume();
        SharedPref.getInstance(context).putBoolean("is_login", false);
        if (position == 2) {
            navigation.setSelectedItemId(R.id.home);
            tv_titlebar_text.setText("智家");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_notlogin;
    }

    @Override
    public MainNotLoginP newP() {
        return new MainNotLoginP();
    }

    @Override
    protected void onDestroy() {
        unSubscribeRxBus(disposable);
        super.onDestroy();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters. The views must already be bound, because setStatusBarSpace and
        // initListener touch them. addFragment must run before setWeather or setLocation, which
        // use deviceFragment.
        setStatusBarSpace();

        XStatusBarHelper.forceFitsSystemWindows(context);
        XStatusBarHelper.immersiveStatusBar(context, 0.0f);

        initListener();

        addFragment();

        getIntent().getIntExtra("data", 0);

        // Starts the presenter's location permission request; onRefresh makes the same call again.
        getP().requestLocationPermit();
    }

    @BindView(R.id.navigation)
    BottomNavigationView navigation;

    private void initListener() {
        navigation.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        // The cases map item ids to pager pages 0, 1 and 2, in the order
                        // addFragment fills list. Returning true marks the item selected; any
                        // other id returns false and leaves the selection unchanged.
                        switch (item.getItemId()) {
                            case R.id.home:
                                // Home leaves position untouched and restores the alphas
                                // setAnimate last stored, so the title and weather header match
                                // the current scroll rather than turning fully opaque.
                                vp_home.setCurrentItem(0);
                                tv_titlebar_text.setAlpha(alphaTitle);
                                tv_titlebar_text.setText("智家");
                                tv_titlebar_text.setTextColor(getResources().getColor(R.color.white));
                                ll_weather_top.setAlpha(alphaWeather);
                                tv_jifen.setVisibility(View.INVISIBLE);
                                ivAdd.setVisibility(View.VISIBLE);

                                // Only when StatusBarDarkMode returns 0 does the window get
                                // translucent status and navigation flags plus a gray_cc tint
                                // through SystemBarTintManager.
                                if (StatusBarUtil.StatusBarDarkMode(context) == 0) {
                                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                                    SystemBarTintManager tintManager = new SystemBarTintManager(context);
                                    tintManager.setStatusBarTintColor(getResources().getColor(R.color.gray_cc));//通知栏所需颜色
                                    tintManager.setStatusBarTintEnabled(true);
                                }
                                base_titlebar_status_padding.setBackgroundResource(R.drawable.bg_top);
                                ivSidebar.setImageResource(R.drawable.my);
                                return true;
                            case R.id.goods:
                                position = 1;
                                vp_home.setCurrentItem(1);
                                tv_titlebar_text.setAlpha(1);
                                tv_titlebar_text.setText("商城");
                                tv_titlebar_text.setTextColor(getResources().getColor(R.color.gray_66));
                                ll_weather_top.setAlpha(0);
                                ivAdd.setVisibility(View.INVISIBLE);
                                if (StatusBarUtil.StatusBarLightMode(context) == 0) {
                                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                                    SystemBarTintManager tintManager = new SystemBarTintManager(context);
                                    tintManager.setStatusBarTintColor(getResources().getColor(R.color.gray_cc));//通知栏所需颜色
                                    tintManager.setStatusBarTintEnabled(true);
                                }
                                // The height is read before the background swap and written back
                                // into the layout params, which pins the bar at its current size
                                // after the new background is applied.
                                int height = base_titlebar_status_padding.getHeight();
                                base_titlebar_status_padding.setBackgroundResource(R.color.white);
                                ivSidebar.setImageResource(R.drawable.mine2);
                                base_titlebar_status_padding.getLayoutParams().height = height;
                                return true;
                            case R.id.my:
                                position = 2;
                                vp_home.setCurrentItem(2);
                                tv_titlebar_text.setAlpha(1);
                                tv_titlebar_text.setText("我的");
                                tv_titlebar_text.setTextColor(getResources().getColor(R.color.gray_66));
                                ll_weather_top.setAlpha(0);
                                ivAdd.setVisibility(View.INVISIBLE);
                                if (StatusBarUtil.StatusBarLightMode(context) == 0) {
                                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                                    SystemBarTintManager tintManager = new SystemBarTintManager(context);
                                    tintManager.setStatusBarTintColor(getResources().getColor(R.color.gray_cc));//通知栏所需颜色
                                    tintManager.setStatusBarTintEnabled(true);
                                }
                                int height2 = base_titlebar_status_padding.getHeight();
                                base_titlebar_status_padding.setBackgroundResource(R.color.white);
                                ivSidebar.setImageResource(R.drawable.mine2);

                                base_titlebar_status_padding.getLayoutParams().height = height2;
                                // Selecting my restyles the bar like the shop tab and also opens
                                // LoginActivity. onResume later switches back to home because
                                // position is 2.
                                LoginActivity.launch(context);
                                return true;
                        }
                        return false;
                    }
                });
    }

    @BindView(R.id.vp_home)
    MyViewPager vp_home;

    /**
     * Static, so the last tab stored here (1 shop, 2 my) is shared across instances and survives
     * this activity. Only the goods and my branches write it.
     */
    public static int position;
    MainDeviceFragmentNotLogin deviceFragment;

    /**
     * Raw list of the page fragments. The adapter casts each entry back to Fragment, so the list
     * must hold only Fragment objects, and its index order must match the navigation cases.
     */
    public ArrayList list;

    private void addFragment() {
        list = new ArrayList();

        deviceFragment = new MainDeviceFragmentNotLogin();
        list.add(deviceFragment);

        list.add(new MainShopFragment());
        list.add(new MainMyFragment());


        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        // With three pages, an offscreen limit of 2 keeps every page alive from any position, so
        // switching tabs does not recreate fragments.
        vp_home.setOffscreenPageLimit(2);
        vp_home.setAdapter(adapter);


        vp_home.setCurrentItem(0);
    }

    private FragmentPagerAdapter adapter;

    /**
     * 设置 空间占位
     */
    private void setStatusBarSpace() {
        // Scales the system status-bar height by 1080 over the screen width, using integer math
        // that truncates. For example, a 72 px bar on a 1440 px wide screen gives 72 * 1080 / 1440
        // = 54 px of top padding.
        int statusBarHeight = new SystemBarTintManager(context).getConfig().getStatusBarHeight() * 1080 / ActivityUtil.getScreenWidthMetrics(context);
        base_titlebar_status_padding.setPadding(0, statusBarHeight, 0, 0);
    }


    private long mExitTime;
    private Disposable disposable;

    @Override
    public void registerEventBusBase() {
        // Subscribes to ExitAppEvent on the shared bus. The Disposable is kept so onDestroy can
        // pass it to unSubscribeRxBus.
        disposable = BusProvider.getBus().toFlowable(ExitAppEvent.class).subscribe(new Consumer<ExitAppEvent>() {
            @Override
            public void accept(ExitAppEvent bean) throws Exception {
                // Only an event with isExit true and isLogin false closes this screen; any other
                // combination is ignored here.
                if (bean.isExit() && !bean.isLogin()) {
                    LogUtils.e("true,false");
                    LogUtils.e(this.toString());
                    BusProvider.getBus().unregister(this);
                    finish();
                }

            }
        });
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(MainNotLoginActivity.class).data(new Bundle()).launch();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // mExitTime starts at 0, so the first press, or any press more than 2000 ms after the
            // last, only shows a hint and stamps the time. A second press within that window calls
            // exitApp. For example, presses at 0 and 1500 ms exit, while presses at 0 and 2500 ms
            // just show the hint twice. The key is consumed either way.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                showTs("再按一次退出应用");
                mExitTime = System.currentTimeMillis();
            } else {
                exitApp();
            }

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.iv_add, R.id.iv_sidebar, R.id.tv_jifen})
    public void onTopViewClicked(View view) {
        // Before login, the add and sidebar icons only prompt the user to log in. A tap on
        // tv_jifen is accepted and does nothing.
        switch (view.getId()) {
            case R.id.iv_add:
            case R.id.iv_sidebar:
                showTs("请先登录");

                break;
            case R.id.tv_jifen:
                break;
        }
    }

    public void setWeather(WeatherResult weather) {
        tvTempTop.setText(weather.getData().getCondition().getTemp() + "°");
        tvWeatherTop.setText(weather.getData().getCondition().getCondition() + "");

        // Maps the weather icon code into wIcons, which skips codes 11-12, 21-28 and 37-43; each
        // covered range subtracts the count of codes skipped below it. For example, 15 gives index
        // 13 (w15), 30 gives 20 (w30) and 45 gives 28 (w45). Codes in the gaps or above 46 leave
        // the current image unchanged.
        int icon = weather.getData().getCondition().getIcon();
        if (icon <= 10) {
            ivWeatherTop.setImageResource(wIcons[icon]);
        } else if (icon >= 13 && icon <= 20) {
            ivWeatherTop.setImageResource(wIcons[icon - 2]);
        } else if (icon >= 29 && icon <= 36) {
            ivWeatherTop.setImageResource(wIcons[icon - 10]);
        } else if (icon >= 44 && icon <= 46) {
            ivWeatherTop.setImageResource(wIcons[icon - 17]);
        }

        deviceFragment.setWeatherResult(weather);
    }

    /**
     * Drawables in weather-code order with the gaps removed. The offsets in setWeather depend on
     * this exact order, so inserting an entry shifts every later mapping.
     */
    public int[] wIcons
            = new int[]{
            R.drawable.w0,
            R.drawable.w1,
            R.drawable.w2,
            R.drawable.w3,
            R.drawable.w4,
            R.drawable.w5,
            R.drawable.w6,
            R.drawable.w7,
            R.drawable.w8,
            R.drawable.w9,
            R.drawable.w10,
            R.drawable.w13,
            R.drawable.w14,
            R.drawable.w15,
            R.drawable.w16,
            R.drawable.w17,
            R.drawable.w18,
            R.drawable.w19,
            R.drawable.w20,
            R.drawable.w29,
            R.drawable.w30,
            R.drawable.w31,
            R.drawable.w32,
            R.drawable.w33,
            R.drawable.w34,
            R.drawable.w35,
            R.drawable.w36,
            R.drawable.w44,
            R.drawable.w45,
            R.drawable.w46
    };

    public void setLocation(String location) {
        // A blank location is ignored, which keeps the previous header text and leaves the device
        // fragment's address unchanged.
        if (!StringUtil.isBlank(location)) {
            tvLocTop.setText(location);
            deviceFragment.setAddrDetail(location);
        }
    }

    public void setAnimate(int verticaloffset, float totalScrollRange) {
        // alphaTitle falls linearly from 1 to 0 as the offset's magnitude grows to
        // totalScrollRange, and alphaWeather is its complement. For example, offset -75 with range
        // 300 gives 0.75 for the title and 0.25 for the weather header. Values are stored even off
        // the home tab, where the title stays opaque and the weather header hidden.
        alphaTitle = (totalScrollRange - Math.abs(verticaloffset)) / totalScrollRange;
        alphaWeather = 1 - alphaTitle;
        if (navigation.getSelectedItemId() == R.id.home) {
            tv_titlebar_text.setAlpha(alphaTitle);
            ll_weather_top.setAlpha(alphaWeather);
        } else {
            tv_titlebar_text.setAlpha(1);
            ll_weather_top.setAlpha(0);
        }
    }

    public void onRefresh() {
        getP().requestLocationPermit();
    }


    /**
     * Serves fragments straight from list by position, and getCount follows the list size.
     */
    class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Fragment getItem(int i) {
            return (Fragment) list.get(i);
        }
    }


}
