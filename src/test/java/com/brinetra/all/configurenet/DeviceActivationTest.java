package com.brinetra.all.configurenet;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.TextView;

import com.brinetra.all.AppTestSupport;
import com.brinetra.all.R;
import com.brinetra.all.model.MyAllDevice;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.airCleaner.DeviceActiveAirProductActivity;
import com.brinetra.all.ui.airCleaner.DeviceConnectNewActivity;
import com.brinetra.all.ui.configureNet.DeviceActiveProductActivity;
import com.brinetra.all.ui.configureNet.DeviceConfigureSuccess;
import com.brinetra.all.ui.configureNet.DeviceConnectActivity;
import com.brinetra.all.ui.configureNet.DevicePromptActivity;
import com.brinetra.all.util.Constants;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The activation guides that the device list opens for a device not yet activated, and their step to connecting. */
public class DeviceActivationTest extends AppTestSupport {

    @Before
    public void notActivatedDevice() {
        MyAllDevice d = new MyAllDevice();
        d.setProductEntity(new MyAllDevice.ProductEntity("Air Monitor", null));
        Constants.childItem = d;
        answer("/javaApis/product/selectProductList", 200, "success", "[]");
    }

    private static Intent guide(Class<?> c, int configureNet, String model) {
        return new Intent().setClassName("com.brinetra.all", c.getName()).putExtra("configure_net", configureNet).putExtra("product_model", model);
    }

    private static void checkGuide(Activity a, String title, Class<?> next, int configureNet, String model) {
        settle(300);
        TextView tips = a.findViewById(R.id.tv_tips);
        assertTrue(tips.getText().toString().contains("Air Monitor"));
        assertEquals(title, ((TextView) a.findViewById(R.id.base_titlebar_text)).getText().toString());
        assertNotNull(lastRequest("/javaApis/product/selectProductList"));
        tap(a.findViewById(R.id.btn_ensure_light_on));
        settle(10);
        Intent n = shadowOf(a).getNextStartedActivity();
        assertEquals(next.getName(), n.getComponent().getClassName());
        assertEquals(configureNet, n.getIntExtra("configure_net", -1));
        assertEquals(model, n.getStringExtra("product_model"));
    }

    @Test
    public void activationGuideShowsTheDeviceAndGoesOnToConnecting() {
        Activity a = Robolectric.buildActivity(DeviceActiveProductActivity.class, guide(DeviceActiveProductActivity.class, 1, "MEX20")).setup().get();
        checkGuide(a, a.getString(R.string.active_device_net), DeviceConnectActivity.class, 1, "MEX20");
    }

    @Test
    public void airCleanerResetGuideGoesOnToTheNewConnectScreen() {
        Activity a = Robolectric.buildActivity(DeviceActiveAirProductActivity.class, guide(DeviceActiveAirProductActivity.class, 2, "CAPS400")).setup().get();
        checkGuide(a, a.getString(R.string.device_reset_title), DeviceConnectNewActivity.class, 2, "CAPS400");
    }

