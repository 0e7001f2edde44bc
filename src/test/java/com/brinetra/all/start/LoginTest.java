package com.brinetra.all.start;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.RadioButton;

import com.brinetra.all.R;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.start.ForgetPwdActivity1;
import com.brinetra.all.ui.start.LoginActivity;
import com.brinetra.all.ui.start.LoginSetNickNameActivity;
import com.brinetra.all.ui.start.ProtocalRegisterActivity;
import com.brinetra.all.ui.start.RegisterActivity0;
import com.brinetra.all.ui.start.RegisterActivity1;
import com.brinetra.all.ui.start.SanfangBindPhoneActivity;
import com.brinetra.all.util.ConfigUtil;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sign-in screen and what it leads to: nickname, SMS login, forgotten password, registration, third-party bind. */
public class LoginTest extends StartTestBase {
    static final String PHONE = "13812345678";

    private LoginActivity login() {
        return start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    private static SharedPref pref() {
        return SharedPref.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void passwordLoginSendsTheHashedPasswordKeepsTheSessionAndOpensTheMainScreen() {
        answer(FW + "loginByPhoneAndPw", 200, "welcome", user("tk1", 12, true));
        LoginActivity login = login();
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.tv_pwd, "abc123");
        click(login, R.id.bt_login);

        Map<String, String> p = sent(FW + "loginByPhoneAndPw");
        assertEquals(PHONE, p.get("account"));
        assertEquals(md5("abc123"), p.get("pwd"));
        assertEquals("welcome", toast());
        assertEquals("tk1", ConfigUtil.SERVER_TOKEN);
        assertEquals(12, pref().getInt("user_id", 0));
        assertEquals(md5("abc123"), pref().getString("key", ""));
        assertTrue(pref().getBoolean("is_login", false));
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
    }

    @Test
    public void anAccountWithoutPasswordSetsNicknameAndPasswordFirst() {
        answer(FW + "loginByPhoneAndPw", 200, "", user("tk2", 13, false));
        answer("/javaApis/fw/user/updatePwAndNickname", 200, "saved", null);
        LoginActivity login = login();
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.tv_pwd, "abc123");
        click(login, R.id.bt_login);

        LoginSetNickNameActivity nick = follow(login, LoginSetNickNameActivity.class);
        assertEquals("Ann", text(nick, R.id.nickName));
        type(nick, R.id.pwd, "abcdef");
        click(nick, R.id.complete);
        assertEquals(str(R.string.en_nick_name_flag), toast());

        type(nick, R.id.pwd, "abc456");
        assertTrue(nick.findViewById(R.id.complete).isSelected());
        click(nick, R.id.complete);
        Map<String, String> p = sent("/javaApis/fw/user/updatePwAndNickname");
        assertEquals("Ann", p.get("nickname"));
        assertEquals(md5("abc456"), p.get("pwd"));
        assertEquals("tk2", p.get("token"));
        assertEquals("saved", toast());
        assertEquals(md5("abc456"), pref().getString("key", ""));
        assertTrue(nick.isFinishing());
        assertEquals(MainActivity.class.getName(), next(nick).getComponent().getClassName());
    }

    @Test
    public void passwordLoginChecksItsFieldsAndShowsWhatTheServerRefuses() {
        LoginActivity login = login();
        click(login, R.id.bt_login);
        assertEquals(str(R.string.login_show_flag), toast());
        type(login, R.id.et_phone, "12345");
        click(login, R.id.bt_login);
        assertEquals(str(R.string.login_show_please_number), toast());
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.tv_pwd, "abc");
        click(login, R.id.bt_login);
        assertEquals("密码至少6位", toast());
        assertNull(lastRequest(FW + "loginByPhoneAndPw"));

        answer(FW + "loginByPhoneAndPw", 500, "wrong password", null);
        type(login, R.id.tv_pwd, "abc123");
        click(login, R.id.bt_login);
        assertEquals("wrong password", toast());
        assertNull(next(login));

