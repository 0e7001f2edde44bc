package com.brinetra.all.device;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.brinetra.all.R;
import com.brinetra.all.model.ShareDeviceResult;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.device.DeviceInfoActivity;
import com.brinetra.all.ui.device.DeviceIntelligentActivity;
import com.brinetra.all.ui.device.DeviceIotShareActivity;
import com.brinetra.all.ui.device.LabelTypeList500Ac;
import com.brinetra.all.ui.device.ProductConsumableActivity;
import com.brinetra.all.ui.device.fragment.iot.gps.GPSControlFragment;
import com.brinetra.all.ui.device.fragment.iot.share.ShareDeviceManageFragment;
import com.brinetra.all.ui.help.AboutProductActivity;
import com.brinetra.all.ui.help.FlowQueryActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.Constants;
import com.google.gson.Gson;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Shared devices, consumables (type C) and intelligent devices (type B) as the home list opens them. */
public class OtherDeviceTypesTest extends DeviceTestBase {
    static final String CANCEL = "/javaApis/deviceShare/cancel", DELETE = "/javaApis/smartHome/deleteDevice";

    /** A device someone shared, tapped in the home list (which sets shareDevice, not childItem). */
    private static DeviceIotShareActivity shared(String model) {
        Constants.childItem = null;
        Constants.shareDevice = new Gson().fromJson("{\"id\":\"44\",\"did\":\"8\",\"name\":\"爸爸的定位器\",\"model\":\"" + model + "\"}",
                ShareDeviceResult.DataBean.ListBean.class);
        ConfigUtil.CURRENT_DEVICE_ID = 8;
        return start(DeviceIotShareActivity.class, new Intent().putExtra("product_model", model));
    }

