package com.brinetra.all.scales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetra.all.R;
import com.brinetra.all.ui.device.activity.ibs.HealthReportNewActivity;
import com.brinetra.all.ui.device.activity.ibs.IbsHistroyAc;
import com.brinetra.all.ui.device.fragment.iot.ibs100.IBS100PictureShareActivity;
import com.brinetra.all.ui.device.fragment.iot.ibs100.PictureEditActivity;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** IBS100 trend, report and picture screens, opened with the extras the control page passes. */
public class Ibs100ReportTest extends ScaleTestBase {
    static final String API = "/javaApis/iot/ibs100/";

    @Before
    public void answers() {
        answer(API + "getMeasureList", 200, "ok", "{\"total\":1,\"list\":[" + RECORD + "]}");
        answer(API + "getChartMeasure", 200, "ok", "{\"list\":[{\"weight\":70.2,\"bodyFatPercentage\":18.5,\"date\":\"2023-11-15\"}]}");
        answer(API + "getHome", 200, "ok", "{\"bodyFatUserId\":\"u1\",\"nickname\":\"小明\",\"gender\":\"male\",\"birthday\":\"1990-05-01\",\"height\":175}");
    }

    @Test
    public void trendOpensTheReportWhosePictureIsSavedAndEdited() {
        IbsHistroyAc trend = start(IbsHistroyAc.class, new Intent().putExtra("API_KEY", "ibs100").putExtra("ibsBodyFatUserId", "u1")
                .putExtra("targetWeightVaule", 60f).putExtra("userName", "小明").putExtra("userImage", ""));
        assertEquals(1, ((LineChart) trend.findViewById(R.id.lineChart)).getData().getEntryCount());
        View row = ((RecyclerView) trend.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(trend.getString(R.string.ibs_weight_list_hint, "70.2"), text(row, R.id.tv_weight));
        tap(row.findViewById(R.id.ll_content_view));
        Intent open = next(trend, HealthReportNewActivity.class);
        assertEquals("m9", open.getStringExtra("measureId"));

        HealthReportNewActivity report = start(HealthReportNewActivity.class, open);
        assertEquals(report.getString(R.string.health_report_minute, "88"), text(report, R.id.bodyScore));
        layOut(report.findViewById(R.id.bodyScore));
        View reading = ((RecyclerView) ((RecyclerView) report.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView;
        assertTrue(reading.findViewById(R.id.value).getLeft() > reading.findViewById(R.id.name).getRight());
        tap(report.getmRightLayout().getChildAt(report.getmRightLayout().getChildCount() - 1));
        IBS100PictureShareActivity share = start(IBS100PictureShareActivity.class, next(report, IBS100PictureShareActivity.class));
        settle(2100);
        tap(share.findViewById(R.id.ibs_download));
        assertEquals("已将长图保存在手机相册", ShadowToast.getTextOfLatestToast());

        tap(share.findViewById(R.id.ibs_smear));
        PictureEditActivity edit = start(PictureEditActivity.class, next(share, PictureEditActivity.class));
        settle(600);
        View doodle = ((ViewGroup) edit.findViewById(R.id.doodle_container)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        doodle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        doodle.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 200, 0));
        doodle.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 200, 200, 0));
        View undo = edit.findViewById(R.id.undn1), redo = edit.findViewById(R.id.undn2);
        assertTrue(undo.isSelected());
        tap(undo);
        assertFalse(undo.isSelected());
        assertTrue(redo.isSelected());
        tap(redo);
        assertTrue(undo.isSelected());
        assertFalse(redo.isSelected());
    }
}
