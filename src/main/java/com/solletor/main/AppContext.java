/*
 * Application object that runs before any screen: onCreate fills AppConfig, reads its own flags
 * and builds the server URIs, point items and notification helper that other code fetches from
 * here. Every page address comes from the one ServerUris value through PointUris.buildUri, so the
 * server base and app code resources move all pages together. The other methods start activities
 * for a fragment or activity that the caller passes, or run network work whose result appears on
 * the given activity.
 */
package com.solletor.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.Fragment;

import app.playlist.volley.VolleyUtil;

import com.adkit.android.sdk.ServerUris;
import com.android.volley.toolbox.JsonObjectRequest;
import com.solletor.main.point.PointItems;
import com.solletor.main.point.PointManager;
import com.solletor.main.search.SearchUriBuilder;
import com.solletor.main.web.SimpleWebViewActivity;

/**
 * Builds the configuration and the server URIs once, and serves the app-wide actions.
 */
public class AppContext extends Application {

    /**
     * Created in onCreate; buildPageUri and every URI getter depend on it, so none of them may run
     * before onCreate.
     */
    private ServerUris serverUris;

    private TopUris uris;

    private PointItems itemManager;

    private AltPullNotificationHelper notificationHelper;

    boolean advertisementEnabled;

    boolean pointSystemV2;

    boolean beadExitFirst;

    /**
     * AppConfig.init runs first so that later construction can read AppConfig.getInstance;
     * serverUris must exist before TopUris is built from it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.init(getResources());
        advertisementEnabled = getResources().getBoolean(R.bool.advertisement_enabled);
        pointSystemV2 = getResources().getBoolean(R.bool.point_system_v2);
        beadExitFirst = getResources().getBoolean(R.bool.bead_exit_higher_priority);
        serverUris = new ServerUris(getString(R.string.server_base_uri),
                getString(R.string.server_app_code));
        uris = new TopUris(this, serverUris);
        itemManager = new PointItems(getResources());
        notificationHelper = new AltPullNotificationHelper(this);
    }

    private Uri buildPageUri(String page) {
        return PointUris.buildUri(serverUris, page);
    }

    public TopUris getUriCollection() {
        return uris;
    }

    public Uri getMediatorAboutUri() {
        return buildPageUri("about");
    }

    public Uri getMediatorHelpUri() {
        return buildPageUri("help");
    }

    public Uri getMoreAppsUri() {
        return buildPageUri("moreapps");
    }

    public Uri getNewMoviesUri() {
        return buildPageUri("newmovies");
    }

    public Uri getNotificationUri() {
        return buildPageUri("notification");
    }

    /**
     * A new builder on each call, so the query and type set for one search never carry over to the
     * next.
     */
    public SearchUriBuilder newSearchQueryUriBuilder() {
        return new SearchUriBuilder(buildPageUri("search"));
    }

    public Uri getViralTwitterUri() {
        return Uri.parse("https://twitter.com/intent/tweet").buildUpon()
                .appendQueryParameter("text", getString(R.string.viral_twitter_text))
                .appendQueryParameter("url", getString(R.string.viral_twitter_url))
                .appendQueryParameter("hashtags", getString(R.string.viral_twitter_hashtags))
                .build();
    }

    public void openUriInBrowserApp(Fragment fragment, Uri uri) {
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public void openUriInSimpleWebViewActivity(Fragment fragment, Uri uri) {
        fragment.startActivity(SimpleWebViewActivity.newIntent(this, uri));
    }

    /**
     * Points the store at the package named by the adless_app_package resource; if no app handles
     * the view intent, startActivity throws ActivityNotFoundException.
     */
    public void openUriForAdlessApplication(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + getString(R.string.adless_app_package))));
    }

    public Intent createIntentToLaunchPreferencesActivity() {
        return new Intent(this, PreferencesActivity.class);
    }

    /**
     * PreferencesActivity checks only whether this extra is present; with it, a successful
     * exchange returns the item and closes the screen.
     */
    public Intent createIntentToLaunchPreferencesActivity(int requestCode) {
        return createIntentToLaunchPreferencesActivity().putExtra(
                PreferencesActivity.EXTRA_REQUEST_CODE, requestCode);
    }

    public PointItems getItemManagerWrapper() {
        return itemManager;
    }

    /**
     * The amount comes from service_point_bonus, and PointManager.addOnce stores the key as a
     * marker, so a second call with the same key adds nothing.
     */
    public void giveServicePoints(String key) {
        new PointManager(this).addOnce(key, getResources().getInteger(R.integer.service_point_bonus));
    }

    public boolean isAdvertisementEnabled() {
        return advertisementEnabled;
    }

    public boolean shouldSupportPointSystemV2() {
        return pointSystemV2;
    }

    public boolean hasBeadHigherPriority(BeadSlot slot) {
        return beadExitFirst;
    }

    public AltPullNotificationHelper getAltPullNotificationHelper() {
        return notificationHelper;
    }

    public void pullNotification(Activity activity) {
        notificationHelper.pull(activity, getNotificationUri());
    }

    /**
     * Offers the served URI when the served version code is newer than this app's.
     */
    public void checkForUpdate(final Activity activity) {
        // The request goes on the shared Volley queue and its answer arrives on the main thread;
        // no error listener is given, so a failed request ends silently.
        VolleyUtil.getRequestQueue(this).add(new JsonObjectRequest(buildPageUri("update").toString(), null,
                response -> {
                    final Uri uri = Uri.parse(response.optString("uri"));
                    // optInt returns 0 for a missing versionCode, so such an answer offers no
                    // update; the dialog appears only when the served code is strictly greater,
                    // e.g. served 12 against installed 11.
                    if (response.optInt("versionCode") > getVersionCode()) {
                        new AlertDialog.Builder(activity).setMessage(R.string.update_available)
                                .setPositiveButton(R.string.update, (d, w) -> activity.startActivity(
                                        new Intent(Intent.ACTION_VIEW, uri)))
                                .show();
                    }
                }, null));
    }

    private int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

}
