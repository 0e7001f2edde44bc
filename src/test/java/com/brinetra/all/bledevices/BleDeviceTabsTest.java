package com.brinetra.all.bledevices;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brinetra.all.AppTestSupport;
import com.brinetra.all.R;
import com.brinetra.all.ui.device.DeviceIotActivity;
import com.brinetra.all.ui.device.fragment.iot.csnm40.CSNM40ControlFragment;
import com.brinetra.all.ui.device.fragment.iot.csnm40.CSNM40ManageFragment;
import com.brinetra.all.ui.device.fragment.iot.mex10ble.Mex10BleControlFragment;
import com.brinetra.all.ui.device.fragment.iot.mex10ble.Mex10BleManageFragment;
import com.brinetra.all.ui.device.fragment.iot.sar_21.SAR_21ControlFragment;
import com.brinetra.all.ui.device.fragment.iot.sar_21.SAR_21ManageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The BLE devices' control and manage tabs, opened from the device list as MainDeviceFragment opens them. */
public class BleDeviceTabsTest extends AppTestSupport {

    static FragmentActivity open(int model) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DeviceIotActivity.class)
                .putExtra("product_devices_did", 7).putExtra("product_devices_label_name", "Room")
                .putExtra("anti_fake_codeid", "AF1").putExtra("product_model", RuntimeEnvironment.getApplication().getString(model));
        FragmentActivity a = Robolectric.buildActivity(DeviceIotActivity.class, i).setup().get();
        settle(300);
        return a;
    }

    static Fragment shown(FragmentActivity a, Class<?> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && f.isVisible()) return f;
        return null;
    }

    private void tabs(int model, Class<?> control, Class<?> manage) {
        FakeBle.reset();
        FragmentActivity a = open(model);
        assertTrue(shown(a, control) != null);
        tap(a.findViewById(R.id.device_manage));
        settle(300);
        assertTrue(shown(a, manage) != null);
        tap(a.findViewById(R.id.device_control));
        settle(300);
        assertTrue(shown(a, control) != null);
    }

    @Test
    public void mex10BleTabs() {
        tabs(R.string.mex_10_bluetooth, Mex10BleControlFragment.class, Mex10BleManageFragment.class);
    }

    @Test
    public void sar21Tabs() {
        tabs(R.string.sar_21_product_model, SAR_21ControlFragment.class, SAR_21ManageFragment.class);
    }

    @Test
    public void sar21StaysUnconnectedWhenAnotherDeviceLinks() {
        BluetoothDevice earphones = FakeBle.reset().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(earphones).setName("Earphones");
        FragmentActivity a = open(R.string.sar_21_product_model);
        a.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, earphones));
        settle(300);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_device_connect).getVisibility());
    }

    @Test
    public void newSar21IsRenamedWithTheCodeItSends() {
        FakeBle dev = new FakeBle("SAR-21");
        // status read from fff1: code 0x2A (byte 1), 80 %, 8 h / 22 h, every 30 / 60 min (no preset scene), 10 sprays
        dev.answer(0, "002A5008161E3C000A");
        FragmentActivity a = open(R.string.sar_21_product_model);
        // the system announces the link as it comes up, before the app has read the first packet
        a.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, dev.device));
        dev.accept();
        settle(1500);
        // the rename command: 02, the code, 2D, the time; never with the placeholder code -1 (FF...)
        assertTrue(dev.writes.toString(), dev.writes.stream().anyMatch(w -> w.startsWith("022A2D")));
        assertFalse(dev.writes.toString(), dev.writes.stream().anyMatch(w -> w.startsWith("02FF")));
    }

    @Test
    public void csnm40Tabs() {
        tabs(R.string.csnm40_product_model, CSNM40ControlFragment.class, CSNM40ManageFragment.class);
    }

    @Test
    public void csnm40ModeChosen() {
        FakeBle dev = new FakeBle("CSNM40SP");
        // state read from fff1: paused (field 2 = 00), mode 0, strength 5, 10 min, 120 s left
        dev.answer(0, "0000000005000A000000500078");
        FragmentActivity a = open(R.string.csnm40_product_model);
        // the fragment connects as soon as the scan finds the device: the link comes up before the connect times out
        settle(500);
        dev.accept();
        settle(1500);
        layOut(a.getWindow().getDecorView());
        // the fourth mode ("放松") is chosen: command 02, value 03
        tap(((android.view.ViewGroup) a.findViewById(R.id.csnm_mygrid1)).getChildAt(3));
        settle(300);
        assertEquals("0200030005", dev.written());
    }
}
