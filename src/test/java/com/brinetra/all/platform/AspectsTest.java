package com.brinetra.all.platform;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brinetra.all.AppTestSupport;
import com.brinetra.all.R;
import com.brinetra.all.aop.permission.aop.PermissionRequestActivity;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.add.AddActivity;
import com.brinetra.all.ui.english.start.HomePagerActivity;
import com.brinetra.all.ui.my.PlaceManageActivity;
import com.brinetra.all.ui.news.NewsDetailActivity;
import com.brinetra.all.ui.start.LoginActivity;
import com.brinetra.all.ui.start.fragment.MainMyTabFragment2;
import com.brinetra.all.util.ConfigUtil;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The aspects woven at build time: the login check on @CheckLoginTrace and the permission check on @NeedPermission. */
public class AspectsTest extends AppTestSupport {

    @Before
    public void signedOut() {
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).putBoolean("is_privacy", true);
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).putString("server_token", "");
        ConfigUtil.SERVER_TOKEN = "";
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(500);
        return activity;
    }

    private static String started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void mainTitleBarAsksSignedOutUsersToSignIn() {
        MainActivity main = start(MainActivity.class, new Intent().putExtras(new android.os.Bundle()));
        shadowOf(main).clearNextStartedActivities();
        tap(main.findViewById(R.id.iv_add));
        settle(100);
        assertNull(started(main));
        assertEquals(main.getString(R.string.en_login_tip), ShadowToast.getTextOfLatestToast());

        ConfigUtil.SERVER_TOKEN = "tk";
        tap(main.findViewById(R.id.iv_add));
        settle(100);
        assertEquals(AddActivity.class.getName(), started(main));
    }

    @Test
    public void newsLikeOpensTheLoginScreenWhenSignedOut() {
        answer("/javaApis/im/article/getArticleDetail", 200, "success", "{\"article\":{\"articleId\":5,\"articleTitle\":\"Tips\"},\"articleCommentPageInfo\":{\"total\":0,\"list\":[]}}");
        NewsDetailActivity article = start(NewsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("articleId", 5));
        tap(article.mMenuLike);
        settle(100);
        assertEquals(LoginActivity.class.getName(), started(article));
        assertNull(lastRequest("/javaApis/im/article/like"));
    }

    /** The person's answer to the location request that from asked the aspect's request screen to make. */
    private static void answerLocation(Activity from, boolean allow) {
        Intent ask = shadowOf(from).getNextStartedActivity();
        assertEquals(PermissionRequestActivity.class.getName(), ask.getComponent().getClassName());
        PermissionRequestActivity screen = Robolectric.buildActivity(PermissionRequestActivity.class, ask).setup().get();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(screen).getNextStartedActivity().getAction()); // the system's dialog
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION), Arrays.asList(asked.requestedPermissions));
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        else shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(asked.requestedPermissions);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        settle(100);
        assertTrue(screen.isFinishing());
    }

    private static HomePagerActivity englishHome() {
        // the home's presenter asks for these too: granted, they leave the location request alone
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        answer("/javaApis/smartHome/selectMyAllDeviceListV2", 200, "", "[]");
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).putString("server_token", "tk");
        HomePagerActivity home = start(HomePagerActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomePagerActivity.class));
        assertNull("no tip before the person answers", ShadowToast.getTextOfLatestToast());
        return home;
    }

    @Test
    public void englishHomeLocatesOnceThePersonAllowsLocation() {
        BDLocation fix = new BDLocation();
        fix.setCity("Oslo");
        LocationClient.setLocation(fix);
        HomePagerActivity home = englishHome();
        assertEquals("--", home.mAddress.getText().toString());
        answerLocation(home, true);
        assertEquals("Oslo", home.mAddress.getText().toString());
        assertNull(ShadowToast.getTextOfLatestToast());
        LocationClient.setLocation(null);
    }

    @Test
    public void englishHomeTipsWhenLocationIsRefusedAndKeepsAddDeviceFromSignedOutUsers() {
        HomePagerActivity home = englishHome();
        // refused, and the system would ask again
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        answerLocation(home, false);
        assertEquals(home.getString(R.string.en_location_permission_tip_cancel), ShadowToast.getTextOfLatestToast());
        assertEquals("--", home.mAddress.getText().toString());

        ConfigUtil.SERVER_TOKEN = ""; // signed out while the home shows (a 401 answer elsewhere)
        shadowOf(home).clearNextStartedActivities();
        tap(home.findViewById(R.id.homePagerAdd));
        settle(100);
        assertNull(started(home));
        assertEquals(home.getString(R.string.en_login_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myTabOpensThePlacesOnlyOnceThePersonAllowsLocation() throws InterruptedException {
        ConfigUtil.SERVER_TOKEN = "tk";
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).putString("server_token", "tk");
        MainActivity main = start(MainActivity.class, new Intent().putExtras(new android.os.Bundle()));
        Thread.sleep(520); // the navigation drops a second tap within 500 ms
        tap(main.findViewById(R.id.navigation).findViewById(R.id.my));
        settle(300);
        View places = null;
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment part : tab.getChildFragmentManager().getFragments()) {
                if (part instanceof MainMyTabFragment2) places = placesEntry(((MainMyTabFragment2) part).mRecyclerView);
            }
        }
        shadowOf(main).clearNextStartedActivities();
        tap(places); // refused, and the system will no longer ask
        settle(100);
        answerLocation(main, false);
        assertNull(started(main));

        tap(places);
        settle(100);
        answerLocation(main, true);
        assertEquals(PlaceManageActivity.class.getName(), started(main));
    }

    private static View placesEntry(RecyclerView menu) {
        layOut(menu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView name = menu.getChildAt(i).findViewById(R.id.tv_menu_name);
            if (name.getText().toString().equals(menu.getContext().getString(R.string.my_self_manager))) return menu.getChildAt(i);
        }
        throw new AssertionError("no places entry");
    }
}
