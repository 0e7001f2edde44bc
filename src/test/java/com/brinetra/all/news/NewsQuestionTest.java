package com.brinetra.all.news;

import android.app.Dialog;
import android.content.Intent;

import com.brinetra.all.R;
import com.brinetra.all.model.NewsAnswerListResult;
import com.brinetra.all.ui.news.NewsAnswerDetailActivity;
import com.brinetra.all.ui.news.NewsAnswerListActivity;
import com.brinetra.all.ui.news.NewsSubmitAnswerActivity;
import com.brinetra.all.widget.LimitNewsAnswerEditText;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Questions: detail with its answers, answering, the answer list, asking and editing a question. */
public class NewsQuestionTest extends NewsTestBase {
    static final String ANSWERS = "{\"total\":1,\"list\":[{\"answerId\":8,\"userId\":21,\"username\":\"Kim\",\"answerContent\":\"Replace it\",\"likeNum\":4}]}";

    @Before
    public void loggedIn() {
        logIn(1);
    }

    private NewsAnswerDetailActivity openQuestion() {
        answer("/javaApis/im/question/getQuestionDetail", 200, "success", "{\"question\":{\"questionId\":3,\"userId\":20,"
                + "\"questionTitle\":\"Why is the filter red?\",\"questionContent\":\"It turned red\"},\"questionAnswerPageInfo\":" + ANSWERS + "}");
        return start(NewsAnswerDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewsAnswerDetailActivity.class).putExtra("questionId", 3));
    }

    private static void send(Dialog d, String text) {
        ((LimitNewsAnswerEditText) d.findViewById(R.id.inputCustom)).setText(text);
        tap(d.findViewById(R.id.send));
        settle(100);
    }

    @Test
    public void questionShowsWithItsAnswersAndTakesAnAnswer() {
        NewsAnswerDetailActivity a = openQuestion();
        assertEquals("3", lastRequest("/javaApis/im/question/getQuestionDetail").params().get("questionId"));
        String shown = screenText(a);
        assertTrue(shown, shown.contains("Why is the filter red?") && shown.contains("Replace it"));

        tap(a.mInputAnswer);
        Dialog d = ShadowDialog.getLatestDialog();
        send(d, "");
        assertEquals(a.getString(R.string.news_answer_detail_input_answer_no_empty), toast());
        assertNull(lastRequest("/javaApis/im/question/addAnswer"));
        send(d, "Wash it");
        assertEquals("Wash it", lastRequest("/javaApis/im/question/addAnswer").params().get("answerContent"));
        assertEquals("3", lastRequest("/javaApis/im/question/addAnswer").params().get("questionId"));
    }

    @Test
    public void answerListOpensFromTheQuestionAndLikesAnAnswer() {
        NewsAnswerDetailActivity a = openQuestion();
        tap(a.mMenuComment);
        Intent next = started(a);
        assertEquals(NewsAnswerListActivity.class.getName(), next.getComponent().getClassName());

        answer("/javaApis/im/question/getQuestionAnswers", 200, "success", ANSWERS);
        NewsAnswerListActivity list = start(NewsAnswerListActivity.class, next);
        assertEquals("3", lastRequest("/javaApis/im/question/getQuestionAnswers").params().get("questionId"));
        assertTrue(screenText(list).contains("Kim"));

        tap(inRow(list.mRecyclerView, 0, R.id.like));
        settle(100);
        assertEquals("8", lastRequest("/javaApis/im/question/like").params().get("answerId"));
    }

    @Test
    public void askingNeedsTitleAndTextThenSendsThem() {
        NewsSubmitAnswerActivity a = start(NewsSubmitAnswerActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewsSubmitAnswerActivity.class));
        android.view.View submit = a.getmRightLayout().getChildAt(a.getmRightLayout().getChildCount() - 1);
        tap(submit);
        assertEquals(a.getString(R.string.news_submit_answer_problem_hint), toast());
        a.mQuestionTitle.setText("How to clean?");
        tap(submit);
        assertEquals(a.getString(R.string.news_submit_answer_desc_hint), toast());
        assertNull(lastRequest("/javaApis/im/question/addQuestion"));

        a.mQuestionContent.setText("The sensor is dusty");
        tap(submit);
        settle(100);
        String body = lastRequest("/javaApis/im/question/addQuestion").body;
        assertTrue(body, body.contains("How to clean?") && body.contains("The sensor is dusty"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void authorEditsTheQuestionInsteadOfFollowing() {
        logIn(20);
        NewsAnswerDetailActivity a = openQuestion();
        pastFastClick();
        tap(inRow(a.mRecyclerView, 0, R.id.attention));
        Intent next = started(a);
        assertEquals(NewsSubmitAnswerActivity.class.getName(), next.getComponent().getClassName());

        NewsSubmitAnswerActivity edit = start(NewsSubmitAnswerActivity.class, next);
        assertEquals("Why is the filter red?", edit.mQuestionTitle.getText());
        tap(edit.getmRightLayout().getChildAt(edit.getmRightLayout().getChildCount() - 1));
        settle(100);
        String body = lastRequest("/javaApis/im/question/editQuestion").body;
        assertTrue(body, body.contains("It turned red") && body.contains("questionId"));
    }

    @Test
    public void editingAQuestionWhoseImageFailsToDownloadKeepsTheForm() throws IOException {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(uncaught::add);
        NewsAnswerListResult.DataBean.AnswerInfo info = new NewsAnswerListResult.DataBean.AnswerInfo();
        info.setQuestionId(3);
        info.setQuestionTitle("Why is the filter red?");
        info.setQuestionPics("http://localhost:" + closedPort + "/q1.jpg;");
        NewsSubmitAnswerActivity edit = start(NewsSubmitAnswerActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewsSubmitAnswerActivity.class)
                .putExtra("isEdit", 1).putExtra("AnswerInfo", info));
        settle(500);
        assertEquals("Why is the filter red?", edit.mQuestionTitle.getText());
        assertTrue(uncaught.toString(), uncaught.isEmpty());
    }
}
