package com.brinetra.all.scales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import chipsea.bias.v235.CSBiasAPI;

import com.brinetra.all.R;
import com.brinetra.all.ui.device.DeviceInfoActivity;
import com.brinetra.all.ui.device.DeviceIotActivity;
import com.brinetra.all.ui.device.activity.ibs.CbsHistroyAc;
import com.brinetra.all.ui.device.activity.ibs.IbsDataPerfectionAc;
import com.brinetra.all.ui.device.activity.ibs.IndexIntroductionAc;
import com.brinetra.all.ui.device.activity.ibs.NHealthReportNewActivity;
import com.brinetra.all.ui.device.activity.ibs.NIndexIntroductionAc;
import com.brinetra.all.ui.device.fragment.iot.cbs30.CBS30BalanceAct;
import com.brinetra.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** CBS30 control and manage tabs: users from the server, readings from the scale's advertisements, upload. */
public class Cbs30ControlTest extends ScaleTestBase {
    static final String API = "/javaApis/iot/cbs30/";
    DeviceIotActivity act;

    @Before
    public void answers() {
        answer(API + "getConfig", 200, "ok", "{\"did\":7,\"isAutoUpload\":0}");
        answer(API + "getSettings", 200, "ok", SETTINGS);
        answer(API + "getUserList", 200, "ok", "[" + USER + "]");
        home("[]", 90);
        answer(API + "uploadMeasureInfo", 200, "已记录", null);
    }

    static void home(String records, int completeness) {
        answer(API + "getHome", 200, "ok", "{\"bodyFatUserId\":\"u1\",\"nickname\":\"小明\",\"completeness\":" + completeness
                + ",\"targetWeight\":60,\"iotCbs30UserCensusEntity\":{\"bodySatisfaction\":\"2\",\"bodyFatUserId\":\"u1\"},\"iotCbs30MeasureEntityList\":" + records + "}");
    }

    /** Opens the page; the scale's first advertisement binds it to this device. */
    private void open() {
        act = host(R.string.cbs30_product_model);
        advertise(0, 0, 0x05, 0);
    }

    private void lock(int weight) {
        advertise(weight, 500, 0x25, 8);
        advertise(weight, 500, 0x35, 8);
    }

    @Test
    public void showsTheUserThenTheLockedReadingAndUploadsIt() {
        open();
        assertEquals("小明", text(act, R.id.tv_user_name));
        assertEquals("7", lastRequest(API + "getUserList").params().get("did"));
        advertise(653, 500, 0x25, 8);
        assertEquals(String.format(act.getString(R.string.ibs_control_connect), "\n"), text(act, R.id.tv_connection_state));
        advertise(653, 500, 0x35, 8);
        assertEquals("65.3", text(act, R.id.tv_weight_vaule));
        assertEquals("平衡值：8", text(act, R.id.tvBalanceValue));
        StubServer.Request up = lastRequest(API + "uploadMeasureInfo");
        assertEquals("65.3", up.params().get("weight"));
        assertEquals("1", up.params().get("isEnabled"));
        assertNull(up.params().get("bodyFatUserId"));
        assertEquals(Double.parseDouble(up.params().get("bodyFatPercentage")), Double.parseDouble(text(act, R.id.tv_fat_view)), 0.05);
        assertEquals(up.params().get("metabolicAge"), text(act, R.id.tv_body_score));
        assertEquals(act.getString(R.string.cbs_target_reduce_weight, "5.3"), text(act, R.id.tv_target_weight));
    }

