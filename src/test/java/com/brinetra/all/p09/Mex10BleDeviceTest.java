package com.brinetra.all.p09;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brinetra.all.AppTestSupport;
import com.brinetra.all.R;
import com.brinetra.all.ui.device.fragment.iot.mex10ble.Mex10BleControlFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A MEX10 in range: found, connected, sent the clock, its data frame read and shown in the list. */
public class Mex10BleDeviceTest extends AppTestSupport {

    @Test
    public void framesFromTheDeviceShowInTheList() {
        FakeBle dev = new FakeBle("MEX10-01");
        // status 01, humidity 0x32, temperature 0x19, PM2.5 0x007B/100, HCHO 0x0005/100, TVOC 0x0007
        dev.answer(1, "0100000000321900" + "7B" + "0005" + "0007" + "000000000000");
        FragmentActivity a = P09TabsTest.open(R.string.mex_10_bluetooth);
        settle(4000);
        dev.accept();
        settle(1500);
        assertTrue(Mex10BleControlFragment.isConnectStatus);
        assertTrue(dev.written().startsWith("EE55820604"));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, list.getVisibility());
        RecyclerView.Adapter ad = list.getAdapter();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < ad.getItemCount(); i++) {
            RecyclerView.ViewHolder h = ad.createViewHolder(list, ad.getItemViewType(i));
            ad.bindViewHolder(h, i);
            shown.append(((TextView) h.itemView.findViewById(R.id.value)).getText()).append('|');
        }
        String s = shown.toString();
        for (String v : new String[]{"1.23", "0.05", "7.0", "25℃", "50%"}) assertTrue(s, s.contains(v));
    }
}
