package com.brinetra.all.add;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetra.all.AppTestSupport;
import com.brinetra.all.R;
import com.brinetra.all.util.ConfigUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the add-device, contact and security-code tests: screens as their callers start them, texts, dialogs. */
public abstract class AddTestBase extends AppTestSupport {
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    @Before
    public void loggedIn() {
        // BaseActivity reloads both from the preferences on resume
        cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(app()).putString("server_token", "tk");
        cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(app()).putInt("user_id", 5);
        ConfigUtil.SERVER_TOKEN = "tk";
        ConfigUtil.USER_ID = 5;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        clicksEnabled();
    }

    /** ButterKnife drops a click until the main looper ran after the previous one; a test may end before that. */
    static void clicksEnabled() {
        try {
            java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @After
    public void closeScreens() {
        for (int i = STARTED.size() - 1; i >= 0; i--) {
            try {
                STARTED.get(i).pause().stop().destroy();
            } catch (Throwable ignored) {
            }
        }
        STARTED.clear();
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static String s(int id, Object... args) {
        return app().getString(id, args);
    }

    static <T extends Activity> T start(Class<T> cls, Intent i) {
        ActivityController<T> c = Robolectric.buildActivity(cls, i.setClass(app(), cls)).setup();
        STARTED.add(c);
        settle(50);
        return c.get();
    }

    /** The screen that from asked for last, checked to be cls. */
    static Intent started(Activity from, Class<?> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    static <T extends Activity> T next(Activity from, Class<T> cls) {
        return start(cls, started(from, cls));
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static void click(View v) {
        tap(v);
        settle(50);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Text of view id in the latest dialog. */
    static String dialogText(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    static void dialogClick(int id) {
        tap(dialog().findViewById(id));
        settle(50);
    }

    static Map<String, String> sent(String path) {
        assertNotNull("no request to " + path, lastRequest(path));
        return lastRequest(path).params();
    }

    /** The view of row position, after its window is laid out at 1080x1920 with the row scrolled into it. */
    static View row(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        rv.scrollToPosition(position);
        layOut(rv);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static int count(View list) {
        return ((RecyclerView) list).getAdapter().getItemCount();
    }
}
