package com.brinetra.all;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.start.SplashActivity;
import com.brinetra.all.ui.start.WelcomeActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric, as the launcher does (README):
 * mvn -q test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false [-Dstubserver.answers=DIR]
 * The stand-in server answers the app from stubs/answers (or DIR). The run goes on as a person does: the start screen
 * once its fragment shows, the tutorial's pages (SplashActivity, on a first run) and its start button, then
 * MainActivity's five tabs, each tapped in turn (and the screen a tab opens). Each screen's visible texts are printed
 * and its screenshot goes to target/screenshots/.
 * Not part of the test suite (its name does not end in Test).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN") // a phone set to China; elsewhere the app opens its English shell (HomePagerActivity)
public class RunApp extends AppTestSupport {

    /** The answers that a clean start needs, unless -Dstubserver.answers names others. */
    @BeforeClass
    public static void startServer() throws IOException {
        if (System.getProperty("stubserver.answers") == null) System.setProperty("stubserver.answers", "stubs/answers");
        AppTestSupport.startServer();
    }

    @Test
    public void run() throws IOException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        // the start screen picks its fragment (welcome picture, advert or video) 500 ms after it opens
        for (int i = 0; i < 50 && welcome.getSupportFragmentManager().findFragmentById(R.id.ll_root) == null; i++) settle(100);
        show(welcome, "WelcomeActivity");
        Activity current = follow(welcome);
        if (current instanceof SplashActivity) {
            ViewPager pages = current.findViewById(R.id.vp_splash);
            for (int i = 0; i < pages.getAdapter().getCount(); i++) {
                pages.setCurrentItem(i); // a swipe to the next page
                settle(300);
                show(current, "SplashActivity-" + (i + 1));
            }
            tap(current.findViewById(R.id.tv_splash_start));
            current = follow(current);
        }
        if (current == null) return;
        settle(1000);
        show(current, current.getClass().getSimpleName());
        if (!(current instanceof MainActivity)) return;
        // on a first run MainActivity lays its guide pictures over the screen; each tap shows the next one
        ViewGroup content = current.findViewById(android.R.id.content);
        for (int page = 2; content.getChildCount() > 1; page++) {
            tap(content.getChildAt(content.getChildCount() - 1));
            settle(300);
            show(current, content.getChildCount() > 1 ? "MainActivity-guide-" + page : "MainActivity-home");
        }
        BottomNavigationView tabs = current.findViewById(R.id.navigation);
        for (int i = 0; i < tabs.getMenu().size(); i++) {
            MenuItem item = tabs.getMenu().getItem(i);
            sleep(520); // the navigation drops a second tap within 500 ms
            tap(tabs.findViewById(item.getItemId()));
            settle(1000);
            Intent opened = next(current);
            if (opened != null) { // a tab that needs a login opens the login screen
                Activity screen = Robolectric.buildActivity(classOf(opened), opened).setup().get();
                settle(1000);
                show(screen, "MainActivity-" + item.getTitle() + "-" + screen.getClass().getSimpleName());
            } else {
                show(current, "MainActivity-" + item.getTitle());
            }
        }
    }

    /** The screen that from starts next (waiting up to 10 s for its timers), started as Android would, or null. */
    private static Activity follow(Activity from) {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            settle(100);
            next = next(from);
            sleep(20);
        }
        return next == null ? null : Robolectric.buildActivity(classOf(next), next).setup().get();
    }

    /** The next screen that from started, passing over the system's permission prompts. */
    private static Intent next(Activity from) {
        Intent i;
        do {
            i = shadowOf(from).getNextStartedActivity();
        } while (i != null && i.getComponent() == null);
        return i;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void show(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + name + " shows: " + texts);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        File png = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof WebView && ((WebView) view).getUrl() != null) texts.add("web page " + ((WebView) view).getUrl());
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
