package com.brinetra.all.member;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.brinetra.all.AppTestSupport;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A logged-in user (token "tk", id 7) on a phone set to China, and helpers to start screens as the app starts them and read what they show. */
@Config(qualifiers = "zh-rCN")
public abstract class MemberTestBase extends AppTestSupport {
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    @Before
    public void loggedIn() {
        ConfigUtil.SERVER_TOKEN = "tk";
        ConfigUtil.USER_ID = 7;
        SharedPref p = SharedPref.getInstance(app());
        p.putBoolean("is_login", true);
        p.putString("server_token", "tk");
        p.putInt("user_id", 7);
    }

    /** Closes this test's screens, so their subscriptions do not see the next test. */
    @After
    public void closeScreens() {
        Collections.reverse(STARTED);
        for (ActivityController<?> c : STARTED) {
            try {
                c.pause().stop().destroy();
            } catch (Throwable ignored) {
            }
        }
        STARTED.clear();
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static <T extends Activity> T start(Intent i, Class<T> cls) {
        ActivityController<T> c = Robolectric.buildActivity(cls, i).setup();
        STARTED.add(c);
        settle(50);
        return c.get();
    }

    /** Started as the menus and buttons start it (Router, no extras). */
    static <T extends Activity> T start(Class<T> cls) {
        return start(new Intent(app(), cls), cls);
    }

    /** The screen the given one asked for, started with the intent (and extras) it built. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        return start(started(from, cls), cls);
    }

    static Intent started(Activity from, Class<?> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    static void click(View v) {
        tap(v);
        settle(50);
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The view of row pos, after its window is laid out at 1080x1920 with the row scrolled into it. */
    static View row(RecyclerView list, int pos) {
        list.scrollToPosition(pos);
        layOut(list);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    static View row(Activity a, int listId, int pos) {
        return row((RecyclerView) a.findViewById(listId), pos);
    }

    static int count(Activity a, int listId) {
        return ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String s(int id, Object... args) {
        return app().getString(id, args);
    }

    static Map<String, String> sent(String path) {
        StubServer.Request r = lastRequest(path);
        assertNotNull("no request to " + path, r);
        return r.params();
    }
}
