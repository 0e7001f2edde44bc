package com.brinetra.all.mef200;

import static com.brinetra.all.mef200.Mef200ControlTest.text;
import static com.brinetra.all.mef200.Mef200ControlTest.tile;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetra.all.AppTestSupport;
import com.brinetra.all.R;
import com.brinetra.all.bluetooth.ConnectUtil;
import com.brinetra.all.ui.device.DeviceIotActivity;
import com.brinetra.all.ui.device.fragment.iot.mef200DT.AlarmThresholdDTActivity;
import com.brinetra.all.ui.device.fragment.iot.mef200DT.SensorCalibrationDTActivity;
import com.inuker.bluetooth.library.utils.ByteUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** MEF200DT panel in DeviceIotActivity, its manage tab and the DT settings screens it opens. */
public class Mef200DTTest extends AppTestSupport {

    @Test
    public void dtPanelShowsFramesAndManageTabOpensDtSettings() {
        String range = "{\\\"HCHO\\\":{\\\"min\\\":0,\\\"max\\\":1,\\\"step\\\":0.01},\\\"TVOC\\\":{\\\"min\\\":0,\\\"max\\\":1,\\\"step\\\":0.01}}";
        StringBuilder config = new StringBuilder("[");
        for (String k : new String[]{"telephone", "tooltip2", "mergeRate", "mef200dt_tooltip1"}) config.append("{\"configKey\":\"").append(k).append("\",\"configValue\":\"1\"},");
        answer("/javaApis/iot/mef200dt/getConfig", 200, "ok", config + "{\"configKey\":\"Manage_AlarmRange\",\"configValue\":\"" + range + "\"}]");
        answer("/javaApis/iot/mef200dt/dataStatistics", 200, "ok", "{\"maxData\":\"0.2\",\"avgData\":\"0.1\"}");
        FakeMef200 dev = new FakeMef200(RuntimeEnvironment.getApplication().getString(R.string.mef_200dt_product_model), true);
        dev.answer(0, Mef200ControlTest.FRAME);
        dev.answer(1, Mef200ControlTest.INFO);
        DeviceIotActivity act = Mef200ControlTest.host(R.string.mef_200dt_product_model);
        tap(act.findViewById(R.id.blueConnect));
        settle(3100);
        dev.accept();
        settle(1500);
        View root = act.getWindow().getDecorView();
        assertEquals("0.1", tile(root, 0));
        assertEquals("电量75%", text(act.findViewById(R.id.control), R.id.power));
        assertEquals("0.2", text(root, R.id.tv_formaldehyde_concentration));

        tap(act.findViewById(R.id.device_manage));
        settle(500);
        tap(act.findViewById(R.id.cl_device_calibration));
        Intent sensor = shadowOf(act).getNextStartedActivity();
        assertEquals(SensorCalibrationDTActivity.class.getName(), sensor.getComponent().getClassName());
        assertEquals(3, sensor.getIntExtra("mef200_manager_sensor_hcho_number", 0));
        SensorCalibrationDTActivity s = Robolectric.buildActivity(SensorCalibrationDTActivity.class, sensor).setup().get();
        RecyclerView rows = s.findViewById(R.id.recyclerView);
        assertEquals(5, rows.getAdapter().getItemCount());
        assertEquals("0.03ppm", text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.number));

        tap(act.findViewById(R.id.cl_alarm_value));
        Intent alarm = shadowOf(act).getNextStartedActivity();
        assertEquals(AlarmThresholdDTActivity.class.getName(), alarm.getComponent().getClassName());
        AlarmThresholdDTActivity a = Robolectric.buildActivity(AlarmThresholdDTActivity.class, alarm).setup().get();
        RecyclerView alarms = a.findViewById(R.id.recyclerView);
        assertEquals("0.50ppm", text(alarms.findViewHolderForAdapterPosition(0).itemView, R.id.number));
    }

    /** The DT HCHO offset goes out as ten times its 0.01 ppm steps: 0.26 ppm is 260, high byte 01, low 04, sum 13 + 1 + 260 = 01 12. */
    @Test
    public void hchoCalibrationAbove255IsSentAsTwoBytesWithATwoByteSum() {
        assertEquals("0D01040112", ByteUtils.byteToString(ConnectUtil.setSensorCalibration(13, 260)));
    }
}
