/*
 * Re-exports the two playlist fragment layout ids from the app's R class.
 */
package com.host.res.playlist;

import com.solletor.main.R;

public final class LayoutRes {

    public static final int playlist__fragment_playlist = R.layout.playlist__fragment_playlist;
    public static final int playlist__fragment_playlist_video = R.layout.playlist__fragment_playlist_video;

}
