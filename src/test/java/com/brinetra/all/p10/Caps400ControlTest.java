package com.brinetra.all.p10;

import androidx.fragment.app.FragmentActivity;

import com.brinetra.all.AppTestSupport;
import com.brinetra.all.ui.device.fragment.iot.caps400.CAPS400WifiControlFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The air cleaner's control page in a plain host (nothing hosts it in this snapshot): it asks for the device shadow. */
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
}
