/*
 * Loads the member rows of one playlist for PlaylistVideoFragment, ordered by play_order, hands
 * the cursor to its adapter and hides the progress spinner.
 */
package app.playlist.fragment;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import app.playlist.provider.VideoCacheContentProvider;
import app.playlist.provider.VideoCacheContentProvider.Contract.Playlists.Members;

class PlaylistVideoFragmentLoaderCallback implements LoaderCallbacks<Cursor> {
    final PlaylistVideoFragment fragment;

    PlaylistVideoFragmentLoaderCallback(PlaylistVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = VideoCacheContentProvider.getContentUri(fragment.getActivity(),
                Members.CONTENT_URI);
        // The id comes from the loader's bundle and is bound as a string argument, so playlist 42
        // gives the selection args ["42"]; a bundle without the id gives 0.
        String selection = "playlist_id = ?";
        String[] selectionArgs = new String[] {
            String.valueOf(args.getLong(PlaylistVideoFragment.ARG_PLAYLIST_ID))
        };
        // Sorting by play_order makes each list position match the index that launchMoviePlayer
        // passes on for playback.
        return new CursorLoader(fragment.getActivity(),
                uri, null, selection, selectionArgs,
                "play_order");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        fragment.mAdapter.changeCursor(cursor);
        fragment.getActionBarActivity().setSupportProgressBarIndeterminateVisibility(false);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // mAdapter is only assigned in onCreateView, hence the check before the cursor is released
        // on reset.
        if (fragment.mAdapter != null) {
            fragment.mAdapter.swapCursor(null);
        }
    }
}
