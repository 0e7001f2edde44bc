package com.brinetra.all.scales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetra.all.R;
import com.brinetra.all.ui.device.DeviceIotActivity;
import com.brinetra.all.ui.device.activity.ibs.HealthReportNewActivity;
import com.brinetra.all.ui.device.activity.ibs.IbsHistroyAc;
import com.brinetra.all.ui.device.activity.ibs.IndexIntroductionAc;
import com.brinetra.stubserver.StubServer;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.droidlover.xdroidmvp.cache.SharedPref;

/** IBS100 control and manage tabs: the scale is found, linked and notifies its readings. */
public class Ibs100ControlTest extends ScaleTestBase {
    static final String API = "/javaApis/iot/ibs100/";
    DeviceIotActivity act;
    FakeIbsScale scale;

    @Before
    public void answers() {
        answer(API + "getConfig", 200, "ok", SETTINGS);
        answer(API + "getUserList", 200, "ok", "[" + USER + "]");
        answer(API + "getHome", 200, "ok", "{\"bodyFatUserId\":\"u1\",\"nickname\":\"小明\",\"completeness\":90,\"targetWeight\":60,"
                + "\"iotIbs100MeasureEntityList\":[" + RECORD + "]}");
        answer(API + "uploadMeasureInfo", 200, "已记录", null);
    }

    /** Opens the page; the scale is found and takes the link. */
    private void connect() {
        scale = new FakeIbsScale();
        act = host(R.string.ibs100_product_model);
        settle(100);
        scale.accept();
        settle(100);
    }

    @Test
    public void linksToTheScaleSetsItsUnitAndShowsTheLockedReading() {
        connect();
        assertEquals("小明", text(act, R.id.tv_user_name));
        assertEquals("70.2", text(act, R.id.tv_weight_vaule));
        settle(1100);
        assertEquals("FA8001007B", scale.written());
        scale.send("CA0101F4");
        settle(50);
        assertEquals(String.format(act.getString(R.string.ibs_control_connect), "\n"), text(act, R.id.tv_connection_state));
        scale.send("CA02028D01F401");
        settle(50);
        assertEquals("65.3", text(act, R.id.tv_weight_vaule));
        StubServer.Request up = lastRequest(API + "uploadMeasureInfo");
        assertEquals("65.3", up.params().get("weight"));
        assertNull(up.params().get("bodyFatUserId"));
        assertEquals(act.getString(R.string.fat_hint, up.params().get("bodyFatPercentage")), text(act, R.id.tv_fat_view));
        assertTrue(scale.written().startsWith("FA82"));
    }

