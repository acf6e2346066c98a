/*
 * Groups the point URIs, built from the server URI builder, with the share URIs, built from the
 * app context.
 */
package com.solletor.main;

import com.adkit.android.sdk.ServerUris;

public class TopUris {

    public final PointUris pointUris;

    public final ShareUris shareUris;

    public TopUris(AppContext context, ServerUris uriBuilder) {
        pointUris = new PointUris(uriBuilder);
        shareUris = new ShareUris(context);
    }

}
