/*
 * Builds a full-window FrameLayout container, adds a playlist fragment to it once, and acts as the
 * delegate for both the playlist list and the member list. Subclasses swap the fragment through
 * createFragment. To play a member, it queries the provider for the playlist's rows in play order
 * and hands the chosen row's URI to HistoryActivity.play.
 */
package app.playlist.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import app.playlist.fragment.Delegate;
import app.playlist.fragment.DelegateProvider;
import app.playlist.fragment.PlaylistFragment;
import app.playlist.provider.VideoCacheContentProvider;
import app.playlist.provider.VideoCacheContentProvider.Contract.Playlists.Members;

import com.host.res.playlist.IdRes;
import com.solletor.main.BaseActivity;
import com.solletor.main.HistoryActivity;

/**
 * Hosts PlaylistFragment, which shows a playlist's videos as a fragment in the same container.
 */
public class PlaylistActivity extends BaseActivity implements DelegateProvider, Delegate {

    public static Intent newIntentToShowPlaylists(Context context) {
        return new Intent(context, PlaylistActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The fixed id lets the fragment manager find the container again when it restores
        // fragments after recreation.
        container.setId(IdRes.fragmentContainer);
        setContentView(container);
        // Skipped on recreation because the fragment manager re-adds the saved fragment itself,
        // and adding another would show two.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(IdRes.fragmentContainer, createFragment()).commit();
        }
    }

    /**
     * PlaylistVideoActivity overrides this; the default passes its two flags to PlaylistFragment
     * as arguments.
     */
    protected Fragment createFragment() {
        Bundle args = new Bundle();
        args.putBoolean(PlaylistFragment.ARG_SET_TITLE, true);
        args.putBoolean(PlaylistFragment.ARG_USE_FRAGMENT, true);
        Fragment f = new PlaylistFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public Delegate getPlaylistFragmentDelegate() {
        // Both fragment kinds get this activity, so they share one launchMoviePlayerWithPlaylist.
        return this;
    }

    @Override
    public Delegate getPlaylistVideoFragmentDelegate() {
        return this;
    }

    /**
     * Plays the member at the position in play order.
     */
    @Override
    public void launchMoviePlayerWithPlaylist(long playlistId, int position) {
        // Sorting by play_order makes position count in play order, e.g. position 2 is the row
        // with the third-lowest play_order.
        Cursor c = getContentResolver().query(
                VideoCacheContentProvider.getContentUri(this, Members.CONTENT_URI), null,
                "playlist_id = ?", new String[] { String.valueOf(playlistId) }, "play_order");
        // A position past the last row plays nothing.
        if (c.moveToPosition(position)) {
            HistoryActivity.play(this, Uri.parse(c.getString(c.getColumnIndex(Members.URI))));
        }
        c.close();
    }

}
