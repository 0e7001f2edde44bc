package com.brinetra.all.member;

import android.app.Dialog;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brinetra.all.R;
import com.brinetra.all.ui.integral.IntegralListActivity;
import com.brinetra.all.ui.integral.IntegralRegularActivity;
import com.brinetra.all.ui.integral.IntegralShopActivity;
import com.brinetra.all.ui.integral.LuckyPanActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.widget.luckpan.RotatePan;

import org.junit.Before;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lucky wheel and the points history, both reached from the points shop. */
public class LuckyDrawAndHistoryTest extends MemberTestBase {
    static final String A = "/javaApis/activity/", LOG = "/javaApis/user/getIntegralLog";

    @Before
    public void shop() {
        answer("/javaApis/integralmall/selectAllGoods", 200, "ok", "{\"list\":[]}");
    }

    private static LuckyPanActivity wheel() {
        answer(A + "getBigWheel", 200, "ok", "{\"rules\":\"每次消耗10积分\\\\n每日三次\",\"costPoints\":10,\"activityPrizeRVoList\":["
                + "{\"activityPrizeId\":1,\"activityPrizeName\":\"谢谢参与\"},{\"activityPrizeId\":2,\"activityPrizeName\":\"50积分\"},"
                + "{\"activityPrizeId\":3,\"activityPrizeName\":\"水杯\"}]}");
        answer(A + "getBigWheelLog", 200, "ok", "{\"list\":[{\"phone\":\"138****0000\",\"activityPrizeName\":\"水杯\"}]}");
        IntegralShopActivity shop = start(IntegralShopActivity.class);
        click(shop, R.id.lucky_draw);
        return next(shop, LuckyPanActivity.class);
    }

    @Test
    public void drawSpinsToThePrizeShowsItAndBooksThePoints() {
        IntegralShopTest.points(100);
        LuckyPanActivity a = wheel();
        assertEquals("10", sent(A + "getBigWheelLog").get("pageSize"));
        assertArrayEquals(new String[]{"谢谢参与", "50积分", "水杯"}, ((RotatePan) a.findViewById(R.id.rotatePan)).getStr());
        ViewGroup marquee = a.findViewById(R.id.marqueeView3);
        assertEquals("138****0000          水杯", ((TextView) marquee.getChildAt(0)).getText().toString().replace('\u00a0', ' '));

        answer(A + "drawBigWheel", 200, "ok", "{\"activityPrizeId\":2,\"activityPrizeName\":\"50积分\",\"getIllustration\":\"已存入账户\","
                + "\"type\":\"BonusPoints\",\"prizeValue\":50}");
        click(a, R.id.go);
        assertEquals(140, IntegralShopTest.points()); // 100 - 10 + 50
        settle(3500); // the wheel turns
        Dialog prize = dialog();
        assertTrue(prize.isShowing());
        assertEquals("50积分", text(prize.getWindow().getDecorView(), R.id.dialog_title));
        assertEquals("已存入账户", text(prize.getWindow().getDecorView(), R.id.dialog_content));
        assertEquals(360 * 5 - 120, ((RotatePan) a.findViewById(R.id.rotatePan)).getRotation(), 0.5f); // five turns, then sector 1 of 3 on top

        click(a, R.id.go); // within 3 s of the last draw
        assertEquals(1, requests(A + "drawBigWheel"));
    }

    @Test
    public void refusedDrawShowsTheServerMessageAndRulesShowInTheirDialog() {
        IntegralShopTest.points(5);
        LuckyPanActivity a = wheel();
        answer(A + "drawBigWheel", 500, "积分不足", null);
        click(a, R.id.go);
        assertEquals("积分不足", toast());
        assertEquals(5, IntegralShopTest.points());
        click(a, R.id.bt_regular);
        assertEquals("每次消耗10积分\n每日三次", text(dialog().getWindow().getDecorView(), R.id.tv_content));
    }

