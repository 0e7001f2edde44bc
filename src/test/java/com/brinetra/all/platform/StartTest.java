package com.brinetra.all.platform;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.brinetra.all.AppTestSupport;
import com.brinetra.all.R;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.device.DeviceInfoActivity;
import com.brinetra.all.ui.member.LevelDescriptionActivity;
import com.brinetra.all.ui.start.SplashActivity;
import com.brinetra.all.ui.start.WelcomeActivity;
import com.brinetra.all.util.ConfigUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The app's start from the launcher to its main screen, and the logout that a 401 answer causes. */
public class StartTest extends AppTestSupport {

    /** Runs the looper (and lets the start screen's timer thread fire) until activity starts another screen. */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            settle(100);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(30);
        }
        return null;
    }

    private static Intent launch() throws InterruptedException {
        answer("/javaApis/fw/base/getSplashAdvert", 200, "success", "{\"playTime\":1}");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return nextStarted(Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void firstRunShowsTheGuideThenLaterRunsGoToTheMainScreenWithItsTabs() throws InterruptedException {
        Intent first = launch();
        assertEquals(SplashActivity.class.getName(), first.getComponent().getClassName());
        // the guide is shown once: the next start goes on to the main screen
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle(500);
        com.google.android.material.bottomnavigation.BottomNavigationView nav = main.findViewById(R.id.navigation);
        assertNotNull(nav);
        assertEquals(5, nav.getMenu().size());
    }

    @Test
    public void unauthorizedAnswerLogsTheUserOut() throws InterruptedException {
        ConfigUtil.SERVER_TOKEN = "token-1";
        answer("/javaApis/device/aboutDevice", 401, "unauthorized", null);
        Activity info = Robolectric.buildActivity(DeviceInfoActivity.class, new Intent().putExtra("product_type", "A")).setup().get();
        Intent next = nextStarted(info);
        assertEquals("", ConfigUtil.SERVER_TOKEN);
        assertNotNull(lastRequest("/javaApis/device/aboutDevice"));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("data", 0));
    }

    @Test
    public void serverPagesAreAskedForAtTheirPathWithASingleSlash() {
        Activity page = Robolectric.buildActivity(LevelDescriptionActivity.class).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.member_level_description)).getLastLoadedUrl();
        assertEquals(server.url() + "/javaApis/memberCenter/selectlevelexplain", url);
    }
}
