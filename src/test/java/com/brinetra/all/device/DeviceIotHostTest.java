package com.brinetra.all.device;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.device.DeviceIotActivity;
import com.brinetra.all.ui.device.MeF200HistoryAc;
import com.brinetra.all.ui.device.fragment.iot.DeviceServiceFragment;
import com.brinetra.all.ui.device.fragment.iot.cbs30.NCBS30ControlFragment;
import com.brinetra.all.ui.device.fragment.iot.csnm40.CSNM40ControlFragment;
import com.brinetra.all.ui.device.fragment.iot.csnm40.CSNM40SCControlFragment;
import com.brinetra.all.ui.device.fragment.iot.gps.GPSControlFragment;
import com.brinetra.all.ui.device.fragment.iot.gps.GPSManageFragment;
import com.brinetra.all.ui.device.fragment.iot.ibs100.IBS100ControlFragment;
import com.brinetra.all.ui.device.fragment.iot.mef200.MEF200ControlFragment;
import com.brinetra.all.ui.device.fragment.iot.mef200DT.MEF200DTControlFragment;
import com.brinetra.all.ui.device.fragment.iot.mex10ble.Mex10BleControlFragment;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.Mex10WifiControlFragment;
import com.brinetra.all.ui.device.fragment.iot.sar_21.SAR_21ControlFragment;
import com.brinetra.all.ui.my.NoticeDeviceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The device page host as the home list opens it: which control page each model gets, its tabs and title actions. */
public class DeviceIotHostTest extends DeviceTestBase {
    static final String GROWTH = "/javaApis/iotDevice/IotDeviceAddGrowth";

    @Test
    public void eachModelGetsItsOwnControlPage() {
        Object[][] models = {{"MEX10", Mex10WifiControlFragment.class}, {"MEX20P", Mex10WifiControlFragment.class},
                {"GPS", GPSControlFragment.class}, {"MEF200", MEF200ControlFragment.class}, {"MEF200DT", MEF200DTControlFragment.class},
                {"IBS100", IBS100ControlFragment.class}, {"CBS30", NCBS30ControlFragment.class}, {"SAR21", SAR_21ControlFragment.class},
                {"MEX10BLE", Mex10BleControlFragment.class}, {"CSNM40", CSNM40ControlFragment.class}, {"CSNM40S", CSNM40SCControlFragment.class}};
        for (Object[] m : models) {
            // created only: the control pages themselves are tested with their devices
            ActivityController<DeviceIotActivity> c = Robolectric.buildActivity(DeviceIotActivity.class,
                    new Intent(app(), DeviceIotActivity.class).putExtra("product_model", (String) m[0])).create();
            c.get().getSupportFragmentManager().executePendingTransactions();
            assertEquals((String) m[0], m[1], c.get().getSupportFragmentManager().findFragmentById(R.id.fragment_content).getClass());
        }
        assertEquals(1, SenHomeApplication.getSenHomeApplication().deviceMax20IfMax20pType);
    }

    @Test
    public void gpsTabsSwitchPagesAndTheTitleIcon() {
        device("GPS", null, 0);
        DeviceIotActivity a = iot("GPS");
        View icon = a.findViewById(R.id.iv_right);
        assertEquals(View.VISIBLE, icon.getVisibility());
        tap(icon);
        assertEquals(s(R.string.gps_use_info_content), ((TextView) dialog().findViewById(R.id.name)).getText().toString());
        dialog().dismiss();
        tab(a, R.id.device_manage);
        assertNotNull(shown(a, GPSManageFragment.class));
        assertNull(shown(a, GPSControlFragment.class));
        tap(icon);
        started(a, NoticeDeviceActivity.class);
        tab(a, R.id.device_service);
        assertNotNull(shown(a, DeviceServiceFragment.class));
        assertEquals(View.GONE, icon.getVisibility());
        tab(a, R.id.device_control);
        assertNotNull(shown(a, GPSControlFragment.class));
        assertEquals(View.VISIBLE, icon.getVisibility());
    }

    @Test
    public void recordLinksOfTheDetectors() {
        device("MEF200", null, 0);
        DeviceIotActivity a = iot("MEF200");
        click(a, R.id.tv_right_text);
        Intent i = started(a, MeF200HistoryAc.class);
        assertEquals("7", i.getStringExtra("did"));
        assertEquals("MEF200", i.getStringExtra("productModel"));
        tab(a, R.id.device_service);
        assertEquals(View.GONE, a.findViewById(R.id.tv_right_text).getVisibility());
        closeScreens();

        device("MEX10BLE", null, 0);
        a = iot("MEX10BLE");
        Mex10BleControlFragment.isConnectStatus = false;
        assertEquals(s(R.string.mex10ble_history_name), text(a, R.id.tv_right_text));
        click(a, R.id.tv_right_text);
        assertEquals("设备未连接", toast());
    }

    @Test
    public void growthIsReportedFiveSecondsAfterOpening() {
        device("GPS", null, 0);
        iot("GPS");
        assertNull(lastRequest(GROWTH));
        settle(5000);
        assertEquals("tk", sent(GROWTH).get("token"));
    }

    @Test
    public void backClosesThePageButAConnectedDetectorAsksFirst() {
        device("GPS", null, 0);
        DeviceIotActivity a = iot("GPS");
        a.onBackPressed();
        settle(50);
        assertTrue(a.isFinishing());

        device("MEF200", null, 0);
        a = iot("MEF200");
        a.sendBroadcast(new Intent("com.brinetra.custom.mef200.connect").putExtra("isConnect", true));
        settle(50);
        a.onBackPressed();
        settle(50);
        assertFalse(a.isFinishing());
        assertEquals("是否确认断开连接？", dialogText(R.id.tv_content));
        dialogClick(R.id.tv_positive);
        assertTrue(a.isFinishing());
    }

    @Test
    public void morePopupLeadsBackToTheMainScreen() {
        device("GPS", null, 0);
        DeviceIotActivity a = iot("GPS");
        click(a, R.id.more);
        tap(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_back_to_main));
        started(a, MainActivity.class);
    }
}
