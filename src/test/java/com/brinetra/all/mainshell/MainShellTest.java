package com.brinetra.all.mainshell;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.brinetra.all.AppTestSupport;
import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.device.DeviceIntelligentActivity;
import com.brinetra.all.ui.device.fragment.intelligent.DeviceIntelligentManageFragment;
import com.brinetra.all.ui.my.NoticeActivity;
import com.brinetra.all.ui.setting.SettingActivity;
import com.brinetra.all.ui.start.LoginActivity;
import com.brinetra.all.ui.start.fragment.MainDeviceFragment;
import com.brinetra.all.ui.start.fragment.MainFindFragment;
import com.brinetra.all.ui.start.fragment.MainGoodsFragment;
import com.brinetra.all.widget.CustomWebView;
import com.brinetra.all.ui.start.fragment.MainMyFragment;
import com.brinetra.all.ui.start.fragment.MainMyTabFragment;
import com.brinetra.all.util.ConfigUtil;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity as the start screen opens it (empty bundle) with its home, mall/discovery and My tabs. */
public class MainShellTest extends AppTestSupport {

    static final String SCENES = "/javaApis/user/getSceneList", ALL = "/javaApis/smartHome/selectMyAllDeviceListV2", SHARED = "/javaApis/deviceShare/shareList";

    @Before
    public void loggedOutAfterPrivacy() {
        SharedPref pref = SharedPref.getInstance(RuntimeEnvironment.getApplication());
        pref.putBoolean("is_privacy", true);
        pref.putBoolean("guide_open", false);
        pref.putString("server_token", "");
        SenHomeApplication.getSenHomeApplication().mainCurrPosition = 0;
        ConfigUtil.SERVER_TOKEN = "";
    }

    static void login() {
        SharedPref pref = SharedPref.getInstance(RuntimeEnvironment.getApplication());
        pref.putString("server_token", "tk");
        pref.putString("telephone", "13800000000");
        pref.putInt("user_id", 7);
    }

    static final java.util.List<ActivityController<?>> started = new java.util.ArrayList<>();

