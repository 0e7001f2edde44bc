package com.brinetra.all.configurenet;

import android.app.Activity;
import android.content.Intent;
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
}