    @Test
    public void sharedGpsShowsItsControlServiceAndInfo() {
        answer("/javaApis/device/aboutDevice", 200, "ok", "{\"productName\":\"定位器\",\"productInfo\":[{\"key\":\"型号\",\"value\":\"GPS\"}]}");
        DeviceIotShareActivity a = shared("GPS");
        assertTrue(shown(a, GPSControlFragment.class).getArguments().getBoolean("is_share"));
        tab(a, R.id.device_service);
        assertEquals("爸爸的定位器", text(a, R.id.device_name));
        assertEquals(View.VISIBLE, a.findViewById(R.id.flow_query).getVisibility());
        click(a, R.id.flow_query);
        assertEquals("GPS", started(a, FlowQueryActivity.class).getStringExtra("product_model"));
        click(a, R.id.about_product);
        assertEquals("SHARE", started(a, AboutProductActivity.class).getStringExtra("product_type"));
        click(a, R.id.want_buy);
        started(a, MainActivity.class);

        tab(a, R.id.device_manage);
        click(a, R.id.device_info);
        DeviceInfoActivity info = next(a, DeviceInfoActivity.class);
        assertEquals("8", sent("/javaApis/device/aboutDevice").get("did"));
        assertEquals("定位器", text(info, R.id.tv_device_name));
        assertEquals("GPS", text(info, R.id.tv_value));
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) info.findViewById(R.id.ll_device_info)).getOrientation()); // rows one under another
    }

    @Test
    public void cancellingAShareReturnsToTheHomeListOrSaysItFailed() {
        DeviceIotShareActivity a = shared("MEX30");
        assertNull(shown(a, GPSControlFragment.class));
        tab(a, R.id.device_manage);
        ShareDeviceManageFragment m = shown(a, ShareDeviceManageFragment.class);
        assertNotNull(m);
        answer(CANCEL, 500, "no", null);
        click(a, R.id.cancel_share);
        dialogClick(R.id.tv_positive);
        assertEquals("44", sent(CANCEL).get("id"));
        assertEquals(s(R.string.cancel_share_fail), toast());
        answer(CANCEL, 200, "ok", null);
        click(a, R.id.cancel_share);
        dialogClick(R.id.tv_positive);
        started(a, MainActivity.class);
    }

    private static ProductConsumableActivity consumable(String code, int usedUp) {
        device("F1", code, 0).setIsUseUp(usedUp);
        Constants.childItem.setProductType("C");
        return start(ProductConsumableActivity.class, new Intent().putExtra("anti_fake_codeid", code).putExtra("product_model", "F1"));
    }

    @Test
    public void consumableCanBeMarkedUsedUp() {
        assertEquals(View.GONE, consumable(null, 1).findViewById(R.id.confirm_exhaust).getVisibility());
        ProductConsumableActivity a = consumable(null, 0);
        answer("/javaApis/smartHome/useUp", 500, "no", null);
        click(a, R.id.confirm_exhaust);
        assertEquals(s(R.string.confirm_exhaust_title), dialogText(R.id.tv_title));
        dialogClick(R.id.tv_positive);
        assertEquals("7", sent("/javaApis/smartHome/useUp").get("did"));
        assertEquals(s(R.string.confirm_exhaust_failed), toast());
        answer("/javaApis/smartHome/useUp", 200, "ok", null);
        click(a, R.id.confirm_exhaust);
        dialogClick(R.id.tv_positive);
        started(a, MainActivity.class);
        click(a, R.id.product_info);
        assertEquals("C", started(a, DeviceInfoActivity.class).getStringExtra("product_type"));
    }

    @Test
    public void deletingAConsumableWithACodeWarnsTwice() {
        ProductConsumableActivity a = consumable("ABCD1234EFGH5678", 0);
        answer(DELETE, 200, "ok", null);
        click(a, R.id.product_delete);
        dialogClick(R.id.tv_positive);
        assertEquals(s(R.string.antifakecode_hint), dialogText(R.id.tv_content));
        assertNull(lastRequest(DELETE));
        dialogClick(R.id.tv_positive);
        assertEquals("7", sent(DELETE).get("did"));
        started(a, MainActivity.class);
        a = consumable(null, 0);
        answer(DELETE, 500, "no", null);
        click(a, R.id.product_delete);
        dialogClick(R.id.tv_positive);
        assertEquals(s(R.string.delete_device_failed), toast());
    }

    @Test
    public void consumableServiceShowsTheCodeOrItsAbsence() {
        ProductConsumableActivity a = consumable("ABCD1234EFGH5678", 0);
        tab(a, R.id.consumable_service);
        assertEquals("ABCD********5678", text(a.findViewById(R.id.bind_security_code), R.id.tv_content));
        assertEquals("设备F1", text(a, R.id.device_name));
        click(a, R.id.about_product);
        Intent about = started(a, AboutProductActivity.class);
        assertEquals("C", about.getStringExtra("product_type"));
        assertEquals("ABCD1234EFGH5678", about.getStringExtra("fake_code"));
        a = consumable(null, 0);
        tab(a, R.id.consumable_service);
        assertEquals(s(R.string.not_security_code), text(a.findViewById(R.id.bind_security_code), R.id.tv_content));
    }

    private static DeviceIntelligentActivity intelligent(String model, String code) {
        device(model, code, DeviceServiceTest.START).setProductType("B");
        return start(DeviceIntelligentActivity.class, new Intent().putExtra("anti_fake_codeid", code).putExtra("product_model", model));
    }

    @Test
    public void intelligentDeviceManageAndServiceTabs() {
        DeviceIntelligentActivity a = intelligent("MEF500", "ABCD1234EFGH5678");
        click(a, R.id.device_calculator);
        started(a, LabelTypeList500Ac.class);
        click(a, R.id.device_info);
        assertEquals("B", started(a, DeviceInfoActivity.class).getStringExtra("product_type"));
        answer(DELETE, 200, "ok", null);
        click(a, R.id.device_delete);
        dialogClick(R.id.tv_positive);
        dialogClick(R.id.tv_positive);
        assertEquals("7", sent(DELETE).get("did"));
        started(a, MainActivity.class);
        tab(a, R.id.intelligent_service);
        assertEquals("ABCD********5678", text(a.findViewById(R.id.bind_security_code), R.id.tv_content));
        assertEquals(s(R.string.device_info_maintenance, "2019.01.01-2020.01.01"), text(a, R.id.device_maintenance));
        closeScreens();
        assertEquals(View.GONE, intelligent("XY1", null).findViewById(R.id.device_calculator).getVisibility());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
