package com.brinetra.all.add;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brinetra.all.R;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.add.AddActivity;
import com.brinetra.all.ui.add.AddProductActivity;
import com.brinetra.all.ui.add.AddRulesActivity;
import com.brinetra.all.ui.add.AddSuccessActivity;
import com.brinetra.all.ui.add.fragment.AddProductFragment;
import com.brinetra.all.ui.code.ScanQrCodeActivity;
import com.brinetra.all.ui.configureNet.DeviceActiveProductActivity;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding a device: the product list of the "+" page, the security-code entry, the success page and the rules page. */
public class AddProductTest extends AddTestBase {
    static final String SCENES = "/javaApis/fw/base/getProductScene", ADD = "/javaApis/device/addDevice";

    private static String product(String model, String name, String type, String needCode) {
        return "{\"productModel\":\"" + model + "\",\"productName\":\"" + name + "\",\"productType\":\"" + type
                + "\",\"productTypeEntity\":{\"needAntiFakeCode\":\"" + needCode + "\"}}";
    }

    /** The "+" of the main screen (type 1) with two product scenes. */
    private AddActivity addPage() {
        answer(SCENES, 200, "ok", "[{\"sceneName\":\"空气\",\"productList\":[" + product("MEF200", "甲醛检测仪", "A", "1") + ","
                + product("XYZ9", "未知设备", "A", "0") + "]},{\"sceneName\":\"健康\",\"productList\":[" + product("F1", "滤芯", "C", "0") + "]}]");
        return start(AddActivity.class, new Intent().putExtra("type", AddActivity.TYPE_PRODUCT));
    }

    @Test
    public void productTabListsScenesAndFiltersBySearch() {
        AddActivity a = addPage();
        assertEquals("CHS", sent(SCENES).get("language"));
        View left = a.findViewById(R.id.rcvLeft), right = a.findViewById(R.id.rcvRight);
        assertEquals(3, count(left));
        assertEquals("全部", text(row(left, 0), R.id.tv));
        assertEquals(3, count(right));
        assertEquals("甲醛检测仪", text(row(right, 0), R.id.tvTitle));
        ((EditText) a.findViewById(R.id.et_search_content)).setText("f1");
        assertEquals(1, count(right));
        assertEquals("滤芯", text(row(right, 0), R.id.tvTitle));
        click(row(left, 1));
        assertEquals("", ((EditText) a.findViewById(R.id.et_search_content)).getText().toString());
        assertEquals(2, count(right));
    }

    @Test
    public void pickingAProductOpensTheCodeEntryUnlessTheAppCannotRunIt() {
        AddActivity a = addPage();
        View right = a.findViewById(R.id.rcvRight);
        click(row(right, 1));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(dialog().isShowing());
        click(row(right, 0));
        Intent i = started(a, AddProductActivity.class);
        assertEquals("MEF200", i.getStringExtra("product_model"));
        assertEquals("甲醛检测仪", i.getStringExtra("product_name"));
        assertEquals(1, i.getIntExtra("anti_fake_code", -1));
    }

    private static AddProductActivity codePage(String model, String name, int needCode) {
        return start(AddProductActivity.class, new Intent().putExtra("anti_fake_code", needCode)
                .putExtra("product_model", model).putExtra("product_name", name));
    }

    private static void type(Activity a, String code) {
        int[] boxes = {R.id.edit_first, R.id.edit_second, R.id.edit_third, R.id.edit_forth};
        for (int i = 0; i < 4; i++) ((EditText) a.findViewById(boxes[i])).setText(i * 4 < code.length() ? code.substring(i * 4, Math.min(code.length(), i * 4 + 4)) : "");
    }

    @Test
    public void aFullCodeIsVerifiedAndTheSuccessPageShowsThePrizes() {
        AddProductActivity p = codePage("MEF200", "甲醛检测仪", 1);
        assertEquals(View.GONE, p.findViewById(R.id.add_directly).getVisibility());
        type(p, "abcd1234");
        click(p, R.id.confirm);
        assertEquals(s(R.string.verify_failed_content), toast());
        assertNull(lastRequest(ADD));

        answer(ADD, 200, "ok", "{\"deviceEntity\":{\"did\":31,\"productModel\":\"MEF200\"},\"prizeTypeEntity\":{\"prizeEntityList\":["
                + "{\"getIllustration\":\"一等奖\"},{\"getIllustration\":\"二等奖\"}]}}");
        type(p, "abcd1234efgh5678");
        click(p, R.id.confirm);
        Map<String, String> sent = sent(ADD);
        assertEquals("abcd1234efgh5678", sent.get("antiFakeCodeId"));
        assertEquals("MEF200", sent.get("productModel"));
        assertTrue(p.isFinishing());
        AddSuccessActivity ok = next(p, AddSuccessActivity.class);
        assertEquals("二等奖", dialogText(R.id.dialog_title));
        dialogClick(R.id.dialog_confirm);
        assertEquals("一等奖", dialogText(R.id.dialog_title));
        assertEquals(s(R.string.back_to_main), text(ok, R.id.back_to_main));
        click(ok, R.id.back_to_main);
        started(ok, MainActivity.class);
    }

    @Test
    public void mex20GoesOnToNetworkSetupAfterAdding() {
        AddSuccessActivity ok = start(AddSuccessActivity.class, new Intent().putExtra("did", 3).putExtra("product_model", "MEX20"));
        click(ok, R.id.back_to_main);
        Intent i = started(ok, DeviceActiveProductActivity.class);
        assertEquals("MEX20", i.getStringExtra("product_model"));
        assertTrue(ok.isFinishing());
    }

