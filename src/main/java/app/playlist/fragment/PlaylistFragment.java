/*
 * Shows every stored playlist in a list and routes taps to that playlist's videos, either as a
 * PlaylistVideoFragment swapped into the host's fragment container or as a PlaylistVideoActivity
 * started for a result. A PlaylistFragmentLoaderCallback fills the adapter with cursor rows. A
 * PlaylistFragmentMenuButtonListener builds each row's popup menu, and the popup's choices come
 * back through createPopupMenuItemClickListener. The fragment must be given an arguments bundle,
 * because the click handler and setTitle read it without a null check.
 */
package app.playlist.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import app.playlist.Constants;
import app.playlist.activity.PlaylistVideoActivity;
import app.playlist.fragment.dialog.PlaylistCreateDialogFragment;
import app.playlist.provider.VideoCacheContentProvider.Contract.Playlists;
import app.playlist.util.PlaylistUtil;
import app.playlist.volley.VolleyUtil;
import app.playlist.widget.PlaylistAdapter;
import app.playlist.widget.PopupMenu;

import com.host.res.playlist.IdRes;
import com.host.res.playlist.LayoutRes;
import com.host.res.playlist.MenuRes;
import com.host.res.playlist.StringRes;
import com.solletor.main.AppContext;
import com.solletor.main.videoimport.ImportFragment;
import com.solletor.main.AltPullNotificationHelper;
import com.solletor.main.BaseFragment;
import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.android.volley.toolbox.ImageLoader;

public class PlaylistFragment extends BaseFragment {

    /*
     * Constants
     */

    private static final String TAG = PlaylistFragment.class.getSimpleName();

    /**
     * When true in the arguments, setTitle puts the playlist title on the action bar; an absent
     * key counts as false.
     */
    public static final String ARG_SET_TITLE = "setTitle";

    /**
     * We should pass this argument to tell how to handle playlist video transition. (ARG_USE_FRAGMENT or no ARG)
     */
    public static final String ARG_USE_FRAGMENT = "useFragment";

    // Request code
    private static final int REQUEST_PLAYLIST_VIDEO = 1;

    /*
     * Member Variables
     */

    private ListView mListView;
    PlaylistAdapter mAdapter;
    private ImageLoader mImageLoader;

