package com.brinetra.all.my;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetra.all.R;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.my.NoticeActivity;
import com.brinetra.all.ui.my.NoticeContactActivity;
import com.brinetra.all.ui.my.NoticeDetailActivity;
import com.brinetra.all.ui.my.NoticeDetailSystemActivity;
import com.brinetra.all.ui.my.NoticeDeviceActivity;
import com.brinetra.all.ui.my.NoticeSetingActivity;
import com.brinetra.all.ui.my.NoticeShareActivity;
import com.brinetra.all.ui.my.NoticeSystemActivity;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message centre (bell on the My tab) and its system, device, contact and share messages, and its settings. */
public class NoticeTest extends MyTestBase {
    private static final String MSG = API + "message/";
    private static final String CONTACT = "{\"message\":[{\"id\":3,\"type\":1,\"state\":0,\"content\":\"Bob asks to be your contact\","
            + "\"send_acc\":\"bob\",\"sendname\":\"Bob\",\"recvname\":\"Me\",\"sendtime\":1700000000}],\"pagecount\":1,\"pagesize\":1000}";

    @Before
    public void account() {
        SharedPref.getInstance(app()).putString("user_account", "me");
    }

    private static NoticeActivity centre() {
        MainActivity main = myTab();
        click(myFragment(main).getView(), R.id.msgLayout);
        return next(main, NoticeActivity.class);
    }

    @Test
    public void messageCentreShowsTheLatestUnreadOfEachKind() {
        answer(MSG + "firstNoReadMsg", 200, "ok", "{\"contactMsg\":{\"message_note\":\"Bob wants to add you\"},"
                + "\"deviceMsg\":{\"content\":\"Filter low\"},\"sysMsg\":{\"content\":\"Welcome\"}}");
        NoticeActivity n = centre();
        assertEquals("Bob wants to add you", text(n, R.id.tv_message_contact));
        assertEquals("Filter low", text(n, R.id.tv_message_device));
        assertEquals("Welcome", text(n, R.id.tv_message_system));
        assertEquals(s(R.string.no_read_message), text(n, R.id.tv_message_share));
        assertEquals(View.VISIBLE, n.findViewById(R.id.tv_num_contact).getVisibility());
        assertEquals(View.GONE, n.findViewById(R.id.tv_num_share).getVisibility());
    }

    @Test
    public void settingsShowTheStoredChoicesAndSendAChange() {
        answer(MSG + "getMsgSet", 200, "ok", "{\"message_set\":{\"invite_share\":1,\"apply_share\":2,\"stranger\":1}}");
        answer(MSG + "getMsgSettingByUid", 200, "ok", "[{\"id\":1,\"isOn\":1,\"msgType\":\"msg_sys\"}]");
        NoticeActivity n = centre();
        click(n, R.id.base_titlebar_ensure);
        NoticeSetingActivity st = next(n, NoticeSetingActivity.class);
        CheckBox apply = st.findViewById(R.id.cb_shengqing);
        assertTrue(((CheckBox) st.findViewById(R.id.cb_yaoqing)).isChecked());
        assertTrue(!apply.isChecked());
        assertTrue(((CheckBox) st.findViewById(R.id.cb_system)).isChecked());
        tap(apply);
        settle(50);
        Map<String, String> p = sent(MSG + "msgSet");
        assertEquals("apply_share", p.get("type"));
        assertEquals("1", p.get("action"));
        tap(st.findViewById(R.id.cb_system));
        settle(50);
        assertEquals("0", sent(MSG + "setMsgSetting").get("isOn"));
    }

