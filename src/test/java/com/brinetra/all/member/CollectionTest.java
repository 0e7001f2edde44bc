package com.brinetra.all.member;

import android.content.Intent;
import android.view.View;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.brinetra.all.R;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.collection.CollectionActivity;
import com.brinetra.all.ui.shop.GoodsDetailActivity;
import com.brinetra.all.ui.start.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The collected goods: the list, cancelling, and a goods' detail with collecting, buying and the login it needs. */
public class CollectionTest extends MemberTestBase {
    static final String MALL = "/javaApis/mall/", LIST = MALL + "getCollectionListByUid", UNCOLLECT = MALL + "goodsUncollect";

    private static CollectionActivity collections() {
        answer(LIST, 200, "ok", "{\"pages\":1,\"total\":2,\"pageNum\":1,\"list\":[{\"goodsId\":9,\"goodsName\":\"净化器\",\"hotDegree\":7,"
                + "\"collectNum\":12,\"realPrice\":\"1999\"},{\"goodsId\":10,\"goodsName\":\"滤芯\",\"hotDegree\":4,\"collectNum\":3,\"realPrice\":\"99\"}]}");
        return start(CollectionActivity.class);
    }

    @Test
    public void listShowsTheGoodsAndCancellingRemovesThemUntilTheEmptyNotice() {
        CollectionActivity a = collections();
        assertEquals("1", sent(LIST).get("page"));
        assertEquals("10", sent(LIST).get("pageSize"));
        assertEquals("共2件收藏商品", text(a, R.id.collection_goods_number));
        View first = row(a, R.id.collection_list, 0);
        assertEquals("净化器", text(first, R.id.collection_title));
        assertEquals("12人收藏", text(first, R.id.collection_number));
        assertEquals("￥1999", text(first, R.id.collection_goods_price));

        answer(UNCOLLECT, 500, "fail", null);
        click(first.findViewById(R.id.cancel_collection));
        assertEquals(s(R.string.cancel_collection_failure), toast());
        assertEquals(2, count(a, R.id.collection_list));

        answer(UNCOLLECT, 200, "ok", null);
        click(first.findViewById(R.id.cancel_collection));
        assertEquals("9", sent(UNCOLLECT).get("goodsId"));
        assertEquals(1, count(a, R.id.collection_list));
        assertEquals("共1件收藏商品", text(a, R.id.collection_goods_number));
        click(row(a, R.id.collection_list, 0).findViewById(R.id.cancel_collection));
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_collection).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.collection_list).getVisibility());

        answer(LIST, 200, "ok", "{\"pages\":1,\"total\":1,\"pageNum\":1,\"list\":[{\"goodsId\":11,\"goodsName\":\"加湿器\"}]}");
        a.onLoadmore(a.findViewById(R.id.refresh_view));
        settle(50);
        assertEquals("20", sent(LIST).get("pageSize")); // more goods: page 1 again, ten more of them
        assertEquals("共1件收藏商品", text(a, R.id.collection_goods_number));
    }

    @Test
    public void cancellingCountsDownFromTheServerTotal() {
        answer(LIST, 200, "ok", "{\"pages\":3,\"total\":25,\"pageNum\":1,\"list\":[{\"goodsId\":9,\"goodsName\":\"净化器\"},"
                + "{\"goodsId\":10,\"goodsName\":\"滤芯\"}]}");
        CollectionActivity a = start(CollectionActivity.class);
        answer(UNCOLLECT, 200, "ok", null);
        click(row(a, R.id.collection_list, 0).findViewById(R.id.cancel_collection));
        assertEquals("共24件收藏商品", text(a, R.id.collection_goods_number));
    }

    @Test
    public void goodsDetailShowsTheGoodsAndTogglesItsCollection() {
        CollectionActivity a = collections();
        answer(MALL + "getGoodsDetail", 200, "ok", "{\"goodsId\":9,\"goodsName\":\"净化器\",\"goodsUrl\":\"https://shop.example/g/9\",\"realPrice\":\"1999\","
                + "\"originalPrice\":\"2599\",\"productModel\":\"CAPS400\",\"hasCollect\":\"YES\",\"hotDegree\":7,\"showPictures\":[\"\",\"\"],"
                + "\"labels\":[\"静音\",\"节能\"],\"guideImage\":[\"\"],\"goodsMatch\":[{\"goodsId\":10,\"goodsName\":\"滤芯\"}]}");
        click(row(a, R.id.collection_list, 0).findViewById(R.id.collection_info));
        GoodsDetailActivity d = next(a, GoodsDetailActivity.class);
        assertEquals("9", sent(MALL + "getGoodsDetail").get("goodsId"));
        View head = row(d, R.id.rv_img, 0);
        assertEquals("净化器", text(head, R.id.device_name));
        assertEquals("CAPS400", text(head, R.id.device_model));
        assertEquals("¥1999", text(head, R.id.tv_real_price));
        assertEquals("原价2599", text(head, R.id.tv_original_price));
        assertEquals(2, ((android.view.ViewGroup) head.findViewById(R.id.ll_content)).getChildCount()); // a dot per picture
        assertEquals(2, ((android.view.ViewGroup) head.findViewById(R.id.lineBreakLayout)).getChildCount());
        assertEquals(View.VISIBLE, head.findViewById(R.id.ll_peitao).getVisibility());
        assertEquals(View.GONE, head.findViewById(R.id.iv_ad).getVisibility());
        assertEquals(2, count(d, R.id.rv_img)); // the head (in place of the empty first entry), one guide image
        assertEquals("取消收藏", text(d, R.id.tv_collect));

        answer(UNCOLLECT, 200, "已取消收藏", null);
        click(d, R.id.ll_coolect);
        assertEquals("tk", sent(UNCOLLECT).get("token"));
        assertEquals("已取消收藏", toast());
        assertEquals("收藏", text(d, R.id.tv_collect));
        answer(MALL + "goodsCollect", 200, "收藏成功", null);
        click(d, R.id.ll_coolect);
        assertEquals("9", sent(MALL + "goodsCollect").get("goodsId"));
        assertEquals("取消收藏", text(d, R.id.tv_collect));

        click(d, R.id.bt_buy);
        Intent buy = shadowOf(d).getNextStartedActivity();
        assertEquals("https://shop.example/g/9", buy.getDataString());

        SharedPref.getInstance(app()).putBoolean("is_login", false);
        click(d, R.id.ll_coolect);
        started(d, LoginActivity.class);
        assertTrue(LoginActivity.finishAfterLogin);
    }

    @Test
    public void goodsWithoutGuideImagesStillShowTheirDetails() {
        answer(MALL + "getGoodsDetail", 200, "ok", "{\"goodsId\":12,\"goodsName\":\"加湿器\"}");
        GoodsDetailActivity d = start(new Intent(app(), GoodsDetailActivity.class).putExtra("data", 12), GoodsDetailActivity.class);
        assertEquals("加湿器", text(row(d, R.id.rv_img, 0), R.id.device_name));
    }

    @Test
    public void launchHelperOpensTheGoodsItIsGiven() {
        answer(MALL + "getGoodsDetail", 200, "ok", "{\"goodsId\":12,\"goodsName\":\"加湿器\"}");
        CollectionActivity a = collections();
        GoodsDetailActivity.launch(a, 12);
        GoodsDetailActivity d = next(a, GoodsDetailActivity.class);
        assertEquals("12", sent(MALL + "getGoodsDetail").get("goodsId"));
        assertEquals("加湿器", text(row(d, R.id.rv_img, 0), R.id.device_name));
    }

    @Test
    public void buyAddressThatNoAppOpensLeavesTheGoodsOpen() {
        answer(MALL + "getGoodsDetail", 200, "ok", "{\"goodsId\":12,\"goodsName\":\"加湿器\",\"goodsUrl\":\"shop.example/g/12\",\"guideImage\":[]}");
        GoodsDetailActivity d = start(new Intent(app(), GoodsDetailActivity.class).putExtra("data", 12), GoodsDetailActivity.class);
        shadowOf((android.app.Application) app()).checkActivities(true);
        click(d, R.id.bt_buy);
        assertFalse(d.isFinishing());
    }

    @Test
    public void goodsOpenedFromTheShopListGoBackToTheMainScreen() {
        answer(MALL + "getGoodsDetail", 200, "ok", "{\"goodsId\":12,\"goodsName\":\"加湿器\",\"guideImage\":[]}");
        GoodsDetailActivity d = start(new Intent(app(), GoodsDetailActivity.class).putExtra("data", 12).putExtra("isToMainActivity", 1), GoodsDetailActivity.class);
        assertEquals("Android", sent(MALL + "getGoodsDetail").get("os")); // logged in
        d.finish();
        started(d, MainActivity.class);
    }
}