    @Test
    public void recordButtonOffersAutomaticRecordingAndRecordsForTheUser() {
        answer(API + "updateConfig", 200, "ok", "{\"did\":7,\"isAutoUpload\":1}");
        open();
        lock(653);
        server.clearRequests();
        tap(act.findViewById(R.id.ll_record_data));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn2));
        settle(100);
        assertEquals("1", lastRequest(API + "updateConfig").params().get("isAutoUpload"));
        assertEquals("u1", lastRequest(API + "uploadMeasureInfo").params().get("bodyFatUserId"));
        assertEquals("已记录", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, act.findViewById(R.id.ll_record_view).getVisibility());
    }

    @Test
    public void readingFarFromTheLastOneAsksBeforeRecording() {
        answer(API + "getConfig", 200, "ok", "{\"did\":7,\"isAutoUpload\":1}");
        home("[" + RECORD + "]", 90);
        open();
        assertEquals("70.2", text(act, R.id.tv_weight_vaule));
        server.clearRequests();
        lock(600);
        assertNull(lastRequest(API + "uploadMeasureInfo"));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(act.getString(R.string.ibs_hint_jilu, "小明"), text(ask.getWindow().getDecorView(), R.id.message));
        tap(ask.findViewById(R.id.sure));
        settle(100);
        assertEquals("60.0", lastRequest(API + "uploadMeasureInfo").params().get("weight"));
    }

    @Test
    public void tableRowsOpenTheReportOfThisWeighingAndTheIndexPage() throws ReflectiveOperationException {
        open();
        lock(653);
        RecyclerView table = act.findViewById(R.id.recycler_view_table);
        tap(table.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_content_view));
        Intent report = next(act, NHealthReportNewActivity.class);
        assertEquals(65.3f, report.getFloatExtra("weight", 0), 0.01);
        CSBiasAPI.CSBiasDataV235 measured = (CSBiasAPI.CSBiasDataV235) report.getSerializableExtra("itementity");
        freshClick();
        tap(table.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.ll_content_view));
        Intent index = next(act, NIndexIntroductionAc.class);
        assertEquals(String.valueOf(measured.BFP), index.getStringExtra(IndexIntroductionAc.INDEX_INTRODUCTION_AC_VAULE));
        NIndexIntroductionAc page = start(NIndexIntroductionAc.class, index);
        assertEquals(new java.text.DecimalFormat("0.#").format(measured.BFP), text(page, R.id.tv_value));
    }

    @Test
    public void balanceNeedsTheScaleFlagAndTwentyKilosThenOpensTheBalancePage() {
        open();
        advertise(0, 0, 0x02, 0);
        tap(act.findViewById(R.id.ll_balance));
        assertEquals("姿态平衡检测功能未开启", ShadowToast.getTextOfLatestToast());
        advertise(300, 0, 0x22, 3);
        advertise(300, 0, 0x22, 3);
        CheckBox l3 = act.findViewById(R.id.cbL3), l4 = act.findViewById(R.id.cbL4);
        assertTrue(l3.isChecked() && !l4.isChecked());
        tap(act.findViewById(R.id.ll_balance));
        assertEquals("姿态平衡监测失败", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_title));

        lock(653);
        tap(act.findViewById(R.id.ll_balance));
        Intent i = next(act, CBS30BalanceAct.class);
        assertEquals("[AA, BB, CC, DD, EE, FF]", i.getStringExtra("macAddress"));
        assertEquals("5000", i.getStringExtra("DISCONNECT_TIME"));
        CBS30BalanceAct balance = start(CBS30BalanceAct.class, i);
        assertEquals("8", text(balance, R.id.tvValue));
        advertise(653, 500, 0x35, 12);
        assertEquals("12", text(balance, R.id.tvValue));
    }

    @Test
    public void scaleGoingSilentIsReportedAsDisconnected() {
        open();
        lock(653);
        settle(5100);
        assertEquals("断开蓝牙连接", ShadowToast.getTextOfLatestToast());
        assertEquals("65.3", text(act, R.id.tv_weight_vaule));
    }

    @Test
    public void firstUseRequiresAUserAndChecksTheForm() throws InterruptedException {
        answer(API + "getUserList", 200, "ok", "[]");
        answer(API + "addUser", 200, "已添加", "{\"bodyFatUserId\":\"u2\"}");
        act = host(R.string.cbs30_product_model);
        Thread.sleep(700);
        settle(100);
        View form = ((PopupWindow) field(fragment(), "userInfoPopupView")).getContentView();
        assertEquals("首次使用必须填写用户信息", text(form, R.id.tv_add_top_hint));
        tap(form.findViewById(R.id.tv_commint));
        assertEquals(act.getString(R.string.ibs_control_upload_usr_nickname_hint), ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.et_nickname)).setText("小红");
        tap(form.findViewById(R.id.tv_commint));
        assertEquals(act.getString(R.string.ibs_control_upload_usr_birthday_hint), ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.tv_birthday)).setText("1995-03-04");
        tap(form.findViewById(R.id.ll_height));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        assertEquals("150cm", text(form, R.id.tv_height));
        tap(form.findViewById(R.id.tv_commint));
        assertEquals(act.getString(R.string.ibs_control_upload_usr_sex_hint), ShadowToast.getTextOfLatestToast());
        tap(form.findViewById(R.id.ll_sex));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_sex_female));
        answer(API + "getUserList", 200, "ok", "[" + USER + "]");
        tap(form.findViewById(R.id.tv_commint));
        settle(100);
        StubServer.Request add = lastRequest(API + "addUser");
        assertEquals("小红", add.params().get("nickname"));
        assertEquals("150", add.params().get("height"));
        assertEquals("female", add.params().get("gender"));
        assertEquals("1995-03-04", add.params().get("birthday"));
        assertTrue(!act.isFinishing());
        assertEquals("小明", text(act, R.id.tv_user_name));
    }

    @Test
    public void storedRecordOpensTrendAndProfileScreensWithTheUsersExtras() {
        home("[" + RECORD + "]", 60);
        open();
        assertEquals("18.5", text(act, R.id.tv_fat_view));
        tap(act.findViewById(R.id.tv_recode_data));
        Intent trend = next(act, CbsHistroyAc.class);
        assertEquals("cbs30", trend.getStringExtra("API_KEY"));
        assertEquals("u1", trend.getStringExtra("ibsBodyFatUserId"));
        assertEquals(60f, trend.getFloatExtra("targetWeightVaule", 0), 0.01);
        tap(act.findViewById(R.id.ll_perfect_low));
        Intent profile = next(act, IbsDataPerfectionAc.class);
        assertEquals("u1", profile.getStringExtra("ibsBodyFatUserId"));
        assertTrue(profile.getSerializableExtra("itemEntity") != null);
    }

    @Test
    public void manageTabSetsStepAndAutomaticRecordingAndDeletesTheDevice() {
        answer(API + "updateConfig", 200, "ok", "{\"did\":7,\"isAutoUpload\":1}");
        answer("/javaApis/smartHome/deleteDevice", 200, "ok", null);
        open();
        tap(act.findViewById(R.id.device_manage));
        settle(100);
        assertEquals("45cm", text(act, R.id.tv_vaule));
        tap(act.findViewById(R.id.iv_add));
        assertEquals("50cm", text(act, R.id.tv_vaule));
        assertEquals("设备未连接，连接后将自动生效", ShadowToast.getTextOfLatestToast());
        tap(act.findViewById(R.id.iv_kglb));
        settle(100);
        assertEquals("1", lastRequest(API + "updateConfig").params().get("isAutoUpload"));
        tap(act.findViewById(R.id.deviceInfoLayout));
        assertEquals("A", next(act, DeviceInfoActivity.class).getStringExtra("product_type"));
        tap(act.findViewById(R.id.device_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        settle(100);
        assertEquals("7", lastRequest("/javaApis/smartHome/deleteDevice").params().get("did"));
        assertTrue(act.isFinishing());
    }

    @Test
    public void refusedUserListShowsTheServersMessage() {
        answer(API + "getUserList", 500, "服务繁忙", null);
        act = host(R.string.cbs30_product_model);
        assertEquals("服务繁忙", ShadowToast.getTextOfLatestToast());
        answer(API + "getUserList", 200, "ok", "[]");
        tap(act.findViewById(R.id.iv_user));
        settle(100);
        assertEquals(act.getString(R.string.default_no_usr_info), ShadowToast.getTextOfLatestToast());
    }

    private Fragment fragment() {
        return act.getSupportFragmentManager().findFragmentByTag("NCBS30ControlFragment");
    }
}
