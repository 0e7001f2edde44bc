package com.brinetra.all.my;

import android.view.View;
import android.widget.CheckBox;

import com.brinetra.all.R;
import com.brinetra.all.net.MD5;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.english.start.HomePagerActivity;
import com.brinetra.all.ui.my.ChangePwdActivity;
import com.brinetra.all.ui.setting.GenSetingActivity;
import com.brinetra.all.ui.setting.SafeSetingActivity;
import com.brinetra.all.ui.setting.SettingActivity;
import com.brinetra.all.util.ConfigUtil;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings as the My tab opens it: profile name, its pages, logout, password change, general settings. */
public class SettingsTest extends MyTestBase {

    private static SettingActivity settings(boolean login) {
        SharedPref.getInstance(app()).putBoolean("is_login", login);
        answer(API + "user/getUserInfo", 200, "ok", "{\"username\":\"Ann\",\"user_sn\":\"SN1\"}");
        MainActivity main = myTab();
        server.clearRequests();
        return started(menu(main, R.string.my_self_settings), SettingActivity.class);
    }

    @Test
    public void signedInSettingsShowTheProfileNameAndOpenTheirPages() {
        SettingActivity st = settings(true);
        assertEquals("Ann", text(st, R.id.tv_name));
        assertEquals("tk", sent(API + "user/getUserInfo").get("token"));
        click(st, R.id.ll_safe_set);
        next(st, SafeSetingActivity.class);
        click(st, R.id.ll_gen_set);
        next(st, GenSetingActivity.class);
    }

    @Test
    public void signedOutSettingsHideTheAccountRowsAndAskNothing() {
        SettingActivity st = settings(false);
        assertEquals(View.GONE, st.findViewById(R.id.ll_account_set).getVisibility());
        assertEquals(View.GONE, st.findViewById(R.id.ll_safe_set).getVisibility());
        assertNull(lastRequest(API + "user/getUserInfo"));
    }

    @Test
    public void logoutAfterConfirmingClearsTheSession() {
        SettingActivity st = settings(true);
        click(st, R.id.bt_exit);
        click(dialog().getWindow().getDecorView(), R.id.sure);
        assertEquals("", ConfigUtil.SERVER_TOKEN);
        assertEquals("", SharedPref.getInstance(app()).getString("server_token", "x"));
        assertFalse(SharedPref.getInstance(app()).getBoolean("is_login", true));
    }

    private static ChangePwdActivity changePwd() {
        SettingActivity st = settings(true);
        click(st, R.id.ll_safe_set);
        SafeSetingActivity safe = next(st, SafeSetingActivity.class);
        click(safe, R.id.changePsw);
        return next(safe, ChangePwdActivity.class);
    }

    private static String submit(ChangePwdActivity c, String old, String p1, String p2) {
        type(c, R.id.oldPwd, old);
        type(c, R.id.et_pwd1, p1);
        type(c, R.id.et_pwd2, p2);
        click(c, R.id.bt_submit);
        return toast();
    }

    @Test
    public void passwordChangeChecksItsFieldsInOrder() {
        ChangePwdActivity c = changePwd();
        assertEquals(s(R.string.en_change_old_pwd_tip), submit(c, "", "", ""));
        assertEquals(String.format(s(R.string.en_login_pwd_mix), 6), submit(c, "abc12", "", ""));
        assertEquals(s(R.string.en_change_new_pwd_tip), submit(c, "abc123", "", ""));
        assertEquals(s(R.string.en_change_new_confirm_tip), submit(c, "abc123", "new456", ""));
        assertEquals(s(R.string.en_nick_name_flag), submit(c, "abc123", "123456", "123456"));
        assertEquals(s(R.string.change_pwd_sure_no), submit(c, "abc123", "new456", "new457"));
        assertNull(lastRequest(API + "fw/regLogin/changePwdByOldPwd"));
    }

    @Test
    public void acceptedPasswordChangeSendsBothDigestsAndCloses() {
        answer(API + "fw/regLogin/changePwdByOldPwd", 200, "changed", null);
        ChangePwdActivity c = changePwd();
        assertEquals("changed", submit(c, "abc123", "new456", "new456"));
        Map<String, String> p = sent(API + "fw/regLogin/changePwdByOldPwd");
        assertEquals(MD5.getMD5("abc123"), p.get("oldPw"));
        assertEquals(MD5.getMD5("new456"), p.get("newPw"));
        assertEquals(MD5.getMD5("new456"), SharedPref.getInstance(app()).getString("key", ""));
        assertTrue(c.isFinishing());
    }

    @Test
    public void refusedPasswordChangeShowsTheAnswerAndStays() {
        answer(API + "fw/regLogin/changePwdByOldPwd", 500, "wrong old password", null);
        ChangePwdActivity c = changePwd();
        assertEquals("wrong old password", submit(c, "abc123", "new456", "new456"));
        assertFalse(c.isFinishing());
    }

    @Test
    public void generalSettingsStoreVibrationAndLanguageAndEnglishRestartsInEnglish() {
        SettingActivity st = settings(true);
        click(st, R.id.ll_gen_set);
        GenSetingActivity g = next(st, GenSetingActivity.class);
        CheckBox vib = g.findViewById(R.id.cb_vibrator);
        assertFalse(vib.isChecked());
        tap(vib);
        assertTrue(SharedPref.getInstance(app()).getBoolean("allow_vibrator", false));
        SharedPref.getInstance(app()).putInt("language_type", 1);
        click(g, R.id.changeLanguage);
        click(dialog().getWindow().getDecorView(), R.id.btn_top);
        assertEquals(0, SharedPref.getInstance(app()).getInt("language_type", 1));
        assertFalse(g.isFinishing());
        click(g, R.id.changeLanguage);
        click(dialog().getWindow().getDecorView(), R.id.btn_mid);
        assertEquals(1, SharedPref.getInstance(app()).getInt("language_type", 0));
        assertEquals(HomePagerActivity.class.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());
        assertTrue(g.isFinishing() && st.isFinishing() && MainActivity.mContext.isFinishing());
    }
}
