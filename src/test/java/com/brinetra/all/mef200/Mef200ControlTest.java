package com.brinetra.all.mef200;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.brinetra.all.AppTestSupport;
import com.brinetra.all.R;
import com.brinetra.all.ui.device.CalibrationAc;
import com.brinetra.all.ui.device.DeviceIotActivity;
import com.brinetra.all.ui.device.FormaldehydeVauleAc;
import com.brinetra.all.ui.device.LabelTypeListAc;
import com.brinetra.all.ui.device.MeF200HistoryAc;
import com.brinetra.all.ui.device.fragment.iot.mef200.BaiBaoBoxAct;
import com.brinetra.all.ui.device.fragment.iot.mef200.HazardAssessmentActivity;
import com.brinetra.all.ui.device.fragment.iot.mef200.RecordLabelActivity;
import com.brinetra.all.ui.device.fragment.iot.mef200.AlarmThresholdActivity;
import com.brinetra.all.ui.device.fragment.iot.mef200.SensorCalibrationActivity;
import com.brinetra.all.ui.device.fragment.iot.mef200.UnitSelectActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** MEF200 control panel in DeviceIotActivity: scan, connect, read frames, show them; manage tab. */
public class Mef200ControlTest extends AppTestSupport {
    /** HCHO 0.100, TVOC 0.050 (warmed up), 26.0 ℃, 55 %, battery 75 %, not charging, calibration state 1. */
    static final String FRAME = "00006400320104374b0001000101";
    /** Danger light 1, sensor offsets +5/-5/0/0, alarms HCHO 0.500 TVOC 0.500, byte 12 = 3. */
    static final String INFO = "000105fb000001f401f4000003";

    static ActivityController<DeviceIotActivity> ctl;
    private DeviceIotActivity act;
    private FakeMef200 dev;

    @Before
    public void answers() {
        answer("/javaApis/ec/getAssociateGoods", 200, "ok", "[{\"goodsId\":\"11\",\"goodsName\":\"除醛果冻\",\"minPrice\":\"39\"}]");
        answer("/javaApis/iot/mef200/getConfig", 200, "ok", "[{\"configKey\":\"telephone\",\"configValue\":\"4000000000\"},"
                + "{\"configKey\":\"mef200_tooltip1\",\"configValue\":\"预热\"},{\"configKey\":\"tooltip2\",\"configValue\":\"须知\"},"
                + "{\"configKey\":\"Control_HouseMeasure_Switch\",\"configValue\":\"1\"},{\"configKey\":\"mergeRate\",\"configValue\":\"10\"},"
                + "{\"configKey\":\"Manage_AlarmRange\",\"configValue\":\"{\\\"HCHO\\\":{\\\"min\\\":0,\\\"max\\\":1,\\\"step\\\":0.01},"
                + "\\\"TVOC\\\":{\\\"min\\\":0,\\\"max\\\":1,\\\"step\\\":0.01}}\"}]");
        answer("/javaApis/iot/mef200/dataStatistics", 200, "ok", "{\"maxData\":\"0.12\",\"avgData\":\"0.05\",\"cityRate\":\"80\"}");
        answer("/javaApis/iot/mef200/getLabelList", 200, "ok", "[{\"id\":3,\"labelName\":\"主卧\",\"isEnabled\":1,\"isDefault\":1}]");
    }

