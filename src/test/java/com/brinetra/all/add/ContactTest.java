package com.brinetra.all.add;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.brinetra.all.R;
import com.brinetra.all.model.ContactResult;
import com.brinetra.all.ui.add.AddActivity;
import com.brinetra.all.ui.add.AddContactActivity;
import com.brinetra.all.ui.add.SearchContactActivity;
import com.brinetra.all.ui.code.ScanQrCodeActivity;
import com.brinetra.all.ui.contact.ContactListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding a contact: the contact tab of the "+" page, the search page of the contact list, the person's page. */
public class ContactTest extends AddTestBase {
    static final String SEARCH = "/javaApis/linkman/search", APPLY = "/javaApis/linkman/apply";
    static final String PERSON = "{\"account\":\"12345678\",\"username\":\"小林\",\"level\":2,\"devivcenum\":3,\"shared_num\":1}";

    private static AddActivity contactTab() {
        return start(AddActivity.class, new Intent().putExtra("type", AddActivity.TYPE_CONTACT));
    }

    private static void search(android.app.Activity a, String account) {
        ((EditText) a.findViewById(R.id.et_search_content)).setText(account);
        click(a, R.id.btn_search_contact);
    }

    @Test
    public void contactTabSearchesAnAccountAndOpensThePersonsPage() {
        AddActivity a = contactTab();
        search(a, "1234");
        assertEquals(s(R.string.contact_search_account_error), toast());
        assertNull(lastRequest(SEARCH));
        answer(SEARCH, 200, "ok", PERSON);
        search(a, "12345678");
        assertEquals("12345678", sent(SEARCH).get("account"));
        Intent i = started(a, AddContactActivity.class);
        assertEquals(0, i.getIntExtra("entrance", -1));
        AddContactActivity p = start(AddContactActivity.class, i);
        assertEquals("小林", text(p, R.id.tv_username));
        assertEquals(s(R.string.personal_homepage_account, "12345678"), text(p, R.id.tv_account));
        assertEquals("3", text(p, R.id.tv_own_device_amount));
    }

    @Test
    public void searchAnswersOtherThanFoundAreShown() {
        AddActivity a = contactTab();
        answer(SEARCH, 104, "self", null);
        search(a, "12345678");
        assertEquals(s(R.string.contact_search_yourself), toast());
        answer(SEARCH, 108, "friend", null);
        search(a, "12345678");
        assertEquals(s(R.string.contact_search_already_friend), toast());
        answer(SEARCH, 106, "none", null);
        search(a, "12345678");
        assertEquals(s(R.string.contact_search_not_account), dialogText(R.id.dialog_title));
        dialogClick(R.id.dialog_confirm);
        assertFalse(dialog().isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void ownQrCodeIsMadeFromTheUserNumberOnce() {
        AddActivity a = contactTab();
        answer("/javaApis/user/getUserInfo", 200, "ok", "{\"user_sn\":\"87654321\",\"username\":\"我\"}");
        click(a, R.id.qr_code);
        assertEquals(s(R.string.personal_homepage_account, "87654321"), dialogText(R.id.tv_account));
        assertNotNull(((ImageView) dialog().findViewById(R.id.qr_code)).getDrawable());
        server.clearRequests();
        click(a, R.id.qr_code);
        assertNull(lastRequest("/javaApis/user/getUserInfo"));
        assertTrue(dialog().isShowing());
        click(a.getSupportFragmentManager().findFragmentByTag("SearchContactFragment").getView().findViewById(R.id.scan));
        assertEquals(ScanQrCodeActivity.SCAN_CONTRACT, started(a, ScanQrCodeActivity.class).getIntExtra("scan_type", 0));
    }

    @Test
    public void contactListSearchHandsItsEntranceOn() {
        answer(SEARCH, 200, "ok", PERSON);
        SearchContactActivity a = start(SearchContactActivity.class, new Intent().putExtra("entrance", 1));
        search(a, "12345678");
        assertEquals(1, started(a, AddContactActivity.class).getIntExtra("entrance", -1));
    }

    private static AddContactActivity person(int entrance) {
        ContactResult.DataBean bean = new com.google.gson.Gson().fromJson(PERSON, ContactResult.DataBean.class);
        return start(AddContactActivity.class, new Intent().putExtra("contact_result", bean).putExtra("entrance", entrance));
    }

    @Test
    public void applyingNeedsARelationAndReturnsToWhereTheSearchStarted() {
        AddContactActivity p = person(0);
        click(p, R.id.btn_add_contact);
        assertEquals(s(R.string.contact_add_hint), toast());
        assertNull(lastRequest(APPLY));
        click(row(p.findViewById(R.id.rv_relationship_list), 1).findViewById(R.id.tv_relationship));
        answer(APPLY, 200, "ok", null);
        click(p, R.id.btn_add_contact);
        assertEquals("12345678", sent(APPLY).get("account"));
        assertEquals("Mother", sent(APPLY).get("relation"));
        assertEquals(s(R.string.contact_apply_successful), toast());
        started(p, AddActivity.class);
        assertTrue(p.isFinishing());

        p = person(1);
        click(row(p.findViewById(R.id.rv_relationship_list), 5).findViewById(R.id.tv_relationship));
        ((EditText) dialog().findViewById(R.id.et_input)).setText("同事");
        dialogClick(R.id.dialog_confirm);
        assertEquals("同事", text(row(p.findViewById(R.id.rv_relationship_list), 5), R.id.tv_relationship));
        answer(APPLY, 107, "applied", null);
        click(p, R.id.btn_add_contact);
        assertEquals("同事", sent(APPLY).get("relation"));
        assertEquals(s(R.string.contact_have_applied), toast());
        started(p, ContactListActivity.class);
    }

    @Test
    public void refusedApplicationsStayOnThePage() {
        AddContactActivity p = person(0);
        click(row(p.findViewById(R.id.rv_relationship_list), 0).findViewById(R.id.tv_relationship));
        answer(APPLY, 105, "对方已拒绝", null);
        click(p, R.id.btn_add_contact);
        assertEquals("对方已拒绝", toast());
        answer(APPLY, 500, "err", null);
        click(p, R.id.btn_add_contact);
        assertEquals(s(R.string.contact_add_failed), toast());
        assertFalse(p.isFinishing());
    }
}
