package com.brinetra.all.my;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.brinetra.all.R;
import com.brinetra.all.database.entity.Contact;
import com.brinetra.all.database.entity.SceneModel;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.contact.ContactListActivity;
import com.brinetra.all.ui.contact.ContactPersonalActivity;
import com.brinetra.all.ui.contact.ContactPersonalActivityNew;
import com.brinetra.all.ui.my.PersonalHomepageActivity;
import com.brinetra.all.ui.my.PlaceAddActivity;
import com.brinetra.all.ui.my.PlaceManageActivity;
import com.brinetra.all.ui.my.SignActivity;
import com.brinetra.all.ui.my.WishPoolActivity;
import com.brinetra.all.ui.my.WishPublishActivity;
import com.brinetra.all.ui.setting.AccountSettingActivity;
import com.brinetra.all.widget.LineBreakLayoutWish;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The My tab's own pages: sign-in record, wish pool, personal page, places and contacts. */
public class MyPagesTest extends MyTestBase {
    private static final String WILL = API + "willpool/";
    private static final String WISHES = "{\"list\":[{\"msgType\":\"t1\",\"msg\":\"See the sea once\",\"createdDate\":1700000000000,"
            + "\"usersEntity\":{\"user_sn\":\"U7\",\"username\":\"Amy\",\"memberLevel\":1}}]}";

    @Test
    public void signInRecordShowsTheStreakAndTotalAndGreetsWhenAsked() {
        SharedPref.getInstance(app()).putBoolean("assign_notice", true);
        answer(API + "user/getUserInfo", 200, "ok", "{\"qd_day\":4,\"qd_sum\":123,\"jifen\":50}");
        answer(API + "user/sign", 200, "ok", "{\"qd_time\":1558594135886,\"jf_count\":1,\"exper_count\":0,\"qd_day\":4,\"qd_sum\":123}");
        MainActivity main = myTab();
        // the tab reads the record, and again once the day's sign-in is taken
        assertEquals(2, requests(API + "user/getUserInfo"));
        click(myFragment(main).getView(), R.id.tv_assign);
        SignActivity s = next(main, SignActivity.class);
        assertEquals("1", text(s, R.id.tv_num1));
        assertEquals("2", text(s, R.id.tv_num2));
        assertEquals("3", text(s, R.id.tv_num3));
        assertEquals("已连续签到4天", text(s, R.id.bt_hint));
        assertEquals("第4天", text(s, R.id.tv_sign_day1));
        assertEquals(View.GONE, s.findViewById(R.id.iv_checked2).getVisibility());
        assertEquals("已连续签到4天", toast());
        tap(s.findViewById(R.id.cb_hint));
        assertTrue(!SharedPref.getInstance(app()).getBoolean("assign_notice", true));
    }

    private static WishPoolActivity wishPool() {
        answer(WILL + "getMsgType", 200, "ok", "[{\"msgType\":\"t1\",\"msgTypeName\":\"Travel\"},{\"msgType\":\"t2\",\"msgTypeName\":\"Home\"}]");
        answer(WILL + "getPage", 200, "ok", WISHES);
        return started(menu(myTab(), R.string.my_self_wish), WishPoolActivity.class);
    }

    @Test
    public void wishPoolListsWishesUnderTheirTypeNamesAndChecksANewWish() {
        answer(WILL + "publishWill", 200, "ok", null);
        WishPoolActivity w = wishPool();
        assertEquals("1", sent(WILL + "getPage").get("pageNum"));
        View item = rows(w.recyclerView).get(0);
        assertEquals("Amy", text(item, R.id.tv_username));
        assertEquals("我希望 #Travel#", text(item, R.id.tv_wish_title));
        assertEquals("See the sea once", text(item, R.id.tv_wish_detail));
        type(w, R.id.edit_wish, "too short");
        click(w, R.id.publish_wish);
        assertEquals(s(R.string.wish_publish_least_length), toast());
        assertNull(lastRequest(WILL + "publishWill"));
        type(w, R.id.edit_wish, "A garden on the roof");
        click(w, R.id.publish_wish);
        Map<String, String> p = sent(WILL + "publishWill");
        assertEquals("A garden on the roof", p.get("msg"));
        assertEquals("t1", p.get("msgType"));
        assertEquals(s(R.string.wish_publish_success), toast());
        assertEquals("", text(w, R.id.edit_wish));
    }

    @Test
    public void publishScreenNeedsTenCharactersAndAType() {
        answer(WILL + "publishWill", 200, "ok", null);
        WishPoolActivity w = wishPool();
        click(w, R.id.iv_wish_publish);
        WishPublishActivity p = next(w, WishPublishActivity.class);
        type(p, R.id.et_advice, "short");
        assertEquals("5/200", text(p, R.id.tv_advice_num));
        click(p, R.id.base_titlebar_ensure);
        assertEquals("至少填写10个字符", toast());
        type(p, R.id.et_advice, "A quiet reading corner");
        click(p, R.id.base_titlebar_ensure);
        assertEquals("请选择分类", toast());
        ViewGroup labels = p.findViewById(R.id.lineBreakLayout);
        assertEquals(2, labels.getChildCount());
        tap(labels.getChildAt(1));
        click(p, R.id.base_titlebar_ensure);
        assertEquals("t2", sent(WILL + "publishWill").get("msgType"));
        assertEquals("心愿审核成功后发布在心愿池哟～", toast());
        assertTrue(p.isFinishing());
    }

