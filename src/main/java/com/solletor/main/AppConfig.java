/*
 * Loads every feature flag from bool resources in one pass and keeps the result as one
 * process-wide instance that callers reach through getInstance. AppContext.onCreate calls init
 * before it builds anything else, so the getters are ready for every screen; until then
 * getInstance returns null. The flags never change after init. The same object also answers
 * isActive for the TopScreenConfig it builds from the same resources.
 */
package com.solletor.main;

import android.content.res.Resources;

/**
 * The feature flags, read once from the bool resources named after each getter. It is also the
 * VariantSource of its TopScreenConfig.
 */
public class AppConfig implements VariantSource {

    /**
     * Set only by init; a second init call replaces the whole object rather than updating its
     * fields.
     */
    private static AppConfig instance;

    boolean playlistEnabled;
    boolean settingsEnabled;
    boolean newMoviesEnabled;
    boolean pointDialogEnabled;
    boolean topMovieListEnabled;
    boolean updateCheckEnabled;
    boolean pullNotificationEnabled;
    boolean topAppDescriptionEnabled;
    boolean mentosAdEnabled;
    boolean hideAdButtonEnabled;
    boolean adlessAppEnabled;
    boolean homeIconAdEnabled;
    boolean menuIconsEnabled;
    boolean moreAppsEnabled;
    boolean importEnabled;
    boolean variantActive;
    TopScreenConfig topScreenConfig;

    /**
     * Package-private; AppContext.onCreate is the caller shown. A missing bool resource makes
     * getBoolean throw Resources.NotFoundException and leaves instance unchanged.
     */
    static void init(Resources res) {
        AppConfig c = new AppConfig();
        c.playlistEnabled = res.getBoolean(R.bool.playlist_enabled);
        c.settingsEnabled = res.getBoolean(R.bool.settings_enabled);
        c.newMoviesEnabled = res.getBoolean(R.bool.new_movies_enabled);
        c.pointDialogEnabled = res.getBoolean(R.bool.point_dialog_enabled);
        c.topMovieListEnabled = res.getBoolean(R.bool.top_movie_list_enabled);
        c.updateCheckEnabled = res.getBoolean(R.bool.update_check_enabled);
        c.pullNotificationEnabled = res.getBoolean(R.bool.pull_notification_enabled);
        c.topAppDescriptionEnabled = res.getBoolean(R.bool.top_app_description_enabled);
        c.mentosAdEnabled = res.getBoolean(R.bool.mentos_ad_enabled);
        c.hideAdButtonEnabled = res.getBoolean(R.bool.hide_ad_button_enabled);
        c.adlessAppEnabled = res.getBoolean(R.bool.adless_app_enabled);
        c.homeIconAdEnabled = res.getBoolean(R.bool.home_icon_ad_enabled);
        c.menuIconsEnabled = res.getBoolean(R.bool.menu_icons_enabled);
        c.moreAppsEnabled = res.getBoolean(R.bool.more_apps_enabled);
        c.importEnabled = res.getBoolean(R.bool.import_enabled);
        c.variantActive = res.getBoolean(R.bool.variant_source_active);
        // Built after every flag, variantActive included, so the TopScreenConfig constructor sees
        // a complete VariantSource if it calls isActive; c is handed over before it becomes the
        // shared instance.
        c.topScreenConfig = new TopScreenConfig(res, c);
        // Assigned last, so getInstance never hands out a half-filled object on the calling
        // thread.
        instance = c;
    }

    public static AppConfig getInstance() {
        return instance;
    }

    /**
     * Comes from the variant_source_active resource, read in init like the other flags.
     */
    @Override
    public boolean isActive() {
        return variantActive;
    }

    public TopScreenConfig getTopScreenConfig() {
        return topScreenConfig;
    }

    public boolean isPlaylistEnabled() {
        return playlistEnabled;
    }

    public boolean isSettingsEnabled() {
        return settingsEnabled;
    }

    public boolean isNewMoviesEnabled() {
        return newMoviesEnabled;
    }

    public boolean isPointDialogEnabled() {
        return pointDialogEnabled;
    }

    public boolean isTopMovieListEnabled() {
        return topMovieListEnabled;
    }

    public boolean isUpdateCheckEnabled() {
        return updateCheckEnabled;
    }

    public boolean isPullNotificationEnabled() {
        return pullNotificationEnabled;
    }

    public boolean isTopAppDescriptionEnabled() {
        return topAppDescriptionEnabled;
    }

    public boolean isMentosAdEnabled() {
        return mentosAdEnabled;
    }

    public boolean isHideAdButtonEnabled() {
        return hideAdButtonEnabled;
    }

    public boolean isAdlessAppEnabled() {
        return adlessAppEnabled;
    }

    public boolean isHomeIconAdEnabled() {
        return homeIconAdEnabled;
    }

    public boolean isMenuIconsEnabled() {
        return menuIconsEnabled;
    }

    public boolean isMoreAppsEnabled() {
        return moreAppsEnabled;
    }

    public boolean isImportEnabled() {
        return importEnabled;
    }

}
