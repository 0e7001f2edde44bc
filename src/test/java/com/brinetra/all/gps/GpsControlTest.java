package com.brinetra.all.gps;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.brinetra.all.R;
import com.brinetra.all.bus.GPSDeviceStatusEvent;
import com.brinetra.all.bus.GPSRecordEvent;
import com.brinetra.all.bus.MessageContentEvent;
import com.brinetra.all.ui.device.DeviceIotActivity;
import com.brinetra.all.ui.device.fragment.iot.gps.GPSAddFenceActivity;
import com.brinetra.all.ui.device.fragment.iot.gps.GPSControlFragment;
import com.brinetra.all.ui.device.fragment.iot.gps.GPSElectronicFenceActivity;
import com.brinetra.all.ui.device.fragment.iot.gps.GPSHistoryTrailActivity;
import com.brinetra.all.ui.device.fragment.iot.gps.GPSPanoramaActivity;
import com.brinetra.all.ui.device.fragment.iot.gps.GPSRecordActivity;
import com.brinetra.all.ui.device.fragment.iot.gps.GPSShareActivity;
import com.brinetra.all.ui.device.fragment.iot.gps.GPSSuggestSearchActivity;
import com.brinetra.all.ui.device.fragment.iot.gps.GPSTrailActivity;
import com.brinetra.all.ui.device.fragment.iot.gps.view.GPSInfoView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import android.content.Intent;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GpsControlTest extends GpsTestBase {
    private static final String STATUS = "{\"key\":\"Q_STA\",\"val\":\"12128.1234E|3114.5000N|0|3725|80|95|12|3|1\"}";
    private static final String FENCES = "[{\"railId\":4,\"railName\":\"School\",\"railType\":1,\"isEnabled\":0,\"iotGpsRailAreaEntityList\":"
            + "[{\"areaId\":11,\"areaLocation\":\"Gate road\",\"len\":500,\"lat11\":31.2,\"lon11\":121.4,\"lat12\":31.2,\"lon12\":121.41,"
            + "\"lat21\":31.21,\"lon21\":121.4,\"lat22\":31.21,\"lon22\":121.41}]},"
            + "{\"railId\":5,\"railName\":\"Park\",\"railType\":2,\"isEnabled\":1,\"iotGpsRailAreaEntityList\":[]}]";

    @After
    public void noFix() {
        LocationClient.setLocation(null);
    }

    /** The phone fix that an earlier visit of this page left in the app's preferences. */
    private static void cachedPhoneFix() {
        SharedPref sp = SharedPref.getInstance(app());
        sp.putString("gps_phone_lat", "31.23");
        sp.putString("gps_phone_lon", "121.47");
        sp.putString("gps_phone_address", "People's Square");
        sp.putString("phone_poi_name", "Square");
    }

    private static View control(DeviceIotActivity a) {
        return fragment(a, GPSControlFragment.class).getView();
    }

    static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void statusPushPlacesTheDeviceAndFillsItsInfo() {
        DeviceIotActivity a = host();
        View c = control(a);
        assertEquals(s(R.string.positioning_mode_gps_mix_lbs), text(c, R.id.positioning_mode));
        cmd("Q_STA");
        assertEquals("7", sent(GPS + "sendCmd").get("did"));

        BusProvider.getBus().post(new GPSDeviceStatusEvent(STATUS));
        net();
        assertEquals(s(R.string.positioning_mode_gps), text(c, R.id.positioning_mode));
        Marker device = null;
        for (Overlay o : ((MapView) c.findViewById(R.id.map_view)).getMap().getOverlays()) if (o instanceof Marker) device = (Marker) o;
        assertNotNull(device);
        assertEquals(31.24, device.getPosition().latitude, 0.02);
        assertEquals(121.48, device.getPosition().longitude, 0.02);
        GPSInfoView info = ReflectionHelpers.getField(fragment(a, GPSControlFragment.class), "mGpsInfoView");
        assertEquals("Battery 80%", text(info, R.id.power_left));
        assertEquals(s(R.string.speeding_speeding), text(info, R.id.speed_state));
        assertEquals("Southeast", text(info, R.id.gps_direction));
        assertEquals(s(R.string.gps_motionless) + " for 1h 2min 5s", text(info, R.id.gps_state));
    }

    @Test
    public void aStatusWithMissingFieldsDoesNotStopLaterOnes() {
        DeviceIotActivity a = host();
        View c = control(a);
        BusProvider.getBus().post(new GPSDeviceStatusEvent("{\"key\":\"Q_STA\",\"val\":\"12128.1234E|3114.5000N|0\"}"));
        BusProvider.getBus().post(new GPSDeviceStatusEvent(STATUS));
        net();
        assertEquals(s(R.string.positioning_mode_gps), text(c, R.id.positioning_mode));
    }

    @Test
    public void offlineDeviceShowsThePrompt() {
        answer("/javaApis/iotDevice/queryIsOnline", 200, "ok", "{\"status\":\"OFFLINE\"}");
        View c = control(host());
        assertEquals(View.VISIBLE, c.findViewById(R.id.device_disconnect_prompt).getVisibility());
        assertEquals(s(R.string.device_disconnect_prompt), text(c, R.id.device_disconnect_prompt));
    }

    @Test
    public void noStatusWithinStaOvertimeShowsTheError() {
        answer(GPS + "getSettingsBase", 200, "ok", "[{\"configKey\":\"StaOvertime\",\"configValue\":\"5\"}]");
        View c = control(host());
        settle(4000);
        assertEquals(View.GONE, c.findViewById(R.id.device_disconnect_prompt).getVisibility());
        settle(1500);
        assertEquals(s(R.string.gps_error_show), text(c, R.id.device_disconnect_prompt));
    }

    @Test
    public void phonePositionIsCollectedThenCancelled() {
        BDLocation fix = new BDLocation();
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setAddrStr("People's Square");
        LocationClient.setLocation(fix);
        cachedPhoneFix();
        answer(GPS + "collect", 200, "ok", "{\"id\":9}");
        View c = control(host());
        assertEquals("People's Square", text(c, R.id.geo));
        click(c, R.id.btn_collection);
        Map<String, String> p = sent(GPS + "collect");
        assertEquals("31.23", p.get("lat"));
        assertEquals("121.47", p.get("lon"));
        assertEquals("1", p.get("type"));
        assertEquals("People's Square", p.get("addr"));
        click(c, R.id.btn_collection);
        assertEquals("9", sent(GPS + "cancelCollect").get("id"));
    }

    @Test
    public void devicePositionIsSavedWithItsAddress() {
        answer(GPS + "collect", 200, "ok", "{\"id\":9}");
        DeviceIotActivity a = host();
        View c = control(a);
        BusProvider.getBus().post(new GPSDeviceStatusEvent(STATUS));
        net();
        click(c, R.id.current_position);
        String address = text(c, R.id.geo);
        assertTrue(address, address.matches("31\\.24\\d+, 121\\.4\\d+"));
        click(c, R.id.btn_collection);
        Map<String, String> p = sent(GPS + "collect");
        assertEquals("2", p.get("type"));
        assertEquals(address, p.get("addr"));
    }

    @Test
    public void collectionLimitIsReported() {
        LocationClient.setLocation(new BDLocation());
        cachedPhoneFix();
        answer(GPS + "collect", 201, "full", "{\"id\":0}");
        View c = control(host());
        click(c, R.id.btn_collection);
        assertEquals(s(R.string.collection_more_than_limit), toast());
    }

    @Test
    public void fenceListShowsRailsAndOpensAnArea() {
        answer(GPS + "getRails", 200, "ok", FENCES);
        DeviceIotActivity a = host();
        click(control(a), R.id.gps_fence);
        GPSElectronicFenceActivity fences = next(a, GPSElectronicFenceActivity.class);
        View root = fences.getWindow().getDecorView();
        assertTrue(shows(root, "School"));
        assertTrue(shows(root, "Park"));
        assertTrue(shows(root, "Gate road"));

        RecyclerView list = fences.findViewById(R.id.fence_list);
        tap(list.getChildAt(0).findViewById(R.id.fence_parent));
        GPSAddFenceActivity area = next(fences, GPSAddFenceActivity.class);
        assertEquals("School", area.getTitleTextView().getText().toString());
        assertTrue(shows(area.getWindow().getDecorView(), "Gate road"));

        tap(area.findViewById(R.id.tv_address));
        GPSSuggestSearchActivity search = next(area, GPSSuggestSearchActivity.class);
        ((EditText) search.findViewById(R.id.suggest_search)).setText("Zoo");
        assertEquals("Zoo", text(search.getWindow().getDecorView(), R.id.text));
    }

    @Test
    public void switchingAFenceOnSendsIt() {
        answer(GPS + "getRails", 200, "ok", FENCES.substring(0, FENCES.indexOf(",{\"railId\":5")) + "]");
        answer(GPS + "modifyRail", 200, "ok", null);
        DeviceIotActivity a = host();
        click(control(a), R.id.gps_fence);
        GPSElectronicFenceActivity fences = next(a, GPSElectronicFenceActivity.class);
        RecyclerView list = fences.findViewById(R.id.fence_list);
        tap(list.getChildAt(0).findViewById(R.id.switch_fence));
        net();
        Map<String, String> p = sent(GPS + "modifyRail");
        assertEquals("4", p.get("railId"));
        assertEquals("1", p.get("isEnabled"));
        assertEquals("已向设备发出本次指令，约30秒后生效。", toast());
    }

    @Test
    public void newFenceNeedsNameAndType() {
        answer(GPS + "getRails", 200, "ok", "[]");
        answer(GPS + "addRail", 200, "ok", "{\"railId\":6}");
        DeviceIotActivity a = host();
        click(control(a), R.id.gps_fence);
        GPSElectronicFenceActivity fences = next(a, GPSElectronicFenceActivity.class);
        assertTrue(fences.mEmpty.isShown());
        tap(fences.getRightTextView());
        net();
        View root = fences.getWindow().getDecorView();
        click(root, R.id.complete);
        assertEquals(s(R.string.gps_input_show_name), toast());
        ((EditText) root.findViewById(R.id.name)).setText("Home");
        click(root, R.id.complete);
        assertEquals(s(R.string.gps_input_show_type), toast());
        click(root, R.id.area);
        click(root, R.id.complete);
        Map<String, String> p = sent(GPS + "addRail");
        assertEquals("Home", p.get("railName"));
        assertEquals("1", p.get("railType"));
    }

    @Test
    public void areaAddedToAFenceIsSentWithItsAddress() {
        answer(GPS + "getRails", 200, "ok", FENCES);
        answer(GPS + "addArea", 200, "ok", null);
        DeviceIotActivity a = host();
        click(control(a), R.id.gps_fence);
        GPSElectronicFenceActivity fences = next(a, GPSElectronicFenceActivity.class);
        RecyclerView list = fences.findViewById(R.id.fence_list);
        click(list.getChildAt(1), R.id.add_item);
        GPSAddFenceActivity area = next(fences, GPSAddFenceActivity.class);
        // the new area's page shows the address of the map's centre
        View page = ((ViewGroup) area.findViewById(R.id.vp_banner)).getChildAt(0);
        String address = text(page, R.id.tv_address);
        assertTrue(address, address.matches("\\d+\\.\\d+, \\d+\\.\\d+"));
        click(page, R.id.tv_commint);
        Map<String, String> p = sent(GPS + "addArea");
        assertEquals("5", p.get("railId"));
        assertEquals(address, p.get("areaLocation"));
    }

    @Test
    public void areaAddedOnThisVisitIsDeletedByTheIdTheDeviceGaveIt() {
        answer(GPS + "getRails", 200, "ok", FENCES);
        answer(GPS + "addArea", 200, "ok", null);
        answer(GPS + "deleteArea", 200, "ok", null);
        DeviceIotActivity a = host();
        click(control(a), R.id.gps_fence);
        GPSElectronicFenceActivity fences = next(a, GPSElectronicFenceActivity.class);
        click(((RecyclerView) fences.findViewById(R.id.fence_list)).getChildAt(1), R.id.add_item);
        GPSAddFenceActivity area = next(fences, GPSAddFenceActivity.class);
        click(((ViewGroup) area.findViewById(R.id.vp_banner)).getChildAt(0), R.id.tv_commint);
        BusProvider.getBus().post(new MessageContentEvent("{\"key\":\"ADF\",\"val\":1,\"areaId\":42}"));
        net();
        click(((ViewGroup) area.findViewById(R.id.vp_banner)).getChildAt(0), R.id.iv_delete);
        ((androidx.appcompat.app.AlertDialog) dialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        net();
        assertEquals("42", sent(GPS + "deleteArea").get("id"));
    }

    @Test
    public void historyTrailAsksForTheLastDayAndShowsNone() {
        answer(GPS + "getTrip", 200, "ok", "{\"pages\":1,\"list\":[]}");
        DeviceIotActivity a = host();
        click(control(a), R.id.gps_destroy);
        GPSHistoryTrailActivity h = next(a, GPSHistoryTrailActivity.class);
        Map<String, String> p = sent(GPS + "getTrip");
        assertEquals("1", p.get("pageNum"));
        long span = Long.parseLong(p.get("endTime")) - Long.parseLong(p.get("startTime"));
        assertEquals(24 * 3600 * 1000L, span, 1000);
        assertEquals(View.VISIBLE, h.findViewById(R.id.no_history_trail).getVisibility());
    }

    @Test
    public void historyTrailFailureShowsTheServerMessage() {
        answer(GPS + "getTrip", 500, "busy", null);
        DeviceIotActivity a = host();
        click(control(a), R.id.gps_destroy);
        next(a, GPSHistoryTrailActivity.class);
        assertEquals("busy", toast());
    }

    @Test
    public void tripListShowsAddressesAndOpensATripWhoseScreenshotIsShared() throws Exception {
        answer(GPS + "getTrip", 200, "ok", "{\"pages\":1,\"list\":[{\"tripId\":21,\"startTime\":1700000000000,"
                + "\"startLat\":3114.5,\"startLon\":12128.1,\"endLat\":3114.6,\"endLon\":12128.2,\"distance\":1500,\"timeCost\":3725,\"avgSpeed\":36}]}");
        answer(GPS + "getPageByTripId", 200, "ok", "{\"pageNum\":1,\"pages\":1,\"list\":["
                + "{\"busiStamp\":1700000600000,\"lat\":3114.6,\"lon\":12128.2,\"locType\":1,\"dateStep\":60,\"overSpeedType\":1},"
                + "{\"busiStamp\":1700000300000,\"lat\":3114.55,\"lon\":12128.15,\"locType\":1,\"dateStep\":60,\"overSpeedType\":0},"
                + "{\"busiStamp\":1700000000000,\"lat\":3114.5,\"lon\":12128.1,\"locType\":1,\"dateStep\":60,\"overSpeedType\":0}]}");
        DeviceIotActivity a = host();
        click(control(a), R.id.gps_destroy);
        GPSHistoryTrailActivity h = next(a, GPSHistoryTrailActivity.class);
        // the list waits for both addresses of each trip, which the stand-in geocoder makes from the coordinates
        View row = ((RecyclerView) h.findViewById(R.id.trail_list)).getChildAt(0);
        assertTrue(text(row, R.id.start_address), text(row, R.id.start_address).matches("31\\.24\\d+, 121\\.4\\d+"));
        assertTrue(text(row, R.id.end_address).startsWith("31.24"));
        tap(row);
        GPSTrailActivity t = next(h, GPSTrailActivity.class);
        assertEquals("21", sent(GPS + "getPageByTripId").get("id"));
        View root = t.getWindow().getDecorView();
        assertEquals("1.50 km", text(root, R.id.total_distance));
        assertEquals("01:02:05", text(root, R.id.total_time));
        assertEquals("2", text(t.findViewById(R.id.stop_times), R.id.tv_content));
        assertTrue(t.mMapView.getMap().getOverlays().size() > 2);

        shadowOf(t.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(root, R.id.tv_shot);
        settle(2100);
        Thread.sleep(500);
        net();
        GPSShareActivity share = next(t, GPSShareActivity.class);
        String path = share.getIntent().getStringExtra("screen_shot");
        assertTrue(new java.io.File(path).isFile());
        click(share.getWindow().getDecorView(), R.id.download);
        assertEquals("Screenshot saved to " + path, toast());
    }

    @Test
    public void recordsAreListedRequestedAndDeleted() {
        answer(GPS + "getRecord", 200, "ok", "{\"pages\":1,\"list\":[{\"id\":3,\"timeLen\":12,\"createdDate\":1700000000000}]}");
        answer(GPS + "deleteRecord", 200, "ok", null);
        DeviceIotActivity a = host();
        View c = control(a);
        assertEquals(View.VISIBLE, c.findViewById(R.id.layoutRecord).getVisibility());
        click(c, R.id.gps_record);
        GPSRecordActivity r = next(a, GPSRecordActivity.class);
        View root = r.getWindow().getDecorView();
        assertEquals("7", sent(GPS + "getRecord").get("did"));
        assertTrue(shows(root, "12\""));

        click(root, R.id.begin_record);
        cmd("REC");
        assertEquals(s(R.string.record_command_sent), toast());
        assertFalse(root.findViewById(R.id.begin_record).isEnabled());
        server.clearRequests();
        BusProvider.getBus().post(new GPSRecordEvent("{\"key\":\"recpush\"}"));
        net();
        assertTrue(root.findViewById(R.id.begin_record).isEnabled());
        assertNotNull(lastRequest(GPS + "getRecord"));

        RecyclerView list = r.findViewById(R.id.record_list);
        tap(list.getChildAt(0).findViewById(R.id.delete_record));
        net();
        assertEquals("3", sent(GPS + "deleteRecord").get("id"));
        assertEquals(View.VISIBLE, r.findViewById(R.id.no_record).getVisibility());
    }

    @Test
    public void recordWaitEndsAfterRecOvertime() {
        answer(GPS + "getSettingsBase", 200, "ok", "[{\"configKey\":\"RecOvertime\",\"configValue\":\"3\"}]");
        answer(GPS + "getRecord", 200, "ok", "{\"pages\":1,\"list\":[]}");
        DeviceIotActivity a = host();
        click(control(a), R.id.gps_record);
        GPSRecordActivity r = next(a, GPSRecordActivity.class);
        click(r.getWindow().getDecorView(), R.id.begin_record);
        settle(3500);
        assertEquals(s(R.string.record_time_out), toast());
        assertTrue(r.findViewById(R.id.begin_record).isEnabled());
    }

    @Test
    public void recordingSwitchedOffShowsThePrompt() {
        answer(GPS + "getSettings", 200, "ok", SETTINGS.replace("\"recSwitch\":1", "\"recSwitch\":0"));
        DeviceIotActivity a = host();
        click(control(a), R.id.gps_record);
        assertTrue(shows(dialog().getWindow().getDecorView(), s(R.string.record_function_close)));
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void moreMenuOpensThePanoramaAtTheDevice() {
        DeviceIotActivity a = host();
        BusProvider.getBus().post(new GPSDeviceStatusEvent(STATUS));
        net();
        click(control(a), R.id.gps_more);
        RecyclerView menu = dialog().findViewById(R.id.recyclerView);
        View panorama = null;
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (shows(menu.getChildAt(i), s(R.string.gps_panoramic_title))) panorama = menu.getChildAt(i);
        }
        tap(panorama.findViewById(R.id.layout));
        GPSPanoramaActivity p = next(a, GPSPanoramaActivity.class);
        com.baidu.lbsapi.panoramaview.PanoramaView v = p.findViewById(R.id.panorama_view);
        assertEquals(31.24, v.getPanoramaLat(), 0.02);
        assertEquals(121.48, v.getPanoramaLon(), 0.02);
    }
}
