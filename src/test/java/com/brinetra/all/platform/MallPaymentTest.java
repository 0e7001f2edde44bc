package com.brinetra.all.platform;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brinetra.all.AppTestSupport;
import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.model.JavaScriptModel;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.start.fragment.MainGoodsFragment;
import com.brinetra.all.widget.CustomWebView;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mall page's payment bridge: WeChat Pay asked for on a phone without WeChat. */
public class MallPaymentTest extends AppTestSupport {

    @Test
    public void weChatPayWithoutWeChatSaysSoAndReportsTheFailureToThePage() throws InterruptedException {
        SharedPref pref = SharedPref.getInstance(RuntimeEnvironment.getApplication());
        pref.putBoolean("is_privacy", true);
        pref.putBoolean("guide_open", false);
        pref.putString("server_token", "tk");
        SenHomeApplication.getSenHomeApplication().mainCurrPosition = 0;
        answer("/javaApis/ec/pay/getWxPayBill", 200, "ok", "{\"wxAppPayStr\":{\"appid\":\"wx1\",\"prepayid\":\"p1\"}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtras(new Bundle())).setup().get();
        settle(500);
        Thread.sleep(520); // the navigation drops a second tap within 500 ms
        tap(main.findViewById(R.id.goods));
        settle(1500); // the mall tab loads its page after a delay
        MainGoodsFragment goods = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MainGoodsFragment) goods = (MainGoodsFragment) f;
        WebView page = (WebView) ((CustomWebView) goods.getView().findViewById(R.id.webView)).getView();

        // the mall page asks to pay order u9 with WeChat (payMethod 2)
        ((JavaScriptModel) shadowOf(page).getJavascriptInterface("android")).payAliPay("{\"unionPaySn\":\"u9\",\"payMethod\":2}");
        settle(100);
        assertEquals("u9", lastRequest("/javaApis/ec/pay/getWxPayBill").params().get("unionPaySn"));
        Dialog noWeChat = ShadowDialog.getLatestDialog();
        View dialog = noWeChat.getWindow().getDecorView();
        assertTrue(((TextView) dialog.findViewById(R.id.sure)).getText().length() > 0);
        assertFalse(shadowOf(page).getLastLoadedUrl().contains("payAliPayStatus")); // nothing is reported before the tap

        tap(dialog.findViewById(R.id.sure));
        settle(100);
        assertFalse(noWeChat.isShowing());
        String report = shadowOf(page).getLastLoadedUrl();
        assertTrue(report, report.startsWith("javascript:payAliPayStatus('"));
        assertTrue(report, report.contains("\"orderid\":\"u9\"") && report.contains("\"isSuccess\":0"));
    }
}
