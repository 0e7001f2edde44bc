package com.brinetra.all.device;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brinetra.all.R;
import com.brinetra.all.model.KernalMEF200Detail;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.device.AlertDeviceRemarkActivity;
import com.brinetra.all.ui.device.DeviceIotActivity;
import com.brinetra.all.ui.device.DeviceShareActivity;
import com.brinetra.all.ui.device.DevicesGuideActivity;
import com.brinetra.all.ui.device.QuesListActivity;
import com.brinetra.all.ui.device.RoomSetActivity;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.onButtonClick;
import com.google.gson.Gson;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing a device, the first-visit guide, room, remark and the formaldehyde questionnaire. */
public class DevicePagesTest extends DeviceTestBase {
    static final String INVITE_LIST = "/javaApis/deviceShare/unSharedFriendsList", SHARED_LIST = "/javaApis/deviceShare/sharedFriendsList";
    static final String FRIEND = "{\"pages\":1,\"pageNum\":1,\"share\":[{\"account\":\"13800000001\",\"device_share_id\":\"s1\",\"username\":\"小王\","
            + "\"sex\":\"1\",\"relation\":\"朋友\",\"own_num\":2,\"public_num\":1,\"time\":\"2019-01-01 10:00:00\"}]}";

    @Test
    public void shareInvitesFriendsAndStopsSharing() {
        device("GPS", null, 0);
        answer(INVITE_LIST, 200, "ok", FRIEND);
        DeviceShareActivity a = start(DeviceShareActivity.class, new Intent());
        assertEquals("7", sent(INVITE_LIST).get("device_bind_id"));
        assertEquals("8", sent(INVITE_LIST).get("pagesize"));
        View list = a.findViewById(R.id.invite_list), friend = row(list, 0);
        assertEquals("朋友", text(friend, R.id.tv_relationship));
        assertEquals(s(R.string.device_share_invite_sharing), text(friend, R.id.operator));
        String[][] invites = {{"200", s(R.string.device_share_invite_sharing_success)}, {"110", "对方已屏蔽"}, {"500", "对方已屏蔽"}};
        for (String[] c : invites) {
            answer("/javaApis/deviceShare/invite", Integer.parseInt(c[0]), "对方已屏蔽", null);
            tap(row(list, 0).findViewById(R.id.operator));
            dialogClick(R.id.tv_positive);
            assertEquals(c[1], toast());
        }
        assertEquals("13800000001", sent("/javaApis/deviceShare/invite").get("account"));

        EditText search = a.findViewById(R.id.search_contact);
        search.setText("王");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("王", sent(INVITE_LIST).get("filter"));

        answer(SHARED_LIST, 200, "ok", FRIEND);
        search.setText("");
        tab(a, R.id.shared);
        assertEquals("1", sent(SHARED_LIST).get("pageNum"));
        friend = row(list, 0);
        assertEquals(View.VISIBLE, friend.findViewById(R.id.tv_sharing_time).getVisibility());
        answer("/javaApis/deviceShare/cancel", 200, "ok", null);
        answer(SHARED_LIST, 201, "none", null);
        tap(friend.findViewById(R.id.operator));
        dialogClick(R.id.tv_positive);
        assertEquals("s1", sent("/javaApis/deviceShare/cancel").get("id"));
        assertEquals(s(R.string.device_share_stop_sharing_success), toast());
        assertEquals(0, count(list));
    }

    @Test
    public void guideShowsOnceThenOpensTheDevice() {
        device("GPS", "ABCD1234EFGH5678", 0);
        DevicesGuideActivity g = start(DevicesGuideActivity.class, new Intent().putExtra("product_devices_label_name", "客厅")
                .putExtra("product_model", "GPS").putExtra("anti_fake_codeid", "ABCD1234EFGH5678"));
        tap(g.mImg);
        tap(g.mImg);
        assertNull(shadowOf(g).getNextStartedActivity());
        assertFalse(SharedPref.getInstance(app()).getBoolean("is_show_gps_guide", false));
        tap(g.mImg);
        assertTrue(SharedPref.getInstance(app()).getBoolean("is_show_gps_guide", false));
        Intent i = started(g, DeviceIotActivity.class);
        assertEquals(7, i.getIntExtra("product_devices_did", 0));
        assertEquals("ABCD1234EFGH5678", i.getStringExtra("anti_fake_codeid"));
        assertTrue(g.isFinishing());
    }

    @Test
    public void roomAndPlaceOfADeviceAreChangedAndHandedBack() {
        answer("/javaApis/user/getSceneList", 200, "ok", "{\"scene\":[{\"id\":0,\"name\":\"全部\"},{\"id\":3,\"name\":\"我家\"},{\"id\":4,\"name\":\"公司\"}]}");
        RoomSetActivity r = start(RoomSetActivity.class, new Intent().putExtra("type", RoomSetActivity.TYPE_DEVICE_INFO)
                .putExtra("device_id", 7).putExtra("room_name", "阁楼").putExtra("scene_id", 4));
        assertEquals(2, count(r.findViewById(R.id.rv_select_scene)));
        assertEquals("阁楼", text(row(r.findViewById(R.id.rv_select_room), 5), R.id.tv_room_name));
        answer("/javaApis/device/modifyRS", 500, "房间名重复", null);
        click(r, R.id.btn_confirm);
        assertEquals("房间名重复", toast());
        tap(row(r.findViewById(R.id.rv_select_room), 1).findViewById(R.id.room_parent));
        answer("/javaApis/device/modifyRS", 200, "ok", null);
        click(r, R.id.btn_confirm);
        assertEquals("4", sent("/javaApis/device/modifyRS").get("scid"));
        assertEquals("Bedroom", sent("/javaApis/device/modifyRS").get("roomName"));
        assertEquals(100, shadowOf(r).getResultCode());
        assertEquals("公司", shadowOf(r).getResultIntent().getStringExtra("scene_name"));

        r = start(RoomSetActivity.class, new Intent().putExtra("type", RoomSetActivity.TYPE_CONFIGURATION_NET).putExtra("device_id", 7));
        tap(r.mRightLayout);
        settle(50);
        started(r, MainActivity.class);
    }