    private static IntegralListActivity history() {
        answer(LOG, 200, "ok", "{\"data\":{\"pages\":1,\"list\":[{\"id\":1,\"time\":1708430400},{\"id\":3,\"time\":1710504000},{\"id\":2,\"time\":1710072000}]},"
                + "\"monthdata\":[{\"month\":\"2024-03-01\",\"ent_num\":30,\"out_num\":10},{\"month\":\"2024-02-01\",\"ent_num\":5,\"out_num\":0}],"
                + "\"range\":{\"ent_num\":12,\"out_num\":3}}");
        IntegralShopActivity shop = start(IntegralShopActivity.class);
        click(shop.getRightTextView());
        return next(shop, IntegralListActivity.class);
    }

    @Test
    public void historyGroupsRecordsByMonthUnderTheirTotalsAndLinksTheRules() {
        IntegralListActivity a = history();
        assertEquals("1", sent(LOG).get("pageNum"));
        assertEquals("", sent(LOG).get("month"));
        assertEquals(5, count(a, R.id.recyclerView)); // March, its two records, February, its record
        assertEquals("2024-02-01", text(row(a, R.id.recyclerView, 3), R.id.tv_month));
        assertEquals("收入：5积分", text(row(a, R.id.recyclerView, 3), R.id.tv_in));
        assertEquals("2024-03-01", text(a.findViewById(R.id.ll_div), R.id.tv_month));
        assertEquals("收入：30积分", text(a.findViewById(R.id.ll_div), R.id.tv_in));
        assertEquals("支出：10积分", text(a.findViewById(R.id.ll_div), R.id.tv_out));

        a.onLoadmoreData(); // one page only
        assertEquals("数据已经加载完了", toast());
        assertEquals(1, requests(LOG));

        click(a.getRightTextView());
        IntegralRegularActivity rules = next(a, IntegralRegularActivity.class);
        String url = shadowOf((WebView) rules.findViewById(R.id.integral_regular)).getLastLoadedUrl();
        assertEquals(ConfigUtil.sCurrentBaseUrl + "/javaApis/integralmall/selectintegralexplain", url);
        assertTrue(url.startsWith("http://127.0.0.1:"));
    }

    @Test
    public void calendarQueriesAMonthOrAValidDateRange() {
        IntegralListActivity a = history();
        click(a, R.id.iv_calendar);
        click(dialog().findViewById(R.id.btn_bottom));
        String month = new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(new Date());
        assertEquals(month, sent(LOG).get("month"));
        assertEquals("1", sent(LOG).get("pageNum"));

        click(a, R.id.iv_calendar);
        Dialog picker = dialog();
        ((RadioButton) picker.findViewById(R.id.cb_query_range)).setChecked(true);
        ((RadioButton) picker.findViewById(R.id.cb_date_start)).setText("2024-03-10"); // as the wheels write them
        ((RadioButton) picker.findViewById(R.id.cb_date_end)).setText("2024-03-01");
        click(picker.findViewById(R.id.btn_bottom));
        assertEquals("截止时间不应小于起始时间", toast());
        assertEquals(2, requests(LOG));

        click(a, R.id.iv_calendar);
        picker = dialog();
        ((RadioButton) picker.findViewById(R.id.cb_query_range)).setChecked(true);
        ((RadioButton) picker.findViewById(R.id.cb_date_start)).setText("2024-03-01");
        ((RadioButton) picker.findViewById(R.id.cb_date_end)).setText("2024-03-20");
        click(picker.findViewById(R.id.btn_bottom));
        assertEquals("2024-03-01", sent(LOG).get("sday"));
        assertEquals("2024-03-20", sent(LOG).get("eday"));
        assertEquals("2024-03-01 至 2024-03-20", text(a.findViewById(R.id.ll_div), R.id.tv_month));
        assertEquals("收入：12积分", text(a.findViewById(R.id.ll_div), R.id.tv_in));
    }
}
