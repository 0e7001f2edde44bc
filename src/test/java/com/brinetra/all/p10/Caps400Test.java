package com.brinetra.all.p10;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brinetra.all.AppTestSupport;
import com.brinetra.all.R;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.airCleaner.CAPS400OfflineActivity;
import com.brinetra.all.ui.airCleaner.DeviceActiveAirProductActivity;
import com.brinetra.all.ui.device.DeviceIotActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The air cleaner's offline screen: its link to the reset guide and its button, by configure type. */
public class Caps400Test extends AppTestSupport {

    private static Activity offline(int type) {
        Intent i = new Intent().setClassName("com.brinetra.all", CAPS400OfflineActivity.class.getName()).putExtra("mIsConfigureType", type);
        Activity a = Robolectric.buildActivity(CAPS400OfflineActivity.class, i).setup().get();
        settle(100);
        return a;
    }

    @Test
    public void offlineScreenLinksToTheResetGuide() {
        Activity a = offline(1);
        assertEquals(a.getString(R.string.connecting_devices), ((TextView) a.findViewById(R.id.base_titlebar_text)).getText().toString());
        a.findViewById(R.id.tv_look).performClick();
        settle(10);
        Intent n = shadowOf(a).getNextStartedActivity();
        assertEquals(DeviceActiveAirProductActivity.class.getName(), n.getComponent().getClassName());
        assertEquals(2, n.getIntExtra("configure_net", -1));
        assertEquals("CAPS400", n.getStringExtra("product_model"));
    }

    @Test
    public void okGoesToMainScreenOrBackToTheDevice() {
        Activity a = offline(1);
        a.findViewById(R.id.btn_operation).performClick();
        settle(10);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a = offline(2);
        a.findViewById(R.id.btn_operation).performClick();
        settle(10);
        assertEquals(DeviceIotActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
