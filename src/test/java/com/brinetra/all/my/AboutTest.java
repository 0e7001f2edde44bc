package com.brinetra.all.my;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetra.all.R;
import com.brinetra.all.ui.setting.AboutContactUsActivity;
import com.brinetra.all.ui.setting.AboutDetailActivity;
import com.brinetra.all.ui.setting.AboutUsActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About us (My tab menu): the configured entries, their sub-lists, pages and copyable values. */
public class AboutTest extends MyTestBase {
    private static final String SETTINGS = API + "fw/base/getFwSettingsForFront";
    private static final String ENTRIES = "[{\"configKey\":\"AboutUs_ContactUs\",\"configName\":\"Contact\",\"configValue\":\"\",\"showOrder\":3},"
            + "{\"configKey\":\"AboutUs_ContactUs_Email\",\"configName\":\"Mail\",\"configValue\":\"help@example.com\",\"showOrder\":1},"
            + "{\"configKey\":\"AboutUs_Terms\",\"configName\":\"Terms\",\"configValue\":\"https://example.com/terms\",\"showOrder\":2},"
            + "{\"configKey\":\"AboutUs_AppVersion\",\"configName\":\"Version\",\"configValue\":\"v\",\"showOrder\":1},"
            + "{\"configKey\":\"Shop_Banner\",\"configName\":\"Banner\",\"configValue\":\"x\",\"showOrder\":0}]";

    private static AboutUsActivity about() {
        return started(menu(myTab(), R.string.my_self_about), AboutUsActivity.class);
    }

    private static RecyclerView list(AboutUsActivity a) {
        return a.findViewById(R.id.recyclerView);
    }

    @Test
    public void aboutListsItsOwnEntriesInOrderWithoutTheChildrenOfAGroup() {
        answer(SETTINGS, 200, "ok", ENTRIES);
        RecyclerView rv = list(about());
        assertEquals(Arrays.asList("Version", "Terms", "Contact"), column(rv, R.id.name));
        tap(row(rv, R.id.name, "Version").findViewById(R.id.layout));
        settle(50);
        assertEquals(s(R.string.copy_success), toast());
    }

    @Test
    public void aGroupOpensItsOwnListWhoseMailCanBeCopied() {
        answer(SETTINGS, 200, "ok", ENTRIES);
        AboutUsActivity a = about();
        tap(row(list(a), R.id.name, "Contact").findViewById(R.id.layout));
        settle(50);
        Intent i = shadowOf(a).peekNextStartedActivity();
        assertEquals("AboutUs_ContactUs", i.getStringExtra("key"));
        AboutContactUsActivity c = next(a, AboutContactUsActivity.class);
        assertEquals("Contact", c.getTitleTextView().getText().toString());
        RecyclerView rv = c.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("Mail"), column(rv, R.id.name));
        tap(rv.getChildAt(0).findViewById(R.id.version));
        settle(50);
        assertEquals(s(R.string.copy_success), toast());
        ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("help@example.com", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aLinkEntryOpensItsPage() {
        answer(SETTINGS, 200, "ok", ENTRIES);
        AboutUsActivity a = about();
        tap(row(list(a), R.id.name, "Terms").findViewById(R.id.layout));
        settle(50);
        AboutDetailActivity d = next(a, AboutDetailActivity.class);
        assertEquals("Terms", d.getTitleTextView().getText().toString());
        assertEquals("https://example.com/terms", shadowOf((WebView) d.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void aRefusedListShowsTheAnswersMessage() {
        answer(SETTINGS, 500, "busy", null);
        AboutUsActivity a = about();
        assertEquals("busy", toast());
        assertTrue(rows(list(a)).isEmpty());
    }
}
