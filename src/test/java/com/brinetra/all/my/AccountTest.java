package com.brinetra.all.my;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.brinetra.all.R;
import com.brinetra.all.model.UserDetailInfo;
import com.brinetra.all.present.setting.BindPhoneInputCodeP;
import com.brinetra.all.ui.my.AvatarActivity;
import com.brinetra.all.ui.setting.AccountSettingActivity;
import com.brinetra.all.ui.setting.BindInputCodeActivity;
import com.brinetra.all.ui.setting.BindInputPhoneEmailActivity;
import com.brinetra.all.ui.setting.SettingActivity;
import com.brinetra.all.util.PictureUtil;
import com.soundcloud.android.crop.Crop;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account settings (from Settings) and the screens it opens: avatar, phone and email binding. */
public class AccountTest extends MyTestBase {
    private static final String USER = "{\"username\":\"Ann\",\"user_sn\":\"SN1\",\"phone\":\"13800001234\",\"email\":\"\","
            + "\"sex\":1,\"birth\":\"2000-03-05\",\"image\":\"\"}";
    private static final String EDIT = API + "user/updateUserInfo";

    private static AccountSettingActivity account() {
        SharedPref.getInstance(app()).putBoolean("is_login", true);
        answer(API + "user/getUserInfo", 200, "ok", USER);
        SettingActivity st = started(menu(myTab(), R.string.my_self_settings), SettingActivity.class);
        click(st, R.id.ll_account_set);
        return next(st, AccountSettingActivity.class);
    }

