package com.brinetra.all.start;

import android.content.Intent;
import android.os.Environment;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.start.WelcomeActivity;
import com.brinetra.all.ui.start.fragment.AdFragment;
import com.brinetra.all.ui.start.fragment.WelcomeVideoFragment;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start screen's advert (image or video) on a later start, with the privacy consent it asks for first. */
@Config(qualifiers = "zh-rCN")
public class WelcomeAdTest extends StartTestBase {
    static final String ADVERT = "/javaApis/fw/base/getSplashAdvert";
    static final String RULES = "[{\\\"startTime\\\":\\\"00:00\\\",\\\"endTime\\\":\\\"23:59:59\\\",\\\"displayTimes\\\":\\\"-1\\\"}]";

    @Before
    public void laterStart() {
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).putBoolean("splash_open", false);
    }

    private static String advert(String img, String video) {
        return "{\"redirectTo\":\"BF_Page_My\",\"advertImg\":\"" + img + "\",\"video\":\"" + video + "\",\"playTime\":30,"
                + "\"channelId\":5,\"activityId\":9,\"displayRules\":\"" + RULES + "\"}";
    }

    private WelcomeActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        WelcomeActivity welcome = start(WelcomeActivity.class, launcher);
        settle(600);
        return welcome;
    }

    private static Fragment shown(WelcomeActivity welcome) {
        return welcome.getSupportFragmentManager().findFragmentById(R.id.ll_root);
    }

    @Test
    public void aSignedInStartLogsInAgainWithTheStoredDigestAndKeepsNoPassword() {
        SharedPref pref = SharedPref.getInstance(RuntimeEnvironment.getApplication());
        pref.putBoolean("is_privacy", true);
        pref.putBoolean("is_login", true);
        pref.putString("telephone", LoginTest.PHONE);
        pref.putString("key", "abc123"); // as an earlier version kept it
        answer(FW + "loginByPhoneAndPw", 200, "", user("tk5", 15, true));
        launch();
        assertEquals(md5("abc123"), sent(FW + "loginByPhoneAndPw").get("pwd"));
        assertEquals(md5("abc123"), pref.getString("key", ""));

        launch();
        assertEquals(md5("abc123"), sent(FW + "loginByPhoneAndPw").get("pwd"));
    }

    @Test
    public void imageAdvertAsksForConsentThenItsTapReportsTheCampaignAndOpensTheNamedTab() {
        answer(ADVERT, 200, "", advert(server.url() + "/ad.png", ""));
        WelcomeActivity welcome = launch();
        AdFragment ad = (AdFragment) shown(welcome);
        assertEquals("服务协议和隐私政策", dialogText(R.id.dialog_title));
        clickDialog(R.id.btn2);
        assertTrue(SharedPref.getInstance(welcome).getBoolean("is_privacy", false));

        tap(ad.getView().findViewById(R.id.iv_ad));
        await();
        Map<String, String> p = sent("/javaApis/ac/uploadAcData");
        assertEquals("5", p.get("channelId"));
        assertEquals("9", p.get("activityId"));
        assertEquals("Android", p.get("os"));
        assertEquals(4, SenHomeApplication.getSenHomeApplication().mainCurrPosition);
        assertEquals(MainActivity.class.getName(), next(welcome).getComponent().getClassName());
    }

    @Test
    public void decliningTheTermsClosesTheStartScreen() {
        answer(ADVERT, 200, "", advert(server.url() + "/ad.png", ""));
        WelcomeActivity welcome = launch();
        assertTrue(shown(welcome) instanceof AdFragment);
        clickDialog(R.id.btn1);
        assertFalse(SharedPref.getInstance(welcome).getBoolean("is_privacy", true));
        assertTrue(welcome.isFinishing());
        assertNull(next(welcome));
    }

    @Test
    public void downloadedVideoAdvertPlaysAndItsEndGoesOnToTheMainScreen() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "welcome_video");
        assertTrue(dir.isDirectory() || dir.mkdirs());
        File video = new File(dir, "spring.mp4");
        assertTrue(video.isFile() || video.createNewFile());
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).putBoolean("is_privacy", true);
        answer(ADVERT, 200, "", advert("", server.url() + "/media/spring.mp4"));

        WelcomeActivity welcome = launch();
        WelcomeVideoFragment fragment = (WelcomeVideoFragment) shown(welcome);
        VideoView player = fragment.mVideoView;
        assertEquals(video.getPath(), shadowOf(player).getVideoPath());
        shadowOf(player).getOnCompletionListener().onCompletion(null);
        await();
        assertEquals(MainActivity.class.getName(), next(welcome).getComponent().getClassName());
        assertNull("no tap, no campaign report", lastRequest("/javaApis/ac/uploadAcData"));
    }
}
