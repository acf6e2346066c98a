/*
 * Copies the promotion id from an AdSettings.Config into the ad SDK's PromotionSettings for the
 * given activity.
 */
package com.solletor.main.ads;

import android.app.Activity;

import com.adkit.android.sdk.promo.config.PromotionSettings;

public class AdSetup {

    /**
     * Stores the promotion id where the next exit ad request reads it.
     */
    public static void apply(Activity activity, AdSettings.Config config) {
        PromotionSettings.setPromotionId(activity, config.promotionId);
    }

}
