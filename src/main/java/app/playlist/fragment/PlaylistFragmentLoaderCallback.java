/*
 * Loads every playlist row for PlaylistFragment, pushes the cursor into its adapter and hides the
 * action bar progress spinner when the rows arrive.
 */
package app.playlist.fragment;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import app.playlist.provider.VideoCacheContentProvider;
import app.playlist.provider.VideoCacheContentProvider.Contract.Playlists;

class PlaylistFragmentLoaderCallback implements LoaderCallbacks<Cursor> {
    final PlaylistFragment fragment;

    PlaylistFragmentLoaderCallback(PlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = VideoCacheContentProvider.getContentUri(fragment.getActivity(), Playlists.CONTENT_URI);
        // The loader id and args are ignored: a null projection returns all columns, with no
        // selection, sorted by _id ascending.
        return new CursorLoader(fragment.getActivity(), uri, null, null, null, "_id");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        fragment.mAdapter.changeCursor(cursor);
        fragment.getActionBarActivity().setSupportProgressBarIndeterminateVisibility(false);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // mAdapter is only assigned in onCreateView, so it is checked before the cursor is dropped
        // on reset.
        if (fragment.mAdapter != null) {
            fragment.mAdapter.swapCursor(null);
        }
    }
}
