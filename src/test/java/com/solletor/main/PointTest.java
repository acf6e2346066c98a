/*
 * Checks the points flow of the top screen: the balance dialog at start, trading points to hide
 * the ad button through the preferences screen started for a result, and the video-ad page used
 * when point system v2 is on. The balance is kept in the "points" shared preferences, which one
 * test seeds directly.
 */
package com.solletor.main;

import static com.solletor.main.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import app.WatchVideoAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PointTest {

    /**
     * Taps hide-ad, picks the item in the preferences screen and hands its result back.
     */
    private TopActivity exchangeHideAd() {
        TopActivity a = Robolectric.buildActivity(TopActivity.class).setup().get();
        // The preferences screen is built from the captured request intent, so it sees the same
        // extras the top screen sent.
        ShadowActivity.IntentForResult request = requestHideAd(a);
        PreferencesActivity p = Robolectric.buildActivity(PreferencesActivity.class, request.intent)
                .setup().get();
        // The list is taken as the first child of the content view, so this depends on the
        // preferences screen placing its ListView there.
        ListView items = (ListView) ((ViewGroup) p.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(items).performItemClick(0);
        // A result is handed back only when the preferences screen finishes. If it stays open, as
        // with too few points, nothing reaches the top screen.
        if (p.isFinishing()) {
            shadowOf(a).receiveResult(request.intent, shadowOf(p).getResultCode(),
                    shadowOf(p).getResultIntent());
        }
        return a;
    }

    private ShadowActivity.IntentForResult requestHideAd(TopActivity a) {
        click(a, R.id.top_hide_ad);
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        // Only the low 16 bits are compared, because the upper bits of a request code may carry
        // other data.
        assertEquals(1, request.requestCode & 0xffff);
        return request;
    }

    @Test
    public void statusDialogShowsBalanceAtStart() {
        Robolectric.buildActivity(TopActivity.class).setup();
        assertEquals("Points: 0", message(dialog()));
    }

    @Test
    public void hideAdWithTooFewPointsKeepsButton() {
        TopActivity a = exchangeHideAd();
        assertEquals("Not enough points", ShadowToast.getTextOfLatestToast());
        assertNotNull(a.findViewById(R.id.top_hide_ad));
    }

    @Test
    public void hideAdWithEnoughPointsReturnsItemAndRemovesButton() {
        // Seeds a balance of 120. The expected 20 afterwards traces a trade that costs 100 points.
        app().getSharedPreferences("points", Context.MODE_PRIVATE).edit().putInt("balance", 120).commit();
        TopActivity a = exchangeHideAd();
        assertNull(a.findViewById(R.id.top_hide_ad));
        // A fresh top screen reads the stored balance, so this checks that the deduction was saved
        // and not just shown.
        Robolectric.buildActivity(TopActivity.class).setup();
        assertEquals("Points: 20", message(dialog()));
    }

    @Test
    public void cancelledOrUnknownResultKeepsButton() {
        TopActivity a = Robolectric.buildActivity(TopActivity.class).setup().get();
        // A result that names another item and a cancelled result that names hide_ad must both
        // leave the button in place. Each one comes from its own request.
        shadowOf(a).receiveResult(requestHideAd(a).intent, Activity.RESULT_OK,
                new Intent().putExtra("item", "other"));
        shadowOf(a).receiveResult(requestHideAd(a).intent, Activity.RESULT_CANCELED,
                new Intent().putExtra("item", "hide_ad"));
        assertNotNull(a.findViewById(R.id.top_hide_ad));
    }

    @Test
    public void pointSystemV2OpensVideoAdPage() {
        app().pointSystemV2 = true;
        TopActivity a = Robolectric.buildActivity(TopActivity.class).setup().get();
        click(a, R.id.top_hide_ad);
        // With v2 the tap starts a plain activity rather than one for a result, so next() finds
        // it.
        Intent i = next(a);
        assertEquals(WatchVideoAdActivity.class.getName(), i.getComponent().getClassName());
        WatchVideoAdActivity w = Robolectric.buildActivity(WatchVideoAdActivity.class, i).setup().get();
        android.webkit.WebView web = (android.webkit.WebView) ((ViewGroup) w.findViewById(android.R.id.content)).getChildAt(0);
        // The URL is read from the WebView shadow, because nothing is actually loaded.
        assertEquals("http://localhost:18080/page/point_video_ad/solletor", shadowOf(web).getLastLoadedUrl());
    }

}
