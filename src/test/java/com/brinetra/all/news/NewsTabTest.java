package com.brinetra.all.news;

import android.content.Intent;

import com.brinetra.all.R;
import com.brinetra.all.database.entity.DataModel;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.news.NewsAnswerDetailActivity;
import com.brinetra.all.ui.news.NewsDetailActivity;
import com.brinetra.all.ui.news.NewsTypeActivity;
import com.brinetra.all.ui.start.fragment.MainNewsFragment;
import com.brinetra.all.ui.start.fragment.NewsContentFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The news tab of the main screen: scene tabs, article and question pages, the scene editor. */
public class NewsTabTest extends NewsTestBase {
    static final String SCENES = "\"sceneList\":[{\"sceneId\":11,\"sceneName\":\"Home\"},{\"sceneId\":12,\"sceneName\":\"Air\"},"
            + "{\"sceneId\":13,\"sceneName\":\"Ask\"},{\"sceneId\":14,\"sceneName\":\"Water\"}]";

    private MainActivity main;

    private MainNewsFragment openNewsTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pastFastClick();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.news);
        settle(500);
        return find(main.getSupportFragmentManager(), MainNewsFragment.class);
    }

    @Test
    public void newsTabShowsScenesAndTheFirstScenesArticles() {
        answer(ARTICLES, 200, "success", "{" + SCENES + ",\"articlePageInfo\":{\"list\":[{\"articleId\":5,\"articleTitle\":\"Clean air tips\"}]}}");
        answer("/javaApis/im/base/getImSettingsForFront", 200, "success", "[{\"configKey\":\"news_answer_share_icon\",\"configValue\":\"s.png\"}]");
        MainNewsFragment news = openNewsTab();

        assertTrue(texts(news.mRecyclerView).containsAll(java.util.Arrays.asList("Home", "Air", "Ask", "Water")));
        assertEquals("1", server.requests().stream().filter(r -> r.path.equals(ARTICLES)).findFirst().get().params().get("sceneId"));
        assertEquals("11", lastRequest(ARTICLES).params().get("sceneId"));
        NewsContentFragment page = find(news.getChildFragmentManager(), NewsContentFragment.class);
        assertTrue(texts(page.getView()).contains("Clean air tips"));
        assertEquals("s.png", SharedPref.getInstance(main).getString("news_answer_share_icon", ""));

        // a tap on the article's row opens it, with its id and row
        pastFastClick();
        tap(inRow(page.mRecyclerView, 0, R.id.layout));
        Intent next = started(main);
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("articleId", 0));
    }

    @Test
    public void morePageOfArticlesWithoutAdvertisedGoodsIsAdded() {
        answer(ARTICLES, 200, "success", "{" + SCENES + ",\"articlePageInfo\":{\"list\":[{\"articleId\":5,\"articleTitle\":\"Clean air tips\"}]}}");
        MainNewsFragment news = openNewsTab();
        NewsContentFragment page = find(news.getChildFragmentManager(), NewsContentFragment.class);
        answer(ARTICLES, 200, "success", "{\"articlePageInfo\":{\"list\":[{\"articleId\":6,\"articleTitle\":\"More tips\"}]}}");

        page.onLoadmore(page.mSmartRefresh);
        settle(500);

        assertEquals("2", lastRequest(ARTICLES).params().get("pageNum"));
        assertTrue(texts(page.getView()).containsAll(java.util.Arrays.asList("Clean air tips", "More tips")));
    }

    @Test
    public void thirdPageLoadsQuestionsOfItsScene() {
        answer(ARTICLES, 200, "success", "{" + SCENES + "}");
        answer(QUESTIONS, 200, "success", "{\"list\":[{\"questionId\":3,\"questionTitle\":\"Why is the filter red?\"}]}");
        MainNewsFragment news = openNewsTab();

        news.mVp.setCurrentItem(2);
        settle(500);

        assertEquals("13", lastRequest(QUESTIONS).params().get("sceneId"));
        NewsContentFragment ask = null;
        for (androidx.fragment.app.Fragment f : news.getChildFragmentManager().getFragments())
            if (f.getArguments().getInt("position") == 2) ask = (NewsContentFragment) f;
        assertTrue(texts(ask.getView()).contains("Why is the filter red?"));

        // a tap on the question's row opens it
        pastFastClick();
        tap(inRow(ask.mRecyclerView, 0, R.id.layout));
        Intent next = started(main);
        assertEquals(NewsAnswerDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("questionId", 0));
    }

    @Test
    public void articlesLoadedForTheSelectedPageGoToThatPageOnly() {
        answer(ARTICLES, 200, "success", "{" + SCENES + ",\"articlePageInfo\":{\"list\":[{\"articleId\":5,\"articleTitle\":\"Clean air tips\"}]}}");
        MainNewsFragment news = openNewsTab();
        news.mVp.setCurrentItem(1);
        settle(500);
        answer(ARTICLES, 200, "success", "{\"articlePageInfo\":{\"list\":[{\"articleId\":6,\"articleTitle\":\"Home news\"}]}}");

        news.mVp.setCurrentItem(0);
        settle(500);

        assertEquals("11", lastRequest(ARTICLES).params().get("sceneId"));
        NewsContentFragment home = null, air = null;
        for (androidx.fragment.app.Fragment f : news.getChildFragmentManager().getFragments()) {
            if (f.getArguments().getInt("position") == 0) home = (NewsContentFragment) f;
            if (f.getArguments().getInt("position") == 1) air = (NewsContentFragment) f;
        }
        assertTrue(texts(home.getView()).contains("Home news"));
        assertFalse(texts(air.getView()).contains("Home news"));
    }

    @Test
    public void scenesMovedToMoreInTheEditorLeaveTheTabs() {
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).putString("telephone", "13800000000");
        answer(ARTICLES, 200, "success", "{" + SCENES + "}");
        MainNewsFragment news = openNewsTab();

        tap(news.mTypeLayout);
        Intent editorIntent = started(main);
        assertEquals(NewsTypeActivity.class.getName(), editorIntent.getComponent().getClassName());
        NewsTypeActivity editor = start(NewsTypeActivity.class, editorIntent);
        String shown = screenText(editor);
        assertTrue(shown, shown.contains("My scenes") && shown.contains("Water") && shown.contains("More scenes"));

        // rows: 0 "My scenes", 1..4 the scenes; the 4th scene is no default one, so a tap moves it
        androidx.recyclerview.widget.RecyclerView list = editor.mRecyclerView;
        texts(list);
        tap(list.findViewHolderForAdapterPosition(4).itemView);
        texts(list);
        tap(list.findViewHolderForAdapterPosition(2).itemView); // a default one stays
        editor.onBackPressed();

        Realm realm = Realm.getDefaultInstance();
        DataModel more = realm.where(DataModel.class).equalTo("key", "news_scene_more").findFirst();
        assertTrue(more.getValue(), more.getValue().contains("Water") && !more.getValue().contains("Air"));
        realm.close();

        MainNewsFragment again = openNewsTab();
        assertFalse(texts(again.mRecyclerView).contains("Water"));
        assertTrue(texts(again.mRecyclerView).contains("Air"));
    }

    @Test
    public void refusedLoadShowsTheServersMessage() {
        answer(ARTICLES, 500, "Scenes are being updated", null);
        MainNewsFragment news = openNewsTab();
        assertEquals("Scenes are being updated", toast());
        assertEquals(0, news.mRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void failedOrOfflineLoadShowsTheMessage() {
        server.setAnswer(ARTICLES, "not json");
        MainNewsFragment news = openNewsTab();
        assertTrue(ShadowToast.showedToast(main.getString(R.string.en_request_timeout)));
        assertEquals(0, news.mRecyclerView.getAdapter().getItemCount());

        shadowOf(main.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        server.clearRequests();
        openNewsTab();
        assertTrue(ShadowToast.showedToast(main.getString(R.string.en_net_work_fail)));
        assertEquals(null, lastRequest(ARTICLES));
    }
}
