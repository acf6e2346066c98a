/*
 * Reads the variation id, toolbar flag and movie list flag from resources once and turns them into
 * layout ids and a mode for TopFragment. An active VariantSource overrides the variation, forcing
 * the standard main and search layouts and a visible toolbar. The AppConfig movie list switch
 * takes precedence over both for the main layout.
 */
package com.solletor.main;

import android.content.Context;
import android.content.res.Resources;

import com.solletor.base.res.BoolRes;
import com.solletor.base.res.IntegerRes;
import com.solletor.base.res.LayoutRes;

public class TopScreenConfig {

    private boolean movieListEnabled;

    private int variationId;

    private boolean toolbarHidden;

    /**
     * Queried on each layout and toolbar call, so a change in its state affects later answers.
     */
    private VariantSource variantSource;

    public TopScreenConfig(Resources res, VariantSource src) {
        this.variantSource = src;
        variationId = res.getInteger(IntegerRes.topscreen_variation_id);
        toolbarHidden = res.getBoolean(BoolRes.topscreen_variation_toolbar_hidden);
        movieListEnabled = res.getBoolean(BoolRes.movielist_enabled);

        // Only variations 1 to 10 are accepted; e.g. 0 or 11 throws IllegalArgumentException,
        // after all fields have been read.
        if (variationId < 1 || variationId > 10) {
            throw new IllegalArgumentException("invalid variationId: "
                    + variationId);
        }
    }

    private boolean checkVariantSource() {
        return variantSource.isActive();
    }

    public int getMainLayout(Context c) {
        if (AppConfig.getInstance().isTopMovieListEnabled()) {
            return LayoutRes.top_main_area_with_movie_list;
        }

        if (checkVariantSource()) {
            return LayoutRes.top_main_area;
        }

        int res = -1;

        switch (variationId) {
        case 1:
            res = LayoutRes.top_main_area;
            break;
        default:
            // Other variations look up a layout by name, e.g. 4 gives top_variant_main_4;
            // getIdentifier returns 0 when no such layout exists.
            String resName = "top_variant_main_" + variationId;
            res = c.getResources().getIdentifier(resName, "layout",
                    c.getPackageName());
        }
        return res;
    }

    public boolean isToolbarHidden() {
        // An active variant source always shows the toolbar; otherwise the resource flag decides.
        return checkVariantSource() ? false : toolbarHidden;
    }

    /**
     * Returns 0 for variations other than 1 when the source is inactive, and TopFragment then
     * inflates no search layout.
     */
    public int getSearchLayout(Context c) {
        int res = 0;

        if (checkVariantSource()) {
            res = LayoutRes.top_std_search;
        } else {
            switch (variationId) {
            case 1:
                res = LayoutRes.top_std_search;
                break;
            default:
            }
        }
        return res;
    }

    public boolean isFlexible() {
        return true;
    }

    public TopMode getMode() {
        return movieListEnabled ? TopMode.MovieList : TopMode.Default;
    }

}