    @Test
    public void remarkOfOwnAndSharedDevices() {
        AlertDeviceRemarkActivity r = start(AlertDeviceRemarkActivity.class, new Intent().putExtra("type", 1).putExtra("id", 7));
        tap(r.mRightLayout);
        settle(50);
        assertEquals(s(R.string.alert_device_remark_null), toast());
        EditText name = r.findViewById(R.id.et_alert_info);
        name.setText("客厅检测仪");
        answer("/javaApis/device/remarkDevice", 500, "no", null);
        tap(r.mRightLayout);
        settle(50);
        assertEquals(s(R.string.alert_device_remark_fail), toast());
        answer("/javaApis/device/remarkDevice", 200, "ok", null);
        tap(r.mRightLayout);
        settle(50);
        assertEquals("客厅检测仪", sent("/javaApis/device/remarkDevice").get("bdname"));
        assertEquals(102, shadowOf(r).getResultCode());

        r = start(AlertDeviceRemarkActivity.class, new Intent().putExtra("type", 2).putExtra("id", 44).putExtra("remark", "爸爸的"));
        assertEquals("爸爸的", text(r, R.id.et_alert_info));
        answer("/javaApis/deviceShare/edit", 200, "ok", null);
        tap(r.mRightLayout);
        settle(50);
        assertEquals("44", sent("/javaApis/deviceShare/edit").get("id"));
        assertEquals("爸爸的", shadowOf(r).getResultIntent().getStringExtra("alert_remark"));
        assertEquals(104, shadowOf(r).getResultCode());
    }

    @Test
    public void questionnaireNeedsEveryAnswerBeforeItIsSent() {
        KernalMEF200Detail area = new Gson().fromJson("{\"areaName\":\"客厅\",\"questionList\":["
                + "{\"questionId\":1,\"questionType\":1,\"questionDesc\":\"面积\"},{\"questionId\":2,\"questionType\":3,\"questionDesc\":\"装修\","
                + "\"questionAnswer\":\"{\\\"A\\\":\\\"新\\\",\\\"B\\\":\\\"旧\\\"}\"},{\"questionId\":3,\"questionType\":4,\"questionDesc\":\"家具\","
                + "\"questionAnswer\":\"{\\\"A\\\":\\\"床\\\",\\\"B\\\":\\\"柜\\\",\\\"C\\\":\\\"桌\\\"}\"},{\"questionId\":4,\"questionType\":5,\"questionDesc\":\"通风\"}]}",
                KernalMEF200Detail.class);
        Activity host = start(androidx.fragment.app.FragmentActivity.class, new Intent());
        DialogUtil.ShowAreaList(host, Collections.singletonList(area), new onButtonClick() {
            @Override
            public void OnPositive() {
            }

            @Override
            public void OnNegative() {
            }
        });
        tap(row(dialog().findViewById(R.id.xt_recyclerView), 0));
        QuesListActivity q = next(host, QuesListActivity.class);
        LinearLayout rows = q.findViewById(R.id.ll_add_Visitor);
        assertEquals(4, rows.getChildCount());
        assertEquals("2.装修", text(rows.getChildAt(1), R.id.tv_qs_three));
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_qs_one)).setText("90平米😀");
        ((RadioButton) ((RadioGroup) rows.getChildAt(1).findViewById(R.id.gadiogroup)).getChildAt(1)).setChecked(true);
        ((CheckBox) ((LinearLayout) rows.getChildAt(2).findViewById(R.id.list_item)).getChildAt(0)).setChecked(true);
        ((CheckBox) ((LinearLayout) rows.getChildAt(2).findViewById(R.id.list_item)).getChildAt(2)).setChecked(true);
        click(q, R.id.btn_commit);
        assertEquals("您还有题目未答", toast());
        assertNull(lastRequest("/javaApis/iot/mef200common/submitAnswers"));
        ((RadioButton) rows.getChildAt(3).findViewById(R.id.rb1)).setChecked(true);
        answer("/javaApis/iot/mef200common/submitAnswers", 200, "ok", "{\"programList\":[]}");
        click(q, R.id.btn_commit);
        String sent = sent("/javaApis/iot/mef200common/submitAnswers").get("answerContent");
        assertTrue(sent, sent.contains("\"value\":\"90平米\""));
        assertTrue(sent, sent.contains("\"key\":\"B\",\"questionId\":2,\"value\":\"旧\""));
        assertTrue(sent, sent.contains("\"key\":\"AC\",\"questionId\":3,\"value\":\"床;桌\""));
        assertEquals("提交成功", toast());
        tap(q.findViewById(R.id.back));
        assertEquals("还差最后1步，确定方式评测?", dialogText(R.id.message));
        dialogClick(R.id.sure);
        assertTrue(q.isFinishing());
    }
}