        // 168: the account has to sign in with an SMS code
        answer(FW + "loginByPhoneAndPw", 168, "use a code", null);
        click(login, R.id.bt_login);
        assertTrue(((RadioButton) login.findViewById(R.id.rb1)).isChecked());
        assertEquals(View.VISIBLE, login.findViewById(R.id.layoutCode).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.layoutPwd).getVisibility());
    }

    @Test
    public void smsLoginSendsTheImageCodeThenTheSmsCode() {
        answer(FW + "smsSend", 200, "sent", null);
        answer(FW + "loginByPhoneAndCode", 200, "", user("tk3", 14, true));
        LoginActivity login = login();
        click(login, R.id.rb1);
        type(login, R.id.et_phone, PHONE);
        click(login, R.id.getCode);
        assertEquals(str(R.string.login_img_code_please_flag), toast());

        type(login, R.id.loginCode, "ab12");
        click(login, R.id.getCode);
        Map<String, String> p = sent(FW + "smsSend");
        assertEquals(PHONE, p.get("phone"));
        assertEquals("login", p.get("usage"));
        assertEquals("ab12", p.get("code"));
        assertEquals(32, p.get("key").length());
        settle(1500);
        assertFalse(login.findViewById(R.id.getCode).isEnabled());

        click(login, R.id.bt_login);
        assertEquals(str(R.string.login_code_number_is_empty), toast());
        type(login, R.id.codeNumber, "654321");
        click(login, R.id.bt_login);
        p = sent(FW + "loginByPhoneAndCode");
        assertEquals("654321", p.get("code"));
        assertEquals(PHONE, p.get("phone"));
        assertEquals("tk3", pref().getString("server_token", ""));
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        answer(FW + "smsSend", 200, "sent", null);
        answer(FW + "changepass", 200, "changed", null);
        LoginActivity login = login();
        click(login, R.id.tv_forget_pwd);
        ForgetPwdActivity1 forget = follow(login, ForgetPwdActivity1.class);
        type(forget, R.id.et_phone, PHONE);
        type(forget, R.id.loginCode, "x9");
        click(forget, R.id.getCode);
        assertEquals("changepass", sent(FW + "smsSend").get("usage"));
        assertEquals(str(R.string.register_send_flag, PHONE), text(forget, R.id.tv_hint));

        type(forget, R.id.codeNumber, "111222");
        type(forget, R.id.tv_pwd, "abcdefgh");
        click(forget, R.id.bt_reset);
        assertEquals(str(R.string.en_nick_name_flag), toast());
        type(forget, R.id.tv_pwd, "new123");
        click(forget, R.id.bt_reset);
        Map<String, String> p = sent(FW + "changepass");
        assertEquals(PHONE, p.get("telephone"));
        assertEquals("111222", p.get("code"));
        assertEquals(md5("new123"), p.get("userpass"));
        assertEquals("changed", toast());
        assertTrue(forget.isFinishing());
    }

    @Test
    public void registrationAsACompanySendsThePhoneAndSmsCodeAndOpensTheMainScreen() {
        answer(FW + "smsSend", 200, "", null);
        answer(FW + "signup", 200, "registered", user("tk4", 15, true));
        LoginActivity login = login();
        click(login, R.id.tv_register);
        RegisterActivity0 kind = follow(login, RegisterActivity0.class);
        click(kind, R.id.iv_type_company);
        RegisterActivity1 reg = follow(kind, RegisterActivity1.class);

        click(reg, R.id.agree_protocol);
        ProtocalRegisterActivity terms = follow(reg, ProtocalRegisterActivity.class);
        assertEquals("《示例应用服务条款》", terms.getTitleTextView().getText().toString());

        type(reg, R.id.tv_phone, PHONE);
        type(reg, R.id.loginCode, "k7");
        click(reg, R.id.bt_register);
        assertEquals(str(R.string.login_code_number_is_empty), toast());
        click(reg, R.id.getCode);
        assertEquals("register", sent(FW + "smsSend").get("usage"));
        type(reg, R.id.codeNumber, "333444");
        click(reg, R.id.bt_register);

        Map<String, String> p = sent(FW + "signup");
        assertEquals(PHONE, p.get("telephone"));
        assertEquals("333444", p.get("code"));
        assertEquals("1", p.get("isCompany"));
        assertEquals("registered", toast());
        assertEquals(MainActivity.class.getName(), next(reg).getComponent().getClassName());
        assertTrue(reg.isFinishing());
        assertTrue(kind.isFinishing());
    }

    @Test
    public void thirdPartyLoginNeedsTheAppAndANewAccountBindsItsPhone() {
        LoginActivity login = login();
        click(login, R.id.iv_weibo_login);
        assertEquals(str(R.string.please_install_sina), toast());
        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        shadowOf(login.getPackageManager()).installPackage(weibo);
        click(login, R.id.iv_weibo_login);
        assertNull("the sign-in stand-in answers cancelled", lastRequest(FW + "sanfang"));

        // what the sign-in answer leads to: the server does not know the account (103)
        answer(FW + "sanfang", 103, "", null);
        login.getP().sanfang("oid-5", "sina", "Ann");
        await();
        assertEquals("oid-5", sent(FW + "sanfang").get("openid"));
        SanfangBindPhoneActivity bind = follow(login, SanfangBindPhoneActivity.class);

        answer(FW + "smsSend", 200, "", null);
        type(bind, R.id.tv_phone, PHONE);
        type(bind, R.id.loginCode, "q1");
        click(bind, R.id.getCode);
        assertEquals("sanfangreg", sent(FW + "smsSend").get("usage"));
        type(bind, R.id.codeNumber, "555666");
        answer(FW + "sfphonereg", 106, "", null);
        click(bind, R.id.bt_bind);
        assertEquals("短信验证码无效", toast());

        answer(FW + "sfphonereg", 200, "bound", user("tk5", 16, true));
        click(bind, R.id.bt_bind);
        Map<String, String> p = sent(FW + "sfphonereg");
        assertEquals(PHONE, p.get("phone"));
        assertEquals("oid-5", p.get("openid"));
        assertEquals("sina", p.get("type"));
        assertEquals("Ann", p.get("nickname"));
        assertEquals("oid-5", pref().getString("open_id", ""));
        assertEquals(MainActivity.class.getName(), next(bind).getComponent().getClassName());
        assertTrue(bind.isFinishing());
    }
}
