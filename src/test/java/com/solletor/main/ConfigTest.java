/*
 * Checks how TopScreenConfig picks layouts and toolbar visibility from a variation id and an
 * active flag, which action ids each toolbar policy enables, and the search, point and share URIs
 * the app builds. Each config sits on TestSupport.Res, so only the variation and toolbar-hidden
 * resources change, and the flag comes from a lambda. AppConfig is a shared singleton that some
 * tests write to.
 */
package com.solletor.main;

import static com.solletor.main.TestSupport.*;
import static org.junit.Assert.*;

import android.content.res.Resources;
import android.net.Uri;

import com.solletor.main.search.SearchType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the top screen rests on: layouts per variation, toolbar policies, search and share
 * URIs.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    /**
     * The toolbar-hidden resource is always true here, so a false from isToolbarHidden must come
     * from the active flag and not from the resource.
     */
    private TopScreenConfig config(int variation, boolean active) {
        Resources res = new Res(app().getResources(), R.integer.topscreen_variation_id, variation,
                R.bool.topscreen_variation_toolbar_hidden, true);
        return new TopScreenConfig(res, () -> active);
    }

    @Test
    public void layoutsFollowVariationVariantSourceAndMovieList() {
        assertEquals(R.layout.top_main_area, config(1, false).getMainLayout(app()));
        assertEquals(R.layout.top_std_search, config(1, false).getSearchLayout(app()));
        assertTrue(config(1, false).isToolbarHidden());
        TopScreenConfig other = config(3, false);
        // Variation 3 while inactive is expected to give 0 for both layouts, meaning no layout is
        // chosen.
        assertEquals(0, other.getMainLayout(app()));
        assertEquals(0, other.getSearchLayout(app()));
        // The same variation with the flag set falls back to the standard layouts and shows the
        // toolbar, although the hidden resource is true.
        TopScreenConfig active = config(3, true);
        assertEquals(R.layout.top_main_area, active.getMainLayout(app()));
        assertEquals(R.layout.top_std_search, active.getSearchLayout(app()));
        assertFalse(active.isToolbarHidden());
        // This writes the AppConfig singleton, so the same config object switches to the
        // movie-list layout without being rebuilt.
        AppConfig.getInstance().topMovieListEnabled = true;
        assertEquals(R.layout.top_main_area_with_movie_list, active.getMainLayout(app()));
    }

    @Test
    public void variationOutsideOneToTenIsRefused() {
        // Both sides of the accepted range 1 to 10: the constructor must throw
        // IllegalArgumentException for 0 and for 11.
        for (int variation : new int[] { 0, 11 }) {
            try {
                config(variation, false);
                fail("accepted " + variation);
            } catch (IllegalArgumentException expected) {
            }
        }
        // The upper bound itself must be accepted.
        config(10, false);
    }

    @Test
    public void policiesShowOnlyAllowedActions() {
        // Set before any policy is built, because the expected results below depend on it.
        AppConfig.getInstance().settingsEnabled = false;
        ActionPolicy plain = new DefaultPolicy();
        assertTrue(plain.isEnabled(3));
        assertFalse(plain.isEnabled(5));
        assertTrue(plain.isEnabled(7));
        // The default policy from ToolbarController is expected to refuse ids 3 and 7, which
        // DefaultPolicy alone allows.
        ActionPolicy filtered = ToolbarController.createDefaultPolicy();
        assertFalse(filtered.isEnabled(3));
        assertFalse(filtered.isEnabled(7));
        assertTrue(filtered.isEnabled(6));
        // The variant policy built with 6 is expected to refuse 6 itself.
        ActionPolicy variant = ToolbarController.createVariantPolicy(6);
        assertFalse(variant.isEnabled(6));
        assertTrue(variant.isEnabled(1));
        assertFalse(variant.isEnabled(5));
    }

    @Test
    public void searchUriCarriesQueryAndTypeOnlyWhenSet() {
        String base = "http://localhost:18080/page/search/solletor";
        assertEquals(base + "?q=cats", app().newSearchQueryUriBuilder().setQuery("cats").build().toString());
        assertEquals(base, app().newSearchQueryUriBuilder().setQuery(null).build().toString());
        // The type is set before the query, yet q comes first in the expected string, so the
        // builder fixes the parameter order and this comparison depends on it.
        assertEquals(base + "?q=a&type=movie",
                app().newSearchQueryUriBuilder().setType(SearchType.Movie).setQuery("a").build().toString());
    }

    @Test
    public void pointAndShareUrisAreBuiltFromResources() {
        TopUris uris = app().getUriCollection();
        assertEquals("http://localhost:18080/page/point/solletor", uris.pointUris.pointUri.toString());
        assertEquals("http://localhost:18080/page/point_launch/solletor", uris.pointUris.launchUri.toString());
        Uri twitter = uris.shareUris.twitterUri;
        assertEquals("Watching videos with Solletor", twitter.getQueryParameter("text"));
        assertEquals("http://localhost:18080/app/solletor", twitter.getQueryParameter("url"));
        assertEquals("solletor,video", twitter.getQueryParameter("hashtags"));
        assertEquals("http://localhost:18080/app/solletor", uris.shareUris.facebookUri.getQueryParameter("u"));
    }

}
