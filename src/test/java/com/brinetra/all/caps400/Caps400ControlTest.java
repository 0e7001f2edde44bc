package com.brinetra.all.caps400;

import android.content.Intent;
import android.view.View;

import com.brinetra.all.R;
import com.brinetra.all.device.DeviceTestBase;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.airCleaner.AllAroundDetectionActivity;
import com.brinetra.all.ui.airCleaner.AllAroundDetectionHistoryActivity;
import com.brinetra.all.ui.airCleaner.AllAroundDetectionHourActivity;
import com.brinetra.all.ui.airCleaner.FirmwareUpdateActivity;
import com.brinetra.all.ui.device.DeviceIotActivity;
import com.brinetra.all.ui.device.fragment.iot.caps400.CAPS400WifiControlFragment;
import com.brinetra.all.util.ConfigUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The air cleaner's jobs on its device page as the home list opens it: control page lists, all-around detection, firmware update, unbind. */
public class Caps400ControlTest extends DeviceTestBase {
    static final String SHADOW = "/javaApis/iot/caps400/getShadow";
    /** An online cleaner, switched on, with aromatherapy, sterilization and all-around detection modules fitted, deodorization not. */
    static final String ONLINE = "{\"status\":\"ONLINE\",\"shadowMain\":{\"equipmentSwitch\":1,\"airState\":2,\"windType\":\"mind\",\"windValue\":1,\"filterLife\":80,"
            + "\"purify\":120,\"pm\":3,\"tvoc\":0.2,\"methanal\":0.03,\"temperature\":24.5,\"humidity\":40.0,\"pm10\":12,\"pm25\":8,"
            + "\"co2\":500,\"co\":\"正常\",\"version\":\"101\"},\"deviceModule\":["
            + "{\"devicename\":\"m1\",\"moduleType\":1,\"state\":1,\"strength\":2,\"life\":90},"
            + "{\"devicename\":\"m2\",\"moduleType\":2,\"state\":2,\"strength\":0,\"life\":0},"
            + "{\"devicename\":\"m3\",\"moduleType\":3,\"state\":1,\"strength\":2,\"life\":90},"
            + "{\"devicename\":\"m4\",\"moduleType\":4,\"state\":1,\"strength\":0,\"life\":90}]}";

    /** The cleaner's state as getShadow answers, and the server's settings (latest firmware 102). */
    static void answers(String shadow) {
        answer(SHADOW, 200, "ok", shadow);
        answer("/javaApis/iot/caps400/getSettings", 200, "ok", "[{\"configKey\":\"UPGRADE_LAST_VERSION\",\"configValue\":\"102\"}]");
    }

    /** The cleaner's page as the home list opens it. */
    static DeviceIotActivity cleaner(String shadow) {
        answers(shadow);
        device("CAPS400", null, 0);
        DeviceIotActivity a = iot("CAPS400");
        settle(100);
        return a;
    }

    static View page(DeviceIotActivity a) {
        CAPS400WifiControlFragment f = shown(a, CAPS400WifiControlFragment.class);
        assertNotNull(f);
        return f.getView();
    }

    @Test
    public void controlPageListsModulesAndDetectionsAndOpensThem() {
        DeviceIotActivity a = cleaner(ONLINE);
        View page = page(a);
        View modules = page.findViewById(R.id.rcy_ari_module), detections = page.findViewById(R.id.rcy_almighty);
        assertEquals(3, count(modules));
        assertEquals(s(R.string.enhanced_sterilization), text(row(modules, 1), R.id.tv_type));
        assertEquals(7, count(detections)); // TVOC is shown on the all-around page only
        assertEquals("甲醛", text(row(detections, 0), R.id.tv_type));
        assertEquals("0.03mg/m³", text(row(detections, 0), R.id.value));

        // the full module list offers the missing module
        tap(page.findViewById(R.id.clt_layout));
        settle(50);
        assertEquals(4, count(modules));
        tap(row(modules, 1).findViewById(R.id.tv_type));
        settle(50);
        assertEquals(s(R.string.aldehyde_removal_not), dialogText(R.id.tv_content));
        dialog().dismiss();

        // a detection row opens its hourly chart
        tap(row(detections, 0));
        Intent hour = started(a, AllAroundDetectionHourActivity.class);
        assertEquals("甲醛", hour.getStringExtra("typeName"));
        assertEquals("0.03", hour.getStringExtra("parameterValue"));
    }

    @Test
    public void controlPageAsksForTheOpenedCleanersShadow() {
        cleaner(ONLINE);
        assertEquals("{\"did\":7}", sent(SHADOW).get("para"));
    }

