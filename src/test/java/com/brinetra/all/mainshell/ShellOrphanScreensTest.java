package com.brinetra.all.mainshell;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brinetra.all.AppTestSupport;
import com.brinetra.all.R;
import com.brinetra.all.bus.SlideEvent;
import com.brinetra.all.model.WeatherResult;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.MainNotLoginActivity;
import com.brinetra.all.ui.my.PlaceManageActivity;
import com.brinetra.all.ui.securityCode.QuerySecurityCodeActivity;
import com.brinetra.all.ui.start.LoginActivity;
import com.brinetra.all.ui.start.fragment.MainDeviceNewFragment;
import com.brinetra.all.ui.start.fragment.MainMyFragment;
import com.brinetra.all.ui.start.fragment.MainMyTabFragment2;
import com.brinetra.all.ui.start.fragment.MainShopFragment;
import com.brinetra.all.ui.start.fragment.MainSlideFragment;
import com.brinetra.all.util.ConfigUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;

import cn.droidlover.xdroidmvp.event.BusProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.brinetra.all.mainshell.MainShellTest.await;
import static com.brinetra.all.mainshell.MainShellTest.click;
import static com.brinetra.all.mainshell.MainShellTest.fragment;
import static com.brinetra.all.mainshell.MainShellTest.started;
import static com.brinetra.all.mainshell.MainShellTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main shell's screens that nothing in the app starts (or only an orphan does), started directly, and the My tab's second menu. */
public class ShellOrphanScreensTest extends AppTestSupport {

    @Before
    public void reset() {
        new MainShellTest().loggedOutAfterPrivacy();
    }

    @After
    public void close() {
        new MainShellTest().closeScreens();
    }

    /** The row at position of list, as its window shows it at 1080x1920. */
    static View row(RecyclerView list, int position) {
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void notLoggedInShellListsGoodsAndItsMyPageAsksForLogin() throws InterruptedException {
        answer("/javaApis/mall/getGoodsList", 200, "ok", "[{\"data\":[{\"goodsId\":3,\"goodsName\":\"甲醛检测仪\",\"ownIt\":\"YES\",\"labelType\":\"HOT\"}]},{\"data\":[]}]");
        MainNotLoginActivity a = Robolectric.buildActivity(MainNotLoginActivity.class, new Intent().putExtra("data", 0)).setup().get();
        settle(300);
        Thread.sleep(520);
        ((BottomNavigationView) a.findViewById(R.id.navigation)).setSelectedItemId(R.id.goods);
        RecyclerView goods = fragment(a, MainShopFragment.class).getView().findViewById(R.id.rv_out);
        await(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 2); // header + the non-empty group
        View item = row((RecyclerView) row(goods, 1).findViewById(R.id.rv_goods), 0);
        assertEquals("甲醛检测仪", text(item, R.id.tv_device_name));
        assertEquals(View.VISIBLE, item.findViewById(R.id.iv_choose).getVisibility());
        assertTrue("the HOT tag and owned mark get room", item.findViewById(R.id.fl_hot).getHeight() > 0 && item.findViewById(R.id.iv_choose).getHeight() > 0);

        Thread.sleep(520);
        ((BottomNavigationView) a.findViewById(R.id.navigation)).setSelectedItemId(R.id.my);
        settle(300);
        View my = fragment(a, MainMyFragment.class).getView();
        assertEquals("马上登录", text(my, R.id.tv_assign));
        click(my.findViewById(R.id.tv_assign));
        assertEquals(LoginActivity.class.getName(), MainShellTest.started(a));
    }

    @Test
    public void slideMenuAsksForLoginAndShowsTheUnreadDot() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainSlideFragment slide = new MainSlideFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, slide).commitNow();
        settle(100);
        click(slide.getView().findViewById(R.id.ll_message));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        ConfigUtil.SERVER_TOKEN = "tk";
        answer("/javaApis/message/hasNoReadV2", 200, "ok", "true");
        BusProvider.getBus().post(new SlideEvent(true, true));
        await(() -> slide.getView().findViewById(R.id.red_point_new).getVisibility() == View.VISIBLE);
        assertEquals("tk", lastRequest("/javaApis/message/hasNoReadV2").params().get("token"));
        assertEquals(View.VISIBLE, slide.getView().findViewById(R.id.red_point_new).getVisibility());
    }

    @Test
    public void secondMyMenuOpensItsPagesThePlacesOnlyWithLocation() throws InterruptedException {
        MainShellTest.login();
        MainActivity a = MainShellTest.main();
        MainShellTest.select(a, R.id.my);
        RecyclerView menu = fragment(a, MainMyTabFragment2.class).getView().findViewById(R.id.recyclerView);
        click(row(menu, 2)); // 防伪查询
        assertEquals(QuerySecurityCodeActivity.class.getName(), started(a));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        click(row(menu, 5)); // 场所管理
        settle(100);
        assertEquals(PlaceManageActivity.class.getName(), started(a));
    }

    @Test
    public void newDevicePageShowsTheWeatherItIsGiven() {
        MainActivity a = MainShellTest.main();
        MainDeviceNewFragment page = new MainDeviceNewFragment();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        settle(100);
        page.setWeatherResult(new Gson().fromJson("{\"code\":200,\"data\":{\"condition\":{\"temp\":\"18\",\"condition\":\"多云\",\"icon\":30},"
                + "\"tianqi\":{\"aqi\":40}}}", WeatherResult.class));
        assertEquals("18°", text(page.getView(), R.id.temperature));
        assertEquals("多云", text(page.getView(), R.id.weatherStatus));
        assertEquals("优", text(page.getView(), R.id.weatherQuality));
    }
}
