package com.brinetra.all.gps;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.cache.DiskCache;
import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;

import com.brinetra.all.R;
import com.brinetra.all.bus.MessageContentEvent;
import com.brinetra.all.ui.device.DeviceIotActivity;
import com.brinetra.all.ui.device.fragment.iot.gps.GPSAlarmPromptActivity;
import com.brinetra.all.ui.device.fragment.iot.gps.GPSCollectionActivity;
import com.brinetra.all.ui.device.fragment.iot.gps.GPSCollectionDetailActivity;
import com.brinetra.all.ui.device.fragment.iot.gps.GPSManageFragment;
import com.brinetra.all.ui.device.fragment.iot.gps.GPSPositioningCycleActivity;
import com.brinetra.all.ui.device.fragment.iot.gps.GPSPositioningModeActivity;
import com.brinetra.all.ui.device.fragment.iot.gps.GPSSpeedingAlarmActivity;
import com.brinetra.all.ui.device.fragment.iot.gps.GPSThemeSettingActivity;
import com.brinetra.all.ui.device.fragment.iot.gps.GPSUploadModeActivity;

import com.brinetra.stubserver.StubServer;

import org.junit.Test;

import java.util.Map;

import cn.droidlover.xdroidmvp.kit.Kits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GpsManageTest extends GpsTestBase {
    private static final String COLLECTION = "[{\"id\":5,\"lat\":\"31.23\",\"lon\":\"121.47\",\"addr\":\"Road 1\",\"poi\":\"Home\",\"type\":1,\"createdDate\":1700000000000},"
            + "{\"id\":6,\"lat\":\"31.24\",\"lon\":\"121.48\",\"addr\":\"Road 2\",\"poi\":\"Office\",\"type\":2,\"createdDate\":1700003600000}]";

    private DeviceIotActivity host;

    private View manage() {
        host = host();
        click(host.getWindow().getDecorView(), R.id.device_manage);
        return fragment(host, GPSManageFragment.class).getView();
    }

    private static int res(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    @Test
    public void switchesFollowTheSettingsAndARefusalTurnsThemBack() {
        View m = manage();
        View shock = m.findViewById(R.id.shock_alarm).findViewById(R.id.switch_view);
        assertEquals(R.drawable.on, res(shock));
        assertEquals(R.drawable.off, res(m.findViewById(R.id.low_electricity_alarm).findViewById(R.id.switch_view)));
        tap(shock);
        net();
        assertTrue(cmd("GON").startsWith("{\"key\":\"GON\",\"val\":0,"));
        assertEquals(R.drawable.off, res(shock));
        BusProvider.getBus().post(new MessageContentEvent("{\"key\":\"GON\",\"val\":0}"));
        net();
        assertEquals(R.drawable.on, res(shock));
    }

    @Test
    public void restartRepliesStartTheCountdown() {
        View m = manage();
        click(m, R.id.device_restart);
        tap(dialog().findViewById(R.id.tv_positive));
        net();
        assertTrue(cmd("RST").startsWith("{\"key\":\"RST\",\"val\":1,"));
        BusProvider.getBus().post(new MessageContentEvent("{\"key\":\"RST\",\"val\":1}"));
        net();
        assertEquals("Restarting, 30 s left", text(dialog().getWindow().getDecorView(), R.id.time));
    }

    @Test
    public void collectionListsCancelsAndOpensADetail() {
        answer(GPS + "getCollection", 200, "ok", COLLECTION);
        answer(GPS + "cancelCollect", 200, "ok", null);
        View m = manage();
        click(m, R.id.collection);
        GPSCollectionActivity c = next(host, GPSCollectionActivity.class);
        View root = c.getWindow().getDecorView();
        assertTrue(GpsControlTest.shows(root, "Home"));
        assertTrue(GpsControlTest.shows(root, "Office"));
        RecyclerView list = c.findViewById(R.id.gps_collection_list);
        tap(list.getChildAt(0).findViewById(R.id.cancel_collection));
        net();
        assertEquals("5", sent(GPS + "cancelCollect").get("id"));
        assertFalse(GpsControlTest.shows(root, "Home"));

        tap(list.getChildAt(0).findViewById(R.id.collection_info));
        GPSCollectionDetailActivity d = next(c, GPSCollectionDetailActivity.class);
        View dr = d.getWindow().getDecorView();
        assertEquals("Road 2", text(dr, R.id.geo));
        assertEquals(Kits.Date.getYmdhm(1700003600000L), text(dr, R.id.time));
        assertTrue(text(dr, R.id.distance).endsWith(" m away"));
    }

    @Test
    public void emptyCollectionAndFailedCancel() {
        answer(GPS + "getCollection", 200, "ok", "[]");
        View m = manage();
        click(m, R.id.collection);
        GPSCollectionActivity c = next(host, GPSCollectionActivity.class);
        assertEquals(View.VISIBLE, c.findViewById(R.id.linear_no_collection).getVisibility());

        answer(GPS + "getCollection", 200, "ok", COLLECTION);
        answer(GPS + "cancelCollect", 500, "no", null);
        click(m, R.id.collection);
        c = next(host, GPSCollectionActivity.class);
        tap(((RecyclerView) c.findViewById(R.id.gps_collection_list)).getChildAt(0).findViewById(R.id.cancel_collection));
        net();
        assertEquals(s(R.string.cancel_collection_failure), toast());
    }

    @Test
    public void themeShowsTheCurrentOneAndSetsAnother() {
        answer(GPS + "getTopic", 200, "ok", "{\"topic\":\"3\"}");
        answer(GPS + "setTopic", 200, "ok", null);
        View m = manage();
        click(m, R.id.theme_setting);
        GPSThemeSettingActivity t = next(host, GPSThemeSettingActivity.class);
        RecyclerView list = t.findViewById(R.id.theme_list);
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.theme_choose).getVisibility());
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.theme_choose).getVisibility());
        tap(list.getChildAt(4).findViewById(R.id.theme_parent));
        net();
        assertEquals("5", sent(GPS + "setTopic").get("topic"));
    }

    @Test
    public void positioningModeIsSentAndARefusalRestoresIt() {
        View m = manage();
        click(m, R.id.positioning_mode);
        GPSPositioningModeActivity p = next(host, GPSPositioningModeActivity.class);
        View gps = p.findViewById(R.id.gps_positioning), mix = p.findViewById(R.id.gps_mix_lbs_positioning);
        assertEquals(View.VISIBLE, mix.findViewById(R.id.iv_check).getVisibility());
        answer(GPS + "sendCmd", 500, "refused", null);
        tap(gps);
        net();
        assertTrue(cmd("LOM").startsWith("{\"key\":\"LOM\",\"val\":1,"));
        assertEquals("refused", toast());
        assertEquals(View.VISIBLE, mix.findViewById(R.id.iv_check).getVisibility());
        assertEquals(View.GONE, gps.findViewById(R.id.iv_check).getVisibility());
    }

    @Test
    public void positioningCycleIsSentAndCached() {
        View m = manage();
        click(m, R.id.positioning_cycle);
        GPSPositioningCycleActivity p = next(host, GPSPositioningCycleActivity.class);
        assertEquals(View.VISIBLE, p.findViewById(R.id.common_cycle).findViewById(R.id.iv_check).getVisibility());
        click(p.getWindow().getDecorView(), R.id.intelligent_cycle);
        assertTrue(cmd("SAM").startsWith("{\"key\":\"SAM\",\"val\":0,"));
        assertTrue(DiskCache.getInstance(app()).get("gps_settings7").contains("\"sam\":0"));
    }

    @Test
    public void uploadModeIsSent() {
        View m = manage();
        click(m, R.id.upload_mode);
        GPSUploadModeActivity u = next(host, GPSUploadModeActivity.class);
        assertEquals(View.VISIBLE, u.findViewById(R.id.quick_upload).findViewById(R.id.iv_check).getVisibility());
        click(u.getWindow().getDecorView(), R.id.cache_upload);
        assertTrue(cmd("POS").startsWith("{\"key\":\"POS\",\"val\":2,"));
        assertEquals(View.VISIBLE, u.findViewById(R.id.cache_upload).findViewById(R.id.iv_check).getVisibility());
    }

    @Test
    public void speedLimitsAreSentWithinRange() {
        View m = manage();
        click(m, R.id.speeding_alarm);
        GPSSpeedingAlarmActivity sa = next(host, GPSSpeedingAlarmActivity.class);
        EditText common = sa.findViewById(R.id.speeding_common), excessive = sa.findViewById(R.id.speeding_excessive);
        assertEquals("80", common.getText().toString());
        assertEquals("120", excessive.getText().toString());
        assertTrue(common.isEnabled());
        common.setText("90");
        excessive.setText("1500");
        server.clearRequests();
        tap(sa.mRightLayout);
        net();
        for (StubServer.Request r : server.requests()) assertFalse(String.valueOf(r.body).contains("TOS"));
        assertTrue(cmd("NOS").startsWith("{\"key\":\"NOS\",\"val\":90,"));
        assertEquals(s(R.string.send_command_success), toast());

        tap(sa.findViewById(R.id.speeding_alarm).findViewById(R.id.switch_view));
        net();
        assertTrue(cmd("SPO").startsWith("{\"key\":\"SPO\",\"val\":0,"));
        assertFalse(common.isEnabled());
    }

    @Test
    public void aSpeedLimitChangedBackIsSentAgain() {
        click(manage(), R.id.speeding_alarm);
        GPSSpeedingAlarmActivity sa = next(host, GPSSpeedingAlarmActivity.class);
        EditText common = sa.findViewById(R.id.speeding_common);
        common.setText("90");
        tap(sa.mRightLayout);
        net();
        common.setText("80");
        tap(sa.mRightLayout);
        net();
        assertTrue(cmd("NOS").startsWith("{\"key\":\"NOS\",\"val\":80,"));
    }

    @Test
    public void alarmPromptChoicesAreKept() {
        View m = manage();
        click(m, R.id.alarm_prompt);
        GPSAlarmPromptActivity p = next(host, GPSAlarmPromptActivity.class);
        assertEquals(View.VISIBLE, p.findViewById(R.id.item_content).getVisibility());
        click(p.getWindow().getDecorView(), R.id.alarm_voice);
        pause(p);
        SharedPref sp = SharedPref.getInstance(app());
        assertEquals(0, sp.getInt("gps_app_alarm_voice", 1));
        assertEquals(1, sp.getInt("gps_app_alarm_vibrator", 0));
    }
}
