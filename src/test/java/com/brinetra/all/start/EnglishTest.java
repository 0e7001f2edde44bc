package com.brinetra.all.start;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brinetra.all.R;
import com.brinetra.all.aop.permission.aop.PermissionRequestActivity;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.english.start.ENAddDeviceActivity;
import com.brinetra.all.ui.english.start.ENForgetPwdActivity;
import com.brinetra.all.ui.english.start.ENLoginActivity;
import com.brinetra.all.ui.english.start.ENNickNameActivity;
import com.brinetra.all.ui.english.start.ENSignUpActivity;
import com.brinetra.all.ui.english.start.HomePagerActivity;
import com.brinetra.all.ui.my.PlaceManageActivity;
import com.brinetra.all.ui.start.LoginActivity;
import com.brinetra.all.ui.start.WelcomeActivity;
import com.brinetra.all.util.ActivityUtil;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The English shell (phones set outside China): its home, sign-in, sign-up, reset, nickname and add-device screens. */
public class EnglishTest extends StartTestBase {
    static final String US_PHONE = "2025550123";

    @Before
    public void settings() {
        answer("/javaApis/fw/base/getFwSettingsForFront", 200, "", "[{\"configKey\":\"AppEnVersion_US_PhoneRegular\",\"configValue\":\"^[2-9]\\\\d{9}$\"},"
                + "{\"configKey\":\"AppEnVersion_DisplayProductModel\",\"configValue\":\"MEF200\"}]");
        answer("/javaApis/fw/base/getSplashAdvert", 200, "", "{\"playTime\":1}");
        answer("/javaApis/smartHome/selectMyAllDeviceListV2", 200, "", "[]");
    }