    @Test
    public void textTypedOverASavedDraftStaysWhenTheScreenComesBack() {
        SharedPref.getInstance(app()).putString("publish_content", "An older saved wish");
        WishPoolActivity w = wishPool();
        click(w, R.id.iv_wish_publish);
        WishPublishActivity p = next(w, WishPublishActivity.class);
        assertEquals("An older saved wish", text(p, R.id.et_advice));
        type(p, R.id.et_advice, "A newer wish, not saved yet");
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(p);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(p);
        assertEquals("A newer wish, not saved yet", text(p, R.id.et_advice));
    }

    /** Taps the first wish's poster, linkman/search answering searchCode. */
    private static WishPoolActivity tapTheWish(int searchCode) {
        answer(API + "linkman/search", searchCode, "", null);
        WishPoolActivity w = wishPool();
        click(rows(w.recyclerView).get(0), R.id.img_avatar);
        return w;
    }

    @Test
    public void tappingOnesOwnWishOpensThePersonalPage() {
        answer(API + "user/getUserInfo", 200, "ok", "{\"username\":\"Amy\",\"user_sn\":\"U7\",\"devivcenum\":3,\"shared_num\":1,\"level\":2}");
        WishPoolActivity w = tapTheWish(104);
        assertEquals("U7", sent(API + "linkman/search").get("account"));
        PersonalHomepageActivity h = next(w, PersonalHomepageActivity.class);
        View info = h.findViewById(R.id.personal_info);
        assertEquals("Amy", text(info, R.id.tv_username));
        assertEquals(String.format(s(R.string.personal_homepage_account), "U7"), text(info, R.id.tv_account));
        assertEquals("3", text(info, R.id.tv_own_device_amount));
        assertEquals("1", text(info, R.id.tv_share_device_amount));
        for (int i = 0; i < 100 && h.findViewById(R.id.qr_code_prompt).getVisibility() != View.VISIBLE; i++) settle(20);
        assertEquals(View.VISIBLE, h.findViewById(R.id.qr_code_prompt).getVisibility());
        click(h, R.id.btn_edit);
        next(h, AccountSettingActivity.class);
    }

    @Test
    public void tappingAContactsWishShowsTheContactLinkmanInfoFinds() {
        answer(API + "linkman/info", 200, "ok", "{\"image\":\"\",\"name\":\"Amy\",\"account\":\"U7\",\"relation\":\"Sister\",\"note\":\"Sis\"}");
        WishPoolActivity w = tapTheWish(108);
        assertEquals("U7", sent(API + "linkman/info").get("account"));
        ContactPersonalActivityNew c = next(w, ContactPersonalActivityNew.class);
        assertEquals(Arrays.asList("Amy", "U7", "Sister", "Sis"),
                Arrays.asList(text(c, R.id.tv_username), text(c, R.id.tv_account), text(c, R.id.tv_relation), text(c, R.id.tv_remark)));
    }