    @Test
    public void systemMessagesFilterByTypeAndOpenAsReadWithCopyableCodes() {
        answer(MSG + "getSysMsgType", 200, "ok", "[{\"msgType\":\"order\",\"msgTypeName\":\"Orders\"}]");
        answer(MSG + "getMsgSystem", 200, "ok", "{\"pages\":1,\"list\":[{\"id\":5,\"title\":\"Order shipped\",\"content\":\"Code 4821, room 12\","
                + "\"createdDate\":1700000000000,\"isRead\":0,\"messageTypeEntity\":{\"msgTypeName\":\"Orders\"}}]}");
        NoticeActivity n = centre();
        click(n, R.id.ll_system);
        NoticeSystemActivity sys = next(n, NoticeSystemActivity.class);
        assertEquals("all", sent(MSG + "getMsgSystem").get("msgType"));
        RecyclerView rv = sys.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("Order shipped"), column(rv, R.id.tv_top_type));
        click(sys, R.id.msg_type);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(row(pop.getContentView().findViewById(R.id.msg_type_list), R.id.msg_type, "Orders").findViewById(R.id.msg_type_parent));
        settle(50);
        assertEquals("order", sent(MSG + "getMsgSystem").get("msgType"));
        assertEquals("Orders", text(sys, R.id.msg_type));
        tap(rows(rv).get(0).findViewById(R.id.root_view));
        settle(50);
        NoticeDetailSystemActivity d = next(sys, NoticeDetailSystemActivity.class);
        assertEquals("Order shipped", text(d, R.id.tv_title));
        assertEquals("Code 4821, room 12", text(d, R.id.tv_content));
        assertEquals("5", sent(MSG + "readMsgSystem").get("id"));
        Spanned content = (Spanned) ((TextView) d.findViewById(R.id.tv_content)).getText();
        ClickableSpan[] links = content.getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals("4821", content.subSequence(content.getSpanStart(links[0]), content.getSpanEnd(links[0])).toString());
        links[0].onClick(d.findViewById(R.id.tv_content));
        assertEquals(s(R.string.copy_success), toast());
    }

    @Test
    public void deviceMessagesCanBeReadAllDeletedAndOpened() {
        answer(API + "iot/gps/getMsgType", 200, "ok", "[{\"msgType\":\"alarm\",\"msgName\":\"Alarm\"}]");
        answer(API + "iot/gps/getIotMessage", 200, "ok", "{\"pages\":1,\"list\":[{\"id\":7,\"title\":\"Smoke\",\"content\":\"Smoke detected\","
                + "\"createdDate\":1700000000000,\"isRead\":0},{\"id\":8,\"title\":\"Door\",\"content\":\"Door open\",\"createdDate\":1700000000000,\"isRead\":1}]}");
        answer(MSG + "deleteDeviceMsg", 200, "deleted", null);
        NoticeActivity n = centre();
        click(n, R.id.ll_device);
        NoticeDeviceActivity dev = next(n, NoticeDeviceActivity.class);
        RecyclerView rv = dev.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("Smoke", "Door"), column(rv, R.id.tv_top_type));
        tap(dev.getRightTextView());
        settle(50);
        assertEquals("", sent(MSG + "readAll").get("msgType"));
        tap(row(rv, R.id.tv_top_type, "Door").findViewById(R.id.cancel_collection));
        settle(50);
        click(dialog().getWindow().getDecorView(), R.id.sure);
        assertEquals("8", sent(MSG + "deleteDeviceMsg").get("id"));
        assertEquals("deleted", toast());
        assertEquals(Collections.singletonList("Smoke"), column(rv, R.id.tv_top_type));
        tap(rows(rv).get(0).findViewById(R.id.root_view));
        settle(50);
        NoticeDetailSystemActivity d = next(dev, NoticeDetailSystemActivity.class);
        assertEquals("Smoke detected", text(d, R.id.tv_content));
        assertEquals("7", sent(API + "iot/gps/readIotMessage").get("id"));
    }

    @Test
    public void contactRequestCanBeDeletedOrRefusedInItsDetail() {
        answer(MSG + "list", 200, "ok", CONTACT);
        answer(MSG + "handApply", 200, "", null);
        answer(MSG + "delete", 200, "removed", null);
        NoticeActivity n = centre();
        click(n, R.id.ll_contact);
        NoticeContactActivity c = next(n, NoticeContactActivity.class);
        assertEquals("1", sent(MSG + "list").get("type"));
        RecyclerView rv = c.findViewById(R.id.recyclerView);
        View item = rows(rv).get(0);
        assertEquals("Bob", text(item, R.id.tv_username));
        assertEquals("同意", text(item, R.id.tv_state));
        tap(item.findViewById(R.id.cl_div));
        settle(50);
        NoticeDetailActivity d = next(c, NoticeDetailActivity.class);
        assertEquals("Bob", text(d, R.id.tv_name));
        assertEquals(View.VISIBLE, d.findViewById(R.id.btn_refuse).getVisibility());
        click(d, R.id.btn_refuse);
        Map<String, String> p = sent(MSG + "handApply");
        assertEquals("3", p.get("id"));
        assertEquals("2", p.get("action"));
        assertEquals(View.GONE, d.findViewById(R.id.btn_refuse).getVisibility());
        assertEquals(2, shadowOf(d).getResultIntent().getIntExtra("action", 0));
        tap(rows(rv).get(0).findViewById(R.id.tv_sub_delete));
        settle(50);
        click(dialog().getWindow().getDecorView(), R.id.sure);
        assertEquals("3", sent(MSG + "delete").get("id"));
        assertTrue(rows(rv).isEmpty());
    }

    @Test
    public void shareMessagesListBothKindsAndAgreeMarksTheRequest() {
        answer(MSG + "list", 200, "ok", CONTACT.replace("\"type\":1", "\"type\":5"));
        answer(MSG + "handApply", 200, "", null);
        NoticeActivity n = centre();
        click(n, R.id.ll_share);
        NoticeShareActivity sh = next(n, NoticeShareActivity.class);
        assertEquals(2, sh.list.size());
        assertTrue(server.requests().stream().anyMatch(r -> r.path.equals(MSG + "list") && "5".equals(r.params().get("type"))));
        RecyclerView rv = sh.list.get(0).getView().findViewById(R.id.recyclerView);
        View item = rows(rv).get(0);
        tap(item.findViewById(R.id.tv_state));
        settle(50);
        assertEquals("1", sent(MSG + "handApply").get("action"));
        assertEquals("已同意", text(rows(rv).get(0), R.id.tv_state));
    }

    @Test
    public void shareMessagesKeepTheirKindWhenTheScreenIsRecreated() {
        answer(MSG + "list", 200, "ok", CONTACT);
        ActivityController<NoticeShareActivity> c = Robolectric.buildActivity(NoticeShareActivity.class).setup();
        settle(50);
        int before = requests(MSG + "list");
        c.recreate();
        settle(50);
        List<String> types = server.requests().stream().filter(r -> r.path.equals(MSG + "list"))
                .skip(before).map(r -> r.params().get("type")).collect(Collectors.toList());
        c.pause().stop().destroy();
        assertTrue(types.toString(), !types.isEmpty() && Arrays.asList("5", "2").containsAll(types));
    }
}
