package com.brinetra.all.platform;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetra.all.AppTestSupport;
import com.brinetra.all.R;
import com.brinetra.all.ui.news.NewsDetailActivity;
import com.brinetra.all.util.ConfigUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The share popup that articles and the mall open: its "Copy link" cell copies the page's link. */
public class SharePopupTest extends AppTestSupport {

    @Test
    public void copyLinkCopiesTheArticleLink() {
        answer("/javaApis/im/article/getArticleDetail", 200, "success", "{\"article\":{\"articleId\":5,\"articleTitle\":\"Tips\","
                + "\"subTitle\":\"Filters\",\"shareIcon\":\"http://127.0.0.1/i.png\"},\"articleCommentPageInfo\":{\"total\":0,\"list\":[]}}");
        NewsDetailActivity article = Robolectric.buildActivity(NewsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("articleId", 5)).setup().get();
        settle(500);
        ViewGroup right = article.findViewById(R.id.base_titlebar_rightlayout);
        tap(right.getChildAt(right.getChildCount() - 1));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView grid = popup.getContentView().findViewById(R.id.recyclerView);
        layOut(grid);
        View copy = grid.getChildAt(4);
        assertEquals("Copy link", ((TextView) copy.findViewById(R.id.name)).getText().toString());

        tap(copy);
        settle(100);
        ClipboardManager clip = (ClipboardManager) article.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(ConfigUtil.NEWS_ARTICLES_URL + 5, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(article.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast());
    }
}
