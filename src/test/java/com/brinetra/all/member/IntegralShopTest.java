package com.brinetra.all.member;

import android.widget.Button;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.brinetra.all.R;
import com.brinetra.all.model.UserDetailInfo;
import com.brinetra.all.ui.integral.IntegralExchangeFailure;
import com.brinetra.all.ui.integral.IntegralExchangeSuccess;
import com.brinetra.all.ui.integral.IntegralGoodsActivity;
import com.brinetra.all.ui.integral.IntegralShopActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The points shop: balance and goods, a goods' detail, and exchanging it. */
public class IntegralShopTest extends MemberTestBase {
    static final String I = "/javaApis/integralmall/";

    static void points(int jifen) {
        UserDetailInfo info = new UserDetailInfo();
        info.setJifen(jifen);
        SharedPref.getInstance(app()).setPreferences(UserDetailInfo.class.getName(), info);
    }

    static int points() {
        return SharedPref.getInstance(app()).getPreferences(UserDetailInfo.class.getName(), new UserDetailInfo()).getJifen();
    }

    /** The shop with two goods, then the detail of the first (costing cost points) as its tap opens it. */
    private IntegralGoodsActivity detail(int balance, int cost) {
        points(balance);
        answer(I + "selectAllGoods", 200, "ok", "{\"list\":[{\"id\":31,\"goodsName\":\"空气净化器\",\"pointValue\":" + cost + "},"
                + "{\"id\":32,\"goodsName\":\"滤芯\",\"pointValue\":90}]}");
        answer(I + "getGoodsById", 200, "ok", "{\"goodsName\":\"空气净化器\",\"goodsModel\":\"CAPS400\",\"pointValue\":" + cost
                + ",\"goodsPrice\":1999.0,\"briefIntro\":\"静音\\\\n高效\",\"illustration\":\"包邮\"}");
        IntegralShopActivity shop = start(IntegralShopActivity.class);
        assertEquals(String.valueOf(balance), text(shop, R.id.integral));
        assertEquals("1", sent(I + "selectAllGoods").get("pageNum"));
        assertEquals(2, count(shop, R.id.integral_goods_list));
        assertEquals("滤芯", text(row(shop, R.id.integral_goods_list, 1), R.id.goods_name));
        assertEquals("90", text(row(shop, R.id.integral_goods_list, 1), R.id.goods_integral));
        click(row(shop, R.id.integral_goods_list, 0).findViewById(R.id.goods_integral_parent));
        IntegralGoodsActivity goods = next(shop, IntegralGoodsActivity.class);
        assertEquals("31", sent(I + "getGoodsById").get("id"));
        return goods;
    }

    @Test
    public void enoughPointsExchangeTheGoodsAndLowerTheBalance() {
        IntegralGoodsActivity goods = detail(500, 300);
        assertEquals("空气净化器", text(goods, R.id.integral_goods_name));
        assertEquals("型号：CAPS400", text(goods, R.id.integral_goods_model));
        assertEquals("300积分", text(goods, R.id.integral_goods_integral));
        assertEquals("市场价：￥1999.0", text(goods, R.id.integral_goods_price));
        assertEquals("静音\n高效", text(goods, R.id.integral_goods_brief_introduction));
        Button exchange = goods.findViewById(R.id.bt_exchange);
        assertTrue(exchange.isEnabled());
        assertEquals(s(R.string.integral_goods_exchange_immediately), exchange.getText().toString());

        click(exchange);
        assertEquals("确定用300积分兑换空气净化器吗？", ((TextView) dialog().findViewById(R.id.tv_title)).getText().toString());
        answer(I + "exchangeGoods", 200, "ok", null);
        click(dialog().findViewById(R.id.tv_negative));
        assertEquals("31", sent(I + "exchangeGoods").get("id"));
        assertEquals(200, points());
        assertFalse(exchange.isEnabled()); // 200 left, below the cost
        IntegralExchangeSuccess done = next(goods, IntegralExchangeSuccess.class);
        click(done, R.id.complete);
        started(done, IntegralShopActivity.class);
    }

    @Test
    public void tooFewPointsLockTheButtonAndARefusedExchangeOpensTheFailureScreen() {
        IntegralGoodsActivity goods = detail(100, 300);
        Button exchange = goods.findViewById(R.id.bt_exchange);
        assertFalse(exchange.isEnabled());
        assertEquals(s(R.string.integral_goods_not_exchange), exchange.getText().toString());

        goods = detail(300, 300); // an equal balance is enough
        exchange = goods.findViewById(R.id.bt_exchange);
        assertTrue(exchange.isEnabled());
        click(exchange);
        answer(I + "exchangeGoods", 500, "库存不足", null);
        click(dialog().findViewById(R.id.tv_negative));
        next(goods, IntegralExchangeFailure.class);
        assertEquals(300, points());
    }

    @Test
    public void loadMoreAppendsTheNextPageUntilAnEmptyOne() {
        points(0);
        answer(I + "selectAllGoods", 200, "ok", "{\"list\":[{\"id\":31,\"goodsName\":\"净化器\",\"pointValue\":300}]}");
        IntegralShopActivity shop = start(IntegralShopActivity.class);
        answer(I + "selectAllGoods", 200, "ok", "{\"list\":[{\"id\":40,\"goodsName\":\"加湿器\",\"pointValue\":200}]}");
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = shop.findViewById(R.id.refresh_view);
        shop.onLoadmore(refresh);
        settle(50);
        assertEquals("2", sent(I + "selectAllGoods").get("pageNum"));
        assertEquals(2, count(shop, R.id.integral_goods_list));
        assertEquals("加湿器", text(row(shop, R.id.integral_goods_list, 1), R.id.goods_name));
        answer(I + "selectAllGoods", 200, "ok", "{\"list\":[]}");
        shop.onLoadmore(refresh);
        settle(50);
        assertEquals("3", sent(I + "selectAllGoods").get("pageNum"));
        assertEquals(2, count(shop, R.id.integral_goods_list));
    }
}
