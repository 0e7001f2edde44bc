package com.brinetra.all.my;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.brinetra.all.R;
import com.brinetra.all.ui.help.LookPhotoDetailActivity;
import com.brinetra.all.ui.my.HelpCallBackActivity;
import com.brinetra.all.ui.my.HelpFeedBackActivity;
import com.brinetra.all.ui.my.HelpFeedDetailActivity;
import com.brinetra.all.ui.my.HelpFeedListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Help and feedback (My tab menu): the report form with its type and photos, the list of past reports, the help page. */
public class FeedbackTest extends MyTestBase {
    private static final String BASE = API + "fw/base/";

    private static HelpFeedBackActivity form() {
        answer(BASE + "getFeedbackType", 200, "ok", "[{\"feedbackType\":\"app\",\"showType\":\"1\",\"typeName\":\"App problem\"}]");
        answer(BASE + "getFwSettingsForFront", 200, "ok", "[{\"configKey\":\"Feedback_400Phone\",\"configValue\":\"400-100-200\"}]");
        return started(menu(myTab(), R.string.my_self_help), HelpFeedBackActivity.class);
    }

    /** Taps the form's add-picture tile and chooses the album in its dialog. */
    private static ShadowActivity chooseAlbum(HelpFeedBackActivity f, RecyclerView photos) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(rows(photos).get(0).findViewById(R.id.iv_image));
        settle(50);
        click(dialog().getWindow().getDecorView(), R.id.btn_mid);
        return shadowOf(f);
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void reportNeedsATypeAndTenCharactersThenIsSent() {
        answer(BASE + "submitFeedback", 200, "ok", null);
        HelpFeedBackActivity f = form();
        assertEquals(String.format(s(R.string.help_face_tel), "400-100-200"), text(f, R.id.telphone));
        click(f, R.id.complete);
        assertEquals(s(R.string.help_face_show_type), toast());
        click(f, R.id.layoutSelect);
        PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(withText(types.getContentView(), "App problem"));
        assertEquals("App problem", text(f, R.id.layoutSelect));
        click(f, R.id.complete);
        assertEquals(s(R.string.help_face_show_advice), toast());
        type(f, R.id.advice, "Crashes");
        click(f, R.id.complete);
        assertEquals(s(R.string.help_face_show_advice_length), toast());
        assertNull(lastRequest(BASE + "submitFeedback"));
        type(f, R.id.advice, "It crashes when I open it");
        click(f, R.id.complete);
        String body = lastRequest(BASE + "submitFeedback").body;
        assertTrue(body.contains("app") && body.contains("It crashes when I open it"));
        assertEquals(s(R.string.help_face_submit_success), toast());
        assertTrue(f.isFinishing());
    }

    @Test
    public void aPhotoFromTheAlbumIsAddedAndCanBeRemovedFromItsPreview() throws IOException {
        HelpFeedBackActivity f = form();
        RecyclerView photos = f.findViewById(R.id.recyclerView);
        ShadowActivity sf = chooseAlbum(f, photos);
        ShadowActivity.IntentForResult pick = sf.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = new File(f.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        sf.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        for (int i = 0; i < 200 && rows(photos).size() < 2; i++) settle(10);
        assertEquals(2, rows(photos).size());
        tap(rows(photos).get(0).findViewById(R.id.iv_image));
        settle(50);
        ShadowActivity.IntentForResult look = sf.getNextStartedActivityForResult();
        assertEquals(photo.getPath(), look.intent.getStringExtra("data"));
        LookPhotoDetailActivity preview = start(look.intent, LookPhotoDetailActivity.class);
        tap(preview.findViewById(R.id.iv_delete));
        assertTrue(preview.isFinishing());
        sf.receiveResult(look.intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertEquals(1, rows(photos).size());
    }

    @Test
    public void aSmallAlbumPhotoIsKeptWhenTheFormCloses() throws IOException {
        HelpFeedBackActivity f = form();
        RecyclerView photos = f.findViewById(R.id.recyclerView);
        ShadowActivity sf = chooseAlbum(f, photos);
        File photo = new File(f.getCacheDir(), "kept.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        sf.receiveResult(sf.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        for (int i = 0; i < 200 && rows(photos).size() < 2; i++) settle(10);
        assertEquals(2, rows(photos).size());
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(f);
        assertTrue(photo.exists());
    }

    @Test
    public void pastReportsOpenWithTheirPhotosAndReply() {
        String img = server.url() + "/img/";
        answer(BASE + "getMyFeedbackList", 200, "ok", "{\"list\":[{\"feedbackName\":\"App problem\",\"createdDate\":1700000000000,"
                + "\"restext\":\"Crashes on start\",\"feedbackImgs\":\"" + img + "a.png;" + img + "b.png\",\"answer\":\"Fixed in 2.1\"}]}");
        HelpFeedBackActivity f = form();
        ViewGroup right = f.getmRightLayout();
        tap(right.getChildAt(right.getChildCount() - 1));
        settle(50);
        HelpFeedListActivity list = next(f, HelpFeedListActivity.class);
        assertEquals("1", sent(BASE + "getMyFeedbackList").get("pageNum"));
        View item = rows(list.mRecyclerView).get(0);
        assertEquals(String.format(s(R.string.help_face_list_name_flag), "App problem"), text(item, R.id.name));
        tap(item.findViewById(R.id.layout));
        settle(50);
        HelpFeedDetailActivity d = next(list, HelpFeedDetailActivity.class);
        assertEquals("Crashes on start", text(d, R.id.detail));
        assertEquals("Fixed in 2.1", text(d, R.id.reply));
        assertEquals(View.GONE, d.findViewById(R.id.emptyLayout).getVisibility());
        RecyclerView photos = d.findViewById(R.id.recyclerView);
        assertEquals(2, rows(photos).size());
        tap(rows(photos).get(1).findViewById(R.id.iv_image));
        settle(50);
        LookPhotoDetailActivity look = next(d, LookPhotoDetailActivity.class);
        assertEquals(img + "b.png", look.getIntent().getStringExtra("data"));
        assertEquals(View.GONE, look.findViewById(R.id.iv_delete).getVisibility());
    }

    @Test
    public void noPastReportsShowTheEmptyNote() {
        answer(BASE + "getMyFeedbackList", 200, "ok", "{\"list\":[]}");
        HelpFeedListActivity list = start(new Intent(app(), HelpFeedListActivity.class), HelpFeedListActivity.class);
        assertEquals(View.VISIBLE, list.mEmptyLayout.getVisibility());
    }

    @Test
    public void helpPageShowsTheHotlineAndOpensTheForm() {
        answer(BASE + "getFeedbackType", 200, "ok", "[]");
        answer(BASE + "getFwSettingsForFront", 200, "ok", "[{\"configKey\":\"Feedback_400Phone\",\"configValue\":\"400-100-300\"}]");
        HelpCallBackActivity h = start(new Intent(app(), HelpCallBackActivity.class), HelpCallBackActivity.class);
        assertEquals("400-100-300", text(h, R.id.tel));
        click(h, R.id.ll_func_intro);
        assertEquals("敬请期待", toast());
        click(h, R.id.ll_feedback);
        assertEquals("400-100-300", shadowOf(h).peekNextStartedActivity().getStringExtra("tel"));
        next(h, HelpFeedBackActivity.class);
    }
}
