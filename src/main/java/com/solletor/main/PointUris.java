/*
 * Holds three server URIs built by one ServerUris builder, each from the path
 * /page/<name>/@appcode@; for example the video ad URI comes from /page/point_video_ad/@appcode@.
 */
package com.solletor.main;

import android.net.Uri;

import com.adkit.android.sdk.ServerUris;

public class PointUris {

    public final Uri pointUri;

    public final Uri videoAdUri;

    public final Uri launchUri;

    private PointUris() {
        this(null);
    }

    PointUris(ServerUris builder) {
        pointUri = buildUri(builder, "point");

        videoAdUri = buildUri(builder, "point_video_ad");

        launchUri = buildUri(builder, "point_launch");
    }

    static Uri buildUri(ServerUris builder, String path) {
        return builder.build("/page/" + path + "/@appcode@");
    }

}