    private HomePagerActivity home() {
        return start(HomePagerActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomePagerActivity.class));
    }

    private ENLoginActivity enLogin() {
        HomePagerActivity home = home();
        click(home, R.id.signInLayout);
        return follow(home, ENLoginActivity.class);
    }

    private static void signedIn() {
        SharedPref pref = SharedPref.getInstance(RuntimeEnvironment.getApplication());
        pref.putString("server_token", "tk8");
        pref.putInt("user_id", 8);
    }

    @Test
    public void startOutsideChinaOpensTheEnglishHomeWhichOffersSignIn() throws InterruptedException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        WelcomeActivity welcome = start(WelcomeActivity.class, launcher);
        Intent next = null;
        for (int i = 0; i < 60 && next == null; i++) {
            settle(100);
            next = next(welcome);
            Thread.sleep(30);
        }
        assertNotNull(next);
        assertEquals(HomePagerActivity.class.getName(), next.getComponent().getClassName());

        HomePagerActivity home = start(HomePagerActivity.class, next);
        assertEquals(View.VISIBLE, home.mSignLayout.getVisibility());
        assertEquals(View.GONE, home.mUserLayout.getVisibility());
        assertEquals(1, home.mBanner.getAdapter().getCount());
        click(home, R.id.signInLayout);
        assertEquals(ENLoginActivity.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void englishSignInChecksTheAccountThenANewAccountSetsItsNickname() {
        ENLoginActivity login = enLogin();
        click(login, R.id.enLogin);
        assertEquals(str(R.string.en_login_phone_empty), toast());
        type(login, R.id.loginPhone, "abc");
        click(login, R.id.enLogin);
        assertEquals(str(R.string.en_login_input_ok_tip), toast());
        type(login, R.id.loginPhone, "ann@example.com");
        type(login, R.id.loginPassword, "abc");
        click(login, R.id.enLogin);
        assertEquals(String.format(str(R.string.en_login_pwd_mix), 6), toast());

        answer(FW + "loginByPhoneAndPw", 500, "Wrong password", null);
        type(login, R.id.loginPassword, "abc123");
        click(login, R.id.enLogin);
        Map<String, String> p = sent(FW + "loginByPhoneAndPw");
        assertEquals("ann@example.com", p.get("email"));
        assertEquals("EN", p.get("language"));
        assertEquals("Wrong password", toast());

        answer(FW + "loginByPhoneAndPw", 200, "", user("tk9", 9, false));
        type(login, R.id.loginPhone, US_PHONE);
        type(login, R.id.loginPassword, "abc123");
        click(login, R.id.enLogin);
        p = sent(FW + "loginByPhoneAndPw");
        assertEquals(US_PHONE, p.get("account"));
        assertEquals(md5("abc123"), p.get("pwd"));
        assertEquals(md5("abc123"), SharedPref.getInstance(RuntimeEnvironment.getApplication()).getString("key", ""));
        ENNickNameActivity nick = follow(login, ENNickNameActivity.class);

        type(nick, R.id.loginNickName, "Abcdefghijklmnopqrstu");
        assertEquals(View.VISIBLE, nick.findViewById(R.id.nameShowTip).getVisibility());
        type(nick, R.id.loginPassword, "abc123");
        click(nick, R.id.enNickComplete);
        assertEquals(String.format(str(R.string.en_nick_name_number), 20), toast());
        answer("/javaApis/fw/user/updatePwAndNickname", 200, "", null);
        type(nick, R.id.loginNickName, "Ann");
        click(nick, R.id.enNickComplete);
        p = sent("/javaApis/fw/user/updatePwAndNickname");
        assertEquals("Ann", p.get("nickname"));
        assertEquals("tk9", p.get("token"));
        assertEquals("EN", p.get("language"));
        assertTrue(nick.isFinishing());
        assertEquals(HomePagerActivity.class.getName(), next(nick).getComponent().getClassName());
    }

    @Test
    public void englishSignUpByPhoneSendsTheCodeWithTheUsPrefixAndShowsAWrongCode() {
        ENLoginActivity login = enLogin();
        click(login, R.id.enLoginSignUp);
        ENSignUpActivity up = follow(login, ENSignUpActivity.class);
        type(up, R.id.loginPhone, "123");
        click(up, R.id.signUpSend);
        assertEquals(str(R.string.en_login_phone_please_flag, str(R.string.en_login_phone_please_phone)), toast());
        type(up, R.id.loginPhone, US_PHONE);
        click(up, R.id.signUpSend);
        assertEquals(str(R.string.en_sign_input_pic_number), toast());

        answer(FW + "smsSend", 200, "", null);
        type(up, R.id.signUpCode, "p4");
        click(up, R.id.signUpSend);
        Map<String, String> p = sent(FW + "smsSend");
        assertEquals(US_PHONE, p.get("phone"));
        assertEquals("1", p.get("prefix"));
        assertEquals("register", p.get("usage"));
        assertEquals(View.VISIBLE, up.mErrorLayout.getVisibility());
        assertEquals(str(R.string.en_sign_up_send_code_tip, "+1" + US_PHONE), up.mCodeError.getText().toString());

        type(up, R.id.signUpCodeNumber, "777888");
        click(up, R.id.agree);
        click(up, R.id.enCreate);
        assertEquals(str(R.string.en_sign_up_no_agree), toast());
        click(up, R.id.agree);
        answer(FW + "signup", 100, "", null);
        click(up, R.id.enCreate);
        p = sent(FW + "signup");
        assertEquals(US_PHONE, p.get("telephone"));
        assertEquals("777888", p.get("code"));
        assertEquals(str(R.string.en_sign_up_error_verification_message), up.mCodeError.getText().toString());

        answer(FW + "signup", 200, "", user("tk10", 10, true));
        click(up, R.id.enCreate);
        assertTrue(up.isFinishing());
        assertEquals(HomePagerActivity.class.getName(), next(up).getComponent().getClassName());
    }

    @Test
    public void englishSignUpByEmailSendsTheAddressWithoutItsSpaces() {
        ENLoginActivity login = enLogin();
        click(login, R.id.enLoginSignUp);
        ENSignUpActivity up = follow(login, ENSignUpActivity.class);
        click(up, R.id.loginWay);
        answer(FW + "emailSend", 200, "", null);
        type(up, R.id.loginPhone, " ann@example.com ");
        type(up, R.id.signUpCode, "p4");
        click(up, R.id.signUpSend);
        assertEquals("ann@example.com", sent(FW + "emailSend").get("mail"));
    }

    @Test
    public void englishPasswordResetByEmail() {
        ENLoginActivity login = enLogin();
        click(login, R.id.enLoginForgetPwd);
        ENForgetPwdActivity reset = follow(login, ENForgetPwdActivity.class);
        click(reset, R.id.loginWay);
        answer(FW + "emailSend", 200, "", null);
        answer(FW + "changepass", 200, "Password changed", null);
        type(reset, R.id.loginPhone, "ann@example.com");
        type(reset, R.id.signUpCode, "z8");
        click(reset, R.id.signUpSend);
        Map<String, String> p = sent(FW + "emailSend");
        assertEquals("ann@example.com", p.get("mail"));
        assertEquals("changepass", p.get("usage"));

        type(reset, R.id.signUpCodeNumber, "121212");
        type(reset, R.id.loginPassword, "abcdefg");
        click(reset, R.id.enSure);
        assertEquals(str(R.string.en_nick_name_flag), toast());
        type(reset, R.id.loginPassword, "abc1234");
        click(reset, R.id.enSure);
        p = sent(FW + "changepass");
        assertEquals("ann@example.com", p.get("email"));
        assertEquals(md5("abc1234"), p.get("userpass"));
        assertEquals("Password changed", toast());
        assertTrue(reset.isFinishing());
    }

    @Test
    public void signedInHomeShowsThePlacesAsTabsAndTheDevicesOfTheChosenOne() throws Exception {
        signedIn();
        answer("/javaApis/user/getUserInfo", 200, "", "{\"username\":\"Ann\"}");
        answer("/javaApis/user/getSceneList", 200, "", "{\"scene\":[{\"id\":1,\"name\":\"All\"},{\"id\":3,\"name\":\"Home\"},{\"id\":7,\"name\":\"Office\"}]}");
        answer("/javaApis/smartHome/selectDeviceListBySceneId", 200, "", "[" + device(21, "MEF200", "Formaldehyde meter") + "," + device(22, "CBS30", "Scale") + "]");
        HomePagerActivity home = home();
        assertEquals("Ann's home", home.mNickName.getText().toString());
        assertEquals(View.GONE, home.mSignLayout.getVisibility());
        ViewGroup tabs = home.mPlaceLayout;
        assertEquals(2, tabs.getChildCount());
        assertEquals("Home", ((TextView) tabs.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertTrue(tabs.getChildAt(0).findViewById(R.id.name).isSelected());
        assertEquals("3", sent("/javaApis/smartHome/selectDeviceListBySceneId").get("scid"));
        ViewPager pager = home.mBanner;
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, home.mIndicatorLayout.getChildCount());
        TextView name = pager.getChildAt(0).findViewById(R.id.name);
        assertEquals("Formaldehyde meter\nMEF200", name.getText().toString());
        tap(pager.getChildAt(0).findViewById(R.id.layout));
        assertEquals(str(R.string.en_home_device_show), toast());

        Field last = ActivityUtil.class.getDeclaredField("sLastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        tap(tabs.getChildAt(1));
        await();
        assertEquals("7", sent("/javaApis/smartHome/selectDeviceListBySceneId").get("scid"));
        assertTrue(tabs.getChildAt(1).findViewById(R.id.name).isSelected());

        // the place list's manage entry asks for the location and, once allowed, opens the places page
        click(home, R.id.homePagerPlaceIndex);
        clickDialog(R.id.manager);
        Intent ask = next(home);
        assertEquals(PermissionRequestActivity.class.getName(), ask.getComponent().getClassName());
        PermissionRequestActivity screen = Robolectric.buildActivity(PermissionRequestActivity.class, ask).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        screen.onRequestPermissionsResult(2, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        await();
        assertEquals(PlaceManageActivity.class.getName(), next(home).getComponent().getClassName());
    }

    private static String device(int did, String model, String name) {
        return "{\"did\":" + did + ",\"productModel\":\"" + model + "\",\"roomname\":\"Living\",\"sceneEnName\":\"Home\","
                + "\"productEntity\":{\"productEnName\":\"" + name + "\",\"productModel\":\"" + model + "\"}}";
    }

    @Test
    public void addDeviceListsTheModelsOfferedHereAndRegistersTheChosenOne() {
        signedIn();
        answer("/javaApis/fw/base/getProductScene", 200, "", "[{\"productSceneId\":\"1\",\"sceneName\":\"Air\",\"productList\":["
                + "{\"productModel\":\"MEF200\",\"productName\":\"Meter\"},{\"productModel\":\"CBS30\",\"productName\":\"Scale\"}]}]");
        answer("/javaApis/device/addDevice", 200, "", "{\"deviceEntity\":{\"did\":31}}");
        HomePagerActivity home = home();
        click(home, R.id.homePagerAdd);
        ENAddDeviceActivity add = follow(home, ENAddDeviceActivity.class);
        RecyclerView products = add.findViewById(R.id.rv_left);
        layOut(products);
        assertEquals(1, products.getAdapter().getItemCount());
        View row = products.getChildAt(0);
        assertEquals("Meter\nMEF200", ((TextView) row.findViewById(R.id.name)).getText().toString());
        tap(row.findViewById(R.id.img));
        await();
        Map<String, String> p = sent("/javaApis/device/addDevice");
        assertEquals("MEF200", p.get("productModel"));
        assertEquals("EN", p.get("language"));
        assertEquals(31, HomePagerActivity.addNewDid);
        assertEquals(str(R.string.en_add_device_success), toast());
        assertTrue(add.isFinishing());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void languageSwitchesBetweenTheChineseAndTheEnglishShell() {
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        LoginActivity login = start(LoginActivity.class, new Intent(main, LoginActivity.class));
        click(login, R.id.changeEnglish);
        assertEquals(1, SharedPref.getInstance(login).getInt("language_type", 0));
        assertTrue(login.isFinishing());
        assertTrue(main.isFinishing());
        HomePagerActivity home = follow(login, HomePagerActivity.class);

        click(home, R.id.signInLayout);
        ENLoginActivity en = follow(home, ENLoginActivity.class);
        click(en, R.id.enLoginChinese);
        assertEquals(0, SharedPref.getInstance(en).getInt("language_type", 1));
        assertEquals(MainActivity.class.getName(), next(en).getComponent().getClassName());
        assertTrue(en.isFinishing());
        assertTrue("the language event closes the English home", home.isFinishing());
    }
}
