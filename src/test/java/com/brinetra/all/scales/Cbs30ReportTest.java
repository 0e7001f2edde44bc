package com.brinetra.all.scales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetra.all.R;
import com.brinetra.all.model.IbsControlResult;
import com.brinetra.all.ui.device.activity.ibs.CbsHistroyAc;
import com.brinetra.all.ui.device.activity.ibs.IbsDataPerfectionAc;
import com.brinetra.all.ui.device.activity.ibs.NHealthReportNewActivity;
import com.brinetra.all.ui.device.fragment.iot.cbs30.CBS30PictureEditActivity;
import com.brinetra.all.ui.device.fragment.iot.cbs30.CBS30PictureShareActivity;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** CBS30 trend, report, picture sharing and profile screens, opened with the extras the control page passes. */
public class Cbs30ReportTest extends ScaleTestBase {
    static final String API = "/javaApis/iot/cbs30/";

    @Before
    public void answers() {
        answer(API + "getMeasureList", 200, "ok", "{\"total\":1,\"list\":[" + RECORD + "]}");
        answer(API + "getChartMeasure", 200, "ok", "{\"list\":[{\"weight\":70.2,\"bodyFatPercentage\":18.5,\"date\":\"2023-11-15\"},"
                + "{\"weight\":71.0,\"bodyFatPercentage\":19.0,\"date\":\"2023-11-14\"}]}");
        answer(API + "getHome", 200, "ok", "{\"bodyFatUserId\":\"u1\",\"nickname\":\"小明\",\"gender\":\"male\",\"birthday\":\"1990-05-01\",\"height\":175}");
    }

    private CbsHistroyAc trend() {
        return start(CbsHistroyAc.class, new Intent().putExtra("API_KEY", "cbs30").putExtra("ibsBodyFatUserId", "u1")
                .putExtra("targetWeightVaule", 60f).putExtra("userName", "小明").putExtra("userImage", ""));
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void trendDrawsTheChartListsRecordsAndOpensTheirReport() {
        CbsHistroyAc act = trend();
        assertEquals("day", lastRequest(API + "getChartMeasure").params().get("chartType"));
        assertEquals("u1", lastRequest(API + "getMeasureList").params().get("bodyFatUserId"));
        LineChart chart = act.findViewById(R.id.lineChart);
        assertEquals(2, chart.getData().getEntryCount());
        assertEquals("(kg)", text(act, R.id.tv_danwei));
        View first = row(act.findViewById(R.id.recycler_view), 0);
        assertEquals("70.2", text(first, R.id.tv_weight));
        assertEquals("18.5", text(first, R.id.tv_body_fat));
        tap(act.findViewById(R.id.tv_week));
        assertEquals("week", lastRequest(API + "getChartMeasure").params().get("chartType"));
        tap(first.findViewById(R.id.ll_content_view));
        Intent report = next(act, NHealthReportNewActivity.class);
        assertEquals("m9", report.getStringExtra("measureId"));
        assertEquals("cbs30", report.getStringExtra("API_KEY"));
    }

    @Test
    public void deletingARecordAsksFirstThenReloadsTheList() {
        answer(API + "deleteMeasure", 200, "已删除", null);
        CbsHistroyAc act = trend();
        server.clearRequests();
        tap(row(act.findViewById(R.id.recycler_view), 0).findViewById(R.id.tv_sub_delete));
        assertNull(lastRequest(API + "deleteMeasure"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        settle(100);
        assertEquals("m9", lastRequest(API + "deleteMeasure").params().get("measureId"));
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
        assertEquals("10", lastRequest(API + "getMeasureList").params().get("pageSize"));
    }

    @Test
    public void reportShowsTheChosenRecordAndItsPictureCanBeSharedAndEdited() {
        NHealthReportNewActivity report = start(NHealthReportNewActivity.class, new Intent().putExtra("API_KEY", "cbs30")
                .putExtra("bodyFatUserId", "u1").putExtra("measureId", "m9"));
        assertEquals("88", text(report, R.id.bodyScore));
        assertEquals("30", text(report, R.id.bodyAge));
        layOut(report.findViewById(R.id.bodyScore));
        View reading = row(row(report.findViewById(R.id.recyclerView), 0).findViewById(R.id.recyclerView), 0);
        assertTrue(reading.findViewById(R.id.value).getLeft() > reading.findViewById(R.id.name).getRight());
        assertEquals("1000", lastRequest(API + "getMeasureList").params().get("pageSize"));

        tap(report.getmRightLayout().getChildAt(report.getmRightLayout().getChildCount() - 1));
        CBS30PictureShareActivity share = start(CBS30PictureShareActivity.class, next(report, CBS30PictureShareActivity.class));
        settle(2100);
        FrameLayout picture = share.findViewById(R.id.container);
        assertTrue(picture.getChildAt(0) instanceof ImageView);

        tap(share.findViewById(R.id.ibs_smear));
        CBS30PictureEditActivity edit = start(CBS30PictureEditActivity.class, next(share, CBS30PictureEditActivity.class));
        settle(600);
        assertEquals(1, ((ViewGroup) edit.findViewById(R.id.doodle_container)).getChildCount());
        tap(edit.findViewById(R.id.base_titlebar_ensure));
        settle(100);
        assertTrue(edit.isFinishing());
        assertTrue(picture.getChildAt(0) instanceof ImageView);
    }

    @Test
    public void profileSendsTheAnswersAndClosesButNeedsOneAnswer() {
        IbsControlResult.DataBean.IotIbs100UserCensusEntity saved = new IbsControlResult.DataBean.IotIbs100UserCensusEntity();
        answer(API + "uploadUserInfo", 200, "已保存", null);
        IbsDataPerfectionAc empty = start(IbsDataPerfectionAc.class, new Intent().putExtra("API_KEY", "cbs30").putExtra("ibsBodyFatUserId", "u1")
                .putExtra("itemEntity", saved));
        tap(empty.findViewById(R.id.tv_commint));
        assertNull(lastRequest(API + "uploadUserInfo"));

        saved.bodySatisfaction = "2";
        IbsDataPerfectionAc act = start(IbsDataPerfectionAc.class, new Intent().putExtra("API_KEY", "cbs30").putExtra("ibsBodyFatUserId", "u1")
                .putExtra("itemEntity", saved));
        tap(act.findViewById(R.id.tv_commint));
        settle(100);
        assertEquals("2", lastRequest(API + "uploadUserInfo").params().get("bodySatisfaction"));
        assertEquals("u1", lastRequest(API + "uploadUserInfo").params().get("bodyFatUserId"));
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        assertTrue(act.isFinishing());
    }
}
