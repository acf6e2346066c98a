/*
 * Shows the members of one playlist: getIntent packs the playlist id and name into extras, and
 * createFragment reads them back to build a PlaylistVideoFragment inside the container that
 * PlaylistActivity sets up.
 */
package app.playlist.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import app.playlist.fragment.PlaylistVideoFragment;

/**
 * Hosts PlaylistVideoFragment for one playlist.
 */
public class PlaylistVideoActivity extends PlaylistActivity {

    public static Intent getIntent(Context context, long playlistId, String playlistName) {
        return new Intent(context, PlaylistVideoActivity.class)
                .putExtra(PlaylistVideoFragment.ARG_PLAYLIST_ID, playlistId)
                .putExtra(PlaylistVideoFragment.ARG_PLAYLIST_NAME, playlistName);
    }

    @Override
    protected Fragment createFragment() {
        // A missing id extra falls back to 0 and a missing name to null.
        return PlaylistVideoFragment.newInstance(
                getIntent().getLongExtra(PlaylistVideoFragment.ARG_PLAYLIST_ID, 0),
                getIntent().getStringExtra(PlaylistVideoFragment.ARG_PLAYLIST_NAME));
    }

}
