package com.brinetra.all.caps400;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brinetra.all.R;
import com.brinetra.all.device.DeviceTestBase;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.airCleaner.CAPS400OfflineActivity;
import com.brinetra.all.ui.airCleaner.DeviceActiveAirProductActivity;
import com.brinetra.all.ui.device.DeviceIotActivity;
import com.brinetra.all.ui.device.fragment.iot.DeviceServiceFragment;
import com.brinetra.all.ui.device.fragment.iot.caps400.CAPS400WifiControlFragment;
import com.brinetra.all.ui.device.fragment.iot.caps400.CAPS400WifiManageFragment;
import com.brinetra.all.ui.start.fragment.MainDeviceFragment;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The home list opens an activated air cleaner on its device page; the offline prompt leads to the reset guide. */
public class Caps400Test extends DeviceTestBase {

    @Test
    public void homeListOpensTheActivatedCleanerWithItsThreeTabs() throws InterruptedException {
        SharedPref.getInstance(app()).putBoolean("is_privacy", true);
        answer("/javaApis/user/getSceneList", 200, "ok", "{\"scene\":[{\"id\":0,\"name\":\"全部\"}],\"share\":{\"sharenum\":0}}");
        answer("/javaApis/smartHome/selectMyAllDeviceListV2", 200, "ok", "[{\"sceneName\":\"客厅\",\"deviceEntityList\":[{\"did\":7,"
                + "\"productModel\":\"CAPS400\",\"productType\":\"A\",\"isActived\":1,\"bdname\":\"净化器\",\"roomname\":\"客厅\",\"productEntity\":{}}]}]");
        MainActivity main = start(MainActivity.class, new Intent().putExtras(new android.os.Bundle()));
        Fragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MainDeviceFragment) home = f;
        RecyclerView list = home.getView().findViewById(R.id.recyclerView);
        for (int i = 0; i < 150 && count(list) < 2; i++) {
            settle(20);
            Thread.sleep(20); // the list's answers come back on OkHttp's threads
        }
        tap(row(list, 1).findViewById(R.id.ll_div));
        Intent i = started(main, DeviceIotActivity.class);
        assertEquals("CAPS400", i.getStringExtra("product_model"));

        Caps400ControlTest.answers(Caps400ControlTest.ONLINE);
        DeviceIotActivity a = start(DeviceIotActivity.class, i);
        assertNotNull(shown(a, CAPS400WifiControlFragment.class));
        tab(a, R.id.device_manage);
        assertEquals("CAPS400", shown(a, CAPS400WifiManageFragment.class).getArguments().getString("product_model"));
        tab(a, R.id.device_service);
        assertNotNull(shown(a, DeviceServiceFragment.class));
    }

    @Test
    public void offlinePromptLeadsToTheResetGuideOrBackHome() {
        DeviceIotActivity a = Caps400ControlTest.cleaner("{\"status\":\"OFFLINE\"}");
        View prompt = shown(a, CAPS400WifiControlFragment.class).getView().findViewById(R.id.device_disconnect_prompt);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        tap(prompt);
        settle(50);
        CAPS400OfflineActivity off = next(a, CAPS400OfflineActivity.class);
        assertEquals(s(R.string.connecting_devices), off.getTitleTextView().getText().toString());
        click(off, R.id.tv_look);
        Intent guide = started(off, DeviceActiveAirProductActivity.class);
        assertEquals(2, guide.getIntExtra("configure_net", -1));
        assertEquals("CAPS400", guide.getStringExtra("product_model"));
        click(off, R.id.btn_operation);
        started(off, MainActivity.class);
    }
}
