package com.brinetra.all.add;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brinetra.all.R;
import com.brinetra.all.ui.add.AddContactActivity;
import com.brinetra.all.ui.code.ScanQrCodeActivity;
import com.brinetra.all.ui.my.HelpCallBackActivity;
import com.brinetra.all.ui.securityCode.GetSecurityCodeActivity;
import com.brinetra.all.ui.securityCode.QuerySecurityCodeActivity;
import com.brinetra.all.ui.securityCode.ResultSecurityCodeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The QR scanner (contacts and security codes) and the security-code query of the My tab. */
public class ScanAndQueryTest extends AddTestBase {
    static final String QUERY = "/javaApis/antifakecode/queryAntifakecode";

    private static ScanQrCodeActivity scanner(int type) {
        return start(ScanQrCodeActivity.class, new Intent().putExtra("scan_type", type));
    }

    @Test
    public void scannedContactCodeLooksTheAccountUp() {
        ScanQrCodeActivity s = scanner(ScanQrCodeActivity.SCAN_CONTRACT);
        s.onScanQRCodeSuccess("hello");
        assertEquals(s(R.string.unrecognized_qr_code), dialogText(R.id.dialog_title));
        dialogClick(R.id.dialog_confirm);
        answer(ContactTest.SEARCH, 106, "none", null);
        s.onScanQRCodeSuccess("{\"type\":\"user\",\"account\":\"12345678\"}");
        settle(50);
        assertEquals("12345678", sent(ContactTest.SEARCH).get("account"));
        assertEquals(s(R.string.unrecognized_qr_code), dialogText(R.id.dialog_title));
        answer(ContactTest.SEARCH, 200, "ok", ContactTest.PERSON);
        s.onScanQRCodeSuccess("{\"type\":\"user\",\"account\":\"12345678\"}");
        settle(50);
        started(s, AddContactActivity.class);
        assertTrue(s.isFinishing());
    }

    @Test
    public void scannedSecurityCodeGoesBackToTheCaller() {
        ScanQrCodeActivity s = scanner(ScanQrCodeActivity.SCAN_SECURITY_CODE);
        s.onScanQRCodeSuccess("ABC-123");
        assertEquals(s(R.string.unrecognized_qr_code), dialogText(R.id.dialog_title));
        s.onScanQRCodeSuccess("ABCD1234EFGH5678");
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
        assertEquals("ABCD1234EFGH5678", shadowOf(s).getResultIntent().getStringExtra("security_code"));
        assertTrue(s.isFinishing());
    }

    private static QuerySecurityCodeActivity query() {
        return start(QuerySecurityCodeActivity.class, new Intent().putExtras(new android.os.Bundle()));
    }

    private static void type(Activity a, String code) {
        int[] boxes = {R.id.edit_first, R.id.edit_second, R.id.edit_third, R.id.edit_forth};
        for (int i = 0; i < 4; i++) ((EditText) a.findViewById(boxes[i])).setText(code.substring(i * 4, i * 4 + 4));
    }

    /** Queries code with the server answering code/queryTimes and returns the result page. */
    private static ResultSecurityCodeActivity result(QuerySecurityCodeActivity q, int code, int times) {
        answer(QUERY, code, "x", "{\"queryTimes\":" + times + "}");
        click(q, R.id.query_immediately);
        return next(q, ResultSecurityCodeActivity.class);
    }

    @Test
    public void queryShowsTheOutcomeForEachAnswer() {
        QuerySecurityCodeActivity q = query();
        ((EditText) q.findViewById(R.id.edit_first)).setText("ABCD");
        click(q, R.id.query_immediately);
        assertEquals(s(R.string.verify_failed_content), toast());
        assertNull(lastRequest(QUERY));
        type(q, "ABCD1234EFGH5678");
        ResultSecurityCodeActivity r = result(q, 200, 9);
        assertEquals("ABCD1234EFGH5678", sent(QUERY).get("antiFakeCodeId"));
        assertEquals(s(R.string.result_security_code_success), text(r, R.id.result_title));
        assertEquals(View.GONE, r.findViewById(R.id.result_notify).getVisibility());
        assertEquals(s(R.string.result_security_code_number_more), text(result(q, 200, 10), R.id.result_title));
        assertEquals(s(R.string.result_security_code_failure), text(result(q, 201, 0), R.id.result_title));
        r = result(q, 500, 0);
        assertEquals(s(R.string.result_security_code_query_failed), text(r, R.id.result_title));
        TextView notify = r.findViewById(R.id.result_notify);
        assertEquals(s(R.string.result_security_code_failure_notify), notify.getText().toString());
        ((SpannableString) notify.getText()).getSpans(0, notify.length(), ClickableSpan.class)[0].onClick(notify);
        started(r, HelpCallBackActivity.class);
        click(r, R.id.re_query);
        started(r, QuerySecurityCodeActivity.class);
    }

    @Test
    public void queryCanScanTheCodeAndExplainWhereItIs() {
        QuerySecurityCodeActivity q = query();
        click(q, R.id.how_to_get_security_code);
        assertEquals(s(R.string.tools_query_security_code), next(q, GetSecurityCodeActivity.class).getTitleTextView().getText().toString());
        click(q, R.id.scan_add);
        Intent scan = started(q, ScanQrCodeActivity.class);
        answer(QUERY, 201, "fake", null);
        shadowOf(q).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("security_code", "ABCD1234EFGH5678"));
        settle(50);
        assertEquals("5678", ((EditText) q.findViewById(R.id.edit_forth)).getText().toString());
        assertEquals(2, started(q, ResultSecurityCodeActivity.class).getIntExtra("result", 0));
    }

    @Test
    public void aFullBoxMovesTheCursorToTheNextOne() {
        QuerySecurityCodeActivity q = query();
        EditText first = q.findViewById(R.id.edit_first);
        first.requestFocus();
        first.setText("ABCD");
        assertTrue(q.findViewById(R.id.edit_second).isFocused());
    }
}
