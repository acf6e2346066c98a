/*
 * Stand-in for the adkit ad SDK, which cannot be had here: just the members this app calls.
 */
package com.adkit.android.sdk;

import android.net.Uri;

/**
 * Builds URIs on the mediator server base, with the app code in place of @appcode@.
 */
public class ServerUris {

    private final String base;

    private final String appCode;

    public ServerUris(String base, String appCode) {
        this.base = base;
        this.appCode = appCode;
    }

    public Uri build(String path) {
        return Uri.parse(base + path.replace("@appcode@", appCode));
    }

}