    @Test
    public void tableAndTrendOpenTheReportIndexAndHistoryScreens() throws ReflectiveOperationException {
        connect();
        tap(act.findViewById(R.id.iv_histroy));
        Intent trend = next(act, IbsHistroyAc.class);
        assertEquals("ibs100", trend.getStringExtra("API_KEY"));
        assertEquals("u1", trend.getStringExtra("ibsBodyFatUserId"));
        RecyclerView table = act.findViewById(R.id.recycler_view_table);
        freshClick();
        tap(table.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_content_view));
        assertEquals("m9", next(act, HealthReportNewActivity.class).getStringExtra("measureId"));
        freshClick();
        tap(table.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.ll_content_view));
        Intent index = next(act, IndexIntroductionAc.class);
        assertEquals("18.5", index.getStringExtra(IndexIntroductionAc.INDEX_INTRODUCTION_AC_VAULE));
        IndexIntroductionAc page = start(IndexIntroductionAc.class, index);
        assertEquals("18.5%", text(page, R.id.tv_value));
    }

    @Test
    public void lostLinkKeepsTheLastReading() {
        connect();
        scale.send("CA02028D01F401");
        settle(50);
        scale.dropLink();
        settle(100);
        assertEquals(act.getString(R.string.ibs_blue_disconnected), ShadowToast.getTextOfLatestToast());
        assertEquals("65.3", text(act, R.id.tv_weight_vaule));
    }

    @Test
    public void manageTabSwitchesTheScalesUnitAndAutomaticRecording() {
        connect();
        settle(1600);
        tap(act.findViewById(R.id.device_manage));
        settle(100);
        assertEquals("45cm", text(act, R.id.tv_vaule));
        tap(act.findViewById(R.id.iv_kglb));
        settle(100);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("FA8004007E", scale.written());
        tap(act.findViewById(R.id.iv_automatic_recording));
        tap(act.findViewById(R.id.device_control));
        settle(100);
        scale.send("CA0202BC01F401");
        settle(50);
        assertEquals("u1", lastRequest(API + "uploadMeasureInfo").params().get("bodyFatUserId"));
    }

    @Test
    public void visitorWeighsWithoutProfileOrComposition() throws ReflectiveOperationException {
        connect();
        tap(act.findViewById(R.id.iv_user));
        settle(100);
        View list = ((PopupWindow) field(act.getSupportFragmentManager().findFragmentByTag("IBS100ControlFragment"), "userSelectePopupView")).getContentView();
        tap(list.findViewById(R.id.ll_add_Visitor));
        assertEquals(act.getString(R.string.ibs_visitor), text(act, R.id.tv_user_name));
        scale.send("CA02028D01F401");
        settle(50);
        StubServer.Request up = lastRequest(API + "uploadMeasureInfo");
        assertEquals("0", up.params().get("isEnabled"));
        assertEquals("65.3", up.params().get("weight"));
        freshClick();
        RecyclerView table = act.findViewById(R.id.recycler_view_table);
        tap(table.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.ll_content_view));
        assertEquals(act.getString(R.string.ibs_control_body_vister_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void manageTabShowsTheSavedSecondDistance() {
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).putInt("distance_selecte_news", 1);
        connect();
        tap(act.findViewById(R.id.device_manage));
        settle(100);
        assertEquals("35cm", text(act, R.id.tv_vaule));
    }

    @Test
    public void savedSecondDistanceIsWrittenToTheScale() {
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).putInt("distance_selecte_news", 1);
        connect();
        settle(1600);
        assertEquals("FA81080073", scale.written());
    }

    @Test
    public void indexPageGetsTheUsersAgeInYears() {
        Calendar born = Calendar.getInstance();
        born.add(Calendar.YEAR, -30);
        born.add(Calendar.MONTH, -1);
        answer(API + "getUserList", 200, "ok", "[" + USER.replace("1990-05-01", new SimpleDateFormat("yyyy-MM-dd").format(born.getTime())) + "]");
        connect();
        RecyclerView table = act.findViewById(R.id.recycler_view_table);
        tap(table.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.ll_content_view));
        assertEquals(30, next(act, IndexIntroductionAc.class).getIntExtra(IndexIntroductionAc.INDEX_INTRODUCTION_AC_AGE, 0));
    }

    @Test
    public void boneMassIsJudgedByTheLimitOfItsOwnWeightBand() {
        // a man of 55 kg with 2.7 kg and a woman of 40 kg with 2.0 kg are both at or above their band's limit
        for (Object[] c : new Object[][]{{1, 55f, "2.7"}, {2, 40f, "2.0"}}) {
            IndexIntroductionAc page = start(IndexIntroductionAc.class, new Intent()
                    .putExtra(IndexIntroductionAc.INDEX_INTRODUCTION_AC_TYPE, 8).putExtra(IndexIntroductionAc.INDEX_INTRODUCTION_AC_SEX, (int) c[0])
                    .putExtra(IndexIntroductionAc.INDEX_INTRODUCTION_AC_WEIGHT, (float) c[1]).putExtra(IndexIntroductionAc.INDEX_INTRODUCTION_AC_VAULE, (String) c[2]));
            ImageView face = page.findViewById(R.id.iv_face_image);
            assertEquals(R.mipmap.zhuye_icon_zhengchang, shadowOf(face.getDrawable()).getCreatedFromResId());
        }
    }
}
