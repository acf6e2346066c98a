/*
 * Re-exports the playlist menu resource ids from the app's R class: menus for a single row, for
 * each fragment, and for the member list's selection mode.
 */
package com.host.res.playlist;

import com.solletor.main.R;

public final class MenuRes {

    public static final int playlist__element_playlist = R.menu.playlist__element_playlist;
    public static final int playlist__element_playlist_video = R.menu.playlist__element_playlist_video;
    public static final int playlist__fragment_playlist = R.menu.playlist__fragment_playlist;
    public static final int playlist__fragment_playlist_video = R.menu.playlist__fragment_playlist_video;
    public static final int playlist__fragment_playlist_video_action_mode = R.menu.playlist__fragment_playlist_video_action_mode;

}
