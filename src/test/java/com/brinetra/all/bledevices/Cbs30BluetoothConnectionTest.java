package com.brinetra.all.bledevices;

import android.widget.ListView;
import android.widget.TextView;

import com.brinetra.all.AppTestSupport;
import com.brinetra.all.R;
import com.brinetra.all.bluetooth.BluetoothUtil;
import com.brinetra.all.test.CBS30BluetoothConnectionAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The CBS30 test screen: lists the one device it looks for and connects to it when the row is tapped. */
public class Cbs30BluetoothConnectionTest extends AppTestSupport {

    @Test
    public void waitEndsWhenTheTappedDeviceLinks() {
        FakeBle dev = new FakeBle("CBS30", "3A:E5:CC:B6:A2:7B");
        CBS30BluetoothConnectionAct a = Robolectric.buildActivity(CBS30BluetoothConnectionAct.class).setup().get();
        // the search that pulling the list to refresh starts
        BluetoothUtil.getInstance().startSearchBleDevice(3000, 1);
        settle(300);
        ListView list = a.findViewById(R.id.list_view);
        layOut(list);
        assertEquals("3A:E5:CC:B6:A2:7B", ((TextView) list.getChildAt(0).findViewById(android.R.id.text2)).getText().toString());
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        dev.accept();
        settle(1500);
        assertFalse("still waiting", ShadowDialog.getLatestDialog().isShowing());
    }
}
