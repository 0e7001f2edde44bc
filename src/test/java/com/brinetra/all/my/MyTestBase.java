package com.brinetra.all.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brinetra.all.AppTestSupport;
import com.brinetra.all.R;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.start.fragment.MainMyFragment;
import com.brinetra.all.ui.start.fragment.MainMyTabFragment2;
import com.brinetra.all.net.Api;
import com.brinetra.all.util.ActivityUtil;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.stubserver.StubServer;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The My tab's screens as the My tab of the main screen opens them (logged in), and helpers to drive them. */
public abstract class MyTestBase extends AppTestSupport {
    static final String API = "/javaApis/";
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    @Before
    public void loggedIn() {
        ConfigUtil.SERVER_TOKEN = "tk";
        ConfigUtil.USER_ID = 9;
        SharedPref.getInstance(app()).putString("server_token", "tk");
        SharedPref.getInstance(app()).putInt("user_id", 9);
    }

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

    /**
     * Runs the main looper, also waiting for the app's network calls: Retrofit's RxJava3 adapter (create()) runs
     * them on OkHttp's own threads, whatever the io scheduler is, and their answers reach the looper afterwards.
     */
    protected static void settle(long ms) {
        AppTestSupport.settle(ms);
        for (int i = 0; i < 500; i++) {
            if (inFlight() == 0) {
                AppTestSupport.settle(0);
                if (inFlight() == 0) return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("network calls still running");
    }

    private static int inFlight() {
        try {
            Field f = Api.class.getDeclaredField("sApiService");
            f.setAccessible(true);
            Object service = f.get(null);
            if (service == null) return 0;
            Object handler = Proxy.getInvocationHandler(service);
            for (Field h : handler.getClass().getDeclaredFields()) {
                if (h.getType() != Retrofit.class) continue;
                h.setAccessible(true);
                Dispatcher d = ((OkHttpClient) ((Retrofit) h.get(handler)).callFactory()).dispatcher();
                return d.runningCallsCount() + d.queuedCallsCount();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return 0;
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The main screen with its "my" tab selected. */
    static MainActivity myTab() {
        MainActivity main = start(new Intent(app(), MainActivity.class), MainActivity.class);
        forgetLastTap();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.my);
        settle(100);
        return main;
    }

    /** The tab bar ignores a tap within 500 ms (wall clock) of the last one, as onResume's own selection. */
    static void forgetLastTap() {
        try {
            Field f = ActivityUtil.class.getDeclaredField("sLastClickTime");
            f.setAccessible(true);
            f.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static <T extends Fragment> T child(Fragment parent, Class<T> cls) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError("no " + cls.getSimpleName());
    }

    static MainMyFragment myFragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MainMyFragment) return (MainMyFragment) f;
        throw new AssertionError("no MainMyFragment");
    }

    /** Taps the My tab's menu entry named by the string id and returns the intent it started. */
    static Intent menu(MainActivity main, int name) {
        View item = row(child(myFragment(main), MainMyTabFragment2.class).mRecyclerView, R.id.tv_menu_name, app().getString(name));
        tap(item);
        settle(50);
        return shadowOf(main).getNextStartedActivity();
    }

    /** The list's item views, its window laid out at 1080x1920 as tap() lays it out. */
    static List<View> rows(RecyclerView rv) {
        layOut(rv);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(rv.getChildAt(i));
        return out;
    }

    /** The texts of the given view in each row. */
    static List<String> column(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (View r : rows(rv)) out.add(text(r, id));
        return out;
    }

    /** The row whose view id shows text. */
    static View row(RecyclerView rv, int id, String text) {
        for (View r : rows(rv)) if (text.equals(text(r, id))) return r;
        throw new AssertionError("no row " + text + " in " + column(rv, id));
    }

    static <T extends Activity> T start(Intent i, Class<T> cls) {
        ActivityController<T> c = Robolectric.buildActivity(cls, i).setup();
        STARTED.add(c);
        settle(50);
        return c.get();
    }

    /** Starts the screen that from asked for, with the intent (and extras) it built. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        return started(shadowOf(from).getNextStartedActivity(), cls);
    }

    static <T extends Activity> T started(Intent i, Class<T> cls) {
        assertNotNull("nothing started", i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return start(i, cls);
    }

    static void click(View root, int id) {
        tap(root.findViewById(id));
        settle(50);
    }

    static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String s(int id) {
        return app().getString(id);
    }

    static Map<String, String> sent(String path) {
        StubServer.Request r = lastRequest(path);
        assertNotNull("no request to " + path, r);
        return r.params();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }
}
