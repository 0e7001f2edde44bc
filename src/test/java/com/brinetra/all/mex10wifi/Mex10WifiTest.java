package com.brinetra.all.mex10wifi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.brinetra.all.AppTestSupport;
import com.brinetra.all.R;
import com.brinetra.all.model.MyAllDevice;
import com.brinetra.all.push.PushMessageReceiver;
import com.brinetra.all.util.Constants;
import com.brinetra.all.ui.device.DeviceIotActivity;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.AddCustomLightActivity;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.AlarmSettingActivity;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.LightSettingActivity;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.SettingLightActivity;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.Mex10WifiControlFragment;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.Mex10WifiManageFragment;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.MonitorRecordActivity;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.SensorSettingActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The MEX WiFi monitor page as the home device list opens it, the push that carries its readings, its manage tab. */
public class Mex10WifiTest extends AppTestSupport {
    static final String MEX = "/javaApis/iot/mex20/";
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    @After
    public void closeScreens() {
        Collections.reverse(STARTED);
        for (ActivityController<?> c : STARTED) {
            try {
                c.pause().stop().destroy();
            } catch (Throwable ignored) {
            }
        }
        STARTED.clear();
    }

    @Before
    public void mexDevice() {
        ConfigUtil.CURRENT_DEVICE_ID = 9;
        ConfigUtil.USER_ID = 3;
        ConfigUtil.SERVER_TOKEN = "tk";
        answer("/javaApis/iotDevice/queryIsOnline", 200, "ok", "{\"status\":\"ONLINE\"}");
        answer(MEX + "sendinst", 200, "ok", null);
        answer(MEX + "getSettings", 200, "ok", "[]");
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static DeviceIotActivity host(int model) {
        Intent i = new Intent(app(), DeviceIotActivity.class)
                .putExtra("product_model", app().getString(model))
                .putExtra("product_devices_did", 9)
                .putExtra("product_devices_label_name", "Bedroom")
                .putExtra("anti_fake_codeid", "");
        return start(i, DeviceIotActivity.class);
    }

    static <T extends Activity> T start(Intent i, Class<T> cls) {
        ActivityController<T> c = Robolectric.buildActivity(cls, i).setup();
        STARTED.add(c);
        net();
        return c.get();
    }

    static <T extends Fragment> T fragment(DeviceIotActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError("no " + cls.getSimpleName());
    }

    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return start(i, cls);
    }

    static void click(View root, int id) {
        tap(root.findViewById(id));
        net();
    }