    @Test
    public void allAroundDetectionShowsTheLastShadowAndItsCharts() {
        DeviceIotActivity a = cleaner(ONLINE);
        tap(page(a).findViewById(R.id.iv_air_quality));
        settle(50);
        AllAroundDetectionActivity all = next(a, AllAroundDetectionActivity.class);
        View list = all.findViewById(R.id.rcy_all_around_detection);
        assertEquals(8, count(list));
        assertEquals("TVOC", text(row(list, 0), R.id.tv_type));
        assertEquals("0.2mg/m³", text(row(list, 0), R.id.value));

        answer("/javaApis/iot/caps400/getHourData", 200, "ok", "{\"data\":[{\"tvoc\":0.2,\"almightyTime\":0},{\"tvoc\":0.3,\"almightyTime\":3600000}]}");
        tap(row(list, 0));
        AllAroundDetectionHourActivity hour = next(all, AllAroundDetectionHourActivity.class);
        assertEquals("TVOC检测", text(hour, R.id.base_titlebar_text));
        assertTrue(sent("/javaApis/iot/caps400/getHourData").get("para").contains("\"tvoc\""));
        click(hour, R.id.rl_history);
        assertEquals("TVOC", started(hour, AllAroundDetectionHistoryActivity.class).getStringExtra("typeName"));
    }

    @Test
    public void firmwareUpdateOpensOnlyWhileOnlineAndSendsTheUpgrade() {
        DeviceIotActivity a = cleaner(ONLINE);
        tab(a, R.id.device_manage);
        ConfigUtil.isOffline = 0;
        click(a, R.id.alarm_prompt);
        assertEquals("设备已离线", toast());
        ConfigUtil.isOffline = 1;
        click(a, R.id.alarm_prompt);
        FirmwareUpdateActivity up = next(a, FirmwareUpdateActivity.class);
        assertEquals(s(R.string.latest_version), text(up.findViewById(R.id.alarm_prompt), R.id.tv_title));
        assertEquals("102", text(up.findViewById(R.id.alarm_prompt), R.id.tv_content));
        answer("/javaApis/iot/caps400/control", 200, "ok", "{\"time\":1}");
        click(up, R.id.btn_operation); // 101 is older than 102
        assertTrue(sent("/javaApis/iot/caps400/control").get("para").contains("UPGRADE"));
    }

    @Test
    public void refusedUpgradeShowsTheServerMessage() {
        DeviceIotActivity a = cleaner(ONLINE);
        tab(a, R.id.device_manage);
        ConfigUtil.isOffline = 1;
        click(a, R.id.alarm_prompt);
        FirmwareUpdateActivity up = next(a, FirmwareUpdateActivity.class);
        answer("/javaApis/iot/caps400/control", 500, "设备忙", null);
        click(up, R.id.btn_operation);
        assertEquals("设备忙", toast());
    }

    @Test
    public void refusedCommandWithoutDataShowsTheServerMessage() {
        DeviceIotActivity a = cleaner(ONLINE);
        answer("/javaApis/iot/caps400/control", 500, "设备忙", null);
        tap(page(a).findViewById(R.id.switch_lock));
        settle(50);
        assertTrue(sent("/javaApis/iot/caps400/control").get("para").contains("FUN_SWITCHS2"));
        assertEquals("设备忙", toast());
    }

    @Test
    public void anOlderDottedFirmwareVersionOffersTheUpgrade() {
        answer(SHADOW, 200, "ok", ONLINE.replace("\"version\":\"101\"", "\"version\":\"1.2.10\""));
        answer("/javaApis/iot/caps400/getSettings", 200, "ok", "[{\"configKey\":\"UPGRADE_LAST_VERSION\",\"configValue\":\"1.3.1\"}]");
        device("CAPS400", null, 0);
        DeviceIotActivity a = iot("CAPS400");
        settle(100);
        tab(a, R.id.device_manage);
        ConfigUtil.isOffline = 1;
        click(a, R.id.alarm_prompt);
        FirmwareUpdateActivity up = next(a, FirmwareUpdateActivity.class);
        assertEquals(View.VISIBLE, up.findViewById(R.id.btn_operation).getVisibility()); // 1.2.10 is older than 1.3.1
    }

    @Test
    public void unbindLeavesForTheMainScreen() {
        DeviceIotActivity a = cleaner(ONLINE);
        tab(a, R.id.device_manage);
        click(a, R.id.device_delete);
        answer("/javaApis/iotDevice/unbindIotDevice", 200, "ok", null);
        dialogClick(R.id.tv_positive);
        assertEquals("7", sent("/javaApis/iotDevice/unbindIotDevice").get("did"));
        started(a, MainActivity.class);
    }
}