    private static PlaceManageActivity places() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        answer(API + "user/getSceneList", 200, "ok", "{\"scene\":[{\"id\":1,\"name\":\"默认\",\"default_value\":\"1\"},"
                + "{\"id\":2,\"name\":\"Office\",\"address\":\"Road 1\",\"scenedevnum\":2,\"default_value\":\"0\"},"
                + "{\"id\":3,\"name\":\"Cabin\",\"address\":\"Lake\",\"internationalCity\":\"Oslo,Norway\",\"default_value\":\"0\"}],"
                + "\"share\":{\"sharenum\":0}}");
        return started(menu(myTab(), R.string.my_self_manager), PlaceManageActivity.class);
    }

    @Test
    public void placesListAllButTheDefaultAndDeleteAfterConfirming() {
        answer(API + "user/deleteScene", 200, "ok", null);
        PlaceManageActivity pm = places();
        RecyclerView rv = pm.recyclerView;
        assertEquals(Arrays.asList("Office", "Cabin"), column(rv, R.id.tv_top_name));
        assertEquals(Arrays.asList("Road 1", "Oslo"), column(rv, R.id.tv_loc));
        assertEquals(String.format(s(R.string.en_place_manager_device_number), 2), text(rows(rv).get(0), R.id.tv_device_num));
        tap(row(rv, R.id.tv_top_name, "Cabin").findViewById(R.id.tv_sub_delete));
        settle(50);
        click(dialog().getWindow().getDecorView(), R.id.sure);
        assertEquals("3", sent(API + "user/deleteScene").get("scene_id"));
        tap(row(rv, R.id.tv_top_name, "Office").findViewById(R.id.tv_sub_delete));
        settle(50);
        server.clearRequests();
        click(dialog().getWindow().getDecorView(), R.id.sure);
        assertNull(lastRequest(API + "user/deleteScene"));
        assertEquals(s(R.string.en_place_manager_delete_default_message), text(dialog().getWindow().getDecorView(), R.id.message));
    }

    @After
    public void noFix() {
        LocationClient.setLocation(null);
    }

    /** The positioning service's fix, which the place screens send with a place. */
    private static void fix() {
        BDLocation l = new BDLocation();
        l.setProvince("Zhejiang");
        l.setCity("Hangzhou");
        l.setDistrict("Xihu");
        l.setLatitude(30.25);
        l.setLongitude(120.15);
        LocationClient.setLocation(l);
    }

    @Test
    public void addingAPlaceRefusesReservedNamesAndSendsANewOne() {
        answer(API + "user/createScene", 200, "added", null);
        fix();
        PlaceManageActivity pm = places();
        tap(pm.getmRightLayout());
        settle(50);
        PlaceAddActivity add = next(pm, PlaceAddActivity.class);
        assertEquals("HangzhouXihu", text(add, R.id.tv_addr));
        click(add, R.id.base_titlebar_ensure);
        assertEquals(s(R.string.en_place_add_empty), toast());
        type(add, R.id.et_scene_name, "共享");
        click(add, R.id.base_titlebar_ensure);
        assertEquals("场所名不能是【共享】", toast());
        type(add, R.id.et_scene_name, "Garage");
        type(add, R.id.et_detail_loc, "Back yard");
        click(add, R.id.base_titlebar_ensure);
        Map<String, String> p = sent(API + "user/createScene");
        assertEquals("Garage", p.get("name"));
        assertEquals("Back yard", p.get("address"));
        assertEquals("Zhejiang,Hangzhou,Xihu", p.get("internationalCity"));
        assertEquals("added", toast());
        assertTrue(add.isFinishing());
    }

    @Test
    public void editingAPlaceSendsItsIdAndTheNewName() {
        answer(API + "user/editScene", 200, "saved", null);
        fix();
        PlaceManageActivity pm = places();
        tap(row(pm.recyclerView, R.id.tv_top_name, "Office").findViewById(R.id.ll_div));
        settle(50);
        Intent i = shadowOf(pm).peekNextStartedActivity();
        assertEquals("Office", ((SceneModel) i.getSerializableExtra("data")).getName());
        PlaceAddActivity edit = next(pm, PlaceAddActivity.class);
        assertEquals(s(R.string.en_place_manager_edit_title), edit.getTitleTextView().getText().toString());
        assertEquals("Road 1", text(edit, R.id.et_detail_loc));
        type(edit, R.id.et_scene_name, "Studio");
        click(edit, R.id.base_titlebar_ensure);
        Map<String, String> p = sent(API + "user/editScene");
        assertEquals("2", p.get("id"));
        assertEquals("Studio", p.get("name"));
    }

    private static ContactListActivity contacts(int code, String data) {
        answer(API + "linkman/list", code, "ok", data);
        return started(menu(myTab(), R.string.my_self_devices), ContactListActivity.class);
    }

    @Test
    public void contactListShowsNotesFirstAndFollowsEditsAndDeletes() {
        answer(API + "linkman/edit", 200, "ok", null);
        answer(API + "linkman/delete", 200, "ok", null);
        ContactListActivity c = contacts(200, "[{\"id\":\"11\",\"name\":\"Bob\",\"note\":\"Uncle\",\"sex\":\"1\",\"own_num\":2,\"public_num\":1,\"account\":\"B1\"},"
                + "{\"id\":\"12\",\"name\":\"Cat\",\"sex\":\"0\",\"own_num\":0,\"public_num\":0,\"account\":\"C1\"}]");
        RecyclerView rv = c.findViewById(R.id.cy_friend_list);
        assertEquals(Arrays.asList("Uncle", "Cat"), column(rv, R.id.tv_username));
        tap(row(rv, R.id.tv_username, "Cat").findViewById(R.id.friend_parent));
        settle(50);
        assertEquals("C1", ((Contact) shadowOf(c).peekNextStartedActivity().getSerializableExtra("contact")).getAccount());
        ContactPersonalActivity p = next(c, ContactPersonalActivity.class);
        type(p, R.id.et_remark, "Neighbour");
        click(p, R.id.base_titlebar_ensure);
        assertEquals("12", sent(API + "linkman/edit").get("link_id"));
        assertEquals(Arrays.asList("Uncle", "Neighbour"), column(rv, R.id.tv_username));
        click(p, R.id.tv_delete);
        assertEquals("12", sent(API + "linkman/delete").get("link_id"));
        assertEquals(Arrays.asList("Uncle"), column(rv, R.id.tv_username));
    }

    @Test
    public void aRefusedContactListShowsTheNoFriendsNote() {
        ContactListActivity c = contacts(404, null);
        assertEquals(View.VISIBLE, c.findViewById(R.id.iv_no_friend).getVisibility());
        assertEquals(View.GONE, c.findViewById(R.id.sv_friend_list).getVisibility());
    }
}