    @Test
    public void newConnectScreenStaysInFrontWhenOpened() {
        Activity a = Robolectric.buildActivity(DeviceConnectNewActivity.class, guide(DeviceConnectNewActivity.class, 2, "CAPS400")).setup().get();
        settle(300);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void configureSuccessViewDeviceGoesToTheMainScreen() {
        Activity a = Robolectric.buildActivity(DeviceConfigureSuccess.class, guide(DeviceConfigureSuccess.class, 1, "MEX20")).setup().get();
        a.findViewById(R.id.find_device).performClick();
        settle(10);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void promptScreenHoldsItsTextsAndGoesOnToConnecting() {
        Activity a = Robolectric.buildActivity(DevicePromptActivity.class, guide(DevicePromptActivity.class, 2, "MEX20")).setup().get();
        settle(10);
        assertTrue(((TextView) a.findViewById(R.id.tv_prompt_title)).getText().toString().contains("Air Monitor"));
        assertTrue(((TextView) a.findViewById(R.id.tv_prompt_content)).getText().toString().contains("Air Monitor"));
        tap(a.findViewById(R.id.btn_next));
        settle(10);
        Intent n = shadowOf(a).getNextStartedActivity();
        assertEquals(DeviceConnectActivity.class.getName(), n.getComponent().getClassName());
        assertEquals(2, n.getIntExtra("configure_net", -1));
    }

    @Test
    public void connectScreenAsksForTheWifiPasswordFirst() {
        Activity a = Robolectric.buildActivity(DeviceConnectActivity.class, guide(DeviceConnectActivity.class, 1, "MEX20")).setup().get();
        settle(300);
        tap(a.findViewById(R.id.btn_start_connect));
        settle(10);
        assertEquals("请输入密码", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    static final String BLUFI_MAC = "24:0A:C4:00:00:01";

    /** The new connect screen once its scan found a BluFi device and it asked to connect; returns that device's GATT, whose callback is the screen's. */
    private static BluetoothGatt connecting(DeviceConnectNewActivity a) throws ReflectiveOperationException {
        BluetoothDevice device = ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().getRemoteDevice(BLUFI_MAC);
        // the scan's end (3 s of BluetoothUtil's search) calls connectGatt with the first device named BLUFI
        Method connect = DeviceConnectNewActivity.class.getDeclaredMethod("connectGatt", BluetoothDevice.class);
        connect.setAccessible(true);
        connect.invoke(a, device);
        settle(10);
        return shadowOf(device).getBluetoothGatts().get(0);
    }

    /** Runs r as the Bluetooth stack runs a GATT callback: on a binder thread, which has no Looper (a toast made there throws). Returns what r threw, or null. */
    private static Throwable onBinderThread(Runnable r) throws InterruptedException {
        Throwable[] thrown = {null};
        Thread binder = new Thread(() -> {
            try {
                r.run();
            } catch (Throwable e) {
                thrown[0] = e;
            }
        });
        binder.start();
        binder.join(10_000);
        return thrown[0];
    }

    @Test
    public void failedBluetoothConnectionIsToldFromTheMainThread() throws Exception {
        DeviceConnectNewActivity a = Robolectric.buildActivity(DeviceConnectNewActivity.class, guide(DeviceConnectNewActivity.class, 2, "CAPS400")).setup().get();
        settle(300);
        BluetoothGatt gatt = connecting(a);
        assertNull(onBinderThread(() -> shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, 133, BluetoothProfile.STATE_DISCONNECTED)));
        // the failure also falls back to SmartConfig, whose server would hold port 4000 (SmartConfigTest's device port) for 90 s: not this case
        Field fallback = DeviceConnectNewActivity.class.getDeclaredField("bluetoothHandler");
        fallback.setAccessible(true);
        ((Handler) fallback.get(a)).removeCallbacksAndMessages(null);
        settle(10);
        assertEquals("连接失败 Disconnect " + BLUFI_MAC + ", connection error code 133", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void connectedBlufiDeviceIsSentTheWifiWithItsToastFromTheMainThread() throws Exception {
        DeviceConnectNewActivity a = Robolectric.buildActivity(DeviceConnectNewActivity.class, guide(DeviceConnectNewActivity.class, 2, "CAPS400")).setup().get();
        settle(300);
        BluetoothGatt gatt = connecting(a);
        BluetoothGattService blufi = new BluetoothGattService(com.brinetra.all.bluetooth.Constants.UUID_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        blufi.addCharacteristic(new BluetoothGattCharacteristic(com.brinetra.all.bluetooth.Constants.UUID_WRITE_CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        blufi.addCharacteristic(new BluetoothGattCharacteristic(com.brinetra.all.bluetooth.Constants.UUID_NOTIFICATION_CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0));
        shadowOf(gatt).addDiscoverableService(blufi);
        // the link comes up; its services are found and the MTU set (onMtuChanged sends the Wi-Fi), all on the binder thread
        assertNull(onBinderThread(() -> shadowOf(gatt).notifyConnection(BLUFI_MAC)));
        settle(10);
        assertEquals("一番送", ShadowToast.getTextOfLatestToast());
    }
}
