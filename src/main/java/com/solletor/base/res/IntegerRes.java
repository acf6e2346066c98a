/*
 * Re-exports the topscreen_variation_id integer resource id from the app's R class.
 */
package com.solletor.base.res;

import com.solletor.main.R;

public final class IntegerRes {

    public static final int topscreen_variation_id = R.integer.topscreen_variation_id;

}