    static void net() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        main.idleFor(Duration.ofMillis(50));
        for (int i = 0, quiet = 0; i < 300 && quiet < 5; i++) {
            int n = server.requests().size();
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            main.idle();
            quiet = n != server.requests().size() ? 0 : quiet + 1;
        }
    }

    /** Delivers a message as the push service would: a broadcast to the app's push receiver. */
    static void push(String title, String content) {
        Intent i = new Intent(MessageReceiver.ACTION_RECEIVE).putExtra(MessageReceiver.EXTRA_TYPE, MessageReceiver.TYPE_MESSAGE)
                .putExtra(MessageReceiver.EXTRA_MESSAGE_ID, "m1").putExtra(MessageReceiver.EXTRA_TITLE, title)
                .putExtra(MessageReceiver.EXTRA_CONTENT, content);
        new PushMessageReceiver().onReceive(app(), i);
        net();
    }

    static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    static boolean sentCmd(String part) {
        for (StubServer.Request r : server.requests()) {
            String p = r.path.endsWith("/sendinst") ? r.params().get("para") : null;
            if (p != null && p.contains(part)) return true;
        }
        return false;
    }

    @Test
    public void controlTabAsksTheServerAndShowsThePushedReadings() throws Exception {
        DeviceIotActivity a = host(R.string.mex_wifi_product_model);
        Mex10WifiControlFragment f = fragment(a, Mex10WifiControlFragment.class);
        assertEquals("9", lastRequest("/javaApis/iotDevice/queryIsOnline").params().get("did"));
        assertTrue(sentCmd("\"function\":4"));
        assertTrue(sentCmd("\"function\":3"));
        assertNotNull(lastRequest(MEX + "getSettings"));

        push("$$senhome_pushInstructTile$$", "9_1_1_{\"ch2o\":8,\"tvoc\":30,\"pm2\":12,\"pm1\":5,\"pm10\":20,\"temp\":253,\"hum\":480}");
        View card = (View) field(f, "mCompositeRealValueView");
        String shown = ((TextView) card.findViewById(R.id.tv_real_value)).getText().toString();
        assertEquals(app().getString(R.string.composite_value, String.valueOf(f.getP().calculatorComposite(8, 30, 12))), shown);
    }

    @Test
    public void controlTabOpensWithTheLastShownReadings() throws Exception {
        host(R.string.mex_wifi_product_model);
        push("$$senhome_pushInstructTile$$", "9_1_1_{\"ch2o\":8,\"tvoc\":30,\"pm2\":12,\"pm1\":5,\"pm10\":20,\"temp\":253,\"hum\":480}");
        Mex10WifiControlFragment f = fragment(host(R.string.mex_wifi_product_model), Mex10WifiControlFragment.class);
        View card = (View) field(f, "mCompositeRealValueView");
        String shown = ((TextView) card.findViewById(R.id.tv_real_value)).getText().toString();
        assertEquals(app().getString(R.string.composite_value, String.valueOf(f.getP().calculatorComposite(8, 30, 12))), shown);
    }

    @Test
    public void manageTabOpensTheRecordAndSettingsScreens() throws Exception {
        answer(MEX + "findHisDataHour", 200, "ok", null);
        answer(MEX + "findHisDataDay", 200, "ok", null);
        DeviceIotActivity a = host(R.string.mex_20_wifi_product_model);
        click(a.getWindow().getDecorView(), R.id.device_manage);
        View manage = fragment(a, Mex10WifiManageFragment.class).getView();
        click(manage, R.id.monitor_record);
        MonitorRecordActivity r = next(a, MonitorRecordActivity.class);
        assertEquals(app().getString(R.string.setting_item_monitor_record), r.getTitleTextView().getText().toString());
        assertTrue(lastRequest(MEX + "findHisDataHour").params().get("para").startsWith("{\"did\":9,"));
        assertNotNull(lastRequest(MEX + "findHisDataDay"));

        click(manage, R.id.alarm_setting);
        AlarmSettingActivity al = next(a, AlarmSettingActivity.class);
        assertEquals(app().getString(R.string.setting_item_alarm), al.getTitleTextView().getText().toString());
        click(manage, R.id.sensor_setting);
        SensorSettingActivity se = next(a, SensorSettingActivity.class);
        assertEquals(app().getString(R.string.setting_item_sensor), se.getTitleTextView().getText().toString());
    }

    @Test
    public void alarmSettingWritesTheChangedValueAndShowsThePushedResult() throws Exception {
        AlarmSettingActivity a = start(new Intent(app(), AlarmSettingActivity.class), AlarmSettingActivity.class);
        assertTrue(sentCmd("\"function\":3"));
        View composite = (View) field(a, "mAlarmComposite");
        tap(composite.findViewById(R.id.item_title));
        tap(composite.findViewById(R.id.item_plus));
        tap(a.mRightLayout);
        net();
        assertTrue(sentCmd("\"function\":6"));
        push("$$senhome_pushInstructTile$$", "9_255_6_0");
        assertEquals(app().getString(R.string.save_alarm_data_failure), ShadowToast.getTextOfLatestToast());
        push("$$senhome_pushInstructTile$$", "9_255_6_1");
        assertEquals(app().getString(R.string.save_alarm_data_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mex20pUsesItsOwnEndpointsAndUnbindFailureShowsItsMessage() throws Exception {
        answer("/javaApis/iot/mex20p/sendinst", 200, "ok", null);
        answer("/javaApis/iotDevice/unbindIotDevice", 500, "busy", null);
        MyAllDevice d = new MyAllDevice();
        d.setDid(9);
        Constants.childItem = d;
        DeviceIotActivity a = host(R.string.mex_20p_wifi_product_model);
        assertNotNull(lastRequest("/javaApis/iot/mex20p/sendinst"));
        click(a.getWindow().getDecorView(), R.id.device_manage);
        click(fragment(a, Mex10WifiManageFragment.class).getView(), R.id.device_delete);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        net();
        assertEquals("9", lastRequest("/javaApis/iotDevice/unbindIotDevice").params().get("did"));
        assertEquals(app().getString(R.string.delete_device_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lightSettingListsTheCustomColoursAndAddsOne() throws Exception {
        answer(MEX + "findLight", 200, "ok", "[{\"id\":1,\"colorH\":10,\"colorS\":50,\"colorV\":80,\"alias\":\"Red\"},"
                + "{\"id\":2,\"colorH\":200,\"colorS\":60,\"colorV\":90,\"alias\":\"Sky\"}]");
        answer(MEX + "addLight", 200, "ok", null);
        DeviceIotActivity a = host(R.string.mex_wifi_product_model);
        click(a.getWindow().getDecorView(), R.id.device_manage);
        click(fragment(a, Mex10WifiManageFragment.class).getView(), R.id.light_setting);
        SettingLightActivity l = next(a, SettingLightActivity.class);
        assertTrue(lastRequest(MEX + "findLight").params().get("para").contains("9"));
        RecyclerView grid = (RecyclerView) field(l, "recyclerViewColors");
        RecyclerView.Adapter ad = grid.getAdapter();
        assertEquals(3, ad.getItemCount());
        net();
        tap(grid.findViewHolderForAdapterPosition(2).itemView);

        AddCustomLightActivity c = next(l, AddCustomLightActivity.class);
        EditText alias = c.findViewById(R.id.edit_light_alias);
        tap(c.mRightLayout);
        assertEquals(app().getString(R.string.add_color_hint), ShadowToast.getTextOfLatestToast());
        alias.setText("Sunset");
        tap(c.mRightLayout);
        assertEquals(app().getString(R.string.no_more_than_five), ShadowToast.getTextOfLatestToast());
        alias.setText("Sun");
        tap(c.mRightLayout);
        assertEquals(app().getString(R.string.select_light_color), ShadowToast.getTextOfLatestToast());
        c.onSeekColorListener(new float[]{120f, 0.5f, 0.8f});
        tap(c.mRightLayout);
        net();
        assertTrue(lastRequest(MEX + "addLight").params().get("para").contains("\"alias\":\"Sun\",\"colorH\":120,\"colorS\":50,\"colorV\":80"));
        assertTrue(c.isFinishing());
        assertEquals(2, shadowOf(c).getResultCode());
    }

    @Test
    public void lightScreenStillShowsTheDevicesLightAfterATrackerPush() throws Exception {
        answer(MEX + "findLight", 200, "ok", "[]");
        DeviceIotActivity a = host(R.string.mex_wifi_product_model);
        click(a.getWindow().getDecorView(), R.id.device_manage);
        click(fragment(a, Mex10WifiManageFragment.class).getView(), R.id.light_setting);
        SettingLightActivity l = next(a, SettingLightActivity.class);
        push("$gps$", "{\"key\":\"FSW\",\"val\":1,\"areaId\":3}");
        push("$$senhome_pushInstructTile$$", "9_255_4_{\"mode\":1,\"colorH\":120,\"colorS\":100,\"colorV\":100}");
        assertNotNull(((ImageView) field(l, "imgLight")).getColorFilter());
    }

    @Test
    public void monitorRecordDeleteFailureShowsItsMessage() throws Exception {
        answer(MEX + "findHisDataHour", 200, "ok", "{\"maxMin\":{\"comprehensiveMax\":40,\"comprehensiveMin\":10,\"tempMax\":260,"
                + "\"tempMin\":200},\"chartData\":[[],[{\"comprehensive\":30,\"ch2o\":5,\"tvoc\":20,\"pm2\":9,\"temp\":250,"
                + "\"hum\":400,\"timestamp\":0}]]}");
        answer(MEX + "findHisDataDay", 200, "ok", "[{\"comprehensive\":20,\"ch2o\":4,\"tvoc\":10,\"pm2\":8,\"temp\":240,\"hum\":450}]");
        answer(MEX + "delData", 500, "busy", null);
        MonitorRecordActivity r = start(new Intent(app(), MonitorRecordActivity.class), MonitorRecordActivity.class);
        click(r.getWindow().getDecorView(), R.id.bt_delete);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        net();
        assertNotNull(lastRequest(MEX + "delData"));
        assertEquals(app().getString(R.string.delete_monitor_data_failure), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orphanLightSettingShowsThePushedMode() throws Exception {
        LightSettingActivity l = start(new Intent(app(), LightSettingActivity.class), LightSettingActivity.class);
        assertEquals(app().getString(R.string.setting_item_light), l.getTitleTextView().getText().toString());
        push("$$senhome_pushInstructTile$$", "9_255_4_{\"mode\":1,\"colorH\":120,\"colorS\":100,\"colorV\":100}");
        ImageView mode = (ImageView) field(l, "mSwitchMode");
        assertEquals(R.drawable.science_mode_off, shadowOf(mode.getDrawable()).getCreatedFromResId());
        assertNotNull(((ImageView) field(l, "mCurrentLight")).getColorFilter());
    }

    @Test
    public void sensorSettingTimesOutWithoutReplyAndShowsThePushedSave() throws Exception {
        SensorSettingActivity a = start(new Intent(app(), SensorSettingActivity.class), SensorSettingActivity.class);
        View ch2o = (View) field(a, "mSensorCh2o");
        tap(ch2o.findViewById(R.id.item_title));
        tap(ch2o.findViewById(R.id.item_plus));
        tap(a.mRightLayout);
        net();
        assertTrue(sentCmd("\"function\":5"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(app().getString(R.string.device_disconnect), ShadowToast.getTextOfLatestToast());
        tap(a.mRightLayout);
        net();
        push("$$senhome_pushInstructTile$$", "9_255_5_1");
        assertEquals(app().getString(R.string.save_sensor_data_success), ShadowToast.getTextOfLatestToast());
    }
}
