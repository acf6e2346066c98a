/*
 * Re-exports string resource ids from the app's R class: the app name and description, keys and
 * unit ids for outside services, sharing hashtags and URL, and a web search URL. Each constant
 * equals its R value, so the text itself lives in the string resources.
 */
package com.solletor.base.res;

import com.solletor.main.R;

public final class StringRes {

    public static final int app_name = R.string.app_name;
    public static final int appc_media_key = R.string.appc_media_key;
    public static final int bead_sid_exit = R.string.bead_sid_exit;
    public static final int bead_sid_optional = R.string.bead_sid_optional;
    public static final int facebook_u = R.string.facebook_u;
    public static final int inmobi_native_property_id = R.string.inmobi_native_property_id;
    public static final int mopub_interstitial_unit_id_exit = R.string.mopub_interstitial_unit_id_exit;
    public static final int top_app_description = R.string.top_app_description;
    public static final int viral_twitter_hashtags = R.string.viral_twitter_hashtags;
    public static final int viral_twitter_url = R.string.viral_twitter_url;
    public static final int webview_custom_serach_url = R.string.webview_custom_serach_url;

}
