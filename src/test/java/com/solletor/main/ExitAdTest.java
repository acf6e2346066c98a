/*
 * Checks what the back key does on the top screen: with ads on, it shows an exit dialog instead of
 * finishing, and that dialog's message names the ad source chosen. Settings go into the app or
 * into resource overrides before the activity is built.
 */
package com.solletor.main;

import static com.solletor.main.TestSupport.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;

import com.adkit.android.sdk.promo.config.PromotionSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitAdTest {

    /**
     * Returns the latest dialog's message after back, once it has asserted that the activity
     * stayed open.
     */
    private String exitAdOnBack(Class<? extends TopActivity> type) {
        TopActivity a = Robolectric.buildActivity(type).setup().get();
        a.onBackPressed();
        idle();
        assertFalse(a.isFinishing());
        return message(dialog());
    }

    @Test
    public void backShowsExitAdWhoseExitFinishes() {
        TopActivity a = Robolectric.buildActivity(TopActivity.class).setup().get();
        a.onBackPressed();
        assertFalse(a.isFinishing());
        // The activity is expected to finish only after the exit dialog's positive button is
        // pressed and the looper runs.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void backFinishesAtOnceWithAdsOff() {
        app().advertisementEnabled = false;
        TopActivity a = Robolectric.buildActivity(TopActivity.class).setup().get();
        // The dialog shown at start must still be the latest after back, which proves no exit
        // dialog appeared.
        AlertDialog pointDialog = dialog();
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertSame(pointDialog, dialog());
    }

    @Test
    public void exitAdSourcePicksMopubThenPromotionThenEmpty() {
        // With both a MoPub unit and a promotion id set, MoPub is expected. The id is set again
        // before the second screen, and a third screen with no new id gives an empty message.
        OverriddenTopActivity.overrides = new Object[] { R.string.mopub_interstitial_unit_id_exit, "unit1" };
        PromotionSettings.setPromotionId(app(), "promo1");
        assertEquals("MoPub unit1", exitAdOnBack(OverriddenTopActivity.class));
        PromotionSettings.setPromotionId(app(), "promo1");
        assertEquals("Promotion promo1", exitAdOnBack(TopActivity.class));
        assertEquals("", exitAdOnBack(TopActivity.class));
    }

    @Test
    public void beadExitAdComesFirstWhenItHasHigherPriority() {
        app().beadExitFirst = true;
        assertEquals("Bead exit", exitAdOnBack(TopActivity.class));
    }

}
