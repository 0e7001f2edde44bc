package com.brinetra.all.p00;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.brinetra.all.AppTestSupport;
import com.brinetra.all.R;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.add.AddActivity;
import com.brinetra.all.ui.english.start.HomePagerActivity;
import com.brinetra.all.ui.news.NewsDetailActivity;
import com.brinetra.all.ui.start.LoginActivity;
import com.brinetra.all.util.ConfigUtil;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

    @Test
    public void englishHomeAsksForLocationTipsWhenCancelledAndKeepsAddDeviceFromSignedOutUsers() {
        // the home's presenter asks for these after the location check: granted, they leave its request the last one
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        answer("/javaApis/smartHome/selectMyAllDeviceListV2", 200, "", "[]");
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).putString("server_token", "tk");
        HomePagerActivity home = start(HomePagerActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomePagerActivity.class));
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(home.getString(R.string.en_location_permission_tip_cancel), ShadowToast.getTextOfLatestToast());

        ConfigUtil.SERVER_TOKEN = ""; // signed out while the home shows (a 401 answer elsewhere)
        shadowOf(home).clearNextStartedActivities();
        tap(home.findViewById(R.id.homePagerAdd));
        settle(100);
        assertNull(started(home));
        assertEquals(home.getString(R.string.en_login_tip), ShadowToast.getTextOfLatestToast());
    }
}
