/*
 * Re-exports string ids from the app's R class: the playlist title and the select-videos prompts
 * for copy, move and remove from playlist.
 */
package com.host.res.playlist;

import com.solletor.main.R;

public final class StringRes {

    public static final int playlist__select_videos_copy = R.string.playlist__select_videos_copy;
    public static final int playlist__select_videos_move = R.string.playlist__select_videos_move;
    public static final int playlist__select_videos_remove_from_playlist = R.string.playlist__select_videos_remove_from_playlist;
    public static final int playlist__title_playlist = R.string.playlist__title_playlist;

}
