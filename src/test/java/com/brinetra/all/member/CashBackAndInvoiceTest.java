package com.brinetra.all.member;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetra.all.R;
import com.brinetra.all.download.FileUtils;
import com.brinetra.all.ui.invoice.InvoiceListActivity;
import com.brinetra.all.ui.returncash.CashEnvelopesAct;
import com.brinetra.all.ui.returncash.ReturnCashAct;
import com.brinetra.all.ui.returncash.ReturnRecordAct;
import com.brinetra.stubserver.StubServer;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cash back (total, application form, records) and the invoice list with its downloads. */
public class CashBackAndInvoiceTest extends MemberTestBase {
    static final String RP = "/javaApis/ec/redPacket/", BILLS = "/javaApis/ec/base/getBillDownloadList";

    /** Lets work on other threads (picture compression, downloads) finish and reach the screen. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            settle(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The icon a screen adds to the title bar's right. */
    private static View last(android.view.ViewGroup bar) {
        return bar.getChildAt(bar.getChildCount() - 1);
    }

    private static ReturnCashAct form(CashEnvelopesAct cash) {
        click(cash, R.id.tvSQ);
        return next(cash, ReturnCashAct.class);
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    @Test
    public void totalLeadsToTheFormWhichChecksItsFieldsAndSendsThemWithAPicture() throws Exception {
        com.brinetra.all.SenHomeApplication.getSenHomeApplication().languageType = 0;
        cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(app()).putString("telephone", "13800000000");
        answer(RP + "totalAmount", 200, "ok", "{\"totalAmount\":\"12.50\",\"phone\":\"\",\"returnAccount\":\"pay@example.com\"}");
        CashEnvelopesAct cash = start(CashEnvelopesAct.class);
        assertEquals("CHS", sent(RP + "totalAmount").get("language"));
        assertEquals("12.50", text(cash, R.id.tvMoney));
        ReturnCashAct a = form(cash);
        assertEquals("*手机号码", text(a, R.id.tv1));
        assertEquals("13800000000", text(a, R.id.edPhone));
        assertEquals("pay@example.com", text(a, R.id.edAlipay));

        type(a, R.id.edAlipay, " ");
        click(a, R.id.btnSubmit);
        assertEquals("请填写必填信息", toast());
        type(a, R.id.edAlipay, "pay@example.com");
        click(a, R.id.btnSubmit); // no cash code typed
        assertEquals("请填写必填信息", toast());
        type(a, R.id.edCashCode, "RC-88");
        type(a, R.id.edPhone, "1380000");
        click(a, R.id.btnSubmit);
        assertEquals("请输入正确的手机号码", toast());
        assertEquals(0, requests(RP + "apply"));

        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(row(a, R.id.recyclerView, 0).findViewById(R.id.iv_image)); // the add tile
        click(dialog().findViewById(R.id.btn_mid)); // from the album
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File pic = new File(a.getCacheDir(), "receipt.jpg");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pic)));
        await(() -> count(a, R.id.recyclerView) == 2); // the picture, then the add tile

        type(a, R.id.edPhone, "13900000000");
        type(a, R.id.edCashCode, "RC-88");
        answer(RP + "apply", 200, "ok", null);
        click(a, R.id.btnSubmit);
        String body = lastRequest(RP + "apply").body;
        assertTrue(body.contains("name=\"phone\"") && body.contains("13900000000"));
        assertTrue(body.contains("name=\"redPacketCode\"") && body.contains("RC-88"));
        assertTrue(body.contains("name=\"businessType\"") && body.contains("order"));
        assertFalse(body.contains("name=\"businessKey\"")); // no order number typed
        assertTrue(body.contains("name=\"relatedPics\"; filename=\"receipt.jpg\""));
        assertEquals("客服将在24小时内处理您的返现申请,请耐心等待。", text(dialog().getWindow().getDecorView(), R.id.dialog_title));
        click(dialog().findViewById(R.id.dialog_confirm));
        assertTrue(a.isFinishing());
    }

    @Test
    public void formOpensWhenTheTotalDidNotLoad() {
        cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(app()).putString("telephone", "13800000000");
        answer(RP + "totalAmount", 500, "busy", null);
        CashEnvelopesAct cash = start(CashEnvelopesAct.class);
        assertEquals("busy", toast());
        assertFalse(dialog().isShowing());
        ReturnCashAct a = form(cash);
        assertEquals("13800000000", text(a, R.id.edPhone));
    }

    @Test
    public void refusedApplicationShowsTheServerMessage() {
        answer(RP + "totalAmount", 200, "ok", "{\"totalAmount\":\"0.00\",\"phone\":\"13700000000\",\"returnAccount\":\"\"}");
        ReturnCashAct a = form(start(CashEnvelopesAct.class));
        assertEquals("13700000000", text(a, R.id.edPhone));
        type(a, R.id.edAlipay, "pay@example.com");
        type(a, R.id.edCashCode, "RC-1");
        type(a, R.id.edOrderNum, "SO-1");
        answer(RP + "apply", 500, "返现码无效", null);
        click(a, R.id.btnSubmit);
        assertTrue(lastRequest(RP + "apply").body.contains("name=\"businessKey\""));
        assertEquals("返现码无效", toast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void recordsShowEachApplicationsStateAndTheHelpNote() {
        answer(RP + "totalAmount", 200, "ok", "{\"totalAmount\":\"1.00\"}");
        answer(RP + "list", 200, "ok", "{\"list\":[{\"state\":3,\"returnMoney\":\"5.00\",\"phone\":\"13800000000\",\"applyDate\":\"1710504000000\","
                + "\"remark\":\"订单不符\"},{\"state\":4,\"returnMoney\":\"8.00\",\"phone\":\"13800000000\",\"applyDate\":\"1710504000000\"}]}");
        CashEnvelopesAct cash = start(CashEnvelopesAct.class);
        click(last(cash.getmRightLayout()));
        ReturnRecordAct a = next(cash, ReturnRecordAct.class);
        assertEquals("20", sent(RP + "list").get("pageSize"));
        View refused = row(a, R.id.rcv, 0), paid = row(a, R.id.rcv, 1);
        assertEquals("￥5.00", text(refused, R.id.tvMoney));
        assertEquals("申请手机号：13800000000", text(refused, R.id.tvPhone));
        assertEquals("已拒绝", text(refused, R.id.tvStatus));
        assertEquals("已返现", text(paid, R.id.tvStatus));
        assertEquals(View.VISIBLE, paid.findViewById(R.id.rlReView).getVisibility());

        click(last(a.getmRightLayout()));
        assertEquals("现金红包将在客服审核同意后24小时内到账", text(dialog().getWindow().getDecorView(), R.id.dialog_title));

        answer(RP + "list", 200, "ok", "{\"list\":[]}");
        a.onRefresh(a.findViewById(R.id.springView));
        settle(50);
        assertEquals(View.VISIBLE, a.findViewById(R.id.llNoData).getVisibility());
    }

    @Test
    public void invoicesDownloadThenOpenAndFailuresShowTheirMessage() throws InterruptedException {
        String url = server.url() + "/files/INV001.pdf";
        answer(BILLS, 200, "ok", "{\"list\":[{\"sn\":\"INV001\",\"goods\":\"净化器\",\"money\":\"1999.00\",\"billDate\":\"1710504000000\",\"url\":\"" + url + "\"}]}");
        InvoiceListActivity a = start(InvoiceListActivity.class);
        assertEquals("10", sent(BILLS).get("pageSize"));
        View bill = row(a, R.id.recycler_view, 0);
        assertEquals("INV001", text(bill, R.id.tv_code));
        assertEquals("￥1999.00", text(bill, R.id.tv_price));
        assertEquals("下载", text(bill, R.id.tv_download));

        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(bill.findViewById(R.id.tv_download));
        await(() -> "点击查看".equals(text(row(a, R.id.recycler_view, 0), R.id.tv_download)));
        File file = FileUtils.getInstance().getFile("INV001.pdf", FileUtils.foldName);
        assertEquals(StubServer.DEFAULT_ANSWER.length(), file.length());
        assertEquals(1, requests("/files/INV001.pdf"));
        click(row(a, R.id.recycler_view, 0).findViewById(R.id.tv_download));
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());

        answer(BILLS, 500, "账单服务维护中", null);
        start(InvoiceListActivity.class);
        assertEquals("账单服务维护中", toast());
        answer(BILLS, 200, "ok", "{\"list\":[]}");
        InvoiceListActivity empty = start(InvoiceListActivity.class);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_no_data).getVisibility());
        file.delete();
    }

    @Test
    public void aPullToRefreshWhileALaterBillDownloadsKeepsTheList() throws Exception {
        ServerSocket held = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")); // takes the download, answers nothing
        StringBuilder bills = new StringBuilder();
        for (int i = 0; i < 11; i++) {
            bills.append(i == 0 ? "" : ",").append("{\"sn\":\"HELD").append(i).append("\",\"money\":\"1.00\",\"billDate\":\"1710504000000\","
                    + "\"url\":\"http://127.0.0.1:").append(held.getLocalPort()).append("/bill.pdf\"}");
        }
        answer(BILLS, 200, "ok", "{\"list\":[" + bills + "]}");
        InvoiceListActivity a = start(InvoiceListActivity.class);
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(row(a, R.id.recycler_view, 10).findViewById(R.id.tv_download));

        answer(BILLS, 200, "ok", "{\"list\":[" + bills.substring(0, bills.lastIndexOf(",{")) + "]}");
        RecyclerView list = a.findViewById(R.id.recycler_view);
        list.scrollToPosition(0);
        View pull = a.findViewById(R.id.refresh_view);
        layOut(pull);
        long t = SystemClock.uptimeMillis();
        int[][] moves = {{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 1500}, {MotionEvent.ACTION_UP, 1500}};
        for (int[] m : moves) pull.dispatchTouchEvent(MotionEvent.obtain(t, t, m[0], 540, m[1], 0));
        settle(50);
        assertEquals(10, count(a, R.id.recycler_view));

        held.close(); // the download fails
        await(() -> "下载失败".equals(toast()));
    }
}
