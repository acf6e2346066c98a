/*
 * Catalogue of what points buy: one item, hide_ad, whose cost comes from an integer resource.
 */
package com.solletor.main.point;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;

import com.solletor.main.R;

/**
 * The items that points buy, with their costs.
 */
public class PointItems {

    public static final String EXTRA_ITEM = "item";

    public static final String HIDE_AD = "hide_ad";

    private final int hideAdCost;

    public PointItems(Resources res) {
        hideAdCost = res.getInteger(R.integer.point_item_hide_ad_cost);
    }

    public String[] getItems() {
        return new String[] { HIDE_AD };
    }

    /**
     * Every id, known or not, costs the hide-ad amount.
     */
    public int getCost(String item) {
        return hideAdCost;
    }

    /**
     * The item a RESULT_OK result names, when this manager holds it; else null.
     */
    public static String extractSelectedItem(PointItems items, int resultCode, Intent data) {
        // Example: RESULT_OK with item hide_ad gives hide_ad; a cancelled result, null data or an
        // unknown id gives null.
        String item = (resultCode == Activity.RESULT_OK && data != null)
                ? data.getStringExtra(EXTRA_ITEM) : null;
        return java.util.Arrays.asList(items.getItems()).contains(item) ? item : null;
    }

}
