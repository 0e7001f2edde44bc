package com.brinetra.all.news;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.brinetra.all.R;
import com.brinetra.all.ui.news.MyAttentionActivity;
import com.brinetra.all.ui.news.MyFanActivity;
import com.brinetra.all.ui.news.NewsAnswerDetailActivity;
import com.brinetra.all.ui.news.NewsPersonAccountActivity;
import com.brinetra.all.ui.news.NewsPersonQrActivity;
import com.brinetra.all.widget.LimitNewsNickNameEditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A user's page (own and other), its QR page, the follow and fan lists. */
public class NewsPeopleTest extends NewsTestBase {
    static final String ATTENTION = "/javaApis/im/my/attention";
    static final String USERS = "{\"list\":[{\"userId\":31,\"nickname\":\"Ann\",\"personalSign\":\"Air fan\",\"isAttention\":1}]}";

    @Before
    public void loggedIn() {
        logIn(7);
    }

    private NewsPersonAccountActivity openPerson(int userId, int isAttention) {
        answer("/javaApis/im/my/getUserInfo", 200, "success", "{\"user_sn\":\"U7\",\"username\":\"Sam\",\"isAttention\":" + isAttention
                + ",\"attentionNum\":3,\"fansNum\":5,\"questionList\":{\"list\":[{\"questionId\":3,\"questionTitle\":\"Why is the filter red?\"}]}"
                + ",\"answerQuestionList\":{\"list\":[{\"questionId\":9,\"questionTitle\":\"How often to wash the mop?\"}]}}");
        return start(NewsPersonAccountActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewsPersonAccountActivity.class).putExtra("userId", userId));
    }

    @Test
    public void ownPageShowsUserAndQuestionsAndEditsTheSign() {
        NewsPersonAccountActivity a = openPerson(7, 0);
        assertEquals("7", lastRequest("/javaApis/im/my/getUserInfo").params().get("userId"));
        String shown = screenText(a);
        assertTrue(shown, shown.contains("Sam") && shown.contains("Why is the filter red?") && shown.contains("5"));
        assertTrue(shown, shown.contains(a.getString(R.string.news_person_devices_number)));

        tap(a.findViewById(R.id.signName));
        Dialog d = ShadowDialog.getLatestDialog();
        tap(d.findViewById(R.id.sure));
        assertEquals(a.getString(R.string.news_person_nick_name_hint), toast());
        assertNull(lastRequest("/javaApis/im/my/editPersonalSign"));
        ((LimitNewsNickNameEditText) d.findViewById(R.id.inputCustom)).setText("Clean air");
        tap(d.findViewById(R.id.sure));
        settle(100);
        assertEquals("Clean air", lastRequest("/javaApis/im/my/editPersonalSign").params().get("personalSign"));
        assertEquals("Clean air", ((TextView) a.findViewById(R.id.signName)).getText().toString());

        tap(a.findViewById(R.id.scanLayout));
        NewsPersonQrActivity qr = start(NewsPersonQrActivity.class, started(a));
        assertTrue(screenText(qr).contains("Clean air"));
    }

    @Test
    public void otherUsersPageFollowsThemAndOpensTheirAnswers() {
        NewsPersonAccountActivity a = openPerson(20, 0);
        TextView follow = a.findViewById(R.id.attention);
        assertEquals(a.getString(R.string.news_person_attention_title), follow.getText().toString());
        tap(follow);
        settle(100);
        assertEquals("20", lastRequest(ATTENTION).params().get("userId"));
        assertEquals(a.getString(R.string.news_person_attention_has), follow.getText().toString());

        tap(a.findViewById(R.id.answerLayout));
        String shown = screenText(a);
        assertTrue(shown, shown.contains("How often to wash the mop?") && !shown.contains("Why is the filter red?"));
        pastFastClick();
        tap(inRow(a.mRecyclerView, 0, R.id.layout));
        Intent next = started(a);
        assertEquals(NewsAnswerDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(9, next.getIntExtra("questionId", 0));
        assertEquals(20, next.getIntExtra("userId", 0));
    }

    @Test
    public void moreQuestionsShowOnceAfterATabSwitchAndPagingGoesOn() {
        NewsPersonAccountActivity a = openPerson(20, 0);
        String byUid = "/javaApis/im/my/getQuestionListByUid";
        answer(byUid, 200, "success", "{\"list\":[{\"questionId\":4,\"questionTitle\":\"Where is the reset key?\"}]}");
        a.onLoadmore(a.mSmartRefresh);
        settle(100);
        tap(a.findViewById(R.id.answerLayout));
        tap(a.findViewById(R.id.questionLayout));
        assertEquals(2, a.mRecyclerView.getAdapter().getItemCount());
        a.onLoadmore(a.mSmartRefresh);
        settle(100);
        assertEquals("3", lastRequest(byUid).params().get("pageNum"));
    }

    @Test
    public void followListUnfollowsAndOpensAUsersPage() {
        answer("/javaApis/im/my/getAttentions", 200, "success", USERS);
        MyAttentionActivity a = start(MyAttentionActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyAttentionActivity.class).putExtra("userId", 7));
        assertEquals("7", lastRequest("/javaApis/im/my/getAttentions").params().get("userId"));
        String shown = screenText(a);
        assertTrue(shown, shown.contains("Ann") && shown.contains("Air fan") && shown.contains(a.getString(R.string.news_person_attention_has)));

        tap(inRow(a.mRecyclerView, 0, R.id.attention));
        settle(100);
        assertEquals("31", lastRequest(ATTENTION).params().get("userId"));
        assertTrue(screenText(a).contains(a.getString(R.string.news_person_attention_title)));

        pastFastClick();
        tap(inRow(a.mRecyclerView, 0, 0));
        Intent next = started(a);
        assertEquals(NewsPersonAccountActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(31, next.getIntExtra("userId", 0));
    }

    @Test
    public void fanListShowsFansAndAnEmptyMorePageSaysSo() {
        answer("/javaApis/im/my/getFans", 200, "success", USERS);
        MyFanActivity a = start(MyFanActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyFanActivity.class).putExtra("userId", 7));
        assertTrue(screenText(a).contains("Ann"));

        answer("/javaApis/im/my/getFans", 200, "success", "{\"list\":[]}");
        a.onLoadmore(a.mSmartRefresh);
        settle(100);
        assertEquals("2", lastRequest("/javaApis/im/my/getFans").params().get("pageNum"));
        assertEquals(a.getString(R.string.news_content_no_more_data), toast());
        assertTrue(screenText(a).contains("Ann"));
    }

    @Test
    public void fanListReturnedToAfterMoreAsksForTheFirstPageAgain() {
        answer("/javaApis/im/my/getFans", 200, "success", USERS);
        ActivityController<MyFanActivity> c = Robolectric.buildActivity(MyFanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyFanActivity.class).putExtra("userId", 7)).setup();
        c.get().onLoadmore(c.get().mSmartRefresh);
        settle(100);
        c.pause().stop().restart().start().resume();
        settle(100);
        assertEquals("1", lastRequest("/javaApis/im/my/getFans").params().get("pageNum"));
    }
}
