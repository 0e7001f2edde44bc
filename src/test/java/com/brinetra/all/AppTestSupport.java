package com.brinetra.all;

import android.os.Looper;
import android.view.View;

import com.brinetra.stubserver.StubServer;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's Robolectric tests: one stand-in server per test class on loopback, which the app reaches through
 * its "stub" environment (manifest meta-data "type", port from the system property stubserver.port, read when the
 * Application starts). Network calls run synchronously (io scheduler = trampoline), their answers reach the screen
 * when the main looper runs (settle()).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        String answers = System.getProperty("stubserver.answers");
        server = StubServer.start(0, answers == null ? null : new java.io.File(answers));
        System.setProperty("stubserver.port", server.url().substring(server.url().lastIndexOf(':') + 1));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void synchronousIo() {
        server.clearRequests();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    /** The answer for path ("/javaApis/..."), data being the JSON of the envelope's data (or null). */
    protected static void answer(String path, int code, String message, String data) {
        server.setAnswer(path, "{\"code\":" + code + ",\"message\":\"" + message + "\"" + (data == null ? "" : ",\"data\":" + data) + "}");
    }

    /** Runs what the main looper has due now and in the next ms milliseconds. */
    protected static void settle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last request made to path, or null. */
    protected static StubServer.Request lastRequest(String path) {
        StubServer.Request last = null;
        for (StubServer.Request r : server.requests()) if (r.path.equals(path)) last = r;
        return last;
    }

    /** How many requests were made to path. */
    protected static int requests(String path) {
        int n = 0;
        for (StubServer.Request r : server.requests()) if (r.path.equals(path)) n++;
        return n;
    }

    /** Lays out the window of view at 1080x1920, as tap() does, so that a list shows its rows. */
    protected static void layOut(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Taps view as a person does: lays out its window at 1080x1920 (as LayoutSizeCheck draws the layouts), fails
     * unless the view and all its parents are VISIBLE and it got a width and height above 0, and only then clicks it.
     */
    protected static void tap(View view) {
        layOut(view);
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            assertEquals(view + " is hidden by " + v, View.VISIBLE, v.getVisibility());
        }
        assertTrue(view + " has no room", view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
    }
}
