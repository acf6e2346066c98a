/*
 * Holds the two share URIs: the Twitter one is taken as is from the app context, and the Facebook
 * one is the sharer page with a u query parameter from string resource facebook_u.
 */
package com.solletor.main;

import android.net.Uri;

import com.solletor.base.res.StringRes;

public class ShareUris {

    public final Uri twitterUri;

    public final Uri facebookUri;

    private ShareUris() {
        this(null);
    }

    ShareUris(AppContext context) {
        twitterUri = context.getViralTwitterUri();
        facebookUri = Uri.parse("http://www.facebook.com/sharer/sharer.php")
                .buildUpon()
                .appendQueryParameter("u", context.getString(StringRes.facebook_u))
                .build();
    }

}
