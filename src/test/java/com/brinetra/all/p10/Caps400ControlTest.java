package com.brinetra.all.p10;

import androidx.fragment.app.FragmentActivity;

import com.brinetra.all.AppTestSupport;
import com.brinetra.all.ui.device.fragment.iot.caps400.CAPS400WifiControlFragment;

import android.content.Intent;
import android.widget.TextView;

import com.brinetra.all.R;
import com.brinetra.all.ui.airCleaner.FirmwareUpdateActivity;
import com.brinetra.all.ui.device.fragment.iot.caps400.CAPS400WifiManageFragment;
import com.brinetra.all.util.ConfigUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

/** The air cleaner's control and manage pages in a plain host (nothing hosts them in this snapshot). */
public class Caps400ControlTest extends AppTestSupport {

    @Test
    public void controlPageRequestsTheDeviceState() {
        answer("/javaApis/iot/caps400/getShadow", 200, "success", null);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CAPS400WifiControlFragment f = new CAPS400WifiControlFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        settle(200);
        assertTrue(f.isAdded());
        assertNotNull(f.getView());
        assertNotNull(lastRequest("/javaApis/iot/caps400/getShadow"));
        host.getSupportFragmentManager().beginTransaction().remove(f).commitNow();
    }

    @Test
    public void managePageOpensFirmwareUpdateOnlyWhenOnline() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CAPS400WifiManageFragment f = new CAPS400WifiManageFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        settle(100);
        android.view.View row = f.getView().findViewById(R.id.alarm_prompt);
        assertEquals(host.getString(R.string.firmware_update), ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        ConfigUtil.isOffline = 0;
        row.performClick();
        settle(10);
        assertEquals("设备已离线", ShadowToast.getTextOfLatestToast());
        ConfigUtil.isOffline = 1;
        row.performClick();
        settle(10);
        Intent n = shadowOf(host).getNextStartedActivity();
        assertEquals(FirmwareUpdateActivity.class.getName(), n.getComponent().getClassName());
        assertEquals("A", n.getStringExtra("product_type"));
    }
}
