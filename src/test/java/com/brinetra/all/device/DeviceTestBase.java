package com.brinetra.all.device;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brinetra.all.AppTestSupport;
import com.brinetra.all.R;
import com.brinetra.all.model.MyAllDevice;
import com.brinetra.all.ui.device.DeviceIotActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.Constants;
import com.google.gson.Gson;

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

/** Helpers of the device page tests: screens as their callers start them, the device the home list picked, texts, dialogs. */
public abstract class DeviceTestBase extends AppTestSupport {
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
    protected static void clicksEnabled() {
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

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static String s(int id, Object... args) {
        return app().getString(id, args);
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent i) {
        ActivityController<T> c = Robolectric.buildActivity(cls, i.setClass(app(), cls)).setup();
        STARTED.add(c);
        settle(50);
        return c.get();
    }

    /** The screen that from asked for last, checked to be cls. */
    protected static Intent started(Activity from, Class<?> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        return start(cls, started(from, cls));
    }

    protected static void click(Activity a, int id) {
        tap(a.findViewById(id));
        settle(50);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Text of view id in the latest dialog. */
    protected static String dialogText(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    protected static void dialogClick(int id) {
        tap(dialog().findViewById(id));
        settle(50);
    }

    protected static Map<String, String> sent(String path) {
        assertNotNull("no request to " + path, lastRequest(path));
        return lastRequest(path).params();
    }

    protected static View row(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static int count(View list) {
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    /** The device the home list's tap picked (Constants.childItem, CURRENT_DEVICE_ID), from its JSON fields. */
    protected static MyAllDevice device(String model, String code, long warrantyStart) {
        MyAllDevice d = new Gson().fromJson("{\"did\":7,\"productModel\":\"" + model + "\",\"productType\":\"A\",\"roomname\":\"客厅\","
                + "\"antiFakeCodeId\":" + (code == null ? "null" : "\"" + code + "\"") + ",\"warrantyPeriodStart\":" + warrantyStart
                + ",\"warrantyPeriod\":" + (warrantyStart + 31536000000L) + ",\"productEntity\":{\"productName\":\"设备" + model
                + "\",\"productModel\":\"" + model + "\"}}", MyAllDevice.class);
        Constants.childItem = d;
        ConfigUtil.CURRENT_DEVICE_ID = d.getDid();
        return d;
    }

    /** DeviceIotActivity with the extras the home list's tap puts. */
    protected static DeviceIotActivity iot(String model) {
        return start(DeviceIotActivity.class, new Intent().putExtra("product_model", model).putExtra("product_devices_did", 7)
                .putExtra("product_devices_label_name", "客厅").putExtra("anti_fake_codeid", Constants.childItem == null ? "" : Constants.childItem.getAntiFakeCodeId()));
    }

    /** The fragment of class cls that is added and shown, or null. */
    protected static <T extends Fragment> T shown(FragmentActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (cls.isInstance(f) && f.isAdded() && !f.isHidden()) return cls.cast(f);
        return null;
    }

    /** Taps a tab (RadioGroup.check would report the change twice). */
    protected static void tab(FragmentActivity a, int button) {
        tap(a.findViewById(button));
        settle(50);
    }
}
