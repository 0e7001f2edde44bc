package com.brinetra.all.scales;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.brinetra.all.R;
import com.brinetra.all.ui.device.activity.ibs.HealthReportActivity;
import com.brinetra.all.ui.device.activity.ibs.IbsHonorAc;
import com.brinetra.all.ui.device.fragment.iot.cbs30.WeightLossProgramAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Screens nothing in the app starts, opened directly. */
public class OrphanScreensTest extends ScaleTestBase {

    @Test
    public void oldReportPagesThroughTheUsersRecordsFromTheChosenOneAndSavesIt() {
        String second = RECORD.replace("m9", "m8").replace("\"grade\":88", "\"grade\":75");
        // the old report sends an empty device key
        answer("/javaApis/iot//getHome", 200, "ok", "{\"bodyFatUserId\":\"u1\",\"nickname\":\"小明\",\"gender\":\"male\",\"birthday\":\"1990-05-01\",\"height\":175}");
        answer("/javaApis/iot//getMeasureList", 200, "ok", "{\"total\":2,\"list\":[" + RECORD + "," + second + "]}");
        HealthReportActivity act = start(HealthReportActivity.class, new Intent().putExtra("bodyFatUserId", "u1").putExtra("measureId", "m8"));
        ViewPager pager = act.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        View page = pager.getChildAt(0).findViewById(R.id.right).getVisibility() == View.GONE ? pager.getChildAt(0) : pager.getChildAt(1);
        assertEquals(act.getString(R.string.health_report_minute, "75"), text(page, R.id.minuteNumber));
        tap(page.findViewById(R.id.left));
        assertEquals(0, pager.getCurrentItem());
        tap(act.getmRightLayout().getChildAt(act.getmRightLayout().getChildCount() - 1));
        settle(1100);
        assertEquals("已将长图保存在手机  相册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void honourPageShowsOnlyTheMedalsWon() {
        IbsHonorAc act = start(IbsHonorAc.class, new Intent().putExtra("perseveranceMedal", "1").putExtra("lostBodyFatMedal", "2"));
        assertEquals(R.mipmap.chizhiyiheng_yin, shadowOf(((ImageView) act.findViewById(R.id.iv_one)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, act.findViewById(R.id.ll_two).getVisibility());
        assertEquals(View.VISIBLE, act.findViewById(R.id.ll_three).getVisibility());
    }

    @Test
    public void weightLossProgramShowsItsTitle() {
        WeightLossProgramAct act = start(WeightLossProgramAct.class, new Intent());
        assertEquals("您的专属减肥方案", act.getTitleTextView().getText().toString());
    }
}
