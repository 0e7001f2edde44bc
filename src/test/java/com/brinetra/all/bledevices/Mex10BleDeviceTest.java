package com.brinetra.all.bledevices;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brinetra.all.AppTestSupport;
import com.brinetra.all.R;
import com.brinetra.all.ui.device.fragment.iot.mex10ble.Mex10BleControlFragment;
import com.brinetra.all.ui.device.fragment.iot.mex10ble.Mex10BleManageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A MEX10 in range: found, connected, sent the clock, its data frame read and shown in the list. */
public class Mex10BleDeviceTest extends AppTestSupport {

    @Test
    public void framesFromTheDeviceShowInTheList() {
        FakeBle dev = new FakeBle("MEX10-01");
        // status 01, humidity 0x32, temperature 0x19, PM2.5 0x007B/100, HCHO 0x0005/100, TVOC 0x0007
        dev.answer(1, "0100000000321900" + "7B" + "0005" + "0007" + "000000000000");
        FragmentActivity a = BleDeviceTabsTest.open(R.string.mex_10_bluetooth);
        settle(4000);
        dev.accept();
        settle(1500);
        assertTrue(Mex10BleControlFragment.isConnectStatus);
        assertTrue(dev.written().startsWith("EE55820604"));
        // ten bytes: the prefix, the time in seconds (four bytes) and 00
        assertEquals(20, dev.written().length());
        RecyclerView list = a.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, list.getVisibility());
        // all the rows, as a 1080 px wide screen shows them
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.append(((TextView) list.getChildAt(i).findViewById(R.id.value)).getText()).append('|');
        }
        String s = shown.toString();
        for (String v : new String[]{"1.23", "0.05", "7.0", "25℃", "50%"}) assertTrue(s, s.contains(v));
    }

    private static Intent started(FragmentActivity a, RecyclerView list, int pos) {
        tap(list.getChildAt(pos).findViewById(R.id.layout));
        return shadowOf(a).getNextStartedActivity();
    }

    private static Activity open(Intent next) {
        Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
        settle(500);
        return screen;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent next) {
        try {
            return (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void thresholdStepWritesTheTappedRow() {
        FakeBle dev = new FakeBle("MEX10-01");
        // threshold records (byte 2: 00) hold 0x0100, so the third row shows 256 / 10 - 45 / 10 = 21
        dev.answer(3, "EE550000000100");
        FragmentActivity a = BleDeviceTabsTest.open(R.string.mex_10_bluetooth);
        settle(4000);
        dev.accept();
        settle(1500);
        tap(a.findViewById(R.id.device_manage));
        settle(300);
        RecyclerView manage = BleDeviceTabsTest.shown(a, Mex10BleManageFragment.class).getView().findViewById(R.id.recyclerView);
        Activity threshold = open(started(a, manage, 1));
        settle(2000);
        RecyclerView rows = threshold.findViewById(R.id.recyclerView);
        tap(rows.getChildAt(2).findViewById(R.id.layoutSelect));
        settle(20);
        tap(rows.getChildAt(2).findViewById(R.id.add));
        // 22 goes out as (22 + 45 / 10) * 10 = 260, high byte first
        assertEquals("EE558005020104", dev.written());
    }

    @Test
    public void connectedDeviceOpensItsScreens() {
        FakeBle dev = new FakeBle("MEX10-01");
        dev.answer(1, "0100000000321900" + "7B" + "0005" + "0007" + "000000000000");
        FragmentActivity a = BleDeviceTabsTest.open(R.string.mex_10_bluetooth);
        // not yet connected: history and the settings rows only say so
        tap(a.findViewById(R.id.tv_right_text));
        assertNull(shadowOf(a).getNextStartedActivity());
        settle(4000);
        dev.accept();
        settle(1500);
        Fragment control = BleDeviceTabsTest.shown(a, Mex10BleControlFragment.class);
        Intent detail = started(a, (RecyclerView) control.getView().findViewById(R.id.recyclerView), 1);
        assertTrue(detail.getComponent().getClassName().endsWith("Mex10BleDataDetailActivity"));
        open(detail);
        tap(a.findViewById(R.id.tv_right_text));
        Intent history = shadowOf(a).getNextStartedActivity();
        assertTrue(history.getComponent().getClassName().endsWith("Mex10BleHistoryActivity"));
        Robolectric.buildActivity(activityClass(history), history).setup();
        settle(500);
        tap(a.findViewById(R.id.device_manage));
        settle(300);
        RecyclerView manage = BleDeviceTabsTest.shown(a, Mex10BleManageFragment.class).getView().findViewById(R.id.recyclerView);
        String[] screens = {"Sensor", "Threshold", "Light", "PM"};
        // the settings screens read fff4, whose record names its kind in byte 2 (01: sensor); the sensor and PM screens are run
        dev.answer(3, "EE550100000A00");
        Activity[] opened = new Activity[4];
        for (int i = 0; i < 4; i++) {
            Intent next = started(a, manage, i);
            assertTrue(next.getComponent().getClassName().endsWith("Mex10Ble" + screens[i] + "Activity"));
            if (i == 0 || i == 3) opened[i] = open(next);
        }
        // the sensor screen's calibration button sends the calibration command
        tap(opened[0].findViewById(R.id.calibration));
        settle(300);
        assertEquals("0200070100", dev.written());
        // the PM2.5 screen: the second standard is chosen, its underline moves there
        tap(opened[3].findViewById(R.id.otherLayout));
        assertTrue(opened[3].findViewById(R.id.otherLayout).isSelected());
        assertEquals(View.VISIBLE, opened[3].findViewById(R.id.type2).getVisibility());
        assertEquals(View.GONE, opened[3].findViewById(R.id.type1).getVisibility());
    }
}
