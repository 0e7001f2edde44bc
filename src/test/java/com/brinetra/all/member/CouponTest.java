package com.brinetra.all.member;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.brinetra.all.R;
import com.brinetra.all.ui.coupon.CouponDetailActivity;
import com.brinetra.all.ui.coupon.MyCouponActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The user's coupons: the list with its states, the use rules, and a coupon's detail with its QR code. */
public class CouponTest extends MemberTestBase {
    static final String LIST = "/javaApis/my/selectMyCoupons";
    static final long NOON_2030_01_01 = 1893499200000L;

    private static String coupon(String code, int enabled, long expiry, String type) {
        return "{\"couponCode\":\"" + code + "\",\"isEnabled\":" + enabled + ",\"expiryDate\":" + expiry + ",\"prizeEntity\":{\"prizeName\":\"" + code
                + "券\",\"prizeRules\":\"限一次\\\\n不找零\",\"type\":\"" + type + "\"}}";
    }

    private static int background(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    @Test
    public void listShowsTheStatesAndAValidCouponOpensItsDetailThroughItsRules() {
        answer(LIST, 200, "ok", "{\"pages\":1,\"list\":[" + coupon("AB12CD34", 1, NOON_2030_01_01, "Real") + ","
                + coupon("EXPIRED1", 1, 1000L, "Real") + "," + coupon("USED0001", 0, NOON_2030_01_01, "NoReal") + "]}");
        MyCouponActivity list = start(MyCouponActivity.class);
        assertEquals("7", sent(LIST).get("userId"));
        assertEquals("1", sent(LIST).get("pageNum"));
        View valid = row(list, R.id.coupon_list, 0), expired = row(list, R.id.coupon_list, 1), used = row(list, R.id.coupon_list, 2);
        assertEquals("AB12CD34券", text(valid, R.id.tv_coupon_name));
        assertEquals("有效期至：2030-01-01", text(valid, R.id.tv_coupon_limit));
        assertEquals(R.drawable.coupon_goods_use, background(valid.findViewById(R.id.coupon_parent)));
        assertEquals(R.drawable.coupon_expired, background(expired.findViewById(R.id.coupon_parent)));
        assertEquals(R.drawable.coupon_used, background(used.findViewById(R.id.coupon_parent)));
        click(expired.findViewById(R.id.coupon_parent));
        click(used.findViewById(R.id.coupon_description));
        assertNull(shadowOf(list).getNextStartedActivity());

        click(valid.findViewById(R.id.coupon_description));
        assertEquals("限一次\n不找零", text(dialog().getWindow().getDecorView(), R.id.use_rules));
        click(dialog().findViewById(R.id.use));
        Intent i = started(list, CouponDetailActivity.class);
        assertEquals("AB12CD34", i.getStringExtra("coupon_code"));

        SharedPref.getInstance(app()).putString("user_account", "13800000000");
        answer("/javaApis/user/getUserInfo", 200, "ok", "{\"user_sn\":\"SN00012345\"}");
        answer("/javaApis/system/getSystemSettings", 200, "ok", "[{\"id\":2,\"content\":\"其它\"},{\"id\":1,\"content\":\"到店出示\\\\n二维码\"}]");
        CouponDetailActivity d = start(i, CouponDetailActivity.class);
        assertEquals("AB12CD34券", text(d, R.id.tv_coupon_name));
        assertEquals("有效期至：2030-01-01", text(d, R.id.tv_coupon_limit));
        assertEquals("券码：AB12CD34", text(d, R.id.coupon_code));
        assertEquals(s(R.string.personal_homepage_account, "SN00012345"), text(d, R.id.coupon_account));
        assertEquals("到店出示\n二维码", text(d, R.id.coupon_use_prompt));
        assertNotNull(((ImageView) d.findViewById(R.id.coupon_qr_code)).getDrawable());

        click(d, R.id.copy_code);
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SN00012345:AB12CD34", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(s(R.string.copy_success), toast());
        click(d, R.id.contact_customer_service);
        assertEquals(Intent.ACTION_VIEW, shadowOf(d).getNextStartedActivity().getAction());
    }

    @Test
    public void loadMoreStopsAfterTheLastPageAndAnEmptyListShowsTheNotice() {
        answer(LIST, 200, "ok", "{\"pages\":2,\"list\":[" + coupon("PAGE1AAA", 1, NOON_2030_01_01, "Real") + "]}");
        MyCouponActivity list = start(MyCouponActivity.class);
        answer(LIST, 200, "ok", "{\"pages\":2,\"list\":[" + coupon("PAGE2BBB", 1, NOON_2030_01_01, "NoReal") + "]}");
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = list.findViewById(R.id.smart_refresh);
        list.onLoadmore(refresh);
        settle(50);
        assertEquals("2", sent(LIST).get("pageNum"));
        assertEquals(2, count(list, R.id.coupon_list));
        assertEquals(R.drawable.coupon_score_use, background(row(list, R.id.coupon_list, 1).findViewById(R.id.coupon_parent)));
        list.onLoadmore(refresh);
        settle(50);
        assertEquals(2, requests(LIST));

        answer(LIST, 200, "ok", "{\"pages\":0,\"list\":[]}");
        list.onRefresh(refresh);
        settle(50);
        assertEquals("1", sent(LIST).get("pageNum"));
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_coupon).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.coupon_list).getVisibility());
    }
}