    static MainActivity main() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, new Intent().putExtras(new android.os.Bundle()));
        started.add(c.setup());
        settle(500);
        return c.get();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : started) c.pause().stop().destroy();
        started.clear();
    }

    /** Answers come back on OkHttp's threads (the call adapter is asynchronous): run the looper until cond holds. */
    static void await(java.util.function.BooleanSupplier cond) {
        for (int i = 0; i < 150 && !cond.getAsBoolean(); i++) {
            settle(20);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        settle(20);
    }

    /** A tap as a person does (AppTestSupport.tap) on a ButterKnife-bound view: its debouncing flag is re-enabled through a Handler that may belong to an earlier test's looper. */
    static void click(View v) {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        tap(v);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the navigation's tab item. */
    static void select(MainActivity a, int item) throws InterruptedException {
        Thread.sleep(520); // the navigation drops a second tap within 500 ms
        click(a.findViewById(R.id.navigation).findViewById(item));
        settle(300);
    }

    static <T extends Fragment> T fragment(androidx.fragment.app.FragmentActivity a, Class<T> c) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) return c.cast(f);
            for (Fragment g : f.getChildFragmentManager().getFragments()) if (c.isInstance(g)) return c.cast(g);
        }
        throw new AssertionError(c.getSimpleName() + " not shown");
    }

    /** The next screen a started, passing over the permission requests. */
    static String started(Activity a) {
        for (Intent next = shadowOf(a).getNextStartedActivity(); next != null; next = shadowOf(a).getNextStartedActivity()) {
            if (next.getComponent() != null) return next.getComponent().getClassName();
        }
        return null;
    }

    @Test
    public void homeShowsScenesAndTheFirstSceneExpandedWithItsDevices() {
        login();
        answer(SCENES, 200, "ok", "{\"scene\":[{\"id\":0,\"name\":\"全部\"},{\"id\":5,\"name\":\"客厅\"}],\"share\":{\"sharenum\":2}}");
        answer(ALL, 200, "ok", "[{\"sceneName\":\"客厅\",\"deviceEntityList\":[{\"did\":9,\"productModel\":\"F1\",\"productType\":\"B\","
                + "\"bdname\":\"新风机\",\"roomname\":\"客厅\",\"productEntity\":{\"productIcon\":\"\"}}]},{\"sceneName\":\"卧室\",\"deviceEntityList\":[]}]");
        MainActivity a = main();
        View root = fragment(a, MainDeviceFragment.class).getView();
        android.widget.LinearLayout tabs = root.findViewById(R.id.ll_tab_content);
        RecyclerView list = root.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("tk", lastRequest(SCENES).params().get("token"));
        assertEquals(3, tabs.getChildCount());
        assertEquals("共享", text(tabs.getChildAt(2), R.id.tv_room));
        assertEquals("2", text(tabs.getChildAt(2), R.id.tv_num));
        assertEquals(3, list.getAdapter().getItemCount()); // 客厅, its device, 卧室
        View device = ShellOrphanScreensTest.row(list, 1);
        assertEquals("新风机", text(device, R.id.device_name));

        // a type "B" device opens the intelligent device screen with its model
        click(device.findViewById(R.id.ll_div));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DeviceIntelligentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("F1", next.getStringExtra("product_model"));
        DeviceIntelligentActivity d = Robolectric.buildActivity(DeviceIntelligentActivity.class, next).setup().get();
        settle(100);
        Fragment manage = d.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        assertTrue(manage instanceof DeviceIntelligentManageFragment);
        assertEquals("F1", manage.getArguments().getString("product_model"));
    }

    @Test
    public void sharedDevicesStayWhenTheNextPageComesBackEmpty() {
        login();
        answer(SCENES, 200, "ok", "{\"scene\":[{\"id\":0,\"name\":\"全部\"}],\"share\":{\"sharenum\":1}}");
        answer(ALL, 200, "ok", "[{\"sceneName\":\"客厅\",\"deviceEntityList\":[]}]");
        answer(SHARED, 200, "ok", "{\"pages\":2,\"list\":[{\"id\":\"4\",\"did\":\"9\",\"name\":\"共享净化器\",\"model\":\"F1\"}]}");
        MainActivity a = main();
        MainDeviceFragment home = fragment(a, MainDeviceFragment.class);
        android.widget.LinearLayout tabs = home.getView().findViewById(R.id.ll_tab_content);
        RecyclerView list = home.getView().findViewById(R.id.recyclerView);
        await(() -> tabs.getChildCount() == 2);
        click(tabs.getChildAt(1));
        await(() -> list.getAdapter().getItemCount() == 1 && lastRequest(SHARED) != null);

        answer(SHARED, 200, "ok", "{\"pages\":2,\"list\":[]}");
        server.clearRequests();
        home.onLoadmoreData();
        await(() -> lastRequest(SHARED) != null);
        settle(100);
        assertEquals("2", lastRequest(SHARED).params().get("page_id"));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void loggedOutHomeOffersLoginAndMyTabAsksForIt() throws InterruptedException {
        MainActivity a = main();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_not_login).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.springView).getVisibility());
        click(a.findViewById(R.id.bt_login));
        assertEquals(LoginActivity.class.getName(), started(a));
        select(a, R.id.my);
        assertEquals(LoginActivity.class.getName(), started(a));
        assertEquals(0, SenHomeApplication.getSenHomeApplication().mainCurrPosition);
    }

    @Test
    public void myTabShowsTheUserUnreadNoticeAndOpensItsMenu() throws InterruptedException {
        login();
        answer("/javaApis/user/getUserInfo", 200, "ok", "{\"username\":\"小明\",\"jifen\":12,\"collectnum\":3,\"level\":2,\"exper\":150}");
        answer("/javaApis/message/firstNoReadMsg", 200, "ok", "{\"sysMsg\":{\"content\":\"系统维护\"},\"shareMsg\":{\"message_note\":\"收到共享\"}}");
        answer("/javaApis/fw/base/getMy", 200, "ok", "{\"memberGrowtLast7Rvos\":[],\"productSceneList\":[{\"sceneName\":\"新风\",\"productList\":[{\"productModel\":\"F1\"}]}]}");
        MainActivity a = main();
        select(a, R.id.my);
        View root = fragment(a, MainMyFragment.class).getView();
        await(() -> "小明".equals(text(root, R.id.tv_user_name)) && "收到共享".equals(text(root, R.id.tv_notice2))
                && ((RecyclerView) root.findViewById(R.id.medalRecyclerView)).getAdapter().getItemCount() == 1);
        assertEquals(4, SenHomeApplication.getSenHomeApplication().mainCurrPosition);
        assertEquals("小明", text(root, R.id.tv_user_name));
        assertEquals("积分 12", text(root, R.id.tv_jifen));
        assertEquals("系统维护", text(root, R.id.tv_notice1));
        assertEquals("收到共享", text(root, R.id.tv_notice2));
        assertEquals(View.VISIBLE, root.findViewById(R.id.point).getVisibility());
        RecyclerView medals = root.findViewById(R.id.medalRecyclerView);
        assertEquals(1, medals.getAdapter().getItemCount());

        // the title row's bell and settings, and the page's own, are tapped with the unread dots showing
        View titleRow = (View) a.findViewById(R.id.my_msg).getParent().getParent();
        assertEquals("我的", text(titleRow, R.id.tv_titlebar_text));
        assertEquals(View.VISIBLE, titleRow.findViewById(R.id.point).getVisibility());
        click(a.findViewById(R.id.my_msg));
        assertEquals(NoticeActivity.class.getName(), started(a));
        click(titleRow.findViewById(R.id.iv_add));
        assertEquals(SettingActivity.class.getName(), started(a));
        click(root.findViewById(R.id.msgLayout));
        assertEquals(NoticeActivity.class.getName(), started(a));
        click(root.findViewById(R.id.iv_add));
        assertEquals(SettingActivity.class.getName(), started(a));

        RecyclerView menu = fragment(a, MainMyTabFragment.class).getView().findViewById(R.id.recyclerView);
        View first = ShellOrphanScreensTest.row(menu, 0);
        assertEquals("消息中心", text(first, R.id.tv_menu_name));
        assertEquals(View.VISIBLE, first.findViewById(R.id.v_menu_point).getVisibility());
        click(first);
        assertEquals(NoticeActivity.class.getName(), started(a));
    }

    @Test
    public void deletingADeviceAsksFirstThenReloadsTheScenes() {
        login();
        answer(SCENES, 200, "ok", "{\"scene\":[{\"id\":0,\"name\":\"全部\"}],\"share\":{\"sharenum\":0}}");
        answer(ALL, 200, "ok", "[{\"sceneName\":\"客厅\",\"deviceEntityList\":[{\"did\":9,\"productModel\":\"F1\",\"productType\":\"C\","
                + "\"bdname\":\"滤芯\",\"productEntity\":{}}]}]");
        MainActivity a = main();
        RecyclerView list = fragment(a, MainDeviceFragment.class).getView().findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 2);
        click(ShellOrphanScreensTest.row(list, 1).findViewById(R.id.tv_sub_delete));
        settle(100);
        assertTrue(lastRequest("/javaApis/smartHome/deleteDevice") == null); // nothing is sent before the confirmation
        server.clearRequests();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        await(() -> lastRequest(SCENES) != null);
        assertEquals("9", lastRequest("/javaApis/smartHome/deleteDevice").params().get("did"));
    }

    @Test
    public void mallAndDiscoveryPagesCarryTheLoginToken() throws InterruptedException {
        login();
        MainActivity a = main();
        select(a, R.id.goods);
        a.sendBroadcast(new Intent("com.brinetra.all.ui.start.isLogin")); // a login finished on another screen
        settle(100);
        CustomWebView goods = fragment(a, MainGoodsFragment.class).getView().findViewById(R.id.webView);
        assertEquals(ConfigUtil.GOODS_HOME_URL + "&token=tk", goods.getUrl());
        select(a, R.id.find);
        a.sendBroadcast(new Intent("com.brinetra.all.find.refresh"));
        settle(100);
        CustomWebView find = fragment(a, MainFindFragment.class).getView().findViewById(R.id.webView);
        assertEquals(ConfigUtil.FIND_HOME_URL + "&token=tk", find.getUrl());
    }

    /** Opens the page's file input as the web view reports it, picks a picture from the album and returns what the page was given. */
    static android.net.Uri[] pickFromAlbum(MainActivity a, CustomWebView web) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        android.net.Uri[][] given = {null};
        web.getWebChromeClient().onShowFileChooser(web, v -> given[0] = v, null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_mid));
        Intent album = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://media/external/images/5")));
        assertNotNull("the page's file input got no answer", given[0]);
        return given[0];
    }

    @Test
    public void aPictureFromTheAlbumAnswersTheMallPagesFileInput() throws InterruptedException {
        MainActivity a = main();
        select(a, R.id.goods);
        android.net.Uri[] given = pickFromAlbum(a, fragment(a, MainGoodsFragment.class).getView().findViewById(R.id.webView));
        assertEquals("content://media/external/images/5", given[0].toString());
    }

    @Test
    public void aPictureFromTheAlbumAnswersTheDiscoveryPagesFileInput() throws InterruptedException {
        MainActivity a = main();
        select(a, R.id.find);
        android.net.Uri[] given = pickFromAlbum(a, fragment(a, MainFindFragment.class).getView().findViewById(R.id.webView));
        assertEquals("content://media/external/images/5", given[0].toString());
    }

    @Test
    public void aTabShowsItsAdvertPictureUntilItsButtonIsTapped() throws InterruptedException {
        MainActivity a = main();
        answer("/javaApis/system/getSplashAdvert", 200, "ok", "{\"advertImg\":\"" + server.url() + "/mall.png\"}");
        select(a, R.id.goods);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Page_Mall", lastRequest("/javaApis/system/getSplashAdvert").params().get("typeName"));
        Dialog advert = ShadowDialog.getLatestDialog();
        assertTrue(advert.isShowing());
        assertEquals(View.VISIBLE, advert.findViewById(R.id.dialog_icon).getVisibility());
        await(() -> lastRequest("/mall.png") != null);
        assertTrue("the picture is fetched from the answer's address", lastRequest("/mall.png") != null);
        click(advert.findViewById(R.id.dialog_confirm));
        assertFalse(advert.isShowing());
    }

    /** A load fails and the next one, with the network still connected, succeeds, as the tab's web view reports them. */
    static void failedLoadThenGoodOne(CustomWebView web, View noNetwork) {
        String url = web.getUrl();
        web.getWebViewClient().onPageStarted(web, url, null);
        web.getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", url);
        web.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.VISIBLE, noNetwork.getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        web.getWebViewClient().onPageStarted(web, url, null);
        web.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals("the page loaded after the failed one stays hidden", View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, noNetwork.getVisibility());
    }

    @Test
    public void mallAndDiscoveryPagesShowAgainWhenALoadAfterAFailedOneSucceeds() throws InterruptedException {
        MainActivity a = main();
        select(a, R.id.goods);
        View goods = fragment(a, MainGoodsFragment.class).getView();
        failedLoadThenGoodOne(goods.findViewById(R.id.webView), goods.findViewById(R.id.noNetWork));
        select(a, R.id.find);
        View find = fragment(a, MainFindFragment.class).getView();
        failedLoadThenGoodOne(find.findViewById(R.id.webView), find.findViewById(R.id.noNetWork));
    }

    @Test
    public void locationFixShowsWeatherAndAddress() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BDLocation fix = new BDLocation();
        fix.setLatitude(22.5);
        fix.setLongitude(113.9);
        fix.setAddrStr("深圳市南山区");
        LocationClient.setLocation(fix);
        answer("/javaApis/system/getbylatlon", 200, "ok", "{\"condition\":{\"temp\":\"26\",\"condition\":\"晴\",\"icon\":0},\"tianqi\":{\"aqi\":120}}");
        MainActivity a = main();
        View root = a.getWindow().getDecorView();
        await(() -> "26°".equals(text(root, R.id.tv_temp_top)));
        assertEquals("113.9", lastRequest("/javaApis/system/getbylatlon").params().get("lon"));
        assertEquals("26°", text(root, R.id.tv_temp_top));
        assertEquals("/轻度污染", text(root, R.id.tv_air_condition));
        assertEquals("深圳市南山区", text(root, R.id.tvLocation));
        LocationClient.setLocation(null);
    }

    @Test
    public void privacyIsAskedUntilAcceptedAndBackTwiceLeaves() {
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).putBoolean("is_privacy", false);
        MainActivity a = main();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.btn2));
        assertTrue(SharedPref.getInstance(a).getBoolean("is_privacy", false));
        assertFalse(dialog.isShowing());

        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}
