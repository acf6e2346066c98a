/*
 * Holds the ad configuration built from string resources in one process-wide instance; getInstance
 * returns null until init has run, and a later init replaces it.
 */
package com.solletor.main.ads;

import com.solletor.main.AppContext;
import com.solletor.main.R;

/**
 * The ad settings read from resources.
 */
public class AdSettings {

    private static AdSettings instance;

    private final Config config;

    private AdSettings(AppContext app) {
        config = new Config(app.getString(R.string.promotion_id));
    }

    public static void init(AppContext app) {
        instance = new AdSettings(app);
    }

    public static AdSettings getInstance() {
        return instance;
    }

    public Config getConfig() {
        return config;
    }

    public static class Config {

        /**
         * Read from the promotion_id string resource; AdSetup.apply passes it to the ad SDK.
         */
        public final String promotionId;

        Config(String promotionId) {
            this.promotionId = promotionId;
        }

    }

}