    static DeviceIotActivity host(int model) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DeviceIotActivity.class)
                .putExtra("product_model", RuntimeEnvironment.getApplication().getString(model))
                .putExtra("product_devices_did", 7).putExtra("product_devices_label_name", "客厅");
        ctl = Robolectric.buildActivity(DeviceIotActivity.class, i).setup();
        settle(100);
        return ctl.get();
    }

    /** Opens the panel, taps connect and lets the fake detector answer. */
    private void connect() {
        connect(FRAME);
    }

    private void connect(String frame) {
        dev = new FakeMef200(RuntimeEnvironment.getApplication().getString(R.string.mef_200_product_model), true);
        dev.answer(0, frame);
        dev.answer(1, INFO);
        act = host(R.string.mef_200_product_model);
        tap(act.findViewById(R.id.blueConnect));
        settle(3100);
        dev.accept();
        settle(1500);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String tile(View root, int position) {
        RecyclerView r = root.findViewById(R.id.data_recyclerView);
        return text(r.findViewHolderForAdapterPosition(position).itemView, R.id.result);
    }

    @Test
    public void connectsAndShowsWhatTheDetectorSends() {
        connect();
        View panel = act.findViewById(R.id.control);
        assertEquals("0.1", tile(act.getWindow().getDecorView(), 0));
        assertEquals("26", tile(act.getWindow().getDecorView(), 2));
        assertEquals("55", tile(act.getWindow().getDecorView(), 3));
        assertEquals("电量75%", text(panel, R.id.power));
        assertEquals("25", text(panel, R.id.number));
        assertEquals("轻度污染", text(panel, R.id.status));
        assertEquals("主卧", text(panel, R.id.labelName));
        assertEquals("0.12", text(act.getWindow().getDecorView(), R.id.tv_formaldehyde_concentration));
        assertEquals("7", lastRequest("/javaApis/iot/mef200/getLabelList").params().get("did"));
    }

    @Test
    public void highFormaldehydeShowsItsFullIndex() {
        connect("0001cc00320104374b0001000101"); // HCHO 0.460
        assertEquals("95", text(act.findViewById(R.id.control), R.id.number));
    }

    @Test
    public void panelOpensItsScreensWithTheirExtras() {
        connect();
        tap(act.findViewById(R.id.rl_more));
        assertEquals("7", next(FormaldehydeVauleAc.class).getStringExtra("did"));
        tap(act.findViewById(R.id.edit));
        assertEquals(7, next(RecordLabelActivity.class).getIntExtra("product_devices_did", 0));
        tap(act.findViewById(R.id.ivBao));
        assertEquals("MEF200", next(BaiBaoBoxAct.class).getStringExtra("MODEL"));
        tap(act.findViewById(R.id.chartImg));
        next(HazardAssessmentActivity.class);
        tap(act.findViewById(R.id.ll_calculator));
        next(LabelTypeListAc.class);
        tap(act.findViewById(R.id.tv_right_text));
        assertEquals("7", next(MeF200HistoryAc.class).getStringExtra("did"));
    }

    private Intent next(Class<?> screen) {
        Intent i = shadowOf(act).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void lostLinkShowsNoticeAndEmptiesTiles() {
        connect();
        dev.dropLink();
        settle(500);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(act.getString(R.string.mef200_connect_failure_name), text(d.getWindow().getDecorView(), R.id.name));
        assertEquals("--", tile(act.getWindow().getDecorView(), 0));
        assertNotNull(act.findViewById(R.id.blueConnect));
    }

    @Test
    public void searchWithoutDetectorOrWithBluetoothOff() {
        new FakeMef200(null, true);
        act = host(R.string.mef_200_product_model);
        tap(act.findViewById(R.id.blueConnect));
        settle(3100);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        new FakeMef200(null, false);
        tap(act.findViewById(R.id.blueConnect));
        settle(100);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(act.findViewById(R.id.blueConnect).hasOnClickListeners());
    }

    @Test
    public void calibrationStartsOnTheDeviceAndReportsSuccess() {
        connect();
        tap(act.findViewById(R.id.ll_calibration));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(FakeMef200.MAC, next.getStringExtra("mac"));
        CalibrationAc cal = Robolectric.buildActivity(CalibrationAc.class, next).setup().get();
        settle(3100);
        assertEquals("0100000001", dev.written());
        dev.answer(0, FRAME.substring(0, 26) + "03");
        settle(2100);
        assertEquals(View.VISIBLE, cal.findViewById(R.id.ll_xiaozhun_commint).getVisibility());
    }

    @Test
    public void manageTabNeedsTheLinkThenOpensSettingsWithDeviceValues() {
        new FakeMef200(null, true);
        act = host(R.string.mef_200_product_model);
        tap(act.findViewById(R.id.device_manage));
        settle(100);
        tap(act.findViewById(R.id.cl_alarm_value));
        assertEquals(act.getString(R.string.blue_title), ShadowToast.getTextOfLatestToast());

        connect();
        tap(act.findViewById(R.id.device_manage));
        settle(500);
        tap(act.findViewById(R.id.cl_alarm_value));
        Intent alarm = shadowOf(act).getNextStartedActivity();
        assertEquals(AlarmThresholdActivity.class.getName(), alarm.getComponent().getClassName());
        assertEquals(0.5f, alarm.getFloatExtra("mef200_alarm_hcho", 0), 0.001);
        AlarmThresholdActivity a = Robolectric.buildActivity(AlarmThresholdActivity.class, alarm).setup().get();
        assertEquals("0.50ppm", text(row(a, 0), R.id.number));
        tap(a.mAlarm);
        tap(row(a, 0).findViewById(R.id.barLayout));
        assertEquals(View.GONE, row(a, 0).findViewById(R.id.layout).getVisibility());
        tap(row(a, 0).findViewById(R.id.barLayout));
        tap(row(a, 0).findViewById(R.id.add));
        assertEquals("0.51ppm", text(row(a, 0), R.id.number));
        tap(a.getLeftLL());
        assertTrue(dev.values.contains("0801FE0207"));
        tap(act.findViewById(R.id.cl_device_calibration));
        Intent sensor = shadowOf(act).getNextStartedActivity();
        assertEquals(SensorCalibrationActivity.class.getName(), sensor.getComponent().getClassName());
        assertEquals(5, sensor.getIntExtra("mef200_manager_sensor_hcho", 0));
        assertEquals(-5, sensor.getIntExtra("mef200_manager_sensor_hcho_tvoc", 0));
        SensorCalibrationActivity c = Robolectric.buildActivity(SensorCalibrationActivity.class, sensor).setup().get();
        assertEquals("-5ppb", text(row(c, 1), R.id.number));
        tap(row(c, 1).findViewById(R.id.layoutSelect));
        tap(row(c, 1).findViewById(R.id.add));
        assertEquals("-4ppb", text(row(c, 1), R.id.number));
        tap(c.getLeftLL());
        settle(100);
        assertTrue(dev.values.contains("04FFFCFF01"));
        assertTrue(c.isFinishing());
    }

    private static View row(Activity a, int position) {
        settle(20);
        return ((RecyclerView) a.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void unitChosenInManageTabChangesThePanelUnit() {
        new FakeMef200(null, true);
        act = host(R.string.mef_200_product_model);
        tap(act.findViewById(R.id.device_manage));
        settle(100);
        tap(act.findViewById(R.id.cl_company_selected));
        Intent unit = shadowOf(act).getNextStartedActivity();
        assertEquals(UnitSelectActivity.class.getName(), unit.getComponent().getClassName());
        UnitSelectActivity u = Robolectric.buildActivity(UnitSelectActivity.class, unit).setup().get();
        RecyclerView rows = u.findViewById(R.id.recyclerView);
        tap(rows.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(1, SharedPref.getInstance(u).getInt("hcho_unit_type", 0));
        tap(act.findViewById(R.id.device_control));
        settle(100);
        ctl.pause().resume();
        settle(100);
        assertEquals("mg/m³", text(act.getWindow().getDecorView(), R.id.tv_company_one));
    }
}
