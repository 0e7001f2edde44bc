package com.brinetra.all.gps;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brinetra.all.AppTestSupport;
import com.brinetra.all.R;
import com.brinetra.all.ui.device.DeviceIotActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The GPS device page as the home list opens it, and the screens reached from it. */
public abstract class GpsTestBase extends AppTestSupport {
    static final String GPS = "/javaApis/iot/gps/";
    static final String SETTINGS = "{\"deviceName\":\"Car 7\",\"gon\":1,\"bat\":0,\"offline\":0,\"lom\":0,\"spo\":1,"
            + "\"recSwitch\":1,\"sam\":2,\"pos\":1,\"nos\":80,\"tos\":120}";

    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    /** Closes this test's screens, so their bus subscriptions do not see the next test's events. */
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

    @Before
    public void gpsDevice() {
        ConfigUtil.CURRENT_DEVICE_ID = 7;
        ConfigUtil.SERVER_TOKEN = "tk";
        answer("/javaApis/iotDevice/queryIsOnline", 200, "ok", "{\"status\":\"ONLINE\"}");
        answer("/javaApis/system/getSystemSettings", 200, "ok", "[{\"id\":6,\"content\":\"1\"}]");
        answer(GPS + "getTopic", 200, "ok", "{\"topic\":\"1\"}");
        answer(GPS + "getSettings", 200, "ok", SETTINGS);
        answer(GPS + "getSettingsBase", 200, "ok", "[]");
        answer(GPS + "getRailOpen", 200, "ok", null);
        answer(GPS + "sendCmd", 200, "ok", null);
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** DeviceIotActivity with the GPS model, as the home device list starts it; shows the control tab. */
    static DeviceIotActivity host() {
        Intent i = new Intent(app(), DeviceIotActivity.class)
                .putExtra("product_model", app().getString(R.string.gps_product_model))
                .putExtra("product_devices_did", 7)
                .putExtra("product_devices_label_name", "Car 7")
                .putExtra("anti_fake_codeid", "");
        return start(i, DeviceIotActivity.class);
    }

    static <T extends Activity> T start(Intent i, Class<T> cls) {
        ActivityController<T> c = Robolectric.buildActivity(cls, i).setup();
        STARTED.add(c);
        net();
        return c.get();
    }

    /** Pauses a screen started here. */
    static void pause(Activity a) {
        for (ActivityController<?> c : STARTED) if (c.get() == a) c.pause();
    }

    static <T extends Fragment> T fragment(DeviceIotActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Starts the screen the given activity asked for, with the intent (and extras) it built. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return start(i, cls);
    }

    static void click(View root, int id) {
        tap(root.findViewById(id));
        net();
    }

    /** Lets the app's calls and their answers reach the screen: runs the main looper until no new request came for a while. */
    static void net() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        main.idleFor(Duration.ofMillis(50));
        for (int i = 0, quiet = 0; i < 300 && quiet < 5; i++) {
            int n = server.requests().size();
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            main.idle();
            quiet = n != server.requests().size() ? 0 : quiet + 1;
        }
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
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

    /** The last command with the given key sent to the device (the control tab keeps asking for the status meanwhile). */
    static String cmd(String key) {
        String found = null;
        for (StubServer.Request r : server.requests()) {
            String c = r.path.equals(GPS + "sendCmd") ? r.params().get("cmd") : null;
            if (c != null && c.startsWith("{\"key\":\"" + key + "\",")) found = c;
        }
        assertNotNull("no " + key + " command", found);
        return found;
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }
}
