package com.brinetra.all.news;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinetra.all.AppTestSupport;
import com.brinetra.all.util.ConfigUtil;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the news tests: texts on screen, fragments, the screen a tap started. */
public abstract class NewsTestBase extends AppTestSupport {
    static final String ARTICLES = "/javaApis/im/article/getArticlesBySceneId";
    static final String QUESTIONS = "/javaApis/im/question/getQuestionList";

    /** Texts of the shown TextViews under v, laying it out first. */
    static List<String> texts(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** The view id (0: the row itself) in the row at adapter position pos, after a 1080x1920 layout of its window. */
    static View inRow(RecyclerView rv, int pos, int id) {
        texts(rv.getRootView());
        View row = rv.findViewHolderForAdapterPosition(pos).itemView;
        return id == 0 ? row : row.findViewById(id);
    }

    static String screenText(Activity a) {
        return String.join("|", texts(a.getWindow().getDecorView()));
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) return (T) f;
            T child = f.isAdded() ? find(f.getChildFragmentManager(), cls) : null;
            if (child != null) return child;
        }
        return null;
    }

    static Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        settle(100);
        return a;
    }

    /** Logs userId in where the app keeps it: BaseActivity reloads token and id from the preferences on resume. */
    static void logIn(int userId) {
        SharedPref pref = SharedPref.getInstance(RuntimeEnvironment.getApplication());
        pref.putString("server_token", "token1");
        pref.putInt("user_id", userId);
        ConfigUtil.SERVER_TOKEN = "token1";
        ConfigUtil.USER_ID = userId;
    }

    /** Waits out ActivityUtil's 500 ms double-tap guard (wall clock, shared by all screens). */
    static void pastFastClick() {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
