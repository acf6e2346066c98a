/*
 * Lists the videos of one playlist, given by id in its arguments, in a drag-sort list where a drop
 * reorders rows and a remove drops them, both through the adapter. A loader callback fills the
 * adapter. A row tap, or the preview item in a row's popup, hands the playlist id and row position
 * to the host's delegate to start playback. The multi-edit menu item starts an action mode whose
 * callback switches the list into multiple choice and back, using the package-visible list,
 * adapter, click listener and mActionMode fields.
 */
package app.playlist.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import app.playlist.Constants;
import app.playlist.volley.VolleyUtil;
import app.playlist.widget.PlaylistVideoAdapter;

import com.host.res.playlist.IdRes;
import com.host.res.playlist.LayoutRes;
import com.host.res.playlist.MenuRes;
import com.solletor.main.BaseFragment;
import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.android.volley.toolbox.ImageLoader;
import com.mobeta.android.dslv.DragSortListView;

public class PlaylistVideoFragment extends BaseFragment {

    /*
     * Constants
     */

    private static final String TAG = PlaylistVideoFragment.class.getSimpleName();

    /**
     * Key for the playlist id, read by launchMoviePlayer and, through a copied bundle, by the
     * loader callback.
     */
    public static final String ARG_PLAYLIST_ID = "platlistId";

    /**
     * Optional; when present, onCreateView uses it as the action bar title.
     */
    public static final String ARG_PLAYLIST_NAME = "playlistName";

    /*
     * Member Variables
     */

    ActionMode mActionMode;
    PlaylistVideoAdapter mAdapter;
    private ImageLoader mImageLoader;

    private View.OnClickListener mMenuButtonOnClickListener = new PlaylistVideoFragmentMenuButtonListener(this);

    DragSortListView mListView;
    /**
     * Kept in a field so the action mode callback can detach it while rows are being selected and
     * reattach the same instance afterwards.
     */
    AdapterView.OnItemClickListener mListViewOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            launchMoviePlayer(position);
        }
    };

    private LoaderCallbacks<Cursor> mLoaderCallback = new PlaylistVideoFragmentLoaderCallback(this);

    private ActionMode.Callback mActionModeCallback = new PlaylistVideoFragmentActionModeCallback(this);

    private DragSortListView.DragSortListener mListViewDragSortListener = new DragSortListView.DragSortListener() {

        @Override
        public void drop(int from, int to) {
            // Only a drop changes the data: the adapter moves the item from position from to
            // position to.
            mAdapter.moveItem(from, to);
        }

        // Intermediate drag positions are ignored, so nothing changes until the item is dropped.
        @Override
        public void drag(int from, int to) {
        }

        @Override
        public void remove(int which) {
            mAdapter.removeItem(which);
        }
    };

    /*
     * Override & Implement
     */

    private Delegate getDelegate() {
        // The host activity must implement DelegateProvider, or the cast in getDelegateProvider
        // throws ClassCastException.
        return getDelegateProvider().getPlaylistVideoFragmentDelegate();
    }

    private DelegateProvider getDelegateProvider() {
        return (DelegateProvider) getActivity();
    }

    /**
     * Scans the adapter rows in order for the first one whose item id equals videoId. It falls
     * back to 0 when no row matches or the adapter is empty; with ids 7, 9 and 12, a search for 9
     * gives 1 and a search for 5 gives 0.
     */
    final int getVideoPositionWithCacheId(long videoId) {
        int count = mAdapter.getCount();
        int position = 0;
        for (int i = 0; i < count; i++) {
            if (mAdapter.getItemId(i) == videoId) {
                position = i;
                break;
            }
        }
        return position;
    }

    final void launchMoviePlayer(int position) {
        // Positions are indexes into the cursor sorted by play_order; a missing playlist id
        // argument reads as 0.
        getDelegate().launchMoviePlayerWithPlaylist(
                getArguments().getLong(ARG_PLAYLIST_ID), position);
    }

    /**
     * Without a name, the action bar title is left as it is.
     */
    public static PlaylistVideoFragment newInstance(long playlistId) {
        PlaylistVideoFragment f = new PlaylistVideoFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_PLAYLIST_ID, playlistId);
        f.setArguments(args);
        return f;
    }

    public static PlaylistVideoFragment newInstance(long playlistId, String playlistName) {
        PlaylistVideoFragment f = new PlaylistVideoFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_PLAYLIST_ID, playlistId);
        args.putString(ARG_PLAYLIST_NAME, playlistName);
        f.setArguments(args);
        return f;
    }

    @Override
    protected String getTrackerScreenName() {
        return "PlaylistVideoFragment";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(MenuRes.playlist__fragment_playlist_video, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mImageLoader = VolleyUtil.createImageLoader(getActivity(), Constants.IMAGE_CACHE_SIZE);
        // Created with no cursor before the view is inflated; rows appear once the loader callback
        // supplies one.
        mAdapter = new PlaylistVideoAdapter(getActivity(), null, mImageLoader);
        mAdapter.setMenuButtonOnClickListener(mMenuButtonOnClickListener);

        View view = inflater.inflate(LayoutRes.playlist__fragment_playlist_video, container, false);

        mListView = (DragSortListView) view.findViewById(IdRes.listview);
        mListView.setOnItemClickListener(mListViewOnItemClickListener);
        mListView.setAdapter(mAdapter);
        mListView.setDragSortListener(mListViewDragSortListener);

        Bundle args = new Bundle();
        // The playlist id is copied into the loader's own bundle because
        // PlaylistVideoFragmentLoaderCallback reads it from args, not from the fragment's
        // arguments.
        args.putLong(ARG_PLAYLIST_ID, getArguments().getLong(ARG_PLAYLIST_ID));
        // Loader id 0 is scoped to this fragment's LoaderManager; if a loader with this id already
        // exists, it is reused and this bundle is ignored.
        getLoaderManager().initLoader(0, args, mLoaderCallback);

        if (getArguments().getString(ARG_PLAYLIST_NAME) != null) {
            getActionBar().setTitle(getArguments().getString(ARG_PLAYLIST_NAME));
        }

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        if (item.getItemId() == IdRes.menu_multi_edit_mode) {
            // The returned mode is stored while it is active; the action mode callback clears the
            // field when the mode ends.
            mActionMode = getActionBarActivity().startActionMode(mActionModeCallback);
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
}
