package com.brinetra.all.device;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.model.AboutResult;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.add.AddProductActivity;
import com.brinetra.all.ui.add.AddSuccessActivity;
import com.brinetra.all.ui.device.DeviceIotActivity;
import com.brinetra.all.ui.device.GoodsRecommdDetailsActivity;
import com.brinetra.all.ui.help.AboutProductActivity;
import com.brinetra.all.ui.help.FileDownLoadActivity;
import com.brinetra.all.ui.help.FlowQueryActivity;
import com.brinetra.all.ui.help.NomalQuestionActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.Constants;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The service tab of the device page and the help pages it opens. */
public class DeviceServiceTest extends DeviceTestBase {
    static final long START = 1546300800000L;

    private static DeviceIotActivity serviceTab(String model, String code, long warrantyStart) {
        device(model, code, warrantyStart);
        DeviceIotActivity a = iot(model);
        tab(a, R.id.device_service);
        return a;
    }

    private static View row(Activity a, int row) {
        return a.findViewById(row);
    }

    @Test
    public void boundDeviceShowsItsCodeWarrantyAndRecommendedGoods() {
        answer("/javaApis/product/getProductRecommends", 200, "ok", "[{\"typeName\":\"配件\",\"productRecommendList\":["
                + "{\"goodsId\":\"g1\",\"recommendTitle\":\"充电器\",\"price\":\"39\"}]}]");
        DeviceIotActivity a = serviceTab("GPS", "ABCD1234EFGH5678", START);
        assertEquals("设备GPS", text(a, R.id.device_name));
        assertEquals(s(R.string.device_info_model, "GPS"), text(a, R.id.device_model));
        assertEquals(s(R.string.device_info_maintenance, "2019.01.01-2020.01.01"), text(a, R.id.device_maintenance));
        assertEquals("ABCD********5678", text(row(a, R.id.bind_security_code), R.id.tv_content));
        assertFalse(row(a, R.id.bind_security_code).isEnabled());
        assertEquals(View.VISIBLE, row(a, R.id.flow_query).getVisibility());
        assertEquals("GPS", sent("/javaApis/product/getProductRecommends").get("productModel"));

        ListView list = a.findViewById(R.id.listv);
        View item = list.getAdapter().getView(0, null, list);
        assertEquals("配件", text(item, R.id.tv_devicename));
        tap(item.findViewById(R.id.tv_devicename));
        GoodsRecommdDetailsActivity goods = next(a, GoodsRecommdDetailsActivity.class);
        View first = row(goods.findViewById(R.id.rcy_fgoods), 0);
        assertEquals("充电器", text(first, R.id.tv_goodsname));
        assertEquals("¥39", text(first, R.id.tv_goodsprice));
        tap(first);
        started(goods, MainActivity.class);
        assertEquals("g1", ConfigUtil.MEF200_GOODS_ID);
        assertEquals(2, SenHomeApplication.getSenHomeApplication().mainCurrPosition);
        Intent buy = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size() - 1);
        assertEquals("com.brinetra.all.mef200.buy", buy.getAction());
    }

    @Test
    public void unboundDeviceBindsACodeThroughTheCodeEntry() {
        DeviceIotActivity a = serviceTab("MEF200", null, 0);
        View bind = row(a, R.id.bind_security_code);
        assertEquals(s(R.string.bind_security_code_prompt), text(bind, R.id.tv_content));
        assertEquals(View.GONE, row(a, R.id.flow_query).getVisibility());
        assertEquals(s(R.string.device_info_maintenance, s(R.string.not_security_code)), text(a, R.id.device_maintenance));
        tap(bind);
        settle(50);
        Intent i = started(a, AddProductActivity.class);
        assertEquals(AddProductActivity.TYPE_DEVICE_BIND_SECURITY_CODE, i.getIntExtra("type", 0));
        AddProductActivity p = start(AddProductActivity.class, new Intent(i));
        assertEquals(s(R.string.bind_security_code), p.getTitleTextView().getText().toString());
        assertEquals(View.GONE, p.findViewById(R.id.add_directly).getVisibility());
        answer("/javaApis/device/deviceBindAntiFakeCode", 200, "ok", "{\"deviceEntity\":{\"did\":7,\"warrantyPeriodStart\":" + START + "}}");
        int[] boxes = {R.id.edit_first, R.id.edit_second, R.id.edit_third, R.id.edit_forth};
        for (int b = 0; b < 4; b++) ((EditText) p.findViewById(boxes[b])).setText("WXYZ".substring(b, b + 1) + "123");
        tap(p.findViewById(R.id.confirm));
        settle(50);
        assertEquals("7", sent("/javaApis/device/deviceBindAntiFakeCode").get("did"));
        assertEquals("W123X123Y123Z123", sent("/javaApis/device/deviceBindAntiFakeCode").get("antiFakeCodeId"));
        Intent success = started(p, AddSuccessActivity.class);
        assertEquals("W123X123Y123Z123", success.getStringExtra("security_code"));

        Intent bound = new Intent().putExtra("security_code", "W123X123Y123Z123").putExtra("warranty_period_start", START)
                .putExtra("warranty_period_end", START + 31536000000L);
        shadowOf(p).receiveResult(success, AddProductActivity.DEVICE_BIND_SECURITY_CODE_RESULT_CODE, bound);
        assertTrue(p.isFinishing());
        assertEquals(AddProductActivity.DEVICE_BIND_SECURITY_CODE_RESULT_CODE, shadowOf(p).getResultCode());
        shadowOf(a).receiveResult(i, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        assertEquals("W123********Z123", text(bind, R.id.tv_content));
        assertFalse(bind.isEnabled());
        assertEquals(s(R.string.device_info_maintenance, "2019.01.01-2020.01.01"), text(a, R.id.device_maintenance));
        assertEquals(START, Constants.childItem.getWarrantyPeriodStart());
    }

    @Test
    public void aboutProductShowsItsInfoAndCode() {
        DeviceIotActivity a = serviceTab("GPS", "ABCD1234EFGH5678", START);
        click(a, R.id.about_product);
        answer("/javaApis/product/info", 200, "ok", "{\"productName\":\"定位器\",\"productInfo\":[{\"key\":\"尺寸\",\"value\":\"5cm\"}]}");
        AboutProductActivity about = next(a, AboutProductActivity.class);
        assertEquals("GPS", sent("/javaApis/product/info").get("productModel"));
        assertEquals("定位器", text(about, R.id.tv_product_name));
        assertEquals("5cm", text(about, R.id.tv_value));
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) about.findViewById(R.id.ll_content)).getOrientation()); // rows one under another
        assertEquals("ABCD1234EFGH5678", text(about, R.id.tv_product_fwm));
        about = start(AboutProductActivity.class, new Intent().putExtra("product_model", "GPS").putExtra("product_type", "C"));
        assertEquals(s(R.string.not_security_code), text(about, R.id.tv_product_fwm));
        about = start(AboutProductActivity.class, new Intent().putExtra("product_model", "GPS").putExtra("product_type", "SHARE"));
        assertEquals(View.INVISIBLE, about.findViewById(R.id.ll_fwm).getVisibility());
    }

    @Test
    public void flowQueryShowsTheDataPlanOrItsError() {
        DeviceIotActivity a = serviceTab("GPS", "ABCD1234EFGH5678", START);
        click(a, R.id.flow_query);
        answer("/javaApis/iot/gps/querycard", 200, "ok", "{\"allowance\":3072,\"total\":10240,\"used\":7168,\"operatortype\":\"移动\"}");
        FlowQueryActivity f = next(a, FlowQueryActivity.class);
        assertEquals("7", sent("/javaApis/iot/gps/querycard").get("did"));
        assertEquals(s(R.string.flow_query_total_data, 3, 10), text(f, R.id.flow_query_data));
        assertTrue(text(f, R.id.last_time).endsWith("移动"));
        assertEquals(7168, ((ProgressBar) f.findViewById(R.id.flow_package_progress)).getProgress());
        answer("/javaApis/iot/gps/querycard", 500, "err", null);
        start(FlowQueryActivity.class, new Intent().putExtra("product_model", "GPS"));
        assertEquals(s(R.string.flow_query_error), toast());
    }

    @Test
    public void questionsAreNumbered() {
        DeviceIotActivity a = serviceTab("GPS", "ABCD1234EFGH5678", START);
        click(a, R.id.common_problem);
        answer("/javaApis/system/getCommonFaqByModel", 200, "ok", "[{\"question\":\"怎么充电\",\"answer\":\"用USB\"},{\"question\":\"防水吗\",\"answer\":\"防溅\"}]");
        NomalQuestionActivity q = next(a, NomalQuestionActivity.class);
        assertEquals("GPS", sent("/javaApis/system/getCommonFaqByModel").get("productModel"));
        View second = row(q.findViewById(R.id.recyclerView), 1);
        assertEquals("Q2", text(second, R.id.tv_q_index));
        assertEquals("防溅", text(second, R.id.tv_anser));
    }

    @Test
    public void manualsDownloadOnceThenOpen() throws Exception {
        // FileProvider keeps the storage roots of the first test that used it; this test's storage is a new folder
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DeviceIotActivity a = serviceTab("GPS", "ABCD1234EFGH5678", START);
        click(a, R.id.download_file);
        answer("/javaApis/product/getProductResourceByModel", 200, "ok", "[{\"name\":\"说明书" + System.nanoTime() + "\",\"sourceFormat\":\"PDF\","
                + "\"sourceSize\":\"2M\",\"ossUrl\":\"" + server.url() + "/files/manual.pdf\"}]");
        FileDownLoadActivity d = next(a, FileDownLoadActivity.class);
        View list = d.findViewById(R.id.recyclerView);
        assertEquals(s(R.string.download_format, "PDF"), text(row(list, 0), R.id.tv_format));
        tap(row(list, 0).findViewById(R.id.root_view));
        for (int i = 0; i < 100 && d.adapter.getDataSource().get(0).getStatus() != 2; i++) {
            Thread.sleep(20);
            settle(10);
        }
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.iv_download).getVisibility());
        tap(row(list, 0).findViewById(R.id.root_view));
        Intent open = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
    }

    @Test
    public void afterSaleCallNeedsAConfiguredNumberAndBuyAgainOpensTheMall() {
        DeviceIotActivity a = serviceTab("GPS", "ABCD1234EFGH5678", START);
        click(a, R.id.consult_after_sale);
        assertEquals(s(R.string.device_service_message), toast());
        AboutResult.DataBean phone = new com.google.gson.Gson().fromJson("{\"configKey\":\"AppEnVersion_AfterSales_Phone\",\"configValue\":\"4000000000\"}", AboutResult.DataBean.class);
        List<AboutResult.DataBean> config = new ArrayList<>();
        config.add(phone);
        SharedPref.getInstance(app()).setPreferences("fw_configure", config);
        click(a, R.id.consult_after_sale);
        assertEquals("4000000000", dialogText(R.id.tv_title));
        dialogClick(R.id.tv_negative);
        click(a, R.id.buy_again);
        started(a, MainActivity.class);
        assertEquals(2, SenHomeApplication.getSenHomeApplication().mainCurrPosition);
    }
}