    /** Opens the avatar screen from the account page and taps one button of its picture dialog. */
    private static ShadowActivity avatarPictureChoice(int button) {
        AccountSettingActivity a = account();
        click(a, R.id.cl_avatar);
        AvatarActivity av = next(a, AvatarActivity.class);
        shadowOf(av.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(av.getmRightLayout());
        settle(50);
        click(dialog().getWindow().getDecorView(), button);
        return shadowOf(av);
    }

    @Test
    public void accountSettingsShowTheProfileAndOpenTheAvatar() {
        AccountSettingActivity a = account();
        assertEquals("Ann", text(a, R.id.tv_username));
        assertEquals("SN1", text(a, R.id.tv_account));
        assertEquals("138****1234", text(a, R.id.tv_phone));
        assertEquals(s(R.string.edit_personal_sex_male), text(a, R.id.tv_sex));
        assertEquals("2000-03-05", text(a, R.id.tv_birthday));
        click(a, R.id.cl_avatar);
        Intent i = shadowOf(a).peekNextStartedActivity();
        assertEquals("Ann", ((UserDetailInfo) i.getSerializableExtra("user_info")).getUsername());
        next(a, AvatarActivity.class);
    }

    @Test
    public void sexChangeIsSentAndARefusalShowsItsMessage() {
        AccountSettingActivity a = account();
        answer(EDIT, 500, "no", null);
        click(a, R.id.cl_sex);
        click(dialog().getWindow().getDecorView(), R.id.ll_sex_female);
        assertEquals("2", sent(EDIT).get("sex"));
        assertEquals(s(R.string.edit_personal_sex_fail), toast());
        assertEquals(s(R.string.edit_personal_sex_male), text(a, R.id.tv_sex));
        answer(EDIT, 200, "ok", null);
        click(a, R.id.cl_sex);
        click(dialog().getWindow().getDecorView(), R.id.ll_sex_female);
        assertEquals(s(R.string.edit_personal_sex_female), text(a, R.id.tv_sex));
    }

    @Test
    public void nicknameDialogRejectsAnEmptyNameAndSendsANewOne() {
        AccountSettingActivity a = account();
        answer(EDIT, 200, "ok", null);
        click(a, R.id.cl_username);
        View d = dialog().getWindow().getDecorView();
        ((TextView) d.findViewById(R.id.name)).setText("");
        click(d, R.id.sure);
        assertEquals(s(R.string.en_nick_name_empty), toast());
        assertNull(lastRequest(EDIT));
        ((TextView) d.findViewById(R.id.name)).setText("Bob");
        click(d, R.id.sure);
        assertEquals("Bob", sent(EDIT).get("username"));
        assertEquals("Bob", text(a, R.id.tv_username));
    }

    @Test
    public void changingTheBoundPhoneVerifiesTheOldNumberThenSendsTheNewOne() {
        AccountSettingActivity a = account();
        click(a, R.id.ll_bind_phone);
        BindInputPhoneEmailActivity old = next(a, BindInputPhoneEmailActivity.class);
        assertEquals(s(R.string.en_bind_phone_old_title), old.getTitleTextView().getText().toString());
        assertFalse(old.findViewById(R.id.et_phone_email).isEnabled());
        click(old, R.id.getCode);
        assertEquals(s(R.string.en_sign_input_pic_number), toast());
        answer(API + "fw/regLogin/smsSend", 200, "sent", null);
        type(old, R.id.loginCode, "ab12");
        click(old, R.id.getCode);
        Map<String, String> sms = sent(API + "fw/regLogin/smsSend");
        assertEquals("13800001234", sms.get("phone"));
        assertEquals("login", sms.get("usage"));
        assertEquals("ab12", sms.get("code"));
        assertFalse(old.findViewById(R.id.getCode).isEnabled());
        click(old, R.id.bt_next);
        assertEquals(s(R.string.en_sign_input_code_number), toast());
        answer(API + "fw/regLogin/verify", 200, "", null);
        type(old, R.id.codeNumber, "1234");
        click(old, R.id.bt_next);
        assertEquals("1234", sent(API + "fw/regLogin/verify").get("code"));
        assertTrue(old.isFinishing());

        BindInputPhoneEmailActivity step2 = next(old, BindInputPhoneEmailActivity.class);
        assertEquals(s(R.string.en_bind_change_phone_title), step2.getTitleTextView().getText().toString());
        assertEquals("", text(step2, R.id.et_phone_email));
        type(step2, R.id.et_phone_email, "12345");
        click(step2, R.id.bt_next);
        assertEquals(s(R.string.login_show_please_number), toast());
        answer(API + "user/changephone", 200, "bound", null);
        type(step2, R.id.et_phone_email, "13900005678");
        type(step2, R.id.loginCode, "ab12");
        type(step2, R.id.codeNumber, "5678");
        click(step2, R.id.bt_next);
        assertEquals("13900005678", sent(API + "user/changephone").get("phone"));
        assertEquals("bound", toast());
        assertEquals("13900005678", SharedPref.getInstance(app()).getString("telephone", ""));
        assertTrue(step2.isFinishing());
    }

    @Test
    public void bindingBeforeTheProfileHasLoadedSaysTheNetworkFailed() {
        SharedPref.getInstance(app()).putBoolean("is_login", true);
        answer(API + "user/getUserInfo", 500, "busy", null);
        SettingActivity st = started(menu(myTab(), R.string.my_self_settings), SettingActivity.class);
        click(st, R.id.ll_account_set);
        AccountSettingActivity a = next(st, AccountSettingActivity.class);
        click(a, R.id.ll_bind_phone);
        assertEquals(s(R.string.net_error), toast());
    }

    @Test
    public void bindingAnEmailWhenNoneIsBoundChecksTheAddress() {
        AccountSettingActivity a = account();
        click(a, R.id.ll_bind_email);
        BindInputPhoneEmailActivity b = next(a, BindInputPhoneEmailActivity.class);
        assertEquals(s(R.string.complete), text(b, R.id.bt_next));
        type(b, R.id.et_phone_email, "not-an-email");
        click(b, R.id.bt_next);
        assertEquals(String.format(s(R.string.en_login_phone_please_flag), s(R.string.en_login_phone_please_email)), toast());
        answer(API + "fw/regLogin/emailSend", 200, "", null);
        answer(API + "user/bindmail", 200, "ok", null);
        type(b, R.id.et_phone_email, "ann@example.com");
        type(b, R.id.loginCode, "ab12");
        click(b, R.id.getCode);
        assertEquals("bindmail", sent(API + "fw/regLogin/emailSend").get("usage"));
        type(b, R.id.codeNumber, "4321");
        click(b, R.id.bt_next);
        Map<String, String> p = sent(API + "user/bindmail");
        assertEquals("ann@example.com", p.get("mail"));
        assertEquals("4321", p.get("code"));
        assertTrue(b.isFinishing());
    }

    @Test
    public void codeScreenAsksForACodeOnOpeningAndChecksTheTypedOne() {
        answer(API + "reg/smsSend", 200, "", null);
        BindInputCodeActivity c = start(new Intent(app(), BindInputCodeActivity.class).putExtra("data", "13800001234").putExtra("type", 1), BindInputCodeActivity.class);
        Map<String, String> p = sent(API + "reg/smsSend");
        assertEquals("13800001234", p.get("phone"));
        assertEquals("changephone", p.get("usage"));
        click(c, R.id.bt_next);
        assertEquals("请输入验证码", toast());
        type(c, R.id.et_code, "12");
        click(c, R.id.bt_next);
        assertEquals("请输入正确的验证码", toast());
    }

    @Test
    public void aFailedCodeRequestCanBeSentAgainAtOnce() {
        BindPhoneInputCodeP.timeMillin = 0;
        answer(API + "reg/smsSend", 500, "busy", null);
        Intent code = new Intent(app(), BindInputCodeActivity.class).putExtra("data", "13800001234").putExtra("type", 1);
        start(code, BindInputCodeActivity.class).finish();
        start(code, BindInputCodeActivity.class); // opened again at once
        assertEquals(2, server.requests().stream().filter(r -> r.path.equals(API + "reg/smsSend")).count());
    }

    @Test
    public void avatarPickedFromTheAlbumIsCroppedAndUploaded() throws IOException {
        ShadowActivity sa = avatarPictureChoice(R.id.btn_mid);
        ShadowActivity.IntentForResult pick = sa.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        sa.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        ShadowActivity.IntentForResult crop = sa.getNextStartedActivityForResult();
        assertEquals(Crop.REQUEST_CROP, crop.requestCode);
        try (FileOutputStream out = new FileOutputStream(new File(PictureUtil.capturePath))) {
            out.write(new byte[]{1, 2, 3});
        }
        answer(API + "user/changehead", 200, "ok", null);
        sa.receiveResult(crop.intent, Activity.RESULT_OK, null);
        settle(50);
        assertTrue(lastRequest(API + "user/changehead").body.contains("image"));
    }

    @Test
    public void aPhotoWhoseCropIsCancelledIsNotUploaded() throws IOException {
        ShadowActivity sa = avatarPictureChoice(R.id.btn_top);
        ShadowActivity.IntentForResult shot = sa.getNextStartedActivityForResult();
        try (FileOutputStream out = new FileOutputStream(new File(PictureUtil.capturePath))) {
            out.write(new byte[]{1, 2, 3});
        }
        sa.receiveResult(shot.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = sa.getNextStartedActivityForResult();
        assertEquals(Crop.REQUEST_CROP, crop.requestCode);
        sa.receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
        settle(50);
        assertNull(lastRequest(API + "user/changehead"));
    }
}
