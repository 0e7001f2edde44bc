package com.brinetra.all.my;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.brinetra.all.R;
import com.brinetra.all.bus.BindPhoneEmailEvent;
import com.brinetra.all.model.UserDetailInfo;
import com.brinetra.all.ui.my.AlertUserInfoActivity;
import com.brinetra.all.ui.my.CustomerServiceAct;
import com.brinetra.all.ui.my.EditPersonalInfoActivity;
import com.brinetra.all.ui.securityCode.QuerySecurityCodeActivity;
import com.brinetra.all.ui.setting.AboutSoftActivity;
import com.brinetra.all.ui.setting.BinPhoneEmailActivity;
import com.brinetra.all.ui.setting.BindInputPhoneEmailActivity;
import com.brinetra.all.ui.setting.ProtocalActivity;
import com.brinetra.all.ui.setting.ToolsActivity;

import cn.droidlover.xdroidmvp.event.BusProvider;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My-tab screens that nothing in the app starts, started as their code expects. */
public class OrphansTest extends MyTestBase {

    private static <T extends Activity> T open(Class<T> cls, Intent extras) {
        return start(extras.setClass(app(), cls), cls);
    }

    @Test
    public void profileEditorShowsTheUserAndRenamesThroughTheEditScreen() {
        answer(API + "user/updateUserInfo", 200, "ok", null);
        UserDetailInfo u = new UserDetailInfo();
        u.setUsername("Ann");
        u.setUser_sn("SN1");
        u.setSex(2);
        u.setBirth("1999-12-31");
        EditPersonalInfoActivity e = open(EditPersonalInfoActivity.class, new Intent().putExtra("user_info", u));
        assertEquals("SN1", text(e, R.id.tv_account));
        assertEquals(s(R.string.edit_personal_sex_female), text(e, R.id.tv_sex));
        assertEquals("1999-12-31", text(e, R.id.tv_birthday));
        click(e, R.id.cl_username);
        ShadowActivity se = shadowOf(e);
        ShadowActivity.IntentForResult req = se.getNextStartedActivityForResult();
        assertEquals("Ann", req.intent.getStringExtra("info"));
        AlertUserInfoActivity a = start(req.intent, AlertUserInfoActivity.class);
        type(a, R.id.et_alert_info, "Annabelle");
        tap(a.getmRightLayout());
        settle(50);
        assertEquals("Annabelle", sent(API + "user/updateUserInfo").get("username"));
        assertTrue(a.isFinishing());
        se.receiveResult(req.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        assertEquals("Annabelle", text(e, R.id.tv_username));
    }

    @Test
    public void nameEditorRefusesMoreThanFifteenCharactersAndShowsARefusal() {
        answer(API + "linkman/edit", 500, "no", null);
        AlertUserInfoActivity a = open(AlertUserInfoActivity.class, new Intent().putExtra("type", 2).putExtra("info", "Bob")
                .putExtra("link_id", 11).putExtra("relation", "Friend"));
        assertEquals(s(R.string.alert_info_remark), a.getTitleTextView().getText().toString());
        type(a, R.id.et_alert_info, "A name far too long");
        tap(a.getmRightLayout());
        assertEquals("最多15位", toast());
        type(a, R.id.et_alert_info, "Bobby");
        tap(a.getmRightLayout());
        settle(50);
        assertEquals("11", sent(API + "linkman/edit").get("link_id"));
        assertEquals(s(R.string.alert_username_failed), toast());
    }

    @Test
    public void boundPhonePageMasksTheNumberOpensTheChangeAndClosesOnceBound() {
        BinPhoneEmailActivity b = open(BinPhoneEmailActivity.class, new Intent().putExtra("data", "13800001234").putExtra("type", 1));
        assertEquals("138****1234", text(b, R.id.tv_phone));
        click(b, R.id.bt_change);
        Intent i = shadowOf(b).getNextStartedActivity();
        assertEquals(BindInputPhoneEmailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("13800001234", i.getStringExtra("data"));
        BusProvider.getBus().post(new BindPhoneEmailEvent(1, true));
        settle(50);
        assertTrue(b.isFinishing());
    }

    @Test
    public void aboutAppTextAndToolsAndServicePagesOpen() {
        assertEquals("关于本应用", open(AboutSoftActivity.class, new Intent()).getTitleTextView().getText().toString());
        assertTrue(text(open(AboutSoftActivity.class, new Intent().putExtra("data", 1)), R.id.content).length() > 0);
        assertEquals("软件许可及服务协议", open(ProtocalActivity.class, new Intent()).getTitleTextView().getText().toString());
        ToolsActivity t = open(ToolsActivity.class, new Intent());
        click(t, R.id.query_security_code);
        assertEquals(QuerySecurityCodeActivity.class.getName(), shadowOf(t).getNextStartedActivity().getComponent().getClassName());
        CustomerServiceAct c = open(CustomerServiceAct.class, new Intent());
        assertTrue(shadowOf((WebView) c.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("&token=tk&loginSign=fp_mall"));
    }
}
