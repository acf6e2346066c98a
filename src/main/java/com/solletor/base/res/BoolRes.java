/*
 * Re-exports two boolean resource ids from the app's R class.
 */
package com.solletor.base.res;

import com.solletor.main.R;

public final class BoolRes {

    public static final int movielist_enabled = R.bool.movielist_enabled;
    public static final int topscreen_variation_toolbar_hidden = R.bool.topscreen_variation_toolbar_hidden;

}
