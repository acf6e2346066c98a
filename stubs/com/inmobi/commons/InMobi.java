/*
 * Stand-in for the InMobi SDK, which cannot be had here: it only logs the property id.
 */
package com.inmobi.commons;

import android.content.Context;
import android.util.Log;

public class InMobi {

    public static void initialize(Context context, String propertyId) {
        Log.i("InMobi", "initialize " + propertyId);
    }

}
