package com.brinetra.all.start;

import android.content.Intent;
import android.view.View;

import com.brinetra.all.R;
import com.brinetra.all.present.start.ForgetPwd2P;
import com.brinetra.all.present.start.Register2P;
import com.brinetra.all.present.start.SanfangGetCodeP;
import com.brinetra.all.ui.start.ForgetPwdActivity2;
import com.brinetra.all.ui.start.LoginActivity;
import com.brinetra.all.ui.start.RegisterActivity2;
import com.brinetra.all.ui.start.SanfangGetCodeActivity;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The screens that nothing starts (reset by code, register by code, third-party bind by code), started as their launch() would. */
public class CodeScreensTest extends StartTestBase {
    static final String PHONE = "13812345678";

    @Before
    public void noCodeSentYet() {
        ForgetPwd2P.timeMillin = 0;
        ForgetPwd2P.codeErrorTimes = 0;
        Register2P.timeMillin = 0;
        Register2P.codeErrorTimes = 0;
        Register2P.isCompany = 0;
        SanfangGetCodeP.timeMillin = 0;
    }

    private ForgetPwdActivity2 forget(int type, String to) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ForgetPwdActivity2.class).putExtra("email_phone", to).putExtra("type", type);
        return start(ForgetPwdActivity2.class, i);
    }

    @Test
    public void passwordResetByPhoneSendsCodeAndNewPasswordThenOffersSignIn() {
        answer("/javaApis/reg/changepass", 200, "", null);
        ForgetPwdActivity2 forget = forget(0, PHONE);
        assertEquals("手机重置", text(forget, R.id.tv_phone_email));
        assertFalse("a fresh code was just sent: the button counts down", forget.tvGetCode.isEnabled());
        forget.getP().reset("123", "abc123");
        assertEquals("请输入6位验证码", toast());
        forget.getP().reset("123456", "abc");
        assertEquals("密码不规范", dialogText(R.id.dialog_title));
        assertNull(lastRequest("/javaApis/reg/changepass"));

        type(forget, R.id.et_code, "123456");
        type(forget, R.id.et_pwd, "abc123");
        click(forget, R.id.bt_reset);
        Map<String, String> p = sent("/javaApis/reg/changepass");
        assertEquals(PHONE, p.get("telephone"));
        assertEquals("123456", p.get("code"));
        assertEquals(md5("abc123"), p.get("userpass"));
        assertEquals(md5("abc123"), SharedPref.getInstance(forget).getString("key", ""));
        assertEquals("恭喜！密码修改成功", dialogText(R.id.dialog_title));
        clickDialog(R.id.dialog_confirm);
        assertEquals(LoginActivity.class.getName(), next(forget).getComponent().getClassName());
    }

    @Test
    public void threeWrongCodesByEmailAskForTheSliderFirst() {
        answer("/javaApis/mail/send", 200, "mail sent", null);
        answer("/javaApis/reg/changepasswithmail", 100, "", null);
        ForgetPwdActivity2 forget = forget(1, "ann@example.com");
        assertEquals("邮箱重置", text(forget, R.id.tv_phone_email));
        click(forget, R.id.tv_get_code);
        assertEquals("ann@example.com", sent("/javaApis/mail/send").get("mail"));
        assertEquals("mail sent", toast());

        for (int i = 0; i < 3; i++) {
            forget.getP().reset("000000", "abc123");
            await();
            assertEquals("验证码错误", dialogText(R.id.dialog_title));
        }
        assertEquals(View.VISIBLE, forget.seekbar.getVisibility());
        server.clearRequests();
        forget.getP().reset("000000", "abc123");
        await();
        assertEquals("请滑动验证", toast());
        assertNull(lastRequest("/javaApis/reg/changepasswithmail"));
        forget.seekbar.setProgress(100);
        forget.getP().reset("000000", "abc123");
        await();
        assertEquals("ann@example.com", sent("/javaApis/reg/changepasswithmail").get("mail"));
    }

    @Test
    public void registrationByCodeSendsTheCodeAtOnceThenRegisters() {
        answer("/javaApis/reg/smsSend", 200, "code sent", null);
        answer("/javaApis/reg/signup", 200, "", null);
        Register2P.isCompany = 1;
        RegisterActivity2 reg = start(RegisterActivity2.class, new Intent(RuntimeEnvironment.getApplication(), RegisterActivity2.class).putExtra("data", PHONE));
        Map<String, String> p = sent("/javaApis/reg/smsSend");
        assertEquals(PHONE, p.get("phone"));
        assertEquals("register", p.get("usage"));
        assertEquals("code sent", toast());
        assertEquals(str(R.string.get_code_notify_text, PHONE), text(reg, R.id.tv_hint));

        type(reg, R.id.et_code, "");
        click(reg, R.id.bt_complete);
        assertEquals("请输入验证码", toast());
        type(reg, R.id.et_code, "246810");
        type(reg, R.id.et_pwd, "abc12");
        click(reg, R.id.bt_complete);
        assertEquals("密码不规范", dialogText(R.id.dialog_title));
        type(reg, R.id.et_pwd, "abc123");
        click(reg, R.id.bt_complete);
        p = sent("/javaApis/reg/signup");
        assertEquals("246810", p.get("code"));
        assertEquals(md5("abc123"), p.get("userpass"));
        assertEquals("1", p.get("isCompany"));
        assertEquals("恭喜！注册成功", dialogText(R.id.dialog_title));
        clickDialog(R.id.dialog_confirm);
        assertEquals(LoginActivity.class.getName(), next(reg).getComponent().getClassName());
    }

    @Test
    public void thirdPartyBindByCodeShowsTheServersReasonOrConfirmsTheAccount() {
        answer("/javaApis/reg/smsSend", 200, "", null);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SanfangGetCodeActivity.class)
                .putExtra("openid", "oid-7").putExtra("type", "qq").putExtra("phone", PHONE).putExtra("nickname", "Bo");
        SanfangGetCodeActivity bind = start(SanfangGetCodeActivity.class, i);
        assertEquals("sanfangreg", sent("/javaApis/reg/smsSend").get("usage"));
        type(bind, R.id.et_code, "12");
        click(bind, R.id.bt_complete);
        assertEquals("请输入6位验证码", toast());

        type(bind, R.id.et_code, "135790");
        answer("/javaApis/reg/sfphonereg", 104, "", null);
        click(bind, R.id.bt_complete);
        assertEquals("用户已经注册过 无法再次绑定手机号", toast());

        answer("/javaApis/reg/sfphonereg", 200, "", null);
        click(bind, R.id.bt_complete);
        Map<String, String> p = sent("/javaApis/reg/sfphonereg");
        assertEquals("oid-7", p.get("openid"));
        assertEquals("qq", p.get("type"));
        assertEquals("Bo", p.get("nickname"));
        assertEquals("135790", p.get("code"));
        assertEquals("qq", SharedPref.getInstance(bind).getString("sanfang_type", ""));
        assertEquals("恭喜！注册成功", dialogText(R.id.dialog_title));
        clickDialog(R.id.dialog_confirm);
        assertEquals(LoginActivity.class.getName(), next(bind).getComponent().getClassName());
        assertTrue(bind.isFinishing());
    }
}
