/*
 * Stand-in for the adkit ad SDK, which cannot be had here: just the members this app calls.
 */
package com.adkit.android.sdk.promo.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The promotion id, kept on the device for the next exit ad request.
 */
public class PromotionSettings {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("adkit_promotion", Context.MODE_PRIVATE);
    }

    public static String getPromotionId(Context context) {
        return prefs(context).getString("id", null);
    }

    public static void setPromotionId(Context context, String id) {
        prefs(context).edit().putString("id", id).commit();
    }

}
