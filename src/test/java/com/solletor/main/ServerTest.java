/*
 * Runs the top screen against a local HTTP server to check what it does with the update,
 * notification and new-movie responses. Each test fills Server.bodies with JSON per path before it
 * builds the activity, and paths not listed answer 404. startAndFetch waits until a given number
 * of requests have been served, then lets background work and posted callbacks finish. Only then
 * do the assertions read the latest dialog or started intent.
 */
package com.solletor.main;

import static com.solletor.main.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The jobs that fetch from the mediator server, against a local server.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {

    private static final String UPDATE = "/page/update/solletor";

    private static final String NOTICE = "/page/notification/solletor";

    private Server server;

    @Before
    public void setUp() throws Exception {
        // A new server is started for each test on the fixed port from the app's server base.
        // tearDown stops it so the next test can bind that port again.
        server = new Server();
    }

    @After
    public void tearDown() {
        server.close();
    }

    private TopActivity startAndFetch(int requests) throws InterruptedException {
        TopActivity a = Robolectric.buildActivity(TopActivity.class).setup().get();
        // served counts 404 answers too, so this counts requests and not successful fetches.
        waitFor(() -> server.served.get() >= requests);
        // served rises as soon as a response is written, before the app has parsed it. The pause
        // gives that work time to post its result, which idle() then runs.
        Thread.sleep(200);
        idle();
        return a;
    }

    @Test
    public void newerVersionOffersItsUri() throws Exception {
        server.bodies.put(UPDATE, "{\"versionCode\":2,\"uri\":\"http://localhost:18080/app.apk\"}");
        TopActivity a = startAndFetch(2);
        // versionCode 2 is expected to count as newer than the running app, so the update dialog
        // should be on top.
        assertEquals("A new version is available.", message(dialog()));
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("http://localhost:18080/app.apk", next(a).getDataString());
    }

    @Test
    public void sameVersionOrFailedFetchShowsNothing() throws Exception {
        server.bodies.put(UPDATE, "{\"versionCode\":1,\"uri\":\"http://localhost:18080/app.apk\"}");
        startAndFetch(2);
        // With versionCode 1 no update dialog should appear. The notification path has no body and
        // answers 404, so the latest dialog is still the balance one.
        assertEquals("Points: 0", message(dialog()));
    }

    @Test
    public void unreadNoticeShowsUntilMarkedRead() throws Exception {
        server.bodies.put(NOTICE, "{\"id\":\"n1\",\"message\":\"Hello\"}");
        TopActivity a = startAndFetch(2);
        assertEquals("Hello", message(dialog()));
        dialog().dismiss();
        // The playlist tap in the toolbar is expected to mark the notice as read.
        a.findViewById(R.id.toolbar_container).findViewById(R.id.playlist).performClick();
        app().getAltPullNotificationHelper().showNotification(a);
        assertEquals("Hello", message(dialog()));
        // The latest dialog is still the one dismissed above, so asking to show the notification
        // again opened nothing new.
        assertFalse(dialog().isShowing());
    }

    @Test
    public void movieListFillsAndPlaysAndRecordsHistory() throws Exception {
        server.bodies.put("/page/newmovies/solletor",
                "[{\"title\":\"One\",\"uri\":\"http://localhost:18080/1.mp4\"},"
                        + "{\"title\":\"Two\",\"uri\":\"http://localhost:18080/2.mp4\"}]");
        AppConfig config = AppConfig.getInstance();
        config.topMovieListEnabled = true;
        // Replaces the config's TopScreenConfig with one whose movie-list resource is on, and
        // passes AppConfig itself as the source of the flag.
        config.topScreenConfig = new TopScreenConfig(new Res(app().getResources(),
                R.bool.movielist_enabled, true), config);
        // This waits for three requests, one more than the other tests, because the movie list is
        // enabled.
        TopActivity a = startAndFetch(3);
        ListView list = (ListView) a.findViewById(R.id.fragment_movie_list).findViewById(android.R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        shadowOf(list).performItemClick(1);
        Intent play = next(a);
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        assertEquals("http://localhost:18080/2.mp4", play.getDataString());
        // One is played after Two, so the history should hold both with the most recent first,
        // which is what the row check below expects.
        shadowOf(list).performItemClick(0);

        HistoryActivity h = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ListView history = (ListView) ((ViewGroup) h.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, history.getCount());
        assertEquals("http://localhost:18080/1.mp4",
                ((TextView) history.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        shadowOf(history).performItemClick(1);
        assertEquals("http://localhost:18080/2.mp4", next(h).getDataString());

        // Opening news pushes one back-stack entry, and back must pop it rather than finish the
        // screen.
        a.findViewById(R.id.titlebarNews).performClick();
        idle();
        assertEquals(1, a.getSupportFragmentManager().getBackStackEntryCount());
        a.onBackPressed();
        idle();
        assertEquals(0, a.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(a.isFinishing());
    }

}
