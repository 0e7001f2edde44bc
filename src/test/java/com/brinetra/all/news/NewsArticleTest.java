package com.brinetra.all.news;

import android.app.Dialog;
import android.content.Intent;

import com.brinetra.all.R;
import com.brinetra.all.ui.news.MyArticleCollectionActivity;
import com.brinetra.all.ui.news.NewsCommentActivity;
import com.brinetra.all.ui.news.NewsDetailActivity;
import com.brinetra.all.widget.LimitNewsAnswerEditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** An article (detail, comments) and the list of collected articles. */
public class NewsArticleTest extends NewsTestBase {
    static final String COMMENTS = "{\"total\":1,\"list\":[{\"userId\":9,\"username\":\"Lee\",\"comment\":\"Great read\"}]}";

    @Before
    public void loggedIn() {
        logIn(1);
    }

    private NewsDetailActivity openArticle() {
        answer("/javaApis/im/article/getArticleDetail", 200, "success", "{\"article\":{\"articleId\":5,\"articleTitle\":\"Clean air tips\","
                + "\"subTitle\":\"Filters matter\",\"content\":\"<p>x</p>\",\"readNum\":7,\"likeNum\":2,\"collectNum\":1},"
                + "\"articleCommentPageInfo\":" + COMMENTS + ",\"collected\":false,\"liked\":false}");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("articleId", 5).putExtra("position", 0);
        return start(NewsDetailActivity.class, i);
    }

    private static void send(Dialog d, String text) {
        ((LimitNewsAnswerEditText) d.findViewById(R.id.inputCustom)).setText(text);
        tap(d.findViewById(R.id.send));
        settle(100);
    }

    @Test
    public void articleShowsItsTextCountsAndComments() {
        NewsDetailActivity a = openArticle();
        assertEquals("5", lastRequest("/javaApis/im/article/getArticleDetail").params().get("articleId"));
        String shown = screenText(a);
        assertTrue(shown, shown.contains("Clean air tips") && shown.contains("Filters matter") && shown.contains("Great read"));
        assertEquals("1", a.mMenuComment.getText().toString());
    }

    @Test
    public void commentIsSentAndAnEmptyOneIsRefused() {
        NewsDetailActivity a = openArticle();
        tap(a.mInputAnswer);
        Dialog d = ShadowDialog.getLatestDialog();
        send(d, "");
        assertEquals(a.getString(R.string.news_comment_content_no_data), toast());
        assertNull(lastRequest("/javaApis/im/article/addComment"));

        send(d, "Nice");
        assertEquals("Nice", lastRequest("/javaApis/im/article/addComment").params().get("comment"));
        assertEquals("5", lastRequest("/javaApis/im/article/addComment").params().get("articleId"));
    }

    @Test
    public void likeMarksTheArticleAndARefusalOnlyShowsTheMessage() {
        answer("/javaApis/im/article/like", 500, "Already liked", null);
        NewsDetailActivity a = openArticle();
        tap(a.mMenuLike);
        settle(100);
        assertEquals("Already liked", toast());
        assertFalse(a.mMenuLike.isSelected());

        answer("/javaApis/im/article/like", 200, "", null);
        pastFastClick();
        tap(a.mMenuLike);
        settle(100);
        assertEquals("5", lastRequest("/javaApis/im/article/like").params().get("articleId"));
        assertTrue(a.mMenuLike.isSelected());
    }

    @Test
    public void commentListOpensFromTheArticle() {
        NewsDetailActivity a = openArticle();
        tap(a.mMenuComment);
        Intent next = started(a);
        assertEquals(NewsCommentActivity.class.getName(), next.getComponent().getClassName());

        answer("/javaApis/im/article/getArticleComments", 200, "success", COMMENTS);
        NewsCommentActivity c = start(NewsCommentActivity.class, next);
        assertEquals("5", lastRequest("/javaApis/im/article/getArticleComments").params().get("articleId"));
        String shown = screenText(c);
        assertTrue(shown, shown.contains("Lee") && shown.contains("Great read"));
    }

    @Test
    public void collectedArticleIsListedAndCanBeUncollected() {
        answer("/javaApis/im/article/getCollectArticles", 200, "success", "{\"list\":[{\"articleId\":5,\"articleTitle\":\"Clean air tips\"},"
                + "{\"articleId\":6,\"articleTitle\":\"Water hardness\"}]}");
        MyArticleCollectionActivity a = start(MyArticleCollectionActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyArticleCollectionActivity.class));
        assertTrue(screenText(a).contains("Water hardness"));

        tap(inRow(a.mRecyclerView, 1, R.id.cancel));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        settle(100);
        assertEquals("6", lastRequest("/javaApis/im/article/collect").params().get("articleId"));
        String shown = screenText(a);
        assertTrue(shown, shown.contains("Clean air tips") && !shown.contains("Water hardness"));
    }
}
