package com.brinetra.all.mef200;

import static com.brinetra.all.mef200.Mef200ControlTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetra.all.AppTestSupport;
import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.model.HistorySelectedEntity;
import com.brinetra.all.ui.device.BoxGoodsActivity;
import com.brinetra.all.ui.device.FormaldehydeVauleAc;
import com.brinetra.all.ui.device.HistorySelectedAc;
import com.brinetra.all.ui.device.LabelTypeList500Ac;
import com.brinetra.all.ui.device.LabelTypeListAc;
import com.brinetra.all.ui.device.MeF200HistoryAc;
import com.brinetra.all.ui.device.fragment.iot.mef200.BaiBaoBoxAct;
import com.brinetra.all.ui.device.fragment.iot.mef200.DangerLightActivity;
import com.brinetra.all.ui.device.fragment.iot.mef200.HazardAssessmentActivity;
import com.brinetra.all.ui.device.fragment.iot.mef200.RecordLabelActivity;
import com.brinetra.all.widget.progress.BaseRoundProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The MEF200 screens that the panel, the device page and the history page open, with the extras they pass. */
public class Mef200ScreensTest extends AppTestSupport {

    @Before
    public void mef200() {
        SenHomeApplication.getSenHomeApplication().deviceMefType = true;
    }

    private static <T extends Activity> T start(Class<T> c, Intent extras) {
        T a = Robolectric.buildActivity(c, extras.setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
        settle(100);
        return a;
    }

    private static View row(Activity a, int list, int position) {
        settle(20);
        return ((RecyclerView) a.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void formaldehydeRatesClampAndProvincesShow() {
        answer("/javaApis/iot/mef200/dataStatisticsDetail", 200, "ok", "{\"maxData\":\"0.1\",\"avgData\":\"0.05\",\"nationAvg\":\"0.06\","
                + "\"cityRate\":\"80\",\"provinceRate\":\"-5\",\"nationRate\":\"\",\"provinceAvgList\":[{\"provinceName\":\"广东省\",\"avgValue\":0.05}]}");
        FormaldehydeVauleAc a = start(FormaldehydeVauleAc.class, new Intent().putExtra("did", "7"));
        assertEquals("7", lastRequest("/javaApis/iot/mef200/dataStatisticsDetail").params().get("did"));
        assertEquals("0.10", text(a.getWindow().getDecorView(), R.id.tv_day30_maxvaule));
        assertEquals("同城 80%", text(a.getWindow().getDecorView(), R.id.tv_city_rate));
        assertEquals(80, ((BaseRoundProgressBar) a.findViewById(R.id.progressBar02)).getProgress());
        assertEquals("同省 0%", text(a.getWindow().getDecorView(), R.id.tv_province_rate));
        assertEquals("全国 0%", text(a.getWindow().getDecorView(), R.id.tv_nation_rate));
        assertEquals("广东省", text(row(a, R.id.recyclerView, 0), R.id.tv_province));

        answer("/javaApis/iot/mef200/dataStatisticsDetail", 500, "查询失败", null);
        start(FormaldehydeVauleAc.class, new Intent().putExtra("did", "7"));
        assertEquals("查询失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyShowsLatestRecordAndReplaysAPickedOne() {
        answer("/javaApis/iot/mef200/lastHisDataDetail", 200, "ok", "{\"labelName\":\"客厅\",\"timeCost\":90,\"methanalAvgData\":0.05,"
                + "\"tvocMaxData\":0.3,\"temperatureAvgData\":25.5,\"data\":{\"list\":[{\"businessTime\":1540714020000,\"methanal\":0.05,\"tvoc\":0.3}]}}");
        MeF200HistoryAc h = start(MeF200HistoryAc.class, new Intent().putExtra("did", "7").putExtra("productModel", "MEF200"));
        View root = h.getWindow().getDecorView();
        assertEquals("客厅", text(root, R.id.tv_label));
        assertEquals("0.05", text(root, R.id.tv_jiaquan_avg_vaule));
        assertEquals("25.50", text(root, R.id.tv_wendu_avg_value));
        tap(h.findViewById(R.id.tv_label_one));
        assertEquals(View.GONE, h.findViewById(R.id.ll_one).getVisibility());

        tap(h.getRightTextView());
        Intent pick = shadowOf(h).getNextStartedActivity();
        assertEquals("7", pick.getStringExtra("did"));
        answer("/javaApis/iot/mef200/hisDataList", 200, "ok", "{\"total\":\"2\",\"list\":[{\"hisId\":\"41\",\"labelName\":\"书房\",\"timeCost\":\"60\"},"
                + "{\"hisId\":\"42\",\"labelName\":\"卧室\",\"timeCost\":\"30\"}]}");
        HistorySelectedAc s = start(HistorySelectedAc.class, pick);
        assertEquals("最近2次监测记录", text(s.getWindow().getDecorView(), R.id.tv_query_hint));
        tap(s.getRightTextView());
        assertEquals("请选择要回放的记录", ShadowToast.getTextOfLatestToast());
        tap(row(s, R.id.recyclerView, 1));
        tap(s.getRightTextView());
        assertTrue(s.isFinishing());
        Intent picked = shadowOf(s).getResultIntent();
        assertEquals("卧室", ((HistorySelectedEntity.DataBean.ListBean) picked.getSerializableExtra("itemEntity")).labelName);

        answer("/javaApis/iot/mef200/hisDataDetail", 200, "ok", "{\"methanalAvgData\":0.2,\"data\":{\"list\":[]}}");
        shadowOf(h).receiveResult(pick, Activity.RESULT_OK, picked);
        settle(100);
        assertEquals("卧室", text(root, R.id.tv_label));
        assertEquals("42", lastRequest("/javaApis/iot/mef200/hisDataDetail").params().get("hisId"));
        assertEquals("0.20", text(root, R.id.tv_jiaquan_avg_vaule));
    }

    @Test
    public void historyFailuresShowTheEmptyView() {
        answer("/javaApis/iot/mef200/lastHisDataDetail", 200, "ok", null);
        MeF200HistoryAc h = start(MeF200HistoryAc.class, new Intent().putExtra("did", "7"));
        assertEquals(View.VISIBLE, h.findViewById(R.id.ll_no_data).getVisibility());
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        answer("/javaApis/iot/mef200/hisDataList", 500, "服务异常", null);
        HistorySelectedAc s = start(HistorySelectedAc.class, new Intent().putExtra("did", "7"));
        assertEquals(View.VISIBLE, s.findViewById(R.id.ll_no_data).getVisibility());
        assertEquals("服务异常", ShadowToast.getTextOfLatestToast());
    }

    private static void pickAll(Activity a) {
        for (int list : new int[]{R.id.recyclerView, R.id.recyclerViewTwo, R.id.recyclerViewThree, R.id.recyclerViewForu}) {
            tap(row(a, list, 1));
        }
        tap(a.findViewById(R.id.cv_calculation));
        settle(100);
    }

    @Test
    public void calculatorAsksOnlyWithAllFourChoices() {
        LabelTypeListAc a = start(LabelTypeListAc.class, new Intent());
        tap(row(a, R.id.recyclerView, 0));
        tap(a.findViewById(R.id.cv_calculation));
        assertNull(lastRequest("/javaApis/iot/mef200/calculator"));
        answer("/javaApis/iot/mef200/calculator", 200, "ok", "{\"cost\":\"120.00\",\"material\":\"活性炭\",\"time\":\"7天\"}");
        pickAll(a);
        assertEquals("2", lastRequest("/javaApis/iot/mef200/calculator").params().get("positionA"));
        assertEquals("2", lastRequest("/javaApis/iot/mef200/calculator").params().get("positionWay"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        answer("/javaApis/iot/mef500/calculator", 200, "ok", "{\"cost\":\"80.00\"}");
        pickAll(start(LabelTypeList500Ac.class, new Intent()));
        assertEquals("2", lastRequest("/javaApis/iot/mef500/calculator").params().get("positionB"));
    }

    @Test
    public void recordLabelsListAddAndChoose() {
        answer("/javaApis/iot/mef200/getLabelList", 200, "ok", "[{\"id\":1,\"labelName\":\"客厅\",\"isEnabled\":1,\"isDefault\":1},"
                + "{\"id\":2,\"labelName\":\"书房\",\"isEnabled\":0,\"isDefault\":0}]");
        RecordLabelActivity a = start(RecordLabelActivity.class, new Intent().putExtra("product_devices_did", 7));
        RecyclerView groups = a.findViewById(R.id.recyclerView);
        assertEquals(2, groups.getAdapter().getItemCount());
        assertEquals("自定义标签", text(row(a, R.id.recyclerView, 1), R.id.title));

        a.mInput.setText("一二三四五六七八九");
        tap(a.mAdd);
        assertEquals(a.getString(R.string.mef200_record_label_length), ShadowToast.getTextOfLatestToast());
        a.mInput.setText("餐厅");
        tap(a.mAdd);
        assertEquals("餐厅", lastRequest("/javaApis/iot/mef200/addLabel").params().get("labelName"));

        tap(row(a, R.id.recyclerView, 1).findViewById(R.id.labelName));
        a.onBackPressed();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent update = sent.get(sent.size() - 1);
        assertEquals("com.brinetra.custom.mef200.devices.update.label", update.getAction());
        assertEquals("书房", update.getStringExtra("labelName"));
        assertEquals(2, update.getIntExtra("labelId", 0));
    }

    @Test
    public void recordLabelChosenAfterADeletedOneIsTheOneSent() {
        answer("/javaApis/iot/mef200/getLabelList", 200, "ok", "[{\"id\":1,\"labelName\":\"客厅\",\"isEnabled\":1,\"isDefault\":1},"
                + "{\"id\":2,\"labelName\":\"书房\",\"isEnabled\":0,\"isDefault\":0},{\"id\":3,\"labelName\":\"卧室\",\"isEnabled\":0,\"isDefault\":0}]");
        RecordLabelActivity a = start(RecordLabelActivity.class, new Intent().putExtra("product_devices_did", 7));
        tap(((ViewGroup) row(a, R.id.recyclerView, 1).findViewById(R.id.labels)).getChildAt(1).findViewById(R.id.labelName));
        tap(a.getRightTextView());
        answer("/javaApis/iot/mef200/deleteLabel", 200, "ok", null);
        answer("/javaApis/iot/mef200/getLabelList", 200, "ok", "[{\"id\":1,\"labelName\":\"客厅\",\"isEnabled\":1,\"isDefault\":1},"
                + "{\"id\":3,\"labelName\":\"卧室\",\"isEnabled\":0,\"isDefault\":0}]");
        tap(row(a, R.id.recyclerView, 1).findViewById(R.id.delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        settle(100);
        a.onBackPressed();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(3, sent.get(sent.size() - 1).getIntExtra("labelId", 0));
    }

    @Test
    public void boxSlotBeyondTheKitsDoesNothing() {
        answer("/javaApis/iot/mef200common/getBox", 200, "ok", "[{\"boxId\":\"b1\",\"title\":\"除醛套装\",\"goodsList\":[{\"goodsId\":\"g1\"}]}]");
        BaiBaoBoxAct box = start(BaiBaoBoxAct.class, new Intent().putExtra("MODEL", "MEF200").putExtra("boxBg", ""));
        tap(box.findViewById(R.id.ivBtn2));
        settle(100);
        assertNull(shadowOf(box).getNextStartedActivity());
    }

    @Test
    public void boxShowsItsKitsAndOpensAKitsGoods() {
        answer("/javaApis/iot/mef200common/getBox", 200, "ok", "[{\"boxId\":\"b1\",\"title\":\"除醛套装\",\"subtitle\":\"新房\","
                + "\"goodsList\":[{\"goodsId\":\"g1\",\"goodsName\":\"活性炭\",\"price\":\"29\"},{\"goodsId\":\"g2\",\"goodsName\":\"光触媒\",\"price\":\"59\"}]}]");
        BaiBaoBoxAct box = start(BaiBaoBoxAct.class, new Intent().putExtra("MODEL", "MEF200").putExtra("boxBg", ""));
        assertEquals("除醛套装", text(box.getWindow().getDecorView(), R.id.tvName1));
        tap(box.findViewById(R.id.ivBtn1));
        Intent goods = shadowOf(box).getNextStartedActivity();
        assertEquals("b1", goods.getStringExtra("boxId"));
        BoxGoodsActivity g = start(BoxGoodsActivity.class, goods);
        assertEquals("光触媒", text(row(g, R.id.rcy_fgoods, 1), R.id.tv_goodstitle));
        tap(row(g, R.id.rcy_fgoods, 1));
        assertEquals("g2", lastRequest("/javaApis/iot/mef200common/boxClick").params().get("goodsId"));
    }

    @Test
    public void hazardLevelsAndDangerLightRows() {
        HazardAssessmentActivity h = start(HazardAssessmentActivity.class, new Intent());
        assertEquals(6, ((RecyclerView) h.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("严重污染", text(row(h, R.id.recyclerView, 5), R.id.name));
        DangerLightActivity d = start(DangerLightActivity.class, new Intent().putExtra("mef200_manager_danger", 0));
        assertEquals(View.VISIBLE, row(d, R.id.recyclerView, 2).findViewById(R.id.select).getVisibility());
        assertEquals(View.INVISIBLE, row(d, R.id.recyclerView, 0).findViewById(R.id.select).getVisibility());
    }
}