    @Test
    public void withoutAProductModelTheSuccessPageStillLeadsToTheMainScreen() {
        AddSuccessActivity ok = start(AddSuccessActivity.class, new Intent().putExtra("did", 3));
        click(ok, R.id.back_to_main);
        started(ok, MainActivity.class);
    }

    @Test
    public void refusedCodesShowTheirOwnDialogs() {
        AddProductActivity p = codePage("MEF200", "甲醛检测仪", 1);
        String[][] cases = {{"202", s(R.string.had_added)}, {"207", s(R.string.device_had_added_code)},
                {"205", s(R.string.verify_failed_title)}, {"208", s(R.string.device_type_not_match)}, {"210", "请先激活"}};
        for (String[] c : cases) {
            answer(ADD, Integer.parseInt(c[0]), "请先激活", null);
            type(p, "abcd1234efgh5678");
            click(p, R.id.confirm);
            assertEquals(c[0], c[1], dialogText(R.id.dialog_title));
            dialogClick(R.id.dialog_confirm);
            assertFalse(dialog().isShowing());
        }
        assertFalse(p.isFinishing());
    }

    @Test
    public void directAddSendsNoCodeAndIsOfferedOnlyWithoutCodeOrGps() {
        assertEquals(View.GONE, codePage("GPS", "GPS定位器", 0).findViewById(R.id.add_directly).getVisibility());
        AddProductActivity p = codePage("F1", "滤芯", 0);
        assertEquals(View.VISIBLE, p.findViewById(R.id.add_directly).getVisibility());
        answer(ADD, 200, "ok", "{\"deviceEntity\":{\"did\":9}}");
        click(p, R.id.add_directly);
        assertEquals(s(R.string.add_directly_title), dialogText(R.id.tv_title));
        dialogClick(R.id.tv_positive);
        assertFalse(sent(ADD).containsKey("antiFakeCodeId"));
        assertEquals(9, started(p, AddSuccessActivity.class).getIntExtra("did", 0));
    }

    @Test
    public void scannedCodeFillsTheBoxesAndIsVerified() {
        AddProductActivity p = codePage("MEF200", "甲醛检测仪", 1);
        click(p, R.id.scan_add);
        Intent scan = started(p, ScanQrCodeActivity.class);
        assertEquals(ScanQrCodeActivity.SCAN_SECURITY_CODE, scan.getIntExtra("scan_type", 0));
        answer(ADD, 202, "exists", null);
        shadowOf(p).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("security_code", "ABCD1234EFGH5678"));
        settle(50);
        assertEquals("EFGH", ((EditText) p.findViewById(R.id.edit_third)).getText().toString());
        assertEquals("ABCD1234EFGH5678", sent(ADD).get("antiFakeCodeId"));
        assertEquals(s(R.string.had_added), dialogText(R.id.dialog_title));
    }

    @Test
    public void rulesPageShowsTheServerTexts() {
        AddProductActivity p = codePage("MEF200", "甲醛检测仪", 1);
        click(p, R.id.security_code_card);
        answer("/javaApis/system/getSystemSettings", 200, "ok", "[{\"id\":1,\"content\":\"x\"},{\"id\":2,\"content\":\"抽奖规则\"},"
                + "{\"id\":3,\"content\":\"第一条\\\\n第二条\"},{\"id\":4,\"content\":\"兑奖\"},{\"id\":5,\"content\":\"凭卡兑奖\"}]");
        AddRulesActivity r = next(p, AddRulesActivity.class);
        assertEquals("抽奖规则", text(r, R.id.tv_rules_title));
        assertEquals("第一条\n第二条", text(r, R.id.tv_rules));
        assertEquals("凭卡兑奖", text(r, R.id.tv_exchange_method));
        assertTrue(text(r, R.id.tv_escape_clause).startsWith("1、"));
    }

    @Test
    public void oldProductPageListsCategoriesFiltersTheCacheAndOpensTheCodeEntry() {
        answer("/javaApis/product/selectProductList", 200, "ok", "[{\"productType\":\"A\",\"productTypeName\":\"智能设备\",\"needAntiFakeCode\":1,"
                + "\"productEntityList\":[{\"productModel\":\"MEF200\",\"productName\":\"甲醛检测仪\",\"productType\":\"A\"},"
                + "{\"productModel\":\"GPS\",\"productName\":\"定位器\",\"productType\":\"A\"}]},"
                + "{\"productType\":\"C\",\"productTypeName\":\"耗材\",\"needAntiFakeCode\":0,\"productEntityList\":[{\"productModel\":\"F1\",\"productName\":\"滤芯\",\"productType\":\"C\"}]}]");
        androidx.fragment.app.FragmentActivity host = start(androidx.fragment.app.FragmentActivity.class, new Intent());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AddProductFragment()).commitNow();
        settle(50);
        View list = host.findViewById(R.id.rv_product_list);
        assertEquals(2, count(list));
        View category = row(list, 1);
        assertEquals("耗材", text(category, R.id.tv_product_category_name));
        ((EditText) host.findViewById(R.id.et_search_content)).setText("定位");
        assertEquals(1, count(list));
        View product = row(row(list, 0).findViewById(R.id.rv_product_list), 0);
        assertEquals("定位器", text(product, R.id.tv_product_name));
        click(product.findViewById(R.id.ll_parent));
        Intent i = started(host, AddProductActivity.class);
        assertEquals("GPS", i.getStringExtra("product_model"));
        assertEquals(1, i.getIntExtra("anti_fake_code", -1));
    }
}
