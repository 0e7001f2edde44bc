package com.brinetra.all.scales;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.brinetra.all.AppTestSupport;
import com.brinetra.all.bluetooth.BluetoothClientInstance;
import com.brinetra.all.bluetooth.BluetoothUtil;
import com.brinetra.all.ui.device.DeviceIotActivity;
import com.brinetra.all.ui.device.fragment.iot.ibs100.IBS100ControlFragment;
import com.brinetra.all.util.CheckDoubleUtils;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LeScanCallbackClassUtil;
import com.inuker.bluetooth.library.utils.ByteUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Body-fat scale screens as the device list opens them (DeviceIotActivity with the list's extras). */
public abstract class ScaleTestBase extends AppTestSupport {
    static final String USER = "{\"bodyFatUserId\":\"u1\",\"nickname\":\"小明\",\"gender\":\"male\",\"birthday\":\"1990-05-01\","
            + "\"height\":\"175\",\"targetWeight\":60,\"photo\":\"\"}";
    static final String SETTINGS = "[{\"configKey\":\"Move_Speed\",\"configValue\":\"40\"},"
            + "{\"configKey\":\"Properties\",\"configValue\":\"{\\\"ManagerProperties\\\":[{\\\"min\\\":\\\"30\\\",\\\"max\\\":\\\"60\\\",\\\"default\\\":\\\"45\\\",\\\"step\\\":\\\"5\\\"}]}\"},"
            + "{\"configKey\":\"BodyAge_CalculationFormula\",\"configValue\":\"{\\\"measureAge\\\":40,\\\"para1\\\":0.5,\\\"para2\\\":2}\"},"
            + "{\"configKey\":\"Control_ConnectTimeout\",\"configValue\":\"5\"},{\"configKey\":\"Control_WeightDeviation\",\"configValue\":\"5%\"}]";
    static final String RECORD = "{\"measureId\":\"m9\",\"bodyFatUserId\":\"u1\",\"grade\":88,\"weight\":70.2,\"bodyMassIndex\":22.9,"
            + "\"bodyFatPercentage\":18.5,\"bodyWaterRate\":55.1,\"basalMetabolism\":1650,\"visceralFatGrade\":6,\"muscleMass\":54.3,"
            + "\"boneSaltContent\":2.9,\"protein\":17.2,\"metabolicAge\":30,\"createdDate\":1700000000000}";

    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void device() throws ReflectiveOperationException {
        ConfigUtil.CURRENT_DEVICE_ID = 7;
        ConfigUtil.SERVER_TOKEN = "tk";
        set(BluetoothUtil.class, "mInstance", null);
        IBS100ControlFragment.isBluetoothC = false;
        set(BluetoothClientInstance.class, "sBluetoothClient", null);
        set(LeScanCallbackClassUtil.class, "instance", new LeScanCallbackClassUtil());
        freshClick();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(scanner()).setEnabled(true);
    }

    /** The adapter the app's advertisement scan runs on. */
    static BluetoothAdapter scanner() {
        return (BluetoothAdapter) field(LeScanCallbackClassUtil.getInstance(), "bta");
    }

    /** Closes this test's screens, so their bus subscriptions and receivers do not see the next test. */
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

    /** The app ignores a second tap within 1.6 s of the last one, and bound views one tap until the looper runs. */
    static void freshClick() throws ReflectiveOperationException {
        set(CheckDoubleUtils.class, "lastClickTime", -100000L);
        set(DebouncingOnClickListener.class, "enabled", true);
    }

    static void set(Class<?> c, String name, Object value) throws ReflectiveOperationException {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    <T extends Activity> T start(Class<T> c, Intent i) {
        ActivityController<T> ac = Robolectric.buildActivity(c, i.setClass(RuntimeEnvironment.getApplication(), c));
        started.add(ac);
        T a = ac.setup().get();
        settle(100);
        return a;
    }

    /** The device page as MainDeviceFragment opens it. */
    DeviceIotActivity host(int model) {
        return start(DeviceIotActivity.class, new Intent()
                .putExtra("product_model", RuntimeEnvironment.getApplication().getString(model))
                .putExtra("product_devices_did", 7).putExtra("product_devices_label_name", "卧室").putExtra("anti_fake_codeid", ""));
    }

    /** The next screen activity started, checked to be of class c. */
    static Intent next(Activity from, Class<?> c) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** A CBS30 advertisement as the scale sends it: weight in 0.1 kg, resistance, flag byte, balance value. */
    static void advertise(int weight, int resistance, int flags, int variance) {
        String hex = String.format("10FFC0%04X1E1F%04X%02X%02XAABBCCDDEEFF", weight, resistance, flags, variance);
        BluetoothAdapter a = scanner();
        for (BluetoothAdapter.LeScanCallback cb : new ArrayList<>(shadowOf(a).getLeScanCallbacks())) {
            cb.onLeScan(a.getRemoteDevice("AA:BB:CC:DD:EE:FF"), -50, ByteUtils.stringToBytes(hex));
        }
        settle(50);
    }
}
