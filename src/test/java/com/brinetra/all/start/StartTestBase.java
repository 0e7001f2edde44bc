package com.brinetra.all.start;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brinetra.all.AppTestSupport;
import com.brinetra.all.net.MD5;
import com.brinetra.all.ui.start.LoginActivity;
import com.brinetra.all.util.ConfigUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The start and sign-in screens, started as their callers start them, closed after each test. */
public abstract class StartTestBase extends AppTestSupport {
    static final String FW = "/javaApis/fw/regLogin/";
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void signedOut() {
        ConfigUtil.SERVER_TOKEN = "";
        ConfigUtil.USER_ID = 0;
        LoginActivity.finishAfterLogin = false;
    }

    /** Closes this test's screens, so their bus subscriptions and timers do not reach the next test. */
    @After
    public void closeScreens() {
        Collections.reverse(started);
        for (ActivityController<?> c : started) {
            try {
                c.pause().stop().destroy();
            } catch (Throwable ignored) {
            }
        }
        started.clear();
    }

    <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        await();
        return c.get();
    }

    /** The screen that from started last, asserted to be of type, started with the intent it was given. */
    <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = next(from);
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    /** The next screen from started, passing over the system's permission prompts. */
    static Intent next(Activity from) {
        Intent i;
        do {
            i = shadowOf(from).getNextStartedActivity();
        } while (i != null && i.getComponent() == null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction()));
        return i;
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps view id of a as a person does (AppTestSupport.tap) and lets the answers reach the screen. */
    static void click(Activity a, int id) {
        tap(a.findViewById(id));
        await();
    }

    /** Runs the main looper: the app's calls are answered on the calling thread and reach the screen through it. */
    static void await() {
        settle(100);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Text of view id in the dialog shown last. */
    static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    static void clickDialog(int id) {
        tap(ShadowDialog.getLatestDialog().findViewById(id));
        await();
    }

    static String str(int id, Object... args) {
        return args.length == 0 ? RuntimeEnvironment.getApplication().getString(id) : RuntimeEnvironment.getApplication().getString(id, args);
    }

    static Map<String, String> sent(String path) {
        assertNotNull("nothing sent to " + path, lastRequest(path));
        return lastRequest(path).params();
    }

    static String md5(String s) {
        return MD5.getMD5(s);
    }

    /** A login answer's data. */
    static String user(String token, int id, boolean hasPw) {
        return "{\"token\":\"" + token + "\",\"user_id\":\"" + id + "\",\"account\":\"u" + id + "\",\"nickname\":\"Ann\",\"hasPw\":" + hasPw + "}";
    }
}
