/*
 * Robolectric tests for TopActivity: each test builds a fresh activity, clicks one of its views
 * and checks the intent it starts, read back with next(a). Expected page URLs are BASE plus a page
 * path and "/solletor". Two tests build OverriddenTopActivity instead, after putting a string
 * resource id and a replacement value into its static overrides array. The share test also goes
 * through a confirmation dialog before any intent is checked. Service points are checked by
 * reading a new PointManager's balance.
 */
package com.solletor.main;

import static com.solletor.main.TestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.VideoImportActivity;
import app.playlist.activity.PlaylistActivity;

import com.solletor.main.point.PointManager;
import com.solletor.main.web.SimpleWebViewActivity;

import jp.co.cayto.appc.sdk.android.AppCWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TopActivityTest {

    /**
     * Common prefix of the expected page URLs, so "about" is expected as BASE + "about/solletor".
     */
    private static final String BASE = "http://localhost:18080/page/";

    /**
     * setup() takes the activity through create, start and resume, so its views and click handlers
     * exist when this returns.
     */
    private TopActivity start() {
        return Robolectric.buildActivity(TopActivity.class).setup().get();
    }

    @Test
    public void searchOpensTypedWordsAndTracksThem() {
        TopActivity a = start();
        ((EditText) a.findViewById(R.id.searchText)).setText("a b");
        click(a, R.id.button_search);
        Intent i = next(a);
        assertEquals(SimpleWebViewActivity.class.getName(), i.getComponent().getClassName());
        // The typed space is encoded as %20, not '+': "a b" gives search/solletor?q=a%20b.
        assertEquals(BASE + "search/solletor?q=a%20b", i.getDataString());
        // The tracked page path uses the same encoding, and the check reads the log lines written
        // under the "Tracker" tag.
        assertTrue(ShadowLog.getLogsForTag("Tracker").stream().anyMatch(l -> l.msg.equals("hit /search/a%20b")));
    }

    @Test
    public void customSearchOpensCustomUri() {
        // The static overrides are set before the build, because they decide the layout that is
        // created; with a custom search URL there is no searchText field, as the next assert
        // checks.
        OverriddenTopActivity.overrides = new Object[] { R.string.webview_custom_serach_url, "http://localhost:18080/custom" };
        TopActivity a = Robolectric.buildActivity(OverriddenTopActivity.class).setup().get();
        assertNull(a.findViewById(R.id.searchText));
        click(a, R.id.button_search);
        assertEquals("http://localhost:18080/custom", next(a).getDataString());
    }

    @Test
    public void menuIconsOpenTheirPagesAndGiveServicePointsOnce() {
        TopActivity a = start();
        click(a, R.id.menu_icon_about);
        assertEquals(BASE + "about/solletor", next(a).getDataString());
        click(a, R.id.menu_icon_help);
        assertEquals(BASE + "help/solletor", next(a).getDataString());
        click(a, R.id.menu_icon_twitter);
        assertTrue(next(a).getDataString().startsWith("https://twitter.com/intent/tweet?text="));
        // The second tweet starts an intent that is never read; what counts is that the balance
        // stays at 10.
        click(a, R.id.menu_icon_twitter);
        // A new PointManager still sees the balance, so points outlive the manager instance: one
        // tweet gives 10, a repeat gives 0, Facebook adds 10 for 20.
        assertEquals(10, new PointManager(app()).getBalance());
        click(a, R.id.menu_icon_facebook);
        assertTrue(next(a).getDataString().startsWith("http://www.facebook.com/sharer/sharer.php?u="));
        assertEquals(20, new PointManager(app()).getBalance());
        // Without an AppC media key, more apps falls back to a plain ACTION_VIEW of the page URL.
        click(a, R.id.menu_icon_moreapps);
        Intent browser = next(a);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(BASE + "moreapps/solletor", browser.getDataString());
        // The toolbar holds views with the same ids, so the lookup is scoped to main_container to
        // click the main screen's buttons.
        View main = a.findViewById(R.id.main_container);
        main.findViewById(R.id.videosOnDevice).performClick();
        assertEquals(VideoImportActivity.class.getName(), next(a).getComponent().getClassName());
        main.findViewById(R.id.playlist).performClick();
        assertEquals(PlaylistActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void moreAppsOpensAppCListWithMediaKey() {
        // With a media key set, more apps opens the AppC list screen instead of the browser.
        OverriddenTopActivity.overrides = new Object[] { R.string.appc_media_key, "key" };
        TopActivity a = Robolectric.buildActivity(OverriddenTopActivity.class).setup().get();
        click(a, R.id.menu_icon_moreapps);
        Intent i = next(a);
        assertEquals(AppCWebActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("pr_list", i.getStringExtra("type"));
    }

    @Test
    public void toolbarSharesAndOpensScreens() {
        TopActivity a = start();
        View bar = a.findViewById(R.id.toolbar_container);
        bar.findViewById(R.id.titlebarShare).performClick();
        assertEquals("[Solletor] Find, play and collect videos.", message(dialog()));
        // idle() lets posted work run, so the intent from the positive button exists before
        // next(a) reads it.
        dialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The started intent carries the send intent under EXTRA_INTENT, as a chooser does.
        Intent send = next(a).getParcelableExtra(Intent.EXTRA_INTENT);
        // Shared text is the dialog message, then the app page URL, then the two hashtags.
        assertEquals("[Solletor] Find, play and collect videos. http://localhost:18080/app/solletor #solletor #video",
                send.getStringExtra(Intent.EXTRA_TEXT));
        // buttons and screens are parallel arrays: index i pairs a toolbar button with the screen
        // it must open, so their lengths must stay equal.
        int[] buttons = { R.id.playlist, R.id.titlebarHistory, R.id.titlebarSettings, R.id.videosOnDevice };
        Class<?>[] screens = { PlaylistActivity.class, HistoryActivity.class, PreferencesActivity.class,
                VideoImportActivity.class };
        for (int i = 0; i < buttons.length; i++) {
            bar.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), next(a).getComponent().getClassName());
        }
    }

    @Test
    public void adlessButtonOpensStorePage() {
        TopActivity a = start();
        click(a, R.id.top_use_adless_app);
        assertEquals("market://details?id=com.solletor.adless", next(a).getDataString());
    }

}