    /**
     * One instance serves every row, since each click reads the playlist id from the tapped view's
     * tag.
     */
    private View.OnClickListener mMenuButtonOnClickListener = new PlaylistFragmentMenuButtonListener(this);

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
            // The adapter item is cast to a Cursor and its NAME column is read; the row id passed
            // in as id is used as the playlist id.
            Cursor cursor = (Cursor) mAdapter.getItem(position);
            String name = cursor.getString(cursor
                    .getColumnIndex(Playlists.NAME));
            // Only the presence of ARG_USE_FRAGMENT matters, not its value: with it the videos
            // open in this activity's container, and without it a separate activity is started.
            if (getArguments().containsKey(ARG_USE_FRAGMENT)) {
                presentPlaylistVideoFragment(id, name);
            } else {
                // Started for a result so that onActivityResult sees REQUEST_PLAYLIST_VIDEO when
                // that activity returns.
                startActivityForResult(PlaylistVideoActivity.getIntent(adapter.getContext(), id, name),
                        REQUEST_PLAYLIST_VIDEO);
            }
        }
    };

    /**
     * Built with this fragment so the callback can reach mAdapter and the action bar activity once
     * the cursor loads.
     */
    private LoaderCallbacks<Cursor> mLoaderCallback = new PlaylistFragmentLoaderCallback(this);

    /*
     * Override & Implement
     */

    private AltPullNotificationHelper getAltPullNotificationHelper() {
        // Throws ClassCastException unless the application object is an AppContext.
        return ((AppContext) getActivity().getApplication()).getAltPullNotificationHelper();
    }

    /**
     * Package-visible so other classes in this package can reach the host's delegate; the host
     * activity must implement DelegateProvider or the cast in getDelegateProvider throws
     * ClassCastException.
     */
    final Delegate getDelegate() {
        return getDelegateProvider().getPlaylistFragmentDelegate();
    }

    private DelegateProvider getDelegateProvider() {
        return (DelegateProvider) getActivity();
    }

    @Override
    protected String getTrackerScreenName() {
        return "PlaylistFragment";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code from the playlist video screen, a cancel included, shows the pull
        // notification; other request codes go to the superclass.
        switch (requestCode) {
        case REQUEST_PLAYLIST_VIDEO:
            getAltPullNotificationHelper().showNotification(getActivity());
            break;
        default:
            super.onActivityResult(requestCode, resultCode, data);
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(MenuRes.playlist__fragment_playlist, menu);
        // The title is applied here as well as in onCreateView, so it is set again each time the
        // options menu is built.
        setTitle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // A new image loader is made each time the view is created and is handed to the adapter
        // for the row images.
        mImageLoader = VolleyUtil.createImageLoader(getActivity(), Constants.IMAGE_CACHE_SIZE);

        View v = inflater.inflate(LayoutRes.playlist__fragment_playlist, container, false);
        mListView = (ListView) v.findViewById(IdRes.listview);
        mListView.setOnItemClickListener(mOnItemClickListener);

        // The adapter starts with no cursor; rows appear only after the loader callback delivers
        // one through changeCursor.
        mAdapter = new PlaylistAdapter(getActivity(), null, mImageLoader);
        mAdapter.setMenuButtonOnClickListener(mMenuButtonOnClickListener);
        mListView.setAdapter(mAdapter);

        setTitle();

        Bundle args = new Bundle();
        // Loader id 1 is scoped to this fragment's LoaderManager, and the callback ignores the
        // empty bundle. If a loader with this id already exists, it is reused and its last cursor
        // is delivered again instead of running a new query.
        getLoaderManager().initLoader(1, args, mLoaderCallback);

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        // The add action opens the create-playlist dialog under the tag "playlist"; any other item
        // falls through to the superclass, whose return value is passed on.
        if (item.getItemId() == IdRes.menu_add) {
            PlaylistCreateDialogFragment
                    .newInstance().show(getFragmentManager(), "playlist");
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /*
     * Private Methods
     */

    final PopupMenu.OnMenuItemClickListener createPopupMenuItemClickListener(final long playlistId) {
        // Each returned listener captures the playlist id of one row, so the add, remove, copy and
        // move actions act on that playlist and import opens the import screen for it.
        return new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                boolean handled = true;
                int itemId = item.getItemId();
                if (itemId == IdRes.menu_add) {
                    PlaylistUtil.openAddPlaylistPopup(getActivity(), getFragmentManager(), playlistId);
                } else if (itemId == IdRes.menu_remove) {
                    PlaylistUtil.openRemovePlaylistPopup(getActivity(), getFragmentManager(), playlistId);
                } else if (itemId == IdRes.menu_copy) {
                    PlaylistUtil.openCopyPlaylistPopup(getActivity(), getFragmentManager(), playlistId);
                } else if (itemId == IdRes.menu_move) {
                    PlaylistUtil.openMovePlaylistPopup(getActivity(), getFragmentManager(), playlistId);
                } else if (itemId == IdRes.menu_import) {
                    presentImportFragment(playlistId);
                } else {
                    // Any other item id is reported as not handled.
                    handled = false;
                }
                return handled;
            }
        };
    }

    final void presentImportFragment(long playlistId) {
        ImportFragment f = ImportFragment.newInstance(playlistId);
        // The transaction replaces the container's content and goes on the back stack, so Back
        // returns to this list; commit schedules it rather than running it at once.
        getFragmentManager().beginTransaction()
                .addToBackStack(null)
                .replace(IdRes.fragmentContainer, f)
                .commit();
    }

    private void presentPlaylistVideoFragment(long playlistId, String playlistName) {
        // Same pattern as presentImportFragment, with the playlist name passed along so the video
        // fragment can set its title.
        PlaylistVideoFragment fragment = PlaylistVideoFragment.newInstance(playlistId, playlistName);
        getFragmentManager().beginTransaction()
                .addToBackStack(null)
                .replace(IdRes.fragmentContainer, fragment)
                .commit();
    }

    private void setTitle() {
        ActionBar actionBar = getActionBar();
        Bundle bundle = getArguments();
        // The title is skipped when the flag is false or missing, and when there is no action bar.
        if (bundle.getBoolean(ARG_SET_TITLE, false) && actionBar != null) {
            actionBar.setTitle(StringRes.playlist__title_playlist);
        }
    }
}
