/*
 * Robolectric tests of the home screen (OpenActivity). Each test starts the app through TestFlow,
 * then clicks a view or sends a key or an install state, and checks the next started Intent,
 * dialog or view state the screen leaves behind. Tests that need the promo feed first call serve,
 * which binds a local HttpServer; the After method stops it, so the fixed port is free again for
 * the next test. Timed steps advance the paused main Looper by explicit durations.
 */
package com.dalladex.outline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.model.InstallStatus;
import com.sun.net.httpserver.HttpServer;

import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Robolectric supplies the Android framework in the JVM and the shadowOf views of activities,
 * dialogs and the main Looper used throughout.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Set only by serve and null in tests that never call it, which is why stopServer checks
     * before stopping.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            // A delay of 0 stops at once without waiting for open exchanges, so the port is
            // released before the next test binds it.
            server.stop(0);
        }
    }

    /**
     * Serves stubs/server on 127.0.0.1:8000 (the app's server_base_url), except the promo XML,
     * which is the given text.
     */
    private void serve(String promoXml) throws Exception {
        try {
            // A backlog of 0 leaves the queue length to the system default.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8000), 0);
        } catch (BindException e) {
            // A bind failure becomes an AssertionError, so the test fails with a readable cause
            // instead of a socket exception.
            throw new AssertionError("port 8000 on 127.0.0.1 is taken (a promo server running?): stop it first", e);
        }
        // A relative path, resolved against the JVM's working directory.
        Path root = Paths.get("stubs/server");
        // One handler answers every path, and the request path names a file under stubs/server.
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Dropping the leading slash makes the path relative, so that resolve stays under
            // root; for example "/a/b.xml" becomes "a/b.xml".
            Path file = root.resolve(path.substring(1));
            // The promo feed path is answered with promoXml when one is given. A null promoXml
            // serves the stub file like any other path, and a path with no regular file behind it
            // (missing, or a directory) yields null.
            byte[] body = path.equals("/maneditor/firstscreen_Smarty.xml") && promoXml != null
                    ? promoXml.getBytes(StandardCharsets.UTF_8)
                    : Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            // A length of -1 tells HttpServer that no body follows, which is the 404 case;
            // otherwise the exact byte count is declared before writing.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            // Closing releases the exchange and its streams, also on the 404 path that wrote
            // nothing.
            exchange.close();
        });
        // The handler runs on the server's own thread, so the app's requests get answers while the
        // test idles the main Looper.
        server.start();
    }

    /**
     * Reading the next started Intent also removes it from the shadow's queue, so each call sees
     * the following one, or null when none is left.
     */
    private static Intent next(OpenActivity home) {
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void startAndMyWorkOpenTheirScreens() {
        OpenActivity home = TestFlow.startApp();

        home.findViewById(R.id.retryButton).performClick();
        Intent picker = next(home);
        assertEquals(OutlineOptionActivity.class.getName(), picker.getComponent().getClassName());
        // REORDER_TO_FRONT brings an existing picker forward instead of stacking a new one.
        assertTrue((picker.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);

        // My Work shows "Please Wait", opens Saved work after 500 ms, drops the dialog at 1000 ms
        home.findViewById(R.id.favoriteButton).performClick();
        assertTrue(home.progressDialog.isShowing());
        // At 400 ms the 500 ms delay has not fired yet, so nothing has been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertNull(next(home));
        // Another 200 ms makes 600 ms in total, past the 500 ms start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(SavedWork.class.getName(), next(home).getComponent().getClassName());
        // Another 500 ms makes 1100 ms, past the 1000 ms point at which the dialog goes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(!home.progressDialog.isShowing());
    }

    @Test
    public void rateDeveloperAndPrivacyLinksOpenTheirPages() {
        OpenActivity home = TestFlow.startApp();

        home.findViewById(R.id.moreButton).performClick();
        Intent rate = next(home);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.dalladex.outline", rate.getDataString());

        home.findViewById(R.id.watchButton).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio&hl=en", next(home).getDataString());

        home.findViewById(R.id.privacyButton).performClick();
        assertEquals("http://127.0.0.1:8000/privacypolicynew.php", next(home).getDataString());

        // the review button stays hidden, as the screen sets it
        assertEquals(View.INVISIBLE, home.findViewById(R.id.reviewButton).getVisibility());
    }

    /**
     * Uses the stub feed as it is (serve(null)), so the four tiles get the names and ids from the
     * stub file.
     */
    @Test
    public void promoTilesComeFromTheServerAndOpenTheirStorePages() throws Exception {
        serve(null);
        OpenActivity home = TestFlow.startApp();
        int[] tiles = {R.id.imageButton1, R.id.imageButton2, R.id.imageButton3, R.id.imageButton4};
        int[] texts = {R.id.textView5, R.id.textView6, R.id.textView7, R.id.textView8};
        String[] names = {"Promo One", "Promo Two", "Promo Three", "Promo Four"};
        for (int i = 0; i < 4; i++) {
            ImageButton tile = home.findViewById(tiles[i]);
            // Images arrive from the server, so the test waits for each tile's drawable, with a
            // limit of 10000 ms, before it reads the matching label.
            TestFlow.idleUntil(() -> tile.getDrawable() != null, 10000);
            assertEquals(names[i], ((TextView) home.findViewById(texts[i])).getText().toString());
        }
        // the shimmering placeholder collapses once an image is in
        assertEquals(0, home.findViewById(R.id.relativeLayout2).getLayoutParams().height);

        // Tiles follow the feed's entries in order, so the second tile opens the second entry's
        // store page.
        home.findViewById(R.id.imageButton2).performClick();
        assertEquals("market://details?id=com.example.promo.two", next(home).getDataString());
    }

    @Test
    public void brokenPromoXmlLeavesTheTilesAsTheyAre() throws Exception {
        // The feed is cut off mid-document, so it can't be parsed, and every tile must stay as it
        // was.
        serve("<apps><application><apkid>com.example.promo.one</apkid>");
        OpenActivity home = TestFlow.startApp();
        TestFlow.idle(1500);

        // The label stays empty and the tile gets no image.
        assertEquals("", ((TextView) home.findViewById(R.id.textView5)).getText().toString());
        assertNull(((ImageButton) home.findViewById(R.id.imageButton1)).getDrawable());
        // without promo ids a tile opens the publisher's search
        home.findViewById(R.id.imageButton1).performClick();
        assertEquals("market://search?q=pub:Example Studio", next(home).getDataString());
    }

    @Test
    public void backAsksBeforeExiting() {
        OpenActivity home = TestFlow.startApp();

        // Back is sent as a DOWN and an UP pair, and the Looper is idled so that the dialog is
        // showing before it is read.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to Exit ?", shadowOf(dialog).getMessage().toString());

        // The negative button closes the dialog and keeps the screen; the second round checks that
        // the positive button finishes it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!dialog.isShowing() && !home.isFinishing());

        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void downloadedUpdateOffersToInstall() {
        OpenActivity home = TestFlow.startApp();

        // the state Play's update service reports to the listener the screen registers in onStart
        home.updateListener.onStateUpdate(new InstallState() {
            // A hand-built state: status DOWNLOADED, a complete download of 1 of 1 byte, and this
            // app's own package.
            public int installErrorCode() { return 0; }
            public int installStatus() { return InstallStatus.DOWNLOADED; }
            public long bytesDownloaded() { return 1; }
            public long totalBytesToDownload() { return 1; }
            public String packageName() { return home.getPackageName(); }
        });
        // Idling runs any work the listener posted to the main thread before the snackbar is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        View bar = home.snackbar.getView();
        assertTrue(home.snackbar.isShown());
        // The snackbar's message and action are found by walking its view tree for their texts.
        assertNotNull(findText(bar, "New app is ready!"));
        assertNotNull(findText(bar, "Install"));
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the string, or null.
     * contentEquals compares against any CharSequence, so styled text matches too.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
